/*
 * Registers request handlers on the given server for a shopping cart, wishlist, coupons, checkout,
 * orders, tracking and user-written reviews, and none of them answer until register() is called.
 * Each handler works on the logged-in user's lists of JSON objects (cart lines, coupons, orders,
 * flags) and on the store's shared stock and seed data. Prices follow one path: checkedLines picks
 * checked, in-stock lines, unitPrice prices each one, subtotal sums them, and coupon, points and
 * totals build on that subtotal for both checkout and create. When create places an order, it
 * takes the stock, the coupon, the points and the gift-card balance, removes the ordered lines
 * from the cart, and files the order under a random pay token in payTokens. Order status moves
 * forward lazily when refresh is called: an unpaid order cancels and returns its stock once its
 * countdown runs out, and a paid order ships after shipAfterSeconds.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.StandInServer.Fail;
import stubs.server.StandInServer.Req;
import stubs.server.Store.User;

/**
 * The stand-in server's shop: cart (with coupons, free gifts, exchange goods and new-user
 * prices), wishlist, checkout totals, orders (create, list by status, detail, cancel, confirm,
 * tracking, buy again), coupon claims, reviews the user writes, and the hand-off to the payment
 * module (which answers unpaid: billing).
 *
 * Order status: 0 unpaid, 1 paid (processing), 3 shipped, 4 received, 11 cancelled.
 */
final class Shop {
    private final StandInServer s;
    private final Store st;
    private final Catalog cat;
    /** Payment tokens handed to the payment module, to their order. */
    static final Map<String, JsonObject> payTokens = new java.util.concurrent.ConcurrentHashMap<>();

    Shop(StandInServer s) { this.s = s; this.st = s.store; this.cat = new Catalog(s); }

