/*
 * Pairs a theme name with its color, which is kept as a String and fixed once built.
 */
package com.galvalio.smarterspro19.model

class ThemeModel(val themeName: String, val themeColor: String)
