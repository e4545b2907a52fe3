/*
 * Turns app actions into AnalyticsEvent objects and passes each one to TrackingManager.trackEvent
 * with a numeric event id. Most senders get their params from newEventParams. Its
 * DefaultEventParams constructor fills in country, language, user and test-plan data, and the
 * sender then sets a few fields of its own. The converters toCartGoodsInfo, toGoodsBeanInfo and
 * toCommonGoodsInfo turn product data into ProductItem, and each raises a quantity below 1 to 1.
 * buildEvent and buildSingleEvent wrap those items with a label and a source. Several senders
 * choose an event id from an int or boolean argument and send nothing when an int value matches no
 * case.
 */
package analytics;

import android.text.Html;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.product.FullActiveBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.common.goods.GoodsInfoParser;
import com.ralravo.utils.ListUtils;

import analytics.AnalyticsEvent;
import analytics.ProductItem;
import app.tracking.manager.TrackingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 内部统计转换器
 */


public class AnalyticsEvents {

    /**
     * Each call builds a new DefaultEventParams, so the user, country, language and test-plan
     * fields are read again every time an event is sent.
     */
    public static AnalyticsEvent newEventParams() {
        return new DefaultEventParams();
    }

    /**
     * With withUser true, loadFbEventData also runs, though the cached collection flags can still
     * leave fbUserData unset.
     */
    public static AnalyticsEvent newEventParamsWith(boolean withUser) {
        DefaultEventParams params = new DefaultEventParams();
        if (withUser) {
            params.loadFbEventData();
        }
        return params;
    }

    public static void sendCodeEvent(String errorCode) {
        AnalyticsEvent params = newEventParams();
        params.code = errorCode;
        TrackingManager.getInstance().trackEvent(26, params);
    }

    public static void sendTitleEvent(String title) {
        AnalyticsEvent params = newEventParams();
        params.label = title;
        TrackingManager.getInstance().trackEvent(15, params);
    }

    /**
     * Only this sender uses newEventParamsWith(true), so only its event can carry the optional
     * user data. Setting userId from regPlatform replaces the user id the constructor loaded.
     */
    public static void sendCartRegisterEvent(String regPlatform, String regType, int sourceType) {
        AnalyticsEvent params = newEventParamsWith(true);
        params.userId = regPlatform;
        params.method = regType;
        // Uses the sign-in form of the label: sourceName(3, false) gives "cart_signin".
        params.label = sourceName(sourceType, false);
        TrackingManager.getInstance().trackEvent(3, params);
    }

    /** Tells each channel that the user signed out. */
    public static void onLogout() {
        // Reads the manager's tracker list directly and calls onLogout on each tracker. A null
        // list means no tracker is told.
        List<AnalyticsTracker> trackers = TrackingManager.getInstance().trackers;
        if (trackers != null) {
            for (AnalyticsTracker tracker : trackers) {
                tracker.onLogout();
            }
        }
    }

    public static void sendClearEvent() {
        // Sent with null params, so no user or item fields go with this event. sendCloseEvent
        // works the same way.
        TrackingManager.getInstance().trackEvent(4, null);
    }

    public static void sendOrderEvent(int type, String orderId, String total, String goodsCount,
                                      List<CartGoods> cartList, String couponCode, String unit,
                                      String promotionValue, double price, String promotionName,
                                      String couponMoney, boolean firstOrder) {
        // A null or empty cart sends nothing.
        if (ListUtils.isEmpty(cartList)) {
            return;
        }
        List<ProductItem> itemList = new ArrayList<>();
        if (!ListUtils.isEmpty(cartList)) {
            for (CartGoods bean : cartList) {
                // Each item's quantity comes from that line's cart count. Category and position
                // are fixed at 0.
                itemList.add(toCartGoodsInfo(bean, 0, 0, bean.getGoodsCartNum()));
            }
        }
        AnalyticsEvent params = newEventParams();
        params.orderId = orderId;
        params.total = total;
        params.items = itemList;
        // goodsCount must be numeric text. "3" becomes 3.0, while null or non-numeric text makes
        // Double.parseDouble throw before any event is sent.
        params.value = Double.parseDouble(goodsCount);
        params.couponCode = couponCode;
        params.currency = unit;
        params.price = price;
        params.couponMoney = couponMoney;
        params.promotionName = promotionName;
        params.promotionValue = promotionValue;
        params.firstOrder = (firstOrder ? 1 : 0);
        // type 0 sends event 39 and type 1 sends 41. Any other type builds the params but sends
        // nothing.
        if (type == 0) {
            TrackingManager.getInstance().trackEvent(39, params);
        } else if (type == 1) {
            TrackingManager.getInstance().trackEvent(41, params);
        }
    }

