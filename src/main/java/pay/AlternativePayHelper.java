package pay;

import app.checkout.PaymentLauncher;

import com.valvato.hqpay.ui.HQPayMainActivity;

/**
 * The cashier's Klarna (ADN_KLN), pay-in-three (ADN_PIT) and Afterpay (APT_PIF) payments, made by
 * PaymentLauncher: the Klarna screen once its parameters are known, else the service's own answer.
 */
public class AlternativePayHelper extends PaymentLauncher {
    public AlternativePayHelper(HQPayMainActivity activity) {
        super(activity);
    }

    public void payByAdnPit() {
        payPit();
    }

    public void payByAdnKln() {
        payKlarna();
    }

    public void payByAptPif() {
        payDefault();
    }
}
