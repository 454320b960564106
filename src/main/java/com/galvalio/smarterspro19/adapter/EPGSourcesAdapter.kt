/*
 * Lists the EPG sources with their import state, read from the date-status table for each row as
 * it binds. A click passes the source to the EPGSourceFragment attached to the same activity,
 * which opens its edit pop-up.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.fragment.EPGSourceFragment
import com.galvalio.smarterspro19.model.EPGSourcesModel
import com.galvalio.smarterspro19.utils.AppConst

/**
 * EPG sources of the settings: name, URL, default mark and import status of each; a click opens
 * the edit pop-up of the EPGSourceFragment shown in the same activity.
 */
class EPGSourcesAdapter(
    private val context: Context,
    private val epgSourcesList: ArrayList<EPGSourcesModel>?,
    private val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<EPGSourcesAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvDefault: TextView = itemView.findViewById(R.id.tv_default)
        val tvUrl: TextView = itemView.findViewById(R.id.tv_url)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.epg_sources_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list gives getItemCount 0, so this bind never runs on a null list.
        val source = epgSourcesList!![position]
        holder.tvName.text = source.name
        holder.tvUrl.text = source.epgurl
        // Only the exact string "1" shows the default mark; any other value hides it.
        holder.tvDefault.visibility = if (source.default_source == "1") View.VISIBLE else View.GONE
        // The status is queried on every bind, keyed by "epg" and the source's idAuto as a string.
        // A null handler, no row, or an unknown status all show not downloaded.
        holder.tvStatus.text = when (liveStreamDBHandler?.getdateDBStatus("epg", "" + source.idAuto)?.status) {
            AppConst.DOWNLOADED_STATUS -> context.getString(R.string.epg_status_downloaded)
            AppConst.PROCESSING_STATUS -> context.getString(R.string.downloading_epg)
            AppConst.FAILED_STATUS -> context.getString(R.string.epg_status_failed)
            else -> context.getString(R.string.epg_status_not_downloaded)
        }
        // The context must be a FragmentActivity or the cast throws. The first EPGSourceFragment
        // among its fragments gets the source; if none is attached, the click does nothing.
        holder.itemView.setOnClickListener {
            (context as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<EPGSourceFragment>().firstOrNull()?.showEPGEditSourcePopUp(source)
        }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = epgSourcesList?.size ?: 0
}
