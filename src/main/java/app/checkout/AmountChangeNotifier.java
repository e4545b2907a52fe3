package app.checkout;

import java.math.BigDecimal;

/**
 * 将金额变化转发给监听器.
 */
public class AmountChangeNotifier {

    public int count = 1;

    public interface AmountChangeListener {
        void onStart();
        void onAmount(BigDecimal amount);
        void onReset();
    }

    public AmountChangeListener listener;

    /** The cashier's wallet share: 1 none, 2 the whole order, 3 a part (the caller sets it). */
    public int state = 1;

    /** Told how the wallet pays: a part (channels reload for the rest), all of it, or nothing. */
    public interface Listener {
        void onPartialPay(BigDecimal amount);
        void onFullPay();
        void onCancel();
    }

    public Listener walletListener;

    public AmountChangeNotifier(Listener l) {
        walletListener = l;
    }

    public void applyPartialPay(BigDecimal amount) {
        if (walletListener != null) {
            walletListener.onPartialPay(amount);
        }
    }

    public void applyFullPay() {
        if (walletListener != null) {
            walletListener.onFullPay();
        }
    }

    public void cancelFullPay() {
        if (walletListener != null) {
            walletListener.onCancel();
        }
    }

    /**
     * Each method forwards only when the listener is non-null, so a null listener makes every call
     * a no-op.
     */
    public AmountChangeNotifier(AmountChangeListener l) {
        listener = l;
    }

    public void clear() {
        if (listener != null) {
            listener.onReset();
        }
    }

    public void setAmount(BigDecimal amount) {
        if (listener != null) {
            listener.onAmount(amount);
        }
    }

    public void start() {
        if (listener != null) {
            listener.onStart();
        }
    }

}
