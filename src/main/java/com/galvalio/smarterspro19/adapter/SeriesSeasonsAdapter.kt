/*
 * Shows each season number as a radio row, and the checked row is read from the activity's
 * currentlySelectedSeasonIndex on every bind. SeriesInfoActivity therefore owns the selection, and
 * this adapter never changes it.
 */
package com.galvalio.smarterspro19.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SeriesInfoActivity

/**
 * Seasons pop-up of SeriesInfoActivity; the current season is checked and a click hands the
 * picked season back through dismissPopupWindow, which closes the pop-up and loads the season.
 */
class SeriesSeasonsAdapter(
    private val activity: SeriesInfoActivity,
    private val seasonsList: ArrayList<Int>
) : RecyclerView.Adapter<SeriesSeasonsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCheckbox: RadioButton = itemView.findViewById(R.id.iv_checkbox)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_choice_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label is the season_number string, a space and the number; for seasonsList 1, 2, 4
        // the third row ends in "4".
        holder.tvName.text = activity.getString(R.string.season_number) + " " + seasonsList[position]
        // Compares indexes, not season numbers, so the activity's index must follow this list's
        // order.
        holder.ivCheckbox.isChecked = position == activity.currentlySelectedSeasonIndex
        holder.itemView.setOnClickListener {
            activity.dismissPopupWindow(false, seasonsList[position], position)
        }
    }

    override fun getItemCount(): Int = seasonsList.size
}
