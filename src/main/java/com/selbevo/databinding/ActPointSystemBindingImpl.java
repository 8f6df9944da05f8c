/*
 * Connects the point system layout to its binding: a view lookup table fills the view slots, the
 * included toolbar is registered as a child binding, and executeBindings configures that toolbar.
 * invalidateAll sets the full-rebind bit in mDirtyFlags and invalidates the toolbar, while
 * onChangeToolbar sets the toolbar bit when the child binding as a whole changes. executeBindings
 * takes and clears the flags under the lock, applies icon visibility, subtitle visibility and
 * subtitle text only on a full rebind, and then always lets the toolbar run its own pending
 * bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.BR;
import com.selbevo.R;

public class ActPointSystemBindingImpl extends ActPointSystemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // View 0 hosts the included toolbar, whose binding lands in slot 1 of the seven-slot
        // array.
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.B4, 2);
        sViewsWithIds.put(R.id.Ba, 3);
        sViewsWithIds.put(R.id.I5, 4);
        sViewsWithIds.put(R.id.K5, 5);
        sViewsWithIds.put(R.id.Ea, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit alone.
     */
    public long mDirtyFlags = -1L;

    public ActPointSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActPointSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.selbevo.helper.custom.CustomViewPager) bindings[6]
            );
        this.container.setTag(null);
        // Makes the toolbar a child binding, so it follows this binding's rebind passes and
        // lifecycle owner.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; bit 0x1 is left for toolbar change notices from
                // onChangeToolbar.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.selbevo.databinding.RowCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.selbevo.databinding.RowCustomToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless a full rebind runs; setSubtitle is guarded by the same bit, so null is
        // never pushed to the toolbar.
        java.lang.String toolbarSubtitleJavaLangObjectNullResourcesGetStringB0 = null;
        // A toolbar-only change (flags 0x1) skips these setters, keeping the values from the last
        // full pass, and goes straight to the toolbar's own pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setRightIconVisible(false);
            this.toolbar.setSecondIconVisible(false);
            this.toolbar.setBackIconVisible(true);
            this.toolbar.setSubtitleVisible(true);
            toolbarSubtitleJavaLangObjectNullResourcesGetStringB0 = getRoot().getResources().getString(R.string.b0);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.toolbar.setSubtitle(toolbarSubtitleJavaLangObjectNullResourcesGetStringB0);
        }
        // Runs last so the toolbar applies the values set above in this same pass.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
