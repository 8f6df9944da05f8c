/*
 * Focus handler for integer fields. Gaining focus clears the field; losing it parses the text into
 * config.intValues.
 */
package com.melbero.cgxlib;

import android.view.View;
import android.widget.EditText;

public final class ValueFocusListener implements View.OnFocusChangeListener {
	public final ActivityConfig config;

	public ValueFocusListener(final ActivityConfig config) { this.config = config; }

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		final EditText tb = (EditText)view;
		if (hasFocus) {
			tb.setText("");
		} else {
			try {
				final int value = Integer.parseInt(tb.getText().toString());
				config.intValues.put(tb, value);
			} catch (Exception e) {
				// Empty or non-numeric text fails parseInt and restores the previous stored
				// number.
				tb.setText("" + config.intValues.get(tb));
			}
		}
	}
}
