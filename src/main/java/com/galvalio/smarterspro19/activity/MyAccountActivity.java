/*
 * Account screen that reads saved login details from one preferences file and billing credentials
 * from another. It fills the username, expiry, trial and connection fields and wires the premium
 * and back buttons. It implements BillingInterface so BillingPresenter can report back, and only
 * loginClientResponse acts on a reply. On each resume, when AppConst's
 * getK12ee43cdsaceew32ljhlk1312c3c2DQff is true, checkIfLoggedIn picks the premium button label
 * and, if the saved billing date is old enough, sends a signed login. A verified "Max Connection
 * Reached" reply clears the billing preferences and reruns that check.
 */
package com.galvalio.smarterspro19.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import kotlin.text.StringsKt;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.callback.BillingAddOrderCallback;
import com.galvalio.smarterspro19.callback.BillingCheckGPACallback;
import com.galvalio.smarterspro19.callback.BillingClearDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingGetDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingIsPurchasedCallback;
import com.galvalio.smarterspro19.callback.BillingLoginClientCallback;
import com.galvalio.smarterspro19.callback.BillingUpdateDevicesCallback;
import com.galvalio.smarterspro19.callback.RegisterClientCallback;
import com.galvalio.smarterspro19.databinding.ActivityMyAccountBinding;
import com.galvalio.smarterspro19.interfaces.BillingInterface;
import com.galvalio.smarterspro19.presenter.BillingPresenter;
import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.utils.Common;

