/*
 * Concrete binding for the titled grid row. A two-entry table and mapBindings give a three-slot
 * array, and the constructor passes the root LinearLayout from slot 0, the RecyclerView from slot
 * 2 and the title from slot 1. Construction clears the root layout's tag, attaches the binding to
 * root and schedules a rebind. The rebind only clears mDirtyFlags.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowPreviewSingleGridBindingImpl extends RowPreviewSingleGridBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.q8, 1);
        sViewsWithIds.put(R.id.T4, 2);
    }

    public RowPreviewSingleGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is slots 1 and 2 from the table plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public RowPreviewSingleGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 0, 2, 1 matches the base parameters: gridRecyclerView is slot 2 for id
        // T4, and gridTitle is slot 1 for id q8.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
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
        // The rebind is requested outside the synchronized block.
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
            mDirtyFlags = 0L;
        }
    }
    /**
     * Every bit set until the constructor's invalidateAll stores 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
