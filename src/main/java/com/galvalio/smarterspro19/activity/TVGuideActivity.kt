/*
 * Hosts the program guide: onCreate places an EpgFragment tagged "epg_fragment" with the intent's
 * category ID and name, and most methods then find it by that tag and delegate, many returning a
 * default on failure. Keys and back split on fullScreen(): in full screen they go to the fragment;
 * otherwise back resets focus or finishes, and up/down presses within 250 ms of the last accepted
 * one are swallowed.
 */
package com.galvalio.smarterspro19.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.window.OnBackInvokedDispatcher
import com.galvalio.smarterspro19.databinding.ActivityTvguideBinding
import com.galvalio.smarterspro19.fragment.EpgFragment
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class TVGuideActivity : BaseActivity() {
    companion object {
        const val SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID"
        const val SELECTED_CATEGORY_NAME = "SELECTED_CATEGORY_NAME"
    }

    private var binding: ActivityTvguideBinding? = null
    /**
     * Reset to false in each onCreate and otherwise changed only by setChannelPlaying.
     */
    private var isChannelPlaying = false
    /**
     * Not read in this class; written directly or through shouldBlockLeftRightDPADEvent(Boolean).
     */
    var shouldBlockLeftRightDPADEvent = false
    private var liveStreamSelectedCategoryID: String? = null
    private var liveStreamSelectedCategoryName: String? = null
    /**
     * Time of the last accepted up/down press outside full screen; starting at 0 makes the first
     * press always pass.
     */
    private var DPADLastPressTime: Long = 0
    var ref: DatabaseReference? = null
    /**
     * Throttle gap in ms: a press 180 ms after the last accepted one is swallowed, one 300 ms
     * after is accepted.
     */
    private val DpadPauseTime = 250

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvguideBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        isChannelPlaying = false

        try {
            ref = FirebaseDatabase.getInstance().getReference()
        } catch (e: Exception) {
        }

        // A missing extra leaves its field null, and null goes to the fragment.
        if (intent != null) {
            if (intent.hasExtra(SELECTED_CATEGORY_ID)) liveStreamSelectedCategoryID =
                intent.getStringExtra(SELECTED_CATEGORY_ID)
            if (intent.hasExtra(SELECTED_CATEGORY_NAME)) liveStreamSelectedCategoryName =
                intent.getStringExtra(SELECTED_CATEGORY_NAME)
        }

        // All later findFragmentByTag calls depend on this tag; any other tag makes them return
        // null.
        supportFragmentManager.beginTransaction()
            .replace(
                com.galvalio.smarterspro19.R.id.fragment_container,
                EpgFragment.newInstance(liveStreamSelectedCategoryID, liveStreamSelectedCategoryName),
                "epg_fragment"
            )
            .commit()
        handleBackPress()
    }

    /**
     * From API 33 (TIRAMISU), a default-priority back callback sends back to the fragment in full
     * screen, else to backPressed; older versions rely on KEYCODE_BACK in onKeyDown.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                if (fullScreen()) {
                    onBackPressInActivity()
                } else {
                    backPressed()
                }
            }
        }
    }

    /**
     * Full screen: the fragment's onKeyDown answers, or super if that throws. Otherwise back runs
     * backPressed then super, up and down are throttled, and other keys go to super.
     */
    @SuppressLint("GestureBackNavigation") override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (fullScreen()) {
            try {
                val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                return epgFragment!!.onKeyDown(keyCode, event)
            } catch (e: Exception) {
            }
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    backPressed()
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Too soon: consume the press without updating the time, so a held key passes
                    // about once per 250 ms.
                    if ((System.currentTimeMillis() - DPADLastPressTime) < DpadPauseTime) {
                        return true
                    } else {
                        DPADLastPressTime = System.currentTimeMillis()
                        // Reported unhandled so default focus navigation moves focus.
                        return false
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if ((System.currentTimeMillis() - DPADLastPressTime) < DpadPauseTime) {
                        return true
                    } else {
                        DPADLastPressTime = System.currentTimeMillis()
                        try {
                            val focusedView = this.currentFocus
                            // From the day or time-of-day filter, down moves focus into the guide
                            // grid and is consumed, even when the grid is null.
                            if ((focusedView != null && focusedView.id == com.galvalio.smarterspro19.R.id.programguide_day_filter) || (focusedView != null && focusedView.id == com.galvalio.smarterspro19.R.id.programguide_time_of_day_filter)) {
                                val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                                if (epgFragment!!.programGuideGrid != null) {
                                    val mFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                                    mFragment!!.programGuideGrid!!.requestFocus()
                                }
                                return true
                            } else {
                                return false
                            }
                        } catch (e: Exception) {
                            // A missing fragment also leaves the press unhandled.
                            return false
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every key-up is consumed: in full screen the fragment's onKeyUp decides, otherwise true is
     * returned and super.onKeyUp never runs.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            if (fullScreen()) {
                val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                return epgFragment!!.onKeyUp(keyCode, event)
            }
            return true
        } catch (e: Exception) {
            return true
        }
    }

    /**
     * If the fragment wants focus reset to the top, that happens instead of finishing; the
     * fragment must exist, as the lookup is used with !!.
     */
    private fun backPressed() {
        val mFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
        if (mFragment!!.shouldResetFocusToTop()) {
            this.resetFocusToTop()
        } else {
            this.finish()
        }
    }

    private fun resetFocusToTop() {
        val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
        epgFragment!!.resetFocusToTop()
    }

    /**
     * Fragment's loader visibility; false when the fragment cannot be found or the call throws.
     */
    fun checkLoaderisVisible(): Boolean {
        try {
            val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
            return epgFragment!!.checkLoaderisVisible()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Any exception, such as a missing fragment, counts as not full screen.
     */
    fun fullScreen(): Boolean {
        try {
            val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
            return epgFragment!!.isPlayerInFullScreen()
        } catch (e: Exception) {
            return false
        }
    }

    fun onBackPressInActivity() {
        try {
            val epgFragment = supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
            epgFragment!!.onBackPress()
        } catch (e: Exception) {
        }
    }

    fun isChannelPlaying(): Boolean {
        return isChannelPlaying
    }

    fun setChannelPlaying(isChannelPlaying: Boolean) {
        this.isChannelPlaying = isChannelPlaying
    }

    fun shouldBlockLeftRightDPADEvent(shouldBlockLeftRightDPADEvent: Boolean) {
        this.shouldBlockLeftRightDPADEvent = shouldBlockLeftRightDPADEvent
    }

    /**
     * Day-filter index stored in the fragment: reads give 0 and writes are dropped whenever the
     * fragment cannot be reached.
     */
    var currentlySelectedEPGDaysFilterIndex: Int
        get() {
            try {
                val epgFragment =
                    supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                return epgFragment!!.currentlySelectedEPGDaysFilterIndex
            } catch (e: Exception) {
                return 0
            }
        }
        set(index) {
            try {
                val epgFragment =
                    supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                epgFragment!!.currentlySelectedEPGDaysFilterIndex = index
            } catch (e: Exception) {
            }
        }

    /**
     * Same for the time-of-day filter index.
     */
    var currentlySelectedEPGTimeOfDayFilterIndex: Int
        get() {
            try {
                val epgFragment =
                    supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                return epgFragment!!.currentlySelectedEPGTimeOfDayFilterIndex
            } catch (e: Exception) {
                return 0
            }
        }
        set(index) {
            try {
                val epgFragment =
                    supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?
                epgFragment!!.currentlySelectedEPGTimeOfDayFilterIndex = index
            } catch (e: Exception) {
            }
        }
}
