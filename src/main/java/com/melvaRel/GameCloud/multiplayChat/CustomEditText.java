/*
 * Extends the AppCompat edit text so it tells one optional listener when the soft keyboard is
 * being dismissed: on the Done editor action, on losing focus, and on release of Back before the
 * input method sees it. Each path funnels through notifyKeyboardHide, which does nothing until a
 * listener is set.
 */
package com.melvaRel.GameCloud.multiplayChat;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context)
    {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Holds at most one listener; each set call replaces it, and setting null turns notification
     * off.
     */
    private SoftKeyboardHideListener keyboardHideListener = null;

    /**
     * @brief notify soft keyboard hidden
     */
    private void notifyKeyboardHide()
    {
        if (null != keyboardHideListener)
            keyboardHideListener.onSoftKeyboardHide();
    }

    /**
     * @brief editor action event handler
     */
    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // Other action codes get only the default handling done by super above.
        if (actionCode == EditorInfo.IME_ACTION_DONE)
        {
            notifyKeyboardHide();
        }
    }

    /**
     * @brief focus change event handler
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused == false)
            notifyKeyboardHide();
    }

    /**
     * @brief keyevent event handler
     */
    @Override
    public boolean onKeyPreIme(int pressedKey, KeyEvent event) {
        // Only the up half of Back is consumed and reported; the down half, like every other key,
        // goes on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            notifyKeyboardHide();
            return true;
        }
        return super.onKeyPreIme(pressedKey, event);
    }

    /**
     * @brief set a soft keyboard hiding listener
     * @param listener a soft keyboard hiding listener
     */
    public void setSoftKeyboardHideListener(SoftKeyboardHideListener listener)
    {
        keyboardHideListener = listener;
    }
}
