/*
 * Runs on the UI thread after HideInfoTask posts it, and makes the dialog's info text visible
 * again, doing nothing if that view is null.
 */
package com.melbero.cgxlib;

import android.view.View;

public final class ShowInfoRunnable implements Runnable {
	public final HideInfoTask task;

	public ShowInfoRunnable(final HideInfoTask task) { this.task = task; }

	@Override
	public final void run() {
		final View info_text = task.dialog.infoText;
		if (info_text != null) {
			info_text.setVisibility(View.VISIBLE);
		}
	}
}
