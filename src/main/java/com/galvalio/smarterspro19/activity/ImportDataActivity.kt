package com.galvalio.smarterspro19.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.callback.GetSeriesStreamCallback
import com.galvalio.smarterspro19.callback.LiveStreamsCallback
import com.galvalio.smarterspro19.callback.VodStreamsCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.database.MultiUserDBHandler
import com.galvalio.smarterspro19.databinding.ActivityImportDataBinding
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.jvm.internal.Ref

/**
 * Downloads the current user's live, movie and series categories and streams from the panel into
 * LiveStreamDBHandler, stores the details of the last added movies and series for the dashboard
 * posters, then opens the dashboard; with no content at all it shows CustomDialogNoContentAvailable.
 */
class ImportDataActivity : BaseActivity() {
    var binding: ActivityImportDataBinding? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var multiUserDBHandler: MultiUserDBHandler? = null
    var userID = -1
    private var username: String? = null
    private var password: String? = null
    private var serverUrl = ""

    // Each stays true until its streams part stores a non-empty list.
    private var emptyLive = true
    var emptyMovies = true
    var emptySeries = true

    var lastAddedMovies = ArrayList<LiveStreamsDBModel>()
    var lastAddedSeries = ArrayList<SeriesDBModel>()

    // The item being stored by saveRecentMovie / getSeriesEpisodeInfo.
    var currentMovieInfoName: String? = null
    var currentMovieInfoStreamID: String? = null
    var currentMovieInfoCategoryID: String? = null
    var currentMovieContainerExtension: String? = null
    var currentMovieCover: String? = null
    var currentMovieNum = 0
    var currentMovieURL: String? = null
    var currentSeriesInfoName: String? = null
    var currentSeriesInfoDirector: String? = null
    var currentSeriesInfoBackdrop: String? = null
    var currentSeriesInfoCast: String? = null
    var currentSeriesInfoSeriesID = 0
    var currentSeriesInfoPlot: String? = null
    var currentSeriesInfoGenre: String? = null
    var currentSeriesInfoCategoryID: String? = null
    var currentSeriesReleaseDate: String? = null
    var currentSeriesInfoRating: String? = null
    var currentSeriesInfoCover: String? = null
    var currentSeriesInfoTrailer: String? = null
    var currentSeriesInfoLastModified: String? = null
    var currentSeriesNum = 0
    val seasonsArray = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        multiUserDBHandler = MultiUserDBHandler(this)
        userID = Common.getUserID(this)
        val loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        username = loginPreferencesSharedPref.getString(AppConst.LOGIN_PREF_USERNAME, "")
        password = loginPreferencesSharedPref.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        serverUrl = loginPreferencesSharedPref.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "") ?: ""
        importData()
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Import data screen", "ImportDataActivity")
    }

    fun setEmptyLive(empty: Boolean) {
        emptyLive = empty
    }

    private fun importData() {
        lifecycleScope.launch {
            var importError: Exception? = null
            withContext(Dispatchers.IO) {
                try {
                    val panel = Retrofit.Builder().baseUrl(serverUrl)
                        .addConverterFactory(GsonConverterFactory.create()).build()
                        .create(RetrofitPost::class.java)
                    val type = AppConst.CONTENT_TYPE
                    panel.liveStreamCategories(type, username, password, AppConst.ACTION_GET_LIVE_CATEGORIES)
                        .execute().body()?.let { getLiveStreamCategories(it) }
                    val liveStreams: List<LiveStreamsCallback?>? =
                        panel.liveStreams(type, username, password, AppConst.ACTION_GET_LIVE_STREAMS).execute().body()
                    if (!liveStreams.isNullOrEmpty()) getLiveStreams(liveStreams, Ref.ObjectRef())
                    panel.vodCategories(type, username, password, AppConst.ACTION_GET_VOD_CATEGORIES)
                        .execute().body()?.let { importVodStreamCategories(it) }
                    val vodStreams: MutableList<VodStreamsCallback?>? =
                        panel.vodStreams(type, username, password, AppConst.ACTION_GET_VOD_STREAMS).execute().body()
                    if (!vodStreams.isNullOrEmpty()) importVodStreams(vodStreams)
                    panel.seriesCategories(type, username, password, AppConst.ACTION_GET_SERIES_CATEGORIES)
                        .execute().body()?.let { getSeriesCategories(it) }
                    val series: MutableList<GetSeriesStreamCallback?>? =
                        panel.allSeriesStreams(type, username, password, AppConst.ACTION_GET_SERIES).execute().body()
                    if (!series.isNullOrEmpty()) importSeriesStreams(series)

                    liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(userID)
                    if (!emptyMovies) saveLastAddedMoviesInfo(panel)
                    if (!emptySeries) saveLastAddedSeriesInfo(panel)
                } catch (e: Exception) {
                    importError = e
                }
            }
            if (importError != null || (emptyLive && emptyMovies && emptySeries)) {
                binding?.viewDialogShadow?.visibility = View.VISIBLE
                CustomDialogNoContentAvailable(this@ImportDataActivity).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                    importError?.let { findViewById<TextView>(R.id.tv_message)?.text = it.localizedMessage ?: it.toString() }
                }
            } else {
                startActivity(Intent(this@ImportDataActivity, DashboardTVActivity::class.java))
                finish()
            }
        }
    }

    private fun saveLastAddedMoviesInfo(panel: RetrofitPost) {
        startMoviesInfoRequest()
        for (movie in lastAddedMovies.take(Common.LastAddedMoviesInfoCountOnImportScreen)) {
            val vodInfo = panel.vodInfo(
                AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_INFO, movie.streamId?.toIntOrNull() ?: 0
            ).execute().body() ?: continue
            val info = JSONObject(vodInfo.toString()).optJSONObject("info") ?: continue
            currentMovieInfoName = movie.name
            currentMovieInfoStreamID = movie.streamId
            currentMovieInfoCategoryID = movie.categoryId
            currentMovieContainerExtension = movie.contaiinerExtension
            currentMovieCover = movie.streamIcon
            currentMovieNum = movie.num?.toIntOrNull() ?: 0
            currentMovieURL = movie.url
            saveRecentMovie(
                info.optString("director"),
                info.optJSONArray("backdrop_path")?.optString(0),
                info.optString("cast"),
                info.optString("plot"),
                info.optString("genre"),
                info.optString("releasedate"),
                info.optString("youtube_trailer"),
                info.optString("rating"),
                info.optString("duration"),
                info.optLong("duration_secs"),
                info.optJSONObject("video")?.optString("width"),
                info.optJSONObject("audio")?.optString("channel_layout")
            )
        }
    }

    private fun saveLastAddedSeriesInfo(panel: RetrofitPost) {
        startSeriesInfoRequest()
        currentMovieURL = null
        for (series in lastAddedSeries.take(Common.LastAddedSeriesInfoCountOnImportScreen)) {
            val seriesInfo = panel.seriesInfo(
                AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_INFO, series.seriesID.toString()
            ).execute().body() ?: continue
            val seasons = JSONObject(seriesInfo.toString()).optJSONArray("seasons")
            seasonsArray.clear()
            for (i in 0 until (seasons?.length() ?: 0)) seasonsArray.add(seasons!!.getJSONObject(i).optInt("season_number"))
            currentSeriesInfoName = series.name
            currentSeriesInfoDirector = series.director
            currentSeriesInfoBackdrop = series.backdrop
            currentSeriesInfoCast = series.cast
            currentSeriesInfoSeriesID = series.seriesID
            currentSeriesInfoPlot = series.plot
            currentSeriesInfoGenre = series.genre
            currentSeriesInfoCategoryID = series.categoryId
            currentSeriesReleaseDate = series.releaseDate
            currentSeriesInfoRating = series.rating
            currentSeriesInfoCover = series.cover
            currentSeriesInfoTrailer = series.youTubeTrailer
            currentSeriesInfoLastModified = series.last_modified
            currentSeriesNum = series.num?.toIntOrNull() ?: 0
            getSeriesEpisodeInfo()
        }
    }

    fun proceedToRoutingActivity() {
        startActivity(Intent(this, RoutingActivity::class.java))
        finish()
    }

    /** Retry runs the import again; Log out removes this user and its data (cleanupAfterDialog). */
    inner class CustomDialogNoContentAvailable(activity: Activity) : Dialog(activity) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            findViewById<TextView>(R.id.tv_message).text = context.getString(R.string.no_content_available_message)
            findViewById<View>(R.id.btn_retry).setOnClickListener {
                binding?.viewDialogShadow?.visibility = View.GONE
                dismiss()
                importData()
            }
            findViewById<View>(R.id.btn_logout).setOnClickListener {
                lifecycleScope.launch { cleanupAfterDialog(this@CustomDialogNoContentAvailable) }
            }
            findViewById<View>(R.id.btn_retry).requestFocus()
        }
    }
}
