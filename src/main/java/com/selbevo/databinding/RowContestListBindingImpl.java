/*
 * Binds a contest list row that embeds the core row as an included binding and keeps the two in
 * step. mapBindings uses sIncludes to place the include's binding in slot 1 and sViewsWithIds to
 * fill slots 2 to 5, with the root LinearLayout at slot 0. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each also act on the include. A change the include reports
 * through onFieldChange sets bit 0 of mDirtyFlags.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class RowContestListBindingImpl extends RowContestListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the six-slot bindings array; setIncludes(0, ...) marks the include as
        // a child of slot 0, the root, with its binding stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"row_contest_list_core"},
            new int[] {1},
            new int[] {R.layout.row_contest_list_core});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.F0, 2);
        sViewsWithIds.put(R.id.p9, 3);
        sViewsWithIds.put(R.id.k5, 4);
        sViewsWithIds.put(R.id.j5, 5);
    }

    public RowContestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RowContestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.selbevo.databinding.RowContestListCoreBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        // Links the include to this binding, so the include's rebind requests go through this one
        // instead of being scheduled on their own.
        setContainedBinding(this.include);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the include gets its own invalidateAll next so both
                // rebind in the same pass.
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoreBinding((com.selbevo.databinding.RowContestListCoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoreBinding(com.selbevo.databinding.RowContestListCoreBinding CoreBinding, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending full rebind; for example, 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(include);
    }
    // dirty flag: bit 0 marks a change in the included core binding, bit 1 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
