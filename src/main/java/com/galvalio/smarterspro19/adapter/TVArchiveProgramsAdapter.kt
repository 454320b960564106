/*
 * Binds a channel's catch-up programme list to a RecyclerView and starts playback of a chosen
 * programme. Each row shows the programme's start and end time in the device's time format, and
 * its title, which arrives Base64-encoded and is decoded as UTF-8. onBindViewHolder derives a
 * duration in minutes and a compact start stamp from the "yyyy-MM-dd HH:mm:ss" start and stop
 * strings. On click it hands these, with the channel fields from the constructor, to playArchive.
 * playArchive either plays at once or first offers a popup built from the external players stored
 * in ExternalPlayerDataBase, while focus changes recolour the row and report its index to
 * TVArchiveActivity.
 */
package com.galvalio.smarterspro19.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.text.format.DateFormat
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.TVArchiveActivity
import com.galvalio.smarterspro19.database.ExternalPlayerDataBase
import com.galvalio.smarterspro19.model.ExternalPlayerModelClass
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All row data comes from dataSet, and the stream fields are the same for every row and are passed
 * unchanged to playback. getActiveLiveStreamCategoryId is compared with a "dd-MMM-yyyy" date
 * string, and nowPlaying together with nowPlayingFlag picks the row to highlight.
 */
