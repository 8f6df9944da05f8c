/*
 * Draws the most recent pixel frame onto a SurfaceHolder from its own loop thread. setFrame builds
 * a Bitmap under lock and raises frameReady. run polls that flag, copies the bitmap under the
 * lock, draws the copy scaled to the constructor's width and height, and posts it. stop clears
 * running so the loop ends, and it recycles the shared bitmap.
 */
package com.melvaRel.GameCloud.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Process;
import android.view.SurfaceHolder;

import com.melvaRel.GameCloud.DebugLog;

public class BitmapDrawThread implements Runnable {
	private static final String TAG = BitmapDrawThread.class.getSimpleName();
	private Bitmap frame;
	private boolean frameReady;
	private volatile boolean running;
	private Rect clipRect;
	private SurfaceHolder holder;
	private int width;
	private int height;
	private final Object lock;
	
	public BitmapDrawThread(SurfaceHolder holder, int width, int height) {
		lock = new Object();
		this.clipRect = new Rect();
		this.frameReady = false;
		this.frame = null;
		this.running = false;
		this.holder = holder;
		this.width = width;
		this.height = height;
	}
	
	public synchronized void stop() {
		running = false;
		synchronized(lock) {
			if (frame != null) {
				if (!frame.isRecycled()) {
					frame.recycle();
				}
				frame = null;
			}
		}
	}
	
	public void setFrame(int[] frameData, int width, int height) {
		// frameData must hold at least width*height pixels, with rows width entries apart, or
		// createBitmap throws; the exception is only printed and frameReady stays unchanged.
		if (frameData == null || frameData.length == 0 || width <= 0 || height <= 0) return;
		
		try {
			synchronized(lock) {
				frame = Bitmap.createBitmap(frameData, 0, width, width, height, 
						Bitmap.Config.ARGB_8888
						);
			}
			frameReady = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		if (holder == null) {
			DebugLog.d(TAG, "run() mSurfaceHolder: " + holder);
			return;
		}
		
		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
		running = true;
		
		Canvas canvas;
		Bitmap drawFrame;
		
		while (running) {
			if (frameReady) {
				// lockCanvas is retried on the next pass, with no sleep, until the surface yields
				// a canvas.
				canvas = holder.lockCanvas();
				if (canvas == null) {
					// surface is not ready yet
					continue;
				}
				// Copying under the lock lets drawing happen outside it, so setFrame or stop can
				// replace or recycle frame meanwhile.
				synchronized(lock) {
					drawFrame = frame != null ? frame.copy(Bitmap.Config.ARGB_8888, true) : null;
				}
				try {
					if (drawFrame != null) {
						clipRect.left = 0;
						clipRect.top = 0;
						// The frame is scaled into this fixed rectangle; for example, a 640x360
						// frame drawn into 1280x720 is doubled on each side.
						clipRect.right = 0 + width;
						clipRect.bottom = 0 + height;
						
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(drawFrame, null, clipRect, null);
						canvas.save();
						frameReady = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted even when drawing threw, so the canvas lock is always released.
				holder.unlockCanvasAndPost(canvas);
				if (drawFrame != null)
					drawFrame.recycle();
			} else {
				// wait for a new frame
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
