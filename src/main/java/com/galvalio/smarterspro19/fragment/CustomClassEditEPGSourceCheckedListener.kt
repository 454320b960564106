/*
 * Recolours the default switch in an edit EPG source dialog each time it is toggled. When it is
 * on, the track uses the fragment's selected colour; when it is off, the unselected colour. The
 * thumb colour is the same in both states. The colours are read from the fragment on every toggle,
 * and nothing happens if switchDefault is null.
 */
package com.galvalio.smarterspro19.fragment

import android.content.res.ColorStateList
import android.widget.CompoundButton

class CustomClassEditEPGSourceCheckedListener(
    private val customClassEditEPGSource: EPGSourceFragment.CustomClassEditEPGSource,
    private val epgSourceFragment: EPGSourceFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {

            customClassEditEPGSource.switchDefault?.trackTintList =
                ColorStateList.valueOf(epgSourceFragment.trackSelectedColor)
            customClassEditEPGSource.switchDefault?.thumbTintList =
                ColorStateList.valueOf(epgSourceFragment.thumbColor)

        } else {

            customClassEditEPGSource.switchDefault?.trackTintList =
                ColorStateList.valueOf(epgSourceFragment.trackUnSelectedColor)
            customClassEditEPGSource.switchDefault?.thumbTintList =
                ColorStateList.valueOf(epgSourceFragment.thumbColor)

        }
    }
}