    public static void sendPayEvent(String couponCode, String unit, String price) {
        AnalyticsEvent params = newEventParams();
        params.couponCode = couponCode;
        params.currency = unit;
        // The price stays a string in payPrice, unlike the double price field that sendOrderEvent
        // fills.
        params.payPrice = price;
        TrackingManager.getInstance().trackEvent(42, params);
    }

    public static void sendWishEvent(String goodsSn) {
        AnalyticsEvent params = newEventParams();
        // The goods serial number is carried in the orderId field.
        params.orderId = goodsSn;
        TrackingManager.getInstance().trackEvent(43, params);
    }

    public static void sendRefreshEvent() {
        AnalyticsEvent params = newEventParams();
        TrackingManager.getInstance().trackEvent(40, params);
    }

    public static void sendCartItemsEvent(List<CartGoods> beans) {
        AnalyticsEvent params = newEventParams();
        // A null or empty list gives an empty items list, and the event is still sent.
        params.items = toCartInfoList(beans);
        TrackingManager.getInstance().trackEvent(38, params);
    }

    public static void sendSearchEvent(String keyword) {
        AnalyticsEvent params = newEventParams();
        params.message = keyword;
        TrackingManager.getInstance().trackEvent(30, params);
    }

    public static void sendCartGoodsEvent(int beginView, CartGoods bean, String eventName, String sourceName,
                                          int productType, int position, int quantity) {
        // A null bean makes info null, and sendProductItemEvent then returns without sending.
        ProductItem info = toCartGoodsInfo(bean, productType, position, quantity);
        AnalyticsEvents.sendProductItemEvent(beginView, info, eventName, sourceName);
    }

    public static void sendGoodsBeanEvent(int beginView, GoodsBean bean, String eventName, String sourceName,
                                          int productType, int position, int quantity) {
        // As with cart goods, a null bean sends nothing, and a quantity below 1 is recorded as 1.
        ProductItem info = toGoodsBeanInfo(bean, productType, position, quantity);
        AnalyticsEvents.sendProductItemEvent(beginView, info, eventName, sourceName);
    }

    /**
     * @param beginView 0 or 1 selects which event is sent; other values send nothing
     */
    public static void sendProductItemEvent(int beginView, ProductItem item, String eventName, String sourceName) {
        if (item == null) {
            return;
        }
        // Wraps the single item in a one-element list, with eventName as the label and sourceName
        // as the source.
        AnalyticsEvent params = buildSingleEvent(item, eventName, sourceName);

        if (beginView == 0) {
            TrackingManager.getInstance().trackEvent(6, params);
        } else if (beginView == 1) {
            TrackingManager.getInstance().trackEvent(32, params);
        }
    }

    public static void sendObjectEvent(String title, String listName, Object object) {
        AnalyticsEvent params = newEventParams();
        params.label = title;
        params.source = listName;
        if (object != null) {
            // A null object leaves items unset, but the event is still sent with only the label
            // and source.
            ProductItem info = GoodsInfoParser.getInstance().toTrackingInfo(object);
            params.items = Arrays.asList(info);
        }
        TrackingManager.getInstance().trackEvent(51, params);
    }

    public static void sendListEvent(String listName, String sourceName, List<?> object) {
        AnalyticsEvent params = newEventParams();
        params.label = listName;
        params.source = sourceName;
        // A null or empty list leaves items unset. Otherwise GoodsInfoParser converts each
        // element, keeping the list order.
        if (!ListUtils.isEmpty(object)) {
            List<ProductItem> productItems = new ArrayList<>();
            for (Object obj : object)
                productItems.add(GoodsInfoParser.getInstance().toTrackingInfo(obj));
            params.items = productItems;
        }
        TrackingManager.getInstance().trackEvent(18, params);
    }

