/*
 * Checks that the generated view bindings inflate their layouts. For a normal layout, the root is
 * its container and the fields match findViewById. A merge layout needs a parent, becomes that
 * parent and adds its views to it.
 */
package com.galvalio.smarterspro19

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.galvalio.smarterspro19.databinding.ProgramguideItemChannelBinding
import com.galvalio.smarterspro19.databinding.ProgramguideItemProgramBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingInflatesItsLayoutAndFindsItsViews() {
        val binding = ProgramguideItemChannelBinding.inflate(inflater)
        assertSame(binding.root, binding.programguideChannelContainer)
        assertSame(binding.programguideChannelName, binding.root.findViewById(R.id.programguide_channel_name))
    }

    @Test
    fun mergeBindingPutsItsViewsIntoTheParent() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val binding = ProgramguideItemProgramBinding.inflate(inflater, parent)
        // The root is the parent itself, because a merge layout has no root view of its own.
        assertSame(parent, binding.root)
        assertSame(parent, binding.title.parent)
    }
}
