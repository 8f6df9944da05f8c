/*
 * Binds a FrameLayout-rooted banner row that exposes no views. mapBindings still walks the root
 * into a three-slot array for the two ids in sViewsWithIds, and the constructor reads slot 0, the
 * root, to clear its tag before calling setRootTag. The dirty bit set by invalidateAll and cleared
 * by executeBindings is the only state, so hasPendingBindings is true only between those two
 * calls.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class RowBannerBindingImpl extends RowBannerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.S1, 1);
        sViewsWithIds.put(R.id.j4, 2);
    }

    public RowBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public RowBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
        // No variable fields exist, so every id is reported as set and nothing is stored.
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
