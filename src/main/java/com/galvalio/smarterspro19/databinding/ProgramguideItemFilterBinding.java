/*
 * Binds the filter item layout: a FrameLayout root that holds a title TextView and a title
 * ImageView. The inflate methods build R.layout.programguide_item_filter and pass the root to
 * bind, which also serves the time-of-day filter include in the full-screen program guide binding.
 * bind looks up the two ids in order and throws a NullPointerException with the first missing id's
 * name, so no partly filled binding is ever returned.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ProgramguideItemFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root FrameLayout itself, the same object as rootView.
   */
  @NonNull
  public final FrameLayout containerProgramguideFilterTitle;

  @NonNull
  public final TextView programguideFilterTitle;

  @NonNull
  public final ImageView programguideFilterTitleImage;

  private ProgramguideItemFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerProgramguideFilterTitle,
      @NonNull TextView programguideFilterTitle,
      @NonNull ImageView programguideFilterTitleImage) {
    this.rootView = rootView;
    this.containerProgramguideFilterTitle = containerProgramguideFilterTitle;
    this.programguideFilterTitle = programguideFilterTitle;
    this.programguideFilterTitleImage = programguideFilterTitleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout attributes become layout params
    // only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast, not looked up, because the container id is on the root; a root of another type
      // throws ClassCastException here, before the title lookups.
      FrameLayout containerProgramguideFilterTitle = (FrameLayout) rootView;

      id = R.id.programguide_filter_title;
      TextView programguideFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideFilterTitle == null) {
        break missingId;
      }

      id = R.id.programguide_filter_title_image;
      ImageView programguideFilterTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (programguideFilterTitleImage == null) {
        break missingId;
      }

      return new ProgramguideItemFilterBinding((FrameLayout) rootView,
          containerProgramguideFilterTitle, programguideFilterTitle, programguideFilterTitleImage);
    }
    // For example, if programguide_filter_title exists but programguide_filter_title_image does
    // not, id still holds the image id when the block is left, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
