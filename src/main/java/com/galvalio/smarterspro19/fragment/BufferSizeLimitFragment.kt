/*
 * Shows a fixed list of buffer size options in a DpadRecyclerView, with the stored preference
 * preselected. onCreateView inflates the binding and calls setBufferSizeAdapter, which fills the
 * list, finds the index of the value saved in SettingsActivity's sharedPrefs, and sets up
 * alignment, scrolling and focus before attaching the adapter. The list and positionToSelect are
 * shared with requestFocusFirstItem, so that method only works after onCreateView has run.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.adapter.BufferSizeLimitAdapter
import com.galvalio.smarterspro19.databinding.FragmentBufferSizeLimitBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class BufferSizeLimitFragment: Fragment() {

    private var binding: FragmentBufferSizeLimitBinding? = null

    private val list = ArrayList<Int?>()
    private var adapterBufferSizeLimit: BufferSizeLimitAdapter? = null
    private var bufferSize: Int = 0
    private var positionToSelect: Int = 0
    private fun setBufferSizeAdapter(){

            // The fragment must be attached to a SettingsActivity whose sharedPrefs is non-null,
            // or the cast or the !! throws.
            bufferSize = (context as SettingsActivity).sharedPrefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)!!

            // The list is cleared and refilled on every call, so calling this more than once on the
            // same fragment keeps one copy of each entry.
            list.clear()
            list.add(1)
            list.add(2)
            list.add(3)
            list.add(4)
            list.add(5)
            list.add(10)
            list.add(20)
            list.add(30)
            list.add(40)
            list.add(50)
            list.add(100)

            // The first matching entry wins. For example, a stored 20 gives index 6. If the stored
            // value is not in the list, positionToSelect keeps its earlier value, which is 0 the
            // first time.
            for (index in list.indices) {
                if (list[index] == bufferSize){
                    positionToSelect = index
                    break
                }
            }

        adapterBufferSizeLimit = BufferSizeLimitAdapter(requireContext(), list, positionToSelect)

    // extra layout space at the start: half of the list's width
        binding?.rvBufferSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Before the list is laid out its width is 0, so no extra space is added at the
                // start.
                return binding?.rvBufferSize?.width!! / 2
            }
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // The multiplier is 0, so this rounds to an offset of 0 px at any density. Together with
        // the 0.5f fraction, this keeps the selected item at the middle of the list.
        val spacing: Int = (0 * (binding?.rvBufferSize?.context?.resources?.displayMetrics!!.density) + 0.5f).toInt()
        val alignStrategy: com.rubensousa.dpadrecyclerview.ParentAlignment =
            com.rubensousa.dpadrecyclerview.ParentAlignment(
                com.rubensousa.dpadrecyclerview.ParentAlignment.Edge.MIN,
                spacing,
                0.5f,
                true,
                false
            )
        binding?.rvBufferSize?.setParentAlignment(alignStrategy, true)

        val interpolator = LinearInterpolator()
        binding?.rvBufferSize?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                // Use the same interpolator every time
                return interpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // Animation will take 200ms regardless of the scroll distance
                return 200
            }
        })

        binding?.rvBufferSize?.setHasFixedSize(true)
        // Focus cannot leave through either end of the list, so D-pad presses past the first or
        // last item stay inside it.
        binding?.rvBufferSize?.setFocusOutAllowed(false, false)

        binding?.rvBufferSize?.adapter = adapterBufferSizeLimit
        // The listener does nothing when layout completes.
        binding?.rvBufferSize?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {

            }
        })
    }

    fun showBackNavigation(){
        // The fade always starts from alpha 0, whatever the current alpha is, and runs for 300 ms.
        // hideBackNavigation does the reverse.
        val anim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        anim.duration = 300
        anim.start()
    }

    fun hideBackNavigation(){
        val anim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        anim.duration = 300
        anim.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentBufferSizeLimitBinding.inflate(inflater, container, false)
        setBufferSizeAdapter()

        return binding?.root
    }

    /**
     * Reads the preference again because it may have changed since onCreateView ran. The same
     * first-match search applies.
     */
    fun requestFocusFirstItem(){
        showBackNavigation()

        bufferSize = (context as SettingsActivity).sharedPrefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)!!

        for (index in list.indices) {
            if (list[index] == bufferSize){
                positionToSelect = index
                break
            }
        }

        // Focus is requested first, then the list is moved to the stored option.
        binding?.rvBufferSize?.requestFocus()
        binding?.rvBufferSize?.setSelectedPosition(positionToSelect)
    }
}
