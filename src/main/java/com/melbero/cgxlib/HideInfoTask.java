/*
 * Fires after the hold delay set in ConfigDialogFragment.onKey. It posts ShowInfoRunnable to show
 * the info text on the UI thread and clears the dialog's timer reference.
 */
package com.melbero.cgxlib;

import android.view.View;

import java.util.TimerTask;

public final class HideInfoTask extends TimerTask {

	public final ConfigDialogFragment dialog;

	public HideInfoTask(final ConfigDialogFragment dialog) { this.dialog = dialog; }

	@Override
	public final void run() {
		final View info_text = dialog.infoText;
		if (info_text != null) {
			info_text.post(new ShowInfoRunnable(this));
			dialog.hideInfoTimer = null;
		}
	}
}
