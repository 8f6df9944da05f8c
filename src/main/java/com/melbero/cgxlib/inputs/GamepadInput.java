/*
 * Controller profile for gamepads that report Android's standard key codes and axes. handleKey
 * sets or clears one bit in the inherited extraFlags mask for each press or release, and
 * handleMotion rescales both sticks and triggers into the inherited axis fields. The D-pad can
 * arrive either as key events or as hat axes. Once a D-pad key has been seen, dpadFromKeys stops
 * handleMotion from reading the hat, so the two sources do not fight over the same four bits.
 * handleMotion returns whether any stored value changed, and mapButton renames key codes for the
 * caller.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;
import android.view.MotionEvent;

// Standard Android gamepad input handling
public final class GamepadInput extends ControllerProfile {
    /**
     * Set by the first D-pad key event; nothing in this class resets it, so from then on the hat
     * axes are ignored.
     */
    public boolean dpadFromKeys = false;

    public GamepadInput(int slot) {
        super(slot);
    }

    @Override
    public final int mapButton(int fallback) {
        // Codes not listed come back unchanged; L2 and left thumb both map to SELECT.
        switch(fallback) {
            case KeyEvent.KEYCODE_BUTTON_A:
                return KeyEvent.KEYCODE_BUTTON_X;
            case KeyEvent.KEYCODE_BUTTON_B:
                return KeyEvent.KEYCODE_BUTTON_A;
            case KeyEvent.KEYCODE_BUTTON_C:
                return KeyEvent.KEYCODE_BUTTON_B;
            case KeyEvent.KEYCODE_BUTTON_X:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case KeyEvent.KEYCODE_BUTTON_Y:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case KeyEvent.KEYCODE_BUTTON_Z:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case KeyEvent.KEYCODE_BUTTON_R2:
                return KeyEvent.KEYCODE_BUTTON_START;
            case KeyEvent.KEYCODE_BUTTON_START:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
            default:
                return fallback;
        }
    }

    @Override
    public final boolean handleKey(int dev, KeyEvent key) {
        int bits;

        // Each case picks one flag bit; unlisted keys get zero, so the mask is untouched but true
        // is still returned.
        switch(key.getKeyCode()) {
            // D-pad
            case KeyEvent.KEYCODE_DPAD_UP:
                // Records that this pad sends the D-pad as keys, so handleMotion skips its hat
                // reading.
                dpadFromKeys = true;
                bits = 0x01;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                dpadFromKeys = true;
                bits = 0x02;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                dpadFromKeys = true;
                bits = 0x04;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                dpadFromKeys = true;
                bits = 0x08;
                break;

            // Face buttons
            case KeyEvent.KEYCODE_BUTTON_A:
                bits = 0x4000;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                bits = 0x1000;
                break;
            case KeyEvent.KEYCODE_BUTTON_C:
                bits = 0x2000;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                bits = 0x8000;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                bits = 0x100;
                break;
            case KeyEvent.KEYCODE_BUTTON_Z:
                bits = 0x200;
                break;

            // Triggers and stick button
            case KeyEvent.KEYCODE_BUTTON_R2:
                bits = 0x10;
                break;
            // Back, L2 and left thumb share bit 0x20, so releasing any of them clears it while
            // another is still held.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                bits = 0x20;
                break;

            // Start/select
            case KeyEvent.KEYCODE_BUTTON_START:
                bits = 0x80;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                bits = 0x40;
                break;

            default:
                bits = 0;
                break;
        }

        // Any action other than ACTION_DOWN clears the bit.
        if(key.getAction()==KeyEvent.ACTION_DOWN)
            extraFlags |= bits;
        else
            extraFlags &= ~bits;

        return true;
    }

    @Override
    public final boolean handleMotion(MotionEvent ev) {
        // Keep state so we can return does-not-need-refresh state
        float axisLeftXLast = axisLeftX;
        float axisLeftYLast = axisLeftY;
        float axisRightXLast  = axisRightX;
        float axisRightYLast  = axisRightY;
        float triggerLeftLast = triggerLeft;
        float triggerRightLast = triggerRight;
        int extraButtonLast = extraFlags;

        // Left stick
        axisLeftX = ev.getAxisValue(0);
        // Magnitudes under 0.125 become zero; the rest scale to -32767..32767, so 0.125 becomes
        // about 4096.
        if(Math.abs(axisLeftX) < .125) axisLeftX = 0;
        axisLeftX *= 32767;

        axisLeftY = -ev.getAxisValue(1); // Y is inverted
        if(Math.abs(axisLeftY) < .125) axisLeftY = 0;
        axisLeftY *= 32767;

        // Right stick
        axisRightX= ev.getAxisValue(11); // X
        if(Math.abs(axisRightX) < .125) axisRightX = 0;
        axisRightX *= 32767;

        axisRightY= -ev.getAxisValue(14); // Y is inverted
        if(Math.abs(axisRightY) < .125) axisRightY = 0;
        axisRightY *= 32767;

        // Triggers
        triggerLeft = (ev.getAxisValue(12) + 1) / 2; // 0..1, rest is -1
        // The shift maps rest -1 to 0 and a full 1 to 1; shifted values under 0.125 read as
        // released, and a full press scales to 255.
        if(triggerLeft < .125) triggerLeft = 0;
        triggerLeft *= 255;

        triggerRight  = (ev.getAxisValue(13) + 1) / 2; // 0..1, rest is -1
        if(triggerRight < .125) triggerRight = 0;
        triggerRight *= 255;


        // D-pad as hat axes, unless it already arrived as keys
        if(!dpadFromKeys) {
            // Left/right
            double axisDirX = ev.getAxisValue(MotionEvent.AXIS_HAT_X);
            // Only readings beyond ±0.99 count; anything in between clears both horizontal bits.
            if(axisDirX<-0.99) extraFlags |= 0x04; // Left
            else if(axisDirX>0.99) extraFlags |= 0x08; // Right
            else extraFlags &= ~0xC;

            // Up/down
            double axisDirY = ev.getAxisValue(MotionEvent.AXIS_HAT_Y);
            // The same rule applies to the vertical bits 0x01 and 0x02.
            if(axisDirY<-0.99) extraFlags |= 0x01; // Up
            else if(axisDirY>0.99) extraFlags |= 0x02; // Down
            else extraFlags &= ~3;
        }

        // Needs refresh if anything changed
        return axisLeftXLast!=axisLeftX || axisLeftYLast!=axisLeftY || axisRightXLast!=axisRightX || axisRightYLast!=axisRightY
            || triggerLeftLast!=triggerLeft || triggerRightLast!=triggerRight || extraButtonLast!=extraFlags;
    }
}
