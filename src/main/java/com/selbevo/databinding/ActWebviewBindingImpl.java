/*
 * Binds the web view layout: the included inner toolbar becomes a child binding at slot 1, and the
 * web view is found by id at slot 2. There are no variables, so executeBindings only clears
 * mDirtyFlags and runs the toolbar's pending bindings. invalidateAll and hasPendingBindings reach
 * into the toolbar too, so a rebind or pending check covers both bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.BR;
import com.selbevo.R;

public class ActWebviewBindingImpl extends ActWebviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Root view 0 hosts the include; its binding occupies slot 1 of three.
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar_inner_act"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar_inner_act});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Ia, 2);
    }
    /**
     * Bit 0x2 marks a full rebind and bit 0x1 a toolbar change; the initial -1 sets all bits until
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (com.selbevo.databinding.RowCustomToolbarInnerActBinding) bindings[1]
            , (com.selbevo.helper.custom.CustomWebView) bindings[2]
            );
        this.container.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Without this the toolbar's own values would not be applied on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's lifecycle-aware bindings follow the same lifecycle
        // as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.selbevo.databinding.RowCustomToolbarInnerActBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.selbevo.databinding.RowCustomToolbarInnerActBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs even when no flag was set, since the toolbar checks its own dirty state.
        executeBindingsOn(toolbar);
    }
}
