/*
 * Drives the visibility of a secondary name text from the outcome of a Coil image load. A failed
 * load shows the text and a successful one hides it. When isStreamBlocked is true, neither
 * callback touches the view.
 */
package com.galvalio.smarterspro19.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class AddToFavPopupRequestListener(private val isStreamBlocked: Boolean, private val tvMovieNameSecondary: TextView) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) { super.onStart(request) }
    override fun onCancel(request: ImageRequest) { super.onCancel(request) }
    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            // The flag is fixed at construction, and any exception from changing visibility is
            // swallowed inside the callback.
            if (!isStreamBlocked) tvMovieNameSecondary.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        try {
            // The text is hidden on success only when the stream is not blocked.
            if (!isStreamBlocked) {
                tvMovieNameSecondary.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
