/*
 * Wraps the activity_movies_info layout in an object with one typed field per required child:
 * image views, many text views, three ConstraintLayouts, a ProgressBar and a DpadRecyclerView.
 * Callers get it from inflate, which inflates the layout and hands the root to bind, or by calling
 * bind on an existing root. bind searches the twenty children in a fixed order and returns an
 * instance only when all are found, so no public field is ever null. The first missing child stops
 * the search with an exception that names it.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smarterspro19.R;

public final class ActivityMoviesInfoBinding implements ViewBinding {
  /**
   * The root is private; getRoot returns this same ConstraintLayout on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView ivMovieBackdrop;
  public final ImageView ivMoviePoster;
  public final TextView tvMovieName;
  public final TextView tvMovieRating;
  public final TextView tvMovieDuration;
  public final TextView tvMovieReleaseDate;
  public final TextView tvMovieGenreTitle;
  public final TextView tvMovieGenre;
  public final TextView tvMovieDirectorTitle;
  public final TextView tvMovieDirector;
  public final TextView tvMovieDesc;
  /**
   * Container views such as this one are bound as ConstraintLayout, so the view under cl_watch_now
   * must be that type or a subclass of it, or the assignment in bind fails with a
   * ClassCastException.
   */
  public final ConstraintLayout clWatchNow;
  public final TextView tvWatchNow;
  public final ProgressBar pbButtonRecentWatch;
  public final ConstraintLayout clWatchTrailer;
  public final ConstraintLayout clAddToFav;
  public final ImageView ivAddToFav;
  public final TextView tvAddToFav;
  public final TextView tvRelatedMovies;
  public final DpadRecyclerView rvRelatedMovies;

  /**
   * Private; bind is its only caller and passes arguments already checked for null, in the same
   * order as the fields.
   */
  private ActivityMoviesInfoBinding(ConstraintLayout rootView, ImageView ivMovieBackdrop, ImageView ivMoviePoster, TextView tvMovieName, TextView tvMovieRating, TextView tvMovieDuration, TextView tvMovieReleaseDate, TextView tvMovieGenreTitle, TextView tvMovieGenre, TextView tvMovieDirectorTitle, TextView tvMovieDirector, TextView tvMovieDesc, ConstraintLayout clWatchNow, TextView tvWatchNow, ProgressBar pbButtonRecentWatch, ConstraintLayout clWatchTrailer, ConstraintLayout clAddToFav, ImageView ivAddToFav, TextView tvAddToFav, TextView tvRelatedMovies, DpadRecyclerView rvRelatedMovies) {
    this.rootView = rootView;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.ivMoviePoster = ivMoviePoster;
    this.tvMovieName = tvMovieName;
    this.tvMovieRating = tvMovieRating;
    this.tvMovieDuration = tvMovieDuration;
    this.tvMovieReleaseDate = tvMovieReleaseDate;
    this.tvMovieGenreTitle = tvMovieGenreTitle;
    this.tvMovieGenre = tvMovieGenre;
    this.tvMovieDirectorTitle = tvMovieDirectorTitle;
    this.tvMovieDirector = tvMovieDirector;
    this.tvMovieDesc = tvMovieDesc;
    this.clWatchNow = clWatchNow;
    this.tvWatchNow = tvWatchNow;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.clWatchTrailer = clWatchTrailer;
    this.clAddToFav = clAddToFav;
    this.ivAddToFav = ivAddToFav;
    this.tvAddToFav = tvAddToFav;
    this.tvRelatedMovies = tvRelatedMovies;
    this.rvRelatedMovies = rvRelatedMovies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoviesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns the layout root detached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoviesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent, because attaching there would
    // make it return the parent, and bind must receive the layout's root. When attachToParent is
    // true the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_movies_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviesInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and a break leaves it unchanged, so the code after this block
    // knows which view was missing. Example: in a layout missing cl_watch_trailer and
    // rv_related_movies, fourteen lookups succeed, the fifteenth returns null, and only
    // R.id.cl_watch_trailer is reported.
    missingId: {
      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) break missingId;
      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) break missingId;
      id = R.id.tv_movie_name;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) break missingId;
      id = R.id.tv_movie_rating;
      TextView tvMovieRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRating == null) break missingId;
      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDuration == null) break missingId;
      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieReleaseDate == null) break missingId;
      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenreTitle == null) break missingId;
      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieGenre == null) break missingId;
      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirectorTitle == null) break missingId;
      id = R.id.tv_movie_director;
      TextView tvMovieDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirector == null) break missingId;
      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) break missingId;
      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (clWatchNow == null) break missingId;
      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) break missingId;
      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) break missingId;
      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (clWatchTrailer == null) break missingId;
      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) break missingId;
      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) break missingId;
      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) break missingId;
      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) break missingId;
      // rv_related_movies is the last lookup, so its absence is reported only once all nineteen
      // earlier children have been found.
      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedMovies == null) break missingId;
      // Reaching this line means all twenty children exist; the cast also requires the root itself
      // to be a ConstraintLayout.
      return new ActivityMoviesInfoBinding((ConstraintLayout) rootView, ivMovieBackdrop, ivMoviePoster, tvMovieName, tvMovieRating, tvMovieDuration, tvMovieReleaseDate, tvMovieGenreTitle, tvMovieGenre, tvMovieDirectorTitle, tvMovieDirector, tvMovieDesc, clWatchNow, tvWatchNow, pbButtonRecentWatch, clWatchTrailer, clAddToFav, ivAddToFav, tvAddToFav, tvRelatedMovies, rvRelatedMovies);
    }
    // getResourceName gives the package-qualified name for id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
