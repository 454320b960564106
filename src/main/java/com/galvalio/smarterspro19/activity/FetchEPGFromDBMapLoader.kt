/*
 * Stores the channel's EPG map from showEPGAsync in the shared Ref holder, or an empty map if that
 * call throws.
 */
package com.galvalio.smarterspro19.activity

import kotlin.jvm.internal.Ref

internal class FetchEPGFromDBMapLoader(
    private val map: Ref.ObjectRef<HashMap<String, ArrayList<Any>>?>,
    private val activity: MultiScreenIJKActivity,
    private val currentEpgChannelID: String
) {
    fun load() {
        try {
            map.element = activity.showEPGAsync(currentEpgChannelID)
        } catch (e: Exception) {
            map.element = HashMap()
        }
    }
}
