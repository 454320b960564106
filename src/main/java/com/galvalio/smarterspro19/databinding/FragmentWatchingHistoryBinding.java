/*
 * Exposes the view tree of R.layout.fragment_watching_history, rooted in a LinearLayout, as eleven
 * typed references: a back image, a live-channels group and a VOD group each made of a container,
 * an icon, a label and a count TextView, and a clear-all LinearLayout with its TextView. inflate
 * builds the tree and passes it to bind; bind may also be called on a tree inflated elsewhere.
 * Either way bind finds all eleven views or throws, and the object keeps nothing else.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class FragmentWatchingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView ivBack;
  public final LinearLayout containerLiveChannels;
  public final ImageView ivLiveChannels;
  public final TextView tvLiveChannels;
  /**
   * The count TextViews are plain views; this class writes no text into them, so they show
   * whatever the layout or a caller sets.
   */
  public final TextView tvCountLiveChannels;
  public final LinearLayout containerVod;
  public final ImageView ivVod;
  public final TextView tvVod;
  public final TextView tvCountVod;
  public final LinearLayout btnClearAll;
  public final TextView tvClearAll;

  /**
   * Private; reached only from bind, which has already checked every argument for null.
   */
  private FragmentWatchingHistoryBinding(LinearLayout rootView, ImageView ivBack,
      LinearLayout containerLiveChannels, ImageView ivLiveChannels, TextView tvLiveChannels,
      TextView tvCountLiveChannels, LinearLayout containerVod, ImageView ivVod, TextView tvVod,
      TextView tvCountVod, LinearLayout btnClearAll, TextView tvClearAll) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.containerLiveChannels = containerLiveChannels;
    this.ivLiveChannels = ivLiveChannels;
    this.tvLiveChannels = tvLiveChannels;
    this.tvCountLiveChannels = tvCountLiveChannels;
    this.containerVod = containerVod;
    this.ivVod = ivVod;
    this.tvVod = tvVod;
    this.tvCountVod = tvCountVod;
    this.btnClearAll = btnClearAll;
    this.tvClearAll = tvClearAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching is a separate addView that
   * needs parent non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watching_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and left as is on a break, so after the block it holds
    // the first id that was not found. If both tv_vod and tv_clear_all were absent, the break
    // happens at tv_vod and only that name reaches the message.
    missingId: {
      id = R.id.iv_back;
      // The generic result takes the type of the variable, so a view with id iv_back that is not
      // an ImageView throws ClassCastException here rather than the missing-id exception.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.container_live_channels;
      LinearLayout containerLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerLiveChannels == null) break missingId;
      id = R.id.iv_live_channels;
      ImageView ivLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveChannels == null) break missingId;
      id = R.id.tv_live_channels;
      TextView tvLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChannels == null) break missingId;
      id = R.id.tv_count_live_channels;
      TextView tvCountLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLiveChannels == null) break missingId;
      id = R.id.container_vod;
      LinearLayout containerVod = ViewBindings.findChildViewById(rootView, id);
      if (containerVod == null) break missingId;
      id = R.id.iv_vod;
      ImageView ivVod = ViewBindings.findChildViewById(rootView, id);
      if (ivVod == null) break missingId;
      id = R.id.tv_vod;
      TextView tvVod = ViewBindings.findChildViewById(rootView, id);
      if (tvVod == null) break missingId;
      id = R.id.tv_count_vod;
      TextView tvCountVod = ViewBindings.findChildViewById(rootView, id);
      if (tvCountVod == null) break missingId;
      id = R.id.btn_clear_all;
      LinearLayout btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) break missingId;
      id = R.id.tv_clear_all;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) break missingId;
      // Reached only when all eleven lookups returned non-null; the root is cast to LinearLayout,
      // so the layout's root must be one.
      return new FragmentWatchingHistoryBinding((LinearLayout) rootView, ivBack,
        containerLiveChannels, ivLiveChannels, tvLiveChannels, tvCountLiveChannels, containerVod,
        ivVod, tvVod, tvCountVod, btnClearAll, tvClearAll);
    }
    // Only reached through a break, because the block otherwise returns; the resource name
    // replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
