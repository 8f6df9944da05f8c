/*
 * Controller profile driven by a KeyBitTable: handleKey sets or clears the table's bit in the
 * inherited extraFlags mask on press and release, handleMotion ignores every motion event, and
 * mapButton renames two key codes.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;
import android.view.MotionEvent;

// Keyboard input handling
public final class TableKeyInput extends ControllerProfile {

    // Key code to button flag
    public final KeyBitTable keyBitTable = new KeyBitTable();

    public TableKeyInput(int idx) {
        super(idx);
    }

    @Override
    public final boolean handleKey(int dev, KeyEvent key) {
        // Find button by key code
        Integer res = keyBitTable.get(dev);
        // With no table entry, the event is left unhandled and the mask is unchanged.
        if(res==null) return false;

        // Handle up/down
        int keyCode = res;
        if(key.getAction()==KeyEvent.ACTION_DOWN) extraFlags |= keyCode;
        else extraFlags &= ~keyCode;

        return true;
    }

    @Override
    public final boolean handleMotion(MotionEvent ev) {
        // No axes are read, so a motion event never asks for a refresh.
        return false;
    }

    @Override
    public final int mapButton(int fallback) {
        switch(fallback) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return KeyEvent.KEYCODE_BUTTON_A;
            case KeyEvent.KEYCODE_1:
                return KeyEvent.KEYCODE_BUTTON_B;
        }
        return fallback;
    }
}
