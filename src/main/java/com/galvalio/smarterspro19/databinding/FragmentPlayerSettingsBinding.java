/*
 * Binds the fragment_player_settings layout, whose LinearLayout root holds a single required
 * DpadRecyclerView. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the list by ID and returns the binding, or throws NullPointerException naming the ID if
 * it is absent.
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

public final class FragmentPlayerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final DpadRecyclerView rvPlayerSettings;

  private FragmentPlayerSettingsBinding(LinearLayout rootView, DpadRecyclerView rvPlayerSettings) {
    this.rootView = rootView;
    this.rvPlayerSettings = rvPlayerSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means rv_player_settings was not found.
    missingId: {
      id = R.id.rv_player_settings;
      DpadRecyclerView rvPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerSettings == null) break missingId;
      // The LinearLayout cast is checked only after the lookup succeeds, so a missing list is
      // reported before a wrong root type.
      return new FragmentPlayerSettingsBinding((LinearLayout) rootView, rvPlayerSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
