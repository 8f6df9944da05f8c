/*
 * Binds a ConstraintLayout root with two mapped views. mapBindings fills three slots, the root at
 * 0 and the two ids at 1 and 2, and the constructor passes slot 2 and then slot 1 as the base's
 * image1 and image2. The constructor calls invalidateAll last, which sets mDirtyFlags to 1 and
 * schedules a rebind; executeBindings then zeroes that flag without updating any view.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class PopupAdsBindingImpl extends PopupAdsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids get slots 1 and 2 because slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.y2, 1);
        sViewsWithIds.put(R.id.X1, 2);
    }

    public PopupAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public PopupAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
