/*
 * Binds a 24-slot view tree whose only child binding is a banner include inside slot 2's
 * ShimmerFrameLayout; the other views are found by id and handed to the superclass. No values are
 * bound: onFieldChange always returns false, and mDirtyFlags uses a single bit that invalidateAll
 * sets and executeBindings clears. Each pass therefore just forwards to the banner binding, and
 * invalidation, pending-work checks and the lifecycle owner are all relayed to it as well.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragLeaderboardBindingImpl extends FragLeaderboardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 0 is the root, 1 and 2 are views, 3 is the banner include, and 4 to 23 come
        // from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2, 
            new String[] {"row_banner"},
            new int[] {3},
            new int[] {com.selbevo.R.layout.row_banner});
        // Twenty ids map to slots 4 to 23; each slot number is the bindings[] index the
        // constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.a4, 4);
        sViewsWithIds.put(com.selbevo.R.id.f9, 5);
        sViewsWithIds.put(com.selbevo.R.id.K6, 6);
        sViewsWithIds.put(com.selbevo.R.id.I1, 7);
        sViewsWithIds.put(com.selbevo.R.id.z3, 8);
        sViewsWithIds.put(com.selbevo.R.id.w7, 9);
        sViewsWithIds.put(com.selbevo.R.id.o6, 10);
        sViewsWithIds.put(com.selbevo.R.id.va, 11);
        sViewsWithIds.put(com.selbevo.R.id.fa, 12);
        sViewsWithIds.put(com.selbevo.R.id.l9, 13);
        sViewsWithIds.put(com.selbevo.R.id.x5, 14);
        sViewsWithIds.put(com.selbevo.R.id.O4, 15);
        sViewsWithIds.put(com.selbevo.R.id.j3, 16);
        sViewsWithIds.put(com.selbevo.R.id.x4, 17);
        sViewsWithIds.put(com.selbevo.R.id.n5, 18);
        sViewsWithIds.put(com.selbevo.R.id.f0, 19);
        sViewsWithIds.put(com.selbevo.R.id.v0, 20);
        sViewsWithIds.put(com.selbevo.R.id.sa, 21);
        sViewsWithIds.put(com.selbevo.R.id.u4, 22);
        sViewsWithIds.put(com.selbevo.R.id.I5, 23);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll narrows it to 0x1 before any pass.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final com.selbevo.databinding.RowBannerBinding mboundView31;

    public FragLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 3 are not passed: slot 1 only has its tag cleared and slot 3 becomes
        // mboundView31.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (com.selbevo.helper.custom.CustomNoDataView) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            , (android.view.View) bindings[11]
            );
        this.rootLayout.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.mboundView31 = (com.selbevo.databinding.RowBannerBinding) bindings[3];
        // Registers the banner as a child before invalidateAll calls into it.
        setContainedBinding(this.mboundView31);
        this.l.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the single bit and invalidates the banner, so both have work before requestRebind
        // schedules a pass.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this bit is set or the banner still has work of its own.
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
        // Nothing reads the flag value, so it is only cleared under the lock before the banner's
        // bindings run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView31);
    }
}
