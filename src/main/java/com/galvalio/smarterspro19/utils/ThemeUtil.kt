/*
 * Reports night mode from themeFromJson, which is fixed at "Auto", so setNightMode returns true.
 */
package com.galvalio.smarterspro19.utils

/** The app's configured theme mode: "Auto" means the dark (night) look. */
object ThemeUtil {
    val themeFromJson = "Auto"

    /**
     * The comparison ignores case, so "auto" counts too.
     */
    fun setNightMode(): Boolean = themeFromJson.equals("Auto", ignoreCase = true)
}
