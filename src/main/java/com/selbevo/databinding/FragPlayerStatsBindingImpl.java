/*
 * Connects the inflated view tree of the layout to FragPlayerStatsBinding. Static tables map each
 * view id and one included layout to a slot in a 24-entry array; mapBindings fills that array and
 * the constructor casts the slots into the base fields. The included frag_no_data1 binding is
 * handled as a child, and this class forwards invalidation, pending checks, lifecycle owner and
 * execution to it. mDirtyFlags, read and written under synchronized(this), records what still
 * needs binding.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.HorizontalScrollView;

public class FragPlayerStatsBindingImpl extends FragPlayerStatsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots: the root SwipeRefreshLayout at 0, a RelativeLayout at 1, a LinearLayout at 2,
        // the include binding at 3, and the id'd views at 4 to 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include lives inside the view at slot 1, and its binding object is stored at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"frag_no_data1"},
            new int[] {3},
            new int[] {R.layout.frag_no_data1});
        // Each view id is mapped to its slot in the bindings array, so the constructor can read
        // views by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.layout_no_data, 23);
        sViewsWithIds.put(R.id.g7, 4);
        sViewsWithIds.put(R.id.o, 5);
        sViewsWithIds.put(R.id.q0, 6);
        sViewsWithIds.put(R.id.Y3, 7);
        sViewsWithIds.put(R.id.e5, 8);
        sViewsWithIds.put(R.id.C4, 9);
        sViewsWithIds.put(R.id.E3, 10);
        sViewsWithIds.put(R.id.m8, 11);
        sViewsWithIds.put(R.id.y1, 12);
        sViewsWithIds.put(R.id.G, 13);
        sViewsWithIds.put(R.id.K2, 14);
        sViewsWithIds.put(R.id.R, 15);
        sViewsWithIds.put(R.id.D2, 16);
        sViewsWithIds.put(R.id.Q, 17);
        sViewsWithIds.put(R.id.E2, 18);
        sViewsWithIds.put(R.id.S, 19);
        sViewsWithIds.put(R.id.F2, 20);
        sViewsWithIds.put(R.id.V4, 21);
        sViewsWithIds.put(R.id.q5, 22);
    }

    public FragPlayerStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills all 24 slots before the casting constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragPlayerStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters; for example bindings[5] becomes
        // btnCheckNow, and bindings[0], the root, becomes refreshLayout.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[19]
            , (HorizontalScrollView) bindings[12]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[14]
            , (FragNoData1Binding) bindings[3]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[8]
            , (ShimmerFrameLayout) bindings[22]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[4]
            
            , (android.widget.LinearLayout) bindings[23]);
        // Registers noDataBinding as a contained binding of this one.
        setContainedBinding(this.noDataBinding);
        ((RelativeLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The all-ones start value of mDirtyFlags is set before this body runs, so this call
        // replaces it with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending bit 0 from a child change is dropped, and
                // 0x2 alone keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child bind counts as pending here too, even when this binding's own flags are
        // 0.
        if (noDataBinding.hasPendingBindings()) {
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
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataBinding(((FragNoData1Binding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataBinding(FragNoData1Binding noData, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: after invalidateAll the flags are 0x2, and this OR makes them 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // All bits are cleared under the lock before the child runs, so a change that arrives
            // during the child's pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noDataBinding);
    }
    // bit 0: included binding changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
