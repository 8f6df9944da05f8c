/*
 * Turns key and motion events from one gamepad into the inherited extraFlags button bitmask and
 * into scaled stick and trigger values. The right stick is read from AXIS_RX/AXIS_RY and the
 * triggers from AXIS_Z/AXIS_RZ, with no fallback axis. handleKey sets or clears one bit per
 * button, while handleMotion overwrites every axis on each event and reports whether anything
 * changed. D-pad bits follow the hat axes until a D-pad key event is seen, after which only
 * handleKey changes them. mapButton returns codes unchanged.
 */
package com.melbero.cgxlib.inputs;

import android.view.KeyEvent;
import android.view.MotionEvent;

// Input state tracking for a gamepad
public final class GamepadStateStandard extends ControllerProfile {
    /**
     * Set by any D-pad key event, press or release. While true, handleMotion skips the hat axes
     * and leaves bits 1, 2, 4 and 8 to handleKey.
     */
    public boolean dpadKeyPressed = false;
    public GamepadStateStandard(int deviceId) {
        super(deviceId);
    }

    // Always consumes the event; the key's button bit is set on press and cleared otherwise
    @Override
    public final boolean handleKey(int device, KeyEvent event) {
        // Numbered BUTTON_n codes and MENU/BACK share the bit of a named button. An unmatched key
        // keeps flag at 0.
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
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_9:
                flag = 32;
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BUTTON_10:
                flag = 16;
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

        // Anything but ACTION_DOWN clears the bit. With flag 0 extraFlags is unchanged, yet true
        // is still returned. Example: extraFlags 0 plus an L1 press gives 256, and the release
        // gives 256 & ~256 = 0.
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
        // Only hat changes made in this method can alter extraFlags between this snapshot and the
        // comparison.
        int oldHatMask = this.extraFlags;

        // Left stick
        this.axisLeftX = event.getAxisValue(MotionEvent.AXIS_X);
        // Readings under 0.125 in magnitude become 0 before scaling by 32767, so 1.0 gives 32767
        // and -0.2 gives -6553.4.
        if (Math.abs(this.axisLeftX) < 0.125f) {
            this.axisLeftX = 0;
        }
        this.axisLeftX *= 32767;

        float axisValue = event.getAxisValue(MotionEvent.AXIS_Y);
        // The dead-zone test runs on the raw reading, and the sign is flipped only when it passes.
        // Up on the stick, which Android reports as negative, becomes positive.
        if (Math.abs(axisValue) < 0.125f) {
            this.axisLeftY = 0;
        } else {
            this.axisLeftY = -axisValue;
        }
        this.axisLeftY *= 32767;

        // if dpad key is pressed, ignore the dpad hat movements
        if (!dpadKeyPressed) {
            // hat
            double dHatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            // Only readings within 0.01 of ±1 set a bit (-1 sets 4, +1 sets 8). The pair is
            // cleared only when the axis is between -0.99 and 0.99.
            if (dHatX < -0.99) this.extraFlags |= 4;
            else if (dHatX > 0.99) this.extraFlags |= 8;
            else this.extraFlags &= ~(4 | 8);

            double dHatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
            if (dHatY < -0.99) this.extraFlags |= 1;
            else if (dHatY > 0.99) this.extraFlags |= 2;
            else this.extraFlags &= ~(1 | 2);
        }

        // right stick
        this.axisRightX = event.getAxisValue(MotionEvent.AXIS_RX);
        // The double literal only widens the float for the comparison. 0.125 is exact in both
        // types, so the threshold matches the left stick's.
        if (Math.abs(this.axisRightX) < 0.125d) {
            this.axisRightX = 0;
        }
        this.axisRightX *= 32767;
        this.axisRightY = -event.getAxisValue(MotionEvent.AXIS_RY);
        if (Math.abs(this.axisRightY) < 0.125d) {
            this.axisRightY = 0;
        }
        this.axisRightY *= 32767;

        // left trigger
        this.triggerLeft = event.getAxisValue(MotionEvent.AXIS_Z);
        // No absolute value, so negative trigger readings also become 0. Then 1.0 scales to 255
        // and 0.25 to 63.75.
        if (this.triggerLeft < 0.125d) this.triggerLeft = 0;
        this.triggerLeft *= 255;

        // right trigger
        this.triggerRight = event.getAxisValue(MotionEvent.AXIS_RZ);
        if (this.triggerRight < 0.125d) this.triggerRight = 0;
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
