package com.galsavik.ralnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PaymentServer;

/** Job 2: the saved cards and VPAs, adding a card or a UPI id, deleting a saved mode. */
@RunWith(RobolectricTestRunner.class)
public class PaymentModesTest {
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
    public void savedModesAreListedAndOneIsDeletedAfterConfirmation() throws Exception {
        server.saveCard("user-1", "4111111111111111", "Alice", "Visa");
        server.saveVpa("user-1", "alice@okaxis");
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.await("saved modes", () -> checkout.find(R.id.cards_list_view) != null
                && ((RecyclerView) checkout.find(R.id.cards_list_view)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) checkout.find(R.id.cards_list_view)).getAdapter().getItemCount());
        checkout.await("card row", () -> checkout.find(R.id.tv_card_number) != null);
        assertEquals("XXXX XXXX XXXX 1111", ((TextView) checkout.find(R.id.tv_card_number)).getText().toString());

        checkout.click(R.id.iv_delete_payment);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkout.click(R.id.defaultRadio);
        checkout.click(R.id.btn_delete);
        checkout.click(R.id.yes_button);
        checkout.await("deleted card", () -> server.savedModes.get("user-1").size() == 1);
        checkout.await("the list without it", () -> ((RecyclerView) checkout.find(R.id.cards_list_view)).getAdapter().getItemCount() == 1);
        assertFalse(server.savedModes.get("user-1").get(0).has("cardNumber"));
    }

    /** The delete sheets, open while the checkout's screen is re-created (a rotation), come back and delete the card. */
    @Test
    public void theDeleteSheetsComeBackAfterARotation() throws Exception {
        server.saveCard("user-1", "4111111111111111", "Alice", "Visa");
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.click(R.id.iv_delete_payment);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Checkout rotated = checkout.rotate();
        rotated.click(R.id.defaultRadio);
        rotated.click(R.id.btn_delete);
        Checkout rotatedAgain = rotated.rotate();
        rotatedAgain.click(R.id.yes_button);
        rotatedAgain.await("deleted card", () -> server.savedModes.get("user-1").isEmpty());
        rotatedAgain.await("the list without it", () -> rotatedAgain.find(R.id.tv_pref_cards_title) == null);
    }

    @Test
    public void aCardNumberFailingItsCheckOpensTheInvalidCardScreen() throws Exception {
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.click(R.id.tv_add_cards);
        checkout.type(R.id.edit_card_number, "4111111111111112");
        checkout.awaitDestination(R.id.navAddCardFail);
        checkout.click(R.id.btn_retry_card);
        checkout.awaitDestination(R.id.navAddCard);
    }

    @Test
    public void aUpiIdIsCheckedByTheServerBeforeItIsUsed() throws Exception {
        Checkout checkout = Checkout.start("101", "txn-token");
        checkout.awaitDestination(R.id.navPaymentModes);
        checkout.click(R.id.tv_add_upi);
        checkout.type(R.id.edit_upi, "alice@unknownbank");
        checkout.click(R.id.btn_verify_card);
        checkout.await("refused VPA", () -> ((TextInputLayout) checkout.find(R.id.input_upi_layout)).getError() != null);
        assertEquals(R.id.navAddUpi, checkout.destination());

        checkout.type(R.id.edit_upi, "alice@okaxis");
        checkout.click(R.id.btn_verify_card);
        checkout.awaitDestination(R.id.navUPITimerFragment);
        assertEquals("alice@okaxis", ((TextView) checkout.find(R.id.upi_id_tv)).getText().toString());
    }
}
