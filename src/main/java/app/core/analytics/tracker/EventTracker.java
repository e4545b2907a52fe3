/*
 * Builds FirebaseAnalytics events in a chain. A static factory picks the event name, setters write
 * parameters into one Bundle, and send or logEvent hands the name and Bundle to FirebaseAnalytics.
 * Line items come two ways: setItems from cart goods, or addItem and putCartGoods one bundle at a
 * time, and both ways write the same ITEMS parameter. Nothing is sent until send, logEvent or
 * logScreenView is called, and the same builder may be sent again.
 */
package app.core.analytics.tracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.product.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/** Analytics events built field by field: a screen view, a purchase or a selected content with its items. */
public final class EventTracker {
    private EventTracker() {
    }

    public static EventBuilder screenEvent(Context context) {
        // Named screen_view, so logEvent and logScreenView send it under the same name.
        return new EventBuilder(context, "screen_view");
    }

    public static EventBuilder purchaseEvent(Context context) {
        // FirebaseAnalytics' standard purchase event; the transaction id, value, tax, shipping,
        // currency, coupon and items setters fill its parameters.
        return new EventBuilder(context, FirebaseAnalytics.Event.PURCHASE);
    }

    public static EventBuilder newEvent(Context context) {
        return new EventBuilder(context, "select_content");
    }

    public static EventBuilder newActivityEvent(Activity activity) {
        // A select_content event carrying the activity's simple class name under screen_class; for
        // example, a MainActivity gives screen_class "MainActivity".
        return newEvent(activity).setScreenClass(activity.getClass().getSimpleName());
    }

    /** An event whose name is given later with setEventName. */
    public static EventBuilder with(Context context) {
        return new EventBuilder(context, null);
    }

    /** One item of an event: its {@link EventBuilder#build()} goes to another builder's addItem. */
    public static EventBuilder newItem() {
        return new EventBuilder(null, null);
    }

    public static final class EventBuilder {
        /**
         * Taken once per builder in the constructor; only logScreenView and logEvent use it.
         */
        private final FirebaseAnalytics analytics;
        /**
         * Every setter writes here, and build hands out this same Bundle rather than a copy, so
         * setters called after build still change what was built.
         */
        private final Bundle params = new Bundle();
        /**
         * Collects the items from addItem and putCartGoods; setItems does not touch this list.
         */
        private final ArrayList<Bundle> items = new ArrayList<>();
        private String eventName;

        EventBuilder(Context context, String eventName) {
            this.analytics = FirebaseAnalytics.getInstance(context);
            this.eventName = eventName;
        }

        public EventBuilder setScreenClass(String screenClass) {
            params.putString("screen_class", screenClass);
            return this;
        }

        public EventBuilder setScreenName(String screenName) {
            params.putString("screen_name", screenName);
            return this;
        }

        /**
         * Replaces the ITEMS parameter with one bundle per cart line holding goodsSn, name, shop
         * price and cart quantity; a null list gives an empty array. It writes the same key as
         * addItem, so whichever runs last decides the event's items, and any items added earlier
         * remain for the next addItem.
         */
        public EventBuilder setItems(List<CartGoods> goods) {
            ArrayList<Bundle> items = new ArrayList<>();
            if (goods != null) {
                for (CartGoods g : goods) {
                    Bundle item = new Bundle();
                    item.putString(FirebaseAnalytics.Param.ITEM_ID, g.getGoodsSn());
                    item.putString(FirebaseAnalytics.Param.ITEM_NAME, g.getGoodsName());
                    item.putDouble(FirebaseAnalytics.Param.PRICE, g.getShopPrice());
                    item.putLong(FirebaseAnalytics.Param.QUANTITY, g.getGoodsCartNum());
                    items.add(item);
                }
            }
            // Converted to an array because putParcelableArray takes Parcelable[], and a Bundle is
            // Parcelable.
            params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.toArray(new Bundle[0]));
            return this;
        }

