/*
 * Collects typed references to the activity_live_tv_channel_player_ijk layout: an IjkVideoView, an
 * overlay ConstraintLayout, two DpadRecyclerViews, two progress bars, and text and image views for
 * channel and program details. The inflate overloads create the layout detached, optionally add it
 * to a parent, and then pass the root to bind. bind resolves sixteen children one by one and
 * builds the object only when all are present, so every public field of an instance is non-null.
 * Here the root is a FrameLayout, and getRoot and bind both rely on that.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.player.IjkVideoView;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivityLiveTvChannelPlayerIjkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The video view is the app's own IjkVideoView type; bind only finds and casts it and calls
   * nothing on it.
   */
  public final IjkVideoView videoView;
  public final ConstraintLayout clOverlay;
  public final DpadRecyclerView rvCategories;
  public final TextView tvCategoryName;
  public final ProgressBar pbLoadingChannels;
  public final TextView tvNoChannelFound;
  public final DpadRecyclerView rvChannels;
  public final ImageView ivChannelLogo;
  public final TextView tvChannelNum;
  public final TextView tvChannelName;
  public final ImageView ivFavourite;
  public final TextView tvCurrentProgram;
  public final TextView tvCurrentProgramTime;
  public final ProgressBar pbCurrentProgram;
  public final TextView tvNextProgram;
  public final TextView tvNextProgramTime;

  /**
   * Private constructor; its only caller is bind, after every argument has passed its null check.
   */
  private ActivityLiveTvChannelPlayerIjkBinding(FrameLayout rootView, IjkVideoView videoView,
      ConstraintLayout clOverlay, DpadRecyclerView rvCategories, TextView tvCategoryName,
      ProgressBar pbLoadingChannels, TextView tvNoChannelFound, DpadRecyclerView rvChannels,
      ImageView ivChannelLogo, TextView tvChannelNum, TextView tvChannelName, ImageView ivFavourite,
      TextView tvCurrentProgram, TextView tvCurrentProgramTime, ProgressBar pbCurrentProgram,
      TextView tvNextProgram, TextView tvNextProgramTime) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.clOverlay = clOverlay;
    this.rvCategories = rvCategories;
    this.tvCategoryName = tvCategoryName;
    this.pbLoadingChannels = pbLoadingChannels;
    this.tvNoChannelFound = tvNoChannelFound;
    this.rvChannels = rvChannels;
    this.ivChannelLogo = ivChannelLogo;
    this.tvChannelNum = tvChannelNum;
    this.tvChannelName = tvChannelName;
    this.ivFavourite = ivFavourite;
    this.tvCurrentProgram = tvCurrentProgram;
    this.tvCurrentProgramTime = tvCurrentProgramTime;
    this.pbCurrentProgram = pbCurrentProgram;
    this.tvNextProgram = tvNextProgram;
    this.tvNextProgramTime = tvNextProgramTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvChannelPlayerIjkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvChannelPlayerIjkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true: LayoutInflater would
    // otherwise return the parent, not the inflated FrameLayout, and bind would search and cast
    // the wrong view. Adding the root afterwards gives the same tree but needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_live_tv_channel_player_ijk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvChannelPlayerIjkBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it on the first missing
    // view. Example: if the layout has everything up to tv_channel_name but no iv_favourite,
    // eleven lookups run, the eleventh returns null, and R.id.iv_favourite is reported even if
    // later views are also absent.
    missingId: {
      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) break missingId;
      id = R.id.cl_overlay;
      ConstraintLayout clOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clOverlay == null) break missingId;
      id = R.id.rv_categories;
      DpadRecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) break missingId;
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) break missingId;
      id = R.id.pb_loading_channels;
      ProgressBar pbLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingChannels == null) break missingId;
      id = R.id.tv_no_channel_found;
      TextView tvNoChannelFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChannelFound == null) break missingId;
      id = R.id.rv_channels;
      DpadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) break missingId;
      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) break missingId;
      id = R.id.tv_channel_num;
      TextView tvChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNum == null) break missingId;
      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) break missingId;
      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) break missingId;
      id = R.id.tv_current_program;
      TextView tvCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) break missingId;
      id = R.id.tv_current_program_time;
      TextView tvCurrentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgramTime == null) break missingId;
      id = R.id.pb_current_program;
      ProgressBar pbCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (pbCurrentProgram == null) break missingId;
      id = R.id.tv_next_program;
      TextView tvNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram == null) break missingId;
      id = R.id.tv_next_program_time;
      TextView tvNextProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime == null) break missingId;
      // This cast requires a FrameLayout root; a view inflated from a layout with another root
      // type fails here with a ClassCastException even if all sixteen children exist.
      return new ActivityLiveTvChannelPlayerIjkBinding((FrameLayout) rootView, videoView, clOverlay,
        rvCategories, tvCategoryName, pbLoadingChannels, tvNoChannelFound, rvChannels,
        ivChannelLogo, tvChannelNum, tvChannelName, ivFavourite, tvCurrentProgram,
        tvCurrentProgramTime, pbCurrentProgram, tvNextProgram, tvNextProgramTime);
    }
    // getResourceName turns the stored integer back into its package-qualified resource name,
    // which gives the NullPointerException a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
