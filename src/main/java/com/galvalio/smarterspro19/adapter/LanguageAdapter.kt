package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst

/**
 * Languages of the settings; the picked one is stored under LOGIN_PREF_SELECTED_LANGUAGE in the
 * login preferences, which LanguageFragment reads.
 */
class LanguageAdapter(
    private val context: Context,
    private val languageList: ArrayList<String>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCheckbox: RadioButton = itemView.findViewById(R.id.iv_checkbox)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_choice_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = languageList[position]
        holder.ivCheckbox.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            selectedPosition = position
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, languageList[selectedPosition]).apply()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = languageList.size
}
