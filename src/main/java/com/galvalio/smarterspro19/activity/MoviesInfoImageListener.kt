package com.galvalio.smarterspro19.activity

import w1.e_2
import w1.g_2
import w1.r_2

/**
 * Every callback only hands off to the interface's default behaviour and adds nothing of its own.
 */
internal class MoviesInfoImageListener : g_2.b_2 {
    override fun onCancel(request: g_2) {
        super.onCancel(request)
    }

    override fun onError(request: g_2, result: e_2) {
        super.onError(request, result)
    }

    override fun onStart(request: g_2) {
        super.onStart(request)
    }

    override fun onSuccess(request: g_2, result: r_2) {
        super.onSuccess(request, result)
    }
}
