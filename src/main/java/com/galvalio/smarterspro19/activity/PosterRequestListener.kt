/*
 * Listener for Coil image requests; onStart, onSuccess, onError and onCancel each just defer to
 * ImageRequest.Listener's defaults, so attaching it adds no handling beyond them.
 */
package com.galvalio.smarterspro19.activity

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class PosterRequestListener : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
    }

    override fun onStart(request: ImageRequest) {
        super.onStart(request)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
    }
}
