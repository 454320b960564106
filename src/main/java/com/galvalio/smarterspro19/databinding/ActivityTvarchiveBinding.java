/*
 * Binds the TV archive screen's layout to a TabLayout, a LinearLayout, a TextView and a
 * ViewPager2. inflate builds the tree and hands its root to bind. bind looks up the four children
 * by id in field order and returns a binding only when all of them exist. The TabLayout and
 * ViewPager2 are only exposed here as fields; connecting them is done by the code that uses the
 * binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.galvalio.smarterspro19.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTvarchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TabLayout type comes from the Material components library, so the view with id tab_layout
   * must be that class or a subclass.
   */
  public final TabLayout tabLayout;
  public final LinearLayout containerLoadingArchive;
  public final TextView tvNoRecordFound;
  /**
   * A ViewPager2 from AndroidX; binding fails if the view with id viewpager is of another class.
   */
  public final ViewPager2 viewpager;

  private ActivityTvarchiveBinding(ConstraintLayout rootView, TabLayout tabLayout,
      LinearLayout containerLoadingArchive, TextView tvNoRecordFound, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.containerLoadingArchive = containerLoadingArchive;
    this.tvNoRecordFound = tvNoRecordFound;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvarchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvarchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching to the parent, if asked for, is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_tvarchive, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvarchiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever lookup returns null leaves its own id behind for the
    // message.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      id = R.id.container_loading_archive;
      LinearLayout containerLoadingArchive = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingArchive == null) break missingId;
      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) break missingId;
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) break missingId;
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTvarchiveBinding((ConstraintLayout) rootView, tabLayout,
        containerLoadingArchive, tvNoRecordFound, viewpager);
    }
    // Builds the message from the resource name of the first missing id in check order:
    // tab_layout, container_loading_archive, tv_no_record_found, then viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
