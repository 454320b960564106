/*
 * Binds R.layout.layout_player_subtitle_settings, a LinearLayout root holding three track sections
 * (video, audio, subtitle), each a TextView paired with a RadioGroup, plus a FrameLayout and
 * TextView for subtitle font size. SmartersPlayerIjkVodSeriesBinding.bind runs this bind on the
 * view with id subtitle_layout, so this check also guards that included copy. inflate builds the
 * tree; bind finds all eight views or throws.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class LayoutPlayerSubtitleSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each no-track TextView sits beside a RadioGroup; this class adds no RadioButtons and sets
   * neither one's visibility, so the groups start with whatever children the layout declares.
   */
  public final TextView tvNoVideoTrack;
  public final RadioGroup videoRadioGroup;
  public final TextView tvNoAudioTrack;
  public final RadioGroup audioRadioGroup;
  public final TextView tvNoSubtitleTrack;
  public final RadioGroup subtitleRadioGroup;
  /**
   * A FrameLayout wrapping the font-size TextView; both are required ids.
   */
  public final FrameLayout flSubFontSize;
  public final TextView tvSubFontSize;

  /**
   * Private; bind supplies the arguments after confirming none is null.
   */
  private LayoutPlayerSubtitleSettingsBinding(LinearLayout rootView, TextView tvNoVideoTrack,
      RadioGroup videoRadioGroup, TextView tvNoAudioTrack, RadioGroup audioRadioGroup,
      TextView tvNoSubtitleTrack, RadioGroup subtitleRadioGroup, FrameLayout flSubFontSize,
      TextView tvSubFontSize) {
    this.rootView = rootView;
    this.tvNoVideoTrack = tvNoVideoTrack;
    this.videoRadioGroup = videoRadioGroup;
    this.tvNoAudioTrack = tvNoAudioTrack;
    this.audioRadioGroup = audioRadioGroup;
    this.tvNoSubtitleTrack = tvNoSubtitleTrack;
    this.subtitleRadioGroup = subtitleRadioGroup;
    this.flSubFontSize = flSubFontSize;
    this.tvSubFontSize = tvSubFontSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true makes this call addView on parent, so a null parent is only valid with
   * false.
   */
  @NonNull
  public static LayoutPlayerSubtitleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_subtitle_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSubtitleSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which id is blamed: with both audio_radio_group and fl_sub_font_size
    // absent, the fourth step breaks first and only audio_radio_group is named.
    missingId: {
      id = R.id.tv_no_video_track;
      TextView tvNoVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVideoTrack == null) break missingId;
      id = R.id.video_radio_group;
      RadioGroup videoRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoRadioGroup == null) break missingId;
      id = R.id.tv_no_audio_track;
      TextView tvNoAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAudioTrack == null) break missingId;
      id = R.id.audio_radio_group;
      RadioGroup audioRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioRadioGroup == null) break missingId;
      id = R.id.tv_no_subtitle_track;
      TextView tvNoSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubtitleTrack == null) break missingId;
      id = R.id.subtitle_radio_group;
      RadioGroup subtitleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRadioGroup == null) break missingId;
      id = R.id.fl_sub_font_size;
      FrameLayout flSubFontSize = ViewBindings.findChildViewById(rootView, id);
      if (flSubFontSize == null) break missingId;
      id = R.id.tv_sub_font_size;
      TextView tvSubFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSubFontSize == null) break missingId;
      // All eight views exist; the LinearLayout cast is the last point where bind can fail.
      return new LayoutPlayerSubtitleSettingsBinding((LinearLayout) rootView, tvNoVideoTrack,
        videoRadioGroup, tvNoAudioTrack, audioRadioGroup, tvNoSubtitleTrack, subtitleRadioGroup,
        flSubFontSize, tvSubFontSize);
    }
    // A missing inner id raised here ends the enclosing VOD/series bind as well, since that caller
    // does not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
