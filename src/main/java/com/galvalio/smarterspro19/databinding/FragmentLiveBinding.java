/*
 * Binds the fragment_live layout. Under a ConstraintLayout root it holds a category list with its
 * not-found text, a category name text, a focused-channel name text, a favourite-status icon, a
 * channel list, a loading ProgressBar and a no-channel text. inflate builds the tree and passes it
 * to bind, which resolves all eight children in order and throws on the first missing one. Unlike
 * the sibling bindings, it has no one-argument inflate, so every caller chooses the parent and
 * whether to attach.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and rvChannels are typed as plain RecyclerView. Any RecyclerView subclass under
   * these ids passes bind, and callers see only the RecyclerView API through them.
   */
  public final RecyclerView rvCategories;
  public final TextView tvNoCategoryFound;
  public final TextView tvCategoryName;
  public final TextView tvFocusedChannelName;
  public final ImageView ivFavouriteStatus;
  public final RecyclerView rvChannels;
  /**
   * Typed as ProgressBar, so bind rejects any other widget under pb_loading_channels with
   * ClassCastException.
   */
  public final ProgressBar pbLoadingChannels;
  public final TextView tvNoChannelFound;

  private FragmentLiveBinding(ConstraintLayout rootView, RecyclerView rvCategories,
      TextView tvNoCategoryFound, TextView tvCategoryName, TextView tvFocusedChannelName,
      ImageView ivFavouriteStatus, RecyclerView rvChannels, ProgressBar pbLoadingChannels,
      TextView tvNoChannelFound) {
    this.rootView = rootView;
    this.rvCategories = rvCategories;
    this.tvNoCategoryFound = tvNoCategoryFound;
    this.tvCategoryName = tvCategoryName;
    this.tvFocusedChannelName = tvFocusedChannelName;
    this.ivFavouriteStatus = ivFavouriteStatus;
    this.rvChannels = rvChannels;
    this.pbLoadingChannels = pbLoadingChannels;
    this.tvNoChannelFound = tvNoChannelFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the value it returns is the inflated root, which bind needs
    // to search. Passing parent still lets its layout parameters apply.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or a NullPointerException is thrown
      // here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to the throw below, with id still set to the id
    // that came back null.
    missingId: {
      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) break missingId;
      id = R.id.tv_no_category_found;
      TextView tvNoCategoryFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCategoryFound == null) break missingId;
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) break missingId;
      id = R.id.tv_focused_channel_name;
      TextView tvFocusedChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusedChannelName == null) break missingId;
      id = R.id.iv_favourite_status;
      ImageView ivFavouriteStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteStatus == null) break missingId;
      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) break missingId;
      id = R.id.pb_loading_channels;
      ProgressBar pbLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingChannels == null) break missingId;
      id = R.id.tv_no_channel_found;
      TextView tvNoChannelFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChannelFound == null) break missingId;
      // This cast runs only after all eight lookups succeed. A root of another type therefore
      // surfaces as ClassCastException only when every child exists.
      return new FragmentLiveBinding((ConstraintLayout) rootView, rvCategories, tvNoCategoryFound,
        tvCategoryName, tvFocusedChannelName, ivFavouriteStatus, rvChannels, pbLoadingChannels,
        tvNoChannelFound);
    }
    // getResourceName gives the full name, such as com.galvalio.smarterspro19:id/rv_categories, so
    // the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
