/*
 * Base device listener that routes Android key, motion and touch events by input source to
 * subclass handlers and watches device changes through the system InputManager. The constructor
 * counts attached controllers and registers itself as the listener. Subclasses supply handleKey,
 * handleGamepadKey and handleMotion. Joystick and touch routing cast this to DefaultInputManager
 * to reach its pad table and touch arrays, then send pad or touch state to the session directly.
 * lock and pendingKeyTask are shared with DelayedKeyPress.
 */
package com.melbero.cgxlib.inputs;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;

public abstract class InputHandler implements InputManager.InputDeviceListener {

    public CGXSession session = null;
    public InputManager inputManager = null;
    /**
     * Number of enabled gamepad or joystick devices found by the last scanControllers; the device
     * add and remove callbacks in DefaultInputManager do not change it.
     */
    public int controllerCount = 0;

    public ExecutorService executor = null;
    /**
     * DelayedKeyPress holds this while it sends its key and clears pendingKeyTask.
     */
    public ReentrantLock lock = null;
    /**
     * Delayed key work in progress; DelayedKeyPress sets it back to null when done.
     */
    public FutureTask pendingKeyTask = null;

    public InputHandler(Context context, CGXSession session) {
        this.session = session;
        inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        this.controllerCount = 0;
        this.lock = new ReentrantLock();
        this.executor = Executors.newFixedThreadPool(1);

        scanControllers();
    }

    /**
     * Recounts from zero, so calling it again gives a fresh count rather than adding to the old
     * one.
     */
    public final void scanControllers() {
        this.controllerCount = 0;

        int[] deviceIds = inputManager.getInputDeviceIds();

        for (int i = 0; i < deviceIds.length; ++i) {
            InputDevice device = inputManager.getInputDevice(deviceIds[i]);

            // From API level 27, disabled devices are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !device.isEnabled()) {
                continue;
            }

            int source = device.getSources();
            // A device counts if its sources contain all gamepad bits or all joystick bits, and
            // from API level 29 only if it is also external.
            if (((source & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD || (source & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)  && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || device.isExternal())) {
                LogsManager.LogDebug("Controller found (" + source + "): " + device.getName());
                this.controllerCount++;
            }
        }

        inputManager.getInputDevice(0);
        // A null handler means the callbacks run on the calling thread's looper.
        inputManager.registerInputDeviceListener(this, null);
    }

