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
 * Buffer sizes of the player settings; the picked one is stored under LOGIN_PREF_BUFFER_SIZE in
 * the login preferences, which BufferSizeLimitFragment and the player read.
 */
class BufferSizeLimitAdapter(
    private val context: Context,
    private val bufferSizeList: ArrayList<Int?>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<BufferSizeLimitAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCheckbox: RadioButton = itemView.findViewById(R.id.iv_checkbox)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_choice_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = bufferSizeList[position].toString()
        holder.ivCheckbox.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putInt(AppConst.LOGIN_PREF_BUFFER_SIZE, bufferSizeList[position]!!).apply()
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = bufferSizeList.size
}
