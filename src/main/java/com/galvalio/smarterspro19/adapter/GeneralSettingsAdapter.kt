/*
 * Binds each settings option's icon, title and current value. A click passes the option's tag to
 * the SettingsActivity that hosts the list.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.model.SettingsSubOptionsModel

/** Rows of the General and Player settings panes: icon, title and current value; a click opens the pane named by the row's tag. */
class GeneralSettingsAdapter(
    private val context: Context,
    private val optionsList: ArrayList<SettingsSubOptionsModel>
) : RecyclerView.Adapter<GeneralSettingsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_sub_options_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = optionsList[position]
        holder.ivIcon.setImageResource(option.icon)
        holder.tvTitle.text = option.title
        holder.tvSubtitle.text = option.subtitle
        // The context must be the SettingsActivity, or the cast throws. A tag with no sub-pane
        // makes showSubSettingsFragment return false, and the click then has no effect.
        holder.itemView.setOnClickListener {
            (context as SettingsActivity).showSubSettingsFragment(option.tag)
        }
    }

    override fun getItemCount(): Int = optionsList.size
}