        public EventBuilder setTransactionId(String id) {
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, id);
            return this;
        }

        public EventBuilder setAffiliation(String affiliation) {
            params.putString("affiliation", affiliation);
            return this;
        }

        public EventBuilder setValue(double value) {
            params.putDouble(FirebaseAnalytics.Param.VALUE, value);
            return this;
        }

        public EventBuilder setTax(double tax) {
            params.putDouble("tax", tax);
            return this;
        }

        public EventBuilder setShipping(double shipping) {
            params.putDouble(FirebaseAnalytics.Param.SHIPPING, shipping);
            return this;
        }

        public EventBuilder setCurrency(String currency) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            return this;
        }

        public EventBuilder setCoupon(String coupon) {
            params.putString(FirebaseAnalytics.Param.COUPON, coupon);
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventBuilder setItemId(String id) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            return this;
        }

        public EventBuilder setItemName(String name) {
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            return this;
        }

        public EventBuilder setItemCategory(String category) {
            params.putString("item_category", category);
            return this;
        }

        public EventBuilder setPrice(double price) {
            params.putDouble(FirebaseAnalytics.Param.PRICE, price);
            return this;
        }

        public EventBuilder setContentType(String contentType) {
            params.putString("content_type", contentType);
            return this;
        }

        public EventBuilder setCreativeName(String creativeName) {
            params.putString("creative_name", creativeName);
            return this;
        }

        public EventBuilder setCreativeSlot(String creativeSlot) {
            params.putString("creative_slot", creativeSlot);
            return this;
        }

        /**
         * Writes the same item_category key as setItemCategory, so the later of the two calls
         * wins.
         */
        public EventBuilder setCategory(String category) {
            params.putString("item_category", category);
            return this;
        }

        /** The item's id: the prefix followed by the item name set before. */
        public EventBuilder setIdPrefix(String prefix) {
            // For example, after setItemName("Dress"), setIdPrefix("sku_") stores "sku_Dress".
            // Called before any name, it stores the prefix alone. A later setItemName does not
            // update it, and it overwrites any earlier setItemId.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, prefix + params.getString(FirebaseAnalytics.Param.ITEM_NAME, ""));
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.putString("label", label);
            return this;
        }

        public EventBuilder putParam(String key, Object value) {
            // String.valueOf turns every value into text, so numbers arrive as strings and a null
            // as the text "null".
            params.putString(key, String.valueOf(value));
            return this;
        }

        /** The goods the event is about: its goodsSn, name and price. */
        public EventBuilder putGoods(GoodsBean goods) {
            // Writes the goods as the event's own item parameters, whereas putCartGoods adds them
            // as an entry of the ITEMS array.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, goods.goodsSn);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, goods.goodsName);
            params.putDouble(FirebaseAnalytics.Param.PRICE, goods.shopPrice);
            return this;
        }

        /** The goods put in the cart, as the event's item. */
        public EventBuilder putCartGoods(GoodsBean goods) {
            Bundle item = new Bundle();
            item.putString(FirebaseAnalytics.Param.ITEM_ID, goods.goodsSn);
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, goods.goodsName);
            item.putDouble(FirebaseAnalytics.Param.PRICE, goods.shopPrice);
            return addItem(item);
        }

        public EventBuilder addItem(Bundle item) {
            // Each call rebuilds the whole ITEMS array from the list, so two addItem calls send
            // both items in call order.
            items.add(item);
            params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.toArray(new Bundle[0]));
            return this;
        }

        public Bundle build() {
            return params;
        }

        public void send() {
            // Same as logEvent, under the builder's current eventName.
            logEvent();
        }

        public void logScreenView() {
            // Always logged under screen_view, whatever eventName holds.
            analytics.logEvent("screen_view", params);
        }

        public void logEvent() {
            analytics.logEvent(eventName, params);
        }
    }
}
