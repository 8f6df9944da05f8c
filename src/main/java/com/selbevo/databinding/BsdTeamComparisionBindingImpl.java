/*
 * Binds the team comparison sheet, which embeds two copies of row_team_comparison as child
 * bindings, one for the captain and one for the vice captain. Construction maps 35 slots, hands
 * the views to the parent constructor, adopts both rows, then marks everything dirty.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to both rows
 * so the sheet and its rows stay in step. No data is bound to the sheet's own views.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.BR;
import com.selbevo.R;
import com.selbevo.helper.custom.CircularImageView;
import com.google.android.material.card.MaterialCardView;

public class BsdTeamComparisionBindingImpl extends BsdTeamComparisionBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	static {
		// 35 slots: the root at 0, the include parent at 1, the two rows at 2 and 3, and ids 4 to
		// 34 below. mapBindings gets the same count.
		sIncludes = new ViewDataBinding.IncludedLayouts(35);
		// Both includes sit in slot 1 and use the same layout. Slot 2 becomes layoutCaptain and
		// slot 3 layoutViceCaptain.
		sIncludes.setIncludes(1, new String[] {"row_team_comparison", "row_team_comparison"}, new int[] {2, 3}, new int[] {R.layout.row_team_comparison, R.layout.row_team_comparison});
		// Slots 7, 16, 19, 20, 23, 26 and 30 are located by mapBindings but never passed on, so
		// those views get no field.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.llContent, 4);
		sViewsWithIds.put(R.id.tvTitle, 5);
		sViewsWithIds.put(R.id.ivClose, 6);
		sViewsWithIds.put(R.id.cvHeader, 7);
		sViewsWithIds.put(R.id.ivFirstUser, 8);
		sViewsWithIds.put(R.id.tvFirstUserName, 9);
		sViewsWithIds.put(R.id.tvFirstUserPoints, 10);
		sViewsWithIds.put(R.id.tvFirstUserRank, 11);
		sViewsWithIds.put(R.id.ivSecondUser, 12);
		sViewsWithIds.put(R.id.tvSecondUserName, 13);
		sViewsWithIds.put(R.id.tvSecondUserPoints, 14);
		sViewsWithIds.put(R.id.tvSecondUserRank, 15);
		sViewsWithIds.put(R.id.tvVersus, 16);
		sViewsWithIds.put(R.id.tvFirstTeamName, 17);
		sViewsWithIds.put(R.id.tvSecondTeamName, 18);
		sViewsWithIds.put(R.id.ivCompare, 19);
		sViewsWithIds.put(R.id.divider, 20);
		sViewsWithIds.put(R.id.tvPointsDifference, 21);
		sViewsWithIds.put(R.id.cvCommon, 22);
		sViewsWithIds.put(R.id.tvCommonTitle, 23);
		sViewsWithIds.put(R.id.tvCommonPoints, 24);
		sViewsWithIds.put(R.id.cvDifferent, 25);
		sViewsWithIds.put(R.id.tvDifferentTitle, 26);
		sViewsWithIds.put(R.id.tvDifferentPoints, 27);
		sViewsWithIds.put(R.id.rvCommonPlayers, 28);
		sViewsWithIds.put(R.id.cvCaptain, 29);
		sViewsWithIds.put(R.id.tvCaptainTitle, 30);
		sViewsWithIds.put(R.id.tvCaptainPoints, 31);
		sViewsWithIds.put(R.id.rvDifferentPlayers, 32);
		sViewsWithIds.put(R.id.pbLoading, 33);
		sViewsWithIds.put(R.id.clDiffData, 34);
	}

	/**
	 * Bit 0x1 marks the first row changed, 0x2 the second row and 0x4 a full invalidation;
	 * starting at -1 sets every bit.
	 */
	public long mDirtyFlags = -1L;

	public BsdTeamComparisionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
	View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
	}

	public BsdTeamComparisionBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Arguments follow the parent constructor's order, not slot order; the slot 34 view, id
		// clDiffData, is cast to MaterialCardView.
		super(bindingComponent, root
			, (MaterialCardView) bindings[22]
			, (MaterialCardView) bindings[25]
			, (MaterialCardView) bindings[29]
			, (MaterialCardView) bindings[34]
			, (CircularImageView) bindings[8]
			, (CircularImageView) bindings[12]
			, (ImageView) bindings[6]
			, (RowTeamComparisonBinding) bindings[2]
			, (RowTeamComparisonBinding) bindings[3]
			, (LinearLayout) bindings[4]
			, (ProgressBar) bindings[33]
			, (RecyclerView) bindings[32]
			, (RecyclerView) bindings[28]
			, (TextView) bindings[24]
			, (TextView) bindings[31]
			, (TextView) bindings[27]
			, (TextView) bindings[11]
			, (TextView) bindings[10]
			, (TextView) bindings[17]
			, (TextView) bindings[15]
			, (TextView) bindings[14]
			, (TextView) bindings[18]
			, (TextView) bindings[9]
			, (TextView) bindings[13]
			, (TextView) bindings[21]
			, (TextView) bindings[5]
		);
		this.clDiffData.setTag(null);
		// Adopting each row makes this binding its container, so rebind requests from a row run
		// through this binding rather than on their own.
		setContainedBinding(this.layoutCaptain);
		setContainedBinding(this.layoutViceCaptain);
		((LinearLayout) bindings[1]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
				// 0x4 is the sheet's own bit; the row bits are set only through onFieldChange.
				mDirtyFlags = 0x4L;
		}
		// The rows are invalidated too, so a full rebind also refreshes the included layouts.
		layoutCaptain.invalidateAll();
		layoutViceCaptain.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Own flags are checked first; with those clear, pending work in either row still counts.
		if (layoutCaptain.hasPendingBindings()) {
			return true;
		}
		if (layoutViceCaptain.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so both rows follow the same lifecycle as the sheet.
		layoutCaptain.setLifecycleOwner(lifecycleOwner);
		layoutViceCaptain.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 goes to the first-row handler and 1 to the second; any other id reports no
		// change.
		switch (localFieldId) {
			case 0 :
				return onChangeFirstRowBinding((RowTeamComparisonBinding) object, fieldId);
			case 1 :
				return onChangeSecondRowBinding(fieldId);
		}
		return false;
	}
	private boolean onChangeFirstRowBinding(RowTeamComparisonBinding FirstRowBinding, int fieldId) {
		// Only a whole-object change (BR._all) dirties the sheet; a single-property change returns
		// false and sets no bit.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeSecondRowBinding(int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Flags are cleared before the rows run, then each row executes its own pending
			// bindings in turn, captain first.
			mDirtyFlags = 0;
		}
		executeBindingsOn(layoutCaptain);
		executeBindingsOn(layoutViceCaptain);
	}
}
