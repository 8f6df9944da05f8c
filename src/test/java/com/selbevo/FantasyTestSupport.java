package com.selbevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galsavik.jiogamestore.fantasyBridge.FantasyBridgePackage;
import com.selbevo.sdk.FantasySportsSDK;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.FantasyServer;

/**
 * Shared set-up of the fantasy tests: a fresh SDK (its singleton and Koin outlive a test's app),
 * the bridge module as MainApplication registers it, calls as the JS side makes them, and waiting
 * for the stand-in server's answers (they arrive on the main looper). Each fantasy test class
 * extends it: a fresh SDK and a stand-in server per test.
 */
abstract class FantasyTestSupport {
    FantasyServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        freshState();
        server = (FantasyServer) new FantasyServer().start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void freshState() throws Exception {
        if (org.koin.core.context.KoinContextHandler.INSTANCE.getOrNull() != null) org.koin.core.context.ContextFunctionsKt.stopKoin();
        Field instance = FantasySportsSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // BaseUrl (a Kotlin object) keeps the repository, and so the base URL, of the first Koin it saw
        Field repo = com.selbevo.main.BaseUrl.class.getDeclaredField("repo$delegate");
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(repo), unsafe.staticFieldOffset(repo),
                kotlin.LazyKt.lazy(() -> org.koin.java.KoinJavaComponent.get(com.selbevo.main.BaseUrlRepo.class)));
        // the sports list (a static LiveData) outlives a test's screens: drop their observers, then the value
        androidx.lifecycle.MutableLiveData<?> sports = com.selbevo.main.dashboard.HomeAct.Companion.getResultsLiveData();
        Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        observers.set(sports, new androidx.arch.core.internal.SafeIterableMap<>());
        Field active = androidx.lifecycle.LiveData.class.getDeclaredField("mActiveCount");
        active.setAccessible(true);
        active.setInt(sports, 0);
        sports.setValue(null);
        JavaScriptModuleRegistry.calls.clear();
        // the default EventBus keeps the earlier tests' screens (never destroyed) as subscribers,
        // each of which would answer a join with its own profile requests: a new bus per test
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static NativeModule bridge(Application app) {
        return new FantasyBridgePackage().createNativeModules(new ReactApplicationContext(app)).get(0);
    }

    static void js(NativeModule module, String method, String args) throws Exception {
        JavaModuleWrapper.invoke(module, method, args);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; requests: " + stubserver.StubServer.running(FantasyServer.class).requests);
    }

    static boolean jsGot(String prefix) {
        synchronized (JavaScriptModuleRegistry.calls) {
            for (String line : JavaScriptModuleRegistry.calls) if (line.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The SDK's preferences (PrefUtil's file). */
    static String pref(Context context, String key) {
        return context.getSharedPreferences(context.getString(R.string.shared_preferences_name), 0).getString(key, "");
    }

    /** Signs in through the bridge as the host does: init, then the session id. */
    static NativeModule signedIn(Application app, String session) throws Exception {
        NativeModule bridge = bridge(app);
        js(bridge, "fantasyInit", "[]");
        js(bridge, "setSessionId", "[\"" + session + "\"]");
        await(() -> FantasyServer.tokenFor(session).equals(pref(app, "1")));
        return bridge;
    }

    /** Starts the activity the given one (or the app) asked for last. */
    static <T extends Activity> T follow(Context from, Class<T> type) {
        Intent next = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Whether a shown view holds exactly this text (or contains it, when partial). */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
