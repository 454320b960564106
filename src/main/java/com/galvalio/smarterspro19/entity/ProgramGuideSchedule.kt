/*
 * Holds one guide cell as start and end epoch milliseconds, its click and title state, an optional
 * program payload of any type T, and its channel row and date.
 */
package com.galvalio.smarterspro19.entity

import org.threeten.bp.Instant

/**
 * One cell of a guide row. A schedule without a program is a gap that the guide inserted where
 * the day has no programme.
 */
data class ProgramGuideSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isClickable: Boolean,
    val displayTitle: String?,
    val program: T?,
    val channelIndex: Int,
    val date: String
) {
    companion object {
        /**
         * Converts both Instants with toEpochMilli, so the stored bounds are milliseconds since
         * the Unix epoch, and always sets a program.
         */
        fun <T> createScheduleWithProgram(
            id: Long,
            startsAt: Instant,
            endsAt: Instant,
            isClickable: Boolean,
            displayTitle: String?,
            program: T,
            channelIndex: Int,
            date: String
        ): ProgramGuideSchedule<T> = ProgramGuideSchedule(
            id, startsAt.toEpochMilli(), endsAt.toEpochMilli(), isClickable, displayTitle, program, channelIndex, date
        )
    }
}
