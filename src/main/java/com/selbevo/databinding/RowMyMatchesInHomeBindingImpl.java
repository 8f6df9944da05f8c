/*
 * Wraps an included row_match_list layout inside a LinearLayout row and keeps the inner binding in
 * step with the outer one. mapBindings uses the include table to put the inner RowMatchListBinding
 * in slot 1. Invalidation, pending checks, the lifecycle owner and execution are each forwarded to
 * it after the outer binding does its own part.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowMyMatchesInHomeBindingImpl extends RowMyMatchesInHomeBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two slots: the root LinearLayout at 0 hosts the include, and index 1 receives the
        // row_match_list binding, so setIncludes(0, ...) names the root as parent.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"row_match_list"},
            new int[] {1},
            new int[] {com.selbevo.R.layout.row_match_list});
    }
    @NonNull
    public final com.selbevo.databinding.RowMatchListBinding matchListBinding;

    public RowMyMatchesInHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    public RowMyMatchesInHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Must be assigned before invalidateAll below, which calls matchListBinding.invalidateAll
        // and would otherwise find the field null.
        this.matchListBinding = (com.selbevo.databinding.RowMatchListBinding) bindings[1];
        // Links the inner binding to this one as its container.
        setContainedBinding(this.matchListBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        matchListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Runs outside this object's lock; it matters only once the outer flag is clear.
        if (matchListBinding.hasPendingBindings()) {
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
        // Forwarded so the included row sees the same lifecycle owner.
        matchListBinding.setLifecycleOwner(lifecycleOwner);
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
        // Runs the inner binding's pending work after the outer flag is cleared.
        executeBindingsOn(matchListBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
