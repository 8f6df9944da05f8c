/*
 * Exposes the views of a player profile: images, name and stat texts, a shimmer placeholder and a
 * stats list. No data is bound. The constructor maps 27 slots and passes twelve of them to the
 * parent, in the parent's parameter order. It then clears the tags of slots 0 and 1, tags the root
 * with this binding and marks it dirty. executeBindings only clears the flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CircularImageView;
import com.google.android.material.imageview.ShapeableImageView;

public class FragPlayerInfoBindingImpl extends FragPlayerInfoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv_flag takes slot 26, the highest of the 27 slots; the other ids fill slots 2 through
        // 25.
        sViewsWithIds.put(com.selbevo.R.id.iv_flag, 26);
        sViewsWithIds.put(R.id.guidelineMiddle, 2);
        sViewsWithIds.put(R.id.guidelineStart, 3);
        sViewsWithIds.put(R.id.guidelineEnd, 4);
        sViewsWithIds.put(R.id.playerImage, 5);
        sViewsWithIds.put(R.id.playerName, 6);
        sViewsWithIds.put(R.id.playerCard, 7);
        sViewsWithIds.put(R.id.firstStatLabel, 8);
        sViewsWithIds.put(R.id.firstStatValue, 9);
        sViewsWithIds.put(R.id.secondStatLabel, 10);
        sViewsWithIds.put(R.id.secondStatValue, 11);
        sViewsWithIds.put(R.id.thirdStatLabel, 12);
        sViewsWithIds.put(R.id.thirdStatValue, 13);
        sViewsWithIds.put(R.id.firstDivider, 14);
        sViewsWithIds.put(R.id.fourthStatLabel, 15);
        sViewsWithIds.put(R.id.fourthStatValue, 16);
        sViewsWithIds.put(R.id.fifthStatLabel, 17);
        sViewsWithIds.put(R.id.fifthStatValue, 18);
        sViewsWithIds.put(R.id.teamImage, 19);
        sViewsWithIds.put(R.id.teamName, 20);
        sViewsWithIds.put(R.id.listTitle, 21);
        sViewsWithIds.put(R.id.listHeaderStart, 22);
        sViewsWithIds.put(R.id.listHeaderEnd, 23);
        sViewsWithIds.put(R.id.playerInfoShimmer, 24);
        sViewsWithIds.put(R.id.statsList, 25);
    }

    public FragPlayerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: slots 0 and 1 found through their tags plus the ids mapped to 2 through 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public FragPlayerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 19 (teamImage) comes
        // first and slot 26 (iv_flag) last.
        super(bindingComponent, root
            , (ShapeableImageView) bindings[19]
            , (CircularImageView) bindings[5]
            , (RecyclerView) bindings[25]
            , (ShimmerFrameLayout) bindings[24]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            
            , (android.widget.ImageView) bindings[26]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tags the root after the tags of slots 0 and 1 are cleared, so the root keeps this
        // binding's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Nothing is bound, so the rebind only zeroes the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
