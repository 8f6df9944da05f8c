/*
 * Maps a 5-slot array whose root frame layout includes a FragNoDataBinding layout, and passes that
 * binding, a recycler view and a shimmer frame layout to the parent. No expressions are bound
 * here. executeBindings clears both dirty bits, 0x2 for a full refresh and 0x1 for an included
 * change, without testing either, and then refreshes the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also act on the included binding.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class FrgPointSystemBindingImpl extends FrgPointSystemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is declared on slot 0, the root, and its binding is stored in slot 2. Five
        // slots cover indices 0 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"frag_no_data"},
            new int[] {2},
            new int[] {R.layout.frag_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.X4, 3);
        sViewsWithIds.put(R.id.r5, 4);
    }
    public long dirtyFlags = -1L;

    public FrgPointSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrgPointSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.selbevo.databinding.FragNoDataBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            );
        // Makes this binding the container of the included one before invalidateAll, below, calls
        // into it.
        setContainedBinding(this.frgNoData);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so any 0x1 left from an included change is folded
                // into the full refresh.
                dirtyFlags = 0x2L;
        }
        // Marks the included binding dirty too, giving executeBindingsOn work to run.
        frgNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because executeBindings
        // runs it.
        if (frgNoData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding.
        this.frgNoData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the only declared field. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataBinding((com.selbevo.databinding.FragNoDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataBinding(FragNoDataBinding NoDataBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Records an included change. It has no effect beyond keeping
                    // hasPendingBindings true until the next executeBindings.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Whatever bits were set, this is the only work a pass does.
        executeBindingsOn(frgNoData);
    }
}
