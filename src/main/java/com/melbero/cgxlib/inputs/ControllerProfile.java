/*
 * Holds one controller's latest stick, trigger and flag values with its device id and player slot,
 * and picks which concrete profile should read a given InputDevice. detect runs a chain of
 * capability tests. Each test checks which motion axes the device reports and which key codes
 * hasKeys confirms. The first profile whose test passes is returned, or null if none does.
 * Subclasses fill the axis and flag fields from handleKey and handleMotion, and the input manager
 * then sends all of those fields as one pad report for playerIndex.
 */
package com.melbero.cgxlib.inputs;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.DefaultFlags;
import com.melbero.logs.LogsManager;

import java.util.HashSet;
import java.util.List;

public abstract class ControllerProfile {
    /**
     * Android input device id this profile reads; the manager matches on it to find the profile
     * again, and -1 is left only if no constructor sets it.
     */
    public int deviceId = -1;
    /**
     * Player slot 0 to 3 once the manager registers the profile; it stays -1 when every slot was
     * full, and profiles kept outside the slots get 0.
     */
    public int playerIndex = -1;
    /**
     * Button bits sent alongside the axes in every pad report; subclasses set them.
     */
    public int extraFlags = 0;
    /**
     * Stick and trigger values are stored as floats but cast to int when the manager sends them,
     * so any fractional part is dropped, e.g. 0.9 goes out as 0.
     */
    public float axisLeftX = 0.f;
    public float axisLeftY = 0.f;
    public float axisRightX = 0.f;
    public float axisRightY = 0.f;
    public float triggerLeft = 0.f;
    public float triggerRight = 0.f;

    /**
     * Set by the manager when the device can no longer be looked up right after registration.
     */
    public boolean isVirtual = false;

    public ControllerProfile(int deviceId_) {
        this.deviceId = deviceId_;
    }

    /**
     * Return true only when the event changed this state; the manager sends a new report only in
     * that case.
     */
    public abstract boolean handleKey(int key, KeyEvent event);

    public abstract boolean handleMotion(MotionEvent event);

    /**
     * Translates a raw key code into the code the manager's start and select hold check compares
     * against.
     */
    public abstract int mapButton(int origKey_);

