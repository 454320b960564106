/*
 * Binds the series detail screen's layout to 38 typed fields. These cover images, text, the
 * watch-now, seasons and add-to-favourites controls, a progress bar, three DpadRecyclerViews and a
 * ShimmerFrameLayout. inflate builds the tree from activity_series_info and passes the root to
 * bind. bind then looks up 37 children by id in one long ordered chain and fills the remaining
 * field, layout, with the root itself. The private constructor only stores what bind found. Every
 * lookup is required, and the first miss ends binding with an exception that names the missing id.
 */
package com.galvalio.smarterspro19.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smarterspro19.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class ActivitySeriesInfoBinding implements ViewBinding {
  /**
   * The root of the inflated tree; getRoot returns it, and it is the same object as the layout
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  public final ConstraintLayout layout;
  public final ImageView ivMovieBackdrop;
  public final View viewMainShadowBottomUp;
  public final ConstraintLayout layout1;
  public final ConstraintLayout layout2;
  public final ConstraintLayout clMovieInfo;
  public final ImageView ivMoviePoster;
  public final TextView tvMovieName;
  public final TextView tvMovieRating;
  public final TextView tvMovieDuration;
  public final TextView tvMovieReleaseDate;
  public final TextView tvVideoQualityName;
  public final TextView tvAudioQualityName;
  public final ImageView ivFavourite;
  public final TextView tvMovieGenreTitle;
  public final TextView tvMovieGenre;
  public final TextView tvMovieDirectorTitle;
  public final TextView tvMovieDirector;
  public final TextView tvMovieDesc;
  public final ConstraintLayout clWatchNow;
  public final ImageView ivWatchNow;
  public final TextView tvWatchNow;
  public final TextView tvSeasonEpisode;
  public final ProgressBar pbButtonRecentWatch;
  public final ConstraintLayout clSeasons;
  public final ImageView ivSeasons;
  public final TextView tvSeasons;
  public final ImageView ivSeasonsArrow;
  public final ConstraintLayout clAddToFav;
  public final ImageView ivAddToFav;
  public final TextView tvAddToFav;
  public final TextView tvEpisodes;
  /**
   * The three list fields use DpadRecyclerView from the dpadrecyclerview library rather than a
   * plain RecyclerView, so code that sets them up works with that subclass.
   */
  public final DpadRecyclerView rvEpisodes;
  public final TextView tvCastAndCrew;
  public final DpadRecyclerView rvCastAndCrew;
  public final TextView tvRelatedMovies;
  public final DpadRecyclerView rvRelatedSeries;
  /**
   * Bound like any other child; binding fails if the layout has no shimmer_layout view.
   */
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The arguments arrive in exactly the field order shown above, and bind passes them
   * positionally. Many neighbouring parameters share a type, such as the many TextViews, so
   * swapping two of them would compile but bind the wrong views.
   */
  private ActivitySeriesInfoBinding(ConstraintLayout rootView, ConstraintLayout layout,
      ImageView ivMovieBackdrop, View viewMainShadowBottomUp, ConstraintLayout layout1,
      ConstraintLayout layout2, ConstraintLayout clMovieInfo, ImageView ivMoviePoster,
      TextView tvMovieName, TextView tvMovieRating, TextView tvMovieDuration,
      TextView tvMovieReleaseDate, TextView tvVideoQualityName, TextView tvAudioQualityName,
      ImageView ivFavourite, TextView tvMovieGenreTitle, TextView tvMovieGenre,
      TextView tvMovieDirectorTitle, TextView tvMovieDirector, TextView tvMovieDesc,
      ConstraintLayout clWatchNow, ImageView ivWatchNow, TextView tvWatchNow,
      TextView tvSeasonEpisode, ProgressBar pbButtonRecentWatch, ConstraintLayout clSeasons,
      ImageView ivSeasons, TextView tvSeasons, ImageView ivSeasonsArrow,
      ConstraintLayout clAddToFav, ImageView ivAddToFav, TextView tvAddToFav, TextView tvEpisodes,
      DpadRecyclerView rvEpisodes, TextView tvCastAndCrew, DpadRecyclerView rvCastAndCrew,
      TextView tvRelatedMovies, DpadRecyclerView rvRelatedSeries, ShimmerFrameLayout shimmerLayout) {
    // Plain field stores: the constructor does no lookups or checks of its own, so every view it
    // receives has already been checked non-null by bind.
    this.rootView = rootView;
    this.layout = layout;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.clMovieInfo = clMovieInfo;
    this.ivMoviePoster = ivMoviePoster;
    this.tvMovieName = tvMovieName;
    this.tvMovieRating = tvMovieRating;
    this.tvMovieDuration = tvMovieDuration;
    this.tvMovieReleaseDate = tvMovieReleaseDate;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvAudioQualityName = tvAudioQualityName;
    this.ivFavourite = ivFavourite;
    this.tvMovieGenreTitle = tvMovieGenreTitle;
    this.tvMovieGenre = tvMovieGenre;
    this.tvMovieDirectorTitle = tvMovieDirectorTitle;
    this.tvMovieDirector = tvMovieDirector;
    this.tvMovieDesc = tvMovieDesc;
    this.clWatchNow = clWatchNow;
    this.ivWatchNow = ivWatchNow;
    this.tvWatchNow = tvWatchNow;
    this.tvSeasonEpisode = tvSeasonEpisode;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.clSeasons = clSeasons;
    this.ivSeasons = ivSeasons;
    this.tvSeasons = tvSeasons;
    this.ivSeasonsArrow = ivSeasonsArrow;
    this.clAddToFav = clAddToFav;
    this.ivAddToFav = ivAddToFav;
    this.tvAddToFav = tvAddToFav;
    this.tvEpisodes = tvEpisodes;
    this.rvEpisodes = rvEpisodes;
    this.tvCastAndCrew = tvCastAndCrew;
    this.rvCastAndCrew = rvCastAndCrew;
    this.tvRelatedMovies = tvRelatedMovies;
    this.rvRelatedSeries = rvRelatedSeries;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach, for callers that add the root
    // themselves, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here, because attach is always
    // false in this call.
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesInfoBinding bind(@NonNull View rootView) {
    // Left holding the id of the last lookup attempted; this is what the error path reports.
    int id;
    missingId: {
      // Throws ClassCastException here, before any child lookup, if the root is not a
      // ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) break missingId;
      // This id is spelled in camel case, unlike the snake-case ids around it, so the constant is
      // R.id.viewMainShadowBottomUp.
      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) break missingId;
      // layout1 and layout2 are looked up as children by id, unlike layout, which is the root.
      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) break missingId;
      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) break missingId;
      // Checks run strictly in field order. If, say, cl_movie_info and tv_movie_name were both
      // absent, only cl_movie_info would be reported, because the break happens at the first miss.
      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMovieInfo == null) break missingId;
      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) break missingId;
      id = R.id.tv_movie_name;
      // The type on the left decides the cast, so a view with this id that is not a TextView
      // throws ClassCastException instead of being treated as missing.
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
      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) break missingId;
      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) break missingId;
      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) break missingId;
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
      id = R.id.iv_watch_now;
      ImageView ivWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchNow == null) break missingId;
      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) break missingId;
      id = R.id.tv_season_episode;
      TextView tvSeasonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonEpisode == null) break missingId;
      id = R.id.pb_button_recent_watch;
      // The progress bar is required like every other view; a layout variant without
      // pb_button_recent_watch makes the whole bind fail.
      ProgressBar pbButtonRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) break missingId;
      id = R.id.cl_seasons;
      ConstraintLayout clSeasons = ViewBindings.findChildViewById(rootView, id);
      if (clSeasons == null) break missingId;
      id = R.id.iv_seasons;
      ImageView ivSeasons = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasons == null) break missingId;
      id = R.id.tv_seasons;
      TextView tvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasons == null) break missingId;
      id = R.id.iv_seasons_arrow;
      ImageView ivSeasonsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonsArrow == null) break missingId;
      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (clAddToFav == null) break missingId;
      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) break missingId;
      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFav == null) break missingId;
      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) break missingId;
      id = R.id.rv_episodes;
      // Typed as DpadRecyclerView, so the view with this id must be that class or a subclass, or
      // the assignment throws ClassCastException.
      DpadRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) break missingId;
      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) break missingId;
      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) break missingId;
      // The field is named tvRelatedMovies while the list below it is rvRelatedSeries; both are
      // bound purely by their ids.
      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) break missingId;
      id = R.id.rv_related_series;
      DpadRecyclerView rvRelatedSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedSeries == null) break missingId;
      id = R.id.shimmer_layout;
      // Last lookup in the chain; reaching the return below means all 37 children were found.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) break missingId;
      // Builds the binding positionally in constructor order; the root is cast again here and also
      // passed as layout, so the two fields share one object.
      return new ActivitySeriesInfoBinding((ConstraintLayout) rootView, layout, ivMovieBackdrop,
        viewMainShadowBottomUp, layout1, layout2, clMovieInfo, ivMoviePoster, tvMovieName,
        tvMovieRating, tvMovieDuration, tvMovieReleaseDate, tvVideoQualityName, tvAudioQualityName,
        ivFavourite, tvMovieGenreTitle, tvMovieGenre, tvMovieDirectorTitle, tvMovieDirector,
        tvMovieDesc, clWatchNow, ivWatchNow, tvWatchNow, tvSeasonEpisode, pbButtonRecentWatch,
        clSeasons, ivSeasons, tvSeasons, ivSeasonsArrow, clAddToFav, ivAddToFav, tvAddToFav,
        tvEpisodes, rvEpisodes, tvCastAndCrew, rvCastAndCrew, tvRelatedMovies, rvRelatedSeries,
        shimmerLayout);
    }
    // Resolves the failing id to its full resource name for the exception text, which helps
    // because 37 different ids can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
