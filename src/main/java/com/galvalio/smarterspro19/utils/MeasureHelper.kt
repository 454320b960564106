/*
 * Keeps the video size and the aspect mode. doMeasure turns the parent's measure specs into
 * measuredWidth and measuredHeight for a view to read afterwards. setVideoSize must be called
 * first; until then the default view size is used unchanged.
 */
package com.galvalio.smarterspro19.utils

import android.view.View

/** Works out the size of a video render view from the video's size and the chosen aspect-ratio mode. */
class MeasureHelper {
    private var videoWidth = 0
    private var videoHeight = 0
    var aspectRatio = AR_ASPECT_FIT_PARENT
    var measuredWidth = 0
        private set
    var measuredHeight = 0
        private set

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    fun doMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.getDefaultSize(videoWidth, widthMeasureSpec)
        var height = View.getDefaultSize(videoHeight, heightMeasureSpec)
        // Match-parent mode, or a video size that is still unknown, keeps the sizes from
        // getDefaultSize.
        if (aspectRatio != AR_MATCH_PARENT && videoWidth > 0 && videoHeight > 0) {
            val videoRatio = videoWidth.toFloat() / videoHeight
            val viewRatio = width.toFloat() / height
            val fill = aspectRatio == AR_ASPECT_FILL_PARENT
            // Fit shrinks the dimension that would overflow, and fill grows the one that would
            // fall short. Example: a 1920x1080 video (ratio 1.78) in a 1000x1000 view gives
            // 1000x562 with fit and 1777x1000 with fill.
            if ((videoRatio > viewRatio) != fill) height = (width / videoRatio).toInt() else width = (height * videoRatio).toInt()
        }
        measuredWidth = width
        measuredHeight = height
    }

    companion object {
        const val AR_ASPECT_FIT_PARENT = 0
        const val AR_ASPECT_FILL_PARENT = 1
        const val AR_MATCH_PARENT = 2

        @JvmStatic
        fun pnm(): String = ""
    }
}
