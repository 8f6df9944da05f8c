/*
 * Binds the no-data layout: a NestedScrollView root holding an animation, an image, several texts
 * and an action button, all found by id and handed to the parent as fields. No data is bound, so
 * construction only maps the views and schedules a rebind that clears the dirty flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selbevo.R;
import com.google.android.material.button.MaterialButton;

public class CustomNoDataLayoutBindingImpl extends CustomNoDataLayoutBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		// Ids take slots 1 to 9; slot 0 is always the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lottieAnimationView, 1);
		sViewsWithIds.put(R.id.ivNoData, 2);
		sViewsWithIds.put(R.id.tvNoDataTitle, 3);
		sViewsWithIds.put(R.id.btnNoDataAction, 4);
		sViewsWithIds.put(R.id.tvNoDataLabel, 5);
		sViewsWithIds.put(R.id.tvNoDataMessage, 6);
		sViewsWithIds.put(R.id.tvNoDataDescription, 7);
		sViewsWithIds.put(R.id.tvPrimaryAction, 8);
		sViewsWithIds.put(R.id.tvSecondaryAction, 9);
	}

	public long mDirtyFlags = -1L;

	public CustomNoDataLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		// Ten slots: the root plus the nine ids above, matching the highest index of 9.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	public CustomNoDataLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Order follows the parent constructor: slot 5 (tvNoDataLabel) comes first, then 9, 8, 2,
		// 1, 4, 7, 6 and 3, so the parent's parameter list must keep this sequence.
		super(bindingComponent, root
			, (AppCompatTextView) bindings[5]
			, (AppCompatTextView) bindings[9]
			, (AppCompatTextView) bindings[8]
			, (AppCompatImageView) bindings[2]
			, (LottieAnimationView) bindings[1]
			, (MaterialButton) bindings[4]
			, (AppCompatTextView) bindings[7]
			, (AppCompatTextView) bindings[6]
			, (AppCompatTextView) bindings[3]
		);
		((NestedScrollView) bindings[0]).setTag(null);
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
		// Returns true for any id without storing the value.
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
