/*
 * Binds the player-state row layout. The id table sends fourteen view ids to slots 1 to 14, and
 * mapBindings walks the inflated tree into a 15-slot array. The three-argument constructor casts
 * twelve of those slots and passes them to the base binding, then registers the binding on the
 * root and marks it dirty. The only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowPlayerStateBindingImpl extends RowPlayerStateBinding {

    /**
     * Maps a view id to its array slot. No id maps to slot 0, which the constructor reads as the
     * root ConstraintLayout. A second put of the same id would overwrite the first slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.w2, 1);
        sViewsWithIds.put(R.id.C6, 2);
        sViewsWithIds.put(R.id.E9, 3);
        sViewsWithIds.put(R.id.m8, 4);
        sViewsWithIds.put(R.id.p8, 5);
        sViewsWithIds.put(R.id.R2, 6);
        sViewsWithIds.put(R.id.ua, 7);
        sViewsWithIds.put(R.id.y1, 8);
        sViewsWithIds.put(R.id.z1, 9);
        sViewsWithIds.put(R.id.n8, 10);
        sViewsWithIds.put(R.id.H8, 11);
        sViewsWithIds.put(R.id.I8, 12);
        sViewsWithIds.put(R.id.J8, 13);
        sViewsWithIds.put(R.id.pa, 14);
    }

    public RowPlayerStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the fourteen table slots plus slot 0. Passing null for the included
        // layouts maps none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public RowPlayerStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so the slots
        // run 8, 1, 6, 0 and so on. A cast throws ClassCastException if the layout holds another
        // view type under that id.
        super(bindingComponent, root
            , (com.selbevo.helper.custom.HorizontalScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Views the base binding keeps no field for are still type-checked
        android.widget.LinearLayout statsContainer = (android.widget.LinearLayout) bindings[9];
        android.view.View bottomDivider = (android.view.View) bindings[14];
        android.view.View dividerView = (android.view.View) bindings[7];
        this.playerCard.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. The base class schedules a pass that ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. The flag is 0x1 right after construction, so this returns
            // true, and 0 after executeBindings, so it returns false.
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
            mDirtyFlags = 0L;
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
