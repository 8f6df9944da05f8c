/*
 * Concrete binding for the banner-ads row: R.id.C1 and R.id.j4 map to slots 1 and 2, and the root
 * ConstraintLayout takes slot 0. The constructor passes slots 0, 1, 2 in order as rootLayout,
 * imageView and nativeAdContainer. The dirty flag is the only state; executeBindings resets it and
 * sets no view property.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowViewTypeBannerAdsBindingImpl extends RowViewTypeBannerAdsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.C1, 1);
        sViewsWithIds.put(R.id.j4, 2);
    }

    public RowViewTypeBannerAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3
                , null, sViewsWithIds));
    }
    public RowViewTypeBannerAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        // Clears the root's plain tag once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks under the same lock that invalidateAll and executeBindings use, since reads
            // and writes of a non-volatile long are not guaranteed to be atomic.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
