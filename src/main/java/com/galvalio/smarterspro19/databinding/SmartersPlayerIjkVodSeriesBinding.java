/*
 * Binds the VOD/series player layout R.layout.smarters_player_ijk_vod_series, rooted in a
 * FrameLayout, to 59 typed fields: an IjkVideoView, loading, status and poster overlays, seek,
 * brightness, volume and lock overlays, a controller with header and footer controls, an episodes
 * panel with a DpadRecyclerView, a settings panel, a shadow View and two included layouts. inflate
 * builds the tree and calls bind, which resolves the ids in declaration order, hands the two
 * includes to their own bind methods, and returns only when every reference exists; otherwise it
 * throws, naming the first missing id.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.player.IjkVideoView;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class SmartersPlayerIjkVodSeriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The app's IjkVideoView, looked up first; a layout lacking m_video_view fails before any
   * overlay id is checked.
   */
  public final IjkVideoView mVideoView;
  /**
   * A TableLayout, required like every other id even though the binding adds no rows to it.
   */
  public final TableLayout hudView;
  /**
   * appVideoLoading and appVideoStatus are separate LinearLayouts; appVideoStatusText below is
   * resolved independently from the root, so bind does not require it to be a child of
   * appVideoStatus.
   */
  public final LinearLayout appVideoLoading;
  public final LinearLayout appVideoStatus;
  public final TextView appVideoStatusText;
  /**
   * rlMoviePosterBox and ivMoviePosterBox form a RelativeLayout and ImageView pair; bind loads no
   * image into the ImageView.
   */
  public final RelativeLayout rlMoviePosterBox;
  public final ImageView ivMoviePosterBox;
  /**
   * Each seek side is a FrameLayout with two TextViews; both sides and all four texts must exist.
   */
  public final FrameLayout flSeekLeft;
  public final TextView tvSeekLeft;
  public final TextView tvSeekCountLeft;
  public final FrameLayout flSeekRight;
  public final TextView tvSeekRight;
  public final TextView tvSeekCountRight;
  /**
   * Brightness and volume use the same LinearLayout, TextView, SeekBar triple; the SeekBars keep
   * the layout's range and progress until a caller changes them.
   */
  public final LinearLayout llBrightness;
  public final TextView tvBrightness;
  public final SeekBar sbBrightness;
  public final LinearLayout llVolume;
  public final TextView tvVolume;
  public final SeekBar sbVolume;
  /**
   * The lock overlay and its ImageView are bound alongside llHpLockClick and ivHpLock further
   * down; all four are independent required ids.
   */
  public final LinearLayout llScreenLocked;
  public final ImageView ivUnlockButton;
  /**
   * A RelativeLayout under id rl_parent_video_controller; the controls below are still found from
   * the root, not from this view.
   */
  public final RelativeLayout rlParentVideoController;
  public final LinearLayout llPlayerHeaderFooter;
  public final LinearLayout llBackClick;
  public final ImageView ivBack;
  public final LinearLayout llBack;
  public final TextView tvEpisodeName;
  /**
   * ifNetworkSpeed and ivNetworkSpeed are both ImageViews with distinct ids if_network_speed and
   * iv_network_speed, so the layout must declare both.
   */
  public final ImageView ifNetworkSpeed;
  public final ImageView ivNetworkSpeed;
  public final TextView tvNetworkSpeed;
  public final TextView tvNetworkSpeedValue;
  public final LinearLayout llPausePlay;
  /**
   * ivHpPlayFromBeginning and llRestart are resolved as separate ids, ImageView then LinearLayout,
   * in that order.
   */
  public final ImageView ivHpPlayFromBeginning;
  public final LinearLayout llRestart;
  /**
   * ivPlay and ivPause are both bound at once; bind does not choose which is visible.
   */
  public final ImageView ivPlay;
  public final ImageView ivPause;
  /**
   * llAudioSubtitleSettingsClick and llAudioSubtitleSettings are two LinearLayouts with distinct
   * ids; bind does not check that one contains the other.
   */
  public final LinearLayout llAudioSubtitleSettingsClick;
  public final ImageView ivAudioSubtitleTrack;
  public final LinearLayout llAudioSubtitleSettings;
  public final LinearLayout llHpLockClick;
  public final ImageView ivHpLock;
  public final TextView tvStartTime;
  /**
   * hpSeekbar sits between tvStartTime and tvEndTime in lookup order; bind sets no max or progress
   * on it.
   */
  public final SeekBar hpSeekbar;
  public final TextView tvEndTime;
  /**
   * llEpisodes with tvEpisodes and llNextEpisode are controller entries; rlEpisodesBox further
   * down is a separate RelativeLayout resolved by its own id.
   */
  public final LinearLayout llEpisodes;
  public final TextView tvEpisodes;
  public final LinearLayout llCrop;
  public final LinearLayout llPlaybackSpeed;
  public final TextView tvSpeed;
  public final LinearLayout llNextEpisode;
  public final RelativeLayout rlEpisodesBox;
  public final ImageView ivBackEpisodes;
  public final TextView tvCurrentSeason;
  /**
   * A DpadRecyclerView; bind attaches no adapter or layout manager to it.
   */
  public final DpadRecyclerView rvEpisodes;
  /**
   * rlSettingsBox and rlEpisodesBox are RelativeLayouts bound the same way as the controls, each
   * with its own back ImageView.
   */
  public final RelativeLayout rlSettingsBox;
  public final ImageView ivBackSettings;
  /**
   * Holds a LayoutPlayerSubtitleSettingsBinding, not a View; its root LinearLayout is
   * subtitleLayout.getRoot() and its eight children are its own fields.
   */
  public final LayoutPlayerSubtitleSettingsBinding subtitleLayout;
  /**
   * Same pattern for the auto-play include: a full LayoutPlayerAutoPlayBinding whose root is
   * reached with getRoot().
   */
  public final LayoutPlayerAutoPlayBinding autoPlayPopupLayout;
  /**
   * Typed as plain View, so any view class with id view_dialog_shadow satisfies bind.
   */
  public final View viewDialogShadow;

  /**
   * Private; only bind calls it, with all 57 view references and both nested bindings already
   * non-null.
   */
  private SmartersPlayerIjkVodSeriesBinding(FrameLayout rootView, IjkVideoView mVideoView,
      TableLayout hudView, LinearLayout appVideoLoading, LinearLayout appVideoStatus,
      TextView appVideoStatusText, RelativeLayout rlMoviePosterBox, ImageView ivMoviePosterBox,
      FrameLayout flSeekLeft, TextView tvSeekLeft, TextView tvSeekCountLeft,
      FrameLayout flSeekRight, TextView tvSeekRight, TextView tvSeekCountRight,
      LinearLayout llBrightness, TextView tvBrightness, SeekBar sbBrightness, LinearLayout llVolume,
      TextView tvVolume, SeekBar sbVolume, LinearLayout llScreenLocked, ImageView ivUnlockButton,
      RelativeLayout rlParentVideoController, LinearLayout llPlayerHeaderFooter,
      LinearLayout llBackClick, ImageView ivBack, LinearLayout llBack, TextView tvEpisodeName,
      ImageView ifNetworkSpeed, ImageView ivNetworkSpeed, TextView tvNetworkSpeed,
      TextView tvNetworkSpeedValue, LinearLayout llPausePlay, ImageView ivHpPlayFromBeginning,
      LinearLayout llRestart, ImageView ivPlay, ImageView ivPause,
      LinearLayout llAudioSubtitleSettingsClick, ImageView ivAudioSubtitleTrack,
      LinearLayout llAudioSubtitleSettings, LinearLayout llHpLockClick, ImageView ivHpLock,
      TextView tvStartTime, SeekBar hpSeekbar, TextView tvEndTime, LinearLayout llEpisodes,
      TextView tvEpisodes, LinearLayout llCrop, LinearLayout llPlaybackSpeed, TextView tvSpeed,
      LinearLayout llNextEpisode, RelativeLayout rlEpisodesBox, ImageView ivBackEpisodes,
      TextView tvCurrentSeason, DpadRecyclerView rvEpisodes, RelativeLayout rlSettingsBox,
      ImageView ivBackSettings, LayoutPlayerSubtitleSettingsBinding subtitleLayout,
      LayoutPlayerAutoPlayBinding autoPlayPopupLayout, View viewDialogShadow) {
    // Plain assignments only; no listener, text or visibility is set, so building the binding
    // changes nothing on screen.
    this.rootView = rootView;
    this.mVideoView = mVideoView;
    this.hudView = hudView;
    this.appVideoLoading = appVideoLoading;
    this.appVideoStatus = appVideoStatus;
    this.appVideoStatusText = appVideoStatusText;
    this.rlMoviePosterBox = rlMoviePosterBox;
    this.ivMoviePosterBox = ivMoviePosterBox;
    this.flSeekLeft = flSeekLeft;
    this.tvSeekLeft = tvSeekLeft;
    this.tvSeekCountLeft = tvSeekCountLeft;
    this.flSeekRight = flSeekRight;
    this.tvSeekRight = tvSeekRight;
    this.tvSeekCountRight = tvSeekCountRight;
    this.llBrightness = llBrightness;
    this.tvBrightness = tvBrightness;
    this.sbBrightness = sbBrightness;
    this.llVolume = llVolume;
    this.tvVolume = tvVolume;
    this.sbVolume = sbVolume;
    this.llScreenLocked = llScreenLocked;
    this.ivUnlockButton = ivUnlockButton;
    this.rlParentVideoController = rlParentVideoController;
    this.llPlayerHeaderFooter = llPlayerHeaderFooter;
    this.llBackClick = llBackClick;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.tvEpisodeName = tvEpisodeName;
    this.ifNetworkSpeed = ifNetworkSpeed;
    this.ivNetworkSpeed = ivNetworkSpeed;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNetworkSpeedValue = tvNetworkSpeedValue;
    this.llPausePlay = llPausePlay;
    this.ivHpPlayFromBeginning = ivHpPlayFromBeginning;
    this.llRestart = llRestart;
    this.ivPlay = ivPlay;
    this.ivPause = ivPause;
    this.llAudioSubtitleSettingsClick = llAudioSubtitleSettingsClick;
    this.ivAudioSubtitleTrack = ivAudioSubtitleTrack;
    this.llAudioSubtitleSettings = llAudioSubtitleSettings;
    this.llHpLockClick = llHpLockClick;
    this.ivHpLock = ivHpLock;
    this.tvStartTime = tvStartTime;
    this.hpSeekbar = hpSeekbar;
    this.tvEndTime = tvEndTime;
    this.llEpisodes = llEpisodes;
    this.tvEpisodes = tvEpisodes;
    this.llCrop = llCrop;
    this.llPlaybackSpeed = llPlaybackSpeed;
    this.tvSpeed = tvSpeed;
    this.llNextEpisode = llNextEpisode;
    this.rlEpisodesBox = rlEpisodesBox;
    this.ivBackEpisodes = ivBackEpisodes;
    this.tvCurrentSeason = tvCurrentSeason;
    this.rvEpisodes = rvEpisodes;
    this.rlSettingsBox = rlSettingsBox;
    this.ivBackSettings = ivBackSettings;
    this.subtitleLayout = subtitleLayout;
    this.autoPlayPopupLayout = autoPlayPopupLayout;
    this.viewDialogShadow = viewDialogShadow;
  }

  /**
   * Returns the FrameLayout root; every view above lives somewhere beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived LayoutParams and is not attached.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, using parent only for LayoutParams; attachToParent true then
   * adds it with addView and needs a non-null parent.
   */
  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smarters_player_ijk_vod_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws with the player tree already in parent.
    return bind(root);
  }

  @NonNull
  public static SmartersPlayerIjkVodSeriesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and kept on break, so after the block it names the first
    // missing view; with ll_crop absent, every lookup through tv_episodes succeeds and id is
    // R.id.ll_crop when the message is built.
    missingId: {
      // Lookups run in the order the fields are declared; moving one changes which id is reported
      // when several are missing, but not what a complete layout produces.
      id = R.id.m_video_view;
      IjkVideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) break missingId;
      id = R.id.hud_view;
      TableLayout hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) break missingId;
      id = R.id.app_video_loading;
      LinearLayout appVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (appVideoLoading == null) break missingId;
      id = R.id.app_video_status;
      LinearLayout appVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatus == null) break missingId;
      id = R.id.app_video_status_text;
      TextView appVideoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (appVideoStatusText == null) break missingId;
      id = R.id.rl_movie_poster_box;
      RelativeLayout rlMoviePosterBox = ViewBindings.findChildViewById(rootView, id);
      if (rlMoviePosterBox == null) break missingId;
      id = R.id.iv_movie_poster_box;
      ImageView ivMoviePosterBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePosterBox == null) break missingId;
      id = R.id.fl_seek_left;
      FrameLayout flSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (flSeekLeft == null) break missingId;
      id = R.id.tv_seek_left;
      TextView tvSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekLeft == null) break missingId;
      id = R.id.tv_seek_count_left;
      TextView tvSeekCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountLeft == null) break missingId;
      id = R.id.fl_seek_right;
      FrameLayout flSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (flSeekRight == null) break missingId;
      id = R.id.tv_seek_right;
      TextView tvSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekRight == null) break missingId;
      id = R.id.tv_seek_count_right;
      TextView tvSeekCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekCountRight == null) break missingId;
      id = R.id.ll_brightness;
      LinearLayout llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) break missingId;
      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) break missingId;
      id = R.id.sb_brightness;
      SeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) break missingId;
      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) break missingId;
      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) break missingId;
      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) break missingId;
      id = R.id.ll_screen_locked;
      LinearLayout llScreenLocked = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLocked == null) break missingId;
      id = R.id.iv_unlock_button;
      ImageView ivUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockButton == null) break missingId;
      id = R.id.rl_parent_video_controller;
      RelativeLayout rlParentVideoController = ViewBindings.findChildViewById(rootView, id);
      if (rlParentVideoController == null) break missingId;
      id = R.id.ll_player_header_footer;
      LinearLayout llPlayerHeaderFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerHeaderFooter == null) break missingId;
      id = R.id.ll_back_click;
      LinearLayout llBackClick = ViewBindings.findChildViewById(rootView, id);
      if (llBackClick == null) break missingId;
      // Outer lookups search the whole tree, included layouts too, depth-first in child order; if
      // an id here also appeared inside an included layout, whichever view that search meets first
      // would be returned.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) break missingId;
      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) break missingId;
      id = R.id.if_network_speed;
      ImageView ifNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ifNetworkSpeed == null) break missingId;
      id = R.id.iv_network_speed;
      ImageView ivNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkSpeed == null) break missingId;
      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) break missingId;
      id = R.id.tv_network_speed_value;
      TextView tvNetworkSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeedValue == null) break missingId;
      id = R.id.ll_pause_play;
      LinearLayout llPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (llPausePlay == null) break missingId;
      id = R.id.iv_hp_play_from_beginning;
      ImageView ivHpPlayFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (ivHpPlayFromBeginning == null) break missingId;
      id = R.id.ll_restart;
      LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) break missingId;
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) break missingId;
      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) break missingId;
      id = R.id.ll_audio_subtitle_settings_click;
      LinearLayout llAudioSubtitleSettingsClick = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettingsClick == null) break missingId;
      id = R.id.iv_audio_subtitle_track;
      ImageView ivAudioSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSubtitleTrack == null) break missingId;
      id = R.id.ll_audio_subtitle_settings;
      LinearLayout llAudioSubtitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSubtitleSettings == null) break missingId;
      id = R.id.ll_hp_lock_click;
      LinearLayout llHpLockClick = ViewBindings.findChildViewById(rootView, id);
      if (llHpLockClick == null) break missingId;
      id = R.id.iv_hp_lock;
      ImageView ivHpLock = ViewBindings.findChildViewById(rootView, id);
      if (ivHpLock == null) break missingId;
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) break missingId;
      id = R.id.hp_seekbar;
      SeekBar hpSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hpSeekbar == null) break missingId;
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) break missingId;
      id = R.id.ll_episodes;
      LinearLayout llEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodes == null) break missingId;
      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) break missingId;
      id = R.id.ll_crop;
      LinearLayout llCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) break missingId;
      id = R.id.ll_playback_speed;
      LinearLayout llPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llPlaybackSpeed == null) break missingId;
      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) break missingId;
      id = R.id.ll_next_episode;
      LinearLayout llNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llNextEpisode == null) break missingId;
      id = R.id.rl_episodes_box;
      RelativeLayout rlEpisodesBox = ViewBindings.findChildViewById(rootView, id);
      if (rlEpisodesBox == null) break missingId;
      id = R.id.iv_back_episodes;
      ImageView ivBackEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (ivBackEpisodes == null) break missingId;
      id = R.id.tv_current_season;
      TextView tvCurrentSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSeason == null) break missingId;
      // A view with id rv_episodes that is not a DpadRecyclerView fails here with
      // ClassCastException rather than the missing-id exception.
      id = R.id.rv_episodes;
      DpadRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) break missingId;
      id = R.id.rl_settings_box;
      RelativeLayout rlSettingsBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsBox == null) break missingId;
      id = R.id.iv_back_settings;
      ImageView ivBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSettings == null) break missingId;
      id = R.id.subtitle_layout;
      // Found as plain View because only the nested bind knows its concrete root type.
      View subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) break missingId;
      // The nested bind checks the include's eight children before the outer lookups continue; if
      // one is missing it throws its own exception naming the inner id, such as
      // id/tv_sub_font_size, and the message below is never built.
      LayoutPlayerSubtitleSettingsBinding binding_subtitleLayout = LayoutPlayerSubtitleSettingsBinding.bind(subtitleLayout);
      id = R.id.auto_play_popup_layout;
      View autoPlayPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayPopupLayout == null) break missingId;
      // Same for the auto-play include; a failure inside it reports an id such as cancel_autoplay,
      // while subtitle_layout has by then been fully checked.
      LayoutPlayerAutoPlayBinding binding_autoPlayPopupLayout = LayoutPlayerAutoPlayBinding.bind(autoPlayPopupLayout);
      // The last required id; when absent, the break leaves id at R.id.view_dialog_shadow after
      // both includes were already bound.
      id = R.id.view_dialog_shadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) break missingId;
      // All lookups succeeded; the root must be a FrameLayout for the cast, and the nested
      // bindings are passed in place of their raw views.
      return new SmartersPlayerIjkVodSeriesBinding((FrameLayout) rootView, mVideoView, hudView,
        appVideoLoading, appVideoStatus, appVideoStatusText, rlMoviePosterBox, ivMoviePosterBox,
        flSeekLeft, tvSeekLeft, tvSeekCountLeft, flSeekRight, tvSeekRight, tvSeekCountRight,
        llBrightness, tvBrightness, sbBrightness, llVolume, tvVolume, sbVolume, llScreenLocked,
        ivUnlockButton, rlParentVideoController, llPlayerHeaderFooter, llBackClick, ivBack, llBack,
        tvEpisodeName, ifNetworkSpeed, ivNetworkSpeed, tvNetworkSpeed, tvNetworkSpeedValue,
        llPausePlay, ivHpPlayFromBeginning, llRestart, ivPlay, ivPause,
        llAudioSubtitleSettingsClick, ivAudioSubtitleTrack, llAudioSubtitleSettings, llHpLockClick,
        ivHpLock, tvStartTime, hpSeekbar, tvEndTime, llEpisodes, tvEpisodes, llCrop,
        llPlaybackSpeed, tvSpeed, llNextEpisode, rlEpisodesBox, ivBackEpisodes, tvCurrentSeason,
        rvEpisodes, rlSettingsBox, ivBackSettings, binding_subtitleLayout,
        binding_autoPlayPopupLayout, viewDialogShadow);
    }
    // Reached only by a break from the outer lookups; failures inside the two nested binds throw
    // from within those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
