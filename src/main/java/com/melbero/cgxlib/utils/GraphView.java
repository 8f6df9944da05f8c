/*
 * Plain view that shows a bitmap drawn elsewhere. GraphDrawer fills the bitmap from points using
 * path, paint and canvas, and onDraw copies it at offsetX and offsetY. Both take lock, so drawing
 * and copying do not overlap.
 */
package com.melbero.cgxlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public final class GraphView extends View {
	public GraphView(Context context) {
		super(context);
		// A plain View skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		lock.lock();

		if(bitmap != null)
			canvas.drawBitmap(bitmap, offsetX, offsetY, null);

		lock.unlock();
	}

	public final Paint					paint = new Paint();
	public final Path					path = new Path();
	public final Path					guidePath = new Path();

	public Bitmap						bitmap = null;
	public Canvas						canvas = null;

	public int							index = 0;
	public float						scale = 0;
	public final ArrayList<Integer>		points = new ArrayList<Integer>(0);
	public final ReentrantLock			lock = new ReentrantLock();
	/**
	 * Uses a single worker thread, so queued drawing tasks run one at a time in order.
	 */
	public final ExecutorService		executor = Executors.newFixedThreadPool(1);
	public final ArrayList				history = new ArrayList(5);

	public int							offsetX = -1;
	public int							offsetY = -1;
	public int							width = 0;
	public int							height = 0;
}
