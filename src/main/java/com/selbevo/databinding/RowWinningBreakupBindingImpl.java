/*
 * Concrete binding for a row whose root ConstraintLayout fills slot 0 and whose three view ids
 * fill slots 1 to 3 of a four-slot array. The constructor hands slots 0, 3 and 2 to the superclass
 * as rootLayout, amountText and titleText. Slot 1, found under R.id.b6, is located but kept by no
 * field. Rebinding only clears the dirty flag.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowWinningBreakupBindingImpl extends RowWinningBreakupBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.b6, 1);
        sViewsWithIds.put(R.id.A8, 2);
        sViewsWithIds.put(R.id.w8, 3);
    }

    public RowWinningBreakupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: one for the root plus the highest table slot, 3; the count must grow if the
        // table gains a higher slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , null, sViewsWithIds));
    }
    public RowWinningBreakupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.selbevo.helper.custom.CurrencyTextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing the value or marking anything
        // dirty.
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
