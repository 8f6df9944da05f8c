/*
 * Concrete binding for the team-comparison row. A seventeen-entry table and mapBindings fill an
 * 18-slot array. Two CircularImageViews and twelve TextViews go to the base binding in its
 * parameter order, two more TextViews and a View are cast locally, and the slot-0 ConstraintLayout
 * has its tag cleared. Construction ends by attaching the binding to root and marking it dirty.
 * Later passes only reset the flag under the instance lock.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowTeamComparisonBindingImpl extends RowTeamComparisonBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.J1, 1);
        sViewsWithIds.put(R.id.c8, 2);
        sViewsWithIds.put(R.id.Z7, 3);
        sViewsWithIds.put(R.id.e8, 4);
        sViewsWithIds.put(R.id.Z6, 5);
        sViewsWithIds.put(R.id.d8, 6);
        sViewsWithIds.put(R.id.a8, 7);
        sViewsWithIds.put(R.id.g8, 8);
        sViewsWithIds.put(R.id.ra, 9);
        sViewsWithIds.put(R.id.b8, 10);
        sViewsWithIds.put(R.id.h8, 11);
        sViewsWithIds.put(R.id.K1, 12);
        sViewsWithIds.put(R.id.i8, 13);
        sViewsWithIds.put(R.id.f8, 14);
        sViewsWithIds.put(R.id.k8, 15);
        sViewsWithIds.put(R.id.a7, 16);
        sViewsWithIds.put(R.id.j8, 17);
    }

    public RowTeamComparisonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is slot 0 plus the seventeen table slots. The same count is slot 0, the 14
        // base views and the 3 local casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    public RowTeamComparisonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 1, 12, 3, 7, 10, 2, 6, 4, 14, 8, 11, 13, 17, 15, so
        // pairs of views sit apart in slot numbers. Changing the base constructor's parameters
        // means redoing this mapping.
        super(bindingComponent, root
            , (com.selbevo.helper.custom.CircularImageView) bindings[1]
            , (com.selbevo.helper.custom.CircularImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        // Views the base binding keeps no field for are still type-checked
        android.widget.TextView leftLabelText = (android.widget.TextView) bindings[5];
        android.widget.TextView rightLabelText = (android.widget.TextView) bindings[16];
        android.view.View dividerView = (android.view.View) bindings[9];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Runs after every slot is cast, so a wrong view type fails before the binding is attached
        // to root.
        setRootTag(root);
        // Stores 0x1 and asks the base class for the first pass.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The result is always false because this binding registers no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    /**
     * Starts with all bits set, and invalidateAll in the constructor overwrites it with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
