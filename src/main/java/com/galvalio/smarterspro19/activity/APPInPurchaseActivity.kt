/*
 * Shows and sends the billing-panel login for the premium version, then handles the panel's
 * replies through the BillingInterface callbacks that BillingPresenter calls. loginClient puts a
 * fresh Common.RandomNumber into the request hash, and loginClientResponse trusts a reply only
 * when its sc matches a hash of that same number. So the shared number must not change between
 * sending a login and reading its reply. When the panel reports its connection limit, the device
 * list is shown. Picking a device sends updateDevice, and that reply logs in again.
 */
package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.DevicesListAdapter
import com.galvalio.smarterspro19.callback.BillingAddOrderCallback
import com.galvalio.smarterspro19.callback.BillingCheckGPACallback
import com.galvalio.smarterspro19.callback.BillingClearDevicesCallback
import com.galvalio.smarterspro19.callback.BillingGetDevicesCallback
import com.galvalio.smarterspro19.callback.BillingIsPurchasedCallback
import com.galvalio.smarterspro19.callback.BillingLoginClientCallback
import com.galvalio.smarterspro19.callback.BillingUpdateDevicesCallback
import com.galvalio.smarterspro19.callback.RegisterClientCallback
import com.galvalio.smarterspro19.databinding.ActivityAppInPurchaseBinding
import com.galvalio.smarterspro19.interfaces.BillingInterface
import com.galvalio.smarterspro19.presenter.BillingPresenter
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

/**
 * Purchase screen opened by the purchase gate. The user logs in to the billing panel with the
 * account the premium version was bought on; a verified login is stored for MyAccountActivity's
 * re-check. The paid flag (LOGIN_PREF_BILLING_P) is only shown here, never set.
 */
class APPInPurchaseActivity : BaseActivity(), BillingInterface {
    /**
     * Nullable view binding, set in onCreate; every view access goes through ?., so calls made
     * before then do nothing.
     */
    var binding: ActivityAppInPurchaseBinding? = null
    private var billingPresenter: BillingPresenter? = null
    private var billingPrefs: SharedPreferences? = null
    /**
     * Kept from the last login tap, because selectedDevice sends the device update under this same
     * email.
     */
    private var email = ""
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppInPurchaseBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        billingPrefs = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        billingPresenter = BillingPresenter(this, this)

