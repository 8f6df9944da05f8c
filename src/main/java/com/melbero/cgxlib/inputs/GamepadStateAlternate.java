/*
 * Turns key and motion events from one gamepad into the inherited extraFlags button bitmask and
 * into scaled stick and trigger values. handleKey sets or clears one bit per recognised button.
 * handleMotion overwrites every axis on each event, reading the right stick from AXIS_Z/AXIS_RZ
 * and each trigger with a brake or gas fallback, and reports whether anything changed. D-pad bits
 * follow the hat axes until a D-pad key event is seen; after that only handleKey changes them.
 * mapButton returns codes unchanged.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class GamepadStateAlternate extends ControllerProfile {

    /**
     * Set by any D-pad key event, press or release. While true, handleMotion leaves bits 1, 2, 4
     * and 8 alone, so the hat axes cannot overwrite what the D-pad keys set.
     */
    public boolean dpadKeyPressed = false;

    public GamepadStateAlternate(int deviceId) {
        super(deviceId);
    }

    // Always consumes the event; the key's button bit is set on press and cleared otherwise
    @Override
    public final boolean handleKey(int deviceId, KeyEvent event) {
        // Each recognised key maps to one bit, and numbered BUTTON_n codes and MENU/BACK share the
        // bit of a named button. A key that matches no case leaves flag at 0.
        int flag = 0;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_2:
                flag = 4096;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_3:
                flag = 8192;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_1:
                flag = 16384;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_4:
                flag = 32768;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                flag = 1;
                dpadKeyPressed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                flag = 2;
                dpadKeyPressed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                flag = 4;
                dpadKeyPressed = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                flag = 8;
                dpadKeyPressed = true;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
            case KeyEvent.KEYCODE_BUTTON_11:
                flag = 64;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
            case KeyEvent.KEYCODE_BUTTON_12:
                flag = 128;
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BUTTON_10:
                flag = 16;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_9:
                flag = 32;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_6:
                flag = 512;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_5:
                flag = 256;
                break;
            default:
                flag = 0;
                break;
        }

        // Any action other than ACTION_DOWN, such as ACTION_UP, clears the bit. With flag 0
        // neither branch changes extraFlags, but the event is still reported as handled. Example:
        // extraFlags 1 plus an A press gives 1 | 4096 = 4097, and releasing A gives 4097 & ~4096 =
        // 1.
        boolean changed = (event.getAction() == KeyEvent.ACTION_DOWN);

        this.extraFlags = changed ? (this.extraFlags | flag) : (this.extraFlags & ~flag);
        return true;
    }

    // Returns true if any stick, trigger or button state changed
    @Override
    public final boolean handleMotion(MotionEvent event) {
        float oldLeftX = this.axisLeftX;
        float oldLeftY = this.axisLeftY;
        float oldRightX = this.axisRightX;
        float oldRightY = this.axisRightY;
        float oldTriggerLeft = this.triggerLeft;
        float oldTriggerRight = this.triggerRight;
        // The snapshot holds the button bits too, but handleKey does not run inside this method,
        // so only the hat updates below can make this part of the comparison differ.
        int oldHatMask = this.extraFlags;

        // Left stick
        this.axisLeftX = event.getAxisValue(MotionEvent.AXIS_X);
        // Dead zone then scale: readings under 0.125 in magnitude become 0 and the rest are
        // multiplied by 32767, so 0.5 gives 16383.5 and 0.1 gives 0.
        if (Math.abs(this.axisLeftX) < 0.125f) {
            this.axisLeftX = 0;
        }
        this.axisLeftX *= 32767;
        // Negated so that pushing the stick up, which Android reports as negative Y, gives a
        // positive value.
        this.axisLeftY = -event.getAxisValue(MotionEvent.AXIS_Y);
        if (Math.abs(this.axisLeftY) < 0.125f) {
            this.axisLeftY = 0;
        }
        this.axisLeftY *= 32767;

        // if dpad key is pressed, ignore the dpad hat movements
        if (!dpadKeyPressed) {
            // hat
            double dHatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            // A bit is set only within 0.01 of full deflection: -1 sets bit 4 and +1 sets bit 8.
            // Both bits are cleared only when the axis lies between -0.99 and 0.99.
            if (dHatX < -0.99) this.extraFlags |= 4;
            else if (dHatX > 0.99) this.extraFlags |= 8;
            else this.extraFlags &= ~(4 | 8);

            double dHatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
            if (dHatY < -0.99) this.extraFlags |= 1;
            else if (dHatY > 0.99) this.extraFlags |= 2;
            else this.extraFlags &= ~(1 | 2);
        }

        // Right stick
        this.axisRightX = event.getAxisValue(MotionEvent.AXIS_Z);
        if (Math.abs(this.axisRightX) < 0.125f) {
            this.axisRightX = 0;
        }
        this.axisRightX *= 32767;
        this.axisRightY = -event.getAxisValue(MotionEvent.AXIS_RZ);
        if (Math.abs(this.axisRightY) < 0.125f) {
            this.axisRightY = 0;
        }
        this.axisRightY *= 32767;

        // left trigger, falling back to the brake axis when it reads 0
        float leftTriggerState = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        // The fallback fires only on an exact 0.0, so any nonzero reading on AXIS_LTRIGGER wins
        // over the brake axis. The right trigger follows the same rule with the gas axis.
        if (leftTriggerState == 0) {
            leftTriggerState = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        }
        this.triggerLeft = leftTriggerState;
        // No absolute value here, so negative readings also become 0. A reading of 0.5 scales to
        // 127.5.
        if (this.triggerLeft < 0.125f) this.triggerLeft = 0;
        this.triggerLeft *= 255;

        // right trigger, falling back to the gas axis when it reads 0
        float rightTriggerState = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        if (rightTriggerState == 0) {
            rightTriggerState = event.getAxisValue(MotionEvent.AXIS_GAS);
        }
        this.triggerRight = rightTriggerState;
        if (this.triggerRight < 0.125f) this.triggerRight = 0;
        this.triggerRight *= 255;

        return (oldLeftX != this.axisLeftX) || (oldLeftY != this.axisLeftY) ||
                (oldRightX != this.axisRightX) || (oldRightY != this.axisRightY) ||
                (oldTriggerLeft != this.triggerLeft) || (oldTriggerRight != this.triggerRight) ||
                (oldHatMask != this.extraFlags);
    }

    @Override
    public final int mapButton(int original) {
        return original;
    }

}
