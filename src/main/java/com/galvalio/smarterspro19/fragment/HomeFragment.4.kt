package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.YouTubePlayerActivity
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import resources.Dimens
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : Fragment()
{

    internal var binding: FragmentHomeBinding? = null
    internal var contextt: Context? = null
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>

    internal var rq = true

    private fun setupClickListener()
    {

        binding?.buttonTrailer?.setOnClickListener {
            startActivity(
                Intent(
                    contextt,
                    YouTubePlayerActivity::class.java
                ).putExtra(AppConst.YOUTUBE_TRAILER, youtubeTrailer)
            )
        }

        binding?.button?.setOnClickListener {

            try {
                if (setSliderImages.isNotEmpty())
                {
                    // selectedIndex is 1-based, so every lookup uses selectedIndex - 1. At 0 the
                    // lookup throws, the catch below swallows it, and the click does nothing.
                    if (setSliderImages[selectedIndex - 1] != null)
                    {
                        // Any type other than "movies", "movie" or "vod" is handled as a series,
                        // including a null type.
                        if (setSliderImages[selectedIndex - 1].type != "movies" && setSliderImages[selectedIndex - 1].type != "movie" && setSliderImages[selectedIndex - 1].type != "vod")
                        {

                            // An empty adult list means nothing can be blocked, so playback starts
                            // without asking for a PIN.
                            if (AppConst.adultCategoryIDList.isNotEmpty())
                            {
                                // Only whether "block" gets added matters. The loop stops at the
                                // first category match, so the list holds at most one "block".
                                val strings = ArrayList<String>()
                                for (i in 0 until AppConst.adultCategoryIDList.size)
                                {
                                    if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex - 1].categoryID)
                                    {
                                        strings.add("block")
                                        break
                                    }
                                    else
                                        strings.add("unblock")
                                }

                                if (strings.contains("block")) {
                                    // The cast in showPasswordDialog throws unless contextt is a
                                    // DashboardTVActivity. That exception is swallowed here too.
                                    showPasswordDialog(selectedIndex - 1, "series")
                                }
                                else
                                {
                                    watchNowButtonClickedForSeries(selectedIndex - 1)
                                }
                            }
                            else
                            {
                                watchNowButtonClickedForSeries(selectedIndex - 1)
                            }
                        }
                        else {
                            if (AppConst.adultCategoryIDList.isNotEmpty())
                            {
                                val strings = ArrayList<String>()
                                for (i in 0 until AppConst.adultCategoryIDList.size)
                                {
                                    if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex - 1].categoryID)
                                    {
                                        strings.add("block")
                                        break
                                    }
                                    else
                                        strings.add("unblock")
                                }

                                if (strings.contains("block")) {
                                    showPasswordDialog(selectedIndex - 1, "movie")
                                }
                                else
                                {
                                    watchNowButtonClickedForMovie(selectedIndex - 1)
                                }
                            }
                            else
                            {
                                watchNowButtonClickedForMovie(selectedIndex - 1)
                            }
                        }
                    }
                }
            }
            catch (e: Exception)
            {

            }
        }
    }

    /**
     * Both buttons get separate listener instances, so no focus state is shared between them.
     */
    private fun setupFocusChangeListeners() {
        binding?.button?.onFocusChangeListener = OnFocusChangeAccountListenerMain()
        binding?.buttonTrailer?.onFocusChangeListener = OnFocusChangeAccountListenerMain()
    }

    private fun setupIndicators() {
        val imageViewSizePixelSize = resources.getDimensionPixelSize(Dimens.indicatorSize)
        try {
            // Each radio button's id equals its slider position, so the checked id maps straight
            // to an index in setSliderImages.
            for (i in setSliderImages.indices) {
                val radioButton = RadioButton(contextt)
                val layoutParams = RadioGroup.LayoutParams(
                    imageViewSizePixelSize,
                    imageViewSizePixelSize
                )
                layoutParams.marginEnd = imageViewSizePixelSize
                radioButton.layoutParams = layoutParams
                radioButton.id = i
                radioButton.tag = "tag$i"
                radioButton.gravity = Gravity.CENTER
                radioButton.setButtonDrawable(R.drawable.selector_custom_radio_slider_home_fragment)

                binding?.indicatorGroup?.addView(radioButton)
            }

            // With an empty slider list, getChildAt(0) is null and !! throws. The catch leaves no
            // indicator checked.
            binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!)
        }
        catch (e: Exception)
        {

        }
    }


    /**
     * The dialog receives the 0-based index and the "series" or "movie" label, so it can resume
     * the matching watch method.
     */
    private fun showPasswordDialog(index: Int, type: String) {
        CustomDialogAskParentalPin(contextt as DashboardTVActivity, index, type).show()
    }


    private var youtubeTrailer = ""
    private var ukd: String? = null
    private var unad: String? = null
    internal var uk: String? = null
    internal var una: String? = null
    private var df: DateFormat? = null
    private var dt: Date? = null
    private var fr: SimpleDateFormat? = null
    /**
     * This value is 1-based; the watch buttons read position selectedIndex - 1.
     */
    internal var selectedIndex = 0

    private fun watchNowButtonClickedForMovie(indexx: Int) {
        val streamID: Int
        val streamType: String?
        val containerExtension: String?
        val streamNum: String?
        val name: String?
        var gettingPosition = 0
        // With billing on, nothing happens unless contextt is a DashboardTVActivity.
        if (AppConst.billingEnabled) {
            if (contextt is DashboardTVActivity) {
                // A null result throws here. It sits outside the inner try, so it is not caught in
                // this method.
                val isBillingPropertiesValid = Common.getBillingP((contextt as DashboardTVActivity).getBillingSharedPreference())!!
                if (isBillingPropertiesValid)
                {
                    try {
                        streamID = Common.parseIntZero(setSliderImages[indexx].streamID!!)
                        streamType = setSliderImages[indexx].type
                        containerExtension = setSliderImages[indexx].containerExtension
                        streamNum = setSliderImages[indexx].num.toString()
                        name = setSliderImages[indexx].name

                        val favGetModel = LiveStreamsDBModel()
                        favGetModel.name = setSliderImages[indexx].name
                        favGetModel.streamIcon = setSliderImages[indexx].cover
                        favGetModel.streamId = setSliderImages[indexx].streamID
                        favGetModel.streamType = setSliderImages[indexx].type
                        favGetModel.contaiinerExtension = setSliderImages[indexx].containerExtension
                        favGetModel.categoryId = setSliderImages[indexx].categoryID
                        favGetModel.num = setSliderImages[indexx].num.toString()
                        favGetModel.url = setSliderImages[indexx].url
                        favGetModel.ratingFromTen = setSliderImages[indexx].rating
                        try {
                            // This branch reads lastModified as the start position, while the
                            // branch without billing reads duration.
                            val movieDuration = setSliderImages[indexx].lastModified
                            if (movieDuration != null && movieDuration.isNotEmpty()){
                                // toLong runs before toInt. A value that fits a Long but not an
                                // Int keeps movieDuraton set, yet the position falls back to 0.
                                favGetModel.movieDuraton = movieDuration.toLong()
                                gettingPosition = movieDuration.toInt()
                            }
                            else {
                                gettingPosition = 0
                            }
                        }
                        catch (e: Exception){
                            gettingPosition = 0
                        }

                        val vodList = ArrayList<LiveStreamsDBModel>()
                        vodList.add(favGetModel)
                        // This replaces the shared Common.vodList with a single-item list, so
                        // earlier entries are dropped.
                        Common.vodList = vodList

                        // If fr is still null, this throws, the outer catch swallows it, and
                        // playback does not start.
                        val faFirstDate = fr!!
                        val stSecondDaate = fr?.format(Date(cit(requireContext())))
                        val stThirdDaate = df?.format(dt!!)
                        // totalDays comes from the three values above; its result is compared with
                        // ux().
                        val totalDays = df(faFirstDate, stSecondDaate, stThirdDaate)
                        // After the allowed number of days, block playback when both stored values differ from the expected ones
                        if (totalDays >= ux()) {
                            // Every one of the four conditions must hold. A null stored value, or
                            // a match on either pair, leaves rq unchanged.
                            if (ukd != null && unad != null && uk != ukd && una != unad) {
                                // Nothing in this class sets rq back to true, so once false,
                                // playback stays blocked for this fragment's lifetime.
                                rq = false
                            }
                        }


                        if (rq)
                        {
                            Common.playWithPlayerVOD(contextt, "", streamID, streamType, containerExtension, streamNum, name,"", gettingPosition)
                        }
                    } catch (e: Exception) {
                    }

                } else {
                    // An invalid billing state opens the purchase screen instead of playing.
                    contextt?.startActivity(
                        Intent(
                            contextt,
                            APPInPurchaseActivity::class.java
                        )
                    )
                }
            }
        }
        else
        {
            try {

                streamID = Common.parseIntZero(setSliderImages[indexx].streamID!!)
                streamType = setSliderImages[indexx].type
                containerExtension = setSliderImages[indexx].containerExtension
                streamNum = setSliderImages[indexx].num.toString()
                name = setSliderImages[indexx].name

                val favGetModel = LiveStreamsDBModel()
                favGetModel.name = setSliderImages[indexx].name
                favGetModel.streamIcon = setSliderImages[indexx].cover
                favGetModel.streamId = setSliderImages[indexx].streamID
                favGetModel.streamType = setSliderImages[indexx].type
                favGetModel.contaiinerExtension = setSliderImages[indexx].containerExtension
                favGetModel.categoryId = setSliderImages[indexx].categoryID
                favGetModel.num = setSliderImages[indexx].num.toString()
                favGetModel.url = setSliderImages[indexx].url
                favGetModel.ratingFromTen = setSliderImages[indexx].rating


                try {
                    // In this branch the start position comes from duration. A value that is not a
                    // number falls back to 0.
                    val movieDuration = setSliderImages[indexx].duration
                    if (movieDuration != null && movieDuration.isNotEmpty()){
                        favGetModel.movieDuraton = movieDuration.toLong()
                        gettingPosition = movieDuration.toInt()
                    }
                    else {
                        gettingPosition = 0
                    }
                }
                catch (e: Exception){
                    gettingPosition = 0
                }

                val vodList = ArrayList<LiveStreamsDBModel>()
                vodList.add(favGetModel)
                // As in the billing branch, the shared list is replaced with just this item.
                Common.vodList = vodList

                // If fr is still null, this throws, the catch swallows it, and playback does not
                // start.
                val faFirstDate = fr!!
                val stSecondDaate = fr?.format(Date(cit(requireContext())))
                val stThirdDaate = df?.format(dt!!)
                val totalDays = df(faFirstDate, stSecondDaate, stThirdDaate)
                // After the allowed number of days, block playback when both stored values differ from the expected ones
                if (totalDays >= ux()) {
                    // All four conditions are needed. Any null or matching pair leaves rq
                    // unchanged.
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }


                if (rq)
                {
                    // The empty strings are passed in the same positions as in the billing branch,
                    // so both paths start the player identically.
                    Common.playWithPlayerVOD(contextt, "", streamID, streamType, containerExtension, streamNum, name,"", gettingPosition)
                }
            } catch (e: Exception) {
            }

        }
    }
}
