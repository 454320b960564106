/*
 * Binds the multiuser screen's layout to typed view references. The inflate overloads build the
 * view tree and then hand its root to bind, which looks up each required child by id in a fixed
 * order. bind returns a binding only when every child is found; otherwise it throws. Callers keep
 * the returned object and use its public fields and getRoot, so the same views are never looked up
 * twice.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivityMultiuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field rather than
   * looking it up among the children.
   */
  public final ConstraintLayout clMainContainer;
  public final ImageView ivLogo;
  public final RecyclerView rvMultiuser;
  public final View viewDialogShadow;

  private ActivityMultiuserBinding(ConstraintLayout rootView, ConstraintLayout clMainContainer,
      ImageView ivLogo, RecyclerView rvMultiuser, View viewDialogShadow) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.ivLogo = ivLogo;
    this.rvMultiuser = rvMultiuser;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout parameters from the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_multiuser, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiuserBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so that after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this cast
      // happens before any child lookup.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) break missingId;
      id = R.id.rv_multiuser;
      RecyclerView rvMultiuser = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiuser == null) break missingId;
      id = R.id.view_dialog_shadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) break missingId;
      return new ActivityMultiuserBinding((ConstraintLayout) rootView, clMainContainer, ivLogo,
        rvMultiuser, viewDialogShadow);
    }
    // Turns the failing id into its full resource name for the exception message. For example, if
    // rv_multiuser is absent, the break leaves id at R.id.rv_multiuser and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
