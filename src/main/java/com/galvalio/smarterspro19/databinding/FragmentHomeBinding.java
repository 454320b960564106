/*
 * Binds the fragment_home layout. Under a ConstraintLayout root it holds a slider area (images,
 * title, rating, duration, release date, quality labels, genre and director, description, two text
 * buttons and a RadioGroup indicator), a top-picks block with its DpadRecyclerView, another
 * DpadRecyclerView with a text view, and a no-content container with a title. inflate builds the
 * tree unattached, can add it to a parent, and passes it to bind. bind casts the root once, then
 * resolves thirty-six children by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. A built instance therefore has every field set, and
 * rootLayout2 and getRoot return the same view.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view itself rather than from a child lookup, so it is always the identical
   * object to getRoot().
   */
  public final ConstraintLayout rootLayout2;
  public final ConstraintLayout layout2;
  /**
   * This field and the next four are plain View fields. bind asks nothing of their type beyond
   * View, so any widget under those ids is accepted.
   */
  public final View posterBGColorPalleteView;
  public final View palleteOverlayView;
  public final View viewParentTopShadow;
  public final View viewParentBottomShadow;
  public final View view;
  /**
   * Typed as ImageView, so a different widget under sliderImageView1 makes bind fail with
   * ClassCastException at its lookup.
   */
  public final ImageView sliderImageView1;
  public final ImageView imageView2;
  public final ConstraintLayout containerSliderText;
  public final TextView sliderMovieTitle;
  public final LinearLayout sliderContainerRatingDuration;
  public final ConstraintLayout containerSliderTvRating;
  public final TextView sliderTvRating;
  public final TextView sliderTvDuration;
  public final TextView sliderTvReleaseDate;
  public final TextView tvVideoQualityName;
  public final TextView tvAudioQualityName;
  public final LinearLayout sliderContainerGenreDirector;
  public final TextView sliderTvGenreTitle;
  public final TextView sliderTvGenre;
  public final TextView sliderTvDirectorTitle;
  public final TextView sliderTvDirector;
  public final TextView sliderMovieDescription;
  public final LinearLayout buttonContainer;
  /**
   * Typed as TextView despite its name. bind accepts a TextView or any subclass under R.id.button
   * and rejects other widgets with ClassCastException.
   */
  public final TextView button;
  public final TextView buttonTrailer;
  /**
   * Typed as RadioGroup. A plain LinearLayout or any other container under indicator_group fails
   * the cast in bind.
   */
  public final RadioGroup indicatorGroup;
  public final ConstraintLayout containerTopPicks;
  public final TextView tvTopPicks;
  public final TextView movieNameTopPics;
  public final TextView movieGenreTopPics;
  /**
   * This list and rvMainContent must both be DpadRecyclerView or a subclass of it. A plain
   * RecyclerView under either id fails bind with ClassCastException.
   */
  public final DpadRecyclerView rvTopAdded;
  public final TextView tvContinueWatching;
  public final DpadRecyclerView rvMainContent;
  public final LinearLayout containerNoContent;
  public final TextView tvEmptyTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores the references it is given
   * with no checks of its own, and relies on bind to pass only views that were found.
   */
  private FragmentHomeBinding(ConstraintLayout rootView, ConstraintLayout rootLayout2,
      ConstraintLayout layout2, View posterBGColorPalleteView, View palleteOverlayView,
      View viewParentTopShadow, View viewParentBottomShadow, View view, ImageView sliderImageView1,
      ImageView imageView2, ConstraintLayout containerSliderText, TextView sliderMovieTitle,
      LinearLayout sliderContainerRatingDuration, ConstraintLayout containerSliderTvRating,
      TextView sliderTvRating, TextView sliderTvDuration, TextView sliderTvReleaseDate,
      TextView tvVideoQualityName, TextView tvAudioQualityName,
      LinearLayout sliderContainerGenreDirector, TextView sliderTvGenreTitle,
      TextView sliderTvGenre, TextView sliderTvDirectorTitle, TextView sliderTvDirector,
      TextView sliderMovieDescription, LinearLayout buttonContainer, TextView button,
      TextView buttonTrailer, RadioGroup indicatorGroup, ConstraintLayout containerTopPicks,
      TextView tvTopPicks, TextView movieNameTopPics, TextView movieGenreTopPics,
      DpadRecyclerView rvTopAdded, TextView tvContinueWatching, DpadRecyclerView rvMainContent,
      LinearLayout containerNoContent, TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.rootLayout2 = rootLayout2;
    this.layout2 = layout2;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.palleteOverlayView = palleteOverlayView;
    this.viewParentTopShadow = viewParentTopShadow;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.view = view;
    this.sliderImageView1 = sliderImageView1;
    this.imageView2 = imageView2;
    this.containerSliderText = containerSliderText;
    this.sliderMovieTitle = sliderMovieTitle;
    this.sliderContainerRatingDuration = sliderContainerRatingDuration;
    this.containerSliderTvRating = containerSliderTvRating;
    this.sliderTvRating = sliderTvRating;
    this.sliderTvDuration = sliderTvDuration;
    this.sliderTvReleaseDate = sliderTvReleaseDate;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvAudioQualityName = tvAudioQualityName;
    this.sliderContainerGenreDirector = sliderContainerGenreDirector;
    this.sliderTvGenreTitle = sliderTvGenreTitle;
    this.sliderTvGenre = sliderTvGenre;
    this.sliderTvDirectorTitle = sliderTvDirectorTitle;
    this.sliderTvDirector = sliderTvDirector;
    this.sliderMovieDescription = sliderMovieDescription;
    this.buttonContainer = buttonContainer;
    this.button = button;
    this.buttonTrailer = buttonTrailer;
    this.indicatorGroup = indicatorGroup;
    this.containerTopPicks = containerTopPicks;
    this.tvTopPicks = tvTopPicks;
    this.movieNameTopPics = movieNameTopPics;
    this.movieGenreTopPics = movieGenreTopPics;
    this.rvTopAdded = rvTopAdded;
    this.tvContinueWatching = tvContinueWatching;
    this.rvMainContent = rvMainContent;
    this.containerNoContent = containerNoContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was given to bind. After inflate with attachToParent true, this view
    // is already a child of parent.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout_ attributes from the XML are not applied. The
    // caller must set layout parameters or add the view with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root itself. With true it would return parent,
    // and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching after inflation still lets the parent's layout parameters apply during inflate.
      // A null parent with a true flag throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw at its end, skipping the constructor.
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException at once, before any id is checked.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;
      // Each id is assigned before its search, so after a break id holds the one that was not
      // found. For example, if slider_tv_rating is missing, the sequence never reaches
      // slider_tv_duration and the message names slider_tv_rating.
      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) break missingId;
      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) break missingId;
      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) break missingId;
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) break missingId;
      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) break missingId;
      // Lookups follow field order. When several views are missing from the layout, the one
      // reported is always the earliest in this sequence.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) break missingId;
      id = R.id.sliderImageView1;
      ImageView sliderImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderImageView1 == null) break missingId;
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) break missingId;
      id = R.id.container_slider_text;
      ConstraintLayout containerSliderText = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderText == null) break missingId;
      id = R.id.slider_movie_title;
      TextView sliderMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieTitle == null) break missingId;
      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) break missingId;
      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) break missingId;
      id = R.id.slider_tv_rating;
      TextView sliderTvRating = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvRating == null) break missingId;
      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDuration == null) break missingId;
      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) break missingId;
      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) break missingId;
      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) break missingId;
      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) break missingId;
      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) break missingId;
      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvGenre == null) break missingId;
      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) break missingId;
      id = R.id.slider_tv_director;
      TextView sliderTvDirector = ViewBindings.findChildViewById(rootView, id);
      if (sliderTvDirector == null) break missingId;
      id = R.id.slider_movie_description;
      TextView sliderMovieDescription = ViewBindings.findChildViewById(rootView, id);
      if (sliderMovieDescription == null) break missingId;
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) break missingId;
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) break missingId;
      id = R.id.button_trailer;
      TextView buttonTrailer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrailer == null) break missingId;
      id = R.id.indicator_group;
      // The generic lookup is cast to RadioGroup at this assignment, so a mismatched widget fails
      // here and not later at a caller.
      RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) break missingId;
      id = R.id.container_top_picks;
      ConstraintLayout containerTopPicks = ViewBindings.findChildViewById(rootView, id);
      if (containerTopPicks == null) break missingId;
      id = R.id.tvTopPicks;
      TextView tvTopPicks = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPicks == null) break missingId;
      id = R.id.movie_name_top_pics;
      TextView movieNameTopPics = ViewBindings.findChildViewById(rootView, id);
      if (movieNameTopPics == null) break missingId;
      id = R.id.movie_genre_top_pics;
      TextView movieGenreTopPics = ViewBindings.findChildViewById(rootView, id);
      if (movieGenreTopPics == null) break missingId;
      id = R.id.rv_top_added;
      DpadRecyclerView rvTopAdded = ViewBindings.findChildViewById(rootView, id);
      if (rvTopAdded == null) break missingId;
      id = R.id.tv_Continue_watching;
      TextView tvContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatching == null) break missingId;
      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) break missingId;
      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) break missingId;
      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) break missingId;
      // Reached only when all 36 lookups have succeeded. rootView is cast again for the
      // constructor, and this cast cannot fail because the same cast already passed above.
      return new FragmentHomeBinding((ConstraintLayout) rootView, rootLayout2, layout2,
        posterBGColorPalleteView, palleteOverlayView, viewParentTopShadow, viewParentBottomShadow,
        view, sliderImageView1, imageView2, containerSliderText, sliderMovieTitle,
        sliderContainerRatingDuration, containerSliderTvRating, sliderTvRating, sliderTvDuration,
        sliderTvReleaseDate, tvVideoQualityName, tvAudioQualityName, sliderContainerGenreDirector,
        sliderTvGenreTitle, sliderTvGenre, sliderTvDirectorTitle, sliderTvDirector,
        sliderMovieDescription, buttonContainer, button, buttonTrailer, indicatorGroup,
        containerTopPicks, tvTopPicks, movieNameTopPics, movieGenreTopPics, rvTopAdded,
        tvContinueWatching, rvMainContent, containerNoContent, tvEmptyTitle);
    }
    // Reached only through a break, so id is always the last id tried, the one whose view was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose text reads, for example, Missing
    // required view with ID: com.galvalio.smarterspro19:id/layout2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
