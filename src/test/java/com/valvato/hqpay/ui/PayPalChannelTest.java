package com.valvato.hqpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import com.valvato.hqpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** PayPal on the cashier goes to PayPal's page outside the app; back in the app unpaid, the payer is on the cashier again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPalChannelTest {
    private final PayOrderTest pay = new PayOrderTest();

    @Before
    public void startServer() {
        pay.startServer();
    }

    @After
    public void stopServer() {
        pay.stopServer();
    }

    @Test
    public void payPalOpensItsPageOutsideTheAppAndComesBackUnpaid() throws Exception {
        // the device has a browser for PayPal's page
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/")), browser);

        HQPayMainActivity cashier = pay.startCashier(pay.placeOrder()[0]);
        assertEquals("PayPal", cashier.paymentAdapter.getChannel(1).payChannel);
        PayOrderTest.clickChannel(cashier, 1);
        Button payNow = cashier.findViewById(R.id.btn_pay_now);
        assertTrue(payNow.getText().toString().startsWith("Pay now"));
        payNow.performClick();

        // the pay answer is a redirect to PayPal's page: the run screen hands it to the PayPal screen
        Intent runIntent = PayOrderTest.nextScreen(cashier);
        assertEquals(HQPayRunActivity.class.getName(), runIntent.getComponent().getClassName());
        HQPayRunActivity run = Robolectric.buildActivity(HQPayRunActivity.class, runIntent).setup().get();
        ShadowActivity.IntentForResult toPaypal = shadowOf(run).getNextStartedActivityForResult();
        assertEquals(HQPayPaypalActivity.class.getName(), toPaypal.intent.getComponent().getClassName());

        // which opens the page outside the app
        ActivityController<HQPayPaypalActivity> paypal = Robolectric.buildActivity(HQPayPaypalActivity.class, toPaypal.intent).setup();
        Intent page = shadowOf(paypal.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(System.getProperty("ralravo.server") + "pay/paypal?token="));

        // PayPal's page pays nothing: back in the app, the PayPal screen finds the order unpaid and gives up
        paypal.pause().resume();
        PayOrderTest.waitFor(paypal.get()::isFinishing);
        assertEquals(1002, shadowOf(paypal.get()).getResultCode());
        shadowOf(run).receiveResult(toPaypal.intent, 1002, null);
        assertTrue(run.isFinishing());
        shadowOf(cashier).receiveResult(runIntent, shadowOf(run).getResultCode(), null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(run).getResultCode());
        assertFalse(cashier.isFinishing());

        // a payment page's link to a payment app reaches the app as the page wrote it
        String app = "wallet://pay?shop=Frock+Bay&note=Tea%20%26%20cakes";
        run.webViewDelegate.shouldOverrideUrlLoading(run.webView, app);
        assertEquals(app, shadowOf(run).getNextStartedActivityForResult().intent.getDataString());
    }
}
