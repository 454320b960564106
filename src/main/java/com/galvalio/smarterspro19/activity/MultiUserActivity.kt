/*
 * Shows the saved user profiles as a wrapping, centred list and asks for exit confirmation on
 * back. onCreate inflates the binding, sets the context, opens the login and settings preferences,
 * and then builds the list, because setMultiUserAdapter passes all of these to the database
 * handlers and MultiUserAdapter. Users come from MultiUserDBHandler, and one extra "add_playlist"
 * entry is appended as the last item. A back press shows a shadow view and a shared exit dialog.
 * This activity is that dialog's listener: cancel hides the shadow, and confirm ends the task and
 * the process.
 */
package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.flexbox.FlexboxLayoutManager
import com.galvalio.smarterspro19.adapter.MultiUserAdapter
import com.galvalio.smarterspro19.callback.OnBackClickListenerFromDialog
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.database.MultiUserDBHandler
import com.galvalio.smarterspro19.databinding.ActivityMultiuserBinding
import com.galvalio.smarterspro19.model.MultiUserDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

import kotlin.system.exitProcess

class MultiUserActivity : BaseActivity(), OnBackClickListenerFromDialog {
    var binding : ActivityMultiuserBinding? = null
    private lateinit var context: Context
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    var temp = true;
    private var multiUserDBHandler : MultiUserDBHandler? = null
    private var liveStreamDBHandler : LiveStreamDBHandler? = null
    var adapterMultiUser : MultiUserAdapter? = null
    private lateinit var multiUserList : ArrayList<MultiUserDBModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiuserBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Must run before setMultiUserAdapter, which passes this lateinit field to both database
        // handlers; reading it earlier throws.
        context = this@MultiUserActivity

        binding?.rvMultiuser?.setNestedScrollingEnabled(false);
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        settingsPreferencesSharedPref =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        setMultiUserAdapter()
        handleBackPress()
    }

    private fun handleBackPress() {
        // On Android 13 and later the platform dispatcher is used; older versions use the AndroidX
        // dispatcher, whose callback is tied to this activity's lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                showAppExitDialog()
            }
        else
            onBackPressedDispatcher.addCallback(
                this /* lifecycle owner */,
                object : OnBackPressedCallback(true) {
                    // Handle the back button event
                    override fun handleOnBackPressed() {
                        showAppExitDialog()
                    }
                }
            )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on creation.
        Common.logFirebaseAnalytics("Multi user screen", "MultiUserActivity")
    }

    /**
     * Exit confirmed: finishAffinity closes this activity and the ones below it in the task with
     * the same affinity, then exitProcess(0) ends the process.
     */
    override fun onPositiveButtonClickedFromDialog() {
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Dialog dismissed: removes the shadow that showAppExitDialog put up.
     */
    override fun onCancelButtonClickedFromDialog() {
        hideShadowBehindDialog()
    }

    private fun setMultiUserAdapter() {
        liveStreamDBHandler = LiveStreamDBHandler(context)
        multiUserDBHandler = MultiUserDBHandler(context)
        // Each !! throws if its value is null; an empty list still passes.
        multiUserList = multiUserDBHandler!!.getAllUsers()!!
        // Both branches append the same entry, so the list always ends with the add-playlist item:
        // two saved users give three items, and none gives one.
        if (multiUserList.isNotEmpty()) {
            multiUserList.add(
                MultiUserDBModel(
                    "",
                    "",
                    "",
                    "",
                    "add_playlist",
                    "",
                    "",
                    "",
                    "box_add_playlist"
                )
            )
        }else {
            multiUserList.add(
                MultiUserDBModel(
                    "",
                    "",
                    "",
                    "",
                    "add_playlist",
                    "",
                    "",
                    "",
                    "box_add_playlist"
                )
            )
        }
        // The !! throws if the binding or clMainContainer is null.
        adapterMultiUser = MultiUserAdapter(
            this,
            multiUserList,
            binding?.clMainContainer!!,
            binding?.ivLogo,
            loginPreferencesSharedPref,
            multiUserDBHandler,
            liveStreamDBHandler,
            settingsPreferencesSharedPref
        )

        val manager = FlexboxLayoutManager(this)
        manager.run {
            // Rows that wrap, with items centred on both axes.
            setJustifyContent(2)
            setAlignItems(2)
            setFlexDirection(0)
            setFlexWrap(1)
        }

        binding?.rvMultiuser?.layoutManager = manager
        binding?.rvMultiuser?.itemAnimator = DefaultItemAnimator()
        binding?.rvMultiuser?.adapter = adapterMultiUser
    }

    /**
     * The shadow goes up before the dialog opens; the cancel callback hides it again.
     */
    private fun showAppExitDialog() {
        showShadowBehindDialog()
        Common.showAppExitDialog(this@MultiUserActivity, this@MultiUserActivity)
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }
}
