package com.valvato.hqpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.StringResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Payment;

/** The cashier shows the buyer's wallet; paying from it takes the wallet password, which the wallet checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPasswordTest {
    private final PayOrderTest pay = new PayOrderTest();

    @Before
    public void startServer() {
        pay.startServer();
        // billing: a wallet has no money unless a test gives it some
        Payment.walletBalances.put("pay@example.com", 1000.0);
    }

    @After
    public void stopServer() {
        Payment.walletBalances.clear();
        pay.stopServer();
    }

    @Test
    public void theWalletRefusesAnEmptyAndAWrongPasswordAndTakesItsOwn() throws Exception {
        // the server out of reach before the cashier has its language table: its error page, not endless loading
        pay.stopServer();
        HQPayMainActivity offline = pay.openCashier("");
        PayOrderTest.waitFor(() -> offline.getSupportFragmentManager().findFragmentByTag("loading_dialog") == null);
        assertEquals(View.VISIBLE, offline.pageViews.errorView.getVisibility());
        startServer();

        HQPayMainActivity cashier = pay.startCashier(pay.placeOrder()[0]);
        PayOrderTest.waitFor(() -> cashier.walletInfo != null);
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.ll_wallet_info).getVisibility());
        assertTrue(((TextView) cashier.findViewById(R.id.tv_balance)).getText().toString().contains("1,000.00"));

        // the balance covers the order: the wallet pays it whole, behind its password
        cashier.findViewById(R.id.rb_wallet).performClick();
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.ll_password).getVisibility());
        View payNow = cashier.findViewById(R.id.btn_pay_now);
        TextView error = cashier.findViewById(R.id.tv_password_error);
        payNow.performClick();
        assertEquals(StringResolver.getString(cashier, "soa_enterpw"), error.getText().toString());

        // a wrong password is refused by the wallet, with the tries left
        cashier.passwordInput.inputEditText.setText("wrong-pass");
        payNow.performClick();
        String wrong = StringResolver.getString(cashier, "soa_wrongpw").replaceAll("X", "4");
        PayOrderTest.waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().toString().equals(wrong));

        // the wallet's password passes the check: the wallet payment goes out and billing answers unpaid
        cashier.passwordInput.inputEditText.setText("wallet123");
        payNow.performClick();
        PayOrderTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unpaid"));
        assertEquals(View.GONE, error.getVisibility());
    }
}
