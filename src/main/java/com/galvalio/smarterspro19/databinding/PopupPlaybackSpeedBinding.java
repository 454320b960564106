/*
 * Binds R.layout.popup_playback_speed: a FrameLayout root, a LinearLayout under id rv_multi_user,
 * and three slots named left, center and right, each a LinearLayout with a TextView and an
 * ImageView. inflate creates the tree and calls bind, which resolves the ten ids in declaration
 * order and either returns them all or throws naming the first absent one.
 */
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

  public final LinearLayout rvMultiUser;
  /**
   * The left, center and right slots are separate fields with the same three-part shape; no
   * collection groups them, so per-slot code must name each field.
   */
  public final LinearLayout llLeft;
  public final TextView tvLeft;
  public final ImageView ivLeft;
  public final LinearLayout llCenter;
  public final TextView tvCenter;
  public final ImageView ivCenter;
  public final LinearLayout llRight;
  public final TextView tvRight;
  public final ImageView ivRight;

  /**
   * Private; only bind constructs, with all ten references checked.
   */
  private PopupPlaybackSpeedBinding(FrameLayout rootView, LinearLayout rvMultiUser,
      LinearLayout llLeft, TextView tvLeft, ImageView ivLeft, LinearLayout llCenter,
      TextView tvCenter, ImageView ivCenter, LinearLayout llRight, TextView tvRight,
      ImageView ivRight) {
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

  /**
   * parent, if present, shapes the root's LayoutParams; the actual attach is the addView below,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PopupPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the optional addView, so a failed lookup leaves the popup view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PopupPlaybackSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each search and kept on break; with iv_center missing, steps one to
    // six succeed, the seventh breaks, and id is R.id.iv_center when the message is built.
    missingId: {
      id = R.id.rv_multi_user;
      // Returns the first descendant of rootView with this id, searching children in order;
      // rootView's own id is not considered.
      LinearLayout rvMultiUser = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiUser == null) break missingId;
      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) break missingId;
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) break missingId;
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) break missingId;
      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) break missingId;
      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) break missingId;
      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) break missingId;
      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) break missingId;
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) break missingId;
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) break missingId;
      // The FrameLayout cast is reached only after all ten lookups, so a wrong root type surfaces
      // as ClassCastException, not as a missing-id message.
      return new PopupPlaybackSpeedBinding((FrameLayout) rootView, rvMultiUser, llLeft, tvLeft,
        ivLeft, llCenter, tvCenter, ivCenter, llRight, tvRight, ivRight);
    }
    // Only a break reaches here; the readable resource name replaces the number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
