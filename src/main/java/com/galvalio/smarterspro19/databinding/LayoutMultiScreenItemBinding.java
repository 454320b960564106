/*
 * Binds one tile of a multi-screen view, R.layout.layout_multi_screen_item with a FrameLayout
 * root: an IjkVideoView from the app's player package, a TextView for adding a channel, the
 * channel name, current and next programme texts with their times, and a ProgressBar. inflate
 * builds the tile and hands it to bind, which looks the eight children up in order and either
 * returns them all or throws.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.player.IjkVideoView;

public final class LayoutMultiScreenItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own IjkVideoView, so the layout's video_view must be that class or a
   * subclass; a different view under this id makes bind fail with ClassCastException.
   */
  public final IjkVideoView videoView;
  public final TextView tvAddChannel;
  public final TextView tvChannelName;
  public final TextView tvCurrentProgram;
  public final TextView tvCurrentProgramTime;
  /**
   * Stored as found; the ProgressBar's max and progress are whatever the layout declares until a
   * caller changes them.
   */
  public final ProgressBar pbProgram;
  public final TextView tvNextProgram;
  public final TextView tvNextProgramTime;

  /**
   * Private; bind is the only caller and passes each reference non-null.
   */
  private LayoutMultiScreenItemBinding(FrameLayout rootView, IjkVideoView videoView, TextView
      tvAddChannel, TextView tvChannelName, TextView tvCurrentProgram, TextView
      tvCurrentProgramTime, ProgressBar pbProgram, TextView tvNextProgram, TextView
      tvNextProgramTime) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.tvAddChannel = tvAddChannel;
    this.tvChannelName = tvChannelName;
    this.tvCurrentProgram = tvCurrentProgram;
    this.tvCurrentProgramTime = tvCurrentProgramTime;
    this.pbProgram = pbProgram;
    this.tvNextProgram = tvNextProgram;
    this.tvNextProgramTime = tvNextProgramTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true each call inflates a fresh tile and appends it to parent with
   * addView, so parent must be non-null in that case.
   */
  @NonNull
  public static LayoutMultiScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_multi_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiScreenItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // video_view is checked first, so a layout without it is reported by that id even if text
      // views are also absent.
      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) break missingId;
      id = R.id.tv_add_channel;
      TextView tvAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChannel == null) break missingId;
      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) break missingId;
      id = R.id.tv_current_program;
      TextView tvCurrentProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgram == null) break missingId;
      id = R.id.tv_current_program_time;
      TextView tvCurrentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgramTime == null) break missingId;
      id = R.id.pb_program;
      ProgressBar pbProgram = ViewBindings.findChildViewById(rootView, id);
      if (pbProgram == null) break missingId;
      id = R.id.tv_next_program;
      TextView tvNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgram == null) break missingId;
      id = R.id.tv_next_program_time;
      TextView tvNextProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProgramTime == null) break missingId;
      // All eight found; the root must be a FrameLayout for this cast to succeed.
      return new LayoutMultiScreenItemBinding((FrameLayout) rootView, videoView, tvAddChannel,
        tvChannelName, tvCurrentProgram, tvCurrentProgramTime, pbProgram, tvNextProgram,
        tvNextProgramTime);
    }
    // Builds the message from the id left by the last step that ran, for example tv_channel_name
    // when that was the first lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
