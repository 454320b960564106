/*
 * Declares the minimal shape of a guide channel: an id, a styled display name and an image URL.
 */
package com.galvalio.smarterspro19.entity

import android.text.Spanned

interface ProgramGuideChannel {
    val id: String
    val name: Spanned?
    val imageUrl: String?
}
