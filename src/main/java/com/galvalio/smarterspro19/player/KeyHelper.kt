/*
 * Exposes one static call, usable from Java, that stores key text in the app's cache.
 */
package com.galvalio.smarterspro19.player

import android.content.Context
import java.io.File

/** Writes a stream's key content to a local file that the player can open, and returns its path. */
object KeyHelper {
    @JvmStatic
    fun getKeyFile(context: Context, keyContents: String): String {
        // Because the name comes from the unsigned hash, equal contents share one file, which is
        // overwritten on each call.
        val file = File(context.cacheDir, "key_" + keyContents.hashCode().toUInt() + ".key")
        file.writeText(keyContents)
        return file.absolutePath
    }
}
