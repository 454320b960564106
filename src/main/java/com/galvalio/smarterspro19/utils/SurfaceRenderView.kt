/*
 * A SurfaceView whose measured size comes from its MeasureHelper instead of SurfaceView's own
 * measuring.
 */
package com.galvalio.smarterspro19.utils

import android.content.Context
import android.view.SurfaceView

/** The surface the player draws video on, sized by MeasureHelper. */
class SurfaceRenderView(context: Context) : SurfaceView(context) {
    val measureHelper = MeasureHelper()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper turns the parent's measure specs into a size. onMeasure must end with
        // setMeasuredDimension, or the view framework throws.
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
    }

    companion object {
        @JvmStatic
        fun bCBhdXR(): String = ""
    }
}
