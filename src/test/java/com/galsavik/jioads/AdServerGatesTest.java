package com.galsavik.jioads;

import static com.galsavik.jioads.AdJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.adinterfaces.JioAdListener;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jiogamestore.ads.JioAdsPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AdServer;

/**
 * The ad server's gates and the SDK's answers to them, through JioAdsModule as the JS side calls
 * it: a blocked spot (m115), a spot not linked to the app (m116), a restricted origin (m117), the
 * frequency cap, custom native data for trusted apps only, and the CDN error beacon of a failed
 * load.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServerGatesTest {
    private AdServer server;
    private NativeModule ads;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        JavaScriptModuleRegistry.calls.clear();
        server = (AdServer) new AdServer().start();
        JioAds.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        ads = new JioAdsPackage().createNativeModules(context).get(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** launchJioNativeCustomAd for the spot: the error code it calls back with, or "ad". */
    private String launch(String spot) throws Exception {
        int before = JavaScriptModuleRegistry.calls.size();
        JavaModuleWrapper.invoke(ads, "launchJioNativeCustomAd", "[\"" + spot + "\"]");
        await(() -> JavaScriptModuleRegistry.calls.size() > before);
        String answer = JavaScriptModuleRegistry.calls.get(before);
        return answer.startsWith("JioAdsModule.launchJioNativeCustomAd callback 2") ? "ad" : answer.replaceAll(".* ", "");
    }

    /** A display ad as the app's banners cache it: "prepared" or the error code it fails with. */
    private String cache(String spot, String packageName) throws Exception {
        String[] result = new String[1];
        JioAdView view = new JioAdView(activity, spot, JioAdView.AD_TYPE.DYNAMIC_DISPLAY);
        view.setPackageName(packageName);
        view.setAdListener(new JioAdListener() {
            @Override
            public void onAdPrepared(JioAdView jioAdView) {
                result[0] = "prepared";
            }

            @Override
            public void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError) {
                result[0] = jioAdError.getErrorCode();
            }

            @Override
            public void onAdRender(JioAdView jioAdView) {
            }

            @Override
            public void onAdMediaEnd(JioAdView jioAdView) {
            }

            @Override
            public void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward) {
            }
        });
        view.cacheAd();
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void blockedSpotIsRefusedWithoutAskingTheServerAgain() throws Exception {
        server.blockedSpots.put("native03", 60);
        assertEquals("ad", launch("native03"));

        assertEquals("\"m115\"", launch("native03"));
        assertEquals(1, server.adRequests.size());
    }

    @Test
    public void spotOfAnotherAppAndRestrictedOriginAreReportedAsSuch() throws Exception {
        server.linkedSpots.put("native04", "com.example.games");
        assertEquals("\"m116\"", launch("native04"));

        // the fantasy home's banners ask for the app they are set up for (HomeAdsBannerAdapter)
        server.apps.remove("com.example.games");
        assertEquals("m117", cache("display04", "com.example.games"));
    }

    @Test
    public void frequencyCapEndsInNoFillOnceTheImpressionIsCounted() throws Exception {
        server.dailyImpressionCap = 1;
        assertEquals("ad", launch("native06"));
        JavaModuleWrapper.invoke(ads, "impressionJioNativeCustomAd", "[\"native06\"]");
        await(() -> server.trackerHits.contains("imp native06 cmp-native06"));

        assertEquals("\"m104\"", launch("native06"));
    }

    @Test
    public void customNativeDataGoesToTrustedAppsOnly() throws Exception {
        server.trustedApps.clear();

        assertEquals("\"m122\"", launch("native07"));
    }

    @Test
    public void failedLoadSendsTheCdnErrorBeaconForTheSeveritiesTheAppLogs() throws Exception {
        // "csl" 110: high and medium errors are logged, low ones (a no-fill) are not
        server.emptySpots.add("native08");
        assertEquals("\"m104\"", launch("native08"));
        server.trustedApps.clear();
        assertEquals("\"m122\"", launch("native09"));

        await(() -> !server.errorBeacons.isEmpty());
        assertEquals(1, server.errorBeacons.size());
        assertEquals("native09", server.errorBeacons.get(0).get("adid"));
        assertEquals("m122", server.errorBeacons.get(0).get("ec"));
    }

    @Test
    public void spotIdTheSdkRefusesIsReportedOnceWithoutARequest() throws Exception {
        // the JS callback, as React Native's, takes one call
        assertEquals("\"m109\"", launch("gamecard"));

        assertEquals(1, JavaScriptModuleRegistry.calls.size());
        assertTrue(server.adRequests.isEmpty());
    }

    @Test
    public void rewardedRequestWithThePlaceholderSpotIdIsRefusedBeforeAnyRequest() throws Exception {
        // JioAdsModule.requestAd asks for "YOUR_REWARDED_ADSPOT_ID"; a spot id needs a digit and a letter
        JavaModuleWrapper.invoke(ads, "requestAd", "[]");
        await(() -> !JavaScriptModuleRegistry.calls.isEmpty());

        assertEquals("JioAdsModule.requestAd callback 1 \"m109\"", JavaScriptModuleRegistry.calls.get(0));
        assertTrue(server.adRequests.isEmpty());
        assertFalse(JavaScriptModuleRegistry.calls.stream().anyMatch(c -> c.contains("onAdPrepared")));
    }
}
