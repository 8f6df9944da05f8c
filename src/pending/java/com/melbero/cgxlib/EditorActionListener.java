/*
 * Hides the soft keyboard when the Go action is pressed in an ActivityConfig text field.
 */
package com.melbero.cgxlib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
	public final ActivityConfig config;

	public EditorActionListener(final ActivityConfig config) { this.config = config; }

	@Override
	public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			//Hide the keyboard
			config.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Returns false so the default editor handling still runs, including after Go.
		return false;
	}
}