import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyAccountActivity extends BaseActivity implements BillingInterface {
    /**
     * Created in onCreate with this activity as the callback target. While it is null,
     * checkIfLoggedIn skips the login request without error.
     */
    @Nullable
    private BillingPresenter billingPresenter;
    @Nullable
    private ActivityMyAccountBinding binding;
    @Nullable
    private Context context;
    /**
     * Filled from Common.getDeviceName just before the billing login and sent with it.
     */
    @Nullable
    private String DeviceName;
    /**
     * Filled from Common.getMacAddr just before the billing login and sent with it.
     */
    @Nullable
    private String MacAddress;
    /**
     * File named by AppConst.getLOGIN_SHARED_PREFERENCE; onCreate reads the username, expiry,
     * trial flag and connection counts from it.
     */
    @Nullable
    private SharedPreferences loginSharedPreferences = null;
    /**
     * File named by AppConst.getLOGIN_PREF_BILLING_P, holding the billing email, password, id,
     * date and flag that checkIfLoggedIn reads; loginClientResponse may clear it.
     */
    @Nullable
    private SharedPreferences loginPreferencesSharedPref_billing_p = null;

    /**
     * Counts the user as logged in only when the billing email and password are both non-empty and
     * the billing id is not 0. A logged-out user gets the buy-premium label and the method
     * returns. A logged-in user gets the account label, and when the billing flag is TRUE and
     * dateDiff is 7 or more, a signed login request is also sent.
     */
    private final void checkIfLoggedIn() {
        SharedPreferences sharedPreferences = this.loginPreferencesSharedPref_billing_p;
        Common common = Common.INSTANCE;
        boolean loggedIn = false;
        if (!Intrinsics.areEqual(common.getBillingEmail(sharedPreferences), "") && !Intrinsics.areEqual(common.getBillingPass(this.loginPreferencesSharedPref_billing_p), "")) {
            Integer billingId = common.getBillingId(this.loginPreferencesSharedPref_billing_p);
            // A null billing id still counts as logged in; only a stored 0 turns the result false.
            // For example, id 0 gives false, while id 42 or null gives true.
            loggedIn = (billingId == null || billingId.intValue() != 0) && !Intrinsics.areEqual(common.getBillingEmail(this.loginPreferencesSharedPref_billing_p), "") && !Intrinsics.areEqual(common.getBillingPass(this.loginPreferencesSharedPref_billing_p), "");
        }
        if (!loggedIn) {
            // Every path in this block returns and any exception is swallowed, so nothing below
            // runs for a logged-out user.
            try {
                ActivityMyAccountBinding activityMyAccountBinding = this.binding;
                TextView textView = activityMyAccountBinding != null ? activityMyAccountBinding.btBuyPremiumVersion : null;
                if (textView == null) {
                    return;
                }
                textView.setText(getString(R.string.buy_premium_version));
                return;
            } catch (Exception unused) {
                return;
            }
        }
        String billingDate = common.getBillingDate(this.loginPreferencesSharedPref_billing_p);
        // Both the saved date and today's date are compared in this day-only pattern, so the time
        // of day in the saved value is dropped when it is reformatted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date date = new Date();
        String str2 = "";
        // A missing or unparsable billing date leaves the formatted date empty
        try {
            // The stored billing date is Common.setBillingPrefDate's "yyyy-MM-dd HH:mm:ss" text;
            // a null or other value throws and is caught below.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(billingDate);
            str2 = simpleDateFormat.format(date);
        } catch (Exception unused2) {
        }
        try {
            // If getDateDiff or anything in this block throws, the catch skips the re-login, but
            // the button is still relabelled below.
            long dateDiff = common.getDateDiff(simpleDateFormat, str2, common.currentDateValue());
            // Comparing against Boolean.TRUE makes a null getBillingP result count as false. Both
            // the flag and a dateDiff of at least 7 are needed before anything is sent.
            if (Intrinsics.areEqual(common.getBillingP(this.loginPreferencesSharedPref_billing_p), Boolean.TRUE) && dateDiff >= 7) {
                // Runs before the request goes out, so it takes effect even when the login later
                // fails or gets no answer.
                common.setBillingPrefDate(this.loginPreferencesSharedPref_billing_p);
                this.MacAddress = common.getMacAddr(this);
                this.DeviceName = common.getDeviceName();
                // Called before the hash below is built. That hash and the reply check in
                // loginClientResponse both read common.getRandomNumber(), so this call order
                // matters.
                common.GetRandomNumber();
                SharedPreferences sharedPreferences2 = this.loginPreferencesSharedPref_billing_p;
                AppConst appConst = AppConst.INSTANCE;
                // The hash input is the email, then "*", salt, "-", API key, "-", random number
                // and "-", in that order. Changing a separator or the order changes the value sent
                // as the last login argument.
                String md5 = common.md5(common.getBillingEmail(sharedPreferences2) + "*" + appConst.getBILLING_P_SALT() + "-" + appConst.getBILLING_P_API_KEY() + "-" + common.getRandomNumber() + "-");
                BillingPresenter billingPresenter = this.billingPresenter;
                if (billingPresenter != null) {
                    // The reply arrives later through loginClientResponse.
                    billingPresenter.loginClient(common.getBillingEmail(this.loginPreferencesSharedPref_billing_p), common.getBillingPass(this.loginPreferencesSharedPref_billing_p), this.DeviceName, this.MacAddress, md5);
                }
            }
        } catch (Exception unused5) {
        }
        // Reached for every logged-in user, whether the re-login was sent, skipped or threw.
        try {
            ActivityMyAccountBinding activityMyAccountBinding2 = this.binding;
            TextView textView2 = activityMyAccountBinding2 != null ? activityMyAccountBinding2.btBuyPremiumVersion : null;
            if (textView2 != null) {
                textView2.setText(getString(R.string.my_smarters_account));
            }
        } catch (Exception unused6) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        TextView textView3;
        TextView textView4;
        TextView textView12;
        TextView textView13;
        TextView textView14;
        super.onCreate(bundle);
        this.binding = ActivityMyAccountBinding.inflate(getLayoutInflater());
        setContentView(this.binding != null ? this.binding.getRoot() : null);
        this.context = this;
        AppConst appConst = AppConst.INSTANCE;
        // Mode 0 is Context.MODE_PRIVATE. Both files have to be opened before the presenter is
        // built and before the reads below.
        this.loginPreferencesSharedPref_billing_p = getSharedPreferences(appConst.getLOGIN_PREF_BILLING_P(), 0);
        this.loginSharedPreferences = getSharedPreferences(appConst.getLOGIN_SHARED_PREFERENCE(), 0);
        ActivityMyAccountBinding activityMyAccountBinding = this.binding;
        TextView textView15 = activityMyAccountBinding != null ? activityMyAccountBinding.btBuyPremiumVersion : null;
        if (textView15 != null) {
            // Each button gets its own listener holding that same button, so a focus change
            // recolours only the view it happened on.
            textView15.setOnFocusChangeListener(new OnFocusChangeAccountListener(activityMyAccountBinding != null ? activityMyAccountBinding.btBuyPremiumVersion : null));
        }
        ActivityMyAccountBinding activityMyAccountBinding2 = this.binding;
        TextView textView16 = activityMyAccountBinding2 != null ? activityMyAccountBinding2.btBack : null;
        if (textView16 != null) {
            textView16.setOnFocusChangeListener(new OnFocusChangeAccountListener(activityMyAccountBinding2 != null ? activityMyAccountBinding2.btBack : null));
        }
        // Passing this activity as the BillingInterface makes presenter replies arrive in the
        // override methods below.
        this.billingPresenter = new BillingPresenter(this.context, this);
        SharedPreferences sharedPreferences3 = this.loginSharedPreferences;
        // A missing key shows an empty username.
        String string = sharedPreferences3 != null ? sharedPreferences3.getString(appConst.getLOGIN_PREF_USERNAME(), "") : null;
        ActivityMyAccountBinding activityMyAccountBinding3 = this.binding;
        TextView textView17 = activityMyAccountBinding3 != null ? activityMyAccountBinding3.username : null;
        if (textView17 != null) {
            textView17.setText(string);
        }
        SharedPreferences sharedPreferences4 = this.loginSharedPreferences;
        String string2 = sharedPreferences4 != null ? sharedPreferences4.getString(appConst.getLOGIN_PREF_EXP_DATE(), "") : null;
        if (string2 == null) {
            string2 = "";
        }
        boolean z = true;
        // The stored expiry is treated as seconds and multiplied by 1000 for Date; the 1000L makes
        // the product a long, so large values do not overflow int. Example: "86400" becomes
        // 86,400,000 ms. If parseIntZero throws, i stays -1. An empty or missing value shows the
        // unlimited text instead.
        if (string2.length() > 0) {
            int i = -1;
            try {
                i = Common.INSTANCE.parseIntZero(string2);
            } catch (Exception unused) {
            }
            // SimpleDateFormat uses the device's default time zone, so the shown day can differ
            // between zones for the same stored value.
            String format = new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(new Date(i * 1000L));
            ActivityMyAccountBinding activityMyAccountBinding4 = this.binding;
            TextView textView18 = activityMyAccountBinding4 != null ? activityMyAccountBinding4.expiryDate : null;
            if (textView18 != null) {
                textView18.setText(format);
            }
        } else {
            ActivityMyAccountBinding activityMyAccountBinding5 = this.binding;
            TextView textView19 = activityMyAccountBinding5 != null ? activityMyAccountBinding5.expiryDate : null;
            if (textView19 != null) {
                textView19.setText(getResources().getString(R.string.unlimited));
            }
        }
        SharedPreferences sharedPreferences5 = this.loginSharedPreferences;
        String string3 = sharedPreferences5 != null ? sharedPreferences5.getString(AppConst.INSTANCE.getLOGIN_PREF_IS_TRIAL(), "") : null;
        String str2 = string3 != null ? string3 : "";
        // Trial flag: "0" shows no, "1" shows yes, any other non-empty text is shown as stored,
        // and an empty or missing value shows "--".
        if (str2.length() > 0) {
            if (Intrinsics.areEqual(str2, "0")) {
                ActivityMyAccountBinding activityMyAccountBinding6 = this.binding;
                TextView textView20 = activityMyAccountBinding6 != null ? activityMyAccountBinding6.isTrial : null;
                if (textView20 != null) {
                    textView20.setText(getResources().getString(R.string.no));
                }
            } else if (Intrinsics.areEqual(str2, "1")) {
                ActivityMyAccountBinding activityMyAccountBinding7 = this.binding;
                TextView textView21 = activityMyAccountBinding7 != null ? activityMyAccountBinding7.isTrial : null;
                if (textView21 != null) {
                    textView21.setText(getResources().getString(R.string.yes));
                }
            } else {
                ActivityMyAccountBinding activityMyAccountBinding8 = this.binding;
                TextView textView22 = activityMyAccountBinding8 != null ? activityMyAccountBinding8.isTrial : null;
                if (textView22 != null) {
                    textView22.setText(str2);
                }
            }
        } else {
            ActivityMyAccountBinding activityMyAccountBinding9 = this.binding;
            TextView textView23 = activityMyAccountBinding9 != null ? activityMyAccountBinding9.isTrial : null;
            if (textView23 != null) {
                textView23.setText("--");
            }
        }
        SharedPreferences sharedPreferences6 = this.loginSharedPreferences;
        String string4 = sharedPreferences6 != null ? sharedPreferences6.getString(AppConst.INSTANCE.getLOGIN_PREF_ACTIVE_CONS(), "") : null;
        if (string4 == null) {
            string4 = "";
        }
        // Active connections are shown as stored; an empty or missing value shows "--".
        if (string4.length() > 0) {
            ActivityMyAccountBinding activityMyAccountBinding10 = this.binding;
            TextView textView24 = activityMyAccountBinding10 != null ? activityMyAccountBinding10.activeConnections : null;
            if (textView24 != null) {
                textView24.setText(string4);
            }
        } else {
            ActivityMyAccountBinding activityMyAccountBinding11 = this.binding;
            TextView textView25 = activityMyAccountBinding11 != null ? activityMyAccountBinding11.activeConnections : null;
            if (textView25 != null) {
                textView25.setText("--");
            }
        }
        SharedPreferences sharedPreferences7 = this.loginSharedPreferences;
        String string5 = sharedPreferences7 != null ? sharedPreferences7.getString(AppConst.INSTANCE.getLOGIN_PREF_MAX_CONNECTIONS(), "") : null;
        String str3 = string5 != null ? string5 : "";
        // z starts true and is cleared here for an empty value; it decides between the stored
        // max-connections text and "--".
        if (str3.length() <= 0) {
            z = false;
        }
        if (z) {
            ActivityMyAccountBinding activityMyAccountBinding12 = this.binding;
            if (activityMyAccountBinding12 != null) {
                textView4 = activityMyAccountBinding12.maxConnections;
            } else {
                textView4 = null;
            }
            if (textView4 != null) {
                textView4.setText(str3);
            }
        } else {
            ActivityMyAccountBinding activityMyAccountBinding13 = this.binding;
            if (activityMyAccountBinding13 != null) {
                textView3 = activityMyAccountBinding13.maxConnections;
            } else {
                textView3 = null;
            }
            if (textView3 != null) {
                textView3.setText("--");
            }
        }
        ActivityMyAccountBinding activityMyAccountBinding14 = this.binding;
        if (activityMyAccountBinding14 != null && (textView14 = activityMyAccountBinding14.btBuyPremiumVersion) != null) {
            // Gives the premium button initial focus, so its focus listener can colour it as
            // focused.
            textView14.requestFocus();
        }
        ActivityMyAccountBinding activityMyAccountBinding15 = this.binding;
        if (activityMyAccountBinding15 != null && (textView13 = activityMyAccountBinding15.btBuyPremiumVersion) != null) {
            textView13.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // The purchase screen opens only when the same AppConst flag that gates
                    // checkIfLoggedIn is true; otherwise the click does nothing.
                    if (AppConst.INSTANCE.getK12ee43cdsaceew32ljhlk1312c3c2DQff()) {
                        MyAccountActivity.this.startActivity(new Intent(MyAccountActivity.this, APPInPurchaseActivity.class));
                    }
                }
            });
        }
        ActivityMyAccountBinding activityMyAccountBinding16 = this.binding;
        if (activityMyAccountBinding16 != null && (textView12 = activityMyAccountBinding16.btBack) != null) {
            textView12.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    MyAccountActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Common.INSTANCE.logFirebaseAnalytics("My Account Screen", "MyAccountActivity");
        // Runs on every resume, so coming back from the purchase screen works out the button label
        // again from the current billing preferences.
        if (AppConst.INSTANCE.getK12ee43cdsaceew32ljhlk1312c3c2DQff()) {
            checkIfLoggedIn();
        }
    }

    /**
     * The only billing request this screen sends is loginClient, so this callback and the other
     * empty BillingInterface callbacks below have nothing to handle.
     */
    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void addOrderResponse(@Nullable BillingAddOrderCallback billingAddOrderCallback) {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void atProcess() {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void atStart() {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void checkGPAResponse(@Nullable BillingCheckGPACallback billingCheckGPACallback) {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void clearDevicesResponse(@Nullable BillingClearDevicesCallback billingClearDevicesCallback) {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void getDevices(@Nullable BillingGetDevicesCallback billingGetDevicesCallback) {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void isPurchasedResponse(@Nullable BillingIsPurchasedCallback billingIsPurchasedCallback) {
    }

    /**
     * Acts only on a reply that meets three conditions: its result starts with "success"
     * (case-sensitive), its sc equals, ignoring case, the md5 of the API key, "*",
     * getBILLING_P_NAMAK, "*" and the current random number, and its data is non-null. Every other
     * reply, and any exception, is ignored.
     */
    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void loginClientResponse(@Nullable BillingLoginClientCallback billingLoginClientCallback) {
        try {
            if (billingLoginClientCallback != null && billingLoginClientCallback.getResult() != null && StringsKt.startsWith(billingLoginClientCallback.getResult(), "success", false) && billingLoginClientCallback.getSc() != null) {
                AppConst appConst = AppConst.INSTANCE;
                String billing_P_API_KEY = appConst.getBILLING_P_API_KEY();
                String billing_P_NAMAK = appConst.getBILLING_P_NAMAK();
                Common common = Common.INSTANCE;
                if (StringsKt.equals(billingLoginClientCallback.getSc(), common.md5(billing_P_API_KEY + "*" + billing_P_NAMAK + "*" + common.getRandomNumber()), true) && billingLoginClientCallback.getData() != null) {
                    // On a verified reply, only a message starting with "Max Connection Reached"
                    // has an effect. The billing preferences are cleared and checkIfLoggedIn
                    // reruns to set the button label from what remains.
                    if (billingLoginClientCallback.getMessage() != null && StringsKt.startsWith(billingLoginClientCallback.getMessage(), "Max Connection Reached", false)) {
                        common.ClearBillingPref(this.loginPreferencesSharedPref_billing_p);
                        checkIfLoggedIn();
                        return;
                    }
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void onFailed(@Nullable String str) {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void onFinish() {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void registerClientResponse(@Nullable RegisterClientCallback registerClientCallback) {
    }

    @Override // com.galvalio.smarterspro19.interfaces.BillingInterface
    public void updateDevice(@Nullable BillingUpdateDevicesCallback billingUpdateDevicesCallback) {
    }

    /**
     * Turns its TextView white while focused and back to the theme's blackAndWhiteText colour when
     * focus leaves; a null TextView is ignored.
     */
    public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
        @Nullable
        private final TextView textView;

        public OnFocusChangeAccountListener(TextView textView) {
            this.textView = textView;
        }

        @Override // android.view.View.OnFocusChangeListener
        public void onFocusChange(@NotNull View v, boolean z) {
            if (z) {
                TextView textView = this.textView;
                if (textView != null) {
                    textView.setTextColor(ResourcesCompat.getColor(MyAccountActivity.this.getResources(), R.color.white, null));
                    return;
                }
                return;
            }
            // Resolved through MyAccountActivity.context, which onCreate sets before either
            // listener is attached.
            int colorAccordingToTheme = Common.INSTANCE.getColorAccordingToTheme(MyAccountActivity.this.context, R.attr.blackAndWhiteText);
            TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setTextColor(colorAccordingToTheme);
            }
        }
    }
}
