package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiServiceFactory;
import app.payment.core.SecurePreferences;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.galsavik.ralnoro.authentication.data.network.api.AuthenticationApi;
import com.galsavik.ralnoro.authentication.data.network.responsemodel.ConsentDetailsResponseEntity;
import com.galsavik.ralnoro.sdk.model.RalnoRoResponse;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import stubserver.PaymentServer;

/**
 * Job 1: the token and SKU checks that open the checkout, the two paths the SKU decides, and the
 * checkout JS starts through the bridge, whose result reaches JS.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutStartTest {
    private PaymentServer server;

    @Before
    public void startServer() throws Exception {
        server = Checkout.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void oneTimeSkuOpensThePaymentModesWithTheServersAmount() throws Exception {
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.await("amount", () -> ((TextView) checkout.find(R.id.amount_payable_tv)).getText().toString().contains("99.00"));
        assertEquals(View.VISIBLE, checkout.find(R.id.cardLayout).getVisibility());
    }

    @Test
    public void subscriptionSkuShowsTheConsentBeforeThePaymentModes() throws Exception {
        Checkout checkout = Checkout.start("201", "txn-token");
        checkout.awaitDestination(R.id.navAcceptSubscription);
        checkout.await("consent text", () -> ((TextView) checkout.find(R.id.consent_value_txt)).getText().toString().contains("149.00"));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("/transaction/initiate")));
        checkout.click(R.id.btn_confirm);
        checkout.awaitDestination(R.id.navPaymentModes);
        assertEquals(null, checkout.find(R.id.cardLayout));
    }

    @Test
    public void aConfirmedCancelOnTheSubscriptionConsentEndsCancelled() throws Exception {
        Checkout checkout = Checkout.start("201", "txn-token");
        checkout.awaitDestination(R.id.navAcceptSubscription);
        checkout.click(R.id.cancel_button);
        checkout.click(R.id.tv_yes);
        assertEquals("CANCELLED", checkout.awaitResult().getStatus());
    }

    @Test
    public void aLaterCheckoutRunsOnItsOwnOrdersSession() throws Exception {
        server.saveVpa("user-82", "bob@ybl");
        Checkout first = Checkout.start("101", "txn-81", "order-81", "user-81");
        first.awaitDestination(R.id.navPaymentModes);
        first.activity.getOnBackPressedDispatcher().onBackPressed();
        first.click(R.id.tv_yes);
        first.awaitResult();

        int grants = server.grants.size();
        Checkout second = Checkout.start("101", "txn-82", "order-82", "user-82");
        second.awaitDestination(R.id.navPaymentModes);
        second.await("user-82's saved VPA", () -> second.find(R.id.cards_list_view) != null
                && ((RecyclerView) second.find(R.id.cards_list_view)).getAdapter() != null
                && ((RecyclerView) second.find(R.id.cards_list_view)).getAdapter().getItemCount() == 1);
        // order-81's refresh token is refused for order-82, so the checkout logs in with its own
        assertEquals(List.of("refresh_token", "txn_token"), server.grants.subList(grants, server.grants.size()));
    }

    @Test
    public void twoCallsMeetingA401AtOnceRenewTheTokenOnce() throws Exception {
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.await("the payment modes", () -> checkout.find(R.id.loader_layout) == null);
        server.expireAccessTokens();
        int grants = server.grants.size();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("authorization", "Bearer " + new JSONObject(new SecurePreferences(checkout.activity)
                .getString2("ACCESS_TOKEN_DETAILS")).getString("ACCESS_TOKEN"));
        // two services, each with its own TokenAuthenticator, as the screens build them
        AuthenticationApi one = ApiServiceFactory.Companion.getInstance().createService(checkout.activity, AuthenticationApi.class);
        AuthenticationApi two = ApiServiceFactory.Companion.getInstance().createService(checkout.activity, AuthenticationApi.class);
        Future<ConsentDetailsResponseEntity> calls = Single.zip(one.fetchConsentDetails(headers, "201").subscribeOn(Schedulers.io()),
                two.fetchConsentDetails(headers, "201").subscribeOn(Schedulers.io()), (a, b) -> b).toFuture();
        synchronized (server) {
            // holds back the stand-in's answers (it looks up and grants tokens under this lock): both
            // calls are out and meet their 401 before either renews the token
            Thread.sleep(1000);
        }
        calls.get();
        assertEquals(List.of("refresh_token"), server.grants.subList(grants, server.grants.size()));
    }

    @Test
    public void aRefusedLoginEndsInAFailedResultAndAnExpiredTokenIsRenewed() throws Exception {
        server.rejectedTxnTokens.add("refused-token");
        Checkout refused = Checkout.start("101", "refused-token");
        refused.click(R.id.done_button);
        RalnoRoResponse response = refused.awaitResult();
        assertEquals("FAILED", response.getStatus());
        assertEquals("400", response.getStatusCode());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("/sku/list")));

        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        // the screen takes taps once its loader is gone: the transaction is initiated, the payment modes are in
        checkout.await("the payment modes", () -> checkout.find(R.id.loader_layout) == null);
        server.expireAccessTokens();
        int grants = server.grants.size();
        checkout.click(R.id.tv_add_upi);
        checkout.type(R.id.edit_upi, "alice@okaxis");
        checkout.click(R.id.btn_verify_card);
        checkout.awaitDestination(R.id.navUPITimerFragment);
        // the expired token was renewed with the refresh token: no new login (txn_token)
        List<String> renewals = new ArrayList<>(server.grants.subList(grants, server.grants.size()));
        assertTrue(renewals.toString(), renewals.contains("refresh_token") && !renewals.contains("txn_token"));
    }

    /** The refused login's error dialog, open while the checkout's screen is re-created (a rotation), comes back and ends the checkout. */
    @Test
    public void theErrorDialogComesBackAfterARotation() throws Exception {
        server.rejectedTxnTokens.add("refused-token");
        Checkout refused = Checkout.start("101", "refused-token");
        refused.awaitView(R.id.done_button);
        Checkout rotated = refused.rotate();
        rotated.click(R.id.done_button);
        RalnoRoResponse response = rotated.awaitResult();
        assertEquals("FAILED", response.getStatus());
        assertEquals("400", response.getStatusCode());
    }

    @Test
    public void aCheckoutStartedByJsAnswersJsWithTheRalnoroEvent() throws Exception {
        JavaScriptModuleRegistry.calls.clear();
        Activity host = Robolectric.buildActivity(com.galsavik.jiogamestore.MainActivity.class).setup().get();
        NativeModule bridge = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModule("GeneralBridgeModule");
        JavaModuleWrapper.invoke(bridge, "startJioPayment", "[\"order-7\",\"txn-token\",\"101\",\"user-1\",\"99.00\",\"30 days\",\"0\"]");
        Checkout checkout = Checkout.startedBy(host);
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.activity.getOnBackPressedDispatcher().onBackPressed();
        checkout.click(R.id.tv_yes);
        checkout.awaitResult();

        shadowOf(host).receiveResult(checkout.activity.getIntent(), shadowOf(checkout.activity).getResultCode(),
                shadowOf(checkout.activity).getResultIntent());
        String event = JavaScriptModuleRegistry.calls.stream().filter(c -> c.contains("\"RALNORO\"")).findFirst().orElse("none");
        assertTrue(event, event.contains("\"status\":\"CANCELLED\"") && event.contains("\"orderId\":\"order-7\""));
    }
}
