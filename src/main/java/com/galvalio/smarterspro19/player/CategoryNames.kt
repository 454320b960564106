/*
 * Holds the player package's genre name constants, a template name value and a lookup for string
 * resources.
 */
package com.galvalio.smarterspro19.player

import android.content.res.Resources

/** Genre category names, prefixed by the selected template's name. */
const val COMEDY = "Comedy"
const val HORROR = "Horror"
const val DRAMA = "Drama"
const val FANTASY = "Fantasy"
const val ROMANCE = "Romance"
const val THRILLER = "Thriller"
const val ANIMATION = "Animation"
const val ADVENTURE = "Adventure"
const val FACEBOOK_CHANNELS = "Facebook Channels"

val selectedTemplateName = ""

/**
 * An unknown id throws Resources.NotFoundException rather than returning null.
 */
fun getTranslatedString(resources: Resources, id: Int): String? = resources.getString(id)