    /**
     * Mouse-sourced key events (8194) are consumed and dropped; keyboard (all bits of 257, without
     * all bits of gamepad or joystick) goes to handleKey; any other source sharing a bit with
     * gamepad or joystick goes to handleGamepadKey; the
     * rest returns false so Android handles it.
     */
    public final boolean dispatchKeyEvent(int key, KeyEvent event) {
        // Exact match only; a mouse source combined with other bits goes on to the tests below.
        if (event.getSource() == InputDevice.SOURCE_MOUSE) {
            return true;
        }

        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD && (event.getSource() & InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD && (event.getSource() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK) {
            return this.handleKey(key, event);
        }
        else if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) != 0 || (event.getSource() & InputDevice.SOURCE_JOYSTICK) != 0) {
            return this.handleGamepadKey(key, event);
        }
        else {
            return false;
        }
    }

    /**
     * Mouse-sourced motion goes to handleMotion; only events whose source is exactly joystick
     * reach the pad path, and cancelled ones are dropped.
     */
    public final boolean dispatchJoystickEvent(MotionEvent event, int screenWidth, int screenHeight) {
        if (((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE)) {
            return this.handleMotion(event, screenWidth, screenHeight);
        }

        // check if android joystick input
        if (event.getSource() == InputDevice.SOURCE_JOYSTICK && event.getAction() != MotionEvent.ACTION_CANCEL) {
            // The cast requires every InputHandler used here to be a DefaultInputManager; any
            // other subclass would throw ClassCastException.
            final DefaultInputManager thisInputManager = (DefaultInputManager) this;
            ControllerProfile controller = thisInputManager.findPad(event.getDeviceId());

            if (controller != null) {
                if (controller.handleMotion(event)) {
                    // send xinput directly
                    this.session.SendXinput(controller.playerIndex, (int)controller.axisLeftX, (int)controller.axisLeftY, (int)controller.axisRightX, (int)controller.axisRightY, (int)controller.triggerLeft, (int)controller.triggerRight, controller.extraFlags);
                }

                // Returns true for a known pad even when the profile reported no change and
                // nothing was sent.
                return true;
            }
        }

        // Unknown devices and other sources return false so Android can handle the event.
        return false;
    }

    public final void unregisterListener() {
        this.inputManager.unregisterInputDeviceListener(this);
    }

    /**
     * Touchscreen events update the five-pointer array and send all of it on every event, so the
     * receiver sees each pointer's last state and counter, not only the one that changed.
     */
    public final boolean dispatchTouchEvent(MotionEvent event, int width, int height) {
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            return this.handleMotion(event, width, height);
        }

        if ((event.getSource() & InputDevice.SOURCE_TOUCHSCREEN) == InputDevice.SOURCE_TOUCHSCREEN) {
            final DefaultInputManager thisInputManager = (DefaultInputManager) this;
            final float touchX = event.getX(event.getActionIndex());
            final float touchY = event.getY(event.getActionIndex());
            final float screenWidth = width;
            final float screenHeight = height;
            // Holds the pointer id of the acting pointer, which indexes the arrays; ids 5 and
            // above are ignored.
            final int pointerIndex = event.getPointerId(event.getActionIndex());

            // Entries left at exactly 0 revert to 4 before this event is applied.
            for (int i = 0; i < 5; ++i) {
                if (thisInputManager.touchState[3 * i] == 0) {
                    thisInputManager.touchState[3 * i] = 4;
                }
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (pointerIndex < 5) {
                        thisInputManager.touchState[3 * pointerIndex] = 2;
                        // Coordinates are clamped to 0..1 of the given width and height, e.g. x
                        // 540 on width 1080 gives 0.5 and x -10 gives 0.
                        thisInputManager.touchState[3 * pointerIndex + 1] = Math.max(0.0f, Math.min(touchX / screenWidth, 1.0f));
                        thisInputManager.touchState[3 * pointerIndex + 2] = Math.max(0.0f, Math.min(touchY / screenHeight, 1.0f));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move carries every active pointer, so each pointer id below 5 among the
                    // first five indexes is refreshed with state 1.
                    for (int index = 0; index < Math.min(event.getPointerCount(), 5); ++index) {
                        final int motionPointerId = event.getPointerId(index);
                        if (motionPointerId < 5) {
                            thisInputManager.touchState[3 * motionPointerId] = 1;
                            thisInputManager.touchState[3 * motionPointerId + 1] = Math.max(0.0f, Math.min(event.getX(index) / screenWidth, 1.0f));
                            thisInputManager.touchState[3 * motionPointerId + 2] = Math.max(0.0f, Math.min(event.getY(index) / screenHeight, 1.0f));
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (pointerIndex < 5) {
                        thisInputManager.touchState[3 * pointerIndex] = 2;
                        thisInputManager.touchState[3 * pointerIndex + 1] = Math.max(0.0f, Math.min(touchX / screenWidth, 1.0f));
                        thisInputManager.touchState[3 * pointerIndex + 2] = Math.max(0.0f, Math.min(touchY / screenHeight, 1.0f));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    if (pointerIndex < 5) {
                        // Lifting resets the pointer's counter, so after the increment below its
                        // entry reads 0 + 1*16 = 16.
                        thisInputManager.touchCounters[pointerIndex] = 0;
                        thisInputManager.touchState[3 * pointerIndex] = 0;
                        thisInputManager.touchState[3 * pointerIndex + 1] = Math.max(0.0f, Math.min(touchX / screenWidth, 1.0f));
                        thisInputManager.touchState[3 * pointerIndex + 2] = Math.max(0.0f, Math.min(touchY / screenHeight, 1.0f));
                    }
                    break;
                // Other actions, such as cancel, return false without sending.
                default:
                    LogsManager.LogDebug("Unknown touch action: " + event.getActionMasked() + " on " + event.getActionIndex());
                    return false;
            }

            // pack each pointer's counter (capped at 15) into the high bits of its state
            for (int i = 0; i < 5; ++i) {
                // E.g. a pointer never touched starts at counter -1 and state 4: the first event
                // gives 4 + 0*16 = 4 and the next gives 4 + 16 = 20; once the counter reaches 15
                // the entry stays at 4 + 240 = 244, below 256.
                if (thisInputManager.touchCounters[i] < 15) {
                    thisInputManager.touchCounters[i]++;
                }
                // The modulo strips the previous counter, leaving only the state code before the
                // new counter is added.
                thisInputManager.touchState[3 * i] = (thisInputManager.touchState[3 * i] % 16) + thisInputManager.touchCounters[i] * 16;
            }

            // send touch directly
            thisInputManager.session.SendTouchEvent(thisInputManager.touchState, 5);

            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        LogsManager.LogDebug("InputsManager::finalize end");
        super.finalize();
    }

    /**
     * Receives keyboard-sourced key events; returning false lets Android handle the key.
     */
    public abstract boolean handleKey(int key, KeyEvent event);

    /**
     * Receives key events whose source shares any bit with gamepad or joystick.
     */
    public abstract boolean handleGamepadKey(int key, KeyEvent event);

    /**
     * Receives mouse-sourced motion from both dispatch paths, with the size used to normalise
     * positions.
     */
    public abstract boolean handleMotion(MotionEvent event, int width, int height);
}
