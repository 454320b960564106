/*
 * Gives typed access to the views of the fragment_home_3 layout, so screen code can reach each
 * child without its own lookups and casts. Control runs from either inflate overload to the
 * three-argument one, which builds the view tree, attaches it to the parent if asked, and then
 * calls bind. bind finds every required child by its id, casts it to the field's type, and fails
 * on the first id it cannot find. Only bind builds instances, because the constructor is private.
 * getRoot hands back the root ConstraintLayout, which is also stored in the layout field.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance holds references into exactly one inflated tree. Every field is assigned once in
 * the constructor and cannot change after that, so a new tree needs a new binding from bind.
 */
public final class FragmentHome3Binding {
  /**
   * This is the same object as the public layout field, because bind passes the root into both
   * parameters. It is private so that the root is reached through getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView button;

  public final LinearLayout buttonContainer;

  public final TextView buttonTrailer;

  public final LinearLayout containerNoContent;

  public final ConstraintLayout containerSliderText;

  public final ConstraintLayout containerSliderTvRating;

  public final ConstraintLayout containerTopPicks;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn. Keeping a reference lets code read
   * or move the guide that other children are constrained to.
   */
  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineShadowCenter;

  public final Guideline guidelineSlider;

  public final ImageView imageView2;

  public final RadioGroup indicatorGroup;

  /**
   * Unlike every other field, this one is not a child lookup. It is the root view cast in bind, so
   * it is always identical to getRoot().
   */
  public final ConstraintLayout layout;

  public final TextView movieGenreTopPics;

  public final TextView movieNameTopPics;

  public final View palleteOverlayView;

  public final View posterBGColorPalleteView;

  /**
   * DpadRecyclerView comes from the dpadrecyclerview library imported above. bind casts to this
   * exact type, so the layout must declare that class, or a subclass of it, for this id.
   */
  public final DpadRecyclerView rvMainContent;

  public final DpadRecyclerView rvTopAdded;

  public final LinearLayout sliderContainerGenreDirector;

  public final LinearLayout sliderContainerRatingDuration;

  public final ImageView sliderImageView1;

  public final ImageView sliderIvRatingStar;

  public final TextView sliderMovieDescription;

  public final TextView sliderMovieTitle;

  public final TextView sliderTvDirector;

  public final TextView sliderTvDirectorTitle;

  public final TextView sliderTvDuration;

  public final TextView sliderTvGenre;

  public final TextView sliderTvGenreTitle;

  public final TextView sliderTvRating;

  public final TextView sliderTvReleaseDate;

  public final TextView textView4;

  public final TextView tvAudioQualityName;

  public final TextView tvContinueWatching;

  public final TextView tvEmptyTitle;

  public final TextView tvTopPicks;

  public final TextView tvVideoQualityName;

  public final View view;

  public final View viewGradientShadowSolid;

  public final View viewMainShadow;

  public final View viewMainShadowBottomUp;

  public final View viewMainShadowTopDown;

  public final View viewParentBottomShadow;

  public final View viewParentTopShadow;

