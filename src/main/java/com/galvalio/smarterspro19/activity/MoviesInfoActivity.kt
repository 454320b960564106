/*
 * Shows one movie's details and lets the user play it, watch its trailer or toggle it as a
 * favourite. The movie's extras are read first into fields that every later step uses; then the
 * favourite heart is drawn, the buttons are wired and the panel's VOD info is requested. When that
 * request completes, with or without success, the text fields, trailer button and backdrop are
 * filled and the related movies are loaded on the IO dispatcher and bound to a D-pad list.
 * Favourite toggles write to the Firebase tree first and change the shared
 * AppConst.movieFavouritesList and the on-screen state only in the completion callbacks.
 */
package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.RelatedMoviesAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivityMoviesInfoBinding
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonElement
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Movie details: the movie from the poster adapters' extras, completed by the panel's VOD info;
 * related movies of its category, favourite toggle, resume state and Watch / Trailer buttons.
 */
class MoviesInfoActivity : BaseActivity() {
    var binding: ActivityMoviesInfoBinding? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Filled by fetchRelatedMovies on the IO dispatcher and read by showRelatedMovies once that
     * returns; an empty list hides the whole related row.
     */
    var relatedMoviesList = ArrayList<LiveStreamsDBModel>()
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    /**
     * An empty id makes showRelatedMovies pass false to fetchRelatedMovies.
     */
    var categoryID: String = ""

    private var ref: DatabaseReference? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    private var adapterRelatedMovies: RelatedMoviesAdapter? = null

    /**
     * Set once from intent extras in loadIntentsData, as an empty string when an extra is absent;
     * playMovie hands them to the player unchanged.
     */
    private var streamID = ""
    private var streamType = ""
    private var containerExtension = ""
    private var num = ""
    private var title = ""
    private var cover = ""
    private var url = ""
    private var youtubeTrailer = ""
    /**
     * Stays 0 until VOD info arrives with duration_secs, so Watch pressed before the response or
     * after a failed one passes 0 to the player.
     */
    private var durationSecs = 0
    /**
     * Starts true, so playback is allowed until the check in playMovie clears it.
     */
    private var rq = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        liveStreamDBHandler = LiveStreamDBHandler(this)
        loginPreferencesSharedPref =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        loginPreferencesSharedPref_billing_p =
            getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        // When getInstance throws, ref stays null and every later Firebase call goes through
        // ref?., so favourites and resume state then do nothing.
        try {
            ref = FirebaseDatabase.getInstance().reference
        } catch (_: Exception) {
        }

