/*
 * Concrete binding for a row layout whose root FrameLayout fills slot 0, while eleven view ids map
 * to slots 1 to 11 of a twelve-slot array built by mapBindings. The long constructor casts eight
 * of those slots into the superclass fields and marks the binding dirty. Since setVariable stores
 * nothing and onFieldChange returns false, a rebind only clears mDirtyFlags.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowUnannouncedSelectedPlayerBindingImpl extends RowUnannouncedSelectedPlayerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w2, 1);
        sViewsWithIds.put(R.id.m2, 2);
        sViewsWithIds.put(R.id.U9, 3);
        sViewsWithIds.put(R.id.O9, 4);
        sViewsWithIds.put(R.id.Z9, 5);
        sViewsWithIds.put(R.id.i2, 6);
        sViewsWithIds.put(R.id.l8, 7);
        sViewsWithIds.put(R.id.V9, 8);
        sViewsWithIds.put(R.id.r8, 9);
        sViewsWithIds.put(R.id.s8, 10);
        sViewsWithIds.put(R.id.A2, 11);
    }

    public RowUnannouncedSelectedPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the highest table slot, 11; a count below 12 would
        // leave R.id.A2 without a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12
                , null, sViewsWithIds));
    }
    public RowUnannouncedSelectedPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 6, 1, 0, 7, 4, 3, 8, 5 to match the superclass parameters; slots 2,
        // 9, 10 and 11 are located by mapBindings but no field keeps them.
        super(bindingComponent, root
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (com.selbevo.helper.custom.CircularImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x1; requestRebind then
                // schedules executeBindings, which clears it.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
