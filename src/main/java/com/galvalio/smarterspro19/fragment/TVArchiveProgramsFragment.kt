/*
 * onCreateView works out which programme is airing and passes it, with the public fields, to
 * TVArchiveProgramsAdapter, so those fields must be set before the view is created. The focus
 * methods do nothing before then.
 */
package com.galvalio.smarterspro19.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.TVArchiveProgramsAdapter
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/** One day's page of TVArchiveActivity: the catch-up programmes of that day, the one on air marked. */
class TVArchiveProgramsFragment : Fragment() {
    var programmes = ArrayList<XMLTVProgrammePojo>()
    var dayKey: String? = null
    var streamID: String? = null
    var streamNum: String? = null
    var streamName: String? = null
    var streamIcon: String? = null
    var epgChannelID: String? = null
    var archiveDuration: String? = null
    private var rvPrograms: DpadRecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root must itself be a DpadRecyclerView, or this cast throws.
        rvPrograms = inflater.inflate(R.layout.fragment_tv_archive_programs, container, false) as DpadRecyclerView
        val now = System.currentTimeMillis() / 1000
        // Half-open window compared against now in seconds; missing or unparseable times count as
        // 0. Example: start 1000, end 4600 and now 2000 match; the result is -1 if nothing
        // matches.
        val nowPlaying = programmes.indexOfFirst {
            (it.startTimeStamp?.toLongOrNull() ?: 0) <= now && now < (it.endTimeStamp?.toLongOrNull() ?: 0)
        }
        rvPrograms?.adapter = TVArchiveProgramsAdapter(
            requireContext(), programmes, nowPlaying, nowPlaying != -1, dayKey,
            streamID, streamNum, streamName, streamIcon, epgChannelID, archiveDuration
        )
        return rvPrograms
    }

    fun setFocusOnFirstItemRecyclerView() {
        rvPrograms?.requestFocus()
        rvPrograms?.setSelectedPosition(0)
    }

    /**
     * Moves the selection smoothly without requesting focus.
     */
    fun resetFocusOnFirstItemRecyclerview() {
        rvPrograms?.setSelectedPositionSmooth(0)
    }
}
