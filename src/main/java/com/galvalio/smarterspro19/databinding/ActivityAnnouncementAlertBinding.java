/*
 * Holds the announcement alert layout's root LinearLayout and its title, date and message
 * TextViews, so callers can fill them without repeated lookups. inflate builds the view tree from
 * the layout and passes it to bind. bind looks up each child id in turn and builds the binding
 * only when all three are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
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

public final class ActivityAnnouncementAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView announcementTitle;
  public final TextView announcementDate;
  public final TextView announcementMessage;

  private ActivityAnnouncementAlertBinding(LinearLayout rootView, TextView announcementTitle,
      TextView announcementDate, TextView announcementMessage) {
    this.rootView = rootView;
    this.announcementTitle = announcementTitle;
    this.announcementDate = announcementDate;
    this.announcementMessage = announcementMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflating with true returns the parent instead of the layout's
    // own root, and bind needs that root. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_announcement_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementAlertBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that was not
    // found, so the code after the block can name it.
    missingId: {
      id = R.id.announcement_title;
      TextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) break missingId;
      id = R.id.announcement_date;
      TextView announcementDate = ViewBindings.findChildViewById(rootView, id);
      if (announcementDate == null) break missingId;
      id = R.id.announcement_message;
      TextView announcementMessage = ViewBindings.findChildViewById(rootView, id);
      if (announcementMessage == null) break missingId;
      // The root is cast to LinearLayout, so a layout whose top view is another type throws
      // ClassCastException here.
      return new ActivityAnnouncementAlertBinding((LinearLayout) rootView, announcementTitle,
        announcementDate, announcementMessage);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
