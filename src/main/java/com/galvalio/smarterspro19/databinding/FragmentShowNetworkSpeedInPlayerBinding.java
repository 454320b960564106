/*
 * Binds the fragment_show_network_speed_in_player layout: a LinearLayout root with ivBack and two
 * groups, each a LinearLayout, a RadioButton and a TextView. Inflation hands the root to bind,
 * which resolves all seven children by ID. bind then returns the binding, or throws
 * NullPointerException naming the first ID not found. The fields are plain references, fixed at
 * construction, for the caller to read and attach listeners to.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class FragmentShowNetworkSpeedInPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView ivBack;
  public final LinearLayout containerEnabled;
  public final RadioButton rbEnabled;
  public final TextView tvEnabled;
  public final LinearLayout containerDisabled;
  public final RadioButton rbDisabled;
  public final TextView tvDisabled;

  /**
   * Private, so instances come only from bind, with all seven views already found.
   */
  private FragmentShowNetworkSpeedInPlayerBinding(LinearLayout rootView, ImageView ivBack,
      LinearLayout containerEnabled, RadioButton rbEnabled, TextView tvEnabled,
      LinearLayout containerDisabled, RadioButton rbDisabled, TextView tvDisabled) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.containerEnabled = containerEnabled;
    this.rbEnabled = rbEnabled;
    this.tvEnabled = tvEnabled;
    this.containerDisabled = containerDisabled;
    this.rbDisabled = rbDisabled;
    this.tvDisabled = tvDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowNetworkSpeedInPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowNetworkSpeedInPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_show_network_speed_in_player, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowNetworkSpeedInPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) break missingId;
      id = R.id.rb_enabled;
      // The lookup result is cast to RadioButton, so a different view class under rb_enabled
      // throws ClassCastException here.
      RadioButton rbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (rbEnabled == null) break missingId;
      id = R.id.tv_enabled;
      TextView tvEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabled == null) break missingId;
      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) break missingId;
      id = R.id.rb_disabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) break missingId;
      id = R.id.tv_disabled;
      TextView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) break missingId;
      // The LinearLayout cast of the root is checked only after every child is found.
      return new FragmentShowNetworkSpeedInPlayerBinding((LinearLayout) rootView, ivBack,
        containerEnabled, rbEnabled, tvEnabled, containerDisabled, rbDisabled, tvDisabled);
    }
    // For example, if rb_disabled is missing, the message ends with a resource name of the form
    // package:id/rb_disabled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
