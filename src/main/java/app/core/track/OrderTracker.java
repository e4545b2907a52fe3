/*
 * Reports order events to the app's event uploader. trackOrder puts the order's step, number,
 * amount, payment, shipping fee, coupon and unpaid flag into a map, adds one entry per cart goods
 * under "goods", and sends it as "order_placed". trackGoodsShare sends the share's media and goods
 * number as "goods_share".
 */
package app.core.track;

import com.ralravo.bean.cart.CartGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.gla.GlaAnalytics;

/** The order's usage events (a placed order, a shared goods), handed to the app's event uploader. */
public final class OrderTracker {
    private OrderTracker() {
    }

    public static void trackOrder(int step, String affiliation, String orderSn, String amount, List<CartGoods> goods,
                                  String payCode, String payName, String tax, double shippingFee, String currency,
                                  String couponCode, boolean noPayOrder) {
        Map<String, Object> values = new HashMap<>();
        values.put("step", step);
        values.put("order_sn", orderSn);
        values.put("amount", amount);
        values.put("pay_code", payCode);
        values.put("pay_name", payName);
        values.put("shipping_fee", shippingFee);
        values.put("coupon_code", couponCode);
        values.put("no_pay_order", noPayOrder);
        List<Map<String, Object>> items = new ArrayList<>();
        // A null goods list still sends the event, with an empty "goods" list.
        if (goods != null) {
            for (CartGoods g : goods) {
                Map<String, Object> item = new HashMap<>();
                // Each cart goods is reported as its goods number, its shop price and its count in
                // the cart.
                item.put("goods_sn", g.getGoodsSn());
                item.put("price", g.getShopPrice());
                item.put("quantity", g.getGoodsCartNum());
                items.add(item);
            }
        }
        values.put("goods", items);
        GlaAnalytics.getInstance().trackEvent("order_placed", values);
    }

    public static void trackGoodsShare(String media, String goodsSn) {
        Map<String, Object> values = new HashMap<>();
        values.put("media", media);
        values.put("goods_sn", goodsSn);
        GlaAnalytics.getInstance().trackEvent("goods_share", values);
    }
}
