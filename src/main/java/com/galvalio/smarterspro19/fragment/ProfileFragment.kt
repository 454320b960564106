/*
 * Shows a TV dashboard side panel with the playlist name, the app version, shortcut tiles to other
 * screens and a list of announcements loaded from a remote panel. When the view is created it
 * shows a shimmer placeholder, stores a new random number in Common.RandomNumber and asks AppSync
 * for the panel's base URL; whether that lookup succeeds, fails or throws, control reaches
 * fetchAnnouncementsFromSBPPanel, which signs and posts a Retrofit request. A successful body is
 * handed through the SBPPanelInterfaceAnnouncements callback, which is this fragment, to
 * setupRecyclerView, while failure branches call hideShimmer(false) and onFinish to show an
 * empty-state message. The host activity passes back and D-pad left/right keys to onKeyDown, which
 * moves focus between paired tiles, mirrored for right-to-left locales, or closes the panel. A
 * shared focus-listener class recolours each tile's icon and label as focus moves.
 */
package com.galvalio.smarterspro19.fragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.Response

import com.apollographql.apollo.GraphQLCall


import com.apollographql.apollo.exception.ApolloException

import com.google.gson.Gson
import com.google.gson.JsonObject

import com.google.gson.reflect.TypeToken

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

import androidx.core.content.res.ResourcesCompat


import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetSmartersProQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.CatchUpActivity
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.MultiScreenIJKActivity
import com.galvalio.smarterspro19.activity.MultiUserActivity
import com.galvalio.smarterspro19.activity.MyAccountActivity
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.activity.TVGuideCategoriesActivity
import com.galvalio.smarterspro19.adapter.AnnouncementsAdapter
import com.galvalio.smarterspro19.callback.GetAnnouncementsSBPPanelCallback
import com.galvalio.smarterspro19.databinding.ActivityDashboardTvBinding
import com.galvalio.smarterspro19.databinding.FragmentProfileBinding
import com.galvalio.smarterspro19.interfaces.MainAsynListener
import com.galvalio.smarterspro19.interfaces.SBPPanelInterfaceAnnouncements
import com.galvalio.smarterspro19.pojo.AnnouncementsResponsePojo
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor receives the host dashboard's binding, which is used only to move focus to its
 * series tab after this panel closes. MainAsynListener<String> gives a JSON-string result path
 * through onPostSuccess and onPostError, and SBPPanelInterfaceAnnouncements receives the typed
 * Retrofit result in getAnnouncementsFirebase.
 */
