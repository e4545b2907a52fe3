/*
 * Single-method callback handed the HQPayMainActivity when onPay is invoked.
 */
package app.callback2;

import com.valvato.hqpay.ui.HQPayMainActivity;

public interface HQPayCallback {

    void onPay(HQPayMainActivity mainActivity);
}