  /**
   * The parameter order must match the call at the end of bind one for one. Most parameters are
   * views of the same type, so swapping two of them still compiles but silently binds the wrong
   * views.
   */
  private FragmentHome3Binding(ConstraintLayout rootView, TextView button,
      LinearLayout buttonContainer, TextView buttonTrailer,
      LinearLayout containerNoContent, ConstraintLayout containerSliderText,
      ConstraintLayout containerSliderTvRating,
      ConstraintLayout containerTopPicks, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineShadowCenter,
      Guideline guidelineSlider, ImageView imageView2,
      RadioGroup indicatorGroup, ConstraintLayout layout,
      TextView movieGenreTopPics, TextView movieNameTopPics,
      View palleteOverlayView, View posterBGColorPalleteView,
      DpadRecyclerView rvMainContent, DpadRecyclerView rvTopAdded,
      LinearLayout sliderContainerGenreDirector,
      LinearLayout sliderContainerRatingDuration, ImageView sliderImageView1,
      ImageView sliderIvRatingStar, TextView sliderMovieDescription,
      TextView sliderMovieTitle, TextView sliderTvDirector,
      TextView sliderTvDirectorTitle, TextView sliderTvDuration,
      TextView sliderTvGenre, TextView sliderTvGenreTitle,
      TextView sliderTvRating, TextView sliderTvReleaseDate,
      TextView textView4, TextView tvAudioQualityName,
      TextView tvContinueWatching, TextView tvEmptyTitle,
      TextView tvTopPicks, TextView tvVideoQualityName, View view,
      View viewGradientShadowSolid, View viewMainShadow,
      View viewMainShadowBottomUp, View viewMainShadowTopDown,
      View viewParentBottomShadow, View viewParentTopShadow) {
    // No null checks are made here, because bind has already rejected any missing view before it
    // reaches this constructor.
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.buttonTrailer = buttonTrailer;
    this.containerNoContent = containerNoContent;
    this.containerSliderText = containerSliderText;
    this.containerSliderTvRating = containerSliderTvRating;
    this.containerTopPicks = containerTopPicks;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineShadowCenter = guidelineShadowCenter;
    this.guidelineSlider = guidelineSlider;
    this.imageView2 = imageView2;
    this.indicatorGroup = indicatorGroup;
    this.layout = layout;
    this.movieGenreTopPics = movieGenreTopPics;
    this.movieNameTopPics = movieNameTopPics;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvMainContent = rvMainContent;
    this.rvTopAdded = rvTopAdded;
    this.sliderContainerGenreDirector = sliderContainerGenreDirector;
    this.sliderContainerRatingDuration = sliderContainerRatingDuration;
    this.sliderImageView1 = sliderImageView1;
    this.sliderIvRatingStar = sliderIvRatingStar;
    this.sliderMovieDescription = sliderMovieDescription;
    this.sliderMovieTitle = sliderMovieTitle;
    this.sliderTvDirector = sliderTvDirector;
    this.sliderTvDirectorTitle = sliderTvDirectorTitle;
    this.sliderTvDuration = sliderTvDuration;
    this.sliderTvGenre = sliderTvGenre;
    this.sliderTvGenreTitle = sliderTvGenreTitle;
    this.sliderTvRating = sliderTvRating;
    this.sliderTvReleaseDate = sliderTvReleaseDate;
    this.textView4 = textView4;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvContinueWatching = tvContinueWatching;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTopPicks = tvTopPicks;
    this.tvVideoQualityName = tvVideoQualityName;
    this.view = view;
    this.viewGradientShadowSolid = viewGradientShadowSolid;
    this.viewMainShadow = viewMainShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewMainShadowTopDown = viewMainShadowTopDown;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  /**
   * This returns the top of the inflated tree. A fragment would return it as its view, and a
   * parent would add it as a child.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false for attaching, so the tree comes back detached. Without a
   * parent, the LayoutInflater cannot build LayoutParams from the root's layout_ attributes, so
   * those attributes take effect only once the root is added to a container.
   */
  public static FragmentHome3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a non-null parent lets the inflater build LayoutParams of the parent's type for the
   * root, even when the root is not attached. If attachToParent is true while parent is null, the
   * call to parent.addView throws a NullPointerException.
   */
  public static FragmentHome3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false here is needed because LayoutInflater.inflate returns the parent, not the inflated
    // root, when it attaches the view itself. Attaching by hand below keeps root pointing at the
    // ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.fragment_home_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. So if a required id is missing, the exception is
    // thrown while the half-useful tree is already a child of the parent.
    return bind(root);
  }

