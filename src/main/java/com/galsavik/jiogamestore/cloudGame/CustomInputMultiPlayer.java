/*
 * Turns Android gamepad key and motion events into Entry.customGamepadEvent calls, giving each
 * physical controller one of four player slots. register must run first: it stores the Entry,
 * unregisters slots 0 to 3 in it, builds the per-slot tables and listens for device removal. Each
 * handler drops events from non-joystick devices, then getPlayerIndex maps the device descriptor
 * to a slot, registering a new one with Entry on first sight. Per-slot last-sent state lets a
 * trigger, d-pad axis or stick send its release only once when it returns to rest.
 */
package com.galsavik.jiogamestore.cloudGame;

import android.content.Context;
import android.hardware.input.InputManager;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.resource.Entry;

public class CustomInputMultiPlayer {
    private static final String logTag;
    private static Entry entry;
    /**
     * Identifiers passed as the second argument of Entry.customGamepadEvent. Button ids carry only
     * a press or release, the two trigger ids carry their level in the last argument, and the two
     * stick ids carry x and y in the fourth and fifth.
     */
    private enum UBGC_InputGamepadEvent {
        UBGC_GAMEPAD_BUTTON_X(136),
        UBGC_GAMEPAD_BUTTON_A(137),
        UBGC_GAMEPAD_BUTTON_B(138),
        UBGC_GAMEPAD_BUTTON_Y(139),
        UBGC_GAMEPAD_LEFT_BUMPER(140),
        UBGC_GAMEPAD_RIGHT_BUMPER(141),
        UBGC_GAMEPAD_LEFT_TRIGGER_BUTTON(142),
        UBGC_GAMEPAD_RIGHT_TRIGGER_BUTTON(143),
        UBGC_GAMEPAD_LEFT_TRIGGER(65283),
        UBGC_GAMEPAD_RIGHT_TRIGGER(65284),
        UBGC_GAMEPAD_BACK(151),
        UBGC_GAMEPAD_START(152),
        UBGC_GAMEPAD_LEFT_STICK_BUTTON(153),
        UBGC_GAMEPAD_RIGHT_STICK_BUTTON(154),
        UBGC_GAMEPAD_DIRECTPAD_LEFT(155),
        UBGC_GAMEPAD_DIRECTPAD_UP(156),
        UBGC_GAMEPAD_DIRECTPAD_RIGHT(157),
        UBGC_GAMEPAD_DIRECTPAD_DOWN(158),
        UBGC_GAMEPAD_LEFT_STICK(184),
        UBGC_GAMEPAD_RIGHT_STICK(185);

        private final int id;

