/*
 * Finds eighteen views of a layout by id and passes fourteen views, the root included, to the
 * parent binding, each cast to its widget type. No values are bound from variables. invalidateAll
 * sets the dirty flag and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * only clears it.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class FrgPaymentBindingImpl extends FrgPaymentBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 18 is the highest, which is why mapBindings below gets a size of 19. The put order
        // is free because SparseIntArray sorts its keys.
        sViewsWithIds.put(com.selbevo.R.id.tv_promocode, 18);
        sViewsWithIds.put(R.id.t9, 1);
        sViewsWithIds.put(R.id.a2, 2);
        sViewsWithIds.put(R.id.x1, 3);
        sViewsWithIds.put(R.id.w1, 4);
        sViewsWithIds.put(R.id.K8, 5);
        sViewsWithIds.put(R.id.a5, 6);
        sViewsWithIds.put(R.id.d3, 7);
        sViewsWithIds.put(R.id.A9, 8);
        sViewsWithIds.put(R.id.U0, 9);
        sViewsWithIds.put(R.id.j, 10);
        sViewsWithIds.put(R.id.L3, 11);
        sViewsWithIds.put(R.id.p6, 12);
        sViewsWithIds.put(R.id.N, 13);
        sViewsWithIds.put(R.id.v3, 14);
        sViewsWithIds.put(R.id.e7, 15);
        sViewsWithIds.put(R.id.F9, 16);
        sViewsWithIds.put(R.id.i, 17);
    }
    public long dirtyFlags = -1L;

    public FrgPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    public FrgPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slot 18 comes last. Each
        // cast must match the widget at its slot, or a ClassCastException is thrown.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            
            , (android.widget.TextView) bindings[18]);
        // Drops the tag that mapBindings used to locate this view.
        this.llPromocodeApplied.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because a full refresh is the only kind of update here.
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
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
