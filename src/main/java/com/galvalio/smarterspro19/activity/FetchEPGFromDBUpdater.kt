/*
 * Fetches one channel's EPG map on the IO dispatcher, then fills the progress bar and the now/next
 * program views from it in the caller's context. The map passes from the IO block back to this
 * method through a Ref holder that FetchEPGFromDBMapLoader fills. Key "0" holds the program
 * details list and key "3" holds the progress as a string. Any view may be null, and a null view
 * is simply skipped.
 */
package com.galvalio.smarterspro19.activity

import android.widget.ProgressBar
import android.widget.TextView
import com.galvalio.smarterspro19.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchEPGFromDBUpdater(
    private val progressBar: ProgressBar?,
    private val tvCurrentProgram: TextView?,
    private val activity: MultiScreenIJKActivity,
    private val tvCurrentProgramTime: TextView?,
    private val tvNextProgram: TextView?,
    private val tvNextProgramTime: TextView?,
    private val currentEpgChannelID: String
) {
    suspend fun update() {
        // The holder lets the IO block hand its result back; once withContext returns, element has
        // been set, at worst to an empty map.
        val map: Ref.ObjectRef<HashMap<String, ArrayList<Any>>?> = Ref.ObjectRef()
        withContext(Dispatchers.IO) {
            FetchEPGFromDBMapLoader(map, activity, currentEpgChannelID).load()
        }
        try {
            if (map.element?.get("0") != null) {
                val liveStreamsEPGDetails: ArrayList<Any>? = map.element?.get("0")
                if (liveStreamsEPGDetails != null && liveStreamsEPGDetails.size > 0) {
                    if (map.element?.get("3") != null) {
                        val epgProgress: ArrayList<Any>? = map.element?.get("3")
                        // The progress arrives as a string, so "42" becomes 42; a null first
                        // element gives 0.
                        progressBar?.progress = if (epgProgress != null && epgProgress[0] != null)
                            (epgProgress[0] as String).toInt() else 0
                    }
                    // Indices 0 and 1 hold the current title and time, and 3 and 4 hold the next
                    // title and time. Each read has its own catch, so a short list or a value that
                    // is not a CharSequence only resets that one view to its fallback.
                    try {
                        if (liveStreamsEPGDetails[0] != null) {
                            tvCurrentProgram?.text = liveStreamsEPGDetails[0] as CharSequence
                        } else {
                            tvCurrentProgram?.text = activity.resources?.getString(R.string.now_program_found)
                        }
                    } catch (ex: Exception) {
                        tvCurrentProgram?.text = activity.resources?.getString(R.string.now_program_found)
                    }
                    try {
                        if (liveStreamsEPGDetails[1] != null) {
                            tvCurrentProgramTime?.text = liveStreamsEPGDetails[1] as CharSequence
                        } else {
                            tvCurrentProgramTime?.text = ""
                        }
                    } catch (ex: Exception) {
                        tvCurrentProgramTime?.text = ""
                    }
                    try {
                        if (liveStreamsEPGDetails[3] != null) {
                            tvNextProgram?.text = liveStreamsEPGDetails[3] as CharSequence
                        } else {
                            tvNextProgram?.text = activity.resources?.getString(R.string.now_program_found)
                        }
                    } catch (ex: Exception) {
                        tvNextProgram?.text = activity.resources?.getString(R.string.now_program_found)
                    }
                    try {
                        if (liveStreamsEPGDetails[4] != null) {
                            tvNextProgramTime?.text = liveStreamsEPGDetails[4] as CharSequence
                        } else {
                            tvNextProgramTime?.text = ""
                        }
                    } catch (ex: Exception) {
                        tvNextProgramTime?.text = ""
                    }

                }
            }
        } catch (e: Exception) { }
    }
}
