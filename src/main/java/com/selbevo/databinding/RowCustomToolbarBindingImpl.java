/*
 * Turns the toolbar's eleven state fields into text and visibility on nine of its views; the
 * Toolbar itself is never changed. Each setter stores a value, ORs its own bit into mDirtyFlags,
 * notifies the property id and requests a rebind. setVariable maps numeric variable ids onto those
 * setters. executeBindings later takes the flags under the lock, clears them and writes only to
 * the views whose bits are set. Bit 0x1000 appears in every mask, so invalidateAll, which the
 * constructor calls, rewrites every bound view.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowCustomToolbarBindingImpl extends RowCustomToolbarBinding {

    /**
     * Bits used: 0x1 leftIconVisible, 0x2 title, 0x4 rightTextVisible, 0x8 logoVisible, 0x10
     * rightIconVisible, 0x20 titleVisible, 0x40 backIconVisible, 0x100 subtitle, 0x200
     * subtitleVisible, 0x400 secondIconVisible, 0x800 timerVisible, 0x1000 full refresh.
     */
    public long mDirtyFlags = -1L;

    public RowCustomToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, with the Toolbar root at 0. Neither an include table nor an id table
        // is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }
    public RowCustomToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.selbevo.helper.custom.CountDownTimerTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Every bound view's tag is cleared, except the timer's on the line below.
        this.backIcon.setTag(null);
        this.logo.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleView.setTag(null);
        // The timer keeps a tag holding the countdown_timer_tag string, read from its own
        // resources.
        this.timer.setTag(this.timer.getResources().getString(R.string.countdown_timer_tag));
        this.rightText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The first pass therefore sets both text and visibility from the field defaults: false
        // flags hide each view with GONE, and null strings are applied as the texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing, dropping any earlier bits. Nothing is lost,
                // because 0x1000 matches every mask in executeBindings.
                mDirtyFlags = 0x1000L;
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7, leftIconVisible, is handled inline with the same steps a setter takes, and its bit
        // is 0x1.
        if (7 == variableId) {
            // Casting an Object to boolean unboxes a Boolean, so a null or a non-Boolean value
            // throws here. The same holds for every boolean id below.
            this.leftIconVisible = (boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else if (1 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setRightTextVisible((boolean) variable);
        }
        else if (5 == variableId) {
            setLogoVisible((boolean) variable);
        }
        else if (8 == variableId) {
            setRightIconVisible((boolean) variable);
        }
        else if (4 == variableId) {
            setTitleVisible((boolean) variable);
        }
        else if (3 == variableId) {
            setBackIconVisible((boolean) variable);
        }
        else if (2 == variableId) {
            // the click listener is accepted but not bound to any view
            android.view.View.OnClickListener onClick = (android.view.View.OnClickListener) variable;
        }
        else if (12 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setSubtitleVisible((boolean) variable);
        }
        else if (11 == variableId) {
            setSecondIconVisible((boolean) variable);
        }
        else if (10 == variableId) {
            setTimerVisible((boolean) variable);
        }
        else {
            // An unknown id returns false, telling the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLogoVisible(boolean LogoVisible) {
        this.logoVisible = LogoVisible;
        synchronized(this) {
            // 0x8 is tested together with 0x1000 (mask 0x1008) before the logo is written.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void setRightIconVisible(boolean RightIconVisible) {
        this.rightIconVisible = RightIconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // 0x2 is the title text bit. The title's visibility uses 0x20, so each can change
            // without rewriting the other.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void setRightTextVisible(boolean RightTextVisible) {
        this.rightTextVisible = RightTextVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public final void setTitleVisible(boolean TitleVisible) {
        this.titleVisible = TitleVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setBackIconVisible(boolean BackIconVisible) {
        this.backIconVisible = BackIconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // 0x100 is the subtitle text bit, separate from the visibility bit 0x200.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setSubtitleVisible(boolean SubtitleVisible) {
        this.subtitleVisible = SubtitleVisible;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void setSecondIconVisible(boolean SecondIconVisible) {
        this.secondIconVisible = SecondIconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public final void setTimerVisible(boolean TimerVisible) {
        this.timerVisible = TimerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass works on a local copy of the flags, taken under the same lock the setters use.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter running during this pass sets
            // a fresh bit and is handled by the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read once into a local, so the whole pass uses one consistent set of
        // values.
        boolean leftIconVisible = this.leftIconVisible;
        java.lang.String title = this.title;
        boolean rightTextVisible = this.rightTextVisible;
        boolean logoVisible = this.logoVisible;
        boolean rightIconVisible = this.rightIconVisible;
        boolean titleVisible = this.titleVisible;
        boolean backIconVisible = this.backIconVisible;
        java.lang.String subtitle = this.subtitle;
        boolean subtitleVisible = this.subtitleVisible;
        boolean secondIconVisible = this.secondIconVisible;
        boolean timerVisible = this.timerVisible;

        // These defaults are never applied as they stand. Each is written to a view only under the
        // same mask that computed it.
        int backIconandroidVisibleGone = 0;
        int logoandroidVisibleGone = 0;
        int leftIconandroidVisibleGone = 0;
        int rightIconandroidVisibleGone = 0;
        int secondIconandroidVisibleGone = 0;
        int subtitleViewandroidVisibleGone = 0;
        int timerandroidVisibleGone = 0;
        int rightTextandroidVisibleGone = 0;
        int titleViewandroidVisibleGone = 0;

        // Each mask pairs one property bit with 0x1000. Example: after setBackIconVisible(false)
        // the flags are 0x40, and 0x40 & 0x1040 is nonzero, so the value becomes View.GONE.
        // Meanwhile 0x40 & 0x1008 is zero, so the logo is left alone.
        if ((dirtyFlags & 0x1040L) != 0) {
            // read backIconVisible ? View.VISIBLE : View.GONE
            backIconandroidVisibleGone = ((backIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // GONE, not INVISIBLE, so a hidden view also gives up its space in the layout.
        if ((dirtyFlags & 0x1008L) != 0) {
            // read logoVisible ? View.VISIBLE : View.GONE
            logoandroidVisibleGone = ((logoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            // read leftIconVisible ? View.VISIBLE : View.GONE
            leftIconandroidVisibleGone = ((leftIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // read rightIconVisible ? View.VISIBLE : View.GONE
            rightIconandroidVisibleGone = ((rightIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // read secondIconVisible ? View.VISIBLE : View.GONE
            secondIconandroidVisibleGone = ((secondIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            // read subtitleVisible ? View.VISIBLE : View.GONE
            subtitleViewandroidVisibleGone = ((subtitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // read timerVisible ? View.VISIBLE : View.GONE
            timerandroidVisibleGone = ((timerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            // read rightTextVisible ? View.VISIBLE : View.GONE
            rightTextandroidVisibleGone = ((rightTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            // read titleVisible ? View.VISIBLE : View.GONE
            titleViewandroidVisibleGone = ((titleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The writes repeat the masks used above. A view is updated only when its value was just
        // computed from the current field.
        if ((dirtyFlags & 0x1040L) != 0) {
            this.backIcon.setVisibility(backIconandroidVisibleGone);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.logo.setVisibility(logoandroidVisibleGone);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            this.leftIcon.setVisibility(leftIconandroidVisibleGone);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.rightIcon.setVisibility(rightIconandroidVisibleGone);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.secondIcon.setVisibility(secondIconandroidVisibleGone);
        }
        // Subtitle text uses 0x1100 and its visibility 0x1200. setSubtitle alone (flags 0x100)
        // rewrites the text but not the visibility.
        if ((dirtyFlags & 0x1100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.subtitleView.setVisibility(subtitleViewandroidVisibleGone);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.timer.setVisibility(timerandroidVisibleGone);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.rightText.setVisibility(rightTextandroidVisibleGone);
        }
        // Same split for the title: text under 0x1002, visibility under 0x1020.
        if ((dirtyFlags & 0x1002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.titleView.setVisibility(titleViewandroidVisibleGone);
        }
    }
}
