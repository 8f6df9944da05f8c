/*
 * Concrete binding for the promocode row. Four ids map to slots 1 to 4, and mapBindings fills a
 * five-slot array. Three of its views reach the base binding: the root ConstraintLayout,
 * promocodeText and promocodeDescription. Slots 3 and 4 are only cast in the constructor.
 * Construction then clears the root layout's tag, attaches the binding and requests a rebind that
 * only clears mDirtyFlags.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowPromocodeBindingImpl extends RowPromocodeBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.z8, 1);
        sViewsWithIds.put(R.id.y8, 2);
        sViewsWithIds.put(R.id.K, 3);
        sViewsWithIds.put(R.id.qa, 4);
    }

    public RowPromocodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the four table slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public RowPromocodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 0, 2, 1, so promocodeText comes from id y8 in slot 2
        // and promocodeDescription from id z8 in slot 1.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Views the base binding keeps no field for are still type-checked
        android.widget.TextView extraText = (android.widget.TextView) bindings[3];
        android.view.View extraView = (android.view.View) bindings[4];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass is scheduled.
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
        // Nothing is observed, so the result is always false and no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    /**
     * Starts at all ones, and invalidateAll in the constructor overwrites it with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
