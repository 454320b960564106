/*
 * Stores showEPGAsync's map for the channel in the caller's reference, or an empty map if that
 * call throws.
 */
package com.galvalio.smarterspro19.fragment

import kotlin.jvm.internal.Ref

internal fun LiveFragment.loadEpgIntoMap(
    epgMap: Ref.ObjectRef<HashMap<Any, Any>>,
    epgChannelId: String
) {
    try {
        epgMap.element = showEPGAsync(epgChannelId)
    } catch (ex: Exception) {
        epgMap.element = HashMap()
    }
}
