package com.galvalio.smarterspro19.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.callback.LoginCallback
import com.galvalio.smarterspro19.database.MultiUserDBHandler
import com.galvalio.smarterspro19.databinding.ActivityLoginBinding
import com.galvalio.smarterspro19.interfaces.LoginInterface
import com.galvalio.smarterspro19.model.MultiUserDBModel
import com.galvalio.smarterspro19.presenter.LoginPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * Adds a playlist: name, user name, password and server URL are checked with the panel; a valid,
 * active account is stored in the login preferences and in MultiUserDBHandler, then imported.
 * The slider picks the playlist icon (an index into R.array.profile_icons).
 */
class LoginActivity : BaseActivity(), LoginInterface {
    var binding: ActivityLoginBinding? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var multiUserDBHandler: MultiUserDBHandler? = null
    private var loginPresenter: LoginPresenter? = null
    private var playlistIcon = 0
    private var playlistName = ""
    private var username = ""
    private var password = ""
    private var serverUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        multiUserDBHandler = MultiUserDBHandler(this)
        loginPresenter = LoginPresenter(this, this)

        binding?.sliderPlaylistIcon?.setSliderAdapter(PlaylistIconsAdapter())
        binding?.sliderPlaylistIcon?.setCurrentPageListener(LoginSliderPageForwarder(this))
        binding?.btnAddUser?.setOnClickListener(LoginFirstClickForwarder(this))
        binding?.btnPreviousIcon?.setOnClickListener(LoginSecondClickForwarder(this))
        binding?.btnNextIcon?.setOnClickListener(LoginThirdClickForwarder(this))
        binding?.btnShowPassword?.setOnClickListener(LoginFourthClickForwarder(this))
        binding?.btnBack?.setOnClickListener(LoginFifthClickForwarder(this))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, LoginBackInvokedForwarder(this)
            )
        else
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackInvoked(this@LoginActivity)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Login screen", "LoginActivity")
    }

    private fun addUser() {
        val b = binding ?: return
        val name = b.etPlaylistName.text.toString().trim()
        val user = b.etUsername.text.toString().trim()
        val pass = b.etPassword.text.toString().trim()
        val url = b.etServerUrl.text.toString().trim()
        val emptyFieldMessage = when {
            name.isEmpty() -> R.string.enter_playlist_name
            user.isEmpty() -> R.string.enter_username
            pass.isEmpty() -> R.string.enter_password
            url.isEmpty() -> R.string.enter_server_url
            else -> null
        }
        if (emptyFieldMessage != null) {
            Common.showToast(this, getString(emptyFieldMessage))
            return
        }
        playlistName = name
        username = user
        password = pass
        serverUrl = Common.getFormattedUrl(url)
        // LoginPresenter reads the panel address from this key.
        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl)?.apply()
        try {
            loginPresenter?.validateLogin(username, password)
        } catch (e: Exception) {
            // A server URL that is not an http(s) address is refused by Retrofit.
            onFinish()
            onFailed(getString(R.string.invalid_server_response))
        }
    }

    private fun moveIconSlider(step: Int) {
        val slider = binding?.sliderPlaylistIcon ?: return
        val count = resources.obtainTypedArray(R.array.profile_icons).run { length().also { recycle() } }
        slider.setCurrentPagePosition((slider.getCurrentPagePosition() + step + count) % count)
    }

    private fun togglePasswordVisibility() {
        val editText = binding?.etPassword ?: return
        editText.transformationMethod =
            if (editText.transformationMethod is PasswordTransformationMethod) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
    }

    private fun storeUserAndImport(userInfo: LoginCallback.UserLoginInfo, serverInfo: LoginCallback.ServerInfo) {
        multiUserDBHandler?.addMultiUserDetails(
            MultiUserDBModel(playlistName, username, password, serverUrl, AppConst.TYPE_API, "", "", "", playlistIcon.toString())
        )
        val userID = multiUserDBHandler?.getAutoIdLoggedInUser(playlistName, username, password, serverUrl, AppConst.TYPE_API, "") ?: -1
        Common.setUserID(userID, this)
        Common.setCurrentAPPType(AppConst.TYPE_API, this)
        loginPreferencesSharedPref?.edit()
            ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistName)
            ?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, playlistIcon.toString())
            ?.putString(AppConst.LOGIN_PREF_USERNAME, username)
            ?.putString(AppConst.LOGIN_PREF_PASSWORD, password)
            ?.putString(AppConst.LOGIN_PREF_SERVER_URL, serverInfo.url)
            ?.putString(AppConst.LOGIN_PREF_SERVER_PORT, serverInfo.port)
            ?.putString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, serverInfo.httpsPort)
            ?.putString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, serverInfo.rtmpPort)
            ?.putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, serverInfo.serverProtocal)
            ?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, serverInfo.timezone)
            ?.putString(AppConst.LOGIN_PREF_EXP_DATE, userInfo.expDate)
            ?.putString(AppConst.LOGIN_PREF_IS_TRIAL, userInfo.isTrial)
            ?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, userInfo.activeCons)
            ?.putString(AppConst.LOGIN_PREF_CREATE_AT, userInfo.createdAt)
            ?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, userInfo.maxConnections)
            ?.apply()
        val settings = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        if (settings.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "") == "")
            settings.edit().putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts").apply()
        // Posters left from another playlist are dropped, as on a playlist switch.
        AppConst.homeFragmentPosterList.clear()
        AppConst.moviesFragmentPosterList.clear()
        AppConst.seriesFragmentPosterList.clear()
        AppConst.needToCheckAdultBlockStatus = true
        startActivity(Intent(this, ImportDataActivity::class.java))
        finish()
    }

    private fun showUserAlreadyExistsDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        CustomDialogUserAlreadyExists(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun atStart() {
        Common.showProgressLoader(this, "Logging in...")
    }

    override fun onFinish() {
        Common.dismissProgressLoader()
    }

    override fun onFailed(message: String?) {
        Common.showToast(this, message.toString())
    }

    /**
     * Only auth 1 with status "Active" is accepted; a playlist already stored with the same
     * name, credentials and server gets CustomDialogUserAlreadyExists.
     */
    override fun validateLogin(loginCallback: LoginCallback?, message: String?) {
        val userInfo = loginCallback?.userLoginInfo
        val serverInfo = loginCallback?.serverInfo
        if (userInfo == null || serverInfo == null || userInfo.auth != 1) {
            Common.showToast(this, getString(R.string.invalid_playlist_credentials))
        } else if (userInfo.status != "Active") {
            Common.showToast(this, getString(R.string.invalid_status) + " " + userInfo.status)
        } else if ((multiUserDBHandler?.getAutoIdLoggedInUser(playlistName, username, password, serverUrl, AppConst.TYPE_API, "") ?: -1) != -1) {
            showUserAlreadyExistsDialog()
        } else {
            storeUserAndImport(userInfo, serverInfo)
        }
    }

    override fun stopLoader(message: String?) {}

    override fun validateLoginActivation(status: String?, expDate: String?) {}

    override fun validateLoginActivationFailed(message: String?) {}

    override fun validateloginMultiDNS(loginCallback: LoginCallback?, message: String?, alternativeDNS: ArrayList<String>?) {}

    override fun reValidateLogin(loginCallback: LoginCallback?, message: String?, flag: Int, alternativeDNS: ArrayList<String>?) {}

    override fun stopLoaderMultiDNS(alternativeDNS: ArrayList<String>?, message: String?) {}

    override fun magFailedtoLogin(message: String?) {}

    override fun magFailedtoLoginMultiDNS(alternativeDNS: ArrayList<String>?, message: String?) {}

    /** One page per entry of R.array.profile_icons. */
    private inner class PlaylistIconsAdapter : SliderViewAdapter<PlaylistIconsAdapter.Holder>() {
        private val icons = resources.obtainTypedArray(R.array.profile_icons).run {
            List(length()) { getResourceId(it, 0) }.also { recycle() }
        }

        inner class Holder(val imageView: ImageView) : SliderViewAdapter.ViewHolder(imageView)

        override fun getCount(): Int = icons.size

        override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ImageView(parent.context))

        override fun onBindViewHolder(viewHolder: Holder, position: Int) {
            viewHolder.imageView.setImageResource(icons[position])
        }
    }

    /** Yes opens the playlist picker, where the stored playlist is; No returns to the form. */
    class CustomDialogUserAlreadyExists(private val activity: LoginActivity) : Dialog(activity) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            findViewById<TextView>(R.id.title_exit_app).text = context.getString(R.string.playlist_already_exists_message)
            findViewById<TextView>(R.id.container_top).text = context.getString(R.string.playlist_already_exists)
            findViewById<TextView>(R.id.tv_positive_button).text = context.getString(R.string.yes)
            findViewById<TextView>(R.id.tv_negative_button).text = context.getString(R.string.no)
            val listener = LoginDialogClickForwarder(activity, this)
            findViewById<View>(R.id.btn_exit).setOnClickListener(listener)
            findViewById<View>(R.id.btn_cancel).setOnClickListener(listener)
            findViewById<View>(R.id.btn_exit).requestFocus()
        }

        companion object {
            @JvmStatic
            fun onDialogButtonClick(activity: LoginActivity, dialog: CustomDialogUserAlreadyExists, view: View) {
                activity.binding?.viewDialogShadow?.visibility = View.GONE
                dialog.dismiss()
                if (view.id == R.id.btn_exit) {
                    activity.startActivity(
                        Intent(activity, MultiUserActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                    activity.finish()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onFirstButtonClick(activity: LoginActivity, view: View) {
            activity.addUser()
        }

        @JvmStatic
        fun onSecondButtonClick(activity: LoginActivity, view: View) {
            activity.moveIconSlider(-1)
        }

        @JvmStatic
        fun onThirdButtonClick(activity: LoginActivity, view: View) {
            activity.moveIconSlider(1)
        }

        @JvmStatic
        fun onFourthButtonClick(activity: LoginActivity, view: View) {
            activity.togglePasswordVisibility()
        }

        @JvmStatic
        fun onFifthButtonClick(activity: LoginActivity, view: View) {
            handleBackInvoked(activity)
        }

        @JvmStatic
        fun handleBackInvoked(activity: LoginActivity) {
            activity.finish()
        }

        @JvmStatic
        fun onSliderPageChanged(activity: LoginActivity, position: Int) {
            activity.playlistIcon = position
        }
    }
}
