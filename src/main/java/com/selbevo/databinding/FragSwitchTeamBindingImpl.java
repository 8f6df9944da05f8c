package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.R;

public class FragSwitchTeamBindingImpl extends FragSwitchTeamBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: the root LinearLayout at 0, the headerSelectTeam include at 1, and the ids at 2 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The headerSelectTeam include sits directly in the root at index 0.
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l4, 2);
        sViewsWithIds.put(R.id.M9, 3);
        sViewsWithIds.put(R.id.I4, 4);
        sViewsWithIds.put(R.id.T9, 5);
        sViewsWithIds.put(R.id.O1, 6);
        sViewsWithIds.put(R.id.R9, 7);
        sViewsWithIds.put(R.id.X6, 8);
        sViewsWithIds.put(R.id.L2, 9);
        sViewsWithIds.put(R.id.ca, 10);
        sViewsWithIds.put(R.id.S8, 11);
        sViewsWithIds.put(R.id.V, 12);
    }

    public FragSwitchTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragSwitchTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[12]
            , (RecyclerView) bindings[6]
            , (RowCustomToolbarBinding) bindings[1]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes the headerSelectTeam a child binding, so it is rebound through executeBindingsOn.
        setContainedBinding(this.headerSelectTeam);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 makes executeBindings push the headerSelectTeam's fixed values again. The headerSelectTeam
                // is invalidated too, so it redraws with them.
                mDirtyFlags = 0x2L;
        }
        headerSelectTeam.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending headerSelectTeam rebind counts as pending here as well.
        if (headerSelectTeam.hasPendingBindings()) {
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
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSelectTeam.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar(((RowCustomToolbarBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(RowCustomToolbarBinding toolbarBinding, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A headerSelectTeam change sets only bit 0. That reruns executeBindingsOn but does not
                    // push the fixed values again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a flag set while binding runs
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the headerSelectTeam's fixed values are only pushed on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            headerSelectTeam.setBackIconVisible(true);
        }
        // Runs the headerSelectTeam's pending bindings in this same pass, after its values have been set.
        executeBindingsOn(headerSelectTeam);
    }
    // bit 0: included binding changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
