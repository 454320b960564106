/*
 * Hands the trailer to whatever app handles a vnd.youtube: URI and finishes at once, whether or
 * not an app took it.
 */
package com.galvalio.smarterspro19.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst

/**
 * Hands the trailer whose YouTube id it is given (extra AppConst.YOUTUBE_TRAILER) to the YouTube
 * app, then closes.
 */
class YouTubePlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id instead of the text "null" in the URI.
        val trailerId = intent.getStringExtra(AppConst.YOUTUBE_TRAILER) ?: ""
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$trailerId")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_to_play_trailer, Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
