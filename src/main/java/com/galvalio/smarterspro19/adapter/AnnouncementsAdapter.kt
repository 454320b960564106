/*
 * Binds each announcement's title, creation date and message to one row. A click starts
 * AnnouncementAlertActivity with the same three values as extras.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.AnnouncementAlertActivity
import com.galvalio.smarterspro19.callback.GetAnnouncementsSBPPanelCallback

/** Announcements of the profile panel; a row opens the announcement in full. */
class AnnouncementsAdapter(
    private val context: Context,
    private val announcementsList: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>
) : RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder>() {

    /**
     * The views are looked up once per holder, so binding only sets text and the listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvMessage: TextView = itemView.findViewById(R.id.tv_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.announcements_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val announcement = announcementsList[position]
        holder.tvTitle.text = announcement.title
        holder.tvDate.text = announcement.createDate
        holder.tvMessage.text = announcement.message
        // The listener is set again on every bind because holders are reused. It captures this
        // position's announcement, so a recycled row opens its new item. The extras are keyed
        // "title", "description" and "date"; the message travels under "description".
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, AnnouncementAlertActivity::class.java)
                    .putExtra("title", announcement.title)
                    .putExtra("description", announcement.message)
                    .putExtra("date", announcement.createDate)
            )
        }
    }

    override fun getItemCount(): Int = announcementsList.size
}
