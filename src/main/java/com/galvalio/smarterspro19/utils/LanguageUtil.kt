/*
 * Five language names as string constants, a source-only annotation that limits String parameters
 * to them, and an exact-match membership check.
 */
package com.galvalio.smarterspro19.utils

import android.content.Context
import androidx.annotation.StringDef

/** Languages the app knows by name; Arabic, Urdu, Hindi and Persian are treated as right-to-left. */
object LanguageUtil {
    const val ENGLISH = "English"
    const val ARABIC = "Arabic"
    const val URDU = "Urdu"
    const val HINDI = "Hindi"
    const val PERSIAN = "Persian"

    @StringDef(ENGLISH, ARABIC, URDU, HINDI, PERSIAN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SupportedLocale

    /**
     * The result depends on the language string alone. Matching is case-sensitive, so "english"
     * returns false.
     */
    fun languageExists(context: Context, language: String): Boolean =
        language in arrayOf(ENGLISH, ARABIC, URDU, HINDI, PERSIAN)
}
