/*
 * Binds a screen whose ConstraintLayout root includes a toolbar binding and holds a ViewPager, a
 * LinearLayout and two image buttons, all found once by mapBindings. mDirtyFlags carries two bits:
 * 0x2 asks for the fixed toolbar setup and 0x1 records a toolbar change. invalidateAll and
 * onFieldChange set bits and ask for a rebind. executeBindings clears them, sets the toolbar's
 * visibility and subtitle text when 0x2 is set, and then runs the toolbar's pending bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class ActHowToPlayBindingImpl extends ActHowToPlayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the toolbar is included in the root at slot 0 and takes slot 1, and slots 2
        // to 5 come from the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xa, 2);
        sViewsWithIds.put(R.id.J5, 3);
        sViewsWithIds.put(R.id.I, 4);
        sViewsWithIds.put(R.id.E, 5);
    }

    public ActHowToPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActHowToPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id table, not argument order: slot 5 fills backButton and slot 2
        // fills viewPager.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Comes after the base constructor has stored toolbarBinding, which it registers as local
        // field 0.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, so the next pass repeats the subtitle and visibility
                // setup.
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
        // Runs for the initial bind and after each invalidateAll; a toolbar change alone sets only
        // 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
                toolbarBinding.setBackIconVisible(true);
                toolbarBinding.setLogoVisible(false);
                toolbarBinding.setSubtitleVisible(true);
                // Reads the text through the root view's resources at bind time, so it follows
                // that view's current configuration.
                toolbarBinding.setSubtitle(getRoot().getResources().getString(R.string.o0));
        }
        // Always runs, so the toolbar's own pending values apply on every pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
