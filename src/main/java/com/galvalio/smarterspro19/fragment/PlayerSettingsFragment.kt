/*
 * Builds the player settings screen as a D-pad navigable list. onCreateView inflates the binding,
 * stores the host context and then calls setupPlayerSettingsRecyclerview. That method reads the
 * current player preferences from the hosting SettingsActivity's shared preferences. It turns them
 * into five option rows and configures how the list lays out, aligns, scrolls and keeps focus.
 * requestFocusFirstItem lets other code move focus into the list after the view exists.
 */
package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.adapter.PlayerSettingsAdapter
import com.galvalio.smarterspro19.databinding.FragmentPlayerSettingsBinding
import com.galvalio.smarterspro19.model.SettingsSubOptionsModel
import com.galvalio.smarterspro19.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class PlayerSettingsFragment : Fragment() {
    /**
     * Stays null until onCreateView inflates it, so every safe-call on it does nothing before
     * then.
     */
    var binding: FragmentPlayerSettingsBinding? = null
    var contextt: Context? = null
    var generalSettingsAdapter: PlayerSettingsAdapter? = null

    private fun setupPlayerSettingsRecyclerview() {
        // Reads through the SettingsActivity cast, so the fragment must be hosted by
        // SettingsActivity, and contextt must already be assigned.
        val defaultDecoder = (contextt as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.defaultDecoder)!!
        val defaultNetworkSpeed = (contextt as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED, AppConst.defaultNetworkSpeed)!!
        // The network speed flag is stored as a string, and only the exact text "true" shows as
        // Enabled.
        val defaultNetworkSpeedLabel = if(defaultNetworkSpeed == "true"){
            getString(R.string.enabled)
        }else{
            getString(R.string.disabled)
        }

        val defaultOpenSL = (contextt as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_OPENSL_ES, "")!!
        // Enabled only when the stored text is exactly "checked"; anything else, including a
        // missing key, shows Disabled.
        val defaultOpenSLLabel = if(defaultOpenSL != "" && defaultOpenSL == "checked"){
            getString(R.string.enabled)
        }else{
            getString(R.string.disabled)
        }

        val defaultOpenGL = (contextt as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_OPENGL, "")!!
        val defaultOpenGLLabel = if(defaultOpenGL != "" && defaultOpenGL == "checked"){
            getString(R.string.enabled)
        }else{
            getString(R.string.disabled)
        }

        // Buffer size is stored as an Int and shown as its decimal text in the row below.
        val defaultBufferSize = (contextt as SettingsActivity).sharedPrefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)!!

        // Each row holds a title, an icon, a key string and the current value to display; rows
        // appear in the order they are added.
        val optionList = ArrayList<SettingsSubOptionsModel>()
        optionList.add(
            SettingsSubOptionsModel(
                getString(R.string.player_decoder),
                R.drawable.icon_player_decoder,
                "fragment_player_decoder",
                defaultDecoder
            )
        )

        optionList.add(
            SettingsSubOptionsModel(
                getString(R.string.buffer_size_limit),
                R.drawable.icon_buffer_limit,
                "fragment_buffer_size_limit",
                "$defaultBufferSize"
            )
        )

        optionList.add(
            SettingsSubOptionsModel(
                getString(R.string.show_network_speed),
                R.drawable.icon_show_hide_network_connection_in_player,
                "fragment_network_speed",
                defaultNetworkSpeedLabel
            )
        )

        optionList.add(
            SettingsSubOptionsModel(
                getString(R.string.opensl_es_hw_accelerated_audio),
                R.drawable.icon_open_sl_es_audio,
                "fragment_opensl",
                defaultOpenSLLabel
            )
        )

        optionList.add(
            SettingsSubOptionsModel(
                getString(R.string.opengl_opengl_pixel_format),
                R.drawable.icon_open_gl_pixel,
                "fragment_opengl",
                defaultOpenGLLabel
            )
        )
        // Created here, but it is only attached at the end of setup, after the layout, alignment
        // and scroll settings are applied.
        generalSettingsAdapter = PlayerSettingsAdapter(requireContext(), optionList)

        binding?.rvPlayerSettings?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            // Lays out extra items before the start equal to half the list's current width, e.g. a
            // 1000 px wide list gets 500 px; nothing extra is laid out past the end.
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvPlayerSettings?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val offsetInDP = 0
        // Converts dp to px with rounding; with 0 dp the result is (0 * density + 0.5) truncated
        // to 0 px.
        val offsetInPixels =
            (offsetInDP * binding?.rvPlayerSettings?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()

        // Aligns the selected item to the point at half (0.5) of the parent's size, measured from
        // the MIN edge with the pixel offset above.
        val alignmentConfig = ParentAlignment(
            ParentAlignment.Edge.MIN,
            offsetInPixels,
            0.5f,
            true,
            false
        )
        binding?.rvPlayerSettings?.setParentAlignment(alignmentConfig, true)

        val linearInterpolator = LinearInterpolator()
        binding?.rvPlayerSettings?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            // Every smooth scroll lasts 200 ms whatever its distance, and the linear interpolator
            // keeps the speed constant.
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                return linearInterpolator
            }
        })

        binding?.rvPlayerSettings?.setHasFixedSize(true)
        // Focus cannot leave the list through its front or back end with D-pad moves.
        binding?.rvPlayerSettings?.setFocusOutAllowed(false, false)
        binding?.rvPlayerSettings?.apply {
            adapter = generalSettingsAdapter
        }

        binding?.rvPlayerSettings?.addOnLayoutCompletedListener(object :
            DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlayerSettingsBinding.inflate(inflater, container, false)
        // Must be set before the setup call, which casts this value to SettingsActivity.
        contextt = requireContext()
        setupPlayerSettingsRecyclerview()
        return binding?.root
    }

    /**
     * Asks the list view for focus; exceptions are swallowed, and before onCreateView the null
     * binding makes this a no-op.
     */
    fun requestFocusFirstItem(){
        try{
            binding?.rvPlayerSettings?.requestFocus()
        }catch (e: Exception){}
    }
}
