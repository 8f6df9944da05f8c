/*
 * Binds an inner toolbar layout that can have more than one root view. It maps four views, with
 * the Toolbar at slot 0. There are no expressions, so the dirty-flag cycle only sets and clears
 * bit 0x1 and never touches a view.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowCustomToolbarInnerActBindingImpl extends RowCustomToolbarInnerActBinding {

    /**
     * Slots 1 to 3 hold the ids. Slot 0 is the Toolbar root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.innerToolbarBackIcon, 1);
        sViewsWithIds.put(R.id.innerToolbarTitle, 2);
        sViewsWithIds.put(R.id.innerToolbarEndIcon, 3);
    }

    public long mDirtyFlags = -1L;

    /**
     * Takes every root view of the layout. mapBindings searches all of them to fill the 4 slots.
     */
    public RowCustomToolbarInnerActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    public RowCustomToolbarInnerActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the base class's root, so an empty roots array throws an
        // ArrayIndexOutOfBoundsException here.
        super(bindingComponent, roots[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.toolbar.setTag(null);
        // Tags every root in the array with this binding, not only roots[0].
        setRootTag(roots);
        // Marks bit 0x1, so an empty first pass is scheduled.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables exist, so every id is accepted and ignored.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass. There are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
