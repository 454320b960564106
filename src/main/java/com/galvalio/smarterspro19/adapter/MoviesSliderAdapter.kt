/*
 * Binds each slider item's name, rating and backdrop. Focus colours the tab's background view from
 * the loaded backdrop; a click opens MoviesInfoActivity or SeriesInfoActivity depending on the
 * type string. Movie details also need the movie's database row, which is fetched and put into
 * Common.vodList before the activity starts. Series details get everything through intent extras.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.MoviesInfoActivity
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.utils.Common

/**
 * Header slider of the Movies and Series tabs (type "movies" or "series"): backdrop, name and
 * rating. A focused item tints the tab's background with the backdrop's colour; a click opens
 * the movie's or the series' details.
 */
class MoviesSliderAdapter(
    private val context: Context,
    private val sliderList: List<RecentMoviesInfoModel?>,
    private val posterBGColorPalleteView: View,
    private val type: String,
    private val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<MoviesSliderAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBackdrop: ImageView = itemView.findViewById(R.id.iv_backdrop)
        val tvName: TextView = itemView.findViewById(R.id.tv_movie_name)
        val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.movies_slider_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item in the list must be non-null when it is bound.
        val item = sliderList[position]!!
        holder.tvName.text = item.name
        holder.tvRating.text = item.rating
        // A software bitmap without crossfade, so the focus listener can read its colours.
        val request = ImageRequest.Builder(holder.ivBackdrop.context).data(item.backdropPath).target(holder.ivBackdrop)
            .placeholder(R.drawable.bg_poster_loading_failed).error(R.drawable.bg_poster_loading_failed)
            .fallback(R.drawable.bg_poster_loading_failed).scale(Scale.FILL).allowHardware(false).build()
        Coil.imageLoader(holder.ivBackdrop.context).enqueue(request)
        // The colour is taken when focus arrives, from whatever the view holds then. If that is
        // not a BitmapDrawable, for example while the load is running, the background stays as it
        // was.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            val bitmap = (holder.ivBackdrop.drawable as? BitmapDrawable)?.bitmap
            if (hasFocus && bitmap != null) {
                // Palette works in the background and calls back with the result; a palette
                // without a dark muted colour, or a null palette, gives black.
                Palette.from(bitmap).generate { palette ->
                    posterBGColorPalleteView.setBackgroundColor(palette?.getDarkMutedColor(Color.BLACK) ?: Color.BLACK)
                }
            }
        }
        holder.itemView.setOnClickListener {
            // Any type other than "movies" opens the series details.
            if (type == "movies") openMovieDetails(item) else openSeriesDetails(item, position)
        }
    }

    private fun openMovieDetails(item: RecentMoviesInfoModel) {
        // Common.vodList is replaced with a one-item list holding this movie's row before
        // MoviesInfoActivity starts. The !! requires both the handler and the row to be present.
        Common.vodList = arrayListOf(liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(item.streamID, "movie")!!)
        context.startActivity(
            Intent(context, MoviesInfoActivity::class.java)
                .putExtra("cover", item.cover)
                .putExtra("title", item.name)
                .putExtra("streamID", item.streamID)
                .putExtra("streamType", item.type)
                .putExtra("containerExtension", item.containerExtension)
                .putExtra("categoryID", item.categoryID)
                .putExtra("num", item.num.toString())
                .putExtra("url", item.url)
                .putExtra("movieRating", item.rating)
        )
    }

    private fun openSeriesDetails(item: RecentMoviesInfoModel, position: Int) {
        // Unlike the movie path, nothing is placed in Common; the whole series record travels as
        // extras.
        context.startActivity(
            Intent(context, SeriesInfoActivity::class.java)
                .putExtra("num", item.num.toString())
                .putExtra("name", item.name)
                .putExtra("streamType", item.type)
                .putExtra("seriesID", item.streamID)
                .putExtra("cover", item.cover)
                .putExtra("plot", item.description)
                .putExtra("cast", item.cast)
                .putExtra("director", item.director)
                .putExtra("genre", item.genre)
                .putExtra("releaseDate", item.releaseDate)
                .putExtra("lastModified", item.lastModified)
                .putExtra("rating", item.rating)
                .putExtra("categoryID", item.categoryID)
                .putExtra("youtubeTrailer", item.youtubeTrailer)
                .putExtra("backdrop", item.backdropPath)
                .putExtra("position", position.toString())
        )
    }

    override fun getItemCount(): Int = sliderList.size
}