class TVArchiveProgramsAdapter(private val context: Context?,
                               private val dataSet: ArrayList<XMLTVProgrammePojo>?,
                               private val nowPlaying: Int?,
                               private val nowPlayingFlag: Boolean?,
                               private val getActiveLiveStreamCategoryId: String?,
                               private val streamID: String?,
                               private val streamNum: String?,
                               private val streamName: String?,
                               private val streamIcon: String?,
                               private val streamChannelID: String?,
                               private val streamChannelDuration: String?) : RecyclerView.Adapter<TVArchiveProgramsAdapter.MyViewHolder>() {

    /**
     * Today's date as "dd-MMM-yyyy", fixed once at construction, so an adapter kept past midnight
     * still compares against the earlier day.
     */
    private var currentFormatDateAfter: String
    /**
     * Null when the adapter is built with a null context, and reads through it then yield null.
     */
    private var loginSharedPreferences: SharedPreferences?

    init {
        val simpledateformatAfter = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        currentFormatDateAfter = simpledateformatAfter.format(Date())
// Create reference for shared preferences
        loginSharedPreferences = context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
    }

    /**
     * The passed view must be non-null or the !! throws. A missing id leaves that field null,
     * which the bind and focus code tolerate through ?. calls.
     */
    class MyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var tvChannelName: TextView? = view!!.findViewById(R.id.tv_channel_name)
        var ivArchiveClock: ImageView? = view!!.findViewById(R.id.iv_archive_clock)
        var tvDateTime: TextView? = view!!.findViewById(R.id.tv_date_time)
        var ll_main_layout: ConstraintLayout? = view!!.findViewById(R.id.ll_main_layout)
    }

    //Here we need to inflate the layout ,needs parent where our layout needs to be rendered and viewType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflated with the adapter's context against parent without attaching, so RecyclerView
        // adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_catchup_programs, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Everything runs inside one try with an empty catch, and only when context is non-null. Any
     * failure stops the bind part-way, so a recycled row can keep the text, background or
     * listeners of the item it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        try {

            if (context != null) {

                //player selected in Settings
                val playerToLoadEpgFrom  = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SELECTED_PLAYER,  "")

                var startTime  = dataSet?.get(position)?.start
                var endTime  = dataSet?.get(position)?.stop
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT,  "")
                // A null start or stop throws on !! here and ends the bind as above. displayTime
                // yields "" for unreadable strings, so a row can show " - " with no times.
                startTime  = displayTime(startTime!!)
                endTime  = displayTime(endTime!!)
                // Duration in minutes, later passed to playback as a string; see datediffernce for
                // a worked example and its failure value.
                val difference  = datediffernce(dataSet?.get(position)?.start, dataSet?.get(position)?.stop)
                val getStopTime  = difference.toString()
                val getStartFormatedTime  = startDateFormated(dataSet?.get(position)?.start)
                var title  = dataSet?.get(position)?.title
                // Flag 0 is Base64.DEFAULT, and malformed input throws IllegalArgumentException,
                // which the outer try catches.
                title = String(Base64.decode(title, 0), StandardCharsets.UTF_8)

                holder.tvDateTime?.text = "$startTime - $endTime"
                holder.tvChannelName?.text = title


                //checking if current date is equal or not
                if (currentFormatDateAfter == getActiveLiveStreamCategoryId) {
                    // nowPlaying is a list position, so only the row at that index is marked as
                    // currently playing, and only while nowPlayingFlag is true.
                    if (nowPlaying != null && position == nowPlaying  && nowPlayingFlag  == true) {
                        holder.ll_main_layout?.setBackgroundResource(R.drawable.selector_catchup_program_currently_playing)
                    } else {
                        holder.ll_main_layout?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
                    }
                } else {
                    holder.ll_main_layout?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
                }

                // A new listener is set on every bind, replacing the one from the holder's earlier
                // item, and it captures this bind's position and derived values.
                holder.ll_main_layout?.setOnClickListener(View.OnClickListener { view ->
                    val playerToLoadEpgFrom  = playerToLoadEpgFrom
                    // Stays -1 when streamID is null or not a whole number, because the exception
                    // from toInt is swallowed.
                    var streamId  = -1
                    try {
                        val sid = streamID
                        if (sid != null) {
                            streamId  = sid.toInt()
                        }
                    } catch (e: Exception) {
                    }


                    val context = context
                    val streamNum  = streamNum
                    val streamName  = streamName
                    val streamChannelId  = streamChannelID
                    val streamIcon  = streamIcon
                    val startDateTime  = getStartFormatedTime
                    val streamChannelDuration  = streamChannelDuration
                    val streamChannelDurationInMins  = getStopTime
                    val epgPosition  = position

                    // playerToLoadEpgFrom is non-null here because getString was given a default
                    // of "", and the prefs exist since context is non-null.
                    playArchive(view, context, playerToLoadEpgFrom!!, streamId , streamNum, streamName, streamChannelId, streamIcon, startDateTime, streamChannelDuration, streamChannelDurationInMins, epgPosition)

                })

                // A fresh focus listener per bind keeps the holder and position of the current
                // item.
                holder.ll_main_layout?.onFocusChangeListener = OnFocusChangeListener(holder, position)
            }



        } catch (e: Exception) {
        }
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm:ss" and returns stop minus start in whole minutes,
     * truncated toward zero. Example: a start of 10:00:00 and a stop of 11:30:45 on one day give
     * 5,445,000 ms, and 5,445,000 / 60,000 = 90. A stop before the start gives a negative count.
     * If either string is null or unreadable, different stays -1 and -1 / 60,000 returns 0.
     */
    private fun datediffernce(V1: String?, V2: String?): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val currentDate = Date(System.currentTimeMillis())
        val outputPattern = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val shwRecordTime = Date()
        val nowTime = Date()
        val inputString1 = V1?: ""
        var inputString2 = V2?: ""
        var different  = -1L
        try {
            val date1 = sdf.parse(inputString2)
            val date2 = sdf.parse(inputString1  ?: "")
            different  = date1.time - date2.time

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val secondsInMilli = 1000
        val minutesInMilli = secondsInMilli * 60

        val elapsedMinutes = different / minutesInMilli

        return elapsedMinutes
    }

    /** "yyyy-MM-dd HH:mm:ss" in the device's time format, e.g. "10:00 AM"; "" when it cannot be read. */
    private fun displayTime(vS: String): String = try {
        DateFormat.getTimeFormat(context).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(vS)!!)
    } catch (e: Exception) {
        ""
    }

    /**
     * Rewrites a "yyyy-MM-dd HH:mm:ss" start as "yyyy-MM-dd:HH-mm", dropping the seconds, so a
     * time part of 21:05:30 ends up as ":21-05" after the date. Returns "" when the input is null
     * or cannot be parsed, and that empty value still reaches playback.
     */
    private fun startDateFormated(vS: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val currentDate = Date(System.currentTimeMillis())
        val outputPattern = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        val shwRecordTime = Date()
        val inputString1 = vS ?: ""
        var sTime = ""
        try {
            val date1 = sdf.parse(inputString1)
            sTime = outputPattern.format(date1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return sTime
    }

    override fun getItemCount(): Int {
        // A null dataSet shows an empty list.
        return dataSet?.size ?: 0
    }

    /**
     * Holds the holder and position from the bind that created it, so colours go to that row's
     * views.
     */
    inner class OnFocusChangeListener(private val holder: MyViewHolder?, private val position: Int) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            if (hasFocus) {

                // remember the focused program's position in the activity
                try {
                    // Only a TVArchiveActivity context records the focused index, and any other
                    // context skips it.
                    if (context is TVArchiveActivity){
                        (context as TVArchiveActivity).currentlyFocusedCatchupProgramItemIndex = position
                    }
                } catch (e: Exception) {}

                if (holder != null) {
                    // Focused rows turn the title, time and clock icon white, and SRC_IN makes
                    // only the icon's shape take the colour. A null context throws on !!.
                    holder.tvChannelName?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                }
                if (holder != null) {
                    holder.tvDateTime?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                }
                if (holder != null) {
                    holder.ivArchiveClock?.setColorFilter(ResourcesCompat.getColor(context?.resources!!, R.color.white, null), PorterDuff.Mode.SRC_IN);
                }


            } else {
                // Unfocused rows take the theme's blackAndWhiteText colour. The clock icon's
                // setColorFilter without a mode uses SRC_ATOP.
                val textColor = Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                if (holder != null) {
                    holder.tvChannelName?.setTextColor(textColor)
                }
                if (holder != null) {
                    holder.tvDateTime?.setTextColor(textColor)
                }
                if (holder != null) {
                    holder.ivArchiveClock?.setColorFilter(textColor);
                }

            }

        }

    }

    //****************************** play archive video *****************************************//
