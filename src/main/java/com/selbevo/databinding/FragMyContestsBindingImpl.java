/*
 * Binds a 13-slot layout rooted at the slot 0 SwipeRefreshLayout, with a banner include at slot 3
 * inside the slot 1 ShimmerFrameLayout, and slots 4 to 12 taken from the id table. No values are
 * bound. One flag bit records a requested pass, and every pass forwards to the banner binding,
 * which also receives invalidation, pending-work checks and the lifecycle owner.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragMyContestsBindingImpl extends FragMyContestsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 and 2 are views, 3 is the banner include, and 4 to 12 come
        // from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"row_banner"},
            new int[] {3},
            new int[] {com.selbevo.R.layout.row_banner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.y0, 4);
        sViewsWithIds.put(com.selbevo.R.id.f0, 5);
        sViewsWithIds.put(com.selbevo.R.id.v0, 6);
        sViewsWithIds.put(com.selbevo.R.id.sa, 7);
        sViewsWithIds.put(com.selbevo.R.id.u4, 8);
        sViewsWithIds.put(com.selbevo.R.id.I5, 9);
        sViewsWithIds.put(com.selbevo.R.id.Q4, 10);
        sViewsWithIds.put(com.selbevo.R.id.i3, 11);
        sViewsWithIds.put(com.selbevo.R.id.m5, 12);
    }
    public long mDirtyFlags = -1L;
    @Nullable
    public final com.selbevo.databinding.RowBannerBinding mboundView31;

    public FragMyContestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragMyContestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the root view and the swipeRefresh field; argument order must match the
        // superclass constructor.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.selbevo.helper.custom.CustomNoDataView) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // The banner binding is kept here and registered as a child before invalidateAll calls
        // into it.
        this.mboundView31 = (com.selbevo.databinding.RowBannerBinding) bindings[3];
        setContainedBinding(this.mboundView31);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        this.swipeRefresh.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Resets the word to the single 0x1 bit, replacing the initial -1, and invalidates the
        // banner before scheduling the pass.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this bit is set or the banner still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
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
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flag value is not read; it is cleared under the lock before the banner binds.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView31);
    }
}
