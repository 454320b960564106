package com.galvalio.smarterspro19.adapter

import android.view.View
import android.widget.TextView
import w1.e_2
import w1.g_2
import w1.r_2

/**
 * isStreamBlocked is captured by value, so later changes to the stream state do not reach this
 * listener.
 */
class AddToFavPopupRequestListener(private val isStreamBlocked: Boolean, private val tvMovieNameSecondary: TextView) : g_2.b_2 {
    override fun onStart(request: g_2) { super.onStart(request) }
    override fun onCancel(request: g_2) { super.onCancel(request) }
    override fun onError(request: g_2, result: e_2) {
        super.onError(request, result)
        try {
            // The text is shown on error only when the stream is not blocked.
            if (!isStreamBlocked) tvMovieNameSecondary.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: g_2, result: r_2) {
        super.onSuccess(request, result)
        try {
            // The text is shown on success only when the stream is not blocked.
            if (!isStreamBlocked) {
                tvMovieNameSecondary.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }
}
