/*
 * Shows the detail screen of one series for D-pad (TV remote) use. Series data comes from the
 * launching intent, and seasons and episodes are requested through SeriesPresenter; once they are
 * parsed, the show is searched by title through SearchTVShowsPresenter to load its cast. Parsed
 * episodes go into one list that is split per season into singleSeasonEpisodes, matched against
 * AppConst.seriesRecentList to fill the play_resume_button_* fields and watch percentages, and
 * published through Common.episodeList and Common.currentSeasonEpisodeList. Every success or
 * failure path ends in startMovieTitleMarquee, which reveals the info, sets isAllInfoLoaded and
 * loads related series from LiveStreamDBHandler. The screenNumber counter picks the ConstraintSet
 * applied to layout2 and the rows that take focus as up and down are pressed, and favourites are
 * kept in AppConst.seriesFavouritesList and mirrored under a Fav/Series node of Firebase Realtime
 * Database.
 */
package com.galvalio.smarterspro19.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.RelatedSeriesAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.adapter.SeriesSeasonsAdapter
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.callback.SearchTMDBTVShowsCallback
import com.galvalio.smarterspro19.callback.SeasonsDetailCallback
import com.galvalio.smarterspro19.callback.TMDBCastsCallback
import com.galvalio.smarterspro19.callback.TMDBTVShowsInfoCallback
import com.galvalio.smarterspro19.callback.TMDBTrailerCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.pojo.FirebaseRecentSeriesEpisodesModel
import com.galvalio.smarterspro19.preference.IjkListPreference
import com.galvalio.smarterspro19.presenter.SearchTVShowsPresenter
import com.galvalio.smarterspro19.presenter.SeriesPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.Common.animationCompleteCallback
import com.galvalio.smarterspro19.utils.Common.blockFocus
import com.galvalio.smarterspro19.utils.Common.getColorAccordingToTheme
import com.galvalio.smarterspro19.utils.Common.parseIntZero
import com.galvalio.smarterspro19.utils.Common.unBlockFocus
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.utils.SurfaceRenderView
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonElement
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the listener for both presenters: SeriesInterface delivers the episode response, errors
 * and season changes, and SearchTVShowsInterface delivers the title search and cast results.
 * Several of these callbacks (trailer, genre and director, onFinish and the search and result
 * callbacks) have empty bodies, so those events change nothing on this screen.
 */
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,
    SeriesInterface {
    /**
     * Set to the activity itself in onCreate. Many methods unwrap it with !!, so they may only run
     * after onCreate has assigned it.
     */
    var context: Context? = null

    /**
     * Read from the intent. An empty value hides the related series section; otherwise it is
     * parsed with toInt for the database query. It is also copied into every parsed episode and
     * stored in AppConst.seriesCategoryIDToNotify when a favourite changes.
     */
    var categoryID: String? = null
    var streamType: String? = null
    var num: String? = null
    /**
     * Series name from the intent extra "name". Besides filling the title view, it is the query
     * for the show search and the value each multi-result search entry is compared with. It is
     * also copied into every parsed episode as series_name.
     */
    var title: String? = null
    /**
     * Poster URL from the intent. It is loaded into the poster view and copied into each parsed
     * episode as image and mainSeriesImage. It must therefore be set before the episode response
     * is parsed, which the call order in onCreate ensures.
     */
    var cover: String? = null
    var plot: String? = null
    var cast: String? = null
    /**
     * Holds the intent value first. getSeriesEpisodeInfo replaces it with info.director from the
     * response only when it is empty or "N/A". releaseDate follows the same rule with
     * info.releaseDate.
     */
    var director: String? = null
    var genre: String? = null
    var releaseDate: String? = null
    var lastModified: String? = null
    var youtubeTrailer: String? = null
    private var seriesRating: String? = null
    /**
     * Overwritten by every parsed season that has a non-empty cover or cover_big, with cover_big
     * written last. After parsing it therefore holds the image of the last such season in response
     * order.
     */
    var episodeCover: String = ""
    /**
     * Never reassigned, so SeriesEpisodesAdapter always receives an empty string in this argument
     * position.
     */
    private val series_cover: String = ""
    /**
     * The season whose episodes are listed and shown on the Seasons button; despite the name it is
     * not always the first season. set_episode_data starts it at the first parsed episode's season
     * and switches it to the last watched episode's season. restoreCurrentlyPlayingSeason can load
     * it from preferences, and updateSeason sets the season picked in the popup.
     */
    var FirstSeasonNumber = 0
    /**
     * Index into seasonsArray that the seasons popup selects after layout. setSeasonsAdapter
     * derives it from FirstSeasonNumber, and dismissPopupWindow overwrites it with the value
     * handed in. When FirstSeasonNumber is not found in seasonsArray, the previous index is kept.
     */
    var currentlySelectedSeasonIndex = 0

    /**
     * All six are filled once by initVerificationParams: uk holds the application name, una the
     * package name, and the other four results of Common.ukde. All six are passed to every new
     * SeriesEpisodesAdapter, and the Watch Now click compares uk with ukd and una with unad.
     */
    private var elv: String? = null
    private var fmw: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null

    /**
     * A new popup is created by each showSeasonsPopup call and only the latest instance is kept
     * here; dismissPopupWindow closes it when it is showing.
     */
    var popupWindow: PopupWindow? = null
    /**
     * View binding set in onCreate. Most accesses go through ?., but the navigation methods unwrap
     * several views with !! inside try blocks, so a missing view ends that navigation step without
     * effect.
     */
    var binding: ActivitySeriesInfoBinding? = null

    var indexPosition: String? = null
    /**
     * Starts as the intent backdrop URL and is replaced by a random entry of info.backdrop_path
     * when the response has one. The final value is passed to CastAndCrewAdapter, with "" standing
     * in when it is null.
     */
    var backdrop: String? = null
    /**
     * The backdrop_path array from the response; one random element of it becomes the backdrop.
     */
    private var jsonArrayBackdrop: JSONArray? = null
    var containerExtension: String? = null
    /**
     * Root reference of Firebase Realtime Database. It stays null when getInstance throws in
     * onCreate; the add method then skips the write through ref?.let, and the delete method fails
     * at its !! inside a try.
     */
    var ref: DatabaseReference? = null

    /**
     * Copied from the login preferences in onCreate, with "" when unset, and sent together with
     * seriesID in getSeriesEpisode.
     */
    var userName: String = ""
    var password: String = ""
    /**
     * Both presenters are created in initializeSeriesSeasonsRequest with this activity as their
     * listener. searchTVShowsPresenter is first used once the episode response has been handled.
     */
    var seriesPresenter: SeriesPresenter? = null
    var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    /**
     * df and fr are both "yyyy/MM/dd HH:mm:ss" formats in Locale.US, and dt is the moment
     * initVerificationParams ran. The Watch Now click formats and re-parses these values to count
     * whole days between the install time and dt.
     */
    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null

    /**
     * Local database helper created in onCreate. It supplies the related series, and when a
     * favourite is added it supplies the series row appended to the favourites list.
     */
    var liveStreamDBHandler: LiveStreamDBHandler? = null


    /**
     * Series id as a string from the intent. It is sent in the episode request and compared as a
     * string with seriesID of recent-watch entries. It is parsed with toInt for related series and
     * with Common.parseIntZero for favourites.
     */
    var seriesID: String? = null

    /**
     * Current vertical section: 0 is the button row, 1 the episodes row, 2 the cast row (or the
     * related row when there is no cast) and 3 the related row. onKeyDown dispatches on this
     * value, and each navigation method changes it before applying the matching ConstraintSet.
     */
    private var screenNumber = 0

    /**
     * Time of the last accepted D-pad press, shared by all four directions. Up and down presses
     * within DpadPauseTime (300 ms) of it are swallowed. For left and right the limit is
     * DpadPauseTimeLeftRight (0 ms), and a difference is only below 0 if the clock moves
     * backwards.
     */
    var DPADLastPressTimeVOD: Long = 0
    val DpadPauseTime: Int = 300
    val DpadPauseTimeLeftRight: Int = 0

    /**
     * Each parsed episode with info.video.width adds that width here, and
     * info.audio.channel_layout is added to audioChannelList the same way. Entries are appended
     * across responses and duplicates are kept.
     */
    var videoQualityList: ArrayList<String> = ArrayList()
    var audioChannelList: ArrayList<String> = ArrayList()

    /**
     * Set in onCreate so that the first onResume, which follows onCreate directly, clears it and
     * returns before doing any refresh work.
     */
    private var isOnCreateCalled = false
    /**
     * Starts true and is set to false by the Watch Now check. Once false, that button no longer
     * starts playback for the life of the activity. Its current value is also passed to each new
     * SeriesEpisodesAdapter.
     */
    var rq = true

    /**
     * The navigation methods treat a null adapterEpisodes or adapterCastAndCrew as a missing row.
     * They stay null when the series has no episodes or the cast search found nothing.
     */
    private var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null   //adapter for the episodes of the selected season
    /**
     * RecyclerView adapter for displaying cast and crew
     */
    private var adapterCastAndCrew: CastAndCrewAdapter? = null   //adapter for the cast and crew of the series
    private var adapterSeasons: SeriesSeasonsAdapter? = null
    /**
     * layoutManagerEpisodes, layoutManagerCastAndCrew and layoutManagerSeasons are captured in the
     * lists' layout-completed listeners each time a layout pass finishes.
     */
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    var layoutManagerSeasons: RecyclerView.LayoutManager? = null

    /**
     * The login preferences hold the username, password, currently playing episode id and
     * currently playing season. The billing preferences are read by Common.getBillingP in the
     * Watch Now click.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null


    /**
     * Loaded in onCreate. zoom_in_4 is started on the title of the section that gains focus and
     * zoom_out_4 on the title of the section being left.
     */
    var zoom_in_4: Animation? = null
    var zoom_out_4: Animation? = null

    // Flag to determine whether to display the cast section
    var hideCastsSection = false


    /**
     * False until startMovieTitleMarquee runs. Until then onKeyDown consumes every key and the
     * Watch Now click does nothing.
     */
    var isAllInfoLoaded = false
    /**
     * One set per section. constraintSetMain is cloned from layout2 as inflated, the other three
     * from alternate layout files, and applying one of them to layout2 moves the rows into place
     * for that section.
     */
    private var constraintSetMain = ConstraintSet()
    private var constraintSetEpisodes = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()


    /**
     * Episodes of FirstSeasonNumber in response order, with watch percentages filled in. It is
     * cleared and refilled by set_episode_data, updateRecentWatchedProgressBar, updateSeason and
     * OnResultCallbackSeasonChange, then handed to Common.currentSeasonEpisodeList.
     */
    private val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Every episode of every season in response order. It is cleared at the start of each episode
     * parse and appended to by episodeSetFromJson.
     */
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Season details from the response. set_episode_data hands this list to Common.seasonsList
     * only when it has entries.
     */
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    /**
     * After set_episode_data this refers to the same list object as episdoeDetailsCallbacksList,
     * not to a copy, so a later parse changes it too.
     */
    private var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Distinct season numbers in order of first appearance among the episodes. Its size gives the
     * "N Seasons" label and it feeds the seasons popup.
     */
    private val seasonsArray: ArrayList<Int> = ArrayList()

    /**
     * Related series loaded from the database on an IO thread; it stays as it was when categoryID
     * is empty.
     */
    var relatedSeriesList = ArrayList<SeriesDBModel>()

    /**
     * Describes the episode the Watch Now button plays and is refreshed whenever the season or the
     * last watched episode changes. Only episodeID, containerExtension and episodeName are passed
     * to Common.playWithPlayerSeries. The seek time is converted to milliseconds on the
     * last-watched paths but taken from the episode's elapsed_time string through parseIntZero on
     * the first-episode paths.
     */
    var play_resume_button_streamIcon = ""
    var play_resume_button_episodeName = ""
    var play_resume_button_seasonNumber = 0
    var play_resume_button_seek_time = 0
    var play_resume_button_episodeID = 0
    var play_resume_button_containerExtension = ""
    private var commons: Common? = null
    var duration_secs: String? = null

    /**
     * Parses the series response, whose seasons and episodes can each be a JSON array or a JSON
     * object keyed by season number. For example, episodes {"1":[e1,e2,e3],"2":[e4,e5]} fails
     * getJSONArray, falls through to the keyed branch and yields five episodes. Each section has
     * its own try, so a bad seasons part does not stop the episodes part. set_episode_data, the
     * seasons label and the title search run after the outer try in every case.
     */
    override fun getSeriesEpisodeInfo(seriesInfo: JsonElement?) {

        try {
            // An empty "[]" response is skipped, the screen is still updated below
            if (seriesInfo != null && seriesInfo.toString() != "[]") {

                // Null when the body is not a JSON object; every later lookup then goes through ?.
                // and either yields null or throws into its catch.
                val jsonObject: JSONObject? = try {
                    JSONObject(seriesInfo.toString())
                } catch (_: Exception) {
                    null
                }

                // These two strings are only tested for presence and for "[]". getString returns
                // the JSON text of an array or object, and a missing key becomes null through the
                // catch.
                val seasons: String? = try {
                    jsonObject?.getString("seasons")
                } catch (_: Exception) {
                    null
                }

                val episodes: String? = try {
                    jsonObject?.getString("episodes")
                } catch (_: Exception) {
                    null
                }

                /*************************** info Section Work *******************************/
                try {
                    // A missing or non-object info skips the backdrop, release date and director
                    // updates together, because all three sit inside this try.
                    val info = jsonObject?.getJSONObject("info")

                    /*** PlotDetailsSeriesStart ***/
                    try {
                        // getJSONArray throws when backdrop_path is missing or is not an array,
                        // which skips the rest of this backdrop block.
                        if (info?.getJSONArray("backdrop_path") != null) {
                            val jsonArray =
                                jsonObject?.getJSONObject("info")
                                    ?.getJSONArray("backdrop_path")
                            jsonArrayBackdrop = jsonArray
                        }

                        if (jsonArrayBackdrop != null && jsonArrayBackdrop!!.length() > 0) {
                            val random = Random()
                            // nextInt(n) returns a value from 0 to n-1, so with four backdrops
                            // randomIndex is 0, 1, 2 or 3.
                            val randomIndex = random.nextInt(jsonArrayBackdrop!!.length())
                            backdrop = jsonArrayBackdrop?.get(randomIndex).toString()
                            // Both checks keep the request from running before onCreate has set
                            // context and the binding.
                            if (context != null && binding?.ivMovieBackdrop != null) {

                                val imageLoader1 = Coil.imageLoader(binding?.ivMovieBackdrop!!.context)
                                val request1 =
                                    ImageRequest.Builder(binding?.ivMovieBackdrop!!.context)
                                        .data(backdrop)
                                        .target(binding?.ivMovieBackdrop!!)
                                        .apply {
                                            placeholder(R.drawable.shape_default_theme_color_bg)
                                            error(R.drawable.shape_default_theme_color_bg)
                                            fallback(R.drawable.shape_default_theme_color_bg)
                                            scale(Scale.FILL)
                                            crossfade(750)
                                            // A software bitmap is requested and conversion to
                                            // Bitmap is allowed, the same settings used for the
                                            // intent backdrop and the poster.
                                            allowHardware(false)
                                            allowConversionToBitmap(true)
                                            listener(SeriesEpisodeInfoRequestListener())
                                        }
                                        .build()
                                imageLoader1.enqueue(request1)


                            }

                        }
                    } catch (_: Exception) {
                    }

                    /*** release date Start ***/
                    try {
                        // Only an empty or "N/A" intent value is replaced. When no releaseDate
                        // extra was given, the field is null, releaseDate!! throws, and the catch
                        // leaves the view unchanged.
                        if (info?.getString("releaseDate") != null &&
                            (releaseDate!!.isEmpty() || releaseDate == "N/A")
                        ) {
                            releaseDate = info.getString("releaseDate")
                            if (releaseDate!!.isEmpty()) {
                                releaseDate = ""
                            }
                            binding?.tvMovieReleaseDate?.text = releaseDate
                            binding?.tvMovieReleaseDate?.visibility = View.VISIBLE
                        }
                    } catch (_: Exception) {
                    }
                    /*** release date End ***/


                    /*** Movie Director Start ***/
                    try {
                        // Same rule as the release date: a director from the intent is kept unless
                        // it is empty or "N/A".
                        if (info?.getString("director") != null &&
                            (director!!.isEmpty() || director == "N/A")
                        ) {
                            director = info.getString("director")
                            if (director!!.isEmpty()) {
                                director = ""
                            }
                            binding?.tvMovieDirector?.text = director
                        }
                    } catch (_: Exception) {
                    }
                    /*** Movie Director End ***/

                } catch (_: Exception) {
                }
                /*************************** info Section Work End ****************************/


                /*************************** Season Section Work ****************************/
                try {
                    if (seasons != null && seasons != "[]") {
                        // If exception occurs due to any reason then call the second function

                        try {
                            // First attempt reads seasons as a JSON array. When seasons is an
                            // object, getJSONArray throws and the catch below tries the keyed
                            // form.
                            val jsonArray = jsonObject
                                ?.getJSONArray("seasons")        // if jsonArray fails then go for jsonObject

                            val seasonLength = jsonArray?.length()

                            // Cleared before each pass so that a second response does not
                            // duplicate seasons.
                            seasonsDetailCallbacks1.clear()
                            for (i in 0..<seasonLength!!) {

                                // Entries that are not objects are skipped. A season whose
                                // required fields fail is dropped inside seasonSetFromJson1.
                                if (jsonArray!![i] is JSONObject) {
                                    seasonSetFromJson1(jsonArray[i] as JSONObject)
                                }
                            }
                        } catch (_: Exception) {

                            // JSONArray failed, use JSONObject
                            // Season Fetch from JSONObject
                            try {
                                // Second attempt reads seasons keyed by season number, each value
                                // being an object. A failure here leaves seasonsDetailCallbacks1
                                // empty or only partly filled.
                                val jsonSeasons = jsonObject
                                    ?.getJSONObject("seasons")        // this is the second attempt and if this fails then leave the attempt
                                val keys = jsonSeasons?.keys()

                                seasonsDetailCallbacks1.clear()
                                while (keys!!.hasNext()) {
                                    val seasonNo = keys.next()
                                    if (jsonSeasons!!.get(seasonNo) is JSONObject) {
                                        seasonSetFromJson2(jsonSeasons, seasonNo)
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                } catch (_: Exception) {
                }
                /*************************** Season Section Work End ****************************/


                /*************************** Episode Section Work ****************************/
                try {

                    /***JSON OBJECT-Episodes START***/
                    if (episodes != null && episodes != "[]") {
                        try {

                            /***JSON ARRAY-Episodes-START***/
                            /*1st attempt */

                            val jsonArrayEpisodes = jsonObject
                                ?.getJSONArray("episodes")

                            // Despite its name this counts season groups; each element is expected
                            // to be an array of episode objects.
                            val seasonLength = jsonArrayEpisodes?.length()
                            episdoeDetailsCallbacksList.clear()
                            var i = 0
                            while (i < seasonLength!!) {

                                // Non-array elements are skipped. Each group is re-parsed from its
                                // text into a new JSONArray before its episodes are read.
                                if (jsonArrayEpisodes!![i] is JSONArray) {
                                    val jsonArrayEpisode = JSONArray(jsonArrayEpisodes[i].toString())
                                    episodeSetFromJson(
                                        jsonArrayEpisode,
                                        jsonArrayEpisode.length()
                                    )
                                }
                                i++
                            }

                            /***JSON ARRAY-Episodes-END***/

                        } catch (_: Exception) {
                            /*2nd attempt */
                            val jsonEpisodesObj = jsonObject
                                ?.getJSONObject("episodes")

                            // Second attempt for episodes keyed by season number. It has no try of
                            // its own, so if it fails too, the outer catch ends the episode parse
                            // with whatever was added so far.
                            episdoeDetailsCallbacksList.clear()

                            val keys = jsonEpisodesObj?.keys()

                            while (keys!!.hasNext()) {
                                val seasonNo = keys.next()// get the current season number/Nxt season number...
                                if (jsonEpisodesObj!!.get(seasonNo) is JSONArray) {
                                    val jsonArrayEpisode =
                                        JSONArray(jsonEpisodesObj.get(seasonNo).toString())
                                    episodeSetFromJson(
                                        jsonArrayEpisode,
                                        jsonArrayEpisode.length()
                                    )
                                }
                            }
                        }
                    }
                    /***JSON OBJECT-Episodes END***/

                } catch (_: Exception) {
                }
                /*************************** Episode Section Work End ****************************/


            }

        } catch (_: Exception) {
        }


        // Runs on every outcome. With no parsed episodes it only takes the list reference and
        // leaves the rows as they are.
        set_episode_data()


        // seasonsArray is filled by set_episode_data just above, so a series with episodes in
        // seasons 1, 2 and 5 shows "3 Seasons".
        if (seasonsArray.isNotEmpty()) {
            binding?.tvMovieDuration?.text = seasonsArray.size.toString() + " Seasons"
        }


        // The result comes back through getTVShowsInfo, which either requests the cast or calls
        // startMovieTitleMarquee directly. The screen is revealed on that path, or on seriesError
        // when the episode request fails.
        searchTVShowsPresenter?.getTVShowsInfo(title)


    }


    private fun updateRecentWatchedProgressBarLambda11(
        activity: SeriesInfoActivity,
        positionToSelect: Ref.IntRef
    ) {
        activity.binding?.rvEpisodes?.requestFocus()

        activity.binding?.rvEpisodes?.setSelectedPosition(positionToSelect.element)


    }

    /**
     * Back from any deeper section returns straight to the button row. screenNo1_dpadUP only
     * decrements screenNumber while restoring the main layout, and the reset to 0 afterwards
     * covers starting from 2 or 3. Any exception is swallowed, and back then does nothing.
     */
    private fun backPressed() {
        try {

            if (screenNumber == 0) {
                finish()
            } else if (screenNumber > 0) {
                screenNo1_dpadUP()
                screenNumber = 0
            }
        } catch (_: Exception) {

        }
    }


    /**
     * Shows the filled heart when any favourite has a seriesID equal to this series' id parsed
     * with Common.parseIntZero. With an empty favourites list the loop does not run and the add
     * state is shown. seriesID must be set whenever the list is not empty, because it is unwrapped
     * with !! outside any try.
     */
    private fun checkFavoriteStatus() {
        val listPlaceHolder = ArrayList<String>()
        val serFavList = AppConst.seriesFavouritesList
        for (k in serFavList.indices) {
            val num1 = Common.parseIntZero(seriesID!!)
            listPlaceHolder.add(
                if (serFavList[k].seriesID != null && serFavList[k].seriesID == num1) {
                    "available"
                } else {
                    "not_available"
                }
            )
        }

        if (listPlaceHolder.contains("available")) {
            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
            binding?.tvAddToFav?.text = getString(R.string.remove_fav)
        } else {
            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
            binding?.tvAddToFav?.text = getString(R.string.add_fav)
        }
    }


    /**
     * Starts on the main thread, moves only the database query to Dispatchers.IO, and builds the
     * adapter back on the main thread. startMovieTitleMarquee calls this on every reveal, so each
     * call queries the database again and replaces the adapter.
     */
    private fun fetchRelatedSeries() {
        lifecycleScope.launch(Dispatchers.Main) {
            var isRelatedSeriesRequested = false

            // categoryID must be non-null here. An empty value hides the title and the list, but
            // the adapter below is still built with the list as it was.
            val isRequestRelated: Boolean = categoryID!!.isNotEmpty()
            if (isRequestRelated) {
                isRelatedSeriesRequested = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedSeries?.visibility = View.GONE
            }

            withContext(Dispatchers.IO) {
                if (isRelatedSeriesRequested) {
                    // Both ids go through toInt and must be numeric strings. A failure here
                    // happens outside the try block below.
                    relatedSeriesList = liveStreamDBHandler!!.LoadRelatedSeries(categoryID!!.toInt(), seriesID!!.toInt())
                }
            }

            try {
                adapterRelatedSeries = RelatedSeriesAdapter(
                    context!!,
                    relatedSeriesList,
                    lifecycleScope,
                    liveStreamDBHandler,
                    loginPreferencesSharedPref
                )
                if (binding?.rvRelatedSeries != null) {
                    binding?.rvRelatedSeries?.setExtraLayoutSpaceStrategy(RelatedSeriesLayoutSpaceProvider(this@SeriesInfoActivity))
                    // 35dp converted to pixels
                    val size = (35 * binding?.rvRelatedSeries?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()

                    // Keeps the focused item at 45% of the list along the MIN edge, shifted by the
                    // 35dp offset. The episodes and cast lists use the same values, so all rows
                    // scroll alike.
                    val parentAlignment = ParentAlignment(ParentAlignment.Edge.MIN, size, 0.45f, true, false)

                    binding?.rvRelatedSeries?.setParentAlignment(parentAlignment, true)
                    binding?.rvRelatedSeries?.setSmoothScrollBehavior(RelatedSeriesSmoothScrollConfig(LinearInterpolator()))
                    binding?.rvRelatedSeries?.setHasFixedSize(true)
                    // Both values false keep focus from leaving through the list's start or end.
                    // Left or right at either end stays in the row, and moving between rows goes
                    // through onKeyDown.
                    binding?.rvRelatedSeries?.setFocusOutAllowed(false, false)
                    binding?.rvRelatedSeries?.adapter = adapterRelatedSeries
                    binding?.rvRelatedSeries?.addOnLayoutCompletedListener(RelatedSeriesLayoutCompletedListener(this@SeriesInfoActivity))
                }

            } catch (_: Exception) {
            }
        }
    }

    /**
     * On API 33 and above the platform OnBackInvokedDispatcher is used; below that, the AndroidX
     * OnBackPressedDispatcher bound to this lifecycle. Both route to backPressed.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                backPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
        }
    }

    /**
     * Must run after context is set, because getApplicationName unwraps it with !!. The formats
     * and dt filled here are read by the Watch Now click through df and cit.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        unad = Common.ukde(MeasureHelper.pnm())
        // Taken once here, so the day count made at Watch Now time is measured up to this moment
        // rather than up to the click.
        dt = Date()

        val aS = SurfaceRenderView.bCBhdXR()
        fmw = Common.ukde(aS + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        // uk and una are compared with ukd and unad in the Watch Now check.
        uk = Common.getApplicationName(this.context!!)
        una = context?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * Creates both presenters with this activity as listener and starts the episode request.
     * userName, password and seriesID must already be set; onCreate sets them first through the
     * preferences and loadIntentsData.
     */
    private fun initializeSeriesSeasonsRequest() {
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
        seriesPresenter = SeriesPresenter(context!!, this)
        // The response arrives in getSeriesEpisodeInfo, or in seriesError on failure.
        seriesPresenter!!.getSeriesEpisode(userName, password, seriesID)
    }

    /**
     * Copies each extra that is present into its field and view. Absent extras leave the field
     * null and the view as inflated. An empty director or genre makes the value and its label
     * INVISIBLE, which keeps their space, while an empty release date is GONE and frees it.
     */
    private fun loadIntentsData() {
        if (intent != null) {
            // The poster is requested as soon as the URL is known, with "" passed when the extra
            // is null.
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover ?: "")
            }

            if (intent.hasExtra("num")) {
                num = intent.getStringExtra("num")
            }

            if (intent.hasExtra("name")) {
                title = intent.getStringExtra("name")
                binding?.tvMovieName?.text = title
            }

            if (intent.hasExtra("streamType")) {
                streamType = intent.getStringExtra("streamType")
            }

            if (intent.hasExtra("seriesID")) {
                seriesID = intent.getStringExtra("seriesID")
            }

            if (intent.hasExtra("plot")) {
                plot = intent.getStringExtra("plot")
                if (plot!!.isEmpty()) {
                    plot = ""
                }

                binding?.tvMovieDesc?.text = plot
            }

            // The label is shown only together with a non-empty director, so the two always appear
            // or hide as a pair.
            if (intent.hasExtra("director")) {
                director = intent.getStringExtra("director")
                if (director!!.isEmpty()) {
                    binding?.tvMovieDirector?.visibility = View.INVISIBLE
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = director
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            }

            if (intent.hasExtra("genre")) {
                genre = intent.getStringExtra("genre")
                if (genre!!.isEmpty()) {
                    binding?.tvMovieGenre?.visibility = View.INVISIBLE
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieGenre?.text = genre
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                }
            }

            if (intent.hasExtra("releaseDate")) {
                releaseDate = intent.getStringExtra("releaseDate")
                if (releaseDate!!.isEmpty()) {
                    binding?.tvMovieReleaseDate?.visibility = View.GONE
                } else {
                    binding?.tvMovieReleaseDate?.text = releaseDate
                }
            }

            if (intent.hasExtra("lastModified")) {
                lastModified = intent.getStringExtra("lastModified")
            }

            if (intent.hasExtra("rating")) {
                seriesRating = intent.getStringExtra("rating")
                // A single-character rating gets ".0" appended, so "7" shows as "7.0" while "8.5"
                // stays as is. "0" or an empty value hides the rating and its icon, but the text
                // is still set below.
                if (seriesRating!!.isEmpty() || seriesRating == "0") {
                    binding?.tvMovieRating?.visibility = View.INVISIBLE
                    binding?.ivFavourite?.visibility = View.INVISIBLE

                } else if (seriesRating!!.isNotEmpty()) {
                    if (seriesRating?.length == 1) {
                        seriesRating = "$seriesRating.0"
                    }
                }

                // Runs for every rating extra, including the hidden cases.
                binding?.tvMovieRating?.text = seriesRating.toString()
            }

            if (intent.hasExtra("categoryID")) {
                categoryID = intent.getStringExtra("categoryID")
            }

            // Loaded at once so the screen has a backdrop before the response arrives;
            // getSeriesEpisodeInfo may later replace it with a random backdrop_path entry.
            if (intent.hasExtra("backdrop")) {
                backdrop = intent.getStringExtra("backdrop")

                try {
                    binding?.ivMovieBackdrop?.let {
                        val imageLoader = Coil
                            .imageLoader(it.context)
                        val request = ImageRequest.Builder(it.context)
                            .data(backdrop).target(it)
                        request.placeholder(R.drawable.shape_default_theme_color_bg)
                        request.error(R.drawable.shape_default_theme_color_bg)
                        request.fallback(R.drawable.shape_default_theme_color_bg)
                        request.scale(Scale.FILL)
                        request.crossfade(750)
                        request.allowHardware(false)
                        request.allowConversionToBitmap(true)
                        request.listener(IntentsDataRequestListener())
                        imageLoader.enqueue(request.build())
                    }
                } catch (_: Exception) {
                }
            }

            if (intent.hasExtra("position")) {
                indexPosition = intent.getStringExtra("position")
            }

        }
    }

    /**
     * Loads the poster using the loading-failed image as placeholder, error and fallback. It
     * returns early when the view is absent and swallows any exception.
     */
    private fun loadPoster(posterUrl: String) {
        try {
            // The elvis return ends the method quietly when the binding or the view is not
            // available.
            val ivMoviePoster = binding?.ivMoviePoster ?: return
            val imageLoader = Coil.imageLoader(ivMoviePoster.context)
            val requestBuilder = ImageRequest.Builder(ivMoviePoster.context).data(posterUrl).target(ivMoviePoster)
            requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
            requestBuilder.error(R.drawable.bg_poster_loading_failed)
            requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
            requestBuilder.scale(Scale.FILL)
            requestBuilder.crossfade(750)
            requestBuilder.allowHardware(false)
            requestBuilder.allowConversionToBitmap(true)
            requestBuilder.listener(PosterRequestListener())
            imageLoader.enqueue(requestBuilder.build())
        } catch (e: Exception) { }
    }

    // run from onResume: restores the currently playing season and refreshes the recent episode
    private fun restoreCurrentlyPlayingSeason() {
        // Only while AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds is set does a
        // non-empty saved season number replace FirstSeasonNumber. The recent-watch refresh that
        // follows then lists that season.
        if (AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds) {
            var currentlyPlayingSeason = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON, "")
            if (currentlyPlayingSeason?.isNotEmpty()!!) FirstSeasonNumber = Common.parseIntZero(currentlyPlayingSeason)
        }
        updateRecentWatchedSeriesEpisode()
    }

    // run from onResume: moves focus back to the related series list
    private fun focusRelatedSeries() {
        binding?.rvRelatedSeries?.requestFocus()
    }

    /**
     * 300 ms scale animations that start from the current scale. startMovieTitleMarquee uses them
     * to zoom the backdrop to 1.1; the focus listener class has its own copies.
     */
    private fun performScaleXAnimation(scale: Float, view: View) {
        ObjectAnimator.ofFloat(view, "scaleX", scale).apply {
            duration = 300
            start()
        }
    }

    private fun performScaleYAnimation(scale: Float, view: View) {
        ObjectAnimator.ofFloat(view, "scaleY", scale).apply {
            duration = 300
            start()
        }
    }

    /**
     * Handles down from the button row. The episodes layout is applied in every case. With no
     * episodes, focus goes to the cast row with screenNumber ending at 2, or, when the cast is
     * missing too, to the related row with screenNumber at 1, so the next up returns to the
     * buttons.
     */
    private fun screenNo0_dpadDown() {
        try {
            //preparing next screen movements
            screenNumber++

            //animation complete callback for the layout
            Common.animationCompleteCallback(binding?.layout2!!)

            // apply the episodes constraints to the layout
            constraintSetEpisodes.applyTo(binding?.layout2)

            Common.blockFocus(binding?.clWatchNow!!)
            Common.blockFocus(binding?.clSeasons!!)
            Common.blockFocus(binding?.clAddToFav!!)

            Common.unBlockFocus(binding?.rvEpisodes!!)
            Common.blockFocus(binding?.rvCastAndCrew!!)
            Common.blockFocus(binding?.rvRelatedSeries!!)

            // tvSeasonEpisode is shown only while it has text; every navigation method repeats
            // this check after applying its ConstraintSet.
            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // adapterEpisodes is null when set_episode_data found no episodes.
            if (adapterEpisodes==null){
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                if (adapterCastAndCrew==null){
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    Common.unBlockFocus(binding?.rvRelatedSeries!!)
                    binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f),
                            ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1f, 0f)
                        )
                        duration = 300
                    }.start()
                    binding?.rvRelatedSeries?.requestFocus()
                }else {
                    Common.unBlockFocus(binding?.rvCastAndCrew!!)
                    // The episodes section is skipped, so a second increment makes the counter
                    // match the cast row that receives focus.
                    screenNumber++
                    binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                    binding?.rvCastAndCrew?.requestFocus()
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f),
                        )
                        duration = 300
                    }.start()
                }
            }else{
                if (adapterCastAndCrew==null){
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    // The same theme color is set every time; the alpha animation is what marks
                    // the active title.
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f).apply {
                        duration = 300
                        start()
                    }

                }else{
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f),
                            ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f),
                        )
                        duration = 300
                    }.start()
                }
            }
        }catch (e: Exception) {
        }
    }

    // Screen-navigation handlers that move focus and animate views between the
    // main, cast-and-crew and related-series layouts.
    private fun screenNo1_dpadDown() {
        // rvCastAndCrew.adapter is set only in getTVShowCasts, so null means no cast was found.
        // That case jumps to the related layout and sets screenNumber to 2, and onKeyDown then
        // ignores down at 2 because it makes the same check.
        try {
            if (binding?.rvCastAndCrew?.adapter == null) {
                screenNumber = 2
                animationCompleteCallback(binding?.layout2!!)
                constraintSetRelatedMovies.applyTo(binding?.layout2)
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE

                blockFocus(binding?.clWatchNow!!)
                blockFocus(binding?.clSeasons!!)
                blockFocus(binding?.clAddToFav!!)
                blockFocus(binding?.rvEpisodes!!)
                blockFocus(binding?.rvCastAndCrew!!)
                unBlockFocus(binding?.rvRelatedSeries!!)
                if (!binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                else binding?.tvSeasonEpisode?.visibility = View.GONE
                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                binding?.tvRelatedMovies?.setTextColor(getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

                binding?.rvRelatedSeries?.requestFocus()

                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f)
                val animator2 =
                    ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1f, 0f)
                animatorSet.playTogether(animator1, animator2)
                animatorSet.duration = 300
                animatorSet.start()
            } else {
                // Moving from episodes to cast: screenNumber becomes 2, the cast row takes focus,
                // and the episodes title fades to 0.7.
                screenNumber += 1
                animationCompleteCallback(binding?.layout2!!)
                constraintSetCastAndCrew.applyTo(binding?.layout2)
                blockFocus(binding?.clWatchNow!!)
                blockFocus(binding?.clSeasons!!)
                blockFocus(binding?.clAddToFav!!)
                blockFocus(binding?.rvEpisodes!!)
                unBlockFocus(binding?.rvCastAndCrew!!)
                blockFocus(binding?.rvRelatedSeries!!)

                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(
                    getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(
                    getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.rvCastAndCrew?.requestFocus()
                if (!binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility =
                    View.VISIBLE
                else binding?.tvSeasonEpisode?.visibility = View.GONE

                val animatorSet = AnimatorSet()
                val animator1 = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f)
                val animator2 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                animatorSet.playTogether(animator1, animator2)
                animatorSet.duration = 300
                animatorSet.start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Restores the main layout and the button row. It only decrements screenNumber, so callers
     * coming from deeper sections adjust the counter themselves. backPressed resets it to 0 after
     * the call, and screenNo2_dpadUP and screenNo3_dpadUP call this after their own decrements.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber -= 1
            animationCompleteCallback(binding?.layout2!!)
            constraintSetMain.applyTo(binding?.layout2)
            unBlockFocus(binding?.clWatchNow!!)
            unBlockFocus(binding?.clSeasons!!)
            unBlockFocus(binding?.clAddToFav!!)
            blockFocus(binding?.rvEpisodes!!)
            blockFocus(binding?.rvCastAndCrew!!)
            blockFocus(binding?.rvRelatedSeries!!)
            if (!binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            else binding?.tvSeasonEpisode?.visibility = View.GONE
            // Without episodes only the cast title was raised and is lowered here. With both lists
            // the episodes title is lowered and the method returns early. Otherwise only the
            // episodes title is lowered. Focus goes back to Watch Now in every branch.
            if (adapterEpisodes == null) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)

                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f).apply {
                    duration = 300; start()
                }

                binding?.clWatchNow?.requestFocus() ?: return

            } else if (adapterCastAndCrew != null) {
                binding?.tvCastAndCrew?.clearAnimation()
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(
                    getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.clWatchNow?.requestFocus()
                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                    duration = 300; start()
                }
                return
            } else {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                    duration = 300; start()
                }
                binding?.clWatchNow?.requestFocus() ?: return
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Moves from the cast row to the related row, taking screenNumber from 2 to 3. onKeyDown calls
     * this only when the cast list has an adapter.
     */
    private fun screenNo2_dpadDown(){
        try {
            screenNumber++

            Common.animationCompleteCallback(binding?.layout2!!)
            constraintSetRelatedMovies.applyTo(binding?.layout2)

            Common.blockFocus(binding?.clWatchNow!!)
            Common.blockFocus(binding?.clSeasons!!)
            Common.blockFocus(binding?.clAddToFav!!)
            Common.blockFocus(binding?.rvEpisodes!!)
            Common.blockFocus(binding?.rvCastAndCrew!!)
            Common.unBlockFocus(binding?.rvRelatedSeries!!)

            binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
            binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
            binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
            binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

            binding?.rvRelatedSeries?.requestFocus()

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility =
                View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f),
                ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1.0f),
                ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
            )
            animatorSet.duration = 300
            animatorSet.start()

        }catch (_:Exception){ }
    }

    /**
     * Handles up from screenNumber 2 back to the episodes layout. A missing cast adapter means
     * screen 2 was showing related series, so the counter stays at 1 on episodes. Missing episodes
     * continue up to the button row. Otherwise focus moves from cast to episodes.
     */
    private fun screenNo2_dpadUP() {
        try {
            screenNumber--

            Common.animationCompleteCallback(binding?.layout2!!)
            constraintSetEpisodes.applyTo(binding?.layout2)

            Common.blockFocus(binding?.clWatchNow!!)
            Common.blockFocus(binding?.clSeasons!!)
            Common.blockFocus(binding?.clAddToFav!!)
            Common.unBlockFocus(binding?.rvEpisodes!!)
            Common.blockFocus(binding?.rvCastAndCrew!!)
            Common.blockFocus(binding?.rvRelatedSeries!!)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            binding?.tvRelatedMovies?.clearAnimation()
            binding?.tvEpisodes?.startAnimation(zoom_in_4)
            binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

            if (binding?.rvCastAndCrew?.adapter == null) {
                // No cast list: stay on the episodes screen
                screenNumber = 1
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.rvEpisodes?.requestFocus()

                val animator = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1.0f)
                animator.duration = 300
                animator.start()
            } else if (adapterEpisodes == null) {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                // screenNumber is already 1 at this point, so this call brings it to 0.
                screenNo1_dpadUP()
            } else {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

                binding?.rvEpisodes?.requestFocus()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1.0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handles up from the related row (3) to the cast layout (2). With no cast adapter it moves
     * further up: to episodes when they exist, otherwise through screenNo1_dpadUP to the button
     * row. With cast present but no episodes, the episodes row is hidden before focus goes to
     * cast.
     */
    private fun screenNo3_dpadUP() {
        try {
            screenNumber--

            Common.animationCompleteCallback(binding?.layout2!!)
            constraintSetCastAndCrew.applyTo(binding?.layout2)

            Common.blockFocus(binding?.clWatchNow!!)
            Common.blockFocus(binding?.clSeasons!!)
            Common.blockFocus(binding?.clAddToFav!!)
            Common.blockFocus(binding?.rvEpisodes!!)
            Common.unBlockFocus(binding?.rvCastAndCrew!!)
            Common.blockFocus(binding?.rvRelatedSeries!!)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE
            else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            if (adapterCastAndCrew == null) {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
                if (adapterEpisodes == null) {
                    screenNumber -= 2
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    screenNo1_dpadUP()
                } else {
                    // With no cast row the counter steps down once more, so it matches the
                    // episodes row that receives focus.
                    screenNumber--
                    Common.unBlockFocus(binding?.rvEpisodes!!)

                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1.0f, 0.7f),
                        ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1.0f)
                    )
                    animatorSet.duration = 300
                    animatorSet.start()

                    binding?.rvEpisodes?.requestFocus()
                }
            }else{
                if (adapterEpisodes == null){
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    binding?.tvEpisodes?.visibility = View.GONE
                }
                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))

                binding?.rvCastAndCrew?.requestFocus()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1.0f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1.0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds one SeasonsDetailCallback from a season object and appends it. org.json getString
     * throws on a missing key rather than returning null, so a missing air_date, episode_count,
     * id, name, overview or season_number sends the outer catch to drop the whole season. cover
     * and cover_big have their own try blocks and default to "".
     */
    private fun seasonSetFromJson1(jsonObject: org.json.JSONObject) {
        try{
            val seasonsDetailCallback = SeasonsDetailCallback()
            // A JSON null value comes back from getString as text, not as null, so the outer
            // branch always goes on to the length check.
            if (jsonObject.getString("air_date")!=null){
                if (jsonObject.getString("air_date").length > 0){
                    seasonsDetailCallback.setAirDate(jsonObject.getString("air_date"))
                }else{
                    seasonsDetailCallback.setAirDate("")
                }
            }else{
                seasonsDetailCallback.setAirDate("")
            }
            // Maps 0 and -1 to -1: episode_count 0 gives -1 and 10 stays 10. getInt also accepts a
            // numeric string such as "10"; a non-numeric value throws and the season is dropped.
            seasonsDetailCallback.setEpisodeCount(if (jsonObject.getString("episode_count")!=null && jsonObject.getInt("episode_count") != -1 && jsonObject.getInt("episode_count") != 0) jsonObject.getInt("episode_count") else -1)
            seasonsDetailCallback.setId(if (jsonObject.getInt("id") != -1 && jsonObject.getInt("id") != 0) jsonObject.getInt("id") else -1)
            if (jsonObject.getString("name")!=null){
                if (jsonObject.getString("name").length > 0){
                    seasonsDetailCallback.setName(jsonObject.getString("name"))
                }else{
                    seasonsDetailCallback.setName("")
                }
            }else{
                seasonsDetailCallback.setName("")
            }
            if (jsonObject.getString("overview")!=null){
                if (jsonObject.getString("overview").length > 0){
                    seasonsDetailCallback.setOverview(jsonObject.getString("overview"))
                }else{
                    seasonsDetailCallback.setOverview("")
                }
            }else{
                seasonsDetailCallback.setOverview("")
            }
            // season_number follows the same rule, so a season 0 entry is stored with season
            // number -1.
            seasonsDetailCallback.setSeasonNumber(if (jsonObject.getInt("season_number") != -1 && jsonObject.getInt("season_number") != 0) jsonObject.getInt("season_number") else -1)
            try{
                if (jsonObject.getString("cover")!=null){
                    if (jsonObject.getString("cover").length > 0){
                        // Side effect on the activity: episodeCover follows the latest non-empty
                        // season cover.
                        episodeCover = jsonObject.getString("cover")
                        seasonsDetailCallback.setCover(jsonObject.getString("cover"))
                    }else{
                        seasonsDetailCallback.setCover("")
                    }
                }else{
                    seasonsDetailCallback.setCover("")
                }
            }catch (e: Exception) {
                seasonsDetailCallback.setCover("")
            }
            try{
                // Runs after cover, so for a season with both images episodeCover ends up as
                // cover_big.
                if (jsonObject.getString("cover_big") != null){
                    if (jsonObject.getString("cover_big").length > 0){
                        episodeCover = jsonObject.getString("cover_big")
                        seasonsDetailCallback.setCoverBig(jsonObject.getString("cover_big"))
                    }else{
                        seasonsDetailCallback.setCoverBig("")
                    }
                }else{
                    seasonsDetailCallback.setCoverBig("")
                }
            }catch (_: Exception){
                seasonsDetailCallback.setCoverBig("")
            }
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        }catch (_: Exception){

        }
    }

    /**
     * Applies the same field rules as seasonSetFromJson1 to the season object stored under key
     * str. Every field re-reads jsonObject.get(str), and a value that is not a JSONObject fails
     * the cast and drops the season; the caller checks this first.
     */
    private fun seasonSetFromJson2(jsonObject: org.json.JSONObject, str: String) {
        try {
            val seasonsDetailCallback = SeasonsDetailCallback()
            if ((jsonObject.get(str) as org.json.JSONObject).getString("air_date") != null){
                if ((jsonObject.get(str) as org.json.JSONObject).getString("air_date").length > 0){
                    seasonsDetailCallback.setAirDate(
                        (jsonObject.get(str) as org.json.JSONObject).getString("air_date")
                    )
                } else {
                    seasonsDetailCallback.setAirDate("")
                }
            } else {
                seasonsDetailCallback.setAirDate("")
            }
            // Nested form of the same rule: a missing count throws, and 0 or -1 become -1.
            seasonsDetailCallback.setEpisodeCount(
                if ((jsonObject.get(str) as org.json.JSONObject).getString("episode_count") != null)
                    if ((jsonObject.get(str) as org.json.JSONObject).getInt("episode_count") != -1)
                        if ((jsonObject.get(str) as org.json.JSONObject).getInt("episode_count") != 0)
                            (jsonObject.get(str) as org.json.JSONObject).getInt(
                                "episode_count"
                            ).toInt()
                        else
                            -1
                    else
                        -1
                else
                -1
            )
            seasonsDetailCallback.setId(
                if ((jsonObject.get(str) as org.json.JSONObject).getInt("id") != -1)
                    if ((jsonObject.get(str) as org.json.JSONObject).getInt("id") != 0)
                        (jsonObject.get(str) as org.json.JSONObject).getInt("id")
                    else
                        -1
                else
                    -1
            )
            if ((jsonObject.get(str) as org.json.JSONObject).getString("name")!=null){
                if ((jsonObject.get(str) as org.json.JSONObject).getString("name").length > 0){
                    seasonsDetailCallback.setName(
                        (jsonObject.get(str) as org.json.JSONObject).getString("name")
                    )
                } else {
                    seasonsDetailCallback.setName("")
                }
            } else {
                seasonsDetailCallback.setName("")
            }
            if ((jsonObject.get(str) as org.json.JSONObject).getString("overview")!=null){
                if ((jsonObject.get(str) as org.json.JSONObject).getString("overview").length > 0){
                    seasonsDetailCallback.setOverview(
                        (jsonObject.get(str) as org.json.JSONObject).getString("overview")
                    )
                } else {
                    seasonsDetailCallback.setOverview("")
                }
            } else {
                seasonsDetailCallback.setOverview("")
            }
            seasonsDetailCallback.setSeasonNumber(
                if ((jsonObject.get(str) as org.json.JSONObject).getInt("season_number") != -1)
                    if ((jsonObject.get(str) as org.json.JSONObject).getInt("season_number") != 0)
                        (jsonObject.get(str) as org.json.JSONObject).getInt(
                            "season_number"
                        ).toInt()
                    else
                        -1
                else
                    -1
            )
            try {
                if ((jsonObject.get(str) as org.json.JSONObject).getString("cover")!=null){
                    if ((jsonObject.get(str) as org.json.JSONObject).getString("cover").length > 0){
                        episodeCover =
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover")
                        seasonsDetailCallback.setCover(
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover")
                        )
                    } else {
                        seasonsDetailCallback.setCover("")
                    }
                } else {
                    seasonsDetailCallback.setCover("")
                }
            } catch (_: Exception) {
                seasonsDetailCallback.setCover("")
            }
            try {
                if ((jsonObject.get(str) as org.json.JSONObject).getString("cover_big") != null){
                    if ((jsonObject.get(str) as org.json.JSONObject).getString("cover_big").length > 0){
                        episodeCover =
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover_big")
                        seasonsDetailCallback.setCoverBig(
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover_big")
                        )
                    } else {
                        seasonsDetailCallback.setCoverBig("")
                    }
                } else {
                    seasonsDetailCallback.setCoverBig("")
                }
            } catch (_: Exception) {
                seasonsDetailCallback.setCoverBig("")
            }
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        } catch (_: Exception) {
        }
    }

    /**
     * Creates a new SeriesEpisodesAdapter on every call, passing the verification values and rq as
     * they are at that moment, and reapplies the list's alignment, scrolling and focus settings
     * each time. With isCalledFromOnResume true, each completed layout also schedules a refocus on
     * the row that was active.
     */
    private fun setEpisodesAdapter(isCalledFromOnResume: Boolean) {
        try {
            adapterEpisodes = SeriesEpisodesAdapter(this,series_cover,rq,fr,dt,df,elv,fmw,ukd,unad,uk,una,"")
            if (binding?.rvEpisodes != null){
                binding?.rvEpisodes?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }

                    // Keep half the list width laid out ahead of the start edge
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return binding?.rvEpisodes?.width!! / 2
                    }
                })
                val density =
                    binding?.rvEpisodes?.context?.resources?.displayMetrics?.density
                val parentAlignment = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    (35 * density!! + 0.5f).toInt(),
                    0.45f,
                    true,
                    false
                )
                binding?.rvEpisodes?.setParentAlignment(parentAlignment, true)
                val linearInterpolator = LinearInterpolator()
                binding?.rvEpisodes?.setSmoothScrollBehavior(EpisodesSmoothScrollConfig(linearInterpolator))
                binding?.rvEpisodes?.setHasFixedSize(true)
                binding?.rvEpisodes?.setFocusOutAllowed(false,false)
                binding?.rvEpisodes?.setAdapter(adapterEpisodes)
                binding?.rvEpisodes?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        // Runs after every layout pass, not only the first one.
                        layoutManagerEpisodes = binding?.rvEpisodes?.layoutManager
                        if (isCalledFromOnResume){
                            // After 250 ms, the button row focuses Watch Now. A deeper row looks
                            // for the episode whose id equals the saved currently playing id and
                            // selects it after another 150 ms; position -1 is used when none
                            // matches.
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (screenNumber == 0){
                                    binding?.clWatchNow?.requestFocus()
                                }else{
                                    val currentlyPlayingVideo = loginPreferencesSharedPref?.getString(
                                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")
                                    var positionToSelect = -1
                                    val episodeList = Common.currentSeasonEpisodeList
                                    if (!episodeList.isNullOrEmpty()) {
                                        for (itemIndex in episodeList.indices) {
                                            if (Common.currentSeasonEpisodeList?.get(itemIndex)?.getId() == currentlyPlayingVideo) {
                                                positionToSelect = itemIndex
                                                break
                                            }
                                        }
                                    }
                                    binding?.rvEpisodes?.postDelayed({
                                        binding?.rvEpisodes?.requestFocus()
                                        binding?.rvEpisodes?.setSelectedPosition(positionToSelect)
                                    },150)
                                }
                            },250)
                        }
                    }

                })
            }
        }catch (_: Exception){
        }
    }

    /**
     * Finds the position of FirstSeasonNumber in seasonsArray, builds the seasons adapter and
     * configures the popup list. For example, seasons [1, 2, 4] with FirstSeasonNumber 4 give
     * index 2. After each completed layout it smooth-selects currentlySelectedSeasonIndex 300 ms
     * later, so the current season is highlighted when the popup opens.
     */
    private fun setSeasonsAdapter(rvSeasons: DpadRecyclerView?)
    {
        if (seasonsArray.isNotEmpty())
        {
            for (i in seasonsArray.indices)
            {
                if (seasonsArray[i] == FirstSeasonNumber)
                {
                    currentlySelectedSeasonIndex = i
                    break
                }
            }
        }
        adapterSeasons = SeriesSeasonsAdapter(this, seasonsArray)
        rvSeasons?.apply {
            setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int = 0
                // Half the list height is laid out past the end edge, and nothing before the
                // start.
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = rvSeasons.height / 2
            })
            // 0dp converts to 0 px at any density (0.5 truncates to 0), so the focused season sits
            // at the list's midpoint with no offset.
            val extraSpace = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
            val alignment = ParentAlignment(
                ParentAlignment.Edge.MIN,
                extraSpace,
                0.5f,
                true,
                false
            )
            setParentAlignment(alignment, true)
            val interpolator = LinearInterpolator()
            setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                // UNDEFINED_DURATION lets RecyclerView work out the scroll duration from the
                // distance; only the interpolator is replaced.
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = RecyclerView.UNDEFINED_DURATION
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = interpolator
            })
            setHasFixedSize(true)
            setFocusOutAllowed(false, false)
            setAdapter(adapterSeasons)
            addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State)
                {
                    layoutManagerSeasons = this@apply.layoutManager
                    try {
                     this@apply.postDelayed({
                         // Exceptions from scheduling are swallowed, so a failure here leaves the
                         // list on its default selection.
                         setSelectedPositionSmooth(currentlySelectedSeasonIndex)
                     }, 300)}catch (e: Exception){}
                }
            })
        }
    }

    /**
     * Wires the three buttons. Watch Now acts only after isAllInfoLoaded. The favourites click
     * records the change for other screens and then adds or removes the Firebase entry depending
     * on the local list. Seasons opens the popup.
     */
    private fun setupClickListeners()
    {
        binding?.clWatchNow?.setOnClickListener {
            if (isAllInfoLoaded)
            {
                // When this AppConst flag is false, playback is allowed directly. When it is true,
                // Common.getBillingP must return true; otherwise the purchase screen opens.
                if (!AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff)
                {
                    // d is the number of whole days from the first install time (cit) to dt, both
                    // formatted with fr and parsed back by df. Because ux() returns 0, d >= ux()
                    // holds for any install at or before dt. rq then turns false when ukd and unad
                    // are set, uk differs from ukd and una differs from unad.
                    val d =df(fr!!,fr?.format(Date(cit(context!!))),df?.format(dt!!))
                    if (d >= ux() && ukd != null && unad != null && uk != ukd && una != unad)
                    {
                        rq = false
                    }
                    // rq stays false once cleared, so later clicks in this activity skip playback
                    // as well. Only the resume episode's id, container extension and name are
                    // passed on.
                    if (rq) {
                        Common.playWithPlayerSeries(
                            context,
                            "",
                            play_resume_button_episodeID,
                            "series",
                            play_resume_button_containerExtension, "0",
                            play_resume_button_episodeName, null,""
                        )}
                }
                else if (Common.getBillingP(loginPreferencesSharedPref_billing_p!!)!!)
                {
                    // The same check as above, reached when billing reports true.
                    val d =df(fr!!,fr?.format(Date(cit(context!!))),df?.format(dt!!))
                    if (d >= ux() && ukd != null && unad != null && uk != ukd && una != unad)
                    {
                        rq = false
                    }
                    if (rq) {
                        Common.playWithPlayerSeries(
                            context,
                            "",
                            play_resume_button_episodeID,
                            "series",
                            play_resume_button_containerExtension, "0",
                            play_resume_button_episodeName, null,""
                        )}
                }
                else
                {
                    startActivity(Intent(context, APPInPurchaseActivity::class.java))
                }
            }
        }

        binding?.clAddToFav?.setOnClickListener {
            // Records the id for other screens first. The local list is then checked by comparing
            // seriesID as strings: present means delete, absent means add. Each Firebase
            // completion updates the heart and the list.
            addRemoveFavoriteButtonClicked("$seriesID")
            try{
                // The check reads the local list before any Firebase reply, so two quick clicks
                // can both see the same state.
                val mySeriesStream: String = if(AppConst.seriesFavouritesList.any {"${ it.seriesID}" == "$seriesID"})"available" else ""
                if(mySeriesStream=="available"){deleteFavoriteFromFirebaseRealtimeDatabase("$seriesID")}
                else{addFavoriteIntoFirebaseRealtimeDatabase("$seriesID")}
            }catch (_: Exception){}
        }

        binding?.clSeasons?.setOnClickListener {
            showSeasonsPopup()
        }
    }

    /**
     * Fades the info panel and the cast row together from the alpha 0 set in onCreate to 1 over
     * 350 ms.
     */
    private fun showMovieInfoWithAnimation()
    {
        val fadeInAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
        val fadeInAnimatorRvCastAndCrew  = ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 350
        animatorSet.playTogether(
            fadeInAnimator,
            fadeInAnimatorRvCastAndCrew
        )
        animatorSet.start()
    }

    /**
     * Builds a new full-screen popup each time it is opened. It is focusable but not touchable, so
     * it is driven by the remote.
     */
    private fun showSeasonsPopup()
    {
        val popupView: View = LayoutInflater.from(this).inflate(R.layout.show_seasons_popup, null)

        popupWindow = PopupWindow(this).apply {
            contentView = popupView
            animationStyle = R.style.Animation
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isTouchable = false
            isFocusable = true
        }

        val rvSeasons: DpadRecyclerView = popupView.findViewById(R.id.rv_seasons)
        setSeasonsAdapter(rvSeasons = rvSeasons)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Top padding of half the screen height, for example 540 px on a 1080 px tall display,
        // starts the list mid-screen to match the 0.5 alignment set in setSeasonsAdapter.
        val halfScreenHeightPx = metrics.heightPixels/2

        popupWindow?.setBackgroundDrawable(null)


        rvSeasons.setPaddingRelative(
            /* start = */ 0,
            /* top = */ halfScreenHeightPx,
            /* end = */ 0,
            /* bottom = */ 0
        )

        popupWindow?.showAtLocation(
            popupView,
            Gravity.CENTER,
            0,
            0
        )
    }


    /**
     * The single reveal step. It is reached when the cast lookup ends in any way, on seriesError
     * and on some onResume paths, so it can run several times. Each call stops the shimmer, fades
     * the info in, sets isAllInfoLoaded, zooms the backdrop and reloads related series. Marquee
     * scrolling of the title starts after 1 s, because a TextView marquee scrolls only while the
     * view is selected.
     */
    private fun startMovieTitleMarquee()
    {
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, 1000)

        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()

        isAllInfoLoaded = true
        //Backdrop zoom effect.
        Handler(Looper.getMainLooper()).postDelayed({
            // Zooms the backdrop to 1.1 over 300 ms after a 350 ms delay, which matches the end of
            // the info fade-in.
            performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
            performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
        }, 350)


        // Without episodes the rows are hidden and the shared Common episode and season lists are
        // emptied, so they hold nothing from a previously opened series.
        if (adapterEpisodes == null)
        {
            binding?.rvEpisodes?.visibility = View.GONE
            binding?.tvEpisodes?.visibility = View.GONE
            // Each reset sits in one try; a failure at an earlier assignment skips the later ones.
            try { Common.currentSeasonEpisodeList = null
                Common.episodeList = null
                Common.seasonsList?.clear()
            }catch (_: Exception){}
        }
        // An empty season and episode label also hides the resume progress bar.
        if (binding?.tvSeasonEpisode?.text?.isEmpty()!!){
            binding?.tvSeasonEpisode?.visibility = View.GONE
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }
        fetchRelatedSeries()
    }

    private fun updateRecentWatchedSeriesEpisode()
    {
        updateRecentWatchedProgressBar()

    }


    //Add To Favourite: START.
    fun addRemoveFavoriteButtonClicked(streamId: String) {

        // Sets flags that other screens can read to refresh favourites. The contains check adds
        // the stream id to AppConst.seriesStreamIDsToNotify only once, and the category id is
        // stored; categoryID must be non-null here.
        AppConst.shouldCheckFavoriteStatusInSeries = true
        if (AppConst.seriesStreamIDsToNotify.isEmpty() || !AppConst.seriesStreamIDsToNotify.contains(streamId)) {
            AppConst.seriesStreamIDsToNotify.add(streamId)
        }
        AppConst.seriesCategoryIDToNotify = categoryID!!
    }
    /**
     * Writes the series id with the current time in whole epoch seconds under <root>/Fav/Series; a
     * time of 12,345 ms would be stored as 12.
     */
    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String)
    {
        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context!!,AppConst.useMD5forFirebaseEncryption)
        }
        catch (e: Exception) {}

        try {
            ref?.let { databaseReference ->
                databaseReference.child(rootNode).child("Fav").child("Series").apply {
                    // The completion lambda ignores its error and reference arguments, so the
                    // heart, the local list and the related row are updated whether or not the
                    // write succeeded.
                    updateChildren(hashMapOf<String, Any>(Pair(streamId, System.currentTimeMillis()/1000)))
                    { _, _ ->
                        if (seriesID.toString() == streamId) {
                            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                            binding?.tvAddToFav?.text = getString(R.string.remove_fav)
                        }
                        // The local favourites list is extended when the series is not in it
                        // yet, including when the list is empty.
                        run {
                            // The database row is appended to the local list only when no entry
                            // has this id yet, so repeated clicks add no duplicates.
                            // getSeriesStreamsWithSeriesId must return a row, because it is
                            // unwrapped with !!.
                            val mySeriesStream: String = if (AppConst.seriesFavouritesList.any { it.seriesID == Common.parseIntZero(streamId) }) "already_available" else ""
                            if(mySeriesStream=="")AppConst.seriesFavouritesList.add(liveStreamDBHandler?.getSeriesStreamsWithSeriesId(streamId)!!)
                            try{adapterRelatedSeries?.notifySingleStreamID(streamId)}catch (_: Exception){}
                        }

                    }
                }
            }
        }catch (e: Exception){}

    }
    //Add To Remove Favourite: END.


    override fun atStart(){}

    /**
     * Returns the app's first install time in epoch milliseconds, or 0 when the package lookup
     * fails; the Watch Now day count then measures from the epoch start.
     */
    fun cit(context: Context): Long {
        val firstInstallTime: Long
        try {
            firstInstallTime = packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0L
        }
        return firstInstallTime
    }

    /**
     * Removes <root>/Fav/Series/<streamId> in Firebase. The completion listener runs regardless of
     * error: it resets the heart when the id is this series, removes the first matching local
     * favourite and notifies the related adapter of the id.
     */
    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        var MacAddress: String = ""
        try {
            MacAddress = Common.getFirebaseRootNodeAddress(
                context!!,
                AppConst.useMD5forFirebaseEncryption
            )
            println(MacAddress)
        } catch (ex: java.lang.Exception) {

        }
        try {
            // Any null in this chain reaches the !! and throws into the catch, so no removal is
            // attempted.
            ref?.child(MacAddress)?.child("Fav")?.child("Series")?.child(streamId)!!.removeValue(
                object : DatabaseReference.CompletionListener {
                    override fun onComplete(
                        error: DatabaseError?,
                        ref: DatabaseReference,
                    ) {
                        if (seriesID.toString() == streamId) {

                            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                            binding?.tvAddToFav?.text = getString(R.string.add_fav)
                        }
                        if (!AppConst.seriesFavouritesList.isEmpty()) {
                            // Removing at i and breaking at once keeps the indices valid; only the
                            // first match is removed.
                            for (i in 0..<AppConst.seriesFavouritesList.size) {
                                if (AppConst.seriesFavouritesList[i].seriesID == Common.parseIntZero(streamId)) {
                                    AppConst.seriesFavouritesList.removeAt(i)
                                    break
                                }
                            }
                        }

                        try {
                            if (adapterRelatedSeries != null) {
                                adapterRelatedSeries!!.notifySingleStreamID(streamId)
                            }
                        } catch (ex: Exception) {
                        }
                    }
                })
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns the whole days from validTillDate to todaysDate, positive when todaysDate is later.
     * TimeUnit.DAYS.convert truncates toward zero, so 36 hours gives 1 and minus 36 hours gives
     * -1. A null or unparseable date returns 0.
     */
    fun df(format: SimpleDateFormat, validTillDate: String?, todaysDate: String?): Long {
        var days: Long = 0

        try {
            days = TimeUnit.DAYS.convert(
                format.parse(todaysDate!!)?.time!! - format.parse(validTillDate!!)?.time!!,
                TimeUnit.MILLISECONDS
            )
        } catch (ex: Exception) {
        }
        return days
    }

    /**
     * A fixed 0, the lower bound the Watch Now check compares the day count with.
     */
    private fun ux(): Int = 0

    /**
     * Stores the season index chosen in the popup, closes the popup when it is showing, and loads
     * that season with updateSeason. A null indexItem throws at the !!, and the catch leaves the
     * season unchanged.
     */
    fun dismissPopupWindow(
        disable: Boolean,
        indexItem: Int?,
        currentlySelectedSeasonIndex: Int
    ) {
        this.currentlySelectedSeasonIndex = currentlySelectedSeasonIndex
        try {
            if (popupWindow != null && popupWindow?.isShowing!!) {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }

            updateSeason(indexItem!!)
        } catch (ignored: Exception) {
        }
    }


    // Parses up to noOfEpisodes episodes; the first unrecoverable failure stops parsing.
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, noOfEpisodes: Int) {
        // Each field has its own try. String fields become "" when missing or empty, and season
        // and episode numbers become -1 when missing; episode_num 0 also gives -1. The info fields
        // become "" when info or the key is missing. Width and audio channel have no default on
        // failure, so they keep the callback's initial values.
        try {
            for (j in 0..<noOfEpisodes) {
                // getJSONObject throws when element j is not an object; this is the failure that
                // stops parsing the remaining elements.
                val jsonObject: JSONObject = jsonArrayEpisode.getJSONObject(j)
                val episdoeDetailsCallback = GetEpisdoeDetailsCallback()
                try {
                    // getString returns text for numeric ids too, so an id of 123 is stored as
                    // "123".
                    if (jsonObject.getString("id") != null) {
                        if (jsonObject.getString("id").length > 0) {
                            episdoeDetailsCallback.id = jsonObject.getString("id")
                        } else {
                            episdoeDetailsCallback.id = ""
                        }
                    } else {
                        episdoeDetailsCallback.id = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.id = ""
                }
                try {
                    episdoeDetailsCallback.seasonNumber =
                        if (jsonObject.getInt("season") != -1) jsonObject.getInt("season") else -1
                } catch (e: Exception) {
                    episdoeDetailsCallback.seasonNumber = -1
                }
                // The series poster stands in as every episode's image; the episode's own picture
                // goes to movieImage below.
                episdoeDetailsCallback.image = cover
                try {
                    if (jsonObject.getString("title") != null) {
                        if (jsonObject.getString("title").length > 0) {
                            episdoeDetailsCallback.title = jsonObject.getString("title")
                        } else {
                            episdoeDetailsCallback.title = ""
                        }
                    } else {
                        episdoeDetailsCallback.title = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.title = ""
                }
                try {
                    if (jsonObject.getString("direct_source") != null) {
                        if (jsonObject.getString("direct_source").length > 0) {
                            episdoeDetailsCallback.directSource = jsonObject.getString("direct_source")
                        } else {
                            episdoeDetailsCallback.directSource = ""
                        }
                    } else {
                        episdoeDetailsCallback.directSource = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.directSource = ""
                }
                try {
                    if (jsonObject.getString("added") != null) {
                        if (jsonObject.getString("added").length > 0) {
                            episdoeDetailsCallback.added = jsonObject.getString("added")
                        } else {
                            episdoeDetailsCallback.added = ""
                        }
                    } else {
                        episdoeDetailsCallback.added = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.added = ""
                }
                try {
                    if (jsonObject.getString("custom_sid") != null) {
                        if (jsonObject.getString("custom_sid").length > 0) {
                            episdoeDetailsCallback.customSid = jsonObject.getString("custom_sid")
                        } else {
                            episdoeDetailsCallback.customSid = ""
                        }
                    } else {
                        episdoeDetailsCallback.customSid = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.customSid = ""
                }
                try {
                    if (jsonObject.getString("container_extension") != null) {
                        if (jsonObject.getString("container_extension").length > 0) {
                            episdoeDetailsCallback.containerExtension =
                                jsonObject.getString("container_extension")
                        } else {
                            episdoeDetailsCallback.containerExtension = ""
                        }
                    } else {
                        episdoeDetailsCallback.containerExtension = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.containerExtension = ""
                }
                try {
                    episdoeDetailsCallback.episodeNumber =
                        if (jsonObject.getInt("episode_num") != -1 && jsonObject.getInt("episode_num") != 0) jsonObject.getInt(
                            "episode_num"
                        ) else -1
                } catch (e: Exception) {
                    episdoeDetailsCallback.episodeNumber = -1
                }
                // categoryId is left at its initial value when categoryID is null.
                categoryID?.let { episdoeDetailsCallback.categoryId = it }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getString("movie_image") != null
                    ) {
                        episdoeDetailsCallback.movieImage =
                            jsonObject.getJSONObject("info").getString("movie_image")
                    } else {
                        episdoeDetailsCallback.movieImage = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.movieImage = ""
                }
                try {
                    // getJSONObject throws on a missing info or video object, so the null checks
                    // never see null; the catch then leaves width untouched.
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getJSONObject("video") != null && jsonObject.getJSONObject("info")
                            .getJSONObject("video").getString("width") != null
                    ) {
                        episdoeDetailsCallback.width =
                            jsonObject.getJSONObject("info").getJSONObject("video").getString("width")
                        // Added for every episode that has a width, so a ten-episode season at
                        // width 1920 adds ten "1920" entries.
                        videoQualityList.add(episdoeDetailsCallback.width!!)
                    } else {
                        episdoeDetailsCallback.width = ""
                    }
                } catch (ignored: Exception) {
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getJSONObject("audio") != null && jsonObject.getJSONObject("info")
                            .getJSONObject("audio").getString("channel_layout") != null
                    ) {
                        episdoeDetailsCallback.audioChannel =
                            jsonObject.getJSONObject("info").getJSONObject("audio").getString("channel_layout")
                        audioChannelList.add(episdoeDetailsCallback.audioChannel!!)
                    } else {
                        episdoeDetailsCallback.audioChannel = ""
                    }
                } catch (ignored: Exception) {
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getString("rating") != null
                    ) {
                        episdoeDetailsCallback.rating = jsonObject.getJSONObject("info").getString("rating")
                    } else {
                        episdoeDetailsCallback.rating = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.rating = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getString("duration") != null
                    ) {
                        episdoeDetailsCallback.duration = jsonObject.getJSONObject("info").getString("duration")
                    } else {
                        episdoeDetailsCallback.duration = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.duration = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getString("duration_secs") != null
                    ) {
                        episdoeDetailsCallback.duration_sec =
                            jsonObject.getJSONObject("info").getString("duration_secs")
                    } else {
                        episdoeDetailsCallback.duration_sec = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.duration_sec = ""
                }
                try {
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getString("plot") != null
                    ) {
                        episdoeDetailsCallback.desc = jsonObject.getJSONObject("info").getString("plot")
                    } else {
                        episdoeDetailsCallback.desc = ""
                    }
                } catch (ignored: Exception) {
                    episdoeDetailsCallback.desc = ""
                }
                // The series-level values are copied from the activity as they are when the
                // response is parsed.
                episdoeDetailsCallback.seriesId = seriesID
                episdoeDetailsCallback.mainSeriesImg = cover
                episdoeDetailsCallback.series_num = num
                episdoeDetailsCallback.series_name = title
                episdoeDetailsCallbacksList.add(episdoeDetailsCallback)
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Uses the PackageInfoFlags overload on API 33 and above and the int overload below.
     * NameNotFoundException propagates to the caller, and cit catches it.
     */
    @SuppressLint("ObsoleteSdkInt")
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
     * Updates UI with cast and crew information obtained from TMDB API.
     *
     * @param tmdbCastsCallback Contains the list of cast members
     */
    override fun getTVShowCasts(tmdbCastsCallback: TMDBCastsCallback?) {
        // Builds the cast adapter only for a non-empty cast list; otherwise adapterCastAndCrew
        // stays null and the navigation skips the cast row. startMovieTitleMarquee runs after the
        // try in every case, so the screen is revealed with or without cast.
        try {
            // Check if cast list is available and not empty
            if (tmdbCastsCallback != null && tmdbCastsCallback.cast != null && tmdbCastsCallback.cast?.size!! > 0) {
                // Setting adapterCastAndCrew before the view checks means the navigation treats
                // the cast row as present even if the list view is missing.
                val castList = tmdbCastsCallback.cast!!
                // An empty backdrop is passed when none was set.
                adapterCastAndCrew = CastAndCrewAdapter(
                    castList, context, true, backdrop ?: ""
                )
                if (binding?.rvCastAndCrew != null) {
                    binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(
                        object : ExtraLayoutSpaceStrategy {
                            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int =
                                (binding?.rvCastAndCrew?.width!! / 2)

                            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
                        })
                    // Apply visual offsets to the RecyclerView
                    // Calculate padding for vertical offset
                    val dp = 35
                    val scale = binding?.rvCastAndCrew?.context?.resources?.displayMetrics?.density!! // e.g., 2.0 for xhdpi
                    // With density 2.0 this is 35 * 2.0 + 0.5 = 70.5, truncated to 70 px.
                    val dpAsPixels = (dp * scale + 0.5f).toInt()

                    val scrollFocusRatio = 0.45f // Focus on the item 45% from the start
                    val preferStart = true

                    // Vertical padding and offsetting configuration
                    val dpadOffsetDecoration = ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        dpAsPixels,
                        scrollFocusRatio,
                        preferStart,
                        false
                    )
                    binding?.rvCastAndCrew?.setParentAlignment(
                        dpadOffsetDecoration,
                        true
                    )

                    // Define a custom SmoothScrollBehavior and set the LinearInterpolator
                    // as the scroll interpolator for smooth scrolling
                    val interpolator = LinearInterpolator()

                    binding?.rvCastAndCrew?.setSmoothScrollBehavior(TvShowCastsSmoothScrollConfig(interpolator))

                    binding?.rvCastAndCrew?.setHasFixedSize(true)
                    binding?.rvCastAndCrew?.setFocusOutAllowed(
                        false, false
                    )
                    // rvCastAndCrew.adapter becomes non-null only here; screenNo1_dpadDown and
                    // onKeyDown test it to decide whether the cast row exists.
                    binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)

                    // Capture LayoutManager after the layout is completed
                    binding?.rvCastAndCrew?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            val crewlayoutManager = binding?.rvCastAndCrew?.layoutManager
                            layoutManagerCastAndCrew = crewlayoutManager
                        }
                    })
                }
            }
        } catch (exception: Exception) {
            // Silently handle exceptions
        }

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
        // Case 2 compares each result's name and originalName with title by exact, case-sensitive
        // equality. Every result checked before the match calls startMovieTitleMarquee, so a match
        // at index 2 reveals the screen twice before the cast request, and no match among five
        // results reveals it five times without cast. A cast response arrives in getTVShowCasts or
        // onFailed.
        try {
            // Case 1: Single result found
            if (searchTMDBTVShowsCallback?.totalResults != null &&
                searchTMDBTVShowsCallback.totalResults == 1 &&
                searchTMDBTVShowsCallback.results != null &&
                searchTMDBTVShowsCallback.results?.get(0) != null) {

                // A null id throws at the !!, and the catch below reveals the screen without cast.
                val tmdbTVShowId = searchTMDBTVShowsCallback.results?.get(0)?.id
                searchTVShowsPresenter?.getTVShowsCast(tmdbTVShowId!!)

            }
            // Case 2: Multiple results - try to find by title
            else if (searchTMDBTVShowsCallback?.totalResults != null &&
                searchTMDBTVShowsCallback.totalResults!! > 1 &&
                searchTMDBTVShowsCallback.results != null) {

                val searchTVShowsResult = searchTMDBTVShowsCallback.results!!
                for (i in searchTVShowsResult.indices) {
                    // Compare using both name and originalName
                    if (searchTMDBTVShowsCallback.results?.get(i)?.name.equals(title) ||
                        searchTMDBTVShowsCallback.results?.get(i)?.originalName.equals(title)) {

                        searchTVShowsPresenter?.getTVShowsCast(searchTMDBTVShowsCallback.results?.get(i)?.id!!)
                        break
                    } else {
                        // Hide cast section if title mismatches
                        hideCastsSection = true
                        startMovieTitleMarquee()
                    }
                }
            }
            // Case 3: No results or invalid status
            else {
                // This covers totalResults of 0, a null callback and a null totalResults.
                hideCastsSection = true
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            hideCastsSection = true
            startMovieTitleMarquee() // Ensure UI is consistent
        }
    }

    /**
     * The call order matters. Binding and context come first, because the ConstraintSet clone and
     * most later calls need them. loadIntentsData runs before checkFavoriteStatus and the episode
     * request, which read seriesID and title. The credentials are read before
     * initializeSeriesSeasonsRequest, and context is set before initVerificationParams.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        // Mark that onCreate has been called
        isOnCreateCalled = true

        // The main set is cloned from layout2 as inflated, before any other set is applied, so
        // screenNo1_dpadUP can later restore the original positions.
        constraintSetMain.clone(binding?.layout2)
        constraintSetEpisodes.clone(this, R.layout.activity_series_info_2)
        constraintSetCastAndCrew.clone(this, R.layout.activity_series_info_3)
        constraintSetRelatedMovies.clone(this, R.layout.activity_series_info_4)

        // Setting up Transitions for the activity
        val enterTransition = Fade()
        // The same Fade instance serves as both enter and exit transition.
        window.enterTransition = enterTransition
        window.exitTransition = enterTransition

        // Loading zoom animations
        zoom_in_4 =
            AnimationUtils.loadAnimation(this@SeriesInfoActivity, R.anim.zoom_in_4)

        zoom_out_4 =
            AnimationUtils.loadAnimation(this@SeriesInfoActivity, R.anim.zoom_out_4)

        // Set movie release date text color based on night mode
        if (Common.getNightMode(context!!)) {
            binding?.tvMovieReleaseDate?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.movie_info_release_date_txt_color,
                    null
                )
            )
        } else {
            binding?.tvMovieReleaseDate?.setTextColor(
                ResourcesCompat.getColor(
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
        // Alpha 0 with VISIBLE keeps the panel laid out but unseen until
        // showMovieInfoWithAnimation fades it in; the shimmer runs in the meantime.
        binding?.clMovieInfo?.alpha = 0f
        binding?.rvCastAndCrew?.alpha = 0f
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()

        // Created before loadIntentsData and the request, because related series and favourites
        // both use it.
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

        // getString returns the "" default when a value is unset, so these !! fail only if the
        // preferences object is null.
        userName = loginPreferencesUsername!!
        password = loginPreferencesPassword!!
        try {
            // getInstance can throw when Firebase is not initialised; ref then stays null.
            ref = FirebaseDatabase.getInstance().reference
        } catch (ignored: Exception) {
        }

        loadIntentsData()
        checkFavoriteStatus()
        initializeSeriesSeasonsRequest()
        initVerificationParams()
        setupClickListeners()

        // Setting up the on OnFocusChangeAccountListener for the extra info screen
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        // One listener instance serves all three buttons and tells them apart by view tag.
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
        // A failed search or cast request still reveals the screen, without cast.
        hideCastsSection = true
        startMovieTitleMarquee()
    }

    /**
     * Until the info is loaded, every key is consumed here and reaches neither the navigation nor
     * super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!isAllInfoLoaded){ return true}

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP ->{
            // A swallowed press does not update the timestamp. With presses at 1000, 1200 and 1300
            // ms, the first is handled, the second swallowed, and the third handled because 1300 -
            // 1000 is not below 300.
            if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                return true
            }
            DPADLastPressTimeVOD = System.currentTimeMillis()

            // Up on the button row (screenNumber 0) falls through to super.onKeyDown after the
            // timestamp update, as does down on the related row (3).
            if (screenNumber == 1) {
                screenNo1_dpadUP()
                return true
            } else if (screenNumber == 2) {
                screenNo2_dpadUP()
                return true
            } else if (screenNumber == 3) {
                screenNo3_dpadUP()
                return true
            }
        }
            KeyEvent.KEYCODE_DPAD_DOWN ->{
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                when (screenNumber) {
                    0 -> {
                        screenNo0_dpadDown()
                        return true
                    }
                    1 -> {
                        screenNo1_dpadDown()
                        return true
                    }
                    2 -> {
                        // screenNumber 2 without a cast adapter means the related row is already
                        // showing, so down is consumed without moving.
                        if (binding?.rvCastAndCrew?.adapter == null) {
                            return true
                        }
                        screenNo2_dpadDown()
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT ->{
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // On the button row, left and right pass the three rows to blockFocus and the
                // three buttons to unBlockFocus, then fall through to super.onKeyDown for the
                // default focus move.
                if (screenNumber == 0) {
                    Common.blockFocus(binding?.rvCastAndCrew!!)
                    Common.blockFocus(binding?.rvRelatedSeries!!)
                    Common.blockFocus(binding?.rvEpisodes!!)
                    Common.unBlockFocus(binding?.clWatchNow!!)
                    Common.unBlockFocus(binding?.clSeasons!!)
                    Common.unBlockFocus(binding?.clAddToFav!!)
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT ->{
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (screenNumber == 0) {
                    Common.blockFocus(binding?.rvCastAndCrew!!)
                    Common.blockFocus(binding?.rvRelatedSeries!!)
                    Common.blockFocus(binding?.rvEpisodes!!)
                    Common.unBlockFocus(binding?.clWatchNow!!)
                    Common.unBlockFocus(binding?.clSeasons!!)
                    Common.unBlockFocus(binding?.clAddToFav!!)
                }
            }

        }


return super.onKeyDown(keyCode, event)


    }

    /**
     * The first call after onCreate only logs the analytics event. When returning from the player,
     * both flags are cleared and the screen is revealed again after 1.2 s. From the cast or
     * related rows, with related series present, the related adapter is refreshed and the reveal
     * runs after 270 ms. The button and episodes rows get no refresh here.
     */
    override fun onResume() {
        super.onResume()

        Common.logFirebaseAnalytics("Series Info Screen", "SeriesInfoActivity")

        if (isOnCreateCalled) {
            isOnCreateCalled = false
            return
        }
        // Both flags are cleared before the delayed reveal, so a later resume does not repeat it.
        if (AppConst.isBackPressedFromPlayerScreen || AppConst.isSeriesWatchedCompletely) {
            AppConst.isSeriesWatchedCompletely = false
            AppConst.isBackPressedFromPlayerScreen = false
            val runnable = Runnable {
                 startMovieTitleMarquee()
            }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(runnable, 1200)

        } else if (screenNumber > 1) {
            // The nested checks require a non-empty related adapter that is attached to the list
            // before anything is refreshed.
            if (binding?.rvRelatedSeries?.adapter != null) {
                if (adapterRelatedSeries != null) {
                    if (adapterRelatedSeries?.itemCount!! > 0) {
                        adapterRelatedSeries?.notifyDataSetChanged()
                        if (binding != null) {
                            binding?.rvRelatedSeries?.postDelayed({

                                startMovieTitleMarquee()
                            }, 270)
                        }
                    }
                }
            }
        }
    }

    /**
     * An episode request error still reveals the screen; with no episodes the rows stay hidden.
     */
    override fun seriesError(error: String?) {
        startMovieTitleMarquee()
    }

/**
 * Takes the parsed episodes and fills the season view when there is at least one.
 * FirstSeasonNumber starts as the first episode's season. If AppConst.seriesRecentList has an
 * entry for this series marked isLastWatched "true", the season and resume fields switch to that
 * episode. A second pass collects the season's episodes with watch percentages and records
 * distinct season numbers, so episodes in seasons 1, 1, 2, 2, 2 give seasonsArray [1, 2].
 */
@SuppressLint("SetTextI18n", "SuspiciousIndentation")
fun set_episode_data(){
            try {
                // Takes the reference, not a copy, so both names point to one list.
                episdoeDetailsCallbacksListRefined = episdoeDetailsCallbacksList

                if (binding?.rvEpisodes != null) {
                    if (episdoeDetailsCallbacksListRefined.size > 0) {
                        Common.episodeList = episdoeDetailsCallbacksListRefined
                        // A first episode whose season failed to parse makes this -1.
                        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!
                        singleSeasonEpisodes.clear()
                        seasonsArray.clear()
                        binding?.clSeasons?.visibility = View.VISIBLE

                        val continueWatchingMoviesSeriesClassList = ArrayList<ContinueWatchingMoviesSeriesClass>()
                        var continueWatching_cartoon_check = false
                        //find the last watched episode of this series
                            for (recentlySeries in AppConst.seriesRecentList) {
                                // Only the first matching entry is taken, even when more than one
                                // is marked as last watched.
                                if (recentlySeries.seriesID == seriesID) { // series id
                                    if (recentlySeries.isLastWatched == "true") {
                                        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                                        continueWatchingMoviesSeriesClass.setSeriesID(recentlySeries.seriesID)
                                        continueWatchingMoviesSeriesClass.setEpisodeNumber(Common.parseIntZero(recentlySeries.episodeID))
                                        continueWatchingMoviesSeriesClass.setId(Common.parseIntZero(recentlySeries.episodeID))
                                        continueWatchingMoviesSeriesClass.setMovieElapsedTime(recentlySeries.episodeElapsedTime)
                                        continueWatchingMoviesSeriesClass.setMovieDuration(recentlySeries.episodeTotalDuration)
                                        continueWatchingMoviesSeriesClass.setSeriesCover(recentlySeries.episodeThumbnail)
                                        continueWatchingMoviesSeriesClass.setMainSeriesImage(recentlySeries.episodeThumbnail)
                                        continueWatchingMoviesSeriesClass.setStreamIcon(recentlySeries.episodeThumbnail)
                                        continueWatchingMoviesSeriesClass.setMovieImage(recentlySeries.episodeThumbnail)//related episodeThumbnails
                                        continueWatchingMoviesSeriesClass.setRecentlyWatchedStatus(recentlySeries.isLastWatched)
                                        continueWatchingMoviesSeriesClass.setName(recentlySeries.episodeName) //related episodeName
                                        continueWatchingMoviesSeriesClass.setSeasonNumber(Common.parseIntZero(recentlySeries.seasonNum))
                                        continueWatchingMoviesSeriesClass.setStreamType("series")
                                        continueWatchingMoviesSeriesClassList.add(continueWatchingMoviesSeriesClass)
                                        break
                                    }
                                }
                            }
                            if (continueWatchingMoviesSeriesClassList.size > 0) {
                                continueWatching_cartoon_check = true
                            } else {
                                // Without a last watched episode the label reads, for a first
                                // season of 3, "S3:E1", whatever that season's first episode
                                // number actually is.
                                binding?.tvSeasons?.text = context?.getString(R.string.season_number) + " " + FirstSeasonNumber
                                binding?.tvSeasonEpisode?.text = "S$FirstSeasonNumber:E1"
                                binding?.pbButtonRecentWatch?.visibility = View.GONE
                            }

                        //Show Recent Watch TV SHows and related Episodes
                        val recentWatchTVShowsEpisodesLists: MutableList<ContinueWatchingMoviesSeriesClass> = ArrayList()
                            // Covers entries of all series; the id match further down picks the
                            // ones that belong to these episodes.
                            for (recentWatchSeries in AppConst.seriesRecentList) {
                                val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                                continueWatchingMoviesSeriesClass.setSeriesID(recentWatchSeries.seriesID)
                                continueWatchingMoviesSeriesClass.setEpisodeNumber(Common.parseIntZero(recentWatchSeries.episodeID))
                                continueWatchingMoviesSeriesClass.setId(Common.parseIntZero(recentWatchSeries.episodeID))
                                continueWatchingMoviesSeriesClass.setMovieElapsedTime(recentWatchSeries.episodeElapsedTime)
                                continueWatchingMoviesSeriesClass.setSeriesElapsedTime(java.lang.String.valueOf(recentWatchSeries.episodeElapsedTime))
                                continueWatchingMoviesSeriesClass.setMovieDuration(recentWatchSeries.episodeTotalDuration)
                                continueWatchingMoviesSeriesClass.setSeriesDurationSec(java.lang.String.valueOf(recentWatchSeries.episodeTotalDuration))
                                continueWatchingMoviesSeriesClass.setSeriesCover(recentWatchSeries.episodeThumbnail)
                                continueWatchingMoviesSeriesClass.setMainSeriesImage(recentWatchSeries.episodeThumbnail)
                                continueWatchingMoviesSeriesClass.setStreamIcon(recentWatchSeries.episodeThumbnail)
                                continueWatchingMoviesSeriesClass.setRecentlyWatchedStatus(recentWatchSeries.isLastWatched)
                                continueWatchingMoviesSeriesClass.setSeasonNumber(Common.parseIntZero(recentWatchSeries.seasonNum))
                                continueWatchingMoviesSeriesClass.setStreamType("series")
                                recentWatchTVShowsEpisodesLists.add(continueWatchingMoviesSeriesClass)
                            }

                        //compare now
                        for (i in episdoeDetailsCallbacksListRefined.indices) {
                            // Without a last watched episode the first iteration breaks, so this
                            // loop only serves to find the resume episode.
                            if (continueWatching_cartoon_check) { //check last watched episode
                                // Ids are compared as strings after the recent entry's id has gone
                                // through parseIntZero and toString.
                                if (episdoeDetailsCallbacksListRefined[i].id!! == (continueWatchingMoviesSeriesClassList[0].id.toString())) {
                                    FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!
                                    binding?.tvSeasons?.text = context?.getString(R.string.season_number) + " " + FirstSeasonNumber
                                    binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                                    binding?.tvSeasonEpisode?.text = "S$FirstSeasonNumber:E" + episdoeDetailsCallbacksListRefined[i].episodeNumber
                                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE

                                    // resume button continues the last watched episode
                                    try {
                                        play_resume_button_episodeID = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                                    } catch (ignore: Exception) {
                                    }
                                    // A last watched id that matches no episode leaves these
                                    // fields and the label untouched.
                                    play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                                    play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                                    play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                                    play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!
                                    if (binding?.pbButtonRecentWatch != null) {
                                        var elapsed_time: Long = 0
                                        var durationSec: Long = 0
                                        try {
                                            elapsed_time = continueWatchingMoviesSeriesClassList[0].movieElapsedTime!! //in sec
                                            durationSec = continueWatchingMoviesSeriesClassList[0].movieDuration!! //in sec
                                            try {
                                                // Elapsed seconds become milliseconds here, so 90 s
                                                // gives a seek time of 90000.
                                                play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(continueWatchingMoviesSeriesClassList[0].movieElapsedTime!!).toInt()
                                            } catch (ignore: Exception) {
                                            }
                                        } catch (ignore: Exception) {
                                        }
                                        var percentage = 0
                                        try {
                                            // Rounds elapsed time over duration as a percentage;
                                            // for example 600 s of 2400 s gives 25. A zero result
                                            // hides the bar.
                                            percentage = Math.round((elapsed_time.toFloat() / durationSec) * 100)
                                        } catch (ignore: Exception) {
                                        }
                                        if (percentage != 0) {
                                            binding?.pbButtonRecentWatch?.progress = percentage
                                            binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                                        } else {
                                            binding?.pbButtonRecentWatch?.progress = percentage
                                            binding?.pbButtonRecentWatch?.visibility = View.GONE
                                        }
                                    }
                                }
                            } else {
                                break
                            }
                        }
                        // Episodes of FirstSeasonNumber get elapsed_time and watched percentage
                        // from the first recent entry with the same id.
                        for (i in episdoeDetailsCallbacksListRefined.indices) {
                            if (episdoeDetailsCallbacksListRefined[i].seasonNumber!! == FirstSeasonNumber) {
                                //search watch percentage for episodes recent
                                val episode = episdoeDetailsCallbacksListRefined[i]
                                for (l in recentWatchTVShowsEpisodesLists.indices) {
                                    if (episdoeDetailsCallbacksListRefined[i].id!! == (recentWatchTVShowsEpisodesLists[l].id.toString())) {
                                        episode.elapsed_time = recentWatchTVShowsEpisodesLists[l].seriesElapsedTime
                                        var elapsed_time: Long = 0
                                        var durationSec: Long = 0
                                        try {
                                            elapsed_time = recentWatchTVShowsEpisodesLists[l].movieElapsedTime!! //in sec
                                            durationSec = recentWatchTVShowsEpisodesLists[l].movieDuration!! //in sec
                                        } catch (ignore: Exception) {
                                        }
                                        var percentage = 0
                                        try {
                                            percentage = Math.round((elapsed_time.toFloat() / durationSec) * 100)
                                        } catch (ignore: java.lang.Exception) {
                                        }
                                        episode.episode_watched_percentage = percentage
                                        break
                                    }
                                }
                                singleSeasonEpisodes.add(episode)
                            }
                            // Every episode, in any season, adds its season number once.
                            if (!seasonsArray.contains(episdoeDetailsCallbacksListRefined[i].seasonNumber)) {
                                seasonsArray.add(episdoeDetailsCallbacksListRefined[i].seasonNumber!!)
                            }
                        }
                        try {
                            if (seasonsArray.isNotEmpty()) {
                                // With more than one season the arrow is shown and the label gets
                                // 5dp start padding, 10dp end padding and a 110dp width. With a
                                // single season there is no arrow, only the 5dp start padding, and
                                // a 90dp width.
                                if (seasonsArray.size > 1) {
                                    binding?.ivSeasonsArrow?.visibility = View.VISIBLE
                                    val px = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        5f,
                                        resources.displayMetrics
                                    ).toInt()
                                    val longPx = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        10f,
                                        resources.displayMetrics
                                    ).toInt()
                                    val widthPx = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        110f,
                                        resources.displayMetrics
                                    ).toInt()
                                    binding?.tvSeasons?.setPadding(px, 0, longPx, 0)
                                    val params = binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                                    params.width = widthPx
                                    binding?.tvSeasons?.layoutParams = params
                                } else {
                                    binding?.ivSeasonsArrow?.visibility = View.GONE
                                    val px = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        5f,
                                        resources.displayMetrics
                                    ).toInt()
                                    val widthPx = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        90f,
                                        resources.displayMetrics
                                    ).toInt()
                                    binding?.tvSeasons?.setPadding(px, 0, 0, 0)
                                    val params = binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                                    params.width = widthPx
                                    binding?.tvSeasons?.layoutParams = params
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                        try {
                            // The count label is updated only when the season has episodes, so an
                            // empty season keeps the previous label.
                            if (singleSeasonEpisodes.size > 0) {
                                binding?.tvEpisodes?.text =
                                    resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
                            }

                            // without a last watched episode the resume button starts the first episode of the season
                            if (!continueWatching_cartoon_check && singleSeasonEpisodes.size > 0) {
                                try {
                                    play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes[0].id!!)
                                } catch (ignore: Exception) {
                                }
                                play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
                                play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
                                var resume_button_elapsed_time = "0"
                                try {
                                    resume_button_elapsed_time = singleSeasonEpisodes[0].elapsed_time!!
                                } catch (ignore: Exception) {
                                }
                                // Unlike the last-watched path, the elapsed_time string is used as
                                // it stands, without a seconds-to-milliseconds conversion.
                                play_resume_button_seek_time = Common.parseIntZero(resume_button_elapsed_time)
                                play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
                                play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
                            }

                            Common.episodeList = episdoeDetailsCallbacksListRefined
                            if (seasonsDetailCallbacks1.size > 0) {
                                Common.seasonsList = seasonsDetailCallbacks1
                            }
                            // Published just before the adapter is built.
                            Common.currentSeasonEpisodeList = singleSeasonEpisodes
                            setEpisodesAdapter(false)
                        } catch (e: Exception) {
                        }
                    }//end season Episode Episodes is not 0
                }
            } catch (e: Exception) {
            }
}

