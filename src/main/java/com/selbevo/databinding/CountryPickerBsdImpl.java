/*
 * Finds five views but keeps none of them: only the root FrameLayout is touched. No data is ever
 * bound, so rebinding just clears the flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class CountryPickerBsdImpl extends CountryPickerBsd {

	public static final SparseIntArray sViewsWithIds;

	static {
		// mapBindings places these four views in slots 1 to 4, yet the constructor discards those
		// entries.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.llToolbar, 1);
		sViewsWithIds.put(R.id.tvTitle, 2);
		sViewsWithIds.put(R.id.tvEmpty, 3);
		sViewsWithIds.put(R.id.rvCountries, 4);
	}

	public long mDirtyFlags = -1L;

	public CountryPickerBsdImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	public CountryPickerBsdImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The parent takes no views, so llToolbar, tvTitle, tvEmpty and rvCountries get no field
		// here.
		super(bindingComponent, root);
		((FrameLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
				// Both the initial -1 and this 0x1 keep hasPendingBindings true until
				// executeBindings zeroes the flag.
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
