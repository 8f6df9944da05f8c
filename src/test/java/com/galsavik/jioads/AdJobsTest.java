package com.galsavik.jioads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.MainActivity;
import com.galsavik.jiogamestore.TestMainApplication;
import com.galsavik.jiogamestore.ads.JioAdsManager;
import com.reactnativecommunity.webview.GameAdsRequestListener;
import com.reactnativecommunity.webview.RNCWebViewManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.AdServer;
import stubserver.AnalyticsServer;
import stubserver.StubServer;

/**
 * The ad jobs from the app's start: MainActivity sets up JioAds, then the React Native side asks
 * for ads through the modules and views MainApplication registers, against the stand-in ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private AdServer server;
    private StubServer analytics;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        JavaScriptModuleRegistry.calls.clear();
        server = (AdServer) new AdServer().start();
        analytics = new AnalyticsServer().start();
        // the stand-in's media bytes play as a ten-second video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://arena.games.example/play?utm_source=oem&utm_medium=tv&utm_campaign=partner1"));
        main = Robolectric.buildActivity(MainActivity.class, launch.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
        analytics.stop();
    }

    @Test
    public void mainActivitySetsUpJioAdsAndReleasesItsAdViews() throws Exception {
        ViewGroup view = banner("banner01");

        Map<String, String> request = server.adRequests.get(0);
        assertEquals("tv", request.get("md_dvb"));
        assertEquals("3.10.2", request.get("avr"));
        assertEquals("partner1", request.get("chid"));
        JioAdView banner = (JioAdView) view.getChildAt(0);
        main.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }

    @Test
    public void reactNativeAdViewLoadsACustomNativeBanner() throws Exception {
        ViewGroup view = banner("banner01");

        assertEquals("CUSTOM_NATIVE", server.adRequests.get(0).get("at"));
        assertTrue(calls("RCTDeviceEventEmitter.emit \"banner01\" {\"adspot\":\"banner01\",\"showAd\":true,\"error\":\"\"}"));
        assertEquals("Play now", ((TextView) view.findViewWithTag("NativeCTA")).getText().toString());
        assertEquals(1, ((ViewGroup) view.findViewWithTag("NativeMediaLayout")).getChildCount());
        // the impression, once the banner is laid out on screen
        await(() -> server.trackerHits.contains("imp banner01 cmp-banner01"));
    }

    @Test
    public void bannerOfAViewTypeWithoutALayoutFailsAsTheSdkReportsIt() throws Exception {
        // JioAdViewGroup sets a custom native layout for view types "0" and "18" only
        view("RCTNativeView", "{\"adType\":0,\"viewType\":\"1\",\"adspotKey\":\"hero12\"}");
        await(() -> calls("RCTDeviceEventEmitter.emit \"hero12\""));

        assertEquals(1, JavaScriptModuleRegistry.calls.stream().filter(c -> c.startsWith("RCTDeviceEventEmitter.emit \"hero12\"")).count());
        assertTrue(calls("RCTDeviceEventEmitter.emit \"hero12\" {\"adspot\":\"hero12\",\"showAd\":false,\"error\":\"Custom native container is not set\"}"));
    }

    @Test
    public void secondViewOfASpotInFlightShowsTheAdOfThatRequest() throws Exception {
        String props = "{\"adType\":0,\"viewType\":\"0\",\"adspotKey\":\"duo4\"}";
        // the stand-in answers no ad request until both views have asked (it records each under this lock)
        synchronized (server.adRequests) {
            view("RCTNativeView", props);
            view("RCTNativeView", props);
        }
        await(() -> JavaScriptModuleRegistry.calls.stream().filter(c -> c.startsWith("RCTDeviceEventEmitter.emit \"duo4\"")).count() == 2);

        assertEquals(2, JavaScriptModuleRegistry.calls.stream().filter(c -> c.equals("RCTDeviceEventEmitter.emit \"duo4\" {\"adspot\":\"duo4\",\"showAd\":true,\"error\":\"\"}")).count());
        assertEquals(1, server.adRequests.size());
    }

    @Test
    public void viewDroppedWhileItsAdLoadsLeavesItsSpotToTheNextView() throws Exception {
        String props = "{\"adType\":0,\"viewType\":\"0\",\"adspotKey\":\"drop6\"}";
        // the stand-in answers the first view's request only once it is dropped and a second view asked
        synchronized (server.adRequests) {
            View dropped = view("RCTNativeView", props);
            drop(dropped, "RCTNativeView");
            view("RCTNativeView", props);
        }
        await(() -> calls("RCTDeviceEventEmitter.emit \"drop6\""));

        assertTrue(calls("RCTDeviceEventEmitter.emit \"drop6\" {\"adspot\":\"drop6\",\"showAd\":true,\"error\":\"\"}"));
    }

    @Test
    public void tapsOnTheSdkDrawnBannerAndDisplayAdFireTheClickTrackerAndOpenTheAd() throws Exception {
        ViewGroup banner = banner("tile3b");
        banner.findViewWithTag("NativeCTA").performClick();
        await(() -> server.trackerHits.contains("click tile3b cmp-tile3b"));
        assertEquals(Uri.parse("https://shop.example/tile3b"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        ViewGroup display = (ViewGroup) view("JioAdsDynamicDisplayView", "{\"viewType\":\"0\",\"adspotKey\":\"display05\"}");
        await(() -> calls("RCTDeviceEventEmitter.emit \"display05\""));
        display.findViewWithTag("NativeMediaLayout").performClick();
        await(() -> server.trackerHits.contains("click display05 cmp-display05"));
        assertEquals(Uri.parse("https://shop.example/display05"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void rewardedAdForAGamePageIsCachedShownAndRewards() throws Exception {
        banner("banner01");
        GameAdsRequestListener web = RNCWebViewManager.getAdsRequestListener();
        web.a("rew01", "com.galsavik.jiogames");
        await(() -> calls("RCTDeviceEventEmitter.emit \"onAdPrepared\" {\"adspot\":\"rew01\"}"));
        web.b("rew01", "com.galsavik.jiogames");
        idle();
        Activity screen = openStarted();
        assertEquals("JioVastInterstitialActivity", screen.getClass().getSimpleName());

        // 6 of the video's 10 s: the first two quartiles' trackers went out, the third's not yet
        playFor(6000);
        TestMainApplication.settle();
        assertTrue(server.trackerHits.containsAll(List.of("event:firstQuartile rew01 cmp-rew01", "event:midpoint rew01 cmp-rew01")));
        assertFalse(server.trackerHits.contains("event:thirdQuartile rew01 cmp-rew01"));
        playFor(5000);
        screen.getWindow().getDecorView().findViewWithTag("VideoAdSkipElement").performClick();
        await(() -> calls("\"onAdClosed\""));

        assertTrue(calls("RCTDeviceEventEmitter.emit \"onAdClosed\" {\"isVideoCompleted\":true,\"adspot\":\"rew01\",\"isEligibleForReward\":true}"));
        assertTrue(server.trackerHits.containsAll(List.of("imp rew01 cmp-rew01", "event:complete rew01 cmp-rew01")));
    }

    @Test
    public void gamePageAdHooksAfterTheScreenHasGoneDoNotCrash() throws Exception {
        banner("banner01");
        GameAdsRequestListener web = RNCWebViewManager.getAdsRequestListener();
        main.pause().stop().destroy();
        // no screen to show an ad on: no ad view is made, and nothing is asked for
        web.a("rew05", "com.galsavik.jiogames");
        web.c("int05", "com.galsavik.jiogames");
        idle();
        assertTrue(server.adRequests.stream().noneMatch(r -> r.get("adspot").endsWith("05")));
    }

    @Test
    public void rewardedAdOfJioAdsManagerIsCachedShownAndRewards() throws Exception {
        // the ad server serves an interstitial spot a rewarded video, whatever the spot is called
        String[] loaded = loadRewardedAd("bonus07");
        await(() -> calls("\"callbackType\":\"onAdPrepared\""));
        assertEquals("ready", loaded[0]);
        // prepared: the manager shows the ad
        Activity screen = openStarted();
        assertEquals("JioVastInterstitialActivity", screen.getClass().getSimpleName());

        playFor(11000);
        screen.getWindow().getDecorView().findViewWithTag("VideoAdSkipElement").performClick();
        await(() -> calls("\"callbackType\":\"onAdClosed\""));

        assertTrue(calls("RCTDeviceEventEmitter.emit \"JioAdsManager\" {\"isVideoCompleted\":\"true\",\"isEligibleForReward\":\"true\",\"callbackType\":\"onAdClosed\"}"));
        assertTrue(server.trackerHits.containsAll(List.of("imp bonus07 cmp-bonus07", "event:complete bonus07 cmp-bonus07")));
    }

    @Test
    public void rewardedAdWhoseVideoThePlayerCannotOpenFailsToLoad() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        String[] loaded = loadRewardedAd("bonus08");
        await(() -> loaded[0] != null);
        assertEquals("m123", loaded[0]);
    }

    @Test
    public void audioAdWhoseMediaThePlayerCannotOpenReleasesItsPlayer() throws Exception {
        Set<Thread> players = exoPlayerThreads();
        // a media URL that names audio makes the rewarded ad an audio ad; the stand-in's bytes are no audio
        String[] loaded = loadRewardedAd("audio01");
        await(() -> !players.containsAll(exoPlayerThreads()));
        for (int i = 0; i < 60 && loaded[0] == null; i++) playFor(500);
        assertEquals("m123", loaded[0]);
        // JioAdsManager destroys the failed ad's view, which releases the audio player and its thread
        await(() -> players.containsAll(exoPlayerThreads()));
    }

    /** Loads a rewarded ad through JioAdsManager; the array gets "ready" or the error code. */
    private String[] loadRewardedAd(String spot) throws Exception {
        String[] loaded = new String[1];
        JioAdsManager.getInstance().loadRewardedAd(reactContext(), spot, new JioAdsManager.RewardedAdsCallback() {
            @Override
            public void onAdReady() {
                loaded[0] = "ready";
            }

            @Override
            public void onAdFailedToLoad(String errorCode) {
                loaded[0] = errorCode;
            }
        });
        return loaded;
    }

    @Test
    public void customNativeAdLaunchesAndTracksImpressionAndCta() throws Exception {
        js("JioAdsModule", "launchJioNativeCustomAd", "[\"native01\"]");
        await(() -> calls("JioAdsModule.launchJioNativeCustomAd callback 2"));
        assertTrue(calls("\"title\":\"Ad for native01\""));

        js("JioAdsModule", "impressionJioNativeCustomAd", "[\"native01\"]");
        js("JioAdsModule", "ctaJioNativeCustomAd", "[\"native01\"]");
        await(() -> server.trackerHits.size() >= 2);

        assertTrue(server.trackerHits.containsAll(List.of("imp native01 cmp-native01", "click native01 cmp-native01")));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://shop.example/native01"), opened.getData());
    }

    @Test
    public void dynamicDisplayViewReportsLoadedAndFailed() throws Exception {
        view("JioAdsDynamicDisplayView", "{\"viewType\":\"0\",\"adspotKey\":\"display01\"}");
        await(() -> calls("RCTDeviceEventEmitter.emit \"display01\""));
        assertTrue(calls("RCTDeviceEventEmitter.emit \"display01\" {\"adspot\":\"display01\",\"showAd\":true,\"error\":\"\"}"));

        server.emptySpots.add("display02");
        view("JioAdsDynamicDisplayView", "{\"viewType\":\"0\",\"adspotKey\":\"display02\"}");
        await(() -> calls("RCTDeviceEventEmitter.emit \"display02\""));
        assertTrue(calls("RCTDeviceEventEmitter.emit \"display02\" {\"adspot\":\"display02\",\"showAd\":false,\"error\":\"\"}"));

        // a spot id the SDK refuses (it needs a digit and a letter) fails once
        view("JioAdsDynamicDisplayView", "{\"viewType\":\"0\",\"adspotKey\":\"promo\"}");
        await(() -> calls("RCTDeviceEventEmitter.emit \"promo\""));
        assertEquals(1, JavaScriptModuleRegistry.calls.stream().filter(c -> c.startsWith("RCTDeviceEventEmitter.emit \"promo\"")).count());
    }

    @Test
    public void inStreamVideoPlaysThroughTheVideoViewCommands() throws Exception {
        View view = view("JAVideoView", "{\"adspotKey\":\"instream01\"}");
        command(view, "JAVideoView", "startPreRollAd");
        await(() -> server.trackerHits.contains("event:start instream01 cmp-instream01"));
        playFor(12000);
        await(() -> server.trackerHits.contains("event:complete instream01 cmp-instream01"));

        assertTrue(calls("\"onAdClosed\""));
    }

    @Test
    public void inStreamVideoWhoseCachedAdFailedAsksAgainAtStart() throws Exception {
        server.emptySpots.add("midroll8");
        View view = view("JAVideoView", "{\"adspotKey\":\"midroll8\"}");
        command(view, "JAVideoView", "loadNewAd");
        await(() -> calls("\"onAdFailedToLoad\""));

        // the failed ad is not started: a new request is made, and it fails too
        command(view, "JAVideoView", "startNewAd");
        assertFalse("onAdLoaded for a failed ad", calls("\"onAdLoaded\""));
        await(() -> JavaScriptModuleRegistry.calls.stream().filter(c -> c.contains("\"onAdFailedToLoad\"")).count() == 2);
        assertEquals(2, server.adRequests.stream().filter(q -> "midroll8".equals(q.get("adspot"))).count());
    }

    @Test
    public void htmlInterstitialShowsItsScreenAndCloses() throws Exception {
        // the interstitial the web side asks for (GameAdsRequestListener, through RNCWebViewManager)
        server.displaySpots.add("int01");
        banner("banner01");
        GameAdsRequestListener web = RNCWebViewManager.getAdsRequestListener();
        web.c("int01", "com.galsavik.jiogames");
        await(() -> calls("RCTDeviceEventEmitter.emit \"onAdPrepared\" {\"adspot\":\"int01\"}"));
        web.f("int01", "com.galsavik.jiogames");
        idle();
        Activity screen = openStarted();
        assertEquals("JioInterstitalAdActivity", screen.getClass().getSimpleName());
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.jio_interstitial_html)).getChildAt(0);
        // the page carries the ad's impression pixel, which the web view loads with it
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(server.baseUrl() + "track/imp?spot=int01&cmp=cmp-int01"));
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        await(() -> calls("RCTDeviceEventEmitter.emit \"onAdRender\" {\"adspot\":\"int01\"}"));

        screen.getWindow().getDecorView().findViewWithTag("JioInterstitialCloseAd").performClick();
        await(() -> calls("onAdClosed"));
    }

    // helpers

    /** The React Native ad view (VmaxAdViewPackage) with a custom native banner, once it shows. */
    private ViewGroup banner(String spot) throws Exception {
        ViewGroup view = (ViewGroup) view("RCTNativeView", "{\"adType\":0,\"viewType\":\"0\",\"adspotKey\":\"" + spot + "\"}");
        await(() -> calls("RCTDeviceEventEmitter.emit \"" + spot + "\""));
        return view;
    }

    private static ReactApplicationContext reactContext() {
        ReactInstanceManager manager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        manager.createReactContextInBackground();
        return manager.getCurrentReactContext();
    }

    private static void js(String module, String method, String args) throws Exception {
        NativeModule target = reactContext().getNativeModule(module);
        JavaModuleWrapper.invoke(target, method, args);
        idle();
    }

    @SuppressWarnings("unchecked")
    private View view(String manager, String props) throws Exception {
        ViewManager<View, ?> viewManager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().createViewManager(manager);
        View view = viewManager.createView(new ThemedReactContext(reactContext(), main.get()));
        viewManager.updateProperties(view, new ReactStylesDiffMap(
                Arguments.fromJavaArgs(new Object[]{new JSONObject(props)}).getMap(0)));
        ((ViewGroup) main.get().findViewById(android.R.id.content)).addView(view);
        idle();
        return view;
    }

    /** React Native takes the view off the screen and drops it. */
    @SuppressWarnings("unchecked")
    private void drop(View view, String manager) {
        ViewManager<View, ?> viewManager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().createViewManager(manager);
        ((ViewGroup) view.getParent()).removeView(view);
        viewManager.onDropViewInstance(view);
        idle();
    }

    @SuppressWarnings("unchecked")
    private void command(View view, String manager, String command) {
        ViewManager<View, ?> viewManager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().createViewManager(manager);
        viewManager.receiveCommand(view, command, Arguments.createArray());
        idle();
    }

    private Activity openStarted() throws Exception {
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    private static boolean calls(String part) {
        synchronized (JavaScriptModuleRegistry.calls) {
            return JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains(part));
        }
    }

    private static Set<Thread> exoPlayerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("ExoPlayer:Playback")).collect(Collectors.toSet());
    }

    private static void playFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers arrive there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
