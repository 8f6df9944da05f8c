/*
 * Binds the lineup announcement dialog: it finds fifteen slots under a MaterialCardView root and
 * passes nine of them to the parent as fields. It binds no data, so rebinding only clears the
 * dirty flag. Construction maps the views, clears the tags on the root and the slot 1 layout,
 * links the root, then invalidates.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CountDownTimerTextView;
import com.selbevo.helper.custom.CustomNoDataView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class DialogLineupAnnouncementBindingImpl extends DialogLineupAnnouncementBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		// Ids start at slot 2 because slot 0 is the root and slot 1 is a LinearLayout located by
		// its binding tag, not by an id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.llHeader, 2);
		sViewsWithIds.put(R.id.tvTitle, 3);
		sViewsWithIds.put(R.id.ivBadge, 4);
		sViewsWithIds.put(R.id.flLeftAvatar, 5);
		sViewsWithIds.put(R.id.ivLeftAvatar, 6);
		sViewsWithIds.put(R.id.tvLeftName, 7);
		sViewsWithIds.put(R.id.flRightAvatar, 8);
		sViewsWithIds.put(R.id.ivRightAvatar, 9);
		sViewsWithIds.put(R.id.tvRightName, 10);
		sViewsWithIds.put(R.id.tvCountdown, 11);
		sViewsWithIds.put(R.id.rvLineupPlayers, 12);
		sViewsWithIds.put(R.id.noDataView, 13);
		sViewsWithIds.put(R.id.shimmerLayout, 14);
	}

	public long mDirtyFlags = -1L;

	public DialogLineupAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		// Fifteen slots; slots 2, 3, 5 and 8 are found but passed to no field.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
	}

	public DialogLineupAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slots map to fields by position: the team flags take the avatar views in slots 6 and 9,
		// the title and subtitle take tvLeftName and tvRightName (slots 7 and 10), and tvTimeLeft
		// takes tvCountdown (slot 11).
		super(bindingComponent, root
			, (AppCompatImageView) bindings[4]
			, (ShapeableImageView) bindings[6]
			, (ShapeableImageView) bindings[9]
			, (CustomNoDataView) bindings[13]
			, (RecyclerView) bindings[12]
			, (ShimmerFrameLayout) bindings[14]
			, (AppCompatTextView) bindings[7]
			, (AppCompatTextView) bindings[10]
			, (CountDownTimerTextView) bindings[11]
		);
		((MaterialCardView) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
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
		// Every id is accepted and reported as set; nothing is stored.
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
