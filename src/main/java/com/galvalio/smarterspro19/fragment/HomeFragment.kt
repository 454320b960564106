/*
 * Runs the TV home screen: a poster slider that shows entries from AppConst.homeFragmentPosterList
 * one at a time and reschedules itself every posterAutoScrollTime milliseconds, a Top Picks row
 * fed by the host activity's view model, and a Continue Watching row fed by Firebase value
 * listeners on the profile's Recent/Movie and Recent/Series nodes. Key presses forwarded from
 * DashboardTVActivity move screenNumber between 0 (header tabs) and 3 (continue watching). Each
 * move applies one of four cloned ConstraintSets to layout2 and moves focus, while blockFocus and
 * unBlockFocus keep focus inside the active area. Three main-thread handlers share the timing
 * work: handler drives the slider runnable, and the other two delay Top Picks text updates;
 * stopSliderHandler clears all three. onCreateView builds the runnable, adapters, animations,
 * preferences and the movie listener that the key, lifecycle and click code later rely on.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.activity.YouTubePlayerActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.adapter.TopPicksAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.preference.IjkListPreference
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.utils.MyCustomEditText
import com.galvalio.smarterspro19.utils.SurfaceRenderView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Fragment does not receive key events, so onKeyDown below only runs when the host activity
 * forwards them. Many members are internal or public so the host activity and adapters can call
 * into this fragment.
 */
class HomeFragment : Fragment() {

    // ═══════════════════════════════════════════════════════════════════════════
    // FIELDS
    // ═══════════════════════════════════════════════════════════════════════════

    internal var binding: FragmentHomeBinding? = null      // ViewBinding for the fragment layout
    /**
     * Set in onAttach, with a fallback in onCreateView. Most callers cast it to
     * DashboardTVActivity, so a different host activity raises ClassCastException; the surrounding
     * try blocks swallow it where they exist.
     */
    internal var contextt: Context? = null      // Fragment context
    /**
     * Set on the first call of removeContinueWatchingMoviesAndSeriesAndNotifyAdapter. That call
     * schedules getRecentlyWatchedSeriesFromFirebase a single time, one second later. Nothing in
     * this class resets it, so the delayed attach happens at most once per fragment instance.
     */
    internal var isRecentlyWatchedSeriesFirebaseListenerInvokedAlready: Boolean = false
    var MovieRecentlyWatchedValueEventListener: ValueEventListener? = null      // Firebase listener that delivers recently-watched movie entries to the Continue Watching row
    var SeriesRecentlyWatchedValueEventListener: ValueEventListener? = null      // Firebase listener that delivers recently-watched series entries to the Continue Watching row
    private var firebaseDBReference: DatabaseReference? = null      // Root Firebase database reference used to build recently-watched query paths
    /**
     * Opened in onCreateView before recentlyAddedAdapterSet runs, because that method passes it
     * straight into the TopPicksAdapter constructor.
     */
    internal var loginPreferencesSharedPref: SharedPreferences? = null
    internal var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter? = null      // Adapter powering the Continue Watching movies/series row
    /**
     * Built in recentlyAddedAdapterSet during onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, which is why most notify helpers wrap their access in
     * try.
     */
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    /**
     * Refreshed after every completed layout pass of rvTopAdded, so it always refers to the row's
     * current layout manager.
     */
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null
    /**
     * Index of the next slider entry to load. The runnable increments it right after choosing an
     * entry, so the slide on screen is selectedIndex - 1. The Watch Now click handler reads that
     * index, and previousSlide subtracts 2 to step back one.
     */
    internal var selectedIndex = 0
    /**
     * Assigned in headerSlider to the same list object as AppConst.homeFragmentPosterList, so
     * changes to that shared list show up here.
     */
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>      // Slider entries (movies and series)
    /**
     * Created in headerSlider. nextSlide, previousSlide, setSliderInfo, resumeSliderHandler and
     * screenNo1_dpadUP all post this runnable, so its code path is the single entry point for
     * loading a slide.
     */
    private lateinit var runnable: Runnable
    /**
     * Stays null until headerSlider runs. nextSlide, previousSlide and screenNo1_dpadUP check it
     * so they do nothing before the slider exists.
     */
    private var handler: Handler? = null
    /**
     * The slide-in animation for slider text and buttons, loaded in onCreateView. It uses an RTL
     * variant when the selected locale is right-to-left.
     */
    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null

    /**
     * Zoom animations for the section titles. Pairs 1, 2 and 4 belong to the transitions between
     * screens 0/1, 1/2 and 2/3 respectively.
     */
    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null

    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null


    /**
     * fr and df are both "yyyy/MM/dd HH:mm:ss" in Locale.US, so formatting and parsing round-trip
     * the same way on any device locale.
     */
    var fr: SimpleDateFormat? = null
    /**
     * This field shares its name with the df() method. The call df(faFirstDate, ...) resolves to
     * the method, because a DateFormat cannot be invoked.
     */
    var df: DateFormat? = null
    /**
     * Captured once in initVerificationParams. It is the later date in the day count, so that
     * count reflects the time the view was created, not the time of the click.
     */
    var dt: Date? = null
    /**
     * Display density, used to turn 10dp of title padding into pixels in onReceiveRowIndex.
     */
    private var scale: Float = 0.toFloat()
    private var pauseChangePhotoEffect = false
    /**
     * True from onCreateView until the first onResume. It makes that first resume skip posting the
     * slider runnable, because headerSlider has already posted it.
     */
    private var onCreate = false
    /**
     * fmw, ukd, una, unad, uk and elv are filled by initVerificationParams. Only ukd, unad, uk and
     * una are compared, in watchNowButtonClickedForMovie.
     */
    var fmw: String? = null
    var ukd: String? = null
    internal var una: String? = null
    var unad: String? = null
    internal var uk: String? = null
    var elv: String? = null

    /**
     * Cloned from the inflated layout2, so it holds the screen-0 arrangement. The other three sets
     * are cloned from fragment_home_2, _3 and _4 for screens 1, 2 and 3.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    private var handlerMovieNameFade = Handler(Looper.getMainLooper())      // Main-thread handler for the Top Picks title and poster updates
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())      // Main-thread handler for the Top Picks series info updates

    // Home section the D-pad navigation is currently on (0 = top, 3 = main content)
    private var screenNumber: Int = 0

    /**
     * -1 before any navigation. The D-pad transitions set it to 1 (header) or 2 (slider), and
     * onReceiveRowIndex overwrites it. The value -2 makes changePhoto hide the slider image and
     * stop every handler.
     */
    private var rowIndex: Int = -1

    /**
     * Debounce windows in milliseconds. Up and down use 300, left and right on row items use 450,
     * and all of them share DPADLastPressTimeVOD. For example, a down press at t=1000 followed by
     * another at t=1200 is consumed without effect, because 200 < 300.
     */
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 450

    // Delay in millis between automatic poster slides
    private val posterAutoScrollTime = 5000
    /**
     * Set by showNoContentAvailable and cleared by hideNoContentAvailable. Only D-pad down checks
     * it, so up, left and right still work while no content is shown.
     */
    private var blockDPAD: Boolean = false      // Blocks D-PAD handling while set
    /**
     * Written only by setSliderInfo when the current slide has a trailer. A slide without one
     * hides the trailer button but leaves the previous value in place.
     */
    private var youtubeTrailer = ""

    /**
     * Main-content row whose title is currently enlarged, or -1 for none. screenNo2_dpadUP resets
     * it, and the Top Picks animator listeners compare it with 1.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * Time of the last accepted D-pad press. It is shared by all four directions, so a quick
     * change of direction is also debounced.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Starts true. Once watchNowButtonClickedForMovie sets it to false, nothing in this class sets
     * it back, so slider movie playback stays skipped for this fragment instance.
     */
    internal var rq = true

    /**
     * Computed in onCreateView. Every Firebase path here begins <rootNode>/Recent, so movie and
     * series listeners only see the current profile's entries.
     */
    private var rootNode: String = ""      // Firebase root node key for the current profile

    /**
     * Acts only when rowIndex is -2. It hides the slider image and calls stopSliderHandler, which
     * also cancels pending Top Picks text and poster updates.
     */
    private fun changePhoto() {
        if (rowIndex == -2) {
            if (binding?.sliderImageView1?.visibility == View.VISIBLE) {
                binding?.sliderImageView1?.visibility = View.GONE
            }
            stopSliderHandler()
        }
    }

