/*
 * Holds typed references to the activity_login layout: a SliderView, three image views, four
 * EditText fields, two text views under button IDs and one plain View. inflate creates the layout
 * and defers to bind, and bind can also wrap a root inflated elsewhere. bind resolves the eleven
 * children in declaration order and either returns a fully populated object or throws, naming the
 * first ID it could not find.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final SliderView sliderPlaylistIcon;
  public final ImageView btnPreviousIcon;
  public final ImageView btnNextIcon;
  public final EditText etPlaylistName;
  public final EditText etUsername;
  public final EditText etPassword;
  public final ImageView btnShowPassword;
  public final EditText etServerUrl;
  public final TextView btnAddUser;
  public final TextView btnBack;
  public final View viewDialogShadow;

  /**
   * Only bind calls this, so every argument is known to be non-null.
   */
  private ActivityLoginBinding(ConstraintLayout rootView, SliderView sliderPlaylistIcon,
      ImageView btnPreviousIcon, ImageView btnNextIcon, EditText etPlaylistName, EditText etUsername,
      EditText etPassword, ImageView btnShowPassword, EditText etServerUrl, TextView btnAddUser,
      TextView btnBack, View viewDialogShadow) {
    this.rootView = rootView;
    this.sliderPlaylistIcon = sliderPlaylistIcon;
    this.btnPreviousIcon = btnPreviousIcon;
    this.btnNextIcon = btnNextIcon;
    this.etPlaylistName = etPlaylistName;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.btnShowPassword = btnShowPassword;
    this.etServerUrl = etServerUrl;
    this.btnAddUser = btnAddUser;
    this.btnBack = btnBack;
    this.viewDialogShadow = viewDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns the layout's own root. Attaching by
    // hand afterwards gives the same tree but dereferences parent, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The ID is written to id before each search, which is what lets the code after the block name
    // the missing view. For example, a layout lacking et_server_url leaves id at
    // R.id.et_server_url after seven successful lookups.
    missingId: {
      id = R.id.slider_playlist_icon;
      SliderView sliderPlaylistIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderPlaylistIcon == null) break missingId;
      id = R.id.btn_previous_icon;
      ImageView btnPreviousIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousIcon == null) break missingId;
      id = R.id.btn_next_icon;
      ImageView btnNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnNextIcon == null) break missingId;
      id = R.id.et_playlist_name;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) break missingId;
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) break missingId;
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) break missingId;
      id = R.id.btn_show_password;
      ImageView btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) break missingId;
      id = R.id.et_server_url;
      EditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (etServerUrl == null) break missingId;
      id = R.id.btn_add_user;
      TextView btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) break missingId;
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) break missingId;
      // view_dialog_shadow is bound as a plain View, so any view type under that ID satisfies this
      // check.
      id = R.id.view_dialog_shadow;
      View viewDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogShadow == null) break missingId;
      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException
      // here, after all eleven children were found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, sliderPlaylistIcon, btnPreviousIcon,
        btnNextIcon, etPlaylistName, etUsername, etPassword, btnShowPassword, etServerUrl, btnAddUser,
        btnBack, viewDialogShadow);
    }
    // Only reached after a break, with id still set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
