/*
 * Runs on the UI thread after GamepadPollTask posts it, and shows the session's gamepad manual
 * bitmap in the config dialog's image view.
 */
package com.melbero.cgxlib;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapUpdateRunnable implements Runnable {
	public final GamepadPollTask task;

	public BitmapUpdateRunnable(final GamepadPollTask task) { this.task = task; }

	@Override
	public final void run() {
		final ImageView view = task.dialog.gamepadView;
		final GamepadManual gamepad_manual = task.dialog.session.GamePadManual();
		final Bitmap bitmap;
		// Locks on the manual object, as ConfigDialogFragment does when it reads the same field.
		synchronized (gamepad_manual) {
			bitmap = gamepad_manual.gamepadBitmap;
		}
		view.setImageBitmap(bitmap);
	}
}
