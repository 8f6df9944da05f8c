package com.galsavik.gamificationengine;

import static com.galsavik.gamificationengine.SdkTestSupport.await;
import static com.galsavik.gamificationengine.SdkTestSupport.js;
import static com.galsavik.gamificationengine.SdkTestSupport.jsGot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.NativeModule;
import com.galsavik.gamificationengine.databinding.ActivityCrownsBinding;
import com.galsavik.gamificationenginecrowns.activity.CrownsActivity;
import com.galsavik.gamificationenginecrowns.adapter.CampaignAdapter;
import com.galsavik.gamificationenginecrowns.activity.StreaksActivity;
import com.galsavik.gamificationenginecrowns.fragments.CSFragment;
import com.galsavik.gamificationenginecrowns.fragments.CustomWebviewFragment;
import com.galsavik.gamificationenginecrowns.fragments.THFragment;
import com.galsavik.gamificationenginecrowns.fragments.WACFragment;
import com.galsavik.gamificationenginespin.GameConstants;
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.RewardsServer;

/** Job 2: deep link 1001 opens the crowns wallet with its tabs, campaigns, KYC banner and sheets. */
@RunWith(RobolectricTestRunner.class)
public class CrownsWalletTest {
    private RewardsServer server;
    private Application app;
    private NativeModule bridge;
    private ActivityController<CrownsActivity> controller;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.freshState();
        server = (RewardsServer) new RewardsServer().start();
        app = RuntimeEnvironment.getApplication();
        bridge = SdkTestSupport.bridge(app);
        js(bridge, "initAppEconomy", "[]");
        js(bridge, "setSessionID", "[\"sso-abc\"]");
        SdkTestSupport.awaitSignedIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CrownsActivity openWallet() throws Exception {
        js(bridge, "launchDeeplink", "[\"{\\\"code\\\":\\\"1001\\\"}\"]");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CrownsActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(CrownsActivity.class, started).setup();
        CrownsActivity activity = controller.get();
        ActivityCrownsBinding binding = activity.binding;
        await(() -> {
            RecyclerView list = binding.recyclerViewCampaign;
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    @Test
    public void deepLinkOpensTheWalletWithCampaignsKycAndSheets() throws Exception {
        CrownsActivity activity = openWallet();
        ActivityCrownsBinding binding = activity.binding;
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /policies/APP_GLOBALCONFIGURATIONS_JIOGAMES")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /group-of-policies/search?app=JIOGAMES&groupstate=Live&grouptype=Earn")));
        assertEquals("Earn Crowns", binding.earnSelectorButton.getText().toString());
        // the first earn group holds the daily streak card
        assertEquals(1, binding.recyclerViewCampaign.getAdapter().getItemCount());
        // the user is not KYC approved and has the cash section: the KYC banner shows
        assertEquals("PENDING", GameConstants.approvedStatus);
        assertEquals(View.VISIBLE, binding.kycComposeView.getVisibility());
        await(() -> binding.cashSectionContainer.getVisibility() == View.VISIBLE);

        activity.showTransactionHistory();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TH") != null);
        THFragment history = (THFragment) activity.getSupportFragmentManager().findFragmentByTag("TH");
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /user/ledger/v2?start_Index=1&end_Index=10&transaction_type=All&currency_type=Crowns")));

        activity.showWacDialog(0);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("WAC") instanceof WACFragment);

        binding.rewardsButton.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CS") != null);
        CSFragment store = (CSFragment) activity.getSupportFragmentManager().findFragmentByTag("CS");
        await(() -> shadowOf((WebView) store.requireView().findViewById(R.id.d3)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) store.requireView().findViewById(R.id.d3)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://prizes.example/prizes-page/index.html?sessionid=sso-abc&mode=light&setTab=0"));
        assertNotNull(history);
    }

    @Test
    public void theShownSheetsComeBackWhenTheWalletIsRecreated() throws Exception {
        CrownsActivity activity = openWallet();
        activity.showTransactionHistory();
        activity.binding.rewardsButton.performClick();
        CustomWebviewFragment page = new CustomWebviewFragment(activity);
        Bundle args = new Bundle();
        args.putString("url", server.baseUrl() + "task/" + RewardsServer.TASK);
        args.putString("policyId", RewardsServer.TASK);
        page.setArguments(args);
        page.show(activity.getSupportFragmentManager(), "CWF");
        await(() -> page.getView() != null && activity.getSupportFragmentManager().findFragmentByTag("CS") != null);

        // a rotation: the system recreates the wallet and the sheets shown over it
        CrownsActivity again = controller.recreate().get();
        CSFragment store = (CSFragment) again.getSupportFragmentManager().findFragmentByTag("CS");
        await(() -> shadowOf((WebView) store.requireView().findViewById(R.id.d3)).getLastLoadedUrl() != null);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("TH") instanceof THFragment);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("CWF") instanceof CustomWebviewFragment);
    }

    @Test
    public void anApprovedUserSeesNoKycBanner() throws Exception {
        server.users.values().iterator().next().kycStatus = "APPROVED";
        CrownsActivity activity = openWallet();
        assertEquals(View.GONE, activity.binding.kycComposeView.getVisibility());
    }

    @Test
    public void theCardsOpenTheirTargetsAndTheRedeemSideListsTheWheel() throws Exception {
        CrownsActivity activity = openWallet();
        RecyclerView list = activity.binding.recyclerViewCampaign;
        // the daily streak card opens the streaks screen on its policy
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.actionButton).performClick();
        Intent streaks = shadowOf(app).getNextStartedActivity();
        assertEquals(StreaksActivity.class.getName(), streaks.getComponent().getClassName());
        assertEquals(RewardsServer.STREAK, streaks.getStringExtra("policyId"));

        activity.binding.redeemSelectorButton.performClick();
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /user/campaigndetails?group_id=burn-games")));
        await(() -> list.getChildCount() > 0
                && RewardsServer.SPIN.equals(((CampaignAdapter) list.getAdapter()).getItems().get(0).getPolicyId()));
        list.getChildAt(0).findViewById(R.id.actionButton).performClick();
        Intent wheel = shadowOf(app).getNextStartedActivity();
        assertEquals(SpinWheelActivity.class.getName(), wheel.getComponent().getClassName());
        assertEquals(RewardsServer.SPIN, wheel.getStringExtra("policyId"));
    }

    @Test
    public void losingTheNetworkShowsTheNoInternetSheet() throws Exception {
        CrownsActivity activity = openWallet();
        // onCreate and onResume both register the receiver: a device ignores the second equal
        // filter, Robolectric keeps both until onPause drops them
        controller.pause().resume();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("NBS") != null);
    }
}
