package lib.core.analytics;

import android.content.Context;

import java.util.List;

import analytics.AnalyticsEvents;
import analytics.ProductItem;
import app.tracking.manager.TrackingManager;

/**
 * Builders of a usage event: productBuilder() makes one product line of it, eventBuilder() the
 * event itself, which send() hands to the TrackingManager as the app's own event.
 */
public final class AnalyticsEvent {
    /** The event type of a purchase, and the TrackingManager code that reports one. */
    private static final int TYPE_PURCHASE = 3;
    private static final int TRACK_PURCHASE = 41;

    private AnalyticsEvent() {
    }

    public static AnalyticsEventBuilder productBuilder() {
        return new AnalyticsEventBuilder();
    }

    public static AnalyticsEventBuilder eventBuilder(Context context) {
        return new AnalyticsEventBuilder();
    }

    public static AnalyticsEventBuilder newBuilder(Context context) {
        return eventBuilder(context);
    }

    /** One builder for both: the product setters fill the product line, the others the event. */
    public static final class AnalyticsEventBuilder {
        private final analytics.AnalyticsEvent event = AnalyticsEvents.newEventParams();
        private final ProductItem product = new ProductItem();
        private int eventType;

        public AnalyticsEventBuilder setCategory(String category) {
            product.category = category;
            return this;
        }

        public AnalyticsEventBuilder setName(String name) {
            product.goodsName = name;
            return this;
        }

        public AnalyticsEventBuilder setGoodsId(String goodsId) {
            product.goodsId = goodsId;
            return this;
        }

        public AnalyticsEventBuilder setImage(String image) {
            product.image = image;
            return this;
        }

        public AnalyticsEventBuilder setSku(String sku) {
            product.goodsSn = sku;
            return this;
        }

        /** The chosen attributes (colour, size) of the product. */
        public AnalyticsEventBuilder setVariant(String variant) {
            product.title = variant;
            return this;
        }

        public AnalyticsEventBuilder setCurrency(String currency) {
            event.currency = currency;
            return this;
        }

        public AnalyticsEventBuilder setPrice(double price) {
            product.shopPrice = String.valueOf(price);
            event.price = price;
            return this;
        }

        public ProductItem build() {
            return product;
        }

        public AnalyticsEventBuilder setProducts(List<ProductItem> products) {
            event.products = products;
            return this;
        }

        public AnalyticsEventBuilder setCoupon(String coupon) {
            event.coupon = coupon;
            return this;
        }

        public AnalyticsEventBuilder setTransactionId(String transactionId) {
            event.transactionId = transactionId;
            return this;
        }

        public AnalyticsEventBuilder setRevenue(double revenue) {
            event.revenue = String.valueOf(revenue);
            return this;
        }

        public AnalyticsEventBuilder setShipping(double shipping) {
            event.shipping = String.valueOf(shipping);
            return this;
        }

        public AnalyticsEventBuilder setPaymentMethod(String paymentMethod) {
            event.payment = paymentMethod;
            return this;
        }

        public AnalyticsEventBuilder setLabel(String label) {
            event.label = label;
            return this;
        }

        /** The checkout step (1 begin, 2 order placed) of a checkout event. */
        public AnalyticsEventBuilder setStep(int step) {
            event.step = String.valueOf(step);
            return this;
        }

        public AnalyticsEventBuilder setEventName(String eventName) {
            event.name = eventName;
            return this;
        }

        public AnalyticsEventBuilder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        /** A named type such as "click_event", kept as the event's action. */
        public AnalyticsEventBuilder setEventType(String eventType) {
            event.action = eventType;
            return this;
        }

        /** Reports the event; a purchase goes out as the TrackingManager's purchase. */
        public void send() {
            if (eventType == TYPE_PURCHASE) {
                TrackingManager.getInstance().trackEvent(TRACK_PURCHASE, event);
            }
        }
    }
}
