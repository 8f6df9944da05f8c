/*
 * Binds a two-view filter row. mapBindings fills a two-slot array with the root at slot 0 and the
 * one id from sViewsWithIds at slot 1, and the constructor passes these to the base as
 * filterContainer and filterText. The only state is mDirtyFlags: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it without touching any view. After the first
 * pass, hasPendingBindings returns false until invalidateAll runs again.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class ItemFilterBindingImpl extends ItemFilterBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.o7, 1);
    }

    public ItemFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ItemFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // filterContainer is slot 0, the root, so this clears the root's tag before setRootTag
        // stores this binding there.
        this.filterContainer.setTag(null);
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
    public final boolean setVariable(int variableId, Object variable)  {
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
