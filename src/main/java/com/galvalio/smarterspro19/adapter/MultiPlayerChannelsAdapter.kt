/*
 * Shows a list of live channels as RecyclerView rows for the multi-screen and catch-up screens.
 * Each row holds a channel's number, name, logo, current programme text, programme time and a
 * progress bar. onBindViewHolder fills a ViewHolder from the LiveStreamsDBModel at that position
 * and adds a click listener whose action depends on the hosting context's type. In
 * MultiScreenIJKActivity the click calls handleChannelClick or opens APPInPurchaseActivity; in
 * CatchUpActivity it calls showTVArchivePopup. A per-row focus listener switches the row's text
 * and arrow tint between white and a theme colour.
 */
package com.galvalio.smarterspro19.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.CatchUpActivity
import com.galvalio.smarterspro19.activity.MultiScreenIJKActivity
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common


import androidx.core.content.res.ResourcesCompat

import java.util.ArrayList

/**
 * The adapter keeps the list it is given, which may be null, and reads it by position on every
 * bind and click. Clicks do something only when the context is one of the two activity types
 * matched below; any other context falls through the when with no branch.
 */
class MultiPlayerChannelsAdapter(
    private val context: Context,
    private val filteredList: ArrayList<LiveStreamsDBModel>?
) : RecyclerView.Adapter<MultiPlayerChannelsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_live_channels_adapter_multiscreen, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The outer catch swallows every exception, so a failure part way through leaves the row
        // partly bound, and without listeners if it happens before the click listener is set.
        try {
            val channelName = filteredList?.get(position)?.name
            val channelNum = filteredList?.get(position)?.num
            val channelIcon = filteredList?.get(position)?.streamIcon

            val epgNowPlaying = filteredList?.get(position)?.programName
            val epgNowPlayingDuration = filteredList?.get(position)?.programTime
            val epgPercentage = filteredList?.get(position)?.epgPercentage

            // Set values to UI
            if(!channelNum.isNullOrEmpty()) {
                holder.tvChannelNum?.text = channelNum
            }

            if(!channelName.isNullOrEmpty()) {
                holder.tvChannelName?.text = channelName
            }

            // Holders are recycled, so programme text and the bar are cleared first; otherwise a
            // reused row could keep the previous channel's values.
            holder.tvProgramInfo?.text = ""
            holder.tvProgramDuration?.text = ""
            holder.progressBarProgram?.visibility = View.GONE

            try {
                // The !! throws if the layout has no logo view; the inner catch lets the rest of
                // the bind carry on.
                Glide.with(context).asBitmap().load(channelIcon).into(holder.ivChannelLogo!!)
            } catch (e: Exception) {}

            if(!epgNowPlaying.isNullOrEmpty()) {
                holder.tvProgramInfo?.text = epgNowPlaying
            } else {
                // With no programme name the row shows the no_program_found string instead of
                // staying blank.
                holder.tvProgramInfo?.text = context.getString(R.string.no_program_found)
            }
            if(!epgNowPlayingDuration.isNullOrEmpty()) {
                holder.tvProgramDuration?.text = epgNowPlayingDuration
            } else {
                holder.tvProgramDuration?.text = ""
            }

            // Worked cases: 0 shows the bar at 0, 45 shows it at 45, and null leaves it hidden.
            if(epgPercentage != null && epgPercentage == 0) {
                holder.progressBarProgram?.visibility = View.VISIBLE
                holder.progressBarProgram?.progress = 0
            } else if (epgPercentage != null) {
                holder.progressBarProgram?.visibility = View.VISIBLE
                // When epgPercentage is null the bar stays hidden from the reset above, and the
                // rest of the bind still sets the click and focus listeners for this row.
                holder.progressBarProgram?.progress = epgPercentage
            }

            // The lambda reads filteredList at the position captured when the row was bound, not
            // at the holder's current adapter position.
            holder.containerLiveChannel?.setOnClickListener{

                try {

                    when (context) {
                        is MultiScreenIJKActivity -> {
                            // When this flag is false the click does nothing in this screen.
                            if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                                val isPurchased = Common.getBillingP((context).billingSharedPreference)
                                // If getBillingP returns null, the !! throws and the surrounding
                                // catch turns the click into a no-op.
                                if (isPurchased!!) {
                                    // A channel is only opened when its streamId is non-empty; num
                                    // is passed through as it is, even if null.
                                    if(!filteredList?.get(position)?.streamId.isNullOrEmpty()) {
                                        (context).handleChannelClick(
                                            filteredList?.get(position)?.streamId,
                                            filteredList?.get(position)?.num
                                        )
                                    }
                                } else {
                                    context.startActivity(Intent(context, APPInPurchaseActivity::class.java))
                                }
                            }
                        }
                        is CatchUpActivity -> {
                            if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                                // This branch checks the same flag but makes no billing check, and
                                // needs a non-empty streamId before passing six channel fields to
                                // the popup.
                                if(!filteredList?.get(position)?.streamId.isNullOrEmpty()) {
                                    (context).showTVArchivePopup(
                                        filteredList?.get(position)?.epgChannelId, filteredList?.get(position)?.streamId, filteredList?.get(position)?.num,
                                        filteredList?.get(position)?.name, filteredList?.get(position)?.streamIcon,
                                        filteredList?.get(position)?.tvArchiveDuration
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {}
            }

            // A new listener is made on each bind so it refers to this holder's views.
            holder.containerLiveChannel?.onFocusChangeListener = OnFocusChangeAccountListener(holder)

        } catch (e: Exception) {}
    }

    /**
     * Views are looked up once per inflated row, and each field is nullable, so a missing id only
     * makes the later ?. calls skip that view.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvChannelNum: TextView? = view.findViewById(R.id.tv_channel_num)
        var tvChannelName: TextView? = view.findViewById(R.id.tv_channel_name)
        var tvProgramInfo: TextView? = view.findViewById(R.id.tv_program_info)
        var tvProgramDuration: TextView? = view.findViewById(R.id.tv_program_duration)

        var progressBarProgram: SeekBar? = view.findViewById(R.id.pb_program)

        var containerLiveChannel: ConstraintLayout? = view.findViewById(R.id.cl_live_channel)

        var ivChannelLogo: ImageView? = view.findViewById(R.id.iv_channel_logo)
        var ivArrowIconRight: ImageView? = view.findViewById(R.id.iv_arrow_icon_right)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return filteredList?.size ?: 0
    }

    /**
     * Changes the colours of the holder's own views rather than the focused view passed in as v.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Focused rows use plain white from resources with no theme; SRC_IN tints the
                // arrow fully white.
                holder?.ivArrowIconRight?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                holder?.tvChannelName?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))

                holder?.tvChannelNum?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                holder?.tvProgramDuration?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                holder?.tvProgramInfo?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
            } else {
                // Unfocused rows take their colour from the theme attribute, so the colour follows
                // the active theme; the one-argument setColorFilter uses ImageView's default
                // SRC_ATOP mode.
                val color: Int = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.ivArrowIconRight?.setColorFilter(color)
                holder?.tvChannelName?.setTextColor(color)

                holder?.tvChannelNum?.setTextColor(color)
                holder?.tvProgramDuration?.setTextColor(color)
                holder?.tvProgramInfo?.setTextColor(color)
            }
        }

    }

}
