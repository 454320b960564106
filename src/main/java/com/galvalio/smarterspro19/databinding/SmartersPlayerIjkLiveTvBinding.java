/*
 * inflate creates R.layout.smarters_player_ijk_live_tv and hands the root to bind, which requires
 * a single child, video_view, and otherwise throws naming that id.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

/**
 * Binds smarters_player_ijk_live_tv, the live player area that the guide includes.
 */
public final class SmartersPlayerIjkLiveTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as android.widget.VideoView, so the view with id video_view must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VideoView videoView;

  private SmartersPlayerIjkLiveTvBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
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

  /**
   * attachToParent true requires a non-null parent, as addView is then called on it.
   */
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
    int id;
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      // With one lookup, a break always means video_view was missing, so the message always names
      // it.
      if (videoView == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast.
      return new SmartersPlayerIjkLiveTvBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
