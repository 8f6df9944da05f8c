/*
 * Exposes the views of a team list screen: a swipe-refresh root holding a header, a list,
 * empty-state and shimmer views, and a footer. No data is bound. The constructor maps twelve
 * slots, passes eight of them to the parent's fields, clears the tags of slots 0 and 1, tags the
 * root with this binding and marks it dirty. executeBindings only clears the flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CustomNoDataView;

public class FragMyTeamsBindingImpl extends FragMyTeamsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 through 11; slots 0 and 1 are not listed here and are found by
        // mapBindings through the views' own tags, which is why the constructor clears those tags
        // afterwards.
        sViewsWithIds.put(R.id.teamsHeader, 2);
        sViewsWithIds.put(R.id.teamsContent, 3);
        sViewsWithIds.put(R.id.teamsList, 4);
        sViewsWithIds.put(R.id.teamsPrimaryText, 5);
        sViewsWithIds.put(R.id.teamsSecondaryText, 6);
        sViewsWithIds.put(R.id.teamsNoData, 7);
        sViewsWithIds.put(R.id.teamsShimmer, 8);
        sViewsWithIds.put(R.id.teamsFooter, 9);
        sViewsWithIds.put(R.id.teamsFooterText, 10);
        sViewsWithIds.put(R.id.teamsLoader, 11);
    }

    public FragMyTeamsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the ten ids above plus the two tagged slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public FragMyTeamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (CustomNoDataView) bindings[7]
            , (RecyclerView) bindings[4]
            , (ShimmerFrameLayout) bindings[8]
            , (SwipeRefreshLayout) bindings[0]
            );
        ((LinearLayout) bindings[1]).setTag(null);
        this.swipeRefreshMyTeams.setTag(null);
        // Comes after the tags are cleared, because a cleared view can be the root itself and
        // would lose this binding's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; the rebind it requests does
                // nothing but reset the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, as this binding declares no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