  /**
   * This works on any view whose tree holds all these ids, whether it was just inflated or already
   * exists. ViewBindings.findChildViewById searches the children of a ViewGroup root, not the root
   * itself, which is why the root is taken by a cast further down. If the root is not a
   * ConstraintLayout, that cast throws a ClassCastException rather than the missing-id exception.
   */
  public static FragmentHome3Binding bind(View rootView) {
    // This always holds the id of the lookup being tried. When control breaks out of the labeled
    // block, it names exactly the view that was not found.
    int id;
    // This is a labeled block, not a loop. Any break missingId skips the return at the end of the
    // block and falls through to the throw below it, so the result is either a fully filled
    // binding or an exception.
    missingId: {
      id = R.id.button;
      // The casts are checked at run time. If a view with this id exists but is, say, an
      // ImageView, the result is a ClassCastException, not the missing-view NullPointerException.
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_trailer;
      TextView buttonTrailer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTrailer == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_slider_text;
      ConstraintLayout containerSliderText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSliderText == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      id = R.id.container_top_picks;
      ConstraintLayout containerTopPicks = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTopPicks == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_shadow_center;
      Guideline guidelineShadowCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowCenter == null) {
        break missingId;
      }

      id = R.id.guideline_slider;
      Guideline guidelineSlider = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSlider == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById does not match the root
      // itself. It is placed here only to keep the fields in alphabetical order, and it never
      // takes the break path.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.movie_genre_top_pics;
      TextView movieGenreTopPics = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieGenreTopPics == null) {
        break missingId;
      }

      id = R.id.movie_name_top_pics;
      TextView movieNameTopPics = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieNameTopPics == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      // This view is kept as a plain View without a cast. Any widget type declared under this id
      // is accepted, and only its absence fails the bind.
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      // Both recycler lookups below cast to DpadRecyclerView. A layout that declares a standard
      // RecyclerView for either id fails here with a ClassCastException.
      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_top_added;
      DpadRecyclerView rvTopAdded = (DpadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTopAdded == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      id = R.id.sliderImageView1;
      ImageView sliderImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderImageView1 == null) {
        break missingId;
      }

      id = R.id.slider_iv_rating_star;
      ImageView sliderIvRatingStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderIvRatingStar == null) {
        break missingId;
      }

      id = R.id.slider_movie_description;
      TextView sliderMovieDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieDescription == null) {
        break missingId;
      }

      id = R.id.slider_movie_title;
      TextView sliderMovieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      // The capital C in this id is part of the resource name. The R constant must match the
      // layout's id exactly, or this line will not compile.
      id = R.id.tv_Continue_watching;
      TextView tvContinueWatching = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatching == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvTopPicks;
      TextView tvTopPicks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopPicks == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      // The checks continue in the same alphabetical order. Each of the remaining views is a plain
      // View and is only tested for presence.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewGradientShadowSolid;
      View viewGradientShadowSolid = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientShadowSolid == null) {
        break missingId;
      }

      id = R.id.viewMainShadow;
      View viewMainShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      id = R.id.viewMainShadowTopDown;
      View viewMainShadowTopDown = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowTopDown == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      // This is the last required lookup. When it succeeds, every local holds a non-null reference
      // of the expected type.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // layout is passed twice, first as the private rootView and again as the public layout
      // field. The rest of the arguments follow the constructor's parameter order one for one.
      return new FragmentHome3Binding(layout, button, buttonContainer,
          buttonTrailer, containerNoContent, containerSliderText, containerSliderTvRating,
          containerTopPicks, guidelineLeft, guidelineRight, guidelineShadowCenter, guidelineSlider,
          imageView2, indicatorGroup, layout, movieGenreTopPics, movieNameTopPics, palleteOverlayView,
          posterBGColorPalleteView, rvMainContent, rvTopAdded, sliderContainerGenreDirector,
          sliderContainerRatingDuration, sliderImageView1, sliderIvRatingStar,
          sliderMovieDescription, sliderMovieTitle, sliderTvDirector, sliderTvDirectorTitle,
          sliderTvDuration, sliderTvGenre, sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate,
          textView4, tvAudioQualityName, tvContinueWatching, tvEmptyTitle, tvTopPicks,
          tvVideoQualityName, view, viewGradientShadowSolid, viewMainShadow, viewMainShadowBottomUp,
          viewMainShadowTopDown, viewParentBottomShadow, viewParentTopShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing button gives com.galvalio.smarterspro19:id/button. This line runs only after a
    // break, so id holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object. The message reads, for example, "Missing required view with ID:
    // com.galvalio.smarterspro19:id/button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
