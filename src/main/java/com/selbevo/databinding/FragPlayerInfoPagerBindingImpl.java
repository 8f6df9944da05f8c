/*
 * Exposes the views of a player pager sheet: a header image, a pager and a footer with a title and
 * two images. No data is bound. The constructor maps seven slots, passes all seven to the parent,
 * clears the root layout's tag, tags the root with this binding and marks it dirty.
 * executeBindings only clears the flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.selbevo.R;
import com.selbevo.helper.util.BottomSheetViewPager;

public class FragPlayerInfoPagerBindingImpl extends FragPlayerInfoPagerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 through 6; slot 0, the LinearLayout, is not listed and is found through
        // its tag.
        sViewsWithIds.put(R.id.headerImage, 1);
        sViewsWithIds.put(R.id.playerPager, 2);
        sViewsWithIds.put(R.id.pagerFooter, 3);
        sViewsWithIds.put(R.id.pagerTitle, 4);
        sViewsWithIds.put(R.id.footerEndImage, 5);
        sViewsWithIds.put(R.id.footerStartImage, 6);
    }

    public FragPlayerInfoPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public FragPlayerInfoPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: the footer start image (slot 6) comes
        // before the end image (slot 5).
        super(bindingComponent, root
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[4]
            , (BottomSheetViewPager) bindings[2]
            );
        this.rootLayout.setTag(null);
        // Runs after the tag is cleared, so the root keeps this binding's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1; any nonzero value keeps
                // hasPendingBindings true.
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
        // With nothing bound, the rebind only zeroes the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
