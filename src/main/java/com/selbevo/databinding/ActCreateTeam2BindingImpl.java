/*
 * Binds a screen made of a root LinearLayout with an included toolbar binding and one further
 * id-only view, all found once by mapBindings. Bit 0x2 of mDirtyFlags asks for the fixed toolbar
 * setup and bit 0x1 records a change reported by the toolbar. invalidateAll and onFieldChange set
 * them, and executeBindings clears them, applies the setup when 0x2 is set and then runs the
 * toolbar's own pending bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class ActCreateTeam2BindingImpl extends ActCreateTeam2Binding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the toolbar is included in slot 0, the root, and takes slot 1; slot 2 comes
        // from the q1 id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.q1, 2);
    }

    public ActCreateTeam2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActCreateTeam2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[1]
            );
        // Clears the tag mapBindings used to find the root layout.
        this.linearLayout.setTag(null);
        // Registers the toolbar as local field 0 so its changes reach onFieldChange.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Called last in the constructor, so the first pass always applies the toolbar
                // settings.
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
            // Takes a snapshot and resets under the lock, so changes made during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a fresh binding at 0x2 whose toolbar reports a change reaches 0x3 and still
        // runs this block; 0x1 alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {
                // No right-text call is made here, so that toolbar state is left as the toolbar
                // binding has it.
                toolbarBinding.setBackIconVisible(true);
                toolbarBinding.setSubtitleVisible(true);
                toolbarBinding.setRightIconVisible(true);
                toolbarBinding.setLogoVisible(true);
                toolbarBinding.setSecondIconVisible(true);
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
