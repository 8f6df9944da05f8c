package com.galsavik.jiogames;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubdevice.AndroidKeyStoreStandIn;
import stubserver.StubServer;
import stubserver.StubServers;

/**
 * The screens on a phone of 360 by 740 dp: from the start, each way in by touch (the React Native
 * screen's touches are JS's calls), every control that a screen shows can be touched: none is 0 px,
 * off the screen or under another view (StartApp's faults).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreensWalkTest {
    private static List<StubServer> servers;

    @BeforeClass
    public static void servers() throws Exception {
        servers = StubServers.startAll();
        AndroidKeyStoreStandIn.install();
    }

    @AfterClass
    public static void stop() {
        for (StubServer server : servers) server.stop();
    }

    @Test
    public void everyControlOfTheScreensCanBeTouched() throws Exception {
        StartApp app = new StartApp();
        app.run("call:GeneralBridgeModule.hideSplashScreen();"
                // fantasy: home (its one-time how-to-play dialog closed), a match's reminder sheet, the match's contests
                + "call:FantasyBridgeModule.fantasyInit();call:FantasyBridgeModule.setSessionId(\"s3\");wait:1500;"
                + "call:FantasyBridgeModule.launch();wait:3000;click:E1;wait:3000;click:reminderIcon;wait:500;back;wait:500;"
                + "click:cardRoot;wait:3000;back;wait:500;back;wait:500;"
                // the checkout: its payment modes, the card form, the cancel dialog
                + "call:GeneralBridgeModule.startJioPayment(\"order-9\",\"txn-token\",\"101\",\"user-9\",\"15.00\",\"30 days\",\"0\");wait:3000;"
                + "click:tv_add_cards;wait:1000;back;wait:500;back;wait:500;click:text=Yes;wait:1000;"
                // rewards: the wallet, the spin wheel
                + "call:AppEconomyBridgeModule.initAppEconomy();call:AppEconomyBridgeModule.setSessionID(\"sso-walk\");wait:2000;"
                + "call:AppEconomyBridgeModule.launchDeeplink(\"{\\\"code\\\":\\\"1001\\\"}\");wait:2000;back;wait:500;"
                + "call:AppEconomyBridgeModule.launchDeeplink(\"{\\\"code\\\":\\\"1002\\\",\\\"policyId\\\":\\\"spin-wheel-1\\\"}\");wait:2000;back;wait:500;"
                // the video screen, then a cloud game's screen
                + "call:VideoPlayer.startVideoActivity(\"home\");wait:1000;back;wait:500;"
                + "call:CGModule.openGame(\"{\\\"sessionId\\\":\\\"sessionid=player-1\\\",\\\"live_play_url\\\":\\\"https://ubitus.net/race\\\",\\\"gameId\\\":\\\"42\\\",\\\"orientation\\\":1,\\\"connectionType\\\":\\\"wifi_5\\\",\\\"ipType\\\":\\\"ipv4\\\",\\\"isTouchGame\\\":false,\\\"categoryId\\\":\\\"7\\\",\\\"ts\\\":1700000000000,\\\"enableMQTT\\\":true,\\\"enableNetworkUIElements\\\":true,\\\"latLon\\\":\\\"19.07,72.87\\\"}\");wait:3000");
        assertEquals(List.of(), app.faults);
    }
}