    void register() {
        // ---- cart
        s.on("api/cart/list", r -> cart(r, r.login()));
        s.on("api/cart/get-count", r -> {
            User u = r.user();
            return u == null ? 0 : u.cart.stream().filter(c -> !c.has("manzengId")).mapToInt(c -> Store.intOf(c, "num", 1)).sum();
        });
        s.on("api/cart/add-goods", r -> {
            User u = r.login();
            String id = r.str("goodsId");
            JsonObject g = st.base(id);
            if (g == null) throw new Fail(4404, "This item is no longer available");
            String vid = Store.strOf(st.variant(id), "goodsId");
            int num = Math.max(1, r.num("num", 1));
            JsonObject line = null;
            for (JsonObject c : u.cart) if (Store.strOf(c, "goodsId").equals(vid) && !c.has("manzengId") && !c.has("intervalId")) line = c;
            int have = line == null ? 0 : Store.intOf(line, "num", 0);
            if (st.stockOf(vid) < have + num) throw new Fail(4403, "Sold out");
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cartId", st.ids.incrementAndGet());
                line.addProperty("goodsId", vid);
                line.addProperty("checked", 1);
                line.addProperty("addTime", System.currentTimeMillis() / 1000);
                if (r.has("intervalId")) line.addProperty("intervalId", r.str("intervalId"));
                u.cart.add(0, line);
            }
            line.addProperty("num", have + num);
            return u.cart.stream().filter(c -> !c.has("manzengId")).mapToInt(c -> Store.intOf(c, "num", 1)).sum();
        });
        s.on("api/cart/edit-goods", r -> {
            User u = r.login();
            JsonElement up = r.p.get("update");
            if (up != null && up.isJsonPrimitive()) up = JsonParser.parseString(up.getAsString());
            if (up != null && up.isJsonArray()) for (JsonElement e : up.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject line = line(u, Store.strOf(o, "cartId"));
                if (o.has("cartNum")) {
                    int n = Store.intOf(o, "cartNum", 1);
                    if (n < 1) throw new Fail(4406, "The quantity must be at least 1");
                    if (n > st.stockOf(Store.strOf(line, "goodsId"))) throw new Fail(4403, "Only " + st.stockOf(Store.strOf(line, "goodsId")) + " left");
                    line.addProperty("num", n);
                }
                if (o.has("isChecked")) line.addProperty("checked", bool(o.get("isChecked")) ? 1 : 0);
            }
            return cart(r, u);
        });
        s.on("api/cart/edit-goods-attr", r -> {
            User u = r.login();
            JsonObject line = line(u, r.str("cartId"));
            JsonObject v = st.variant(r.str("goodsId"));
            if (v == null || st.base(r.str("goodsId")) != st.base(Store.strOf(line, "goodsId"))) throw new Fail(4404, "No such variant");
            if (st.stockOf(Store.strOf(v, "goodsId")) < Store.intOf(line, "num", 1)) throw new Fail(4403, "Sold out");
            line.addProperty("goodsId", Store.strOf(v, "goodsId"));
            return cart(r, u);
        });
        s.on("api/cart/replace-goods", r -> {
            User u = r.login();
            line(u, r.str("cartId")).addProperty("goodsId", Store.strOf(st.variant(r.str("goodsId")), "goodsId"));
            return cart(r, u);
        });
        s.on("api/cart/del-goods", r -> {
            User u = r.login();
            List<String> ids = r.list("cartId");
            u.cart.removeIf(c -> ids.contains(Store.strOf(c, "cartId")));
            return cart(r, u);
        });
        s.on("api/collect/change", r -> {
            User u = r.login();
            List<String> ids = r.list("goodsId");
            boolean add = r.num("isCollect", 1) == 1;
            for (String id : ids) {
                JsonObject g = st.base(id);
                if (g == null) throw new Fail(4404, "No such goods");
                if (add) u.wish.add(Store.strOf(g, "goodsId")); else u.wish.remove(Store.strOf(g, "goodsId"));
            }
            // moving out of the cart into the wishlist
            if (add && r.has("cartId")) u.cart.removeIf(c -> r.list("cartId").contains(Store.strOf(c, "cartId")));
            return wishList(u, 1, 20);
        });
        s.on("api/user/wish-list", r -> wishList(r.login(), r.num("page", 1), r.num("size", r.num("pageSize", 20))));
        s.on("api/cart/recommend-goods", r -> {
            List<JsonObject> rec = cat.recommended(r.user(), "", 40);
            Map<String, Object> pg = Store.page(rec, r.num("page", 1), r.num("page_size", 10));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", rec.size());
            m.put("total_page", pg.get("totalPage"));
            m.put("list", pg.get("list"));
            return m;
        });
        s.on("api/cart/search-best-coupon", r -> {
            User u = r.login();
            double sub = subtotal(u);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : u.coupons) {
                if (Accounts.couponState(c) != 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                double save = saving(c, sub);
                m.put("coupon_code", Store.strOf(c, "code"));
                m.put("title", Accounts.couponView(c).get("couponLabel").getAsString());
                m.put("tips", List.of(Accounts.couponView(c).get("tips").getAsString()));
                m.put("type", Store.strOf(c, "fangshi"));
                m.put("save", save);
                m.put("total_original_price", Store.money(sub));
                m.put("conflict_hint", save > 0 ? "" : "Spend $" + Store.strOf(c, "minAmount") + " to use it");
                out.add(m);
            }
            out.sort((a, b) -> Double.compare((double) b.get("save"), (double) a.get("save")));
            if (!out.isEmpty() && (double) out.get(0).get("save") > 0) out.get(0).put("isBestCoupon", true);
            return out;
        });
        s.on("api/cart/redemption-list", r -> exchangeList(r.login()));
        s.on("api/cart/manzeng-list", r -> giftList(r.login()));
        s.on("api/goods/manzeng-detail", r -> {
            // ManzengDetailBean: a gift of the offer with its detail
            offer(r.str("manzengId"));
            return cat.detail(r, r.str("goodsId"));
        });
        s.on("api/goods/free-shipping-recommend", r -> {
            User u = r.login();
            double need = Math.max(0, Store.dblOf(st.seed, "freeShippingOver") - subtotal(u));
            Map<String, Object> m = addOns(u, need, r.num("priceKey", 0), "");
            if (need > 0) {
                Map<String, Object> fee = new LinkedHashMap<>();
                fee.put("position", 2);
                fee.put("addPrice", Store.money(need));
                m.put("shippingFee", fee);
            }
            return m;
        });
        s.on("api/goods/redemption-recommend", r -> {
            User u = r.login();
            JsonObject o = exchangeOffer(r.str("intervalId"));
            if (o == null) throw new Fail(4404, "No such exchange offer");
            double need = Math.max(0, Store.dblOf(o, "condition") - subtotal(u));
            Map<String, Object> m = addOns(u, need, r.num("priceKey", 0), r.str("catId", "0"));
            // ExchangeMsgBean: what the offer still needs; none left, the user goes on to pick the goods
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("addMsg", need > 0 ? "Add $" + String.format(Locale.US, "%.2f", need) + " more to get: " + Store.strOf(o, "title") : "You can now get: " + Store.strOf(o, "title"));
            msg.put("markingStyle", 1);
            msg.put("addNumber", Store.money(need));
            m.put("msgArr", msg);
            return m;
        });
        s.on("api/cart/add-manzeng", r -> {
            User u = r.login();
            JsonObject offer = offer(r.str("manzengId"));
            if (subtotal(u) < Store.dblOf(offer, "condition")) throw new Fail(4407, "Spend $" + Store.strOf(offer, "condition") + " to get this gift");
            // the app sends the chosen variant's goods sn as the sku
            String sku = r.str("sku", r.str("goodsId"));
            JsonObject v = st.variant(sku);
            if (v == null && st.bySn(sku) != null) for (JsonObject x : Store.variants(st.bySn(sku))) if (Store.strOf(x, "goodsSn").equalsIgnoreCase(sku)) v = x;
            if (v == null) throw new Fail(4404, "This item is no longer available");
            String vid = Store.strOf(v, "goodsId");
            if (!Store.strings(offer, "goodsIds").contains(Store.strOf(st.base(vid), "goodsId"))) throw new Fail(4404, "Not a gift of this offer");
            u.cart.removeIf(c -> Store.strOf(c, "manzengId").equals(r.str("manzengId")));
            JsonObject line = new JsonObject();
            line.addProperty("cartId", st.ids.incrementAndGet());
            line.addProperty("goodsId", vid);
            line.addProperty("num", 1);
            line.addProperty("checked", 1);
            line.addProperty("manzengId", r.str("manzengId"));
            line.addProperty("addTime", System.currentTimeMillis() / 1000);
            u.cart.add(line);
            return new LinkedHashMap<>();
        });
        s.on("api/cart/del-manzeng", r -> {
            User u = r.login();
            u.cart.removeIf(c -> Store.strOf(c, "manzengId").equals(r.str("manzengId")));
            return "";
        });
        s.on("api/cart/new-user-price-goods-list", r -> {
            User u = r.login();
            List<Map<String, Object>> out = new ArrayList<>();
            if (!u.orders.isEmpty()) return out;
            for (JsonObject g : st.goods.values()) {
                if (!g.has("newUserPrice")) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", Store.strOf(g, "goodsId"));
                m.put("goods_sn", Store.strOf(g, "goodsSn"));
                m.put("goods_title", Store.strOf(g, "goodsName"));
                m.put("goods_img", Store.img(s.root(), Store.strOf(g, "color")));
                m.put("market_price", Store.dblOf(g, "marketPrice"));
                m.put("shop_price", Store.dblOf(g, "shopPrice"));
                m.put("new_user_price", Store.dblOf(g, "newUserPrice"));
                m.put("save", Store.money(Store.dblOf(g, "shopPrice") - Store.dblOf(g, "newUserPrice")));
                m.put("new_user_price_sel", Store.strOf(u.flags, "newUserGoods").equals(Store.strOf(g, "goodsId")) ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        s.on("api/cart/switch-new-user-price", r -> {
            User u = r.login();
            JsonObject g = st.base(r.str("goodsId"));
            if (g == null || !g.has("newUserPrice") || !u.orders.isEmpty()) throw new Fail(4408, "Only for a first order");
            u.flags.addProperty("newUserGoods", Store.strOf(g, "goodsId"));
            return "";
        });
        s.on("api/cart/add-order-goods", r -> {
            User u = r.login();
            JsonObject o = order(u, r.str("orderId"));
            int added = 0;
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject();
                String vid = Store.strOf(g, "goodsId");
                if (st.stockOf(vid) < 1 || Store.dblOf(g, "shopPrice") == 0) continue;
                JsonObject line = null;
                for (JsonObject c : u.cart) if (Store.strOf(c, "goodsId").equals(vid) && !c.has("manzengId")) line = c;
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("cartId", st.ids.incrementAndGet());
                    line.addProperty("goodsId", vid);
                    line.addProperty("num", 0);
                    line.addProperty("checked", 1);
                    line.addProperty("addTime", System.currentTimeMillis() / 1000);
                    u.cart.add(0, line);
                }
                line.addProperty("num", Math.min(st.stockOf(vid), Store.intOf(line, "num", 0) + Store.intOf(g, "goodsCartNum", 1)));
                added++;
            }
            if (added == 0) throw new Fail(4403, "These items are sold out");
            o.addProperty("repeatPurchase", 1);
            return String.valueOf(added);
        });

        // ---- coupons
        s.on("api/coupon/send-coupon-center", r -> claim(st, r.login(), r.str("couponId")));
        s.on("api/coupon/send-double-coupon", r -> {
            User u = r.login();
            order(u, r.str("orderId"));
            return claim(st, u, Store.strOf(st.seed, "shareCouponId"));
        });
        s.httpResponsePaths.add("api/coupon/get-share-coupon-code");
        s.on("api/coupon/get-share-coupon-code", r -> {
            User u = r.login();
            order(u, r.str("orderId"));
            JsonObject t = couponTemplate(st, Store.strOf(st.seed, "shareCouponId"));
            Map<String, Object> m = new LinkedHashMap<>();
            // 1: the order's double coupon is still to claim (send-double-coupon); 0: claimed, its code is to share
            m.put("codeType", hasCoupon(u, Store.strOf(t, "id")) ? 0 : 1);
            m.put("code", Store.strOf(t, "code"));
            m.put("desc", Store.strOf(t, "title"));
            return m;
        });
        s.on("api/receive/coupon", r -> claim(st, r.login(), r.str("couponId")));
        s.on("api/order/get-all-usable-coupon", r -> {
            User u = r.login();
            double sub = subtotal(u);
            List<JsonObject> ok = new ArrayList<>(), no = new ArrayList<>();
            for (JsonObject c : u.coupons) {
                if (Accounts.couponState(c) != 0) continue;
                JsonObject v = Accounts.couponView(c);
                v.addProperty("couponSaveMoney", saving(c, sub));
                (saving(c, sub) > 0 ? ok : no).add(v);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("couponDisableTip", "A coupon needs its minimum spend");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("CouponInfo", info);
            m.put("Available", ok);
            m.put("Unavailable", no);
            return m;
        });
        s.on("api/order/get-paid-coupon", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", List.of());
            return m;
        });

        // ---- checkout and orders
        s.on("api/order/checkout", r -> checkout(r, r.login(), false));
        s.on("api/order/check-pcc", r -> {
            if (!r.str("pcc").matches(TAX_ID)) throw new Fail(4409, "Please check the tax id");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 0);
            return m;
        });
        s.on("api/order/create", this::create);
        s.on("api/order/list", r -> {
            User u = r.login();
            String tab = r.str("orderTabKey", "all");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : u.orders) if (inTab(refresh(o), tab)) list.add(orderView(o));
            Map<String, Object> pg = Store.page(list, r.num("page", 1), r.num("pageSize", 10));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalCount", list.size());
            m.put("page", pg.get("page"));
            m.put("orderList", pg.get("list"));
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (String[] t : new String[][]{{"all", "All"}, {"unpaid", "Unpaid"}, {"processing", "Processing"}, {"shipped", "Shipped"}, {"review", "Review"}}) {
                Map<String, Object> tm = new LinkedHashMap<>();
                tm.put("key", t[0]);
                tm.put("name", t[1]);
                tm.put("orderNum", u.orders.stream().filter(o -> inTab(o, t[0])).count());
                tabs.add(tm);
            }
            m.put("orderTabList", tabs);
            return m;
        });
        s.on("api/order/detail", r -> {
            // the order page reads its goods in groups (OrderGoodsBean), where the list reads them flat
            JsonObject v = orderView(refresh(order(r.login(), r.str("orderId"))));
            JsonObject g = new JsonObject();
            g.addProperty("key", "normal");
            g.addProperty("name", "");
            g.add("goodsList", v.remove("goodsList"));
            JsonArray groups = new JsonArray();
            groups.add(g);
            v.add("goodsList", groups);
            return v;
        });
        s.on("api/order/cancel", r -> {
            User u = r.login();
            JsonObject o = refresh(order(u, r.str("orderId")));
            if (Store.intOf(o, "orderStatus", 0) != 0) throw new Fail(4410, "Only an unpaid order can be cancelled");
            setStatus(o, 11, "Order cancelled");
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject();
                st.stock.merge(Store.strOf(g, "goodsId"), Store.intOf(g, "goodsCartNum", 1), Integer::sum);
            }
            for (JsonObject c : u.coupons) if (Store.strOf(c, "code").equals(Store.strOf(o, "couponCode")) && Store.intOf(c, "used", 0) == 1) { c.addProperty("used", 0); break; }
            int pts = Store.intOf(o, "usedPointCount", 0);
            if (pts > 0) st.addPoints(u, pts, "Points back from cancelled order " + Store.strOf(o, "orderSn"));
            return "";
        });
        s.httpResponsePaths.add("api/order/cancel");
        s.on("api/order/order-receive", r -> {
            User u = r.login();
            JsonObject o = refresh(order(u, r.str("orderId")));
            if (Store.intOf(o, "orderStatus", 0) != 3) throw new Fail(4411, "This order has not shipped yet");
            setStatus(o, 4, "Delivered: received by the customer");
            st.addPoints(u, (int) Store.dblOf(o, "orderAmount"), "Points for order " + Store.strOf(o, "orderSn"));
            return "";
        });
        s.httpResponsePaths.add("api/order/order-receive");
        s.on("api/order/get-tracking", r -> tracking(r.login(), r.str("orderSn"), r.str("orderId")));
        s.httpResponsePaths.add("api/order/get-tracking");
        s.on("api/order/get-tracking-package", r -> {
            User u = r.login();
            JsonObject o = findOrder(u, r.str("orderSn"), r.str("orderId"));
            List<Object> pk = new ArrayList<>();
            if (o != null && !Store.strOf(o, "shippingNo").isEmpty()) {
                Map<String, Object> m = tracking(u, Store.strOf(o, "orderSn"), "");
                m.put("orderSn", Store.strOf(o, "orderSn"));
                pk.add(m);
            }
            return pk;
        });
        s.httpResponsePaths.add("api/order/get-tracking-package");
        s.on("api/order/new-tracking", r -> {
            User u = r.login();
            List<Object> list = new ArrayList<>();
            for (JsonObject o : u.orders) {
                refresh(o);
                if (Store.strOf(o, "shippingNo").isEmpty()) continue;
                Map<String, Object> m = tracking(u, Store.strOf(o, "orderSn"), "");
                m.put("orderId", Store.strOf(o, "orderId"));
                m.put("orderSn", Store.strOf(o, "orderSn"));
                m.put("orderStatus", Store.strOf(o, "orderStatus"));
                m.put("goodsNum", String.valueOf(o.getAsJsonArray("goodsList").size()));
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shipTrackingList", list);
            return m;
        });
        s.on("api/order/pay", r -> {
            User u = r.login();
            JsonObject o = refresh(order(u, r.str("orderId")));
            if (Store.intOf(o, "orderStatus", 0) != 0) throw new Fail(4412, "This order is not waiting for payment");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redirectUrl", payUrl(o));
            m.put("token", Store.strOf(o, "payToken"));
            m.put("payName", Store.strOf(o, "payName"));
            m.put("code", 0);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("orderId", Store.strOf(o, "orderId"));
            info.put("orderSn", Store.strOf(o, "orderSn"));
            info.put("orderAmount", Store.dblOf(o, "orderAmount"));
            info.put("orderShippingCost", Store.dblOf(o.getAsJsonObject("totalInfo"), "shippingFee"));
            info.put("orderCoupon", Store.strOf(o, "couponCode"));
            info.put("goodsList", o.get("goodsList"));
            m.put("orderInfo", info);
            return m;
        });
        s.on("api/order/repay-check", r -> {
            JsonObject o = refresh(order(r.login(), r.str("orderId")));
            if (Store.intOf(o, "orderStatus", 0) != 0) throw new Fail(4412, "This order is not waiting for payment");
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject();
                if (st.base(Store.strOf(g, "goodsId")) == null) throw new Fail(4403, "An item of this order is sold out");
            }
            return "";
        });
        s.on("api/order/no-pay-order-detail", r -> {
            User u = r.user();
            if (u == null) return null;
            for (JsonObject o : u.orders) {
                if (Store.intOf(refresh(o), "orderStatus", 0) != 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order_id", Store.strOf(o, "orderId"));
                m.put("order_sn", Store.strOf(o, "orderSn"));
                m.put("add_time", o.get("addTime").getAsLong());
                m.put("pay_name", Store.strOf(o, "payName"));
                m.put("autoCancelCountdown", String.valueOf(Store.intOf(o, "autoCancelCountdown", 0)));
                m.put("serverTime", System.currentTimeMillis() / 1000);
                m.put("goodsListCount", o.getAsJsonArray("goodsList").size());
                List<Map<String, Object>> goods = new ArrayList<>();
                for (JsonElement e : o.getAsJsonArray("goodsList")) {
                    Map<String, Object> gm = new LinkedHashMap<>();
                    gm.put("goods_id", Store.strOf(e.getAsJsonObject(), "goodsId"));
                    gm.put("goods_sn", Store.strOf(e.getAsJsonObject(), "goodsSn"));
                    gm.put("goods_img", Store.strOf(e.getAsJsonObject(), "goodsImg"));
                    goods.add(gm);
                }
                m.put("goodsList", goods);
                return m;
            }
            return null;
        });
        s.on("api/payback/query-pay", r -> {
            User u = r.login();
            JsonObject o = findOrder(u, r.str("orderSn"), r.str("orderId"));
            if (o == null && !u.orders.isEmpty()) o = u.orders.get(0);
            if (o == null) throw new Fail(4413, "No order");
            refresh(o);
            Map<String, Object> m = new LinkedHashMap<>();
            boolean paidNow = Store.intOf(o, "orderStatus", 0) == 1 || Store.intOf(o, "orderStatus", 0) == 3 || Store.intOf(o, "orderStatus", 0) == 4;
            m.put("payStatus", paidNow ? 1 : 0);
            m.put("status", paidNow ? "paid" : "unpaid");
            m.put("orderId", Store.strOf(o, "orderId"));
            m.put("orderSn", Store.strOf(o, "orderSn"));
            m.put("orderAmount", Store.dblOf(o, "orderAmount"));
            return m;
        });
        s.on("api/cart/exp-cart", r -> {
            User u = r.login();
            if (checkedLines(u).isEmpty()) throw new Fail(4405, "Your bag is empty");
            String token = "EC-" + st.ids.incrementAndGet();
            u.flags.addProperty("expToken", token);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("currencyCode", "USD");
            m.put("redirectUrl", s.root() + "pay/paypal?token=" + token + "&paypal=true");
            return m;
        });
        s.on("api/order/exp-checkout", r -> {
            User u = r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null || !r.has("expToken") || !r.str("expToken").equals(Store.strOf(u.flags, "expToken"))) {
                m.put("needLogin", 1);
                return m;
            }
            m = checkout(r, u, false);
            m.put("needLogin", 0);
            m.put("userInfo", u.email);
            return m;
        });

        // ---- reviews the user writes
        s.on("api/review/no-review-list", r -> {
            User u = r.login();
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("points", Store.intOf(st.seed, "reviewPoints", 10));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("config", cfg);
            m.put("goodsList", unreviewed(u));
            return m;
        });
        s.on("api/order/get-order-review", r -> unreviewed(r.login()));
        s.on("api/user/check-user-review", r -> {
            User u = r.login();
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("points", Store.intOf(st.seed, "reviewPoints", 10));
            cfg.put("status", unreviewed(u).isEmpty() ? 0 : 1);
            cfg.put("goodsSnNoReviewNum", unreviewed(u).size());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("config", cfg);
            return m;
        });
        s.on("api/review/write-review-info", r -> {
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("wordPoint", Store.intOf(st.seed, "reviewPoints", 10));
            cfg.put("picPoint", Store.intOf(st.seed, "reviewPoints", 10));
            cfg.put("recommendPoint", 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("config", cfg);
            m.put("isClothingCategory", 1);
            m.put("review_tips", Store.strings(st.seed, "reviewTips"));
            return m;
        });
        s.on("api/review/write", this::writeReview);
        s.on("web/photo/*", r -> new StandInServer.Raw("image/jpeg", ReviewPhotos.getOrDefault(r.path.substring(r.path.lastIndexOf('/') + 1), new byte[0])));
        s.on("api/review/user-review", r -> {
            User u = r.login();
            List<JsonObject> mine = new ArrayList<>();
            for (List<JsonObject> l : st.reviews.values()) for (JsonObject x : l) if (Store.strOf(x, "userId").equals(u.id)) mine.add(x);
            // MyReviewAdapter shows the user's own review text as pros
            mine.replaceAll(x -> { JsonObject v = x.deepCopy(); v.addProperty("pros", Store.strOf(x, "content")); return v; });
            mine.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
            Map<String, Object> m = Store.page(mine, r.num("page", 1), r.num("size", 10));
            m.put("reviewList", m.remove("list"));
            return m;
        });
    }

    static boolean bool(JsonElement e) {
        String v = e.getAsString();
        return v.equals("true") || v.equals("1");
    }

    private static JsonObject line(User u, String cartId) {
        for (JsonObject c : u.cart) if (Store.strOf(c, "cartId").equals(cartId)) return c;
        throw new Fail(4414, "This item is no longer in your bag");
    }

    // ---- coupons

    static JsonObject couponTemplate(Store st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("coupons")) {
            if (Store.strOf(e.getAsJsonObject(), "id").equals(id) || Store.strOf(e.getAsJsonObject(), "code").equalsIgnoreCase(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean hasCoupon(User u, String templateId) {
        return u.coupons.stream().anyMatch(c -> Store.strOf(c, "templateId").equals(templateId));
    }

    /** Gives the user a coupon once; 4701 when it was received already. */
    static Object claim(Store st, User u, String templateId) {
        JsonObject t = couponTemplate(st, templateId);
        if (t == null) throw new Fail(4404, "No such coupon");
        if (hasCoupon(u, Store.strOf(t, "id"))) throw new Fail(4701, "You have already received this coupon");
        st.giveCoupon(u, t);
        JsonObject v = Accounts.couponView(u.coupons.get(u.coupons.size() - 1));
        v.addProperty("exp_time", Store.strOf(v, "expTime"));
        v.addProperty("start_time", Store.strOf(v, "createTime"));
        return v;
    }

    /** What a coupon takes off this subtotal (0 below its minimum). */
    static double saving(JsonObject c, double subtotal) {
        if (subtotal <= 0 || subtotal < Store.dblOf(c, "minAmount")) return 0;
        double v = Store.dblOf(c, "youhuilv");
        return Store.money(Store.intOf(c, "fangshi", 1) == 1 ? subtotal * v / 100 : Math.min(v, subtotal));
    }

    // ---- cart

    private List<JsonObject> checkedLines(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : u.cart) if (Store.intOf(c, "checked", 1) == 1 && st.stockOf(Store.strOf(c, "goodsId")) >= Store.intOf(c, "num", 1)) out.add(c);
        return out;
    }

    /** The price of one cart line each: the gift price, exchange price or new-user price where they apply. */
    private double unitPrice(User u, JsonObject line) {
        JsonObject g = st.base(Store.strOf(line, "goodsId"));
        if (line.has("manzengId")) return 0;
        if (line.has("intervalId")) {
            JsonObject ex = exchangeOffer(Store.strOf(line, "intervalId"));
            if (ex != null && Store.strings(ex, "goodsIds").contains(Store.strOf(g, "goodsId"))) return Store.dblOf(ex, "price");
        }
        if (u.orders.isEmpty() && g.has("newUserPrice") && Store.strOf(u.flags, "newUserGoods").equals(Store.strOf(g, "goodsId"))) {
            return Store.dblOf(g, "newUserPrice");
        }
        return Store.dblOf(g, "shopPrice");
    }

    /** Sum of the checked lines that are in stock, at their unit prices. */
    double subtotal(User u) {
        double sum = 0;
        for (JsonObject c : checkedLines(u)) sum += unitPrice(u, c) * Store.intOf(c, "num", 1);
        return Store.money(sum);
    }

    /** A cart line as CartGoods reads it (goodsNum = stock, by its serialized name). */
    private JsonObject cartGoods(User u, JsonObject line) {
        JsonObject g = st.base(Store.strOf(line, "goodsId"));
        JsonObject v = st.variant(Store.strOf(line, "goodsId"));
        JsonObject c = new JsonObject();
        c.addProperty("cartId", Store.intOf(line, "cartId", 0));
        c.addProperty("goodsId", Store.strOf(v, "goodsId"));
        c.addProperty("goodsSn", Store.strOf(v, "goodsSn"));
        c.addProperty("goodsImg", Store.img(s.root(), Store.strOf(g, "color")));
        c.addProperty("goodsName", Store.strOf(g, "goodsName"));
        c.addProperty("goodsAttr", attrText(v));
        c.addProperty("goodsCartNum", Store.intOf(line, "num", 1));
        c.addProperty("shopPrice", unitPrice(u, line));
        c.addProperty("marketPrice", Store.dblOf(g, "marketPrice"));
        c.addProperty("isChecked", Store.intOf(line, "checked", 1));
        c.addProperty("goodsNum", st.stockOf(Store.strOf(v, "goodsId")));
        c.addProperty("isOnSale", st.stockOf(Store.strOf(v, "goodsId")) > 0 ? 1 : 0);
        c.addProperty("exceedStock", Store.intOf(line, "num", 1) > st.stockOf(Store.strOf(v, "goodsId")) ? 1 : 0);
        c.addProperty("catId", Store.strOf(g, "catId"));
        c.addProperty("catName", st.catName(Store.strOf(g, "catId")));
        c.addProperty("categoryStr", st.catName(Store.strOf(g, "catId")));
        c.addProperty("isFavorites", u.wish.contains(Store.strOf(g, "goodsId")) ? 1 : 0);
        c.addProperty("addTime", Store.strOf(line, "addTime"));
        c.addProperty("currency", "USD");
        c.addProperty("is_show_goods", 1);
        c.addProperty("isNewUserPrice", unitPrice(u, line) != Store.dblOf(g, "shopPrice") && !line.has("manzengId") && !line.has("intervalId") ? 1 : 0);
        if (line.has("manzengId")) {
            c.addProperty("manzengId", Store.intOf(line, "manzengId", 0));
            c.addProperty("goodsType", "gift");
        }
        if (line.has("intervalId")) c.addProperty("intervalId", Store.strOf(line, "intervalId"));
        return c;
    }

    static String attrText(JsonObject v) {
        List<String> parts = new ArrayList<>();
        if (!Store.strOf(v, "color").isEmpty()) parts.add("Color: " + Store.strOf(v, "color"));
        if (!Store.strOf(v, "size").isEmpty()) parts.add("Size: " + Store.strOf(v, "size"));
        return String.join(", ", parts);
    }

    /** The coupon the request names, checked against the user's unused coupons and the subtotal. */
    private JsonObject coupon(Req r, User u, double sub) {
        JsonObject out = new JsonObject();
        String code = r.num("notUseCoupon", 0) == 1 ? "" : r.str("couponCode");
        out.addProperty("code", code);
        out.addProperty("saving", 0.0);
        out.addProperty("usedCouponCount", 0);
        if (code.isEmpty()) return out;
        JsonObject c = null;
        for (JsonObject x : u.coupons) if (Store.strOf(x, "code").equalsIgnoreCase(code) && Accounts.couponState(x) == 0) c = x;
        // a code the user doesn't hold, unused, is refused: the app drops it on a code from 4001 to 4023
        if (c == null) throw new Fail(4001, "This coupon code is not valid");
        double save = saving(c, sub);
        out.addProperty("codeType", save > 0 ? 0 : 2);
        out.addProperty("codeMsg", save > 0 ? "Coupon applied" : "Spend $" + Store.strOf(c, "minAmount") + " to use this coupon");
        out.addProperty("saving", save);
        out.addProperty("usedCouponCount", save > 0 ? 1 : 0);
        return out;
    }

    /** CartListBean: usable and unusable goods, coupon, totals, wishlist and recommended goods. */
    private Map<String, Object> cart(Req r, User u) {
        List<JsonObject> usable = new ArrayList<>(), unusable = new ArrayList<>(), gifts = new ArrayList<>(), exchanged = new ArrayList<>();
        for (JsonObject line : u.cart) {
            if (st.base(Store.strOf(line, "goodsId")) == null) continue;
            JsonObject cg = cartGoods(u, line);
            // usable goods in the groups the cart reads by key: FreeGift, redemption (exchange goods), normal
            (cg.get("goodsNum").getAsInt() <= 0 ? unusable : line.has("manzengId") ? gifts : line.has("intervalId") ? exchanged : usable).add(cg);
        }
        double sub = subtotal(u);
        double market = 0;
        int items = 0;
        for (JsonObject c : checkedLines(u)) {
            market += Store.dblOf(st.base(Store.strOf(c, "goodsId")), "marketPrice") * Store.intOf(c, "num", 1);
            items += Store.intOf(c, "num", 1);
        }
        JsonObject coupon = coupon(r, u, sub);
        double save = coupon.get("saving").getAsDouble();
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("itemNum", items);
        total.put("originalFinalPriceAmount", Store.money(market));
        total.put("finalPriceAmount", Store.money(sub - save));
        // off the checked lines' own prices beyond the coupon, which the cart subtracts on its own: none, unit prices hold them
        total.put("totalDiscount", 0.0);
        total.put("couponSaving", save);
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!gifts.isEmpty()) groups.add(group("FreeGift", Store.strOf(offer(Store.strOf(u.cart.stream().filter(c -> c.has("manzengId")).findFirst().get(), "manzengId")), "title"), gifts));
        if (!exchanged.isEmpty()) groups.add(group("redemption", "", exchanged));
        if (!usable.isEmpty()) groups.add(group("normal", "", usable));
        m.put("usableGoods", groups);
        m.put("unusableGoods", unusable.isEmpty() ? List.of() : List.of(group("invalid", "Sold out", unusable)));
        m.put("coupon", coupon);
        m.put("total", total);
        List<JsonObject> wish = new ArrayList<>();
        for (String id : u.wish) if (st.base(id) != null) wish.add(cat.card(st.base(id), u));
        m.put("wishListGoods", wish);
        m.put("recommendCartGoods", cat.recommended(u, "", 6));
        m.put("hasManzeng", giftOffersOpen(u) ? 1 : 0);
        if (giftOffersOpen(u)) {
            // the free-gift bar: 1 a gift to pick, 2 one picked (to pick again)
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("type", gifts.isEmpty() ? 1 : 2);
            for (JsonElement e : st.seed.getAsJsonArray("giftOffers")) if (sub >= Store.dblOf(e.getAsJsonObject(), "condition")) { cfg.put("msg", Store.strOf(e.getAsJsonObject(), "title")); break; }
            m.put("manzengConfig", cfg);
        }
        m.put("redemption", exchangeList(u));
        double need = Store.dblOf(st.seed, "freeShippingOver") - sub;
        // short of free shipping the tip leads to add-on items above the list (2), else it shows at the bottom (1)
        m.put("position", need > 0 ? 2 : 1);
        m.put("shippingTips", need > 0 ? "Add $" + String.format(Locale.US, "%.2f", need) + " more for free shipping" : "You get free shipping");
        m.put("PPExpress", 1);
        return m;
    }

    private static Map<String, Object> group(String key, String name, List<JsonObject> goods) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("key", key);
        g.put("name", name);
        g.put("goodsList", goods);
        return g;
    }

    private Map<String, Object> wishList(User u, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.wish);
        java.util.Collections.reverse(ids);
        for (String id : ids) if (st.base(id) != null) list.add(cat.card(st.base(id), u));
        Map<String, Object> m = Store.page(list, page, size);
        return m;
    }

    private JsonObject offer(String manzengId) {
        for (JsonElement e : st.seed.getAsJsonArray("giftOffers")) if (Store.strOf(e.getAsJsonObject(), "manzengId").equals(manzengId)) return e.getAsJsonObject();
        throw new Fail(4404, "No such gift offer");
    }

    private boolean giftOffersOpen(User u) {
        for (JsonElement e : st.seed.getAsJsonArray("giftOffers")) if (subtotal(u) >= Store.dblOf(e.getAsJsonObject(), "condition")) return true;
        return false;
    }

    /** ManzengBean: gift offers, each open once the subtotal reaches its condition. */
    private Map<String, Object> giftList(User u) {
        double sub = subtotal(u);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean added = false;
        for (JsonElement e : st.seed.getAsJsonArray("giftOffers")) {
            JsonObject o = e.getAsJsonObject();
            String id = Store.strOf(o, "manzengId");
            boolean inCart = u.cart.stream().anyMatch(c -> Store.strOf(c, "manzengId").equals(id));
            added |= inCart;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("manzeng_id", id);
            m.put("title", Store.strOf(o, "title"));
            m.put("header", Store.strOf(o, "title"));
            // 1: the subtotal reaches the offer, its gifts can be added
            m.put("condition", sub >= Store.dblOf(o, "condition") ? 1 : 0);
            m.put("select", sub >= Store.dblOf(o, "condition") ? 1 : 0);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (String gid : Store.strings(o, "goodsIds")) {
                JsonObject g = st.base(gid);
                if (g == null) continue;
                JsonObject v = st.variant(gid);
                Map<String, Object> gm = new LinkedHashMap<>();
                gm.put("goods_id", Store.strOf(v, "goodsId"));
                gm.put("goods_sn", Store.strOf(v, "goodsSn"));
                gm.put("shop_price", "0");
                gm.put("cat_id", Store.strOf(g, "catId"));
                gm.put("goods_name", Store.strOf(g, "goodsName"));
                gm.put("goods_title", Store.strOf(g, "goodsName"));
                gm.put("goods_img", Store.img(s.root(), Store.strOf(g, "color")));
                gm.put("goods_attr", attrText(v));
                gm.put("is_added", u.cart.stream().anyMatch(c -> Store.strOf(c, "manzengId").equals(id) && st.base(Store.strOf(c, "goodsId")) == g) ? 1 : 0);
                gm.put("number", st.stockOf(Store.strOf(v, "goodsId")));
                goods.add(gm);
            }
            m.put("goods_list", goods);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hasAddGift", added ? 1 : 0);
        m.put("manzengList", list);
        m.put("rule", "One free gift per order once the subtotal reaches the offer's amount");
        return m;
    }

    /**
     * CartShippingBean: the cart's total, price bands of add-on goods (priceKey 1..3; 0 asks for the
     * whole list, the band that covers what is still needed selected), their categories, and the
     * goods of the band (and category, unless "0") asked for.
     */
    private Map<String, Object> addOns(User u, double need, int key, String catId) {
        double[][] bands = {{0, 15}, {15, 30}, {30, 60}};
        List<Map<String, Object>> config = new ArrayList<>();
        for (int i = 0; i < bands.length; i++) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("priceKey", i + 1);
            b.put("min", bands[i][0]);
            b.put("max", bands[i][1]);
            b.put("isSelect", need > 0 && need >= bands[i][0] && (need < bands[i][1] || i == bands.length - 1) ? 1 : 0);
            config.add(b);
        }
        List<JsonObject> goods = new ArrayList<>();
        Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
        for (JsonObject g : cat.recommended(u, "", 40)) {
            double p = Store.dblOf(g, "shopPrice");
            if (key >= 1 && key <= bands.length && (p < bands[key - 1][0] || p >= bands[key - 1][1])) continue;
            String c = Store.strOf(g, "catId");
            cats.computeIfAbsent(c, k -> {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("name", st.catName(k));
                t.put("catId", k);
                return t;
            });
            if (catId.isEmpty() || "0".equals(catId) || catId.equals(c)) goods.add(g);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalPrice", subtotal(u));
        m.put("priceConfig", config);
        m.put("topList", new ArrayList<>(cats.values()));
        m.put("goodsList", goods);
        return m;
    }

    private JsonObject exchangeOffer(String intervalId) {
        for (JsonElement e : st.seed.getAsJsonArray("exchangeOffers")) if (Store.strOf(e.getAsJsonObject(), "intervalId").equals(intervalId)) return e.getAsJsonObject();
        return null;
    }

    /** ExchangeGoodsBean list: goods sold at the offer price once the subtotal reaches its condition. */
    private List<Map<String, Object>> exchangeList(User u) {
        double sub = subtotal(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("exchangeOffers")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activeId", Store.strOf(o, "intervalId"));
            m.put("intervalId", Store.strOf(o, "intervalId"));
            m.put("title", Store.strOf(o, "title"));
            m.put("header", Store.strOf(o, "title"));
            // 1: the subtotal reaches the offer, its goods can be added
            m.put("condition", sub >= Store.dblOf(o, "condition") ? 1 : 0);
            m.put("select", sub >= Store.dblOf(o, "condition") ? 1 : 0);
            m.put("existInCart", u.cart.stream().anyMatch(c -> Store.strOf(c, "intervalId").equals(Store.strOf(o, "intervalId"))));
            List<JsonObject> goods = new ArrayList<>();
            for (String gid : Store.strings(o, "goodsIds")) {
                if (st.base(gid) == null) continue;
                JsonObject c = cat.card(st.base(gid), u);
                c.addProperty("shopPrice", Store.dblOf(o, "price"));
                goods.add(c);
            }
            m.put("goodsList", goods);
            out.add(m);
        }
        return out;
    }

    // ---- checkout

    /** The totals of an order of the checked lines; CheckOutTotalPrice's names. */
    private Map<String, Object> totals(Req r, User u, JsonObject coupon, JsonObject ship, Map<String, Object> points) {
        double sub = subtotal(u);
        int items = 0;
        for (JsonObject c : checkedLines(u)) {
            items += Store.intOf(c, "num", 1);
        }
        double couponSave = coupon.get("saving").getAsDouble();
        double shipping = sub >= Store.dblOf(st.seed, "freeShippingOver") && Store.intOf(ship, "freeOverLimit", 0) == 1 ? 0 : Store.dblOf(ship, "shipPrice");
        boolean insure = r.num("useInsurance", 0) == 1;
        double insurance = Store.dblOf(st.seed, "insurance");
        double pointsSave = (double) points.get("used");
        double vat = Store.money((sub - couponSave) * Store.dblOf(st.seed, "taxRate"));
        double grand = Store.money(Math.max(0, sub - couponSave - pointsSave + shipping + vat + (insure ? insurance : 0)));
        JsonObject card = giftCard(u, r.str("cardNo"));
        double cardSave = card == null ? 0 : Store.money(Math.min(Store.dblOf(card, "balance"), grand));
        grand = Store.money(grand - cardSave);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("productTotalPrice", sub);
        t.put("productUsdTotalPrice", sub);
        t.put("orderUsdTotalPrice", grand);
        t.put("finalResultTotalPrice", grand);
        t.put("vatPrice", vat);
        t.put("insurance", insurance);
        t.put("isShippingInsuranceEnable", insure);
        t.put("pointsTotalPrice", pointsSave);
        // off the lines' own prices beyond the coupon, which the app subtracts from the unit prices' sum: none, unit prices hold them
        t.put("totalDiscount", 0.0);
        t.put("shippingCostPrice", shipping);
        t.put("couponPrice", couponSave);
        t.put("couponSaving", couponSave);
        t.put("giftCardPrice", cardSave);
        t.put("itemNum", items);
        t.put("totalFreeShippingAmount", Store.dblOf(st.seed, "freeShippingOver"));
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("showProductsPrice", "$" + sub);
        show.put("showShipmentPrice", "$" + shipping);
        show.put("showCouponPrice", "-$" + couponSave);
        show.put("showPointsPrice", "-$" + pointsSave);
        show.put("showInsurancePrice", "$" + (insure ? insurance : 0.0));
        show.put("showTaxPrice", "$" + vat);
        show.put("vatPrice", "$" + vat);
        show.put("totalDiscount", "-$0.0");
        show.put("showGrandTotalPrice", "$" + grand);
        show.put("showPayablePrice", "$" + grand);
        t.put("showCheckoutTotalPrice", show);
        return t;
    }

    /**
     * Points at checkout, at the app's rate (50 points = $1), at most a fifth of the subtotal:
     * available 1 when some can be spent, spendPoint the points this order can take, usePoint the
     * points the order spends.
     */
    private Map<String, Object> points(Req r, User u, double sub) {
        int max = (int) Math.min(u.points, Math.floor(sub * 0.2 * 50));
        int spend = Math.min(max, Math.max(0, r.num("usePoint", 0)));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("totalPoint", u.points);
        p.put("available", max > 0 ? 1 : 0);
        p.put("spendPoint", max);
        p.put("saving", Store.money(max * 0.02));
        p.put("spent", spend);
        p.put("used", Store.money(spend * 0.02));
        return p;
    }

    /** A gift card of the user's with balance left and not expired, or null. */
    private static JsonObject giftCard(User u, String cardNo) {
        if (cardNo.isEmpty()) return null;
        for (JsonObject c : u.giftCards) {
            if (Store.strOf(c, "cardNo").equals(cardNo) && Store.dblOf(c, "balance") > 0
                    && Store.dblOf(c, "limitTime") > System.currentTimeMillis() / 1000) return c;
        }
        return null;
    }

    private JsonObject shipping(Req r) {
        JsonArray list = st.seed.getAsJsonArray("shipping");
        for (JsonElement e : list) if (Store.strOf(e.getAsJsonObject(), "id").equals(r.str("shippingId"))) return e.getAsJsonObject();
        return list.get(0).getAsJsonObject();
    }

    private static final String TAX_ID = "[A-Za-z0-9]{6,20}";

    /** The tax id form of the address's country, or null where its customs need none. */
    private JsonObject taxIdConfig(JsonObject addr) {
        if (addr == null) return null;
        for (JsonElement e : st.seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.strOf(c, "countryId").equals(Store.strOf(addr, "countryId"))) return c.getAsJsonObject("pccConfig");
        }
        return null;
    }

    private JsonObject address(Req r, User u) {
        for (JsonObject a : u.addresses) if (Store.strOf(a, "addressId").equals(r.str("addressId"))) return a;
        for (JsonObject a : u.addresses) if (Store.intOf(a, "isDefault", 0) == 1) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    /** CheckoutOrderBean: goods, address, shipping methods, payments, coupon, points, gift cards, totals. */
    private Map<String, Object> checkout(Req r, User u, boolean unused) {
        List<JsonObject> lines = checkedLines(u);
        if (lines.isEmpty()) throw new Fail(4405, "Your bag has no item to check out");
        List<JsonObject> goods = new ArrayList<>(), exchanged = new ArrayList<>();
        double exchangeSave = 0;
        for (JsonObject l : lines) {
            (l.has("intervalId") ? exchanged : goods).add(cartGoods(u, l));
            if (l.has("intervalId")) exchangeSave += (Store.dblOf(st.base(Store.strOf(l, "goodsId")), "shopPrice") - unitPrice(u, l)) * Store.intOf(l, "num", 1);
        }
        double sub = subtotal(u);
        JsonObject coupon = coupon(r, u, sub);
        JsonObject ship = shipping(r);
        Map<String, Object> pts = points(r, u, sub);
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!exchanged.isEmpty()) {
            // exchange goods come with their offer (ActiveInfoBean): what they save off their shop prices
            Map<String, Object> g = group("redemption", "", exchanged);
            Map<String, Object> active = new LinkedHashMap<>();
            active.put("id", Store.strOf(exchanged.get(0), "intervalId"));
            active.put("name", Store.strOf(exchangeOffer(Store.strOf(exchanged.get(0), "intervalId")), "title"));
            active.put("totalDiscount", String.valueOf(Store.money(exchangeSave)));
            g.put("activeInfo", active);
            groups.add(g);
        }
        if (!goods.isEmpty()) groups.add(group("normal", "", goods));
        m.put("goodsList", groups);
        m.put("coupon", coupon);
        m.put("total", totals(r, u, coupon, ship, pts));
        JsonObject addr = address(r, u);
        m.put("needAddAddress", addr == null ? 1 : 0);
        m.put("userAddress", addr);
        // a country whose customs need the receiver's tax id asks for it (PccConfig)
        if (taxIdConfig(addr) != null) m.put("pccConfig", taxIdConfig(addr));
        List<JsonObject> ships = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("shipping")) {
            JsonObject sh = e.getAsJsonObject().deepCopy();
            boolean free = sub >= Store.dblOf(st.seed, "freeShippingOver") && Store.intOf(sh, "freeOverLimit", 0) == 1;
            // the app charges shipPrice: the price this order pays
            sh.addProperty("shipPrice", free ? 0 : Store.dblOf(sh, "shipPrice"));
            sh.addProperty("totalShipPrice", Store.dblOf(sh, "shipPrice"));
            sh.addProperty("checked", Store.strOf(sh, "id").equals(Store.strOf(ship, "id")));
            ships.add(sh);
        }
        m.put("shippingList", ships);
        // online payment, then the user's gift cards as one payment of their own (the app tells it by its id)
        JsonArray pays = st.seed.getAsJsonArray("payments").deepCopy();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : u.giftCards) if (giftCard(u, Store.strOf(c, "cardNo")) != null) cards.add(c);
        if (!cards.isEmpty()) {
            JsonObject gc = cards.get(0).deepCopy();
            gc.addProperty("payCode", "giftcard");
            gc.addProperty("payName", "Gift card");
            gc.addProperty("isMultiple", cards.size() > 1 ? 1 : 0);
            pays.add(gc);
        }
        m.put("paymentList", pays);
        m.put("giftCardList", u.giftCards);
        pts.remove("used");
        pts.remove("spent");
        m.put("pointInfo", pts);
        return m;
    }

    /** order/create: an order from the checked lines, with the checkout's totals; stock, coupon and points are taken. */
    private Object create(Req r) {
        User u = r.login();
        List<JsonObject> lines = checkedLines(u);
        if (lines.isEmpty()) throw new Fail(4405, "Your bag has no item to check out");
        // checked lines short of stock: the order is refused with them as its failed goods (CreateOrderBean.failGoods)
        List<Map<String, Object>> failed = new ArrayList<>();
        for (JsonObject l : u.cart) {
            if (Store.intOf(l, "checked", 1) == 1 && st.stockOf(Store.strOf(l, "goodsId")) < Store.intOf(l, "num", 1)) {
                JsonObject cg = cartGoods(u, l);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("goodsId", Store.strOf(cg, "goodsId"));
                f.put("goodsSn", Store.strOf(cg, "goodsSn"));
                f.put("goodsImg", Store.strOf(cg, "goodsImg"));
                f.put("note", st.stockOf(Store.strOf(l, "goodsId")) > 0 ? "Only " + st.stockOf(Store.strOf(l, "goodsId")) + " left" : "Sold out");
                f.put("invalidNum", String.valueOf(Store.intOf(l, "num", 1)));
                failed.add(f);
            }
        }
        if (!failed.isEmpty()) {
            return new StandInServer.Raw("application/json; charset=utf-8", StandInServer.GSON.toJson(
                    StandInServer.envelope("api", 4311, "Some items are sold out", Map.of("failGoods", failed))));
        }
        JsonObject addr = address(r, u);
        if (addr == null) throw new Fail(4415, "Please add a shipping address");
        if (taxIdConfig(addr) != null && !r.str("pcc").matches(TAX_ID)) throw new Fail(4310, "Please check the tax id");
        double sub = subtotal(u);
        JsonObject coupon = coupon(r, u, sub);
        JsonObject ship = shipping(r);
        Map<String, Object> pts = points(r, u, sub);
        Map<String, Object> t = totals(r, u, coupon, ship, pts);
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) goods.add(cartGoods(u, l));
        JsonObject o = new JsonObject();
        String orderId = String.valueOf(st.ids.incrementAndGet());
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("orderId", orderId);
        o.addProperty("orderSn", "U" + now + orderId);
        o.addProperty("addTime", now);
        o.addProperty("orderCurrency", r.str("currency", "USD"));
        o.addProperty("orderRate", 1);
        o.addProperty("payName", r.str("payCode", "card"));
        o.addProperty("payId", r.str("payCode", "card"));
        o.addProperty("couponCode", coupon.get("saving").getAsDouble() > 0 ? coupon.get("code").getAsString() : "");
        o.addProperty("shippingName", Store.strOf(ship, "shipName"));
        o.addProperty("orderAmount", (double) t.get("finalResultTotalPrice"));
        o.addProperty("usedPointCount", (int) pts.get("spent"));
        o.addProperty("autoCancelCountdown", Store.intOf(st.seed, "unpaidCancelSeconds", 86400));
        o.add("goodsList", goods);
        o.add("address", addr.deepCopy());
        JsonObject amount = new JsonObject();
        amount.addProperty("goodsAmount", sub);
        amount.addProperty("usedPoint", (double) pts.get("used"));
        amount.addProperty("useCoupon", coupon.get("saving").getAsDouble());
        amount.addProperty("shippingFee", (double) t.get("shippingCostPrice"));
        amount.addProperty("insureFee", (boolean) t.get("isShippingInsuranceEnable") ? (double) t.get("insurance") : 0);
        amount.addProperty("tax", (double) t.get("vatPrice"));
        amount.addProperty("discountSave", (double) t.get("totalDiscount"));
        amount.addProperty("totalFee", (double) t.get("finalResultTotalPrice"));
        o.add("totalInfo", amount);
        o.add("statusLog", new JsonArray());
        setStatus(o, 0, "Order placed, waiting for payment");
        String payToken = java.util.UUID.randomUUID().toString().replace("-", "");
        o.addProperty("payToken", payToken);
        payTokens.put(payToken, o);
        o.addProperty("userId", u.id);
        // take stock, coupon, points; the ordered lines leave the cart
        for (JsonObject l : lines) st.stock.merge(Store.strOf(l, "goodsId"), -Store.intOf(l, "num", 1), Integer::sum);
        if (coupon.get("saving").getAsDouble() > 0) {
            for (JsonObject c : u.coupons) if (Store.strOf(c, "code").equalsIgnoreCase(coupon.get("code").getAsString()) && Accounts.couponState(c) == 0) { c.addProperty("used", 1); break; }
        }
        JsonObject card = giftCard(u, r.str("cardNo"));
        if (card != null) card.addProperty("balance", Store.money(Store.dblOf(card, "balance") - (double) t.get("giftCardPrice")));
        amount.addProperty("giftCard", (double) t.get("giftCardPrice"));
        if ((int) pts.get("spent") > 0) st.addPoints(u, -(int) pts.get("spent"), "Used on order " + Store.strOf(o, "orderSn"));
        u.cart.removeAll(lines);
        u.orders.add(0, o);
        Accounts.message(u, "2", "Order " + Store.strOf(o, "orderSn") + " placed", "Waiting for payment of $" + Store.strOf(o, "orderAmount"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("orderId", orderId);
        m.put("orderSn", Store.strOf(o, "orderSn"));
        m.put("orderAmount", Store.strOf(o, "orderAmount"));
        m.put("couponCode", Store.strOf(o, "couponCode"));
        m.put("isQuickPayment", 0);
        m.put("token", payToken);
        m.put("redirectUrl", payUrl(o));
        return m;
    }

    private String payUrl(JsonObject o) {
        return s.root() + "pay/checkout?token=" + Store.strOf(o, "payToken") + "&pipelineCode=ralravo&parentOrderSn="
                + Store.strOf(o, "orderSn") + "&lang=en";
    }

    static void setStatus(JsonObject o, int status, String note) {
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusValue", statusName(status));
        JsonObject log = new JsonObject();
        log.addProperty("status", status);
        log.addProperty("note", note);
        log.addProperty("time", System.currentTimeMillis() / 1000);
        o.getAsJsonArray("statusLog").add(log);
    }

    static String statusName(int status) {
        switch (status) {
            case 0: return "Unpaid";
            case 1: return "Processing";
            case 3: return "Shipped";
            case 4: return "Received";
            case 11: return "Cancelled";
            default: return "Unknown";
        }
    }

    /** Time passes for an order: unpaid ones cancel after their countdown, paid ones ship after shipAfterSeconds. */
    JsonObject refresh(JsonObject o) {
        long now = System.currentTimeMillis() / 1000;
        int status = Store.intOf(o, "orderStatus", 0);
        JsonArray log = o.getAsJsonArray("statusLog");
        long since = log.get(log.size() - 1).getAsJsonObject().get("time").getAsLong();
        if (status == 0 && now - o.get("addTime").getAsLong() > Store.intOf(o, "autoCancelCountdown", 86400)) {
            setStatus(o, 11, "Cancelled: not paid in time");
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                st.stock.merge(Store.strOf(e.getAsJsonObject(), "goodsId"), Store.intOf(e.getAsJsonObject(), "goodsCartNum", 1), Integer::sum);
            }
        } else if (status == 1 && now - since >= Store.intOf(st.seed, "shipAfterSeconds", 0)) {
            setStatus(o, 3, "Shipped from the warehouse");
            o.addProperty("shippingNo", "TRK" + Store.strOf(o, "orderId"));
        }
        return o;
    }

    /** Marks an order paid (the payment module, when its billing switch is set by a test). */
    static void markPaid(JsonObject o) {
        if (Store.intOf(o, "orderStatus", 0) != 0) return;
        setStatus(o, 1, "Payment received");
        o.addProperty("payTime", String.valueOf(System.currentTimeMillis() / 1000));
    }

    private static boolean inTab(JsonObject o, String tab) {
        int st = Store.intOf(o, "orderStatus", 0);
        switch (tab) {
            case "unpaid": return st == 0;
            case "processing": return st == 1;
            case "shipped": return st == 3;
            case "review": return st == 4;
            default: return true;
        }
    }

    JsonObject order(User u, String orderId) {
        for (JsonObject o : u.orders) if (Store.strOf(o, "orderId").equals(orderId) || Store.strOf(o, "orderSn").equals(orderId)) return o;
        throw new Fail(4413, "No such order");
    }

    private static JsonObject findOrder(User u, String sn, String id) {
        for (JsonObject o : u.orders) if (Store.strOf(o, "orderSn").equals(sn) || Store.strOf(o, "orderId").equals(id)) return o;
        return null;
    }

    /** OrderBean (list and detail). */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("payToken");
        v.addProperty("serverTime", System.currentTimeMillis() / 1000);
        v.addProperty("orderTime", o.get("addTime").getAsLong());
        long left = Store.intOf(o, "autoCancelCountdown", 0) - (System.currentTimeMillis() / 1000 - o.get("addTime").getAsLong());
        v.addProperty("autoCancelCountdown", Store.intOf(o, "orderStatus", 0) == 0 ? Math.max(0, left) : 0);
        v.addProperty("repeatPurchase", Store.intOf(o, "repeatPurchase", 0));
        v.addProperty("isShowDelivered", Store.intOf(o, "orderStatus", 0) == 3 ? 1 : 0);
        v.addProperty("showReview", Store.intOf(o, "orderStatus", 0) == 4 ? 1 : 0);
        return v;
    }

    /** Tracking: the order's own status log, newest first (TrackingInfoResponse / OrderTrackBean). */
    private Map<String, Object> tracking(User u, String sn, String id) {
        JsonObject o = findOrder(u, sn, id);
        if (o == null) throw new Fail(4413, "No such order");
        refresh(o);
        List<Map<String, Object>> events = new ArrayList<>();
        JsonArray log = o.getAsJsonArray("statusLog");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject l = log.get(i).getAsJsonObject();
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("ondate", java.time.Instant.ofEpochSecond(l.get("time").getAsLong()).toString().replace('T', ' ').replace("Z", ""));
            e.put("status", Store.strOf(l, "note"));
            e.put("address", Store.strOf(o.getAsJsonObject("address"), "city"));
            e.put("area", Store.strOf(o.getAsJsonObject("address"), "countryName"));
            events.add(e);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shippingNo", Store.strOf(o, "shippingNo"));
        m.put("shippingName", Store.strOf(o, "shippingName"));
        m.put("deliveryAgency", Store.strOf(o, "shippingName"));
        m.put("goodsList", o.get("goodsList"));
        m.put("list", events);
        return m;
    }

    /** Goods of received orders that the user has not reviewed (UnReviewGoods). */
    static List<Map<String, Object>> unreviewed(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject o : u.orders) {
            if (Store.intOf(o, "orderStatus", 0) != 4) continue;
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject();
                String id = Store.strOf(g, "goodsId");
                if (u.flags.has("reviewed:" + id) || !seen.add(id)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsName", Store.strOf(g, "goodsName"));
                m.put("goodsSn", Store.strOf(g, "goodsSn"));
                m.put("goodsId", id);
                m.put("goodsImg", Store.strOf(g, "goodsImg"));
                m.put("shopPrice", Store.strOf(g, "shopPrice"));
                Map<String, Object> a = new LinkedHashMap<>();
                String[] parts = Store.strOf(g, "goodsAttr").split(", ");
                for (String p : parts) {
                    if (p.startsWith("Color: ")) a.put("color", p.substring(7));
                    if (p.startsWith("Size: ")) a.put("size", p.substring(6));
                }
                m.put("goodsAttr", a);
                out.add(m);
            }
        }
        return out;
    }

    /** review/write: a review of a received item, with its photos; points for it. */
    private Object writeReview(Req r) {
        User u = r.login();
        String id = r.str("goodsId");
        boolean bought = unreviewed(u).stream().anyMatch(m -> id.equals(m.get("goodsId")) || st.base(id) == st.base((String) m.get("goodsId")));
        if (!bought) throw new Fail(4416, "You can review an item once you have received it");
        if (r.str("content").trim().length() < 5) throw new Fail(4417, "Please write a few words");
        JsonObject g = st.base(id);
        JsonObject v = st.variant(id);
        JsonObject rv = new JsonObject();
        String rid = String.valueOf(st.ids.incrementAndGet());
        rv.addProperty("rid", rid);
        rv.addProperty("goodsId", Store.strOf(g, "goodsId"));
        rv.addProperty("userId", u.id);
        rv.addProperty("nickName", r.str("nick_name", Store.strOf(u.profile, "nickName")));
        rv.addProperty("rateOverall", r.num("rate_overall", 5));
        rv.addProperty("content", r.str("content"));
        rv.addProperty("addTime", System.currentTimeMillis() / 1000);
        rv.addProperty("adddate", java.time.LocalDate.now().toString());
        JsonObject size = new JsonObject();
        size.addProperty("weight", r.str("Weight"));
        size.addProperty("height", r.num("Height", 0));
        size.addProperty("overallFit", r.num("Overall_Fit", 0));
        rv.add("reviewSize", size);
        JsonObject rg = new JsonObject();
        rg.addProperty("goodsId", Store.strOf(v, "goodsId"));
        rg.addProperty("goodsTitle", Store.strOf(g, "goodsName"));
        rg.addProperty("goodsGrid", Store.img(s.root(), Store.strOf(g, "color")));
        rg.addProperty("color", Store.strOf(v, "color"));
        rg.addProperty("size", Store.strOf(v, "size"));
        rv.add("goods", rg);
        rv.addProperty("goodsColorSize", attrText(v));
        JsonArray pics = new JsonArray();
        for (String name : r.files.keySet()) {
            String key = "review-" + rid + "-" + pics.size();
            ReviewPhotos.put(key, r.files.get(name));
            JsonObject p = new JsonObject();
            p.addProperty("paths", s.root() + "web/photo/" + key);
            p.addProperty("thumbPaths", s.root() + "web/photo/" + key);
            p.addProperty("originPic", s.root() + "web/photo/" + key);
            pics.add(p);
        }
        rv.add("reviewPic", pics);
        int pts = Store.intOf(st.seed, "reviewPoints", 10) * (pics.size() > 0 ? 2 : 1);
        rv.addProperty("gainedPoints", pts);
        st.reviews.computeIfAbsent(Store.strOf(g, "goodsId"), k -> new ArrayList<>()).add(rv);
        u.flags.addProperty("reviewed:" + Store.strOf(v, "goodsId"), rid);
        st.addPoints(u, pts, "Review of " + Store.strOf(g, "goodsName"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reviewId", rid);
        m.put("err_pic", List.of());
        return m;
    }

    /** Photos sent with reviews, served back under web/photo/. */
    static final Map<String, byte[]> ReviewPhotos = new java.util.concurrent.ConcurrentHashMap<>();
}
