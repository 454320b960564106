/*
 * Coil image-request listener that reveals the given secondary channel-name text view when an
 * image load fails.
 */
package com.galvalio.smarterspro19.fragment

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest

class AddToFavPopupListener(private val tvChannelNameSecondary: TextView): ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            // Only the error path changes visibility; a successful load leaves the view as it was.
            tvChannelNameSecondary.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }
}
