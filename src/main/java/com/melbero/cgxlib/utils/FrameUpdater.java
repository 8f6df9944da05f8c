/*
 * Runnable posted to the view's handler that sets the view's image to whatever drawable it holds
 * when it runs.
 */
package com.melbero.cgxlib.utils;

import android.graphics.drawable.Drawable;

public final class FrameUpdater implements Runnable {
	public FrameUpdater(AnimateView view) {
		this.view = view;
		drawable = null;
	}

	@Override
	public final void run() {
		view.setImageDrawable(drawable);
	}

	public Drawable				drawable;
	public final AnimateView	view;
}
