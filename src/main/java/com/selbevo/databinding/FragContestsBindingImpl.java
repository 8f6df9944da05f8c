/*
 * Binds the contests screen: a SwipeRefreshLayout root holding views that mapBindings resolves
 * from ids into slots 4 to 30, plus a row_banner layout included as the child binding
 * bannerBinding. The constructor hands the views to the base class, stores the child, registers it
 * as contained, clears the mapping tags and marks the binding dirty. Calls to executeBindings,
 * invalidateAll, setLifecycleOwner and hasPendingBindings are passed on to the banner child, so
 * both layers stay in step. dirtyFlags holds only bit 0x1, which invalidateAll sets.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CustomNoDataView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * DataBinding implementation for fragment contests layout.
 */
public class FragContestsBindingImpl extends FragContestsBinding {

    /**
     * The include table has 31 slots: 0 is the root, 1 the banner holder, 2 a tagged LinearLayout,
     * 3 the banner binding, and 4 to 30 come from viewIndexes.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(31);
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot 1 holds the include tag "row_banner", which is inflated as a child binding into
        // slot 3.
        includes.setIncludes(1, new String[] {"row_banner"}, new int[]{3},
                new int[] {R.layout.row_banner});
        // Twenty-seven ids, one each for slots 4 to 30; the constructor passes only some of these
        // slots to the base class.
        viewIndexes.put(R.id.y0, 4);
        viewIndexes.put(R.id.a, 5);
        viewIndexes.put(R.id.t3, 6);
        viewIndexes.put(R.id.h0, 7);
        viewIndexes.put(R.id.v1, 8);
        viewIndexes.put(R.id.pa, 9);
        viewIndexes.put(R.id.t9, 10);
        viewIndexes.put(R.id.Q8, 11);
        viewIndexes.put(R.id.i7, 12);
        viewIndexes.put(R.id.N6, 13);
        viewIndexes.put(R.id.W3, 14);
        viewIndexes.put(R.id.N8, 15);
        viewIndexes.put(R.id.J0, 16);
        viewIndexes.put(R.id.b5, 17);
        viewIndexes.put(R.id.i1, 18);
        viewIndexes.put(R.id.f0, 19);
        viewIndexes.put(R.id.B4, 20);
        viewIndexes.put(R.id.u4, 21);
        viewIndexes.put(R.id.sa, 22);
        viewIndexes.put(R.id.F5, 23);
        viewIndexes.put(R.id.L4, 24);
        viewIndexes.put(R.id.i4, 25);
        viewIndexes.put(R.id.q4, 26);
        viewIndexes.put(R.id.m5, 27);
        viewIndexes.put(R.id.k0, 28);
        viewIndexes.put(R.id.x, 29);
        viewIndexes.put(R.id.h1, 30);
    }

    /**
     * Kept in this class rather than the base class; it is assigned in the constructor after super
     * returns.
     */
    public final RowBannerBinding bannerBinding;
    /**
     * Starts at -1 with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public FragContestsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 31,
                        includes, viewIndexes));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the banner's pending bindings in the same pass as this binding's.
        ViewDataBinding.executeBindingsOn(bannerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding has nothing of its own to bind, so apart from its flag only the banner can
        // make this true.
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the banner too means one call rebuilds both the screen and the included
        // row.
        bannerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner gets the same lifecycle owner, so any LiveData it observes stops with this
        // screen.
        bannerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes in the banner never set dirtyFlags; the
        // banner's own pending state is still reported by hasPendingBindings.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value.
        return true;
    }

    public FragContestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot mapping: slot 0 (the root) becomes the SwipeRefreshLayout argument
        // and slot 1 (the include holder) the first ShimmerFrameLayout argument.
        super(bindingComponent, root,
                ((AppBarLayout) bindings[5]),
                ((AppCompatImageView) bindings[29]),
                ((ConstraintLayout) bindings[19]),
                ((ConstraintLayout) bindings[28]),
                ((View) bindings[30]),
                ((LinearLayout) bindings[14]),
                ((CustomNoDataView) bindings[25]),
                ((ProgressBar) bindings[26]),
                ((ProgressBar) bindings[21]),
                ((ConstraintLayout) bindings[20]),
                ((RecyclerView) bindings[24]),
                ((RecyclerView) bindings[17]),
                ((ShimmerFrameLayout) bindings[1]),
                ((ShimmerFrameLayout) bindings[27]),
                ((SwipeRefreshLayout) bindings[0]),
                ((TabLayout) bindings[23]),
                ((MaterialButton) bindings[13]),
                ((MaterialButton) bindings[12]),
                ((ViewPager) bindings[22])
        );
        // Must be assigned before invalidateAll below, which calls bannerBinding.invalidateAll and
        // would otherwise hit a null field.
        bannerBinding = (RowBannerBinding) bindings[3];
        // Links the banner to this binding so that the banner's rebind requests go through this
        // binding.
        setContainedBinding(bannerBinding);
        ((LinearLayout) bindings[2]).setTag(null);
        // Clears the layout tags that mapBindings read, so these views no longer carry mapping
        // markers once binding is set up.
        this.swipeRefresh.setTag(null);
        this.shimmerBanner.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1, invalidates the banner and schedules the first rebind.
        invalidateAll();
    }
}
