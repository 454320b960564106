/*
 * Holds typed references to the header, logo, five tab text views and profile views of the
 * activity_dashboard_tv layout. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind on a root they already have. bind checks nine children
 * in a fixed order and never returns a partly filled object: the first missing child ends the
 * lookup with an exception.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivityDashboardTvBinding implements ViewBinding {
  /**
   * The layout root is private and read through getRoot, which returns the same object on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final LinearLayout containerHeader;
  public final ImageView ivLogo;
  public final TextView tabHome;
  public final TextView tabLive;
  public final TextView tabMovies;
  public final TextView tabSeries;
  public final TextView tabSearch;
  public final CardView cvProfile;
  public final FrameLayout containerProfile;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null.
   */
  private ActivityDashboardTvBinding(ConstraintLayout rootView, LinearLayout containerHeader,
      ImageView ivLogo, TextView tabHome, TextView tabLive, TextView tabMovies, TextView tabSeries,
      TextView tabSearch, CardView cvProfile, FrameLayout containerProfile) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.ivLogo = ivLogo;
    this.tabHome = tabHome;
    this.tabLive = tabLive;
    this.tabMovies = tabMovies;
    this.tabSeries = tabSeries;
    this.tabSearch = tabSearch;
    this.cvProfile = cvProfile;
    this.containerProfile = containerProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own layout_ attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dashboard_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardTvBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which ID is reported when several are absent: if both
    // tab_live and cv_profile are missing, the search stops at tab_live and only that name reaches
    // the message.
    missingId: {
      id = R.id.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) break missingId;
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) break missingId;
      id = R.id.tab_home;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) break missingId;
      id = R.id.tab_live;
      TextView tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) break missingId;
      id = R.id.tab_movies;
      TextView tabMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabMovies == null) break missingId;
      id = R.id.tab_series;
      TextView tabSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabSeries == null) break missingId;
      id = R.id.tab_search;
      TextView tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) break missingId;
      id = R.id.cv_profile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) break missingId;
      id = R.id.container_profile;
      FrameLayout containerProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerProfile == null) break missingId;
      // bind also requires the root itself to be a ConstraintLayout; any other root type fails
      // with a ClassCastException here, after every child lookup has passed.
      return new ActivityDashboardTvBinding((ConstraintLayout) rootView, containerHeader, ivLogo,
        tabHome, tabLive, tabMovies, tabSeries, tabSearch, cvProfile, containerProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
