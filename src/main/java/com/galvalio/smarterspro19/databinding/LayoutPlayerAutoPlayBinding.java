/*
 * Binds R.layout.layout_player_auto_play, a LinearLayout root holding a next-episode area
 * (RelativeLayout with an ImageView and a seconds-left TextView), play and season button layouts,
 * an autoplay button TextView and a cancel TextView. It can be inflated on its own, but
 * SmartersPlayerIjkVodSeriesBinding.bind also calls bind on the view with id
 * auto_play_popup_layout, so the same eight-id check applies to that included copy. bind either
 * finds every view or throws.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class LayoutPlayerAutoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final RelativeLayout rlNextEpisode;
  public final ImageView ivNextEpisode;
  /**
   * A plain TextView; no countdown logic lives here, so whatever drives the seconds must set this
   * text itself.
   */
  public final TextView tvSecondsLeft;
  public final LinearLayout llAutoPlayNextEpisode;
  public final LinearLayout llPlayButtonMainLayout;
  public final TextView tvAutoplayNextEpisodeButton;
  public final LinearLayout llSeasonButtonMainLayout;
  /**
   * Required like every other field: a layout copy without cancel_autoplay fails bind even though
   * it is the last one checked.
   */
  public final TextView cancelAutoplay;

  /**
   * Private; the only caller is bind, after the null checks.
   */
  private LayoutPlayerAutoPlayBinding(LinearLayout rootView, RelativeLayout rlNextEpisode,
      ImageView ivNextEpisode, TextView tvSecondsLeft, LinearLayout llAutoPlayNextEpisode,
      LinearLayout llPlayButtonMainLayout, TextView tvAutoplayNextEpisodeButton,
      LinearLayout llSeasonButtonMainLayout, TextView cancelAutoplay) {
    this.rootView = rootView;
    this.rlNextEpisode = rlNextEpisode;
    this.ivNextEpisode = ivNextEpisode;
    this.tvSecondsLeft = tvSecondsLeft;
    this.llAutoPlayNextEpisode = llAutoPlayNextEpisode;
    this.llPlayButtonMainLayout = llPlayButtonMainLayout;
    this.tvAutoplayNextEpisodeButton = tvAutoplayNextEpisodeButton;
    this.llSeasonButtonMainLayout = llSeasonButtonMainLayout;
    this.cancelAutoplay = cancelAutoplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerAutoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for LayoutParams during inflation and, when attachToParent is true, receives
   * the view through addView, which then requires it to be non-null.
   */
  @NonNull
  public static LayoutPlayerAutoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_auto_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerAutoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves id on the missing view; with
    // tv_seconds_left missing, the third step breaks with id equal to R.id.tv_seconds_left, and
    // later ids are not checked.
    missingId: {
      id = R.id.rl_next_episode;
      RelativeLayout rlNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rlNextEpisode == null) break missingId;
      id = R.id.iv_next_episode;
      ImageView ivNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivNextEpisode == null) break missingId;
      id = R.id.tv_seconds_left;
      TextView tvSecondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsLeft == null) break missingId;
      id = R.id.ll_auto_play_next_episode;
      LinearLayout llAutoPlayNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlayNextEpisode == null) break missingId;
      id = R.id.ll_play_button_main_layout;
      LinearLayout llPlayButtonMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPlayButtonMainLayout == null) break missingId;
      id = R.id.tv_autoplay_next_episode_button;
      TextView tvAutoplayNextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoplayNextEpisodeButton == null) break missingId;
      id = R.id.ll_season_button_main_layout;
      LinearLayout llSeasonButtonMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonButtonMainLayout == null) break missingId;
      id = R.id.cancel_autoplay;
      TextView cancelAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (cancelAutoplay == null) break missingId;
      return new LayoutPlayerAutoPlayBinding((LinearLayout) rootView, rlNextEpisode, ivNextEpisode,
        tvSecondsLeft, llAutoPlayNextEpisode, llPlayButtonMainLayout, tvAutoplayNextEpisodeButton,
        llSeasonButtonMainLayout, cancelAutoplay);
    }
    // When this bind runs nested, this exception propagates out of the outer bind unchanged, so
    // the message names the inner id such as id/cancel_autoplay, not auto_play_popup_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
