package com.galvalio.smarterspro19.adapter

import android.view.View
import kotlin.jvm.internal.Ref
import w1.e_2
import w1.g_2
import w1.r_2

/**
 * Toggles the secondary title text of a search row depending on whether the image request fails or
 * succeeds.
 */
class BindViewHolderListener2(
    private val isStreamBlocked: Ref.BooleanRef,
    private val holder: MasterSearchAdapter.ViewHolder
) : g_2.b_2 {
    override fun onStart(request: g_2) { super.onStart(request) }
    override fun onCancel(request: g_2) { super.onCancel(request) }
    override fun onError(request: g_2, result: e_2) {
        super.onError(request, result)
        try {
            // The text stays as it is while the stream is blocked; otherwise it replaces the
            // missing image.
            if (!isStreamBlocked.element) holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: g_2, result: r_2) {
        super.onSuccess(request, result)
        try {
            // The text is hidden only when the stream is not blocked.
            if (!isStreamBlocked.element) {
                holder.tvMovieNameSecondary?.visibility =
                    View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
