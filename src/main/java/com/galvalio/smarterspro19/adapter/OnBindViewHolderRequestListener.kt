/*
 * Glide listener for a continue-watching poster load. It shows the secondary title text when the
 * image fails and hides it once the bitmap arrives, unless the stream is blocked.
 */
package com.galvalio.smarterspro19.adapter

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref

/**
 * Ref.BooleanRef is a shared mutable box, so element is read when each callback fires and reflects
 * changes made after the request started.
 */
internal class OnBindViewHolderRequestListener(private val isStreamBlocked: Ref.BooleanRef, private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        if (!isStreamBlocked.element) {
            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        }
        // Returning false lets Glide go on to update the target in its usual way.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
        dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        if (!isStreamBlocked.element) {
            holder.tvMovieNameSecondary?.visibility = View.GONE
        }
        return false
    }
}
