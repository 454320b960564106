/*
 * A generic radio list in which each row shows the toString of its value, and a click writes that
 * value through the caller's store function. The adapter opens and applies the editor, while store
 * chooses the key and how T is written. selectedPosition is the only state and moves to the
 * clicked row.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst

/** A settings list with one checked row; a click checks the row and stores its value in the login preferences. */
open class SettingsChoiceAdapter<T>(
    private val context: Context,
    private val choiceList: ArrayList<T>,
    private var selectedPosition: Int,
    private val store: (SharedPreferences.Editor, T) -> Unit
) : RecyclerView.Adapter<SettingsChoiceAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCheckbox: RadioButton = itemView.findViewById(R.id.iv_checkbox)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_choice_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = choiceList[position].toString()
        // A selectedPosition outside the list, such as -1, leaves every row unchecked.
        holder.ivCheckbox.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The editor is handed to store before apply, so whatever store puts is written in one
            // batch.
            val editor = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            store(editor, choiceList[position])
            editor.apply()
            selectedPosition = position
            // Rebinds every row so that the old row loses its check and the new one gains it.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = choiceList.size
}
