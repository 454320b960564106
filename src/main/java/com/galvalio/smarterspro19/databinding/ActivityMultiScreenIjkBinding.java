/*
 * Binds the activity_multi_screen_ijk layout: a ConstraintLayout, two DpadRecyclerViews, a
 * ProgressBar and a TextView, plus four screen views, each wrapped in its own
 * LayoutMultiScreenItemBinding. inflate creates the layout and passes the root to bind. bind looks
 * up the five direct references, then finds each screen view and binds it before moving on to the
 * next one. An instance is built only when every lookup succeeds.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivityMultiScreenIjkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final ConstraintLayout clChannelsPopup;
  public final DpadRecyclerView rvCategories;
  public final ProgressBar pbLoadingChannels;
  public final TextView tvNoChannelFound;
  public final DpadRecyclerView rvChannels;
  /**
   * The four screen fields hold nested binding objects, not the views themselves; their children
   * are reached through those objects.
   */
  public final LayoutMultiScreenItemBinding screen1;
  public final LayoutMultiScreenItemBinding screen2;
  public final LayoutMultiScreenItemBinding screen3;
  public final LayoutMultiScreenItemBinding screen4;

  private ActivityMultiScreenIjkBinding(FrameLayout rootView, ConstraintLayout clChannelsPopup,
      DpadRecyclerView rvCategories, ProgressBar pbLoadingChannels, TextView tvNoChannelFound,
      DpadRecyclerView rvChannels, LayoutMultiScreenItemBinding screen1,
      LayoutMultiScreenItemBinding screen2, LayoutMultiScreenItemBinding screen3,
      LayoutMultiScreenItemBinding screen4) {
    this.rootView = rootView;
    this.clChannelsPopup = clChannelsPopup;
    this.rvCategories = rvCategories;
    this.pbLoadingChannels = pbLoadingChannels;
    this.tvNoChannelFound = tvNoChannelFound;
    this.rvChannels = rvChannels;
    this.screen1 = screen1;
    this.screen2 = screen2;
    this.screen3 = screen3;
    this.screen4 = screen4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiScreenIjkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiScreenIjkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach, since it would then return the parent and bind would search
    // the wrong tree; the root is added by hand instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_screen_ijk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiScreenIjkBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first absent ID; if screen_3 is
    // missing, screens 1 and 2 are already bound when the search stops at R.id.screen_3.
    missingId: {
      id = R.id.cl_channels_popup;
      ConstraintLayout clChannelsPopup = ViewBindings.findChildViewById(rootView, id);
      if (clChannelsPopup == null) break missingId;
      id = R.id.rv_categories;
      DpadRecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) break missingId;
      id = R.id.pb_loading_channels;
      ProgressBar pbLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingChannels == null) break missingId;
      id = R.id.tv_no_channel_found;
      TextView tvNoChannelFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChannelFound == null) break missingId;
      id = R.id.rv_channels;
      DpadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) break missingId;
      id = R.id.screen_1;
      // Each screen is first found as a plain View, so its null check uses the shared missing-ID
      // path before any nested binding is attempted.
      View screen1 = ViewBindings.findChildViewById(rootView, id);
      if (screen1 == null) break missingId;
      // The found view is handed to the nested binding's bind; if that call throws, the exception
      // propagates as is, skips the missing-ID message below and leaves the remaining screens
      // unbound.
      LayoutMultiScreenItemBinding binding_screen1 = LayoutMultiScreenItemBinding.bind(screen1);
      id = R.id.screen_2;
      View screen2 = ViewBindings.findChildViewById(rootView, id);
      if (screen2 == null) break missingId;
      LayoutMultiScreenItemBinding binding_screen2 = LayoutMultiScreenItemBinding.bind(screen2);
      id = R.id.screen_3;
      View screen3 = ViewBindings.findChildViewById(rootView, id);
      if (screen3 == null) break missingId;
      LayoutMultiScreenItemBinding binding_screen3 = LayoutMultiScreenItemBinding.bind(screen3);
      id = R.id.screen_4;
      View screen4 = ViewBindings.findChildViewById(rootView, id);
      if (screen4 == null) break missingId;
      LayoutMultiScreenItemBinding binding_screen4 = LayoutMultiScreenItemBinding.bind(screen4);
      // The root cast here needs a FrameLayout, matching the type getRoot returns.
      return new ActivityMultiScreenIjkBinding((FrameLayout) rootView, clChannelsPopup,
        rvCategories, pbLoadingChannels, tvNoChannelFound, rvChannels, binding_screen1,
        binding_screen2, binding_screen3, binding_screen4);
    }
    // Reached only through a break, with id naming the direct child or screen view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
