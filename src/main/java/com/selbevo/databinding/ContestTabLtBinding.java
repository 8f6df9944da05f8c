/*
 * Abstract binding for a layout whose only held view is one TextView, passed in by the subclass
 * and stored as tabText.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContestTabLtBinding extends ViewDataBinding {

	@NonNull
	public final TextView tabText;

	public ContestTabLtBinding(Object _bindingComponent, View _root,
			TextView tabText) {
		super(_bindingComponent, _root, 0);
		this.tabText = tabText;
	}
}
