/*
 * Binds a four-slot layout with no includes: slot 0 is the root swipe-refresh view and slots 1 to
 * 3 are looked up by id. No values are bound, so the single dirty bit only records that
 * invalidateAll asked for a pass, and executeBindings just clears it.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragMatchBindingImpl extends FragMatchBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.y0, 1);
        sViewsWithIds.put(com.selbevo.R.id.M5, 2);
        sViewsWithIds.put(com.selbevo.R.id.Da, 3);
    }
    public long mDirtyFlags = -1L;

    public FragMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // null for the include table, since no slot hosts an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public FragMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.selbevo.helper.custom.CustomViewPager) bindings[3]
            );
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the only bit; hasPendingBindings reports true until executeBindings clears it, with
        // no child bindings to consult.
        synchronized(this) {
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
        // Clearing the word is the whole pass, since this binding writes nothing to its views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
