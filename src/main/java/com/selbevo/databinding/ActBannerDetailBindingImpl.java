/*
 * Binds an activity screen whose root layout holds an included toolbar binding, a web view and a
 * few id-only views, all found once by mapBindings in the constructor. Its own mutable state is
 * mDirtyFlags, guarded by synchronized(this): bit 0x2 asks for the fixed toolbar setup and bit 0x1
 * records a change reported by the toolbar binding. invalidateAll and onFieldChange set bits and
 * request a rebind. executeBindings later takes and clears them, applies the toolbar visibility
 * settings when 0x2 is set, and then runs the toolbar's own pending bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class ActBannerDetailBindingImpl extends ActBannerDetailBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots; the toolbar layout is included inside slot 1, the
        // FrameLayout, and its binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"row_custom_toolbar"},
            new int[] {2},
            new int[] {R.layout.row_custom_toolbar});
        // Maps each view id to its slot in the bindings array, so the views with ids S1, Ja and J
        // end up in slots 3, 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.S1, 3);
        sViewsWithIds.put(R.id.Ja, 4);
        sViewsWithIds.put(R.id.J, 5);
    }

    public ActBannerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a six-element array whose indexes match
        // the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActBannerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[2]
            , (android.webkit.WebView) bindings[4]
            );
        // Clears the tags mapBindings used to find the root and the toolbar container.
        this.rootLayout.setTag(null);
        this.toolbarContainer.setTag(null);
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        // Starts the flags at 0x2 so the first executeBindings applies the toolbar settings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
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
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.selbevo.databinding.RowCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(com.selbevo.databinding.RowCustomToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Example: right after construction the flags are 0x2, so this block runs; a later toolbar
        // change sets only 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
                toolbarBinding.setBackIconVisible(true);
                toolbarBinding.setSubtitleVisible(true);
                toolbarBinding.setTimerVisible(false);
                toolbarBinding.setRightTextVisible(false);
                toolbarBinding.setRightIconVisible(false);
                toolbarBinding.setSecondIconVisible(false);
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