    public static void sendBeanViewEvent(GoodsBean bean, String eventName, String sourceName,
                                         int principalId, int position) {
        // Quantity is fixed at 1, and principalId goes into the productType slot.
        ProductItem info = toGoodsBeanInfo(bean, principalId, position, 1);
        AnalyticsEvent params = buildSingleEvent(info, eventName, sourceName);
        TrackingManager.getInstance().trackEvent(10, params);
    }

    public static void sendCartGoodsListEvent(boolean isAdd, CartGoods bean, String eventName, String sourceName,
                                              int productType, int position, int quantity) {
        List<ProductItem> itemList = new ArrayList<>();
        // The single cart line is wrapped in a list so it can use sendItemsEvent's begin/end event
        // choice.
        itemList.add(toCartGoodsInfo(bean, productType, position, quantity));
        sendItemsEvent(isAdd, itemList, eventName, sourceName);
    }

    public static void sendItemsEvent(boolean isBegin, List<ProductItem> itemList, String eventName, String sourceName) {
        AnalyticsEvent params = buildEvent(itemList, eventName, sourceName);
        // true sends event 44, false sends event 45.
        if (isBegin) {
            TrackingManager.getInstance().trackEvent(44, params);
        } else {
            TrackingManager.getInstance().trackEvent(45, params);
        }
    }

    public static void sendCommonGoodsEvent(boolean isAdd, List<GoodsInfo> productList, String eventName,
                                            String sourceName, int productType, int position, int quantity) {
        // A null list sends nothing, but an empty list still sends an event with no items.
        if (productList == null) {
            return;
        }
        List<ProductItem> itemList = new ArrayList<>();
        for (GoodsInfo bean : productList) {
            // Every product gets the same productType, position and quantity. The position does
            // not advance from one element to the next.
            itemList.add(toCommonGoodsInfo(bean, productType, position, quantity));
        }
        sendItemsEvent(isAdd, itemList, eventName, sourceName);
    }

    public static void sendCartEvent(List<CartGoods> cartGoods, int number, String total) {
        if (cartGoods != null && cartGoods.size() > 0) {
            List<ProductItem> itemList = new ArrayList<>();
            for (CartGoods bean : cartGoods) {
                // A number above 0 overrides every line's quantity: number 2 gives each item
                // quantity 2. Number 0 uses each line's own cart count, which toCartGoodsInfo
                // raises to at least 1.
                itemList.add(toCartGoodsInfo(bean, 0, 0, number > 0 ? number : bean.getGoodsCartNum()));
            }
            // total is passed in the eventName slot, so it ends up in the label field, and the
            // source is null.
            AnalyticsEvent params = buildEvent(itemList, total, null);
            TrackingManager.getInstance().trackEvent(34, params);
        }
    }

    public static void sendFilterEvent(String action, String actionDetails) {
        AnalyticsEvent params = newEventParams();
        params.label = action;
        params.detail = actionDetails;
        TrackingManager.getInstance().trackEvent(24, params);
    }

    public static void sendSignEvent(String behavior, String line, String promoId) {
        AnalyticsEvent params = newEventParams();
        params.action = behavior;
        params.line = line;
        params.promoId = promoId;
        TrackingManager.getInstance().trackEvent(16, params);
    }

    public static void sendSignCountEvent(String behavior, String line, String promoId, int position) {
        AnalyticsEvent params = newEventParams();
        params.action = behavior;
        params.line = line;
        params.promoId = promoId;
        // position is stored in index, the same field sendSpecialEvent uses for a count.
        params.index = position;
        TrackingManager.getInstance().trackEvent(21, params);
    }

    public static void sendSpecialEvent(String promoId, int count) {
        AnalyticsEvent params = newEventParams();
        params.promoId = promoId;
        params.index = count;
        TrackingManager.getInstance().trackEvent(23, params);
    }

    public static void sendGroupEvent(String promoId) {
        AnalyticsEvent params = newEventParams();
        params.promoId = promoId;
        TrackingManager.getInstance().trackEvent(22, params);
    }

    public static void sendFeedEvent(String source, String content) {
        AnalyticsEvent params = newEventParams();
        params.feedbackSource = source;
        params.feedbackContent = content;
        TrackingManager.getInstance().trackEvent(46, params);
    }

