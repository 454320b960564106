package com.galvalio.smarterspro19.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannedString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.TVGuideActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.entity.ProgramGuideChannel
import com.galvalio.smarterspro19.entity.ProgramGuideSchedule
import com.galvalio.smarterspro19.model.EPGChannel
import com.galvalio.smarterspro19.model.EPGEvent
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.ProgramGuideChannelImpl
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import com.galvalio.smarterspro19.row.ProgramGuideRowAdapter
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideFragment
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.SmartersLog
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Uses EPGEvent as the program payload of each schedule. The grid is filled through setData and
 * setState inherited from the base class, and the overrides here answer its data requests, clicks,
 * long presses and selection changes.
 */
class EpgFragment : ProgramGuideFragment<EPGEvent>() {
    companion object {
        private val TAG = EpgFragment::class.java.name

        /**
         * Packs both values into the arguments bundle under the keys that onCreate reads back. A
         * null or empty id or name leaves the fragment's defaults in place, so the category id
         * stays "0".
         */
        fun newInstance(categoryId: String?, categoryName: String?): EpgFragment {
            val args = Bundle()
            args.putString("SELECTED_CATEGORY_ID", categoryId)
            args.putString("SELECTED_CATEGORY_NAME", categoryName)
            val fragment = EpgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var tvDownloadingSmartersEPG: TextView? = null
    private var popupWindow: PopupWindow? = null
    private var popupWindowEPG: PopupWindow? = null
    private var sharedPrefs: SharedPreferences? = null
    private var billingSharedPrefs: SharedPreferences? = null
    /**
     * Count of rows currently loaded in the grid, pushed in through getTotalLoadedItems.
     * onScheduleSelected loads the next chunk when focus reaches half of this count.
     */
    private var totalLoadedItemsInRecyclerview = 0
    private var tv_add_to_fav: TextView? = null
    private var tv_view_epg: TextView? = null
    private var tv_watch_now: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_epg: ImageView? = null
    private var iv_watch_now: ImageView? = null

    private var favIcon: ImageView? = null
    private var empty_epg: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tableLayout: TableLayout? = null
    /**
     * "-1" selects the favourites list as the channel source; any other id is passed to the
     * database query for that category.
     */
    private var getActiveLiveStreamCategoryId = "0"
    /**
     * Starts at -1 so that the first selection in onScheduleSelected counts as a change. It also
     * indexes programGuideManager channels when a favourite row is removed.
     */
    private var currentlyFocusedChannelIndex = -1
    /**
     * Focus index above which shouldResetFocusToTop reports true.
     */
    private var resetFocusToTopRangeStart = 15
    /**
     * Holds the chunk most recently built, in channel order, for setupResults to read. Each chunk
     * builder clears it first, so it never holds more than one chunk.
     */
    internal val map = LinkedHashMap<EPGChannel, List<EPGEvent>>()
    /**
     * Its size is added to the conditional builder's kept-channel count when deciding whether to
     * stop a chunk early; resetOffset clears it.
     */
    val tempMap = LinkedHashMap<EPGChannel, List<EPGEvent>>()

    /**
     * Next index given to a ProgramGuideChannelImpl in setupResults. It keeps growing across
     * chunks, so later chunks continue the numbering, and only resetOffset sets it back to zero.
     */
    private var channelIndex = 0
    /**
     * Position in liveListDetailAvailable of the next channel to build. Each builder advances it
     * once per channel it processes and stops at totalCount, the list size set by
     * loadChannelsFromDB.
     */
    private var offset = 0
    private var totalCount = 0
    /**
     * Last event and last channel built. They are kept between chunks so that the next and
     * previous links run on from one chunk into the next.
     */
    private var prevEvent: EPGEvent? = null
    private var prevChannel: EPGChannel? = null
    /**
     * currentChannel is the channel being built and, once a chunk ends, the last one built.
     * firstChannel is the first channel ever built and closes the ring of channel links at the end
     * of each chunk.
     */
    private var currentChannel: EPGChannel? = null
    private var firstChannel: EPGChannel? = null

    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Filled once by loadChannelsFromDB. Later chunk requests reuse it, because
     * loadAndSetupEPGInAdapter reloads only when the list is empty.
     */
    internal var liveListDetailAvailable = ArrayList<LiveStreamsDBModel>()
    var liveFavoriteValueEventListener: ValueEventListener? = null
    /**
     * Either "add" or "remove". It is chosen when the popup opens, from whether the stream is
     * already a favourite, and read by the favourite option's click handler.
     */
    private var addOrRemoveFavorite = ""
    /**
     * Date of the last guide request. onScheduleSelected reuses it so that later chunks are built
     * for the same day.
     */
    private var finalSelectedLocalDate: LocalDate? = null
    /**
     * "only_having_epg" makes each chunk hold only channels that produced events. Any other value
     * uses the all-channels builder, which gives channels without EPG a row of placeholder events.
     */
    internal var loadChannelsWithCondition = "only_having_epg"
    /**
     * Cleared when a builder finds no channels left or fails, which stops onScheduleSelected from
     * asking for further chunks.
     */
    internal var isMoreEPGDataAvailable = true

    /**
     * Firebase child under which the favourites are kept. It is resolved in onCreate and used by
     * onPause and onResume.
     */
    private var rootNode = ""

    /**
     * Receives the number of loaded rows from the base class and stores it for the paging check in
     * onScheduleSelected.
     */
    override fun getTotalLoadedItems(totalLoadedItemsInRecyclerview: Int) {
        this.totalLoadedItemsInRecyclerview = totalLoadedItemsInRecyclerview
    }

    /**
     * Prepares everything a load needs before any request arrives: preferences, the Firebase root
     * node, the favourites listener, the EPG day range, the database handler, and the category
     * taken from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            sharedPrefs = it.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            billingSharedPrefs = it.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)

        }
        // Relies on sharedPrefs being set just above; the non-null assertion throws if there was
        // no context to open the preferences.
        loadChannelsWithCondition = sharedPrefs?.getString(AppConst.LOGIN_PREF_EPG_TIMELINE_OPTION, AppConst.Default_EPG_TIMELINE_OPTION)!!
        try {
            // A failure here is swallowed and leaves rootNode at its initial value.
            rootNode = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }

        // The listener must exist before onResume, which registers it with Firebase.
        initializeLiveFirebaseFavoriteListener()
        try {
            context?.let {
                // Values from Common take priority; a null result falls back to the AppConst
                // default for past and future days.
                SELECTABLE_DAYS_IN_PAST = Common.getEPGPastDays(it) ?: AppConst.DEFAULT_EPG_PAST_DAYS
                SELECTABLE_DAYS_IN_FUTURE = Common.getEPGFutureDays(it) ?: AppConst.DEFAULT_EPG_FUTURE_DAYS
            }
        } catch (ignored: Exception){
        }

        // No row shows as selected until a schedule is clicked.
        ProgramGuideRowAdapter.selectedChannelIndex = -1

        AppConst.isTVGuideLoadedFirstTime = true
        try {
            context?.let {
                liveStreamDBHandler = LiveStreamDBHandler(it)
            }

            // Restored here because the chunk builders shrink Common.chunkSize when the last chunk
            // is shorter than the default.
            Common.chunkSize = AppConst.CHUNK_SIZE_DEFAULT
            val args = arguments
            if (args != null) {
                // Null or empty argument values keep the defaults.
                if (!args.getString("SELECTED_CATEGORY_ID").isNullOrEmpty()) {
                    getActiveLiveStreamCategoryId = args.getString("SELECTED_CATEGORY_ID")!!
                }
                if (!args.getString("SELECTED_CATEGORY_NAME").isNullOrEmpty()) {
                    getActiveLiveStreamCategoryName = args.getString("SELECTED_CATEGORY_NAME")!!
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Detaches the favourites listener so that Firebase changes are not processed while paused;
     * onResume attaches it again. The cast to TVGuideActivity and the listener assertion throw if
     * either is absent, and the exception is swallowed.
     */
    override fun onPause() {
        try {
            (context as TVGuideActivity).ref?.child(rootNode)?.child("Fav")?.child("LiveTv")
                ?.removeEventListener(liveFavoriteValueEventListener!!)
        } catch (ignored: Exception) {
        }
        super.onPause()
    }

    /**
     * Builds the listener that mirrors the Firebase favourites node into
     * AppConst.liveFavouritesList. Each child key is a stream id. Children whose value is a Long
     * (the seconds written by addFavoriteIntoFirebaseRealtimeDatabase) are collected with their
     * timestamps; any other child is taken by key, once.
     */
    private fun initializeLiveFirebaseFavoriteListener() {
        liveFavoriteValueEventListener = object : ValueEventListener {
            override fun onDataChange(rootSnapshot: DataSnapshot) {
                try {
                    if (rootSnapshot.exists()) {
                        val stringList: MutableList<String> = mutableListOf<String>()
                        val timestampMap = mutableMapOf<String, Long>()
                        rootSnapshot.children.forEach { snapshot ->
                            if (snapshot.value != null && snapshot.value is Long) {
                                timestampMap[snapshot.key!!] = snapshot.value as Long
                            } else {
                                if (!stringList.contains(snapshot.key!!)) {
                                    stringList.add(snapshot.key!!)
                                }
                            }
                        }

                        // Timestamped keys are appended in ascending time order, and then the
                        // whole list is sorted as strings, so the final order is lexicographic:
                        // keys "7", "12" and "105" end up as "105", "12", "7". When there are no
                        // timestamped children, no sort runs and snapshot order is kept.
                        if(timestampMap.isNotEmpty()) {
                            timestampMap.entries.sortedBy { it.value }.associate { it.toPair() }.forEach { (key, _) ->
                                stringList.add(key)
                            }
                            stringList.sort()
                        }
                        // The database lookup for each id runs on IO, and the shared list is
                        // replaced on the main thread. Ids with no matching live stream in the
                        // database are dropped by mapNotNull.
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Rebuild the cached favourites list from the stream ids stored in Firebase
                            val favourites = withContext(Dispatchers.IO) {
                                stringList.mapNotNull { streamId ->
                                    liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId, "live")
                                }
                            }
                            AppConst.liveFavouritesList.clear()
                            AppConst.liveFavouritesList.addAll(favourites)
                        }
                    } else {
                        // An absent node means there are no favourites. If the guide is showing
                        // the favourites category, it switches to the empty-guide error state.
                        AppConst.liveFavouritesList.clear()
                        if (getActiveLiveStreamCategoryId == "-1") {
                            setState(State.Error(getString(R.string.no_tv_guide_available)))
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            // Cancellation is ignored, so the last favourites list stays in place.
            override fun onCancelled(error: DatabaseError) {}
        }
    }

    /**
     * Hides the base class's top menu for this guide.
     */
    override fun isTopMenuVisible(): Boolean {
        return false
    }

    /**
     * Reloads the guide for the base class's current date.
     */
    override fun requestRefresh() {
        requestingProgramGuideFor(currentDate)
    }

    /**
     * Entry point for loading a day. Focus-change events in the base class are switched off while
     * the data loads, and the date is kept for later chunk loads.
     */
    override fun requestingProgramGuideFor(localDate: LocalDate) {
        ProgramGuideFragment.shouldListenToFocusChangeEvent = false
        finalSelectedLocalDate = localDate
        loadAndSetupEPGInAdapter(localDate, true)
    }

    /**
     * Runs the database work on IO and then setupResults on the main thread, so setupResults reads
     * map only after the chunk is complete. isFirstTime decides whether setupResults may change
     * the guide state.
     */
    private fun loadAndSetupEPGInAdapter(localDate: LocalDate, isFirstTime: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                if (liveListDetailAvailable.isEmpty()) {
                    loadChannelsFromDB()
                }
                // The conditional builder returns its chunk and this adds it to map; the
                // all-channels builder writes into map itself.
                if (loadChannelsWithCondition == "only_having_epg") {
                    map.putAll(loadEPGFromDBWithCondition())
                } else {
                    loadEPGFromDBAllChannels(localDate)
                }
            }
            setupResults(localDate, isFirstTime)
        }
    }

    /**
     * Picks the channel source for the active category. For "-1" the favourites are copied in the
     * order of AppConst.liveFavouritesList at the moment of the first load. totalCount changes
     * only for a non-empty list, so an empty source leaves it as it was.
     */
    internal fun loadChannelsFromDB() {
        if (getActiveLiveStreamCategoryId == "-1") {
            if (AppConst.liveFavouritesList.isNotEmpty()) {
                val size = AppConst.liveFavouritesList.size
                for (i in 0 until size) {
                    liveListDetailAvailable.add(AppConst.liveFavouritesList[i])
                }
            }
        } else {
            liveListDetailAvailable = liveStreamDBHandler?.getAllLiveStreasWithCategoryId(getActiveLiveStreamCategoryId, "live")!!
        }
        if (liveListDetailAvailable.isNotEmpty()) {
            totalCount = liveListDetailAvailable.size
        }
    }

    /**
     * Builds the next chunk for every channel into map. The date is passed on but not used for
     * filtering here; setupResults filters by day.
     */
    internal fun loadEPGFromDBAllChannels(date: LocalDate) {
        fetchEPGFromDBInChunksAllChannels(liveListDetailAvailable, date)
    }

    /**
     * Returns the next chunk, holding only channels that produced events.
     */
    internal fun loadEPGFromDBWithCondition(): LinkedHashMap<EPGChannel, List<EPGEvent>> {
        return fetchEPGFromDBInChunksWithCondition(liveListDetailAvailable)
    }

    /**
     * Builds the next chunk starting at offset, keeps only channels that end up with events, and
     * returns them as a new map. Example: with totalCount 45, a chunk size of 20 and offset 40,
     * end is first 60, so Common.chunkSize becomes 5 and end becomes 45. A failure anywhere ends
     * the chunk, marks no more data and returns what was gathered so far.
     */
    private fun fetchEPGFromDBInChunksWithCondition(liveListDetailAvailable: ArrayList<LiveStreamsDBModel>): LinkedHashMap<EPGChannel, List<EPGEvent>> {
        val concatenatedMap = LinkedHashMap<EPGChannel, List<EPGEvent>>()
        try {
            var event: EPGEvent?
            var channel: EPGChannel?
            map.clear()
            // Once offset has reached totalCount there is nothing left, and the flag stops further
            // paging requests.
            if (liveListDetailAvailable.isNotEmpty() && offset < totalCount) {
                var end = offset + Common.chunkSize
                if (end > totalCount) {
                    Common.chunkSize = totalCount - offset
                    end = totalCount
                }

                for (x in offset until end) {
                    val events = ArrayList<EPGEvent>()


                    // Every column is asserted non-null, so a row with any missing value throws
                    // and ends the chunk through the catch below.
                    channel = EPGChannel(
                        liveListDetailAvailable[x].streamIcon!!,
                        liveListDetailAvailable[x].name!!,
                        x,
                        liveListDetailAvailable[x].streamId!!,
                        liveListDetailAvailable[x].num!!, liveListDetailAvailable[x].epgChannelId!!,
                        liveListDetailAvailable[x].categoryId!!, liveListDetailAvailable[x].url!!, getActiveLiveStreamCategoryId, liveListDetailAvailable[x].tvArchive!!, liveListDetailAvailable[x].tvArchiveDuration!!
                    )

                    currentChannel = channel

                    if (firstChannel == null) {
                        firstChannel = channel

                    }
                    // Links each channel to the one built before it, across chunk boundaries too,
                    // because prevChannel outlives a single call.
                    if (prevChannel != null) {

                        currentChannel!!.previousChannel = prevChannel

                        prevChannel?.nextChannel = currentChannel

                    }

                    prevChannel = currentChannel

                    val streamId = liveListDetailAvailable[x].epgChannelId
                    val streamIcon = liveListDetailAvailable[x].streamIcon!!

                    // A channel without an EPG id gets no events and is therefore left out of this
                    // builder's result.
                    if (streamId != "") {

                        val arrayList = liveStreamDBHandler?.getEPG(streamId)

                        if (arrayList != null && arrayList.isNotEmpty()) {

                            // Holds the end time of this channel's previous programme, or null
                            // before the first, for the gap check below.
                            var tempEpgStartTime: Long? = null

                            for (i in arrayList.indices) {

                                val rawEpgStartTime = arrayList[i].start
                                // Converted start and stop times are compared with
                                // System.currentTimeMillis below, so they are epoch milliseconds.
                                val epgStartTime = Common.epgTimeConverter(rawEpgStartTime, context!!)
                                val epgEndTime = Common.epgTimeConverter(arrayList[i].stop, context!!)

                                val title = arrayList[i].title ?: ""
                                val desc = arrayList[i].desc ?: ""


                                // When a start differs from the previous programme's end, a "no
                                // information" filler runs from that end to this start, placed
                                // before the programme itself. Example: the previous show ends at
                                // 10:00 and the next starts at 10:30, giving a filler from 10:00
                                // to 10:30 followed by the show. Contiguous programmes take the
                                // else branch.
                                if (tempEpgStartTime == null || epgStartTime != tempEpgStartTime) {

                                    if (tempEpgStartTime != null) {

                                        event = EPGEvent(
                                            currentChannel!!,
                                            tempEpgStartTime,
                                            epgStartTime,
                                            resources.getString(R.string.no_information),
                                            streamIcon,
                                            ""
                                        )
                                        // prevEvent is not reset per channel, so the event chain
                                        // runs on from the last event of the previous channel into
                                        // this one.
                                        if (prevEvent != null) {
                                            event!!.previousEvent = prevEvent
                                            prevEvent!!.nextEvent = event
                                        }
                                        prevEvent = event
                                        currentChannel!!.addEvent(event!!)
                                        events.add(event!!)

                                        event = EPGEvent(
                                            currentChannel!!, epgStartTime, epgEndTime,
                                            title, streamIcon, desc
                                        )
                                    } else {
                                        event = EPGEvent(
                                            currentChannel!!,
                                            epgStartTime, epgEndTime, title, streamIcon, desc
                                        )
                                    }

                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)

                                } else {
                                    event = EPGEvent(
                                        currentChannel!!, epgStartTime, epgEndTime,
                                        title, streamIcon, desc
                                    )
                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)
                                }
                                // This end time is what the next programme's start is compared
                                // with.
                                tempEpgStartTime = epgEndTime
                                val cal = System.currentTimeMillis()
                                // When the channel's last programme has already ended, a two-hour
                                // filler follows it. Example: the listing ends at 18:00 and it is
                                // now 19:30, so a filler covers 18:00 to 20:00 and the row has an
                                // entry at the current time.
                                if (i == (arrayList.size - 1) && epgEndTime < cal) {
                                    val tempEndTime = epgEndTime + 120 * 60 * 1000 // 120 minutes time here
                                    event = EPGEvent(
                                        currentChannel!!, epgEndTime, tempEndTime,
                                        resources.getString(R.string.no_information),
                                        streamIcon,
                                        ""
                                    )
                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)
                                }

                                // When the first programme lies in the future, a filler from 24
                                // hours before now up to its start covers the empty past. It is
                                // appended after that first programme in the list, not before it.
                                if (i == 0 && epgStartTime > cal) {
                                    val tempStartTime = cal - 1440 * 60 * 1000 // 1440 minutes time here
                                    event = EPGEvent(
                                        currentChannel!!,
                                        tempStartTime,
                                        epgStartTime,
                                        resources.getString(R.string.no_information),
                                        streamIcon,
                                        ""
                                    )
                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)
                                }
                            }
                        }

                    }

                    // Channels that produced no events are skipped, so a chunk can hold fewer
                    // channels than it processed.
                    if (events.isNotEmpty()) {
                        concatenatedMap[currentChannel!!] = events
                    }

                    // offset advances for every channel processed, kept or not, so the next chunk
                    // resumes after the last one looked at. The loop stops early once the kept
                    // channels plus tempMap's size reach Common.chunkSize.
                    offset++
                    if (concatenatedMap.size + tempMap.size == Common.chunkSize){
                        SmartersLog.e("offset", "last offset: $offset")
                        break
                    }
                }

                // Closes the channel links into a ring: the last channel built so far points
                // forward to the very first one, and the first points back to it. This is redone
                // after each completed chunk, so the ring spans every channel built.
                currentChannel?.nextChannel = firstChannel
                firstChannel?.previousChannel = currentChannel
                isMoreEPGDataAvailable = true
            } else {
                isMoreEPGDataAvailable = false
            }
        } catch (e: Exception) {
            isMoreEPGDataAvailable = false
        }
        return concatenatedMap
    }

    /**
     * Builds the next chunk the same way as the conditional builder, but puts every processed
     * channel into map and never stops early. A channel with no EPG id or no EPG rows gets 50
     * consecutive two-hour placeholder events starting 24 hours before now. That covers 100 hours:
     * with now at 12:00, from 12:00 the day before until 16:00 three days later.
     */
    private fun fetchEPGFromDBInChunksAllChannels(liveListDetailAvailable: ArrayList<LiveStreamsDBModel>, date: LocalDate) {
        try {
            var event: EPGEvent?
            var channel: EPGChannel?
            map.clear()
            if (liveListDetailAvailable.isNotEmpty() && offset < totalCount) {

                // Same last-chunk trimming as the conditional builder: the final chunk shrinks
                // Common.chunkSize to the number of channels left.
                var end = offset + Common.chunkSize
                if (end > totalCount) {
                    Common.chunkSize = totalCount - offset
                    end = totalCount
                }

                for (x in offset until end) {
                    val events = ArrayList<EPGEvent>()


                    channel = EPGChannel(
                        liveListDetailAvailable[x].streamIcon!!,
                        liveListDetailAvailable[x].name!!,
                        x,
                        liveListDetailAvailable[x].streamId!!,
                        liveListDetailAvailable[x].num!!, liveListDetailAvailable[x].epgChannelId!!,
                        liveListDetailAvailable[x].categoryId!!, liveListDetailAvailable[x].url!!, getActiveLiveStreamCategoryId, liveListDetailAvailable[x].tvArchive!!, liveListDetailAvailable[x].tvArchiveDuration!!
                    )

                    currentChannel = channel

                    if (firstChannel == null) {
                        firstChannel = channel

                    }
                    if (prevChannel != null) {

                        currentChannel!!.previousChannel = prevChannel

                        prevChannel?.nextChannel = currentChannel

                    }

                    prevChannel = currentChannel

                    // Holds the EPG channel id, which is the key passed to getEPG.
                    val streamId = liveListDetailAvailable[x].epgChannelId
                    val streamIcon = liveListDetailAvailable[x].streamIcon!!

                    if (streamId != "") {

                        val arrayList = liveStreamDBHandler?.getEPG(streamId)

                        if (arrayList != null && arrayList.isNotEmpty()) {

                            var tempEpgStartTime: Long? = null

                            for (i in arrayList.indices) {

                                val rawEpgStartTime = arrayList[i].start
                                val epgStartTime = Common.epgTimeConverter(rawEpgStartTime, context!!)
                                val epgEndTime = Common.epgTimeConverter(arrayList[i].stop, context!!)

                                val title = arrayList[i].title ?: ""
                                val desc = arrayList[i].desc ?: ""


                                if (tempEpgStartTime == null || epgStartTime != tempEpgStartTime) {

                                    if (tempEpgStartTime != null) {

                                        event = EPGEvent(
                                            currentChannel!!,
                                            tempEpgStartTime,
                                            epgStartTime,
                                            resources.getString(R.string.no_information),
                                            streamIcon,
                                            ""
                                        )
                                        if (prevEvent != null) {
                                            event!!.previousEvent = prevEvent
                                            prevEvent!!.nextEvent = event
                                        }
                                        prevEvent = event
                                        currentChannel!!.addEvent(event!!)
                                        events.add(event!!)

                                        event = EPGEvent(
                                            currentChannel!!, epgStartTime, epgEndTime,
                                            title, streamIcon, desc
                                        )
                                    } else {
                                        event = EPGEvent(
                                            currentChannel!!,
                                            epgStartTime, epgEndTime, title, streamIcon, desc
                                        )
                                    }

                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)

                                } else {
                                    event = EPGEvent(
                                        currentChannel!!, epgStartTime, epgEndTime,
                                        title, streamIcon, desc
                                    )
                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)
                                }
                                tempEpgStartTime = epgEndTime
                                val cal = System.currentTimeMillis()
                                if (i == (arrayList.size - 1) && epgEndTime < cal) {
                                    val tempEndTime = epgEndTime + 120 * 60 * 1000 // 120 minutes time here
                                    event = EPGEvent(
                                        currentChannel!!, epgEndTime, tempEndTime,
                                        resources.getString(R.string.no_information),
                                        streamIcon,
                                        ""
                                    )
                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)
                                }

                                if (i == 0 && epgStartTime > cal) {
                                    val tempStartTime = cal - 1440 * 60 * 1000 // 1440 minutes time here
                                    event = EPGEvent(
                                        currentChannel!!,
                                        tempStartTime,
                                        epgStartTime,
                                        resources.getString(R.string.no_information),
                                        streamIcon,
                                        ""
                                    )
                                    if (prevEvent != null) {
                                        event!!.previousEvent = prevEvent
                                        prevEvent!!.nextEvent = event
                                    }
                                    prevEvent = event
                                    currentChannel!!.addEvent(event!!)
                                    events.add(event!!)
                                }
                            }
                        } else {
                            // Placeholder row for a channel whose EPG lookup returned nothing;
                            // each placeholder is linked into the event chain like a real event.
                            var tempStartTime = System.currentTimeMillis() - 1440 * 60 * 1000 // 1440 minutes time here
                            var tempEndTime = tempStartTime + 120 * 60 * 1000 // 120 minutes time here
                            for (k in 0..49){
                                event = EPGEvent(
                                    currentChannel!!, tempStartTime, tempEndTime,
                                    resources.getString(R.string.no_information),
                                    streamIcon,
                                    ""
                                )
                                if (prevEvent != null) {
                                    event!!.previousEvent = prevEvent
                                    prevEvent!!.nextEvent = event
                                }
                                prevEvent = event
                                currentChannel!!.addEvent(event!!)
                                events.add(event!!)
                                tempStartTime = tempEndTime
                                tempEndTime = tempStartTime + 120 * 60 * 1000 // 120 minutes time here
                            }
                        }
                    } else {
                        // The same placeholder row, for a channel whose EPG id is empty.
                        var tempStartTime = System.currentTimeMillis() - 1440 * 60 * 1000 // 1440 minutes time here
                        var tempEndTime = tempStartTime + 120 * 60 * 1000 // 120 minutes time here
                        for (k in 0..49){
                            event = EPGEvent(
                                currentChannel!!, tempStartTime, tempEndTime,
                                resources.getString(R.string.no_information),
                                streamIcon,
                                ""
                            )
                            if (prevEvent != null) {
                                event!!.previousEvent = prevEvent
                                prevEvent!!.nextEvent = event
                            }
                            prevEvent = event
                            currentChannel!!.addEvent(event!!)
                            events.add(event!!)
                            tempStartTime = tempEndTime
                            tempEndTime = tempStartTime + 120 * 60 * 1000 // 120 minutes time here
                        }
                    }

                    // Unlike in the conditional builder, the channel goes into map even when every
                    // event is a placeholder.
                    currentChannel!!.let {
                        map[it] = events
                    }

                    offset++
                }

                // Closes the channel ring as in the conditional builder.
                currentChannel?.nextChannel = firstChannel
                firstChannel?.previousChannel = currentChannel
                isMoreEPGDataAvailable = true
            } else {
                isMoreEPGDataAvailable = false
            }
        } catch (e: Exception) {
            isMoreEPGDataAvailable = false
        }
    }


    /**
     * Restarts paging from the first channel and re-enables loading. The channel list, totalCount,
     * and the channel and event links are kept.
     */
    override fun resetOffset() {
        Common.chunkSize = AppConst.CHUNK_SIZE_DEFAULT
        tempMap.clear()
        isMoreEPGDataAvailable = true
        AppConst.isTVGuideLoadedFirstTime = true
        offset = 0
        channelIndex = 0
        map.clear()
    }

    /**
     * Converts the chunk in map into guide channels and schedules for one day. setData runs only
     * when at least one channel has a schedule on that day, and the guide state changes only on
     * the first load.
     */
    internal fun setupResults(date: LocalDate, isFirstTime: Boolean) {
        try {
            val channels: MutableList<ProgramGuideChannel?> = ArrayList()
            val scheduleMap = mutableMapOf<String, List<ProgramGuideSchedule<EPGEvent>>>()
            if (map.isNotEmpty()) {
                run {
                    map.forEach { entry ->
                        val channel = entry.key
                        channels.add(
                            ProgramGuideChannelImpl(
                                channel.streamID!!,
                                SpannedString(channel.name),
                                channel.imageURL,
                                channelIndex
                            )
                        )
                        val schedules: MutableList<ProgramGuideSchedule<EPGEvent>> = ArrayList()
                        // Counts from 1 for each channel's first event. Added to the numeric
                        // stream id it gives the schedule id, so stream "305" yields 306, 307 and
                        // so on. A stream id that does not parse as a number throws to the catch
                        // below, and the rest of the chunk is not converted.
                        var scheduleId = 0L
                        entry.value.forEach { playbackEvent ->
                            scheduleId++
                            val assignedChannelId = channel.streamID?.toLong()?.let { scheduleId.plus(it) } ?: 0L
                            // Event times in epoch milliseconds are placed in the device's time
                            // zone before the calendar date is taken.
                            val programStartTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(playbackEvent.start), ZoneId.systemDefault())
                            val programEndTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(playbackEvent.end), ZoneId.systemDefault())
                            val scheduleLocalDate = programStartTime.toLocalDate()
                            // Only events whose start falls on the requested date are kept; a show
                            // running from 23:30 to 00:30 appears only on the day it starts.
                            if (scheduleLocalDate == date) {
                                schedules.add(
                                    ProgramGuideSchedule.createScheduleWithProgram(
                                        assignedChannelId,
                                        programStartTime.toInstant(),
                                        programEndTime.toInstant(),
                                        true,
                                        playbackEvent.title,
                                        playbackEvent,
                                        channelIndex,
                                        scheduleLocalDate.toString()
                                    )
                                )
                            }
                        }
                        // Channels with no events that day are still added to channels but get no
                        // schedule entry.
                        if (schedules.isNotEmpty()) {
                            scheduleMap[entry.key.streamID!!] = schedules
                        }
                        // Advances for every channel, including those without schedules, so the
                        // next chunk continues the numbering.
                        channelIndex += 1
                    }

                }
                if (scheduleMap.isNotEmpty()) {
                    setData(channels, scheduleMap, date)
                }
            }

            // Later chunks pass false, so an empty later chunk leaves the guide as it is.
            if (isFirstTime) {
                if (channels.isNotEmpty() && scheduleMap.isNotEmpty()) {
                    setState(State.Content)
                } else {
                    setState(State.Error(getString(R.string.no_tv_guide_available)))
                    // Hides the jump-to-live control when there is nothing to show.
                    binding?.programguideJumpToLive?.visibility = View.GONE
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Plays the channel behind a clicked schedule, or opens the purchase screen when
     * Common.getBillingP does not return true. A lookup that yields no stream id does nothing.
     * Otherwise the focused row becomes the selected row and the adapter is redrawn to show it.
     */
    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<EPGEvent>) {
        try {
            val currentSchedule = getCurrentlySelectedLiveChannelInfo(programGuideSchedule)
            if (!(currentSchedule.streamId).isNullOrEmpty()) {
                ProgramGuideRowAdapter.selectedChannelIndex = currentlyFocusedChannelIndex
                programGuideGrid?.adapter?.let {
                    if (it is ProgramGuideRowAdapter) {
                        it.notifyDataSetChanged()
                    }
                }
                if (Common.getBillingP(billingSharedPrefs!!) == true) {
                    handleLiveChannelClick(currentSchedule)
                } else {
                    context?.startActivity(Intent(context, APPInPurchaseActivity::class.java))
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the options popup for the pressed channel when it resolves to a stream.
     */
    override fun onScheduleLongHoldPressed(programGuideSchedule: ProgramGuideSchedule<EPGEvent>) {
        try {
            val currentSchedule = getCurrentlySelectedLiveChannelInfo(programGuideSchedule)
            if (!(currentSchedule.streamId).isNullOrEmpty()) {
                showAddToFavPopup(currentSchedule)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Finds the database record for a schedule's channel. With a program attached it uses that
     * program's channel stream id; otherwise it takes the current program of the focused channel
     * from programGuideManager. When nothing is found it returns a new LiveStreamsDBModel, and
     * callers test its streamId with isNullOrEmpty before acting.
     */
    private fun getCurrentlySelectedLiveChannelInfo(schedule: ProgramGuideSchedule<EPGEvent>): LiveStreamsDBModel {
        var currentSchedule = LiveStreamsDBModel()
        try {
            val liveStream = if (schedule.program != null) {
                liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(schedule.program?.channel?.streamID, "live")
            } else {
                if (programGuideManager?.getChannel(currentlyFocusedChannelIndex) == null) {
                    return currentSchedule
                }
                liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                    programGuideManager.getCurrentProgram(programGuideManager.getChannel(currentlyFocusedChannelIndex)?.id)?.program?.channel?.streamID,
                    "live"
                )
            }
            // A null lookup result throws on the assertion; the exception is swallowed and the new
            // model is returned.
            currentSchedule = liveStream!!
        } catch (ignored: Exception) {
        }
        return currentSchedule
    }

    /**
     * Builds and shows the full-screen options popup for one stream, with its name and icon, the
     * favourite toggle, play, and the full EPG. Several of its views are kept in fields so that
     * the focus listener can recolour them.
     */
    private fun showAddToFavPopup(liveStream: LiveStreamsDBModel) {
        val popupTVGuideOptionsView = LayoutInflater.from(context).inflate(R.layout.popup_tv_guide_options, null)
        val clAddToFav = popupTVGuideOptionsView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val clWatchNow = popupTVGuideOptionsView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val clViewEpg = popupTVGuideOptionsView.findViewById<ConstraintLayout>(R.id.cl_view_epg)
        val clRemoveContinueWatching = popupTVGuideOptionsView.findViewById<ConstraintLayout>(R.id.cl_remove_continue_watching)
        val vShadowTop = popupTVGuideOptionsView.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = popupTVGuideOptionsView.findViewById(R.id.tv_add_to_fav)
        tv_view_epg = popupTVGuideOptionsView.findViewById(R.id.tv_view_epg)
        tv_watch_now = popupTVGuideOptionsView.findViewById(R.id.tv_watch_now)
        iv_add_to_fav = popupTVGuideOptionsView.findViewById(R.id.iv_add_to_fav)
        iv_view_epg = popupTVGuideOptionsView.findViewById(R.id.iv_view_epg)
        iv_watch_now = popupTVGuideOptionsView.findViewById(R.id.iv_watch_now)
        val ivPoster: ImageView = popupTVGuideOptionsView.findViewById(R.id.iv_poster)
        val tvChannelName: TextView = popupTVGuideOptionsView.findViewById(R.id.tv_channel_name)
        val tvChannelNameSecondary: TextView = popupTVGuideOptionsView.findViewById(R.id.tv_channel_name_secondary)
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = popupTVGuideOptionsView
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.isTouchable = false
        // Focusable so that the popup receives key events; it does not take touch events.
        popupWindow?.isFocusable = true

        val onFocusChangeAccountListener = OnFocusChangeAccountListenerPopup()
        clAddToFav.onFocusChangeListener = onFocusChangeAccountListener
        clWatchNow.onFocusChangeListener = onFocusChangeAccountListener
        clViewEpg.onFocusChangeListener = onFocusChangeAccountListener
        clRemoveContinueWatching.onFocusChangeListener = onFocusChangeAccountListener
        // When the stream is the one already playing, the play option is labelled for going full
        // screen instead.
        if (liveStream.streamId == getCurrentlyPlayingChannelStreamID()) {
            tv_watch_now?.text = "Full Screen"
        } else {
            tv_watch_now?.text = getString(R.string.nav_play)
        }
        tvChannelName.text = liveStream.name


        // The icon is asserted non-null, so a stream without one throws before the popup appears.
        val streamIcon = liveStream.streamIcon!!
        vShadowTop.visibility = View.GONE
        // One drawable serves as placeholder, error and fallback image; the listener shows the
        // secondary channel name only when the icon fails to load.
        ivPoster.let { poster ->
            try {
                val imageLoader = Coil.imageLoader(poster.context)

                val request = ImageRequest.Builder(poster.context)
                    .data(streamIcon)
                    .target(poster)
                request.placeholder(R.drawable.bg_poster_loading_failed)
                request.error(R.drawable.bg_poster_loading_failed)
                request.fallback(R.drawable.bg_poster_loading_failed)
                request.scale(Scale.FILL)
                request.crossfade(750)
                request.allowHardware(false)
                request.allowConversionToBitmap(true)
                // The secondary channel name stands in for the poster when it cannot be loaded
                request.listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        tvChannelNameSecondary.visibility = View.GONE
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        tvChannelNameSecondary.visibility = View.VISIBLE
                    }
                })
                imageLoader.enqueue(request.build())
            } catch (ignored: Exception) {
            }
        }

        // Scans the current favourites list for this stream id to choose the label and action of
        // the favourite option. return@forEach only moves on to the next item, so the scan
        // continues, but the result is the same.
        var addToFav = ""
        AppConst.liveFavouritesList.forEach {
            if (it.streamId == "${liveStream.streamId}") {
                addToFav = "available"
                return@forEach
            }
        }
        if (addToFav == "available") {
            tv_add_to_fav?.text = context?.getString(R.string.remove_fav)
            addOrRemoveFavorite = "remove"
        } else {
            tv_add_to_fav?.text = context?.getString(R.string.add_fav)
            addOrRemoveFavorite = "add"
        }
        // Writes to Firebase; while the favourites listener is attached, the change to the node
        // refreshes AppConst.liveFavouritesList.
        clAddToFav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                deleteFavoriteFromFirebaseRealtimeDatabase("${liveStream.streamId}")
            } else {
                addFavoriteIntoFirebaseRealtimeDatabase("${liveStream.streamId}")
            }
            popupWindow?.dismiss()
        }
        // Plays through the same path as a click, using currentlySelectedSchedule, which
        // onScheduleSelected keeps current. A null schedule throws and the popup stays open.
        clWatchNow.setOnClickListener {
            try {
                onScheduleClicked(currentlySelectedSchedule!!)
                popupWindow?.dismiss()
            } catch (ignored: Exception) {
            }
        }
        // Opens the EPG table on top of this popup, which stays open.
        clViewEpg.setOnClickListener {
            showFullEPGDialog(liveStream.name, liveStream.epgChannelId)
        }
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popupTVGuideOptionsView, Gravity.CENTER, 0, 0)
    }

    /**
     * Removes the stream id from the favourites node. Once Firebase finishes, a favourites guide
     * drops the focused row from programGuideManager and the adapter, while other categories only
     * switch the heart icon back. The callback ignores its error argument, so the toast shows
     * either way.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
        } catch (ignored: Exception) {
        }
        try {
            (context as TVGuideActivity).ref?.child(rootNode)
                ?.child("Fav")
                ?.child("LiveTv")
                ?.child(streamId)!!
                .removeValue { _, _ ->
                    try {
                        if (getActiveLiveStreamCategoryId == "-1") {
                            if (programGuideGrid?.adapter is ProgramGuideRowAdapter) {
                                // The entry map is cleared using the channel's id before the
                                // channel itself is removed from the list.
                                programGuideManager.channelEntriesMap.remove(programGuideManager.channels[currentlyFocusedChannelIndex].id)
                                programGuideManager.channels.removeAt(currentlyFocusedChannelIndex)
                                (programGuideGrid?.adapter as? ProgramGuideRowAdapter)?.removeProgramAt(currentlyFocusedChannelIndex)
                            }
                        } else {
                            updateFavoriteIcon(false)
                        }
                        Common.showToast(context!!, "Removed from Favorites")
                    } catch (ignored: Exception) {
                    }
                }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stores the stream id under the favourites node with the current time in seconds. The
     * favourites listener uses these Long values to order keys before sorting.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
        } catch (ignored: Exception) {
        }

        try {
            (context as TVGuideActivity).ref?.child(rootNode)
                ?.child("Fav")
                ?.child("LiveTv")
                ?.child(streamId)!!
                .setValue(System.currentTimeMillis() / 1000, DatabaseReference.CompletionListener { _, _ ->
                    Common.showToast(context!!, "Added to Favorites")
                    updateFavoriteIcon(true)
                })
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows a filled heart for a favourite; otherwise an outline chosen by Common.getNightMode to
     * suit the theme.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            favIcon?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, R.drawable.add_to_fav_heart, null))
        } else {
            if (Common.getNightMode(context!!)) {
                favIcon?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_heart_livetv_favorite, null))
            } else {
                favIcon?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_heart_livetv_favorite_black, null))
            }
        }
    }

    /**
     * Shows a second full-screen popup with the complete EPG listing of one channel as a table.
     * The popup appears at once with its progress bar while the database read runs on IO. The
     * table is then built on the main thread: a header row, then one row per programme.
     */
    private fun showFullEPGDialog(streamName: String?, currentEpgChannelID: String?) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_full_view_epg_tv, null)
        popupWindowEPG = PopupWindow(context)
        popupWindowEPG?.contentView = dialogView
        popupWindowEPG?.animationStyle = R.style.Animation
        popupWindowEPG?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG?.isTouchable = false
        popupWindowEPG?.isFocusable = true
        empty_epg = dialogView.findViewById(R.id.empty_epg)
        progressBar = dialogView.findViewById(R.id.progress_bar)
        tableLayout = dialogView.findViewById(R.id.table_layout)
        val channelName = dialogView.findViewById<TextView>(R.id.channel_name)
        tvDownloadingSmartersEPG = dialogView.findViewById(R.id.tv_downloading_smarters_epg)
        tvDownloadingSmartersEPG?.visibility = View.GONE
        channelName.text = streamName
        progressBar?.visibility = View.VISIBLE
        empty_epg?.visibility = View.GONE

        lifecycleScope.launch(Dispatchers.Main) {
            var isResponseAvailable = "false"
            var epgListings: ArrayList<XMLTVProgrammePojo>? = null
            progressBar?.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                epgListings = liveStreamDBHandler?.getEPG(currentEpgChannelID)
                isResponseAvailable = "true"
            }
            if (isResponseAvailable == "true") {
                if (!epgListings.isNullOrEmpty()) {
                    val channelRecipeListAll: ArrayList<XMLTVProgrammePojo>?
                    var start: String? = ""
                    var stop: String? = ""
                    // Formats times as a date plus a 12-hour clock with an AM/PM marker, using
                    // Locale.US.
                    val grabber = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
                    if (!epgListings.isNullOrEmpty()) {
                        channelRecipeListAll = epgListings
                        var startLong: Long
                        var stopLong: Long
                        val textColor = View.TEXT_ALIGNMENT_GRAVITY.let {
                            Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                        }
                        var tv: TextView?
                        val tr = TableRow(context)
                        tr.isFocusable = false
                        tr.isFocusableInTouchMode = false

                        // Horizontal padding in pixels for every cell.
                        var space = 25
                        run {
                            tv = TextView(context)
                            tv!!.text = context?.getString(R.string.start_time)?.uppercase(Locale.ROOT)
                            tv!!.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            tv!!.textSize = 17f
                            tv!!.setTypeface(null, Typeface.BOLD)
                            tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            tv!!.setPadding(space, 20, space, 20)
                            tv!!.setTextColor(textColor)
                            tr.addView(tv)
                        }

                        run {
                            tv = TextView(context)
                            tv!!.text = context?.getString(R.string.end_time)?.uppercase(Locale.ROOT)
                            tv!!.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            tv!!.textSize = 17f
                            tv!!.setTypeface(null, Typeface.BOLD)
                            tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            tv!!.setPadding(space, 20, space, 20)
                            tv!!.setTextColor(textColor)
                            tr.addView(tv)
                        }

                        run {
                            tv = TextView(context)
                            tv!!.text = context?.getString(R.string.title)?.uppercase(Locale.ROOT)
                            tv!!.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            tv!!.textSize = 17f
                            tv!!.setTypeface(null, Typeface.BOLD)
                            tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            tv!!.setPadding(space, 20, space, 20)
                            tv!!.setTextColor(textColor)
                            tr.addView(tv)
                        }

                        run {
                            tv = TextView(context)
                            tv!!.text = context?.getString(R.string.description)?.uppercase(Locale.ROOT)
                            tv!!.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            tv!!.textSize = 17f
                            tv!!.setTypeface(null, Typeface.BOLD)
                            tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            tv!!.setPadding(space, 20, space, 20)
                            tv!!.setTextColor(textColor)
                            tr.addView(tv)
                        }

                        // The header row is added first, so the first programme row is child 1.
                        tableLayout?.addView(tr)
                        for (j in channelRecipeListAll!!.indices) {
                            start = channelRecipeListAll[j]?.start
                            stop = channelRecipeListAll[j]?.stop
                            // Reset for each row, so a failed conversion leaves 0 and blank time
                            // strings rather than the previous row's values.
                            startLong = 0
                            stopLong = 0
                            try {
                                startLong = Common.epgTimeConverter(start!!, context!!)
                                stopLong = Common.epgTimeConverter(stop!!, context!!)

                                try {
                                    start = grabber.format(startLong)
                                    try {
                                        stop = grabber.format(stopLong)
                                    } catch (ignored: Exception) {
                                        stop = ""
                                    }
                                } catch (ignored: Exception) {
                                    start = ""
                                    stop = ""
                                }
                            } catch (ignored: Exception) {
                                start = ""
                                stop = ""
                            }

                            val title = channelRecipeListAll[j]?.title
                            // Newlines in a description become ". " so that line breaks in the
                            // source text do not split the cell.
                            val description = channelRecipeListAll[j]?.desc?.replace("\n", ". ")
                            val tableRow = TableRow(context)
                            // Rows take focus so that a remote can move through them.
                            tableRow.isFocusable = true
                            tableRow.isFocusableInTouchMode = true
                            tableRow.gravity = Gravity.CENTER
                            // Rows for which Common.isEventVisible returns true get the
                            // ongoing-programme background.
                            tableRow.setBackgroundResource(
                                if (Common.isEventVisible(startLong, stopLong, context!!)) R.drawable.selector_new_table_row_currently_ongoing_program else R.drawable.selector_new_table_row
                            )
                            run {
                                // add start time view
                                val linearLayout = LinearLayout(context)
                                linearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                linearLayout.orientation = LinearLayout.HORIZONTAL
                                linearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
                                tv = TextView(context)
                                tv!!.text = start
                                tv!!.textSize = 16f
                                tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                tv!!.setPadding(space, 20, space, 20)
                                tv!!.setTextColor(textColor)
                                linearLayout.addView(tv)
                                tableRow.addView(linearLayout)
                            }

                            run {
                                // add end time view
                                val linearLayout = LinearLayout(context)
                                linearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                linearLayout.orientation = LinearLayout.HORIZONTAL
                                linearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
                                tv = TextView(context)
                                tv!!.text = stop
                                tv!!.textSize = 16f
                                tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                tv!!.setPadding(space, 20, space, 20)
                                tv!!.setTextColor(textColor)
                                linearLayout.addView(tv)
                                tableRow.addView(linearLayout)
                            }

                            run {
                                // add title view
                                val linearLayout = LinearLayout(context)
                                linearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                linearLayout.orientation = LinearLayout.HORIZONTAL
                                linearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
                                tv = TextView(context)
                                tv!!.text = title
                                tv!!.textSize = 16f
                                tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                tv!!.setPadding(space, 20, space, 20)
                                tv!!.setTextColor(textColor)
                                linearLayout.addView(tv)
                                tableRow.addView(linearLayout)
                            }

                            run {
                                // add description view
                                val linearLayout = LinearLayout(context)
                                linearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                linearLayout.orientation = LinearLayout.HORIZONTAL
                                linearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
                                tv = TextView(context)
                                tv!!.text = description
                                tv!!.textSize = 16f
                                tv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                tv!!.setPadding(space, 20, space, 20)
                                tv!!.setTextColor(textColor)
                                linearLayout.addView(tv)
                                tableRow.addView(linearLayout)
                            }
                            tableLayout?.addView(tableRow)
                        }
                        tableLayout?.visibility = View.VISIBLE
                        empty_epg?.visibility = View.GONE

                        try {
                            tableLayout?.let {
                                if (it.childCount != 0) {
                                    // Focuses the first programme row, skipping the header at
                                    // index 0.
                                    it.getChildAt(1)?.requestFocus()
                                }
                            }
                        } catch (ignored: Exception) {

                        }
                    } else {
                        tableLayout?.visibility = View.GONE
                        empty_epg?.visibility = View.VISIBLE
                    }
                    progressBar?.visibility = View.GONE
                } else {
                    // With no listings at all, the table and progress bar are hidden and the empty
                    // message is shown.
                    epgNotAvailable()
                }
            } else {
                epgNotAvailable()
            }
        }
        popupWindowEPG?.setBackgroundDrawable(null)
        popupWindowEPG?.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
    }

    /**
     * Switches the EPG dialog to its empty state.
     */
    private fun epgNotAvailable() {
        try {
            tvDownloadingSmartersEPG?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            tableLayout?.visibility = View.GONE
            empty_epg?.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    /**
     * Called by the base class when focus lands on a schedule. It fills the detail panel from the
     * program, or from the focused channel when there is no program. It then sets the favourite
     * icon, loads the detail image unless a channel is playing, and requests the next chunk when
     * focus reaches the middle of the loaded rows.
     */
    override fun onScheduleSelected(
        schedule: ProgramGuideSchedule<EPGEvent>?,
        currentlyFocusedChannelIndex: Int
    ) {
        var programId = ""
        var imageUrl = ""
        try {
            var title: TextView? = null
            var metadata: TextView? = null
            var duration: TextView? = null
            var description: TextView? = null
            try {
                SmartersLog.e("loggg", "onScheduleSelected position: $currentlyFocusedChannelIndex")
                // Kept for the popup's play option.
                currentlySelectedSchedule = schedule
                val root = view
                title = root?.findViewById(R.id.programguide_detail_title)
                metadata = root?.findViewById(R.id.programguide_detail_metadata)
                duration = root?.findViewById(R.id.programguide_detail_duration)
                description = root?.findViewById(R.id.programguide_detail_description)
                // favIcon points at the detail panel's heart, so the favourite callbacks can
                // update it.
                favIcon = root?.findViewById(R.id.iv_add_to_fav)
            } catch (ignored: Exception) {
                // Without the views there is nothing to fill.
                return
            }
            var needToClearDetails = false
            try {
                val program = schedule?.program
                if (program != null) {
                    programId = program.channel?.streamID ?: ""
                    try {
                        title?.text = program.channel?.name
                        val displayTitle = schedule?.displayTitle
                        // Falls back to a fixed text when the schedule has no display title.
                        metadata?.text = if (displayTitle != null) displayTitle else "No Broadcast"
                        // Shows both ends as hh:mm with AM/PM in the device's time zone.
                        duration?.text = getString(R.string.epg_program_starts_at_to, ZonedDateTime
                            .ofInstant(Instant.ofEpochMilli(program.start), ZoneId.systemDefault())
                            .format(DateTimeFormatter.ofPattern("hh:mm a")),
                            ZonedDateTime
                                .ofInstant(Instant.ofEpochMilli(program.end), ZoneId.systemDefault())
                                .format(DateTimeFormatter.ofPattern("hh:mm a"))
                        )
                        description?.text = program.desc
                        imageUrl = program.programUrl ?: ""
                    } catch (ignored: Exception) {
                        needToClearDetails = true
                    }
                } else {
                    // Without a program, the panel shows the focused channel's name and image.
                    if (programGuideManager?.getChannel(currentlyFocusedChannelIndex) != null) {
                        title?.text = programGuideManager.getChannel(currentlyFocusedChannelIndex)?.name
                        programId = programGuideManager.getChannel(currentlyFocusedChannelIndex)?.id ?: ""
                        imageUrl = programGuideManager.getChannel(currentlyFocusedChannelIndex)?.imageUrl ?: ""
                    }
                    metadata?.text = "No broadcast"
                    duration?.text = ""
                    description?.text = ""
                }
            } catch (ignored: Exception) {
                needToClearDetails = true
            }
            // After a failure, every text and the image URL are blanked rather than left showing
            // the previous selection.
            if (needToClearDetails) {
                try {
                    title?.text = ""
                } catch (ignored: Exception) {
                    return
                }
                try {
                    duration?.text = ""
                    metadata?.text = ""
                    description?.text = ""
                } catch (ignored: Exception) {
                    return
                }
                imageUrl = ""
            }

            try {
                var addToFav = ""
                // The same favourites scan as in the popup, keyed by the stream id found above.
                AppConst.liveFavouritesList.forEach {
                    if (it?.streamId == programId) {
                        addToFav = "available"
                        return@forEach
                    }
                }
                if (addToFav == "available") {
                    favIcon?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, R.drawable.add_to_fav_heart, null))
                } else {
                    if (Common.getNightMode(context!!)) {
                        favIcon?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_heart_livetv_favorite, null))
                    } else {
                        favIcon?.setImageDrawable(ResourcesCompat.getDrawable(context?.resources!!, R.drawable.icon_heart_livetv_favorite_black, null))
                    }
                }
            } catch (ignored: Exception) {
            }

            try {
                // The detail image loads only while no channel is playing; during playback it is
                // hidden.
                if (requireContext() is TVGuideActivity){
                    if (!(requireContext() as TVGuideActivity).isChannelPlaying()) {
                        binding?.programguideDetailImage?.apply {
                            if (!imageUrl.isEmpty()) {
                                val imageLoader = Coil.imageLoader(context)
                                val request =
                                    ImageRequest.Builder(context)
                                        .data(imageUrl)
                                        .target(this)
                                        .crossfade(100)
                                        .allowHardware(false)
                                        .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    } else {
                        binding?.programguideDetailImage?.apply {
                            visibility = View.GONE
                        }
                    }
                }
            } catch (ignored: Exception) {
            }

            try {
                // Acts only when focus moves to another row, so moving between programmes of one
                // channel never triggers a load. The next chunk is requested when the new row
                // index equals half the loaded row count: with 40 rows loaded, reaching row 20
                // loads more. With fewer than 2 rows loaded, the half is 0 and no request is made.
                if (currentlyFocusedChannelIndex != this.currentlyFocusedChannelIndex) {
                    this.currentlyFocusedChannelIndex = currentlyFocusedChannelIndex

                    if (totalLoadedItemsInRecyclerview / 2 == currentlyFocusedChannelIndex && totalLoadedItemsInRecyclerview / 2 != 0) {
                        finalSelectedLocalDate?.let {
                            if (isMoreEPGDataAvailable) {
                                loadAndSetupEPGInAdapter(it, false)
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Attaches the favourites listener. Firebase then delivers the current node, which rebuilds
     * the favourites list; onPause removes the listener again.
     */
    override fun onResume() {
        try {
            (context as TVGuideActivity).ref?.child(rootNode)?.child("Fav")?.child("LiveTv")
                ?.addValueEventListener(liveFavoriteValueEventListener!!)
        } catch (ignored: Exception) {
        }
        super.onResume()
    }

    /**
     * Scrolls the grid back to its first row.
     */
    fun resetFocusToTop() {
        programGuideGrid.scrollToPosition(0)
    }

    /**
     * True once focus is past index 15: at 16 it returns true, at 15 false.
     */
    fun shouldResetFocusToTop(): Boolean {
        return currentlyFocusedChannelIndex > resetFocusToTopRangeStart
    }

    /**
     * Focus handler shared by the four popup options. Gaining focus scales an option to 1.15 and,
     * for the favourite and EPG options, tints the icon and text white. Losing focus returns the
     * scale to 1.0 and the colours to the theme's text colour. The play and remove options only
     * scale.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val scale: Float
            if (hasFocus) {
                if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(context?.resources!!, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                } else if (view.id == R.id.cl_view_epg) {
                    iv_view_epg?.setColorFilter(
                        ResourcesCompat.getColor(context?.resources!!, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_view_epg?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                }
                scale = 1.15f
            } else {
                // The theme colour replaces the white tint when focus leaves.
                val textColor = Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(textColor)
                    tv_add_to_fav?.setTextColor(textColor)
                } else if (view.id == R.id.cl_view_epg) {
                    iv_view_epg?.setColorFilter(textColor)
                    tv_view_epg?.setTextColor(textColor)
                }
                scale = 1.0f
            }

            performScaleXAnimation(scale, view)
            performScaleYAnimation(scale, view)
        }

        /**
         * Each axis runs its own 300 ms animation from the current scale, so a quick focus change
         * starts from wherever the view is at that moment.
         */
        private fun performScaleYAnimation(scale: Float, v: View) {
            val anim = ObjectAnimator.ofFloat(v, "scaleY", scale)
            anim.duration = 300
            anim.start()
        }

        private fun performScaleXAnimation(scale: Float, v: View) {
            val anim = ObjectAnimator.ofFloat(v, "scaleX", scale)
            anim.duration = 300
            anim.start()
        }
    }
}
