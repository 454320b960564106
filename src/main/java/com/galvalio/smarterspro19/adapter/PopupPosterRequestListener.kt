/*
 * Glide listener that toggles a given title TextView during a poster load. The title is shown when
 * loading fails and hidden when the bitmap is ready, and it is left alone in both cases while the
 * stream is blocked.
 */
package com.galvalio.smarterspro19.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * isStreamBlocked is a plain Boolean fixed at construction, so later changes to the caller's flag
 * have no effect here.
 */
internal class PopupPosterRequestListener(private val isStreamBlocked: Boolean, private val tvMovieNameSecondary: TextView, private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {

        if (!isStreamBlocked) {
            tvMovieNameSecondary.visibility = View.VISIBLE
        }

        // Returning false leaves Glide to apply its normal failure handling to the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
        dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {

        if (!isStreamBlocked) {
            // A successful load hides the title view passed in, as the poster now shows.
            tvMovieNameSecondary.visibility = View.GONE
        }

        return false
    }
}
