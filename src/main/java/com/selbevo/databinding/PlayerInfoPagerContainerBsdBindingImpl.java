/*
 * Fills a two-slot array from the root, with the root card at slot 0 and the one view in
 * sViewsWithIds at slot 1, and passes both to the base with slot 1, the FrameLayout, first.
 * mDirtyFlags is the only state: invalidateAll sets it to 1 and asks for a rebind, executeBindings
 * zeroes it and writes nothing, and hasPendingBindings reports whether it is nonzero.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class PlayerInfoPagerContainerBsdBindingImpl extends PlayerInfoPagerContainerBsdBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.x0, 1);
    }

    public PlayerInfoPagerContainerBsdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public PlayerInfoPagerContainerBsdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // cardView is bindings[0], the root, so this clears the root's tag before setRootTag
        // replaces it with this binding.
        this.cardView.setTag(null);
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
