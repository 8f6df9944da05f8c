package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tellabex.analytics.EventAnalyticsModule;
import com.tellabex.audio.BluetoothHandlingModule;
import com.tellabex.share.AndroidShareModule;
import com.tellabex.video.VideoActivity;
import com.tellabex.video.VideoPlayerModule;
import com.tellabex.videoBroadcast.BroadcastService;
import com.tellabex.videoBroadcast.RTMPBroadcastModule;
import com.tellabex.window.WindowInsetsModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Job 5: the JioLivPackages modules, called as the JS side would. */
@RunWith(RobolectricTestRunner.class)
public class JioLivModulesTest {
    private ReactApplicationContext context;
    private Activity host;

    @Before
    public void setUp() {
        JavaScriptModuleRegistry.calls.clear();
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(host);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoPlayerStartsTheVideoActivityAndCloseOverlayClosesIt() throws Exception {
        NativeModule player = new VideoPlayerModule(context);
        JavaModuleWrapper.invoke(player, "startVideoActivity", "[\"home\"]");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(JavaScriptModuleRegistry.calls.contains(
                "RCTDeviceEventEmitter.emit \"videoModalStatusChanged\" {\"videoParams\":{\"videoUpdated\":false}}"));

        JavaModuleWrapper.invoke(player, "closeOverlay", "[]");

        assertTrue(JavaScriptModuleRegistry.calls.contains(
                "RCTDeviceEventEmitter.emit \"videoModalStatusChanged\" {\"videoParams\":{\"launchFromPage\":\"home\",\"videoClosed\":true}}"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
                i -> i.getAction().equals("closeVideoModal") && context.getPackageName().equals(i.getPackage())));
    }

    @Test
    public void videoPlayerStartedAgainReportsTheVideoScreensPauseOnce() throws Exception {
        NativeModule player = new VideoPlayerModule(context);
        ActivityController<VideoActivity> first = openVideoScreen(player);
        JavaModuleWrapper.invoke(player, "closeOverlay", "[]");
        idle();
        first.pause().stop().destroy();
        ActivityController<VideoActivity> second = openVideoScreen(player);
        JavaScriptModuleRegistry.calls.clear();

        // The user leaves the video screen (PiP is off): it pauses and tells JS once.
        second.userLeaving();
        idle();

        assertEquals(1, JavaScriptModuleRegistry.calls.stream().filter(c -> c.startsWith(
                "RCTDeviceEventEmitter.emit \"videoModalStatusChanged\"") && c.contains("\"isPaused\":true")).count());
    }

    @Test
    public void aVideoScreenThatIsGoneNoLongerReportsToJs() throws Exception {
        NativeModule player = new VideoPlayerModule(context);
        ActivityController<VideoActivity> video = openVideoScreen(player);
        // The system destroys the screen, as when its task is removed from the recent apps.
        video.pause().stop().destroy();
        JavaScriptModuleRegistry.calls.clear();

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();

        assertFalse(JavaScriptModuleRegistry.calls.toString(),
                JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains("videoModalStatusChanged")));
    }

    @Test
    public void shareModalCallsBackOnceATargetIsChosen() throws Exception {
        NativeModule share = new AndroidShareModule(context);
        JavaModuleWrapper.invoke(share, "openShareModal", "[\"Play this game\"]");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play this game", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains("callback")));

        context.sendBroadcast(new Intent("sharePreferenceSelected").setPackage(context.getPackageName()));
        idle();

        assertTrue(JavaScriptModuleRegistry.calls.contains(
                "CustomAndroid.openShareModal callback 1 \"share preference tab open\""));
    }

    @Test
    public void analyticsRecordEventIsEmittedToJs() throws Exception {
        JavaModuleWrapper.invoke(new EventAnalyticsModule(context), "recordEvent", "[\"{\\\"a\\\":1}\"]");

        assertEquals("RCTDeviceEventEmitter.emit \"AnalyticsEvent\" {\"data\":\"{\\\"a\\\":1}\"}",
                JavaScriptModuleRegistry.calls.get(0));
    }

    @Test
    public void bluetoothMediaSessionAndHeadphoneUnplugPausesTheVideo() throws Exception {
        NativeModule bluetooth = new BluetoothHandlingModule(context);
        assertEquals(false, JavaModuleWrapper.invoke(bluetooth, "getMediaSeesionState", "[]"));
        JavaModuleWrapper.invoke(bluetooth, "setMediaSession", "[]");
        assertEquals(true, JavaModuleWrapper.invoke(bluetooth, "getMediaSeesionState", "[]"));

        // An unplug with no plug before it is not a change: nothing is emitted.
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertFalse(JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains("BluetoothEventHandling")));
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();

