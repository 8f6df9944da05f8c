package com.melvaRel.GameCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.caverock.androidsvg.SVGImageView;
import com.facebook.react.bridge.NativeModule;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.TestMainApplication;
import com.galsavik.jiogamestore.cloudGame.UbitusGamePlayActivity;
import com.galsavik.jiogamestore.cloudGame.UbitusSessionTest;
import com.melvaRel.GameCloud.duiLayer.DuiLayout;
import com.melvaRel.GameCloud.duiLayer.DuiListener;
import com.melvaRel.GameCloud.duiLayer.LayoutParser;
import com.melvaRel.GameCloud.resource.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.CloudServer;

/**
 * Job 4: the game's DUI virtual controller is built into its buttons once the native player has
 * downloaded it (service code 80542200), and the floating menu, which opens once the player has
 * joined the stream (80560220), hides them; the test sends both events as the player would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DuiAndMenuTest {
    private CloudServer server;
    private NativeModule cgModule;

    @Before
    public void setUp() throws Exception {
        cgModule = UbitusSessionTest.appStarted();
        server = (CloudServer) new CloudServer().start();
    }

    @After
    public void tearDown() {
        // the DUI's images the controller loads are fetched before the platform goes
        TestMainApplication.settle();
        server.stop();
    }

    @Test
    public void duiButtonsAreBuiltAndTheMenuSwitchHidesThem() throws Exception {
        UbitusGamePlayActivity activity = Robolectric.buildActivity(UbitusGamePlayActivity.class,
                UbitusSessionTest.openGame(cgModule, false)).setup().get();
        UbitusSessionTest.waitFor(() -> Entry.getServiceState() == Entry.SERVICE_STATE_START_IN_PROGRESS);
        CloudGamePlayer.notifyLifecycleEvent(7, "80542200", "");
        CloudGamePlayer.notifyLifecycleEvent(7, "80560220", "");
        idle();
        View game = activity.findViewById(R.id.mUbitusLayout);

        // each button's view of the landscape layout; its edit-mode icons (cancel, zoom) stay hidden
        List<SVGImageView> buttons = new ArrayList<>();
        for (SVGImageView view : find(game, SVGImageView.class)) {
            if (view.getVisibility() == View.VISIBLE) buttons.add(view);
        }
        assertEquals(4, buttons.size());
        for (SVGImageView button : buttons) {
            assertNotNull(button.getDrawable());
        }
        assertTrue(server.requests.contains("GET /pandora/api/v1/res/dui/images/race_a_up.svg"));

        // the floating menu: its icon opens the page, whose virtual-controller switch goes off
        View menuIcon = find(game, android.widget.ImageView.class).stream()
                .filter(v -> v.getParent() instanceof FrameLayout && v.isClickable() && !(v instanceof SVGImageView))
                .findFirst().get();
        menuIcon.performClick();
        idle();
        Switch controllerSwitch = switchOf(game, "Virtual controller");
        // the icon opened the page: its switch is shown
        assertTrue(controllerSwitch.isShown());
        assertTrue(controllerSwitch.isChecked());
        controllerSwitch.performClick();
        idle();

        for (SVGImageView button : buttons) {
            assertEquals(View.GONE, button.getVisibility());
        }
    }

    @Test
    public void aDownTriggerStartsReleasedAndSendsItsFullPull() throws Exception {
        List<String> sent = new ArrayList<>();
        View trigger = controller(sent, "<trigger><id>0xFF03</id><mapto>lt</mapto><type>down</type>"
                + "<size><width>100</width><height>300</height></size><location><x>L100</x><y>T100</y></location>"
                + "<stick><size><width>100</width><height>100</height></size><location><x>L0</x><y>T0</y></location>"
                + "<range>200</range><deadzone>20</deadzone></stick></trigger>");

        // pulled down past its travel, then let go
        trigger.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 2000));
        trigger.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 2000));

        // the layout's build releases it once; the full pull is 255, eased back to 0 on release
        assertEquals(Arrays.asList("4 lt 0 0", "4 lt 1 255", "4 lt 3 168", "4 lt 3 84", "4 lt 0 0"), sent);
    }

    @Test
    public void aTouchAfterACancelledTwoFingerTouchIsSentAlone() throws Exception {
        List<String> sent = new ArrayList<>();
        View area = controller(sent, "<touch><id>0xFF06</id><mapto>0xFF06</mapto>"
                + "<size><width>400</width><height>400</height></size><location><x>L0</x><y>T0</y></location></touch>");
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 90, 90));
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 10, 10, 90, 90));
        sent.clear();

        area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 40));

        assertEquals(Arrays.asList("0xFF06 0 30,40 0"), sent);
    }

    /** The first view of a DUI controller built from one component, whose inputs go to sent. */
    private static View controller(List<String> sent, String component) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.layout(0, 0, 1280, 720);
        DuiListener listener = new DuiListener() {
            @Override
            public void addItem(int type, String mapTo, int event, int x, int y, int value, String direction) {
                sent.add(type + " " + mapTo + " " + event + " " + (type == 4 ? value : x + "," + y));
            }

            @Override
            public void addElement(String mapTo, int event, int x, int y, int pointer) {
                sent.add(mapTo + " " + event + " " + x + "," + y + " " + pointer);
            }

            @Override
            public void setMode(int mode) {
            }

            @Override
            public LayoutState getLayoutState() {
                return new LayoutState();
            }

            @Override
            public void showMessage(String msg) {
            }
        };
        new DuiLayout(listener, root, LayoutParser.getLayoutList(activity, null,
                "<dui><layout version=\"1\" name=\"LandscapeVirtualController\"><seq>1</seq><id>race</id>"
                        + "<size><width>1280</width><height>720</height></size>" + component + "</layout></dui>").get(0));
        idle();
        return root.getChildAt(0);
    }

    /** A touch by one finger at (x, y), or by two with the second at (x2, y2). */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private static Switch switchOf(View root, String label) {
        for (TextView text : find(root, TextView.class)) {
            if (label.contentEquals(text.getText())) {
                return find((View) text.getParent(), Switch.class).get(0);
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** The views of that type under view (the view too), in layout order. */
    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
