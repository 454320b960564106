/*
 * Shows one channel's catch-up programmes as a row of date tabs over a ViewPager2, with
 * empty-state and loading handling and D-pad control for a TV remote. onCreate reads the saved
 * login and the channel's intent extras, and initialize passes them to TvArchivePresenter, which
 * answers through the LiveStreamsEpgInterface callbacks. liveStreamsEpg keeps the archived
 * programmes, builds the date tabs and adapter, and opens a starting page; onFailed shows the
 * empty state and onFinish hides the loader. onKeyDown, the per-tab OnFocusChangeListenerTabs and
 * onBackKeyPressed share the focus index, selected page and left/right block flags to steer focus
 * between the tab row and the page lists.
 */
package com.galvalio.smarterspro19.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.TVArchiveViewPagerAdapter
import com.galvalio.smarterspro19.callback.LiveStreamsEpgCallback
import com.galvalio.smarterspro19.databinding.ActivityTvarchiveBinding
import com.galvalio.smarterspro19.interfaces.LiveStreamsEpgInterface
import com.galvalio.smarterspro19.pojo.EpgListingPojo
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import com.galvalio.smarterspro19.presenter.TvArchivePresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.SmartersLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class TVArchiveActivity : BaseActivity(), LiveStreamsEpgInterface {
    /**
     * Created in initialize; the presenter reports back to this activity as the
     * LiveStreamsEpgInterface.
     */
    private var tvArchivePresenter: TvArchivePresenter? = null
    private var loginSharedPreferences: SharedPreferences? = null
    private var username: String? = null
    private var password: String? = null
    /**
     * Both indexes are public, so code outside this class can read or set them; in this class the
     * tab index is set only by onTabSelected, and the page index is only read, to pick the
     * fragment in onKeyDown and onBackKeyPressed.
     */
    var currentlySelectedTabIndex: Int = 0
    var currentlySelectedPage: Int = 0
    private var binding: ActivityTvarchiveBinding? = null
    /**
     * Compared against 7 in onBackKeyPressed and reset to 0 whenever a tab gains focus, so a back
     * press made from the tab row finishes the activity.
     */
    var currentlyFocusedCatchupProgramItemIndex: Int = 0
    private var openedStreamID: String? = null
    private var openedEpgChannelID: String? = null
    private var openedChannelNum: String? = null
    private var openedChannelName: String? = null
    private var openedStreamIcon: String? = null
    private var openedArchiveDuration: String? = null
    /**
     * When true, onKeyDown consumes the matching D-pad key so focus cannot move sideways out of
     * the tab row; both flags are cleared when any tab loses focus.
     */
    private var blockLeftDpadEvent = false
    private var blockRightDpadEvent = false


    /**
     * Time of the last accepted DPAD_UP or DPAD_DOWN press; up and down share this one timestamp,
     * with a 150 ms throttle window.
     */
    private var DPADLastPressTime: Long = 0
    private val DpadPauseTime = 150

    /**
     * Parses both strings with the same format and converts the gap, dayTwo minus dayOne in
     * milliseconds, to whole days; TimeUnit.convert truncates toward zero, so 82,800,000 ms (23
     * hours) gives 0 and 259,200,000 ms gives 3. A negative result means dayOne is later. Any
     * parse failure, including a null or empty string, is caught and returns 0.
     */
    fun getDateDiff(
        simpleDateFormat: SimpleDateFormat,
        dayOne: String?,
        dayTwo: String?
    ): Long {
        return try {
            val difference =
                simpleDateFormat.parse(dayTwo)!!.time - simpleDateFormat.parse(dayOne)!!.time
            TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvarchiveBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)

        // Credentials come from the private login preferences; a missing key gives an empty
        // string, not null.
        loginSharedPreferences = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            MODE_PRIVATE
        )


        username = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "")

        // Each channel field is set only when its extra is present, so an absent extra leaves the
        // field null for the presenter call.
        if (intent != null) {
            if (intent.hasExtra("OPENED_STREAM_ID")) {
                openedStreamID = intent.getStringExtra("OPENED_STREAM_ID")
            }
            if (intent.hasExtra("OPENED_EPG_CHANNEL_ID")) {
                openedEpgChannelID = intent.getStringExtra("OPENED_EPG_CHANNEL_ID")
            }
            if (intent.hasExtra("OPENED_CHANNEL_NUM")) {
                openedChannelNum = intent.getStringExtra("OPENED_CHANNEL_NUM")
            }
            if (intent.hasExtra("OPENED_CHANNEL_NAME")) {
                openedChannelName = intent.getStringExtra("OPENED_CHANNEL_NAME")
            }
            if (intent.hasExtra("OPENED_STREAM_ICON")) {
                openedStreamIcon = intent.getStringExtra("OPENED_STREAM_ICON")
            }
            if (intent.hasExtra("OPENED_ARCHIVE_DURATION")) {
                openedArchiveDuration = intent.getStringExtra("OPENED_ARCHIVE_DURATION")
            }
        }

        // initialize must run after the extras are read, because it hands those fields to the
        // presenter.
        initialize()
        handleBackPress()
    }

    /**
     * Both branches route the back gesture to onBackKeyPressed, so the system never finishes this
     * activity directly; API 33 and up use OnBackInvokedDispatcher, older versions use the
     * androidx dispatcher with an always-enabled callback.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { onBackKeyPressed() }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackKeyPressed()
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initialize() {
        tvArchivePresenter = TvArchivePresenter(this, this)

        // If parsing the opened stream id throws, streamID stays -1. The presenter receives both
        // this number and the raw string.
        var streamID = -1
        try {
            streamID = Common.parseIntZero(openedStreamID ?: "")
        } catch (ignored: Exception) {
        }
        // The request's result arrives later through liveStreamsEpg or onFailed.
        tvArchivePresenter?.getTvArchive(
            username, password,
            streamID, openedEpgChannelID, openedStreamID,
            openedChannelNum, openedChannelName, openedStreamIcon, openedArchiveDuration
        )
    }

    /**
     * The failure message is not shown; any failure just switches to the "no record" view.
     */
    override fun onFailed(failureMessage: String?) {
        noCatchupAvailable()
    }

    /**
     * Hides the pager and tab row and shows the empty-state text; any exception while doing so is
     * swallowed.
     */
    private fun noCatchupAvailable() {
        try {
            binding?.viewpager?.visibility =
                View.GONE
            binding?.tabLayout?.visibility =
                View.GONE
            binding?.tvNoRecordFound?.visibility =
                View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    /**
     * Hides the loading container only if it is visible, so repeated calls are harmless.
     */
    override fun onFinish() {

        try {
            if (binding != null) {
                if (binding!!.containerLoadingArchive != null) {
                    if (binding!!.containerLoadingArchive.visibility == View.VISIBLE) {
                        binding?.containerLoadingArchive?.visibility =
                            View.GONE
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returning true consumes the key; returning false lets the framework carry out the normal
     * focus move.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            // Centre and Enter fall through to super.onKeyDown unchanged.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {}
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Throttle: a press within 150 ms of the last accepted up or down press is
                // swallowed, and the timestamp is not renewed. For example, a DOWN 100 ms after an
                // accepted UP is consumed and ignored.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()
                return false
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()

                // From a tab (tag "tabb"), DOWN sends focus to the first item of the fragment for
                // currentlySelectedPage. If the adapter is missing or the cast throws, false is
                // returned and the framework moves focus itself.
                if (currentFocus != null) {
                    if (currentFocus!!.tag != null) {
                        if (currentFocus!!.tag == "tabb") {
                            try {
                                if (binding != null && binding!!.viewpager != null) {
                                    if (binding!!.viewpager.adapter != null) {
                                        (binding!!.viewpager.adapter as TVArchiveViewPagerAdapter)
                                            .getFragmentAtPosition(currentlySelectedPage)
                                            .setFocusOnFirstItemRecyclerView()
                                        return true
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
                return false
            }

            // The flags are set by OnFocusChangeListenerTabs for tab positions that match its edge
            // cases.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (blockRightDpadEvent) {
                    return true
                }
                return false
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (blockLeftDpadEvent) {
                    return true
                }
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun atStart() {}

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("TV Archive Screen", "TVArchiveActivity")
    }

    /**
     * Keeps only programmes flagged as archived, converts them to XMLTVProgrammePojo, builds one
     * tab per distinct past or current date, and attaches the adapter and tabs. A null or empty
     * listing leads to the empty state, and any exception is only logged, which leaves the screen
     * as it was.
     */
    @SuppressLint("SimpleDateFormat")
    @Suppress("DEPRECATION")
    override fun liveStreamsEpg(
        `object`: LiveStreamsEpgCallback?, liveStreamID: String?,
        ActualStreamid: String?,
        hasPrevDayEPG: String?,
        `is`: String?,
        streamIcon: String?,
        description: String?
    ) {
        try {
            if (`object` != null) {
                if (`object`.getEpgListingPojos() != null) {
                    if (`object`.getEpgListingPojos()!!.isNotEmpty()) {
                        val epgListingPojos: MutableList<EpgListingPojo> = ArrayList()


                        val xmlTvProgrammeList: MutableList<XMLTVProgrammePojo> = ArrayList()

                        for (epgItem in `object`.getEpgListingPojos()!!) {
                            // Only entries whose hasArchive converts to 1 are kept; null entries
                            // or null flags are skipped, and a conversion failure ends the whole
                            // method in the outer catch.
                            if (epgItem?.hasArchive != null) {
                                if (epgItem.hasArchive!!.toInt() == 1) {
                                    epgListingPojos.add(epgItem)
                                    val xmltvProgramme = XMLTVProgrammePojo()

                                    // The copy keeps both the start/stop strings and the
                                    // timestamps, and the adapter receives this list.
                                    xmltvProgramme.title = epgItem.getTitle()
                                    xmltvProgramme.start = epgItem.start
                                    xmltvProgramme.stop = epgItem.end
                                    xmltvProgramme.desc = epgItem.description
                                    xmltvProgramme.channel = epgItem.channelId
                                    xmltvProgramme.startTimeStamp = epgItem.startTimestamp
                                    xmltvProgramme.endTimeStamp = epgItem.stopTimestamp

                                    xmlTvProgrammeList.add(xmltvProgramme)
                                }
                            }
                        }
                        if (xmlTvProgrammeList.isNotEmpty()) {
                            val epgSize = xmlTvProgrammeList.size

                            if (epgSize != 0) {

                                // Today and every programme date are both rendered as dd-MMM-yyyy
                                // in Locale.US, so the string comparison and getDateDiff use one
                                // format.
                                val formatToday = SimpleDateFormat(
                                    "dd-MMM-yyyy",
                                    Locale.US
                                ).format(Date())
                                val tabsDate =
                                    ArrayList<String>()

                                val simpleDateFormatDate =
                                    SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                                var currentTimeStamp = 0
                                // Collect the distinct programme dates, up to today, as tab titles
                                for (index in 0 until epgSize) {

                                    // The date is taken as the first whitespace-separated token of
                                    // start, e.g. "yyyy-MM-dd HH:mm:ss" yields its yyyy-MM-dd
                                    // part. A null start throws here and ends the method in the
                                    // outer catch.
                                    val dummyArray =
                                        xmlTvProgrammeList[index].start!!.split(
                                            "\\s+".toRegex()
                                        ).dropLastWhile { it.isEmpty() }.toTypedArray()

                                    // The date token is parsed as yyyy-MM-dd and re-rendered as
                                    // dd-MMM-yyyy; a parse failure gives an empty string.
                                    val formatDate: String = try {
                                        val fmt =
                                            SimpleDateFormat("yyyy-MM-dd")
                                        val date =
                                            fmt.parse(dummyArray[0])

                                        SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }

                                    // Days from the programme date to today: future programmes
                                    // give a negative value and get no tab.
                                    val timeDiff = getDateDiff(
                                        simpleDateFormatDate,
                                        formatDate,
                                        formatToday
                                    )

                                    if (timeDiff >= 0) {
                                        // Duplicate dates are skipped. currentTimeStamp always
                                        // equals tabsDate.size at this point, so the insert
                                        // appends, and tabs keep the order in which the programmes
                                        // list their dates.
                                        if (!tabsDate.contains(formatDate)) {
                                            tabsDate.add(
                                                currentTimeStamp,
                                                formatDate
                                            )

                                            // Scanning stops at the first programme dated today,
                                            // and that date is added without incrementing. So
                                            // currentTimeStamp ends one below the tab count when
                                            // today is present, and equal to it otherwise.
                                            if (formatToday == formatDate) {
                                                break
                                            } else {
                                                currentTimeStamp += 1
                                            }
                                        }
                                    }
                                }

                                // The adapter gets the date tabs and the full filtered programme
                                // list, including programmes after the point where scanning
                                // stopped.
                                binding?.viewpager?.adapter = TVArchiveViewPagerAdapter(
                                    tabsDate,
                                    xmlTvProgrammeList,
                                    ActualStreamid ?: "",
                                    hasPrevDayEPG,
                                    `is`,
                                    streamIcon,
                                    liveStreamID,
                                    description,
                                    this
                                )

                                binding?.tabLayout?.visibility = View.VISIBLE

                                binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
                                // autoRefresh and smoothScroll are both off. Each tab gets its
                                // date text, the "tabb" tag that onKeyDown and the focus listener
                                // check, D-pad focusability, and a focus listener that knows its
                                // position.
                                TabLayoutMediator(
                                    binding?.tabLayout!!,
                                    binding!!.viewpager,
                                    false,
                                    false
                                ) { tab: TabLayout.Tab, position: Int ->
                                    tab.text = tabsDate[position]
                                    tab.view.tag = "tabb"

                                    tab.view.isFocusable = true

                                    tab.view.onFocusChangeListener =
                                        OnFocusChangeListenerTabs(tab.view, position)
                                }.attach()
                                // Swaps the tab background between the two catch-up selectors and
                                // records the selected tab index.
                                binding?.tabLayout?.addOnTabSelectedListener(object :
                                    TabLayout.OnTabSelectedListener {
                                    @SuppressLint("ResourceAsColor")
                                    override fun onTabSelected(tab: TabLayout.Tab?) {
                                        try {
                                            currentlySelectedTabIndex = tab?.position!!
                                            tab.view.setBackgroundResource(R.drawable.selector_tab_catchup_2)
                                        } catch (ignored: Exception) {
                                        }
                                    }

                                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                                        try {
                                            tab?.view?.setBackgroundResource(R.drawable.selector_tab_catchup)
                                        } catch (ignored: Exception) {
                                        }
                                    }

                                    override fun onTabReselected(p0: TabLayout.Tab?) {

                                    }
                                })
                                binding?.viewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                    override fun onPageSelected(position: Int) {
                                        super.onPageSelected(position)
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {
                                        super.onPageScrollStateChanged(state)
                                    }

                                    override fun onPageScrolled(
                                        position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int
                                    ) {
                                        super.onPageScrolled(
                                            position,
                                            positionOffset,
                                            positionOffsetPixels
                                        )
                                    }
                                })

                                // Open the page and tab of the last collected date
                                binding?.viewpager?.setCurrentItem(currentTimeStamp - 1, false)
                                // Worked cases for index currentTimeStamp - 1: with three past
                                // dates and no today, it is 2, the last tab. With two past dates
                                // then today, it is 1, the tab before today. With only today, it
                                // is -1, and getTabAt returns null, so no tab is focused.
                                try {
                                    binding?.tabLayout?.getTabAt(currentTimeStamp - 1)?.view?.requestFocus()
                                } catch (ignored: Exception) {
                                }
                            } else {
                                noCatchupAvailable()
                            }
                            // The loader is hidden both after tabs are built and after the empty
                            // state is shown, but not in the null or empty listing branches below.
                            onFinish()
                        } else {
                            noCatchupAvailable()
                            onFinish()
                        }
                    } else {
                        noCatchupAvailable()
                    }
                } else {
                    noCatchupAvailable()
                }
            } else {
                noCatchupAvailable()
            }
        } catch (e: Exception) {
            SmartersLog.e("exception", e.message.toString())
        }
    }

    /**
     * Tracks focus on one tab view: it sets the D-pad block flags and recolours the tab label.
     */
    @Suppress("DEPRECATION")
    inner class OnFocusChangeListenerTabs(private val view: View?, private val position: Int) :
        View.OnFocusChangeListener {

        private fun performScaleXAnimation(to: Float, view: View) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", to)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(to: Float, view: View) {
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", to)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }

        /**
         * The when checks its branches in order, so position 0 always takes the first branch. A
         * tab that loses focus clears both flags, so a flag set here lasts only while this tab
         * holds focus. The label is expected to be child 1 of the TabView, and a different layout
         * makes the cast throw, which is swallowed.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (v.tag != null) {
                        if (v.tag == "tabb") {
                            // Focus is back on the tab row, so a later back press finishes the
                            // activity instead of resetting list focus.
                            currentlyFocusedCatchupProgramItemIndex = 0

                            when (position) {
                                0 -> {
                                    blockLeftDpadEvent = true
                                }

                                binding!!.tabLayout.childCount - 1 -> {
                                    blockRightDpadEvent = true
                                }

                                else -> {
                                    blockLeftDpadEvent = false
                                    blockRightDpadEvent = false
                                }
                            }

                            ((view as TabLayout.TabView).getChildAt(1) as MaterialTextView).setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }
            } else {
                // Unfocused labels go back to the theme's blackAndWhiteText colour.
                val color = Common.getColorAccordingToTheme(this@TVArchiveActivity, R.attr.blackAndWhiteText)
                try {
                    ((view as TabLayout.TabView).getChildAt(1) as MaterialTextView).setTextColor(
                        color
                    )
                } catch (ignored: Exception) {
                }
                blockLeftDpadEvent = false
                blockRightDpadEvent = false
            }
        }
    }

    /**
     * This activity does nothing with this callback; its results are handled only through
     * liveStreamsEpg.
     */
    @Suppress("DEPRECATION")
    override fun liveStreamsEpgNew(
        `object`: LiveStreamsEpgCallback?,
        liveStreamID: String?,
        epgSize: Int,
        ActualStreamid: String?,
        hasPrevDayEPG: String?,
        `is`: String?,
        streamIcon: String?,
        description: String?,
        stringExtra6: String?,
        stringExtra7: String?,
        stringExtra8: String?,
        stringExtra9: String?,
        stringExtra10: String?,
        stringExtra11: String?,
        stringExtra12: String?,
        startDayTimestamp: Long?,
        stopDayTimestamp: Long?
    ) {

    }

    /**
     * Back with a focused item index above 7 returns focus to the first item of the current page
     * instead of leaving. Index 8 stays on the screen; index 7 or lower, including 0 after tab
     * focus, finishes the activity. If the adapter is missing or the cast throws, nothing happens.
     */
    private fun onBackKeyPressed() {
        if (currentlyFocusedCatchupProgramItemIndex > 7) {
            try {
                if (binding != null && binding!!.viewpager != null) {
                    if (binding!!.viewpager.adapter != null) {
                        (binding!!.viewpager.adapter as TVArchiveViewPagerAdapter)
                            .getFragmentAtPosition(currentlySelectedPage)
                            .resetFocusOnFirstItemRecyclerview()
                    }
                }
            } catch (ignored: Exception) {
            }
        } else {
            finish()
        }
    }
}
