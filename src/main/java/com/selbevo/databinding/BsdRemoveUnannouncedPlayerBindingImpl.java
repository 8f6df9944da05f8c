/*
 * Concrete binding for that layout: it finds the views once at construction and stores them, but
 * binds no data, so every rebind only clears the dirty flags. Construction maps the views, links
 * the root, then marks everything dirty and asks for a rebind.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class BsdRemoveUnannouncedPlayerBindingImpl extends BsdRemoveUnannouncedPlayerBinding {

	/**
	 * Maps view ids to slots in the array from mapBindings; slot 0 is the root card, so the ids
	 * fill slots 1 to 4.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvTitle, 1);
		sViewsWithIds.put(R.id.ivClose, 2);
		sViewsWithIds.put(R.id.rvPlayers, 3);
		sViewsWithIds.put(R.id.btnRemove, 4);
	}

	public long mDirtyFlags = -1L;

	public BsdRemoveUnannouncedPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	public BsdRemoveUnannouncedPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slots go to fields by position: the image field gets slot 2, the ivClose view, and the
		// message text gets slot 1, the tvTitle view.
		super(bindingComponent, root
			, (MaterialButton) bindings[4]
			, (MaterialCardView) bindings[0]
			, (AppCompatImageView) bindings[2]
			, (RecyclerView) bindings[3]
			, (AppCompatTextView) bindings[1]
		);
		this.cardView.setTag(null);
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
