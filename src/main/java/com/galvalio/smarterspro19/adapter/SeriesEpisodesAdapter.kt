/*
 * Binds the episodes of the current season, held in the shared Common.currentSeasonEpisodeList,
 * into RecyclerView rows that show a cover, title, rating, description, running time and watched
 * progress. Every bind reads that list by position, and each row's click runs handleEpisodeClick.
 * That method applies a billing check, then a date comparison built from cit, df and ux that can
 * clear rq. Only after those steps does it hand playback to a SmartersPlayerIJK host or to
 * Common.playWithPlayerSeries. All row focus listeners share one main-thread handler, and
 * notifySingleEpisode redraws the rows whose episode id matches.
 */
package com.galvalio.smarterspro19.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.player.SmartersPlayerIJK
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * series_cover is the fallback cover and is overwritten during binding. adapterCalledFrom equal to
 * "player" makes clicks play inside the hosting player instead of starting playback through
 * Common.
 */
class SeriesEpisodesAdapter(
    private val context: Context,
    private var series_cover: String,
    private var rq: Boolean,
    private var fr: SimpleDateFormat?,
    private var dt: Date?,
    private var df: DateFormat?,
    private var elv: String?,
    private var fmw: String?,
    private var ukd: String?,
    private var unad: String?,
    private var uk: String?,
    private var una: String?,
    private var adapterCalledFrom: String
) : RecyclerView.Adapter<SeriesEpisodesAdapter.ViewHolder>() {
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())

    /**
     * This handler is shared by every row's focus listener, so clearing it in one listener also
     * cancels a scale-up still pending for another row.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * This is read only in handleEpisodeClick, through Common.getBillingP. It stays null if
     * getSharedPreferences throws in init.
     */
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null

    init {

        try {
            loginPreferencesSharedPref_billing_p = context.getSharedPreferences(
                AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE
            )
        } catch (_: Exception) { }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.episodes_adapter, parent, false)

        ViewHolder(view).rlOuter.setOnClickListener {
        }

        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // An empty or null shared list returns before anything is set, so a recycled row keeps
            // whatever it showed before.
            if (Common.currentSeasonEpisodeList.isNullOrEmpty()) return

            //set image (begin)
            val seriesCoverImg = Common.currentSeasonEpisodeList?.get(position)?.movieImage
            // A non-empty episode image replaces the adapter-wide field rather than a local value,
            // so the stored path outlives this bind.
            if (seriesCoverImg != null && seriesCoverImg.isNotEmpty()) {
                series_cover = seriesCoverImg
            }

            val imagePath = series_cover

            //clear the image view (to ensure scrolling data are not shown)
            holder.iv_playlist_icon.setImageDrawable(null)

            // An empty path skips Glide and shows the placeholder drawable directly.
            if (imagePath != "") {
                try {
                    // The image loads as a center-cropped bitmap. Both listener callbacks return
                    // false, so Glide still delivers the bitmap or the failure to the ImageView
                    // itself.
                    Glide
                        .with(context)
                        .asBitmap()
                        .load(imagePath)
                        .placeholder(R.drawable.bg_poster_loading_failed)
                        .apply(RequestOptions().centerCrop())
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        }).into(holder.iv_playlist_icon)
                } catch (_: Exception) {
                }
            } else {
                holder.iv_playlist_icon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.bg_poster_loading_failed,
                        null
                    )
                )
            }
            //set image (end)

            var episodeID = -1
            val episodeIDStr = Common.currentSeasonEpisodeList?.get(position)?.id
            // A null id leaves episodeID at -1. Otherwise the id is trimmed first, so " 12 "
            // becomes 12.
            if (episodeIDStr != null) {
                // an id that is not a number becomes 0
                episodeID = try {
                    episodeIDStr.trim().toInt()
                } catch (_: Exception) {
                    0
                }
            }

            var seriesID = ""
            try {
                // A null seriesId makes the !! throw. The catch then leaves seriesID as "".
                seriesID = Common.currentSeasonEpisodeList?.get(position)?.seriesId!!
            } catch (_: Exception) {
            }

            val seasonNumber: String = ""
            var extension = ""
            val extensionStr = Common.currentSeasonEpisodeList?.get(position)?.containerExtension
            if (extensionStr != null) {
                extension = extensionStr
            }

            var episodeName = ""
            val episodeNameStr = Common.currentSeasonEpisodeList?.get(position)?.title
            if (episodeNameStr != null) {
                holder.tvEpisodeName.text = episodeNameStr
                episodeName = episodeNameStr
            }

            val ratingStr = Common.currentSeasonEpisodeList?.get(position)?.rating

            if (ratingStr != null) {
                // An empty rating or "0" hides the rating text, icon and container. A
                // single-character rating gains ".0", so "7" shows "7.0" while "7.5" is shown
                // unchanged.
                if (ratingStr.isNotEmpty() && ratingStr != "0") {
                    if (ratingStr.length == 1) {
                        holder.tvEpisodeRating.text = "$ratingStr.0"
                    } else {
                        holder.tvEpisodeRating.text = ratingStr
                    }
                    holder.tvEpisodeRating.visibility = View.VISIBLE
                    holder.ivRating.visibility = View.VISIBLE
                    // containerRating is nullable in ViewHolder, hence the safe call.
                    holder.containerRating?.visibility = View.VISIBLE
                } else {
                    holder.tvEpisodeRating.visibility = View.GONE
                    holder.ivRating.visibility = View.GONE
                    holder.containerRating?.visibility = View.GONE
                }
            } else {
                holder.tvEpisodeRating.visibility = View.GONE
                holder.ivRating.visibility = View.GONE
                holder.containerRating?.visibility = View.GONE
            }

            //set description
            val descriptionStr = Common.currentSeasonEpisodeList?.get(position)?.desc
            if (descriptionStr != null) {
                if (descriptionStr.isNotEmpty()) {

                    holder.tvEpisodeDesc.text = descriptionStr
                    holder.tvEpisodeDesc.visibility = View.VISIBLE

                } else {
                    holder.tvEpisodeDesc.visibility = View.GONE
                }
            } else {
                holder.tvEpisodeDesc.visibility = View.GONE
            }

            //set time
            val durationStr = Common.currentSeasonEpisodeList?.get(position)?.duration
            // The time text is only touched when duration is present, but it is computed from
            // duration_sec. For example, 5400 s gives hours 1 and minutes round(1800/60) = 30,
            // shown as "1h 30m". 2700 s gives hours 0, shown as "45m".
            if (durationStr != null) {
                try {
                    val duration_secStr = Common.currentSeasonEpisodeList?.get(position)?.duration_sec
                    if (duration_secStr != null) {
                        if (duration_secStr.isNotEmpty()) {
                            val totalDurationSeconds: Float = duration_secStr.toFloat()
                            val hours = (totalDurationSeconds / 3600f).toInt()
                            // The minutes are rounded, not truncated, so 3599 s gives hours 0 and
                            // minutes round(59.98) = 60, shown as "60m".
                            val minutes = Math.round((totalDurationSeconds % 3600) / 60f)
                            if (hours == 0) {
                                val time: String = "${minutes}m"
                                val timeTxt = time
                                holder.tvEpisodeTime.text = timeTxt
                            } else {
                                val time: String = "${hours}h $minutes"
                                val timeTxt = (time + "m")
                                holder.tvEpisodeTime.text = timeTxt
                            }
                        }
                    }
                } catch (_: Exception) {
                    // fall back to the duration text as given
                    holder.tvEpisodeTime.text = Common.currentSeasonEpisodeList?.get(position)?.duration
                }
            }

            //set progress
            try {
                // A null or empty elapsed_time counts as 0 seconds.
                val elapsedTimeLong = if (Common.currentSeasonEpisodeList?.get(position)?.elapsed_time.isNullOrEmpty()){
                    0L
                } else {
                    Common.currentSeasonEpisodeList?.get(position)?.elapsed_time.toString().toLong()
                }
                // A null duration_sec becomes the string "null", so toLong throws and the catch
                // hides the bar.
                val durationSec = Common.currentSeasonEpisodeList?.get(position)?.duration_sec.toString().toLong()
                // The percentage is elapsed over duration_sec. For example, 1350 of 5400 gives
                // 25.0, which rounds to 25. A 0/0 result is NaN, which rounds to 0 and hides the
                // bar.
                val percentage = (elapsedTimeLong.toFloat() / durationSec * 100)
                val percentageRounded : Int = try {
                    Math.round(percentage)
                } catch (_: Exception) {
                    0
                }
                // A rounded 0 uses INVISIBLE rather than GONE, so the row keeps the bar's space.
                if (percentageRounded != 0) {
                    holder.pbWatchedEpisode.visibility = View.VISIBLE
                    holder.pbWatchedEpisode.progress = percentageRounded
                } else {
                    holder.pbWatchedEpisode.visibility = View.INVISIBLE
                    holder.pbWatchedEpisode.progress = 0
                }
            } catch (_: Exception) {
                holder.pbWatchedEpisode.visibility = View.INVISIBLE
                holder.pbWatchedEpisode.progress = 0
            }

            //set the click listener to the outer layout
            holder.rlOuter.setOnClickListener {
                handleEpisodeClick(position, episodeID, extension, episodeName, imagePath, seasonNumber, "", seriesID)
            }

            // setting up the focus listener
            holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder)

        } catch (_: Exception) {
        }
    }

    /**
     * The steps run in a fixed order: a billing gate, then the date comparison that may clear rq,
     * then the rq check, and only then dispatch to a player.
     */
    @Suppress("DEPRECATION")
    private fun handleEpisodeClick(position: Int, episodeID: Int, extension: String, episodeName: String, series_cover: String, seasonNumber: String, seriesName: String, seriesID: String) {

        // The billing gate runs only while this AppConst flag is true. If getBillingP returns
        // false, the user is sent to APPInPurchaseActivity and nothing plays.
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            if (!Common.getBillingP(loginPreferencesSharedPref_billing_p!!)!!) {
//navigate to InPurchase activity
                context.startActivity(Intent(context, APPInPurchaseActivity::class.java))
                return
            }
        }

        // The current date here is the app's first install time from cit, formatted with fr. If
        // cit returns 0, this is the epoch date.
        val currentDate: String = fr!!.format(Date(cit(context)))

        val serverDate: String? = df?.format(dt!!)

        // This compares the day count from df with ux(), which is 0, so the branch also runs when
        // df fails and returns 0. rq is cleared only if ukd and unad are non-null and both uk
        // differs from ukd and una differs from unad. Once rq is cleared, it stays false for every
        // later click on this adapter.
        if (df(fr!!, currentDate, serverDate) >= ux()) {
            if ((ukd != null) && (unad != null)) {
                if ((uk != ukd) && (una != unad)) {
                    rq = false
                }
            }
        }

        // With rq false, the click returns silently.
        if(!rq){
            return
        }

        // In the "player" case, nothing happens unless the context is a SmartersPlayerIJK. Every
        // other adapterCalledFrom value goes to Common.playWithPlayerSeries, which receives the
        // row position as a string.
        if (adapterCalledFrom == "player") {
            if (context is SmartersPlayerIJK) {
                context.playSeriesFromEpisodesAdapter(episodeID, episodeName)
            }
        } else {
            Common.playWithPlayerSeries(
                context,
                "",
                episodeID,
                "series",
                extension,
                position.toString(),
                episodeName,
                null,
                ""
            )
        }
    }

    @Suppress("DEPRECATION")
    fun cit(context: Context): Long {
        var installTime: Long = 0
        try {
            val pm: PackageManager = context.packageManager
            val packageInfo: PackageInfo = pm.getPackageInfoCompat(context.packageName, 0)
            installTime = packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return installTime
    }

    @SuppressLint("SimpleDateFormat")
    fun df(format: SimpleDateFormat, dateFrom: String?, dateTo: String?): Long {
        return try {
            val d2: Long = format.parse(dateTo!!)?.time!!

            val d1: Long = format.parse(dateFrom!!)?.time!!

            val diff = d2 - d1
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (_: Exception) {
            0
        }
    }

    /**
     * This is the threshold that the day difference must reach or exceed in handleEpisodeClick.
     */
    fun ux(): Int = 0

    /**
     * A null list makes the !! throw, which the catch turns into 0 rows.
     */
    override fun getItemCount(): Int {
        return try {
            Common.currentSeasonEpisodeList?.size!!
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Views are looked up once per holder. containerRating is nullable, so a layout without that
     * id leaves it null instead of failing.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvEpisodeName: TextView = itemView.findViewById(R.id.tv_episode_name)
        var tvEpisodeDesc: TextView = itemView.findViewById(R.id.tv_episode_description)
        var tvEpisodeTime: TextView = itemView.findViewById(R.id.tv_episode_time)
        var tvEpisodeRating: TextView = itemView.findViewById(R.id.tv_episode_rating)
        var ivRating: ImageView = itemView.findViewById(R.id.iv_rating)
        var pbWatchedEpisode: SeekBar = itemView.findViewById(R.id.pb_watched_episode)
        var containerRating: ConstraintLayout? = itemView.findViewById(R.id.constraintLayout_rating)
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder) : View.OnFocusChangeListener {

        /**
         * ofFloat with a single value animates from the view's current scale. An interrupted grow
         * or shrink therefore continues from wherever it stopped.
         */
        private fun performScaleXAnimation(scaleBy: Float, view: View) {
            val scaleXAnimationIncrease: ObjectAnimator = ObjectAnimator.ofFloat(
                view,
                "scaleX",
                scaleBy
            )
            scaleXAnimationIncrease.duration = 400 //time taken to animate
            scaleXAnimationIncrease.start() // start animation
        }

        private fun performScaleYAnimation(scaleBy: Float, view: View) {
            val scaleYAnimationIncrease: ObjectAnimator = ObjectAnimator.ofFloat(
                view,
                "scaleY",
                scaleBy
            )
            scaleYAnimationIncrease.duration = 400 //time taken to animate
            scaleYAnimationIncrease.start() // start animation
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Clearing pending work first means rapid focus moves leave at most the latest
            // scale-up waiting.
            handler?.removeCallbacksAndMessages(null)
            if (hasFocus) {
                // Only views tagged "rl_outer" react. The cover grows to 1.15 only after a 400 ms
                // delay, so brief focus passes do not animate.
                if (v?.tag != null && v.tag == "rl_outer") {
                    handler!!.postDelayed(Runnable {
                        //set the animation to the view if it receives the focus
                        try {
                            performScaleXAnimation(1.15f, holder.iv_playlist_icon)
                            performScaleYAnimation(1.15f, holder.iv_playlist_icon)
                        } catch (_: Exception) {
                        }
                    } as Runnable, 400)
                }
            } else {
                // On focus loss, the scale returns to 1 immediately, with no delay.
                if (v != null && v.tag != null && v.tag == "rl_outer") {
                    performScaleXAnimation(1f, holder.iv_playlist_icon)
                    performScaleYAnimation(1f, holder.iv_playlist_icon)
                }
            }
        }
    }

    /**
     * Scans the whole shared list and refreshes every index whose id equals episodeID, so
     * duplicate ids are all redrawn. Entries with a null id throw at the !! and are skipped.
     */
    fun notifySingleEpisode(episodeID: String) {
        if (Common.currentSeasonEpisodeList.isNullOrEmpty()) return
        for (i in Common.currentSeasonEpisodeList!!.indices) {
            try {
                if (Common.currentSeasonEpisodeList?.get(i)?.id!! == episodeID) {
                    notifyItemChanged(i)
                }
            } catch (_: Exception) {
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    @Suppress("DEPRECATION")
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
}
