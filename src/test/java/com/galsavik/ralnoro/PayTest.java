package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.galsavik.ralnoro.sdk.model.RalnoRoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.PaymentServer;

/**
 * Job 3: paying by card with the bank's OTP or on the bank's own page (the card decides), by UPI
 * collect, and with a UPI app.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PaymentServer server;

    @Before
    public void startServer() throws Exception {
        server = Checkout.server();
        server.paid = true;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Pays the SKU with a new card, up to the page its bank asks for. */
    private static Checkout payByCard(String cardNumber, int page) throws Exception {
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.click(R.id.tv_add_cards);
        checkout.type(R.id.edit_card_number, cardNumber);
        checkout.type(R.id.edit_card_holder_name, "Alice Payer");
        checkout.type(R.id.edit_card_expiry, "1230");
        checkout.type(R.id.edit_card_cvv, "123");
        checkout.click(R.id.btn_verify_card);
        checkout.awaitDestination(page);
        return checkout;
    }

    @Test
    public void cardPaidWithTheBanksOtpSucceedsAndTheCardTravelsEncrypted() throws Exception {
        Checkout checkout = payByCard("5105105105105100", R.id.navNewOTPFragment);
        assertFalse(server.lastProcessTxnBody.contains("5105105105105100"));
        assertTrue(server.lastProcessTxnBody.contains("encryptedKey"));
        checkout.await("resend enabled", () -> checkout.find(R.id.otp_resend_tv).isEnabled());
        checkout.click(R.id.otp_resend_tv);
        checkout.await("resend sent", () -> server.requests.stream().filter(r -> r.endsWith("/otp")).count() == 1);
        checkout.type(R.id.edit_otp, "105100");
        checkout.click(R.id.btn_otp_submit);
        checkout.awaitDestination(R.id.navTransactionStatus);
        checkout.click(R.id.status_ok_btn);
        RalnoRoResponse response = checkout.awaitResult();
        assertEquals("SUCCESS", response.getStatus());
        assertEquals("200", response.getStatusCode());
        assertEquals("SUCCESS", server.statusOf("order-1"));
    }

    @Test
    public void cancellingAtTheOtpEndsTheCheckoutAsCancelled() throws Exception {
        Checkout checkout = payByCard("4111111111111111", R.id.navNewOTPFragment);
        checkout.activity.getOnBackPressedDispatcher().onBackPressed();
        checkout.click(R.id.tv_yes);
        assertEquals("CANCELLED", checkout.awaitResult().getStatus());
        assertEquals("CANCELLED", server.statusOf("order-1"));
    }

    @Test
    public void aCardItsBankAuthenticatesOnItsOwnPageSucceedsAfterThePage() throws Exception {
        Checkout checkout = payByCard("6011111111111117", R.id.navPaymentProcess);
        String callback = checkout.web(R.id.process_transaction_web_view);
        assertTrue(callback, callback.startsWith("https://callback.example/billing/callback.html?"));
        checkout.awaitDestination(R.id.navTransactionStatus);
        checkout.click(R.id.status_ok_btn);
        assertEquals("SUCCESS", checkout.awaitResult().getStatus());
        assertEquals("SUCCESS", server.statusOf("order-1"));
    }

    @Test
    public void upiCollectIsPolledUntilTheServerReportsSuccess() throws Exception {
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.click(R.id.tv_add_upi);
        checkout.type(R.id.edit_upi, "alice@okaxis");
        checkout.click(R.id.btn_verify_card);
        checkout.awaitDestination(R.id.navUPITimerFragment);
        checkout.awaitDestination(R.id.navTransactionStatus);
        assertTrue(server.requests.contains("GET /cr/v1/ralnoro/stbservice/transaction?txn-id=order-1"));
        checkout.click(R.id.status_ok_btn);
        assertEquals("SUCCESS", checkout.awaitResult().getStatus());
    }

    @Test
    public void aUpiAppOpensTheIntentLinkAndItsPaymentIsChecked() throws Exception {
        // an app outside the checkout's known UPI apps, which the list offers too
        ComponentName app = new ComponentName("com.example.upipay", "com.example.upipay.Pay");
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app.getPackageName();
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("upi");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(app, filter);

        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        // the app's intent link comes with the server's answer to the initiate, as its amount does
        checkout.await("amount", () -> ((TextView) checkout.find(R.id.amount_payable_tv)).getText().toString().contains("99.00"));
        checkout.click(R.id.upi_option_cardview);
        Intent upi = shadowOf(checkout.activity).getNextStartedActivity();
        assertEquals(app.getPackageName(), upi.getPackage());
        assertTrue(upi.getDataString().startsWith("upi://pay?") && upi.getDataString().contains("am=99.00"));
        shadowOf(checkout.activity).receiveResult(upi, Activity.RESULT_OK, new Intent());
        checkout.awaitDestination(R.id.navTransactionStatus);
        checkout.click(R.id.status_ok_btn);
        assertEquals("SUCCESS", checkout.awaitResult().getStatus());
    }
}