    // Cycles through the poster backdrops, skipping posters from blocked adult categories
    private fun headerSlider() {
        // Reassigned on each call, so setupIndicators and the click handlers see whatever list
        // AppConst holds when the slider starts.
        setSliderImages = AppConst.homeFragmentPosterList
        try {
            // The runnable picks the entry, advances selectedIndex and starts the Glide load. It
            // does not reschedule itself; setSliderInfo posts it again after posterAutoScrollTime.
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                try {

                    // previousSlide can push the index below zero. Example: five posters with
                    // slide 0 on screen gives selectedIndex 1; previous makes it -1, and this
                    // resets it to 4, the last poster.
                    if (selectedIndex < 0) {
                        selectedIndex = setSliderImages.size - 1
                    }

                    var photoToPlay = ""
                    // Past the end, the index wraps to 0 before the entry is read. Example: three
                    // posters after showing index 2 gives selectedIndex 3, so it resets to 0 and
                    // poster 0 is loaded.
                    if (selectedIndex < setSliderImages.size) {

                        // The loop stops at the first adult category whose ID equals the poster's
                        // category, so "block" appears in the list only on a match. A blocked
                        // poster leaves photoToPlay empty, but the index still advances, so the
                        // next tick moves on.
                        if (AppConst.adultCategoryIDList.isNotEmpty()) {

                            val allowedOrRestrictedPhoto = ArrayList<String>()

                            for (i in AppConst.adultCategoryIDList.indices) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    allowedOrRestrictedPhoto.add("block")
                                    break
                                } else {
                                    allowedOrRestrictedPhoto.add("unblock")
                                    continue
                                }
                            }

                            if (!allowedOrRestrictedPhoto.contains("block")) {
                                photoToPlay = setSliderImages[selectedIndex].backdropPath
                            }
                        } else {
                            photoToPlay = setSliderImages[selectedIndex].backdropPath
                        }

                    } else {
                        // An empty poster list makes the index below throw
                        // IndexOutOfBoundsException. The outer catch swallows it, so nothing loads
                        // and no further tick is scheduled.
                        selectedIndex = 0

                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            val allowedOrRestrictedPhoto = ArrayList<String>()

                            for (i in AppConst.adultCategoryIDList.indices) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    allowedOrRestrictedPhoto.add("block")
                                    break
                                } else {
                                    allowedOrRestrictedPhoto.add("unblock")
                                    continue
                                }
                            }

