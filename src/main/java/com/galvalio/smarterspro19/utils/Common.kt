/*
 * Holds app-wide state and helpers in one shared object. It keeps lists and handles that screens
 * read and write directly, SharedPreferences getters and setters for theme, language, player, EPG,
 * billing and sort options, builders for panel URLs and Retrofit clients, and launchers for the
 * built-in player. Most preference helpers open a named preferences file through the given Context
 * and read with a fixed default, so a missing key yields that default rather than null. The EPG
 * import runs on a lazily started GlobalScope coroutine whose Job is kept in globalScopeJob, and
 * the exit dialog reads that field and sourceRefEPG to cancel the import and mark it failed.
 * liveStreamDBHandler and progressDialog are each created once and reused until they are replaced
 * or cleared, so the order of init, show and dismiss calls matters.
 */
package com.galvalio.smarterspro19.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Base64
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.sigv4.BasicAPIKeyAuthProvider
import com.amazonaws.regions.Regions
import com.google.firebase.analytics.FirebaseAnalytics
import com.galvalio.smarterspro19.BuildConfig
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.callback.OnBackClickListenerFromDialog
import com.galvalio.smarterspro19.callback.SeasonsDetailCallback
import com.galvalio.smarterspro19.database.ExternalPlayerDataBase
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.ParamsGetter
import com.galvalio.smarterspro19.player.SmartersPlayerIJK
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Common {


    /**
     * Job of the most recent EPG import, set by installEPGProcess and cancelled by the exit
     * dialog's Exit button. It is null until the first import and keeps the finished job
     * afterwards, so readers test isActive rather than relying on null alone.
     */
    var globalScopeJob : Job? = null
    /**
     * Plain mutable values shared by every screen. Because the object is a single instance, a
     * write from one screen is seen by every later reader.
     */
    var moviesLimit = 10000
    var relatedMoviesLimit = 100
    var relatedSeriesLimit = 100
    var moviesPoster = ""
    /**
     * Filled by GetRandomNumber with a decimal string from 1000000 to 10000000. It stays empty
     * until that method runs.
     */
    var RandomNumber = ""

    /**
     * Player type codes. getPlayer returns one of them from the PLAYER_SELECTED preference and
     * falls back to PV_PLAYER__IjkExoMediaPlayer (3) when nothing is stored.
     */
    val PV_PLAYER__Auto = 0
    val PV_PLAYER__AndroidMediaPlayer = 1
    val PV_PLAYER__IjkMediaPlayer = 2
    val PV_PLAYER__IjkExoMediaPlayer = 3

    /**
     * Cached AppSync client. getAWSAppSyncClient builds it on first use and returns the same
     * instance afterwards.
     */
    var awsAppSyncClientBuilder : AWSAppSyncClient? = null
    /**
     * Shared lists and flags that screens assign and read directly. Nothing in this object
     * synchronises access to them, so callers on different threads must coordinate their own reads
     * and writes.
     */
    var continueWatchingList: ArrayList<LiveStreamsDBModel>? = null
    /**
     * Must be assigned before logFirebaseAnalytics runs. While it is null, that method's ?. calls
     * skip both enabling collection and logging.
     */
    var firebaseAnalytics : FirebaseAnalytics? = null

    var vodList : ArrayList<LiveStreamsDBModel>? = null
    var liveCategoriesList : ArrayList<LiveStreamCategoryIdDBModel>? = null
    var seasonsList : ArrayList<SeasonsDetailCallback>? = null
    var AsyncTaskSearch : Boolean? = null
    var AsyncTaskSeriesStreams : Boolean? = null
    /**
     * The one database handler shared by the import and status helpers. It is created by
     * initLiveStreamDBHandler, and while it is null every ?. call on it does nothing.
     */
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var jsonObj: JSONObject? = null
    /**
     * Starts as an empty list, unlike the nullable fields around it, so callers can add to it
     * without a null check.
     */
    var getterList: ArrayList<ParamsGetter> = ArrayList()
    var currentSeasonEpisodeList: List<GetEpisdoeDetailsCallback>? = null
    var episodeList: List<GetEpisdoeDetailsCallback>? = null
    /**
     * Source reference of the running import. It is set inside the import coroutine, so the exit
     * dialog sees it only once that coroutine has begun, and it then uses it to write FAILED for
     * the source.
     */
    var sourceRefEPG: String? = null
    var importingProcess = false
    /**
     * The single progress dialog. While this is non-null, showProgressLoader opens nothing new;
     * dismissProgressLoader resets it.
     */
    var progressDialog: CustomDialogProgressLoader? = null
    var chunkSize = 50

    val LastAddedMoviesInfoCountOnImportScreen = 6
    val LastAddedSeriesInfoCountOnImportScreen = 6

    /**
     * Builds a ParamsGetter from one key and one value; getterList holds items of this type.
     */
    fun P(key: String, value: String): ParamsGetter {
        return ParamsGetter(key, value)
    }

    /**
     * Delegates straight to ukde, so it returns the same empty string on failure.
     */
    fun S(input: String): String {
        return ukde(input)
    }

    /**
     * Decodes Base64 with the platform's DEFAULT flags and builds a String with the default
     * charset. Any decoding error returns an empty string, so callers cannot tell malformed input
     * apart from empty input.
     */
    fun ukde(input: String): String {
        return try {
            String(Base64.decode(input, Base64.DEFAULT))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Only makes sure the shared database handler exists. Repeated calls do nothing, because
     * initLiveStreamDBHandler creates the handler once.
     */
    fun appResume(context: Context) {
        initLiveStreamDBHandler(context)
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts an import for source "0" only when checkEPGAutomation reports that the newest EPG
     * package ends within a week. Every exception is swallowed, including the one
     * checkEPGAutomation throws when no package is stored, so in that case the call simply does
     * nothing.
     */
    fun installEPGIfRequired(context: Context) {
        try {
            if (checkEPGAutomation(context)) {
                initLiveStreamDBHandler(context)
                installEPGProcess(liveStreamDBHandler!!, "0", context)
            }
        } catch (e: Exception) {
        }
    }

    // Imports the EPG from XML on a global coroutine and records the import status
    fun installEPGProcess(dbHandler: LiveStreamDBHandler, sourceRef: String, context: Context?) {
        // Locals captured by the coroutine. isCompleted chooses between the insert or
        // existing-data path and the FAILED status written at the very end.
        var helper: XMLHelper? = null
        var postValueArrayList: ArrayList<*>? = null
        var isCompleted = false
        // The job is kept in globalScopeJob so the exit dialog can cancel it, and the coroutine
        // body checks the same field before doing any work (so it starts once the field is set).
        globalScopeJob = GlobalScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            try {
                // Runs on the IO dispatcher. The handler is created from the application context
                // only if it does not exist yet; an existing handler is kept and this context goes
                // unused.
                initLiveStreamDBHandler(context?.applicationContext)
                sourceRefEPG = sourceRef
            } catch (e: Exception) {
            }
            try {
                // Tests the shared field, not this coroutine's own Job. If a later import has
                // already replaced the field, this check reflects that newer job.
                if (globalScopeJob == null || !globalScopeJob?.isActive!!) {
                    return@launch
                }
                // For a specific source, its old EPG rows are cleared before the new parse. The
                // default source "0" keeps its existing rows.
                if (sourceRef != "0") {
                    liveStreamDBHandler?.makeEmptyEPGWithSourceRef(sourceRef)
                }
                // XMLHelper.get runs synchronously on this IO thread, and its parsed programmes
                // are then read from postsList.
                helper = XMLHelper()
                helper?.get(context!!)
                postValueArrayList = helper?.postsList
                // A non-empty parse result is treated as complete and goes on to the insert. An
                // empty result falls back to checking what the database already holds for this
                // source.
                if (!postValueArrayList.isNullOrEmpty() && postValueArrayList?.size!! > 0) {
                    isCompleted = true
                } else {
                    try {
                        // A null count or any non-zero count marks the source DOWNLOADED and
                        // counts as complete; only a count of exactly 0 leaves isCompleted false.
                        // For example, a count of 120 gives DOWNLOADED, while a count of 0 falls
                        // through to FAILED at the end.
                        val epgCount = liveStreamDBHandler?.getEPGCountWithSourceRef(sourceRef)
                        if (epgCount == null || epgCount != 0) {
                            liveStreamDBHandler?.updateImportStatus(
                                "epg", AppConst.DOWNLOADED_STATUS, sourceRef
                            )
                            isCompleted = true
                        } else {
                            isCompleted = false
                        }
                    } catch (e: Exception) {
                        isCompleted = false
                    }
                }
                // AppConst.XML_Process_running is cleared on both completed paths: after a fresh
                // parse, and when the source already had stored rows.
                if (isCompleted) {
                    AppConst.XML_Process_running = false
                    // Existing-data path: the DOWNLOADED status was already written above, so
                    // nothing remains to insert.
                    if (postValueArrayList.isNullOrEmpty() || postValueArrayList?.size!! <= 0) {
                        return@launch
                    }
                    try {
                        @Suppress("UNCHECKED_CAST")
                        liveStreamDBHandler?.addEPGTesting2(postValueArrayList as List<Nothing>?)
                        postValueArrayList?.clear()
                        liveStreamDBHandler?.updateImportStatus(
                            "epg", AppConst.DOWNLOADED_STATUS, sourceRef
                        )
                    } catch (e: Exception) {
                        try {
                            liveStreamDBHandler?.updateImportStatus(
                                "epg", AppConst.NOT_DOWNLOADED_STATUS, sourceRef
                            )
                        } catch (e: Exception) {
                        }
                    }
                    return@launch
                }
            } catch (e: CancellationException) {
                try {
                    liveStreamDBHandler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
                } catch (e: Exception) {
                }
                return@launch
            } catch (e: Exception) {
                try {
                    liveStreamDBHandler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
                } catch (e: Exception) {
                }
                return@launch
            }
            // Reached only when isCompleted is false, meaning no parsed data and a stored count of
            // 0, so that source ends up FAILED.
            try {
                liveStreamDBHandler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
            } catch (e: Exception) {
            }
        }
        // The coroutine was created LAZY, so nothing runs until this call. By then globalScopeJob
        // already holds the job, which the isActive check inside the body depends on.
        globalScopeJob?.start()
    }

    /**
     * Writes FAILED for the given source through the shared handler. It does nothing while the
     * handler is null and ignores any database error.
     */
    fun makeEPGStatusFailed(sourceRef: String) {
        try {
            liveStreamDBHandler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
        } catch (e: Exception) {
        }
    }

    /**
     * Logs a login_with_type event carrying login_type and list_type. This only happens on API 22
     * or above with AppConst.SET_ANALYTICS on, and collection is re-enabled on every call.
     */
    fun logFirebaseAnalytics(loginType: String, listType: String) {
        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) && AppConst.SET_ANALYTICS) {
                firebaseAnalytics?.setAnalyticsCollectionEnabled(true)

                val params = Bundle()
                params.putString("login_type", loginType)
                params.putString("list_type", listType)

                firebaseAnalytics?.logEvent("login_with_type", params)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Shows the exit dialog. It cannot be cancelled by an outside touch or by Back, so the user
     * has to press one of its two buttons.
     */
    fun showAppExitDialog(activity: Activity, callback: OnBackClickListenerFromDialog) {
        try {
            val exitAppCustomDialog = CustomDialogExitApp(activity, callback)
            exitAppCustomDialog.setCancelable(false)
            exitAppCustomDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Returning true consumes Back, so it neither closes the dialog nor reaches
                    // the activity; all other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK
                }
            })

            exitAppCustomDialog.show()

            // The size is in raw pixels, not dp, so the dialog's physical size changes with screen
            // density. It is set after show(), once the window exists.
            exitAppCustomDialog.window!!.setLayout(
                800, // Set your custom width in pixels
                700  // Set your custom height in pixels
            )

        } catch (e: Exception) {
        }
    }

    /**
     * Casts the context to Activity, so a non-Activity context throws a ClassCastException, which
     * is caught and handed to dismissProgressLoader. If a loader already exists, the call does
     * nothing, even when the new message is different.
     */
    fun showProgressLoader(context: Context, message: String) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomDialogProgressLoader(
                    context as Activity,
                    message
                )

                progressDialog?.setCancelable(false)
                progressDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        return keyCode == KeyEvent.KEYCODE_BACK
                    }
                })
                progressDialog?.show()
            }
        } catch (e: Exception) {
            dismissProgressLoader()
        }
    }

    /**
     * The field is always cleared in finally, so even a dismiss that throws, such as on a
     * destroyed window, still lets the next showProgressLoader build a new dialog.
     */
    fun dismissProgressLoader() {
        try {
            progressDialog?.dismiss()

        } catch (e: Exception) {
        } finally {
            progressDialog = null
        }
    }

    /**
     * Dialog that inflates custom_progress_loader and puts the message into progress_message. An
     * empty message leaves whatever text the layout defines.
     */
    class CustomDialogProgressLoader(
        c: Activity,
        val message: String
    ) : Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)
            val progressMessage = findViewById<TextView>(R.id.progress_message)
            if (!((message.isEmpty() || message == ""))) {
                progressMessage.text = message
            }
        }

    }

    /**
     * Two-button exit dialog. Exit cancels any active EPG import, marks its source failed, and
     * calls onPositiveButtonClickedFromDialog 500 ms later without dismissing itself. Cancel calls
     * onCancelButtonClickedFromDialog and then dismisses. Focus changes recolour the button
     * labels.
     */
    class CustomDialogExitApp(
        private val c: Activity, private val callback: OnBackClickListenerFromDialog
    ) : Dialog(c) {

        /**
         * Views found in onCreate; they stay null until the dialog is shown for the first time.
         */
        var btnCancel: LinearLayout? = null
        var btnExit: LinearLayout? = null

        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)

            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)

            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)

            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

            // Exit starts with focus, so a select press made without moving focus chooses Exit.
            btnExit?.requestFocus()

            btnExit?.setOnClickListener {
                try {
                    // The job is cancelled only while it is still active, and FAILED is written
                    // only when sourceRefEPG holds a non-empty source. A finished import is left
                    // untouched.
                    globalScopeJob?.let {
                        if (globalScopeJob != null && globalScopeJob!!.isActive) {
                            globalScopeJob?.cancel()

                            if (sourceRefEPG != null && sourceRefEPG!!.isNotEmpty()) {
                                makeEPGStatusFailed(sourceRefEPG!!)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // The positive callback is posted to the main looper with a 500 ms delay rather
                // than called at once, and the dialog stays on screen during that time.
                Handler(Looper.getMainLooper()).postDelayed({
                    // on below line we are calling positive button click method.
                    callback.onPositiveButtonClickedFromDialog()
                }, 500)

            }

            // The callback runs before dismiss, so it is invoked while the dialog is still
            // showing.
            btnCancel?.setOnClickListener {
                // on below line we are calling negative button click method.
                callback.onCancelButtonClickedFromDialog()
                dismiss()
            }
        }

        /**
         * Picks the label to recolour by matching the view tag against "btn_exit" and
         * "btn_cancel". The layout must set those exact tags, and views with any other tag are
         * ignored.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int

                    // A focused label turns white. An unfocused label takes the theme's
                    // blackAndWhiteText colour, resolved through getColorAccordingToTheme.
                    if (hasFocus) {
                        when (v?.tag) {
                            "btn_exit" -> {
                                color = ResourcesCompat.getColor(
                                    context.resources, R.color.white, null
                                )
                                tvPositiveButton?.setTextColor(color)
                            }

                            "btn_cancel" -> {
                                color = ResourcesCompat.getColor(
                                    context.resources, R.color.white, null
                                )
                                tvNegativeButton?.setTextColor(color)
                            }
                        }
                    } else {
                        color = getColorAccordingToTheme(
                            context, R.attr.blackAndWhiteText
                        )

                        when (v?.tag) {
                            "btn_exit" -> {
                                tvPositiveButton?.setTextColor(color)
                            }

                            "btn_cancel" -> {
                                tvNegativeButton?.setTextColor(color)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

    }


    /**
     * Returns false when the flag was never set. The nullable return type never actually yields
     * null here.
     */
    fun getIsMaxConnectionReached(preferences: SharedPreferences): Boolean? {
        return preferences.getBoolean(AppConst.LOGIN_PREF_MAXCONNECTIONREACHED, false)
    }

    /**
     * apply writes to disk in the background, but the new value is visible at once to
     * getIsMaxConnectionReached on the same preferences.
     */
    fun setMaxConnectionReached(preferences: SharedPreferences, maxConnectionReached: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(AppConst.LOGIN_PREF_MAXCONNECTIONREACHED, maxConnectionReached)
        editor.apply()
    }


    /**
     * Removes the five billing keys in one edit. LOGIN_PREF_BILLING_P is not among them, so the
     * purchase flag read by getBillingP survives this call.
     */
    fun ClearBillingPref(preferences: SharedPreferences) {
        val editor = preferences.edit()
        editor.remove(AppConst.LOGIN_PREF_BILLING_ACTIVE_SUBSCRIPTION_ID)
        editor.remove(AppConst.LOGIN_PREF_BILLING_EMAIL)
        editor.remove(AppConst.LOGIN_PREF_BILLING_USER)
        editor.remove(AppConst.LOGIN_PREF_BILLING_PASS)
        editor.remove(AppConst.LOGIN_PREF_BILLING_DATE)
        editor.apply()
    }

    /**
     * Stores email, key and subscription id using commit, which writes synchronously on the
     * calling thread, unlike the apply used by the other setters. User and date are not written
     * here; setBillingPrefDate stores the date.
     */
    fun setBillingPref(
        preferences: SharedPreferences,
        email: String,
        key: String,
        activeSubscriptionID: Int
    ) {
        val editor = preferences.edit()
        editor.putString(AppConst.LOGIN_PREF_BILLING_EMAIL, email)
        editor.putString(AppConst.LOGIN_PREF_BILLING_PASS, key)
        editor.putInt(AppConst.LOGIN_PREF_BILLING_ACTIVE_SUBSCRIPTION_ID, activeSubscriptionID)
        editor.commit()
    }

    /**
     * Returns -1 when no subscription id is stored.
     */
    fun getBillingId(preferences: SharedPreferences): Int? {
        return preferences.getInt(AppConst.LOGIN_PREF_BILLING_ACTIVE_SUBSCRIPTION_ID, -1)
    }

    fun getBillingEmail(preferences: SharedPreferences): String? {
        return preferences.getString(AppConst.LOGIN_PREF_BILLING_EMAIL, "")
    }

    fun getBillingPass(preferences: SharedPreferences): String? {
        return preferences.getString(AppConst.LOGIN_PREF_BILLING_PASS, "")
    }

    /**
     * isShowFullVersion and playWithPlayerArchive read this flag from the preferences file named
     * LOGIN_PREF_BILLING_P. Callers must pass that same file for the stored value to be seen
     * there.
     */
    fun setBillingPrefP(preferences: SharedPreferences, P: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(AppConst.LOGIN_PREF_BILLING_P, P)
        editor.apply()
    }

    fun getBillingP(preferences: SharedPreferences): Boolean? {
        return preferences.getBoolean(AppConst.LOGIN_PREF_BILLING_P, false)
    }

    // The full version is shown without billing, or once the app is purchased.
    fun isShowFullVersion(context: Context?): Boolean {
        // && binds tighter than ||, so with billing off the result is true whatever the context.
        // With billing on, a null context gives false.
        return !AppConst.billingEnabled || context != null &&
            getBillingP(context.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)) == true
    }

    /**
     * Formats the current time with the device's default time zone and locale.
     */
    fun setBillingPrefDate(preferences: SharedPreferences) {
        // Get current time
        val currentTime = System.currentTimeMillis()

        // Create date format
        val DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss"
        val sdf = SimpleDateFormat(DATE_FORMAT_NOW)
        val dateString = sdf.format(currentTime)

        val editor = preferences.edit()
        editor.putString(AppConst.LOGIN_PREF_BILLING_DATE, dateString)
        editor.apply()
    }

    fun getBillingDate(preferences: SharedPreferences): String? {
        return preferences.getString(AppConst.LOGIN_PREF_BILLING_DATE, "")
    }


    fun getApplicationName(context: Context): String {
        return context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    }

    /**
     * Returns the device's ANDROID_ID with colons removed and letters uppercased, not a hardware
     * address.
     */
    fun getMacAddr(context: Context): String {
        var macAddress = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
        macAddress = macAddress.replace(":", "")
        macAddress = macAddress.uppercase()
        return macAddress
    }

    /**
     * Joins manufacturer and model with one space: a maker "X" and a model "Y" give "X Y".
     */
    fun getDeviceName(): String? {
        return try {
            Build.MANUFACTURER + " " + Build.MODEL
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Builds the client on the first call with the given context; later calls ignore their context
     * and return the cached client. The check is not synchronised, so two first calls made at the
     * same time on different threads can each build one.
     */
    fun getAWSAppSyncClient(context: Context): AWSAppSyncClient {
        if (awsAppSyncClientBuilder == null) initializeAWSAppSyncClient(
            context
        )

        return awsAppSyncClientBuilder!!
    }

    /**
     * Uses API-key auth with AppConst.APP_SYNC_API_KEY against AppConst.APP_SYNC_SERVER_URL in
     * US_EAST_1. Calling it directly replaces any client already cached.
     */
    fun initializeAWSAppSyncClient(context: Context) {
        val appSyncKeyCredentials = BasicAPIKeyAuthProvider(AppConst.APP_SYNC_API_KEY)

        awsAppSyncClientBuilder = AWSAppSyncClient.builder()
            .context(context)
            .apiKey(appSyncKeyCredentials)
            .serverUrl(AppConst.APP_SYNC_SERVER_URL)
            .region(Regions.US_EAST_1)
            .build()

    }

    /**
     * Creates the handler only once. It keeps the first context it receives, and any later context
     * is ignored.
     */
    fun initLiveStreamDBHandler(context: Context?) {
        if (liveStreamDBHandler == null) {
            liveStreamDBHandler = LiveStreamDBHandler(context)
        }
    }


    /**
     * Normalises the text through parseDateToddMMyyyy, then reads it back as device-local time and
     * returns epoch milliseconds. For example, 12:00:00 with offset +0200 becomes the instant
     * 10:00 UTC. Any failure returns 0.
     */
    fun epgTimeConverter(time: String, context: Context): Long {
        return try {
            val parser = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            parser.parse(parseDateToddMMyyyy(time))!!.time
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Uses the same normalisation as epgTimeConverter, then formats only the time of day in the
     * device's 12- or 24-hour style. Any failure returns an empty string.
     */
    fun getNewTime(time: String, context: Context): String {
        return try {
            val format = DateFormat.getTimeFormat(context)
            val parser = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            format.format(parser.parse(parseDateToddMMyyyy(time))!!)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Turns "yyyyMMddHHmmss Z" into the same fields in the device time zone, without the offset.
     * Input with no offset, or input that fails to parse, is returned unchanged, so a zone-less
     * value is later read as local time.
     */
    fun parseDateToddMMyyyy(inputDate: String): String {
        try {
            val parser =
                SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ENGLISH)
            val formatter =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            return formatter.format(parser.parse(inputDate)!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return inputDate
    }

    /**
     * Today's date as dd-MM-yyyy in the default locale and time zone.
     */
    fun currentDateValue(): String {
        return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
    }

    /**
     * Returns whole days from oldDate to newDate, truncated toward zero. The result is negative
     * when newDate is earlier, and 0 when either date fails to parse. For example, 36 hours apart
     * gives 1 and 47 hours gives 1.
     */
    fun getDateDiff(format: SimpleDateFormat, oldDate: String, newDate: String): Long {
        return try {
            TimeUnit.DAYS.convert(
                format.parse(newDate)!!.time - format.parse(oldDate)!!.time, TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Trims whitespace and appends "/" only when it is missing, so "abc" becomes "abc/" and "abc/"
     * stays as it is. Retrofit base URLs must end in a slash.
     */
    fun getFormattedUrl(url: String): String {
        var formattedUrl = url.trim()
        if (!formattedUrl.endsWith("/")) {
            formattedUrl += "/"
        }
        return formattedUrl
    }

    /**
     * True only strictly between start and end, both epoch milliseconds; a time equal to either
     * bound counts as not visible. context is unused.
     */
    fun isEventVisible(startTime: Long, endTime: Long, context: Context): Boolean {
        val currentTime = System.currentTimeMillis() // This returns UTC
        return (startTime < currentTime && endTime > currentTime)
    }

    /**
     * Returns the elapsed share of the programme as a whole percent. The current time is first
     * shifted by the zone's raw offset, which leaves out daylight saving. Zero duration returns 0,
     * and times before the start clamp to 0.
     */
    fun getPercentageLeft(startTime: Long, endTime: Long, context: Context): Int {
        //CONVERT PHONE TIME TO UTC TIME
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        val mTimeZone = calendar.getTimeZone()

        val mGMTOffset = mTimeZone.getRawOffset()
        val currentTime = System.currentTimeMillis() + mGMTOffset
        val totalDuration = endTime - startTime
        if (totalDuration == 0L) {
            return 0
        }
        var timeSpentSinceStart = currentTime - startTime
        if (timeSpentSinceStart < 0) {
            timeSpentSinceStart = 0
        }

        // Scaling by 1000 and then dividing by 10 truncates to a whole percent: 45 minutes into a
        // 60-minute slot gives 750 and then 75.
        val valueCalculated = timeSpentSinceStart * 1000 / totalDuration
        return (valueCalculated / 10).toInt()
    }

    /**
     * Parses yyyyMMddHHmmss as GMT and returns epoch seconds, not milliseconds, as an Int.
     */
    fun getMilliSeconds(time: String): Int {
        var time: String? = time
        val sdf = SimpleDateFormat(
            "yyyyMMddHHmmss z", Locale.ENGLISH
        )

        time += " GMT"

        try {
            val tf = sdf.parse(time)
            return (tf.time / 1000).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time!!.toInt()
    }

    fun toDuration(duration: Long): String {
        var min = ((duration / 60000) % 60).toInt().toString()

        val hour = ((duration / (60000 * 60)) % 24).toInt().toString()

        if (hour.length == 1) {
            min = "0$min"
        }

        return hour + min
    }

    /**
     * nextInt(9000001) returns 0 to 9000000, and adding 1000000 gives a range of 1000000 to
     * 10000000 inclusive. The value is stored in RandomNumber as text rather than returned.
     */
    fun GetRandomNumber() {
        val random = Random()
        try {
            val randomValue = random.nextInt(10000000 - 1000000 + 1) + 1000000

            RandomNumber = randomValue.toString()
        } catch (e: Exception) {
        }
    }

    // Applies the default background colour to the view when the light theme is selected
    fun setDefaultThemeBackgroundColor(view: View?) {
        if (getThemeName(view!!.context) == AppConst.THEME_LIGHT) {
            // Also skipped in debug builds when AppConst.ENABLE_VALIDATION_DEV_IN_RELEASE_VERSION
            // is set. The view must not be null, whatever the parameter type allows.
            if (!(BuildConfig.DEBUG && AppConst.ENABLE_VALIDATION_DEV_IN_RELEASE_VERSION)) {
                view.setBackgroundColor(
                    ResourcesCompat.getColor(
                        view.context.resources, R.color.colorOnSurfaceDefaultThemeFirstThird, null
                    )
                )
            }
        }
    }

    @JvmStatic
    fun animationCompleteCallback(view: ConstraintLayout) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Makes the layout and all of its descendants unable to take focus until unBlockFocus is
     * called.
     */
    fun blockFocus(layout: ViewGroup) {
        layout.isFocusable = false
        layout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Restores focusability. With FOCUS_AFTER_DESCENDANTS, the layout itself takes focus only when
     * none of its children wants it.
     */
    fun unBlockFocus(layout: ViewGroup) {
        layout.isFocusable = true
        layout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /**
     * First writes the night-mode flag from ThemeUtil.setNightMode(), then the theme resource id
     * and its name, all into COMMON_PREF.
     */
    fun setTheme(context: Context, theme: Int, themeName: String) {
        setNightMode(context, ThemeUtil.setNightMode())
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(AppConst.PREF_THEME, theme)
        editor.putString(AppConst.PREF_THEME_NAME, themeName)
        editor.apply()
    }

    /**
     * Falls back to R.style.AppTheme when no theme has been stored.
     */
    fun getTheme(context: Context): Int {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PREF_THEME, R.style.AppTheme)
    }

    /**
     * Defaults to AppConst.THEME_LIGHT, the value that setDefaultThemeBackgroundColor compares
     * against.
     */
    fun getThemeName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PREF_THEME_NAME, AppConst.THEME_LIGHT).toString()
    }

    /**
     * Wraps the context in the stored theme and resolves one colour attribute from it, such as
     * R.attr.blackAndWhiteText for the theme's text colour. An attribute that cannot be resolved
     * gives 0, and any exception falls back to ThemeConfig.DEFAULT_TEXT_COLOR.
     */
    fun getColorAccordingToTheme(context: Context, colorAttributeName: Int): Int {
        try {
            val pref = context.getSharedPreferences(
                AppConst.COMMON_PREF, Context.MODE_PRIVATE
            )
            val appTheme = pref.getInt(AppConst.PREF_THEME, R.style.AppTheme)
            val contextForTheme: Context = ContextThemeWrapper(context, appTheme)
            val typedValue = TypedValue()
            // typedValue.data is still 0 here. A style resource of 0 makes obtainStyledAttributes
            // read from the wrapped theme itself, and the array is recycled once the colour has
            // been read.
            val typedArray = contextForTheme.obtainStyledAttributes(typedValue.data, intArrayOf(colorAttributeName))
            val color = typedArray.getColor(0, 0)
            typedArray.recycle()
            return color
        } catch (e: Exception) {
            return Color.parseColor(ThemeConfig.DEFAULT_TEXT_COLOR)
        }
    }

    /**
     * Passing null has the same effect as removing the key, so getAppLanguage falls back to its
     * computed default.
     */
    fun setLocale(context: Context, locale: String?) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.PREF_APP_LANGUAGE, locale)
        editor.apply()
    }

    /**
     * A stored language always wins. Otherwise the device language's display name, capitalised
     * (for example "français" becomes "Français"), is used when LanguageUtil knows it, and
     * LanguageUtil.ENGLISH is used when it does not.
     */
    fun getAppLanguage(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        @LanguageUtil.SupportedLocale val defaultLanguage: String

        var deviceDefaultLanguage = Locale.getDefault().getDisplayLanguage()
        deviceDefaultLanguage = capitalize(deviceDefaultLanguage)

        if (LanguageUtil.languageExists(context, deviceDefaultLanguage)) {
            defaultLanguage = deviceDefaultLanguage
        } else defaultLanguage = LanguageUtil.ENGLISH


        return pref.getString(AppConst.PREF_APP_LANGUAGE, defaultLanguage).toString()
    }

    /**
     * Only LanguageUtil's Arabic, Urdu and Persian names count as right-to-left; every other value
     * gives false.
     */
    fun isSelectedLocaleRTL(context: Context): Boolean {
        val current = getAppLanguage(context)

        when (current) {
            LanguageUtil.ARABIC, LanguageUtil.URDU, LanguageUtil.PERSIAN -> return true
            else -> return false
        }
    }

    /**
     * Uppercases only the first character and leaves the rest as they are. An empty string is
     * returned unchanged.
     */
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        return str[0].uppercaseChar() + str.substring(1)
    }


    fun setNightMode(context: Context, nightMode: Boolean) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.PREF_NIGHT_MODE, nightMode)
        editor.apply()
    }

    /**
     * When nothing is stored, the default is true only if the auto string resource matches
     * ThemeUtil.themeFromJson, ignoring case.
     */
    fun getNightMode(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.PREF_NIGHT_MODE, if (context.getString(R.string.auto)
                    .equals(ThemeUtil.themeFromJson, ignoreCase = true)
            ) true else false
        )
    }

    fun setType(type: String, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.LOGIN_PREF_TYPE, type)
        editor.apply()
    }

    /**
     * With nothing stored, toString() turns the null default into the four-letter text "null", not
     * an empty string.
     */
    fun getType(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.LOGIN_PREF_TYPE, null).toString()
    }

    /**
     * Writes LIVE_SHOW_POPUP, which getShowPopup reads back with a default of false.
     */
    fun setShowPop(onCreateView: Boolean, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.LIVE_SHOW_POPUP, onCreateView)
        editor.apply()
    }

    /**
     * Writes PREF_EPG_TIME_SHIFT_MINUTES, the key getEPGPastDays reads. progress must not be null.
     */
    fun setEPGPastDays(context: Context, progress: Int?) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(AppConst.PREF_EPG_TIME_SHIFT_MINUTES, progress!!)
        editor.apply()
    }

    fun getEPGPastDays(context: Context): Int? {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PREF_EPG_TIME_SHIFT_MINUTES, 0)
    }

    /**
     * Empty text gives 0. Any other text that is not a plain integer, including text with spaces,
     * throws NumberFormatException to the caller.
     */
    fun parseIntZero(repeatedCountString: String): Int {
        if (repeatedCountString.isEmpty()) return 0

        return Integer.parseInt(repeatedCountString)
    }

    /**
     * Writes PREF_EPG_TIME_SHIFT_MINUTES_FUTURE, which getEPGFutureDays reads with a default of 0.
     * progress must not be null.
     */
    fun setEPGFutureDays(context: Context, progress: Int?) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(AppConst.PREF_EPG_TIME_SHIFT_MINUTES_FUTURE, progress!!)
        editor.apply()
    }

    fun getEPGFutureDays(context: Context): Int? {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PREF_EPG_TIME_SHIFT_MINUTES_FUTURE, 0)
    }

    fun setSmartersEPGStatus(
        context: Context, isEnabled: Boolean
    ) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.PREF_SMARTERS_EPG_STATUS, isEnabled)
        editor.apply()
    }

    /**
     * Treated as enabled when the flag has never been set.
     */
    fun getSmartersEPGStatus(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.PREF_SMARTERS_EPG_STATUS, true)
    }

    /**
     * Kept in its own PANEL_ANNOUNCEMENTS_PREF file. The getter returns an empty string when no
     * token is stored.
     */
    fun setSBPPanelAnnouncementsToken(token: String?, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.PANEL_ANNOUNCEMENTS_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.PREF_SBP_PANEL_ANNOUNCEMENTS_TOKEN, token)
        editor.apply()
    }

    fun getSBPPanelAnnouncementsToken(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PANEL_ANNOUNCEMENTS_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PREF_SBP_PANEL_ANNOUNCEMENTS_TOKEN, "").toString()
    }

    /**
     * Does nothing when the context is null.
     */
    fun setUserID(userId: Int, context: Context?) {
        if (!(context == null)) {
            val pref = context.getSharedPreferences(
                AppConst.LOGIN_PREF, Context.MODE_PRIVATE
            )
            val editor = pref.edit()
            editor.putInt(AppConst.LOGIN_PREF_USER_ID, userId)
            editor.apply()
            editor.commit()
        }
    }

    /**
     * Returns -1 when no user id has been stored.
     */
    fun getUserID(context: Context): Int {
        val pref  = context.getSharedPreferences(
               AppConst.LOGIN_PREF, Context.MODE_PRIVATE
           )
        return pref.getInt(AppConst.LOGIN_PREF_USER_ID, -1)
    }

    fun setBrightness(context: Context, brightness: Int) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(AppConst.PREF_BRIGHTNESS, brightness)
        editor.apply()
    }

    /**
     * Returns -1 when no brightness has been saved.
     */
    fun getBrightness(context: Context): Int {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PREF_BRIGHTNESS, -1)
    }

    fun setLastDirectory(context: Context, folder: String?) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.COMMON_LAST_DIRECTORY, folder)
        editor.apply()
    }

    /**
     * Defaults to the path of the app-specific Downloads directory. getExternalFilesDir can return
     * null when storage is not available, and the !! then throws.
     */
    fun getLastDirectory(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(
            AppConst.COMMON_LAST_DIRECTORY, context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS
            )!!.getAbsolutePath()
        ).toString()
    }

    /**
     * Defaults to true, so EPG is shown in channel lists until it is turned off.
     */
    fun getShowEPGInChannelsList(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.LIVE_SHOW_EPG_IN_CHANNELS_LIST, true)
    }

    fun getScreenTypeMultiScreen(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.LIVE_SCREEN_TYPE_MULTI_SCREEN, "Single-Screen Player").toString()
    }

    fun setScreenTypeMultiScreen(newValue: String?, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.LIVE_SCREEN_TYPE_MULTI_SCREEN, newValue)
        editor.apply()
    }

    /**
     * Returns false when the popup flag has never been set.
     */
    fun getShowPopup(context: Context): Boolean? {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.LIVE_SHOW_POPUP, false)
    }

    fun getUrlEPG(context: Context): String {
        // Panel URL, username and password come from LOGIN_SHARED_PREFERENCE. Missing values
        // become empty strings, so a URL is still built, just without them.
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
        )
        // Swaps "enigma2.php?" (if any) in the panel URL for "xmltv.php?" and appends the credentials. The
        // result ends in "stream_id=", so callers append the id.
        return pref.getString(
            AppConst.LOGIN_PREF_SERVER_URL_MAG, ""
        )!!.replace("enigma2.php?", "") + "xmltv.php?" + "&username=" + pref.getString(
            AppConst.LOGIN_PREF_USERNAME, ""
        ) + "&password=" + pref.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "&request=get_epg&stream_id="
    }

    /**
     * channelId and format are inserted as plain text, so null values appear literally as "null".
     * For example, channel 42 with format "ts" ends the URL in "/42.ts".
     */
    fun getUrlLive(context: Context, channelId: Int?, type: String?, format: String?): String {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
        )
        // Result shape: the panel URL with "enigma2.php?" (if any) replaced by "live/", then
        // user/password/channelId.format.
        return pref.getString(
            AppConst.LOGIN_PREF_SERVER_URL_MAG, ""
        )!!.replace("enigma2.php?", "") + "live/" + pref.getString(
            AppConst.LOGIN_PREF_USERNAME, ""
        ) + "/" + pref.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/" + channelId + "." + format
    }

    /**
     * Reads from LOGIN_PREF rather than the LOGIN_SHARED_PREFERENCE used by the other URL
     * builders, with the timeshiftUrl key as its base. The start is reformatted from "HH-mm:ss,
     * dd-MM-yyyy" to "h-mm-a" plus ":00", so 21-05:00 becomes "9-05-PM:00" in an English locale.
     * Spaces in the title become %20, and the duration is fixed at 3600.
     */
    fun getTimeshiftUrl(
        context: Context, channelId: Int, videoTitle: String, videoTime: String?
    ): String {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        val changeTimeFormat = SimpleDateFormat("h-mm-a")
        val originalTimeFormat = SimpleDateFormat("HH-mm:ss, dd-MM-yyyy")
        var videoTimeStart: Date? = null
        try {
            videoTimeStart = originalTimeFormat.parse(videoTime)
        } catch (e: ParseException) {
        }
        val resTime = changeTimeFormat.format(videoTimeStart)
        val videoTitle2 = videoTitle.replace(" ", "%20")
        return pref.getString("timeshiftUrl", "")!!.replace("enigma2.php?", "streaming/") + "timeshift.php?username=" + pref.getString(
            AppConst.LOGIN_PREF_USERNAME, ""
        ) + "&password=" + pref.getString(
            AppConst.LOGIN_PREF_PASSWORD, ""
        ) + "&stream=" + channelId + "&duration=3600" + "&start=" + resTime + ":00" + "&=" + videoTitle2
    }

    /**
     * Returns the MD5 digest of the string's bytes as lowercase hex. Each byte is padded to two
     * digits, so 0x0A becomes "0a" and a successful result is always 32 characters. An empty
     * string is returned if the digest cannot be computed.
     */
    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuffer()
            // Masking with 0xFF turns negative bytes into 0 to 255 before hex conversion; for
            // example, byte -1 gives "ff".
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (_: Exception) {
        }
        return ""
    }

    fun getTimeZoneName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.LOGIN_PREF_TIMEZONE_NAME, "default").toString()
    }

    /**
     * Returns 0 when no offset has been stored.
     */
    fun getTimeShiftMilliSeconds(context: Context): Long {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        return pref.getLong(AppConst.LOGIN_PREF_TIMEZONE_OFFSET, 0)
    }

    /**
     * Divides by density and truncates, so 300 px and 301 px both give 150 at density 2.0.
     */
    fun convertPixeltoDp(px: Int, activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        return (px / metrics.density).toInt()
    }

    /**
     * context must not be null.
     */
    fun setCurrentAPPType(type: String?, context: Context?) {
        val pref = context!!.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, type)
        editor.apply()
    }

    fun getCurrentAPPType(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.LOGIN_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, "").toString()
    }

    /**
     * When nothing is stored, the default is true only if the enable_no_view string resource
     * equals AppConst.IS_TRUE, ignoring case. The other getEnable and getUsing readers below
     * follow the same pattern, each with its own resource.
     */
    fun getEnableNoView(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_ENABLE_NO_VIEW, if (context.getString(R.string.enable_no_view)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }
    fun getEnableTextureView(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_ENABLE_TEXTURE_VIEW, if (context.getString(R.string.enable_texture_view)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    fun getEnableDetachedSurfaceTextureView(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_ENABLE_DETACHED_SURFACE_TEXTURE_VIEW, if (context.getString(R.string.enable_detached_surface_texture_view)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    fun getEnableBackgroundPlay(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_ENABLE_BACKGROUND_PLAY, if (context.getString(R.string.enable_background_play)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    /**
     * Unlike the readers around it, this one defaults to a plain false rather than to a string
     * resource.
     */
    fun getEnableSurfaceView(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.LIVE_ENABLE_SURFACE_VIEW, false)
    }

    /**
     * Maps ids 1 to 7 to fixed labels, so 2 gives "16:9". Any other id, including 0, gives an
     * empty string.
     */
    fun getVideoQualityName(videoQualityID: Int): String {
        var videoQuality = ""
        when (videoQualityID) {
            1 -> videoQuality = "4:3"
            2 -> videoQuality = "16:9"
            3 -> videoQuality = "Full"
            4 -> videoQuality = "Original Size"
            5 -> videoQuality = "Crop"
            6 -> videoQuality = "Stretch"
            7 -> videoQuality = "Match Parent"
        }
        return videoQuality
    }

    /**
     * Live, VOD and series each keep their own sort order in their own file (LIVE_PREF, VOD_PREF
     * and SERIES_PREF), each defaulting to AppConst.BLOCK_NAME_ASC.
     */
    fun getLiveSubCatSort(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.LIVE_SUBCAT_SORT, AppConst.BLOCK_NAME_ASC).toString()
    }

    fun setLiveSubCatSort(sort: String?, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.LIVE_SUBCAT_SORT, sort)
        editor.apply()
    }

    fun getVODSubCatSort(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.VOD_SUBCAT_SORT, AppConst.BLOCK_NAME_ASC).toString()
    }

    fun setVODSubCatSort(sort: String?, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.VOD_SUBCAT_SORT, sort)
        editor.apply()
    }

    fun getSeriesSubCatSort(context: Context): String {

        val pref = context.getSharedPreferences(
            AppConst.SERIES_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(
            AppConst.SERIES_SUBCAT_SORT, AppConst.BLOCK_NAME_ASC
        ).toString()
    }

    fun setSeriesSubCatSort(sort: String?, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.SERIES_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.SERIES_SUBCAT_SORT, sort)
        editor.apply()
    }

    /**
     * Writes COMMON_IS_USING_MEDIA_CODEC into COMMON_PREF, whereas getUsingMediaCodec reads
     * LIVE_IS_USING_MEDIA_CODEC from LIVE_PREF.
     */
    fun setMediaCodec(context: Context, usingMediaCodec: String?) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.COMMON_IS_USING_MEDIA_CODEC, usingMediaCodec)
        editor.apply()
    }

    fun setAutoClearCache(context: Context, isAutoClearCache: Boolean) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.PREF_AUTO_CLEAR_CACHE, isAutoClearCache)
        editor.apply()
    }

    fun getAutoClearCache(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.PREF_AUTO_CLEAR_CACHE, false)
    }

    /**
     * Returns 0 when no count has been stored.
     */
    fun getCacheClearCount(context: Context): Int? {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PREF_AUTO_CLEAR_CACHE_COUNT, 0)
    }

    fun setCacheClearCount(count: Int, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(AppConst.PREF_AUTO_CLEAR_CACHE_COUNT, count)
        editor.apply()
    }

    fun setAutoPlayNextEpisode(context: Context, isAutoPlay: Boolean) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.PREF_AUTO_PLAY_NEXT_EPISODE, isAutoPlay)
        editor.apply()
    }

    /**
     * Treated as on when the option has never been set.
     */
    fun getAutoPlayNextEpisode(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.PREF_AUTO_PLAY_NEXT_EPISODE, true)
    }

    fun setAutoPlayEpisodeTime(context: Context, episodeTimeInSeconds: String?) {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.PREF_AUTO_PLAY_NEXT_EPISODE_TIME, episodeTimeInSeconds)
        editor.apply()
    }

    /**
     * The delay is stored as text and defaults to "10"; callers must parse it themselves.
     */
    fun getAutoPlayEpisodeTime(context: Context): String? {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PREF_AUTO_PLAY_NEXT_EPISODE_TIME, "10")
    }

    /**
     * context must not be null.
     */
    fun setisAutoPlayVideos(autoPlayVideos: Boolean, context: Context?) {
        val pref = context!!.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.VOD_ISAUTOPLAY_VIDEO, autoPlayVideos)
        editor.apply()
    }

    fun getisAutoPlayVideos(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.VOD_ISAUTOPLAY_VIDEO, true)
    }

    /**
     * Returns a limit of 20 when none has been stored.
     */
    fun getRecentlyWatchedLimitLive(context: Context): Int {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.LIVE_RECENTLY_WATCHED_LIMIT, 20)
    }

    fun getActiveSubtitle(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(AppConst.VOD_SUB_TITLES, false)
    }

    fun setActiveSubtitle(context: Context, activeSubtitle: Boolean) {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(AppConst.VOD_SUB_TITLES, activeSubtitle)
        editor.apply()
    }

    fun getRecentlyAddedLimit(context: Context): Int {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.RECENTLY_ADDED_LIMIT, 20)
    }

    fun setRecentlyAddedLimit(context: Context, limit: Int) {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putInt(AppConst.RECENTLY_ADDED_LIMIT, limit)
        editor.apply()
    }

    /**
     * Stores the chosen catch-up player's label and package together. playWithPlayerArchive resets
     * both to the default pair when the chosen player is no longer found.
     */
    fun setCatchUpPlayer(arrLabel: String?, arrValue: String?, context: Context) {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(AppConst.PLAYER_CATCH_UP_APP_NAME, arrLabel)
        editor.putString(AppConst.PLAYER_CATCH_UP_APP_PKG_NAME, arrValue)
        editor.apply()
    }

    /**
     * Falls back to the text "default" when no package has been stored.
     */
    fun getCatchUpPlayerPkgName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getString(
            AppConst.PLAYER_CATCH_UP_APP_PKG_NAME, "default"
        ).toString()
    }

    fun getCatchUpPlayerAppName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PLAYER_CATCH_UP_APP_NAME, AppConst.DEFAULT_PACKAGE_NAME).toString()
    }

    fun getVODPlayerAppName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PLAYER_VODS_APP_NAME, AppConst.DEFAULT_PACKAGE_NAME).toString()
    }

    fun getVODPlayerPkgName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PLAYER_VODS_APP_PKG_NAME, "default").toString()
    }

    fun getSeriesPlayerPkgName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PLAYER_SERIES_APP_PKG_NAME, "default").toString()
    }

    fun getSeriesPlayerAppName(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.PLAYER_SERIES_APP_NAME, AppConst.DEFAULT_PACKAGE_NAME).toString()
    }

    /**
     * Replaces each space in AppConst.adultBlockCategories with '|' and uppercases the result, so
     * "a b c" becomes "A|B|C", which can be used as a regex alternation.
     */
    fun getAdultBlockCategoryNamesToBlock(): String? {
        val checkAdultBlockCategoryNames = AppConst.adultBlockCategories.replace(" ", "|")
        return checkAdultBlockCategoryNames.uppercase()
    }

    /**
     * Joins the root node and, when requested, the sub-root node with no separator added, so root
     * "r/" and sub "s" give "r/s".
     */
    fun getFirebaseRootNodeAddress(context: Context, requiredSubRootAddress: Boolean): String {
        val pref = context.getSharedPreferences(
            AppConst.FIREBASE_NODES, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.FB_ROOT_NODE, "").toString() + if (requiredSubRootAddress) pref.getString(
            AppConst.FB_SUB_ROOT_NODE, ""
        ) else ""
    }

    /**
     * Returns 2 days when no value has been stored.
     */
    fun getAutoUpdateEPGDays(context: Context): Int {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PREF_AUTO_UPDATE_EPG_DAYS, 2)
    }

    /**
     * Opens its own LiveStreamDBHandler rather than using the shared one. end_time is in seconds
     * and is scaled to milliseconds, and the result is true when the newest package ends within
     * 604,800,000 ms (7 days) or has already ended; a package ending in 3 days gives true. When no
     * package is stored, requireNotNull throws IllegalArgumentException.
     */
    fun checkEPGAutomation(context: Context): Boolean {
        val WEEKS_IN_MILLISECONDS: Long = 7 * 24 * 60 * 60 * 1000
        val dataBase: LiveStreamDBHandler = LiveStreamDBHandler(context)
        val latestEPGPackage = dataBase.getLatestEPGPackage()
        requireNotNull(latestEPGPackage)
        val endTime = latestEPGPackage.end_time!! * 1000
        return (endTime - System.currentTimeMillis()) <= WEEKS_IN_MILLISECONDS
    }

    /**
     * Returns at once when the AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff flag is off or the
     * context is null. Without the purchase flag it opens APPInPurchaseActivity instead of
     * playing. Only the built-in SmartersPlayerIJK is ever started here, and any exception ends
     * the method without launching anything.
     */
    fun playWithPlayerArchive(
        context: Context?,
        streamUrl: String?,
        streamId: Int,
        videoNum: String?,
        videoTitle: String?,
        streamTotalDuration: String?,
        streamExt: String?,
        streamStartTime: String?,
        posterURL: String?,
        streamStopTime: String?,
        catchupProgPos: Int,
        type: String?,
        position: Int
    ) {
        try {
            if (!AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff || context == null) {
                return
            }

            val sharedPreferences1 = context.getSharedPreferences(
                AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE
            )
            // The flag is read from the LOGIN_PREF_BILLING_P file, the same one isShowFullVersion
            // uses.
            val applicationIsPurchased = getBillingP(sharedPreferences1)
            requireNotNull(applicationIsPurchased)
            val intent: Intent
            if (applicationIsPurchased) {
                val catchUpPlayerAppName = getCatchUpPlayerAppName(context)

                // A catch-up player that ExternalPlayerDataBase no longer lists is reset to the
                // default name and package, so the check below sees the default.
                if (getCatchUpPlayerAppName(context) != AppConst.DEFAULT_PACKAGE_NAME) {
                    val dataBase = ExternalPlayerDataBase(
                        context
                    )
                    val activityInfo = dataBase.CheckPlayerExistense(catchUpPlayerAppName!!)
                    if (!activityInfo) {
                        setCatchUpPlayer(
                            AppConst.DEFAULT_PACKAGE_NAME, "default", context
                        )
                    }
                }

                // Any package other than AppConst.DEFAULT_PACKAGE_NAME makes the method return
                // without starting anything.
                val catchUpPlayerPkgName = getCatchUpPlayerPkgName(context)

                if (catchUpPlayerPkgName != AppConst.DEFAULT_PACKAGE_NAME) {
                    return
                }
                // Both branches open SmartersPlayerIJK; only the IjkExo choice stores the hardware
                // decoder setting first.
                if (getPlayer(context) == Common.PV_PLAYER__IjkExoMediaPlayer) {
                    setMediaCodec(
                        context, context.resources.getString(R.string.hardware_decoder)
                    )
                    intent = Intent(context, SmartersPlayerIJK::class.java)
                } else {
                    intent = Intent(context, SmartersPlayerIJK::class.java)
                }
                intent.putExtra("OPENED_STREAM_ID", streamId)
                intent.putExtra("type", "catch_up")
                // videoNum must be non-null and either numeric or empty; an empty value becomes 0.
                // Anything else throws, which the outer catch turns into no launch.
                intent.putExtra("VIDEO_NUM", parseIntZero(videoNum!!))
                intent.putExtra("VIDEO_TITLE", videoTitle)
                intent.putExtra("STREAM_START_TIME", streamStartTime)
                intent.putExtra("STREAM_STOP_TIME", streamStopTime)
                intent.putExtra("CATCHUP_PROG_POS", catchupProgPos)
                intent.putExtra("REDIRECT_FROM", type)
                intent.putExtra("position", position.toString())
            } else {
                intent = Intent(context, APPInPurchaseActivity::class.java)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Starts the built-in player only when the series player setting equals
     * AppConst.DEFAULT_PACKAGE_NAME; otherwise it returns without starting anything. It has no try
     * block, so launch errors reach the caller.
     */
    fun playWithPlayerSeries(
        context: Context?,
        seriesId: String?,
        streamId: Int,
        streamType: String?,
        containerExtension: String?,
        videoNum: String?,
        videoTitle: String?,
        params: List<GetEpisdoeDetailsCallback>?,
        videoUrl: String?
    ) {
        if (context == null) return
        val seriesPlayerPkgName = getSeriesPlayerPkgName(context)
        requireNotNull(seriesPlayerPkgName)

        // The hardware decoder setting is stored before every launch from this method.
        if (seriesPlayerPkgName == AppConst.DEFAULT_PACKAGE_NAME) {
                setMediaCodec(
                    context, context.resources.getString(R.string.hardware_decoder)
                )
                val intent = Intent(context, SmartersPlayerIJK::class.java)

                intent.putExtra("type", "series")
                intent.putExtra("OPENED_STREAM_ID", streamId)
                intent.putExtra("STREAM_TYPE", streamType)
                intent.putExtra("STREAM_TOTAL_DURATION", 0)
                // A null or empty videoNum gives 0. Other non-numeric text throws
                // NumberFormatException to the caller.
                intent.putExtra(
                    "VIDEO_NUM", if ((videoNum != null) && (videoNum != "")) parseIntZero(
                        videoNum
                    ) else 0
                )
                intent.putExtra("VIDEO_TITLE", videoTitle)
                intent.putExtra("CONTAINER_EXTENSION", containerExtension)
                // The episode list is cast to Serializable, so its runtime class must be
                // serializable, as ArrayList is, or the cast throws.
                intent.putExtra("EPISODES", params as Serializable?)
                intent.putExtra("VIDEO_URL", videoUrl)
                context.startActivity(intent)
        }
    }

    /**
     * Same flow as playWithPlayerSeries with type "movies": it launches only when the VOD player
     * setting equals AppConst.DEFAULT_PACKAGE_NAME, and it passes position as text.
     */
    fun playWithPlayerVOD(
        context: Context?,
        streamType: String?,
        streamId: Int,
        containerExtension: String?,
        videoNum: String?,
        videoTitle: String?,
        videoUrl: String?,
        streamIcon: String?,
        position: Int
    ) {
        if (context == null) return
        val vodPlayerPkgName = getVODPlayerPkgName(context)

        if (vodPlayerPkgName == AppConst.DEFAULT_PACKAGE_NAME) {
            setMediaCodec(
                context, context.resources.getString(R.string.hardware_decoder)
            )
            val intent = Intent(context, SmartersPlayerIJK::class.java)

            intent.putExtra("type", "movies")
            intent.putExtra("OPENED_STREAM_ID", streamId)
            intent.putExtra("STREAM_TYPE", streamType)
            intent.putExtra(
                "VIDEO_NUM", if ((videoNum != null) && (videoNum != "")) parseIntZero(
                    videoNum
                ) else 0
            )
            intent.putExtra("VIDEO_TITLE", videoTitle)
            intent.putExtra("CONTAINER_EXTENSION", containerExtension)
            intent.putExtra("VIDEO_URL", videoUrl)
            intent.putExtra("position", position.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Returns PV_PLAYER__IjkExoMediaPlayer (3) when no player has been chosen.
     */
    fun getPlayer(context: Context): Int {
        val pref = context.getSharedPreferences(
            AppConst.PLAYER_CHOOSER, Context.MODE_PRIVATE
        )
        return pref.getInt(AppConst.PLAYER_SELECTED, PV_PLAYER__IjkExoMediaPlayer)
    }

    fun getUsingMediaCodec(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_IS_USING_MEDIA_CODEC, if (context.getString(R.string.is_using_media_codec)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    fun getUsingMediaCodecAutoRotate(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_IS_USING_MEDIA_CODEC_AUTO_ROTATE, if (context.getString(R.string.is_using_media_codec_auto_rotate)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    fun getMediaCodecHandleResolutionChange(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_IS_MEDIA_CODEC_HANDLE_RESOLUTION_CHANGE, if (context.getString(R.string.is_using_media_codec_handle_resolution_change)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    /**
     * Returns AppConst.IS_SOFTWARE when no pixel format has been stored.
     */
    fun getPixelFormat(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.COMMON_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.COMMON_PIXEL_FORMAT, AppConst.IS_SOFTWARE).toString()
    }

    fun getUsingOpenSLES(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_IS_USING_OPEN_SLES, if (context.getString(R.string.is_using_open_sles)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    fun getUsingInfBuf(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_IS_USING_INFBUF, if (context.getString(R.string.is_using_infbuf)
                    .equals(AppConst.IS_TRUE, ignoreCase = true)
            ) true else false
        )
    }

    /**
     * Defaults to a plain false, not to a string resource.
     */
    fun getUsingMediaDataSource(context: Context): Boolean {
        val pref = context.getSharedPreferences(
            AppConst.LIVE_PREF, Context.MODE_PRIVATE
        )
        return pref.getBoolean(
            AppConst.LIVE_IS_USING_MEDIA_DATA_SOURCE, false
        )
    }

    /**
     * The size is stored as text and defaults to "5".
     */
    fun getUsingSubtitleSize(context: Context): String {
        val pref = context.getSharedPreferences(
            AppConst.VOD_PREF, Context.MODE_PRIVATE
        )
        return pref.getString(AppConst.VOD_USING_SUBTITLES_SIZE, "5").toString()
    }

    /**
     * Declared to throw, but it catches every exception itself, so callers never receive one.
     */
    @Throws(Exception::class)
    fun deleteCache(context: Context) {
        try {
            val dir = context.cacheDir
            deleteDir(dir)
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes depth-first: each child is removed recursively, and the walk stops at the first
     * failure, leaving the remaining entries. The directory is deleted last, which succeeds only
     * once it is empty. A plain file skips the loop and is deleted directly.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }

    fun retrofitObject(context: Context?): Retrofit {
        // With a null context or no stored URL the base stays empty, and Retrofit's baseUrl then
        // throws IllegalArgumentException.
        var siteUrl: String? = ""
        if (context != null) {
            val url = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
            if (url != null) {
                siteUrl = url
            }
        }

        // The base URL is the panel URL typed at login (it ends in "/").
        val baseUrl: String = siteUrl!!

        // A new OkHttpClient is built on every call. Its network interceptor adds one fixed header
        // to each request, Gson handles conversion, and callbacks are posted to the main thread.
        return Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addNetworkInterceptor(object :
            Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val modifiedRequest = originalRequest.newBuilder()
                    .header("ngrok-skip-browser-warning", "true").build()
                return chain.proceed(modifiedRequest)
            }
        }).build()).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    }


    /**
     * Same client setup as retrofitObject, but the base is the constant
     * AppConst.BILLING_API_ENDPOINT; context is unused.
     */
    fun retrofitObjectBilling(context: Context?): Retrofit {
        val siteUrl = AppConst.BILLING_API_ENDPOINT

        val baseUrl: String = siteUrl

        return Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addNetworkInterceptor(object :
            Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val modifiedRequest = originalRequest.newBuilder()
                    .header("ngrok-skip-browser-warning", "true").build()
                return chain.proceed(modifiedRequest)
            }
        }).build()).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    }

    /**
     * Same client setup with BuildConfig.SBP_API_ENDPOINT as the base; context is unused.
     */
    fun retrofitObjectSBPPanelAnnouncements(context: Context?): Retrofit {
        val siteUrl = BuildConfig.SBP_API_ENDPOINT

        val baseUrl: String = siteUrl

        return Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addNetworkInterceptor(object :
            Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val modifiedRequest = originalRequest.newBuilder()
                    .header("ngrok-skip-browser-warning", "true").build()
                return chain.proceed(modifiedRequest)
            }
        }).build()).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    }

    /**
     * The base comes from MOVIE_DATABASE_CONFIG in COMMON_PREF, falling back to
     * AppConst.TMDB_API_URL. A null context leaves it empty, and baseUrl then throws.
     */
    fun retrofitObjectTMDB(context: Context?): Retrofit {
        var siteUrl: String? = ""
        if (context != null) {
            val getTmdbConfig = context.getSharedPreferences(
                    AppConst.COMMON_PREF, Context.MODE_PRIVATE
                ).getString(
                    AppConst.MOVIE_DATABASE_CONFIG, AppConst.TMDB_API_URL
                )

            if (getTmdbConfig != null) {
                siteUrl = getTmdbConfig
            }
        }

        val baseUrl: String = siteUrl!!


        return Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addNetworkInterceptor(object :
            Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val modifiedRequest = originalRequest.newBuilder()
                    .header("ngrok-skip-browser-warning", "true").build()
                return chain.proceed(modifiedRequest)
            }
        }).build()).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    }


}
