package com.galsavik.jioads.util

import android.content.Context
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaFileAttributes

/**
 * Picks the media file of a VAST ad that this device plays best: a playable type (MP4, HLS, or
 * what a mediation partner streams), the highest bitrate within the limit, and the size closest
 * to the screen.
 */
class MediaFileSelector(private val context: Context) {

    fun select(mediaFiles: List<VastMediaFileAttributes>?, isMediation: Boolean, maxBitrate: Int): VastMediaFileAttributes? {
        if (mediaFiles.isNullOrEmpty()) return null
        val playable = mediaFiles.filter { isPlayable(it, isMediation) && !it.mediaUrl.isNullOrEmpty() }
        if (playable.isEmpty()) return null
        val screenWidth = context.resources.displayMetrics.widthPixels
        val withinBitrate = playable.filter { maxBitrate <= 0 || (it.bitrate?.toIntOrNull() ?: 0) <= maxBitrate }
        val candidates = withinBitrate.ifEmpty { playable }
        return candidates.minWithOrNull(
            compareBy<VastMediaFileAttributes> { Math.abs((it.width?.toIntOrNull() ?: 0) - screenWidth) }
                .thenByDescending { it.bitrate?.toIntOrNull() ?: 0 }
        )
    }

    private fun isPlayable(file: VastMediaFileAttributes, isMediation: Boolean): Boolean {
        val type = file.mediaType?.lowercase() ?: return isMediation
        return type.contains("mp4") || type.contains("mpegurl") || type.contains("webm") ||
                type.contains("3gpp") || type.startsWith("audio/") || (isMediation && type.contains("javascript"))
    }
}
