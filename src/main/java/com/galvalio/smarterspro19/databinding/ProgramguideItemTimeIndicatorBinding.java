/*
 * inflate builds R.layout.programguide_item_time_indicator and passes the view to bind, which
 * looks up no children, so it can fail only on a null view or a root that is not a FrameLayout.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvalio.smarterspro19.R;

/**
 * Binds programguide_item_time_indicator, the guide's now line; only its root is exposed.
 */
public final class ProgramguideItemTimeIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgramguideItemTimeIndicatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_time_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookup to trip over a null, this explicit check is the only guard; it throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with ClassCastException.
    return new ProgramguideItemTimeIndicatorBinding((FrameLayout) rootView);
  }
}
