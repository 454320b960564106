/*
 * Coil ImageRequest.Listener whose four callbacks (start, success, error, cancel) only call the
 * interface's default implementations, so it adds no behavior of its own when attached to a
 * request.
 */
package com.galvalio.smarterspro19.activity

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class IntentsDataRequestListener : ImageRequest.Listener {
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
