package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvalio.smarterspro19.R;

public final class SmartersPlayerIjkLiveTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SmartersPlayerIjkLiveTvBinding(FrameLayout rootView) {
    this.rootView = rootView;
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
    return new SmartersPlayerIjkLiveTvBinding((FrameLayout) rootView);
  }
}
