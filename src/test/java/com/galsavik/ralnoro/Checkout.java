package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.galsavik.ralnoro.sdk.RalnoRoSDK;
import com.galsavik.ralnoro.sdk.model.DisplayData;
import com.galsavik.ralnoro.sdk.model.RalnoRoResponse;
import com.galsavik.ralnoro.sdk.model.UserData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubdevice.AndroidKeyStoreStandIn;
import stubserver.PaymentServer;

/**
 * Drives the checkout as the host does: RalnoRoSDK.startJioPayment from a host activity, then the
 * MainActivity it starts, with clicks and typing on its screens, until it returns its result.
 */
final class Checkout {
    private final ActivityController<MainActivity> controller;
    final MainActivity activity;
    /** How far the main looper's clock moves each round of await. */
    long step = 100;
    /** The destinations the checkout showed, in order; awaitDestination has looked at the first {@code seen}. */
    private final List<Integer> shown = new ArrayList<>();
    private int seen;

    private Checkout(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        nav().addOnDestinationChangedListener((navController, destination, arguments) -> shown.add(destination.getId()));
    }

    /** Starts a checkout of the SKU for order "order-1" of user "user-1". */
    static Checkout start(String skuId, String txnToken) throws Exception {
        return start(skuId, txnToken, "order-1", "user-1");
    }

    static Checkout start(String skuId, String txnToken, String orderId, String userId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RalnoRoSDK.INSTANCE.startJioPayment(host, new UserData(orderId, txnToken, "client", skuId, userId),
                new DisplayData("99.00", "30 days", 7));
        return startedBy(host);
    }

    /** The checkout the host activity started for its result. */
    static Checkout startedBy(Activity host) {
        AndroidKeyStoreStandIn.install();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(20120, started.requestCode);
        Intent intent = started.intent;
        return new Checkout(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** The checkout after a rotation: the system re-creates its screen, which restores its fragments. */
    Checkout rotate() {
        Checkout rotated = new Checkout(controller.recreate());
        shadowOf(Looper.getMainLooper()).idle();
        return rotated;
    }

    NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.app_nav_host_fragment_container)).getNavController();
    }

    int destination() {
        return nav().getCurrentDestination().getId();
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, and gives background calls real time,
     * until the condition holds (600 rounds at most).
     */
    void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String> names = new ArrayList<>();
        for (int id : shown) names.add(activity.getResources().getResourceEntryName(id));
        fail("timed out waiting for " + what + " (destinations shown: " + names + ")");
    }

    /**
     * Waits until the checkout shows the destination, or has shown it since the destination awaited
     * last: one round of await may run a screen's whole stay (the UPI timer leaves as soon as its
     * first status poll answers SUCCESS, which can come back within the same round).
     */
    void awaitDestination(int id) {
        await(activity.getResources().getResourceEntryName(id), () -> {
            if (activity.isFinishing()) return false;
            int at = shown.subList(seen, shown.size()).indexOf(id);
            if (at >= 0) seen += at + 1;
            return at >= 0 || destination() == id;
        });
    }

    /**
     * The shown view with this id, looked up from the screen on top: the dialogs and fragments the
     * activity shows, the latest first and a fragment's children before itself, then the activity.
     */
    View find(int id) {
        View view = find(activity.getSupportFragmentManager(), id);
        if (view != null) return view;
        view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    private static View find(FragmentManager manager, int id) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            View child = find(fragment.getChildFragmentManager(), id);
            if (child != null) return child;
            View root = fragment.getView();
            View view = root == null ? null : root.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    View awaitView(int id) {
        await(activity.getResources().getResourceEntryName(id), () -> find(id) != null);
        return find(id);
    }

    void click(int id) {
        View view = awaitView(id);
        assertNotNull("clickable " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int id, String text) {
        ((TextView) awaitView(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The RalnoRoResponse the checkout returned, once it finished. */
    RalnoRoResponse awaitResult() {
        await("the checkout's result", activity::isFinishing);
        assertEquals(20120, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("RALNORO_RESPONSE");
    }

    /**
     * The web view with this id loads its page as a browser would: the stand-in's pages are
     * fetched and their redirects followed, and the app hears of the page it ends on.
     */
    String web(int id) throws Exception {
        WebView web = (WebView) awaitView(id);
        await("a page in the web view", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        while (url.startsWith("http://127.0.0.1")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String next = connection.getResponseCode() / 100 == 3 ? connection.getHeaderField("Location") : null;
            connection.disconnect();
            if (next == null) break;
            url = next;
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }

    static PaymentServer server() throws Exception {
        return (PaymentServer) new PaymentServer().start();
    }
}
