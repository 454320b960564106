package com.galvalio.smarterspro19.activity

import image.ErrorResult
import image.ImageRequest
import image.SuccessResult

/**
 * All four callbacks delegate to the defaults, so poster requests behave as if no listener were
 * attached.
 */
class PosterRequestListener : ImageRequest.RequestListener {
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
