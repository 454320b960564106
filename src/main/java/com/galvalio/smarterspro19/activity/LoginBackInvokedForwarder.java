/*
 * Adapts the platform back-gesture callback to LoginActivity: every onBackInvoked call is handed
 * to the static LoginActivity.handleBackInvoked with the activity given at construction.
 */
package com.galvalio.smarterspro19.activity;

import android.window.OnBackInvokedCallback;

public final class LoginBackInvokedForwarder implements OnBackInvokedCallback {
    public LoginActivity activity;

    public LoginBackInvokedForwarder(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        LoginActivity.handleBackInvoked(this.activity);
    }
}
