package com.galvalio.smarterspro19.fragment

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.databinding.FragmentHomeBinding
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel

class HomeFragment : Fragment() {

    /**
     * Null whenever no view is bound; every access below goes through ?. so a call without a view
     * only skips the UI updates.
     */
    var binding: FragmentHomeBinding? = null
    private var handler: Handler? = null
    private lateinit var runnable: Runnable
    private var screenNumber = 0
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private var slide_left: Animation? = null
    private val posterAutoScrollTime = 5000

    private var youtubeTrailer: String = ""

    // Binds the current slider movie's details to the views and starts their animations.
    fun setSliderInfo(index: Int) {

        // index must be within setSliderImages, and setSliderImages must be initialised before
        // this call, or the lateinit access throws.
        binding?.sliderMovieTitle?.text = setSliderImages[index].name
        binding?.sliderMovieTitle?.visibility = View.VISIBLE

        binding?.sliderMovieDescription?.text = setSliderImages[index].description
        binding?.sliderMovieDescription?.visibility = View.VISIBLE

        binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE

        // rating set:
        if(setSliderImages[index].rating == null || setSliderImages[index].rating.equals("")){
            binding?.containerSliderTvRating?.visibility = View.GONE
        }else if(setSliderImages[index].rating == "0"){
            binding?.containerSliderTvRating?.visibility = View.GONE
        }else{
            // A one-character rating gets ".0" appended, e.g. "7" shows as "7.0"; "7.5" or "10" is
            // shown unchanged.
            if(setSliderImages[index].rating != null && setSliderImages[index].rating?.length == 1) {
                binding?.sliderTvRating?.text = setSliderImages[index].rating + ".0"
            }
            else{
                binding?.sliderTvRating?.text = setSliderImages[index].rating
            }
            binding?.containerSliderTvRating?.visibility = View.VISIBLE
        }

        // duration set:
        if(setSliderImages[index].type != null && setSliderImages[index].type.equals("movies")){
            if(setSliderImages[index].duration == null || setSliderImages[index].duration.equals("")){
                binding?.sliderTvDuration?.visibility = View.GONE
            }else{
                binding?.sliderTvDuration?.text = setSliderImages[index].duration
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            }
        }else if(setSliderImages[index].type != null && setSliderImages[index].type.equals("series")){
            // A null season count falls through to the else branch and displays "null Seasons";
            // only an explicit 0 hides the field.
            if(setSliderImages[index].seasons != null && setSliderImages[index].seasons == 0){
                binding?.sliderTvDuration?.visibility = View.GONE
            }else{
                binding?.sliderTvDuration?.text = "${setSliderImages[index].seasons} Seasons"
                binding?.sliderTvDuration?.visibility = View.VISIBLE
            }
        }

        // release date:
        if(setSliderImages[index].releaseDate == null || setSliderImages[index].releaseDate.equals("")){
            binding?.sliderTvReleaseDate?.visibility = View.GONE
        }else{
            binding?.sliderTvReleaseDate?.text = setSliderImages[index].releaseDate
            binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
        }

        // genre:
        if (setSliderImages[index].genre == null || setSliderImages[index].genre.equals("")){
            binding?.sliderTvGenre?.visibility = View.GONE
            binding?.sliderTvGenreTitle?.visibility = View.GONE
        }else{
            binding?.sliderTvGenre?.text = "${setSliderImages[index].genre}"
            binding?.sliderTvGenre?.visibility = View.VISIBLE
            binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
        }

        // director:
        if( setSliderImages[index].director == null || setSliderImages[index].director.equals("")){
            binding?.sliderTvDirector?.visibility = View.GONE
            binding?.sliderTvDirectorTitle?.visibility = View.GONE
        }else{
            binding?.sliderTvDirector?.text = "${setSliderImages[index].director}"
            binding?.sliderTvDirector?.visibility = View.VISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
        }
        // video quality:
        if( setSliderImages[index].videoQualityName == null || setSliderImages[index].videoQualityName.equals("")){
            binding?.tvVideoQualityName?.visibility = View.GONE
        }else{
            binding?.tvVideoQualityName?.text = "${setSliderImages[index].videoQualityName}"
            binding?.tvVideoQualityName?.visibility = View.VISIBLE
        }

        // audio quality:
        if( setSliderImages[index].audioQualityName == null || setSliderImages[index].audioQualityName.equals("")){
            binding?.tvAudioQualityName?.visibility = View.GONE
        }else{
            binding?.tvAudioQualityName?.text = "${setSliderImages[index].audioQualityName}"
            binding?.tvAudioQualityName?.visibility = View.VISIBLE
        }

        // All views share one slide_left Animation instance; if it is still null, startAnimation
        // receives null.
        binding?.sliderMovieTitle?.startAnimation(slide_left)
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)

        if(setSliderImages[index].youtubeTrailer == null || setSliderImages[index].youtubeTrailer.orEmpty().isEmpty()){
            // INVISIBLE rather than GONE keeps the trailer button's space, so the surrounding
            // layout does not shift between slides.
            binding?.buttonTrailer?.visibility = View.INVISIBLE
        }else{
            // Only overwritten when the item has a trailer, so a slide without one keeps the
            // previous slide's URL in youtubeTrailer while the button is merely hidden.
            youtubeTrailer = setSliderImages[index].youtubeTrailer!!
            binding?.buttonTrailer?.visibility = View.VISIBLE
            binding?.buttonTrailer?.startAnimation(slide_left)
        }

        // Focus moves to the main button only when screenNumber is 1.
        if (screenNumber == 1)
            binding?.button?.requestFocus()

        // Each call queues the next run of runnable after posterAutoScrollTime (5000 ms); nothing
        // here removes an earlier post, so a second call before it fires leaves two pending runs.
        handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
    }
}
