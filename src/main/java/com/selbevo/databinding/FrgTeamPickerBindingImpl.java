/*
 * Wires a layout whose root linear layout includes a toolbar layout. On a full refresh it
 * configures that toolbar with the back icon, subtitle and second icon shown and the right icon
 * hidden. Views are found by id into an 11-slot array, and ten of them, plus the included binding,
 * go to the parent typed. invalidateAll sets bit 0x2, which triggers the toolbar setup, while bit
 * 0x1 is set when the included binding reports a change and leads only to that binding's refresh.
 * Lifecycle owner, invalidation and pending checks are all passed on to the included binding.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class FrgTeamPickerBindingImpl extends FrgTeamPickerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the include is declared on the root in slot 0, its binding fills slot 1,
        // and the nine ids below take slots 2 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.l4, 2);
        sViewsWithIds.put(R.id.M9, 3);
        sViewsWithIds.put(R.id.I4, 4);
        sViewsWithIds.put(R.id.O1, 5);
        sViewsWithIds.put(R.id.D3, 6);
        sViewsWithIds.put(R.id.B7, 7);
        sViewsWithIds.put(R.id.V6, 8);
        sViewsWithIds.put(R.id.t, 9);
        sViewsWithIds.put(R.id.y, 10);
    }
    public long dirtyFlags = -1L;

    public FrgTeamPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FrgTeamPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Each cast
        // must match the widget at its slot, or a ClassCastException is thrown.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Linked before invalidateAll, which calls into the included binding.
        setContainedBinding(this.customToolbar);
        // Drops the tag that mapBindings used to locate the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending 0x1 is folded into the full refresh
                // that 0x2 requests.
                dirtyFlags = 0x2L;
        }
        // Marks the included binding dirty as well, so executeBindingsOn has its work ready.
        customToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts here, because executeBindings runs it.
        if (customToolbar.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle owner as this one.
        this.customToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar binding. Any other id returns false without
        // marking anything dirty.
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
                    // Only 0x1 is set, so the next pass skips the toolbar setters below and just
                    // refreshes the included binding.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets bits for the
        // next pass. After invalidateAll the copy is 0x2, so 0x2 & 0x2 is nonzero and the four
        // setters run. After only a toolbar change the copy is 0x1, and the setters are skipped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.customToolbar.setBackIconVisible(true);
            this.customToolbar.setSubtitleVisible(true);
            // Only the right icon is hidden. Title and logo are not set here, so they keep
            // whatever state the included binding has.
            this.customToolbar.setRightIconVisible(false);
            this.customToolbar.setSecondIconVisible(true);
        }
        // Runs after the setters, so their values reach the toolbar's views in this same pass.
        executeBindingsOn(customToolbar);
    }
}
