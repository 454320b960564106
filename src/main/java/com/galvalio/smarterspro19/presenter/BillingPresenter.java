/*
 * Sends the app's billing requests (add an order, check a purchase, check GPA, clear, list and
 * update devices, log in and register a client) to a billing server and hands each answer to a
 * listener. Each public method asks Common for a billing Retrofit instance, builds a RetrofitPost
 * call with the shared API key, secret key, a fresh random number and an action name from
 * AppConst, then enqueues it. Results come back asynchronously through the BillingInterface stored
 * at construction: a typed response method on success, or onFailed with a string resource or null
 * on any failure. The listener and context fields are the only shared state.
 */
package com.galvalio.smarterspro19.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import android.content.Context;
import android.content.res.Resources;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.callback.BillingAddOrderCallback;
import com.galvalio.smarterspro19.callback.BillingCheckGPACallback;
import com.galvalio.smarterspro19.callback.BillingClearDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingGetDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingIsPurchasedCallback;
import com.galvalio.smarterspro19.callback.BillingLoginClientCallback;
import com.galvalio.smarterspro19.callback.BillingUpdateDevicesCallback;
import com.galvalio.smarterspro19.callback.RegisterClientCallback;
import com.galvalio.smarterspro19.interfaces.BaseInterfaceV2;
import com.galvalio.smarterspro19.interfaces.BillingInterface;
import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.utils.Common;
import com.galvalio.smarterspro19.webrequest.RetrofitPost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless apart from its two constructor-supplied references, so one instance can fire several
 * requests at once; their answers reach the listener in whatever order the server replies.
 */
public final class BillingPresenter {
    /**
     * Receives every result; it is also used as a BaseInterfaceV2 for atStart and onFailed, which
     * compiles only because BillingInterface is a subtype of it. When null, requests are still
     * sent but their results are dropped.
     */
    @Nullable
    private BillingInterface billingApiInterface;
    /**
     * Used both to build the billing Retrofit instance and to load the shared error text; when
     * null, failures are reported with a null message.
     */
    @Nullable
    private final Context context;

    /**
     * Both arguments may be null; nothing is validated here, and each request method re-checks
     * them before use.
     */
    public BillingPresenter(@Nullable Context context, @Nullable BillingInterface billingApiInterface) {
        this.context = context;
        this.billingApiInterface = billingApiInterface;
    }

