/*
 * Binds the account screen's layout, a LinearLayout root holding seven TextViews, to typed fields.
 * inflate creates the tree and delegates to bind. bind looks up each TextView by id in field order
 * and stops at the first one that is missing. All seven views are required; a layout lacking any
 * of them makes bind throw instead of returning a partial binding.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every bound child, including the two bt-prefixed ones, is typed as a TextView, so code using
   * these fields gets only the TextView API.
   */
  public final TextView username;
  public final TextView expiryDate;
  public final TextView isTrial;
  public final TextView activeConnections;
  public final TextView maxConnections;
  public final TextView btBuyPremiumVersion;
  public final TextView btBack;

  private ActivityMyAccountBinding(LinearLayout rootView, TextView username, TextView expiryDate,
      TextView isTrial, TextView activeConnections, TextView maxConnections,
      TextView btBuyPremiumVersion, TextView btBack) {
    this.rootView = rootView;
    this.username = username;
    this.expiryDate = expiryDate;
    this.isTrial = isTrial;
    this.activeConnections = activeConnections;
    this.maxConnections = maxConnections;
    this.btBuyPremiumVersion = btBuyPremiumVersion;
    this.btBack = btBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached: there is no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach; any attaching is done by the explicit addView call
    // that follows.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit: the first null breaks out to the shared
    // error path, and only a complete set reaches the return.
    missingId: {
      id = R.id.username;
      // findChildViewById infers its return type from the assignment, so if a view with this id is
      // not a TextView, the cast fails with ClassCastException rather than returning null.
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) break missingId;
      id = R.id.expiry_date;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) break missingId;
      id = R.id.is_trial;
      TextView isTrial = ViewBindings.findChildViewById(rootView, id);
      if (isTrial == null) break missingId;
      id = R.id.active_connections;
      TextView activeConnections = ViewBindings.findChildViewById(rootView, id);
      if (activeConnections == null) break missingId;
      id = R.id.max_connections;
      TextView maxConnections = ViewBindings.findChildViewById(rootView, id);
      if (maxConnections == null) break missingId;
      id = R.id.bt_buy_premium_version;
      TextView btBuyPremiumVersion = ViewBindings.findChildViewById(rootView, id);
      if (btBuyPremiumVersion == null) break missingId;
      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      // bt_back is checked last, so it is reported only if the other six ids were all found.
      if (btBack == null) break missingId;
      // Throws ClassCastException here if the root view is not a LinearLayout, even when all
      // children were found.
      return new ActivityMyAccountBinding((LinearLayout) rootView, username, expiryDate, isTrial,
        activeConnections, maxConnections, btBuyPremiumVersion, btBack);
    }
    // id still holds the value of the lookup that failed, so the message names exactly one missing
    // view, the earliest in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
