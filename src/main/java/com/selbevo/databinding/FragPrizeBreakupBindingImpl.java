/*
 * Connects the inflated layout to FragPrizeBreakupBinding. An id-to-slot table sizes an 8-entry
 * array, mapBindings fills it, and the constructor casts selected slots into the base's view
 * fields. The layout has no includes, variables or observed fields, so mDirtyFlags only records
 * whether a bind pass is still pending.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.R;
import com.google.android.material.tabs.TabLayout;

public class FragPrizeBreakupBindingImpl extends FragPrizeBreakupBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.tv_max_fill_condition, 7);
        sViewsWithIds.put(R.id.O5, 1);
        sViewsWithIds.put(R.id.w5, 2);
        sViewsWithIds.put(R.id.o4, 3);
        sViewsWithIds.put(R.id.Y4, 4);
        sViewsWithIds.put(R.id.K7, 5);
        sViewsWithIds.put(R.id.b1, 6);
    }

    public FragPrizeBreakupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // null is passed for includes because this layout has none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public FragPrizeBreakupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, which becomes view0; slot 7 is tv_max_fill_condition.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[2]
            , (TabLayout) bindings[1]
            , (TextView) bindings[5]
            
            , (android.widget.TextView) bindings[7]);
        // Clears the root's tag, then stores this binding on the root.
        this.view0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it stays set until executeBindings resets it to 0.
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a bind pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
