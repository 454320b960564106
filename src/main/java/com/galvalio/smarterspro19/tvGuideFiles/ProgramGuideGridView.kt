/*
 * A RecyclerView that stacks the guide's channel rows top to bottom, with no item view cache and
 * no item animations.
 */
package com.galvalio.smarterspro19.tvGuideFiles

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The guide's vertical list of channel rows. */
class ProgramGuideGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
        // Rows come back from the cache without a rebind, which would skip their time sync.
        setItemViewCacheSize(0)
        // With no animator, changed rows are redrawn in place instead of fading or sliding.
        itemAnimator = null
    }
}
