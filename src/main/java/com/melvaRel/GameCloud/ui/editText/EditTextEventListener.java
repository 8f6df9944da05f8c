/*
 * Callbacks a text panel raises for submitted text, arrow clicks, backspace and keyboard
 * dismissal.
 */
package com.melvaRel.GameCloud.ui.editText;

public interface EditTextEventListener {

    void onSoftKeyboardHide();

    void onText(String text);
    void onRightKeyClick();
    void onLeftKeyClick();
    void onBackSpaceClick();

}
