/*
 * Closes the activity's error dialog and then finishes the activity, both reached through the
 * task's bench.
 */
package com.melbero.cgxlib;

public final class DismissRunnable implements Runnable {
	public final ConnectionLostDismissTask task;

	public DismissRunnable(final ConnectionLostDismissTask task) { this.task = task; }

	@Override
	public final void run() {
		task.bench.activity.errorDialog.dismiss();
		task.bench.activity.finish();
	}
}
