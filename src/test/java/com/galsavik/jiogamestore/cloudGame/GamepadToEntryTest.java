package com.galsavik.jiogamestore.cloudGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.FreshProcess;
import com.melvaRel.GameCloud.resource.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job 3: a gamepad's keys and sticks go through CustomInputMultiPlayer to Entry's custom gamepad
 * input; with no service check done (no native player here) Entry turns them away.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadToEntryTest {
    private static final int PAD = 7;
    private static final int KEYBOARD = 8;
    private Entry entry;

    @Before
    public void setUp() throws Exception {
        FreshProcess.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        entry = Entry.getInstance(RuntimeEnvironment.getApplication());
        InputManager inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
        shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(PAD).setName("pad")
                .setDescriptor("pad-1").setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
        shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(KEYBOARD).setName("keys")
                .setDescriptor("keys-1").setSources(InputDevice.SOURCE_KEYBOARD).build());
        CustomInputMultiPlayer.register2(entry, activity);
        ShadowLog.clear();
    }

    @Test
    public void gamepadKeysAndSticksReachEntry() {
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_BUTTON_A, key(PAD, KeyEvent.KEYCODE_BUTTON_A));
        CustomInputMultiPlayer.handleMotionEvent(stick(PAD, 0.9f));

        List<String> entryLog = messages("Entry");
        assertTrue(entryLog.contains("customRegisterGamepad() forget to call serviceCheck() or serviceCheck() failed"));
        assertEquals(2, entryLog.stream()
                .filter(m -> m.equals("customGamepadEvent() forget to call serviceCheck() or serviceCheck() failed")).count());
        assertTrue(messages("CustomInputMultiPlayer").contains(
                "motionEvent() customGamepadEvent() leftStickX and leftStickY > ANALOG_STICK_THRESHOLD"));
    }

    @Test
    public void keysFromADeviceThatIsNoGamepadStayOutOfTheGame() {
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_BUTTON_A, key(KEYBOARD, KeyEvent.KEYCODE_BUTTON_A));
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, key(PAD, KeyEvent.KEYCODE_VOLUME_UP));

        assertTrue(messages("CustomInputMultiPlayer").contains("debug not a gamepad, ignore it"));
        assertTrue(messages("Entry").isEmpty());
    }

    private static KeyEvent key(int device, int keyCode) {
        long now = SystemClock.uptimeMillis();
        KeyEvent event = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, device, 0, 0, InputDevice.SOURCE_GAMEPAD);
        shadowOf(event).setDevice(InputDevice.getDevice(device));
        return event;
    }

    private static MotionEvent stick(int device, float x) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, properties,
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1f, 1f, device, 0, InputDevice.SOURCE_JOYSTICK, 0);
        shadowOf(event).setDevice(InputDevice.getDevice(device));
        return event;
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
