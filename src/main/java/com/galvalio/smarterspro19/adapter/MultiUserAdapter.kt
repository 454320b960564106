/*
 * Lists saved playlists as focusable cards, plus an add card for entries typed "add_playlist", and
 * runs the login, deletion and import flows that start from them. A click stores the playlist's
 * credentials, resolves its user ID, and after 400 ms checks the local database for a downloaded
 * copy. Only then does a LoginPresenter report back through this adapter's LoginInterface
 * overrides, and a successful validateLogin opens the dashboard. Confirming a delete copies its
 * target into the selected* fields that deletePlaylist and the retry dialog share. Focus scales
 * cards and fades the background, with one handler cancelling stale fades, and dialogs pair
 * showing and hiding the activity's shadow.
 */
package com.galvalio.smarterspro19.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.ImportDataActivity
import com.galvalio.smarterspro19.activity.MultiUserActivity
import com.galvalio.smarterspro19.activity.RoutingActivity
import com.galvalio.smarterspro19.callback.LoginCallback
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.database.MultiUserDBHandler
import com.galvalio.smarterspro19.interfaces.LoginInterface
import com.galvalio.smarterspro19.model.MultiUserDBModel
import com.galvalio.smarterspro19.presenter.LoginPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter keeps the caller's list and removes entries from it on delete, so settingsData is
 * shared with whoever passed it in. The context is cast to MultiUserActivity for dialogs, the
 * shadow and starting activities, and most of those casts sit in try blocks that ignore failure.
 * Writes through a null SharedPreferences are skipped by the safe calls.
 */
