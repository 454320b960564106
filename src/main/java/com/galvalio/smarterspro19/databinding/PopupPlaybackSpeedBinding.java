package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class PopupPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rvMultiUser;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView ivRight;

  private PopupPlaybackSpeedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rvMultiUser, @NonNull LinearLayout llLeft, @NonNull TextView tvLeft,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llCenter, @NonNull TextView tvCenter,
      @NonNull ImageView ivCenter, @NonNull LinearLayout llRight, @NonNull TextView tvRight,
      @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.rvMultiUser = rvMultiUser;
    this.llLeft = llLeft;
    this.tvLeft = tvLeft;
    this.ivLeft = ivLeft;
    this.llCenter = llCenter;
    this.tvCenter = tvCenter;
    this.ivCenter = ivCenter;
    this.llRight = llRight;
    this.tvRight = tvRight;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPlaybackSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_multi_user;
      LinearLayout rvMultiUser = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiUser == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      return new PopupPlaybackSpeedBinding((FrameLayout) rootView, rvMultiUser, llLeft, tvLeft,
        ivLeft, llCenter, tvCenter, ivCenter, llRight, tvRight, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
