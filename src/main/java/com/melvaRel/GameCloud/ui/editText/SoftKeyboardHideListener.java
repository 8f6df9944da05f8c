/*
 * Single callback an edit field fires when the soft keyboard is dismissed.
 */
package com.melvaRel.GameCloud.ui.editText;

public interface SoftKeyboardHideListener {
    void onSoftKeyboardHide();
}
