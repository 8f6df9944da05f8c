/*
 * Background thread that cycles through the view's frames. It posts the current drawable to the UI
 * handler, loads the next one, then sleeps for what remains of the current frame's duration, and
 * repeats until interrupted.
 */
package com.melbero.cgxlib.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class AnimationTimer extends Thread {
	public AnimationTimer(AnimateView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			final TypedValue value = new TypedValue();
			value.density = 0;

			int								frame = 0;
			Drawable base	                = view.getResources().getDrawable(view.animationDefinitions_.elementAt(frame).drawable);
			FrameUpdater updater            = new FrameUpdater(view);

			// A single frame is shown once, and then the thread ends.
			if (view.animationDefinitions_.size() == 1) {
				updater.drawable = base;
				view.uiHandler_.post(updater);
			} else {
				while (!Thread.interrupted()) {
					updater.drawable = base;
					view.uiHandler_.post(updater);

					final int nextFrame = (frame + 1) % view.animationDefinitions_.size();

					final long start = System.currentTimeMillis();
					base	        = view.getResources().getDrawable(view.animationDefinitions_.elementAt(nextFrame).drawable);
					final long end	= System.currentTimeMillis();
					// Load time counts against the duration: with 100 ms and a 30 ms load it
					// sleeps 70 ms, and a load of 100 ms or more skips the sleep.
					if (end - start < view.animationDefinitions_.elementAt(frame).duration) {
						sleep(view.animationDefinitions_.elementAt(frame).duration - (end - start));
					}
					frame			= nextFrame;
				}
			}
		} catch(InterruptedException e) {
			this.interrupt();
		}
	}

	public final AnimateView		view;
}
