/*
 * Holds the current playback position, stream id, channel or series list, elapsed time and episode
 * details in one instance that callers read and write through plain properties or the two setters.
 */
package com.galvalio.smarterspro19.player

import com.galvalio.smarterspro19.model.LiveStreamsDBModel

/** What the player is playing now: shared between the player screen and its video view. */
class VideoInfo {
    var currentWindowIndex: Int = 0
    var streamid: Int = 0
    var availableChannels: ArrayList<LiveStreamsDBModel>? = null
    var availableSeries: List<*>? = null
    var timeElapsed: Long = 0
    var episodeId: String? = null
    var seasonNum: Int? = null
    var appType: String? = null

    fun setstreamid(id: Int) {
        streamid = id
    }

    fun settimeElapsed(elapsed: Long) {
        timeElapsed = elapsed
    }

    companion object {
        /**
         * Created once when the class is first used and shared by every caller, so any holder can
         * overwrite what another wrote.
         */
        val myObj = VideoInfo()
    }
}