override fun OnSearchTVShowsCallbackMethod(
    streamID: String?,
    o: Any?,
    liveStreamIDStatus: Boolean
) {
}

override fun OnResultCallbackResumeEpisode(
    episode_streamID: String?,
    containerExtension: String?,
    title: String?,
    `object`: Any?,
    time: String?
) {
}

/**
 * Called when the season changes through SeriesInterface. The label shows the first listed episode
 * of that season, for example "S2:E1", or is hidden when the season has none. The season list is
 * rebuilt without recomputing percentages, so episodes keep the elapsed_time and percentage set
 * earlier. The Watch Now fields move to the season's first episode even when a last watched
 * episode exists, and FirstSeasonNumber is not changed here.
 */
override fun OnResultCallbackSeasonChange(_s_number: Int) {
    binding?.tvSeasons?.text = context!!.getString(R.string.season_number) + " " + _s_number
    var check = false
    for (i in episdoeDetailsCallbacksListRefined.indices) {
        if (episdoeDetailsCallbacksListRefined[i].seasonNumber == _s_number) {
            binding?.tvSeasonEpisode?.text = "S$_s_number:E" + episdoeDetailsCallbacksListRefined[i].episodeNumber
            binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            check = true
            break
        }
    }
    if (!check) {
        binding?.tvSeasonEpisode?.visibility = View.GONE
    }
    singleSeasonEpisodes.clear()
    for (i in episdoeDetailsCallbacksListRefined.indices) {
        if (episdoeDetailsCallbacksListRefined[i].seasonNumber == _s_number) {
            singleSeasonEpisodes.add(episdoeDetailsCallbacksListRefined[i])
        }
    }
    if (singleSeasonEpisodes.size > 0) {
        binding?.tvEpisodes?.text =
            context!!.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
        setEpisodesAdapter(false)
        // This call has no !! on the id, unlike the other paths.
        play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes[0].id)
        play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
        play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
        var resume_button_elapsed_time = "0"
        try {
            resume_button_elapsed_time = singleSeasonEpisodes[0].elapsed_time!!
        } catch (ignore: Exception) {
        }
        play_resume_button_seek_time = Common.parseIntZero(resume_button_elapsed_time)
        play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
        play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
    }
}

