/*
 * Gives typed access to the activity_catch_up layout's child views so callers can use them without
 * doing their own lookups. Both inflate overloads end in bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves five required children by ID in a fixed order and either
 * returns an object with all of them set or throws, so an instance never carries a null view.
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

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivityCatchUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final LinearLayout containerLoadingCategories;
  public final TextView tvNoRecordFound;
  public final DpadRecyclerView rvCategories;
  public final TextView tvCategoryName;
  public final DpadRecyclerView rvChannels;

  private ActivityCatchUpBinding(ConstraintLayout rootView, LinearLayout containerLoadingCategories,
      TextView tvNoRecordFound, DpadRecyclerView rvCategories, TextView tvCategoryName,
      DpadRecyclerView rvChannels) {
    this.rootView = rootView;
    this.containerLoadingCategories = containerLoadingCategories;
    this.tvNoRecordFound = tvNoRecordFound;
    this.rvCategories = rvCategories;
    this.tvCategoryName = tvCategoryName;
    this.rvChannels = rvChannels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with attach set it returns the parent
    // instead of the layout root that bind needs; the root is added by hand below, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_catch_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a null result breaks out with id naming the view
    // that was missing; for example, if rv_categories is absent, the two earlier lookups succeed
    // and id is left as R.id.rv_categories.
    missingId: {
      id = R.id.container_loading_categories;
      LinearLayout containerLoadingCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingCategories == null) break missingId;
      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) break missingId;
      id = R.id.rv_categories;
      DpadRecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) break missingId;
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) break missingId;
      id = R.id.rv_channels;
      DpadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) break missingId;
      return new ActivityCatchUpBinding((ConstraintLayout) rootView, containerLoadingCategories,
        tvNoRecordFound, rvCategories, tvCategoryName, rvChannels);
    }
    // Reached only through a break; the numeric ID is mapped back to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
