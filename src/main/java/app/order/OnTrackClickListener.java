/*
 * Callback that receives the order id and order sn of a tapped tracking page.
 */
package app.order;

public interface OnTrackClickListener {
    void onTrackClick(String orderId, String orderSn);
}
