/*
 * Binds the fragment_general_settings layout, which has a LinearLayout root and one tracked child,
 * a DpadRecyclerView. inflate builds the tree without attaching and passes it to bind, which
 * resolves the list by id and throws if it is absent.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final DpadRecyclerView rvGeneralSettings;

  private FragmentGeneralSettingsBinding(LinearLayout rootView, DpadRecyclerView rvGeneralSettings) {
    this.rootView = rootView;
    this.rvGeneralSettings = rvGeneralSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
    // When a parent is given, inflation uses it only for layout parameters. The view is attached
    // here so that bind still receives the inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_general_settings;
      DpadRecyclerView rvGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, the error path can only ever report rv_general_settings. A root that
      // is not a LinearLayout fails on the cast below, after the lookup.
      if (rvGeneralSettings == null) break missingId;
      return new FragmentGeneralSettingsBinding((LinearLayout) rootView, rvGeneralSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
