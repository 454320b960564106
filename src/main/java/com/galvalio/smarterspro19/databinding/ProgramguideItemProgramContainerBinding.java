/*
 * Wraps a layout whose only view is a ProgramGuideItemView root, so the binding holds nothing but
 * that root. The inflate methods build R.layout.programguide_item_program_container, and bind
 * casts the root to ProgramGuideItemView, throwing ClassCastException if it has another type.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.item.ProgramGuideItemView;

public final class ProgramguideItemProgramContainerBinding implements ViewBinding {
  @NonNull
  private final ProgramGuideItemView rootView;

  private ProgramguideItemProgramContainerBinding(@NonNull ProgramGuideItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgramGuideItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemProgramContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemProgramContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_program_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemProgramContainerBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is checked here explicitly and reported as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgramguideItemProgramContainerBinding((ProgramGuideItemView) rootView);
  }
}
