/*
 * Focus handler for a text field backed by config.stringValues. Gaining focus clears the field;
 * losing it stores non-empty text or restores the stored value.
 */
package com.melbero.cgxlib;

import android.view.View;
import android.widget.EditText;

public final class MqttFocusListener implements View.OnFocusChangeListener {
	public final ActivityConfig config;

	public MqttFocusListener(final ActivityConfig config) { this.config = config; }

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		final EditText tb = (EditText)view;
		if (hasFocus) {
			tb.setText("");
		} else {
			// Save the text if there is any otherwise revert the change
			try {
				final String value = tb.getText().toString();
				if (value.isEmpty()) {
					// The "" + concatenation shows a missing map entry as the text null.
					tb.setText("" + config.stringValues.get(tb));
				} else {
					config.stringValues.put(tb, value);
				}
			} catch (Exception e) {
				tb.setText("" + config.stringValues.get(tb));
			}
		}
	}
}
