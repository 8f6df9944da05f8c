package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galsavik.ralnoro.sdk.model.RalnoRoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PaymentServer;

/** Job 1: the token and SKU checks that open the checkout, and the two paths the SKU decides. */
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
        server.expireAccessTokens();
        checkout.click(R.id.tv_add_upi);
        checkout.type(R.id.edit_upi, "alice@okaxis");
        checkout.click(R.id.btn_verify_card);
        checkout.awaitDestination(R.id.navUPITimerFragment);
    }
}