        // This must run first: showFavoriteState, requestVodInfo and onResume all read streamID,
        // which is empty until the extras are loaded.
        loadIntentsData()
        showFavoriteState(isFavourite(streamID))
        setupClickListeners()
        // The request is asynchronous, so the related row is built only in its callbacks, after
        // onCreate has returned.
        requestVodInfo()
        binding?.clWatchNow?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Movies Info Screen", "MoviesInfoActivity")
        // The player writes Recent/Movie/<id> when it closes, so the resume state is read again.
        try {
            // Reads <root>/Recent/Movie/<streamID> once per resume; any exception while building
            // the path is swallowed, leaving the resume state unchanged.
            ref?.child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
                ?.child("Recent")?.child("Movie")?.child(streamID)
                ?.addListenerForSingleValueEvent(LastPlayedMovieStatusListener(this))
        } catch (_: Exception) {
        }
    }

    private fun loadIntentsData() {
        cover = intent.getStringExtra("cover") ?: ""
        title = intent.getStringExtra("title") ?: ""
        streamID = intent.getStringExtra("streamID") ?: ""
        streamType = intent.getStringExtra("streamType") ?: ""
        containerExtension = intent.getStringExtra("containerExtension") ?: ""
        categoryID = intent.getStringExtra("categoryID") ?: ""
        num = intent.getStringExtra("num") ?: ""
        url = intent.getStringExtra("url") ?: ""

        binding?.tvMovieName?.text = title
        // "0" or empty means unrated; a one-character rating such as "7" is shown as "7.0".
        val rating = intent.getStringExtra("movieRating") ?: ""
        if (rating.isEmpty() || rating == "0") {
            binding?.tvMovieRating?.visibility = View.INVISIBLE
        } else {
            // A one-character rating gains ".0": "7" becomes "7.0", while "7.5" and "10" are shown
            // as they come.
            binding?.tvMovieRating?.text = if (rating.length == 1) "$rating.0" else rating
        }
        loadImage(binding?.ivMoviePoster, cover, R.drawable.bg_poster_loading_failed, PosterRequestListener())
    }

    private fun loadImage(view: ImageView?, data: String, placeholder: Int, listener: ImageRequest.Listener) {
        if (view == null) return
        // The same drawable serves as placeholder while loading, on error and as the fallback for
        // null data; images fill the view and fade in over 750 ms.
        val request = ImageRequest.Builder(view.context).data(data).target(view)
            .placeholder(placeholder).error(placeholder).fallback(placeholder)
            .scale(Scale.FILL).crossfade(750).listener(listener).build()
        Coil.imageLoader(view.context).enqueue(request)
    }

    private fun requestVodInfo() {
        // Missing credentials are sent as empty strings.
        val userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        val password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""
        Common.retrofitObject(this).create(RetrofitPost::class.java)
            .vodInfo(AppConst.CONTENT_TYPE, userName, password, AppConst.ACTION_GET_VOD_INFO, Common.parseIntZero(streamID))
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    // onResponse also runs for HTTP errors; the body is then null, its toString is
                    // "null", JSONObject throws on it, and showVodInfo returns without changing
                    // anything.
                    showVodInfo(response.body())
                    showRelatedMovies()
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    // Related movies are loaded on both paths, so the row appears even when the
                    // VOD info could not be fetched.
                    showRelatedMovies()
                }
            })
    }

    private fun showVodInfo(vodInfo: JsonElement?) {
        // An unknown movie comes back as "[]", which has no info object.
        val info = try {
            JSONObject(vodInfo.toString()).getJSONObject("info")
        } catch (_: Exception) {
            return
        }
        // optString gives "" for a missing key and the text "null" for a JSON null; showText
        // treats both as absent.
        showText(binding?.tvMovieDesc, null, info.optString("plot"))
        showText(binding?.tvMovieGenre, binding?.tvMovieGenreTitle, info.optString("genre"))
        showText(binding?.tvMovieDirector, binding?.tvMovieDirectorTitle, info.optString("director"))
        showText(binding?.tvMovieReleaseDate, null, info.optString("releasedate"))
        showText(binding?.tvMovieDuration, null, info.optString("duration"))
        // optInt gives 0 when the key is missing or not numeric.
        durationSecs = info.optInt("duration_secs")

        youtubeTrailer = info.optString("youtube_trailer")
        // A JSON null trailer comes back as the text "null", so it is cleared here and the trailer
        // button is hidden.
        if (youtubeTrailer == "null") youtubeTrailer = ""
        binding?.clWatchTrailer?.visibility = if (youtubeTrailer.isEmpty()) View.GONE else View.VISIBLE

        // Only the first backdrop is used; a missing or empty array leaves the backdrop view as
        // laid out.
        val backdrops = info.optJSONArray("backdrop_path")
        if (backdrops != null && backdrops.length() > 0) {
            loadImage(binding?.ivMovieBackdrop, backdrops.optString(0), R.drawable.shape_default_theme_color_bg, MoviesInfoImageListener())
        }
    }

    private fun showText(view: TextView?, titleView: TextView?, text: String) {
        // Hides the value and its optional label together; a non-empty text only sets the text and
        // leaves visibility as it is.
        if (text.isEmpty() || text == "null") {
            view?.visibility = View.GONE
            titleView?.visibility = View.GONE
        } else {
            view?.text = text
        }
    }

    private fun showRelatedMovies() {
        // On lifecycleScope the work is cancelled when the activity is destroyed; the list is
        // fetched off the main thread and the adapter is built back on it.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                fetchRelatedMovies(categoryID.isNotEmpty())
            }
            if (relatedMoviesList.isEmpty()) {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedMovies?.visibility = View.GONE
                return@launch
            }
            adapterRelatedMovies = RelatedMoviesAdapter(
                this@MoviesInfoActivity,
                relatedMoviesList,
                lifecycleScope,
                liveStreamDBHandler,
                Common.parseIntZero(streamID),
                loginPreferencesSharedPref
            )
            binding?.rvRelatedMovies?.apply {
                setExtraLayoutSpaceStrategy(MoviesRelatedLayoutSpace(this@MoviesInfoActivity))
                // The selected card sits 35dp plus 45% of the list width from the start.
                val offset = (35 * resources.displayMetrics.density + 0.5f).toInt()
                setParentAlignment(ParentAlignment(ParentAlignment.Edge.MIN, offset, 0.45f, true, false), true)
                setSmoothScrollBehavior(MoviesRelatedSmoothScrollConfig(LinearInterpolator()))
                setHasFixedSize(true)
                // Keeps D-pad focus from leaving the row through either end.
                setFocusOutAllowed(false, false)
                adapter = adapterRelatedMovies
                addOnLayoutCompletedListener(MoviesRelatedLayoutListener(this@MoviesInfoActivity))
            }
        }
    }

    private fun setupClickListeners() {
        binding?.clWatchNow?.setOnClickListener {
            // Purchase gate: with the flag on, only a purchased app plays; otherwise the purchase
            // screen opens.
            if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff && Common.getBillingP(loginPreferencesSharedPref_billing_p!!) != true) {
                startActivity(Intent(this, APPInPurchaseActivity::class.java))
            } else {
                playMovie()
            }
        }

        binding?.clWatchTrailer?.setOnClickListener {
            // The trailer button is visible only when youtubeTrailer is non-empty, so the extra
            // always holds an id here.
            startActivity(
                Intent(this, YouTubePlayerActivity::class.java)
                    .putExtra(AppConst.YOUTUBE_TRAILER, youtubeTrailer)
            )
        }

        binding?.clAddToFav?.setOnClickListener {
            // The id is queued before the check; isFavourite still sees the old state because
            // movieFavouritesList changes only inside the Firebase callbacks, so a listed movie is
            // removed and an unlisted one added.
            addRemoveFavoriteButtonClicked(streamID)
            if (isFavourite(streamID)) {
                deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
            } else {
                addFavoriteIntoFirebaseRealtimeDatabase(streamID)
            }
        }
    }

    private fun playMovie() {
        // Integrity check, as on the other play paths: once it fails, rq stays false.
        val fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        val ukd = Common.ukde(FileMediaDataSource.apn())
        val unad = Common.ukde(MeasureHelper.pnm())
        if (df(fr, fr.format(Date(cit())), fr.format(Date())) >= ux() &&
            Common.getApplicationName(this) != ukd && packageName != unad
        ) {
            rq = false
        }
        if (rq) {
            // durationSecs is passed as it stands, 0 when the VOD info never arrived.
            Common.playWithPlayerVOD(this, streamType, Common.parseIntZero(streamID), containerExtension, num, title, url, cover, durationSecs)
        }
    }

    /**
     * The package's first install time in epoch milliseconds, or 0 when it cannot be read.
     */
    private fun cit(): Long {
        return try {
            packageManager.getPackageInfo(packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }

    /**
     * Whole days from firstDate to secondDate; 0 when either cannot be parsed.
     */
    private fun df(format: SimpleDateFormat, firstDate: String, secondDate: String): Long {
        return try {
            // Division truncates toward zero: a gap of 3 days and 5 hours gives 3, and a second
            // date earlier than the first gives a negative count.
            TimeUnit.DAYS.convert(format.parse(secondDate)!!.time - format.parse(firstDate)!!.time, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * playMovie compares df's day count against this value; with 0, any install time not later
     * than now passes that part of the condition.
     */
    private fun ux(): Int = 0

    private fun isFavourite(streamId: String): Boolean =
        AppConst.movieFavouritesList.any { it.streamId == streamId }

    private fun showFavoriteState(isFavourite: Boolean) {
        binding?.ivAddToFav?.setImageResource(if (isFavourite) R.drawable.add_to_fav_heart else R.drawable.icon_add_to_fav)
        binding?.tvAddToFav?.text = getString(if (isFavourite) R.string.remove_fav else R.string.add_fav)
    }

    /**
     * Queues the stream id so the movie rows refresh its favourite badge when they resume.
     */
    fun addRemoveFavoriteButtonClicked(streamId: String) {
        // The contains check keeps each id at most once, however often the button is pressed.
        if (!AppConst.moviesStreamIDsToNotify.contains(streamId)) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        }
    }

    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        try {
            // updateChildren writes only the key <root>/Fav/Movie/<streamId> with the current Unix
            // time in seconds, leaving other favourites untouched. The callback adds the movie's
            // database row to the shared list if it is not there yet, redraws the heart only when
            // the id is this screen's movie, and tells the related adapter so a matching card can
            // refresh.
            ref?.child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
                ?.child("Fav")?.child("Movie")
                ?.updateChildren(hashMapOf<String, Any>(streamId to System.currentTimeMillis() / 1000)) { _, _ ->
                    if (!isFavourite(streamId)) {
                        liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId, "movie")
                            ?.let { AppConst.movieFavouritesList.add(it) }
                    }
                    if (streamId == streamID) showFavoriteState(true)
                    adapterRelatedMovies?.notifySingleStreamID(streamId)
                }
        } catch (_: Exception) {
        }
    }

    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        try {
            // The callback removes every list entry with this id, so duplicates are cleared too,
            // then updates the heart and the related card the same way as the add path.
            ref?.child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
                ?.child("Fav")?.child("Movie")?.child(streamId)
                ?.removeValue { _, _ ->
                    AppConst.movieFavouritesList.removeAll { it.streamId == streamId }
                    if (streamId == streamID) showFavoriteState(false)
                    adapterRelatedMovies?.notifySingleStreamID(streamId)
                }
        } catch (_: Exception) {
        }
    }
}
