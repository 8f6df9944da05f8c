/*
 * Binds an empty-state layout and exposes its LinearLayout and message TextView, with no data
 * bound. Three slots are mapped, the root plus an image and a text found by id, and two reach the
 * parent. The dirty flag is set on construction and cleared by executeBindings.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selbevo.R;

public class FragNoDataBindingImpl extends FragNoDataBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDataImage, 1);
        sViewsWithIds.put(R.id.noDataText, 2);
    }

    public FragNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public FragNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, mapped from noDataText, becomes messageText; slot 1, the image, is mapped but
        // not passed on.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.layout.setTag(null);
        // Tags the root after its tag is cleared, so the root keeps this binding's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
            // With nothing bound, the rebind only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
