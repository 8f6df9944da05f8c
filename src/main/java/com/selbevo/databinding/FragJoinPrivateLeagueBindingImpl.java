/*
 * Binds a layout with one included toolbar, held in slot 2 inside slot 1's FrameLayout, plus five
 * views found by id in slots 3 to 7. mDirtyFlags uses two bits: invalidateAll sets 0x2, and a
 * whole-object change on the toolbar ORs in 0x1. executeBindings snapshots and clears the word
 * under this object's lock and applies the toolbar's fixed visibility and title only when 0x2 is
 * present. It then runs the toolbar binding on every pass.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.BR;

public class FragJoinPrivateLeagueBindingImpl extends FragJoinPrivateLeagueBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 and 1 are views, 2 is the toolbar include, and 3 to 7 are the id-mapped
        // views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"row_custom_toolbar"},
            new int[] {2},
            new int[] {com.selbevo.R.layout.row_custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.D0, 3);
        sViewsWithIds.put(com.selbevo.R.id.Y0, 4);
        sViewsWithIds.put(com.selbevo.R.id.F, 5);
        sViewsWithIds.put(com.selbevo.R.id.A, 6);
        sViewsWithIds.put(com.selbevo.R.id.v4, 7);
    }
    // bit 0x1: toolbar, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public FragJoinPrivateLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragJoinPrivateLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; each cast assumes the view type
        // found in that slot.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[2]
            );
        this.view0.setTag(null);
        this.view1.setTag(null);
        // Registers the toolbar as a child before invalidateAll calls into it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The initial -1 (all bits set) is replaced here by the constructor's call, so the first
        // pass sees only 0x2.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports work if either this word is non-zero or the toolbar binding has its own pending
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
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
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(int fieldId) {
        // Example: flags 0 become 0x1, which schedules a pass but no toolbar setup, because 0x2
        // stays clear.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fixed toolbar setup, applied only after a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setBackIconVisible(true);
            this.toolbar.setTitleVisible(true);
            this.toolbar.setRightIconVisible(false);
            this.toolbar.setSecondIconVisible(false);
            this.toolbar.setTitle(getRoot().getResources().getString(com.selbevo.R.string.w0));
        }
        // Runs after the setters so the toolbar applies them on this same pass; it also runs on
        // passes where only 0x1 was set.
        executeBindingsOn(toolbar);
    }
}
