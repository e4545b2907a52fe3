/*
 * Reports purchases to AppsFlyer. onPurchase flattens the event's items into index-aligned lists,
 * adds order, amount and customer fields to one map, and passes it to the inherited trackEvent.
 * sendToAnalytics logs a name and a map through AppsFlyerLib, using the Application held by the
 * TrackingManager configuration.
 */
package analytics2;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

import app.tracking.manager.TrackingManager;
import analytics.AnalyticsEvent;
import analytics.ProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerEventTracker extends AppsFlyerTracker {


    @Override
    public void onPurchase(AnalyticsEvent event) {
        // With no items nothing is built or sent, so an order without items leaves no purchase
        // record here.
        if(ListUtils.isEmpty(event.items)){
            return;
        }

        // Index i of each list describes the i-th item of event.items.
        List<String> productIds = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<Integer> quantity = new ArrayList<>();
        List<String> contentType = new ArrayList<>();

        for (ProductItem item : event.items) {
            productIds.add(item.productId);
            prices.add(item.price);
            quantity.add(item.quantity);
            // The category falls back twice. If categoryName fails isValidString, fallbackCategory
            // is tried, and if that fails too the literal Order is used.
            contentType.add(TextFormatUtils.isValidString(item.categoryName)?item.categoryName:(TextFormatUtils.isValidString(item.fallbackCategory)?item.fallbackCategory:"Order"));
        }

        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_id", productIds);
        eventValues.put("af_price", prices);
        eventValues.put("af_quantity", quantity);
        eventValues.put("af_content_type", contentType);

        String orderId = event.orderId;
        eventValues.put("af_receipt_id",orderId);
        eventValues.put("af_reciept_id", orderId);
        eventValues.put("af_order_id", orderId);

        // The amount goes under two keys. af_currency is fixed to USD, while the event's own
        // currency goes under af_param_5.
        eventValues.put("af_revenue", event.amount);
        eventValues.put("af_recharge",event.amount);
        eventValues.put("af_currency", "USD");
        eventValues.put("af_param_5", event.currency);

        // Only customerType 1 gives New; 0, 2 or any other value gives Returning.
        eventValues.put("af_param_3", event.customerType == 1 ? "New" : "Returning");
        eventValues.put("af_coupon_code", event.couponCode);
        eventValues.put("af_payment",event.payment);
        eventValues.put("af_real_payment", event.realPayment);
        super.trackEvent(eventName(R.string.event_name_purchase), eventValues, event);
    }

    @Override
    public void sendToAnalytics(String event, Map<String, Object> eventValues, String userId) {
        // The configuration's application must be set before any event reaches this method.
        Application app = TrackingManager.getInstance().getConfig().application;
        AppsFlyerLib.getInstance()
                .logEvent(app, event, eventValues);
    }
}
