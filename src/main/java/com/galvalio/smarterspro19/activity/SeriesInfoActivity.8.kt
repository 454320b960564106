package com.galvalio.smarterspro19.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.RelatedSeriesAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.adapter.SeriesSeasonsAdapter
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var ref: DatabaseReference? = null

    private var context: Context? = null
    var df: DateFormat? = null
    /**
     * Readable from outside, but it can only be assigned inside this activity.
     */
    var dt: Date? = null
        private set
    var adapterCastAndCrew: CastAndCrewAdapter? = null
    var adapterEpisodes: SeriesEpisodesAdapter? = null
    var adapterRelatedSeries: RelatedSeriesAdapter? = null
    var adapterSeasons: SeriesSeasonsAdapter? = null
    var binding: ActivitySeriesInfoBinding? = null
    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    var layoutManagerSeasons: RecyclerView.LayoutManager? = null
    var constraintSetMain: ConstraintSet = ConstraintSet()
    var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()
    var screenNumber = 0
    /**
     * The season chosen in the popup. dismissPopupWindow sets it before the season is updated.
     */
    private var currentlySelectedSeasonIndex = 0

    private var seriesID: String? = null

    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        var MacAddress: String = ""
        try {
            MacAddress = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
            println(MacAddress)
        } catch (ex: java.lang.Exception) {

        }
        try {
            // The completion listener runs whether or not the removal failed. The UI and the
            // in-memory list are updated even when error is non-null.
            ref?.child(MacAddress)?.child("Fav")?.child("Series")?.child(streamId)!!.removeValue(
                object : DatabaseReference.CompletionListener {
                    override fun onComplete(
                        error: DatabaseError?,
                        ref: DatabaseReference,
                    ) {
                        // Only the displayed series resets its favourite button. Removing some
                        // other series leaves this screen's state as it is.
                        if (seriesID.toString() == streamId) {

                            binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                            binding?.tvAddToFav?.text = getString(R.string.add_fav)
                        }
                        if (!AppConst.seriesFavouritesList.isEmpty()) {
                            // Only the first entry whose seriesID matches the parsed streamId is
                            // removed. Stopping right after removeAt also avoids stepping over
                            // shifted indices. A streamId that does not parse presumably becomes 0
                            // through parseIntZero and is compared as such.
                            for (i in 0..<AppConst.seriesFavouritesList.size) {
                                if (AppConst.seriesFavouritesList[i].seriesID == Common.parseIntZero(streamId)) {
                                    AppConst.seriesFavouritesList.removeAt(i)
                                    break
                                }
                            }
                        }

                        try {
                            // The related-series adapter is told about the change so any row
                            // showing this stream can refresh its favourite state.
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
     * Returns whole days from validTillDate to todaysDate, both parsed with the same format. It is
     * positive when todaysDate is later. For example, 36 hours apart gives 1, because
     * TimeUnit.DAYS.convert truncates toward zero. A validTillDate 3 days after today gives -3.
     */
    fun df(format: SimpleDateFormat, validTillDate: String?, todaysDate: String?): Long {
        var days: Long = 0

        try {
            // A null or unparsable date throws inside this block, and the result stays 0. A caller
            // cannot tell a parse failure from the same day.
            days = TimeUnit.DAYS.convert(
                format.parse(todaysDate!!)?.time!! - format.parse(validTillDate!!)?.time!!,
                TimeUnit.MILLISECONDS
            )
        } catch (ex: Exception) {
        }
        return days
    }

    var elv: String? = null
    var fmw: String? = null

    private var cover: String? = null
    private var num: String? = null
    private var title: String? = null

    internal var categoryID: String? = null

    private var popupWindow: PopupWindow? = null


    var fr: SimpleDateFormat? = null
    private var videoQualityList: ArrayList<String> = ArrayList()
    private var audioChannelList: ArrayList<String> = ArrayList()
    /**
     * Holds the parsed episodes in the order they appear in the server's array. episodeSetFromJson
     * only ever appends to it.
     */
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Readable from outside, but it can only be assigned inside this activity.
     */
    var episodeCover: String = ""
        private set



    /**
     * The selected season index is stored before anything else, so it is kept even if dismissing
     * or updating throws.
     */
    fun dismissPopupWindow(
        disable: Boolean,
        indexItem: Int?,
        currentlySelectedSeasonIndex: Int
    ) {
        this.currentlySelectedSeasonIndex = currentlySelectedSeasonIndex
        try {
            // dismiss is only called while the popup is showing. A null or hidden popup just falls
            // through to the season update.
            if (popupWindow != null && popupWindow?.isShowing!!) {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }

            // A null indexItem throws here. The catch swallows it, so updateSeason is simply
            // skipped.
            updateSeason(indexItem!!)
        } catch (ignored: Exception) {
        }
    }


    // Parses up to noOfEpisodes episodes; the first unrecoverable failure stops parsing.
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, noOfEpisodes: Int) {
        try {
            for (j in 0..<noOfEpisodes) {
                val jsonObject: JSONObject = jsonArrayEpisode.getJSONObject(j)
                val episdoeDetailsCallback = GetEpisdoeDetailsCallback()
                // org.json getString throws on a missing key rather than returning null. The catch
                // is what actually yields "" here. Numeric values are returned as their string
                // form.
                try {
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
                    // A missing or non-numeric "season" throws, and the catch stores -1. So -1 is
                    // the single "unknown season" marker.
                    episdoeDetailsCallback.seasonNumber =
                        if (jsonObject.getInt("season") != -1) jsonObject.getInt("season") else -1
                } catch (e: Exception) {
                    episdoeDetailsCallback.seasonNumber = -1
                }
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
                    // Both 0 and -1 are stored as -1, so episode numbering is taken to start at 1.
                    // A missing key also yields -1.
                    episdoeDetailsCallback.episodeNumber =
                        if (jsonObject.getInt("episode_num") != -1 && jsonObject.getInt("episode_num") != 0) jsonObject.getInt(
                            "episode_num"
                        ) else -1
                } catch (e: Exception) {
                    episdoeDetailsCallback.episodeNumber = -1
                }
                // categoryId keeps the callback's own default when categoryID is null.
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
                    // Unlike the other fields, a failure here leaves width unassigned instead of
                    // "". The quality list only grows when a width is actually read. One entry is
                    // added per episode, so repeated values accumulate.
                    if (jsonObject.getJSONObject("info") != null && jsonObject.getJSONObject("info")
                            .getJSONObject("video") != null && jsonObject.getJSONObject("info")
                            .getJSONObject("video").getString("width") != null
                    ) {
                        episdoeDetailsCallback.width =
                            jsonObject.getJSONObject("info").getJSONObject("video").getString("width")
                        videoQualityList.add(episdoeDetailsCallback.width!!)
                    } else {
                        episdoeDetailsCallback.width = ""
                    }
                } catch (ignored: Exception) {
                }
                try {
                    // Same rule as width: on failure, audioChannel is left unassigned and nothing
                    // is added to audioChannelList.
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
                // These series-level values are copied onto every episode, so they must be set
                // before parsing. Otherwise each episode carries nulls.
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
     * Build.VERSION_CODES.TIRAMISU is API 33. From that level on, the PackageInfoFlags overload is
     * used. Below it, only the Int overload exists.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        // NameNotFoundException from either overload propagates to the caller; it is not caught
        // here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // PackageInfoFlags takes a Long, so the Int flags are widened. Their bit values are
            // unchanged.
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }
}
