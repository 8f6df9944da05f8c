package com.melvaRel.GameCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.caverock.androidsvg.SVGImageView;
import com.melvaRel.GameCloud.resource.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.CloudServer;

/**
 * Job 4: the DUI virtual controller is parsed and built into its buttons, and the floating menu's
 * commands reach Entry. The native player would hand Entry the DUI (service code 80542200) and
 * report the first frame (80560220); the test does both, as the player would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DuiAndMenuTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        FreshProcess.reset();
        server = (CloudServer) new CloudServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void duiButtonsAreBuiltAndTheMenuSwitchHidesThem() throws Exception {
        // Entry starts after the activity is created, so the native player is not initialised
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Entry entry = Entry.getInstance(RuntimeEnvironment.getApplication());
        Activity activity = controller.start().resume().visible().get();
        FrameLayout game = new FrameLayout(activity);
        activity.setContentView(game);
        assertEquals(0, entry.serviceInit(game));

        String duiUrl = System.getProperty("cloud.duiUrl")
                + "/pandora/api/v1/res/dui?gameLabel=race&hostUserAgent=test&channel=jio_fiveg";
        entry.setupDuiLayer(duiUrl, read(duiUrl));
        entry.joinGame();
        idle();

        // each button's view; its edit-mode icons (cancel, zoom) stay hidden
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
        assertTrue(controllerSwitch.isChecked());
        controllerSwitch.performClick();
        idle();

        for (SVGImageView button : buttons) {
            assertEquals(View.GONE, button.getVisibility());
        }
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

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