override fun OnResultCallback(a_value: String?, b_value: Any?) {}
override fun OnTVShowCategorySearchTVShowsCallbackMethod(
    streamID: String?,
    o: Any,
    liveStreamIDStatus: Boolean
) {
}

override fun OnTVShowSearchShowsCallbackMethod(
    streamID: String?,
    o: Any,
    liveStreamIDStatus: Boolean
) {
}

    /**
     * Recomputes the season list and the resume button after playback. It needs at least one
     * parsed episode, because without a last watched entry index 0 of the episode list is read
     * outside any try. Results reach the views through FirestoreIDSmallList: slot 0 holds the
     * label, slot 1 "visible", "gone" or "" for the bar, and slot 2 the percentage text.
     */
    fun updateRecentWatchedProgressBar() {
        var episodeNumberPassed: String
        var currentEpisodeWatchPercentage: String
        var currentEpisodeWatchPercentageStr = "0"
        var positionToSelect = 0
        val FirestoreIDSmallList = ArrayList<String>()

        val isLastWatchedFromFirestore: Boolean
        val startFromFirstEpisode: Boolean
        var currentEpisodeElapsedTime : Long = 0
        var currentEpisodeTotalDuration_fs: Long = 0

        val passedMovieCCRFList = ArrayList<ContinueWatchingMoviesSeriesClass>()

        // Reset singleSeasonEpisodes
        singleSeasonEpisodes.clear()

        try {
            for (fsCL in AppConst.seriesRecentList) {
                if (fsCL != null && fsCL.seriesID == seriesID) {
                    if (fsCL.isLastWatched == "true") {
                        var cCRFS = ContinueWatchingMoviesSeriesClass()
                        cCRFS.seriesID = fsCL.seriesID
                        cCRFS.episodeNumber = parseIntZero(fsCL.episodeID)
                        cCRFS.id = parseIntZero(fsCL.episodeID)
                        cCRFS.movieElapsedTime = fsCL.episodeElapsedTime
                        cCRFS.movieDuration = fsCL.episodeTotalDuration
                        cCRFS.seriesCover = fsCL.episodeThumbnail
                        cCRFS.mainSeriesImage = fsCL.episodeThumbnail
                        cCRFS.streamIcon = fsCL.episodeThumbnail
                        cCRFS.movieImage = fsCL.episodeThumbnail
                        cCRFS.recentlyWatchedStatus = fsCL.isLastWatched
                        cCRFS.name = fsCL.episodeName
                        cCRFS.seasonNumber = parseIntZero(fsCL.seasonNum)
                        cCRFS.streamType = "series"

                        passedMovieCCRFList.add(cCRFS)

                        break
                    }
                }
            }
        } catch (e: Exception) {
        }

        // With a last watched entry, the label and bar state start empty and are filled only if
        // its id is found among the episodes.
        if (passedMovieCCRFList.size > 0) {
            isLastWatchedFromFirestore = true
            startFromFirstEpisode = false
            episodeNumberPassed = ""
            currentEpisodeWatchPercentage = ""
        } else {
            // If no episode is the last watched one, consider first episode as Last watched.
            isLastWatchedFromFirestore = false
            startFromFirstEpisode = true
            // This index access is outside any try, so an empty episode list throws out of the
            // method here.
            FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!
            episodeNumberPassed = "S" + FirstSeasonNumber + ":E1"
            currentEpisodeWatchPercentage = "gone"
        }


        try {
            if (episdoeDetailsCallbacksListRefined.size > 0) {

                // Add received List from Firestore in Local Var. Variable.
                var recentSeriesList = ArrayList<ContinueWatchingMoviesSeriesClass>()
                for (fsCL in AppConst.seriesRecentList) {
                    if (fsCL != null) {
                        val cCRFS2 = ContinueWatchingMoviesSeriesClass()
                        cCRFS2.seriesID = fsCL.seriesID
                        cCRFS2.episodeNumber = parseIntZero(fsCL.episodeID)
                        cCRFS2.id = parseIntZero(fsCL.episodeID)
                        cCRFS2.movieElapsedTime = fsCL.episodeElapsedTime
                        cCRFS2.seriesElapsedTime = fsCL.episodeElapsedTime.toString()
                        cCRFS2.movieDuration = fsCL.episodeTotalDuration
                        cCRFS2.seriesDurationSec = fsCL.episodeTotalDuration.toString()
                        cCRFS2.seriesCover = fsCL.episodeThumbnail
                        cCRFS2.mainSeriesImage = fsCL.episodeThumbnail
                        cCRFS2.streamIcon = fsCL.episodeThumbnail
                        cCRFS2.recentlyWatchedStatus = fsCL.isLastWatched
                        cCRFS2.seasonNumber = parseIntZero(fsCL.seasonNum)
                        cCRFS2.streamType = "series"

                        recentSeriesList.add(cCRFS2)
                    }
                }

                // This single pass both finds the resume episode and collects the episodes of the
                // current season.
                for (i in 0 until episdoeDetailsCallbacksListRefined.size) {
                    if (isLastWatchedFromFirestore) {
                        if (!passedMovieCCRFList.isEmpty()) {
                            if (episdoeDetailsCallbacksListRefined[i].id == passedMovieCCRFList[0].id.toString()) {
                                episodeNumberPassed = "S" + episdoeDetailsCallbacksListRefined[i].seasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i].episodeNumber
                                FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                                try {
                                    play_resume_button_episodeID = parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                                } catch (e: Exception) {}

                                play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                                play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                                play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                                play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                                currentEpisodeTotalDuration_fs = 0
                                currentEpisodeElapsedTime = 0
                                try {
                                    currentEpisodeElapsedTime = passedMovieCCRFList[0].movieElapsedTime!!
                                    currentEpisodeTotalDuration_fs = passedMovieCCRFList[0].movieDuration!!

                                    // Elapsed seconds become the seek time in milliseconds, for
                                    // example 90 s gives 90000.
                                    play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(passedMovieCCRFList[0].movieElapsedTime!!).toInt()
                                } catch (e: Exception) {
                                }

                                // For example, 900 s of 3600 s gives 25, and the slots become the
                                // episode's label, "visible" and "25". With a zero duration the
                                // float division gives NaN or Infinity, and Math.round turns NaN
                                // into 0.
                                val percentageVV = ((currentEpisodeElapsedTime).toFloat()/currentEpisodeTotalDuration_fs)*(100)
                                val percentageVVSet = try {
                                    Math.round(percentageVV)
                                } catch (e: Exception) {
                                    0
                                }
                                if (percentageVVSet != 0) {
                                    currentEpisodeWatchPercentageStr = percentageVVSet.toString()
                                    currentEpisodeWatchPercentage = "visible"
                                } else {
                                    currentEpisodeWatchPercentageStr = percentageVVSet.toString()
                                    currentEpisodeWatchPercentage = "gone"
                                }
                            }
                        }
                    }

                    if (episdoeDetailsCallbacksListRefined[i].seasonNumber == FirstSeasonNumber) {
                        val mainEpisodeCallbacksList = episdoeDetailsCallbacksListRefined[i]

                        // Add Watchedtime here
                        if (recentSeriesList.isNotEmpty()) {
                            for (k in 0 until recentSeriesList.size) {
                                if (episdoeDetailsCallbacksListRefined[i].id == recentSeriesList[k].id.toString()) {
                                    // The elapsed time is stored as the string form of the recent
                                    // entry's value.
                                    mainEpisodeCallbacksList.elapsed_time = recentSeriesList[k].seriesElapsedTime

                                    // Add Percentage to display in the View.
                                    var episodeElapsedTimeV: Long = 0
                                    var currentEpisodeTotalDuration: Long = 0
                                    try {
                                        episodeElapsedTimeV = recentSeriesList[k].movieElapsedTime!!
                                        currentEpisodeTotalDuration = recentSeriesList[k].movieDuration!!
                                    } catch (e: Exception) {
                                    }
                                    val percentageV = ((episodeElapsedTimeV).toFloat()/currentEpisodeTotalDuration)*(100)
                                    val percentageVSet = try {
                                        Math.round(percentageV)
                                    } catch (e: Exception) {
                                        0
                                    }

                                    mainEpisodeCallbacksList.episode_watched_percentage = percentageVSet
                                    break
                                }
                            }
                        }

                        singleSeasonEpisodes.add(mainEpisodeCallbacksList)
                    }
                }

                if (singleSeasonEpisodes.size > 0) {
                    // Without a last watched episode, the resume button starts the first episode of the season.
                    if (!isLastWatchedFromFirestore) {
                        try {
                            play_resume_button_episodeID = parseIntZero(singleSeasonEpisodes[0].id!!)
                        } catch (e: Exception) {}

                        play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
                        play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
                        val elapsed_time = try {
                            singleSeasonEpisodes[0].elapsed_time!!
                        } catch (e: Exception) {
                            "0"
                        }
                        play_resume_button_seek_time = parseIntZero(elapsed_time)
                        play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
                        play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
                    }

                    // Published only when the season has episodes; otherwise the slots stay empty
                    // and only the season and episode labels below are refreshed.
                    Common.episodeList = episdoeDetailsCallbacksListRefined
                    Common.currentSeasonEpisodeList = singleSeasonEpisodes
                    FirestoreIDSmallList.add(episodeNumberPassed)
                    FirestoreIDSmallList.add(currentEpisodeWatchPercentage)
                    FirestoreIDSmallList.add(currentEpisodeWatchPercentageStr)
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (!FirestoreIDSmallList.isEmpty()) {
                // set first episode to resume button & update percentage for gone/visible case.
                if (FirestoreIDSmallList[0].isNotEmpty()) {
                    val episodeTVTemp: TextView? = binding?.tvSeasonEpisode
                    episodeTVTemp?.text = FirestoreIDSmallList[0]
                }
                if (FirestoreIDSmallList[1].isNotEmpty()) {
                    if (FirestoreIDSmallList[1] == "gone") {
                        binding?.pbButtonRecentWatch?.setVisibility(View.GONE)
                    }

                    if (FirestoreIDSmallList[1] == "visible") {
                        binding?.pbButtonRecentWatch?.setVisibility(View.VISIBLE)
                    }
                }
                if (FirestoreIDSmallList[2].isNotEmpty()) {
                    // A "0" percentage hides a visible bar. Any other value shows the bar and
                    // switches the button text to Resume.
                    if (FirestoreIDSmallList[2] == "0") {
                        if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                            val progressBarTemp: ProgressBar? = binding?.pbButtonRecentWatch
                            progressBarTemp?.progress = parseIntZero(FirestoreIDSmallList[2])
                            binding?.pbButtonRecentWatch?.setVisibility(View.GONE)
                        }
                    } else {
                        val progressBarTemp: ProgressBar? = binding?.pbButtonRecentWatch
                        progressBarTemp?.progress = parseIntZero(FirestoreIDSmallList[2])
                        binding?.pbButtonRecentWatch?.setVisibility(View.VISIBLE)

                        val rLayoutTemp: TextView? = binding?.tvWatchNow
                        rLayoutTemp?.text = resources.getString(R.string.small_resume)

                    }
                }
            }

            // On the button row, focus goes back to Watch Now. On a deeper row, after 200 ms the
            // list scrolls to the first episode, or when resuming to the episode whose id equals
            // the saved currently playing id; position 0 is used when none matches.
            if (adapterEpisodes != null && binding?.rvEpisodes != null) {
                if (screenNumber == 0) {
                    binding?.clWatchNow?.requestFocus()
                    adapterEpisodes?.notifyDataSetChanged()
                } else {
                    adapterEpisodes?.notifyDataSetChanged()

                    if (startFromFirstEpisode) {
                        positionToSelect = 0
                    } else {
                        val selected_episode : String? = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")
                        if (!Common.currentSeasonEpisodeList.isNullOrEmpty()) {
                            for (slp in Common.currentSeasonEpisodeList?.indices!!) {
                                if (Common.currentSeasonEpisodeList?.get(slp)?.id == selected_episode) {
                                    positionToSelect = slp
                                    break
                                }
                            }
                        }
                    }

                    binding?.rvEpisodes?.postDelayed({ // This method will be executed once the timer is over
                        try {
                            // scrollToPosition only moves the list and does not move focus.
                            binding!!.rvEpisodes.scrollToPosition(positionToSelect)
                        } catch (e: Exception) {
                        }
                    }, 200)

                }
            }

            val season_name: TextView? = binding?.tvSeasons
            season_name?.text = (resources.getString(R.string.season_number)) + " " + FirstSeasonNumber
            binding?.tvEpisodes?.text = resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the season picked in the seasons popup. The resume fields follow the last watched
     * episode of this series in whatever season it is; only when there is no such entry do they
     * move to the picked season's first episode. If an entry exists but matches no episode id, the
     * resume fields keep their earlier values.
     */
    @SuppressLint("SetTextI18n")
    fun updateSeason(seasonNumber: Int) {
        FirstSeasonNumber = seasonNumber
        binding?.tvSeasons?.text = resources.getString(R.string.season_number) + " " + seasonNumber

        singleSeasonEpisodes.clear()

        val seasonWiseSeriesRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
        // Stops at the first entry of this series marked as last watched.
        for (firebaseRecentSeriesEpisodesModel: FirebaseRecentSeriesEpisodesModel in AppConst.seriesRecentList) {
            if (firebaseRecentSeriesEpisodesModel.seriesID == seriesID) {
                if (firebaseRecentSeriesEpisodesModel.isLastWatched == "true") {
                    val continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                    continueWatchingMoviesSeriesClass.seriesID = (firebaseRecentSeriesEpisodesModel.seriesID)
                    continueWatchingMoviesSeriesClass.episodeNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
                    continueWatchingMoviesSeriesClass.id = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
                    continueWatchingMoviesSeriesClass.movieElapsedTime = (firebaseRecentSeriesEpisodesModel.episodeElapsedTime)
                    continueWatchingMoviesSeriesClass.movieDuration = (firebaseRecentSeriesEpisodesModel.episodeTotalDuration)
                    continueWatchingMoviesSeriesClass.seriesCover = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.mainSeriesImage = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.streamIcon = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.movieImage = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
                    continueWatchingMoviesSeriesClass.recentlyWatchedStatus = (firebaseRecentSeriesEpisodesModel.isLastWatched)
                    continueWatchingMoviesSeriesClass.name = (firebaseRecentSeriesEpisodesModel.episodeName)
                    continueWatchingMoviesSeriesClass.seasonNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.seasonNum))
                    continueWatchingMoviesSeriesClass.streamType = ("series")
                    seasonWiseSeriesRecentList.add(continueWatchingMoviesSeriesClass)
                    break;
                }
            }
        }

        val isSeriesWatched: Boolean
        if (seasonWiseSeriesRecentList.size > 0) isSeriesWatched = true
        else {
            isSeriesWatched = false
            binding?.tvSeasonEpisode?.text = "S" + seasonNumber + ":E1"
            binding?.pbButtonRecentWatch?.visibility = View.GONE

        }

        // Built from all recent entries of every series; matching by episode id picks out the
        // relevant ones.
        val seriesRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
        for (firebaseRecentSeriesEpisodesModel: FirebaseRecentSeriesEpisodesModel in AppConst.seriesRecentList) {
            val continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
            continueWatchingMoviesSeriesClass.seriesID = (firebaseRecentSeriesEpisodesModel.seriesID)
            continueWatchingMoviesSeriesClass.episodeNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
            continueWatchingMoviesSeriesClass.id = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.episodeID))
            continueWatchingMoviesSeriesClass.movieElapsedTime = (firebaseRecentSeriesEpisodesModel.episodeElapsedTime)
            continueWatchingMoviesSeriesClass.seriesElapsedTime = (firebaseRecentSeriesEpisodesModel.episodeElapsedTime.toString())
            continueWatchingMoviesSeriesClass.movieDuration = (firebaseRecentSeriesEpisodesModel.episodeTotalDuration)
            continueWatchingMoviesSeriesClass.seriesDurationSec = (firebaseRecentSeriesEpisodesModel.episodeTotalDuration.toString())
            continueWatchingMoviesSeriesClass.seriesCover = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
            continueWatchingMoviesSeriesClass.mainSeriesImage = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
            continueWatchingMoviesSeriesClass.streamIcon = (firebaseRecentSeriesEpisodesModel.episodeThumbnail)
            continueWatchingMoviesSeriesClass.recentlyWatchedStatus = (firebaseRecentSeriesEpisodesModel.isLastWatched)
            continueWatchingMoviesSeriesClass.seasonNumber = (Common.parseIntZero(firebaseRecentSeriesEpisodesModel.seasonNum))
            continueWatchingMoviesSeriesClass.streamType = ("series")
            seriesRecentList.add(continueWatchingMoviesSeriesClass)
        }

        var i: Int = 0
        // The loop checks all seasons for the resume episode while collecting only the picked
        // season's episodes.
        while (i < episdoeDetailsCallbacksListRefined.size) {
            if(isSeriesWatched) {
                if (episdoeDetailsCallbacksListRefined.get(i).id == seasonWiseSeriesRecentList.get(0).id.toString()) {
                    binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                    binding?.tvSeasonEpisode?.setText("S" + episdoeDetailsCallbacksListRefined.get(i).seasonNumber + ":E" + episdoeDetailsCallbacksListRefined.get(i).episodeNumber)
                    binding?.tvSeasonEpisode?.setVisibility(View.VISIBLE)

                    try {
                        play_resume_button_episodeID = Common.parseIntZero(episdoeDetailsCallbacksListRefined.get(i).id!!)
                    } catch (e: Exception) {

                    }
                    play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined.get(i).containerExtension!!
                    play_resume_button_episodeName = episdoeDetailsCallbacksListRefined.get(i).title!!
                    play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined.get(i).movieImage!!
                    play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined.get(i).seasonNumber!!

                    var episodeElapsedTime: Long = 0
                    var episodeDuration: Long = 0
                    try {
                        episodeElapsedTime = (seasonWiseSeriesRecentList.get(0).movieElapsedTime!!)
                        episodeDuration = (seasonWiseSeriesRecentList.get(0).movieDuration!!)

                        // The seek time is only taken when both elapsed time and duration are known
                        try {
                            play_resume_button_seek_time =
                                TimeUnit.SECONDS.toMillis(seasonWiseSeriesRecentList.get(0).movieElapsedTime!!)
                                    .toInt()
                        } catch (_: Exception) {
                        }
                    } catch (_: Exception) {
                    }


                    var progressPercentage = 0;
                    try {
                        progressPercentage = Math.round((episodeElapsedTime.toFloat() / episodeDuration.toFloat()) * 100f)
                    } catch (_: Exception) {

                    }

                    // A zero percentage hides the bar only if it was showing; a hidden bar is left
                    // as it is.
                    if (progressPercentage != 0) {
                        binding?.pbButtonRecentWatch?.progress = progressPercentage
                        binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                    } else if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                        binding?.pbButtonRecentWatch?.progress = progressPercentage
                        binding?.pbButtonRecentWatch?.visibility = View.GONE
                    }
                }
            }

            if (episdoeDetailsCallbacksListRefined.get(i).seasonNumber == seasonNumber) {
                val episdoeDetailsCallback: GetEpisdoeDetailsCallback = episdoeDetailsCallbacksListRefined.get(i)
                for (j in seriesRecentList.indices) {
                    if (episdoeDetailsCallbacksListRefined.get(i).id == seriesRecentList.get(j).id.toString()) {
                        // Episodes without a recent entry keep their earlier elapsed_time and
                        // percentage.
                        episdoeDetailsCallback.elapsed_time = seriesRecentList.get(j).seriesElapsedTime
                        var episodeElapsedTime: Long = 0
                        var episodeDuration: Long
                        try {
                            episodeElapsedTime = seriesRecentList.get(j).movieElapsedTime!!
                            episodeDuration = seriesRecentList.get(j).movieDuration!!
                        } catch (_: Exception) {
                            episodeDuration = 0
                        }
                        var progressPercentage = 0;
                        try {
                            progressPercentage = Math.round(
                                (episodeElapsedTime.toFloat() / episodeDuration.toFloat()) * 100f
                            )
                        } catch (_: Exception) {

                        }
                        episdoeDetailsCallback.episode_watched_percentage = progressPercentage
                        break
                    }
                }
                singleSeasonEpisodes.add(episdoeDetailsCallback)
            }
            i++
        }

        if (singleSeasonEpisodes.size > 0) {
            binding?.tvEpisodes?.text =
                resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
        }

        // Also resets the seek time from the first episode's elapsed_time string, or to 0 when it
        // is missing.
        if (!isSeriesWatched && singleSeasonEpisodes.size > 0) {
            try {
                play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes.get(0).id!!)
            } catch (e: Exception) {
            }
            play_resume_button_containerExtension = singleSeasonEpisodes.get(0).containerExtension!!
            play_resume_button_episodeName = singleSeasonEpisodes.get(0).title!!

            try {
                play_resume_button_seek_time = Common.parseIntZero(singleSeasonEpisodes.get(0).elapsed_time!!)
            } catch (e: Exception) {
                play_resume_button_seek_time = Common.parseIntZero("0")
            }
            play_resume_button_streamIcon = singleSeasonEpisodes.get(0).movieImage!!
            play_resume_button_seasonNumber = singleSeasonEpisodes.get(0).seasonNumber!!
        }

        //Setting episode list
        Common.episodeList = episdoeDetailsCallbacksListRefined
        // Published before the adapter refresh below.
        Common.currentSeasonEpisodeList = singleSeasonEpisodes

        // After the data change, focus moves to the first child row after 500 ms, provided a child
        // exists by then.
        if (adapterEpisodes != null) {
            adapterEpisodes?.notifyDataSetChanged()
            binding?.rvEpisodes?.postDelayed(Runnable {
                if (binding?.rvEpisodes?.getChildAt(0) != null) {
                    //move focus to the first episode
                    binding?.rvEpisodes?.getChildAt(0)?.clearFocus()
                    binding?.rvEpisodes?.getChildAt(0)?.requestFocus()
                }

            }, 500)
        }
    }

    fun getDefaultOffset(): Int {
        return 0
    }

    // Scales focused buttons and tints their icons and labels
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * Focused buttons scale to 1.12 and turn their icons and label white; unfocused ones go
         * back to 1.0 and the theme's textPrimary color. Setting the label as selected is what
         * lets a marquee label scroll. Views without one of the three tags still get the scale
         * animation, but no color change.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val color: Int
            var currentTextView: TextView? =null
            if(hasFocus) {
                performScaleXAnimation(1.12f, v)
                performScaleYAnimation(1.12f, v)
                if (v?.tag == "cl_watch_now") {
                    binding?.tvSeasonEpisode?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.ivWatchNow?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    currentTextView = binding?.tvWatchNow ?: return
                } else if (v?.tag == "cl_seasons") {
                    binding?.ivSeasons?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.ivSeasonsArrow?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    currentTextView = binding?.tvSeasons ?: return
                } else if (v?.tag == "cl_add_to_fav") {
                    currentTextView = binding?.tvAddToFav ?: return
                } else {
                    return
                }
                // Selection on the label is kept only while its button has focus and is cleared in
                // the else branch.
                currentTextView.isSelected = true
                color = ResourcesCompat.getColor(currentTextView.resources, R.color.white, null)
            }else{
                // The theme color is read before the tag checks, so it is ready for whichever
                // button lost focus.
                color = Common.getColorAccordingToTheme(context!!, R.attr.textPrimary)
                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)
                if (v?.tag == "cl_watch_now") {
                    binding?.tvSeasonEpisode?.setTextColor(color)
                    binding?.ivWatchNow?.setColorFilter(color)
                    currentTextView = binding?.tvWatchNow?: return
                } else if (v?.tag == "cl_seasons") {
                    binding?.ivSeasons?.setColorFilter(color)
                    binding?.ivSeasonsArrow?.setColorFilter(color)
                    currentTextView = binding?.tvSeasons?: return
                } else if (v?.tag == "cl_add_to_fav") {
                    currentTextView = binding?.tvAddToFav?: return
                } else {
                    return
                }
                currentTextView.isSelected = false
            }

            currentTextView.setTextColor(color)
        }
        private fun performScaleXAnimation(scaleX: Float, v: View?) {
            val animator = ObjectAnimator.ofFloat(v, "scaleX", scaleX)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(scaleY: Float, v: View?) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(v, "scaleY", scaleY)
            animator.duration = 300
            animator.start()
        }

    }
}