        private UBGC_InputGamepadEvent(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
    static {
        logTag = CustomInputMultiPlayer.class.getSimpleName();
    }

    /**
     * The per-slot arrays are indexed by the player index from getPlayerIndex, so they must stay
     * four long.
     */
    private static String[] deviceDescriptors;
    /**
     * Id of the d-pad direction last sent as pressed on the horizontal axis of each slot
     * (lastDpadY does the same for the vertical axis), or 0 when none is held; handleMotionEvent
     * uses it to send the matching release.
     */
    private static int[] lastDpadX;
    private static int[] lastDpadY;
    /**
     * Last trigger level sent as pressed for each slot, or -1 once its release has gone out;
     * register starts every slot at -1, so no release is sent before a first press.
     */
    private static float[] lastL2Value;
    private static float[] lastR2Value;
    /**
     * Guards deviceDescriptors, which register, getPlayerIndex and the removal callback through
     * checkDevicesAlive all read or write.
     */
    private static final Object lock = new Object();

    static String getLogTag() {
        return logTag;
    }

    /**
     * Frees every slot whose descriptor matches no connected device and unregisters that slot in
     * Entry. It does nothing until register has built the four slots.
     */
    private static void checkDevicesAlive() {
        if (deviceDescriptors != null && deviceDescriptors.length == 4) {
            synchronized (lock) {
                try {
                    // Device ids are read once, and each occupied slot is searched against this
                    // snapshot; an empty descriptor marks a free slot, which is skipped.
                    int[] deviceIds = InputDevice.getDeviceIds();
                    for(int i = 0; i < deviceDescriptors.length; ++i) {
                        if (!deviceDescriptors[i].isEmpty()) {
                            boolean isAlive = false;
                            for (int deviceId : deviceIds) {
                                try {
                                    // An exception while reading one device, such as getDevice
                                    // returning null, is caught, so only that id is skipped and
                                    // the search goes on.
                                    String descriptor = InputDevice.getDevice(deviceId).getDescriptor();
                                    if (deviceDescriptors[i].equals(descriptor)) {
                                        isAlive = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Clearing the descriptor frees the slot, and getPlayerIndex fills it
                            // again only when customRegisterGamepad returns this index.
                            if (!isAlive) {
                                Log.i(logTag, "device " + i + " " + deviceDescriptors[i] + " is not alive");
                                deviceDescriptors[i] = "";
                                entry.customUnregisterGamepad(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Last mapped stick values sent for each slot, or -1 when that axis is centred or released.
     * Unlike the other per-slot arrays, these are set once at class load and are not reset by
     * register.
     */
    private static final int[] lastLeftStickX = {-1, -1, -1, -1};
    private static final int[] lastLeftStickY = {-1, -1, -1, -1};
    private static final int[] lastRightStickX = {-1, -1, -1, -1};
    private static final int[] lastRightStickY = {-1, -1, -1, -1};

    /**
     * Returns the slot for a device descriptor. A known descriptor maps to its slot, and an
     * unknown one asks Entry for a new gamepad index and claims that slot if it is empty. Anything
     * else yields 0, including a null or empty descriptor, a table not yet built, or a failed or
     * colliding registration.
     */
    private static int getPlayerIndex(String device) {

        synchronized (lock) {
            if (deviceDescriptors != null && deviceDescriptors.length == 4 && device != null && !device.isEmpty()) {
                for(int i = 0; i < deviceDescriptors.length; ++i) {
                    if (deviceDescriptors[i].equals(device)) {
                        return i;
                    }
                }

                // Reached for a descriptor held by no slot, so Entry gets a registration request
                // on every such call until the descriptor has been stored.
                int customRegisterGamepad = entry.customRegisterGamepad();
                if (customRegisterGamepad >= 0) {
                    Log.i(logTag, "customRegisterGamepad index: " + customRegisterGamepad + ", device: " + device);
                    // The returned index is kept only if that slot is free. For example, if Entry
                    // returns 1 and slot 1 is empty, slot 1 takes this descriptor and every later
                    // event from that device goes to player 1.
                    if (deviceDescriptors[customRegisterGamepad].length() == 0) {
                        deviceDescriptors[customRegisterGamepad] = device;
                        return customRegisterGamepad;
                    }
                } else {
                    Log.i(logTag, "customRegisterGamepad index is invalid");
                }

                return 0;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sends one button press or release for a mapped key code from a joystick device. The slot
     * lookup comes after the key mapping, so an unmapped key never registers a gamepad in Entry.
     */
    public static void handleKeyEvent(int keyCode, KeyEvent event) {
        if (entry != null) {
            int id;
            switch(keyCode) {
                // BACK and BUTTON_SELECT share the back id, and MENU and BUTTON_START below share
                // the start id, so either key of a pair acts as the same button.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_BACK.getId();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_UP.getId();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_DOWN.getId();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_LEFT.getId();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getId();
                    break;
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BUTTON_START:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_START.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_A:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_BUTTON_A.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_BUTTON_B.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_BUTTON_X.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_BUTTON_Y.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_BUMPER.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_BUMPER.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_TRIGGER_BUTTON.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_R2:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_TRIGGER_BUTTON.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_STICK_BUTTON.getId();
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR:
                    id = UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_STICK_BUTTON.getId();
                    break;
                default:
                    id = 0;
            }

            if (id > 0) {
                InputDevice device = event.getDevice();
                try {
                    // Only devices whose sources include every bit of SOURCE_JOYSTICK count. If
                    // reading the sources throws, for instance when the event has no device, the
                    // event is dropped.
                    if ((device.getSources() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK) {
                        Log.i(logTag, "debug not a gamepad, ignore it");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Log.i(logTag, "keyEvent() customGamepadEvent() keyCode: " + keyCode + ", msg: " + event);

                int index = getPlayerIndex(device.getDescriptor());
                // The key action is passed through as is, so ACTION_DOWN (0) is a press and
                // ACTION_UP (1) a release, matching the 0 and 1 used by handleMotionEvent; buttons
                // carry no analog values, hence the zeros.
                entry.customGamepadEvent(index, id, event.getAction(), 0, 0, 0);
            }
        }
    }

    /**
     * Turns one joystick motion event into press and release calls for both triggers, the d-pad
     * and both sticks, using the per-slot last-sent arrays to send each release once. It expects
     * register to have built those arrays whenever entry is set.
     */
    public static void handleMotionEvent(MotionEvent event) {

        if (entry == null) {
            return;
        }

        float dpadX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float dpadY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        float leftStickPosX = event.getAxisValue(MotionEvent.AXIS_X);
        float leftStickPosY = event.getAxisValue(MotionEvent.AXIS_Y);
        float rightStickPosX = event.getAxisValue(MotionEvent.AXIS_Z);
        float rightStickPosY = event.getAxisValue(MotionEvent.AXIS_RZ);
        float L2 = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        float R2 = event.getAxisValue(MotionEvent.AXIS_GAS);

        InputDevice device = event.getDevice();
        try {
            if ((device.getSources() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK) {
                Log.i(logTag, "debug not a gamepad, ignore it");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        int index = getPlayerIndex(device.getDescriptor());

        // Above the 0.2 threshold the trigger is sent as pressed on every event, with its level
        // scaled to 0..255 and truncated; for example, L2 0.5 gives (int) 127.5 = 127. A level of
        // exactly 0.2 or below counts as released.
        if (L2 > 0.2f) {
            Log.i(logTag, "motionEvent() customGamepadEvent() L2 > ANALOG_STICK_THRESHOLD");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_TRIGGER.getId(), 0, 0, 0, (int) (L2 * 255.0));
            lastL2Value[index] = L2;
        } else if (lastL2Value[index] != -1.0f) {
            Log.i(logTag, "motionEvent() customGamepadEvent() mLastL2Button[playerIndex] != -1.0f");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_TRIGGER.getId(), 1, 0, 0, 0);
            lastL2Value[index] = -1f;
        }

        if (R2 > 0.2f) {
            Log.i(logTag, "motionEvent() customGamepadEvent() R2 > ANALOG_STICK_THRESHOLD");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_TRIGGER.getId(), 0, 0, 0, (int) (R2 * 255.0));
            lastR2Value[index] = R2;
        } else if (lastR2Value[index] != -1.0f) {
            Log.i(logTag, "motionEvent() customGamepadEvent() mLastR2Button[playerIndex] != -1.0f");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_TRIGGER.getId(), 1, 0, 0, 0);
            lastR2Value[index] = -1f;
        }

        // Positive HAT_X is right. If left was held, it is released first, so rolling straight
        // from left to right never leaves both pressed; right is then sent as pressed on every
        // event while it is held.
        if (dpadX > 0.0f) {
            if (lastDpadX[index] == UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_LEFT.getId()) {
                Log.i(logTag, "motionEvent() customGamepadEvent() dpadX > 0, (1)");
                entry.customGamepadEvent(index, lastDpadX[index], 1, 0, 0, 0);
            }
            Log.i(logTag, "motionEvent() customGamepadEvent() dpadX > 0, (2)");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getId(), 0, 0, 0, 0);
            lastDpadX[index] = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getId();

        } else if (dpadX < 0.0f) {
            if (lastDpadX[index] == UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_RIGHT.getId()) {
                Log.i(logTag, "motionEvent() customGamepadEvent() dpadX < 0, (1)");
                entry.customGamepadEvent(index, lastDpadX[index], 1, 0, 0, 0);
            }
            Log.i(logTag, "motionEvent() customGamepadEvent() dpadX < 0, (2)");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_LEFT.getId(), 0, 0, 0, 0);
            lastDpadX[index] = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_LEFT.getId();
        } else if (dpadX == 0 && lastDpadX[index] != 0) {
            Log.i(logTag, "motionEvent() customGamepadEvent() dpadX == 0");
            entry.customGamepadEvent(index, lastDpadX[index], 1, 0, 0, 0);
            lastDpadX[index] = 0;
        }

        // On Android, positive HAT_Y is down, so it maps to the down id and first releases a held
        // up; negative maps to up.
        if (dpadY > 0.0f) {
            if (lastDpadY[index] == UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_UP.getId()) {
                Log.i(logTag, "motionEvent() customGamepadEvent() dpadY > 0, (1)");
                entry.customGamepadEvent(index, lastDpadY[index], 1, 0, 0, 0);
            }
            Log.i(logTag, "motionEvent() customGamepadEvent() dpadY > 0, (2)");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_DOWN.getId(), 0, 0, 0, 0);
            lastDpadY[index] = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_DOWN.getId();
        } else if (dpadY < 0.0f) {
            if (lastDpadY[index] == UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_DOWN.getId()) {
                Log.i(logTag, "motionEvent() customGamepadEvent() dpadY < 0, (1)");
                entry.customGamepadEvent(index, lastDpadY[index], 1, 0, 0, 0);
            }
            Log.i(logTag, "motionEvent() customGamepadEvent() dpadY < 0, (2)");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_UP.getId(), 0, 0, 0, 0);
            lastDpadY[index] = UBGC_InputGamepadEvent.UBGC_GAMEPAD_DIRECTPAD_UP.getId();
        } else if (dpadY == 0 && lastDpadY[index] != 0) {
            Log.i(logTag, "motionEvent() customGamepadEvent() dpadY == 0");
            entry.customGamepadEvent(index, lastDpadY[index], 1, 0, 0, 0);
            lastDpadY[index] = 0;
        }

        int leftStickX;
        int leftStickY;

        // The stick is sent only while either axis is past the 0.2 dead zone; the other axis may
        // then sit inside the dead zone, and it is sent as the centre 127.
        if (Math.abs(leftStickPosX) > 0.2f || Math.abs(leftStickPosY) > 0.2f) {
            // Map each axis from [-1, 1] onto [0, 255] around the centre 127
            if (leftStickPosX < -0.2f) {
                // The negative side scales by 127: -1.0 gives 0, and -0.5 gives (int) -63.5 = -63,
                // so 64.
                leftStickX = (int) (leftStickPosX * 0x7F) + 0x7F;
                lastLeftStickX[index] = leftStickX;
            } else if (leftStickPosX > 0.2f) {
                // The positive side scales by 128 so that full deflection reaches 255: 1.0 gives
                // 255, and 0.5 gives 191.
                leftStickX = (int) (leftStickPosX * 0x80) + 0x7F;
                lastLeftStickX[index] = leftStickX;
            } else {
                leftStickX = 0x7F;
                lastLeftStickX[index] = -1;
            }
            if (leftStickPosY < -0.2f) {
                leftStickY = (int) (leftStickPosY * 0x7F) + 0x7F;
                lastLeftStickY[index] = leftStickY;
            } else if (leftStickPosY > 0.2f) {
                leftStickY = (int) (leftStickPosY * 0x80) + 0x7F;
                lastLeftStickY[index] = leftStickY;
            } else {
                leftStickY = 0x7F;
                lastLeftStickY[index] = -1;
            }
            Log.i(logTag, "motionEvent() customGamepadEvent() leftStickX and leftStickY > ANALOG_STICK_THRESHOLD");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_STICK.getId(), 0, leftStickX, leftStickY, 0);
        } else if (lastLeftStickX[index] != -1 || lastLeftStickY[index] != -1) {
            Log.i(logTag, "motionEvent() customGamepadEvent() lastLeftStickPosX and lastLeftStickPosY != -1");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_LEFT_STICK.getId(), 1, 0x7F, 0x7F, 0);
            lastLeftStickX[index] = -1;
            lastLeftStickY[index] = -1;
        }

        if (Math.abs(rightStickPosX) > 0.2f || Math.abs(rightStickPosY) > 0.2f) {
            // Map each axis from [-1, 1] onto [0, 255] around the centre 127
            if (rightStickPosX < -0.2f) {
                // The right stick reuses the leftStickX and leftStickY locals with the same
                // mapping and thresholds, storing its values into the right-stick arrays.
                leftStickX = (int) (rightStickPosX * 0x7F) + 0x7F;
                lastRightStickX[index] = leftStickX;
            } else if (rightStickPosX > 0.2f) {
                leftStickX = (int) (rightStickPosX * 0x80) + 0x7F;
                lastRightStickX[index] = leftStickX;
            } else {
                leftStickX = 0x7F;
                lastRightStickX[index] = -1;
            }
            if (rightStickPosY < -0.2f) {
                leftStickY = (int) (rightStickPosY * 0x7F) + 0x7F;
                lastRightStickY[index] = leftStickY;
            } else if (rightStickPosY > 0.2f) {
                leftStickY = (int) (rightStickPosY * 0x80) + 0x7F;
                lastRightStickY[index] = leftStickY;
            } else {
                leftStickY = 0x7F;
                lastRightStickY[index] = -1;
            }
            Log.i(logTag, "motionEvent() customGamepadEvent() rightStickX and rightStickY > ANALOG_STICK_THRESHOLD");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_STICK.getId(), 0, leftStickX, leftStickY, 0);

        } else if (lastRightStickX[index] != -1 || lastRightStickY[index] != -1) {
            Log.i(logTag, "motionEvent() customGamepadEvent() lastRightStickPosX and lastRightStickPosY != -1");
            entry.customGamepadEvent(index, UBGC_InputGamepadEvent.UBGC_GAMEPAD_RIGHT_STICK.getId(), 1, 0x7F, 0x7F, 0);
            lastRightStickX[index] = -1;
            lastRightStickY[index] = -1;
        }

    }

    /**
     * Binds the handlers to an Entry and resets all slot state, then listens for device removal so
     * that a controller's slot is freed when it goes away. With a null Entry the tables are left
     * as they were, and both handlers do nothing.
     */
    public static void register(Entry e, Context context) {
        entry = e;

        if (entry != null) {
            Log.i(logTag, "register() unregister all gamepads first");
            // All four slots are unregistered in Entry before the table is cleared, so Entry and
            // the table both start with no players.
            entry.customUnregisterGamepad(0);
            entry.customUnregisterGamepad(1);
            entry.customUnregisterGamepad(2);
            entry.customUnregisterGamepad(3);

            synchronized (lock) {
                deviceDescriptors = new String[4];
                // Free slots hold an empty string rather than null, because getPlayerIndex and
                // checkDevicesAlive call equals and isEmpty on each entry.
                deviceDescriptors[0] = deviceDescriptors[1] = deviceDescriptors[2] = deviceDescriptors[3] = "";
                lastDpadX = new int[4];
                lastDpadY = new int[4];
                lastL2Value = new float[4];
                lastR2Value = new float[4];
                lastDpadX[0] = lastDpadX[1] = lastDpadX[2] = lastDpadX[3] = 0;
                lastDpadY[0] = lastDpadY[1] = lastDpadY[2] = lastDpadY[3] = 0;
                lastL2Value[0] = lastL2Value[1] = lastL2Value[2] = lastL2Value[3] = -1.0f;
                lastR2Value[0] = lastR2Value[1] = lastR2Value[2] = lastR2Value[3] = -1.0f;
            }
        }

        if (context != null) {
            InputManager mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            if (mInputManager != null) {
                mInputManager.getInputDeviceIds();

                // Only removal is acted on; a new device gets its slot later, on its first event,
                // through getPlayerIndex. A null handler makes the callbacks run on the calling
                // thread's looper.
                mInputManager.registerInputDeviceListener(new InputManager.InputDeviceListener() {
                    @Override
                    public void onInputDeviceAdded(int deviceId) {
                    }

                    @Override
                    public void onInputDeviceChanged(int deviceId) {
                    }

                    @Override
                    public void onInputDeviceRemoved(int deviceId) {
                        checkDevicesAlive();
                    }
                }, null);
            }
        }
    }
}
