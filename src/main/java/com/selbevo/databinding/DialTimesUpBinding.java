/*
 * Abstract binding that exposes one TextView, timesUpText, set once by the subclass and never
 * reassigned.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialTimesUpBinding extends ViewDataBinding {

	@NonNull
	public final TextView timesUpText;

	public DialTimesUpBinding(Object _bindingComponent, View _root,
			TextView timesUpText) {
		super(_bindingComponent, _root, 0);
		this.timesUpText = timesUpText;
	}
}