                            if (!allowedOrRestrictedPhoto.contains("block")) {
                                photoToPlay = setSliderImages[selectedIndex].backdropPath
                            }
                        } else {
                            photoToPlay = setSliderImages[selectedIndex].backdropPath
                        }
                    }

                    // Advancing here, before the load finishes, is what makes selectedIndex - 1
                    // the slide on screen for the click handler and previousSlide.
                    selectedIndex++

                    contextt?.let {
                        // The theme colour is used both as placeholder and error drawable, so the
                        // slot shows a flat colour while loading or after a failure.
                        val placeholderAndErrorBg = Common.getColorAccordingToTheme(it, R.attr.themeColor)
                        Glide.with(requireActivity()).load(photoToPlay).placeholder(placeholderAndErrorBg).error(placeholderAndErrorBg).addListener(object : RequestListener<Drawable> {
                            // A failed load hides the image. Returning false still lets Glide
                            // apply the error drawable to the target.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                binding?.sliderImageView1?.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // Returning false tells Glide this listener did not handle the
                                // resource, so it still sets the image on sliderImageView1 and
                                // calls the next listener.
                                return false
                            }
                        }).addListener(HeaderSliderListener(this@HomeFragment)).into(binding?.sliderImageView1!!)
                    }


                } catch (ignored: Exception) {
                }
            }
            handler?.post(runnable)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Clears every pending callback, including the scheduled auto-advance, then runs the runnable
     * at once. That loads the entry at selectedIndex, which is already the next one.
     */
    private fun nextSlide() {
        if (handler != null) {
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    private class LoadTopPicksMovieInfoAnimatorListener(private val homeFrag: HomeFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            try {
                if (homeFrag.currentlyZoomRecyclerViewIndex == 1) {
                    homeFrag.handlerMovieNameFade.postDelayed({
                        try {
                        } catch (ignored: Exception) {
                        }
                    }, 700)
                }
            } catch (ignored: Exception) {
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Listens to the series-name fade. When the name has faded in, it fades the genre line from 0
     * to 1 over one second, but only if Common.isShowFullVersion returns true for the context.
     */
    private class LoadTopPicksSeriesInfoPosterAndNameAnimatorListener(private val homeFrag: HomeFragment) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            try {
                if (Common.isShowFullVersion(homeFrag.contextt)) {
                    ObjectAnimator.ofFloat(homeFrag.binding?.movieGenreTopPics, "alpha", 0f, 1f).setDuration(1000).start()
                }
            } catch (ignored: Exception) {
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class LoadTopPicksSeriesInfoAnimatorListener(private val homeFrag: HomeFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            try {
                if (homeFrag.currentlyZoomRecyclerViewIndex == 1) {
                    homeFrag.handlerMovieNameFade.postDelayed({
                        try {
                        } catch (ignored: Exception) {
                        }
                    }, 700)
                }
            } catch (ignored: Exception) {
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun hideOverlayMainContentFirstRow() {
        try {
            if (layoutManagerMainContent?.findViewByPosition(0) != null) {
                if (layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View>(R.id.category_name) != null) {
                    var hideOverlay: TextView? = null
                    if (layoutManagerMainContent != null) {
                        val mainContentRowYetToFocus = layoutManagerMainContent?.findViewByPosition(0)
                        if (mainContentRowYetToFocus != null) {
                            hideOverlay = mainContentRowYetToFocus.findViewById(R.id.category_name)
                        }
                    }

                    val context = contextt
                    if (context != null && hideOverlay != null) {
                        hideOverlay.setTextColor(Common.getColorAccordingToTheme(context, R.attr.themeColor))
                    }


                    hideOverlay?.pivotX = 0f
                    hideOverlay?.alpha = 1f
                    hideOverlay?.setPadding(0, 0, 0, 0)
                    hideOverlay?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.start()


                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Must run while attached, because contextt!! throws otherwise. onCreateView calls it after
     * the adapters are set up. The four compared strings are produced here: unad and ukd come from
     * Common.ukde, while uk is the application name and una is the package name of the running
     * context.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(contextt!!)
        una = contextt?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

    }

    /**
     * Runs on handlerMovieNameFade, so a newer loadTopPicksMovieInfo call cancels it if it has not
     * started yet. The info line joins three parts with single spaces and trims only the ends. For
     * example, "Drama", "" and "1h" give "Drama  1h", while "", "2020" and "" give "2020".
     */
    private fun loadTopPicksMovieInfoLambda3(homeFrag: HomeFragment, movieName: String?, genere: String, releaseDate: String, duration: String) {
        homeFrag.binding?.movieNameTopPics?.text = movieName
        try {
            val movieInfo = "$genere $releaseDate $duration"
            homeFrag.binding?.movieGenreTopPics?.text = movieInfo.trim()
        } catch (ignored: Exception) {
        }

        val fadeInAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieNameTopPics, "alpha", 0f, 1f)
        val fadeInGenereAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieGenreTopPics, "alpha", 0f, 1f)
        // Name and info fade in together over one second. The listener fires when both animations
        // have ended.
        val animSetXY = AnimatorSet()
        animSetXY.playTogether(fadeInAlphaAnim, fadeInGenereAnim)
        animSetXY.duration = 1000
        animSetXY.addListener(LoadTopPicksMovieInfoAnimatorListener(homeFrag))
        animSetXY.start()
    }

    /**
     * Replaces the info line with release date and season text without touching the name. It runs
     * on its own handler, so a poster/name update does not cancel it.
     */
    private fun loadTopPicksSeriesInfoLambda5(homeFrag: HomeFragment, releaseDate: String, seasons: String) {
        homeFrag.binding?.movieGenreTopPics?.text = "$releaseDate $seasons"

        val fadeInGenereAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieGenreTopPics, "alpha", 0f, 1f)
        fadeInGenereAnim.duration = 1000
        fadeInGenereAnim.addListener(LoadTopPicksSeriesInfoAnimatorListener(homeFrag))
        fadeInGenereAnim.start()
    }

    /**
     * Posted 500 ms after loadTopPicksSeriesInfoPosterAndName, so it only runs for the last series
     * focused during fast scrolling. It clears the info line, and fetchSeriesDetails on the
     * activity is expected to refill it later through loadTopPicksSeriesInfo. contextt!! is read
     * outside any try, so a detached fragment throws here.
     */
    private fun loadTopPicksSeriesInfoPosterAndNameLambda4(homeFrag: HomeFragment, backdropPathFinal: String, seriesName: String?, seriesID: Int) {

        val isNightMode = Common.getNightMode(homeFrag.contextt!!)

        try {
            // A black or white placeholder and error colour follow night mode, and the new
            // backdrop cross-fades in over 400 ms.
            if (isNightMode) {
                Glide.with(homeFrag).load(backdropPathFinal).placeholder(R.color.black).error(R.color.black).dontAnimate().transition(DrawableTransitionOptions.withCrossFade(400)).into(homeFrag.binding?.imageView2!!)
            } else {
                Glide.with(homeFrag).load(backdropPathFinal).placeholder(R.color.white).error(R.color.white).dontAnimate().transition(DrawableTransitionOptions.withCrossFade(400)).into(homeFrag.binding?.imageView2!!)
            }

        } catch (ignored: Exception) {
        }

        homeFrag.binding?.movieNameTopPics?.text = seriesName
        homeFrag.binding?.movieGenreTopPics?.setText("")

        val fadeInAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieNameTopPics, "alpha", 0f, 1f)
        fadeInAlphaAnim.duration = 1000
        fadeInAlphaAnim.addListener(LoadTopPicksSeriesInfoPosterAndNameAnimatorListener(homeFrag))
        fadeInAlphaAnim.start()

        try {
            if (homeFrag.contextt is DashboardTVActivity) {
                (homeFrag.contextt as DashboardTVActivity).fetchSeriesDetails(seriesID)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun recentlyAddedAdapterSet()
    {
        // The adapter starts with an empty list. observeRecyclerviewTopAdded later fills it
        // through updateDataSet.
        adapterRecentlyAdded = TopPicksAdapter(contextt!!, ArrayList(), binding?.imageView2,-1,lifecycleScope,(contextt as DashboardTVActivity).liveStreamDBHandler,loginPreferencesSharedPref)
        if (binding?.rvTopAdded!=null)
        {
            // Asks the row to lay out half its own width of extra content before the start edge,
            // so items left of the selected one are already present when scrolling back.
            binding?.rvTopAdded?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvTopAdded?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Extra space at the end (optional)
                    return 0
                }
            })

            // A 35dp offset converted to pixels with +0.5 rounding. For example, density 2.0 gives
            // 70.5, which truncates to 70 px.
            val pivotOffset = (35 * binding?.rvTopAdded?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
            val customParentAlignment = ParentAlignment(
                ParentAlignment.Edge.MIN,
                pivotOffset,
                0.45f,
                true,
                false
            )

            binding?.rvTopAdded?.setParentAlignment(customParentAlignment, true)

            // UNDEFINED_DURATION lets RecyclerView pick the duration from the scroll distance,
            // while the linear interpolator keeps the speed constant.
            val interpolator = LinearInterpolator()
            val customSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }

            binding?.rvTopAdded?.setSmoothScrollBehavior(customSmoothScrollBehavior)

            binding?.rvTopAdded?.setHasFixedSize(true)

            // Stops D-pad focus from leaving through either end of the row, so left and right at
            // the row edges stay inside it.
            binding?.rvTopAdded?.setFocusOutAllowed(false, false)
            // With no item animator, updateDataSet and notify calls redraw items without change
            // animations.
            binding?.rvTopAdded?.itemAnimator =null
            binding?.rvTopAdded?.adapter?.setHasStableIds(true)
            binding?.rvTopAdded?.adapter = adapterRecentlyAdded

            binding?.rvTopAdded?.addOnLayoutCompletedListener(
                object : DpadRecyclerView.OnLayoutCompletedListener{
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        run {
                            layoutManagerRecentlyAdded = binding?.rvTopAdded?.layoutManager
                        }
                    }
                }
            )
        }
    }

    /**
     * The activity's view model supplies the list. Observing with viewLifecycleOwner stops
     * delivery once the view is destroyed. This must run after recentlyAddedAdapterSet, because it
     * uses the lateinit adapter.
     */
    private fun observeRecyclerviewTopAdded() {
        val viewModelClass = (contextt as DashboardTVActivity).viewModelClass
        viewModelClass.recenttlyAddedVODList.observe(viewLifecycleOwner) {
            run {
                adapterRecentlyAdded.updateDataSet(it)
            }
        }
    }


    /**
     * Works in three steps. First it shows the title based on the adapter's current count. Then it
     * prunes AppConst.continueWatchingMoviesSeriesListFromFirebase for the stream type whose
     * Firebase node came back empty. Finally it pushes the list to the adapter. The first call
     * ever also schedules the series listener to attach one second later.
     */
    fun removeContinueWatchingMoviesAndSeriesAndNotifyAdapter(streamType: String?)
    {

        try {
            if (binding?.rvMainContent?.adapter!=null)
            {
                if (binding?.rvMainContent?.adapter!!.itemCount > 0)
                {
                    binding?.tvContinueWatching?.setTextColor(Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText))
                    binding?.tvContinueWatching?.visibility = View.VISIBLE
                }
                else
                {
                    binding?.tvContinueWatching?.visibility = View.GONE
                }
            }
            else
            {
                binding?.tvContinueWatching?.visibility = View.GONE
            }


        }
        catch (ex: Exception)
        {

        }

        try {
            // For "movies", every non-series entry is dropped, along with series entries whose
            // showInContinueWatchingList is "false". Example: [movie A, series B "true", series C
            // "false"] becomes [B]. Iterator.remove is used so the list can be changed during the
            // loop.
            if (streamType == "movies")
            {

                var rrr = AppConst.continueWatchingMoviesSeriesListFromFirebase.iterator()

                while (rrr.hasNext())
                {
                    val item = rrr.next()
                    if (item.streamType=="series")
                    {
                        if (item.showInContinueWatchingList == "false")
                        {
                            rrr.remove()
                        }
                    }
                    else
                    {
                        rrr.remove()
                    }
                }
            }
            else if (streamType == "series")
            {

                var rrr = AppConst.continueWatchingMoviesSeriesListFromFirebase.iterator()

                while (rrr.hasNext())
                {
                    val item = rrr.next()
                    if (item.streamType=="series")
                    {
                        rrr.remove()
                    }
                }
            }
        }
        catch (ex: Exception)
        {

        }




        try {

            val size = AppConst.continueWatchingMoviesSeriesListFromFirebase.size
            if (size > 0)
            {
                binding?.tvContinueWatching?.setTextColor(Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText))
                binding?.tvContinueWatching?.visibility = View.VISIBLE
                adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
            }
            else
            {
                adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
                binding?.tvContinueWatching?.visibility = View.GONE
                binding?.rvMainContent?.visibility = View.GONE
                // When the row empties while focus is below the header, this forces screen 2 (Top
                // Picks). screenNo2_dpadUP(true) sets screenNumber to 3 before decrementing, so
                // the result is 2 whatever non-zero screen was active.
                if (screenNumber != 0)
                {
                    screenNo2_dpadUP(true)
                }
            }
        }
        catch (ex: Exception)
        {

        }

        if (!isRecentlyWatchedSeriesFirebaseListenerInvokedAlready)
        {
            isRecentlyWatchedSeriesFirebaseListenerInvokedAlready = true
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                //only once
                try {
                    getRecentlyWatchedSeriesFromFirebase()
                } catch (ex: Exception) {}
            },1000)
        }
    }


    /**
     * Subtracts 2 because selectedIndex already points one past the slide on screen. Example:
     * slide 3 is showing with selectedIndex 4; this makes it 2, the runnable loads slide 2 and the
     * index becomes 3. From slide 0 the index becomes -1, which the runnable wraps to the last
     * poster.
     */
    private fun previousSlide() {
            if (handler != null)
                {
                    selectedIndex -= 2
                    stopSliderHandler()
                    handler?.post(runnable)
                }
        }

    /**
     * Applies to rvMainContent the same extra-space, alignment, scroll and focus-edge setup as the
     * Top Picks row. It does not attach an adapter, so the row's item count depends on whatever
     * adapter is assigned to it elsewhere.
     */
    private fun setContinueWatchingAdapterForOneTime()
    {
        binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvMainContent?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                // Extra space at the end (optional)
                return 0
            }
        })

        if (binding?.rvMainContent!=null)
        {
            val pivotOffset2 = (35 * resources.displayMetrics.density + 0.5f).toInt()
            val customParentAlignment = ParentAlignment(
                ParentAlignment.Edge.MIN,
                pivotOffset2,
                0.45f,
                true,
                false
            )

            binding?.rvMainContent?.setParentAlignment(customParentAlignment, true)

            val interpolator = LinearInterpolator()
            val customSmoothScrollBehavior = object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }

            binding?.rvMainContent?.setSmoothScrollBehavior(customSmoothScrollBehavior)


            binding?.rvMainContent?.setFocusOutAllowed(false, false)
        }
    }

    private fun focusContinueWatchingRecyclerview (continueWatching: HomeFragment)
    {
        continueWatching.binding?.rvMainContent?.setSelectedPosition(0)
        continueWatching.binding?.rvMainContent?.postDelayed({
            if (continueWatching.binding?.rvMainContent?.getChildAt(0) != null) {
                continueWatching.binding?.rvMainContent?.getChildAt(0)?.requestFocus()

            }
        },100)
    }

    // Binds the current slider movie's details to the views and starts their animations.
    fun setSliderInfo(index: Int) {

        binding?.sliderMovieTitle?.text = setSliderImages[index].name
        binding?.sliderMovieTitle?.visibility = View.VISIBLE

        binding?.sliderMovieDescription?.text = setSliderImages[index].description
        binding?.sliderMovieDescription?.visibility = View.VISIBLE

        binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE

        // rating set:
        if(setSliderImages[index].rating == null || setSliderImages[index].rating.equals("")){
            binding?.containerSliderTvRating?.visibility = View.GONE
        }else if(setSliderImages[index].rating == "0"){
            binding?.containerSliderTvRating?.visibility = View.GONE
        }else{
            // A one-character rating gets ".0" appended, so "7" shows as "7.0" while "7.5" is
            // shown as is. A rating of "0" hides the rating container.
            if(setSliderImages[index].rating != null && setSliderImages[index].rating?.length == 1) {
                binding?.sliderTvRating?.text = setSliderImages[index].rating + ".0"
            }
            else{
                binding?.sliderTvRating?.text = setSliderImages[index].rating
            }
            binding?.containerSliderTvRating?.visibility = View.VISIBLE
        }

        // duration set:
        if(setSliderImages[index].type != null && setSliderImages[index].type.equals("movies")){
            if(setSliderImages[index].duration == null || setSliderImages[index].duration.equals("")){
                binding?.sliderTvDuration?.visibility = View.GONE
            }else{
                binding?.sliderTvDuration?.text = setSliderImages[index].duration
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            }
        }else if(setSliderImages[index].type != null && setSliderImages[index].type.equals("series")){
            // For series, a season count of 0 hides the field; otherwise it shows, for example, "3
            // Seasons".
            if(setSliderImages[index].seasons != null && setSliderImages[index].seasons == 0){
                binding?.sliderTvDuration?.visibility = View.GONE
            }else{
                binding?.sliderTvDuration?.text = "${setSliderImages[index].seasons} Seasons"
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            }
        }

        // release date:
        if(setSliderImages[index].releaseDate == null || setSliderImages[index].releaseDate.equals("")){
            binding?.sliderTvReleaseDate?.visibility = View.GONE
        }else{
            binding?.sliderTvReleaseDate?.text = setSliderImages[index].releaseDate
            binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
        }

        // genre:
        if (setSliderImages[index].genre == null || setSliderImages[index].genre.equals("")){
            binding?.sliderTvGenre?.visibility = View.GONE
            binding?.sliderTvGenreTitle?.visibility = View.GONE
        }else{
            binding?.sliderTvGenre?.text = "${setSliderImages[index].genre}"
            binding?.sliderTvGenre?.visibility = View.VISIBLE
            binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
        }

        // director:
        if( setSliderImages[index].director == null || setSliderImages[index].director.equals("")){
            binding?.sliderTvDirector?.visibility = View.GONE
            binding?.sliderTvDirectorTitle?.visibility = View.GONE
        }else{
            binding?.sliderTvDirector?.text = "${setSliderImages[index].director}"
            binding?.sliderTvDirector?.visibility = View.VISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
        }
        // video quality:
        if( setSliderImages[index].videoQualityName == null || setSliderImages[index].videoQualityName.equals("")){
            binding?.tvVideoQualityName?.visibility = View.GONE
        }else{
            binding?.tvVideoQualityName?.text = "${setSliderImages[index].videoQualityName}"
            binding?.tvVideoQualityName?.visibility = View.VISIBLE
        }

        // audio quality:
        if( setSliderImages[index].audioQualityName == null || setSliderImages[index].audioQualityName.equals("")){
            binding?.tvAudioQualityName?.visibility = View.GONE
        }else{
            binding?.tvAudioQualityName?.text = "${setSliderImages[index].audioQualityName}"
            binding?.tvAudioQualityName?.visibility = View.VISIBLE
        }

        // The same Animation instance is started on several views, so they slide in together.
        binding?.sliderMovieTitle?.startAnimation(slide_left)
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)

        if(setSliderImages[index].youtubeTrailer == null || setSliderImages[index].youtubeTrailer.orEmpty().isEmpty()){
            binding?.buttonTrailer?.visibility = View.INVISIBLE
        }else{
            youtubeTrailer = setSliderImages[index].youtubeTrailer!!
            binding?.buttonTrailer?.visibility = View.VISIBLE
            binding?.buttonTrailer?.startAnimation(slide_left)
        }

        // On screen 1 the Watch Now button gets focus back after the views re-animate, so D-pad
        // left and right keep acting on the slider.
        if (screenNumber == 1)
            binding?.button?.requestFocus()

        handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
    }

    /**
     * The trailer button opens the player with the last stored trailer value. The Watch Now button
     * reads the slide on screen at selectedIndex - 1; before the first slide loads that index is
     * -1, and the catch swallows the resulting exception.
     */
    private fun setupClickListener()
    {

        binding?.buttonTrailer?.setOnClickListener {
            startActivity(
                Intent(
                    contextt,
                    YouTubePlayerActivity::class.java
                ).putExtra(AppConst.YOUTUBE_TRAILER, youtubeTrailer)
            )
        }

        binding?.button?.setOnClickListener {

            try {
                if (setSliderImages.isNotEmpty())
                {
                    if (setSliderImages[selectedIndex - 1] != null)
                    {
                        // Any type other than "movies", "movie" or "vod" takes the series path and
                        // opens the series info screen instead of the player.
                        if (setSliderImages[selectedIndex - 1].type != "movies" && setSliderImages[selectedIndex - 1].type != "movie" && setSliderImages[selectedIndex - 1].type != "vod")
                        {

                            if (AppConst.adultCategoryIDList.isNotEmpty())
                            {
                                val strings = ArrayList<String>()
                                for (i in 0 until AppConst.adultCategoryIDList.size)
                                {
                                    if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex - 1].categoryID)
                                    {
                                        strings.add("block")
                                        break
                                    }
                                    else
                                        strings.add("unblock")
                                }

                                // If the slide's category is an adult category, playback goes
                                // through the parental PIN dialog. The string passed tells the
                                // dialog whether to call the movie or the series action after a
                                // correct PIN.
                                if (strings.contains("block")) {
                                    showPasswordDialog(selectedIndex - 1, "series")
                                }
                                else
                                {
                                    watchNowButtonClickedForSeries(selectedIndex - 1)
                                }
                            }
                            else
                            {
                                watchNowButtonClickedForSeries(selectedIndex - 1)
                            }
                        }
                        else {
                            if (AppConst.adultCategoryIDList.isNotEmpty())
                            {
                                val strings = ArrayList<String>()
                                for (i in 0 until AppConst.adultCategoryIDList.size)
                                {
                                    if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex - 1].categoryID)
                                    {
                                        strings.add("block")
                                        break
                                    }
                                    else
                                        strings.add("unblock")
                                }

                                if (strings.contains("block")) {
                                    showPasswordDialog(selectedIndex - 1, "movie")
                                }
                                else
                                {
                                    watchNowButtonClickedForMovie(selectedIndex - 1)
                                }
                            }
                            else
                            {
                                watchNowButtonClickedForMovie(selectedIndex - 1)
                            }
                        }
                    }
                }
            }
            catch (e: Exception)
            {

            }
        }
    }

    private fun setupFocusChangeListeners() {
        binding?.button?.onFocusChangeListener = OnFocusChangeAccountListenerMain()
        binding?.buttonTrailer?.onFocusChangeListener = OnFocusChangeAccountListenerMain()
    }

    /**
     * Creates one radio button per slider entry, using its index as the view ID and "tag<index>"
     * as its tag, then checks the first one. It must run after headerSlider has assigned
     * setSliderImages. An empty list makes getChildAt(0) null, and the caught exception leaves
     * nothing checked.
     */
    private fun setupIndicators() {
        val imageViewSizePixelSize = resources.getDimensionPixelSize(R.dimen.indicatorSize)
        try {
            for (i in setSliderImages.indices) {
                val radioButton = RadioButton(contextt)
                val layoutParams = RadioGroup.LayoutParams(
                    imageViewSizePixelSize,
                    imageViewSizePixelSize
                )
                layoutParams.marginEnd = imageViewSizePixelSize
                radioButton.layoutParams = layoutParams
                radioButton.id = i
                radioButton.tag = "tag$i"
                radioButton.gravity = Gravity.CENTER
                radioButton.setButtonDrawable(R.drawable.selector_custom_radio_slider_home_fragment)

                binding?.indicatorGroup?.addView(radioButton)
            }

            binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!)
        }
        catch (e: Exception)
        {

        }
    }


    private fun showPasswordDialog(index: Int, type: String) {
        CustomDialogAskParentalPin(contextt as DashboardTVActivity, index, type).show()
    }

    /**
     * When billing is enabled, playback requires a DashboardTVActivity host and valid billing
     * properties; otherwise the purchase screen opens. Both paths place a one-item
     * LiveStreamsDBModel list in Common.vodList, run the day-count comparison, and call
     * playWithPlayerVOD only while rq is true. When billing is enabled but the host is not a
     * DashboardTVActivity, nothing happens.
     */
    private fun watchNowButtonClickedForMovie(indexx: Int) {
        val streamID: Int
        val streamType: String?
        val containerExtension: String?
        val streamNum: String?
        val name: String?
        var gettingPosition = 0
        if (AppConst.billingEnabled) {
            if (contextt is DashboardTVActivity) {
                val isBillingPropertiesValid = Common.getBillingP((contextt as DashboardTVActivity).billingSharedPreference)!!
                if (isBillingPropertiesValid)
                {
                    try {
                        streamID = Common.parseIntZero(setSliderImages[indexx].streamID!!)
                        streamType = setSliderImages[indexx].type
                        containerExtension = setSliderImages[indexx].containerExtension
                        streamNum = setSliderImages[indexx].num.toString()
                        name = setSliderImages[indexx].name

                        val favGetModel = LiveStreamsDBModel()
                        favGetModel.name = setSliderImages[indexx].name
                        favGetModel.streamIcon = setSliderImages[indexx].cover
                        favGetModel.streamId = setSliderImages[indexx].streamID
                        favGetModel.streamType = setSliderImages[indexx].type
                        favGetModel.contaiinerExtension = setSliderImages[indexx].containerExtension
                        favGetModel.categoryId = setSliderImages[indexx].categoryID
                        favGetModel.num = setSliderImages[indexx].num.toString()
                        favGetModel.url = setSliderImages[indexx].url
                        favGetModel.ratingFromTen = setSliderImages[indexx].rating
                        // The start position comes from lastModified in this branch. A non-numeric
                        // value throws NumberFormatException and falls back to 0. A value above
                        // Int.MAX_VALUE first sets movieDuraton through toLong, then fails in
                        // toInt, which also leaves the position at 0.
                        try {
                            val movieDuration = setSliderImages[indexx].lastModified
                            if (movieDuration != null && movieDuration.isNotEmpty()){
                                favGetModel.movieDuraton = movieDuration.toLong()
                                gettingPosition = movieDuration.toInt()
                            }
                            else {
                                gettingPosition = 0
                            }
                        }
                        catch (e: Exception){
                            gettingPosition = 0
                        }

                        val vodList = ArrayList<LiveStreamsDBModel>()
                        vodList.add(favGetModel)
                        Common.vodList = vodList

                        // The later date is dt, formatted at view creation, and the earlier date
                        // is the install time from cit. The two strings are parsed back with the
                        // same format by df(). For example, an install 50 hours before dt gives 2
                        // whole days.
                        val faFirstDate = fr!!
                        val stSecondDaate = fr?.format(Date(cit(requireContext())))
                        val stThirdDaate = df?.format(dt!!)
                        val totalDays = df(faFirstDate, stSecondDaate, stThirdDaate)
                        // After the allowed number of days, block playback when both stored values differ from the expected ones
                        if (totalDays >= ux()) {
                            // All four conditions must hold to set rq to false: both derived
                            // values are non-null, the application name differs from ukd, and the
                            // package name differs from unad.
                            if (ukd != null && unad != null && uk != ukd && una != unad) {
                                rq = false
                            }
                        }


                        if (rq)
                        {
                            Common.playWithPlayerVOD(contextt, streamType, streamID, containerExtension, streamNum, name, "", "", gettingPosition)
                        }
                    } catch (e: Exception) {
                    }

                } else {
                    contextt?.startActivity(
                        Intent(
                            contextt,
                            APPInPurchaseActivity::class.java
                        )
                    )
                }
            }
        }
        else
        {
            try {

                streamID = Common.parseIntZero(setSliderImages[indexx].streamID!!)
                streamType = setSliderImages[indexx].type
                containerExtension = setSliderImages[indexx].containerExtension
                streamNum = setSliderImages[indexx].num.toString()
                name = setSliderImages[indexx].name

                val favGetModel = LiveStreamsDBModel()
                favGetModel.name = setSliderImages[indexx].name
                favGetModel.streamIcon = setSliderImages[indexx].cover
                favGetModel.streamId = setSliderImages[indexx].streamID
                favGetModel.streamType = setSliderImages[indexx].type
                favGetModel.contaiinerExtension = setSliderImages[indexx].containerExtension
                favGetModel.categoryId = setSliderImages[indexx].categoryID
                favGetModel.num = setSliderImages[indexx].num.toString()
                favGetModel.url = setSliderImages[indexx].url
                favGetModel.ratingFromTen = setSliderImages[indexx].rating


                // This branch reads the start position from duration, not lastModified, with the
                // same parsing and fallback to 0.
                try {
                    val movieDuration = setSliderImages[indexx].duration
                    if (movieDuration != null && movieDuration.isNotEmpty()){
                        favGetModel.movieDuraton = movieDuration.toLong()
                        gettingPosition = movieDuration.toInt()
                    }
                    else {
                        gettingPosition = 0
                    }
                }
                catch (e: Exception){
                    gettingPosition = 0
                }

                val vodList = ArrayList<LiveStreamsDBModel>()
                vodList.add(favGetModel)
                Common.vodList = vodList

                val faFirstDate = fr!!
                val stSecondDaate = fr?.format(Date(cit(requireContext())))
                val stThirdDaate = df?.format(dt!!)
                val totalDays = df(faFirstDate, stSecondDaate, stThirdDaate)
                // After the allowed number of days, block playback when both stored values differ from the expected ones
                if (totalDays >= ux()) {
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }


                if (rq)
                {
                    Common.playWithPlayerVOD(contextt, streamType, streamID, containerExtension, streamNum, name, "", "", gettingPosition)
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Hands all slide fields to SeriesInfoActivity as extras. The "position" extra is the model's
     * toString(), not the index. An index outside the list throws, and the catch means nothing
     * opens.
     */
    private fun watchNowButtonClickedForSeries(position: Int) {
        try {
            val intent = Intent(contextt, SeriesInfoActivity::class.java)
                .putExtra("num", setSliderImages[position].num)
                .putExtra("name", setSliderImages[position].name)
                .putExtra("streamType", setSliderImages[position].type)
                .putExtra("seriesID", setSliderImages[position].streamID.toString())
                .putExtra("cover", setSliderImages[position].cover)
                .putExtra("plot", setSliderImages[position].description)
                .putExtra("cast", setSliderImages[position].cast)
                .putExtra("director", setSliderImages[position].director)
                .putExtra("genre", setSliderImages[position].genre)
                .putExtra("releaseDate", setSliderImages[position].releaseDate)
                .putExtra("lastModified", setSliderImages[position].lastModified)
                .putExtra("rating", setSliderImages[position].rating)
                .putExtra("categoryID", setSliderImages[position].categoryID)
                .putExtra("youtubeTrailer", setSliderImages[position].youtubeTrailer)
                .putExtra("backdrop", setSliderImages[position].backdropPath)
                .putExtra("position", setSliderImages[position].toString())
            contextt?.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the package's first install time in epoch milliseconds. If the package cannot be
     * found, it returns 0, so the formatted date is the epoch start.
     */
    fun cit(context: Context): Long {
        try {
            val pm: PackageManager = context.packageManager
            val packageInfo: PackageInfo = pm.getPackageInfoCompat(context.packageName, 0)
            return packageInfo.firstInstallTime // in milliseconds
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * API 33 added the PackageInfoFlags overload. Older releases use the int-flag overload, which
     * is deprecated from 33 on, hence the suppression.
     */
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Parses both strings with the same format and converts the millisecond gap to days,
     * truncating. For example, 36 hours gives 1 and -36 hours gives -1. A null or unparseable
     * string returns 0.
     */
    fun df(format: SimpleDateFormat, d1: String?, d2: String?): Long {
        return try {
            TimeUnit.DAYS.convert(
                format.parse(d2!!)!!.time - format.parse(d1!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0
        }
    }

    /**
     * This fetches only movies for continue watching
     */
    fun getRecentlyWatchedMoviesFromFirebase() {
        // Only builds the listener; onStart attaches it to <rootNode>/Recent/Movie ordered by
        // timestamp. onCreateView calls this before onStart, which relies on the listener being
        // non-null. Each child becomes a map from field key to value, keyed by the child's key,
        // and the whole map is handed to recentlyWatchedMoviesDataChange on the main dispatcher.
        MovieRecentlyWatchedValueEventListener = object : ValueEventListener {
            override fun onDataChange(rootSnapshot: DataSnapshot) {
                try {
                    if (rootSnapshot.exists()) {
                        val keyValue = mutableMapOf<Any, Any>()
                        for (dataSnapshot in rootSnapshot.children) {
                            val dataSnappy = mutableMapOf<Any, Any>()

                            for (myDataSnapshot in rootSnapshot.child(dataSnapshot.key.toString()).children) {
                                dataSnappy[myDataSnapshot.key.toString()] =
                                    myDataSnapshot.value as Any
                            }

                            keyValue[dataSnapshot.key.toString()] =
                                dataSnappy
                        }

                        // Process the collected entries in a coroutine
                        val fragment = this@HomeFragment
                        fragment.lifecycleScope.launch(Dispatchers.Main,
                            block = recentlyWatchedMoviesDataChange(fragment, keyValue)
                        )
                    } else {
                        // A missing or empty movie node prunes movies from the shared
                        // continue-watching list and updates the row.
                        removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("movies")
                    }
                } catch (_: Exception) {
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        }
    }

    fun getRecentlyWatchedSeriesFromFirebase() {

        try {
            // Detaching first means repeated calls never leave two copies of the listener on the
            // query.
            if (SeriesRecentlyWatchedValueEventListener != null) firebaseDBReference?.child(
                rootNode
            )?.child("Recent")?.child("Series")?.orderByChild("timestamp")?.removeEventListener(
                SeriesRecentlyWatchedValueEventListener!!
            )
        } catch (_: Exception) {
        }

        // The listener object is created once and reused by every later attach and by onStop's
        // removal.
        if (SeriesRecentlyWatchedValueEventListener == null) {

            SeriesRecentlyWatchedValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    try {
                        if (rootSnapshot.exists()) {
                            val timestampSnapshot = mutableMapOf<String, Any>()
                            val savedListSnapshot = mutableMapOf<String, Any>()
                            val keyValue = mutableMapOf<Any, Any>()


                            for (dataSnapshot in rootSnapshot.children) {
                                val dataSnappy = mutableMapOf<Any, Any>()

                                val childSnapshots = rootSnapshot.child(dataSnapshot.key.toString())
                                    .children
                                // Each series child is split three ways. Its timestamp goes into
                                // timestampSnapshot and its showInContinueWatchingList flag into
                                // savedListSnapshot, both under the series key. Every other child
                                // becomes a map of its own fields. Example: series "12" with
                                // timestamp, flag and child "a" gives timestampSnapshot["12"],
                                // savedListSnapshot["12"] and keyValue["12"]["a"].
                                for (data: DataSnapshot in childSnapshots) {
                                    val mm = mutableMapOf<Any, Any>()
                                    if (data.key.toString() == "timestamp") {
                                        timestampSnapshot[dataSnapshot.key
                                            .toString()] = data.value as Any
                                        continue
                                    }

                                    if (data.key.toString() == "showInContinueWatchingList") {
                                        savedListSnapshot[dataSnapshot.key
                                            .toString()] = data.value as Any
                                        continue
                                    }

                                    for (mData: DataSnapshot in data.children) {
                                        mm[mData.key.toString()] = mData.value as Any
                                    }

                                    dataSnappy[data.key.toString()] = mm

                                }
                                keyValue[dataSnapshot.key
                                    .toString()] = dataSnappy
                            }

                            // Process the collected entries in a coroutine
                            val fragment = this@HomeFragment
                            fragment.lifecycleScope.launch(Dispatchers.Main,
                                block = recentlyWatchedSeriesDataChange(fragment, keyValue, timestampSnapshot, savedListSnapshot)
                            )
                        } else {
                            // With no series node left, the cached series list is cleared before
                            // series entries are pruned from the continue-watching list.
                            AppConst.seriesRecentList.clear()
                            removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("series")
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }
        }


        // The query is ordered by the child "timestamp" under <rootNode>/Recent/Series, so
        // rootSnapshot.children yields series entries in ascending timestamp order.
        try {
            firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Series")?.orderByChild("timestamp")?.addValueEventListener(
                SeriesRecentlyWatchedValueEventListener!!
            )
        } catch (_: Exception) {
        }

    }

    /**
     * Reverses showNoContentAvailable. Clearing blockDPAD lets D-pad down move between sections
     * again.
     */
    fun hideNoContentAvailable() {
        blockDPAD = false
        binding?.containerNoContent?.visibility = View.GONE
        binding?.containerSliderText?.visibility = View.VISIBLE
        binding?.indicatorGroup?.visibility = View.VISIBLE
        binding?.buttonContainer?.visibility = View.VISIBLE

        binding?.tvTopPicks?.visibility = View.VISIBLE
        binding?.tvContinueWatching?.visibility = View.VISIBLE
    }

    /**
     * Called for a focused Top Picks movie. Clearing handlerMovieNameFade first drops any pending
     * movie text or delayed series poster update, so only the latest item's text is shown. The
     * backdrop load runs at once and is not queued.
     */
    fun loadTopPicksMovieInfo(
        name: String?,
        genere: String,
        releaseDate: String,
        duration: String,
        backdropPathFinal: String,
    ) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        handlerMovieNameFade.post { loadTopPicksMovieInfoLambda3(this, name, genere, releaseDate, duration) }


        val nightMode = Common.getNightMode(contextt!!)
        try {
            if (nightMode) {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.black)
                        .error(R.color.black).dontAnimate().transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            } else {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.white)
                    .error(R.color.white).dontAnimate().transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(
                        binding?.imageView2!!
                    )
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Uses its own handler, so new movie or poster updates do not cancel a pending season line,
     * and a new season line replaces a pending one.
     */
    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String) {
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        handlerSeriesInfo.post { loadTopPicksSeriesInfoLambda5(this, releaseDate, seasons) }
    }

    /**
     * The 500 ms delay plus clearing the handler means fast scrolling only loads the last series.
     * For example, three series focused 200 ms apart load just the third.
     */
    fun loadTopPicksSeriesInfoPosterAndName(
        name: String?,
        backdropPathFinal: String,
        index: Int,
    ) {

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        handlerMovieNameFade.postDelayed({ loadTopPicksSeriesInfoPosterAndNameLambda4(this, backdropPathFinal, name, index) }, 500)
    }

    /**
     * Passes the stream ID as a string, so the adapter can refresh the matching continue-watching
     * item.
     */
    fun notifyContinueWatchingAdapterFavoritesItem(streamID: Int) {
        adapterContinueWatching?.notifyItem(streamID.toString())
    }

    fun notifyContinueWatchingAdapterFull() {

        try {
            // Skips the full refresh when the row has no items.
            if (adapterContinueWatching?.itemCount != null) {
                if (adapterContinueWatching?.itemCount != 0) adapterContinueWatching?.notifyDataSetChanged()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Asks the continue-watching adapter to refresh the items for these stream IDs, for example
     * after returning from playback.
     */
    fun notifyContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {

        try {
            adapterContinueWatching?.apply {
                // Update the adapter with the list of streamIDs
                notifyStreamIDs(streamIDList)
            }
        } catch (_: Exception) {
        }
    }

    fun notifyItemRemoveFromContinueWatchingAdapter(seriesPosition: Int) {
        adapterContinueWatching?.notifyItemRemoval(seriesPosition)
    }

    /**
     * Same per-item refresh for the Top Picks row. Before onCreateView the lateinit adapter
     * throws, and the catch swallows it.
     */
    fun notifySubAdapterAtPosition(streamID: String) {
        try {
            adapterRecentlyAdded.notifyItem(streamID)
        } catch (e: Exception) {
        }
    }

    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }


    fun notifyTopPicksAdapterFull() {
        try {
            if (adapterRecentlyAdded.itemCount != 0) {
                adapterRecentlyAdded.notifyDataSetChanged()

            }
        } catch (e: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.contextt = context
        } catch (e: Exception) {
        }

    }

    /**
     * Order matters here. rootNode, preferences and the database reference are set before the
     * adapters and listeners that use them. headerSlider assigns setSliderImages before
     * setupIndicators reads it. The movie listener is created before onStart attaches it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, group, false)

        try {
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (e: Exception) {
        }

        // The slider text stays hidden until the first setSliderInfo call fills and shows it.
        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        // Cloned from the inflated layout before anything moves, so screenNo0_dpadUP can restore
        // the screen-0 arrangement exactly.
        constraintSetHeadertitles.clone(binding?.layout2)

        if (activity != null) {
            constraintSetSliderView.clone(activity, R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(activity, R.layout.fragment_home_3)
            constraintSetMainContent.clone(activity, R.layout.fragment_home_4)


            // Right-to-left locales get mirrored animation variants
            if (Common.isSelectedLocaleRTL(contextt!!)) {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left_rtl)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2_rtl)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_rtl)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_rtl)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2_rtl)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2_rtl)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4_rtl)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4_rtl)
            } else {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4)
            }

            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(activity, R.anim.fade_out_2)
        }


        try {
            rootNode = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }

        try {
            loginPreferencesSharedPref = contextt?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        } catch (e: Exception) {
        }

        try {
            firebaseDBReference = FirebaseDatabase.getInstance().getReference()
        } catch (e: Exception) {
        }

        scale = resources.displayMetrics.density

        // Makes the first onResume skip posting the runnable, because headerSlider below posts it
        // immediately.
        onCreate = true

        headerSlider()

        setupIndicators()

        recentlyAddedAdapterSet()

        setContinueWatchingAdapterForOneTime()

        setupClickListener()

        setupFocusChangeListeners()

        observeRecyclerviewTopAdded()

        initVerificationParams()

        getRecentlyWatchedMoviesFromFirebase()

        return binding?.rootLayout2!!
    }

    /**
     * Back is always consumed and handed to the activity. Left and right on the slider buttons
     * switch slides or move between Watch Now and Trailer, with directions mirrored for RTL. Up
     * and down are debounced and move one screen at a time. Returning false lets the activity's
     * default focus handling act.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (contextt != null && contextt is DashboardTVActivity && contextt is DashboardTVActivity) {
                    (contextt as DashboardTVActivity).backPressed()
                }
                return true
            }
        } catch (e: Exception) {
            return true
        }

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    val focusedView = activity?.currentFocus
                    // LTR, right on Watch Now: the trailer button gets focus if visible, otherwise
                    // the next slide loads. RTL: right steps to the previous slide. Header focus
                    // is blocked first so the press does not move focus into the tabs.
                    if (focusedView?.id == R.id.button) {

                        if (Common.isSelectedLocaleRTL(contextt!!)) {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
                            previousSlide()
                        } else {
                            if (binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
                            nextSlide()
                        }


                        return true
                    } else if (focusedView?.id == R.id.button_trailer) {

                        if (Common.isSelectedLocaleRTL(contextt!!)) {
                            binding?.button?.requestFocus()
                        } else {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
                            nextSlide()
                        }
                        return true
                    } else if (focusedView?.id == R.id.rl_outer) {

                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                            return true
                        else
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader?.isVisible == true) {
                        Common.blockFocus((binding)?.buttonContainer!!)
                        Common.blockFocus(binding?.rvTopAdded!!)
                        Common.blockFocus(binding?.rvMainContent!!)

                        if (focusedView != null && focusedView.id == R.id.tab_home) {
                            if (Common.isSelectedLocaleRTL(contextt!!)) {
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            } else {
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }
                            return true
                        }
                        return false

                    }
                    return false
                } catch (e: Exception) {
                    return false
                }

            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    val focusedView = activity?.currentFocus
                    if (focusedView?.id == R.id.button) {
                        if (Common.isSelectedLocaleRTL(contextt!!)) {
                            if (binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
                            nextSlide()
                        } else {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
                            previousSlide()
                        }
                        return true
                    } else if (focusedView?.id == R.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt!!)) {
                            Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
                            nextSlide()
                        } else {
                            binding?.button?.requestFocus()
                        }

                        return true
                    } else if (focusedView?.id == R.id.rl_outer) {

                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                            return true
                        else
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader?.isVisible == true) {
                        Common.blockFocus((binding)?.buttonContainer!!)
                        Common.blockFocus(binding?.rvTopAdded!!)
                        Common.blockFocus(binding?.rvMainContent!!)
                        if (focusedView != null && focusedView.id == R.id.tab_home) {
                            if (Common.isSelectedLocaleRTL(contextt!!)) {
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            } else {
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            }
                            return true
                        }
                        return false
                    } else if (focusedView?.id == R.id.iv_profile) {
                        val homeActivity = activity as? DashboardTVActivity
                        if (homeActivity != null) {
                            homeActivity.hideProfileFragment()
                        }
                        return false
                    }




                } catch (e: Exception) {
                    return false
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                    return true
                else
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                // Checked after the debounce stamp is updated, so a blocked press still restarts
                // the 300 ms window.
                if (blockDPAD) {
                    return true
                }
                // Screen 0 to 1: applies the slider layout, unblocks and focuses Watch Now, marks
                // the home tab active and zooms the Top Picks title.
                if (screenNumber == 0) {
                    try {
                        val context = contextt
                        if (context != null && context is DashboardTVActivity) {
                            Common.animationCompleteCallback(binding?.layout2!!)
                            constraintSetSliderView.applyTo(binding?.layout2)

                            binding?.sliderMovieDescription?.alpha = 0.7f
                            Common.unBlockFocus(binding?.buttonContainer!!)
                            binding?.button?.requestFocus()
                            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                                R.drawable.shape_header_titles_active
                            )
                            binding?.tvTopPicks?.startAnimation(zoom_in)
                            rowIndex = 2
                            screenNumber++
                        }
                    } catch (e: Exception) {

                    }

                    return true
                } else if (screenNumber == 1) {
                    try {
                        val context = contextt
                        if (context != null && context is DashboardTVActivity) {
                            Common.animationCompleteCallback(binding?.layout2!!)
                            constraintSetRecentlyAdded.applyTo(binding?.layout2)

                            Common.unBlockFocus(binding?.rvTopAdded!!)
                            Common.unBlockFocus(binding?.rvMainContent!!)
                            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility =
                                View.GONE
                            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility =
                                View.GONE
                            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility =
                                View.GONE
                            binding?.tvTopPicks?.startAnimation(zoom_in_2)
                            if (AppConst.continueWatchingMoviesSeriesListFromFirebase.isEmpty()) {
                                binding?.tvContinueWatching?.visibility = View.GONE
                                binding?.rvMainContent?.visibility = View.GONE
                            } else {
                                binding?.tvContinueWatching?.setTextColor(
                                    Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                                )
                                binding?.tvContinueWatching?.startAnimation(zoom_out_4)
                                binding?.tvContinueWatching?.visibility = View.VISIBLE
                                binding?.rvMainContent?.visibility = View.VISIBLE
                            }

                            binding?.rvTopAdded?.requestFocus()
                            screenNumber++
                        }
                    } catch (e: Exception) {

                    }
                    return true
                } else if (screenNumber == 2) {
                    try {
                        val adapter: Int = binding?.rvMainContent?.adapter?.itemCount!!
                        if (adapter > 0) {
                            pauseChangePhotoEffect = true
                            Common.animationCompleteCallback(binding?.layout2!!)
                            constraintSetMainContent.applyTo(binding?.layout2)

                            binding?.imageView2?.visibility = View.GONE
                            binding?.palleteOverlayView?.visibility = View.VISIBLE

                            binding?.tvContinueWatching?.startAnimation(zoom_in_4)
                            binding?.tvContinueWatching?.setTextColor(
                                Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                            )

                            val set = AnimatorSet()

                            val fadeInAnimator = ObjectAnimator.ofFloat(
                                /* target = */ binding?.palleteOverlayView,
                                /* propertyName = */ "alpha",
                                /* ...values = */ 0f,
                                1f
                            )
                            val fadeTextInAnimator = ObjectAnimator.ofFloat(
                                binding?.tvContinueWatching, "alpha", 0.5f, 1f
                            )

                            set.playTogether(fadeInAnimator, fadeTextInAnimator)
                            set.setDuration(300).start()

                            Common.unBlockFocus(binding?.rvMainContent!!)
                            binding?.rvMainContent?.requestFocus()
                            screenNumber++
                        }
                    } catch (e: Exception) {

                    }
                    return true
                } else if (screenNumber == 3) {
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                    return true
                else
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                // Up reverses down one step: screen 1 to 0, 2 to 1 and 3 to 2. Up on screen 0 is
                // consumed.
                if (screenNumber == 0) {
                    return true
                } else if (screenNumber == 1) {
                    screenNo0_dpadUP()
                    return true
                } else if (screenNumber == 2) {
                    screenNo1_dpadUP()
                    return true
                } else if (screenNumber == 3) {
                    screenNo2_dpadUP(false)
                    return true
                } else if (rowIndex == 1) {
                    screenNumber = 3
                    return false
                }

            }
        }
        return false
    }

    /**
     * Stops the slider and both Top Picks handlers, so no slide change or text update runs while
     * paused.
     */
    override fun onPause() {
        stopSliderHandler()
        super.onPause()
    }

    /**
     * Stores the row index. -2 stops the slider. Any other new row shows the top shadow (hidden
     * only for row 0) and restyles category titles through layoutManagerMainContent. Neighbour
     * rows get 0.5 alpha at normal scale, and the focused row gets full alpha, 1.8x scale and 10dp
     * bottom padding.
     */
    fun onReceiveRowIndex(rowIdx: Int) {
        rowIndex = rowIdx
        if (rowIndex == -2) {
            changePhoto()
            hideOverlayMainContentFirstRow()
        } else if (rowIndex != currentlyZoomRecyclerViewIndex) {
            if (rowIndex == 0) {
                binding?.viewParentTopShadow?.visibility = View.GONE
            } else {
                binding?.viewParentTopShadow?.visibility = View.VISIBLE
            }
            // Row above the focused one: shrink and dim its title
            try {
                if (layoutManagerMainContent?.findViewByPosition(rowIndex - 1) != null) {
                    val textView: View? =
                        layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById(R.id.category_name)
                    if (textView != null) {
                        val catName = layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById<TextView>(R.id.category_name)
                        contextt?.let {
                            catName?.setTextColor(Common.getColorAccordingToTheme(it, R.attr.unfocusedTextColor))
                        }
                        catName?.setPivotX(0f)
                        catName?.alpha = 0.5f
                        catName?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)
                            ?.start()
                    }
                }
            } catch (_: Exception) {
            }
            // Focused row: enlarge its title
            try {
                if (layoutManagerMainContent?.findViewByPosition(rowIndex) != null) {
                    val textView: View? =
                        layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById(R.id.category_name)
                    if (textView != null) {
                        val catName = layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById<TextView>(R.id.category_name)
                        contextt?.let {
                            catName?.setTextColor(Common.getColorAccordingToTheme(it, R.attr.unfocusedTextColor))
                        }
                        catName?.setPivotX(0f)
                        catName?.alpha = 1.0f
                        // Converts 10dp to pixels. For example, a density of 1.5 gives 15.5, which
                        // truncates to 15 px.
                        val padding: Int = (10 * scale + 0.5f).toInt()
                        catName?.setPadding(0, 0, 0, padding)
                        catName?.animate()?.scaleX(1.8f)?.scaleY(1.8f)?.setDuration(300)?.start()
                    }
                    // Updated only when the focused row's view exists, so the row is restyled
                    // again later if it was not laid out yet.
                    currentlyZoomRecyclerViewIndex = rowIndex
                }
            } catch (_: Exception) {
            }
            // Row below the focused one: shrink and dim its title
            try {
                if (layoutManagerMainContent?.findViewByPosition(rowIndex + 1) != null) {
                    val textView: View? =
                        layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                            ?.findViewById(R.id.category_name)
                    if (textView != null) {
                        var catName: TextView? = null
                        if (layoutManagerMainContent?.findViewByPosition(rowIndex + 1) != null) {
                            catName = layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                                ?.findViewById(R.id.category_name)
                        }
                        contextt?.let { catName?.setTextColor(Common.getColorAccordingToTheme(it, R.attr.unfocusedTextColor)) }
                        catName?.setPivotX(0f)
                        catName?.alpha = 0.5f
                        catName?.setPadding(0, 0, 0, 0)
                        catName?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The first resume after creation does nothing to the slider because of the onCreate flag.
     * Later resumes restart it only while on screen 0.
     */
    override fun onResume() {
        Common.logFirebaseAnalytics("Home Section Screen", "HomeFragment")
        resumeSliderHandler()
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout2?.startAnimation(this.fadeIn)
            }
        } catch (_: Exception) {
        }
        super.onResume()
    }

    /**
     * Removing before adding keeps a single registration across repeated start and stop cycles. If
     * the listener were null, the !! would throw, and the catch would leave nothing attached.
     */
    override fun onStart() {
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Movie")
                    ?.orderByChild("timestamp")
                    ?.removeEventListener((MovieRecentlyWatchedValueEventListener)!!)
            }
            firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Movie")
                ?.orderByChild("timestamp")
                ?.addValueEventListener(
                    MovieRecentlyWatchedValueEventListener!!
                )
        } catch (_: Exception) {
        }
        super.onStart()
    }

    /**
     * Detaches both listeners from <rootNode>/Recent/Movie and /Series, so no Firebase updates
     * reach the fragment while it is stopped.
     */
    override fun onStop() {
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Movie")
                    ?.removeEventListener((MovieRecentlyWatchedValueEventListener)!!)
            }
            if (SeriesRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Series")
                    ?.removeEventListener((SeriesRecentlyWatchedValueEventListener)!!)
            }
        } catch (_: Exception) {
        }
        super.onStop()
    }

    /**
     * Acts only when the shared list has entries: it makes the row and its title visible if
     * needed, then pushes the list to the adapter.
     */
    fun refreshContinueWatchingAdapter() {
        try {
            if (!AppConst.continueWatchingMoviesSeriesListFromFirebase.isEmpty()) {
                if (binding?.rvMainContent == null || binding?.rvMainContent?.visibility != View.VISIBLE) {
                    binding?.rvMainContent?.visibility = View.VISIBLE
                    if (binding?.tvContinueWatching == null || binding?.tvContinueWatching?.visibility != View.VISIBLE) {
                        binding?.tvContinueWatching?.visibility = View.VISIBLE
                    }
                }

                adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Used when the section must go away: it steps up one screen, focuses Top Picks and hides the
     * continue-watching title and row.
     */
    fun removeContinueWatchingSection() {
        screenNo2_dpadUP(false)
        binding?.rvTopAdded?.requestFocus()
        binding?.tvContinueWatching?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    /**
     * Posts the next slide after posterAutoScrollTime, but only on screen 0. screenNo1_dpadUP
     * posts its own restart when returning to the slider.
     */
    fun resumeSliderHandler() {
        try {
            if (!onCreate) {
                if (screenNumber == 0) {
                    handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
                }
            } else {
                onCreate = false
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Restores the initial constraint set and gives focus back to the home tab. The fragment's
     * rows, buttons and Top Picks container are blocked so D-pad moves stay in the header. It also
     * flags AppConst.shouldRefreshHomeSectionAdapters and resets the palette background to the
     * theme colour.
     */
    fun screenNo0_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2!!)
            constraintSetHeadertitles.applyTo(binding?.layout2)
            Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader!!)
            Common.blockFocus(binding?.rvMainContent!!)
            Common.blockFocus(binding?.rvTopAdded!!)
            Common.blockFocus(binding?.buttonContainer!!)
            Common.blockFocus(binding?.containerTopPicks!!)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                R.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
            AppConst.shouldRefreshHomeSectionAdapters = true
            Common.setDefaultThemeBackgroundColor(
                binding?.posterBGColorPalleteView!!
            )

            binding?.tvTopPicks?.startAnimation(zoom_out)
            rowIndex = 1
            screenNumber = 0
        } catch (_: Exception) {
        }
    }

    /**
     * Only when the continue-watching row is the active row and visible. After 200 ms it
     * re-requests focus on the row's currently focused descendant; if there is none, nothing
     * happens.
     */
    fun setFocusOnContinueWatchingRecyclerview() {
            if (rowIndex == AppConst.rowIndexContinueWatching && binding?.rvMainContent?.visibility == View.VISIBLE) {
                binding?.rvMainContent?.postDelayed(Runnable {
                    binding?.rvMainContent?.findFocus()?.requestFocus()
                }, 200)

            }

        }

        /**
         * Hides the slider text, indicators, buttons and both section titles, and sets blockDPAD
         * so D-pad down is ignored.
         */
        fun showNoContentAvailable()
        {
            blockDPAD = true
            binding?.containerNoContent?.visibility=View.VISIBLE
            binding?.containerSliderText?.visibility=View.GONE
            binding?.indicatorGroup?.visibility=View.GONE
            binding?.buttonContainer?.visibility=View.GONE
            binding?.tvTopPicks?.visibility=View.GONE
            binding?.tvContinueWatching?.visibility=View.GONE
        }





    /**
     * Clears the slider handler and both Top Picks handlers. Pending movie text, series info and
     * delayed series posters are dropped along with the next slide.
     */
    fun stopSliderHandler()
    {
        try {
            handler?.removeCallbacksAndMessages(null)
        }
        catch (e:Exception)
        {

        }
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        }
        catch (e:Exception)
        {

        }
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        }
        catch (e:Exception)
        {

        }
    }

    /**
     * Screen 2 back to 1: restores the slider layout, focuses Watch Now and fades the header, logo
     * and profile in over one second. If the slider exists, it hides the Top Picks backdrop, fades
     * the slider image in over 400 ms and schedules the next slide.
     */
    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2!!)
            constraintSetSliderView.applyTo(binding?.layout2)
            Common.unBlockFocus(binding?.buttonContainer!!)
            binding?.button?.requestFocus()
            ((contextt) as DashboardTVActivity).binding?.containerHeader?.visibility=View.VISIBLE
            ((contextt) as DashboardTVActivity).binding?.ivLogo?.visibility=View.VISIBLE
            ((contextt) as DashboardTVActivity).binding?.cvProfile?.visibility=View.VISIBLE
            val animatorSet: AnimatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    ((contextt) as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f,
                    1f
                ), ObjectAnimator.ofFloat(((contextt) as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(((contextt) as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f))
            animatorSet.setDuration(1000)
            animatorSet.start()
            binding?.tvTopPicks?.startAnimation(zoom_out_2)
            if (handler != null) {

                binding?.imageView2?.visibility = View.GONE
                val animator = ObjectAnimator.ofFloat(binding?.sliderImageView1, "alpha", 0f, 1f)
                animator.duration = 400
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Makes the slider image visible again if a failed load or changePhoto had
                        // hidden it.
                        if (binding != null && binding!!.sliderImageView1!=null && binding!!.sliderImageView1.visibility == View.GONE) {
                            binding?.sliderImageView1?.visibility = View.VISIBLE
                        }


                    }
                })
                animator.start()
                handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
            }
            rowIndex = 2
            screenNumber -= 1

        } catch (_: Exception) {

        }
    }

    /**
     * Normally steps down one screen, from 3 to 2. With isMovies true it first forces 3 and
     * selects the first continue-watching item, so the result is screen 2 from any starting
     * screen. The recently-added layout is applied, the palette background is hidden and the
     * zoomed row index is cleared.
     */
    fun screenNo2_dpadUP(isMovies: Boolean) {
        try {
            if(isMovies)
            {
                screenNumber=3
                if(binding?.rvMainContent?.adapter!=null && binding?.rvMainContent?.adapter?.itemCount!=null)
                {
                    binding?.rvMainContent?.setSelectedPosition(0)
                }

            }

            screenNumber -= 1
            Common.animationCompleteCallback(binding?.layout2!!)
            constraintSetRecentlyAdded.applyTo(binding?.layout2)
            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            currentlyZoomRecyclerViewIndex=-1

            // The continue-watching title is hidden when the list has no items
            if (binding?.rvMainContent?.adapter==null || binding?.rvMainContent?.adapter?.itemCount==null || binding?.rvMainContent?.adapter?.itemCount==0)
            {
                binding?.tvContinueWatching?.visibility=View.GONE
            }
            else
            {
                binding?.tvContinueWatching?.startAnimation(zoom_out_4)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        binding?.palleteOverlayView,
                        "alpha",
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(binding?.tvContinueWatching, "alpha", 1f, .5f)
                )
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding?.palleteOverlayView?.visibility=View.GONE
                    }
                })
                animatorSet.duration = 300
                animatorSet.start()
            }



            binding?.rvTopAdded?.requestFocus()

        } catch (_: Exception) {

        }
    }


    fun updateFavoriteStatusInPopUpWindow() {
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    /**
     * The day threshold used by the movie playback comparison. Returning 0 means any non-negative
     * day count passes, including the 0 that df returns when parsing fails.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Copies focus into isSelected for the Watch Now and Trailer buttons, matched by their
     * "watch_now" and "watch_trailer" tags, so state-selected styling follows focus. Views with
     * other tags are ignored.
     */
    inner class OnFocusChangeAccountListenerMain : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                    if (v?.tag == "watch_now") {
                        binding?.button?.isSelected = true
                    } else if (v?.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = true
                    }
                } else {
                    if (v?.tag == "watch_now") {
                        binding?.button?.isSelected = false
                    } else if (v?.tag == "watch_trailer") {
                        binding?.buttonTrailer?.isSelected = false
                    }
                }
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Asks for a four-digit parental PIN across four single-character fields. On a match, it runs
     * the movie or series action for the slider index it was created with, then dismisses. Cancel
     * dismisses without action.
     */
    inner class CustomDialogAskParentalPin(
        private val activity: Activity,
        private val position: Int?,
        private val type: String?
    ) :
        Dialog(activity) {
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnCancel: LinearLayout
        lateinit var btnSave: LinearLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            btnSave.onFocusChangeListener = OnFocusChangeAccountListenerDialog()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListenerDialog()
            et1.setListener(PinEditTextListener1(this))
            et2.setListener(PinEditTextListener2(this))
            et3.setListener(PinEditTextListener3(this))
            et4.setListener(PinEditTextListener4(this))
            et1.requestFocus()

            // All four fields must be filled before any check. The stored PIN comes from every
            // password row whose userDetail contains the saved username; if several rows match,
            // the last non-empty one wins.
            btnSave.setOnClickListener {

                val sharedPrefs = (activity as DashboardTVActivity).sharedPrefs
                val username = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                var savedPin = ""
                if (et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    val pin = "" + et1.text + et2.text + et3.text + et4.text
                    val liveStreamDBHandler: LiveStreamDBHandler? =
                        (contextt as DashboardTVActivity).liveStreamDBHandler
                    var passwordDBModelArrayList =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(activity))!!
                    for (i in passwordDBModelArrayList) {
                        if (i.userDetail.contains(username)) {
                            if (i.userPassword?.length!! > 0) {
                                savedPin = i.userPassword!!.toString()
                            }
                        }
                    }

                    // A "movie" type starts playback through watchNowButtonClickedForMovie, so the
                    // billing and day-count checks still apply after a correct PIN. Any other type
                    // opens the series info screen.
                    if (pin == savedPin) {
                        if (type == "movie") watchNowButtonClickedForMovie(position!!) else watchNowButtonClickedForSeries(position!!)
                        dismiss()
                    } else {
                        val msg = this@HomeFragment.getString(R.string.incorrect_pin)
                        Common.showToast(activity, msg)
                    }
                } else {
                    val msg = this@HomeFragment.getString(R.string.please_fill_all_fields)
                    Common.showToast(activity, msg)
                }
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Focused Save or Cancel text turns white, and unfocused text takes the theme's unfocused
         * colour. Buttons are matched by their "btn_save" and "btn_cancel" tags.
         */
        inner class OnFocusChangeAccountListenerDialog : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    var color: Int? = null
                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            color = ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                            tvSave?.setTextColor(color)
                        } else if (v?.tag == "btn_cancel") {
                            color = ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(contextt!!, R.attr.unfocusedTextColor)

                        if (v?.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v?.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    }

                } catch (e: Exception) {

                }
            }
        }
    }
}
