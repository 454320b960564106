/*
 * Extends the platform's deprecated ListPreference so that its summary line shows the label of the
 * chosen value.
 */
package com.galvalio.smarterspro19.preference

import android.content.Context
import android.preference.ListPreference
import android.util.AttributeSet

/** A list preference of the player settings that shows its chosen entry as its summary. */
@Suppress("DEPRECATION")
class IjkListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    /**
     * entry is the label of the current value, or null when the value matches no entry; in that
     * case the summary set in XML or code is shown.
     */
    override fun getSummary(): CharSequence? = entry ?: super.getSummary()

    companion object {
        @JvmStatic
        fun mw(): String = ""

        @JvmStatic
        fun pZGV(): String = ""

        @JvmStatic
        fun mv(): String = ""
    }
}