class ProfileFragment(
        private val mainBinding: ActivityDashboardTvBinding,
) : Fragment(), MainAsynListener<String>,
        SBPPanelInterfaceAnnouncements {
    /**
     * Inflated in onCreateView and read through safe calls everywhere, so a callback that runs
     * while it is null changes nothing instead of throwing at that access.
     */
    var binding: FragmentProfileBinding? = null
    /**
     * Opened in onCreateView and read there once to fill the profile name label.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Replaced as a whole each time onPostSuccess parses a "response" array with Gson.
     */
    private var myModelList: ArrayList<AnnouncementsResponsePojo> = ArrayList()
    private var FirstMdkey: String? = null
    /**
     * Set to this fragment in onCreateView before initialize() starts the network chain, so the
     * Retrofit callback finds a receiver when the body arrives.
     */
    private var sbpPanelInterfaceAnnouncements: SBPPanelInterfaceAnnouncements? = null

    /**
     * Builds the month string and signature for the current random number and hands them to the
     * overload below. If anything here throws, for example context!! when the fragment has no
     * context, no request is sent and the placeholder stays as showShimmer left it.
     */
    private fun fetchAnnouncementsFromSBPPanel() {
        try {
            // Locale.US keeps ASCII digits whatever the device language, so the four-digit year,
            // dash and two-digit month text is the same on client and server.
            val sdf = SimpleDateFormat("yyyy-MM", Locale.US)
            val currentDate = sdf.format(Date())

            // The signature hashes the API username, the panel salt, the per-screen random number
            // and the year-month, joined by "*". The same random number and month go into the
            // request body, so this hash and its inputs must be built from one value of
            // Common.RandomNumber and one formatted date.
            val s = Common.md5(AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + Common.RandomNumber + "*" + currentDate)
            // The device id comes from Common.getSBPPanelAnnouncementsToken, and the password is
            // sent as given, outside the hash.
            fetchAnnouncementsFromSBPPanel(
                AppConst.SBP_PANEL_API_USERNAME,
                AppConst.SBP_PANEL_API_PASSWORD,
                currentDate,
                s,
                Common.getSBPPanelAnnouncementsToken(context!!)
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Posts a JSON body to the announcements endpoint on a Retrofit instance from Common and
     * returns at once, because the result arrives asynchronously in the callback. The failure
     * branches (no Retrofit instance, a thrown exception, a network failure, a non-2xx or empty
     * response) all end in hideShimmer(false) followed by onFinish, so the placeholder is replaced
     * by the empty-state view.
     */
    fun fetchAnnouncementsFromSBPPanel(username: String?, password: String?, currentDate: String?, verificationToken: String?, deviceId: String?) {
        try {
            val retrofit: Retrofit? = Common.retrofitObjectSBPPanelAnnouncements(requireContext())
            if (retrofit != null) {
                val mainAPI: RetrofitPost = retrofit.create(RetrofitPost::class.java)

                // Keys "r" and "d" carry the same random number and month that were hashed into
                // "sc", so the server can rebuild the hash from the body; changing either value
                // without rebuilding the hash breaks that check.
                val params: JsonObject? = JsonObject()
                params?.addProperty("a", username)
                params?.addProperty("s", password)
                params?.addProperty("r", Common.RandomNumber)
                params?.addProperty("d", currentDate)
                params?.addProperty("sc", verificationToken)
                params?.addProperty("action", AppConst.FIREBASE_ACTION_GET_ANNOUNCEMENTS)
                params?.addProperty("deviceid", deviceId)

                val callbackCall: Call<GetAnnouncementsSBPPanelCallback?>? = mainAPI.getAnnouncementsSBPPanel(params)
                callbackCall?.enqueue(object : Callback<GetAnnouncementsSBPPanelCallback?> {
                    // On Android, Retrofit delivers enqueue callbacks on the main thread, so the
                    // view updates below can run directly.
                    override fun onResponse(call: Call<GetAnnouncementsSBPPanelCallback?>, response: Response<GetAnnouncementsSBPPanelCallback?>) {
                        try {
                            // Success needs both a 2xx status and a parsed body; either alone
                            // falls to the error handling.
                            if (response.body() != null && response.isSuccessful()) {
                                sbpPanelInterfaceAnnouncements?.getAnnouncementsFirebase(response.body())
                            } else {
                                // Chooses the message by whether the error body has any text; the
                                // elvis turns a null length into 0, so a missing body fails the
                                // length test.
                                if (response.errorBody() != null && response.errorBody()?.string()?.length ?: 0 > 0) {
                                    hideShimmer(false)
                                    onFinish(response.errorBody()?.string())
                                } else {
                                    hideShimmer(false)
                                    onFinish(resources.getString(R.string.no_announcement_found))
                                }
                            }
                        } catch (e: Exception) {
                            // Also catches exceptions thrown by getAnnouncementsFirebase while it
                            // builds the list.
                            hideShimmer(false)
                            onFinish(resources.getString(R.string.no_announcement_found))
                        }
                    }

                    override fun onFailure(call: Call<GetAnnouncementsSBPPanelCallback?>, t: Throwable) {
                        // Reading resources on a detached fragment throws IllegalStateException,
                        // so a late network failure returns here without touching the views.
                        if (!isAdded) return
                        hideShimmer(false)
                        onFinish(resources.getString(R.string.no_announcement_found))
                    }
                })
            } else {
                // No Retrofit instance means no request can be made, so the empty state is shown
                // at once.
                hideShimmer(false)
                onFinish(resources.getString(R.string.no_announcement_found))
            }
        } catch (ex: Exception) {
            hideShimmer(false)
            onFinish(resources.getString(R.string.no_announcement_found))
        }
    }

    /**
     * Handles only whichApi 1: a JSON object whose boolean "status" is true and whose "response"
     * array is parsed into myModelList. A false "status" or a non-empty parsed list makes no view
     * change here; only the empty, unparsable and failed cases switch the panel to its empty
     * state.
     */
    override fun onPostSuccess(result: String, whichApi: Int, status: Boolean) {
        if (status) {
            when (whichApi) {
                1 -> {
                    try {
                        // True for any non-empty string, so an empty result takes the else branch.
                        if (result.length > 0 || result != "") {
                            // Stored in the shared Common.jsonObj, so the parsed object stays
                            // readable by other code after this call.
                            Common.jsonObj = JSONObject(result)
                            val gson = Gson()
                            // getBoolean throws JSONException when "status" is missing or is not a
                            // boolean, which the outer catch turns into the default message.
                            if (Common.jsonObj!!.getBoolean("status")) {
                                val jsonArray: JSONArray = Common.jsonObj!!.getJSONArray("response")
                                if (jsonArray.equals("[]")) {
                                    hideShimmer(false)
                                    onFinish(resources.getString(R.string.no_announcement_found))
                                } else {
                                    try {
                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type, so Gson builds AnnouncementsResponsePojo
                                        // objects instead of generic maps.
                                        val listType = object : TypeToken<List<AnnouncementsResponsePojo>?>() {}.type
                                        myModelList = gson.fromJson(jsonArray.toString(), listType)
                                        // A "response" value of [] parses to an empty list and is
                                        // reported here as no announcements.
                                        if (myModelList.isEmpty()) {
                                            hideShimmer(false)
                                            onFinish(resources.getString(R.string.no_announcement_found))
                                        }
                                    } catch (e: Exception) {
                                        hideShimmer(false)
                                        onFinish(resources.getString(R.string.no_announcement_found))
                                    }
                                }
                            }
                        } else {
                            hideShimmer(false)
                            onFinish(resources.getString(R.string.no_announcement_found))
                        }
                    } catch (e: Exception) {
                        hideShimmer(false)
                        onFinish(resources.getString(R.string.no_announcement_found))
                    }
                }
            }
        } else {
            // A call reported as not successful shows the default message regardless of whichApi.
            hideShimmer(false)
            onFinish(resources.getString(R.string.no_announcement_found))
        }
    }

    /**
     * Hides the list and replaces the empty-state text only for a non-null, non-empty message, so
     * onFinish("") keeps whatever text the label already has. It does not make the empty-state
     * label visible; callers run hideShimmer(false) first for that.
     */
    fun onFinish(errorMessage: String?) {
        binding?.rvAnnouncements?.visibility = View.GONE
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            binding?.emptyAnnouncements?.text = errorMessage
        }
    }

    /**
     * Posted to the main looper so the view change runs on the UI thread whichever thread reports
     * the error.
     */
    override fun onPostError(whichApi: Int) {
        Handler(Looper.getMainLooper()).post { hideShimmer(false) }
    }

    /**
     * Order matters here: the callback field is set before initialize() starts the AppSync and
     * panel requests, and focus listeners are attached before the first requestFocus so the
     * profile tile gets its focused colour at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)

        sbpPanelInterfaceAnnouncements = this
        loginPreferencesSharedPref = activity?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // Also shows the shimmer and starts the URL lookup, so the network chain starts while the
        // view is still being created.
        initialize()

        //Change focus on each account item according to theme
        binding?.clProfileName?.onFocusChangeListener = OnFocusChangeAccountListener()
        // Each tile gets its own listener instance; the instance chooses its colours by the
        // focused view's tag, not by which field it was stored in.
        binding?.clSettings?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clRefreshContent?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clSwitchPlaylist?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clMultiscreen?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clCatchup?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.clTvGuide?.onFocusChangeListener = OnFocusChangeAccountListener()

        //Request focus on profile name
        binding?.clProfileName?.requestFocus()

        //Set profile name
        binding?.tvProfileName?.text = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "")

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are attached only after onCreateView returns the inflated root.
        setOnClickListener()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this panel counts as a new screen view.
        Common.logFirebaseAnalytics("Profile Sidebar Screen", "ProfileFragment")
    }

    /**
     * Fills the version label, shows the placeholder, draws the random number and starts the
     * AppSync query. getRandomNumber must run before query() because the request signature and the
     * body both read Common.RandomNumber.
     */
    private fun initialize() {
        // Any failure, including a null versionName hitting !!, falls back to the text "1.0".
        val versionName = try {
            val packageManager = context?.packageManager
            val packageInfo = if (context != null && packageManager != null) {
                packageManager.getPackageInfoCompat(context!!.packageName, 0)
            } else {
                null
            }
            packageInfo?.versionName!!
        } catch (e: Exception) {
            "1.0"
        }
        binding?.tvVersion?.text = "Version: " + versionName
        showShimmer()

        //Get random number to be used for API call
        getRandomNumber()

        query()
    }

    /**
     * Declared as a member extension, so it can only be called inside this fragment. API 33 added
     * the PackageInfoFlags overload; older devices use the int overload, e.g. flags 0 becomes
     * PackageInfoFlags.of(0L) on 33 and above and stays 0 below.
     */
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * nextInt(8378600) returns 0 to 8378599, so n ranges from 10000 to 8388599; a draw of 5 stores
     * "10005". The value is written to the shared Common.RandomNumber, so each call replaces the
     * number the next signed request will use.
     */
    fun getRandomNumber() {
        val rnd = Random()
        val n = 10000 + rnd.nextInt(8378600)
        Common.RandomNumber = n.toString()
    }

    /**
     * Fetch the SBP Panel URL from AppSync, then load the announcements
     */
    private fun query() {
        try {
            val awsAppSyncClient: AWSAppSyncClient? = Common.getAWSAppSyncClient(requireContext())
            val mAWSAppSyncClient = awsAppSyncClient?.query(
                    GetSmartersProQuery.builder()
                            .id(AWS_APPSYNC_ID)
                            .build()
            )
            // NETWORK_ONLY skips the AppSync cache, so the base URL is read from the server on
            // every query.
            mAWSAppSyncClient?.responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)?.enqueue(todosCallback)
        } catch (e: Exception) {
            // A failure while building or enqueueing the query still loads announcements, using
            // whatever SBP_PANEL_BASE_URL already holds.
            fetchAnnouncementsFromSBPPanel()
        }
    }

    /**
     * Id of the record requested through GetSmartersProQuery in query().
     */
    private val AWS_APPSYNC_ID = "YOUR_AWS_APPSYNC_ID"

    /**
     * Every outcome of the AppSync query ends in fetchAnnouncementsFromSBPPanel, so the panel
     * request goes out even when the URL lookup fails. Only a successful response with a non-null
     * sbpurl changes the base URL first.
     */
    private val todosCallback: GraphQLCall.Callback<GetSmartersProQuery.Data> =
        object : GraphQLCall.Callback<GetSmartersProQuery.Data> {
            override fun onFailure(e: ApolloException) {
                /**
                 * Retrieve announcements from SBP Panel
                 */
                fetchAnnouncementsFromSBPPanel()
            }

            // If getSmartersPro2() or getSbpurl() yields null, the !! throws and the catch below
            // fetches with the unchanged base URL.
            override fun onResponse(response: com.apollographql.apollo.api.Response<GetSmartersProQuery.Data>) {
                try {
                    // A null data object leaves the base URL as it is and still loads the
                    // announcements.
                    if (response.data() != null && !response.data()!!.equals("")) {
                        /**
                         * Set SBP Panel URL in AppConst
                         */
                        AppConst.SBP_PANEL_BASE_URL = response.data()?.getSmartersPro2()?.getSbpurl()!!

                        /**
                         * Retrieve announcements from SBP Panel
                         */
                        fetchAnnouncementsFromSBPPanel()
                    } else {
                        fetchAnnouncementsFromSBPPanel()
                    }
                } catch (e: java.lang.Exception) {
                    /**
                     * Retrieve announcements from SBP Panel
                     */
                    fetchAnnouncementsFromSBPPanel()
                }
            }
        }

    /**
     * Set click listeners to views.
     */
    private fun setOnClickListener() {
        // The dashboard activity is finished after MultiUserActivity starts, so Back from the
        // playlist screen does not return to it.
        binding?.clSwitchPlaylist?.setOnClickListener {
            try {
                startActivity(Intent(activity, MultiUserActivity::class.java))
                activity?.finish()
            } catch (e: Exception) {
                println(e.message)
            }
        }

        // Settings opens on top of the dashboard, so Back returns here.
        binding?.clSettings?.setOnClickListener { startActivity(Intent(activity, SettingsActivity::class.java)) }

        // The safe cast makes the tile do nothing when the host is not a DashboardTVActivity.
        binding?.clRefreshContent?.setOnClickListener { (context as? DashboardTVActivity)?.showRefreshAllContentDialog() }

        binding?.clProfileName?.setOnClickListener { startActivity(Intent(activity, MyAccountActivity::class.java)) }

        // Multiscreen, catch-up and TV guide ignore clicks when the app type is M3U; multiscreen
        // opens with CHANNEL_NUM 0.
        binding?.clMultiscreen?.setOnClickListener {
            if (Common.getCurrentAPPType(requireContext()) != AppConst.TYPE_M3U)
                startActivity(
                    Intent(
                            activity,
                            MultiScreenIJKActivity::class.java
                    ).putExtra("CHANNEL_NUM", 0)
                )
        }

        binding?.clCatchup?.setOnClickListener {
            if (Common.getCurrentAPPType(requireContext()) != AppConst.TYPE_M3U)
                startActivity(Intent(activity, CatchUpActivity::class.java))
        }

        binding?.clTvGuide?.setOnClickListener {
            if (Common.getCurrentAPPType(requireContext()) != AppConst.TYPE_M3U)
                startActivity(Intent(activity, TVGuideCategoriesActivity::class.java))
        }
    }

    /**
     * Called by the host activity with the currently focused view and returns true when the key is
     * consumed. Tiles are matched by their tag strings and paired as settings/refresh,
     * switch-playlist/multiscreen and catch-up/TV guide, with the profile name and announcement
     * container standing alone. In left-to-right layouts Left from a left-hand or single item
     * closes the panel and Right moves to the partner tile; right-to-left locales mirror this.
     * Example: focus on cl_catchup and DPAD_RIGHT moves focus to clTvGuide in LTR, while under RTL
     * the same key closes the panel; both return true.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?, focusView: View?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                (context as? DashboardTVActivity)?.backPressed()
                // Back is consumed here and handed to the dashboard's backPressed.
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return when {
                    // A view without a tag returns false, leaving the key to default handling.
                    focusView != null && focusView.tag != null -> {
                        if (focusView.tag == "cl_profile_name") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                closeProfileFragment()
                            } else {
                                // Right on the profile name in LTR is consumed without moving, so
                                // focus stays inside the panel.
                                true
                            }
                        } else if (focusView.tag == "cl_settings") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                closeProfileFragment()
                            } else {
                                binding?.clRefreshContent?.requestFocus()
                                true
                            }
                        } else if (focusView.tag == "cl_refresh_content") {
                            // Refresh is the right-hand tile: under RTL Right moves to Settings,
                            // and in LTR the key is only consumed.
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                binding?.clSettings?.requestFocus()
                            }
                            true
                        } else if (focusView.tag == "cl_switch_playlist") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                closeProfileFragment()
                            } else {
                                binding?.clMultiscreen?.requestFocus()
                                true
                            }
                        } else if (focusView.tag == "cl_multiscreen") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                binding?.clSwitchPlaylist?.requestFocus()
                            }
                            true
                        } else if (focusView.tag == "cl_catchup") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                closeProfileFragment()
                            } else {
                                binding?.clTvGuide?.requestFocus()
                                true
                            }
                        } else if (focusView.tag == "cl_tv_guide") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                binding?.clCatchup?.requestFocus()
                            }
                            true
                        } else if (focusView.tag == "container_announcement") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                closeProfileFragment()
                            } else {
                                true
                            }
                        } else {
                            // A tagged view outside this panel returns false so the caller can
                            // handle the key.
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
            // Mirror of the Right branch: in LTR, Left closes the panel from a left-hand or single
            // item and moves from a right-hand tile to its partner.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                return when {
                    focusView != null && focusView.tag != null -> {
                        if (focusView.tag == "cl_profile_name") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                true
                            } else {
                                closeProfileFragment()
                            }
                        } else if (focusView.tag == "cl_settings") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                binding?.clRefreshContent?.requestFocus()
                                true
                            } else {
                                closeProfileFragment()
                            }
                        } else if (focusView.tag == "cl_refresh_content") {
                            // Under RTL the right-hand tile of a pair sits on the left edge of its
                            // row, so Left is consumed without moving.
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                true
                            } else {
                                binding?.clSettings?.requestFocus()
                                true
                            }
                        } else if (focusView.tag == "cl_switch_playlist") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                binding?.clMultiscreen?.requestFocus()
                                true
                            } else {
                                closeProfileFragment()
                            }
                        } else if (focusView.tag == "cl_multiscreen") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                true
                            } else {
                                binding?.clSwitchPlaylist?.requestFocus()
                                true
                            }
                        } else if (focusView.tag == "cl_catchup") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                binding?.clTvGuide?.requestFocus()
                                true
                            } else {
                                closeProfileFragment()
                            }
                        } else if (focusView.tag == "cl_tv_guide") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                true
                            } else {
                                binding?.clCatchup?.requestFocus()
                                true
                            }
                        } else if (focusView.tag == "container_announcement") {
                            if (Common.isSelectedLocaleRTL(context!!)) {
                                true
                            } else {
                                closeProfileFragment()
                            }
                        } else {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
            }
        }
        // Keys other than Back, Left and Right are reported as not handled.
        return false
    }

    //Change focus on each account item according to theme
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * On focus the tile's icon is tinted white with SRC_IN and its label turns white; on focus
         * loss both take the theme colour resolved from R.attr.blackAndWhiteText. Each when branch
         * ends with the label view, and the trailing .isSelected = hasFocus is set on that view;
         * the `?: return` leaves the method when binding is null so the assignment has a target.
         * The profile-name and unknown-tag branches return early, so they change colour only, with
         * no selected state.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                when {
                    v.tag == "cl_profile_name" -> {
                        binding?.tvProfileName?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        return
                    }
                    v.tag == "cl_settings" -> {
                        binding?.ivSettings?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        binding?.tvSettings?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvSettings ?: return
                    }
                    v.tag == "cl_my_account" -> {
                        binding?.ivMyAccount?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        binding?.tvMyAccount?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvMyAccount ?: return
                    }
                    v.tag == "cl_switch_playlist" -> {
                        binding?.ivSwitchPlaylist?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        binding?.tvSwitchPlaylist?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvSwitchPlaylist ?: return
                    }
                    v.tag == "cl_multiscreen" -> {
                        binding?.ivMultiscreen?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        binding?.tvMultiscreen?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvMultiscreen ?: return
                    }
                    v.tag == "cl_catchup" -> {
                        binding?.ivCatchup?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        binding?.tvCatchup?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvCatchup ?: return
                    }
                    v.tag == "cl_tv_guide" -> {
                        binding?.ivGuide?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        binding?.tvGuide?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        binding?.tvGuide ?: return
                    }
                    else -> {
                        return
                    }
                }.isSelected = hasFocus
            } else {
                when {
                    v.tag == "cl_profile_name" -> {
                        // Without a context no theme colour can be resolved, so the method returns
                        // and the label keeps its current colour.
                        binding?.tvProfileName?.setTextColor(context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return)
                        return
                    }
                    v.tag == "cl_settings" -> {
                        // The colour is resolved once and used for both label and icon; the int
                        // overload of ImageView.setColorFilter uses SRC_ATOP mode, not the SRC_IN
                        // used on focus.
                        val color = context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return
                        binding?.tvSettings?.setTextColor(color)
                        binding?.ivSettings?.setColorFilter(color)
                        binding?.tvSettings ?: return
                    }
                    v.tag == "cl_my_account" -> {
                        val color = context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return
                        binding?.tvMyAccount?.setTextColor(color)
                        binding?.ivMyAccount?.setColorFilter(color)
                        binding?.tvMyAccount ?: return
                    }
                    v.tag == "cl_switch_playlist" -> {
                        val color = context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return
                        binding?.tvSwitchPlaylist?.setTextColor(color)
                        binding?.ivSwitchPlaylist?.setColorFilter(color)
                        binding?.tvSwitchPlaylist ?: return
                    }
                    v.tag == "cl_multiscreen" -> {
                        val color = context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return
                        binding?.tvMultiscreen?.setTextColor(color)
                        binding?.ivMultiscreen?.setColorFilter(color)
                        binding?.tvMultiscreen ?: return
                    }
                    v.tag == "cl_catchup" -> {
                        val color = context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return
                        binding?.tvCatchup?.setTextColor(color)
                        binding?.ivCatchup?.setColorFilter(color)
                        binding?.tvCatchup ?: return
                    }
                    v.tag == "cl_tv_guide" -> {
                        val color = context?.let { Common.getColorAccordingToTheme(it, R.attr.blackAndWhiteText) } ?: return
                        binding?.tvGuide?.setTextColor(color)
                        binding?.ivGuide?.setColorFilter(color)
                        binding?.tvGuide ?: return
                    }
                    else -> {
                        return
                    }
                }.isSelected = hasFocus
            }
        }

        /**
         * A single target value makes ObjectAnimator start from the view's current scale and reach
         * f over 400 ms; performScaleYAnimation does the same for the vertical axis.
         */
        private fun performScaleXAnimation(f: Float, view: View) {
            ObjectAnimator.ofFloat(view, "scaleX", f).apply {
                duration = 400
                start()
            }
        }

        private fun performScaleYAnimation(f: Float, view: View) {
            ObjectAnimator.ofFloat(view, "scaleY", f).apply {
                duration = 400
                start()
            }
        }

    }

    /**
     * Hides the panel through the dashboard and moves focus to its series tab so focus does not
     * stay on a hidden view. It returns true even when the host is not a DashboardTVActivity, so
     * key branches that call it always report the key as consumed.
     */
    private fun closeProfileFragment(): Boolean {
        if (context != null && context is DashboardTVActivity) {
            (context as DashboardTVActivity?)!!.hideProfileFragment()
            mainBinding.tabSeries.requestFocus()
        }
        return true
    }

    /**
     * Configures the DpadRecyclerView and attaches the adapter when the list is non-empty; a null
     * or empty list, or any exception while configuring, shows the empty state instead. The
     * shimmer is hidden with dataFound true before configuring, so the list becomes visible while
     * its settings are applied.
     */
    private fun setupRecyclerView(announcementsList: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?) {
        try {
            if (announcementsList != null && announcementsList.isNotEmpty()) {
                hideShimmer(true)
                val adapter = AnnouncementsAdapter(requireContext(), announcementsList)

                /**
                 * Extra layout space at the start of the list: half of its width, none at the end
                 */
                binding?.rvAnnouncements?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }

                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        // Lays out extra content before the start edge equal to half the current
                        // width, e.g. 500 px for a 1000 px wide list, and none past the end.
                        return binding?.rvAnnouncements?.width!! / 2
                    }

                })

                /**
                 * Spacing between items and at the edges
                 */
                binding?.rvAnnouncements?.let { targetView ->
                    DpadLinearSpacingDecoration.create(
                        targetView.resources.getDimensionPixelOffset(R.dimen.vertical_item_spacing_announcements),
                        targetView.resources.getDimensionPixelOffset(R.dimen.edge_spacing_announcements)
                    ).apply {
                        targetView.addItemDecoration(this)
                    }
                }
                // This is the usual dp-to-px rounding with 0 dp: 0 times any density plus 0.5
                // truncates to 0, so the alignment offset is 0 px on every screen.
                val paddingPx = (0 * binding?.rvAnnouncements?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
                /**
                 * Align the focused item to the start edge
                 */
                ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    paddingPx,
                    0.5f,
                    true,
                    false
                ).apply {
                    binding?.rvAnnouncements?.setParentAlignment(this, true)
                }

                val interpolator: Interpolator = LinearInterpolator()
                binding?.rvAnnouncements?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(
                        dx: Int,
                        dy: Int
                    ): Int {
                        // Every smooth scroll takes 200 ms whatever its distance, and the one
                        // linear interpolator instance is reused for each scroll.
                        return 200
                    }

                    override fun configSmoothScrollByInterpolator(
                        dx: Int,
                        dy: Int
                    ): Interpolator {
                        return interpolator
                    }
                })

                // Fixed size lets RecyclerView skip re-measuring the list itself when adapter
                // contents change.
                binding?.rvAnnouncements?.setHasFixedSize(true)
                binding?.rvAnnouncements?.setFocusOutAllowed(true, false)
                binding?.rvAnnouncements?.adapter = adapter
                binding?.rvAnnouncements?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                    }
                })
            } else {
                // A null or empty list reaching here shows the empty view without changing its
                // text.
                hideShimmer(false)
            }
        } catch (ignored: Exception) {
            hideShimmer(false)
        }
    }

    /**
     * INVISIBLE keeps the list's layout space while the shimmer runs, unlike the GONE used when
     * data fails.
     */
    private fun showShimmer() {
        binding?.rvAnnouncements?.visibility = View.INVISIBLE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    /**
     * Stops and removes the shimmer, then shows either the list or the empty-state label, never
     * both; dataFound true picks the list.
     */
    private fun hideShimmer(dataFound: Boolean) {
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
        if (dataFound) {
            binding?.emptyAnnouncements?.visibility = View.GONE
            binding?.rvAnnouncements?.visibility = View.VISIBLE
        } else {
            binding?.emptyAnnouncements?.visibility = View.VISIBLE
            binding?.rvAnnouncements?.visibility = View.GONE
        }
    }

    /**
     * Receives the Retrofit body through the interface field set in onCreateView. Non-empty data
     * goes to setupRecyclerView; a null response or null or empty data shows the empty view, and
     * onFinish("") keeps the label's existing text.
     */
    override fun getAnnouncementsFirebase(response: GetAnnouncementsSBPPanelCallback?) {
        try {
            if (response?.data != null && response.data?.isNotEmpty() == true) {
                if (response.data != null && (response.data)!!.isNotEmpty()) {
                    setupRecyclerView(response.data)
                } else {
                    hideShimmer(false)
                    onFinish(resources.getString(R.string.no_announcement_found))
                }
            } else {
                hideShimmer(false)
                onFinish("")
            }
        } catch (ignored: Exception) {
            hideShimmer(false)
            onFinish("")
        }
    }
}
