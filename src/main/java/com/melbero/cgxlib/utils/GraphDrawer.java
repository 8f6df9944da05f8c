/*
 * Redraws the graph into the view's offscreen canvas while holding the view's lock. It then asks
 * for a redraw so onDraw copies the bitmap.
 */
package com.melbero.cgxlib.utils;

import android.graphics.Paint;

public final class GraphDrawer implements Runnable {
	public GraphDrawer(GraphView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.lock.lock();

		// Right-aligns the points: a width of 100 with 30 points places them at x 70 to 99.
		int								offset	= view.width - view.points.size();

		view.path.rewind();
		view.path.moveTo(offset, view.height);
		for(Integer point : view.points) {
			view.path.lineTo(offset, point);

			offset++;
		}
		view.path.lineTo(view.width, view.height);

		view.canvas.drawColor(0xFFFFFFFF);
		view.paint.setStyle(Paint.Style.FILL_AND_STROKE);
		view.paint.setColor(0xFF000000);
		view.canvas.drawPath(view.path, view.paint);
		view.paint.setStyle(Paint.Style.STROKE);
		view.paint.setColor(0xFF00FF00);
		view.canvas.drawPath(view.guidePath, view.paint);

		view.lock.unlock();
		view.postInvalidate();
	}

	public final GraphView	view;
}
