/*
 * Binds a layout whose root view is itself the tab text, so one slot holds everything; no data is
 * bound, and rebinding only clears the dirty flag.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContestTabLtBindingImpl extends ContestTabLtBinding {

	public long mDirtyFlags = -1L;

	public ContestTabLtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		// One slot with no includes or id map, so mapBindings returns just the root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
	}

	public ContestTabLtBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root
			, (TextView) bindings[0]
		);
		// Clears the root's tag once it has been found; setRootTag then links the root to this
		// binding.
		this.tabText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every variable id is reported as set, though nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
