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
