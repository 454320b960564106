/*
 * Holds fixed channel details plus mutable previousChannel and nextChannel links set only by
 * outside code. addEvent appends in call order without sorting, removing duplicates or checking
 * the event's channel.
 */
package com.galvalio.smarterspro19.model

class EPGChannel(
    val imageURL: String?,
    val name: String?,
    val channelIndex: Int,
    val streamID: String?,
    val num: String?,
    val epgChannelId: String?,
    val categoryId: String?,
    val url: String?,
    val activeCategoryId: String?,
    val tvArchive: String?,
    val tvArchiveDuration: String?
) {
    var previousChannel: EPGChannel? = null
    var nextChannel: EPGChannel? = null
    val events = ArrayList<EPGEvent>()

    fun addEvent(event: EPGEvent) {
        events.add(event)
    }
}
