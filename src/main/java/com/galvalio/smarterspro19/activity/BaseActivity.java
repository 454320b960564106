/*
 * Base for the app's activities. Before the platform onCreate it applies the theme and night mode
 * that Common reports, and on resume it calls Common.appResume before the platform resume.
 */
package com.galvalio.smarterspro19.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.utils.Common;

import org.jetbrains.annotations.Nullable;

import androidx.appcompat.app.AppCompatDelegate;

public class BaseActivity extends AppCompatActivity {
    public static String version = AppConst.INSTANCE.getProduction();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that views inflated afterwards use it;
        // if Common.getTheme throws, the manifest theme stays.
        try {
            setTheme(Common.INSTANCE.getTheme(this));
        } catch (Exception unused) {
        }
        try {
            // 2 and 1 are AppCompatDelegate.MODE_NIGHT_YES and MODE_NIGHT_NO; if the lookup
            // throws, the current mode is kept.
            AppCompatDelegate.setDefaultNightMode(Common.INSTANCE.getNightMode(this) ? 2 : 1);
        } catch (Exception unused2) {
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Common.INSTANCE.appResume(this);
        super.onResume();
    }
}
