/*
 * Binds the discard-team layout by mapping six view ids to slots 1 to 6 of a seven-slot array,
 * with the MaterialCardView root in slot 0. The constructor passes only slots 6, 5 and 2 to the
 * superclass as discardButton, messageText and closeIcon; the other slots are found but kept in no
 * field. Nothing is observed, so mDirtyFlags only tracks whether a pass is pending, and
 * executeBindings merely clears it.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selbevo.R;
import com.google.android.material.card.MaterialCardView;

public class FragDiscardTeamBsdBindingImpl extends FragDiscardTeamBsdBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the indexes the constructor reads; for example iv_close at 2
        // becomes closeIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_discard_content, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_discard, 3);
        sViewsWithIds.put(R.id.tv_discard_title, 4);
        sViewsWithIds.put(R.id.tv_discard_message, 5);
        sViewsWithIds.put(R.id.btn_discard, 6);
    }

    public FragDiscardTeamBsdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public FragDiscardTeamBsdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        ((MaterialCardView) bindings[0]).setTag(null);
        // setRootTag tags the root with this binding after the tag on slot 0 was cleared above.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
