/*
 * Builds one TVArchiveProgramsFragment per tab. Each page gets only the programmes whose start
 * text begins with that tab's day, plus a copy of the channel's stream fields. Pages are cached by
 * position in pages, and getFragmentAtPosition still finds a page when that cache is empty.
 */
package com.galvalio.smarterspro19.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvalio.smarterspro19.activity.TVArchiveActivity
import com.galvalio.smarterspro19.fragment.TVArchiveProgramsFragment
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One page per catch-up day of TVArchiveActivity's tabs ("dd MMM yyyy"): the programmes of the
 * channel that start on that day, played with the channel's stream details.
 */
class TVArchiveViewPagerAdapter(
    private val tabsDate: ArrayList<String>,
    private val programmeList: List<XMLTVProgrammePojo>,
    private val streamID: String,
    private val streamNum: String?,
    private val streamName: String?,
    private val streamIcon: String?,
    private val epgChannelID: String?,
    private val archiveDuration: String?,
    activity: TVArchiveActivity
) : FragmentStateAdapter(activity) {

    /**
     * Filled only by createFragment. It is not saved, so after the activity is recreated it starts
     * empty while the pager's fragments may still exist.
     */
    private val pages = HashMap<Int, TVArchiveProgramsFragment>()
    private val fragmentManager = activity.supportFragmentManager

    override fun getItemCount(): Int = tabsDate.size

    override fun createFragment(position: Int): Fragment {
        // The tab text must parse with dd-MMM-yyyy in US English, or parse throws ParseException.
        val day = SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(tabsDate[position])!!
        val dayStart = SimpleDateFormat("yyyy-MM-dd").format(day)
        // Filtering is a text prefix match on yyyy-MM-dd, and programmes with a null start never
        // match.
        val dayProgrammes = ArrayList(programmeList.filter { it.start?.startsWith(dayStart) == true })
        val page = TVArchiveProgramsFragment()
        page.programmes = dayProgrammes
        // TVArchiveProgramsAdapter marks the programme on air only on today's page, by this key.
        page.dayKey = tabsDate[position]
        page.streamID = streamID
        page.streamNum = streamNum
        page.streamName = streamName
        page.streamIcon = streamIcon
        page.epgChannelID = epgChannelID
        page.archiveDuration = archiveDuration
        pages[position] = page
        return page
    }

    /**
     * Tries the cache first, then the fragment that ViewPager2 added under the tag "f" plus its
     * item id, storing it back in the cache. Only if both fail does it build a new page with
     * createFragment.
     */
    fun getFragmentAtPosition(position: Int): TVArchiveProgramsFragment = pages[position]
        ?: (fragmentManager.findFragmentByTag("f${getItemId(position)}") as? TVArchiveProgramsFragment)
            ?.also { pages[position] = it }
        ?: createFragment(position) as TVArchiveProgramsFragment
}
