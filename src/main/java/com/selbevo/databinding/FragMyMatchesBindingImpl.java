/*
 * Binds a screen that includes a reusable custom toolbar above a tab strip and a custom pager, and
 * configures the toolbar on a full rebind. Bit 0x2 of the dirty flags means full rebind and bit
 * 0x1 means the toolbar reported a change. Invalidation, pending-binding checks and the lifecycle
 * owner all pass through to the toolbar, and executeBindings always forwards to it after applying
 * any toolbar settings.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.BR;
import com.selbevo.R;
import com.selbevo.helper.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragMyMatchesBindingImpl extends FragMyMatchesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots in total; the view in slot 1, the toolbar container, holds one include of
        // row_custom_toolbar whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"row_custom_toolbar"},
                new int[]{2},
                new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myMatchesContent, 3);
        sViewsWithIds.put(R.id.myMatchesTabs, 4);
        sViewsWithIds.put(R.id.myMatchesPager, 5);
    }

    public FragMyMatchesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragMyMatchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (RowCustomToolbarBinding) bindings[2]
                , (TabLayout) bindings[4]
                , (CustomViewPager) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        // Links the included toolbar to this binding so that its changes arrive in onFieldChange
        // as local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar also counts, even when this binding's own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbar((RowCustomToolbarBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbar(RowCustomToolbarBinding toolbarBinding, int fieldId) {
        // Only a whole-object change of the toolbar sets bit 0x1; any other field id returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during the rebind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after a toolbar change alone the flags are 0x1, and 0x1 & 0x2 is 0, so the five
        // setters are skipped; after invalidateAll the flags are 0x2 and they all run again.
        if ((dirtyFlags & 0x2L) != 0) {
            toolbar.setBackIconVisible(true);
            toolbar.setSubtitleVisible(true);
            toolbar.setRightIconVisible(false);
            toolbar.setSecondIconVisible(true);
            toolbar.setTitle(getRoot().getResources().getString(R.string.myMatchesTitle));
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag: 0x1 = included toolbar changed, 0x2 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
