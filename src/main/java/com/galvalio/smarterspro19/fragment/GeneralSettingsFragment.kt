/*
 * Builds the general settings screen: a D-pad navigable list of six rows, each with a title, icon,
 * fixed key string and a status line. onCreateView inflates the binding and then calls
 * setupGeneralSettingsRecyclerview, which reads statuses from the hosting SettingsActivity's
 * shared preferences and from AppConst's in-memory watch lists. It then configures alignment,
 * extra layout space and smooth scrolling, and attaches the adapter. The fragment must be hosted
 * by a SettingsActivity, because its context is cast to that type without a check.
 */
package com.galvalio.smarterspro19.fragment


import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.adapter.GeneralSettingsAdapter
import com.galvalio.smarterspro19.databinding.FragmentGeneralSettingsBinding
import com.galvalio.smarterspro19.model.SettingsSubOptionsModel
import com.galvalio.smarterspro19.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class GeneralSettingsFragment : Fragment() {

    /**
     * Stays null until onCreateView runs, so every use goes through safe calls and is silently
     * skipped before inflation.
     */
    var binding: FragmentGeneralSettingsBinding? = null
    var generalSettingsAdapter: GeneralSettingsAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before setup runs, since setup configures the list through binding; in
        // the reverse order every list call would be a no-op.
        binding = FragmentGeneralSettingsBinding.inflate(inflater, container, false)
        setupGeneralSettingsRecyclerview()
        return binding?.root
    }

    fun requestFocusFirstItem() {
        try {
            // Moves focus into the list itself, and any exception from the request is swallowed.
            binding?.rvGeneralSettings?.requestFocus()
        } catch (e: Exception) {
        }
    }

    fun setupGeneralSettingsRecyclerview() {
        // Throws ClassCastException if the host is not a SettingsActivity, and the !! below throws
        // if its sharedPrefs is null.
        val isActiveSubtitles =
                (context as SettingsActivity).sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles)
        val subTitleStatus = if (isActiveSubtitles!!) getString(R.string.enabled) else getString(R.string.disabled)

        val isAutoPlayVideos =
            (context as SettingsActivity).sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
        val autoPlayStatus = if (isAutoPlayVideos!!) getString(R.string.enabled) else getString(R.string.disabled)

        val isAutoClearCache =
            (context as SettingsActivity).sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache)
        val autoClearCacheStatus = if (isAutoClearCache!!) getString(R.string.enabled) else getString(R.string.disabled)

        // Null entries are skipped, series count only when showInContinueWatchingList is exactly
        // "true", and every other stream type counts; for example, [movie, series "true", series
        // "false", null] gives 2.
        val validContinueCount = AppConst.continueWatchingMoviesSeriesListFromFirebase.count { item ->
            if (item == null) false
            else if (item.streamType == "series") {
                item.showInContinueWatchingList == "true"
            } else true
        }
        // Live recent entries are all counted with no filtering, so 2 continue-watching items plus
        // 3 recent channels make 5.
        val totalHistoryCount = validContinueCount + AppConst.liveRecentList.size
        // Only totals above one get the plural, so 0 shows "0 item", 1 shows "1 item" and 2 shows
        // "2 items".
        val countDescription = "$totalHistoryCount ${if (totalHistoryCount > 1) "items" else "item"}"

        // Falls back to an empty string only when sharedPrefs is null; a missing key yields
        // AppConst.USER_AGENT instead.
        val userAgent =
            (context as SettingsActivity).sharedPrefs?.getString(
                AppConst.LOGIN_PREF_USER_AGENT,
                AppConst.USER_AGENT
            ) ?: ""
        (context as SettingsActivity).sharedPrefs?.getString(
            AppConst.LOGIN_PREF_SELECTED_LANGUAGE,
            AppConst.DEFAULT_LANGUAGE
        )

        // Rows appear in the order they are added here, and each carries its own fixed key string
        // as the third argument.
        val settingsSubOptionsModelsList: ArrayList<SettingsSubOptionsModel> = ArrayList()

        settingsSubOptionsModelsList.add(
                SettingsSubOptionsModel(
                        getString(R.string.subtitle_tracks),
                        R.drawable.icon_subtitles,
                        "fragment_active_subtitle",
                        subTitleStatus
                )
        )

        // Unlike the other rows, this status is constant text and is not read from preferences.
        settingsSubOptionsModelsList.add(
                SettingsSubOptionsModel(
                    getString(R.string.sort_by),
                    R.drawable.icon_sorting,
                    "fragment_sort",
                    "Live Channels, Movies & Series"
                )
        )

        settingsSubOptionsModelsList.add(
            SettingsSubOptionsModel(
                getString(R.string.autoplay_next_episode),
                R.drawable.icon_autoplay_next_episode,
                "fragment_autoplay_next_episode",
                autoPlayStatus
            )
        )

        settingsSubOptionsModelsList.add(
            SettingsSubOptionsModel(
                getString(R.string.auto_clear_cache),
                R.drawable.icon_auto_clear_cache,
                "fragment_auto_clear_cache",
                autoClearCacheStatus
            )
        )

        settingsSubOptionsModelsList.add(
            SettingsSubOptionsModel(
                getString(R.string.watching_history),
                R.drawable.icon_watching_history,
                "fragment_watching_history",
                countDescription
            )
        )

        settingsSubOptionsModelsList.add(
                SettingsSubOptionsModel(
                        getString(R.string.user_agent),
                        R.drawable.icon_user_agent,
                        "fragment_user_agent",
                        userAgent
                )
        )

        generalSettingsAdapter = GeneralSettingsAdapter(requireContext(), settingsSubOptionsModelsList)

        // Lays out extra items before the start, equal to half the list's current width, and none
        // past the end.
        binding?.rvGeneralSettings?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // The !! throws if the binding is null when layout asks for this value.
                return binding?.rvGeneralSettings?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        // With a factor of zero, this evaluates to (0 + 0.5f).toInt(), which is 0 px at any
        // density.
        val itemSpacingPx = (0 * binding?.rvGeneralSettings?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
        // Aligns to the MIN edge with a 0.5f ratio, which places focused items at the middle of
        // the list rather than against its edge.
        val dpadRecyclerViewProperties = com.rubensousa.dpadrecyclerview.ParentAlignment(
            com.rubensousa.dpadrecyclerview.ParentAlignment.Edge.MIN,
            itemSpacingPx,
            0.5f,
            true,
            false
        )
        binding?.rvGeneralSettings?.setParentAlignment(
            dpadRecyclerViewProperties,
            true
        )
        val interpolator = LinearInterpolator()
        // Every smooth scroll runs at constant speed for 200 ms, whatever the distance dy.
        binding?.rvGeneralSettings?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(
                dy: Int,
                orientationDp: Int
            ): Interpolator? {
                return interpolator
            }

            override fun configSmoothScrollByDuration(
                dy: Int,
                orientationDp: Int
            ): Int {
                return 200
            }

        })
        // Tells RecyclerView that adapter changes will not resize the list, which lets it skip a
        // full relayout.
        binding?.rvGeneralSettings?.setHasFixedSize(true)
        // Stops D-pad focus from leaving the list past its first or last row.
        binding?.rvGeneralSettings?.setFocusOutAllowed(false, false)
        binding?.rvGeneralSettings?.adapter = generalSettingsAdapter

        binding?.rvGeneralSettings?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
            }
        })
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        /**
         * Animates from the view's current scaleX to the given value over 400 ms;
         * performScaleYAnimation does the same for scaleY.
         */
        private fun performScaleXAnimation(scale: Float, view: View) {
            val animation = ObjectAnimator.ofFloat(view, "scaleX", scale)
            animation.duration = 400
            animation.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val animation = ObjectAnimator.ofFloat(view, "scaleY", scale)
            animation.duration = 400
            animation.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
        }
    }
}
