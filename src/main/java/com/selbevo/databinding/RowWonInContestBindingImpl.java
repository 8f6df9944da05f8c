/*
 * Concrete binding for a row layout: six view ids map to slots 1 to 6, and the root LinearLayout
 * takes slot 0. mapBindings fills a seven-slot array that the long constructor casts into all
 * seven superclass fields. After construction the only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears without setting any view property.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowWonInContestBindingImpl extends RowWonInContestBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.M2, 1);
        sViewsWithIds.put(R.id.h9, 2);
        sViewsWithIds.put(R.id.K9, 3);
        sViewsWithIds.put(R.id.W6, 4);
        sViewsWithIds.put(R.id.u8, 5);
        sViewsWithIds.put(R.id.A8, 6);
    }

    public RowWonInContestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7
                , null, sViewsWithIds));
    }
    public RowWonInContestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order, as slots 1, 0, 4, 5, 6, 2, 3. So amountText is
        // slot 4, the view under R.id.W6, and dateText is slot 2, under R.id.h9.
        super(bindingComponent, root
                , (com.selbevo.helper.custom.CircularImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (com.selbevo.helper.custom.CurrencyTextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears container's plain tag after mapping; container is the root, cast from slot 0.
        this.container.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every input, so no field change ever marks this binding dirty.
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
