package com.galsavik.jiogamestore.cloudGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.facebook.react.bridge.NativeModule;
import com.galsavik.jiogamestore.TestMainApplication;
import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.input.KeyboardInput;
import com.melvaRel.GameCloud.resource.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.InputDeviceBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubdevice.ShadowCloudGamePlayer;
import stubserver.CloudServer;

/**
 * Job 2's keys: a gamepad's keys and sticks go from the game screen through CustomInputMultiPlayer
 * and Entry's custom gamepad input to the player library's input calls, as the buttons of the DUI's
 * gamepad map, each pad as the player the library gave it; keys of other devices stay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GamepadToEntryTest.PlayerInput.class)
public class GamepadToEntryTest {
    private static final int PAD = 7;
    private static final int SECOND_PAD = 9;
    private static final int KEYBOARD = 8;
    private CloudServer server;
    private UbitusGamePlayActivity game;

    /** Records the player library's input calls; the library gives each new pad the next player. */
    @Implements(value = CloudGamePlayer.class, isInAndroidSdk = false)
    public static class PlayerInput extends ShadowCloudGamePlayer {
        static final List<String> inputs = new ArrayList<>();
        static int players;

        @Implementation
        protected int native_getNewplayerIndex(String command) {
            return players++;
        }

        @Implementation
        protected void native_buttonInput(int player, String button, int pressed, int x, int y) {
            inputs.add("player " + player + " button " + button + " " + pressed);
        }

        @Implementation
        protected void native_joystickInput(int player, String stick, int x, int y) {
            inputs.add("player " + player + " stick " + stick + " " + x + "," + y);
        }

        @Implementation
        protected void native_keyboardInput(int device, int keycode, int down, int modifiers) {
            inputs.add("key " + keycode + " " + down + " modifiers " + modifiers);
        }
    }

    @Before
    public void setUp() throws Exception {
        PlayerInput.inputs.clear();
        PlayerInput.players = 0;
        NativeModule cgModule = UbitusSessionTest.appStarted();
        server = (CloudServer) new CloudServer().start();
        game = Robolectric.buildActivity(UbitusGamePlayActivity.class, UbitusSessionTest.openGame(cgModule, false)).setup().get();
        UbitusSessionTest.waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_START_IN_PROGRESS);
        // the player hands over the DUI (with its gamepad map) and joins the stream
        CloudGamePlayer.notifyLifecycleEvent(7, "80542200", "");
        CloudGamePlayer.notifyLifecycleEvent(7, "80560220", "");
        InputManager inputManager = (InputManager) game.getSystemService(Context.INPUT_SERVICE);
        for (int pad : new int[] {PAD, SECOND_PAD}) {
            shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(pad).setName("pad")
                    .setDescriptor("pad-" + pad).setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build());
        }
        shadowOf(inputManager).addInputDevice(InputDeviceBuilder.newBuilder().setId(KEYBOARD).setName("keys")
                .setDescriptor("keys-1").setSources(InputDevice.SOURCE_KEYBOARD).build());
    }

    @After
    public void tearDown() {
        // the DUI's images the controller loads are fetched before the platform goes
        TestMainApplication.settle();
        server.stop();
    }

    @Test
    public void gamepadKeysAndSticksReachThePlayerAsTheirPlayers() {
        game.dispatchKeyEvent(key(PAD, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        game.dispatchKeyEvent(key(PAD, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
        game.dispatchGenericMotionEvent(stick(SECOND_PAD, 0.9f));
        game.dispatchGenericMotionEvent(stick(SECOND_PAD, 0f));

        // the left stick's axes run 0..255 around 127
        assertEquals(Arrays.asList(
                "player 0 button a 1",
                "player 0 button a 0",
                "player 1 stick ls 242,127",
                "player 1 stick ls 127,127"), PlayerInput.inputs);
    }

    @Test
    public void keysFromADeviceThatIsNoGamepadStayOutOfTheGame() {
        game.dispatchKeyEvent(key(KEYBOARD, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        game.dispatchKeyEvent(key(PAD, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertTrue(PlayerInput.inputs.isEmpty());
        assertEquals(0, PlayerInput.players);
    }

    @Test
    public void aHeldModifierGoesWithTheKeysPressedMeanwhile() {
        // Entry's custom keyboard input (Android actions), then its mapped input (1 down, 0 up)
        KeyboardInput.sendKeyboardInput(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
        KeyboardInput.sendKeyboardInput(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyboardInput.sendKeyboardInput(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT);
        KeyboardInput.sendMappedKeyboardInput(1, KeyEvent.KEYCODE_CTRL_LEFT);
        KeyboardInput.sendMappedKeyboardInput(1, KeyEvent.KEYCODE_C);
        KeyboardInput.sendMappedKeyboardInput(0, KeyEvent.KEYCODE_CTRL_LEFT);

        // shift is bit 4, ctrl bit 1; the mapped keys go as Win32 key codes
        assertEquals(Arrays.asList(
                "key 59 1 modifiers 4", "key 29 1 modifiers 4", "key 59 0 modifiers 0",
                "key 162 1 modifiers 1", "key 67 1 modifiers 1", "key 162 0 modifiers 0"), PlayerInput.inputs);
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