    /**
     * This builder is shared by most item events. It stores itemList itself, with no copy, so
     * later changes to that list show up in the event.
     */
    public static AnalyticsEvent buildEvent(List<ProductItem> itemList, String eventName, String sourceName) {
        AnalyticsEvent params = newEventParams();
        params.label = eventName;
        params.source = sourceName;
        params.items = itemList;
        return params;
    }

    public static void sendSourceEvent(String regType, int sourceType) {
        AnalyticsEvent params = newEventParams();
        params.method = regType;
        // Uses the register form of the label: sourceName(3, true) gives "cart_register".
        params.label = sourceName(sourceType, true);
        TrackingManager.getInstance().trackEvent(5, params);
    }

    public static AnalyticsEvent buildSingleEvent(ProductItem info, String eventName, String sourceName) {
        // Arrays.asList gives a fixed-size list with one element. A null info becomes a list that
        // holds one null.
        return AnalyticsEvents.buildEvent(Arrays.asList(info), eventName, sourceName);
    }

    public static void sendDetailEvent(int beginView, String eventName, GoodsBean bean, List<GoodsDetailBean> detailBeanList) {
        AnalyticsEvent params = newEventParams();
        params.label = eventName;
        // The main product is recorded with productType 0, position 1 and quantity 1.
        ProductItem info = toGoodsBeanInfo(bean, 0, 1, 1);
        params.items = Arrays.asList(info);

        if (ListUtils.isNotEmpty(detailBeanList)) {
            List<ProductItem> itemList = new ArrayList<>();
            for (GoodsDetailBean detailBean : detailBeanList) {
                // Each GoodsDetailBean is passed where a GoodsBean is expected. So every related
                // product goes through the same conversion, including the stock flag and rule
                // text.
                ProductItem detailInfo = toGoodsBeanInfo(detailBean, 0, 1, 1);
                itemList.add(detailInfo);
            }
            // relatedItems is set only for a non-empty detail list; otherwise it keeps its
            // default.
            params.relatedItems = itemList;
        }
        // Uses the same 0/1 event choice as sendProductItemEvent; any other value sends nothing.
        if (beginView == 0) {
            TrackingManager.getInstance().trackEvent(6, params);
        } else if (beginView == 1) {
            TrackingManager.getInstance().trackEvent(32, params);
        }
    }

    public static ProductItem toCartGoodsInfo(CartGoods bean, int category, int position, int quantity) {
        if (bean == null) {
            return null;
        }

        ProductItem info = new ProductItem();
        info.goodsId = bean.getGoodsId();
        info.goodsSn = bean.getGoodsSn();
        info.goodsName = bean.getGoodsName();
        // Prices are turned into strings by joining them with an empty string.
        info.shopPrice = bean.getShopPrice() + "";
        info.marketPrice = bean.getMarketPrice() + "";
        info.goodsNumber = bean.getGoodsNumber();
        info.categoryName = bean.categoryStr;

        // The category argument fills productType. categoryName comes from the bean instead.
        info.productType = category;
        info.position = position;
        // A quantity of 0 or less is recorded as 1: -2 becomes 1, while 3 stays 3.
        info.quantity = quantity > 0 ? quantity : 1;
        return info;
    }

    public static ProductItem toGoodsBeanInfo(GoodsBean bean, int productType, int position, int quantity) {
        if (bean == null) {
            return null;
        }

        ProductItem info = new ProductItem();
        info.goodsId = bean.getGoodsId();
        info.goodsSn = bean.getGoodsSn();
        info.goodsName = bean.getGoodsName();
        info.shopPrice = bean.getShopPrice() + "";
        info.marketPrice = bean.getMarketPrice() + "";
        info.goodsNumber = bean.getGoodsNumber();
        info.categoryName = bean.categoryStr;

        info.productType = productType;
        info.position = position;
        info.quantity = quantity > 0 ? quantity : 1;

        // The stock flag reads the goodsNumber field directly: 0 gives false, 5 gives true.
        info.inStock = bean.goodsNumber > 0;
        info.priceLabel = bean.priceLabel;
        // Null when the bean has no full-activity object or no rules.
        info.activeRules = AnalyticsEvents.activeRulesText(bean.fullActive);
        info.discount = bean.getDiscount();

        return info;
    }

