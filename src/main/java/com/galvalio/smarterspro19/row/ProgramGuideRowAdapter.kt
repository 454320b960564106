/*
 * Binds one row per channel held by the shared ProgramGuideManager. The channel cell gets its
 * name, logo and highlight, and the programme strip receives the manager, channel id and row index
 * so it can read its own schedules. The adapter keeps no data of its own, so callers must notify
 * it after changing the manager's channel list.
 */
package com.galvalio.smarterspro19.row

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.databinding.ProgramguideItemChannelBinding
import com.galvalio.smarterspro19.databinding.ProgramguideItemRowBinding
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideManager

/** The guide's rows: a channel cell, then that channel's programmes. */
class ProgramGuideRowAdapter(
    private val manager: ProgramGuideManager<*>,
    private val listener: ProgramGuideRowGridView.Listener
) : RecyclerView.Adapter<ProgramGuideRowAdapter.RowViewHolder>() {
    companion object {
        /** Row of the channel that was last played; shown highlighted. */
        var selectedChannelIndex = -1
    }

    class RowViewHolder(val binding: ProgramguideItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the channel cell from a view inside the row layout, so that layout must contain
         * programguide_channel_container or the !! throws.
         */
        val channel: ProgramguideItemChannelBinding =
            ProgramguideItemChannelBinding.bind(binding.root.findViewById<View>(R.id.programguide_channel_container)!!)
    }

    override fun getItemCount() = manager.channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(ProgramguideItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val channel = manager.channels[position]
        // Recomputed on every bind, so after selectedChannelIndex changes only rebound rows
        // update; the others keep their old highlight until notified.
        holder.channel.programguideChannelContainer.isActivated = position == selectedChannelIndex
        holder.channel.programguideChannelName.text = channel.name
        // Both branches set visibility because a recycled holder may come from a row that hid or
        // showed its logo. INVISIBLE keeps the logo's space in the layout.
        if (channel.imageUrl.isNullOrEmpty()) {
            holder.channel.programguideChannelLogo.visibility = View.INVISIBLE
        } else {
            holder.channel.programguideChannelLogo.visibility = View.VISIBLE
            holder.channel.programguideChannelLogo.load(channel.imageUrl)
        }
        holder.binding.row.setSchedules(manager, channel.id, position, listener)
    }

    /** The row's channel has already left the manager; the rows after it move up one place. */
    fun removeProgramAt(position: Int) {
        notifyItemRemoved(position)
        // Rebinding from position to the end refreshes the row index that focus callbacks report.
        // For example, removing row 3 of 10 leaves 9 rows and rebinds positions 3 to 8.
        notifyItemRangeChanged(position, itemCount - position)
    }
}
