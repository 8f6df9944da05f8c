/*
 * Binds the filter-by-teams layout, where the LinearLayout in slot 1 includes three
 * row_filter_team bindings in slots 2 to 4 and the close icon sits in slot 5. The constructor
 * registers the three rows as contained bindings. mDirtyFlags, changed only under the lock, has
 * one bit for each row (0x1, 0x2, 0x4) and 0x8 for a full refresh. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the rows in first,
 * second, third order, and onFieldChange routes local field ids 0 to 2 to the matching row
 * handler.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class FragFilterByTeamsBsdBindingImpl extends FragFilterByTeamsBsdBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits on slot 1, not the root, so the rows are looked up inside that
        // LinearLayout; the names, slots and layouts arrays run in parallel and must stay the same
        // length.
        sIncludes.setIncludes(1, 
            new String[] {"row_filter_team", "row_filter_team", "row_filter_team"},
            new int[] {2, 3, 4},
            new int[] {R.layout.row_filter_team, R.layout.row_filter_team, R.layout.row_filter_team});
        sViewsWithIds = new SparseIntArray();
        // Slot 5 follows the include slots, and the 6 in IncludedLayouts and mapBindings covers
        // slots 0 to 5.
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public FragFilterByTeamsBsdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragFilterByTeamsBsdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.selbevo.databinding.RowFilterTeamBinding) bindings[2]
            , (com.selbevo.databinding.RowFilterTeamBinding) bindings[3]
            , (com.selbevo.databinding.RowFilterTeamBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Each row is tied to this binding, whose executeBindings then runs all three.
        setContainedBinding(this.teamFirstRow);
        setContainedBinding(this.teamSecondRow);
        setContainedBinding(this.teamThirdRow);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x8 replaces any pending row bits, and each row is then
                // invalidated so its own values are rebound.
                mDirtyFlags = 0x8L;
        }
        teamFirstRow.invalidateAll();
        teamSecondRow.invalidateAll();
        teamThirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked in order, and the first one with pending work ends the search.
        if (teamFirstRow.hasPendingBindings()) {
            return true;
        }
        if (teamSecondRow.hasPendingBindings()) {
            return true;
        }
        if (teamThirdRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        teamFirstRow.setLifecycleOwner(lifecycleOwner);
        teamSecondRow.setLifecycleOwner(lifecycleOwner);
        teamThirdRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0, 1 and 2 are the first, second and third rows, matching bits 0x1, 0x2 and
        // 0x4; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstTeamRow((com.selbevo.databinding.RowFilterTeamBinding) object, fieldId);
            case 1 :
                return onChangeSecondTeamRow(fieldId);
            case 2 :
                return onChangeThirdTeamRow(fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeFirstTeamRow(com.selbevo.databinding.RowFilterTeamBinding FirstTeamRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    /**
     * Takes no binding argument, unlike the first row's handler, but applies the same field id 0
     * rule to bit 0x2.
     */
    public final boolean onChangeSecondTeamRow(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    /**
     * For example field id 3 leaves the flags untouched and returns false.
     */
    public final boolean onChangeThirdTeamRow(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // All bits are dropped unread because nothing is bound here directly, and each row
            // runs on every pass whichever bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(teamFirstRow);
        executeBindingsOn(teamSecondRow);
        executeBindingsOn(teamThirdRow);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teamFirstRow
        flag 1 (0x2L): teamSecondRow
        flag 2 (0x4L): teamThirdRow
        flag 3 (0x8L): null
    flag mapping end*/
}
