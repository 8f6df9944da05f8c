/*
 * Binds a layout whose slot 1 view hosts an included toolbar and whose slot 2 view hosts two
 * included rows, a match row and a contest row, each with its own child binding. Dirty state lives
 * in mDirtyFlags and is guarded by this object's lock. invalidateAll sets the full-rebind bit,
 * onFieldChange ORs in one bit per child, and executeBindings takes and clears the whole word
 * before doing any work. The only values this binding writes are the toolbar's fixed visibility
 * settings and title, applied on a full rebind; every pass then runs the three children's own
 * bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.BR;

public class FragInviteFriendsBindingImpl extends FragInviteFriendsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 is the slot-array length and matches the count passed to mapBindings below:
        // slots 0 to 2 are views, 3 to 5 hold the included child bindings, and 6 to 9 come from
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 hosts one include, and its binding goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"row_custom_toolbar"},
            new int[] {3},
            new int[] {com.selbevo.R.layout.row_custom_toolbar});
        // The view in slot 2 hosts two includes; the parallel arrays pair each layout name with
        // its slot and layout resource, so the match row lands in slot 4 and the contest row in
        // slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"row_match_list_new", "row_contest_list_core_with_prize_pool"},
            new int[] {4, 5},
            new int[] {com.selbevo.R.layout.row_match_list_new, com.selbevo.R.layout.row_contest_list_core_with_prize_pool});
        // Views found by resource id; each id maps to the fixed slot its view fills, which is the
        // index the constructor reads from bindings[].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.D0, 6);
        sViewsWithIds.put(com.selbevo.R.id.G6, 7);
        sViewsWithIds.put(com.selbevo.R.id.r, 8);
        sViewsWithIds.put(com.selbevo.R.id.U, 9);
    }
    // bit 0x1: contest row, 0x2: match row, 0x4: toolbar, 0x8: full rebind
    public long mDirtyFlags = -1L;

    public FragInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-entry array from the two static tables; the
        // other constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; slot 2's LinearLayout is not
        // passed and is only used below to clear its tag.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[3]
            , (com.selbevo.databinding.RowContestListCoreWithPrizePoolBinding) bindings[5]
            , (com.selbevo.databinding.RowMatchListNewBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.view0.setTag(null);
        this.view1.setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        // Registers each included binding as a child of this one; the three calls come before
        // invalidateAll, which calls into all three.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.layoutMatch);
        setContainedBinding(this.layoutContest);
        setRootTag(root);
        // Must run after the super call, since invalidateAll calls into toolbar, layoutMatch and
        // layoutContest. It leaves only the full-rebind bit set, so the first pass applies the
        // fixed toolbar setup.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        layoutContest.invalidateAll();
        layoutMatch.invalidateAll();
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
        if (layoutContest.hasPendingBindings()) {
            return true;
        }
        if (layoutMatch.hasPendingBindings()) {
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
        layoutContest.setLifecycleOwner(lifecycleOwner);
        layoutMatch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for layoutMatch, 1 for layoutContest and 2 for toolbar. Only a
        // whole-object change (BR._all) marks a bit; any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePeople2(fieldId);
            case 1 :
                return onChangeRowPublicContest(fieldId);
            case 2 :
                return onChangePeople(fieldId);
        }
        return false;
    }
    /**
     * layoutMatch is the match row, and a change to it sets bit 0x1.
     */
    private boolean onChangePeople2(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Case 1 of onFieldChange; for example, onFieldChange(1, obj, BR._all) turns flags 0x0 into
     * 0x2, while any other field id leaves the flags alone.
     */
    public final boolean onChangeRowPublicContest(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Case 2 of onFieldChange; a whole-object change ORs in 0x4, so a word already holding 0x8
     * becomes 0xC and still triggers the toolbar setup.
     */
    public final boolean onChangePeople(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change reported while this pass runs sets a fresh
        // bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fixed toolbar setup, applied only after a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            // Example: flags 0x4 from a toolbar change skip these setters, while 0x8 or 0xC run
            // them.
            this.toolbar.setBackIconVisible(true);
            this.toolbar.setTitleVisible(true);
            this.toolbar.setRightIconVisible(false);
            this.toolbar.setSecondIconVisible(true);
            this.toolbar.setTitle(getRoot().getResources().getString(com.selbevo.R.string.L2));
        }
        // The children bind after the toolbar setters, so toolbar applies those values on this same
        // pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(layoutContest);
        executeBindingsOn(layoutMatch);
    }
}
