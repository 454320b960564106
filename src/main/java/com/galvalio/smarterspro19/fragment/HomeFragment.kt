package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.adapter.TopPicksAdapter
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.preference.IjkListPreference
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.utils.SurfaceRenderView
import theme.ThemeAttrs
import f4.d_2
import f4.p_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeFragment : Fragment() {

    internal var binding: FragmentHomeBinding? = null
    internal var contextt: Context? = null
    internal var isRecentlyWatchedSeriesFirebaseListenerInvokedAlready: Boolean = false
    var MovieRecentlyWatchedValueEventListener: p_2? = null
    var SeriesRecentlyWatchedValueEventListener: p_2? = null
    private var firebaseDBReference: d_2? = null
    internal var loginPreferencesSharedPref: SharedPreferences? = null
    internal var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter? = null
    private var adapterRecentlyAdded: TopPicksAdapter? = null
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null
    internal var selectedIndex = 0
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private lateinit var runnable: Runnable
    private var handler: Handler? = null
    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null

    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null

    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null


    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var dt: Date? = null
    private var scale: Float = 0.toFloat()
    private var pauseChangePhotoEffect = false
    private var onCreate = false
    private var fmw: String? = null
    private var ukd: String? = null
    internal var una: String? = null
    private var unad: String? = null
    internal var uk: String? = null
    private var elv: String? = null

    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    private var handlerMovieNameFade = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())

    private var screenNumber: Int = 0

    private var rowIndex: Int = -1

    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150

    private val posterAutoScrollTime = 10000
    private var blockDPAD = false
    private var youtubeTrailer = ""

    private var currentlyZoomRecyclerViewIndex = -1
    private var DPADLastPressTimeVOD: Long = 0
    internal var rq = true

    private var rootNode = ""

    private fun changePhoto() {
        // A rowIndex of -2 is the only state that hides the slider and stops its handler. Any
        // other value leaves both untouched.
        if (rowIndex == -2) {
            if (binding?.sliderImageView1?.visibility == View.VISIBLE) {
                binding?.sliderImageView1?.visibility = View.GONE
            }
            stopSliderHandler()
        }
    }

    // Cycles through the poster backdrops, skipping posters from blocked adult categories
    private fun headerSlider() {
        setSliderImages = AppConst.homeFragmentPosterList
        try {
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                try {

                    // A negative index, for example after stepping back past the first poster,
                    // wraps to the last poster.
                    if (selectedIndex < 0) {
                        selectedIndex = setSliderImages.size - 1
                    }

                    var photoToPlay = ""
                    // Any index at or past the end resets to 0 below, so the slider loops forward
                    // from the first poster.
                    if (selectedIndex < setSliderImages.size) {

                        if (AppConst.adultCategoryIDList.isNotEmpty()) {

                            val allowedOrRestrictedPhoto = ArrayList<String>()

                            // "block" is added only when the poster's categoryID matches an adult
                            // category, and the loop stops at the first match. The list holds
                            // "block" only for a restricted poster.
                            for (i in AppConst.adultCategoryIDList.indices) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    allowedOrRestrictedPhoto.add("block")
                                    break
                                } else {
                                    allowedOrRestrictedPhoto.add("unblock")
                                    continue
                                }
                            }

                            // For a blocked poster photoToPlay keeps its initial value, so its own
                            // backdrop is never loaded.
                            if (!allowedOrRestrictedPhoto.contains("block")) {
                                photoToPlay = setSliderImages[selectedIndex].backdropPath
                            }
                        } else {
                            photoToPlay = setSliderImages[selectedIndex].backdropPath
                        }

                    } else {
                        // The reset happens before the lookup so index 0 is read, not the
                        // out-of-range index.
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

                    // The index advances after the photo is chosen, so the next post of the
                    // runnable shows the following poster.
                    selectedIndex++

                    contextt?.let {
                        // The theme colour is both placeholder and error image, so a slow or
                        // failed load shows a plain themed backdrop.
                        val placeholderAndErrorBg = Common.getColorAccordingToTheme(it, ThemeAttrs.themeColor)
                        Glide.with(requireActivity()).load(photoToPlay).placeholder(placeholderAndErrorBg).error(placeholderAndErrorBg).addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                // Returning false lets Glide still apply the error drawable; the
                                // view is hidden as well.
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
                                return false
                            }
                        }).into(binding?.sliderImageView1!!)
                    }


                } catch (ignored: Exception) {
                }
            }
            // The runnable is posted once and does not repost itself here. Each further slide
            // needs another post.
            handler?.post(runnable)
        } catch (ignored: Exception) {
        }
    }

    private fun nextSlide() {
        if (handler != null) {
            // Pending callbacks are cleared before posting, so only one slide change is queued at
            // a time.
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    private class LoadTopPicksMovieInfoAnimatorListener(private val homeFrag: HomeFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            try {
                // The delayed step runs only when the zoomed row index is 1 at the moment the fade
                // ends.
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

    private class LoadTopPicksSeriesInfoPosterAndNameAnimatorListener(private val homeFrag: HomeFragment) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            try {
                // The genre line fades in after the series name only in the full version.
                // Otherwise it keeps its current alpha.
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
            // Only row 0 is handled, and only while its view is laid out. Off-screen rows return
            // null and are skipped.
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
                        hideOverlay.setTextColor(Common.getColorAccordingToTheme(context, ThemeAttrs.themeColor))
                    }


                    // A pivot of 0 anchors the scale at the left edge, so the title shrinks back
                    // in place instead of drifting toward the centre.
                    hideOverlay?.pivotX = 0f
                    hideOverlay?.alpha = 1f
                    hideOverlay?.setPadding(0, 0, 0, 0)
                    hideOverlay?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.start()


                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun initVerificationParams() {
        // Both formatters use Locale.US, so digits and separators stay fixed whatever the device
        // locale is.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(contextt)
        una = contextt?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

    }

    private fun loadTopPicksMovieInfoLambda3(homeFrag: HomeFragment, movieName: String?, genere: String, releaseDate: String, duration: String) {
        homeFrag.binding?.movieNameTopPics?.text = movieName
        try {
            // Missing parts leave spaces, which trim removes only at the ends. For example,
            // "Drama", "" and "1h 30m" give "Drama  1h 30m" with a double space inside.
            val movieInfo = "$genere $releaseDate $duration"
            homeFrag.binding?.movieGenreTopPics?.text = movieInfo.trim()
        } catch (ignored: Exception) {
        }

        // The name and the genre fade from fully transparent together over the set's 1000 ms.
        val fadeInAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieNameTopPics, "alpha", 0f, 1f)
        val fadeInGenereAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieGenreTopPics, "alpha", 0f, 1f)
        val animSetXY = AnimatorSet()
        animSetXY.playTogether(fadeInAlphaAnim, fadeInGenereAnim)
        animSetXY.duration = 1000
        animSetXY.addListener(LoadTopPicksMovieInfoAnimatorListener(homeFrag))
        animSetXY.start()
    }

    private fun loadTopPicksSeriesInfoLambda5(homeFrag: HomeFragment, releaseDate: String, seasons: String) {
        // Unlike the movie line, this text is not trimmed, so an empty releaseDate leaves a
        // leading space.
        homeFrag.binding?.movieGenreTopPics?.text = "$releaseDate $seasons"

        val fadeInGenereAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieGenreTopPics, "alpha", 0f, 1f)
        fadeInGenereAnim.duration = 1000
        fadeInGenereAnim.addListener(LoadTopPicksSeriesInfoAnimatorListener(homeFrag))
        fadeInGenereAnim.start()
    }

    private fun loadTopPicksSeriesInfoPosterAndNameLambda4(homeFrag: HomeFragment, backdropPathFinal: String, seriesName: String?, seriesID: Int) {

        // Night mode picks a black placeholder and error colour, day mode a white one, to match
        // the background.
        val isNightMode = Common.getNightMode(homeFrag.contextt)

        try {
            if (isNightMode) {
                // dontAnimate is set before the cross-fade transition, so only the 400 ms
                // cross-fade is expected to show.
                Glide.with(homeFrag).load(backdropPathFinal).placeholder(R.color.black).error(R.color.black).dontAnimate().transition(DrawableTransitionOptions.withCrossFade(400)).into(homeFrag.binding?.imageView2!!)
            } else {
                Glide.with(homeFrag).load(backdropPathFinal).placeholder(R.color.white).error(R.color.white).dontAnimate().transition(DrawableTransitionOptions.withCrossFade(400)).into(homeFrag.binding?.imageView2!!)
            }

        } catch (ignored: Exception) {
        }

        homeFrag.binding?.movieNameTopPics?.text = seriesName
        // The genre line is cleared before the name fades in, so the previous title's details do
        // not appear beside the new name.
        homeFrag.binding?.movieGenreTopPics?.setText("")

        val fadeInAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(homeFrag.binding?.movieNameTopPics, "alpha", 0f, 1f)
        fadeInAlphaAnim.duration = 1000
        fadeInAlphaAnim.addListener(LoadTopPicksSeriesInfoPosterAndNameAnimatorListener(homeFrag))
        fadeInAlphaAnim.start()

        try {
            // Series details are requested only when the host context is DashboardTVActivity. In
            // any other host the details are not loaded.
            if (homeFrag.contextt is DashboardTVActivity) {
                (homeFrag.contextt as DashboardTVActivity).fetchSeriesDetails(seriesID)
            }
        } catch (ignored: Exception) {
        }
    }


}
