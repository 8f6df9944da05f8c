/*
 * Binds a popular-contest card that includes a row_contest_list_core layout. mapBindings inflates
 * that include into slot 2, inside the container at slot 1, and its binding object ends up in the
 * include field. This binding's dirty bits track only the outer card: 0x2 means full refresh, and
 * 0x1 means the include reported a whole-object change. Each binding pass clears these bits and
 * then runs the include's own pass.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

/**
 * Holds an included row_contest_list_core binding in include and forwards invalidation, pending
 * checks, lifecycle and execution to it.
 */
public class RowContestListPopularBindingImpl extends RowContestListPopularBinding {

    /**
     * Sized 8 to match the bindings array. setIncludes(1, ...) declares that the view at slot 1
     * holds one include, placed at slot 2, using layout row_contest_list_core.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"row_contest_list_core"},
            new int[] {2},
            new int[] {R.layout.row_contest_list_core});
        // Ids fill slots 3 to 7, after the root (0), the include container (1) and the include
        // itself (2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popularContentLayout, 3);
        sViewsWithIds.put(R.id.popularImage, 4);
        sViewsWithIds.put(R.id.popularTitleText, 5);
        sViewsWithIds.put(R.id.popularSubtitleText, 6);
        sViewsWithIds.put(R.id.popularActionButton, 7);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    public RowContestListPopularBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root, container, include, and the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RowContestListPopularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] holds the include's binding object rather than a view. bindings[3] is passed
        // for two parameters, so those two fields refer to the same ConstraintLayout.
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.selbevo.databinding.RowContestListCoreBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers include as local field 0, so its changes arrive in onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.include);
        // cvPopularLeague is the root card from slot 0. Its tag and the container's tag are
        // cleared here.
        this.cvPopularLeague.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is kept for changes reported by include.
                mDirtyFlags = 0x2L;
        }
        // The include gets its own full invalidation as well, so both bindings are dirty before
        // the rebind request.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when either this binding or the include has work, so callers waiting on
        // this method also wait for the include.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The outer layout has no variables of its own, so every id is accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the include observes LiveData with the same lifecycle as
        // this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists: the include registered in the constructor. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeColumn((com.selbevo.databinding.RowContestListCoreBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true. A change to one named property returns false
     * and leaves this binding's flags untouched.
     */
    private boolean onChangeColumn(com.selbevo.databinding.RowContestListCoreBinding Column, int fieldId) {
        // field id 0 stands for a change of all properties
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass, after this binding's flags are
        // already zero.
        executeBindingsOn(include);
    }
}
