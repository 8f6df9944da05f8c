/*
 * Holds the views of a dialog layout that binds no data. mapBindings fills a six-slot array from
 * the root using the id-to-slot table, and the constructor passes slots 3, 5 and 4 to the base as
 * typed views. The only state is mDirtyFlags. invalidateAll, called last in the constructor, sets
 * it to 1 and requests a rebind, and executeBindings zeroes it without writing to any view.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class HowToPlayAlertDialogBindingImpl extends HowToPlayAlertDialogBinding {

    /**
     * Ids take slots 1 to 5 because slot 0 holds the root, which is cast to LinearLayout below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.t9, 2);
        sViewsWithIds.put(R.id.p, 3);
        sViewsWithIds.put(R.id.E1, 4);
        sViewsWithIds.put(R.id.B, 5);
    }

    public HowToPlayAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public HowToPlayAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
