/*
 * Builds the filter-team row binding by finding its views by id, handing them to the base class
 * and tracking one dirty flag. The layout has no variables, so a rebind writes no view and only
 * clears that flag, which hasPendingBindings reads.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowFilterTeamBindingImpl extends RowFilterTeamBinding {

    /**
     * Keyed by view id: the secondary text goes to slot 1, the primary text to 2 and the radio to
     * 3, while slot 0 holds the root LinearLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filterTeamSecondaryText, 1);
        sViewsWithIds.put(R.id.filterTeamPrimaryText, 2);
        sViewsWithIds.put(R.id.filterTeamRadio, 3);
    }

    public RowFilterTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public RowFilterTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // So teamName gets the primary text (slot 2) and teams gets the secondary text (slot 1);
        // if the layout changes a view's type, the cast throws ClassCastException.
        super(bindingComponent, root
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it stays set until executeBindings clears it.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
