/*
 * Holds the default text colour as a "#RRGGBB" string, here white.
 */
package com.galvalio.smarterspro19.utils

object ThemeConfig {
    const val DEFAULT_TEXT_COLOR = "#FFFFFF"
}
