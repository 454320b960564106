/*
 * Keeps the channel rows and each channel's gap-free schedule for one day, and turns times into
 * pixel positions for the grid. setData fixes the day bounds first and then runs fillGaps, which
 * clips to those bounds. Loaded chunks add up until clear empties both collections. The day bounds
 * stay as the last setData call left them.
 */
package com.galvalio.smarterspro19.tvGuideFiles

import com.galvalio.smarterspro19.entity.ProgramGuideChannel
import com.galvalio.smarterspro19.entity.ProgramGuideSchedule
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Channels and their schedules for the selected day, and the time window the grid shows. Each row
 * covers the day from midnight to midnight without holes, so cells can be laid out one after the
 * other with widths taken from their times.
 */
class ProgramGuideManager<T> {
    companion object {
        const val HOUR_IN_MILLIS = 3_600_000L
        const val HALF_HOUR_IN_MILLIS = 1_800_000L
    }

    val channels: MutableList<ProgramGuideChannel> = ArrayList()
    val channelEntriesMap: MutableMap<String, List<ProgramGuideSchedule<T>>> = HashMap()
    var dayStartMillis = 0L
        private set
    var dayEndMillis = 0L
        private set
    /** Time at the left edge of the grid. */
    var fromUtcMillis = 0L
    /**
     * Pixels per hour. Until it is set, every position and width is zero.
     */
    var widthPerHourPx = 0

    fun clear() {
        channels.clear()
        channelEntriesMap.clear()
    }

    /** Appends the channels of one loaded chunk; their schedules are laid over the given day. */
    fun setData(
        newChannels: List<ProgramGuideChannel?>,
        newChannelEntries: Map<String, List<ProgramGuideSchedule<T>>>,
        date: LocalDate,
        zone: ZoneId
    ) {
        // The bounds come from the zone's midnights, so a day with a clock change spans 23 or 25
        // hours. Rows from separate calls only line up if every call passes the same date and
        // zone.
        dayStartMillis = date.atStartOfDay(zone).toInstant().toEpochMilli()
        dayEndMillis = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        newChannels.filterNotNull().forEach {
            channels.add(it)
            // A channel with no entry in the map gets a single gap that covers the whole day.
            channelEntriesMap[it.id] = fillGaps(newChannelEntries[it.id].orEmpty())
        }
    }

    /**
     * Sorts by start, cuts each programme to the day and to the end of the one before it, and
     * fills what is left uncovered with gaps.
     */
    fun fillGaps(schedules: List<ProgramGuideSchedule<T>>): List<ProgramGuideSchedule<T>> {
        val result = ArrayList<ProgramGuideSchedule<T>>()
        var time = dayStartMillis
        for (schedule in schedules.sortedBy { it.startsAtMillis }) {
            // Example with the day from 00:00 to 24:00: A (previous day 23:00 to 01:00), B (00:30
            // to 02:00) and C (23:00 to next day 01:00) become A 00:00–01:00, B 01:00–02:00, a gap
            // 02:00–23:00, and C 23:00–24:00.
            val start = maxOf(schedule.startsAtMillis, time)
            val end = minOf(schedule.endsAtMillis, dayEndMillis)
            // Drops a programme that ends at or before the cursor, or starts at or after the day's
            // end, because nothing of it is left.
            if (end <= start) continue
            if (start > time) result.add(gap(time, start))
            result.add(schedule.copy(startsAtMillis = start, endsAtMillis = end))
            time = end
        }
        // An empty schedule list yields one gap that covers the whole day.
        if (time < dayEndMillis) result.add(gap(time, dayEndMillis))
        return result
    }

    private fun gap(from: Long, to: Long) =
        ProgramGuideSchedule<T>(-1L, from, to, true, null, null, -1, "")

    fun getChannel(index: Int): ProgramGuideChannel? = channels.getOrNull(index)

    /**
     * Finds the entry whose half-open range [start, end) holds now. An unknown or null channel id
     * gives null.
     */
    fun getCurrentProgram(channelId: String?, now: Long = System.currentTimeMillis()): ProgramGuideSchedule<T>? =
        channelEntriesMap[channelId]?.firstOrNull { now >= it.startsAtMillis && now < it.endsAtMillis }

    /** Horizontal position of a time, from the start of the day. */
    fun timeToPx(millis: Long): Int = ((millis - dayStartMillis) * widthPerHourPx / HOUR_IN_MILLIS).toInt()

    /**
     * Both edges are truncated before they are subtracted, so each cell's right edge equals the
     * next cell's left edge and cells stay flush. Example at 300 px per hour: 01:30 to 02:15 after
     * day start gives 675 − 450 = 225 px.
     */
    fun widthOf(schedule: ProgramGuideSchedule<*>): Int =
        timeToPx(schedule.endsAtMillis) - timeToPx(schedule.startsAtMillis)
}
