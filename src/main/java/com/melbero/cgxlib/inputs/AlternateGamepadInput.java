/*
 * Controller profile for a gamepad whose buttons and axes arrive under different Android codes
 * than the standard layout. handleKey turns each press or release into a set or cleared bit in the
 * inherited extraFlags mask. handleMotion rescales the sticks and triggers into the inherited axis
 * and trigger fields, and reads the D-pad from the hat axes into the low four bits of the same
 * mask. handleMotion returns true only when some stored value differs from its value before the
 * call, and mapButton renames this layout's key codes to the standard ones.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;
import android.view.MotionEvent;

// Support for buttons on alternate layouts
public final class AlternateGamepadInput extends ControllerProfile {

    public AlternateGamepadInput(int idx) {
        super(idx);
    }

    @Override
    public final boolean handleKey(int dev, KeyEvent key) {
        int bits;
        // Each case picks one flag bit; unlisted keys get zero bits, so they change nothing but
        // still return true.
        switch(key.getKeyCode()) {
            case KeyEvent.KEYCODE_UNKNOWN:
                bits = 0x80;
                break;
            case KeyEvent.KEYCODE_BACK:
            // Back and left thumb share bit 0x20, so releasing either one clears it even while the
            // other is held.
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                bits = 0x20;
                break;
            case KeyEvent.KEYCODE_BUTTON_1:
                bits = 0x40;
                break;

            // Right buttons
            case KeyEvent.KEYCODE_BUTTON_A:
                bits = 0x2000;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                bits = 0x1000;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                bits = 0x8000;
                break;

            // Bumpers and triggers
            case KeyEvent.KEYCODE_BUTTON_L1:
                bits = 0x4000;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                bits = 0x100;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                bits = 0x200;
                break;

            // Stick button
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                bits = 0x10;
                break;

            // D-pad is read from the hat axes
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;

            default:
                bits = 0;
                break;
        }
        // Only ACTION_DOWN sets the bit; any other action, including ACTION_UP, clears it.
        if(key.getAction()==KeyEvent.ACTION_DOWN) extraFlags |= bits;
        else extraFlags &= ~bits;

        return true;
    }

    @Override
    public final boolean handleMotion(MotionEvent ev) {
        // Snapshot every output before it is overwritten, for the change test at the end.
        float axisLeftXLast = axisLeftX;
        float axisLeftYLast = axisLeftY;
        float axisRightXLast  = axisRightX;
        float axisRightYLast  = axisRightY;
        float triggerLeftLast = triggerLeft;
        float triggerRightLast = triggerRight;
        int extraButtonLast = extraFlags;

        axisLeftX = ev.getAxisValue(MotionEvent.AXIS_X);
        // Magnitudes under 0.125 snap to zero, then scaling gives -32767..32767; for example 0.5
        // becomes 16383.5.
        if(Math.abs(axisLeftX) < .125) axisLeftX = 0;
        axisLeftX *= 32767;

        axisLeftY = -ev.getAxisValue(1); // Y is inverted
        if(Math.abs(axisLeftY) < .125) axisLeftY = 0;
        axisLeftY *= 32767;

        // Clamp to -32766..32766
        axisRightX = ev.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        if(Math.abs(axisRightX) < .125) axisRightX = 0;
        // This maps a 0..1 input across the full range: 1 gives 65537 - 32767 = 32770, clamped to
        // 32766; 0, or anything under 0.125, gives -32767, clamped to -32766; 0.5 gives 1.5.
        axisRightX *= 65537;
        axisRightX -= 32767;
        if(axisRightX>32766) axisRightX = 32766;
        if(axisRightX<-32766) axisRightX = -32766;

        axisRightY = ev.getAxisValue(MotionEvent.AXIS_RTRIGGER); // Inverted
        if(Math.abs(axisRightY) < .125) axisRightY = 0;
        // This is the same mapping reversed: 0 gives 32767, clamped to 32766, and 1 gives -32770,
        // clamped to -32766.
        axisRightY *= -65537;
        axisRightY += 32767;
        if(axisRightY>32766) axisRightY = 32766;
        if(axisRightY<-32766) axisRightY = -32766;

        triggerLeft = (ev.getAxisValue(MotionEvent.AXIS_Z) + 1) / 2; // 0..1, rest is -1
        // Shifted values under 0.125, meaning raw input below -0.75, count as released; a full
        // press of 1 gives 255.
        if(triggerLeft < .125) triggerLeft = 0;
        triggerLeft *= 255;

        triggerRight = (ev.getAxisValue(MotionEvent.AXIS_RZ) + 1) / 2; // 0..1, rest is -1
        if(triggerRight < .125) triggerRight = 0;
        triggerRight *= 255;

        // Left/right
        double axisDirX = ev.getAxisValue(MotionEvent.AXIS_HAT_X);
        // A reading must pass ±0.99 to count; anything in between clears both horizontal bits 0x04
        // and 0x08.
        if(axisDirX<-0.99) extraFlags |= 0x04; // Left
        else if(axisDirX>0.99) extraFlags |= 0x08; // Right
        else extraFlags &= ~0xC;

        // Up/down
        double axisDirY = ev.getAxisValue(MotionEvent.AXIS_HAT_Y);
        if(axisDirY<-0.99) extraFlags |= 0x01; // Up
        else if(axisDirY>0.99) extraFlags |= 0x02; // Down
        else extraFlags &= ~3;

        // Needs refresh if anything changed
        return axisLeftXLast!=axisLeftX || axisLeftYLast!=axisLeftY || axisRightXLast!=axisRightX || axisRightYLast!=axisRightY
            || triggerLeftLast!=triggerLeft || triggerRightLast!=triggerRight || extraButtonLast!=extraFlags;
    }

    /**
     * Convert this layout's button ID to the standard one
     * @param fallback key code of this layout
     * @return the standard key code, or the input unchanged
     */
    @Override
    public final int mapButton(int fallback) {
        // Codes with no case fall out of the switch and come back unchanged; Y maps to itself.
        switch(fallback) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
            case KeyEvent.KEYCODE_BUTTON_A:
                return KeyEvent.KEYCODE_BUTTON_B;
            case KeyEvent.KEYCODE_BUTTON_L1:
                return KeyEvent.KEYCODE_BUTTON_X;
            case KeyEvent.KEYCODE_BUTTON_1:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
            case KeyEvent.KEYCODE_BUTTON_X:
                return KeyEvent.KEYCODE_BUTTON_A;
            case KeyEvent.KEYCODE_BUTTON_Y:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case KeyEvent.KEYCODE_BUTTON_L2:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case KeyEvent.KEYCODE_BUTTON_R2:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                return KeyEvent.KEYCODE_BUTTON_START;
        }
        return fallback;
    }
}
