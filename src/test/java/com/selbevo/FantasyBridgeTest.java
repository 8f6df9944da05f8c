package com.selbevo;

import static com.selbevo.FantasyTestSupport.await;
import static com.selbevo.FantasyTestSupport.js;
import static com.selbevo.FantasyTestSupport.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.facebook.react.bridge.NativeModule;
import com.selbevo.sdk.FantasySportsSDK;
import com.selbevo.sdk.FsCallbackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.FantasyServer;

/** Job 1: the host's bridge starts the SDK, signs in with a session id and logs out. */
@RunWith(RobolectricTestRunner.class)
public class FantasyBridgeTest extends FantasyTestSupport {
    /** Wraps the host's listener, recording what reaches it (the FCM request it starts needs Firebase). */
    private static List<String> recordHostCalls() {
        List<String> calls = new ArrayList<>();
        FsCallbackListener host = FantasySportsSDK.getSdkInstance().getListener();
        FantasySportsSDK.getSdkInstance().setListener((FsCallbackListener) Proxy.newProxyInstance(
                FsCallbackListener.class.getClassLoader(), new Class<?>[]{FsCallbackListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : " " + java.util.Arrays.toString(args)));
                    return method.getName().equals("userSessionIdVerified") ? null : method.invoke(host, args);
                }));
        return calls;
    }

    @Test
    public void sessionIdBecomesTheTokenAndLogoutClearsIt() throws Exception {
        NativeModule bridge = FantasyTestSupport.bridge(app);
        js(bridge, "fantasyInit", "[]");
        List<String> host = recordHostCalls();
        js(bridge, "setSessionId", "[\"host-session-1\"]");
        await(() -> host.contains("userSessionIdVerified"));

        assertTrue(server.requests.contains("GET /api/user/fs-token-generate/v1"));
        assertEquals("host-session-1", pref(app, "10"));
        assertEquals(FantasyServer.tokenFor("host-session-1"), pref(app, "1"));

        js(bridge, "logout", "[]");
        assertEquals("", pref(app, "1"));
        assertEquals("", pref(app, "10"));
    }

    @Test
    public void aRejectedTokenLogsOut() throws Exception {
        NativeModule bridge = FantasyTestSupport.signedIn(app, "host-session-2");
        List<String> host = recordHostCalls();
        synchronized (server.tokens) {
            server.tokens.clear();
        }
        js(bridge, "launch", "[]");
        FantasyTestSupport.follow(app, com.selbevo.main.dashboard.SplashAct.class);
        await(() -> pref(app, "1").isEmpty());
        assertTrue(server.requests.contains("GET /api/user/profile/v2"));
        assertTrue(host.toString(), host.stream().anyMatch(c -> c.startsWith("onApiErrors")));
    }
}
