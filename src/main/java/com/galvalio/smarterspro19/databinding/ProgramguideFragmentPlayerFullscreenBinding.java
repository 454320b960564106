/*
 * Wraps the inflated full-screen program guide layout in an object that holds typed, final
 * references to its views, so callers reach each view through a field instead of repeated id
 * lookups. The inflate methods build the tree from
 * R.layout.programguide_fragment_player_fullscreen and pass the root to bind. bind walks the
 * required ids one by one and wraps each included sub-layout in its own binding class. It calls
 * the private constructor only once every view has been found, and otherwise throws a
 * NullPointerException naming the first missing id, so a binding is either complete or not created
 * at all.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.timeline.ProgramGuideTimelineRow;
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideGridView;

/**
 * Instances can only come from bind, which both inflate methods also end in, so every field is set
 * to a found view or binding and none is null.
 */
public final class ProgramguideFragmentPlayerFullscreenBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the received view to ConstraintLayout, so a
   * root of another type fails with ClassCastException once bind reaches that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout bottomDetail;

  @NonNull
  public final ConstraintLayout clPlayer;

  @NonNull
  public final View dialogShadow;

  @NonNull
  public final View focusCatcher;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView ivAddToFav;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView jumpToLiveTitle;

  /**
   * Not a view but the nested binding for an included layout, bound from the view found under
   * R.id.layout_smarters_player_live_ijk; the views inside that include are reached through its
   * fields, not through this class.
   */
  @NonNull
  public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;

  @NonNull
  public final Space leftChannelGuideline;

  /**
   * The same ConstraintLayout object as rootView, because bind takes it from the root itself
   * rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout programguideConstraintRoot;

  @NonNull
  public final ViewAnimator programguideContentAnimator;

  /**
   * Nested binding whose root is the view found under R.id.programguide_current_date;
   * ProgramguideItemTimeBinding.bind requires that view to be a TextView.
   */
  @NonNull
  public final ProgramguideItemTimeBinding programguideCurrentDate;

  /**
   * Nested binding over the included view with id programguide_current_time_indicator; its inner
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final Space programguideCurrentTimeIndicatorTopOffset;

  /**
   * Nested binding over the included day filter; like the other includes, it is built before this
   * object, so a broken include stops the whole bind.
   */
  @NonNull
  public final ProgramguideDayItemFilterBinding programguideDayFilter;

  @NonNull
  public final TextView programguideDetailDescription;

  @NonNull
  public final TextView programguideDetailDuration;

  @NonNull
  public final ImageView programguideDetailImage;

  @NonNull
  public final TextView programguideDetailMetadata;

  @NonNull
  public final TextView programguideDetailTitle;

  @NonNull
  public final TextView programguideErrorMessage;

  @NonNull
  public final View programguideFocusCatcher;

  @NonNull
  public final ProgramGuideGridView programguideGrid;

  @NonNull
  public final LinearLayout programguideJumpToLive;

  @NonNull
  public final Space programguideMenuVisibleMargin;

  /**
   * Nested binding over the included time-of-day filter; ProgramguideItemFilterBinding.bind
   * requires that view to be a FrameLayout holding a title TextView and a title ImageView, or it
   * throws.
   */
  @NonNull
  public final ProgramguideItemFilterBinding programguideTimeOfDayFilter;

  @NonNull
  public final ProgramGuideTimelineRow programguideTimeRow;

  @NonNull
  public final Space programguideTimelineRowNegativeMargin;

  @NonNull
  public final View programguideTopMargin;

  @NonNull
  public final View tempImg;

  @NonNull
  public final TextView tvBackPressHint;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Private so that only bind can create a binding; it stores each argument as given and does no
   * checks, relying on bind to have rejected any missing view beforehand.
   */
  private ProgramguideFragmentPlayerFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ConstraintLayout bottomDetail,
      @NonNull ConstraintLayout clPlayer, @NonNull View dialogShadow, @NonNull View focusCatcher,
      @NonNull Guideline guidelineBottom, @NonNull ImageView ivAddToFav, @NonNull ImageView ivLogo,
      @NonNull TextView jumpToLiveTitle,
      @NonNull SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk,
      @NonNull Space leftChannelGuideline, @NonNull ConstraintLayout programguideConstraintRoot,
      @NonNull ViewAnimator programguideContentAnimator,
      @NonNull ProgramguideItemTimeBinding programguideCurrentDate,
      @NonNull ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      @NonNull Space programguideCurrentTimeIndicatorTopOffset,
      @NonNull ProgramguideDayItemFilterBinding programguideDayFilter,
      @NonNull TextView programguideDetailDescription, @NonNull TextView programguideDetailDuration,
      @NonNull ImageView programguideDetailImage, @NonNull TextView programguideDetailMetadata,
      @NonNull TextView programguideDetailTitle, @NonNull TextView programguideErrorMessage,
      @NonNull View programguideFocusCatcher, @NonNull ProgramGuideGridView programguideGrid,
      @NonNull LinearLayout programguideJumpToLive,
      @NonNull Space programguideMenuVisibleMargin,
      @NonNull ProgramguideItemFilterBinding programguideTimeOfDayFilter,
      @NonNull ProgramGuideTimelineRow programguideTimeRow,
      @NonNull Space programguideTimelineRowNegativeMargin, @NonNull View programguideTopMargin,
      @NonNull View tempImg, @NonNull TextView tvBackPressHint,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.background = background;
    this.bottomDetail = bottomDetail;
    this.clPlayer = clPlayer;
    this.dialogShadow = dialogShadow;
    this.focusCatcher = focusCatcher;
    this.guidelineBottom = guidelineBottom;
    this.ivAddToFav = ivAddToFav;
    this.ivLogo = ivLogo;
    this.jumpToLiveTitle = jumpToLiveTitle;
    this.layoutSmartersPlayerLiveIjk = layoutSmartersPlayerLiveIjk;
    this.leftChannelGuideline = leftChannelGuideline;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentDate = programguideCurrentDate;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideCurrentTimeIndicatorTopOffset = programguideCurrentTimeIndicatorTopOffset;
    this.programguideDayFilter = programguideDayFilter;
    this.programguideDetailDescription = programguideDetailDescription;
    this.programguideDetailDuration = programguideDetailDuration;
    this.programguideDetailImage = programguideDetailImage;
    this.programguideDetailMetadata = programguideDetailMetadata;
    this.programguideDetailTitle = programguideDetailTitle;
    this.programguideErrorMessage = programguideErrorMessage;
    this.programguideFocusCatcher = programguideFocusCatcher;
    this.programguideGrid = programguideGrid;
    this.programguideJumpToLive = programguideJumpToLive;
    this.programguideMenuVisibleMargin = programguideMenuVisibleMargin;
    this.programguideTimeOfDayFilter = programguideTimeOfDayFilter;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.programguideTopMargin = programguideTopMargin;
    this.tempImg = tempImg;
    this.tvBackPressHint = tvBackPressHint;
    this.tvCategoryName = tvCategoryName;
  }

  /**
   * Returns the view passed to bind, which on the inflate paths is the inflated layout root and
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout_ attributes on the root are not
   * turned into layout params; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ProgramguideFragmentPlayerFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideFragmentPlayerFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToRoot false: parent is used only to build layout params for the
    // root, and inflate returns the layout root itself; with attachToRoot true it would return the
    // parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.programguide_fragment_player_fullscreen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root is rootView; both inflate methods use it, and it
   * also works on a tree inflated elsewhere. Lookups run in a fixed order and stop at the first
   * absent id.
   */
  @NonNull
  public static ProgramguideFragmentPlayerFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label and the String missingId declared after the block are in separate Java namespaces,
    // so the shared name does not clash.
    missingId: {
      // id is assigned before each lookup, not after, so at a break it names the view just
      // searched for; e.g. if background is found but bottom_detail is not, the thrown message
      // ends with the resource name of R.id.bottom_detail.
      id = R.id.background;
      // findChildViewById returns a generic type, so each assignment casts to the declared class;
      // a view that exists but has another class throws ClassCastException instead of the
      // missing-view exception.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_detail;
      ConstraintLayout bottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomDetail == null) {
        break missingId;
      }

      id = R.id.cl_player;
      ConstraintLayout clPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clPlayer == null) {
        break missingId;
      }

      id = R.id.dialogShadow;
      View dialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (dialogShadow == null) {
        break missingId;
      }

      id = R.id.focus_catcher;
      View focusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.jump_to_live_title;
      TextView jumpToLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (jumpToLiveTitle == null) {
        break missingId;
      }

      id = R.id.layout_smarters_player_live_ijk;
      View layoutSmartersPlayerLiveIjk = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartersPlayerLiveIjk == null) {
        break missingId;
      }
      // The found view becomes the root of the nested player binding; if that include lacks one of
      // its own required views, the exception comes from the nested bind, names that inner id, and
      // this bind never finishes.
      SmartersPlayerIjkLiveTvBinding binding_layoutSmartersPlayerLiveIjk = SmartersPlayerIjkLiveTvBinding.bind(layoutSmartersPlayerLiveIjk);

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      // Taken by cast from rootView rather than by lookup, because this id belongs to the root
      // itself; it is the same object later passed to the constructor as rootView.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = ViewBindings.findChildViewById(rootView, id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_date;
      View programguideCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentDate == null) {
        break missingId;
      }
      // ProgramguideItemTimeBinding.bind only casts the included view to TextView, so only the
      // view's type is checked for this include.
      ProgramguideItemTimeBinding binding_programguideCurrentDate = ProgramguideItemTimeBinding.bind(programguideCurrentDate);

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the remaining lookups, so a failure inside this
      // include is reported ahead of any later missing id.
      ProgramguideItemTimeIndicatorBinding binding_programguideCurrentTimeIndicator = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_current_time_indicator_top_offset;
      Space programguideCurrentTimeIndicatorTopOffset = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicatorTopOffset == null) {
        break missingId;
      }

      id = R.id.programguide_day_filter;
      View programguideDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideDayFilter == null) {
        break missingId;
      }
      ProgramguideDayItemFilterBinding binding_programguideDayFilter = ProgramguideDayItemFilterBinding.bind(programguideDayFilter);

      id = R.id.programguide_detail_description;
      TextView programguideDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailDescription == null) {
        break missingId;
      }

      id = R.id.programguide_detail_duration;
      TextView programguideDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailDuration == null) {
        break missingId;
      }

      id = R.id.programguide_detail_image;
      ImageView programguideDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailImage == null) {
        break missingId;
      }

      id = R.id.programguide_detail_metadata;
      TextView programguideDetailMetadata = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailMetadata == null) {
        break missingId;
      }

      id = R.id.programguide_detail_title;
      TextView programguideDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailTitle == null) {
        break missingId;
      }

      id = R.id.programguide_error_message;
      TextView programguideErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (programguideErrorMessage == null) {
        break missingId;
      }

      id = R.id.programguide_focus_catcher;
      View programguideFocusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (programguideFocusCatcher == null) {
        break missingId;
      }

      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = ViewBindings.findChildViewById(rootView, id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_jump_to_live;
      LinearLayout programguideJumpToLive = ViewBindings.findChildViewById(rootView, id);
      if (programguideJumpToLive == null) {
        break missingId;
      }

      id = R.id.programguide_menu_visible_margin;
      Space programguideMenuVisibleMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideMenuVisibleMargin == null) {
        break missingId;
      }

      id = R.id.programguide_time_of_day_filter;
      View programguideTimeOfDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeOfDayFilter == null) {
        break missingId;
      }
      // Binding the time-of-day filter casts it to FrameLayout and looks up its title and image,
      // so a broken include fails here with that inner id.
      ProgramguideItemFilterBinding binding_programguideTimeOfDayFilter = ProgramguideItemFilterBinding.bind(programguideTimeOfDayFilter);

      id = R.id.programguide_time_row;
      ProgramGuideTimelineRow programguideTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeRow == null) {
        break missingId;
      }

      id = R.id.programguide_timeline_row_negative_margin;
      Space programguideTimelineRowNegativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimelineRowNegativeMargin == null) {
        break missingId;
      }

      id = R.id.programguide_top_margin;
      View programguideTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTopMargin == null) {
        break missingId;
      }

      id = R.id.temp_img;
      View tempImg = ViewBindings.findChildViewById(rootView, id);
      if (tempImg == null) {
        break missingId;
      }

      id = R.id.tv_back_press_hint;
      TextView tvBackPressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPressHint == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the five included layouts are passed as their
      // nested bindings, not as the raw include views, and rootView is cast a second time for the
      // first argument.
      return new ProgramguideFragmentPlayerFullscreenBinding((ConstraintLayout) rootView, background,
          bottomDetail, clPlayer, dialogShadow, focusCatcher, guidelineBottom, ivAddToFav, ivLogo,
          jumpToLiveTitle, binding_layoutSmartersPlayerLiveIjk, leftChannelGuideline,
          programguideConstraintRoot, programguideContentAnimator, binding_programguideCurrentDate,
          binding_programguideCurrentTimeIndicator, programguideCurrentTimeIndicatorTopOffset,
          binding_programguideDayFilter, programguideDetailDescription, programguideDetailDuration,
          programguideDetailImage, programguideDetailMetadata, programguideDetailTitle,
          programguideErrorMessage, programguideFocusCatcher, programguideGrid,
          programguideJumpToLive, programguideMenuVisibleMargin, binding_programguideTimeOfDayFilter,
          programguideTimeRow, programguideTimelineRowNegativeMargin, programguideTopMargin,
          tempImg, tvBackPressHint, tvCategoryName);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing id
    // rather than showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the missing id means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