    public static ControllerProfile detect(InputDevice dev) {
        // A missing device still yields a profile, under the fixed id 255.
        if (dev == null) {
            LogsManager.LogDebug("ManageDevice device is null");
            return new GamepadStateAlternate(255);
        } else {
            LogsManager.LogDebug("Device " + dev.getVendorId() + "/" + dev.getProductId() + ": " + dev.getName());
            List<InputDevice.MotionRange> motionRanges = dev.getMotionRanges();
            HashSet<Integer> foundRanges = new HashSet<>();
            // Step 1 collects the distinct ids among six axes; a device that lists an axis twice
            // counts it once.
            for (InputDevice.MotionRange motionRange : motionRanges) {
                int axis = motionRange.getAxis();
                if ((axis == MotionEvent.AXIS_X
                        || axis == MotionEvent.AXIS_Y
                        || axis == MotionEvent.AXIS_Z
                        || axis == MotionEvent.AXIS_RZ
                        || axis == MotionEvent.AXIS_LTRIGGER
                        || axis == MotionEvent.AXIS_RTRIGGER)
                        && !foundRanges.contains(axis)) {
                    foundRanges.add(axis);
                }
            }
            // Gas and brake are counted only when exactly four of the six are present, so X, Y, Z
            // and RZ plus gas and brake reach the six needed below, while five found axes stay at
            // five.
            if (foundRanges.size() == 4) {
                for (InputDevice.MotionRange motionRange : motionRanges) {
                    int axis = motionRange.getAxis();
                    if ((motionRange.getAxis() == MotionEvent.AXIS_GAS
                            || motionRange.getAxis() == MotionEvent.AXIS_BRAKE)
                            && !foundRanges.contains(axis)) {
                        foundRanges.add(axis);
                    }
                }
            }
            LogsManager.LogDebug("ManageDevice step1 nbAxis = " + foundRanges.size());
            // Each hasKeys call returns one boolean per listed code, in order; a button counts as
            // present if any of its alternative codes is.
            boolean[] buttonA = dev.hasKeys(96, 189);
            boolean[] buttonB = dev.hasKeys(97, 190);
            boolean[] buttonX = dev.hasKeys(99, 188);
            boolean[] buttonY = dev.hasKeys(100, 191);
            boolean[] buttonL1 = dev.hasKeys(102, 192);
            boolean[] buttonR1 = dev.hasKeys(103, 193);
            boolean[] thumbL = dev.hasKeys(106, 198);
            boolean[] thumbR = dev.hasKeys(107, 199);
            boolean[] startKeys = dev.hasKeys(108, 197, 82);
            boolean[] selectKeys = dev.hasKeys(109, 196, 4);
            // Non-short-circuit & and | on booleans evaluate every operand; the result is true
            // only if all ten buttons are present.
            boolean hasKeys = (buttonA[0] | buttonA[1])
                    & (buttonB[0] | buttonB[1])
                    & (buttonX[0] | buttonX[1])
                    & (buttonY[0] | buttonY[1])
                    & (buttonL1[0] | buttonL1[1])
                    & (buttonR1[0] | buttonR1[1])
                    & (thumbL[0] | thumbL[1])
                    & (thumbR[0] | thumbR[1])
                    & (startKeys[0] | startKeys[1] | startKeys[2])
                    & (selectKeys[0] | selectKeys[1] | selectKeys[2]);
            LogsManager.LogDebug("ManageDevice step2 hasKey = " + (hasKeys ? "true" : "false"));
            if (foundRanges.size() == 6 && hasKeys) {
                LogsManager.LogDebug("ManageDevice return XPad");
                return new GamepadStateAlternate(dev.getId());
            } else {
                // Step 3 reuses the set for a different six axes (X, Y, Z, RX, RY, RZ) and counts
                // the two hat axes separately.
                foundRanges.clear();
                HashSet<Integer> optionalRanges = new HashSet<>();
                for (InputDevice.MotionRange motionRange : motionRanges) {
                    int axis = motionRange.getAxis();
                    switch (axis) {
                        case MotionEvent.AXIS_X:
                        case MotionEvent.AXIS_Y:
                        case MotionEvent.AXIS_Z:
                        case MotionEvent.AXIS_RX:
                        case MotionEvent.AXIS_RY:
                        case MotionEvent.AXIS_RZ:
                            if (!foundRanges.contains(axis)) {
                                foundRanges.add(axis);
                            }
                            break;
                        case MotionEvent.AXIS_HAT_X:
                        case MotionEvent.AXIS_HAT_Y:
                            if (!optionalRanges.contains(axis)) {
                                optionalRanges.add(axis);
                            }
                            break;
                        default:
                            break;
                    }
                }

                LogsManager.LogDebug("ManageDevice step3 nbAxis = " + foundRanges.size() + " nbOptionalAxis = " + optionalRanges.size());
                // The check below accepts either both hat axes or all four of these codes.
                int[] keysToCheck = new int[]{19, 20, 21, 22};
                boolean hasOptionalKeys = true;
                for (boolean key : dev.hasKeys(keysToCheck)) {
                    if (!key) {
                        hasOptionalKeys = false;
                        break;
                    }
                }

                LogsManager.LogDebug("ManageDevice step4 optionalKeys = " + (hasOptionalKeys ? "true" : "false"));
                if (foundRanges.size() == 6 && hasKeys && (optionalRanges.size() == 2 || hasOptionalKeys)) {
                    LogsManager.LogDebug("ManageDevice return XBox One");
                    return new GamepadStateStandard(dev.getId());
                } else {
                    // This stricter test needs all twelve listed codes at once. The condition
                    // below repeats the one above with only hasKeys replaced, so a device reaches
                    // GamepadInput only if the grouped ten-button test failed while this list
                    // passes.
                    keysToCheck = new int[]{96, 97, 98, 99, 100, 101, 102, 103, 109, 108, 104, 105};
                    hasKeys = true;

                    for (boolean key : dev.hasKeys(keysToCheck)) {
                        if (!key) {
                            hasKeys = false;
                            break;
                        }
                    }

                    LogsManager.LogDebug("ManageDevice step5 hasKey= " + (hasKeys ? "true" : "false"));
                    if (foundRanges.size() == 6 && hasKeys && (optionalRanges.size() == 2 || hasOptionalKeys)) {
                        LogsManager.LogDebug("ManageDevice return PS4");
                        return new GamepadInput(dev.getId());
                    } else {
                        // Step 6 returns to the step 1 axis list but without the gas and brake
                        // fallback, and requires all nine listed codes.
                        foundRanges.clear();
                        optionalRanges.clear();

                        for (InputDevice.MotionRange motionRange : motionRanges) {
                            int axis = motionRange.getAxis();
                            if ((axis == MotionEvent.AXIS_X
                                    || axis == MotionEvent.AXIS_Y
                                    || axis == MotionEvent.AXIS_Z
                                    || axis == MotionEvent.AXIS_RZ
                                    || axis == MotionEvent.AXIS_LTRIGGER
                                    || axis == MotionEvent.AXIS_RTRIGGER)
                                    && !foundRanges.contains(axis)) {
                                foundRanges.add(axis);
                            }
                        }

                        keysToCheck = new int[]{99, 96, 102, 100, 107, 106, 104, 105, 188};
                        hasKeys = true;

                        for (boolean key : dev.hasKeys(keysToCheck)) {
                            if (!key) {
                                hasKeys = false;
                                break;
                            }
                        }

                        LogsManager.LogDebug("ManageDevice step6 nbAxis= " + foundRanges.size() + " hasKey= " + (hasKeys ? "true" : "false"));
                        if (foundRanges.size() == 6 && hasKeys) {
                            LogsManager.LogDebug("ManageDevice return PadProximusPS4");
                            return new AlternateGamepadInput(dev.getId());
                        } else if (DefaultFlags.enabledFlag && (dev.getSources() & 0x301) == 0x301) {
                            LogsManager.LogDebug("ManageDevice return remoteController");
                            return new TableKeyInput(dev.getId());
                        } else {
                            LogsManager.LogDebug("ManageDevice fail :(");
                            // With null, findPad registers nothing and returns null to its caller.
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets player index 0 without any slot search; the manager uses it for its fixed fallback pad.
     */
    public final void assignFirstPlayer() {
        this.playerIndex = 0;
    }
}
