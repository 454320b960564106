/*
 * Checks how ProgramGuideManager lays out one UTC day of unsorted schedules at 100 px per hour:
 * the order of entries, their pixel starts and widths, where an overlapping programme begins, and
 * which entry is on air at an instant.
 */
package com.galvalio.smarterspro19.tvGuideFiles

import android.text.Spanned
import com.galvalio.smarterspro19.entity.ProgramGuideChannel
import com.galvalio.smarterspro19.entity.ProgramGuideSchedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

class ProgramGuideManagerTest {
    private val zone = ZoneOffset.UTC
    private val date = LocalDate.of(2024, 3, 2)
    /**
     * Midnight UTC in epoch millis; every schedule time and expected pixel counts from it.
     */
    private val dayStart = date.atStartOfDay(zone).toInstant().toEpochMilli()
    private val hour = ProgramGuideManager.HOUR_IN_MILLIS
    private val manager = ProgramGuideManager<String>()

    private fun channel(channelId: String) = object : ProgramGuideChannel {
        override val id = channelId
        override val name: Spanned? = null
        override val imageUrl: String? = null
    }

    private fun schedule(title: String, fromHour: Double, toHour: Double) =
        ProgramGuideSchedule.createScheduleWithProgram(
            1L,
            Instant.ofEpochMilli(dayStart + (fromHour * hour).toLong()),
            Instant.ofEpochMilli(dayStart + (toHour * hour).toLong()),
            true, title, title, 0, date.toString()
        )

    @Before
    fun setUp() {
        manager.widthPerHourPx = 100
        // The null channel is expected to be dropped from channels, as the first test's last
        // assertion shows.
        manager.setData(
            listOf(channel("1"), null),
            // given out of order, with a hole from 12:00 to 13:30 and a programme running past midnight
            mapOf("1" to listOf(schedule("b", 13.5, 15.0), schedule("a", 10.0, 12.0), schedule("c", 23.0, 26.0))),
            date, zone
        )
    }

    @Test
    fun programmesOfTheDayArePlacedByTimeAndTheGapsFilled() {
        val row = manager.channelEntriesMap["1"]!!
        // Gaps before 10:00, from 12:00 to 13:30 and from 15:00 to 23:00 surround a, b and c; none
        // follows c.
        assertEquals(listOf(null, "a", null, "b", null, "c"), row.map { it.program })
        assertEquals(listOf(0, 1000, 1200, 1350, 1500, 2300), row.map { manager.timeToPx(it.startsAtMillis) })
        // The 12:00-13:30 hole is 150 px; c runs to 02:00 yet gets 100 px, so its width stops at
        // midnight, 2400 px.
        assertEquals(listOf(1000, 200, 150, 150, 800, 100), row.map { manager.widthOf(it) })
        assertEquals(listOf("1"), manager.channels.map { it.id })
    }

    @Test
    fun overlappingProgrammeStartsWhereThePreviousEnds() {
        // b overlaps the last hour of a, so it is expected to start at 12:00.
        val row = manager.fillGaps(listOf(schedule("a", 10.0, 12.0), schedule("b", 11.0, 13.0)))
        assertEquals(listOf(null, "a", "b", null), row.map { it.program })
        assertEquals(dayStart + 12 * hour, row[2].startsAtMillis)
    }

    @Test
    fun currentProgrammeIsTheOneOnAirNow() {
        assertEquals("a", manager.getCurrentProgram("1", dayStart + 11 * hour)?.program)
        // Just after a ends lies the hole; ?.program lets this pass for a gap entry or for no
        // entry.
        assertNull(manager.getCurrentProgram("1", dayStart + 12 * hour + 1)?.program)
        // An unknown channel gives no entry at all.
        assertNull(manager.getCurrentProgram("2", dayStart + 11 * hour))
    }
}
