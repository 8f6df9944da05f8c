/*
 * Timer task that checks on each tick whether the session's gamepad manual exists.
 */
package com.melbero.cgxlib;

import java.util.TimerTask;

public final class GamepadPollTask extends TimerTask {
	public final ConfigDialogFragment dialog;

	public GamepadPollTask(final ConfigDialogFragment dialog) { this.dialog = dialog; }

	@Override
	public final void run() {
		// Look for the gamepad GUI
		if (dialog.session.GamePadManual() != null) {
			// Posted because this runs on the Timer thread; the timer is then cancelled so the
			// check stops.
			dialog.gamepadView.post(new BitmapUpdateRunnable(this));
			dialog.gamepadTimer.cancel();
		}
	}
}
