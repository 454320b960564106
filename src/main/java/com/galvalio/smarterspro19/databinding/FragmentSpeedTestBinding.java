/*
 * Binds the fragment_speed_test layout, a LinearLayout root with thirteen required children: two
 * ImageViews, several LinearLayout containers and TextViews such as testButton, pingText, downText
 * and uplText. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves every child by ID in field order and constructs the binding only when all are found. If
 * a lookup fails, bind throws NullPointerException with that ID's resource name, so removing or
 * renaming any of these IDs in the layout makes every caller fail at bind time.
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

public final class FragmentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView ivSpeedtestMeter;
  public final ImageView barSpeed;
  public final LinearLayout llButton;
  /**
   * Typed as TextView, so bind accepts any TextView subclass under test_button, a Button included.
   */
  public final TextView testButton;
  public final LinearLayout llLocation;
  public final TextView tvLocation;
  /**
   * ping, download and upload are LinearLayout fields; the text for each sits in the separate
   * pingText, downText and uplText fields.
   */
  public final LinearLayout ping;
  public final TextView pingText;
  public final LinearLayout download;
  public final TextView downText;
  public final LinearLayout upload;
  public final TextView uplText;
  /**
   * Held only as a LinearLayout; this binding adds nothing to it.
   */
  public final LinearLayout graphChart;

  /**
   * Private, so only bind creates instances, and the positional parameters must match the order of
   * its call.
   */
  private FragmentSpeedTestBinding(LinearLayout rootView, ImageView ivSpeedtestMeter,
      ImageView barSpeed, LinearLayout llButton, TextView testButton, LinearLayout llLocation,
      TextView tvLocation, LinearLayout ping, TextView pingText, LinearLayout download,
      TextView downText, LinearLayout upload, TextView uplText, LinearLayout graphChart) {
    this.rootView = rootView;
    this.ivSpeedtestMeter = ivSpeedtestMeter;
    this.barSpeed = barSpeed;
    this.llButton = llButton;
    this.testButton = testButton;
    this.llLocation = llLocation;
    this.tvLocation = tvLocation;
    this.ping = ping;
    this.pingText = pingText;
    this.download = download;
    this.downText = downText;
    this.upload = upload;
    this.uplText = uplText;
    this.graphChart = graphChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent-generated LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater never attaches the root itself.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    // This branch calls addView on parent directly, which throws NullPointerException if parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id set to the first ID whose lookup returned null.
    missingId: {
      id = R.id.iv_speedtest_meter;
      ImageView ivSpeedtestMeter = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedtestMeter == null) break missingId;
      id = R.id.bar_speed;
      ImageView barSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barSpeed == null) break missingId;
      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) break missingId;
      id = R.id.test_button;
      TextView testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) break missingId;
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) break missingId;
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) break missingId;
      id = R.id.ping;
      LinearLayout ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) break missingId;
      id = R.id.ping_text;
      TextView pingText = ViewBindings.findChildViewById(rootView, id);
      if (pingText == null) break missingId;
      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) break missingId;
      id = R.id.down_text;
      TextView downText = ViewBindings.findChildViewById(rootView, id);
      if (downText == null) break missingId;
      id = R.id.upload;
      LinearLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) break missingId;
      id = R.id.upl_text;
      TextView uplText = ViewBindings.findChildViewById(rootView, id);
      if (uplText == null) break missingId;
      id = R.id.graph_chart;
      LinearLayout graphChart = ViewBindings.findChildViewById(rootView, id);
      if (graphChart == null) break missingId;
      // The root is cast to LinearLayout only after all thirteen lookups succeed.
      return new FragmentSpeedTestBinding((LinearLayout) rootView, ivSpeedtestMeter, barSpeed,
        llButton, testButton, llLocation, tvLocation, ping, pingText, download, downText, upload,
        uplText, graphChart);
    }
    // For example, a missing graph_chart yields a message ending in a resource name of the form
    // package:id/graph_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
