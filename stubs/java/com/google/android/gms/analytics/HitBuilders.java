/* Stand-in for Google Analytics (play-services-analytics), a tracking service that is not rebuilt here: hits are built as the app asks and sent nowhere. */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> values = new HashMap<>();
        private int products;
        private int promotions;

        public T set(String key, String value) {
            values.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String value) {
            return set("&cd" + index, value);
        }

        public T setCustomMetric(int index, float value) {
            return set("&cm" + index, String.valueOf(value));
        }

        public T setCampaignParamsFromUrl(String url) {
            return set("&cpu", url);
        }

        public T setNonInteraction(boolean nonInteraction) {
            return set("&ni", nonInteraction ? "1" : "0");
        }

        public T addProduct(Product product) {
            products++;
            for (Map.Entry<String, String> e : product.values().entrySet()) {
                values.put("&pr" + products + e.getKey(), e.getValue());
            }
            return (T) this;
        }

        /**
         * Impressions take numbers from the counter addProduct also uses, one per call, and the
         * product keys carry no product number: after one addProduct, an impression of product id
         * x in list L gives &il2nm=L and &il2piid=x. The real library groups impressions by list
         * name and numbers the products in each list, as in &il1pi1id.
         */
        public T addImpression(Product product, String impressionList) {
            products++;
            values.put("&il" + products + "nm", impressionList);
            for (Map.Entry<String, String> e : product.values().entrySet()) {
                values.put("&il" + products + "pi" + e.getKey(), e.getValue());
            }
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            for (Map.Entry<String, String> e : action.values().entrySet()) {
                values.put("&" + e.getKey(), e.getValue());
            }
            return (T) this;
        }

        public T addPromotion(Promotion promotion) {
            promotions++;
            for (Map.Entry<String, String> e : promotion.values().entrySet()) {
                values.put("&promo" + promotions + e.getKey(), e.getValue());
            }
            return (T) this;
        }

        public T setPromotionAction(String action) {
            return set("&promoa", action);
        }

        public Map<String, String> build() {
            return new HashMap<>(values);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder(String category, String action) {
            this();
            setCategory(category);
            setAction(action);
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", String.valueOf(value));
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("&utl", label);
        }

        public TimingBuilder setValue(long value) {
            return set("&utt", String.valueOf(value));
        }
    }
}
