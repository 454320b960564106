/*
 * Settings screen that lets the user turn the network-speed display in the player on or off,
 * stored as the string "true" or "false" in the host SettingsActivity's shared preferences.
 * onCreateView inflates the binding, reads the stored value to check one of two radio buttons,
 * then attaches click and focus listeners to the two containers. A click writes the preference,
 * updates the cached field and both radios, and passes a label to the activity. The public
 * requestFocusFirstItem checks the radios again from the cached field and focuses the selected
 * container.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.databinding.FragmentShowNetworkSpeedInPlayerBinding
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

class ShowNetworkSpeedInPlayerFragment : Fragment() {
    private var binding : FragmentShowNetworkSpeedInPlayerBinding? = null
    /**
     * Cached choice, replaced in onCreateView and by the click handlers; it may hold the literal
     * "true" or the R.string.truee text.
     */
    private var showNetworkSpeedInPlayer =  AppConst.defaultNetworkSpeed
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // On gaining focus the branch whitens the views and returns early, so color is only
            // computed on focus loss; views with other tags are ignored.
            val color = if (hasFocus) {
                when (v?.tag) {
                    "container_enabled" -> {
                        getBinding()?.rbEnabled?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                        getBinding()?.tvEnabled?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        return
                    }
                    "container_disabled" -> {
                        getBinding()?.rbDisabled?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                        getBinding()?.tvDisabled?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        return
                    }
                    else -> return
                }
            } else {
                // Throws if focus is lost while the fragment has no context.
                Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
            }
            when (v?.tag) {
                "container_enabled" -> {
                    getBinding()?.rbEnabled?.buttonTintList = ColorStateList.valueOf(color)
                    getBinding()?.tvEnabled?.setTextColor(color)

                }
                "container_disabled" -> {
                    getBinding()?.rbDisabled?.buttonTintList = ColorStateList.valueOf(color)
                    getBinding()?.tvDisabled?.setTextColor(color)
                }
            }
        }
    }
    private fun setupFocusChangeListener(){
        // Each container gets its own listener instance; the view tag picks which radio and label
        // are recoloured.
        binding?.containerEnabled?.onFocusChangeListener  = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    private fun setupclickListeners(){
        binding?.apply {
            // The preference is written before the radios change, so it is saved even if the later
            // activity callback is skipped.
            containerEnabled?.setOnClickListener{
                (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_NETWORK_SPEED, "true")?.apply()
                // Stores the resource text rather than "true"; requestFocusFirstItem accepts both
                // forms.
                showNetworkSpeedInPlayer = getString(R.string.truee)
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                if(context is SettingsActivity){
                    (context as SettingsActivity).updateNetworkSpeedInPlayerSettings(getString(R.string.enabled))
                }
            }

            containerDisabled?.setOnClickListener{
                (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_NETWORK_SPEED, "false")?.apply()
                showNetworkSpeedInPlayer = getString(R.string.falsee)
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                if(context is SettingsActivity){
                    (context as SettingsActivity).updateNetworkSpeedInPlayerSettings(getString(R.string.disabled))
                }
            }
        }
    }

    fun getBinding(): FragmentShowNetworkSpeedInPlayerBinding? {
        return binding
    }

    fun hideBackNavigation(){
        // Fades only the alpha from 1 to 0 over 300 ms; the icon keeps its layout space.
        val iconAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        iconAnimator.duration = 300
        iconAnimator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShowNetworkSpeedInPlayerBinding.inflate(inflater, container, false)
        try {
            // If the host is not a SettingsActivity or sharedPrefs is null, the exception is
            // swallowed, the field keeps its default and the radios keep their layout state.
            showNetworkSpeedInPlayer = (context as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_NETWORK_SPEED,  AppConst.defaultNetworkSpeed)!!

            // Only the exact string "true" checks Enabled; any other stored value, such as
            // "false", checks Disabled.
            if(showNetworkSpeedInPlayer == "true"){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            }else{
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        }catch (_:Exception){}

        setupclickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    fun requestFocusFirstItem() {
        // The back icon fades in before focus moves.
        showBackNavigation()
        try {
            // Checks both the resource text and the literal "true" because the field can hold
            // either.
            if(showNetworkSpeedInPlayer == getString(R.string.truee) || showNetworkSpeedInPlayer == "true"){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
            }else{
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDisabled?.requestFocus()
            }
        }catch (_:Exception){}
    }

    /**
     * Setting null makes every binding-based call in this class a silent no-op.
     */
    fun setBinding(binding: FragmentShowNetworkSpeedInPlayerBinding?) {
        this.binding = binding
    }

    fun showBackNavigation(){
        // Mirrors hideBackNavigation, animating alpha from 0 to 1 over 300 ms.
        val iconAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        iconAnimator.duration = 300
        iconAnimator.start()
    }


}
