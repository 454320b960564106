/*
 * Coil image request listener for the movie info screen. Its start, success, error and cancel
 * callbacks each only call the interface's default implementations and add no behavior of their
 * own.
 */
package com.galvalio.smarterspro19.activity

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class MoviesInfoImageListener : ImageRequest.Listener {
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
