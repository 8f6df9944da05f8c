package com.melbero.cgxlib;

public final class DismissRunnable implements Runnable {
	public final DismissDialogTask task;

	public DismissRunnable(final DismissDialogTask task) { this.task = task; }

	@Override
	public final void run() {
		// Runs on the UI thread; the dialog is dismissed before finishing.
		task.bench.activity.autoCloseDialog.dismiss();
		task.bench.activity.finish();
	}
}
