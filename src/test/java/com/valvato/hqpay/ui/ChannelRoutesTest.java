/*
 * Checks the cashier's full channel list against an expected route table, and opens each channel's
 * screen. A fresh PayOrderTest supplies the per-test server, order placement, cashier start and
 * click helpers, so its setup and teardown run here too. One test walks every channel that has a
 * route. One follows WPG_Pay, whose route is null, to the Google Pay request. One opens the
 * Konbini, QIWI and EBX_SVPG forms to check their input rules and error texts.
 */
package com.valvato.hqpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.widget.HQPayInputView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import payment.AppConfig2;

/** Each channel the stand-in server lists opens, on the cashier's button, the screen the cashier routes it to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelRoutesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own PayOrderTest and
     * server.
     */
    private final PayOrderTest pay = new PayOrderTest();

    @Before
    public void startServer() {
        // PayOrderTest.startServer pauses the choreographer, starts the server and puts its root
        // URL in the ralravo.server property.
        pay.startServer();
    }

    @After
    public void stopServer() {
        pay.stopServer();
    }

    @Test
    public void eachListedChannelOpensItsScreen() throws Exception {
        // LinkedHashMap keeps insertion order, so keySet must match the cashier's list item by
        // item. A null value marks a channel that opens no screen of its own.
        Map<String, Class<? extends Activity>> routes = new LinkedHashMap<>();
        routes.put("CREDITCARD", HQPayGCActivity.class);
        routes.put("PayPal", HQPayRunActivity.class);
        routes.put("ideal", HQPayIdealActivity.class);
        routes.put("BOLETO", HQPayBoletoActivity.class);
        routes.put("ADN_EPS", HQPayAdyenActivity.class);
        routes.put("AWX_ID", HQPayAwxidealActivity.class);
        routes.put("ADN_BEBC", HQPayAdnBebcActivity.class);
        routes.put("PSE", HQPayPseActivity.class);
        routes.put("EBX_SVPG", HQPayEbxSvpgActivity.class);
        routes.put("BankTransfer", HQPayGCBankTransferActivity.class);
        routes.put("WP_QIWI", HQPayWpQiwiActivity.class);
        routes.put("WP_Kon", HQPayWpKonActivity.class);
        routes.put("ADN_KLN", HQPayRunActivity.class);
        routes.put("ADN_PIT", HQPayKlarnaActivity.class);
        routes.put("APT_PIF", HQPayAfterpayActivity.class);
        routes.put("SQ_ESCC1", HQPaySQ_ESCCActivity.class);
        routes.put("WP_BEBC", HQPayRunActivity.class);
        routes.put("WPG_Pay", null);

        HQPayMainActivity cashier = pay.startCashier(pay.placeOrder()[0]);
        // The loop below reads the adapter after this click expands the list to every channel.
        cashier.findViewById(R.id.hqpay_show_more_container).performClick();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cashier.paymentAdapter.getItemCount(); i++) {
            shown.add(cashier.paymentAdapter.getChannel(i).payChannel);
        }
        // Equality covers both the channels and their order, so a new, missing or moved channel
        // fails here.
        assertEquals(new ArrayList<>(routes.keySet()), shown);

        RecyclerView list = cashier.findViewById(R.id.lv_payment_method);
        for (int i = 0; i < shown.size(); i++) {
            // WPG_Pay starts no screen, so nextScreen would wait until it timed out. It is covered
            // by its own test.
            if (routes.get(shown.get(i)) == null) {
                continue;
            }
            // Scrolling lays out row i, so clickChannel can find its view holder even far down the
            // list.
            list.scrollToPosition(i);
            PayOrderTest.clickChannel(cashier, i);
            cashier.findViewById(R.id.btn_pay_now).performClick();
            Intent next = PayOrderTest.nextScreen(cashier);
            // The channel name is the failure message, so a failure names the channel that was
            // routed wrongly.
            assertEquals(shown.get(i), routes.get(shown.get(i)).getName(), next.getComponent().getClassName());
            // the screen opens on that intent
            Robolectric.buildActivity(routes.get(shown.get(i)), next).setup();
            // Handing back a cancelled result returns the cashier to its list before the next
            // channel is tried.
            shadowOf(cashier).receiveResult(next, Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void googlePayGoesToItsStandInAndComesBackUnpaid() throws Exception {
        HQPayMainActivity cashier = pay.startCashier(pay.placeOrder()[0]);
        cashier.findViewById(R.id.hqpay_show_more_container).performClick();
        // WPG_Pay is the last channel in the full list, matching the route table's order.
        int i = cashier.paymentAdapter.getItemCount() - 1;
        assertEquals("WPG_Pay", cashier.paymentAdapter.getChannel(i).payChannel);
        ((RecyclerView) cashier.findViewById(R.id.lv_payment_method)).scrollToPosition(i);
        PayOrderTest.clickChannel(cashier, i);
        cashier.findViewById(R.id.btn_pay_now).performClick();

        // the gateway's merchant id comes from the stand-in server, then the Google Pay request fails:
        // the cashier hides its loading and stays open, with no screen of its own and nothing paid
        FragmentManager fm = cashier.getSupportFragmentManager();
        // Passes once the merchant id read from the server is set and the loading dialog is gone.
        PayOrderTest.waitFor(() -> "standin-worldpay-merchant".equals(AppConfig2.getConfig().googleWPGatewayMerchantId)
                && fm.findFragmentByTag("loading_dialog") == null);
        // Null means the cashier started no screen for this channel.
        assertNull(shadowOf(cashier).getNextStartedActivityForResult());
        assertTrue(!cashier.isFinishing());
    }

    @Test
    public void konbiniQiwiAndDocumentFormsRefuseWhatTheirRulesRefuse() throws Exception {
        HQPayMainActivity cashier = pay.startCashier(pay.placeOrder()[0]);
        cashier.findViewById(R.id.hqpay_show_more_container).performClick();

        // Konbini: the address's 7-digit phone is too short, letters are refused, 10 digits pass
        HQPayWpKonActivity kon = open(cashier, "WP_Kon", HQPayWpKonActivity.class);
        kon.findViewById(R.id.btn_pay_now).performClick();
        assertRefused(kon.documentNumberInput, "soa_konchecknum");
        kon.documentNumberInput.inputEditText.setText("90ab345678");
        assertRefused(kon.documentNumberInput, "soa_konphonevalid");
        kon.documentNumberInput.inputEditText.setText("9012345678");
        assertTrue(kon.documentNumberInput.isValid());

        // QIWI: digits only after the +7
        HQPayWpQiwiActivity qiwi = open(cashier, "WP_QIWI", HQPayWpQiwiActivity.class);
        qiwi.phoneInput.inputEditText.setText("912-345-67-89");
        qiwi.findViewById(R.id.btn_pay_now).performClick();
        assertRefused(qiwi.phoneInput, "soa_cardnumnumonly");

        // the document number of EBX_SVPG: 8 or 9 digits
        HQPayEbxSvpgActivity svpg = open(cashier, "EBX_SVPG", HQPayEbxSvpgActivity.class);
        svpg.documentNumberInput.inputEditText.setText("1234567");
        svpg.findViewById(R.id.btn_pay_now).performClick();
        assertRefused(svpg.documentNumberInput, "soa_svpgchecknum");
        svpg.documentNumberInput.inputEditText.setText("12345678");
        assertTrue(svpg.documentNumberInput.isValid());
    }

    /** Chooses the channel on the cashier, presses its button and opens the screen it starts. */
    private static <T extends Activity> T open(HQPayMainActivity cashier, String channel, Class<T> screen) throws Exception {
        int i = 0;
        // Linear search by channel name. It needs the full list, so callers expand it first.
        while (!channel.equals(cashier.paymentAdapter.getChannel(i).payChannel)) {
            i++;
        }
        ((RecyclerView) cashier.findViewById(R.id.lv_payment_method)).scrollToPosition(i);
        PayOrderTest.clickChannel(cashier, i);
        cashier.findViewById(R.id.btn_pay_now).performClick();
        Intent next = PayOrderTest.nextScreen(cashier);
        // The cancelled result is handed back before the form is built. The cashier is then ready
        // for the next open, while the form runs on its own copy of the intent.
        shadowOf(cashier).receiveResult(next, Activity.RESULT_CANCELED, null);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void assertRefused(HQPayInputView field, String key) {
        assertTrue(!field.isValid());
        // Compares against the text StringResolver gives for the key, not against a literal.
        assertEquals(StringResolver.getString(field.getContext(), key), field.errorMsgView.getText().toString());
    }
}
