/*
 * Runs a search screen on a TV dashboard, turning each edit of the search field into a background
 * database query over live streams and series and showing the merged matches in a D-pad list.
 * Every text change calls getSearchRecordsFromDB, which maps both result sets into one list on the
 * IO dispatcher and hands back to searchedRecordsAdapter on Main to fill the list or show the
 * no-content view. D-pad keys reach onKeyDown, which moves screenNumber between the header tabs
 * (0), the search field (1) and the results list (2), swapping constraint sets and header
 * visibility as it goes. A focus listener scales and fades views as focus moves, and
 * interruptSearch tells a finished search to discard its results when the field has been emptied
 * meanwhile.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.MasterSearchAdapter
import com.galvalio.smarterspro19.databinding.FragmentMasterSearchBinding
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.SearchMoviesSeriesModelClass
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Expects to be hosted by DashboardTVActivity: its database handler, header views, back handling
 * and speech recognizer are all reached by casting the stored context.
 */
class MasterSearchFragment : Fragment(), View.OnClickListener {
    var binding: FragmentMasterSearchBinding? = null
    var adapterSearchedRecords: MasterSearchAdapter? = null
    var layoutManagerSearchedRecords: RecyclerView.LayoutManager? = null
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSearchedResults = ConstraintSet()
    /**
     * Focus zone driven by onKeyDown: 0 is the activity's header tabs, 1 is the search field and
     * orb, 2 is the results list.
     */
    var screenNumber = 0
    /**
     * One timestamp serves all four D-pad directions, so a left press 100 ms after a down press is
     * also swallowed, since 100 is below the 150 ms left/right pause.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    var fadeIn: Animation? = null
    var searchResultsList: ArrayList<SearchMoviesSeriesModelClass> = ArrayList()
    var contextt: Context? = null
    /**
     * Holds the latest search coroutine so the next keystroke can cancel it before launching
     * another.
     */
    private var job: Job? = null
    /**
     * Set true when the field is emptied, so a search that completes afterwards clears the screen
     * instead of showing stale matches.
     */
    private var interruptSearch = false

    /**
     * Cancels any running search, then queries both tables off the main thread and builds one
     * combined list, live streams first and series after.
     */
    private fun getSearchRecordsFromDB(searchString: String) {
        try {
            // When no search has run yet, job is null and the non-null assertion throws; the empty
            // catch lets the new search start anyway.
            if (job?.isActive!!) {
                job?.cancel()
                job?.cancelChildren()
            }
        } catch (e: Exception) {
        }
        job = lifecycleScope.launch(Dispatchers.Main) {
            // The shared list is cleared on Main before the IO work. The IO block appends to a
            // local list, which is copied into the shared list back on Main, so an older,
            // cancelled IO block never touches the shared list.
            searchResultsList.clear()
            val foundResults = ArrayList<SearchMoviesSeriesModelClass>()
            withContext(Dispatchers.IO) {
                val liveStreamsDBmodelArray: ArrayList<LiveStreamsDBModel> =
                    (contextt as DashboardTVActivity).liveStreamDBHandler?.getSearchRecords(searchString)!!
                val seriesArray: ArrayList<SeriesDBModel> =
                    (contextt as DashboardTVActivity).liveStreamDBHandler?.getSearchRecordsSeries(
                        searchString
                    )!!
                // Each loop has its own try, so an exception stops only that loop: if the third
                // live stream throws, the first two stay in the results and the series loop still
                // runs.
                try {
                    for (i in liveStreamsDBmodelArray.indices) {
                        val smsmc = SearchMoviesSeriesModelClass()
                        smsmc.cover = liveStreamsDBmodelArray[i].streamIcon
                        smsmc.name = liveStreamsDBmodelArray[i].name
                        smsmc.streamID = liveStreamsDBmodelArray[i].streamId
                        smsmc.containerExtension = liveStreamsDBmodelArray[i].contaiinerExtension
                        smsmc.categoryID = liveStreamsDBmodelArray[i].categoryId
                        smsmc.num = Common.parseIntZero(liveStreamsDBmodelArray[i].num!!)
                        smsmc.url = liveStreamsDBmodelArray[i].url
                        smsmc.rating = liveStreamsDBmodelArray[i].ratingFromTen
                        smsmc.type = liveStreamsDBmodelArray[i].streamType
                        // Only these two stream types copy the EPG channel ID; other stream types
                        // leave it unset.
                        if (liveStreamsDBmodelArray[i].streamType == "live" || liveStreamsDBmodelArray[i].streamType == "created_live")
                            smsmc.epgChannelID = liveStreamsDBmodelArray[i].epgChannelId!!
                        foundResults.add(smsmc)
                    }
                } catch (_: Exception) {
                }
                try {
                    for (i in seriesArray.indices) {
                        val smsmc = SearchMoviesSeriesModelClass()
                        smsmc.num = Common.parseIntZero(seriesArray[i].num!!)
                        smsmc.name = seriesArray[i].name
                        smsmc.streamID = seriesArray[i].seriesID.toString()
                        smsmc.cover = seriesArray[i].cover
                        smsmc.description = seriesArray[i].plot
                        smsmc.cast = seriesArray[i].cast
                        smsmc.director = seriesArray[i].director
                        smsmc.genre = seriesArray[i].genre
                        smsmc.releaseDate = seriesArray[i].releaseDate
                        smsmc.lastModified = seriesArray[i].last_modified
                        smsmc.rating = seriesArray[i].rating
                        smsmc.categoryID = seriesArray[i].categoryId
                        smsmc.youtubeTrailer = seriesArray[i].youTubeTrailer
                        smsmc.backdropPath = seriesArray[i].backdrop
                        // Series rows carry no stream type of their own, so the type is fixed
                        // here, letting series and streams share one list.
                        smsmc.type = "series"
                        foundResults.add(smsmc)
                    }
                } catch (_: Exception) {
                }
            }
            // Runs back on Main after the IO block; a cancelled job never gets here, so only the
            // newest search replaces the shared list.
            searchResultsList.clear()
            searchResultsList.addAll(foundResults)
            searchedRecordsAdapter()
        }
    }

