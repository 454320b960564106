/*
 * Binds the fragment_profile layout, a ConstraintLayout root with twenty-four required children.
 * These are several ConstraintLayout containers with ImageView and TextView fields,
 * rvAnnouncements with emptyAnnouncements and shimmerLayout, and tvVersion. Both inflate overloads
 * pass into bind, which looks the children up one at a time and builds the binding only if every
 * one is present. At the first missing ID it stops searching and throws NullPointerException
 * carrying that ID's resource name. The binding only holds references and never reassigns them
 * after construction.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ConstraintLayout clProfileName;
  public final TextView tvProfileName;
  public final ConstraintLayout clSettings;
  public final ImageView ivSettings;
  public final TextView tvSettings;
  /**
   * Unlike the neighbouring groups, no ConstraintLayout field is declared alongside ivMyAccount
   * and tvMyAccount.
   */
  public final ImageView ivMyAccount;
  public final TextView tvMyAccount;
  public final ConstraintLayout clSwitchPlaylist;
  public final ImageView ivSwitchPlaylist;
  public final TextView tvSwitchPlaylist;
  /**
   * clRefreshContent is bound without any ImageView or TextView fields beside it.
   */
  public final ConstraintLayout clRefreshContent;
  public final ConstraintLayout clMultiscreen;
  public final ImageView ivMultiscreen;
  public final TextView tvMultiscreen;
  public final ConstraintLayout clCatchup;
  public final ImageView ivCatchup;
  public final TextView tvCatchup;
  public final ConstraintLayout clTvGuide;
  public final ImageView ivGuide;
  public final TextView tvGuide;
  public final TextView emptyAnnouncements;
  public final DpadRecyclerView rvAnnouncements;
  public final ShimmerFrameLayout shimmerLayout;
  public final TextView tvVersion;

  /**
   * Private, so only bind calls it. Its twenty-four parameters are positional, and the call in
   * bind must keep the same order or views would land in wrongly named fields of matching type.
   */
  private FragmentProfileBinding(ConstraintLayout rootView, ConstraintLayout clProfileName,
      TextView tvProfileName, ConstraintLayout clSettings, ImageView ivSettings,
      TextView tvSettings, ImageView ivMyAccount, TextView tvMyAccount,
      ConstraintLayout clSwitchPlaylist, ImageView ivSwitchPlaylist, TextView tvSwitchPlaylist,
      ConstraintLayout clRefreshContent, ConstraintLayout clMultiscreen, ImageView ivMultiscreen,
      TextView tvMultiscreen, ConstraintLayout clCatchup, ImageView ivCatchup, TextView tvCatchup,
      ConstraintLayout clTvGuide, ImageView ivGuide, TextView tvGuide, TextView emptyAnnouncements,
      DpadRecyclerView rvAnnouncements, ShimmerFrameLayout shimmerLayout, TextView tvVersion) {
    this.rootView = rootView;
    this.clProfileName = clProfileName;
    this.tvProfileName = tvProfileName;
    this.clSettings = clSettings;
    this.ivSettings = ivSettings;
    this.tvSettings = tvSettings;
    this.ivMyAccount = ivMyAccount;
    this.tvMyAccount = tvMyAccount;
    this.clSwitchPlaylist = clSwitchPlaylist;
    this.ivSwitchPlaylist = ivSwitchPlaylist;
    this.tvSwitchPlaylist = tvSwitchPlaylist;
    this.clRefreshContent = clRefreshContent;
    this.clMultiscreen = clMultiscreen;
    this.ivMultiscreen = ivMultiscreen;
    this.tvMultiscreen = tvMultiscreen;
    this.clCatchup = clCatchup;
    this.ivCatchup = ivCatchup;
    this.tvCatchup = tvCatchup;
    this.clTvGuide = clTvGuide;
    this.ivGuide = ivGuide;
    this.tvGuide = tvGuide;
    this.emptyAnnouncements = emptyAnnouncements;
    this.rvAnnouncements = rvAnnouncements;
    this.shimmerLayout = shimmerLayout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no parent-generated LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; any attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first, so a break out of this labeled block leaves id naming the
    // lookup that failed.
    missingId: {
      id = R.id.cl_profile_name;
      // findChildViewById searches beneath rootView, and its result is cast to the local's type,
      // so a view of an incompatible class under this ID throws ClassCastException.
      ConstraintLayout clProfileName = ViewBindings.findChildViewById(rootView, id);
      if (clProfileName == null) break missingId;
      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) break missingId;
      id = R.id.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) break missingId;
      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) break missingId;
      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) break missingId;
      id = R.id.iv_my_account;
      ImageView ivMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAccount == null) break missingId;
      id = R.id.tv_my_account;
      TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) break missingId;
      id = R.id.cl_switch_playlist;
      ConstraintLayout clSwitchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlaylist == null) break missingId;
      id = R.id.iv_switch_playlist;
      ImageView ivSwitchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlaylist == null) break missingId;
      id = R.id.tv_switch_playlist;
      TextView tvSwitchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaylist == null) break missingId;
      id = R.id.cl_refresh_content;
      ConstraintLayout clRefreshContent = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, which decides which ID is reported when several are absent: if
      // cl_settings and tv_version are both missing, the message names cl_settings.
      if (clRefreshContent == null) break missingId;
      id = R.id.cl_multiscreen;
      ConstraintLayout clMultiscreen = ViewBindings.findChildViewById(rootView, id);
      if (clMultiscreen == null) break missingId;
      id = R.id.iv_multiscreen;
      ImageView ivMultiscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiscreen == null) break missingId;
      id = R.id.tv_multiscreen;
      TextView tvMultiscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiscreen == null) break missingId;
      id = R.id.cl_catchup;
      ConstraintLayout clCatchup = ViewBindings.findChildViewById(rootView, id);
      if (clCatchup == null) break missingId;
      id = R.id.iv_catchup;
      ImageView ivCatchup = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchup == null) break missingId;
      id = R.id.tv_catchup;
      TextView tvCatchup = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchup == null) break missingId;
      id = R.id.cl_tv_guide;
      ConstraintLayout clTvGuide = ViewBindings.findChildViewById(rootView, id);
      if (clTvGuide == null) break missingId;
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) break missingId;
      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) break missingId;
      id = R.id.empty_announcements;
      TextView emptyAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncements == null) break missingId;
      id = R.id.rv_announcements;
      DpadRecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) break missingId;
      // R.id.shimmer_layout is a single ID value, but the search covers only this root's
      // descendants, so it resolves to the view inside this layout.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) break missingId;
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) break missingId;
      // The root is cast to ConstraintLayout only after all twenty-four lookups succeed.
      return new FragmentProfileBinding((ConstraintLayout) rootView, clProfileName, tvProfileName,
        clSettings, ivSettings, tvSettings, ivMyAccount, tvMyAccount, clSwitchPlaylist,
        ivSwitchPlaylist, tvSwitchPlaylist, clRefreshContent, clMultiscreen, ivMultiscreen,
        tvMultiscreen, clCatchup, ivCatchup, tvCatchup, clTvGuide, ivGuide, tvGuide,
        emptyAnnouncements, rvAnnouncements, shimmerLayout, tvVersion);
    }
    // For example, a missing tv_version yields a message ending in a resource name of the form
    // package:id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
