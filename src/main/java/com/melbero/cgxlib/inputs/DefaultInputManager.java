/*
 * Turns keyboard, gamepad and mouse events into session calls and keeps the table of known
 * controllers. Gamepad events go through findPad, which looks a device id up in four player slots
 * and an extra list, or runs ControllerProfile.detect and files the result. When the profile
 * reports a change, the whole pad state is sent for its player index. padLock guards the slots and
 * the list, which onInputDeviceRemoved clears. timerLock guards a timer that sends a
 * display-config debug broadcast once start and select have been held together for three seconds.
 */
package com.melbero.cgxlib.inputs;

import android.content.Context;
import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public abstract class DefaultInputManager extends InputHandler {

    /**
     * Per-pointer counters for pointer ids 0 to 4, advanced and capped at 15 by
     * InputHandler.dispatchTouchEvent; -1 means never incremented.
     */
    public final int[] touchCounters = {-1, -1, -1, -1, -1};

    /**
     * Three floats per pointer id 0 to 4: a state code in the low four bits packed with its
     * counter, then x and y as fractions of the view; each state starts at 4.
     */
    public final float[] touchState = {4, 0, 0, 4, 0, 0, 4, 0, 0, 4, 0, 0, 4, 0, 0};

    /**
     * Fallback profile with player index 0, kept outside pads and returned for events whose device
     * id is -1; created only on API level 30 with device type 3.
     */
    public GamepadStateAlternate workaroundPad = null;
    /**
     * Player slots indexed by playerIndex; a null entry is free and is taken by the next new
     * device that findPad detects.
     */
    public final ControllerProfile pads[] = {
            null, null, null, null
    };

    /**
     * Profiles of detected TableKeyInput devices, which never take a player slot.
     */
    public final ArrayList<ControllerProfile> extraPads = new ArrayList<>();

    /**
     * Guards pads and extraPads; every return path in findPad releases it.
     */
    public ReentrantLock padLock = null;

    /**
     * Pending start and select hold timer, non-null while one is scheduled; read and written under
     * timerLock, including by DisplayConfigDebugTask.
     */
    public volatile Timer debugTimer = null;
    public final ReentrantLock timerLock = new ReentrantLock();

    /**
     * Pressed state of select and start from their last non-repeat events.
     */
    public boolean selectPressed = false;
    public boolean startPressed = false;

    /**
     * Last pointer position as a fraction of the screen size, reused by scroll events that carry
     * no new position.
     */
    public float lastMouseX = 0.f;
    public float lastMouseY = 0.f;
    /**
     * Button bitmask from the previous motion event, compared with the next one.
     */
    public int lastMouseButtons = 0;

    public DefaultInputManager(Context context, CGXSession session) {
        super(context, session);
        LogsManager.LogDebug("Using default inputs manager");

        padLock = new ReentrantLock();
        Executors.newFixedThreadPool(1);

        // On API level 30 with device type 3, events arriving with device id -1 are served by a
        // pre-made pad with player index 0 instead of finding no controller.
        if (Build.VERSION.SDK_INT == 30) {
            if (this.session.getHelper().deviceType == 3) {
                LogsManager.LogError("Gamepad workaround for Android 11 with issues");
                this.workaroundPad = new GamepadStateAlternate(0);
                this.workaroundPad.assignFirstPlayer();
            }
        }
    }

    @Override
    public final boolean handleKey(int key, KeyEvent event) {
        // Back and volume keys return false so Android still handles them; every other keyboard
        // key is consumed and forwarded.
        if (key == KeyEvent.KEYCODE_BACK) {
            LogsManager.LogDebug("ManageKeyboard return false");
            return false;
        }
        else if (key == KeyEvent.KEYCODE_VOLUME_UP || key == KeyEvent.KEYCODE_VOLUME_DOWN || key == KeyEvent.KEYCODE_VOLUME_MUTE) { // volume up/down/mute
            return false;
        }
        else {
            // The key code itself is sent, narrowed to char, with true for a press and false
            // otherwise.
            this.session.SendKeyboard3((char) key, event.getAction() == KeyEvent.ACTION_DOWN, 0);
            return true;
        }
    }

    @Override
    public final boolean handleGamepadKey(int key, KeyEvent event) {
        // findPad may detect and register the device on its first event.
        ControllerProfile controller = this.findPad(event.getDeviceId());

        if (controller == null) {
            // Unknown devices still feed the start and select check, using the raw key code.
            this.updateDebugTimer(key, event);
            return false;
        }
        else {
            // Known devices feed it the profile's mapped code, which updateDebugTimer compares
            // against 4, 108 and 109.
            updateDebugTimer(controller.mapButton(key), event);
            boolean val = controller.handleKey(key, event);

            // The full pad state is sent, not only the changed button, and only when the profile
            // reports a change; float fields are truncated to int.
            if (val) {
                // send xinput directly
                this.session.SendXinput(controller.playerIndex, (int)controller.axisLeftX, (int)controller.axisLeftY, (int)controller.axisRightX, (int)controller.axisRightY, (int)controller.triggerLeft, (int)controller.triggerRight, controller.extraFlags);
            }

            return val;
        }
    }

    @Override
    public final boolean handleMotion(MotionEvent event, int screenWidth, int screenHeight) {
        // Hover enter and exit return false; every other mouse event is consumed.
        if (event.getActionMasked() != MotionEvent.ACTION_HOVER_ENTER && event.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
            if (event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
                // Vertical scroll is scaled by 128 and truncated, e.g. 1.0 sends 128 and -0.5
                // sends -64, at the last known position with button value 1024.
                final int scroll = (int)(event.getAxisValue(MotionEvent.AXIS_VSCROLL) * 128.f);
                this.session.SendMouseData(this.lastMouseX, this.lastMouseY, 1024, scroll);
                return true;
            }
            else {
                final int currentMouseButtons = event.getButtonState();
                // Position as a fraction of the given screen size, e.g. x 960 on width 1920 gives
                // 0.5.
                final float currentMouseX = event.getX() / screenWidth;
                final float currentMouseY = event.getY() / screenHeight;

                this.lastMouseX = currentMouseX;
                this.lastMouseY = currentMouseY;

                // A negative delta means a button went down and a positive one means it was
                // released. E.g. pressing bit 1 gives delta -1 and sends 1, releasing it sends 2,
                // and bit 4 sends 16 down and 32 up. A zero delta or an unlisted one, such as two
                // buttons changing in one event, sends 0.
                final int delta = this.lastMouseButtons - currentMouseButtons;
                int buttonToSend = 0;
                if (delta != 0) {
                    // switch on abs(delta)
                    switch (Math.abs(delta)) {
                        case 1:
                            buttonToSend = 1;
                            break;
                        case 2:
                            buttonToSend = 4;
                            break;
                        case 4:
                            buttonToSend = 16;
                            break;
                        case 8:
                            buttonToSend = 4;
                            break;
                        default:
                            buttonToSend = 0;
                            break;
                    }

                    if (delta > 0) {
                        buttonToSend *= 2;
                    }
                }

                // Stored before sending so the next event is compared with this one.
                this.lastMouseButtons = currentMouseButtons;

                this.session.SendMouseData(this.lastMouseX, this.lastMouseY, buttonToSend, 0);
                return true;
            }
        }
        else {
            return false;
        }
    }


    /**
     * Returns the profile for a device id, detecting it on first sight. A free slot gets
     * playerIndex equal to its index, and TableKeyInput profiles go to extraPads with index 0. A
     * new profile that finds all four slots taken is returned unregistered with playerIndex -1, so
     * detect runs again on that device's next event.
     */
    public final ControllerProfile findPad(int deviceId_) {
        padLock.lock();
        InputDevice device;
        String name;

        // Id -1 skips the table and returns the fallback pad, or null when none was made.
        if (deviceId_ == -1) {
            padLock.unlock();
            if (this.workaroundPad != null) {
                return this.workaroundPad;
            }

            return null;
        }
        else {
            for (int i = 0; i < 4; ++i) {
                if (this.pads[i] != null && this.pads[i].deviceId == deviceId_) {
                    padLock.unlock();
                    return this.pads[i];
                }
            }

            for (ControllerProfile extra : extraPads) {
                if (extra.deviceId == deviceId_) {
                    padLock.unlock();
                    return extra;
                }
            }

            // Detection runs while padLock is held, so two lookups of the same new id cannot both
            // take a slot.
            ControllerProfile newProfile = ControllerProfile.detect(inputManager.getInputDevice(deviceId_));

            if (newProfile == null) {
                padLock.unlock();
                return null;
            } else if (!(newProfile instanceof TableKeyInput)) {
                for (int slot = 0; slot < 4; ++slot) {
                    if (this.pads[slot] == null) {
                        newProfile.playerIndex = slot;
                        this.pads[slot] = newProfile;
                        padLock.unlock();

                        // After the lock is released the device is looked up again only to name it
                        // in the log; a null result marks the profile virtual.
                        device = inputManager.getInputDevice(deviceId_);
                        if (device != null) {
                            name = device.getName();
                        }
                        else {
                            newProfile.isVirtual = true;
                            name = "Virtual Pad";
                        }

                        LogsManager.LogDebug("Registered as " + slot + " device " + name);
                        return this.pads[slot];
                    }
                }
                padLock.unlock();
                return newProfile;
            } else {
                newProfile.playerIndex = 0;
                this.extraPads.add(newProfile);
                padLock.unlock();
                return newProfile;
            }
        }
    }

    /**
     * Only events with repeat count 0 change the select (4 or 109) and start (108) flags, so
     * auto-repeat cannot toggle them.
     */
    public final void updateDebugTimer(int key, KeyEvent event) {
        boolean pressed;
        if (event.getRepeatCount() == 0) {
            switch (key) {
                case 4:
                case 109:
                    pressed = event.getAction() == KeyEvent.ACTION_DOWN;
                    this.selectPressed = pressed;
                    break;
                case 108:
                    pressed = event.getAction() == KeyEvent.ACTION_DOWN;
                    this.startPressed = pressed;
                    break;
            }
        }

        // With both held, one DisplayConfigDebugTask is scheduled 3000 ms ahead unless one is
        // pending; any other state cancels it, so releasing either button within three seconds
        // stops the broadcast.
        if (this.selectPressed && this.startPressed) {
            this.timerLock.lock();

            if (this.debugTimer == null) {
                this.debugTimer = new Timer();
                this.debugTimer.schedule(new DisplayConfigDebugTask(this), 3000L);
            }

            this.timerLock.unlock();
        } else {
            this.timerLock.lock();

            if (this.debugTimer != null) {
                this.debugTimer.cancel();
                this.debugTimer = null;
            }

            this.timerLock.unlock();
        }
    }

    @Override
    public final void onInputDeviceAdded(int deviceId) {
        LogsManager.LogDebug("onInputDeviceAdded " + deviceId);
        // Only logs; profiles are created by findPad on the device's first event.
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device != null) {
            LogsManager.LogDebug(" device " + device.getVendorId() + "/" + device.getProductId() + ": " + device.getName());
        }
        else {
            LogsManager.LogError("Device added is null !");
        }
    }

    @Override
    public final void onInputDeviceChanged(int deviceId) {
        LogsManager.LogDebug("onInputDeviceChanged " + deviceId);
    }

    @Override
    public final void onInputDeviceRemoved(int deviceId) {
        LogsManager.LogDebug("onInputDeviceRemoved " + deviceId);
        // Frees every slot holding this id so the next new device can take it.
        padLock.lock();
        for (int i = 0; i < 4; ++i) {
            if (this.pads[i] != null && this.pads[i].deviceId == deviceId) {
                this.pads[i] = null;
            }
        }

        // Removes only the first matching extra; the break also ends the loop before the iterator
        // sees the changed list, which would otherwise throw ConcurrentModificationException.
        for (ControllerProfile extra : extraPads) {
            if (extra.deviceId == deviceId) {
                extraPads.remove(extra);
                break;
            }
        }

        padLock.unlock();
    }
}