class MultiUserAdapter(val context: Context, val settingsData:ArrayList<MultiUserDBModel>, val clMainContainer:ConstraintLayout,val ivLogo:ImageView?,val loginPreferencesSharedPref: SharedPreferences?,
                       val multiUserDBHandler: MultiUserDBHandler?, val liveStreamDBHandler: LiveStreamDBHandler?, private val settingsPreferencesSharedPref: SharedPreferences?) : RecyclerView.Adapter<MultiUserAdapter.ViewHolder>(),
    LoginInterface {
    /**
     * Credentials of the last clicked card; they are what the presenter's validateLogin is called
     * with once the download check passes.
     */
    private var username: String? = null
    private var password: String? = null
    /**
     * Created anew on each click that passes the download check, with this adapter as its callback
     * target.
     */
    private var loginPresenter: LoginPresenter? = null
    /**
     * Set in onAttachedToRecyclerView.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * Shared by every card's focus listener. Each focus change clears all of its pending
     * callbacks, so when focus moves quickly only the newest background fade runs.
     */
    private val handler:Handler = Handler(Looper.getMainLooper())
    /**
     * Held so deletePlaylist can dismiss the confirm dialog once deletion finishes.
     */
    private var customDialogDeleteUser:CustomDialogDeleteUser? = null
    /**
     * Held so that a repeated failure does not stack a second error dialog while one is showing,
     * and so that a finished deletion can dismiss it.
     */
    private var customDialogPlaylistDeletionError:CustomDialogPlaylistDeletionError? = null
    /**
     * Filled by the delete dialog's Yes button; the error dialog's retry reads these fields, so it
     * repeats exactly the request that failed.
     */
    private var selectedName:String? = null
    private var selectedUsername:String? = null
    private var selectedPassword:String? = null
    private var selectedMagportal:String? = null
    /**
     * Both stay -1 until a deletion has been confirmed at least once.
     */
    private var autoID = -1
    private var selectedListPosition = -1
    /**
     * Returned by getItemViewType; the focus listener's when branches match the same literal
     * values 1 and 2.
     */
    private val VIEW_TYPE_PLAYLIST = 1
    private val VIEW_TYPE_ADD_PLAYLIST = 2

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both view types share one layout; onBindViewHolder tells them apart and fills the icon
        // and label.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.multi_user_adapter, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The view type decides only how the card is drawn; the click handler below makes its own
        // choice from the label text.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_PLAYLIST) {
            val playlistName = settingsData[position].name
            val playlistIcon: String? = settingsData[position].playlistIcon
            holder.tvProfileName.text = playlistName
            // Index into the profile_icons typed array. If playlistIcon is null, the !! throws and
            // the catch falls back to 0, and any exception from parsing does the same. Example: a
            // parsed value of 4 selects the fifth drawable in the array.
            val resID = try{
                Common.parseIntZero(playlistIcon!!)
            }catch (exp:Exception){0}
            // A typed array must be recycled after reading, which happens once the drawable has
            // been taken from it.
            val profIcon = context.resources.obtainTypedArray(R.array.profile_icons)
            val imgId = profIcon.getDrawable(resID)!!
            holder.ivProfileIcon.setImageDrawable(imgId)
            profIcon.recycle()
        }else if (viewType == VIEW_TYPE_ADD_PLAYLIST) {
            // Clearing the background removes the focused or unfocused frame, so the add icon
            // shows bare.
            holder.ivProfileIcon.background = null
            holder.ivProfileIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.box_add_playlist))
            holder.tvProfileName.text = context.resources.getString(R.string.add_playlist)
        }
        holder.clContainer.setOnClickListener{
            // Matching on the label means any card that shows the add_playlist text opens the
            // routing screen, whatever its view type.
            if(holder.tvProfileName.text == context.resources.getString(R.string.add_playlist)){
                proceedToRoutingActivity()
            }else{
                try{
                    (context as MultiUserActivity).showShadowBehindDialog()
                }catch (exp:Exception){

                }
                // The loader stays up through the delayed check and the login call; the no-content
                // branches below and the login callbacks dismiss it.
                Common.showProgressLoader(context,"Loading playlist...")
                username = settingsData[position].username
                password = settingsData[position].password
                // Credentials go into the login preferences before anything is checked, so the
                // preferences hold this playlist whichever branch follows.
                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, settingsData[position].username)?.apply()
                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, settingsData[position].password)?.apply()
                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, settingsData[position].magportal)?.apply()
                // Resolves the stored row's auto ID from all of its identifying fields. A null
                // multiUserDBHandler makes userID null, and the !! then throws inside the click
                // handler.
                val userID = multiUserDBHandler?.getAutoIdLoggedInUser(settingsData[position].name,username,password,settingsData[position].magportal,settingsData[position].type,settingsData[position].magportal2)
                Common.setUserID(userID!!,context)
                // The database check runs 400 ms later on the main thread, reading the user ID
                // that was just stored through Common.
                Handler(Looper.getMainLooper()).postDelayed({
                    val getDbLogin = liveStreamDBHandler?.getdateDBStatus(userID)!!
                    // A playlist counts as downloaded when any status row equals
                    // DOWNLOADED_STATUS. Example: rows with statuses [other, DOWNLOADED_STATUS]
                    // set status to true. An empty list, or one with no match, leads to the
                    // no-content dialog.
                    if(getDbLogin != null && getDbLogin.isNotEmpty()){
                        var status = false
                        getDbLogin.forEach {
                            if(it.status == AppConst.DOWNLOADED_STATUS)
                                status = true
                        }
                        if(status){
                            // The icon and name are saved only for a downloaded playlist, just
                            // before login begins.
                            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, settingsData[position].playlistIcon)?.apply()
                            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, settingsData[position].name)?.apply()
                            // Passing this adapter makes the presenter report through the
                            // LoginInterface overrides below. The return skips the shadow call at
                            // the end of this block, which belongs to the dialog branches.
                            loginPresenter = LoginPresenter(this,context)
                            loginPresenter?.validateLogin(username,password)
                            return@postDelayed
                        }else {
                            // Stores the same credentials that were written at click time again,
                            // keeping the preferences pointed at this playlist while the user
                            // decides whether to import.
                            username = settingsData[position].username
                            password = settingsData[position].password
                            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, settingsData[position].username)?.apply()
                            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, settingsData[position].password)?.apply()
                            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, settingsData[position].magportal)?.apply()
                            Common.dismissProgressLoader()
                            // Only the dialog's buttons can close it. Its dismiss listener hides
                            // the shadow again, and its Retry button leads to the import screen.
                            CustomDialogNoContentAvailable(context as MultiUserActivity).apply {
                                setCanceledOnTouchOutside(false)
                                setCancelable(false)
                                show()
                                setOnDismissListener {
                                    try{
                                        (this@MultiUserAdapter.context as MultiUserActivity).hideShadowBehindDialog()
                                    }catch (exp:Exception){

                                    }
                                }
                            }
                        }
                    }else {
                        username = settingsData[position].username
                        password = settingsData[position].password
                        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, settingsData[position].username)?.apply()
                        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, settingsData[position].password)?.apply()
                        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, settingsData[position].magportal)?.apply()
                        Common.dismissProgressLoader()
                        CustomDialogNoContentAvailable(context as MultiUserActivity).apply {
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                            show()
                            setOnDismissListener {
                                try{
                                    (this@MultiUserAdapter.context as MultiUserActivity).hideShadowBehindDialog()
                                }catch (exp:Exception){
                                }
                            }
                        }
                    }
                    // Reached only through the no-content branches; it shows the shadow behind the
                    // dialog that was just opened.
                    try{
                        (context as MultiUserActivity).showShadowBehindDialog()
                    }catch (exp:Exception){
                    }
                },400)
            }
        }
        // Both listeners capture position at bind time. After a deletion the range notifications
        // rebind the later cards, so these captured positions move with the list.
        holder.clContainer.setOnLongClickListener(MultiUserLongClickListener(holder, this, position))
        holder.clContainer.onFocusChangeListener = OnFocusChangeAccountListener(holder,position)

    }
    override fun getItemCount(): Int {
        return settingsData.size
    }

    /**
     * Entries whose type is "add_playlist" render as the add card. Any other type, a null type, or
     * an out-of-range position (caught here) counts as a playlist.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (settingsData[position].type != null && settingsData[position].type == "add_playlist") VIEW_TYPE_ADD_PLAYLIST else VIEW_TYPE_PLAYLIST
        } catch (exp: Exception) {
            VIEW_TYPE_PLAYLIST
        }
    }

    /**
     * Presenter callbacks with empty bodies; among the overrides, only validateLogin, onFailed and
     * magFailedtoLogin react.
     */
    override fun atStart() {

    }

    override fun stopLoader(message: String?) {
    }

    /**
     * Accepts a response only when both userLoginInfo and serverInfo are present; anything else
     * goes to loginFailed. After that, auth must equal 1 and status must be "Active", otherwise
     * the shadow and loader are cleared and a toast is shown.
     */
    override fun validateLogin(loginDatabaseResponse: LoginCallback?, message: String?) {
        if(loginDatabaseResponse?.userLoginInfo != null && loginDatabaseResponse?.serverInfo != null){
            if(loginDatabaseResponse?.userLoginInfo != null) {
                val authKey = loginDatabaseResponse?.userLoginInfo?.auth
                // A null auth is rejected like any value other than 1 and reported as invalid
                // credentials.
                if (authKey == null || authKey != 1) {

                    try {
                        (context as MultiUserActivity).hideShadowBehindDialog()
                    } catch (exp: Exception) {
                    }
                    Common.dismissProgressLoader()
                    Common.showToast(
                        context,
                        context.resources.getString(R.string.invalid_playlist_credentials)
                    )
                } else {
                    val status = loginDatabaseResponse?.userLoginInfo?.status
                    // Example: auth 1 with status "Expired" lands in the else branch and toasts
                    // the invalid_status text followed by "Expired".
                    if (status == "Active") {
                        val username = loginDatabaseResponse?.userLoginInfo?.username
                        val password = loginDatabaseResponse?.userLoginInfo?.password
                        val port = loginDatabaseResponse?.serverInfo?.port
                        val url = loginDatabaseResponse?.serverInfo?.url
                        val expDate = loginDatabaseResponse?.userLoginInfo?.expDate
                        val isTrial = loginDatabaseResponse?.userLoginInfo?.isTrial
                        val activeCons = loginDatabaseResponse?.userLoginInfo?.activeCons
                        val createdAt = loginDatabaseResponse?.userLoginInfo?.createdAt
                        val maxConnections = loginDatabaseResponse?.userLoginInfo?.maxConnections
                        val allowedOutputFormats =
                            loginDatabaseResponse?.userLoginInfo?.allowedOutputFormats
                        val serverProtocol = loginDatabaseResponse?.serverInfo?.serverProtocal
                        val httpsPort = loginDatabaseResponse?.serverInfo?.httpsPort
                        val rtmpPort = loginDatabaseResponse?.serverInfo?.rtmpPort
                        val timezone = loginDatabaseResponse?.serverInfo?.timezone
                        // First allowed output format, or null when the list is empty or absent.
                        // Example: ["m3u8","ts"] gives "m3u8".
                        val allowedFormat =
                            if (allowedOutputFormats != null && allowedOutputFormats.size == 0) null else allowedOutputFormats?.get(0)

                        // Each value is written through its own editor and apply. The server's
                        // username and password replace the ones stored at click time.
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_USERNAME, username)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_PASSWORD, password)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_PORT, port)?.apply()
                        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL, url)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_EXP_DATE, expDate)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_IS_TRIAL, isTrial)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeCons)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdAt)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnections)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, serverProtocol)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, httpsPort)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, rtmpPort)
                            ?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, timezone)
                            ?.apply()

                        // getString defaults to an empty string here, so a missing allowed-format
                        // setting and an explicitly empty one both become "ts". A null settings
                        // preference skips the write.
                        val allowedFormatSettings =
                            settingsPreferencesSharedPref?.getString(
                                AppConst.LOGIN_PREF_ALLOWED_FORMAT,
                                ""
                            )
                        if (allowedFormatSettings == "") {
                            settingsPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts")
                                ?.apply()
                        }

                        // Here the default is defaultTimeFormat, so an absent key needs no write;
                        // only a stored empty string is replaced.
                        val timeFormatSettings = settingsPreferencesSharedPref?.getString(
                            AppConst.LOGIN_PREF_TIME_FORMAT,
                            AppConst.defaultTimeFormat
                        )
                        if (timeFormatSettings == "") {
                            settingsPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)?.apply()
                        }

                        // Switches the app to the API type, empties the shared poster lists left
                        // from any earlier playlist, and marks the adult block status for another
                        // check.
                        Common.setCurrentAPPType(AppConst.TYPE_API, context)
                        AppConst.homeFragmentPosterList.clear()
                        AppConst.moviesFragmentPosterList.clear()
                        AppConst.seriesFragmentPosterList.clear()
                        AppConst.needToCheckAdultBlockStatus = true

                        // After 500 ms the loader and shadow are cleared and the dashboard is
                        // started. Finishing this activity takes the playlist picker off the back
                        // stack.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Common.dismissProgressLoader()
                            try {
                                (context as MultiUserActivity).hideShadowBehindDialog()
                            } catch (exp: Exception) {
                            }
                            // Without an AppCompatActivity context, the loader is dismissed but no
                            // screen change happens.
                            if (context is AppCompatActivity) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        DashboardTVActivity::class.java
                                    )
                                )
                                (context as AppCompatActivity).finish()
                            }
                        }, 500)
                    } else {
                        try {
                            (context as MultiUserActivity).hideShadowBehindDialog()
                        } catch (exp: Exception) {
                        }
                        Common.dismissProgressLoader()
                        Common.showToast(
                            context,
                            context.resources.getString(R.string.invalid_status) + " " + status
                        )
                    }
                }
            }else{
                try{
                    (context as MultiUserActivity).hideShadowBehindDialog()
                }catch (exp:Exception){
                }
                Common.dismissProgressLoader()
                onFailed(context.resources.getString(R.string.invalid_server_response))
            }
        }else{
            loginFailed()
        }
    }

    override fun validateLoginActivation(status: String?, expdate: String?) {
    }

    override fun validateLoginActivationFailed(message: String?) {
    }

    override fun validateloginMultiDNS(
        loginDatabaseResponse: LoginCallback?,
        message: String?,
        alternativeDNS: ArrayList<String>?
    ) {

    }

    /**
     * message.toString() turns null into the text "null", which is not empty, so only an empty
     * message is suppressed.
     */
    override fun onFailed(message: String?) {
        if(message.toString().isNotEmpty())
            Common.showToast(context,""+message)
    }

    override fun onFinish() {

    }

    override fun reValidateLogin(
        loginDatabaseResponse: LoginCallback?,
        message: String?,
        flag: Int,
        alternativeDNS: ArrayList<String>?
    ) {
    }

    override fun stopLoaderMultiDNS(alternative: ArrayList<String>?, message: String?) {
    }

    /**
     * A failed MAG login is handled the same way as bad credentials.
     */
    override fun magFailedtoLogin(message: String?) {
        loginFailed()
    }

    override fun magFailedtoLoginMultiDNS(alternative: ArrayList<String>?, message: String?) {
    }

    /**
     * Shared failure exit: it hides the shadow, dismisses the loader and shows the
     * invalid-credentials toast, ignoring exceptions from any of these steps.
     */
    private fun loginFailed(){
        try{
            (context as MultiUserActivity).hideShadowBehindDialog()
        }catch (exp:Exception){
        }
        try{
            Common.dismissProgressLoader()
            Common.showToast(context, context.resources.getString(R.string.invalid_playlist_credentials))
        }catch (exp:Exception){
        }
    }

    /**
     * Reached from the no-content dialog. Finishing the picker means leaving the import screen
     * does not return here.
     */
    private fun proceedToImportActivity() {
        if(context is MultiUserActivity){
            context.startActivity(Intent(context,ImportDataActivity::class.java))
            (context as MultiUserActivity).finish()
        }
    }

    /**
     * Posted to the main looper, then launched with a fade enter transition and ivLogo as the
     * shared element named "fade". ivLogo must be non-null whenever the context is a
     * MultiUserActivity. The picker is not finished, so it stays underneath.
     */
    private fun proceedToRoutingActivity() {
        Handler(Looper.getMainLooper()).post {
            val fade = Fade()
            if(context is MultiUserActivity){
                (context as MultiUserActivity).window.enterTransition = fade
                val intent = Intent(context, RoutingActivity::class.java)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (context) as Activity,
                    ivLogo!!,
                    "fade"
                )
                context.startActivity(intent, options.toBundle())
            }
        }
    }

    /**
     * Looks up the three views once per holder; the focus listener and the click paths work on
     * these references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivProfileIcon:ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var tvProfileName:TextView = itemView.findViewById(R.id.tv_profile_name)
        var clContainer:ConstraintLayout = itemView.findViewById(R.id.cl_container)

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Colours one of two labels by the tag of the view it watches: tag "1" drives tvYes and "2"
     * drives tvNo, white on focus and black on losing it. Any other tag changes nothing.
     */
    inner class PopupFocusChangeListener(
        val view: View,
        val tvYes: TextView,
        val tvNo: TextView
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(p0: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (view.tag == "1") {

                    tvYes.setTextColor(ResourcesCompat.getColor(context.resources,
                        R.color.white,null)
                    )

                } else if (view.tag == "2") {
                    tvNo.setTextColor(ResourcesCompat.getColor(context.resources,
                        R.color.white,null)
                    )
                }
            } else {
                if (view.tag == "1") {
                    tvYes.setTextColor(ResourcesCompat.getColor(context.resources,
                        R.color.black,null)
                    )

                } else if (view.tag == "2") {
                    tvNo.setTextColor(ResourcesCompat.getColor(context.resources,
                        R.color.black,null)
                    )

                }
            }

        }
    }

    /**
     * Bound per card with that card's holder and the position it had at bind time.
     */
    inner class OnFocusChangeAccountListener(var holder: MultiUserAdapter.ViewHolder, var position:Int) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Clearing every pending callback on the shared handler cancels fades queued by
            // earlier focus changes, including those of other cards.
            handler.removeCallbacksAndMessages(null)
            if(hasFocus){
                // Grows the focused card to 115% over 300 ms on each axis.
                performScaleXAnimation(1.15F, view)
                performScaleYAnimation(1.15F, view)
                holder.ivProfileIcon.setBackgroundResource(R.drawable.shape_multiuser_focused)
                // Palette needs a bitmap. Any drawable that is not a BitmapDrawable makes the cast
                // fail, and the theme colour branch is used instead.
                val bitmap:Bitmap? = try{
                    (holder.ivProfileIcon.drawable as BitmapDrawable?)!!.bitmap
                }catch (exp:Exception){null}
                if(bitmap != null){
                    try {
                        // generate works asynchronously and calls back with the palette. The fade
                        // is then queued for 300 ms on the shared handler, so a later focus change
                        // can still cancel it.
                        Palette.from(bitmap).generate { palette ->
                            handler.postDelayed({
                                // The starting colour is the container's current ColorDrawable
                                // colour, or 0 when the background is anything else, including
                                // null.
                                val colorToAnimate =
                                    if (clMainContainer.background is ColorDrawable) (clMainContainer.background as ColorDrawable?)?.color else 0
                                // getLightMutedColor(1) returns its argument, 1, when the palette
                                // has no light muted swatch.
                                val animator1 = ObjectAnimator.ofObject(
                                    clMainContainer,
                                    "backgroundColor",
                                    ArgbEvaluator(),
                                    colorToAnimate,
                                    palette?.getLightMutedColor(1)
                                )
                                animator1.setDuration(300)
                                animator1.start()
                            }, 300)
                        }
                    } catch (exp: Exception) {
                    }
                }else{
                  // Without a bitmap, the background fades to the theme's primary50 colour after
                  // the same 300 ms delay.
                  handler.postDelayed({
                      val colorToAnimate =
                          if (clMainContainer.background is ColorDrawable) (clMainContainer.background as ColorDrawable?)?.color else 0
                      val animator1 = ObjectAnimator.ofObject(
                          clMainContainer,
                          "backgroundColor",
                          ArgbEvaluator(),
                          colorToAnimate,
                          Common.getColorAccordingToTheme(context, R.attr.md_ref_palette_primary50)
                      )
                      animator1.setDuration(300)
                      animator1.start()
                  },300)
                }
            }else{
                // Losing focus shrinks the card back to full size. Playlist cards get the
                // unfocused frame again, while the add card keeps no background.
                when (getItemViewType(position)) {
                    1 -> {
                        performScaleXAnimation(1.0F, view)
                        performScaleYAnimation(1.0F, view)
                        holder.ivProfileIcon.setBackgroundResource(R.drawable.shape_multiuser_unfocused)
                    }
                    2 -> {
                        performScaleXAnimation(1.0F, view)
                        performScaleYAnimation(1.0F, view)
                        holder.ivProfileIcon.background = null
                    }
                }
            }
        }
        /**
         * Each call starts a new 300 ms animator from the view's current scale, so rapid focus
         * changes reverse smoothly.
         */
        private fun performScaleXAnimation(scale: Float, view: View) {
            val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }
    }

    /**
     * Shows the card's menu anchored on its container. Delete opens the confirm dialog with the
     * values passed in; login performs a click, so it follows the same path as tapping the card.
     * The listener returns false for both items.
     */
    @SuppressLint("RestrictedApi")
    fun popmenu(holder: ViewHolder, position: Int, selectedName: String?,
                        selectedid: Int,
                        v: View,
                        selectedUsername:String?,
                        selectedPassword:String?,
                        selectedMagportal:String?
    ) {
        val model = settingsData[position]
        val popup = PopupMenu(context, holder.clContainer)
        popup.menuInflater.inflate(R.menu.menu_card_multiuser, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_user -> {
                    showDeleteUserDialog(
                        context as MultiUserActivity,
                        selectedName, selectedUsername, selectedPassword, selectedMagportal, selectedid, position
                    )
                }
                R.id.login_user -> {
                    holder.clContainer.performClick()
                }
            }
            false
        }
        popup.show()
    }

    /**
     * Shows the confirm dialog, which only its buttons can close, then the shadow; dismissing the
     * dialog hides the shadow.
     */
    private fun showDeleteUserDialog(activity: Activity, name: String?, username:String?, password:String?,magportal:String?,autoId:Int, listPosition: Int) {
        customDialogDeleteUser = CustomDialogDeleteUser(activity, name, username, password, magportal, autoId,listPosition)
        customDialogDeleteUser?.setCancelable(false)
        customDialogDeleteUser?.setCanceledOnTouchOutside(false)
        customDialogDeleteUser?.show()
        try{
            (this.context as MultiUserActivity).showShadowBehindDialog()
        }catch (exp:Exception){
        }
        customDialogDeleteUser?.setOnDismissListener {
            try{
                (this.context as MultiUserActivity).hideShadowBehindDialog()
            }catch (exp:Exception){
            }
        }
    }

    /**
     * Reuses the exit-app layout with delete texts. Yes copies the constructor values into the
     * adapter's selected* fields before calling deletePlaylist, so a later retry sends the same
     * values. No hides the shadow and dismisses.
     */
    inner class CustomDialogDeleteUser(
        private val c: Activity,
        private val selected_name: String?,
        private val selected_username:String?,
        private val selected_password:String?,
        private val selected_magportal:String?,
        private val autoId: Int,
        private val listPosition: Int
    ) : Dialog(c) {

        private var btnYes: LinearLayout? = null
        private var btnNo: LinearLayout? = null
        private var tvPositiveButton: TextView? = null
        private var tvNegativeButton: TextView? = null
        private var dialogMessage: TextView? = null
        private var dialogTitle: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnYes = findViewById(R.id.btn_exit)
            btnNo = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            dialogMessage = findViewById(R.id.title_exit_app)
            dialogTitle = findViewById(R.id.container_top)
            // This is the dialog's own no-argument listener defined below, not the card listener
            // of the same name.
            btnYes?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnNo?.onFocusChangeListener = OnFocusChangeAccountListener()
            dialogMessage?.text = context.resources.getString(R.string.delete_message)
            tvPositiveButton?.text = context.resources.getString(R.string.yes)
            tvNegativeButton?.text = context.resources.getString(R.string.no)
            dialogTitle?.text = context.getString(R.string.delete_playlist)
            // Yes receives focus first, so pressing select on a remote confirms straight away.
            btnYes?.requestFocus()
            btnYes?.setOnClickListener {
                try{
                    // Exceptions thrown while starting the deletion are caught and ignored, which
                    // leaves the dialog open.
                    selectedName = selected_name
                    selectedUsername = selected_username
                    selectedPassword = selected_password
                    selectedMagportal = selected_magportal
                    autoID = autoId
                    selectedListPosition = listPosition
                    deletePlaylist(selectedName,selectedUsername, selectedPassword,selectedMagportal, autoID,selectedListPosition)
                }catch (exp:Exception){
                }
            }
            btnNo?.setOnClickListener {
                try{
                    (context as MultiUserActivity).hideShadowBehindDialog()
                }catch (exp:Exception){
                }
                dismiss()
            }
        }

        /**
         * Picks a label by the focused view's tag: "btn_exit" the positive text, "btn_cancel" the
         * negative. Gaining focus turns it white, and losing focus sets the theme's
         * blackAndWhiteText colour.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if(view != null){
                            if (view.tag == "btn_exit") {
                                tvPositiveButton?.setTextColor(ResourcesCompat.getColor(context.resources,
                                    R.color.white,null)
                                )

                            } else if (view.tag == "btn_cancel") {
                                tvNegativeButton?.setTextColor(ResourcesCompat.getColor(context.resources,
                                    R.color.white,null)
                                )
                            }
                        }


                    } else {
                        val colorText = Common.getColorAccordingToTheme(context,
                            R.attr.blackAndWhiteText
                        )
                        if(view != null){
                            if (view.tag == "btn_exit") {
                                tvPositiveButton?.setTextColor(colorText)
                            } else if (view.tag == "btn_cancel") {
                                tvNegativeButton?.setTextColor(colorText)
                            }
                        }
                    }

                }catch (exp:Exception){
                }
            }
        }

    }

    /**
     * Runs on the activity's lifecycle scope: deletion on IO, then preference cleanup, a check of
     * the user row and UI updates back on Main. Rows are chosen by the user ID and app type that
     * Common currently holds, which the last card click set. If the cast fails, nothing is
     * launched.
     */
    private fun deletePlaylist(name: String?, username:String?, password:String?,magportal:String?,autoId:Int, listPosition: Int){
        (context as? MultiUserActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val currentType = Common.getCurrentAPPType(context)!!
            val userID = Common.getUserID(context)
            // The loader appears on Main before the switch to IO, and is dismissed once the row
            // check returns.
            Common.showProgressLoader(context,"Deleting Playlist...")
            // deleteUserData sits outside the run block, so it is called whether or not
            // multiUserDBHandler is null.
            withContext(Dispatchers.IO) {
                multiUserDBHandler?.run {
                    deletePlaylistOnServer(userID, currentType)
                }
                deleteUserData(userID, currentType)
            }
            // Each stored value falls back to an empty string when its key is missing.
            val currentPlaylistName = loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_PLAYLIST_NAME, "")
            val currentPlaylistUsername = loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_USERNAME, "")
            val currentPlaylistPassword = loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_PASSWORD, "")
            val currentPlaylistMagportal = loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
            // Login preferences are cleared only when the deleted entry is the current playlist:
            // the same name, username and password, and a magportal containing the stored one.
            // Settings preferences are cleared on every deletion.
            if(name != null && username != null && password != null && magportal != null){
                if(name == currentPlaylistName){
                    if(magportal.contains(currentPlaylistMagportal!!) && username == currentPlaylistUsername && password == currentPlaylistPassword){
                        loginPreferencesSharedPref?.edit()?.clear()?.apply()       //if current playlist gets deleted then we will clear preferences
                    }
                }
            }
            settingsPreferencesSharedPref?.edit()?.clear()?.apply()
            // A result of 0 is treated as success. Any other count, or null when
            // multiUserDBHandler is null, opens the retry dialog.
            val rowsDeleted: Int? = multiUserDBHandler?.checkUserExists(userID)
            Common.dismissProgressLoader()
            // Both dialogs are closed before either outcome is shown, so a retry never sits on top
            // of a stale prompt.
            customDialogDeleteUser?.run {
                if(isShowing){
                    dismiss()
                }
            }
            customDialogPlaylistDeletionError?.run {
                if(isShowing){
                    dismiss()
                }
            }
            if(rowsDeleted == 0){
                // After 1500 ms the entry leaves the shared list. The removal and range
                // notifications rebind the later cards so their captured positions shift down by
                // one, and notifyDataSetChanged then rebinds every card.
                Handler(Looper.getMainLooper()).postDelayed({
                    settingsData.removeAt(listPosition)
                    this@MultiUserAdapter.notifyItemRemoved(listPosition)
                    this@MultiUserAdapter.notifyItemRangeChanged(listPosition, settingsData.size)
                    this@MultiUserAdapter.notifyDataSetChanged()
                    Toast.makeText(context, "${(context as MultiUserActivity).resources.getString(R.string.item_deleted)}  $name", Toast.LENGTH_SHORT).show()
                    try{
                        (context as MultiUserActivity).hideShadowBehindDialog()
                    }catch (exp:Exception){
                    }
                }, 1500)
            }else {
                // This guard keeps a single error dialog on screen; its retry dismisses it and
                // calls deletePlaylist again with the selected* fields.
                if(customDialogPlaylistDeletionError?.isShowing != true){
                    customDialogPlaylistDeletionError = CustomDialogPlaylistDeletionError(context as MultiUserActivity).apply {
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                        show()
                        setOnDismissListener {
                            try{
                                (this@MultiUserAdapter.context as MultiUserActivity).hideShadowBehindDialog()
                            }catch (exp:Exception){
                            }
                        }
                    }
                    try{
                        (context as MultiUserActivity).showShadowBehindDialog()
                    }catch (exp:Exception){
                    }
                }
            }
        }
    }

    /**
     * A retry prompt, closable only by its buttons, built on the no-content layout with its own
     * texts. Retry runs deletePlaylist again with the values the confirm dialog stored; the other
     * button only dismisses.
     */
    inner class CustomDialogPlaylistDeletionError(private val context: Activity) : Dialog(context) {
        var btnLogout:LinearLayout? = null
        var btnRetry:LinearLayout? = null
        var tvLogout:TextView? = null
        var tvTitle:TextView? = null
        var tvMessage:TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById(R.id.btn_retry)
            btnLogout = findViewById(R.id.btn_logout)
            tvLogout = findViewById(R.id.tv_logout)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            tvLogout?.text = "Cancel"
            tvMessage?.text= "Unable to delete the playlist. Do you want to retry again?"
            tvTitle?.text = "Error"
            // Retry receives initial focus, so one press repeats the deletion.
            btnRetry?.requestFocus()
            btnRetry?.setOnClickListener {
                dismiss()
                deletePlaylist(selectedName, selectedUsername, selectedPassword,selectedMagportal, autoID, selectedListPosition)
            }
            btnLogout?.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Offers to download an empty playlist. Retry dismisses and opens the import screen, the other
     * button only dismisses, and the caller's dismiss listener hides the shadow in both cases.
     */
    inner class CustomDialogNoContentAvailable(private val context: Activity) : Dialog(context) {

        var btnLogout:LinearLayout? = null
        var btnRetry:LinearLayout? = null
        var tvLogout:TextView? = null
        var tvTitle:TextView? = null
        var tvMessage:TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById(R.id.btn_retry)
            btnLogout = findViewById(R.id.btn_logout)
            tvLogout = findViewById(R.id.tv_logout)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            tvLogout?.text = "Cancel"
            // The same layout serves both prompts, so only these texts tell them apart.
            tvMessage?.text= "You need to download this playlist. Do you want to proceed?"
            tvTitle?.text = "Playlist is Empty"
            btnRetry?.requestFocus()
            btnRetry?.setOnClickListener {
                dismiss()
                proceedToImportActivity()
            }
            btnLogout?.setOnClickListener {
                dismiss()
            }
        }
    }
}
