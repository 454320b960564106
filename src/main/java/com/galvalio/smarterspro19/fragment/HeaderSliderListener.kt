/*
 * Glide listener for the header slider image that, once a load finishes or fails, checks the
 * indicator and sets the slider text for the entry before selectedIndex. Only a successful load
 * also starts the slide_left2 animation on sliderImageView1.
 */
package com.galvalio.smarterspro19.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class HeaderSliderListener(private val fragment: HomeFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(
        p0: GlideException?,
        p1: Any?,
        p2: Target<Drawable?>?,
        p3: Boolean
    ): Boolean {
        // Each step has its own try, so a failure while checking the indicator does not stop
        // setSliderInfo. For example, with selectedIndex 3, indicator 2 is checked and info for
        // entry 2 is shown.
        try { fragment.binding?.indicatorGroup?.check(fragment.selectedIndex - 1) } catch (e: Exception) {}
        try { fragment.setSliderInfo(fragment.selectedIndex - 1) } catch (e: Exception) {}
        // Returning false lets Glide go on with its own failure handling on the target.
        return false
    }

    override fun onResourceReady(
        p0: Drawable?,
        p1: Any?,
        p2: Target<Drawable?>?,
        p3: DataSource?,
        p4: Boolean
    ): Boolean {
        try { fragment.binding?.sliderImageView1?.startAnimation(fragment.slide_left2) } catch (e: Exception) {}
        try { fragment.binding?.indicatorGroup?.check(fragment.selectedIndex - 1) } catch (e: Exception) {}
        try { fragment.setSliderInfo(fragment.selectedIndex - 1) } catch (e: Exception) {}
        // Returning false lets Glide put the drawable on the target as usual, after the animation
        // has started.
        return false
    }
}
