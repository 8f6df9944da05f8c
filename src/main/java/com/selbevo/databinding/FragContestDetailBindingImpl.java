/*
 * Binds the contest detail screen, whose layout embeds a row_contest_list_core layout as the child
 * binding layoutContest. The mapped views and the child binding go to the base constructor, and
 * the child is registered as contained so its work runs under this binding. Most calls on this
 * binding are forwarded to the child: executeBindings, invalidateAll, setLifecycleOwner and
 * hasPendingBindings. dirtyFlags uses bit 0x1 when the child reports a whole-binding change and
 * 0x2 after invalidateAll.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;
import com.selbevo.helper.custom.CircularImageView;
import com.selbevo.helper.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragContestDetailBindingImpl extends FragContestDetailBinding {

    /**
     * Ten slots: 0 is the root, 1 the FrameLayout holding the include, 2 the included row
     * binding, and 3 to 9 the ids below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Assigns seven ids to slots 3 to 9, after the root, the include holder and the child binding.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * Starts at -1, so pending work is reported before the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 is the holder view whose include tag "row_contest_list_core" is inflated as a
        // child binding and stored in slot 2.
        includes.setIncludes(1, new String[] {"row_contest_list_core"}, new int[]{2}, new int[] {R.layout.row_contest_list_core});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.A3, 3);
        viewIndexes.put(R.id.v7, 4);
        viewIndexes.put(R.id.l2, 5);
        viewIndexes.put(R.id.u7, 6);
        viewIndexes.put(R.id.E5, 7);
        viewIndexes.put(R.id.ya, 8);
        viewIndexes.put(R.id.clContest, 9);
    }

    public FragContestDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 10,
                        includes, viewIndexes));
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass, so one executeBindings on this
        // binding refreshes the whole screen.
        ViewDataBinding.executeBindingsOn(layoutContest);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported when either this flag or the child binding has work, so a
        // rebind the child alone needs is not missed.
        if (layoutContest.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; every other id returns false, and returning false means
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeContestCoreBinding((RowContestListCoreBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: after invalidateAll dirtyFlags is 0x2; a change with fieldId 0 ORs in 0x1 to give
     * 0x3, and hasPendingBindings stays true until executeBindings sets it to 0.
     */
    private boolean onChangeContestCoreBinding(RowContestListCoreBinding ContestCoreBinding, int fieldId) {
        // 0 is BR._all: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so both layers rebind on the next frame.
        layoutContest.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child is given the same owner, so LiveData it observes follows this screen's
        // lifecycle.
        layoutContest.setLifecycleOwner(lifecycleOwner);
    }

    public FragContestDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is the view for R.id.clContest, slot 1 the include holder, slot 2 the row binding
        // and slot 3 a LinearLayout, matching the include and viewIndexes tables.
        super(bindingComponent, root,
                (LinearLayout) bindings[9],
                (FrameLayout) bindings[1],
                (CircularImageView) bindings[5],
                (RowContestListCoreBinding) bindings[2],
                (LinearLayout) bindings[3],
                (TabLayout) bindings[7],
                (TextView) bindings[6],
                (CustomViewPager) bindings[8]);
        clContest.setTag(null);
        contestInfoLayout.setTag(null);
        // Must follow super, which sets layoutContest, and must precede invalidateAll, which calls
        // into the child.
        setContainedBinding(layoutContest);
        setRootTag(root);
        invalidateAll();
    }
}
