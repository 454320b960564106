package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.TopPicksAdapter
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import f4.d_2
import f4.g_2
import java.util.ArrayList

class HomeFragment : Fragment() {

    internal var binding: FragmentHomeBinding? = null

    internal var contextt: Context? = null

    internal var loginPreferencesSharedPref: SharedPreferences? = null

    private var firebaseDBReference: d_2? = null

    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null

    private var fadeIn: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeOut2: Animation? = null

    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_out_4: Animation? = null

    private var scale: Float = 0.toFloat()
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    private lateinit var rootNode: String
    private var onCreate = false
    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    /**
     * Called from outside before the adapter may exist; a lateinit read before assignment throws,
     * and the empty catch turns that into a silent no-op.
     */
    fun notifySubAdapterAtPosition(streamID: String) {
        try {
            adapterRecentlyAdded.notifyItem(streamID)
        } catch (e: Exception) {
        }
    }

    /**
     * Same guard as the single-item variant: an empty list or an uninitialised adapter does
     * nothing visible.
     */
    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }


    fun notifyTopPicksAdapterFull() {
        try {
            // Skips a full refresh when the adapter has no rows; an adapter not yet assigned
            // throws and is swallowed.
            if (adapterRecentlyAdded.itemCount != 0) {
                adapterRecentlyAdded.notifyDataSetChanged()

            }
        } catch (e: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.contextt = context
        } catch (e: Exception) {
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, group, false)

        try {
            // Falls back to the host context if onAttach did not store one, so later lookups keyed
            // on contextt still get a context.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (e: Exception) {
        }

        // Slider text starts hidden, and release date and quality labels take no space, until
        // slider content is bound.
        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE

        // Snapshot of the inflated header constraints, kept so the layout can be switched to other
        // sets and back.
        constraintSetHeadertitles.clone(binding?.layout2)

        if (activity != null) {
            // The other three constraint sets and all animations need the activity; with no
            // activity they stay empty or null.
            constraintSetSliderView.clone(activity, R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(activity, R.layout.fragment_home_3)
            constraintSetMainContent.clone(activity, R.layout.fragment_home_4)


            // Right-to-left locales get mirrored animation variants
            if (Common.isSelectedLocaleRTL(contextt)) {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left_rtl)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2_rtl)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_rtl)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_rtl)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2_rtl)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2_rtl)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4_rtl)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4_rtl)
            } else {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4)
            }

            // Fades are not mirrored, so one set serves both layout directions.
            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(activity, R.anim.fade_out_2)
        }


        try {
            // If this throws, rootNode stays uninitialised and any later read of it throws.
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }

        try {
            loginPreferencesSharedPref = contextt?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        } catch (e: Exception) {
        }

        try {
            // Left null on failure; code reading firebaseDBReference has to cope with that.
            firebaseDBReference = g_2.b().e()
        } catch (e: Exception) {
        }

        // Density converts dp to pixels; for example 1.5 makes 100dp become 150px.
        scale = resources.displayMetrics.density

        // The flag is set before the setup calls below, so any of them that check it see a view
        // being built for the first time.
        onCreate = true

        headerSlider()

        setupIndicators()

        recentlyAddedAdapterSet()

        setContinueWatchingAdapterForOneTime()

        setupClickListener()

        setupFocusChangeListeners()

        observeRecyclerviewTopAdded()

        initVerificationParams()

        getRecentlyWatchedMoviesFromFirebase()

        // The return throws if binding or its root is null; binding is assigned at the top of this
        // method, so the assertion holds unless inflate returned a view without that root.
        return binding?.rootLayout2!!
    }
}
