/*
 * Binds the layout for one channel entry: a FrameLayout root holding a logo ImageView and a name
 * TextView. inflate builds the tree from R.layout.programguide_item_channel and passes it to bind.
 * bind checks both ids in order and throws a NullPointerException naming the first one absent, so
 * a returned binding always has all three fields set.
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

public final class ProgramguideItemChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root by cast rather than by lookup.
   */
  @NonNull
  public final FrameLayout programguideChannelContainer;

  @NonNull
  public final ImageView programguideChannelLogo;

  @NonNull
  public final TextView programguideChannelName;

  private ProgramguideItemChannelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout programguideChannelContainer,
      @NonNull ImageView programguideChannelLogo,
      @NonNull TextView programguideChannelName) {
    this.rootView = rootView;
    this.programguideChannelContainer = programguideChannelContainer;
    this.programguideChannelLogo = programguideChannelLogo;
    this.programguideChannelName = programguideChannelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_channel, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it; inflation
    // itself never attaches, so bind receives the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The container id is the root itself, so the view is cast instead of searched for; a root
      // that is not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout programguideChannelContainer = (FrameLayout) rootView;

      id = R.id.programguide_channel_logo;
      ImageView programguideChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelLogo == null) {
        break missingId;
      }

      id = R.id.programguide_channel_name;
      TextView programguideChannelName = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelName == null) {
        break missingId;
      }

      return new ProgramguideItemChannelBinding((FrameLayout) rootView,
          programguideChannelContainer, programguideChannelLogo, programguideChannelName);
    }
    // id holds whichever lookup failed, e.g. R.id.programguide_channel_name when the logo was
    // found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
