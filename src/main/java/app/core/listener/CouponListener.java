package app.core.listener;

/**
 * A screen that shows the coupon a paid order may share: it hides that block when the server
 * offers none, registers itself with the app, and opens the order list.
 */
public interface CouponListener {

    void hideShareCouponView(int code, String msg);

    void registerCouponListener();

    void goToOrders();
}