    /**
     * Shows the current searchResultsList, or the no-content view when it is empty, then returns
     * focus to the search field so typing can continue.
     */
    private fun searchedRecordsAdapter() {
        // Example: type "ab" and then delete it; emptying the field cancels nothing, so the "ab"
        // search still finishes, sees this flag true and clears the screen instead.
        if (interruptSearch) {
            clearMasterSearchResults()
        } else {
            try {
                if (searchResultsList.isNotEmpty()) {
                    binding?.containerNoContent?.visibility = View.GONE
                    binding?.rvSearchedRecords?.visibility = View.VISIBLE
                    val localContext = requireContext()
                    // A fresh adapter is built on every search and is given the same
                    // searchResultsList instance that getSearchRecordsFromDB fills.
                    adapterSearchedRecords = MasterSearchAdapter(
                        localContext, searchResultsList, lifecycleScope,
                        (contextt as DashboardTVActivity).liveStreamDBHandler
                    )
                    binding?.rvSearchedRecords?.adapter = adapterSearchedRecords
                } else {
                    binding?.containerNoContent?.visibility = View.VISIBLE
                    binding?.rvSearchedRecords?.visibility = View.GONE
                }
            } catch (_: Exception) {
            }
        }
        try {
            binding?.etSearch?.requestFocus()
        } catch (_: Exception) {
        }
    }

