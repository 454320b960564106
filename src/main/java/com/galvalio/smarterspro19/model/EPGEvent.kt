/*
 * Event with a fixed channel, times and text; previousEvent and nextEvent stay null until
 * assigned.
 */
package com.galvalio.smarterspro19.model

class EPGEvent(
    val channel: EPGChannel?,
    val start: Long,
    val end: Long,
    val title: String?,
    val programUrl: String?,
    val desc: String?
) {
    var previousEvent: EPGEvent? = null
    var nextEvent: EPGEvent? = null
}
