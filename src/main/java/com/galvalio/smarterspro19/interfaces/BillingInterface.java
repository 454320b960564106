/*
 * Callback contract for billing results that adds atProcess and onFinish to BaseInterfaceV2's
 * start and failure hooks. Each result method takes one typed callback object, so every billing
 * request type is handled in its own method.
 */
package com.galvalio.smarterspro19.interfaces;

import com.galvalio.smarterspro19.callback.BillingAddOrderCallback;
import com.galvalio.smarterspro19.callback.BillingCheckGPACallback;
import com.galvalio.smarterspro19.callback.BillingClearDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingGetDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingIsPurchasedCallback;
import com.galvalio.smarterspro19.callback.BillingLoginClientCallback;
import com.galvalio.smarterspro19.callback.BillingUpdateDevicesCallback;
import com.galvalio.smarterspro19.callback.RegisterClientCallback;

public interface BillingInterface extends BaseInterfaceV2 {
    void addOrderResponse(BillingAddOrderCallback billingAddOrderCallback);

    void atProcess();

    void checkGPAResponse(BillingCheckGPACallback billingCheckGPACallback);

    void clearDevicesResponse(BillingClearDevicesCallback billingClearDevicesCallback);

    /**
     * Unlike the ...Response methods, getDevices and updateDevice lack the suffix, but they
     * likewise take just their result object.
     */
    void getDevices(BillingGetDevicesCallback billingGetDevicesCallback);

    void isPurchasedResponse(BillingIsPurchasedCallback billingIsPurchasedCallback);

    void loginClientResponse(BillingLoginClientCallback billingLoginClientCallback);

    void onFinish();

    void registerClientResponse(RegisterClientCallback registerClientCallback);

    void updateDevice(BillingUpdateDevicesCallback billingUpdateDevicesCallback);
}
