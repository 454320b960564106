/*
 * Abstract holder for one static native method whose signature takes a LoginActivity and returns
 * an OnBackInvokedDispatcher.
 */
package com.galvalio.smarterspro19.activity;

import android.window.OnBackInvokedDispatcher;

public abstract class LoginBackDispatcherHelper {
    public static native OnBackInvokedDispatcher a(LoginActivity activity);
}
