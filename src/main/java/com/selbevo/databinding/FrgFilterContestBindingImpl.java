/*
 * Finds the views of a layout by id and passes ten of them, cast to their widget types, to the
 * parent binding, which keeps them as fields. The static id table feeds mapBindings in the first
 * constructor, and the array it fills then feeds the second constructor. No variables or observed
 * fields exist, so the dirty flag is the only state: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class FrgFilterContestBindingImpl extends FrgFilterContestBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings fills, with slot 0
        // left for the layout root. Put order doesn't matter because SparseIntArray keeps its keys
        // sorted, and a repeated id would overwrite the earlier slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.t9, 2);
        sViewsWithIds.put(R.id.p, 3);
        sViewsWithIds.put(R.id.k7, 4);
        sViewsWithIds.put(R.id.l7, 5);
        sViewsWithIds.put(R.id.c1, 6);
        sViewsWithIds.put(R.id.T7, 7);
        sViewsWithIds.put(R.id.q9, 8);
        sViewsWithIds.put(R.id.n4, 9);
        sViewsWithIds.put(R.id.J0, 10);
        sViewsWithIds.put(R.id.x8, 11);
        sViewsWithIds.put(R.id.Z4, 12);
        sViewsWithIds.put(R.id.L0, 13);
        sViewsWithIds.put(R.id.O6, 14);
        sViewsWithIds.put(R.id.K4, 15);
        sViewsWithIds.put(R.id.M0, 16);
        sViewsWithIds.put(R.id.p7, 17);
        sViewsWithIds.put(R.id.M4, 18);
        sViewsWithIds.put(R.id.e0, 19);
        sViewsWithIds.put(R.id.O, 20);
        sViewsWithIds.put(R.id.i, 21);
    }
    /**
     * Starts with every bit set, and the constructor's closing invalidateAll replaces it with 0x1.
     * Any nonzero value means bindings are pending.
     */
    public long dirtyFlags = -1L;

    public FrgFilterContestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 must exceed the largest slot in sViewsWithIds, which is 21, so that slots 0
        // to 21 fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    public FrgFilterContestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Each cast
        // must match the widget found at its slot, so a layout change that swaps a view type makes
        // this throw ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.slider.RangeSlider) bindings[6]
            , (com.google.android.material.slider.RangeSlider) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, then marks it fully dirty and schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps dirtyFlags consistent between a thread that marks the binding dirty and
        // the thread that runs executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes a bound value, so executing only clears the flag, and hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
