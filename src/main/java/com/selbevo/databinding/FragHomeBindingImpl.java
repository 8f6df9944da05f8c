/*
 * Binds the home layout, whose root CustomSwipeToRefresh sits in slot 0 and whose
 * ShimmerFrameLayout in slot 1 includes the row_banner binding at slot 2. Fifteen views go to the
 * superclass in its parameter order, while the banner binding is kept in this class's own
 * bannerBinding field and registered as contained. mDirtyFlags has a single bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also forward to the banner, and
 * onFieldChange reports no change for any id.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class FragHomeBindingImpl extends FragHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The banner include belongs to slot 1, the shimmer frame, so it is looked up inside that
        // view rather than the root.
        sIncludes.setIncludes(1, 
            new String[] {"row_banner"},
            new int[] {2},
            new int[] {R.layout.row_banner});
        // Slots 3 to 17 follow the include slot, up to the 18 passed to IncludedLayouts and
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_sports, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.ll_header, 6);
        sViewsWithIds.put(R.id.tv_header, 7);
        sViewsWithIds.put(R.id.rv_matches, 8);
        sViewsWithIds.put(R.id.fl_banner, 9);
        sViewsWithIds.put(R.id.cl_matches, 10);
        sViewsWithIds.put(R.id.cl_no_matches, 11);
        sViewsWithIds.put(R.id.pb_home, 12);
        sViewsWithIds.put(R.id.vp_matches, 13);
        sViewsWithIds.put(R.id.tab_matches, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.tv_bottom, 16);
        sViewsWithIds.put(R.id.vp_sports, 17);
    }
    /**
     * Missing from the superclass constructor's arguments, the banner binding is assigned on its
     * own in the constructor.
     */
    public final com.selbevo.databinding.RowBannerBinding bannerBinding;

    public FragHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.selbevo.base.CustomSwipeToRefresh) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        // Assigned before setContainedBinding and invalidateAll, which both use it; a null here
        // would make invalidateAll fail on the banner call.
        this.bannerBinding = (com.selbevo.databinding.RowBannerBinding) bindings[2];
        setContainedBinding(this.bannerBinding);
        // Tags on the shimmer frame and root are cleared, and setRootTag then tags the root with
        // this binding.
        this.shimmerBanner.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        bannerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The banner's pending state counts as this binding's, so a change inside the include
        // alone still reports true.
        if (bannerBinding.hasPendingBindings()) {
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
        bannerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared unread, and the banner's pending bindings run on every pass.
        executeBindingsOn(bannerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
