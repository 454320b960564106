/*
 * Wraps the inflated programguide_fragment layout, a ConstraintLayout, in typed references to its
 * guide grid, timeline row, detail panel, filters, player area and spacing views. Four children
 * are included layouts, so bind hands each found view to that layout's own binding class and
 * stores the resulting binding instead of the raw view. inflate always inflates detached and then
 * calls bind. bind looks up the required children one by one and either returns a fully populated
 * binding or throws, naming the first id it could not find. Callers reach the views through the
 * public final fields, which are set once in the constructor.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.timeline.ProgramGuideTimelineRow;
import com.galvalio.smarterspro19.tvGuideFiles.ProgramGuideGridView;

public final class ProgramguideFragmentBinding {

  /**
   * Root of the layout; programguideConstraintRoot refers to this same object, since bind passes
   * the root cast for both.
   */
  private final ConstraintLayout rootView;

  public final View background;

  public final ConstraintLayout bottomDetail;

  public final ConstraintLayout clPlayer;

  public final View dialogShadow;

  public final View focusCatcher;

  public final Guideline guidelineBottom;

  public final ImageView ivAddToFav;

  public final ImageView ivLogo;

  public final TextView jumpToLiveTitle;

  /**
   * Binding of an included layout rather than a view, whose own fields hold that layout's
   * children; programguideCurrentDate, programguideCurrentTimeIndicator, programguideDayFilter and
   * programguideTimeOfDayFilter follow the same pattern.
   */
  public final SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk;

  public final Space leftChannelGuideline;

  public final ConstraintLayout programguideConstraintRoot;

  public final ViewAnimator programguideContentAnimator;

  public final ProgramguideItemTimeBinding programguideCurrentDate;

  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  public final Space programguideCurrentTimeIndicatorTopOffset;

  public final ProgramguideDayItemFilterBinding programguideDayFilter;

  public final TextView programguideDetailDescription;

  public final TextView programguideDetailDuration;

  public final ImageView programguideDetailImage;

  public final TextView programguideDetailMetadata;

  public final TextView programguideDetailTitle;

  public final TextView programguideErrorMessage;

  public final View programguideFocusCatcher;

  public final ProgramGuideGridView programguideGrid;

  public final LinearLayout programguideJumpToLive;

  public final Space programguideMenuVisibleMargin;

  public final ProgramguideItemFilterBinding programguideTimeOfDayFilter;

  public final ProgramGuideTimelineRow programguideTimeRow;

  public final Space programguideTimelineRowNegativeMargin;

  public final View programguideTopMargin;

  public final View tempImg;

  public final TextView tvBackPressHint;

  public final TextView tvCategoryName;

  /**
   * No parent is given, so the inflater builds the root without layout params from a parent and
   * nothing is attached.
   */
  public static ProgramguideFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootConstraintLayout();
  }

  /**
   * Always passes false to the inflater so that the returned view is the layout root, which bind
   * needs, and attaches it afterwards when asked; attachToParent true requires a non-null parent
   * or addView throws.
   */
  public static ProgramguideFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_fragment, parent, false);
    // The view is added before bind runs, so when bind throws, the inflated view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Typed access to the root; getRoot returns the same object as a plain View.
   */
  public ConstraintLayout getRootConstraintLayout() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ProgramguideFragmentBinding(ConstraintLayout rootView, View background,
      ConstraintLayout bottomDetail, ConstraintLayout clPlayer, View dialogShadow,
      View focusCatcher, Guideline guidelineBottom, ImageView ivAddToFav, ImageView ivLogo,
      TextView jumpToLiveTitle, SmartersPlayerIjkLiveTvBinding layoutSmartersPlayerLiveIjk,
      Space leftChannelGuideline, ConstraintLayout programguideConstraintRoot,
      ViewAnimator programguideContentAnimator, ProgramguideItemTimeBinding programguideCurrentDate,
      ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      Space programguideCurrentTimeIndicatorTopOffset,
      ProgramguideDayItemFilterBinding programguideDayFilter,
      TextView programguideDetailDescription, TextView programguideDetailDuration,
      ImageView programguideDetailImage, TextView programguideDetailMetadata,
      TextView programguideDetailTitle, TextView programguideErrorMessage,
      View programguideFocusCatcher, ProgramGuideGridView programguideGrid,
      LinearLayout programguideJumpToLive, Space programguideMenuVisibleMargin,
      ProgramguideItemFilterBinding programguideTimeOfDayFilter,
      ProgramGuideTimelineRow programguideTimeRow, Space programguideTimelineRowNegativeMargin,
      View programguideTopMargin, View tempImg, TextView tvBackPressHint,
      TextView tvCategoryName) {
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
   * Accepts any view, but it must be the root of this layout: each child is searched for below
   * rootView, and rootView itself is cast to ConstraintLayout both for programguideConstraintRoot
   * and for the constructor call.
   */
  public static ProgramguideFragmentBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the chain, so later children are not
      // examined and only one missing id is ever reported.
      id = R.id.background;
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
      // Delegates to the included layout's binding; if that layout lacks one of its own children,
      // its bind throws with its own message, and this method never reaches its error path.
      SmartersPlayerIjkLiveTvBinding binding_layoutSmartersPlayerLiveIjk = SmartersPlayerIjkLiveTvBinding.bind(layoutSmartersPlayerLiveIjk);

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      // Unchecked cast placed after the lookups from background through left_channel_guideline: a
      // root that is not a ConstraintLayout throws ClassCastException only once all of those have
      // been found.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = ViewBindings.findChildViewById(rootView, id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_date;
      // Declared as a plain View because only the nested binding built below is kept; the other
      // included layouts are handled the same way.
      View programguideCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentDate == null) {
        break missingId;
      }
      ProgramguideItemTimeBinding binding_programguideCurrentDate = ProgramguideItemTimeBinding.bind(programguideCurrentDate);

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      ProgramguideItemTimeIndicatorBinding binding_programguideCurrentTimeIndicator = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_current_time_indicator_top_offset;
      Space programguideCurrentTimeIndicatorTopOffset = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicatorTopOffset == null) {
        break missingId;
      }

      // The day filter root must itself be a FrameLayout holding the title text and image, because
      // ProgramguideDayItemFilterBinding.bind casts it and looks those two up.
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
      // The generic lookup casts the found view to the app's own grid class, so a layout that puts
      // a different view type under this id fails with ClassCastException here rather than
      // returning null.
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

      // Bound through ProgramguideItemFilterBinding, a different class from the one used for the
      // day filter.
      id = R.id.programguide_time_of_day_filter;
      View programguideTimeOfDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeOfDayFilter == null) {
        break missingId;
      }
      ProgramguideItemFilterBinding binding_programguideTimeOfDayFilter = ProgramguideItemFilterBinding.bind(programguideTimeOfDayFilter);

      id = R.id.programguide_time_row;
      // Also an app class, with the same cast rule as the grid.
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

      // Every local here is non-null, since reaching this line means no break was taken; included
      // layouts are passed as their bindings, not their views.
      return new ProgramguideFragmentBinding((ConstraintLayout) rootView, background,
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
    // id holds the value set just before the failing lookup; for example, if only tv_category_name
    // is absent, every earlier check passes, id is R.id.tv_category_name, and the message ends
    // with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Each missing view in this class is reported as a NullPointerException, so callers that catch
    // only other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
