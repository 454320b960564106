package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import theme.ColorType

class HomeFragment : Fragment() {

    internal var binding: FragmentHomeBinding? = null
    internal var contextt: Context? = null
    private lateinit var runnable: Runnable
    private val constraintSetHeadertitles: ConstraintSet = ConstraintSet()

    internal var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter? = null

    private var MovieRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var SeriesRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var firebaseDBReference: DatabaseReference? = null
    private var rootNode: String = ""

    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null

    private var handler: Handler? = null
    private var fadeIn: Animation? = null
    private var zoom_out: Animation? = null
    private var rowIndex: Int = -1
    // Delay in millis between automatic poster slides
    private val posterAutoScrollTime: Int = 5000

    private var scale: Float = 0.0f

    private var screenNumber = 0
    private var currentlyZoomRecyclerViewIndex = 0  //first recyclerview

    private var onCreate: Boolean = false

    override fun onPause() {
        // Stops the poster auto-scroll while hidden; onResume posts it again through
        // resumeSliderHandler.
        stopSliderHandler()
        super.onPause()
    }

    fun onReceiveRowIndex(rowIdx: Int) {
        rowIndex = rowIdx
        // -2 means focus left the category rows: switch the poster and hide the first-row overlay,
        // without touching any title scaling.
        if (rowIndex == -2) {
            changePhoto()
            hideOverlayMainContentFirstRow()
        } else if (rowIndex != currentlyZoomRecyclerViewIndex) {
            if (rowIndex == 0) {
                binding?.viewParentTopShadow?.visibility = View.GONE
            } else {
                binding?.viewParentTopShadow?.visibility = View.VISIBLE
            }
            // Row above the focused one: shrink and dim its title
            try {
                // findViewByPosition returns null for rows not laid out, including position -1
                // when the first row is focused, so neighbours are skipped rather than failing.
                if (layoutManagerMainContent?.findViewByPosition(rowIndex - 1) != null) {
                    val textView: View? =
                        layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById(R.id.category_name)
                    if (textView != null) {
                        val catName = layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById<TextView>(R.id.category_name)
                        contextt?.let {
                            catName?.setTextColor(Common.getColorAccordingToTheme(it, ColorType.TextColorTertiary))
                        }
                        catName?.setPivotX(0f)
                        catName?.alpha = 0.5f
                        catName?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)
                            ?.start()
                    }
                }
            } catch (_: Exception) {
            }
            // Focused row: enlarge its title
            try {
                if (layoutManagerMainContent?.findViewByPosition(rowIndex) != null) {
                    val textView: View? =
                        layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById(R.id.category_name)
                    if (textView != null) {
                        val catName = layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById<TextView>(R.id.category_name)
                        contextt?.let {
                            catName?.setTextColor(Common.getColorAccordingToTheme(it, ColorType.TextColorTertiary))
                        }
                        catName?.setPivotX(0f)
                        catName?.alpha = 1.0f
                        // Converts 10 units by the scale factor, rounded to nearest; with scale
                        // 2.0 this gives (20 + 0.5).toInt() = 20 px of bottom padding.
                        val padding: Int = (10 * scale + 0.5f).toInt()
                        catName?.setPadding(0, 0, 0, padding)
                        catName?.animate()?.scaleX(1.8f)?.scaleY(1.8f)?.setDuration(300)?.start()
                    }
                    // Only set when the row's view exists, so a row still off screen is retried on
                    // the next focus change instead of counting as already enlarged.
                    currentlyZoomRecyclerViewIndex = rowIndex
                }
            } catch (_: Exception) {
            }
            // Row below the focused one: shrink and dim its title
            try {
                if (layoutManagerMainContent?.findViewByPosition(rowIndex + 1) != null) {
                    val textView: View? =
                        layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                            ?.findViewById(R.id.category_name)
                    if (textView != null) {
                        var catName: TextView? = null
                        if (layoutManagerMainContent?.findViewByPosition(rowIndex + 1) != null) {
                            catName = layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                                ?.findViewById(R.id.category_name)
                        }
                        contextt?.let { catName?.setTextColor(Common.getColorAccordingToTheme(it, ColorType.TextColorTertiary)) }
                        catName?.setPivotX(0f)
                        catName?.alpha = 0.5f
                        catName?.setPadding(0, 0, 0, 0)
                        catName?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onResume() {
        Common.logFirebaseAnalytics("Home Section Screen", "HomeFragment")
        resumeSliderHandler()
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout2?.startAnimation(this.fadeIn)
            }
        } catch (_: Exception) {
        }
        super.onResume()
    }

    override fun onStart() {
        try {
            // Removes any earlier registration before adding, so a repeated onStart does not leave
            // two listeners delivering the same data.
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Movie")
                    ?.orderByChild("timestamp")
                    ?.removeEventListener((MovieRecentlyWatchedValueEventListener)!!)
            }
            firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Movie")
                ?.orderByChild("timestamp")
                ?.addValueEventListener(
                    MovieRecentlyWatchedValueEventListener!!
                )
        } catch (_: Exception) {
        }
        super.onStart()
    }

    /**
     * Detaches both recent-watch listeners so no updates reach this fragment while stopped.
     */
    override fun onStop() {
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Movie")
                    ?.removeEventListener((MovieRecentlyWatchedValueEventListener)!!)
            }
            if (SeriesRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child("Recent")?.child("Series")
                    ?.removeEventListener((SeriesRecentlyWatchedValueEventListener)!!)
            }
        } catch (_: Exception) {
        }
        super.onStop()
    }

    fun refreshContinueWatchingAdapter() {
        try {
            // An empty list leaves the section in its current visibility; hiding is done through
            // removeContinueWatchingSection.
            if (!AppConst.continueWatchingMoviesSeriesListFromFirebase.isEmpty()) {
                if (binding?.rvMainContent == null || binding?.rvMainContent?.visibility != View.VISIBLE) {
                    binding?.rvMainContent?.visibility = View.VISIBLE
                    if (binding?.tvContinueWatching == null || binding?.tvContinueWatching?.visibility != View.VISIBLE) {
                        binding?.tvContinueWatching?.visibility = View.VISIBLE
                    }
                }

                adapterContinueWatching?.updateDataSet(AppConst.continueWatchingMoviesSeriesListFromFirebase)
            }
        } catch (_: Exception) {

        }
    }

    fun removeContinueWatchingSection() {
        // Moves focus to the next row before hiding, so focus does not stay on a view that is
        // about to become GONE.
        screenNo2_dpadUP(false)
        binding?.rvTopAdded?.requestFocus()
        binding?.tvContinueWatching?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    fun resumeSliderHandler() {
        try {
            // The first call after creation only clears the flag, so the slider is not posted
            // twice when creation has already started it.
            if (!onCreate) {
                // Auto-scroll runs only while screen 0 is shown; on other screens the runnable
                // stays unposted.
                if (screenNumber == 0) {
                    // Each call posts a fresh delayed run, so onPause must remove it first or
                    // slides would advance at twice the rate.
                    handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
                }
            } else {
                onCreate = false
            }
        } catch (_: Exception) {
        }
    }

    fun screenNo0_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetHeadertitles.clone(binding?.layout2)
            // Assumes the host is DashboardTVActivity; any other host throws and the catch skips
            // the whole transition.
            Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
            // Blocks focus on the content rows so the D-pad stays in the header tabs while screen
            // 0 is shown.
            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                R.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
            // Marks the home adapters for refresh the next time this section is entered.
            AppConst.shouldRefreshHomeSectionAdapters = true
            Common.setDefaultThemeBackgroundColor(
                binding?.posterBGColorPalleteView!!
            )

            binding?.tvTopPicks?.startAnimation(zoom_out)
            // Resets to row 1 and screen 0, so the next resumeSliderHandler call restarts
            // auto-scroll.
            rowIndex = 1
            screenNumber = 0
        } catch (_: Exception) {
        }
    }
}
