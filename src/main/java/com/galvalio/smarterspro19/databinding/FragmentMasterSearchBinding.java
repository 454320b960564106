/*
 * Binds the fragment_master_search layout. Under a ConstraintLayout root it holds an inner layout,
 * a background View, a search EditText, an ImageView, a DpadRecyclerView of results and a
 * no-content container. inflate builds the tree unattached, optionally adds it to a parent, and
 * passes it to bind, which resolves the six children in field order and throws on the first
 * missing one. Callers work through the final fields and getRoot.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentMasterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ConstraintLayout layout2;
  /**
   * Typed only as View, so any widget under posterBGColorPalleteView satisfies bind.
   */
  public final View posterBGColorPalleteView;
  /**
   * Typed as EditText, so a plain TextView under et_search fails bind with ClassCastException.
   */
  public final EditText etSearch;
  public final ImageView searchOrb;
  public final DpadRecyclerView rvSearchedRecords;
  public final LinearLayout containerNoContent;

  private FragmentMasterSearchBinding(ConstraintLayout rootView, ConstraintLayout layout2,
      View posterBGColorPalleteView, EditText etSearch, ImageView searchOrb,
      DpadRecyclerView rvSearchedRecords, LinearLayout containerNoContent) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.etSearch = etSearch;
    this.searchOrb = searchOrb;
    this.rvSearchedRecords = rvSearchedRecords;
    this.containerNoContent = containerNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root's XML layout_ attributes are then not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of parent, and that root is what
    // bind searches.
    View root = inflater.inflate(R.layout.fragment_master_search, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the unmatched id. The order below decides
    // which one is named when several are absent.
    missingId: {
      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) break missingId;
      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) break missingId;
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) break missingId;
      id = R.id.search_orb;
      ImageView searchOrb = ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) break missingId;
      id = R.id.rv_searched_records;
      DpadRecyclerView rvSearchedRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecords == null) break missingId;
      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) break missingId;
      // The root cast comes only after all six lookups pass, so a wrong root type fails with
      // ClassCastException, not the missing-view message.
      return new FragmentMasterSearchBinding((ConstraintLayout) rootView, layout2,
        posterBGColorPalleteView, etSearch, searchOrb, rvSearchedRecords, containerNoContent);
    }
    // Reached only through a break, so id is the one whose lookup returned null, shown in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
