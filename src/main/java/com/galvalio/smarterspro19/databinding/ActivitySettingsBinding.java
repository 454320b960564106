/*
 * Binds the settings screen, a FrameLayout root with a menu column, a pane and a shadow view, to
 * typed fields. inflate creates the tree and delegates to bind. bind looks up the three children
 * in order and throws on the first one missing.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final LinearLayout llSettingsMenu;
  /**
   * A FrameLayout child, distinct from the FrameLayout root; both are exposed, the root through
   * getRoot.
   */
  public final FrameLayout flSettingsPane;
  public final View viewDialogShadow;

  private ActivitySettingsBinding(FrameLayout rootView, LinearLayout llSettingsMenu,
      FrameLayout flSettingsPane, View viewDialogShadow) {
    this.rootView = rootView;
    this.llSettingsMenu = llSettingsMenu;
    this.flSettingsPane = flSettingsPane;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go menu, then pane, then shadow; the first null jumps to the error path with id
    // still set to that view's id.
    missingId: {
      id = R.id.ll_settings_menu;
      LinearLayout llSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsMenu == null) break missingId;
      id = R.id.fl_settings_pane;
      FrameLayout flSettingsPane = ViewBindings.findChildViewById(rootView, id);
      if (flSettingsPane == null) break missingId;
      id = R.id.view_dialog_shadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) break missingId;
      // Throws ClassCastException if the root is not a FrameLayout, even after all three children
      // were found.
      return new ActivitySettingsBinding((FrameLayout) rootView, llSettingsMenu, flSettingsPane,
        viewDialogShadow);
    }
    // Names the one missing id in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
