/*
 * Maps each virtual button name to the code that BasePad.attach stores as its view's tag;
 * PressAnimPad sends positive values directly as gamepad key codes.
 */
package com.melbero.cgxlib.inputs.padvirtual;

import android.view.KeyEvent;

import java.util.HashMap;

/**
 * A map that attaches the key code of each button's name.
 */
public final class ButtonKeyCodeMap extends HashMap<String, Integer>
{
    /**
     * The constructor for the ButtonKeyCodeMap class.
     */
    public ButtonKeyCodeMap()
    {
        // Small negative values mark analog controls: JoystickPad uses -2 to drive AXIS_X and
        // AXIS_Y, and -3 to drive AXIS_Z and AXIS_RZ.
        put("PadD", -1);
        put("PadL", -2);
        put("PadR", -3);
        put("BtA", KeyEvent.KEYCODE_BUTTON_A);
        put("BtB", KeyEvent.KEYCODE_BUTTON_B);
        put("BtX", KeyEvent.KEYCODE_BUTTON_X);
        put("BtY", KeyEvent.KEYCODE_BUTTON_Y);
        put("BtL", KeyEvent.KEYCODE_BUTTON_L1);
        put("BtR", KeyEvent.KEYCODE_BUTTON_R1);
        put("BtSelect", KeyEvent.KEYCODE_BUTTON_SELECT);
        put("BtStart", KeyEvent.KEYCODE_BUTTON_START);
        // These hold keyboard key codes stored negated; PressAnimPad negates the tag back to get
        // the key code it dispatches.
        put("BtEnter", -KeyEvent.KEYCODE_ENTER);
        put("BtEsc", -KeyEvent.KEYCODE_ESCAPE); // esc
        put("BtL3", KeyEvent.KEYCODE_BUTTON_THUMBL);
        put("BtR3", KeyEvent.KEYCODE_BUTTON_THUMBR);
        put("BtLTr", -4);
        put("BtRTr", -5);
    }
}
