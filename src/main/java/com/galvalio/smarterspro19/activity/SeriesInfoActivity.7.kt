package com.galvalio.smarterspro19.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.RelatedSeriesAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.adapter.SeriesSeasonsAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    var binding: ActivitySeriesInfoBinding? = null
    private val seasonsArray = ArrayList<Int>()
    private var isAllInfoLoaded = false
    private var currentlySelectedSeasonIndex = 0
    private var play_resume_button_episodeName: String = ""
    private var play_resume_button_episodeID = 0
    private var play_resume_button_containerExtension: String = ""
    private var rq = false
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var seriesID:String? = null
    private var ref: f4.d_2? = null
    internal var categoryID: String? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var uk:String? = null
    private var ukd:String? = null
    private var una:String? = null
    private var unad: String? = null
    private var fr: SimpleDateFormat? = null
    private var dt: Date? = null
    private var df: DateFormat? = null
    private var context: Context? = null
    private var FirstSeasonNumber: Int = 0
    private var adapterSeasons: SeriesSeasonsAdapter? = null
    private var popupWindow: PopupWindow? = null
    var adapterRelatedSeries: RelatedSeriesAdapter? = null

    private fun setSeasonsAdapter(rvSeasons: DpadRecyclerView?)
    {
        // If FirstSeasonNumber is not in seasonsArray, the loop leaves
        // currentlySelectedSeasonIndex at its previous value. That value is 0 on first use.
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
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.B_2): Int = 0
                // Extra layout space is added only past the end, equal to half the list height, so
                // later seasons are laid out ahead of the smooth scroll.
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.B_2): Int = rvSeasons.height / 2
            })
            // This is a dp-to-px conversion with 0 dp, so extraSpace is always 0 whatever the
            // density.
            val extraSpace = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
            // Items align at their 0.5 centre fraction within the 0.5 parent fraction. Together
            // with the half-screen top padding, this keeps the selected season near mid-screen.
            val alignment = com.rubensousa.dpadrecyclerview.a_2(
                com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
                extraSpace,
                0.5f,
                true,
                false
            )
            b0(alignment, true)
            val interpolator = LinearInterpolator()
            setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                // Returning UNDEFINED_DURATION lets RecyclerView pick the duration from the
                // distance, while the interpolator keeps the speed linear.
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = RecyclerView.UNDEFINED_DURATION
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = interpolator
            })
            setHasFixedSize(true)
            Z(false, false)
            setAdapter(adapterSeasons)
            Q(object : DpadRecyclerView.d_2 {
                override fun onLayoutCompleted(state: RecyclerView.B_2)
                {
                    // This fires after every layout pass, so the delayed selection is re-posted
                    // each time. The 300 ms delay lets the popup finish laying out before the
                    // smooth scroll starts.
                    layoutManagerSeasons = this@apply.layoutManager
                    try {
                     this@apply.postDelayed({
                         setSelectedPositionSmooth(currentlySelectedSeasonIndex)
                     }, 300)}catch (e: Exception){}
                }
            })
        }
    }

    private fun setupClickListeners()
    {
        binding?.clWatchNow?.setOnClickListener {
            // Clicks before startMovieTitleMarquee has set isAllInfoLoaded are ignored, so the
            // play and resume fields are never used half-filled.
            if (isAllInfoLoaded)
            {
                if (!AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff)
                {
                    // Both branches run the same gate. Playback starts only while rq is still
                    // true, and this check can clear it before the play call.
                    val d =df(fr!!,fr?.format(Date(cit(context!!))),df?.format(dt!!))
                    // rq is cleared only when the day difference reaches ux(), both ukd and unad
                    // are non-null, and each of uk and una differs from its counterpart. A null
                    // ukd or unad leaves rq unchanged.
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
                else if (Common.getBillingP(loginPreferencesSharedPref_billing_p)!!)
                {
                    // Same gate as the non-billing branch. It is reached only when the AppConst
                    // flag is set and getBillingP reports true; the !! throws if getBillingP
                    // returns null.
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
                    // With the flag set and billing not granted, the purchase screen opens instead
                    // of playback.
                    startActivity(Intent(context, APPInPurchaseActivity::class.java))
                }
            }
        }

        binding?.clAddToFav?.setOnClickListener {
            addRemoveFavoriteButtonClicked("$seriesID")
            try{
                // addRemoveFavoriteButtonClicked has already run, but only this membership check
                // decides between the Firebase add and delete. Series IDs are compared as strings.
                val mySeriesStream: String = if(AppConst.seriesFavouritesList.any {"${ it.seriesID}" == "$seriesID"})"available" else ""
                if(mySeriesStream=="available"){deleteFavoriteFromFirebaseRealtimeDatabase("$seriesID")}
                else{addFavoriteIntoFirebaseRealtimeDatabase("$seriesID")}
            }catch (_: Exception){}
        }

        binding?.clSeasons?.setOnClickListener {
            showSeasonsPopup()
        }
    }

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

    private fun showSeasonsPopup()
    {
        val popupView: View = LayoutInflater.from(this).inflate(R.layout.show_seasons_popup, null)

        popupWindow = PopupWindow(this).apply {
            contentView = popupView
            animationStyle = R.style.Animation
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // The popup is not touchable but is focusable, so it takes D-pad and key input only.
            isTouchable = false
            isFocusable = true
        }

        val rvSeasons: DpadRecyclerView = popupView.findViewById(R.id.rv_seasons)
        setSeasonsAdapter(rvSeasons = rvSeasons)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Example: on a 1080 px tall display this gives 540, so the season list starts halfway
        // down the screen.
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


    private fun startMovieTitleMarquee()
    {
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, 1000)

        // The shimmer placeholder is hidden before the fade-in, so the info fades from alpha 0
        // without overlapping it.
        binding?.shimmerLayout?.d()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()

        isAllInfoLoaded = true
        //Backdrop zoom effect.
        Handler(Looper.getMainLooper()).postDelayed({
            // The !! throws if the binding has been cleared before the 350 ms delay elapses.
            performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
            performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
        }, 350)


        // A null episodes adapter means no episodes were set up, so the episode views are hidden
        // and the shared Common episode and season lists are cleared. This keeps a previous
        // series' lists from being reused.
        if (adapterEpisodes == null)
        {
            binding?.rvEpisodes?.visibility = View.GONE
            binding?.tvEpisodes?.visibility = View.GONE
            try { Common.currentSeasonEpisodeList = null
                Common.episodeList = null
                Common.seasonsList?.clear()
            }catch (_: Exception){}
        }
        // The !! throws if the binding or its text is null. An empty season/episode label hides
        // the resume label and its progress bar together.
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

        AppConst.shouldCheckFavoriteStatusInSeries = true
        // Adds streamId only once, so repeated toggles do not queue duplicate notifications. The
        // isEmpty test is covered by contains.
        if (AppConst.seriesStreamIDsToNotify.isEmpty() || !AppConst.seriesStreamIDsToNotify.contains(streamId)) {
            AppConst.seriesStreamIDsToNotify.add(streamId)
        }
        // Throws if categoryID is null, so it must be set before a favourite toggle.
        AppConst.seriesCategoryIDToNotify = categoryID!!
    }
    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String)
    {
        var rootNode = ""
        try {
            // If the root node lookup fails, rootNode stays "" and the write goes under the
            // reference's own child path.
            rootNode = Common.getFirebaseRootNodeAddress(context,AppConst.useMD5forFirebaseEncryption)
        }
        catch (e: Exception) {}

        try {
            ref?.let { databaseReference ->
                databaseReference.j(rootNode).j("Fav").j("Series").apply {
                    // The stored value is the current time in epoch seconds. Example:
                    // 1,700,000,000,123 ms becomes 1,700,000,000.
                    s(hashMapOf<String, Any>(Pair(streamId, System.currentTimeMillis()/1000)))
                    { _, _ ->
                        if (seriesID.toString() == streamId) {
                            binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                            binding?.tvAddToFav?.text = getString(R.string.remove_fav)
                        }
                        // The local favourites list is only extended when it already holds
                        // entries. An empty list is left empty here.
                        if (AppConst.seriesFavouritesList.isNotEmpty()) {
                            val mySeriesStream: String = if (AppConst.seriesFavouritesList.any { it.seriesID == Common.parseIntZero(streamId) }) "already_available" else ""
                            // The !! throws if the database has no series for streamId, and the
                            // outer catch then swallows the error.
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
     * Returns the package's first install time in epoch milliseconds, or 0 if the package cannot
     * be found. A result of 0 makes Date(cit(...)) format as the epoch.
     */
    fun cit(context: Context): Long {
        val firstInstallTime: Long
        try {
            firstInstallTime = getPackageInfoCompat(packageManager, context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0L
        }
        return firstInstallTime
    }

}
