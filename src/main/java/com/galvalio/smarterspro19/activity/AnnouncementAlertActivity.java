/*
 * Shows one announcement. onCreate inflates the view binding, sets it as the content view, then
 * copies the optional title, description and date extras from the launching Intent into three text
 * views. checkIntentData must run after binding is assigned, because each view lookup goes through
 * binding and skips a null one. onResume runs BaseActivity's resume work and then passes the
 * screen and class names to Common.logFirebaseAnalytics.
 */
package com.galvalio.smarterspro19.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.galvalio.smarterspro19.databinding.ActivityAnnouncementAlertBinding;
import com.galvalio.smarterspro19.utils.Common;

import org.jetbrains.annotations.Nullable;

public final class AnnouncementAlertActivity extends BaseActivity {
    @Nullable
    private ActivityAnnouncementAlertBinding binding;
    @Nullable
    private String date;
    @Nullable
    private String description;
    @Nullable
    private SharedPreferences loginSharedPreferences;
    @Nullable
    private String title;

    /**
     * Each extra is handled on its own, so an Intent carrying only some of the three keys fills
     * only those views and leaves the rest at their layout text. A key present with a non-string
     * value makes getStringExtra return null, which is stored and set as the text.
     */
    private final void checkIntentData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("title")) {
                this.title = getIntent().getStringExtra("title");
                ActivityAnnouncementAlertBinding activityAnnouncementAlertBinding = this.binding;
                TextView textView = activityAnnouncementAlertBinding != null ? activityAnnouncementAlertBinding.announcementTitle : null;
                if (textView != null) {
                    textView.setText(this.title);
                }
            }
            if (getIntent().hasExtra("description")) {
                this.description = getIntent().getStringExtra("description");
                ActivityAnnouncementAlertBinding activityAnnouncementAlertBinding2 = this.binding;
                TextView textView2 = activityAnnouncementAlertBinding2 != null ? activityAnnouncementAlertBinding2.announcementMessage : null;
                if (textView2 != null) {
                    textView2.setText(this.description);
                }
            }
            if (getIntent().hasExtra("date")) {
                this.date = getIntent().getStringExtra("date");
                ActivityAnnouncementAlertBinding activityAnnouncementAlertBinding3 = this.binding;
                TextView textView3 = activityAnnouncementAlertBinding3 != null ? activityAnnouncementAlertBinding3.announcementDate : null;
                // This return ends the whole method. It skips nothing today only because the date
                // is the last extra handled, so any extra added below would be missed when the
                // date view is absent.
                if (textView3 == null) {
                    return;
                }
                textView3.setText(this.date);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityAnnouncementAlertBinding inflate = ActivityAnnouncementAlertBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate != null ? inflate.getRoot() : null);
        // Must come after binding is assigned above; called earlier, every lookup would see a null
        // binding and no text would be shown.
        checkIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Common.INSTANCE.logFirebaseAnalytics("Announcements Screen", "AnnouncementAlertActivity");
    }
}
