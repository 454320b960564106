/*
 * Shows related series as poster rows: each bind sets the name and rating, shows the favourite
 * mark when the series is in the shared AppConst.seriesFavouritesList, and asks Coil to load the
 * cover into the poster. A click sends every field of the bound SeriesDBModel to
 * SeriesInfoActivity as Intent extras. The favourites list is only read here, never changed. When
 * it changes elsewhere, notifySingleStreamID rebinds the affected row so its mark is worked out
 * again.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SeriesInfoActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.utils.AppConst

/** "Related series" row of SeriesInfoActivity; a click opens the series in a new SeriesInfoActivity. */
class RelatedSeriesAdapter(
    private val context: Context,
    private val relatedSeriesList: ArrayList<SeriesDBModel>,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val loginSharedPrefs: SharedPreferences?
) : RecyclerView.Adapter<RelatedSeriesAdapter.ViewHolder>() {

    /**
     * Holds the four views of one poster_sub row so that each bind reuses them instead of
     * searching the layout again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPoster: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_movie_name)
        val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        val ivFavorite: ImageView = itemView.findViewById(R.id.iv_add_to_fav)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val series = relatedSeriesList[position]
        holder.tvName.text = series.name
        holder.tvRating.text = series.rating
        // Scans the whole favourites list on every bind, comparing seriesID. A series found there
        // gets the mark and any other gets GONE, so a recycled row does not keep the mark of the
        // series it showed before.
        holder.ivFavorite.visibility =
            if (AppConst.seriesFavouritesList.any { it.seriesID == series.seriesID }) View.VISIBLE else View.GONE
        // The one loading-failed drawable serves as the placeholder while loading, the error image
        // on failure and the fallback when cover is null, so a recycled row does not keep showing
        // the previous poster.
        val request = ImageRequest.Builder(holder.ivPoster.context).data(series.cover).target(holder.ivPoster)
            .placeholder(R.drawable.bg_poster_loading_failed).error(R.drawable.bg_poster_loading_failed)
            .fallback(R.drawable.bg_poster_loading_failed).scale(Scale.FILL).build()
        Coil.imageLoader(holder.ivPoster.context).enqueue(request)
        // The listener captures the series and position of this bind. seriesID and position go as
        // strings, so the receiving side reads them with getStringExtra.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, SeriesInfoActivity::class.java)
                    .putExtra("num", series.num)
                    .putExtra("name", series.name)
                    .putExtra("streamType", series.streamType)
                    .putExtra("seriesID", series.seriesID.toString())
                    .putExtra("cover", series.cover)
                    .putExtra("plot", series.plot)
                    .putExtra("cast", series.cast)
                    .putExtra("director", series.director)
                    .putExtra("genre", series.genre)
                    .putExtra("releaseDate", series.releaseDate)
                    .putExtra("lastModified", series.last_modified)
                    .putExtra("rating", series.rating)
                    .putExtra("categoryID", series.categoryId)
                    .putExtra("youtubeTrailer", series.youTubeTrailer)
                    .putExtra("backdrop", series.backdrop)
                    .putExtra("position", position.toString())
            )
        }
    }

    override fun getItemCount(): Int = relatedSeriesList.size

    /** Rebinds the row of a series whose favourite state changed. */
    fun notifySingleStreamID(streamID: String) {
        // Matches by comparing seriesID as text. For streamID "42", a series with seriesID 42 at
        // index 3 leads to notifyItemChanged(3), which rebinds that row and recomputes its mark.
        // No match gives -1 and nothing happens, and with duplicate ids only the first is rebound.
        val index = relatedSeriesList.indexOfFirst { it.seriesID.toString() == streamID }
        if (index != -1) notifyItemChanged(index)
    }
}
