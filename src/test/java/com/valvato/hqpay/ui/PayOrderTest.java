/*
 * Pays orders placed on a local HTTP server, using the cashier module alone with none of the app's
 * screens. Before each test a server starts, and the ralravo.server property holds its root URL.
 * placeOrder registers a user, adds an address and one item, and creates an order through plain
 * HTTP posts. startCashier starts the cashier through AppConfig2 and waits for its channel list.
 * The tests cover the channel list, an unpaid and a paid answer, and the card and Boleto form
 * checks; ChannelRoutesTest reuses the helpers.
 */
package com.valvato.hqpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.PayResultInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.AppConfig2;
import stubs.server.StandInServer;

/** An order placed on the stand-in server is paid on the cashier; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayOrderTest {
    /**
     * A new server for each test. placeOrder's posts and the cashier both reach it through its
     * root URL.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        // the cashier's frame-rate meter asks for every next frame: frames come on the clock only
        ShadowChoreographer.setPaused(true);
        server = StandInServer.start(0);
        // Set before any cashier starts, so the property holds this test's server root during the
        // test.
        System.setProperty("ralravo.server", server.root());
    }

    @After
    public void stopServer() {
        // paid is static and shared between tests, so it is reset before the server stops.
        StandInServer.paid = false;
        server.stop();
    }

    @Test
    public void cashierListsTheChannelsAndTheUnpaidAnswerKeepsTheOrderUnpaid() throws Exception {
        // Element 0 is the pay URL and element 1 the order number.
        String[] order = placeOrder();
        HQPayMainActivity cashier = startCashier(order[0]);
        assertEquals(order[1], ((TextView) cashier.findViewById(R.id.tv_order_number)).getText().toString());
        assertEquals("CREDITCARD", cashier.paymentAdapter.getChannel(0).payChannel);

        // a card channel opens its form
        clickChannel(cashier, 0);
        Button payNow = cashier.findViewById(R.id.btn_pay_now);
        // For the card channel the pay button reads "Continue".
        assertEquals("Continue", payNow.getText().toString());
        payNow.performClick();
        Intent card = nextScreen(cashier);
        assertEquals(HQPayGCActivity.class.getName(), card.getComponent().getClassName());

        // QIWI's form pays at once: the billing stand-in answers unpaid and the form and cashier stay open
        shadowOf(cashier).receiveResult(card, Activity.RESULT_CANCELED, null);
        // Expands the list so that WP_QIWI has an adapter position to find.
        cashier.findViewById(R.id.hqpay_show_more_container).performClick();
        int qiwi = 0;
        // Finds QIWI's position by name rather than by a fixed index.
        while (!"WP_QIWI".equals(cashier.paymentAdapter.getChannel(qiwi).payChannel)) {
            qiwi++;
        }
        ((RecyclerView) cashier.findViewById(R.id.lv_payment_method)).scrollToPosition(qiwi);
        clickChannel(cashier, qiwi);
        payNow.performClick();
        HQPayWpQiwiActivity form = Robolectric.buildActivity(HQPayWpQiwiActivity.class, nextScreen(cashier)).setup().get();
        form.phoneInput.inputEditText.setText("9123456789");
        form.findViewById(R.id.btn_pay_now).performClick();
        // The wait ends once any toast has shown; its text must carry the unpaid answer.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unpaid"));
        assertTrue(!form.isFinishing() && !cashier.isFinishing());

        // leaving: the back dialog's "go back" ends the payment as cancelled
        cashier.onBackPressed();
        // Clicks the go-back button of the latest dialog, after which the cashier finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_goBack).performClick();
        waitFor(cashier::isFinishing);
        // -1 is the result code AppConfig2 holds after leaving this way.
        assertEquals(-1, AppConfig2.getConfig().payResultInfo.payResultCode);
    }

    @Test
    public void aTestSetToPaidEndsOnThePayBackResult() throws Exception {
        StandInServer.paid = true;
        String[] order = placeOrder();
        HQPayMainActivity cashier = startCashier(order[0]);
        // With paid set, channel 1 needs no form: the cashier finishes on the answer.
        clickChannel(cashier, 1);
        cashier.findViewById(R.id.btn_pay_now).performClick();
        waitFor(cashier::isFinishing);
        PayResultInfo result = AppConfig2.getConfig().payResultInfo;
        assertEquals(0, result.payResultCode);
        // The pay-back URL carries the order number after pn=.
        assertTrue(result.payResultUrl.contains("payback/paysuc?pn=" + order[1]));
    }

    @Test
    public void cardFormRefusesANumberFailingLuhnAndAPastExpiry() throws Exception {
        HQPayMainActivity cashier = startCashier(placeOrder()[0]);
        clickChannel(cashier, 0);
        cashier.findViewById(R.id.btn_pay_now).performClick();
        Intent intent = nextScreen(cashier);
        HQPayGCActivity form = Robolectric.buildActivity(HQPayGCActivity.class, intent).setup().get();
        // By the Luhn rule, 4111 1111 1111 1111 sums to 30: eight undoubled 1s, seven doubled 1s
        // making 14, and the 4 doubled to 8. That is a multiple of 10. Ending in 2 makes the sum
        // 31, which fails.
        form.cardNumberInput.inputEditText.setText("4111 1111 1111 1112");
        form.expiryMonthInput.inputEditText.setText("01");
        // January of last year is always in the past.
        form.expiryYearInput.inputEditText.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
        form.findViewById(R.id.credit_card_price_btn).performClick();
        // One click runs every field's check, so both the number error and the expiry error
        // appear.
        assertEquals(form.getString(R.string.soa_cardnummod10), form.cardNumberInput.errorMsgView.getText().toString());
        assertEquals(form.getString(R.string.soa_expirdatepast), form.expireErrorText.getText().toString());

        form.cardNumberInput.inputEditText.setText("4111 1111 1111 1111");
        // Validating the field alone passes once the number is Luhn-valid.
        assertTrue(form.cardNumberInput.validate());
    }

    @Test
    public void boletoFormRefusesAWrongCpf() throws Exception {
        HQPayMainActivity cashier = startCashier(placeOrder()[0]);
        cashier.findViewById(R.id.hqpay_show_more_container).performClick();
        // Index 3 is BOLETO in the full list, per ChannelRoutesTest's route order.
        clickChannel(cashier, 3);
        cashier.findViewById(R.id.btn_pay_now).performClick();
        Intent intent = nextScreen(cashier);
        HQPayBoletoActivity form = Robolectric.buildActivity(HQPayBoletoActivity.class, intent).setup().get();
        // Under the CPF check-digit rule, the nine digits 123456789 give check digits 0 and then
        // 9, so an ending of 00 fails.
        form.cpfInput.inputEditText.setText("12345678900");
        form.findViewById(R.id.btn_pay_now).performClick();
        assertEquals(form.getString(R.string.soa_cpfvalid), form.cpfInput.errorMsgView.getText().toString());

        // For 529982247 the first check digit is 2 (295 mod 11 is 9, and 11 - 9 = 2). The second
        // is 5 (347 mod 11 is 6, and 11 - 6 = 5), which makes this a valid CPF.
        form.cpfInput.inputEditText.setText("52998224725");
        assertTrue(form.cpfInput.validate());
    }

    /** Starts the cashier as PayResultNavigator.startHqPay does, and waits for its channels. */
    HQPayMainActivity startCashier(String payUrl) throws Exception {
        HQPayMainActivity cashier = openCashier(payUrl);
        waitFor(() -> cashier.paymentAdapter != null && cashier.paymentAdapter.getItemCount() >= 2);
        return cashier;
    }

    HQPayMainActivity openCashier(String payUrl) {
        // A plain Activity acts as the caller; only the intent it starts is used.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HQPayConfig.Builder builder = HQPayConfig.newBuilder();
        builder.setSoaRequestUrl(payUrl);
        builder.setShowSurvey(false);
        builder.setVersionName("7.4.1");
        builder.setAppName("ralravo");
        AppConfig2.setPayConfig(caller, builder.build());
        // startPay only records the cashier's intent on the caller, which is read back and built
        // into the cashier.
        AppConfig2.startPay(caller, 10086);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HQPayMainActivity.class, intent).setup().get();
    }

    /** The screen the cashier opens next (some wait for the channel's language table first). */
    static Intent nextScreen(Activity cashier) throws Exception {
        // Returns the next recorded start of any class, without checking which screen it is.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
            next[0] = started == null ? null : started.intent;
            return next[0] != null;
        });
        return next[0];
    }

    static void clickChannel(HQPayMainActivity cashier, int position) throws Exception {
        RecyclerView list = cashier.findViewById(R.id.lv_payment_method);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Registers, adds an address and a dress to the bag, and places the order: its pay URL and number. */
    String[] placeOrder() throws Exception {
        // The register answer's data is itself a JSON string, so it is parsed a second time to
        // read the token.
        JsonObject user = JsonParser.parseString(post("api/user/register", "email=pay@example.com&password=secret1", null)
                .get("data").getAsString()).getAsJsonObject();
        String token = user.get("token").getAsString();
        post("api/address/edit", "firstName=Ann&lastName=Lee&addressLine1=1+Main+St&city=Los+Angeles&tel=5551234"
                + "&country=223&province=California&zipCode=90001&email=pay@example.com", token);
        post("api/cart/add-goods", "goodsId=1001&num=1", token);
        JsonObject order = post("api/order/create", "payCode=card", token).getAsJsonObject("data");
        // The create answer's data supplies the pay URL and the order number, in that order.
        return new String[]{order.get("redirectUrl").getAsString(), order.get("orderSn").getAsString()};
    }

    private JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token header is sent only for signed-in calls; registration passes null.
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // The body is written and the stream closed before the answer is read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Checks the code field in the JSON body, not the HTTP status, and puts the whole answer
        // in the failure message.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // The deadline is checked only after the condition fails, so a condition that holds at
            // the deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs 50 ms of main-looper tasks, then sleeps 50 ms so the server and network threads
            // can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
