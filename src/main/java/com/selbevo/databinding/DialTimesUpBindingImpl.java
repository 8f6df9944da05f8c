/*
 * Binds a FrameLayout root holding an animation view and a text view; only the text is kept as a
 * field. Nothing is bound, so each rebind just clears the dirty flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class DialTimesUpBindingImpl extends DialTimesUpBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		// The animation gets slot 1, so it is located, but the constructor never passes it on; the
		// text takes slot 2.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lottieAnimationView, 1);
		sViewsWithIds.put(R.id.tvTimesUp, 2);
	}

	public long mDirtyFlags = -1L;

	public DialTimesUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		// Three slots: the root at 0, then the two ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	public DialTimesUpBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root
			, (TextView) bindings[2]
		);
		((FrameLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
				// 0x1 is the only bit used; executeBindings resets it to 0.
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
		// Reports every variable as set.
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
