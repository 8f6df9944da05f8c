/*
 * An edit field that tells one registered listener the soft keyboard has gone away, either when
 * the field loses focus or when a Back key release reaches it ahead of the input method.
 */
package com.melvaRel.GameCloud.ui.editText;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Null until set; both hooks skip notifying while it is null.
     */
    private SoftKeyboardHideListener keyboardHideListener = null;
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (!focused) {
            if (null != keyboardHideListener) {
                keyboardHideListener.onSoftKeyboardHide();
            }
        }
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the release notifies, so one Back press gives one callback; returning true
            // consumes it, and without a listener the key goes to default handling.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (null != keyboardHideListener) {
                    keyboardHideListener.onSoftKeyboardHide();
                    return true;
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }


    public void setSoftKeyboardHideListener(SoftKeyboardHideListener listener) {
        this.keyboardHideListener = listener;
    }

}
