/*
 * Draws one centred line of white text on a transparent 300×50 surface placed over the top-right
 * corner. Surface callbacks set and clear the holder under a lock. drawText only draws while a
 * holder is set, so calls made before the surface exists or after it is destroyed do nothing.
 */
package com.melvaRel.GameCloud.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.melvaRel.GameCloud.DebugLog;

public class TextOverlay {
    /**
     * Guards the holder between the surface callbacks and drawText, which may run on another
     * thread.
     */
    private final Object lock = new Object();
    private static final String logTag = "d";
    private SurfaceView surfaceView;
    private SurfaceHolder holder;

    /**
     * CLEAR erases pixels to transparent, and DST_OVER draws behind the pixels already present.
     */
    PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    PorterDuffXfermode dstOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

    static String getTag() {
        return logTag;
    }

    private void setupSurface() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300, 50);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        surfaceView.setLayoutParams(layoutParams);
        // With a transparent format and top Z order, the unpainted pixels show the views beneath.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder arg0) {
                DebugLog.d(getTag(), "surfaceCreated()");
                synchronized (lock) {
                    holder = surfaceView.getHolder();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int format, int width,
                                       int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
                synchronized (lock) {
                    // Cleared so drawText stops locking a surface that has been released.
                    holder = null;
                }
                DebugLog.d(getTag(), "surfaceDestroyed()");
            }

        };

        surfaceView.getHolder().addCallback(callback);
    }

    public void drawText(String text) {
       if (surfaceView == null) {
            DebugLog.d(logTag, "draw() wait currentThread id = " + Thread.currentThread().getId());
        }

        synchronized(lock) {
            DebugLog.d(logTag, "draw() text = " + text + ", mHolder = " + holder);

            if (holder != null) {
                Canvas canvas = holder.lockCanvas();

                // Matches the 300×50 layout size.
                Rect bounds = new Rect(0, 0,300, 50);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(20);

                // Clear text background
                paint.setXfermode(clearXfermode);
                // The surface keeps its previous content, so the whole canvas is wiped first to
                // remove the old text.
                canvas.drawPaint(paint);
                paint.setXfermode(dstOverXfermode);

                // Draw current text
                paint.setColor(Color.WHITE);
                Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
                // Centres the text vertically. With top = -19 and bottom = 5: (50 - 5 - 19) / 2 =
                // 13, and 13 + 19 gives a baseline of 32.
                int baseline = bounds.top + ((bounds.bottom - bounds.top - fmi.bottom) + fmi.top)/ 2 - fmi.top;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, bounds.centerX(), baseline, paint);

                // Every lockCanvas must be paired with this call, which also posts the frame.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void destroy()
    {
        DebugLog.d(logTag, "FPS onDestroy()");
    }
}
