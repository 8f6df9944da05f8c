/*
 * Fixed lookup from Android key codes to the bit each one sets in a profile's flag mask, filled
 * once in the instance initializer; codes absent from it give null on get.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;

import java.util.Hashtable;

// Key code to button flag
public final class KeyBitTable extends Hashtable<Integer, Integer> {
    {
        put(KeyEvent.KEYCODE_DPAD_UP, 1);
        put(KeyEvent.KEYCODE_DPAD_DOWN, 2);
        put(KeyEvent.KEYCODE_DPAD_LEFT, 4);
        put(KeyEvent.KEYCODE_DPAD_RIGHT, 8);


        put(KeyEvent.KEYCODE_DPAD_CENTER, 0x1000);
        put(KeyEvent.KEYCODE_1, 0x2000);
        put(KeyEvent.KEYCODE_2, 0x4000);
        put(KeyEvent.KEYCODE_3, 0x8000);

        put(KeyEvent.KEYCODE_4, 0x10);
        put(KeyEvent.KEYCODE_5, 0x20);
    }
}