        assertTrue(JavaScriptModuleRegistry.calls.contains(
                "RCTDeviceEventEmitter.emit \"BluetoothEventHandling\" {\"bluetoothEvent\":\"pauseVideoState\"}"));
    }

    @Test
    public void rtmpBroadcastAsksForScreenCaptureThenStreamsAndStops() throws Exception {
        NativeModule rtmp = rtmpWithService();
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            String url = "rtmp://127.0.0.1:" + server.getLocalPort() + "/live/key";
            JavaModuleWrapper.invoke(rtmp, "startStream", "[\"" + url + "\"]");
            idle();
            ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(179, capture.requestCode);

            context.onActivityResult(host, 179, Activity.RESULT_OK, new Intent());
            waitFor("RCTDeviceEventEmitter.emit \"onConnectionSuccess\" {}");
            assertTrue(JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.startsWith(
                    "RCTDeviceEventEmitter.emit \"onConnectionStarted\"") && c.contains(":" + server.getLocalPort())));

            JavaModuleWrapper.invoke(rtmp, "stopStream", "[]");
            assertTrue(JavaScriptModuleRegistry.calls.contains("RCTDeviceEventEmitter.emit \"onDisconnect\" {}"));
        }
    }

    @Test
    public void rtmpBroadcastReportsAnEndpointThatDoesNotAnswer() throws Exception {
        NativeModule rtmp = rtmpWithService();
        int closedPort;
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = server.getLocalPort();
        }
        JavaModuleWrapper.invoke(rtmp, "startStream", "[\"rtmp://127.0.0.1:" + closedPort + "/live/key\"]");
        idle();
        context.onActivityResult(host, 179, Activity.RESULT_OK, new Intent());

        waitFor("onConnectionFailed");
    }

    @Test
    public void shareModalOpenedTwiceCallsBackOnceATargetIsChosen() throws Exception {
        NativeModule share = new AndroidShareModule(context);
        JavaModuleWrapper.invoke(share, "openShareModal", "[\"Play this game\"]");
        JavaModuleWrapper.invoke(share, "openShareModal", "[\"Beat my score\"]");

        context.sendBroadcast(new Intent("sharePreferenceSelected").setPackage(context.getPackageName()));
        idle();

        assertEquals(1, JavaScriptModuleRegistry.calls.stream()
                .filter(c -> c.equals("CustomAndroid.openShareModal callback 1 \"share preference tab open\"")).count());
    }

    @Test
    public void bluetoothMediaSessionReleasedTwiceStaysReleased() throws Exception {
        NativeModule bluetooth = new BluetoothHandlingModule(context);
        JavaModuleWrapper.invoke(bluetooth, "setMediaSession", "[]");
        JavaModuleWrapper.invoke(bluetooth, "releaseMediaSession", "[]");
        JavaModuleWrapper.invoke(bluetooth, "releaseMediaSession", "[]");

        assertEquals(false, JavaModuleWrapper.invoke(bluetooth, "getMediaSeesionState", "[]"));
    }

    @Test
    public void systemBarsCalledWhileNoScreenIsShownAreLeftAlone() throws Exception {
        context.onHostDestroy();
        NativeModule insets = new WindowInsetsModule(context);
        JavaModuleWrapper.invoke(insets, "hideSystemBars", "[]");
        JavaModuleWrapper.invoke(insets, "showSystemBars", "[]");
        // the calls run on the UI thread, where a crash would end the app
        idle();
    }

    @Test
    public void rtmpBroadcastRefusedScreenCaptureDoesNotStream() throws Exception {
        NativeModule rtmp = rtmpWithService();
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            JavaModuleWrapper.invoke(rtmp, "startStream", "[\"rtmp://127.0.0.1:" + server.getLocalPort() + "/live/key\"]");
            idle();
            assertEquals(179, shadowOf(host).getNextStartedActivityForResult().requestCode);

            // the prompt is refused; its result still carries an intent
            context.onActivityResult(host, 179, Activity.RESULT_CANCELED, new Intent());
            idle();

            assertEquals("No permissions available", ShadowToast.getTextOfLatestToast());
            assertFalse(JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains("onConnection")));
        }
    }

    /** The RTMP module, with the app's BroadcastService answering its bindService. */
    private NativeModule rtmpWithService() {
        Intent bind = new Intent(context, BroadcastService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, BroadcastService.class),
                Robolectric.buildService(BroadcastService.class, bind).create().get().onBind(bind));
        return new RTMPBroadcastModule(context);
    }

    /** startVideoActivity("home"), then the video screen it starts, set up. */
    private static ActivityController<VideoActivity> openVideoScreen(NativeModule player) throws Exception {
        JavaModuleWrapper.invoke(player, "startVideoActivity", "[\"home\"]");
        return Robolectric.buildActivity(VideoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private static void waitFor(String call) throws InterruptedException {
        for (int i = 0; i < 100 && JavaScriptModuleRegistry.calls.stream().noneMatch(c -> c.contains(call)); i++) {
            Thread.sleep(50);
        }
        assertTrue(call, JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains(call)));
    }
}
