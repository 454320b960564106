package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
<<<<<<< HEAD
=======
import android.widget.VideoView;
>>>>>>> h-guide

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
<<<<<<< HEAD

import com.galvalio.smarterspro19.R;

=======
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

/**
 * Binds smarters_player_ijk_live_tv, the live player area that the guide includes.
 */
>>>>>>> h-guide
public final class SmartersPlayerIjkLiveTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

<<<<<<< HEAD
  private SmartersPlayerIjkLiveTvBinding(FrameLayout rootView) {
    this.rootView = rootView;
=======
  @NonNull
  public final VideoView videoView;

  private SmartersPlayerIjkLiveTvBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
>>>>>>> h-guide
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartersPlayerIjkLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartersPlayerIjkLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smarters_player_ijk_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartersPlayerIjkLiveTvBinding bind(@NonNull View rootView) {
<<<<<<< HEAD
    return new SmartersPlayerIjkLiveTvBinding((FrameLayout) rootView);
=======
    int id;
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      return new SmartersPlayerIjkLiveTvBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
>>>>>>> h-guide
  }
}