    public static ProductItem toCommonGoodsInfo(GoodsInfo bean, int productType, int position, int quantity) {
        if (bean == null) {
            return null;
        }

        ProductItem info = new ProductItem();
        // GoodsInfo uses other field names: productCode fills goodsSn, title fills goodsName,
        // count fills goodsNumber and categoryPath fills categoryName.
        info.goodsId = bean.goodsId;
        info.goodsSn = bean.productCode;
        info.goodsName = bean.title;
        info.shopPrice = bean.shopPrice + "";
        info.marketPrice = bean.marketPrice + "";
        info.goodsNumber = bean.count;
        info.categoryName = bean.categoryPath;

        info.productType = productType;
        info.position = position;
        info.quantity = quantity > 0 ? quantity : 1;
        return info;
    }

    public static List<ProductItem> toCartInfoList(List<CartGoods> cartGoods) {
        List<ProductItem> cartList = new ArrayList<>();
        // Always returns a list, which is empty for null or empty input. Each line uses its own
        // cart count as the quantity.
        if (!ListUtils.isEmpty(cartGoods)) {
            for (CartGoods bean : cartGoods) {
                cartList.add(toCartGoodsInfo(bean, 0, 0, bean.getGoodsCartNum()));
            }
        }
        return cartList;
    }

    /**
     * Maps a login entry point to its tracking label, in its register or sign-in form.
     */
    public static String sourceName(int from, boolean isRegister) {
        // This fallback label is returned for any code outside 1 to 9.
        String from_name = "unknowmediasource";
        switch (from) {
            case 1:
                from_name = isRegister ? "h5_register" : "h5_signin";
                break;
            case 2:
                from_name = isRegister ? "check out_register" : "check out_signin";
                break;
            case 3:
                from_name = isRegister ? "cart_register" : "cart_signin";
                break;
            case 4:
                from_name = isRegister ? "Productdetail_register" : "Productdetail_signin";
                break;
            case 5:
                from_name = isRegister ? "register" : "signin";
                break;
            case 6:
                // Code 6 ignores isRegister and gives "my_wishlist" in both cases.
                from_name = "my_wishlist";
                break;
            case 7:
                from_name = isRegister ? "lauch_register" : "lauch_signin";
                break;
            case 8:
                from_name = isRegister ? "coupon_register" : "coupon_signin";
                break;
            case 9:
                from_name = isRegister ? "point_register" : "point_signin";
                break;
            default:
        }
        return from_name;
    }

    /**
     * Joins the plain text of all rules with " | ", without "@"; null when there are no rules.
     */
    public static String activeRulesText(FullActiveBean bean) {
        // A null bean or an empty rule list gives null, not an empty string.
        if (bean == null) {
            return null;
        }
        List<FullActiveBean.RulesBean> list = bean.rules;
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        String text = "";
        try {
            for (int i = 0; i < list.size(); i++) {
                // Html.fromHtml removes markup before each "@" is stripped. For example, the rules
                // "<b>Buy 2</b>" and "Save @5" give "Buy 2 | Save 5".
                text += Html.fromHtml(list.get(i).getRule()).toString().replaceAll("@", "");
                // The separator goes only between rules, never after the last one.
                if (i != list.size() - 1) {
                    text += " | ";
                }
            }
        } catch (Exception e) {
            // If a rule fails to convert, the exception is printed and the text built so far is
            // returned.
            e.printStackTrace();
        }
        return text;
    }

