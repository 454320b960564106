package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.transition.Fade
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.callback.SearchTMDBTVShowsCallback
import com.galvalio.smarterspro19.callback.TMDBCastsCallback
import com.galvalio.smarterspro19.callback.TMDBTVShowsInfoCallback
import com.galvalio.smarterspro19.callback.TMDBTrailerCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.presenter.SearchTVShowsPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.SmoothScrollBehavior

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    var binding: ActivitySeriesInfoBinding? = null
        private set
    var zoom_in_4: Animation? = null
        private set
    var zoom_out_4: Animation? = null
        private set

    var liveStreamDBHandler: LiveStreamDBHandler? = null

    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var backdrop: String? = null
    private var cast: String? = null

    private var ref: f4.d_2? = null

    // Credentials stored privately
    private var userName: String = ""
    private var password: String = ""

    private var title: String? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null

    private var context: Context? = null

    // Flag to determine whether to display the cast section
    private var hideCastsSection: Boolean = false

    private var isOnCreateCalled: Boolean = false

    /**
     * RecyclerView adapter for displaying cast and crew
     */
    private var adapterCastAndCrew: CastAndCrewAdapter? = null

    var ukd: String? = null
        private set

    var unad: String? = null
        private set

    private var constraintSetMain: ConstraintSet = ConstraintSet()
    private var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    /**
     * Updates UI with cast and crew information obtained from TMDB API.
     *
     * @param tmdbCastsCallback Contains the list of cast members
     */
    override fun getTVShowCasts(tmdbCastsCallback: TMDBCastsCallback?) {
        try {
            // Check if cast list is available and not empty
            if (tmdbCastsCallback != null && tmdbCastsCallback.cast != null && tmdbCastsCallback.cast?.size!! > 0) {
                val castList = tmdbCastsCallback.cast!!
                // backdrop!! throws when no backdrop was set; the catch swallows it and the cast
                // list is then never attached.
                adapterCastAndCrew = CastAndCrewAdapter(
                    castList, context, true, backdrop!!
                )
                if (binding?.rvCastAndCrew != null) {
                    binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(
                        object : g5.e_2 {
                            // Lays out extra items before the start equal to half the list width,
                            // and none after the end.
                            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int =
                                (binding?.rvCastAndCrew?.width!! / 2)

                            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
                        })
                    // Apply visual offsets to the RecyclerView
                    // Calculate padding for vertical offset
                    val dp = 35
                    val scale = binding?.rvCastAndCrew?.context?.resources?.displayMetrics?.density!! // e.g., 2.0 for xhdpi
                    // Rounds 35dp to whole pixels, e.g. 35 × 2.0 + 0.5 = 70.5, which truncates to
                    // 70 px on a density of 2.0.
                    val dpAsPixels = (dp * scale + 0.5f).toInt()

                    val scrollFocusRatio = 0.45f // Focus on the item 45% from the start
                    val preferStart = true

                    // Vertical padding and offsetting configuration
                    val dpadOffsetDecoration = com.rubensousa.dpadrecyclerview.a_2(
                        com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
                        dpAsPixels,
                        scrollFocusRatio,
                        preferStart,
                        false
                    )
                    binding?.rvCastAndCrew?.b0(
                        dpadOffsetDecoration,
                        true
                    )

                    // Define a custom SmoothScrollBehavior and set the LinearInterpolator
                    // as the scroll interpolator for smooth scrolling
                    val interpolator = LinearInterpolator()

                    binding?.rvCastAndCrew?.setSmoothScrollBehavior(object : SmoothScrollBehavior {

                        override fun getFocusDuration(): Int {
                            // Perform smooth scroll to the focused position when an item is selected
                            return SmoothScrollBehavior.DURATION_UNSPECIFIED
                        }

                        override fun getFocusInterpolator(): Interpolator {
                            // LinearInterpolator to make scrolling visually smooth
                            return interpolator
                        }

                        override fun getSmoothScrollDurationForPosition(
                            position: Int,
                            targetPosition: Int
                        ): Int {
                            // Adjust the scroll duration based on the distance between the current and target positions
                            val distance = targetPosition - position
                            // Backward moves give a negative distance, so they also get the 100 ms
                            // floor; e.g. from 2 to 7 gives 500 ms, and from 7 to 2 gives 100 ms.
                            val duration = (distance * 100).coerceAtLeast(100) // Set a minimum duration
                            return duration
                        }

                        override fun getSecondsPerInchForDirection(
                            displayMetrics: DisplayMetrics,
                            position: Int,
                            targetPosition: Int
                        ): Float {
                            // Check if the target position is behind the current position or at the start of the adapter
                            val isBehindOrAtStart = targetPosition < position || targetPosition == 0

                            // Calculate and return seconds per inch for smooth scrolling
                            if (isBehindOrAtStart) {
                                // Faster speeds when going backward
                                return SmoothScrollBehavior.DEFAULT_SECONDS_PER_INCH_BACKWARDS
                            }

                            // Default seconds per inch for forward scrolling
                            return SmoothScrollBehavior.DEFAULT_SECONDS_PER_INCH
                        }
                    })

                    binding?.rvCastAndCrew?.setHasFixedSize(true)
                    binding?.rvCastAndCrew?.Z(
                        false, false
                    )
                    // The adapter is only attached after the spacing, offset and scroll behaviour
                    // are set, so the first layout already uses them.
                    binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)

                    // Capture LayoutManager after the layout is completed
                    binding?.rvCastAndCrew?.Q(object : DpadRecyclerView.d_2 {
                        // Runs after every completed layout, not just the first, so the layout
                        // manager is handed over again on each pass.
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            val crewlayoutManager = binding?.rvCastAndCrew?.layoutManager
                            setLayoutManagerCastAndCrew(crewlayoutManager)
                        }
                    })
                }
            }
        } catch (exception: Exception) {
            // Silently handle exceptions
        }

        // Runs whether or not the cast list was shown, so the title marquee always starts once the
        // cast result arrives.
        startMovieTitleMarquee()
    }

    override fun getTrailerTVShows(tmdbTrailerCallback: TMDBTrailerCallback?) {
    }

    override fun getTVShowsGenreAndDirector(tmdbTVShowsInfoCallback: TMDBTVShowsInfoCallback?) {
    }

    /**
     * Retrieves TV show information based on search results.
     * If a single show is found, fetch its cast. Otherwise, attempt to match by title.
     *
     * @param searchTMDBTVShowsCallback Contains the search results for the TV show
     */
    override fun getTVShowsInfo(searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?) {
        try {
            // Case 1: Single result found
            if (searchTMDBTVShowsCallback?.totalResults != null &&
                searchTMDBTVShowsCallback.totalResults == 1 &&
                searchTMDBTVShowsCallback.results != null &&
                searchTMDBTVShowsCallback.results?.get(0) != null) {

                val tmdbTVShowId = searchTMDBTVShowsCallback.results?.get(0)?.id
                // Reached only when totalResults is exactly 1 and the first result is non-null; a
                // null id throws here and falls through to the catch, which hides the cast
                // section.
                searchTVShowsPresenter?.getTVShowsCast(tmdbTVShowId!!)

            }
            // Case 2: Multiple results - try to find by title
            else if (searchTMDBTVShowsCallback?.totalResults != null &&
                searchTMDBTVShowsCallback.totalResults!! > 1 &&
                searchTMDBTVShowsCallback.results != null) {

                val searchTVShowsResult = searchTMDBTVShowsCallback.results!!
                // The cast is fetched for the first result whose name or originalName equals the
                // title exactly, case included, and the loop stops there. Every non-matching
                // result before it sets hideCastsSection and restarts the marquee, so the flag can
                // be true even when a later result matches.
                for (i in searchTVShowsResult.indices) {
                    // Compare using both name and originalName
                    if (searchTMDBTVShowsCallback.results?.get(i)?.name.equals(title) ||
                        searchTMDBTVShowsCallback.results?.get(i)?.originalName.equals(title)) {

                        // A null id on the matching result throws and lands in the catch, which
                        // hides the cast section, the same as no match.
                        searchTVShowsPresenter?.getTVShowsCast(searchTMDBTVShowsCallback.results?.get(i)?.id!!)
                        break
                    } else {
                        // Hide cast section if title mismatches
                        hideCastsSection = true
                        // Stays outside the try-only path on purpose so the title still scrolls
                        // when no cast will be loaded.
                        startMovieTitleMarquee()
                    }
                }
            }
            // Case 3: No results or invalid status
            else {
                // Covers a null callback, a null or zero totalResults, and a single result whose
                // first entry is null.
                hideCastsSection = true
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            // Any failure while reading results ends with the cast section hidden and the marquee
            // started, so the screen still gets its final layout.
            hideCastsSection = true
            startMovieTitleMarquee() // Ensure UI is consistent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        // Mark that onCreate has been called
        isOnCreateCalled = true

        // Snapshots the inflated layout as the main state, while the other three sets are read
        // from separate layout files. This must come after setContentView so binding.layout
        // exists.
        constraintSetMain.h(binding?.layout)
        constraintSetEpisodes.g(this, R.layout.activity_series_info_2)
        constraintSetCastAndCrew.g(this, R.layout.activity_series_info_3)
        constraintSetRelatedMovies.g(this, R.layout.activity_series_info_4)

        // Setting up Transitions for the activity
        val enterTransition = Fade()
        // The same Fade instance serves both entering and leaving the activity.
        window.enterTransition = enterTransition
        window.exitTransition = enterTransition

        // Loading zoom animations
        zoom_in_4 =
            AnimationUtils.loadAnimation(this@SeriesInfoActivity, R.anim.zoom_in_4)

        zoom_out_4 =
            AnimationUtils.loadAnimation(this@SeriesInfoActivity, R.anim.zoom_out_4)

        // Set movie release date text color based on night mode
        if (Common.getNightMode(context)) {
            binding?.tvMovieReleaseDate?.setTextColor(
                g0.h_2.d(
                    resources,
                    R.color.movie_info_release_date_txt_color,
                    null
                )
            )
        } else {
            binding?.tvMovieReleaseDate?.setTextColor(
                g0.h_2.d(
                    resources,
                    R.color.movie_info_release_date_txt_color_light_theme,
                    null
                )
            )
        }

        // Hide movie info layout before fetching data
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        binding?.clSeasons?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        // The info block is laid out but invisible at alpha 0, with the shimmer showing until data
        // arrives.
        binding?.clMovieInfo?.alpha = 0f
        binding?.rvCastAndCrew?.alpha = 0f
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.c()

        liveStreamDBHandler = LiveStreamDBHandler(context)

        loginPreferencesSharedPref = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
        )
        loginPreferencesSharedPref_billing_p = getSharedPreferences(
            AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE
        )

        // Read the saved username.
        val loginPreferencesUsername =
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")

        // Read the saved password.
        val loginPreferencesPassword =
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")

        // Both values default to an empty string when the key is missing, so !! only throws if the
        // stored preference itself yields null.
        userName = loginPreferencesUsername!!
        password = loginPreferencesPassword!!
        try {
            // A failure here leaves ref null, and the rest of setup carries on.
            ref = f4.g_2.b().e()
        } catch (ignored: Exception) {
        }

        // Intent data is loaded first because title and backdrop, used by the search callbacks,
        // come from it before the season request is made.
        loadIntentsData()
        checkFavoriteStatus()
        initializeSeriesSeasonsRequest()
        initVerificationParams()
        setupClickListeners()

        // Setting up the on OnFocusChangeAccountListener for the extra info screen
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.clSeasons?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.clAddToFav?.onFocusChangeListener = onFocusChangeAccountListener

        // Requesting focus for the watch now button
        binding?.clWatchNow?.requestFocus()
        handleBackPress()
    }

    /**
     * Not used in this implementation.
     */
    override fun onFinish() {}

    /**
     * Callback invoked when a request fails.
     *
     * @param throwable The error message
     */
    override fun onFailed(throwable: String?) {
        // Any request failure hides the cast section the same way as a title with no match.
        hideCastsSection = true
        startMovieTitleMarquee()
    }
}
