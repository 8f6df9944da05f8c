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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.InputDeviceBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 3: a gamepad's keys and sticks go through CustomInputMultiPlayer to Entry's custom gamepad
 * input, each pad as the player Entry registered it as; keys of other devices stay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GamepadToEntryTest.EntryCalls.class)
public class GamepadToEntryTest {
    private static final int PAD = 7;
    private static final int SECOND_PAD = 9;
    private static final int KEYBOARD = 8;

    /** Records what reaches Entry: each gamepad event, and gives each new pad the next player. */
    @Implements(value = Entry.class, isInAndroidSdk = false)
    public static class EntryCalls {
        static final List<String> events = new ArrayList<>();
        static int players;

        @Implementation
        protected int customRegisterGamepad() {
            return players++;
        }

        @Implementation
        protected boolean customGamepadEvent(int player, int key, int action, int value, int x, int y) {
            events.add("player " + player + " key " + key + " action " + action + " value " + value + "," + x + "," + y);
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        FreshProcess.reset();
        EntryCalls.events.clear();
        EntryCalls.players = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Entry entry = Entry.getInstance(RuntimeEnvironment.getApplication());
        InputManager inputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
        for (int pad : new int[] {PAD, SECOND_PAD}) {
            shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(pad).setName("pad")
                    .setDescriptor("pad-" + pad).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
        }
        shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(KEYBOARD).setName("keys")
                .setDescriptor("keys-1").setSources(InputDevice.SOURCE_KEYBOARD).build());
        CustomInputMultiPlayer.register2(entry, activity);
    }

    @Test
    public void gamepadKeysAndSticksReachEntryAsTheirPlayers() {
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_BUTTON_A, key(PAD, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_BUTTON_A, key(PAD, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
        CustomInputMultiPlayer.handleMotionEvent(stick(SECOND_PAD, 0.9f));
        CustomInputMultiPlayer.handleMotionEvent(stick(SECOND_PAD, 0f));

        // button A is 137 and the left stick 184, whose axes run 0..255 around 127
        assertEquals(Arrays.asList(
                "player 0 key 137 action 0 value 0,0,0",
                "player 0 key 137 action 1 value 0,0,0",
                "player 1 key 184 action 0 value 242,127,0",
                "player 1 key 184 action 1 value 127,127,0"), EntryCalls.events);
    }

    @Test
    public void keysFromADeviceThatIsNoGamepadStayOutOfTheGame() {
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_BUTTON_A, key(KEYBOARD, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        CustomInputMultiPlayer.handleKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, key(PAD, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertTrue(EntryCalls.events.isEmpty());
        assertEquals(0, EntryCalls.players);
    }

    private static KeyEvent key(int device, int action, int keyCode) {
        long now = SystemClock.uptimeMillis();
        KeyEvent event = new KeyEvent(now, now, action, keyCode, 0, 0, device, 0, 0, InputDevice.SOURCE_GAMEPAD);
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
}
