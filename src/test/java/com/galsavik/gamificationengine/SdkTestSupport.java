package com.galsavik.gamificationengine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RecomposerInfo;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galsavik.gamificationengine.analytics.DBController;
import com.galsavik.gamificationengine.analytics.GEAppTracker;
import com.galsavik.gamificationengine.analytics.database.DatabaseClient;
import com.galsavik.gamificationengine.chatdb.ChatDatabaseHelper;
import com.galsavik.gamificationengine.utils.DeeplinkJobs;
import com.galsavik.gamificationenginecrowns.utils.Utils;
import com.galsavik.jiogamestore.appEconomyBridge.AppEconomyBridgePackage;
import stubdevice.AndroidKeyStoreStandIn;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

/**
 * Shared set-up of the rewards SDK tests: the device keystore, a fresh SDK state for the test's
 * app, the bridge module as MainApplication registers it, and waiting for server answers (they
 * arrive on the main looper).
 */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    /** Drops the singletons and cached preferences an earlier test's app left behind. */
    public static void freshState() throws Exception {
        AndroidKeyStoreStandIn.install();
        reset(DeeplinkJobs.Companion, (Function1<Context, Object>) DeeplinkJobs::new);
        reset(GEAppTracker.Companion, (Function1<Context, Object>) GEAppTracker::new);
        reset(DBController.Companion, (Function1<Context, Object>) DBController::new);
        reset(ChatDatabaseHelper.Companion, (Function1<Context, Object>) ChatDatabaseHelper::new);
        setStatic(DatabaseClient.class, "instance", null);
        for (String name : new String[]{"prefs", "editor", "masterKey", "geCallback"}) setStatic(Utils.class, name, null);
        JavaScriptModuleRegistry.calls.clear();
    }

    private static void reset(Object holder, Function1<Context, Object> creator) throws Exception {
        Class<?> type = SingletonHolder.class;
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(holder, null);
        Field create = type.getDeclaredField("creator");
        create.setAccessible(true);
        create.set(holder, creator);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Waits until setSessionID's user fetch has stored the subscriber id. launchDeeplink starts
     * the analytics session with the stored id before its own user fetch returns.
     */
    public static void awaitSignedIn(Context app) throws Exception {
        await(() -> !String.valueOf(Utils.Companion.getPref(app, Utils.Companion.getSubscriberIdKey(), "s")).isEmpty());
    }

    /** The AppEconomyBridgeModule that the package gives React Native. */
    public static NativeModule bridge(Context app) {
        return new AppEconomyBridgePackage().createNativeModules(new ReactApplicationContext(app)).get(0);
    }

    /** Calls a @ReactMethod as the JS side would; returns what reached JS during the call. */
    public static void js(NativeModule module, String method, String args) throws Exception {
        JavaModuleWrapper.invoke(module, method, args);
    }

    /** Runs the main looper until the condition holds (server answers arrive there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; requests: " + stubserver.StubServer.running(stubserver.RewardsServer.class).requests);
    }

    /**
     * Waits until Compose has no recomposition or frame pending: one cut off by the test's end
     * would stay awaited, and no later test's screen would recompose.
     */
    public static void awaitComposeIdle() throws InterruptedException {
        await(() -> Recomposer.Companion.getRunningRecomposers().getValue().stream().noneMatch(RecomposerInfo::getHasPendingWork));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the view (Compose takes clicks from touches). */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether a dialog on screen shows the text in its Compose content. */
    public static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && composeTexts(dialog.getWindow().getDecorView()).contains(text)) return true;
        }
        return false;
    }

    /** The texts the Compose roots under the view show. */
    public static List<String> composeTexts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(composeTexts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static void collect(SemanticsNode node, List<String> found) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) found.add(text.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, found);
    }

    /** Whether JS received a line starting with the given text. */
    public static boolean jsGot(String prefix) {
        synchronized (JavaScriptModuleRegistry.calls) {
            for (String line : JavaScriptModuleRegistry.calls) if (line.startsWith(prefix)) return true;
        }
        return false;
    }
}
