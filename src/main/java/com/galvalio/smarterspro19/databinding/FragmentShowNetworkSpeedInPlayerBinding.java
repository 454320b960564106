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

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout containerEnabled;

  @NonNull
  public final RadioButton rbEnabled;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final LinearLayout containerDisabled;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final TextView tvDisabled;

  private FragmentShowNetworkSpeedInPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout containerEnabled,
      @NonNull RadioButton rbEnabled, @NonNull TextView tvEnabled,
      @NonNull LinearLayout containerDisabled, @NonNull RadioButton rbDisabled,
      @NonNull TextView tvDisabled) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowNetworkSpeedInPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_show_network_speed_in_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowNetworkSpeedInPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      id = R.id.rb_enabled;
      RadioButton rbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (rbEnabled == null) {
        break missingId;
      }

      id = R.id.tv_enabled;
      TextView tvEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.container_disabled;
      LinearLayout containerDisabled = ViewBindings.findChildViewById(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.rb_disabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.tv_disabled;
      TextView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      return new FragmentShowNetworkSpeedInPlayerBinding((LinearLayout) rootView, ivBack,
        containerEnabled, rbEnabled, tvEnabled, containerDisabled, rbDisabled, tvDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
