/*
 * Connects the inflated layout to FragSelectCaptainVcaptianBinding. Eight view ids map to slots 1
 * to 8 of a 9-entry array, with the root LinearLayout at slot 0. mapBindings fills the array, and
 * the constructor casts the slots into the base's fields. There are no includes, variables or
 * observed fields, so mDirtyFlags only marks whether a bind pass is pending, and executeBindings
 * just clears it.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.R;
import com.selbevo.helper.EditTextLayout;
import com.google.android.material.button.MaterialButton;

public class FragSelectCaptainVcaptianBindingImpl extends FragSelectCaptainVcaptianBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X0, 1);
        sViewsWithIds.put(R.id.x7, 2);
        sViewsWithIds.put(R.id.c5, 3);
        sViewsWithIds.put(R.id.D3, 4);
        sViewsWithIds.put(R.id.B7, 5);
        sViewsWithIds.put(R.id.V6, 6);
        sViewsWithIds.put(R.id.A1, 7);
        sViewsWithIds.put(R.id.E, 8);
    }

    public FragSelectCaptainVcaptianBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 slots are the root plus the eight id'd views; null means there are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public FragSelectCaptainVcaptianBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the base constructor's parameter order; for example bindings[0], the
        // root, is the second argument and becomes rootLayout.
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (LinearLayout) bindings[0]
            , (EditTextLayout) bindings[1]
            , (MaterialButton) bindings[7]
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the root's tag, then stores this binding on the root so it can be found from that
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings report true until the next executeBindings.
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
        // No local fields are registered, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the pending flag.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
