/*
 * Shows a holder's secondary name text when a Coil image load fails and hides it when the load
 * succeeds. The blocked flag is read through a shared Ref.BooleanRef.
 */
package com.galvalio.smarterspro19.adapter

import android.view.View
import kotlin.jvm.internal.Ref
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class BindViewHolderListener1(
    private val isStreamBlocked: Ref.BooleanRef,
    private val holder: MasterSearchAdapter.ViewHolder
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) { super.onStart(request) }
    override fun onCancel(request: ImageRequest) { super.onCancel(request) }
    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            // The flag is read from element when the callback fires, so a change made after the
            // listener was built still applies. A null tvMovieNameSecondary makes this a no-op.
            if (!isStreamBlocked.element) holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        try {
            if (!isStreamBlocked.element) {
                holder.tvMovieNameSecondary?.visibility =
                    View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
