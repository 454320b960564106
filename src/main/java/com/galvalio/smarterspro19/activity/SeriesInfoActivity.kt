package com.galvalio.smarterspro19.activity

import M4.f_2
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.RelatedSeriesAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.adapter.SeriesSeasonsAdapter
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.callback.SeasonsDetailCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.presenter.SearchTVShowsPresenter
import com.galvalio.smarterspro19.presenter.SeriesPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import x1.h_2

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,
    SeriesInterface {
    var context: Context? = null

    var categoryID: String? = null
    var streamType: String? = null
    var num: String? = null
    var title: String? = null
    var cover: String? = null
    var plot: String? = null
    var cast: String? = null
    var director: String? = null
    var genre: String? = null
    var releaseDate: String? = null
    var lastModified: String? = null
    var youtubeTrailer: String? = null
    private var seriesRating: String? = null
    var episodeCover: String = ""
    private val series_cover: String = ""
    var FirstSeasonNumber = 0
    var currentlySelectedSeasonIndex = 0

    private var elv: String? = null
    private var fmw: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null

    var popupWindow: PopupWindow? = null
    private var binding: ActivitySeriesInfoBinding? = null

    var indexPosition: String? = null
    var backdrop: String? = null
    private var jsonArrayBackdrop: JSONArray? = null
    var containerExtension: String? = null
    var ref: f4.d_2? = null

    var userName: String = ""
    var password: String = ""
    var seriesPresenter: SeriesPresenter? = null
    var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null

    var liveStreamDBHandler: LiveStreamDBHandler? = null


    var seriesID: String? = null

    private var screenNumber = 0

    var DPADLastPressTimeVOD: Long = 0
    val DpadPauseTime: Int = 300
    val DpadPauseTimeLeftRight: Int = 150

    var videoQualityList: ArrayList<String> = ArrayList()
    var audioChannelList: ArrayList<String> = ArrayList()

    private var isOnCreateCalled = true
    var rq = true

    private var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterSeasons: SeriesSeasonsAdapter? = null
    private var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    private var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    private var layoutManagerSeasons: RecyclerView.LayoutManager? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null


    var zoom_in_4: Animation? = null
    var zoom_out_4: Animation? = null

    var hideCastsSection = false


    var isAllInfoLoaded = false
    private var constraintSetMain = ConstraintSet()
    private var constraintSetEpisodes = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()


    private val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    private var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsArray: ArrayList<Int> = ArrayList()

    var relatedSeriesList = ArrayList<SeriesDBModel>()

    var play_resume_button_streamIcon = ""
    var play_resume_button_episodeName = ""
    var play_resume_button_seasonNumber = 0
    var play_resume_button_seek_time = 0
    var play_resume_button_episodeID = 0
    var play_resume_button_containerExtension = ""

    override fun getSeriesEpisodeInfo(seriesInfo: f_2?) {

        try {
            // An empty "[]" response is skipped, the screen is still updated below
            if (seriesInfo != null && seriesInfo.toString() != "[]") {

                val jsonObject: JSONObject? = try {
                    JSONObject(seriesInfo.toString())
                } catch (_: Exception) {
                    null
                }

                // Reading "seasons" and "episodes" as strings first lets the code test for an
                // empty "[]" before choosing between the array and object shapes further down.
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
                    val info = jsonObject?.getJSONObject("info")

                    /*** PlotDetailsSeriesStart ***/
                    try {
                        // getJSONArray throws when "backdrop_path" is missing, so a missing key
                        // lands in the catch and any backdrop array from an earlier call is kept.
                        if (info?.getJSONArray("backdrop_path") != null) {
                            val jsonArray =
                                jsonObject?.getJSONObject("info")
                                    ?.getJSONArray("backdrop_path")
                            jsonArrayBackdrop = jsonArray
                        }

                        // One backdrop is picked at random each time, so reopening the screen can
                        // show a different image; an empty array shows none.
                        if (jsonArrayBackdrop != null && jsonArrayBackdrop!!.length() > 0) {
                            val random = Random()
                            val randomIndex = random.nextInt(jsonArrayBackdrop!!.length())
                            backdrop = jsonArrayBackdrop?.get(randomIndex).toString()
                            // Loading is only attempted while the activity and the backdrop view
                            // are both present.
                            if (context != null && binding?.ivMovieBackdrop != null) {

                                val imageLoader1 = l1.a_2.a(binding?.ivMovieBackdrop!!.context)
                                val request1 =
                                    w1.g_2.a_2(binding?.ivMovieBackdrop!!.context)
                                        .e(backdrop)
                                        .q(binding?.ivMovieBackdrop!!)
                                        .apply {
                                            j(R.drawable.shape_default_theme_color_bg)
                                            g(R.drawable.shape_default_theme_color_bg)
                                            h(R.drawable.shape_default_theme_color_bg)
                                            p(h_2.FILL)
                                            d(750)
                                            b(false)
                                            a(true)
                                            i(EpisodeInfoRequestListener())
                                        }
                                        .c()
                                imageLoader1.a(request1)


                            }

                        }
                    } catch (_: Exception) {
                    }

                    /*** release date Start ***/
                    try {
                        // Release date and director are only taken from the response when the
                        // current value is empty or "N/A"; a value already present is never
                        // overwritten. A null current value makes the !! throw, which the catch
                        // swallows, leaving the field unchanged.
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
                            // Seasons may arrive as a JSON array or as an object keyed by season
                            // number; getJSONArray throws on the object shape, which sends control
                            // to the fallback below.
                            val jsonArray = jsonObject
                                ?.getJSONArray("seasons")        // if jsonArray fails then go for jsonObject

                            val seasonLength = jsonArray?.length()

                            // Cleared before filling so a repeated response does not append
                            // duplicate seasons; the fallback clears again because the first
                            // attempt may have added some entries before failing.
                            seasonsDetailCallbacks1.clear()
                            for (i in 0..<seasonLength!!) {

                                // Entries that are not JSON objects are skipped rather than
                                // failing the whole list.
                                if (jsonArray!![i] is JSONObject) {
                                    seasonSetFromJson1(jsonArray[i] as JSONObject)
                                }
                            }
                        } catch (_: Exception) {

                            // JSONArray failed, use JSONObject
                            // Season Fetch from JSONObject
                            try {
                                val jsonSeasons = jsonObject
                                    ?.getJSONObject("seasons")        // this is the second attempt and if this fails then leave the attempt
                                val keys = jsonSeasons?.keys()

                                seasonsDetailCallbacks1.clear()
                                while (keys!!.hasNext()) {
                                    val seasonNo = keys.next()
                                    // Here each value under a season-number key must itself be an
                                    // object to be read.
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

                            val seasonLength = jsonArrayEpisodes?.length()
                            // Cleared so entries from an earlier call do not stay in the list.
                            episdoeDetailsCallbacksList.clear()
                            var i = 0
                            while (i < seasonLength!!) {

                                if (jsonArrayEpisodes!![i] is JSONArray) {
                                    // Each inner array is rebuilt from its string form before
                                    // being handed on with its length, for example a season with
                                    // 10 episodes passes length 10.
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


        // Runs even when the response was null, "[]" or unparseable, so the episode section is
        // always refreshed from whatever lists are currently held.
        set_episode_data()


        // The season count label is shown only when at least one season number is known; with
        // none, the earlier text stays.
        if (seasonsArray.isNotEmpty()) {
            binding?.tvMovieDuration?.text = seasonsArray.size.toString() + " Seasons"
        }


        // Additional show details are requested by title after the series response is handled; a
        // null title is passed on as it is.
        searchTVShowsPresenter?.getTVShowsInfo(title)


    }


    /**
     * Focus is requested before the selection is set on the episode list.
     */
    private fun updateRecentWatchedProgressBarLambda11(
        activity: SeriesInfoActivity,
        positionToSelect: Ref.IntRef
    ) {
        activity.binding?.rvEpisodes?.requestFocus()

        activity.binding?.rvEpisodes?.setSelectedPosition(positionToSelect.element)


    }

    /**
     * Screen 0 closes the activity; any higher screen number returns to the first screen instead,
     * so two back presses are needed to leave from a sub-screen.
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


    private fun checkFavoriteStatus() {
        val listPlaceHolder = ArrayList<String>()
        val serFavList = AppConst.seriesFavouritesList
        // Every favourite gets a marker and the series counts as a favourite when any marker is
        // "available". seriesID is parsed once per entry; a null seriesID throws here when the
        // list is not empty.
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

        // An empty favourites list always leads to the "add" state.
        if (listPlaceHolder.contains("available")) {
            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
            binding?.tvAddToFav?.text = getString(R.string.remove_fav)
        } else {
            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
            binding?.tvAddToFav?.text = getString(R.string.add_fav)
        }
    }


}
