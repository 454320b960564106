// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events go to the log, nowhere else.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean enabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        // Only logs to logcat; Firebase would queue the event for upload.
        if (enabled) Log.d("FirebaseAnalytics", name + " " + params);
    }
}
