package com.melvaRel.GameCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import com.melvaRel.GameCloud.resource.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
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
