package com.galsavik.jiogamestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Appsession;

import io.realm.Sort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CloudServer;

/**
 * Jobs 1, 2, 6 and 7: the app starts MainActivity under its splash, which JS hides; the general
 * bridge as JS calls it; a deep link's UTM values and initial props; a game's share link. And the
 * update gate.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        JavaScriptModuleRegistry.calls.clear();
        // The tracker outlives a test: end its app session so that this start opens a new one.
        Tracker.getInstance(null, null, null, null).markAppClose(1000);
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NativeModule module(String name) {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModule(name);
    }

    @Test
    public void startShowsTheSplashUntilJsHidesIt() throws Exception {
        start(null);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertEquals("Game Store", ((TextView) splash.findViewById(R.id.textView_title)).getText().toString());

        JavaModuleWrapper.invoke(module("GeneralBridgeModule"), "hideSplashScreen", "[]");
        idle();

        assertFalse(splash.isShowing());
    }

    @Test
    public void anUpdateThatIsNotConfirmedClosesTheApp() {
        MainActivity activity = start(null);
        activity.onActivityResult(530, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());

        activity.onActivityResult(530, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void generalBridgeAnswersDeviceAndAppValues() throws Exception {
        start(null);
        NativeModule bridge = module("GeneralBridgeModule");
        for (String method : new String[]{"getDeviceModel", "getDeviceMake", "getAppVersionName", "getAppVersionCode"}) {
            JavaModuleWrapper.invoke(bridge, method, "[]");
        }

        assertEquals("GeneralBridgeModule.getDeviceModel resolve \"robolectric\"", JavaScriptModuleRegistry.calls.get(0));
        assertEquals("GeneralBridgeModule.getDeviceMake resolve \"robolectric\"", JavaScriptModuleRegistry.calls.get(1));
        assertEquals("GeneralBridgeModule.getAppVersionName resolve \"3.10.2\"", JavaScriptModuleRegistry.calls.get(2));
        assertEquals("GeneralBridgeModule.getAppVersionCode resolve 203102000", JavaScriptModuleRegistry.calls.get(3));
    }

    @Test
    public void themeSetFromJsColoursTheNextSplash() throws Exception {
        start(null);
        JavaModuleWrapper.invoke(module("GeneralBridgeModule"), "setTheme", "[\"light\"]");

        start(null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.textView_title);
        assertEquals(0xFF141414, title.getCurrentTextColor());
    }

    @Test
    public void appSettingsPageOpensThisAppsDetails() throws Exception {
        start(null);
        JavaModuleWrapper.invoke(module("GeneralBridgeModule"), "takeToAppSettingsPage", "[]");

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.galsavik.jiogames", settings.getDataString());
    }

    @Test
    public void reviewMqttPublishesTheFeedbackOnlyForAnActiveSession() throws Exception {
        CloudServer cloud = (CloudServer) new CloudServer().start();
        try {
            start(null);
            NativeModule bridge = module("GeneralBridgeModule");
            JavaModuleWrapper.invoke(bridge, "reviewMQTT", "[\"4\",\"gs-1\",\"sub-9\",\"ubitus\",false]");
            JavaModuleWrapper.invoke(bridge, "reviewMQTT", "[\"5\",\"gs-2\",\"sub-9\",\"ubitus\",true]");
            for (int i = 0; i < 100 && cloud.mqttReports.isEmpty(); i++) Thread.sleep(50);
            Thread.sleep(300);

            assertEquals(1, cloud.mqttReports.size());
            String report = cloud.mqttReports.get(0);
            assertTrue(report, report.startsWith("cloudgame/ubitus {"));
            assertTrue(report, report.contains("\"RR\":\"5\"") && report.contains("\"EN\":\"Session_Feedback\"")
                    && report.contains("\"ID\":\"gs-2\"") && report.contains("\"SID\":\"sub-9\""));
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void deepLinkReachesTheInitialPropsAndTheSessionsUtmValues() {
        String link = "https://play.games.example/play?gameId=7&utm_source=sms&utm_med=push&utm_campaign=diwali";
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, root.getAppProperties().getString("deeplink"));
        Appsession session = Utils.getRealm().where(Appsession.class).sort("id", Sort.DESCENDING).findFirst();
        assertEquals("{\"utm_src\":\"sms\",\"utm_med\":\"push\",\"utm_cmp\":\"diwali\"}", session.getSrc());
        // a short link, which the app reads as a deep link on any path, opens the app too
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.games.example/g/7")), 0).activityInfo.name);
    }

    @Test
    public void linkOfAnotherHostIsNoDeepLink() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/play?utm_src=sms")));

        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(root.getAppProperties().containsKey("deeplink"));
        Appsession session = Utils.getRealm().where(Appsession.class).sort("id", Sort.DESCENDING).findFirst();
        // the new session's default source, not a deep link's
        assertEquals("{ utm_src : d }", session.getSrc());
    }

    @Test
    public void theAppOpenedAgainWithAGameIdOpensItsShareLink() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        controller.newIntent(new Intent().putExtra("id", "game-9"));
        Intent share = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("gamestore://play.games.example/play/share?code=3000&gameId=game-9", share.getDataString());
        // the app's own link filter takes it: the running singleTask MainActivity gets it, and JS its link
        assertEquals(MainActivity.class.getName(), controller.get().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        controller.newIntent(share);
        assertTrue(JavaScriptModuleRegistry.calls.contains("RCTDeviceEventEmitter.emit \"url\" "
                + "{\"url\":\"gamestore:\\/\\/play.games.example\\/play\\/share?code=3000&gameId=game-9\"}"));
    }
}
