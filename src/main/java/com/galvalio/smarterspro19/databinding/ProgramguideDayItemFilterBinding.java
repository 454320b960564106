/*
 * Wraps the inflated programguide_day_item_filter layout, whose root is a FrameLayout, and holds
 * typed references to its title text and image. Callers either use inflate, which always goes on
 * to bind, or pass an existing view to bind directly. bind throws when a required child is absent,
 * so a returned binding never holds a null field.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ProgramguideDayItemFilterBinding {

  /**
   * Same object as containerProgramguideFilterTitleDay, because bind passes the root for both.
   */
  private final FrameLayout rootView;

  public final FrameLayout containerProgramguideFilterTitleDay;

  public final TextView programguideFilterTitleDay;

  public final ImageView programguideFilterTitleDayImage;

  public static ProgramguideDayItemFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootFrameLayout();
  }

  /**
   * Inflates with attachToParent false so that the inflater returns the layout's own root, then
   * adds it by hand; passing true with a null parent fails at parent.addView.
   */
  public static ProgramguideDayItemFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_day_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRootFrameLayout() {
    return rootView;
  }

  private ProgramguideDayItemFilterBinding(FrameLayout rootView,
      FrameLayout containerProgramguideFilterTitleDay, TextView programguideFilterTitleDay,
      ImageView programguideFilterTitleDayImage) {
    this.rootView = rootView;
    this.containerProgramguideFilterTitleDay = containerProgramguideFilterTitleDay;
    this.programguideFilterTitleDay = programguideFilterTitleDay;
    this.programguideFilterTitleDayImage = programguideFilterTitleDayImage;
  }

  public static ProgramguideDayItemFilterBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Unchecked cast: a root that is not a FrameLayout throws ClassCastException before any
      // child is looked up.
      FrameLayout containerProgramguideFilterTitleDay = (FrameLayout) rootView;

      id = R.id.programguide_filter_title_day;
      TextView programguideFilterTitleDay = ViewBindings.findChildViewById(rootView, id);
      if (programguideFilterTitleDay == null) {
        break missingId;
      }

      id = R.id.programguide_filter_title_day_image;
      ImageView programguideFilterTitleDayImage = ViewBindings.findChildViewById(rootView, id);
      if (programguideFilterTitleDayImage == null) {
        break missingId;
      }

      return new ProgramguideDayItemFilterBinding(containerProgramguideFilterTitleDay,
          containerProgramguideFilterTitleDay, programguideFilterTitleDay,
          programguideFilterTitleDayImage);
    }
    // id still holds the last id tried; if the text view was found but the image was not, it is
    // programguide_filter_title_day_image and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
