/*
 * Callback a chat edit text fires when the soft keyboard hides; the room then hides input and
 * re-signals window focus.
 */
package com.melvaRel.GameCloud.multiplayChat;

public interface SoftKeyboardHideListener {
    void onSoftKeyboardHide();
}
