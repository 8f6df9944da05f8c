/*
 * Concrete binding for the prize-breakup row. mapBindings fills three slots: slot 0 holds the root
 * LinearLayout, slot 1 holds id H9 as prizeRankText and slot 2 holds id I9 as prizeAmountView.
 * Here slot order and parameter order agree. The constructor clears the root layout's tag,
 * attaches the binding to root and requests a rebind, which only clears the dirty flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowPrizeBreakupBindingImpl extends RowPrizeBreakupBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.H9, 1);
        sViewsWithIds.put(R.id.I9, 2);
    }

    public RowPrizeBreakupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the two table ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public RowPrizeBreakupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold a CurrencyTextView, or the cast throws ClassCastException during
        // construction.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Stores 0x1 and schedules the pass that resets it to 0.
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
            // Returns true for any nonzero flag, for example 0x1 between construction and the
            // first executeBindings.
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
     * Every bit starts set, and the constructor replaces that with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