        // Pre-fills the email saved by an earlier verified login; the password field always starts
        // empty.
        binding?.etBillingEmail?.setText(Common.getBillingEmail(billingPrefs!!))
        // Shows the stored paid flag as read; nothing in this screen changes it.
        binding?.tvPurchaseStatus?.text = getString(
            if (Common.getBillingP(billingPrefs!!) == true) R.string.premium_active else R.string.premium_not_active
        )
        binding?.btLogin?.setOnClickListener {
            email = binding?.etBillingEmail?.text.toString().trim()
            password = binding?.etBillingPassword?.text.toString()
            // The email is trimmed but the password is not, so a password of spaces counts as
            // entered.
            if (email.isEmpty() || password.isEmpty()) {
                binding?.tvPurchaseStatus?.text = getString(R.string.enter_billing_email_password)
            } else {
                loginClient()
            }
        }
        binding?.btBack?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("In App Purchase Screen", "APPInPurchaseActivity")
    }

    private fun loginClient() {
        // The random number goes into the request hash and is checked again in the reply's sc.
        Common.GetRandomNumber()
        // Request hash layout: email, '*', salt, '-', API key, '-', random number, '-'; the panel
        // is expected to rebuild the same string.
        val md5 = Common.md5(email + "*" + AppConst.BILLING_P_SALT + "-" + AppConst.BILLING_P_API_KEY + "-" + Common.RandomNumber + "-")
        // Sends this device's name and MAC with the credentials, so the panel can count this login
        // against the account's devices.
        billingPresenter?.loginClient(email, password, Common.getDeviceName(), Common.getMacAddr(this), md5)
    }

    /**
     * Unix time in whole seconds; for example 1700000000123 ms gives "1700000000".
     */
    private fun timestamp(): String = (System.currentTimeMillis() / 1000).toString()

    /**
     * Called by DevicesListAdapter: this device takes the place of the chosen one.
     */
    fun selectedDevice(deviceName: String, mac: String) {
        binding?.tvPurchaseStatus?.text = deviceName
        // Arguments: account email, seconds timestamp, the fixed value 1, this app's package, this
        // device's MAC, and the MAC of the device being replaced.
        billingPresenter?.updateDevice(email, timestamp(), 1, packageName, Common.getMacAddr(this), mac)
    }

    override fun loginClientResponse(billingLoginClientCallback: BillingLoginClientCallback?) {
        // A null reply is dropped without touching the status text.
        val reply = billingLoginClientCallback ?: return
        // Only a "success" reply whose sc is md5(apiKey*namak*random) counts.
        val verified = reply.result?.startsWith("success") == true && reply.data != null &&
            reply.sc.equals(Common.md5(AppConst.BILLING_P_API_KEY + "*" + AppConst.BILLING_P_NAMAK + "*" + Common.RandomNumber), true)
        // At the limit, nothing is saved; a new random number goes with the device-list request,
        // and the list shown by getDevices lets the user pick a device to replace.
        if (verified && reply.message?.startsWith("Max Connection Reached") == true) {
            binding?.tvPurchaseStatus?.text = getString(R.string.select_device_to_replace)
            Common.GetRandomNumber()
            billingPresenter?.getDevices(email, packageName, timestamp(), Common.parseIntZero(Common.RandomNumber))
            return
        }
        if (verified) {
            // Takes data's "id" as any Number, so 42 or 42.0 both become 42; a missing or
            // non-numeric id stores -1.
            val subscriptionId = ((reply.data as? Map<*, *>)?.get("id") as? Number)?.toInt() ?: -1
            // Only a verified login is saved, together with the date stored next, for
            // MyAccountActivity's later re-check.
            Common.setBillingPref(billingPrefs!!, email, password, subscriptionId)
            Common.setBillingPrefDate(billingPrefs!!)
        }
        // The panel's message is shown whether or not the reply was verified.
        binding?.tvPurchaseStatus?.text = reply.message
    }

    override fun getDevices(billingGetDevicesCallback: BillingGetDevicesCallback?) {
        binding?.rvDevices?.layoutManager = LinearLayoutManager(this)
        // A null data list is passed to the adapter as is.
        binding?.rvDevices?.adapter = DevicesListAdapter(this, billingGetDevicesCallback?.data)
        binding?.rvDevices?.visibility = View.VISIBLE
    }

    override fun updateDevice(billingUpdateDevicesCallback: BillingUpdateDevicesCallback?) {
        binding?.rvDevices?.visibility = View.GONE
        // Once the old device is replaced, the same login is sent again, with a new random number,
        // to take the freed slot.
        loginClient()
    }

    override fun onFailed(message: String?) {
        // Errors from the presenter replace the status text with their message, which may be null.
        binding?.tvPurchaseStatus?.text = message
    }

    /**
     * Replies this screen never requests, and the presenter's progress hooks, are left empty.
     */
    override fun atStart() {}

    override fun atProcess() {}

    override fun onFinish() {}

    override fun addOrderResponse(billingAddOrderCallback: BillingAddOrderCallback?) {}

    override fun checkGPAResponse(billingCheckGPACallback: BillingCheckGPACallback?) {}

    override fun clearDevicesResponse(billingClearDevicesCallback: BillingClearDevicesCallback?) {}

    override fun isPurchasedResponse(billingIsPurchasedCallback: BillingIsPurchasedCallback?) {}

    override fun registerClientResponse(registerClientCallback: RegisterClientCallback?) {}
}
