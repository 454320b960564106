/*
 * Binds each cast member's name and character, and starts an asynchronous Coil load of a photo URL
 * chosen from the profile path. The isTMDBImage flag and the backdrop given to the constructor
 * decide that URL for the whole list.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.callback.TMDBCastsCallback

/**
 * Cast of a series from TMDB credits: photo, name and character. A TMDB profile path is relative
 * to TMDB's image host (isTMDBImage); a member without a photo shows the series backdrop.
 */
class CastAndCrewAdapter(
    private val castList: List<TMDBCastsCallback.Cast>,
    private val context: Context?,
    private val isTMDBImage: Boolean,
    private val backdrop: String
) : RecyclerView.Adapter<CastAndCrewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCast: ImageView = itemView.findViewById(R.id.iv_cast)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvCharacter: TextView = itemView.findViewById(R.id.tv_character)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cast_and_crew_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cast = castList[position]
        holder.tvName.text = cast.name
        holder.tvCharacter.text = cast.character
        val image = when {
            cast.profilePath.isNullOrEmpty() -> backdrop
            isTMDBImage -> TMDB_IMAGE_URL + cast.profilePath
            else -> cast.profilePath
        }
        // The same drawable serves as placeholder, as error image and as fallback for null data,
        // so a row is never left blank while loading or after a failed load.
        val request = ImageRequest.Builder(holder.ivCast.context).data(image).target(holder.ivCast)
            .placeholder(R.drawable.bg_poster_loading_failed).error(R.drawable.bg_poster_loading_failed)
            .fallback(R.drawable.bg_poster_loading_failed).build()
        Coil.imageLoader(holder.ivCast.context).enqueue(request)
    }

    override fun getItemCount(): Int = castList.size

    private companion object {
        /**
         * w185 selects TMDB's 185-pixel-wide image size and is prepended to each relative profile
         * path.
         */
        const val TMDB_IMAGE_URL = "https://image.tmdb.org/t/p/w185"
    }
}