    /**
     * Places an order. Calls atStart first, then posts the caller's values together with the
     * app-level keys. The outcome arrives later through addOrderResponse or onFailed, never as a
     * return value.
     */
    public final void addOrder(@Nullable String apiKeyValue,
                               @Nullable String actionAddOrderValue,
                               @Nullable String deviceKeyValue,
                               @Nullable String productKeyValue,
                               @Nullable String userNameValue,
                               int quantity,
                               @Nullable String pushIdValue,
                               @Nullable String timestampValue,
                               @Nullable String macAddressValue) {
        // atStart is called before the Retrofit lookup, so if that lookup yields null, no result
        // or failure ever follows this start notice.
        BaseInterfaceV2 listener;
        listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        // A null Retrofit ends the method silently; no onFailed is sent in that case.
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            // A fresh RetrofitPost proxy is made on every call; RetrofitPost declares the request
            // fields and paths.
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            AppConst appConst = AppConst.INSTANCE;
            // The API key and secret key come from AppConst on every request rather than from the
            // caller, so changing them there affects all billing calls at once.
            String BILLING_P_API_KEY =  appConst.getBILLING_P_API_KEY();
            String BILLING_P_SECRET_KEY =  appConst.getBILLING_P_SECRET_KEY();
            // A new random value is generated for each request, so two identical orders still
            // differ in this field.
            String getRandomNumber =  common.getRandomNumber();
            String BILLING_P_ACTION_ADD_ORDER =  appConst.getBILLING_P_ACTION_ADD_ORDER();
            // Arguments are positional and must follow the exact parameter order of
            // RetrofitPost.addOrder; the caller's action value and the AppConst action constant
            // are both sent, in separate slots.
            Call<BillingAddOrderCallback> addOrderCall = post.addOrder(
                    BILLING_P_API_KEY,
                    apiKeyValue,
                    userNameValue,
                    BILLING_P_SECRET_KEY,
                    getRandomNumber,
                    productKeyValue,
                    actionAddOrderValue,
                    BILLING_P_ACTION_ADD_ORDER,
                    deviceKeyValue,
                    quantity,
                    pushIdValue,
                    timestampValue,
                    macAddressValue);
            // The null check only guards the enqueue; when the call is null nothing is reported to
            // the listener.
            if (addOrderCall != null) {
                // enqueue returns at once; one of the two callbacks below runs later when the
                // exchange finishes.
                addOrderCall.enqueue(new Callback<BillingAddOrderCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingAddOrderCallback> call, @NotNull Response<BillingAddOrderCallback> response) {
                        BillingInterface listener;
                        // Success needs both a 2xx status and a parsed body. For example, a 200
                        // with an empty body, or a 500 with a body, both take the failure branch.
                        if (response.body() != null && response.isSuccessful()) {
                            // The field is read at response time, not when the request was sent.
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The body is passed as parsed; its fields are not checked here,
                                // so any status or error flag inside it is left to the listener.
                                listener.addOrderResponse(response.body());
                            }
                        } else {
                            // HTTP errors and empty bodies are reported the same way as network
                            // failures, so the listener cannot tell them apart from the message.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        // The generic something_wrong string is used no matter
                                        // what the server returned.
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // The early return stops the null-message path below from
                                        // firing a second onFailed.
                                        return;
                                    }
                                }

                                // Reached only when the context or its Resources is null; the
                                // listener then receives onFailed(null) and must handle a null
                                // message.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Runs for transport errors such as no connection, a timeout or a body that
                    // could not be parsed; the Throwable is not passed on or logged.
                    @Override
                    public void onFailure(@NotNull Call<BillingAddOrderCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }


    /**
     * Unlike the other request methods, this one does not call atStart, so a listener that shows
     * progress on start gets no start signal for this request.
     */
    public final void checkGPA(@Nullable String userName, @Nullable String android_id) {
        Common common = Common.INSTANCE;
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            AppConst appConst = AppConst.INSTANCE;
            // The caller's android_id and userName are sent together with the shared keys, a
            // random number and the GPA action constant; the order must match
            // RetrofitPost.checkGPA.
            Call<BillingCheckGPACallback> checkGPACall = post.checkGPA(
                    appConst.getBILLING_P_API_KEY(),
                    android_id,
                    userName,
                    appConst.getBILLING_P_SECRET_KEY(),
                    common.getRandomNumber(),
                    appConst.getBILLING_P_ACTION_CHECK_GPA()
            );
            if (checkGPACall != null) {
                checkGPACall.enqueue(new Callback<BillingCheckGPACallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingCheckGPACallback> call, @NotNull Response<BillingCheckGPACallback> response) {
                        BillingInterface listener;
                        // Same success rule as the other requests: a non-null body and a 2xx
                        // status.
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // Delivers the parsed check result; deciding what it means is left
                                // to the listener.
                                listener.checkGPAResponse(response.body());
                            }
                        } else {
                            // HTTP errors and empty bodies both become a generic failure message
                            // here.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Returning here keeps the onFailed(null) fallback below
                                        // from running as well.
                                        return;
                                    }
                                }

                                // Context or Resources missing: the failure is still reported, but
                                // with a null message.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Network and parse errors end here; the exception itself is dropped.
                    @Override
                    public void onFailure(@NotNull Call<BillingCheckGPACallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }

    /**
     * Asks whether a product is already purchased. It follows the same request shape as addOrder,
     * without the MAC address, and sends the check-order action from AppConst next to the caller's
     * own action value.
     */
    public final void checkIsPurchased(
            @Nullable String apiKeyValue,
            @Nullable String actionCheckOrderValue,
            @Nullable String deviceKeyValue,
            @Nullable String productKeyValue,
            @Nullable String userNameValue,
            int quantity,
            @Nullable String pushIdValue,
            @Nullable String timestampValue
    )
    {
        // atStart fires before the Retrofit lookup, so a null Retrofit leaves the listener started
        // with no later outcome.
        BaseInterfaceV2 listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        // If no billing Retrofit is available the method ends without telling the listener.
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            AppConst appConst =  AppConst.INSTANCE;
            // These locals are read once per call, so the request uses the values AppConst holds
            // at this moment.
            String BILLING_P_API_KEY  = appConst.getBILLING_P_API_KEY();
            String BILLING_P_SECRET_KEY  = appConst.getBILLING_P_SECRET_KEY();
            String randomNumber  = common.getRandomNumber();
            String BILLING_P_ACTION_CHECK_ORDER =  appConst.getBILLING_P_ACTION_CHECK_ORDER();

            // Positional arguments: their order must match RetrofitPost.isPurchasedCheck exactly,
            // or the server receives values in the wrong fields.
            Call<BillingIsPurchasedCallback> purchasedCheck = post.isPurchasedCheck(
                    BILLING_P_API_KEY,
                    apiKeyValue,
                    userNameValue,
                    BILLING_P_SECRET_KEY,
                    randomNumber,
                    productKeyValue,
                    actionCheckOrderValue,
                    BILLING_P_ACTION_CHECK_ORDER,
                    deviceKeyValue,
                    quantity,
                    pushIdValue,
                    timestampValue
                    );
            // A null call is skipped silently.
            if (purchasedCheck != null) {
                purchasedCheck.enqueue(new Callback<BillingIsPurchasedCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingIsPurchasedCallback> call, @NotNull Response<BillingIsPurchasedCallback> response) {
                        BillingInterface listener;
                        // A 2xx reply without a body counts as a failure, not as "not purchased".
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The purchase status is only present in the returned body; the
                                // presenter does not interpret it.
                                listener.isPurchasedResponse(response.body());
                            }
                        } else {
                            // Non-success responses reach the listener only as onFailed, with no
                            // status code.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Early exit so that only one onFailed is sent.
                                        return;
                                    }
                                }

                                // Without a context or Resources the message cannot be loaded, so
                                // null is sent instead.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Transport or conversion errors; the Throwable is ignored and the same
                    // generic message is used.
                    @Override
                    public void onFailure(@NotNull Call<BillingIsPurchasedCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }

    /**
     * Clears devices for a user and product. Both the caller's random int and a newly generated
     * random number are sent, in different request fields.
     */
    public final void clearDevices(@Nullable String userName, @Nullable String product_key, @Nullable String device_key, @Nullable String timestamp, @Nullable String action_add_clear_devices, int random) {
        // Start notice comes first; if the Retrofit lookup below fails, no further callback
        // follows.
        BaseInterfaceV2 listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            AppConst appConst = AppConst.INSTANCE;
            // The caller's action and the AppConst clear-devices action are both included; the
            // argument order must match RetrofitPost.clearDevices.
            Call<BillingClearDevicesCallback> clearDevicesCall = post.clearDevices(
                    appConst.getBILLING_P_API_KEY(),
                    userName,
                    action_add_clear_devices,
                    appConst.getBILLING_P_SECRET_KEY(),
                    common.getRandomNumber(),
                    timestamp,
                    product_key,
                    appConst.getBILLING_P_ACTION_ADD_CLEAR_DEVICES(),
                    device_key,
                    random);
            // No call means no request and no callback.
            if (clearDevicesCall != null) {
                clearDevicesCall.enqueue(new Callback<BillingClearDevicesCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingClearDevicesCallback> call, @NotNull Response<BillingClearDevicesCallback> response) {
                        BillingInterface listener;
                        // Body and status must both be good for a success callback.
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The server's answer is passed on without checking whether any
                                // devices were actually cleared.
                                listener.clearDevicesResponse(response.body());
                            }
                        } else {
                            // Failures of any HTTP kind are folded into one generic message.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Return here so the fallback onFailed(null) does not run
                                        // too.
                                        return;
                                    }
                                }

                                // A missing context or Resources yields a null message.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Network or parse failure; the cause is not forwarded.
                    @Override
                    public void onFailure(@NotNull Call<BillingClearDevicesCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }

    /**
     * Fetches the device list for a user and product; the caller's rand is sent in its own field
     * alongside the generated random number.
     */
    public final void getDevices(@Nullable String userName, @Nullable String product_key, @Nullable String timestamp, int rand) {
        // Listener is told the request started before anything that could silently abort it.
        BaseInterfaceV2 listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            AppConst appConst = AppConst.INSTANCE;
            // Arguments follow RetrofitPost.getDevices' parameter order, with the get-devices
            // action constant last.
            Call<BillingGetDevicesCallback> devices = post.getDevices(
                    appConst.getBILLING_P_API_KEY(),
                    userName,
                    timestamp,
                    appConst.getBILLING_P_SECRET_KEY(),
                    common.getRandomNumber(),
                    product_key,
                    rand,
                    appConst.getBILLING_P_ACTION_GET_DEVICES());
            // Skipped without notice if no call object was made.
            if (devices != null) {
                devices.enqueue(new Callback<BillingGetDevicesCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingGetDevicesCallback> call, @NotNull Response<BillingGetDevicesCallback> response) {
                        BillingInterface listener;
                        // An empty body on a 2xx reply is treated as a failure, not as an empty
                        // device list.
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The listener receives the whole parsed body; reading the device
                                // entries from it is up to the listener.
                                listener.getDevices(response.body());
                            }
                        } else {
                            // Non-2xx or bodiless replies go to onFailed.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Prevents a second onFailed from the fallback below.
                                        return;
                                    }
                                }

                                // With no usable context the message is null.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Connection and conversion errors come here and are reported with the generic
                    // text.
                    @Override
                    public void onFailure(@NotNull Call<BillingGetDevicesCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }


    /**
     * Logs a client in with a user key, device id and product key; the login action constant comes
     * from AppConst.
     */
    public final void loginClient(
            @Nullable String userName,
            @Nullable String timestamp,
            @Nullable String user_key,
            @Nullable String android_id,
            @Nullable String product_key
    )
    {
        // atStart goes first, so a null Retrofit leaves the listener waiting with no result.
        BaseInterfaceV2 listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            // Starts null so that a missing proxy simply skips the enqueue below.
            Call<BillingLoginClientCallback> loginCall = null;
            if (post != null) {
                AppConst appConst = AppConst.INSTANCE;
                // The argument order must match RetrofitPost.loginClient, where the user key is
                // passed last.
                loginCall = post.loginClient(
                        appConst.getBILLING_P_API_KEY(),
                        userName,
                        product_key,
                        appConst.getBILLING_P_SECRET_KEY(),
                        common.getRandomNumber(),
                        android_id,
                        timestamp,
                        appConst.getBILLING_P_ACTIONLOGIN(),
                        user_key
                );
            }

            // Nothing is sent or reported if the call could not be built.
            if (loginCall != null) {
                loginCall.enqueue(new Callback<BillingLoginClientCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingLoginClientCallback> call, @NotNull Response<BillingLoginClientCallback> response) {
                        BillingInterface listener;
                        // Login counts as delivered only for a 2xx reply with a body.
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The body is passed as is; whether the login was accepted must be
                                // read from it by the listener.
                                listener.loginClientResponse(response.body());
                            }
                        } else {
                            // A rejected or malformed HTTP reply is reported only as a generic
                            // failure.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Early return keeps onFailed from being called twice.
                                        return;
                                    }
                                }

                                // No context or Resources means a null message.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Network or parse problems; the exception is discarded.
                    @Override
                    public void onFailure(@NotNull Call<BillingLoginClientCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }



    /**
     * Registers a new client with user name, device id, user key and email; the register action
     * constant comes from AppConst.
     */
    public final void registerClient(
            @Nullable String userName,
            @Nullable String timestamp,
            @Nullable String user_key,
            @Nullable String email,
            @Nullable String android_id
    ) {
        // Start notice before the Retrofit lookup, which can end the method without a further
        // callback.
        BaseInterfaceV2 listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            // Stays null if the proxy is missing, so the enqueue is skipped.
            Call<RegisterClientCallback> registerCall = null;
            if (post != null) {

                AppConst appConst = AppConst.INSTANCE;
                // This request puts the user name and android_id first and the API key third,
                // unlike the other calls; the order must follow RetrofitPost.registerClient.
                registerCall = post.registerClient(
                        userName,
                        android_id,
                        appConst.getBILLING_P_API_KEY(),
                        common.getRandomNumber(),
                        timestamp,
                        appConst.getBILLING_P_SECRET_KEY(),
                        appConst.getBILLING_P_ACTION_REGISTER(),
                        user_key,
                        email
                );
            }

            // A null call leaves the listener without a result.
            if (registerCall != null) {
                registerCall.enqueue(new Callback<RegisterClientCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<RegisterClientCallback> call, @NotNull Response<RegisterClientCallback> response) {
                        BillingInterface listener;
                        // Needs a 2xx status and a non-null body to count as success.
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The body is forwarded unchanged; any server-side rejection is
                                // inside it.
                                listener.registerClientResponse(response.body());
                            }
                        } else {
                            // HTTP errors and empty replies become onFailed.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Return so that only this onFailed call runs.
                                        return;
                                    }
                                }

                                // Message is null when no context or Resources is available.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Transport and conversion errors end here without passing the cause on.
                    @Override
                    public void onFailure(@NotNull Call<RegisterClientCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }


    /**
     * Replaces one device key with another for a user and product; both the new and the old key
     * are sent, together with the quantity.
     */
    public final void updateDevice(@Nullable String userName, @Nullable String timestamp, int quantity,
                                   @Nullable String product_key, @Nullable String device_key, @Nullable String oldDevice_key) {
        // atStart is sent even if the request below is never built.
        BaseInterfaceV2 listener = this.billingApiInterface;
        if (listener != null) {
            listener.atStart();
        }

        Common common = Common.INSTANCE;
        Retrofit retrofit = common.retrofitObjectBilling(this.context);
        if (retrofit != null) {
            RetrofitPost post = retrofit.create(RetrofitPost.class);
            AppConst appConst = AppConst.INSTANCE;
            // Positional arguments: the new device key comes before oldDevice_key, matching
            // RetrofitPost.updateDevice; swapping them would change which device is replaced.
            Call<BillingUpdateDevicesCallback> updateDeviceCall = post.updateDevice(
                    appConst.getBILLING_P_API_KEY(),
                    userName,
                    timestamp,
                    appConst.getBILLING_P_SECRET_KEY(),
                    common.getRandomNumber(),
                    quantity,
                    appConst.getBILLING_P_ACTION_UPDATE_DEVICE(),
                    product_key,
                    device_key,
                    oldDevice_key);
            // Skipped silently when no call was made.
            if (updateDeviceCall != null) {
                updateDeviceCall.enqueue(new Callback<BillingUpdateDevicesCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<BillingUpdateDevicesCallback> call, @NotNull Response<BillingUpdateDevicesCallback> response) {
                        BillingInterface listener;
                        // Success requires a body and a 2xx status.
                        if (response.body() != null && response.isSuccessful()) {
                            listener = billingApiInterface;
                            if (listener != null) {
                                // The server's answer is forwarded through updateDevice without
                                // checking whether the swap took effect.
                                listener.updateDevice(response.body());
                            }
                        } else {
                            // Any non-success reply is reported with the generic message.
                            listener = billingApiInterface;
                            if (listener != null) {
                                Context currentContext = context;
                                String message;
                                if (currentContext != null) {
                                    Resources resources = currentContext.getResources();
                                    if (resources != null) {
                                        message = resources.getString(R.string.something_wrong);
                                        listener.onFailed(message);
                                        // Return to avoid the second, null-message onFailed.
                                        return;
                                    }
                                }

                                // Without a context or Resources the listener gets a null message.
                                message = null;
                                listener.onFailed(message);
                            }
                        }

                    }

                    // Network and parse errors are reported the same way as HTTP errors; the
                    // Throwable is not used.
                    @Override
                    public void onFailure(@NotNull Call<BillingUpdateDevicesCallback> call, @NotNull Throwable t) {
                        BaseInterfaceV2 listener = billingApiInterface;
                        if (listener != null) {
                            Context currentContext = context;
                            String message;
                            if (currentContext != null) {
                                Resources resources = currentContext.getResources();
                                if (resources != null) {
                                    message = resources.getString(R.string.something_wrong);
                                    listener.onFailed(message);
                                    return;
                                }
                            }

                            message = null;
                            listener.onFailed(message);
                        }

                    }
                });
            }
        }

    }
}