    /**
     * Sets up the results list's scrolling and focus handling; onCreateView calls it once after
     * inflating the binding.
     */
    private fun setRecyclerviewInitialProperties() {
        val linearInterpolator = LinearInterpolator()
        binding?.rvSearchedRecords?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            // Every smooth scroll lasts 200 ms with a linear curve, whatever its distance or
            // speed.
            override fun configSmoothScrollByDuration(distance: Int, velocity: Int): Int {
                return 200
            }

            override fun configSmoothScrollByInterpolator(distance: Int, velocity: Int): Interpolator {
                return linearInterpolator
            }
        })
        binding?.rvSearchedRecords?.setHasFixedSize(true)
        // Keeps D-pad focus from leaving the list through its edges, so only onKeyDown's UP
        // handling can move focus back to the search field.
        binding?.rvSearchedRecords?.setFocusOutAllowed(false, false)
        binding?.rvSearchedRecords?.setFocusOutSideAllowed(false, false)
        binding?.rvSearchedRecords?.addOnLayoutCompletedListener(object :
            DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                // Refreshes the cached layout manager after every completed layout.
                layoutManagerSearchedRecords = binding?.rvSearchedRecords?.layoutManager
            }
        })
    }

    /**
     * Empties the field, the backing list and the adapter, and hides both the list and the
     * no-content view, so an empty search shows neither.
     */
    fun clearMasterSearchResults() {
        try {
            binding?.etSearch?.text?.clear()
            searchResultsList.clear()
            adapterSearchedRecords?.clearDataSet()
            binding?.rvSearchedRecords?.visibility = View.GONE
            binding?.containerNoContent?.visibility = View.GONE
        } catch (_: Exception) {
        }
    }

    /**
     * Keeps the attaching context for the many DashboardTVActivity casts made later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val SPEECH_REQUEST_CODE = 0
    }

    /**
     * Only the search orb acts on clicks; it starts voice input on devices whose model does not
     * match the prefix.
     */
    override fun onClick(view: View) {
        if (view.id == binding?.searchOrb?.id) {
            // Check if the device model starts with "AFT"
            val deviceModel = Build.MODEL
            if (deviceModel.startsWith("AFT", ignoreCase = true)) {
                // Display a Toast message
                Toast.makeText(contextt, "Action not supported", Toast.LENGTH_SHORT).show()
            } else {
                // Call the initializeSpeechRecognizer() method from DashboardTVActivity
                try {
                    // Voice input is handed the search field and the orb, so recognised speech can
                    // land in the field and trigger the text watcher.
                    if (requireContext() is DashboardTVActivity) {
                        (requireContext() as DashboardTVActivity).initializeSpeechRecognizer(
                            binding?.etSearch!!,
                            binding?.searchOrb!!
                        )
                    }
                } catch (_: Exception) {
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMasterSearchBinding.inflate(inflater, container, false)
        try {
            // Fallback for when onAttach has not stored a context yet.
            if (contextt == null && context != null)
                contextt = context
        } catch (_: Exception) {
        }
        // Cloned from the freshly inflated layout, so this set records the header-visible
        // arrangement that screenNo1_dpadUP restores; it must be cloned before the results set is
        // ever applied.
        constraintSetHeadertitles.clone(binding?.layout2)
        // Layout for the results screen, applied when DOWN moves focus from the search field into
        // the list.
        constraintSetSearchedResults.clone(activity, R.layout.fragment_master_search_2)
        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        binding?.searchOrb?.setOnClickListener(this)
        // In right-to-left locales, moving left from the field targets the field itself, so focus
        // stays there; otherwise left from the field goes to the orb, while right from the field
        // and left from the orb keep focus where it is.
        if (Common.isSelectedLocaleRTL(contextt!!)) {
            binding?.etSearch?.nextFocusLeftId = binding?.etSearch?.id!!
        } else {
            binding?.etSearch?.nextFocusLeftId = binding?.searchOrb?.id!!
            binding?.etSearch?.nextFocusRightId = binding?.etSearch?.id!!
            binding?.searchOrb?.nextFocusLeftId = binding?.searchOrb?.id!!
        }
        // UP from the orb returns focus to the header's search tab.
        binding?.searchOrb?.nextFocusUpId = R.id.tab_search
        setRecyclerviewInitialProperties()
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        binding?.searchOrb?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.etSearch?.onFocusChangeListener = onFocusChangeAccountListener

        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any non-empty text starts a new search; an empty field raises interruptSearch and
            // clears the results.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (s?.length!! > 0) {
                        interruptSearch = false
                        getSearchRecordsFromDB(s.toString())
                    } else {
                        interruptSearch = true
                        clearMasterSearchResults()
                    }
                } catch (_: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        return binding?.root
    }


    /**
     * Returns true when it consumed the key and false to let normal handling go on; UP on screen
     * 0, DOWN on screen 2 and unconsumed LEFT or RIGHT presses all reach the final false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Debounce: after a press at 1000 ms, a press at 1200 ms is swallowed (200 <
                    // 300) and one at 1350 ms is handled.
                    if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    if (screenNumber == 1) {
                        screenNo0_dpadUP()
                        return true
                    } else {
                        if (screenNumber == 2) {
                            // From the list, UP only returns to the search field while
                            // AppConst.CURRENT_ITEM_INDEX is below 6; otherwise false lets the
                            // list move its own selection.
                            if (AppConst.CURRENT_ITEM_INDEX < 6) {
                                screenNo1_dpadUP(true)
                                return true
                            }
                            return false
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    if (screenNumber == 0) {
                        // From the header tabs, DOWN marks the search tab active and focuses the
                        // field.
                        screenNumber++
                        // mark the search tab as active and focus the search field
                        if (contextt != null && contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(
                                R.drawable.shape_header_titles_active
                            )
                            binding?.etSearch?.requestFocus()
                        }
                        return true
                    } else if (screenNumber == 1) {
                        try {
                            // With no adapter or no items the assertion or the check keeps focus
                            // on the field; the catch below also undoes the screen change if
                            // switching layouts fails.
                            if (binding?.rvSearchedRecords?.adapter?.itemCount!! <= 0) {
                                return true
                            }

                            screenNumber++
                            Common.animationCompleteCallback(binding?.layout2!!)
                            constraintSetSearchedResults.applyTo(binding?.layout2)

                            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility =
                                View.GONE
                            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.GONE
                            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility =
                                View.GONE
                        } catch (_: Exception) {
                            screenNumber = 1
                            return true
                        }
                        try {
                            binding?.rvSearchedRecords?.requestFocus()
                            // Fades the poster backdrop in over one second; the field's focus
                            // listener fades it back out when the user returns.
                            val animator = ObjectAnimator.ofFloat(
                                binding?.posterBGColorPalleteView, "alpha", 0.0f, 1.0f
                            )
                            animator.duration = 1000
                            animator.start()
                        } catch (_: Exception) {
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTimeLeftRight) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // In right-to-left locales, LEFT is swallowed only on an empty search field,
                    // so with text the cursor can still move; left-to-right locales swallow it on
                    // the search tab and the orb.
                    if (Common.isSelectedLocaleRTL(contextt!!)) {
                        if (activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.et_search
                        ) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                return true
                            }
                        }
                    } else {
                        if (activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.tab_search
                        ) {
                            return true
                        }
                        if (activity != null && activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.search_orb
                        ) {
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTimeLeftRight) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // In right-to-left locales, RIGHT on the field jumps to the orb, and is
                    // swallowed on the search tab and the orb; left-to-right locales swallow it
                    // only on the field.
                    if (Common.isSelectedLocaleRTL(contextt!!)) {
                        if (activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.et_search
                        ) {
                            binding?.searchOrb?.requestFocus()
                            return true
                        }
                        if (activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.tab_search
                        ) {
                            return true
                        }
                        if (activity != null && activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.search_orb
                        ) {
                            return true
                        }
                    } else {
                        if (activity != null && activity?.currentFocus != null &&
                            activity?.currentFocus?.id == R.id.et_search
                        ) {
                            return true
                        }
                    }
                }

                // BACK is always consumed here and passed to the activity's back handling.
                KeyEvent.KEYCODE_BACK -> {
                    if (contextt is DashboardTVActivity) {
                        (contextt as DashboardTVActivity).backPressed()
                    }
                    return true
                }
            }

        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Logs the screen view, optionally fades the layout in, and blocks or unblocks focus inside it
     * according to the AppConst flag, before calling super.
     */
    override fun onResume() {
        Common.logFirebaseAnalytics("Master Search Screen", "MasterSearchFragment")
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout2?.startAnimation(fadeIn)
            }
            if (AppConst.blockMasterSearchFocusFirstTime)
                Common.blockFocus(binding?.layout2!!)
            else
                Common.unBlockFocus(binding?.layout2!!)
        } catch (_: Exception) {
        }
        super.onResume()
    }

    /**
     * Moves from the search field back to the header: resets the search tab's background to its
     * normal selector and focuses it.
     */
    fun screenNo0_dpadUP() {
        try {
            screenNumber--
            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(
                R.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
        } catch (_: Exception) {

        }
    }

    /**
     * Moves from the results list back to the search field, optionally resetting the list's
     * selection to its first item first.
     */
    fun screenNo1_dpadUP(focusAtFirstPoster: Boolean) {
        try {
            if (focusAtFirstPoster) {
                binding?.rvSearchedRecords?.setSelectedPosition(0)
            }
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2!!)
            // Restores the arrangement captured in onCreateView, undoing the results layout
            // applied by the DOWN key.
            constraintSetHeadertitles.applyTo(binding?.layout2)

            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.VISIBLE

            // Header, logo and profile fade in together over one second after being made visible
            // again.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.ivLogo,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvProfile,
                    "alpha",
                    0f,
                    1f
                )
            )
            animatorSet.duration = 1000
            animatorSet.start()

            binding?.etSearch?.requestFocus()
        } catch (_: Exception) {

        }
    }


    /**
     * Scales the focused orb up and fades out the poster backdrop when the field gains focus; any
     * view losing focus returns to normal scale.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view.id == R.id.search_orb) {
                    performScaleXAnimation(1.2f, view)
                    performScaleYAnimation(1.2f, view)
                } else if (view.id == R.id.et_search) {
                    // Fades only when the backdrop is fully shown, meaning the list was entered;
                    // clearing its background at the end leaves nothing behind it.
                    if (binding?.posterBGColorPalleteView?.alpha == 1.0f) {
                        val animator =
                            ObjectAnimator.ofFloat(
                                binding?.posterBGColorPalleteView, "alpha",
                                1.0f, 0.0f
                            )
                        animator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding?.posterBGColorPalleteView?.background = null
                            }
                        })
                        animator.duration = 1000
                        animator.start()
                    }
                }
            } else {
                // Applies to both the orb and the field, so each returns to scale 1.0 when it
                // loses focus.
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
            }
        }

        /**
         * Animates from the view's current scale to the target in 300 ms, so an interrupted scale
         * continues from wherever it stopped.
         */
        private fun performScaleXAnimation(scaleAmount: Float, view: View) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleAmount)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(scaleAmount: Float, view: View) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleAmount)
            animator.duration = 300
            animator.start()
        }
    }
}
