/*
 * Owns a ProgramGuideManager holding the loaded channels, their schedules and the current start
 * time, and keeps the row grid, timeline and now line aligned to it. Loading a day clears the
 * manager, shows the loader and asks the subclass to refresh. The subclass then delivers chunks
 * through setData, and the first chunk picks a focus time, sets the start time and focuses a row.
 * Filters, jump to live and focus moves all go through setFrom, which snaps to a half hour and
 * scrolls every visible row and the timeline together.
 */
package com.galvalio.smarterspro19.tvGuideFiles

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.databinding.ProgramguideFragmentBinding
import com.galvalio.smarterspro19.entity.ProgramGuideChannel
import com.galvalio.smarterspro19.entity.ProgramGuideSchedule
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.row.ProgramGuideRowAdapter
import com.galvalio.smarterspro19.row.ProgramGuideRowGridView
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideManager.Companion.HALF_HOUR_IN_MILLIS
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideManager.Companion.HOUR_IN_MILLIS
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * The TV guide: channel rows of programmes laid out by time under a timeline, with a now line, a
 * detail pane, day and time-of-day filters, jump to live, and a player area that can go full
 * screen. Subclasses load the data of a day (requestingProgramGuideFor) and hand it to setData.
 */
abstract class ProgramGuideFragment<T> : Fragment(), ProgramGuideRowGridView.Listener {
    companion object {
        /** Off while a new day loads; focus moves in the grid are then not reported. */
        var shouldListenToFocusChangeEvent = true
        /**
         * Start hours of the time-of-day choices by index; the string array
         * programguide_time_of_day must list its labels in the same order.
         */
        private val TIME_OF_DAY_HOURS = intArrayOf(6, 12, 18)
        private const val NOW_LINE_REFRESH_MILLIS = 60_000L
    }

    /**
     * Each state selects a child of the content animator: 0 is the loader, 1 the grid and 2 the
     * error text.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
        data class Error(val errorMessage: String?) : State()
    }

    /**
     * The day dialog lists PAST + FUTURE + 1 days, so with 7 and 7 there are 15 and today is index
     * 7.
     */
    var SELECTABLE_DAYS_IN_PAST = 7
    var SELECTABLE_DAYS_IN_FUTURE = 7
    var getActiveLiveStreamCategoryName = ""
    var currentDate: LocalDate = LocalDate.now()
    /**
     * Null between onDestroyView and the next onCreateView; code reached from callbacks returns
     * early when it is null.
     */
    var binding: ProgramguideFragmentBinding? = null
    lateinit var programGuideGrid: ProgramGuideGridView
    /**
     * One manager for the fragment's whole life; the rows and the timeline read channels,
     * schedules and fromUtcMillis from it.
     */
    val programGuideManager = ProgramGuideManager<T>()
    var currentlySelectedSchedule: ProgramGuideSchedule<T>? = null
    var currentlySelectedEPGDaysFilterIndex = 0
    var currentlySelectedEPGTimeOfDayFilterIndex = 0

    private var isFullScreen = false
    private var currentlyPlayingStreamId: String? = null
    /**
     * Adapter position of the row that last reported focus; focusRowAt uses it to restore focus
     * after a jump.
     */
    private var focusedRowIndex = 0
    private val zone: ZoneId = ZoneId.systemDefault()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reposts itself, so a single chain runs from onStart until removeCallbacks in
     * onStop ends it.
     */
    private val nowLineUpdater = object : Runnable {
        override fun run() {
            updateNowLine()
            handler.postDelayed(this, NOW_LINE_REFRESH_MILLIS)
        }
    }

