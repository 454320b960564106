/*
 * Binds a layout that is a single TextView; the full-screen program guide binding also uses it for
 * its current-date include. bind only casts the root, so the binding's one reference is the view
 * getRoot returns.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvalio.smarterspro19.R;

public final class ProgramguideItemTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProgramguideItemTimeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeBinding bind(@NonNull View rootView) {
    // No child lookups run here, so a null root is rejected explicitly with the message
    // "rootView"; a root that is not a TextView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgramguideItemTimeBinding((TextView) rootView);
  }
}
