/*
 * Loads the EPG source state from the SettingsActivity's liveStreamDBHandler into the caller's Ref
 * holders, so the caller sees the results after the call.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.model.EPGSourcesModel
import kotlin.jvm.internal.Ref

/**
 * isSourceAvailable is true only when the sources list is non-empty. source is set only when an
 * active source exists, otherwise it keeps the caller's value. The channel count is -1 if the
 * handler is null. If an exception is thrown, isSourceAvailable becomes false and the other refs
 * keep whatever was already written.
 */
fun EPGSourceFragment.loadEPGSourceState(
    allEPGSources: Ref.ObjectRef<ArrayList<EPGSourcesModel>?>,
    source: Ref.ObjectRef<String>,
    isSourceAvailable: Ref.BooleanRef,
    epgChannelsCountForCurrentSourceRef: Ref.IntRef
) {
    try {
        allEPGSources.element =
            (contextt as SettingsActivity).liveStreamDBHandler?.epgSources

        val sourcesModelList = allEPGSources.element
        if (sourcesModelList != null) {
            if (sourcesModelList.size > 0) {
                val activeSourceList =
                    (contextt as SettingsActivity).liveStreamDBHandler?.activeEPGSource

                if (activeSourceList != null) {
                    if (activeSourceList.size > 0) {
                        source.element = activeSourceList[0].idAuto.toString()
                    }
                }
                isSourceAvailable.element = true
            } else {
                isSourceAvailable.element = false
            }
        } else {
            isSourceAvailable.element = false
        }

        // Runs even when no sources exist, using whatever value source currently holds.
        epgChannelsCountForCurrentSourceRef.element =
            (contextt as SettingsActivity).liveStreamDBHandler?.getTotalNumberOFChannelsWithEPG(
                source.element
            ) ?: -1
    } catch (e: Exception) {
        isSourceAvailable.element = false
    }
}
