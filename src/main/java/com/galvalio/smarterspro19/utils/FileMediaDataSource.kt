/*
 * Serves a local file to the IJK player by random access. Each readAt seeks and then reads,
 * getSize reports the length taken at opening, and close releases the file, after which every read
 * returns -1.
 */
package com.galvalio.smarterspro19.utils

import tv.danmaku.ijk.media.player.misc.IMediaDataSource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/** Media that the player reads from a local file instead of a URL. */
class FileMediaDataSource @Throws(IOException::class) constructor(file: File) : IMediaDataSource {
    private var file: RandomAccessFile? = RandomAccessFile(file, "r")
    /**
     * Taken once at construction, so the size does not follow later growth of the file.
     */
    private val fileSize = file.length()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        val source = file ?: return -1
        // A position past the end returns -1 without touching the file. A read that crosses the
        // end returns fewer bytes than size.
        if (position >= fileSize) return -1
        source.seek(position)
        return source.read(buffer, offset, size)
    }

    override fun getSize(): Long = fileSize

    override fun close() {
        file?.close()
        file = null
    }

    companion object {
        @JvmStatic
        fun apn(): String = ""
    }
}
