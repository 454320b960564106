/*
 * Holds typed references to the views of the fragment_epg_days layout: a back icon and two
 * LinearLayout rows, each with its own subtitle text. Either inflate method builds the layout and
 * hands its root to bind, which looks up every child by id and throws if any is absent, so a built
 * instance always has all five fields non-null. getRoot returns the LinearLayout root that the
 * caller places on screen.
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

public final class FragmentEPGDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView ivBack;
  public final LinearLayout btnPastDays;
  public final TextView tvPastDaysSubtitle;
  public final LinearLayout btnFutureDays;
  public final TextView tvFutureDaysSubtitle;

  private FragmentEPGDaysBinding(LinearLayout rootView, ImageView ivBack, LinearLayout btnPastDays,
      TextView tvPastDaysSubtitle, LinearLayout btnFutureDays, TextView tvFutureDaysSubtitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnPastDays = btnPastDays;
    this.tvPastDaysSubtitle = tvPastDaysSubtitle;
    this.btnFutureDays = btnFutureDays;
    this.tvFutureDaysSubtitle = tvFutureDaysSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEPGDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEPGDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only lends its layout parameters, and
    // the attach is done by hand below. With the one-argument overload parent is null and nothing
    // is attached.
    View root = inflater.inflate(R.layout.fragment_epg_days, parent, false);
    if (attachToParent) {
      // If the flag is true but parent is null, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEPGDaysBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was not found. Lookups run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.btn_past_days;
      LinearLayout btnPastDays = ViewBindings.findChildViewById(rootView, id);
      if (btnPastDays == null) break missingId;
      id = R.id.tv_past_days_subtitle;
      TextView tvPastDaysSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPastDaysSubtitle == null) break missingId;
      id = R.id.btn_future_days;
      LinearLayout btnFutureDays = ViewBindings.findChildViewById(rootView, id);
      if (btnFutureDays == null) break missingId;
      id = R.id.tv_future_days_subtitle;
      TextView tvFutureDaysSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureDaysSubtitle == null) break missingId;
      // The root is cast, not looked up. That cast runs only after all five lookups pass, so a
      // root that is not a LinearLayout throws ClassCastException instead of the missing-view
      // error.
      return new FragmentEPGDaysBinding((LinearLayout) rootView, ivBack, btnPastDays,
        tvPastDaysSubtitle, btnFutureDays, tvFutureDaysSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
