/*
 * Binds the fragment_parental_control layout: inflating produces a LinearLayout root, and bind
 * resolves ten required children by ID into public final fields. Control passes from either
 * inflate overload through bind. bind returns a binding only if every lookup succeeds; otherwise
 * it throws, naming the first missing ID. The fields come as LinearLayout, ImageView and TextView
 * groups plus one SwitchCompat. All are exposed unchanged for the fragment to use.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class FragmentParentalControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view passed in, not through an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  public final LinearLayout btnSetUpPinCode;
  public final ImageView ivSetupPincode;
  public final TextView tvSetupPincode;
  public final LinearLayout btnEnableDisableAdultContent;
  public final ImageView ivSwitchEnableDisableAdultContent;
  public final TextView tvSwitchEnableDisableAdultContent;
  public final SwitchCompat switchAdultContent;
  public final LinearLayout btnUpdatePinCode;
  public final ImageView ivUpdatePinCode;
  public final TextView tvUpdatePinCode;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter in
   * this exact order.
   */
  private FragmentParentalControlBinding(LinearLayout rootView, LinearLayout btnSetUpPinCode,
      ImageView ivSetupPincode, TextView tvSetupPincode, LinearLayout btnEnableDisableAdultContent,
      ImageView ivSwitchEnableDisableAdultContent, TextView tvSwitchEnableDisableAdultContent,
      SwitchCompat switchAdultContent, LinearLayout btnUpdatePinCode, ImageView ivUpdatePinCode,
      TextView tvUpdatePinCode) {
    this.rootView = rootView;
    this.btnSetUpPinCode = btnSetUpPinCode;
    this.ivSetupPincode = ivSetupPincode;
    this.tvSetupPincode = tvSetupPincode;
    this.btnEnableDisableAdultContent = btnEnableDisableAdultContent;
    this.ivSwitchEnableDisableAdultContent = ivSwitchEnableDisableAdultContent;
    this.tvSwitchEnableDisableAdultContent = tvSwitchEnableDisableAdultContent;
    this.switchAdultContent = switchAdultContent;
    this.btnUpdatePinCode = btnUpdatePinCode;
    this.ivUpdatePinCode = ivUpdatePinCode;
    this.tvUpdatePinCode = tvUpdatePinCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams generated from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching; the parent, when given, only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_parental_control, parent, false);
    // Attaching with a null parent throws NullPointerException at addView, so true must come with
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalControlBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block with id still set to the ID whose lookup just returned
    // null.
    missingId: {
      id = R.id.btn_set_up_pin_code;
      // findChildViewById searches only the children of rootView. The declared type of each local
      // decides the cast, so a view with the right ID but an incompatible class throws
      // ClassCastException on this line.
      LinearLayout btnSetUpPinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUpPinCode == null) break missingId;
      id = R.id.iv_setup_pincode;
      ImageView ivSetupPincode = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupPincode == null) break missingId;
      id = R.id.tv_setup_pincode;
      TextView tvSetupPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPincode == null) break missingId;
      id = R.id.btn_enable_disable_adult_content;
      LinearLayout btnEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDisableAdultContent == null) break missingId;
      id = R.id.iv_switch_enable_disable_adult_content;
      ImageView ivSwitchEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchEnableDisableAdultContent == null) break missingId;
      id = R.id.tv_switch_enable_disable_adult_content;
      TextView tvSwitchEnableDisableAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEnableDisableAdultContent == null) break missingId;
      id = R.id.switch_adult_content;
      SwitchCompat switchAdultContent = ViewBindings.findChildViewById(rootView, id);
      if (switchAdultContent == null) break missingId;
      id = R.id.btn_update_pin_code;
      LinearLayout btnUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePinCode == null) break missingId;
      id = R.id.iv_update_pin_code;
      ImageView ivUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePinCode == null) break missingId;
      id = R.id.tv_update_pin_code;
      TextView tvUpdatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePinCode == null) break missingId;
      // The cast to LinearLayout happens only after all ten lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentParentalControlBinding((LinearLayout) rootView, btnSetUpPinCode,
        ivSetupPincode, tvSetupPincode, btnEnableDisableAdultContent,
        ivSwitchEnableDisableAdultContent, tvSwitchEnableDisableAdultContent, switchAdultContent,
        btnUpdatePinCode, ivUpdatePinCode, tvUpdatePinCode);
    }
    // For example, a missing switch_adult_content produces a message ending in a resource name of
    // the form package:id/switch_adult_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
