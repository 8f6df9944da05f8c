/*
 * Click handler for an ActivityConfig text field that clears the text and asks the activity's
 * input method manager to show the soft keyboard for that field.
 */
package com.melbero.cgxlib;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ClickListener implements View.OnClickListener {
	public final ActivityConfig config;

	public ClickListener(final ActivityConfig config) { this.config = config; }

	@Override
	public final void onClick(final View view) {
		// The listener must be attached only to EditText views, or this cast throws.
		final EditText tb = (EditText)view;
		tb.setText("");

		// Bring up the soft keyboard for editing
		config.inputMethodManager.showSoftInput(tb, InputMethodManager.SHOW_IMPLICIT);
	}
}
