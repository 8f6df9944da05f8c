package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;

import com.galsavik.ralnoro.sdk.model.RalnoRoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PaymentServer;

/**
 * Job 4: the status screen returns the server's verdict to the host; only the server's SUCCESS
 * gives SUCCESS. The SUCCESS results are in PayTest.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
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
    public void aDeclinedCardEndsFailedAndAnUnapprovedCollectEndsPending() throws Exception {
        Checkout card = Checkout.start("101", "txn-token");
        card.awaitDestination(R.id.navPaymentModes);
        card.click(R.id.tv_add_cards);
        card.type(R.id.edit_card_number, "4111111111111111");
        card.type(R.id.edit_card_holder_name, "Alice Payer");
        card.type(R.id.edit_card_expiry, "1230");
        card.type(R.id.edit_card_cvv, "123");
        card.click(R.id.btn_verify_card);
        card.awaitDestination(R.id.navNewOTPFragment);
        card.type(R.id.edit_otp, "111111");
        card.click(R.id.btn_otp_submit);
        card.awaitDestination(R.id.navTransactionStatus);
        card.click(R.id.cancel_status_button);
        RalnoRoResponse failed = card.awaitResult();
        assertEquals("FAILED", failed.getStatus());
        assertEquals("400", failed.getStatusCode());

        Checkout upi = Checkout.start("101", "txn-token");
        upi.awaitDestination(R.id.navPaymentModes);
        upi.click(R.id.tv_add_upi);
        upi.type(R.id.edit_upi, "bob@ybl");
        upi.click(R.id.btn_verify_card);
        upi.awaitDestination(R.id.navUPITimerFragment);
        upi.step = 1000;
        upi.awaitDestination(R.id.navTransactionStatus);
        upi.click(R.id.retry_status_button);
        RalnoRoResponse pending = upi.awaitResult();
        assertEquals("PENDING", pending.getStatus());
        assertEquals("202", pending.getStatusCode());
    }

    @Test
    public void aWrongOtpFailsAndCancellingThePaymentModesReturnsCancelled() throws Exception {
        server.paid = true;
        Checkout card = Checkout.start("101", "txn-token");
        card.awaitDestination(R.id.navPaymentModes);
        card.click(R.id.tv_add_cards);
        card.type(R.id.edit_card_number, "4111111111111111");
        card.type(R.id.edit_card_holder_name, "Alice Payer");
        card.type(R.id.edit_card_expiry, "1230");
        card.type(R.id.edit_card_cvv, "123");
        card.click(R.id.btn_verify_card);
        card.awaitDestination(R.id.navNewOTPFragment);
        card.type(R.id.edit_otp, "999999");
        card.click(R.id.btn_otp_submit);
        assertEquals("FAILED", card.awaitResult().getStatus());

        Checkout cancelled = Checkout.start("101", "txn-token");
        cancelled.awaitDestination(R.id.navPaymentModes);
        cancelled.activity.getOnBackPressedDispatcher().onBackPressed();
        cancelled.click(R.id.tv_yes);
        RalnoRoResponse response = cancelled.awaitResult();
        assertEquals("CANCELLED", response.getStatus());
        assertEquals("0", response.getStatusCode());
    }
}
