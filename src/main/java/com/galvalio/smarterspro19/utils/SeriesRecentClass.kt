package com.galvalio.smarterspro19.utils

import android.content.Context
import com.galvalio.smarterspro19.database.LiveStreamDBHandler

/** The series watch history of the player: the context and catalogue database it works on. */
class SeriesRecentClass(private val context: Context?, private val liveStreamDBHandler: LiveStreamDBHandler)
