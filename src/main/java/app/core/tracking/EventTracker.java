/*
 * Builds and sends the category list's usage events. Most public methods start their map from
 * list(), which sets the list name and a sub-list name, and then add goods through goods() or
 * goodsList(). Every map is passed to track, the only place that calls the uploader. A null goods
 * list or item never stops an event; it becomes an empty list or map.
 */
package app.core.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.gla.GlaAnalytics;
import app.core.goods.model.GoodsItem;

/** The category list's usage events, handed to the app's event uploader. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackCartClick(String source) {
        Map<String, Object> values = new HashMap<>();
        values.put("source", source);
        track("cart_click", values);
    }

    /**
     * The sort name is sent as the sub-list name.
     */
    public static void trackGoodsLongClick(String listName, GoodsItem item, String sortName) {
        Map<String, Object> values = list(listName, sortName);
        values.put("goods", goods(item));
        track("goods_long_click", values);
    }

    public static void trackEmptyResult(String listName, String filters) {
        Map<String, Object> values = new HashMap<>();
        values.put("list_name", listName);
        values.put("filters", filters);
        track("empty_result", values);
    }

    /**
     * add picks the event name: true sends "add_to_wishlist" and false sends
     * "remove_from_wishlist", with the same fields either way.
     */
    public static void trackCollect(boolean add, List<GoodsItem> items, String listName, String subListName,
                                    int position, int fromItem, int quantity) {
        Map<String, Object> values = list(listName, subListName);
        values.put("goods", goodsList(items));
        values.put("position", position);
        values.put("from_item", fromItem);
        values.put("quantity", quantity);
        track(add ? "add_to_wishlist" : "remove_from_wishlist", values);
    }

    /**
     * The tag fills the sub-list name, and the filters map is sent as given.
     */
    public static void trackCategoryPage(String categoryId, String listName, String tag, Map<String, String> filters) {
        Map<String, Object> values = list(listName, tag);
        values.put("category_id", categoryId);
        values.put("filters", filters);
        track("category_page", values);
    }

    public static void trackListExposure(String listName, String sortName, List<GoodsItem> items) {
        Map<String, Object> values = list(listName, sortName);
        values.put("goods", goodsList(items));
        track("list_exposure", values);
    }

    private static Map<String, Object> list(String listName, String subListName) {
        Map<String, Object> values = new HashMap<>();
        values.put("list_name", listName);
        values.put("sub_list_name", subListName);
        return values;
    }

    private static List<Map<String, Object>> goodsList(List<GoodsItem> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (items != null) {
            for (GoodsItem item : items) {
                // Null items are skipped, so [a, null, b] gives two goods maps.
                if (item != null) list.add(goods(item));
            }
        }
        return list;
    }

    /**
     * Only the id, the goods number and the price text are sent; a null item gives an empty map.
     */
    private static Map<String, Object> goods(GoodsItem item) {
        Map<String, Object> goods = new HashMap<>();
        if (item != null) {
            goods.put("goods_id", item.goodsId);
            goods.put("goods_sn", item.goodsSn);
            goods.put("price", item.price);
        }
        return goods;
    }

    private static void track(String event, Map<String, Object> values) {
        GlaAnalytics.getInstance().trackEvent(event, values);
    }
}
