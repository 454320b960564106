/*
 * Keeps one pane fragment, at most one sub-pane over it, and the menu row that owns them, and
 * moves D-pad focus between the menu and the pane. openPane replaces the pane and drops any
 * sub-pane. showSubSettingsFragment hides the pane and adds the sub-pane into the same container.
 * navigateBack undoes these steps one level at a time. The fragments reach the shared prefs, the
 * database handler and the Firebase reference through the getters. They can switch off left-key
 * navigation with setShouldNavigateBetweenScreens, which every pane change turns back on. Every
 * transaction uses commitNow, so the fields always match what the container shows.
 */
package com.galvalio.smarterspro19.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.database.LiveStreamDBHandler;
import com.galvalio.smarterspro19.databinding.ActivitySettingsBinding;
import com.galvalio.smarterspro19.fragment.BufferSizeLimitFragment;
import com.galvalio.smarterspro19.fragment.EPGDaysFragment;
import com.galvalio.smarterspro19.fragment.EPGSourceFragment;
import com.galvalio.smarterspro19.fragment.GeneralSettingsFragment;
import com.galvalio.smarterspro19.fragment.LanguageFragment;
import com.galvalio.smarterspro19.fragment.ParentalControlFragment;
import com.galvalio.smarterspro19.fragment.PlayerSettingsFragment;
import com.galvalio.smarterspro19.fragment.ShowNetworkSpeedInPlayerFragment;
import com.galvalio.smarterspro19.fragment.SpeedTestFragment;
import com.galvalio.smarterspro19.fragment.SwitchThemeFragment;
import com.galvalio.smarterspro19.fragment.WatchingHistoryFragment;
import com.galvalio.smarterspro19.utils.AppConst;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Settings screen: the menu on the left opens its pane on the right; rows of the General and
 * Player panes open sub-panes over them. Back (or left at the pane's edge) goes from a sub-pane
 * to its pane and from a pane to the menu. Written in Java so the fragments can use both the
 * property and the getter form of its members.
 */
public class SettingsActivity extends BaseActivity {
    private ActivitySettingsBinding binding;
    @Nullable
    private SharedPreferences sharedPrefs;
    @Nullable
    private LiveStreamDBHandler liveStreamDBHandler;
    @Nullable
    private DatabaseReference ref;
    /**
     * When false, DPAD_LEFT at the pane's left edge is not used to go back. Opening a pane or
     * sub-pane, or leaving a sub-pane, sets it to true again.
     */
    private boolean shouldNavigateBetweenScreens = true;
    /**
     * The menu row whose pane is shown. It keeps the selected state, so the row stays marked while
     * focus is inside the pane.
     */
    @Nullable
    private View selectedMenuItem;
    /**
     * The pane in fl_settings_pane. It is set by the first openPane call in onCreate and is never
     * null afterwards.
     */
    @Nullable
    private Fragment paneFragment;
    /**
     * The sub-pane added over the hidden pane, or null while the pane itself is shown. openPane
     * and navigateBack read it to tell which level is on screen.
     */
    @Nullable
    private Fragment subPaneFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPrefs = getSharedPreferences(AppConst.INSTANCE.getLOGIN_SHARED_PREFERENCE(), Context.MODE_PRIVATE);
        liveStreamDBHandler = new LiveStreamDBHandler(this);
        ref = FirebaseDatabase.getInstance().getReference();
        // Only tagged children of the menu get a click listener. The tag, read as a String,
        // chooses the pane in openPane.
        for (int i = 0; i < binding.llSettingsMenu.getChildCount(); i++) {
            View item = binding.llSettingsMenu.getChildAt(i);
            if (item.getTag() != null) {
                item.setOnClickListener(v -> openPane(v, true));
            }
        }
        // The General pane is built first without moving focus into it; its menu row then takes
        // focus, so the user starts in the menu.
        View general = binding.llSettingsMenu.findViewWithTag("general");
        openPane(general, false);
        general.requestFocus();
    }

    @Nullable
    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    @Nullable
    public LiveStreamDBHandler getLiveStreamDBHandler() {
        return liveStreamDBHandler;
    }

    @Nullable
    public DatabaseReference getRef() {
        return ref;
    }

    public void setShouldNavigateBetweenScreens(boolean shouldNavigate) {
        shouldNavigateBetweenScreens = shouldNavigate;
    }

    public void showDialogShadow() {
        binding.viewDialogShadow.setVisibility(View.VISIBLE);
    }

    public void hideDialogShadow() {
        binding.viewDialogShadow.setVisibility(View.GONE);
    }

    /** Watching history was cleared: the General pane rebuilds its rows with the new count. */
    public void updateContinueWatchingSettings(String totalCount) {
        // An empty count skips the rebuild.
        if (!totalCount.isEmpty() && paneFragment != null) {
            refreshPane(paneFragment);
        }
    }

    /** The network speed option changed: the Player pane rebuilds its rows from the prefs. */
    public void updateNetworkSpeedInPlayerSettings(String label) {
        if (paneFragment != null) {
            refreshPane(paneFragment);
        }
    }

    /**
     * Opens the sub-pane of a General or Player row, keyed by the row's tag, over its pane.
     * Returns false for a row that has no sub-pane.
     */
    public boolean showSubSettingsFragment(String tag) {
        Fragment fragment;
        switch (tag) {
            case "fragment_watching_history":
                fragment = new WatchingHistoryFragment();
                break;
            case "fragment_buffer_size_limit":
                fragment = new BufferSizeLimitFragment();
                break;
            case "fragment_network_speed":
                fragment = new ShowNetworkSpeedInPlayerFragment();
                break;
            default:
                return false;
        }
        // The pane is hidden, not removed, so navigateBack can show the same instance again. The
        // sub-pane shares the pane's container.
        getSupportFragmentManager().beginTransaction().hide(paneFragment)
                .add(R.id.fl_settings_pane, fragment).commitNow();
        subPaneFragment = fragment;
        shouldNavigateBetweenScreens = true;
        focusPane(fragment);
        return true;
    }

    private void openPane(View item, boolean focus) {
        // Selecting the row that is already shown keeps its fragment and only moves focus. If a
        // sub-pane is on screen, the pane is built again instead and the sub-pane is dropped.
        if (item == selectedMenuItem && subPaneFragment == null) {
            if (focus) {
                focusPane(paneFragment);
            }
            return;
        }
        Fragment fragment;
        // Any tag not listed here, including "general", opens the General pane.
        switch ((String) item.getTag()) {
            case "player":
                fragment = new PlayerSettingsFragment();
                break;
            case "language":
                fragment = new LanguageFragment();
                break;
            case "epg_days":
                fragment = new EPGDaysFragment();
                break;
            case "epg_sources":
                fragment = new EPGSourceFragment();
                break;
            case "parental_control":
                fragment = new ParentalControlFragment();
                break;
            case "switch_theme":
                fragment = new SwitchThemeFragment();
                break;
            case "speed_test":
                fragment = new SpeedTestFragment();
                break;
            default:
                fragment = new GeneralSettingsFragment();
                break;
        }
        if (selectedMenuItem != null) {
            selectedMenuItem.setSelected(false);
        }
        selectedMenuItem = item;
        item.setSelected(true);
        // replace removes every fragment in the container, so a shown sub-pane goes out together
        // with the old pane.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_settings_pane, fragment).commitNow();
        paneFragment = fragment;
        subPaneFragment = null;
        shouldNavigateBetweenScreens = true;
        if (focus) {
            focusPane(fragment);
        }
    }

    /** Re-creates the pane's view; detach and attach in one transaction would cancel out. */
    private void refreshPane(Fragment fragment) {
        // Each commitNow runs before the next begins, so the rows have been built again by the
        // time the caller asks for focus.
        getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** Gives focus to the pane's first item once its views are laid out. */
    private void focusPane(Fragment fragment) {
        binding.flSettingsPane.post(() -> {
            // A fragment type missing from this chain gets no focus at all, so a new pane or
            // sub-pane type must be added here.
            if (fragment instanceof GeneralSettingsFragment) {
                ((GeneralSettingsFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof PlayerSettingsFragment) {
                ((PlayerSettingsFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof LanguageFragment) {
                ((LanguageFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof EPGDaysFragment) {
                ((EPGDaysFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof EPGSourceFragment) {
                ((EPGSourceFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof ParentalControlFragment) {
                ((ParentalControlFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof SwitchThemeFragment) {
                ((SwitchThemeFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof SpeedTestFragment) {
                ((SpeedTestFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof WatchingHistoryFragment) {
                ((WatchingHistoryFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof BufferSizeLimitFragment) {
                ((BufferSizeLimitFragment) fragment).requestFocusFirstItem();
            } else if (fragment instanceof ShowNetworkSpeedInPlayerFragment) {
                ((ShowNetworkSpeedInPlayerFragment) fragment).requestFocusFirstItem();
            }
        });
    }

    private void hideBackNavigation(Fragment fragment) {
        // Only the Language, EPG days and EPG sources panes are told that focus is going back to
        // the menu; the other panes get no call.
        if (fragment instanceof LanguageFragment) {
            ((LanguageFragment) fragment).hideBackNavigation();
        } else if (fragment instanceof EPGDaysFragment) {
            ((EPGDaysFragment) fragment).hideBackNavigation();
        } else if (fragment instanceof EPGSourceFragment) {
            ((EPGSourceFragment) fragment).hideBackNavigation();
        }
    }

    /** From a sub-pane back to its pane, from a pane back to the menu; false on the menu. */
    private boolean navigateBack() {
        if (subPaneFragment != null) {
            // The sub-pane is removed and the pane shown in one commit.
            getSupportFragmentManager().beginTransaction().remove(subPaneFragment)
                    .show(paneFragment).commitNow();
            // The pane is built again so its rows show the values the sub-pane may have changed,
            // such as a new buffer size.
            refreshPane(paneFragment);
            subPaneFragment = null;
            shouldNavigateBetweenScreens = true;
            focusPane(paneFragment);
            return true;
        }
        // Going from the pane to the menu needs focus inside the pane. With focus already on the
        // menu this returns false, and Back falls to the default handling.
        if (binding.flSettingsPane.hasFocus() && selectedMenuItem != null) {
            hideBackNavigation(paneFragment);
            selectedMenuItem.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View focused = binding.getRoot().findFocus();
        // Left goes back only when FocusFinder finds nothing further left inside flSettingsPane,
        // for example from a row's leftmost view. If navigateBack returns false, the key goes on
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && shouldNavigateBetweenScreens && focused != null
                && binding.flSettingsPane.hasFocus()
                && FocusFinder.getInstance().findNextFocus(binding.flSettingsPane, focused, View.FOCUS_LEFT) == null
                && navigateBack()) {
            return true;
        }
        // Right on a direct child of the menu opens that row's pane, or refocuses it when it is
        // already shown.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focused != null && focused.getParent() == binding.llSettingsMenu) {
            openPane(focused, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!navigateBack()) {
            super.onBackPressed();
        }
    }
}
