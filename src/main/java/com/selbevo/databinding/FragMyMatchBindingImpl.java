/*
 * Exposes a container, a TabLayout and a ViewPager from one layout, with no data bound to them.
 * The constructor maps the view tree into three slots, hands them to the parent's fields, tags the
 * root and marks itself dirty; executeBindings only clears that flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.R;
import com.google.android.material.tabs.TabLayout;

public class FragMyMatchBindingImpl extends FragMyMatchBinding  {

    /**
     * Maps view ids to slot indexes for mapBindings; slot 0, the container, is not in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myMatchTabs, 1);
        sViewsWithIds.put(R.id.myMatchPager, 2);
    }

    public FragMyMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public FragMyMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.container.setTag(null);
        // Runs after the tag is cleared above, so the binding's own tag on the root is the one
        // that remains.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