    abstract fun getTotalLoadedItems(totalLoadedItemsInRecyclerview: Int)
    abstract fun isTopMenuVisible(): Boolean
    abstract fun requestRefresh()
    abstract fun requestingProgramGuideFor(localDate: LocalDate)
    abstract fun resetOffset()
    abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>)
    abstract fun onScheduleLongHoldPressed(programGuideSchedule: ProgramGuideSchedule<T>)
    abstract fun onScheduleSelected(schedule: ProgramGuideSchedule<T>?, currentlyFocusedChannelIndex: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProgramguideFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        programGuideGrid = binding.programguideGrid
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The pixel scale must be set before the adapter binds any row, because cell widths and
        // offsets come from it.
        programGuideManager.widthPerHourPx = resources.getDimensionPixelSize(R.dimen.programguide_table_width_per_hour)
        programGuideGrid.adapter = ProgramGuideRowAdapter(programGuideManager, this)
        binding.tvCategoryName.text = getActiveLiveStreamCategoryName
        binding.programguideMenuVisibleMargin.visibility = if (isTopMenuVisible()) View.VISIBLE else View.GONE
        binding.programguideDayFilter.root.setOnClickListener { showDaysFilter() }
        binding.programguideTimeOfDayFilter.root.setOnClickListener { showTimeOfDayFilter() }
        binding.programguideJumpToLive.setOnClickListener { jumpToLive() }
        // The day filter starts on today, which sits SELECTABLE_DAYS_IN_PAST entries into the
        // dialog's list.
        currentlySelectedEPGDaysFilterIndex = SELECTABLE_DAYS_IN_PAST
        loadDate(LocalDate.now())
    }

    override fun onStart() {
        super.onStart()
        handler.post(nowLineUpdater)
    }

    override fun onStop() {
        handler.removeCallbacks(nowLineUpdater)
        super.onStop()
    }

    override fun onDestroyView() {
        // Stops the player and resets its state, so a recreated view starts with no stream and not
        // in full screen.
        binding?.layoutSmartersPlayerLiveIjk?.videoView?.stopPlayback()
        currentlyPlayingStreamId = null
        isFullScreen = false
        binding = null
        super.onDestroyView()
    }

    fun setState(state: State) {
        val binding = binding ?: return
        when (state) {
            State.Loading -> binding.programguideContentAnimator.displayedChild = 0
            State.Content -> {
                binding.programguideJumpToLive.visibility = View.VISIBLE
                binding.programguideContentAnimator.displayedChild = 1
            }
            is State.Error -> {
                binding.programguideErrorMessage.text = state.errorMessage
                binding.programguideContentAnimator.displayedChild = 2
            }
        }
    }

    /** Adds the channels of one loaded chunk with their schedules for the day. */
    fun setData(
        newChannels: List<ProgramGuideChannel?>,
        newChannelEntries: Map<String, List<ProgramGuideSchedule<T>>>,
        selectedDate: LocalDate
    ) {
        // The inserted range assumes the manager appends the chunk after the rows already shown;
        // for example, 20 rows plus 10 new ones inserts positions 20 to 29.
        val oldCount = programGuideManager.channels.size
        programGuideManager.setData(newChannels, newChannelEntries, selectedDate, zone)
        val newCount = programGuideManager.channels.size
        programGuideGrid.adapter?.notifyItemRangeInserted(oldCount, newCount - oldCount)
        getTotalLoadedItems(newCount)
        // Only a day's first chunk sets the start time, timeline and focus; later chunks only add
        // rows and leave the user's position alone.
        if (oldCount == 0) {
            // Today focuses the current moment; another day focuses its chosen start hour, so
            // index 1 gives dayStart plus 12 hours.
            val focusTime = if (selectedDate == LocalDate.now()) System.currentTimeMillis()
            else programGuideManager.dayStartMillis + TIME_OF_DAY_HOURS[currentlySelectedEPGTimeOfDayFilterIndex] * HOUR_IN_MILLIS
            setFrom(focusTime)
            binding?.programguideTimeRow?.setManager(programGuideManager)
            focusedRowIndex = 0
            programGuideGrid.scrollToPosition(0)
            // Posted so the rows are laid out and have a width before the now line is placed and
            // focus is sought in row 0.
            programGuideGrid.post {
                updateNowLine()
                focusRowAt(focusTime)
            }
        }
        shouldListenToFocusChangeEvent = true
    }

    private fun loadDate(date: LocalDate) {
        currentDate = date
        // The manager is emptied and the grid notified at once, so no rows of the previous day
        // remain while the loader shows.
        programGuideManager.clear()
        programGuideGrid.adapter?.notifyDataSetChanged()
        val now = LocalDate.now()
        // For today, the time-of-day choice follows the clock: the last start hour not after now.
        // At 14:00 this gives index 1; before 06:00 indexOfLast returns -1, which is raised to 0.
        if (date == now) currentlySelectedEPGTimeOfDayFilterIndex = TIME_OF_DAY_HOURS.indexOfLast {
            it <= LocalTime.now().hour
        }.coerceAtLeast(0)
        binding?.programguideDayFilter?.programguideFilterTitleDay?.text = dayLabel(date, now)
        binding?.programguideTimeOfDayFilter?.programguideFilterTitle?.text =
            resources.getStringArray(R.array.programguide_time_of_day)[currentlySelectedEPGTimeOfDayFilterIndex]
        binding?.programguideCurrentDate?.root?.text = date.format(DateTimeFormatter.ofPattern("EEE d MMM"))
        setState(State.Loading)
        resetOffset()
        // currentDate is set before requestRefresh because the refresh takes no date.
        requestRefresh()
    }

    private fun dayLabel(date: LocalDate, today: LocalDate): String = when (date) {
        today -> getString(R.string.programguide_day_today)
        today.minusDays(1) -> getString(R.string.programguide_day_yesterday)
        today.plusDays(1) -> getString(R.string.programguide_day_tomorrow)
        else -> date.format(DateTimeFormatter.ofPattern("EEE d MMM"))
    }

    private fun showDaysFilter() {
        val today = LocalDate.now()
        // Maps offsets -PAST..+FUTURE to dates, so the dialog index equals the day's offset plus
        // SELECTABLE_DAYS_IN_PAST.
        val days = (0..SELECTABLE_DAYS_IN_PAST + SELECTABLE_DAYS_IN_FUTURE).map {
            today.plusDays((it - SELECTABLE_DAYS_IN_PAST).toLong())
        }
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(days.map { dayLabel(it, today) }.toTypedArray(), currentlySelectedEPGDaysFilterIndex) { dialog, which ->
                dialog.dismiss()
                // Choosing the day already shown only closes the dialog, without reloading.
                if (which != currentlySelectedEPGDaysFilterIndex) {
                    currentlySelectedEPGDaysFilterIndex = which
                    loadDate(days[which])
                }
            }
            .show()
    }

    private fun showTimeOfDayFilter() {
        val labels = resources.getStringArray(R.array.programguide_time_of_day)
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels, currentlySelectedEPGTimeOfDayFilterIndex) { dialog, which ->
                dialog.dismiss()
                currentlySelectedEPGTimeOfDayFilterIndex = which
                binding?.programguideTimeOfDayFilter?.programguideFilterTitle?.text = labels[which]
                // With no channels there is nothing to scroll; for a day other than today, the
                // stored index is still used when setData gets the first chunk.
                if (programGuideManager.channels.isNotEmpty()) {
                    setFrom(programGuideManager.dayStartMillis + TIME_OF_DAY_HOURS[which] * HOUR_IN_MILLIS)
                    focusRowAt(programGuideManager.fromUtcMillis)
                }
            }
            .show()
    }

    private fun jumpToLive() {
        // From another day, jumping to live reloads today and resets the day filter; on today it
        // only moves to and focuses the current moment.
        if (currentDate != LocalDate.now()) {
            currentlySelectedEPGDaysFilterIndex = SELECTABLE_DAYS_IN_PAST
            loadDate(LocalDate.now())
        } else if (programGuideManager.channels.isNotEmpty()) {
            setFrom(System.currentTimeMillis())
            focusRowAt(System.currentTimeMillis())
        }
    }

    private fun focusRowAt(millis: Long) {
        // Uses the remembered row; if that row is off screen or not laid out, the grid itself
        // takes focus.
        val holder = programGuideGrid.findViewHolderForAdapterPosition(focusedRowIndex) as? ProgramGuideRowAdapter.RowViewHolder
        holder?.binding?.row?.requestFocusAt(millis) ?: programGuideGrid.requestFocus()
    }

    /** Width of the grid that shows programmes, as a time span. */
    private fun windowMillis(): Long {
        // Converts the programme area's width to time. A 1400 px grid with a 200 px channel column
        // at 600 px per hour gives 1200 / 600 = 2 hours; before layout, the width is 0 and so is
        // the result.
        val rowWidth = programGuideGrid.width - resources.getDimensionPixelSize(R.dimen.programguide_channel_column_width)
        return maxOf(0, rowWidth) * HOUR_IN_MILLIS / programGuideManager.widthPerHourPx
    }

    /** Moves every row and the timeline to the half hour at or before the given time. */
    private fun setFrom(millis: Long) {
        val manager = programGuideManager
        // The latest start that still fills the window with the day is dayEnd minus the window,
        // but never earlier than dayStart when the window is longer than the day.
        val latest = maxOf(manager.dayStartMillis, manager.dayEndMillis - windowMillis())
        // Snaps down to a half-hour boundary counted from dayStart, then clamps; floorMod keeps
        // the snap downward even for times before dayStart. For example, dayStart + 100 min snaps
        // to dayStart + 90 min.
        manager.fromUtcMillis = (millis - Math.floorMod(millis - manager.dayStartMillis, HALF_HOUR_IN_MILLIS))
            .coerceIn(manager.dayStartMillis, latest)
        // Only attached rows are scrolled here; rows bound later align themselves through
        // setSchedules.
        for (i in 0 until programGuideGrid.childCount) {
            (programGuideGrid.getChildViewHolder(programGuideGrid.getChildAt(i)) as ProgramGuideRowAdapter.RowViewHolder)
                .binding.row.scrollToTime()
        }
        binding?.programguideTimeRow?.scrollToTime()
        updateNowLine()
    }

    private fun updateNowLine() {
        val line = binding?.programguideCurrentTimeIndicator?.root ?: return
        val manager = programGuideManager
        val now = System.currentTimeMillis()
        // The line is hidden when nothing is loaded or the current time falls outside the shown
        // window [from, from + window).
        if (manager.channels.isEmpty() || now < manager.fromUtcMillis || now >= manager.fromUtcMillis + windowMillis()) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
            // Places the line at channel column + offset of now from the start time, minus half
            // the line's width. With a 200 px column, now 45 min after the start time at 600 px
            // per hour, and a 4 px line, that is 200 + 450 - 2 = 648.
            line.translationX = (resources.getDimensionPixelSize(R.dimen.programguide_channel_column_width) +
                manager.timeToPx(now) - manager.timeToPx(manager.fromUtcMillis) - line.width / 2).toFloat()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onScheduleFocused(schedule: ProgramGuideSchedule<*>, rowIndex: Int) {
        // While reports are off, a focus move changes nothing: no scroll, and focusedRowIndex and
        // the selection keep their values.
        if (!shouldListenToFocusChangeEvent) return
        val from = programGuideManager.fromUtcMillis
        // A focused programme lying wholly outside the window moves the start time to it; one
        // partly visible leaves the view as it is, because rows never scroll themselves.
        if (schedule.endsAtMillis <= from || schedule.startsAtMillis >= from + windowMillis()) {
            setFrom(schedule.startsAtMillis)
        }
        focusedRowIndex = rowIndex
        // The cast holds because rows only get schedules from this fragment's
        // ProgramGuideManager<T>.
        currentlySelectedSchedule = schedule as ProgramGuideSchedule<T>
        onScheduleSelected(schedule, rowIndex)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onScheduleClick(schedule: ProgramGuideSchedule<*>) {
        onScheduleClicked(schedule as ProgramGuideSchedule<T>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onScheduleLongClick(schedule: ProgramGuideSchedule<*>) {
        onScheduleLongHoldPressed(schedule as ProgramGuideSchedule<T>)
    }

    /** Plays the channel in the player area; the channel already playing goes full screen. */
    fun handleLiveChannelClick(liveStream: LiveStreamsDBModel) {
        val binding = binding ?: return
        // Clicking the channel already playing does not restart it; it enlarges the player
        // instead.
        if (liveStream.streamId == currentlyPlayingStreamId) {
            setFullScreen(true)
            return
        }
        val context = requireContext()
        // A stored URL takes precedence. Otherwise one is built from the stream id and the allowed
        // format in the login preferences, defaulting to ts; a non-numeric id is passed as null.
        val url = if (!liveStream.url.isNullOrEmpty()) liveStream.url else Common.getUrlLive(
            context, liveStream.streamId?.toIntOrNull(), "live",
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts")
        )
        currentlyPlayingStreamId = liveStream.streamId
        binding.clPlayer.visibility = View.VISIBLE
        binding.layoutSmartersPlayerLiveIjk.videoView.setVideoURI(Uri.parse(url))
        binding.layoutSmartersPlayerLiveIjk.videoView.start()
    }

    fun getCurrentlyPlayingChannelStreamID(): String? = currentlyPlayingStreamId

    private fun setFullScreen(fullScreen: Boolean) {
        val binding = binding ?: return
        isFullScreen = fullScreen
        val constraints = ConstraintSet()
        // Swaps between the constraint sets of two layouts on the same root, so both layouts must
        // give their views the same ids.
        constraints.clone(
            requireContext(),
            if (fullScreen) R.layout.programguide_fragment_player_fullscreen else R.layout.programguide_fragment
        )
        constraints.applyTo(binding.programguideConstraintRoot)
        // applyTo also applies the cloned layout's visibility, so the player's visibility is set
        // again afterwards from whether a stream is playing.
        binding.clPlayer.visibility = if (currentlyPlayingStreamId != null) View.VISIBLE else View.GONE
        binding.clPlayer.isFocusable = fullScreen
        // In full screen, focus goes to the player so keys reach it; leaving full screen returns
        // focus to the remembered row at the current start time.
        if (fullScreen) binding.clPlayer.requestFocus() else focusRowAt(programGuideManager.fromUtcMillis)
    }

    fun isPlayerInFullScreen(): Boolean = isFullScreen

    fun onBackPress() {
        // Outside full screen, a back press does nothing here.
        if (isFullScreen) setFullScreen(false)
    }

    /** Keys reach here in full screen: back leaves it. */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPress()
            return true
        }
        return false
    }

    /**
     * Back's key-up is reported as handled, matching onKeyDown, which always consumes back.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK

    /**
     * True while child 0, the loader, is shown; false when the view is gone.
     */
    fun checkLoaderisVisible(): Boolean = binding?.programguideContentAnimator?.displayedChild == 0
}
