package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.StandInServer.Fail;
import stubs.server.StandInServer.Raw;
import stubs.server.StandInServer.Req;
import stubs.server.Store.User;

/**
 * The stand-in server's catalogue: categories, goods lists (filter, sort, paging), detail,
 * search and suggestions, recommendations, reviews, history, CMS menus/pages/adverts, topic
 * pages, app start config, help articles, web pages and the placeholder images; also the sinks
 * for usage events, push sync and the A/B gateway.
 */
final class Catalog {
    private final StandInServer s;
    private final Store st;
    private final Map<String, List<JsonObject>> liveMessages = new java.util.HashMap<>();
    private final Map<String, Integer> liveLikes = new java.util.HashMap<>();

    Catalog(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on("api/category/specified", r -> {
            List<JsonObject> out = new ArrayList<>();
            Set<String> want = new LinkedHashSet<>(r.list("catId"));
            for (JsonElement e : st.seed.getAsJsonArray("categories")) {
                JsonObject c = withImages(e.getAsJsonObject());
                if (want.isEmpty() || want.contains(Store.strOf(c, "catId"))) out.add(c);
            }
            return out;
        });
        s.on("api/navigation/index", r -> {
            List<Map<String, Object>> nav = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("navId", Store.strOf(c, "catId"));
                n.put("navName", Store.strOf(c, "name"));
                List<Map<String, Object>> kids = new ArrayList<>();
                for (JsonElement se : c.getAsJsonArray("subclass")) {
                    JsonObject sc = se.getAsJsonObject();
                    Map<String, Object> k = new LinkedHashMap<>();
                    k.put("navId", Store.strOf(sc, "catId"));
                    k.put("navType", 1);
                    k.put("navName", Store.strOf(sc, "name"));
                    k.put("actionType", 2);
                    k.put("actionUrl", Store.strOf(sc, "catId"));
                    k.put("navImage", Store.img(root(), Store.strOf(sc, "color")));
                    k.put("imgWidth", 200);
                    k.put("imgHeight", 200);
                    kids.add(k);
                }
                n.put("navChilds", kids);
                nav.add(n);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("navigation", nav);
            return m;
        });
        s.on("api/goods/list", r -> goodsList(r, select(r, r.str("keyword"))));
        s.on("api/goods/full-active", r -> goodsList(r, select(r, "")));
        s.on("api/search/index", r -> {
            String kw = r.str("keyword").trim();
            if (!kw.isEmpty()) st.searched.merge(kw.toLowerCase(Locale.ROOT), 1, Integer::sum);
            Map<String, Object> m = goodsList(r, select(r, kw));
            m.put("correctKeyword", "");
            m.put("correctType", 0);
            m.put("isSearchLimit", 0);
            return m;
        });
        s.on("api/search/matching-keyword", r -> {
            String kw = r.str("keyword").trim().toLowerCase(Locale.ROOT);
            Set<String> words = new LinkedHashSet<>();
            if (!kw.isEmpty()) {
                for (String w : hotWords()) if (w.toLowerCase(Locale.ROOT).contains(kw)) words.add(w);
                for (JsonObject g : st.goods.values()) {
                    String n = Store.strOf(g, "goodsName");
                    if (n.toLowerCase(Locale.ROOT).contains(kw)) words.add(n);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("inputKeyword", r.str("keyword"));
            m.put("keywordList", new ArrayList<>(words).subList(0, Math.min(10, words.size())));
            return m;
        });
        s.on("api/search/trends", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String w : hotWords()) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", w);
                b.put("name", w);
                b.put("url", w);
                b.put("actionType", 9);
                b.put("isShow", 1);
                out.add(b);
            }
            return out;
        });
        s.on("api/search/update-trends", r -> {
            st.searched.merge(r.str("keyword").toLowerCase(Locale.ROOT), 1, Integer::sum);
            return "";
        });
        s.on("api/goods/detail", r -> detail(r, r.str("goodsId")));
        s.on("api/goods/redemption-detail", r -> {
            // the goods at its exchange offer's price
            for (JsonElement e : st.seed.getAsJsonArray("exchangeOffers")) {
                if (!Store.strOf(e.getAsJsonObject(), "intervalId").equals(r.str("intervalId"))) continue;
                Map<String, Object> m = detail(r, r.str("goodsId"));
                ((JsonObject) m.get("goods")).addProperty("shopPrice", Store.dblOf(e.getAsJsonObject(), "price"));
                return m;
            }
            throw new Fail(4404, "No such exchange offer");
        });
        s.on("api/goods/detail-log", r -> {
            User u = r.user();
            if (u != null && st.base(r.str("goodsId")) != null) {
                u.history.remove(r.str("goodsId"));
                u.history.add(r.str("goodsId"));
            }
            return "";
        });
        s.on("api/goods/list-goods-info", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : r.list("goodsId")) {
                JsonObject g = st.base(id);
                if (g != null) list.add(card(g, r.user()));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsList", list);
            m.put("list", list);
            return m;
        });
        s.on("api/goods/similar-list", r -> {
            JsonObject g = st.bySn(r.str("goodsSn"));
            if (g == null) g = st.bySn(r.str("goodsSn").replaceAll("-[0-9]+$", "")); // a variant's serial (a cart line's)
            if (g == null) g = st.base(r.str("goodsId"));
            // SimilarBean: the goods itself and the goods like it
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("selfGoods", g == null ? null : card(g, r.user()));
            m.put("similarGoods", g == null ? List.of() : related(g, r.user(), 10));
            return m;
        });
        s.on("api/goods/stock-notify", r -> {
            User u = r.login();
            if (st.base(r.str("goodsId")) == null) throw new Fail(4404, "No such goods");
            JsonArray a = u.flags.has("stockNotify") ? u.flags.getAsJsonArray("stockNotify") : new JsonArray();
            a.add(r.str("goodsId"));
            u.flags.add("stockNotify", a);
            return "";
        });
        s.on("api/goods/get-list-by-sn", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String sn : r.list("goodsSn")) {
                JsonObject g = st.bySn(sn);
                if (g != null) list.add(card(g, r.user()));
            }
            Map<String, Object> m = Store.page(list, 1, Math.max(1, list.size()));
            m.put("goodsList", list);
            return m;
        });
        s.on("api/goods/coupon-goods-list", r -> {
            JsonObject c = Shop.couponTemplate(st, r.str("couponId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : st.goods.values()) {
                if (c == null || !c.has("catId") || st.catAndChildren(Store.strOf(c, "catId")).contains(Store.strOf(g, "catId"))) list.add(card(g, r.user()));
            }
            return list;
        });
        s.on("api/goods/get-list-empty-recommend", r -> recommended(r.user(), r.str("catId"), 8));
        s.on("api/goods/get-search-empty-recommend", r -> recommended(r.user(), "", 8));
        s.on("api/goods/recomGoods", r -> Store.page(recommended(r.user(), "", 100), r.num("page", 1), r.num("pageSize", 20)));
        s.on("api/user/just-for-you", r -> recommended(r.user(), "", 10));
        s.on("api/goods/purchase-with-points", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsList", recommended(r.user(), "", 6));
            m.put("totalPoints", r.user() == null ? 0 : r.user().points);
            return m;
        });
        s.on("api/History/filtering-goods-for-user-center", r -> {
            User u = r.user();
            List<String> ids = r.list("goodsIDSKU");
            if (ids.isEmpty() && u != null) ids = new ArrayList<>(u.history);
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids) {
                JsonObject g = st.base(id.replaceAll("[^0-9].*", ""));
                if (g == null) continue;
                // HistoryBean reads the card's fields under snake_case names.
                JsonObject c = card(g, u), h = new JsonObject();
                for (String k : List.of("goodsId", "goodsSn", "shopPrice", "marketPrice", "goodsGrid", "goodsImg", "isOnSale", "goodsNumber", "goodsName")) {
                    h.add(k.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT), c.get(k));
                }
                out.add(h);
            }
            return out;
        });

        // ---- reviews
        s.on("api/review/list", r -> goodsReviews(r));
        s.on("api/review/get-review-img-list", r -> {
            JsonObject g = st.base(r.str("goodsId"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (g != null) for (JsonObject rv : st.reviews.getOrDefault(Store.strOf(g, "goodsId"), List.of())) {
                if (!rv.has("reviewPic") || rv.getAsJsonArray("reviewPic").size() == 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("reviewId", Store.strOf(rv, "rid"));
                m.put("content", Store.strOf(rv, "content"));
                m.put("attrs", attrs(rv));
                List<Map<String, Object>> imgs = new ArrayList<>();
                for (JsonElement p : rooted(rv).getAsJsonArray("reviewPic")) {
                    Map<String, Object> im = new LinkedHashMap<>();
                    p.getAsJsonObject().entrySet().forEach(x -> im.put(x.getKey(), x.getValue()));
                    im.put("reviewId", Store.strOf(rv, "rid"));
                    im.put("content", Store.strOf(rv, "content"));
                    im.put("attrStrs", attrs(rv));
                    imgs.add(im);
                }
                m.put("imgsList", imgs);
                list.add(m);
            }
            Map<String, Object> pg = Store.page(list, r.num("page", 1), r.num("pageSize", 20));
            pg.put("reviewList", pg.get("list"));
            pg.put("total", list.size());
            return pg;
        });

        // ---- CMS host
        // The seed's menus are stored by the page code the app asks for (the home page's when it names none).
        s.on("cms/cms-api/get-menu", r -> cmsMenus(r.str("page_code", "Homepage")));
        s.on("cms/cms-api/get-page", r -> cmsPage(r.str("menu_id"), r));
        s.on("cms/**", r -> r.path.endsWith("APPHomePage.json") ? cmsPage(r.path.replaceAll(".*/([^/]*)APPHomePage\\.json$", "$1"), r)
                : r.path.endsWith(".json") ? cmsMenus("Homepage") : notFound(r));
        s.on("cms/app-adverts/adverts", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("adverts")) {
                JsonObject a = e.getAsJsonObject();
                if (!r.has("adverts_id") || r.list("adverts_id").contains(Store.strOf(a, "advertsId"))) {
                    JsonObject v = a.deepCopy();
                    JsonArray list = new JsonArray();
                    for (JsonElement p : a.getAsJsonArray("list")) {
                        JsonObject pv = p.getAsJsonObject().deepCopy();
                        pv.addProperty("img", Store.img(root(), Store.strOf(pv, "color")));
                        list.add(pv);
                    }
                    v.add("list", list);
                    out.add(v);
                }
            }
            return out;
        });
        s.on("api/channel/goods-list", r -> {
            // A CMS goods component's goods: type 4 the listed goods ids, 3 by stock, else the category in content.
            List<JsonObject> sel = new ArrayList<>();
            if (r.str("type").equals("4")) {
                for (String id : r.list("content")) if (st.base(id) != null) sel.add(st.base(id));
            } else {
                r.p.addProperty("catId", r.str("content"));
                r.p.addProperty("orderBy", r.str("skuSort", "1"));
                sel = select(r, "");
                if (r.str("type").equals("3")) sel.sort(Comparator.comparingInt((JsonObject g) -> st.totalStock(g)).reversed());
            }
            Map<String, Object> m = Store.page(sel, r.num("page", 1), r.num("pageSize", 20));
            m.put("resultNum", sel.size());
            m.put("goodsList", cards(m.remove("list"), r.user()));
            return m;
        });
        s.on("api/coupon/get-cms-coupon-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            User u = r.user();
            for (String id : r.list("coupon")) {
                JsonObject c = Shop.couponTemplate(st, id);
                if (c == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id);
                m.put("fangshi", Store.strOf(c, "fangshi"));
                m.put("youhuilv", Store.strOf(c, "youhuilv"));
                m.put("couponReceive", u != null && Shop.hasCoupon(u, id) ? 1 : 0);
                m.put("startTime", "");
                m.put("expTime", Store.intOf(c, "days", 30) + " days");
                m.put("preferentialFirst1", Store.strOf(c, "title"));
                m.put("preferentialFirst2", Store.dblOf(c, "minAmount") > 0 ? "Orders over $" + Store.strOf(c, "minAmount") : "No minimum");
                m.put("useRange", "All goods");
                m.put("freeShipping", "0");
                m.put("left_rate", 100);
                m.put("is_no_limit", 1);
                out.add(m);
            }
            return out;
        });
        s.on("api/special/list", r -> special(r, r.str("specialId")));
        s.on("api/special/receive", r -> {
            JsonObject pos = position(r.str("specialId"), r.str("positionId"));
            if (pos == null || !pos.has("couponId")) throw new Fail(4404, "No coupon here");
            return Shop.claim(st, r.login(), Store.strOf(pos, "couponId"));
        });
        s.on("api/special/coupon-floating", r -> {
            JsonObject pos = position(r.str("specialId"), r.str("positionId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("couponFloating", pos != null && pos.has("couponId") ? 1 : 0);
            m.put("couponReceive", pos != null && pos.has("couponId") && r.user() != null && Shop.hasCoupon(r.user(), Store.strOf(pos, "couponId")) ? 1 : 0);
            return m;
        });

        // ---- live shopping: streams by their times, each with its goods by sn
        s.on("api/live/video-list", r -> {
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> live = new ArrayList<>(), ended = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("lives")) {
                JsonObject l = liveView(e.getAsJsonObject(), now);
                ("2".equals(Store.strOf(l, "live_status")) ? ended : live).add(l);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("live_list", live);
            Map<String, Object> pg = Store.page(ended, r.num("page", 1), r.num("pageSize", 10));
            m.put("end_live_list", pg.get("list"));
            m.put("end_live_total", String.valueOf(ended.size()));
            return m;
        });

        // one live: its hosts, its goods (by sn) and coupon, its comments and likes
        s.on("api/live/detail", r -> {
            JsonObject l = liveView(seedLive(r.str("liveId")), System.currentTimeMillis() / 1000);
            JsonArray hosts = new JsonArray();
            JsonObject host = new JsonObject();
            host.addProperty("pic_url", Store.img(root(), Store.strOf(l, "color")));
            host.addProperty("link_url", "");
            host.addProperty("pic_width", "750");
            host.addProperty("pic_height", "300");
            hosts.add(host);
            l.add("android_hot", hosts);
            synchronized (liveLikes) {
                l.addProperty("like_num", String.valueOf(likesOf(l)));
            }
            return l;
        });
        s.on("api/live/goods", r -> {
            JsonObject l = seedLive(r.str("liveId"));
            List<JsonObject> goods = new ArrayList<>();
            for (String sn : Store.strOf(l, "skus").split(",")) {
                JsonObject g = st.bySn(sn.trim());
                if (g != null) goods.add(card(g, r.user()));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsList", goods);
            JsonObject t = Shop.couponTemplate(st, Store.strOf(l, "couponId"));
            if (t != null) {
                JsonObject c = new JsonObject();
                c.addProperty("couponId", Store.strOf(t, "id"));
                // 1: to claim; 2: this user has it
                c.addProperty("couponStats", r.user() != null && Shop.hasCoupon(r.user(), Store.strOf(t, "id")) ? 2 : 1);
                c.addProperty("preferentialHead", Store.intOf(t, "fangshi", 1) == 1 ? Store.strOf(t, "youhuilv") + "%" : "$" + Store.strOf(t, "youhuilv"));
                c.addProperty("discounts", Store.strOf(t, "title"));
                c.addProperty("endTime", Store.intOf(t, "days", 0) + " days after claiming");
                m.put("couponCenter", c);
            }
            return m;
        });
        s.on("api/live/message-list", r -> {
            JsonObject l = seedLive(r.str("liveId"));
            List<JsonObject> newestFirst = new ArrayList<>();
            synchronized (liveMessages) {
                newestFirst.addAll(messagesOf(l));
            }
            java.util.Collections.reverse(newestFirst);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (liveLikes) {
                m.put("like_num", String.valueOf(likesOf(l)));
            }
            m.put("list", Store.page(newestFirst, r.num("page", 1), r.num("pageSize", 20)).get("list"));
            return m;
        });
        s.on("api/live/send-message", r -> {
            User u = r.login();
            JsonObject l = seedLive(r.str("liveId"));
            String content = r.str("content").trim();
            if (content.isEmpty()) throw new Fail(4001, "Write a comment first");
            JsonObject msg = new JsonObject();
            msg.addProperty("type", 4);
            msg.addProperty("userId", u.id);
            String nick = Store.strOf(u.profile, "nickName");
            msg.addProperty("nickname", nick.isEmpty() ? u.email.split("@")[0] : nick);
            msg.addProperty("content", content);
            msg.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            synchronized (liveMessages) {
                messagesOf(l).add(msg);
            }
            return msg;
        });
        s.on("api/live/like", r -> {
            JsonObject l = seedLive(r.str("liveId"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (liveLikes) {
                int n = likesOf(l) + 1;
                liveLikes.put(Store.strOf(l, "id"), n);
                m.put("like_num", n);
            }
            return m;
        });

        // ---- app start, config, articles, web pages
        s.on("api/home/start", r -> {
            JsonObject h = st.seed.getAsJsonObject("homeStart").deepCopy();
            JsonObject add = h.getAsJsonObject("additionalConfig");
            for (String k : new String[]{"contactUsUrl", "deleteMyAccountUrl", "cancelPaymentQuestionnaireUrl"}) {
                if (add.has(k)) add.addProperty(k, root() + add.get(k).getAsString());
            }
            h.add("exchange", st.seed.get("exchange"));
            h.add("registerCoupon", registerCoupon());
            return h;
        });
        s.on("api/common/index", r -> {
            JsonObject c = st.seed.getAsJsonObject("commonIndex").deepCopy();
            c.add("exchange", st.seed.get("exchange"));
            c.addProperty("webRoot", root() + "web/");
            return s.GSON.toJson(c);
        });
        s.on("api/atmosphere/list", r -> st.seed.get("atmosphere"));
        s.on("api/article/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("url", root() + "web/article/" + Store.strOf(a, "id"));
                a.remove("body");
                out.add(a);
            }
            return out;
        });
        s.on("web/article/*", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (JsonElement e : st.seed.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (Store.strOf(a, "id").equals(id)) return page(Store.strOf(a, "title"), Store.strOf(a, "body"));
            }
            return page("Not found", "No such page.");
        });
        s.on("web/size/*", r -> {
            JsonObject g = st.base(r.path.substring(r.path.lastIndexOf('/') + 1));
            return g == null ? page("Not found", "No such page.") : page("Size Guide", Store.strOf(g, "sizeNote"));
        });
        s.on("web/img/*", r -> image(r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "")));
        s.on("web/**", r -> page("Help", "This page is served by the stand-in server: " + r.path));

        // ---- sinks: the app's own analytics uploader, push sync, A/B gateway
        s.on("gla/**", r -> keep(r));
        s.on("sync/api/sync-fcmtoken", r -> keep(r));
        s.on("sync/api/sync-displaydata", r -> keep(r));
        s.on("sync/api/sync-clickdata", r -> keep(r));
        s.on("bts/gateway/shunt", r -> {
            keep(r);
            // Each visitor lands in one plan version, picked from its cookie.
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("plancode", r.str("plancode"));
            m.put("versionid", Math.abs(r.str("cookie").hashCode()) % 2 == 0 ? "A" : "B");
            m.put("policy", Math.abs(r.str("cookie").hashCode()) % 2);
            return m;
        });
    }

    private String root() { return s.root(); }

    private static Object notFound(Req r) { throw new Fail(404, "not found: " + r.path); }

    private Object keep(Req r) {
        JsonObject e = r.p.deepCopy();
        e.addProperty("_path", r.path);
        e.addProperty("_body", r.body);
        st.events.add(e);
        return "";
    }

    private List<String> hotWords() {
        List<String> out = new ArrayList<>(Store.strings(st.seed, "hotWords"));
        st.searched.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5)
                .forEach(e -> { if (!out.contains(e.getKey())) out.add(0, e.getKey()); });
        return out;
    }

    // ---- goods lists

    /** Goods matching the request: category, keyword, price range, colour/size filters; sorted by orderBy. */
    List<JsonObject> select(Req r, String keyword) {
        // The new-goods page ("-2") lists the new goods of every category.
        Set<String> cats = r.str("catId").equals("-2") ? Set.of() : st.catAndChildren(r.str("catId", r.str("channelId")));
        String kw = keyword.toLowerCase(Locale.ROOT);
        double min = r.dbl("priceMin", 0), max = r.dbl("priceMax", Double.MAX_VALUE);
        Map<String, Set<String>> filters = filters(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods.values()) {
            if (!cats.isEmpty() && !cats.contains(Store.strOf(g, "catId"))) continue;
            if (r.str("catId").equals("-2") && Store.intOf(g, "isNew", 0) == 0) continue;
            if (!kw.isEmpty() && !(Store.strOf(g, "goodsName") + " " + Store.strOf(g, "goodsSn") + " " + st.catName(Store.strOf(g, "catId"))
                    + " " + Store.strings(g, "colors")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            double p = Store.dblOf(g, "shopPrice");
            if (p < min || p > max) continue;
            boolean ok = true;
            for (Map.Entry<String, Set<String>> f : filters.entrySet()) {
                List<String> have = Store.strings(g, f.getKey().startsWith("col") ? "colors" : "sizes");
                if (have.stream().noneMatch(x -> f.getValue().contains(x.toLowerCase(Locale.ROOT)))) ok = false;
            }
            if (ok) out.add(g);
        }
        Comparator<JsonObject> c;
        switch (r.num("orderBy", 1)) {
            case 2: c = Comparator.comparingLong((JsonObject g) -> g.get("addTime").getAsLong()).reversed(); break;
            case 3: c = Comparator.comparingInt((JsonObject g) -> Store.intOf(g, "sales", 0)).reversed(); break;
            case 4: c = Comparator.comparingDouble(g -> Store.dblOf(g, "shopPrice")); break;
            case 5: c = Comparator.comparingDouble((JsonObject g) -> Store.dblOf(g, "shopPrice")).reversed(); break;
            default: c = Comparator.comparingInt(g -> Store.intOf(g, "rank", 0));
        }
        out.sort(c);
        return out;
    }

    /** filter: a list of {key or name, keywords|values|value}; colour and size filters apply, price comes as priceMin/priceMax. */
    private static Map<String, Set<String>> filters(Req r) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        if (!r.has("filter")) return out;
        JsonElement f = r.p.get("filter");
        try {
            if (f.isJsonPrimitive()) f = JsonParser.parseString(f.getAsString());
        } catch (RuntimeException e) {
            return out;
        }
        if (!f.isJsonArray()) return out;
        for (JsonElement e : f.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String name = Store.strOf(o, o.has("key") ? "key" : "name").toLowerCase(Locale.ROOT);
            if (!name.startsWith("col") && !name.startsWith("size")) continue;
            Set<String> vals = new LinkedHashSet<>();
            for (String k : new String[]{"keywords", "values", "value", "keyword"}) {
                if (!o.has(k)) continue;
                JsonElement v = o.get(k);
                if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> vals.add((x.isJsonObject() ? Store.strOf(x.getAsJsonObject(), "keyword") : x.getAsString()).toLowerCase(Locale.ROOT)));
                else for (String x : v.getAsString().split(",")) vals.add(x.trim().toLowerCase(Locale.ROOT));
            }
            if (!vals.isEmpty()) out.put(name, vals);
        }
        return out;
    }

    /** ProductListBean / ProductSearchResultResponse: the page of goods with its filters and price range. */
    Map<String, Object> goodsList(Req r, List<JsonObject> sel) {
        int size = r.num("pageSize", r.num("limit", r.num("page_size", 20)));
        Map<String, Object> m = Store.page(sel, r.num("page", 1), size);
        m.put("goodsList", cards(m.remove("list"), r.user()));
        m.put("resultNum", sel.size());
        m.put("page_size", size);
        double lo = sel.stream().mapToDouble(g -> Store.dblOf(g, "shopPrice")).min().orElse(0);
        double hi = sel.stream().mapToDouble(g -> Store.dblOf(g, "shopPrice")).max().orElse(0);
        m.put("minPrice", String.valueOf(Math.floor(lo)));
        m.put("maxPrice", String.valueOf(Math.ceil(hi)));
        List<Map<String, Object>> filters = new ArrayList<>();
        for (String[] f : new String[][]{{"Color", "colors"}, {"Size", "sizes"}}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject g : sel) for (String v : Store.strings(g, f[1])) counts.merge(v, 1, Integer::sum);
            List<Map<String, Object>> values = new ArrayList<>();
            counts.forEach((k, n) -> {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("keyword", k);
                v.put("keywordShow", k);
                v.put("goodsNum", String.valueOf(n));
                v.put("selected", 0);
                values.add(v);
            });
            Map<String, Object> fm = new LinkedHashMap<>();
            fm.put("name", f[0]);
            fm.put("brief", f[0]);
            fm.put("values", values);
            filters.add(fm);
        }
        m.put("filters", filters);
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("categories")) cats.add(withImages(e.getAsJsonObject()));
        m.put("categoryArr", cats);
        return m;
    }

    private List<JsonObject> cards(Object list, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : (List<?>) list) out.add(card((JsonObject) o, u));
        return out;
    }

    /** A seeded live with its times, state, picture and replay address as of now. */
    private JsonObject liveView(JsonObject seedLive, long now) {
        JsonObject l = seedLive.deepCopy();
        l.remove("messages");
        long start = now + l.get("startOffset").getAsLong(), end = start + l.get("minutes").getAsLong() * 60;
        l.addProperty("start_time", String.valueOf(start));
        l.addProperty("end_time", String.valueOf(end));
        l.addProperty("live_status", now < start ? "0" : now < end ? "1" : "2");
        l.addProperty("type", now < end ? 1 : 3);
        l.addProperty("android_pic_url", Store.img(root(), Store.strOf(l, "color")));
        l.addProperty("android_pic_width", "750");
        l.addProperty("android_pic_height", "420");
        l.addProperty("live_platform", "3");
        l.addProperty("live_replay_url", now >= end ? root() + "web/live/" + Store.strOf(l, "id") + ".mp4" : "");
        return l;
    }

    private JsonObject seedLive(String id) {
        for (JsonElement e : st.seed.getAsJsonArray("lives")) {
            if (Store.strOf(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(4404, "No such live");
    }

    /** A live's comments, oldest first: the seeded ones, then those sent. Callers hold liveMessages. */
    private List<JsonObject> messagesOf(JsonObject live) {
        return liveMessages.computeIfAbsent(Store.strOf(live, "id"), id -> {
            List<JsonObject> list = new ArrayList<>();
            if (live.has("messages")) for (JsonElement e : live.getAsJsonArray("messages")) list.add(e.getAsJsonObject().deepCopy());
            return list;
        });
    }

    /** Callers hold liveLikes. */
    private int likesOf(JsonObject live) {
        return liveLikes.getOrDefault(Store.strOf(live, "id"), Store.intOf(live, "like_num", 0));
    }

    /** One goods in a list: the names GoodsBean, CmsRecommendGoodsBean and RecommandProductBean read. */
    JsonObject card(JsonObject g, User u) {
        JsonObject c = new JsonObject();
        String id = Store.strOf(g, "goodsId");
        c.addProperty("goodsId", id);
        c.addProperty("goodsSn", Store.strOf(g, "goodsSn"));
        c.addProperty("goodsName", Store.strOf(g, "goodsName"));
        c.addProperty("goodsTitle", Store.strOf(g, "goodsName"));
        c.addProperty("goodsImg", Store.img(root(), Store.strOf(g, "color")));
        c.addProperty("goodsGrid", Store.img(root(), Store.strOf(g, "color")));
        c.addProperty("shopPrice", Store.dblOf(g, "shopPrice"));
        c.addProperty("marketPrice", Store.dblOf(g, "marketPrice"));
        c.addProperty("appSavePrice", Store.money(Store.dblOf(g, "marketPrice") - Store.dblOf(g, "shopPrice")));
        int off = (int) Math.round(100 * (1 - Store.dblOf(g, "shopPrice") / Store.dblOf(g, "marketPrice")));
        c.addProperty("discount", String.valueOf(off));
        c.addProperty("saveperce", off);
        c.addProperty("goodsNumber", st.totalStock(g));
        c.addProperty("isOnSale", st.totalStock(g) > 0 ? 1 : 0);
        c.addProperty("catId", Store.strOf(g, "catId"));
        c.addProperty("catName", st.catName(Store.strOf(g, "catId")));
        c.addProperty("categoryStr", st.catName(Store.strOf(g, "catId")));
        c.addProperty("isNew", Store.intOf(g, "isNew", 0));
        c.addProperty("isCollect", u != null && u.wish.contains(id) ? 1 : 0);
        c.addProperty("reviewCount", st.reviews.getOrDefault(id, List.of()).size());
        c.addProperty("currency", "USD");
        c.addProperty("width", 600);
        c.addProperty("height", 800);
        c.addProperty("isClothingCategory", 1);
        return c;
    }

    /** NewProductInfo: {goods: GoodsDetailBean, recommend, shippingTips}; a variant id selects that colour and size. */
    Map<String, Object> detail(Req r, String id) {
        JsonObject g = st.base(id);
        if (g == null) throw new Fail(4404, "This item is no longer available");
        JsonObject sel = st.variant(id);
        User u = r.user();
        JsonObject d = card(g, u);
        d.addProperty("goodsId", Store.strOf(sel, "goodsId"));
        d.addProperty("groupGoodsId", Store.strOf(g, "goodsId"));
        d.addProperty("goodsSn", Store.strOf(sel, "goodsSn"));
        JsonArray attr = new JsonArray();
        attr.add(Store.strOf(sel, "color"));
        attr.add(Store.strOf(sel, "size"));
        d.add("goodsAttr", attr);
        d.addProperty("cateId", Store.strOf(g, "catId"));
        d.addProperty("cateName", st.catName(Store.strOf(g, "catId")));
        d.addProperty("description", Store.strOf(g, "description"));
        d.addProperty("descSize", root() + "web/size/" + Store.strOf(g, "goodsId"));
        d.addProperty("goodsNumber", st.stockOf(Store.strOf(sel, "goodsId")));
        d.addProperty("isOnSale", st.stockOf(Store.strOf(sel, "goodsId")) > 0 ? 1 : 0);
        d.addProperty("isAllNotSale", st.totalStock(g) > 0 ? 0 : 1);
        d.addProperty("isFreeShipping", Store.dblOf(g, "shopPrice") >= Store.dblOf(st.seed, "freeShippingOver") ? 1 : 0);
        d.addProperty("mobilePrice", Store.dblOf(g, "shopPrice"));
        d.addProperty("isShowRemindStock", st.stockOf(Store.strOf(sel, "goodsId")) == 0);
        d.addProperty("goodsThumb", Store.img(root(), Store.strOf(g, "color")));
        d.addProperty("wapUrl", root() + "web/goods/" + Store.strOf(g, "goodsId"));
        d.addProperty("processTime", "1-3 business days");
        JsonArray pics = new JsonArray();
        JsonArray picList = new JsonArray();
        for (String c : Store.strings(g, "pictures")) {
            pics.add(Store.img(root(), c));
            JsonObject p = new JsonObject();
            p.addProperty("goodsImgApp", Store.img(root(), c));
            p.addProperty("imgOriginal", Store.img(root(), c));
            picList.add(p);
        }
        d.add("pictures", pics);
        d.add("pictureList", picList);
        JsonArray skus = new JsonArray();
        for (JsonObject v : Store.variants(g)) {
            JsonObject k = v.deepCopy();
            String vid = Store.strOf(v, "goodsId");
            k.addProperty("goodsImg", Store.img(root(), Store.strOf(g, "color")));
            k.addProperty("attr", (Store.strOf(v, "color") + " " + Store.strOf(v, "size")).trim());
            k.addProperty("stockQuantity", st.stockOf(vid));
            k.addProperty("goodsNumber", st.stockOf(vid));
            k.addProperty("isOnSale", st.stockOf(vid) > 0 ? 1 : 0);
            JsonObject aa = new JsonObject();
            aa.addProperty("size", Store.strOf(v, "size"));
            aa.addProperty("color", Store.strOf(v, "color"));
            k.add("attrArr", aa);
            JsonArray attrs = new JsonArray();
            for (String[] a : new String[][]{{"Color", Store.strOf(v, "color")}, {"Size", Store.strOf(v, "size")}}) {
                JsonObject o = new JsonObject();
                o.addProperty("name", a[0]);
                o.addProperty("attrName", a[0]);
                o.addProperty("value", a[1]);
                o.addProperty("attrValue", a[1]);
                attrs.add(o);
            }
            k.add("attributes", attrs);
            skus.add(k);
        }
        d.add("sameGoodsList", skus);
        d.add("sameGoodsListExtend", skus);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods", d);
        m.put("recommend", related(g, u, 8));
        double free = Store.dblOf(st.seed, "freeShippingOver");
        m.put("shippingTips", "Free shipping on orders over $" + free);
        m.put("ShippingTips", "Free shipping on orders over $" + free);
        m.put("shoppingGuaranteeUrl", root() + "web/article/guarantee");
        return m;
    }

    /** Goods of the same category first, then the best sellers. */
    List<JsonObject> related(JsonObject g, User u, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.goods.values()) if (o != g && Store.strOf(o, "catId").equals(Store.strOf(g, "catId"))) out.add(card(o, u));
        for (JsonObject o : recommended(u, "", n)) if (out.size() < n && !o.get("goodsId").equals(g.get("goodsId"))
                && out.stream().noneMatch(x -> x.get("goodsId").equals(o.get("goodsId")))) out.add(o);
        return out.subList(0, Math.min(n, out.size()));
    }

    /** Best sellers in stock (of a category, if given), leaving out what the user already has in the cart. */
    List<JsonObject> recommended(User u, String catId, int n) {
        Set<String> cats = st.catAndChildren(catId);
        List<JsonObject> all = new ArrayList<>(st.goods.values());
        all.sort(Comparator.comparingInt((JsonObject g) -> Store.intOf(g, "sales", 0)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all) {
            if (out.size() >= n) break;
            if (!cats.isEmpty() && !cats.contains(Store.strOf(g, "catId"))) continue;
            if (st.totalStock(g) == 0) continue;
            if (u != null && u.cart.stream().anyMatch(c -> st.base(Store.strOf(c, "goodsId")) == g)) continue;
            out.add(card(g, u));
        }
        return out;
    }

    private JsonObject withImages(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("image", Store.img(root(), Store.strOf(c, "color")));
        v.addProperty("parentId", "0");
        if (v.has("subclass")) for (JsonElement e : v.getAsJsonArray("subclass")) {
            e.getAsJsonObject().addProperty("image", Store.img(root(), Store.strOf(e.getAsJsonObject(), "color")));
            e.getAsJsonObject().addProperty("parentId", Store.strOf(c, "catId"));
        }
        return v;
    }

    // ---- reviews

    /** A copy of the review whose photo paths given relative to this server (seed reviews) are full URLs. */
    private JsonObject rooted(JsonObject rv) {
        JsonObject c = rv.deepCopy();
        if (c.has("reviewPic")) for (JsonElement p : c.getAsJsonArray("reviewPic")) {
            for (String k : List.of("paths", "thumbPaths", "originPic")) {
                String v = Store.strOf(p.getAsJsonObject(), k);
                if (!v.isEmpty() && !v.startsWith("http")) p.getAsJsonObject().addProperty(k, root() + v);
            }
        }
        return c;
    }

    private Map<String, Object> goodsReviews(Req r) {
        JsonObject g = st.base(r.str("goodsId"));
        if (g == null) throw new Fail(4404, "No such goods");
        List<JsonObject> all = new ArrayList<>(st.reviews.getOrDefault(Store.strOf(g, "goodsId"), List.of()));
        all.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        List<JsonObject> withPic = new ArrayList<>();
        for (JsonObject x : all) if (x.has("reviewPic") && x.getAsJsonArray("reviewPic").size() > 0) withPic.add(x);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject x : r.num("type", 0) == 1 ? withPic : all) shown.add(rooted(x));
        Map<String, Object> m = Store.page(shown, r.num("page", 1), r.num("size", 10));
        m.put("reviewList", m.remove("list"));
        m.put("reviewCount", all.size());
        m.put("picReviewTotals", withPic.size());
        double sum = 0;
        int hi = 0, mid = 0, lo = 0, small = 0, ok = 0, big = 0;
        for (JsonObject x : all) {
            double rate = Store.dblOf(x, "rateOverall");
            sum += rate;
            if (rate >= 4) hi++; else if (rate >= 3) mid++; else lo++;
            // the app's fit codes: 1 large, 2 small, anything else true to size
            int fit = x.has("reviewSize") ? Store.intOf(x.getAsJsonObject("reviewSize"), "overallFit", 0) : 0;
            if (fit == 2) small++; else if (fit == 1) big++; else ok++;
        }
        m.put("rateOverall", all.isEmpty() ? 5 : Math.round(sum / all.size() * 10) / 10.0);
        Map<String, Object> rule = new LinkedHashMap<>();
        // counts: the app scales the bars and percentages to allSize itself
        rule.put("high", hi);
        rule.put("middle", mid);
        rule.put("low", lo);
        m.put("reviewRuleRate", rule);
        m.put("small", small);
        m.put("ok", ok);
        m.put("big", big);
        m.put("allSize", all.size());
        m.put("isClothingCategory", 1);
        return m;
    }

    private static Map<String, Object> attrs(JsonObject rv) {
        Map<String, Object> a = new LinkedHashMap<>();
        JsonObject goods = rv.has("goods") ? rv.getAsJsonObject("goods") : new JsonObject();
        a.put("color", Store.strOf(goods, "color"));
        a.put("size", Store.strOf(goods, "size"));
        return a;
    }

    // ---- CMS and topics

    /** The menus of a CMS page code (none for a code the seed does not hold). */
    private JsonArray cmsMenus(String pageCode) {
        JsonObject menus = st.seed.getAsJsonObject("cms").getAsJsonObject("menus");
        return menus.has(pageCode) ? menus.getAsJsonArray(pageCode) : new JsonArray();
    }

    /** A CMS page: the seed's components (MenuData), each entry's placeholder image made from its colour. */
    private JsonArray cmsPage(String menuId, Req r) {
        JsonObject pages = st.seed.getAsJsonObject("cms").getAsJsonObject("pages");
        JsonArray page = pages.has(menuId) ? pages.getAsJsonArray(menuId) : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : page) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.has("list")) for (JsonElement it : c.getAsJsonArray("list")) {
                JsonObject item = it.getAsJsonObject();
                if (item.has("color")) item.addProperty("img", Store.img(root(), Store.strOf(item, "color")));
            }
            out.add(c);
        }
        return out;
    }

    private JsonObject registerCoupon() {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement c : st.seed.getAsJsonArray("registerCoupons")) list.add(Accounts.popCouponView(withTimes(c.getAsJsonObject())));
        o.addProperty("type", 1);
        // type 1: the app shows "Extra up to <tips> for new users", so tips is the first coupon's discount
        o.addProperty("tips", list.size() == 0 ? "" : list.get(0).getAsJsonObject().get("youhuiDiscount").getAsString() + " OFF");
        o.add("newUserCouponList", list);
        return o;
    }

    private static JsonObject withTimes(JsonObject c) {
        JsonObject v = c.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        v.addProperty("createTime", now);
        v.addProperty("expTime", now + 86400L * Store.intOf(c, "days", 30));
        return v;
    }

    private JsonObject position(String specialId, String positionId) {
        for (JsonElement e : st.seed.getAsJsonArray("specials")) {
            JsonObject sp = e.getAsJsonObject();
            if (!Store.strOf(sp, "specialId").equals(specialId)) continue;
            for (JsonElement f : sp.getAsJsonArray("appSpecialFloor")) {
                for (JsonElement p : f.getAsJsonObject().getAsJsonArray("positions")) {
                    if (Store.strOf(p.getAsJsonObject(), "positionId").equals(positionId)) return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** SpecialNetBean: floors of positions; goods and coupon states filled in. */
    private JsonObject special(Req r, String specialId) {
        for (JsonElement e : st.seed.getAsJsonArray("specials")) {
            JsonObject sp = e.getAsJsonObject();
            if (!Store.strOf(sp, "specialId").equals(specialId)) continue;
            JsonObject v = sp.deepCopy();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement f : v.getAsJsonArray("appSpecialFloor")) {
                for (JsonElement pe : f.getAsJsonObject().getAsJsonArray("positions")) {
                    JsonObject p = pe.getAsJsonObject();
                    p.addProperty("image", Store.img(root(), Store.strOf(p, "color")));
                    p.addProperty("serverTime", now);
                    p.addProperty("startTime", now - 3600);
                    p.addProperty("endTime", now + 86400 * 3);
                    p.addProperty("leftTime", 86400 * 3);
                    p.addProperty("isShow", true);
                    if (p.has("couponId")) {
                        p.addProperty("couponFloating", 1);
                        p.addProperty("couponReceive", r.user() != null && Shop.hasCoupon(r.user(), Store.strOf(p, "couponId")) ? 1 : 0);
                    }
                    if (p.has("goodsCatId")) {
                        JsonArray goods = new JsonArray();
                        for (JsonObject g : recommended(r.user(), Store.strOf(p, "goodsCatId"), 6)) goods.add(g);
                        p.add("goodsList", goods);
                    }
                }
            }
            return v;
        }
        throw new Fail(4404, "No such topic");
    }

    // ---- web pages and images

    private static Raw page(String title, String body) {
        String esc = (title + "\u0000" + body).replace("&", "&amp;").replace("<", "&lt;");
        String[] tb = esc.split("\u0000", 2);
        return new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + tb[0]
                + "</title></head><body><h1>" + tb[0] + "</h1><p>" + tb[1] + "</p></body></html>");
    }

    /** A placeholder picture: one solid colour, named by its hex value (e.g. c0392b) or a colour word. */
    private static Raw image(String name) throws java.io.IOException {
        Color c;
        try {
            c = new Color(Integer.parseInt(name, 16));
        } catch (NumberFormatException e) {
            c = new Color(name.hashCode() & 0xffffff);
        }
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new Raw("image/png", bo.toByteArray());
    }
}
