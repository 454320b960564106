/*
 * Binds the activity_import_data layout, whose only required child reference is the view under
 * view_dialog_shadow, kept as a plain View. The inflate overloads inflate the layout and pass its
 * root to bind, which looks up that one child and either returns the binding or throws.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivityImportDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final View viewDialogShadow;

  private ActivityImportDataBinding(ConstraintLayout rootView, View viewDialogShadow) {
    this.rootView = rootView;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.view_dialog_shadow when the block is left, so
      // that is the only name the exception can report.
      id = R.id.view_dialog_shadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) break missingId;
      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityImportDataBinding((ConstraintLayout) rootView, viewDialogShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
