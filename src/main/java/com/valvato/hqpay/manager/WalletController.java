/*
 * Forwards wallet payment events to a single WalletListener. Each notify method does nothing when
 * no listener is set.
 */
package com.valvato.hqpay.manager;

import java.math.BigDecimal;

public class WalletController {

    public WalletListener listener;
    /**
     * Starts at 1 and is not read or changed by any method here.
     */
    public int state = 1;

    public WalletController(WalletListener listener) {
        this.listener = listener;
    }

    public void notifyFullPayment() {
        if (listener != null) {
            listener.fullPayment();
        }

    }

    public void notifyNeedRequestPayments(BigDecimal residueCost) {
        if (listener != null) {
            // Passes the amount the wallet should deduct, so the listener can fetch the payment
            // list.
            listener.needRequestPayments(residueCost);
        }
    }

    public void notifyResetPayments() {
        if (listener != null) {
            listener.resetPayments();
        }
    }

    public void notifyUnUsedWallet() {
        if (listener != null) {
            listener.unUsedWallet();
        }
    }

    public interface WalletListener {
        void fullPayment();//全额支付

        void needRequestPayments(BigDecimal costPrice);//钱包应抵扣 costPrice，需要获取payment list

        void unUsedWallet();//未使用钱包

        /**
         * Triggered through notifyResetPayments.
         */
        void resetPayments();

    }
}
