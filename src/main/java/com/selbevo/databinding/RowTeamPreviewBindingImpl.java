/*
 * Concrete binding for a row layout: a static table gives six view ids slots 1 to 6, and
 * mapBindings fills a seven-slot array whose slot 0 is the root LinearLayout. The long constructor
 * casts each slot to the type the superclass expects. Rebinding sets no view property:
 * invalidateAll sets one dirty bit, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowTeamPreviewBindingImpl extends RowTeamPreviewBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Z3, 1);
        sViewsWithIds.put(R.id.T1, 2);
        sViewsWithIds.put(R.id.P6, 3);
        sViewsWithIds.put(R.id.p8, 4);
        sViewsWithIds.put(R.id.N9, 5);
        sViewsWithIds.put(R.id.V7, 6);
    }

    public RowTeamPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must exceed the highest slot in sViewsWithIds, which is 6; a table slot of 7
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7
                , null, sViewsWithIds));
    }
    public RowTeamPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, as slots 2, 0, 3, 6, 4,
        // 5. So the TextView is slot 6, the view found under R.id.V7.
        super(bindingComponent, root
                , (com.selbevo.helper.custom.CircularImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.container.setTag(null);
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
