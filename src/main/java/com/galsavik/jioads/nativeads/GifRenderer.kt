/*
 * Plays GIF ad bytes through a player interface whose implementation depends on the platform
 * level. Callers pass bytes with setGifBytes and then call loadGif. From API 28 the bytes pass
 * through a temporary file into ImageDecoder and become an animated drawable; below that a Movie
 * is decoded and redrawn frame by frame in onDraw.
 */
package com.galsavik.jioads.nativeads

import android.content.Context
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Movie
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class GifRenderer(context: Context) {
    /**
     * setGifBytes must come before loadGif, since both implementations read a lateinit field that
     * throws if it is unset.
     */
    interface GifPlayer {
        fun setGifBytes(byteArray: ByteArray)
        fun loadGif()
    }

    val player: GifPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        DecoderGifView(context)
    else
        MovieGifView(context)

    private inner class MovieGifView(context: Context) : View(context), GifPlayer {
        private var movie: Movie? = null
        private var lastFrameTime: Long = 0
        private lateinit var gifBytes: ByteArray

        override fun setGifBytes(byteArray: ByteArray) {
            gifBytes = byteArray
        }

        override fun onDraw(canvas: Canvas) {
            val currentTime = System.currentTimeMillis()
            if (lastFrameTime == 0L) lastFrameTime = currentTime
            movie?.let { mov ->
                val duration = mov.duration().let { if (it == 0) 1000 else it }
                // Elapsed time wraps around the duration: 2500 ms elapsed on a 1000 ms GIF selects
                // frame time 500.
                val dt = ((currentTime - lastFrameTime) % duration).toInt()
                mov.setTime(dt)

                // Scaling stretches the movie to fill the view; for example, a 300 px view over a
                // 100 px movie gives 3.
                val scaleX = width.toFloat() / mov.width()
                val scaleY = height.toFloat() / mov.height()

                canvas.scale(scaleX, scaleY)
                mov.draw(canvas, 1f, 1f)
                // Invalidating from onDraw schedules the next frame, which keeps the animation
                // running once a movie exists.
                invalidate()
            }
        }

        override fun loadGif() {
            // Movie decoding may yield null, which leaves the view blank; invalidate triggers the
            // first onDraw.
            movie = Movie.decodeByteArray(gifBytes, 0, gifBytes.size)
            invalidate()
        }
    }

    private inner class DecoderGifView(context: Context) : AppCompatImageView(context), GifPlayer {

        private lateinit var gifBytes: ByteArray

        override fun setGifBytes(byteArray: ByteArray) {
            gifBytes = byteArray
        }

        init {
            adjustViewBounds = true
        }

        private fun startAnimation(drawable: Drawable) {
            (drawable as? AnimatedImageDrawable)?.start()
        }

        override fun loadGif() {
            var file: File? = null
            var handle: FileOutputStream? = null
            try {
                // The bytes are written to a temp file for ImageDecoder; a write failure is only
                // logged.
                file = File.createTempFile("tmp", "gif")
                handle = FileOutputStream(file!!)
                handle.write(gifBytes)
            } catch (ex: IOException) {
                ex.printStackTrace()
            } finally {
                handle?.close()
            }

            if (file != null && file.exists()) {
                val src = ImageDecoder.createSource(file)
                var decoder: Drawable? = null
                try {
                    decoder = ImageDecoder.decodeDrawable(src)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }

                decoder?.let { drawable ->
                    val viewWidth = width
                    val viewHeight = height
                    val widthScale = (viewWidth.toFloat() /  drawable.intrinsicWidth).toInt()
                    val newWidth =  viewWidth * widthScale
                    val heightScale = (viewHeight.toFloat() /  drawable.intrinsicHeight).toInt()
                    val newHeight =  viewHeight * heightScale
                    // Resize the GIF to fit the view size
                    drawable.setBounds(0, 0, newWidth, newHeight)
                    setImageDrawable(drawable)
                    file.delete()
                    // Starting is posted to the main thread; only animated drawables are started.
                    Handler(Looper.getMainLooper()).post {
                        startAnimation(drawable)
                    }
                }
            }
        }
    }
}
