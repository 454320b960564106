/*
 * Holds the purchase screen layout's root LinearLayout and six child views: a status text, email
 * and password fields, login and back views, and a device RecyclerView. inflate builds the tree
 * from R.layout.activity_app_in_purchase and passes the root to bind. bind looks up the six ids in
 * a fixed order and builds the binding only if all are present. The first absent id is reported by
 * name in a NullPointerException.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivityAppInPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView tvPurchaseStatus;
  public final EditText etBillingEmail;
  public final EditText etBillingPassword;
  public final TextView btLogin;
  public final TextView btBack;
  public final RecyclerView rvDevices;

  private ActivityAppInPurchaseBinding(LinearLayout rootView, TextView tvPurchaseStatus, EditText etBillingEmail, EditText etBillingPassword, TextView btLogin, TextView btBack, RecyclerView rvDevices) {
    this.rootView = rootView;
    this.tvPurchaseStatus = tvPurchaseStatus;
    this.etBillingEmail = etBillingEmail;
    this.etBillingPassword = etBillingPassword;
    this.btLogin = btLogin;
    this.btBack = btBack;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind casts to
    // LinearLayout. Attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_app_in_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if both
    // et_billing_email and rv_devices are absent, only et_billing_email is reported, because id is
    // set just before each lookup.
    missingId: {
      id = R.id.tv_purchase_status;
      TextView tvPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseStatus == null) break missingId;
      id = R.id.et_billing_email;
      EditText etBillingEmail = ViewBindings.findChildViewById(rootView, id);
      if (etBillingEmail == null) break missingId;
      id = R.id.et_billing_password;
      EditText etBillingPassword = ViewBindings.findChildViewById(rootView, id);
      if (etBillingPassword == null) break missingId;
      id = R.id.bt_login;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) break missingId;
      id = R.id.bt_back;
      TextView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) break missingId;
      id = R.id.rv_devices;
      // The RecyclerView is looked up by id like the other children, but its adapter and layout
      // manager are still unset when the binding is returned.
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) break missingId;
      // Reached only when all six lookups succeeded, so every public field of the binding is
      // non-null.
      return new ActivityAppInPurchaseBinding((LinearLayout) rootView, tvPurchaseStatus, etBillingEmail, etBillingPassword, btLogin, btBack, rvDevices);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into the readable
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
