/*
 * Binds the fragment_epg_sources layout to typed fields: a back icon, a container with an icon and
 * a label, refresh and add rows, a channel-count text, a loading container and a DpadRecyclerView
 * list. inflate builds the view tree and delegates to bind, which resolves all eleven children by
 * id in a fixed order and returns an instance only when every one is found. Callers then reach the
 * views through the public fields and attach getRoot where needed. The fields are final, so one
 * instance stays tied to one inflated tree.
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
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentEPGSourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, this is never null in a built instance, because the constructor is
   * private and bind calls it only after every lookup has succeeded.
   */
  public final ImageView ivBack;
  public final LinearLayout containerSmartersEpg;
  public final ImageView ivSmartersEpg;
  public final TextView tvSmartersEpg;
  public final LinearLayout btnRefreshEpgSource;
  public final ImageView ivRefreshEpgSource;
  public final TextView tvRefreshEpgSource;
  public final LinearLayout btnAddEpgSource;
  public final TextView tvEpgChannelCount;
  public final LinearLayout containerLoading;
  public final DpadRecyclerView rvEpgSources;

  private FragmentEPGSourcesBinding(LinearLayout rootView, ImageView ivBack,
      LinearLayout containerSmartersEpg, ImageView ivSmartersEpg, TextView tvSmartersEpg,
      LinearLayout btnRefreshEpgSource, ImageView ivRefreshEpgSource, TextView tvRefreshEpgSource,
      LinearLayout btnAddEpgSource, TextView tvEpgChannelCount, LinearLayout containerLoading,
      DpadRecyclerView rvEpgSources) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.containerSmartersEpg = containerSmartersEpg;
    this.ivSmartersEpg = ivSmartersEpg;
    this.tvSmartersEpg = tvSmartersEpg;
    this.btnRefreshEpgSource = btnRefreshEpgSource;
    this.ivRefreshEpgSource = ivRefreshEpgSource;
    this.tvRefreshEpgSource = tvRefreshEpgSource;
    this.btnAddEpgSource = btnAddEpgSource;
    this.tvEpgChannelCount = tvEpgChannelCount;
    this.containerLoading = containerLoading;
    this.rvEpgSources = rvEpgSources;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument call with no parent and no attach. The root's layout_ attributes
    // from the XML are then not turned into layout parameters, so the caller supplies them when
    // adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view itself, so it returns the inflated
    // layout and not parent. That matters because bind must search the layout's own root.
    View root = inflater.inflate(R.layout.fragment_epg_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGSourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so on a null result the break leaves id naming the
      // missing view for the message below.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.container_smarters_epg;
      LinearLayout containerSmartersEpg = ViewBindings.findChildViewById(rootView, id);
      if (containerSmartersEpg == null) break missingId;
      id = R.id.iv_smarters_epg;
      ImageView ivSmartersEpg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartersEpg == null) break missingId;
      id = R.id.tv_smarters_epg;
      TextView tvSmartersEpg = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartersEpg == null) break missingId;
      id = R.id.btn_refresh_epg_source;
      LinearLayout btnRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshEpgSource == null) break missingId;
      id = R.id.iv_refresh_epg_source;
      ImageView ivRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshEpgSource == null) break missingId;
      id = R.id.tv_refresh_epg_source;
      TextView tvRefreshEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshEpgSource == null) break missingId;
      id = R.id.btn_add_epg_source;
      LinearLayout btnAddEpgSource = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEpgSource == null) break missingId;
      id = R.id.tv_epg_channel_count;
      TextView tvEpgChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgChannelCount == null) break missingId;
      id = R.id.container_loading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) break missingId;
      id = R.id.rv_epg_sources;
      // findChildViewById is generic, so the cast to DpadRecyclerView happens at this assignment.
      // A view of another type under this id throws ClassCastException rather than the
      // missing-view error.
      DpadRecyclerView rvEpgSources = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgSources == null) break missingId;
      return new FragmentEPGSourcesBinding((LinearLayout) rootView, ivBack, containerSmartersEpg,
        ivSmartersEpg, tvSmartersEpg, btnRefreshEpgSource, ivRefreshEpgSource, tvRefreshEpgSource,
        btnAddEpgSource, tvEpgChannelCount, containerLoading, rvEpgSources);
    }
    // getResourceName turns the int id into its package:type/name form, for example
    // com.galvalio.smarterspro19:id/rv_epg_sources, so the message names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