    public static void sendMapEvent(String module, String errorCode, String category, Map<String, String> extra) {
        // Any exception while building or tracking the event is printed and not passed on to the
        // caller.
        try {
            AnalyticsEvent params = newEventParams();
            params.label = category;
            params.extras = extra;
            params.module = module;
            params.code = errorCode;
            TrackingManager.getInstance().trackEvent(12, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendAmountEvent(double price, List<CartGoods> cartList) {
        // Nothing is sent for a null or empty cart. The value field holds the given price.
        if (ListUtils.isEmpty(cartList)) {
            return;
        }
        AnalyticsEvent params = newEventParams();
        params.items = toCartInfoList(cartList);
        params.value = price;
        TrackingManager.getInstance().trackEvent(37, params);
    }

    public static void sendCloseEvent() {
        TrackingManager.getInstance().trackEvent(1, null);
    }

    public static void sendOrderIdEvent(String orderSn) {
        AnalyticsEvent params = newEventParams();
        params.action = orderSn;
        TrackingManager.getInstance().trackEvent(31, params);
    }

    /**
     * @param type 0, 1 or 2 selects which event is sent; other values send nothing
     */
    public static void sendTypeEvent(String order_sn, int type) {
        AnalyticsEvent params = newEventParams();
        // The order serial is set before the type check, so a type that matches no case builds the
        // params and then drops them.
        params.orderSn = order_sn;
        if (type == 0) {
            TrackingManager.getInstance().trackEvent(33, params);
        } else if (type == 1) {
            TrackingManager.getInstance().trackEvent(35, params);
        } else if (type == 2) {
            TrackingManager.getInstance().trackEvent(36, params);
        }
    }

    public static void sendStringEvent(String action, String behavior) {
        AnalyticsEvent params = newEventParams();
        params.action = action;
        params.behavior = behavior;
        TrackingManager.getInstance().trackEvent(50, params);
    }

    public static void sendEmailEvent(String email) {
        AnalyticsEvent params = newEventParams();
        params.email = email;
        TrackingManager.getInstance().trackEvent(2, params);
    }

    public static void sendPhoneEvent(String phone, String phonesText, int phoneCode, String action) {
        AnalyticsEvent params = newEventParams();
        params.phone = phone;
        params.account = phonesText;
        // The int dial code is sent as decimal text, so 86 becomes "86".
        params.phoneCode = phoneCode + "";
        params.operation = action;
        TrackingManager.getInstance().trackEvent(17, params);
    }

    public static void sendAccountEvent(String phone, String email, String fromId, String action) {
        AnalyticsEvent params = newEventParams();
        params.phone = phone;
        // The email goes in the account field and fromId in phoneCode. These are the slots
        // sendPhoneEvent uses for its phone text and dial code.
        params.account = email;
        params.phoneCode = fromId + "";
        params.operation = action;
        TrackingManager.getInstance().trackEvent(16, params);
    }

    public static void sendLoginEvent(boolean isRegister, String gmail, String action,
                                      String account, int type, int count, String para) {
        AnalyticsEvent params = newEventParams();
        params.gmail = gmail;
        params.loginAction = action;
        // The account string is carried in the code field.
        params.code = account;
        params.type = type;
        params.count = count;
        params.param = para;
        // isRegister true sends event 14; false sends event 13.
        if (isRegister) {
            TrackingManager.getInstance().trackEvent(14, params);
        } else {
            TrackingManager.getInstance().trackEvent(13, params);
        }
    }

    public static void sendStatusEvent(String signature) {
        AnalyticsEvent params = newEventParams();
        // The signature is carried in the orderSn field.
        params.orderSn = signature;
        TrackingManager.getInstance().trackEvent(49, params);
    }

    public static void sendNotifyEvent(boolean isClick, String messageId) {
        AnalyticsEvent params = newEventParams();
        params.message = messageId;
        // A click sends event 9; otherwise event 8 is sent.
        if (isClick) {
            TrackingManager.getInstance().trackEvent(9, params);
        } else {
            TrackingManager.getInstance().trackEvent(8, params);
        }
    }

    public static void sendPairEvent(String classify, String type) {
        AnalyticsEvent params = newEventParams();
        // classify is carried in the phone field.
        params.phone = classify;
        params.pairType = type;
        TrackingManager.getInstance().trackEvent(19, params);
    }

    public static void sendIdEvent(String channelId) {
        AnalyticsEvent params = newEventParams();
        // All three channel senders put channelId in code. The info and detail variants also put
        // their text in message, but each sends a different event id.
        params.code = channelId;
        TrackingManager.getInstance().trackEvent(27, params);
    }

    public static void sendIdInfoEvent(String channelId, String status) {
        AnalyticsEvent params = newEventParams();
        params.code = channelId;
        params.message = status;
        TrackingManager.getInstance().trackEvent(29, params);
    }

    public static void sendIdDetailEvent(String channelId, String msg) {
        AnalyticsEvent params = newEventParams();
        params.code = channelId;
        params.message = msg;
        TrackingManager.getInstance().trackEvent(28, params);
    }
}
