/*
 * Shows a fixed list of language names in a DpadRecyclerView and marks the one saved in the host
 * activity's shared preferences. onCreateView inflates the binding, reads the saved language and
 * then builds the adapter and sets up the list's layout, alignment and scrolling.
 * requestFocusFirstItem later moves focus and selection onto the saved language, and the two fade
 * methods show or hide the back icon. The fragment must be hosted by SettingsActivity, or the cast
 * in onCreateView throws.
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

import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.adapter.LanguageAdapter
import com.galvalio.smarterspro19.databinding.FragmentLanguageBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class LanguageFragment : Fragment() {

    private var binding: FragmentLanguageBinding? = null
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Stays 0 when the saved language matches no entry, so the first item, English, is selected by
     * default.
     */
    private var positionToSelect: Int = 0

    private val languageList = ArrayList<String>()

    private var selectedLanguage = ""

    private fun setLanguagesAdapter(){
        languageList.clear()
        languageList.add("English")
        languageList.add("Polish")
        languageList.add("Portuguese")
        languageList.add("Turkish")
        languageList.add("Croatian")
        languageList.add("Spanish")
        languageList.add("Arabic")
        languageList.add("French")
        languageList.add("German")
        languageList.add("Italian")
        languageList.add("Romanian")
        languageList.add("Hungary")
        languageList.add("Albanian")
        languageList.add("Korean")
        languageList.add("Hebrew")
        languageList.add("Ukrainian")
        languageList.add("Malay")
        languageList.add("Dutch")
        languageList.add("Indonesian")
        languageList.add("Swedish")

        // Linear search for the saved name; for example, a saved "French" gives index 7.
        for (i in languageList.indices) {
            if (languageList[i] == selectedLanguage) {
                positionToSelect = i
                break
            }
        }

        languageAdapter = LanguageAdapter(requireContext(), languageList, positionToSelect)


        binding?.rvLanguage?.setExtraLayoutSpaceStrategy(object: ExtraLayoutSpaceStrategy {
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }

            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out extra content before the start edge equal to half the list width, so a
                // width of 800 px gives 400 px; the !! throws if the binding has been cleared.
                return binding?.rvLanguage?.width!!/2
            }
        })
        val resources = binding!!.rvLanguage!!.context.resources
        // Converts 0 dp to pixels with rounding, so the offset is always 0.
        val verticalOffset = (0 * resources.displayMetrics.density + 0.5f).toInt()
        val alignment = ParentAlignment.Edge.MIN

        val offsetFactor = 0.5f  // 0.5f -> center align

        val baseAlignment = ParentAlignment(alignment, verticalOffset, offsetFactor, true, false)

        binding?.rvLanguage?.setParentAlignment(baseAlignment, true)

        val interpolator = LinearInterpolator()
        binding?.rvLanguage?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(
                dx: Int,
                dy: Int
            ): Interpolator? {
                return interpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // Each smooth scroll runs over 200 ms at constant speed, whatever the distance.
                return 200
            }
        })

        binding?.rvLanguage?.setHasFixedSize(true)
        // Keeps focus from leaving the list at either end.
        binding?.rvLanguage?.setFocusOutAllowed(false, false)
        binding?.rvLanguage?.setAdapter(languageAdapter)
        binding?.rvLanguage?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLanguageBinding.inflate(inflater, container, false)

        // A missing key gives the default language, and null preferences give an empty string,
        // which matches no entry and leaves position 0.
        selectedLanguage = (context as SettingsActivity).getSharedPrefs()?.getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE)?:""

        setLanguagesAdapter()

        return binding?.root
    }

    fun hideBackNavigation() {
        // Only alpha is animated over 300 ms, so the icon stays in the layout while invisible.
        val fadeScreen = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeScreen.setDuration(300)
        fadeScreen.start()
    }

    fun showBackNavigation() {
        val fadeScreen = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeScreen.setDuration(300)
        fadeScreen.start()
    }

    fun requestFocusFirstItem() {

        showBackNavigation()

        try {
            // Repeats the lookup from setLanguagesAdapter; if nothing matches, the previous
            // positionToSelect is kept.
            for (i in languageList.indices) {
                if (languageList[i] == selectedLanguage) {
                    positionToSelect = i
                    break
                }
            }
            // Focus is requested before the selection is set, and any exception from these calls
            // is swallowed so focusing never crashes the screen.
            binding?.rvLanguage?.requestFocus()
            binding?.rvLanguage?.setSelectedPosition(positionToSelect)
        } catch (_: Exception) { }
    }
}