// When you are clicked on any list view item of archive video list
    private fun playArchive(v: View?, context: Context?, playerToLoadEpgFrom: String?, streamID: Int?, streamNum: String?,
                            streamName: String?, streamChannelId: String?, streamIcon: String?, startDateTime: String?,
                            streamChannelDuration: String?, streamChannelDurationInMins: String?, epgPosition: Int?) {
        var playerName = arrayListOf<Any>()
        val finalExternalPlayerList = ArrayList<ExternalPlayerModelClass>()

        // Nothing happens without both a context and an anchor view. With no external players
        // stored, playback starts at once through Common.playWithPlayerArchive with "catchup" and
        // a fixed -1. Otherwise a popup anchored to the clicked row lets the user choose.
        if(context != null && v!=null) {
            val popup = PopupMenu(context, v)
            //Inflating the Popup using xml file
            popup.menuInflater.inflate(R.menu.menu_players_hp, popup.menu)

            //loading players from db
            val dbHelper = ExternalPlayerDataBase(context)
            val externalPlayersFromDb = dbHelper.externalPlayer

            try {
                if (externalPlayersFromDb.size > 0) {
                    // Menu ids line up with finalExternalPlayerList indexes. Id 0 is the built-in
                    // play entry, paired with a placeholder model, and the database player at
                    // index i gets id i + 1. With two stored players the menu holds ids 0, 1 and
                    // 2, and the list has three entries.
                    popup.menu.add(0, 0, 0, context.resources.getString(R.string.nav_play))
                    val epmc = ExternalPlayerModelClass()
                    epmc.id = 0
                    epmc.appName = context.resources.getString(R.string.play_with)
                    finalExternalPlayerList.add(epmc)
                    for (i in 0 until externalPlayersFromDb.size) {
                        val index = i + 1
                        popup.menu.add(
                            0,
                            index,
                            0,
                            context.resources.getString(R.string.play_with) + " " + externalPlayersFromDb[i].appName
                        )

                        finalExternalPlayerList.add(externalPlayersFromDb[i])
                    }





                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener { item ->

                        try {
                            if (finalExternalPlayerList.size > 0) {
                                for (i in 0 until finalExternalPlayerList.size) {
                                    // The loop looks for the list index equal to the chosen menu
                                    // id. Id 0 plays through the player selected in Settings, with
                                    // the same arguments as the direct path.
                                    if (item.itemId == i) {
                                        if (item.itemId== 0) {
                                            Common.playWithPlayerArchive(context, playerToLoadEpgFrom, streamID ?: -1, streamNum, streamName, streamChannelId, streamIcon, startDateTime, streamChannelDuration, streamChannelDurationInMins,  -1, "catchup", epgPosition ?: -1)
                                        }
                                        // Returning false reports the menu click as not consumed.
                                        return@setOnMenuItemClickListener false
                                    }

                                }
                            }
                        }
                        catch (e: Exception) {
                        }
                        false
                    }

                    popup.setOnDismissListener {
                    }

                    //displaying the popup
                    popup.show()

                } else {
                    Common.playWithPlayerArchive(context, playerToLoadEpgFrom, streamID ?: -1, streamNum, streamName, streamChannelId, streamIcon, startDateTime, streamChannelDuration, streamChannelDurationInMins,  -1, "catchup", epgPosition ?: -1)
                }

            } catch (e: Exception) {}
        }
    }

}
