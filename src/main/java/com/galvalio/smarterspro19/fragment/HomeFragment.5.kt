package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import c6.X_2
import com.bumptech.glide.Glide
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import f4.a_2
import f4.b_2
import f4.d_2
import f4.p_2
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment() {

    // ═══════════════════════════════════════════════════════════════════════════
    // FIELDS
    // ═══════════════════════════════════════════════════════════════════════════

    private var binding: FragmentHomeBinding? = null      // ViewBinding for the fragment layout
    private var firebaseDBReference: d_2? = null      // Root Firebase database reference used to build recently-watched query paths
    private var MovieRecentlyWatchedValueEventListener: p_2? = null      // Firebase listener that delivers recently-watched movie entries to the Continue Watching row
    private var SeriesRecentlyWatchedValueEventListener: p_2? = null      // Firebase listener that delivers recently-watched series entries to the Continue Watching row
    private var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter? = null      // Adapter powering the Continue Watching movies/series row
    private var handlerMovieNameFade = Handler(Looper.getMainLooper())      // Main-thread handler for the Top Picks title and poster updates
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())      // Main-thread handler for the Top Picks series info updates

    private var rootNode: String = ""      // Firebase root node key for the current profile
    var scale: Float = 0f
    private var blockDPAD: Boolean = false      // Blocks D-PAD handling while set
    var dt: Date? = null
    var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>      // Slider entries (movies and series)
    private var contextt: Context? = null      // Fragment context
    var screenNumber: Int = 0
    var ukd: String? = null
    var elv: String? = null
    var unad: String? = null
    var fmw: String? = null

    /**
     * Opens series details for the slider entry at position. An out-of-range position or a missing
     * context is absorbed by the catch, and nothing opens.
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
     * Returns the first install time in epoch milliseconds, or 0 when the package lookup fails.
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

    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        // From API 33 the int-flags overload is deprecated, so the flags are wrapped in
        // PackageInfoFlags; older releases keep the int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Returns whole days from d1 to d2, truncated toward zero; for example "01/01" to "03/01" in a
     * day/month pattern gives 2. Returns 0 on a null or unparsable input, so 0 is also what a
     * same-day pair yields.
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
        MovieRecentlyWatchedValueEventListener = object : p_2 {
            override fun onDataChange(rootSnapshot: a_2) {
                try {
                    // A missing node means no recently watched movies, so only the movie entries
                    // are removed from the shared Continue Watching row.
                    if (rootSnapshot.c()) {
                        val keyValue = mutableMapOf<Any, Any>()
                        for (dataSnapshot in rootSnapshot.d()) {
                            val dataSnappy = mutableMapOf<Any, Any>()

                            // Children are looked up again through rootSnapshot by key rather than
                            // read from dataSnapshot directly; the result is the same child set
                            // for each entry.
                            for (myDataSnapshot in rootSnapshot.b(dataSnapshot.e().toString()).d()) {
                                dataSnappy[myDataSnapshot.e().toString()] =
                                    myDataSnapshot.g() as Any
                            }

                            keyValue[dataSnapshot.e().toString()] =
                                dataSnappy
                        }

                        // Process the collected entries in a coroutine
                        val fragment = this@HomeFragment
                        // The snapshot is flattened into plain maps here so the coroutine receives
                        // only map data rather than the snapshot objects.
                        fragment.lifecycleScope.launch(X_2.c(),
                            block = recentlyWatchedMoviesDataChange(fragment, keyValue)
                        )
                    } else {
                        removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("movies")
                    }
                } catch (_: Exception) {
                }
            }

            override fun onCancelled(error: b_2) {
            }
        }
    }

    fun getRecentlyWatchedSeriesFromFirebase() {

        try {
            // A listener left attached from an earlier call is detached before re-registering, so
            // repeated calls (for example after switching profile) never stack duplicate callbacks
            // on the same query.
            if (SeriesRecentlyWatchedValueEventListener != null) firebaseDBReference?.j(
                rootNode
            )?.j("Recent")?.j("Series")?.f("timestamp")?.g(
                SeriesRecentlyWatchedValueEventListener!!
            )
        } catch (_: Exception) {
        }

        // The listener object is built once and reused; the removal above and the registration
        // below both rely on this same instance.
        if (SeriesRecentlyWatchedValueEventListener == null) {

            SeriesRecentlyWatchedValueEventListener = object : p_2 {
                override fun onDataChange(rootSnapshot: a_2) {
                    try {
                        if (rootSnapshot.c()) {
                            val timestampSnapshot = mutableMapOf<String, Any>()
                            val savedListSnapshot = mutableMapOf<String, Any>()
                            val keyValue = mutableMapOf<Any, Any>()


                            for (dataSnapshot in rootSnapshot.d()) {
                                val dataSnappy = mutableMapOf<Any, Any>()

                                val childSnapshots = rootSnapshot.b(dataSnapshot.e().toString())
                                    .d()
                                for (data: a_2 in childSnapshots) {
                                    val mm = mutableMapOf<Any, Any>()
                                    // The "timestamp" and "showInContinueWatchingList" children
                                    // are scalar fields, not nested maps, so they are split into
                                    // their own maps keyed by series key and skipped from the
                                    // per-episode map.
                                    if (data.e().toString() == "timestamp") {
                                        timestampSnapshot[dataSnapshot.e()
                                            .toString()] = data.g() as Any
                                        continue
                                    }

                                    if (data.e().toString() == "showInContinueWatchingList") {
                                        savedListSnapshot[dataSnapshot.e()
                                            .toString()] = data.g() as Any
                                        continue
                                    }

                                    // Every other child is treated as a nested object and
                                    // flattened one level into mm; a scalar child here ends up as
                                    // an empty map.
                                    for (mData: a_2 in data.d()) {
                                        mm[mData.e().toString()] = mData.g() as Any
                                    }

                                    dataSnappy[data.e().toString()] = mm

                                }
                                keyValue[dataSnapshot.e()
                                    .toString()] = dataSnappy
                            }

                            // Process the collected entries in a coroutine
                            val fragment = this@HomeFragment
                            fragment.lifecycleScope.launch(X_2.c(),
                                block = recentlyWatchedSeriesDataChange(fragment, keyValue, timestampSnapshot, savedListSnapshot)
                            )
                        } else {
                            // An empty or missing node clears the shared series list before the
                            // row is updated, so stale series do not reappear on the next refresh.
                            AppConst.seriesRecentList.clear()
                            removeContinueWatchingMoviesAndSeriesAndNotifyAdapter("series")
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onCancelled(error: b_2) {
                }
            }
        }


        // The query is ordered by the child "timestamp" under <rootNode>/Recent/Series, so
        // rootSnapshot.d() yields series entries in ascending timestamp order.
        try {
            firebaseDBReference?.j(rootNode)?.j("Recent")?.j("Series")?.f("timestamp")?.c(
                SeriesRecentlyWatchedValueEventListener!!
            )
        } catch (_: Exception) {
        }

    }

    fun hideNoContentAvailable() {
        // Restoring the content views also re-enables D-PAD handling that was blocked while the
        // no-content state was shown.
        blockDPAD = false
        binding?.containerNoContent?.visibility = View.GONE
        binding?.containerSliderText?.visibility = View.VISIBLE
        binding?.indicatorGroup?.visibility = View.VISIBLE
        binding?.buttonContainer?.visibility = View.VISIBLE

        binding?.tvTopPicks?.visibility = View.VISIBLE
        binding?.tvContinueWatching?.visibility = View.VISIBLE
    }

    fun loadTopPicksMovieInfo(
        name: String?,
        genere: String,
        releaseDate: String,
        duration: String,
        backdropPathFinal: String,
    ) {
        try {
            // Pending title and poster updates are dropped first so that rapid focus changes only
            // apply the newest item.
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        handlerMovieNameFade.post { loadTopPicksMovieInfoLambda3(this, name, genere, releaseDate, duration) }


        val nightMode = Common.getNightMode(contextt)
        try {
            // The placeholder and error colours follow night mode so the backdrop area matches the
            // theme background while loading or on failure.
            if (nightMode) {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.black)
                        .error(R.color.black).dontAnimate().transition(l2.k_2.k(400))
                    .into(binding?.imageView2!!)
            } else {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.white)
                    .error(R.color.white).dontAnimate().transition(l2.k_2.k(400))
                    .into(
                        binding?.imageView2!!
                    )
            }
        } catch (_: Exception) {
        }

    }

    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String) {
        try {
            // Earlier series info posts are cancelled so an older release date or season count
            // cannot overwrite the current one.
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        handlerSeriesInfo.post { loadTopPicksSeriesInfoLambda5(this, releaseDate, seasons) }
    }

    fun loadTopPicksSeriesInfoPosterAndName(
        name: String?,
        backdropPathFinal: String,
        index: Int,
    ) {

        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        // The 500 ms delay, combined with clearing the queue first, means only the item that stays
        // selected for half a second gets its poster and name loaded.
        handlerMovieNameFade.postDelayed({ loadTopPicksSeriesInfoPosterAndNameLambda4(this, backdropPathFinal, name, index) }, 500)
    }

    fun notifyContinueWatchingAdapterFavoritesItem(streamID: Int) {
        adapterContinueWatching?.notifyItem(streamID.toString())
    }

    fun notifyContinueWatchingAdapterFull() {

        try {
            // A null item count means there is no adapter yet, and a zero count means there is
            // nothing to redraw, so the full refresh is skipped in both cases.
            if (adapterContinueWatching?.itemCount != null) {
                if (adapterContinueWatching?.itemCount != 0) adapterContinueWatching?.notifyDataSetChanged()
            }
        } catch (_: Exception) {
        }
    }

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
}
