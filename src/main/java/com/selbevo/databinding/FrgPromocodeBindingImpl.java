/*
 * Finds seven views of a layout by id in an eight-slot array and passes five of them, cast to
 * their widget types, to the parent binding. Nothing is bound from variables. invalidateAll sets
 * the dirty flag, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class FrgPromocodeBindingImpl extends FrgPromocodeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w4, 1);
        sViewsWithIds.put(R.id.F4, 2);
        sViewsWithIds.put(R.id.t9, 3);
        sViewsWithIds.put(R.id.a2, 4);
        sViewsWithIds.put(R.id.a1, 5);
        sViewsWithIds.put(R.id.i, 6);
        sViewsWithIds.put(R.id.O1, 7);
    }
    public long dirtyFlags = -1L;

    public FrgPromocodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root at 0 plus the seven mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public FrgPromocodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast only to View, so any view type is accepted there. The other slots must
        // match their casts, or a ClassCastException is thrown.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, because no view takes a bound value.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
