/*
 * Binds a LinearLayout root that contains a FrameLayout found by id, with no included layouts and
 * no variables. One dirty bit, 0x1, marks a pending pass: invalidateAll sets it and schedules a
 * rebind, and executeBindings just clears it because there are no values to set.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class ActJoinLeagueBindingImpl extends ActJoinLeagueBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.x0, 1);
    }

    public ActJoinLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots with no includes: slot 0 is the root and slot 1 the view with id x0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ActJoinLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed first as frameContainer and root slot 0 second as linearContainer.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.linearContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no values to set, a pass only resets the flags, so hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
