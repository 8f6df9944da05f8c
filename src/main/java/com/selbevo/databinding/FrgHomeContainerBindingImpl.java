/*
 * Wires a layout whose frame layout includes a toolbar layout, and on a full refresh sets that
 * toolbar up with five parts visible and a title read from a string resource. Construction maps
 * the views and the include into a 4-slot array, links the included binding, and then invalidates.
 * Two dirty bits are shared between methods: invalidateAll sets 0x2, which drives the toolbar
 * setup, and a change reported by the included binding sets 0x1. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also act on the included binding, so the two refresh together.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class FrgHomeContainerBindingImpl extends FrgHomeContainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots in all. The include is declared on slot 1, the frame layout, and
        // its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"row_custom_toolbar"},
            new int[] {2},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.q1, 3);
    }
    public long dirtyFlags = -1L;

    public FrgHomeContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FrgHomeContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[2]
            );
        this.relativeLayout.setTag(null);
        this.frameLayout.setTag(null);
        // Makes this binding the container of the toolbar binding before invalidateAll, below,
        // calls into it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit that executeBindings tests. Assigning it rather than
                // OR-ing it drops any pending 0x1, because a full refresh covers that too.
                dirtyFlags = 0x2L;
        }
        // Marks the included binding dirty as well, so it has work to do when executeBindingsOn
        // runs.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because executeBindings
        // runs that binding too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner, so both react to the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar binding, the only field declared by the parent
        // constructor. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.selbevo.databinding.RowCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(RowCustomToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0x1. executeBindings then skips the toolbar setters, but
                    // executeBindingsOn still refreshes the included binding.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while binding sets
        // fresh bits for the next pass. For example, after invalidateAll the copy is 0x2, and 0x2
        // & 0x2 is nonzero, so the toolbar is set up. After only a toolbar change the copy is 0x1,
        // and the setup is skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbarBinding.setRightIconVisible(true);
            this.toolbarBinding.setSecondIconVisible(true);
            this.toolbarBinding.setBackIconVisible(true);
            this.toolbarBinding.setTitleVisible(true);
            this.toolbarBinding.setLogoVisible(true);
            // The title is looked up from the root view's resources on each full refresh.
            this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.a2));
        }
        // Runs the included binding's pending work after the setters above, so their values apply
        // in this same pass.
        executeBindingsOn(toolbarBinding);
    }
}
