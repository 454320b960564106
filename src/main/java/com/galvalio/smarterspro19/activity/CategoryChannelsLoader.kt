/*
 * Extension on the player activity that returns whatever allChannelsWithCatLeftSideAsync produces,
 * unchanged.
 */
package com.galvalio.smarterspro19.activity

internal fun LiveTVChannelPlayerActivityIJK.loadSelectedCategoryChannels(): String {
    return allChannelsWithCatLeftSideAsync()
}
