/*
 * Binds the buffer size setting's layout: an ImageView and a DpadRecyclerView under a LinearLayout
 * root. inflate builds the tree and delegates to bind. bind requires both children, checking
 * iv_back before rv_buffer_size.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentBufferSizeLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView ivBack;
  /**
   * A DpadRecyclerView from the dpadrecyclerview library; the view with id rv_buffer_size must be
   * that class.
   */
  public final DpadRecyclerView rvBufferSize;

  private FragmentBufferSizeLimitBinding(LinearLayout rootView, ImageView ivBack,
      DpadRecyclerView rvBufferSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvBufferSize = rvBufferSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBufferSizeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBufferSizeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buffer_size_limit, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBufferSizeLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      // A missing iv_back stops binding here, so rv_buffer_size is not looked up at all.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.rv_buffer_size;
      DpadRecyclerView rvBufferSize = ViewBindings.findChildViewById(rootView, id);
      if (rvBufferSize == null) break missingId;
      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentBufferSizeLimitBinding((LinearLayout) rootView, ivBack, rvBufferSize);
    }
    // Names the missing id, either iv_back or rv_buffer_size, in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
