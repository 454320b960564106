/*
 * Turns the view tree of R.layout.fragment_switch_theme into typed references under a
 * ConstraintLayout root: a dark-mode row and a light-mode row, each a LinearLayout with a
 * RadioButton and a TextView, plus a DpadRecyclerView. Both inflate overloads end in bind, which
 * resolves the seven ids in a fixed order and either returns a complete object or throws, so no
 * public field is ever null. The object sets no listeners or checked states; it only holds what
 * bind found.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentSwitchThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final LinearLayout btnSwitchToDarkMode;
  public final RadioButton rbSwitchToDarkMode;
  public final TextView tvSwitchToDarkMode;
  public final LinearLayout btnSwitchToLightMode;
  public final RadioButton rbSwitchToLightMode;
  public final TextView tvSwitchToLightMode;
  public final DpadRecyclerView rvTheme;

  /**
   * Private so instances come only from bind, after every reference has been found.
   */
  private FragmentSwitchThemeBinding(ConstraintLayout rootView, LinearLayout btnSwitchToDarkMode,
      RadioButton rbSwitchToDarkMode, TextView tvSwitchToDarkMode,
      LinearLayout btnSwitchToLightMode, RadioButton rbSwitchToLightMode,
      TextView tvSwitchToLightMode, DpadRecyclerView rvTheme) {
    this.rootView = rootView;
    this.btnSwitchToDarkMode = btnSwitchToDarkMode;
    this.rbSwitchToDarkMode = rbSwitchToDarkMode;
    this.tvSwitchToDarkMode = tvSwitchToDarkMode;
    this.btnSwitchToLightMode = btnSwitchToLightMode;
    this.rbSwitchToLightMode = rbSwitchToLightMode;
    this.tvSwitchToLightMode = tvSwitchToLightMode;
    this.rvTheme = rvTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root receives LayoutParams suited to it;
   * attachToRoot stays false and the attach is a separate addView. attachToParent true therefore
   * needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentSwitchThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_switch_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the new view
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchThemeBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the id before the lookup, so a null result breaks out with id still naming
    // that view; with tv_switch_to_dark_mode absent, the third step breaks and the message ends in
    // id/tv_switch_to_dark_mode. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.btn_switch_to_dark_mode;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      LinearLayout btnSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToDarkMode == null) break missingId;
      id = R.id.rb_switch_to_dark_mode;
      RadioButton rbSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchToDarkMode == null) break missingId;
      id = R.id.tv_switch_to_dark_mode;
      TextView tvSwitchToDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToDarkMode == null) break missingId;
      id = R.id.btn_switch_to_light_mode;
      LinearLayout btnSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToLightMode == null) break missingId;
      id = R.id.rb_switch_to_light_mode;
      RadioButton rbSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchToLightMode == null) break missingId;
      id = R.id.tv_switch_to_light_mode;
      TextView tvSwitchToLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToLightMode == null) break missingId;
      id = R.id.rv_theme;
      DpadRecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) break missingId;
      // The cast needs the layout root to be a ConstraintLayout; another root type fails with
      // ClassCastException even after all seven children were found.
      return new FragmentSwitchThemeBinding((ConstraintLayout) rootView, btnSwitchToDarkMode,
        rbSwitchToDarkMode, tvSwitchToDarkMode, btnSwitchToLightMode, rbSwitchToLightMode,
        tvSwitchToLightMode, rvTheme);
    }
    // getResourceName gives the package:type/entry name, so the message names the id rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
