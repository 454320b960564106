/*
 * Wraps an inflated fragment_movies layout in an object that holds typed references to its views,
 * so callers reach them through fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child by ID and constructs
 * the binding only when every one is present. Instances never change after construction, and
 * getRoot returns the same root view that bind received.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentMoviesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * rather than looking it up by ID.
   */
  public final ConstraintLayout layout;
  public final View posterBGColorPalleteView;
  public final View viewParentTopShadow;
  public final View viewParentBottomShadow;
  public final DpadRecyclerView rvSliderMovies;
  public final DpadRecyclerView rvMainContent;
  public final ShimmerFrameLayout shimmerLayout;
  public final LinearLayout containerNoContent;
  public final TextView tvEmptyTitle;

  /**
   * Private, so bind is the only way to construct an instance, and every field is non-null once
   * one exists.
   */
  private FragmentMoviesBinding(ConstraintLayout rootView, ConstraintLayout layout,
      View posterBGColorPalleteView, View viewParentTopShadow, View viewParentBottomShadow,
      DpadRecyclerView rvSliderMovies, DpadRecyclerView rvMainContent,
      ShimmerFrameLayout shimmerLayout, LinearLayout containerNoContent, TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.viewParentTopShadow = viewParentTopShadow;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.rvSliderMovies = rvSliderMovies;
    this.rvMainContent = rvMainContent;
    this.shimmerLayout = shimmerLayout;
    this.containerNoContent = containerNoContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching: here a non-null parent only supplies layout parameters
    // for the root, and the attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id holding
    // the first view ID that was not found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) break missingId;
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) break missingId;
      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) break missingId;
      id = R.id.rv_slider_movies;
      DpadRecyclerView rvSliderMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvSliderMovies == null) break missingId;
      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) break missingId;
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) break missingId;
      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) break missingId;
      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) break missingId;
      return new FragmentMoviesBinding((ConstraintLayout) rootView, layout,
        posterBGColorPalleteView, viewParentTopShadow, viewParentBottomShadow, rvSliderMovies,
        rvMainContent, shimmerLayout, containerNoContent, tvEmptyTitle);
    }
    // For example, if tv_empty_title is absent, getResourceName returns a name of the form
    // package:id/tv_empty_title, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
