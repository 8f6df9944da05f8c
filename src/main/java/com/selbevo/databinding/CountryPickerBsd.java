/*
 * Abstract base binding that holds no view fields; the subclass only supplies the root.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountryPickerBsd extends ViewDataBinding {

	public CountryPickerBsd(Object _bindingComponent, View _root) {
		super(_bindingComponent, _root, 0);
	}
}
