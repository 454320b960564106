package com.galvalio.smarterspro19.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.TopPicksAdapter
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : Fragment() {


    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    @JvmField
    var contextt: Context? = null
    private lateinit var runnable: Runnable
    private val posterAutoScrollTime: Int

    private var zoom_out_2: Animation? = null
    private var zoom_out_4: Animation? = null
    var ukd: String? = null
    var unad: String? = null

    var df: DateFormat? = null
    var fr: SimpleDateFormat? = null

    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()


    private var pauseChangePhotoEffect = false

    private var blockDPAD = false
    @JvmField
    var binding: FragmentHomeBinding? = null

    private var handler: Handler? = null
    private var handlerMovieNameFade=Handler(Looper.getMainLooper())
    private var handlerSeriesInfo=Handler(Looper.getMainLooper())


    private var rowIndex = -1

    var screenNumber = 0

    private var currentlyZoomRecyclerViewIndex = 0

    fun setFocusOnContinueWatchingRecyclerview() {
            if (rowIndex == AppConst.rowIndexContinueWatching && binding?.rvMainContent?.visibility == View.VISIBLE) {
                // The 200 ms delay lets the list settle before focus is re-requested on whatever
                // child currently holds it; nothing happens unless the continue-watching row is
                // active and the list is visible.
                binding?.rvMainContent?.postDelayed(Runnable {
                    binding?.rvMainContent?.findFocus()?.requestFocus()
                }, 200)

            }

        }

        fun showNoContentAvailable()
        {
            // Setting this flag marks D-pad navigation as blocked while the empty-content panel is
            // shown.
            blockDPAD = true
            binding?.containerNoContent?.visibility=View.VISIBLE
            binding?.containerSliderText?.visibility=View.GONE
            binding?.indicatorGroup?.visibility=View.GONE
            binding?.buttonContainer?.visibility=View.GONE
            binding?.tvTopPicks?.visibility=View.GONE
            binding?.tvContinueWatching?.visibility=View.GONE
        }





    fun stopSliderHandler()
    {
        // Each handler is cleared in its own try so a failure on one still lets the others be
        // cleared.
        try {
            // Passing null removes every pending callback and message on this handler, including
            // the poster auto-scroll runnable.
            handler?.removeCallbacksAndMessages(null)
        }
        catch (e:Exception)
        {

        }
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        }
        catch (e:Exception)
        {

        }
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        }
        catch (e:Exception)
        {

        }
    }

    var dt: Date? = null
    var scale = 0f
    var elv: String? = null
    var fmw: String? = null

    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            // The slider layout constraints are applied to layout2 before focus moves back to the
            // top button.
            constraintSetSliderView.c(binding?.layout2)
            Common.unBlockFocus(binding?.buttonContainer)
            binding?.button?.requestFocus()
            ((contextt) as DashboardTVActivity).binding?.containerHeader?.visibility=View.VISIBLE
            ((contextt) as DashboardTVActivity).binding?.ivLogo?.visibility=View.VISIBLE
            ((contextt) as DashboardTVActivity).binding?.cvProfile?.visibility=View.VISIBLE
            val animatorSet: AnimatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    ((contextt) as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f,
                    1f
                ), ObjectAnimator.ofFloat(((contextt) as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(((contextt) as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f))
            animatorSet.setDuration(1000)
            animatorSet.start()
            binding?.tvTopPicks?.startAnimation(zoom_out_2)
            // Poster auto-scroll is restarted only when a slider handler exists; the first poster
            // fades in over 400 ms before the next scroll is scheduled.
            if (handler != null) {

                binding?.imageView2?.visibility = View.GONE
                val animator = ObjectAnimator.ofFloat(binding?.sliderImageView1, "alpha", 0f, 1f)
                animator.duration = 400
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The binding is checked again because the fragment view may be gone by
                        // the time the fade ends.
                        if (binding != null && binding!!.sliderImageView1!=null && binding!!.sliderImageView1.visibility == View.GONE) {
                            binding?.sliderImageView1?.visibility = View.VISIBLE
                        }


                    }
                })
                animator.start()
                handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
            }
            // Moving up returns to the slider, so the row index becomes 2 and the screen number
            // drops by one.
            rowIndex = 2
            screenNumber -= 1

        } catch (_: Exception) {

        }
    }

    fun screenNo2_dpadUP(isMovies: Boolean) {
        try {
            if(isMovies)
            {
                // For movies the screen number is set to 3 so the decrement below leaves it at 2,
                // whatever its previous value was.
                screenNumber=3
                // The selection is reset to the first item only when the list has an adapter.
                if(binding?.rvMainContent?.adapter!=null && binding?.rvMainContent?.adapter?.itemCount!=null)
                {
                    binding?.rvMainContent?.setSelectedPosition(0)
                }

            }

            screenNumber -= 1
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetRecentlyAdded.c(binding?.layout2)
            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            // Setting -1 means no recycler row is zoomed after moving up.
            currentlyZoomRecyclerViewIndex=-1

            // The continue-watching title is hidden when the list has no items
            if (binding?.rvMainContent?.adapter==null || binding?.rvMainContent?.adapter?.itemCount==null || binding?.rvMainContent?.adapter?.itemCount==0)
            {
                binding?.tvContinueWatching?.visibility=View.GONE
            }
            else
            {
                binding?.tvContinueWatching?.startAnimation(zoom_out_4)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        binding?.palleteOverlayView,
                        "alpha",
                        1f,
                        0f
                    ),
                    ObjectAnimator.ofFloat(binding?.tvContinueWatching, "alpha", 1f, .5f)
                )
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The overlay is hidden only after its 300 ms fade to transparent
                        // finishes, so it stays visible during the fade.
                        binding?.palleteOverlayView?.visibility=View.GONE
                    }
                })
                animatorSet.duration = 300
                animatorSet.start()
            }



            binding?.rvTopAdded?.requestFocus()

        } catch (_: Exception) {

        }
    }


    fun updateFavoriteStatusInPopUpWindow() {
        // This throws if called before adapterRecentlyAdded has been assigned, since it is
        // lateinit.
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    fun ux(): Int {
        return 0
    }
}
