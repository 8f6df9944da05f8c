/*
 * A Switch that remembers its listener, so setCheckedWithoutEvent can detach it, change the
 * checked state and reattach it. Code can then update the switch without running its
 * OnCheckedChangeListener.
 */
package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 可在不觸發 onCheckedChanged() 的情況下設定開關狀態的Switch
 */
public class CustomSwitch extends Switch {
    /**
     * Copy of the last listener passed in, kept so setCheckedWithoutEvent can restore it; null
     * until one is set.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Detaching first means setChecked finds no listener to call; reattaching afterwards restores
     * the listener for later user toggles.
     */
    public void setCheckedWithoutEvent(boolean isChecked) {
        super.setOnCheckedChangeListener(null);
        super.setChecked(isChecked);
        super.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        mOnCheckedChangeListener = listener;
    }
}
