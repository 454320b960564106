/*
 * EPG result contract with start, finish and failure hooks; each result method takes the EPG
 * callback plus the channel details that go with it.
 */
package com.galvalio.smarterspro19.interfaces;

import com.galvalio.smarterspro19.callback.LiveStreamsEpgCallback;

public interface LiveStreamsEpgInterface {
    void atStart();

    void onFinish();

    void onFailed(String message);

    void liveStreamsEpg(LiveStreamsEpgCallback liveStreamsEpgCallback, String channelId, String streamId,
                        String num, String channelName, String channelIcon, String channelDuration);

    /**
     * Here streamId is an int, not a String, and both event timestamps are boxed Longs that may be
     * null.
     */
    void liveStreamsEpgNew(LiveStreamsEpgCallback liveStreamsEpgCallback, String selectedPlayer, int streamId,
                           String num, String name, String epgChannelId, String channelLogo,
                           String openedCategoryId, String videoUrl, String catId, String tvArchive,
                           String tvArchiveDuration, String extra1, String extra2, String extra3,
                           Long selectedEventStartTimeStamp, Long selectedEventEndTimeStamp);
}
