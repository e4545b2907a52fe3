package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StandInServer.Fail;
import stubs.server.StandInServer.Req;

/**
 * The stand-in server's community (inspiration) host: categories, posts, likes, comments and
 * reports. The seed gives the posts; likes, comments and reports are what the app writes.
 */
final class Community {
    private static final String P = "inspire/api-ralravo-community/";
    private final StandInServer s;
    private final Store st;
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> reports = java.util.Collections.synchronizedList(new ArrayList<>());

    Community(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on(P + "cat-list", r -> st.seed.getAsJsonArray("inspireCats"));
        s.on(P + "review-list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("inspirePosts")) {
                JsonObject p = e.getAsJsonObject();
                String c = r.str("catId", "0");
                if (c.equals("0") || Store.strOf(p, "cat_id").equals(c)) list.add(view(p, user(r)));
            }
            Map<String, Object> pg = Store.page(list, r.num("page", 1), r.num("pageSize", 10));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", pg.get("list"));
            m.put("total", String.valueOf(list.size()));
            m.put("pageCount", pg.get("totalPage"));
            m.put("curPage", pg.get("curPage"));
            return m;
        });
        s.on(P + "review-info", r -> view(post(r.str("reviewId")), user(r)));
        s.on(P + "like", r -> {
            String u = loggedIn(r);
            post(r.str("reviewId"));
            Set<String> set = likes.computeIfAbsent(r.str("reviewId"), k -> ConcurrentHashMap.newKeySet());
            if (r.num("flag", 1) == 1) set.add(u); else set.remove(u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("like_count", set.size());
            m.put("is_like", set.contains(u) ? 1 : 0);
            return m;
        });
        s.on(P + "goods-review-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            JsonObject g = st.bySn(r.str("sku"));
            if (g == null) return out;
            for (JsonElement e : st.seed.getAsJsonArray("inspirePosts")) {
                JsonObject p = e.getAsJsonObject();
                if (!Store.strings(p, "goods_ids").contains(Store.strOf(g, "goodsId"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Store.strOf(p, "id"));
                m.put("goods_id", Store.strOf(g, "goodsId"));
                m.put("content", Store.strOf(p, "content"));
                m.put("color", Store.strings(g, "colors").isEmpty() ? "" : Store.strings(g, "colors").get(0));
                m.put("size", "");
                m.put("big_pic", Store.img(s.root(), Store.strOf(p, "color")));
                m.put("small_pic", Store.img(s.root(), Store.strOf(p, "color")));
                out.add(m);
            }
            return out;
        });
        s.on(P + "comment-list", r -> {
            post(r.str("reviewId"));
            List<Map<String, Object>> all = new ArrayList<>(comments.getOrDefault(r.str("reviewId"), List.of()));
            java.util.Collections.reverse(all);
            Map<String, Object> pg = Store.page(all, r.num("page", 1), r.num("pageSize", 20));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("replyCount", all.size());
            m.put("pageCount", pg.get("totalPage"));
            m.put("curPage", pg.get("curPage"));
            m.put("type", "");
            m.put("list", pg.get("list"));
            return m;
        });
        s.on(P + "write-comment", r -> {
            String uid = loggedIn(r);
            post(r.str("reviewId"));
            // the app sends the comment URL-encoded
            String content = java.net.URLDecoder.decode(r.str("content"), java.nio.charset.StandardCharsets.UTF_8).trim();
            if (content.isEmpty()) throw new Fail(4420, "Please write a comment");
            Store.User u = st.byId(uid);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("replyId", String.valueOf(st.ids.incrementAndGet()));
            c.put("reviewId", r.str("reviewId"));
            c.put("userId", uid);
            c.put("nickname", u == null ? "Guest" : Store.strOf(u.profile, "nickName"));
            c.put("avatar", u == null ? "" : Store.strOf(u.profile, "avatar"));
            c.put("content", content);
            c.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            c.put("identify_icon", "");
            c.put("identify_type", 0);
            c.put("isSecondFloorReply", "0");
            c.put("replyAvatar", "");
            c.put("replyNickName", "");
            c.put("replyUserId", "");
            comments.computeIfAbsent(r.str("reviewId"), k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(c);
            return c;
        });
        s.on(P + "delete-comment", r -> {
            String uid = loggedIn(r);
            List<Map<String, Object>> list = comments.getOrDefault(r.str("reviewId"), List.of());
            Map<String, Object> c = list.stream().filter(x -> x.get("replyId").equals(r.str("replyId"))).findFirst().orElse(null);
            if (c == null) throw new Fail(4404, "No such comment");
            if (!uid.equals(c.get("userId"))) throw new Fail(4421, "You can only delete your own comment");
            list.remove(c);
            return "";
        });
        s.on(P + "report-reason", r -> st.seed.getAsJsonArray("reportReasons"));
        s.on(P + "report", r -> {
            // the app's report form names no member (the app asks for a sign-in before it)
            String uid = user(r);
            Map<String, Object> rep = new LinkedHashMap<>();
            rep.put("id", String.valueOf(st.ids.incrementAndGet()));
            rep.put("user_id", uid);
            rep.put("type", r.str("type"));
            rep.put("review_id", r.str("reviewId"));
            rep.put("reply_id", r.str("replyId"));
            rep.put("reason_id", r.str("reasonId"));
            rep.put("report_user_id", r.str("reportUserId"));
            rep.put("goods_sn", r.str("goodsSn"));
            rep.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            rep.put("sys_update_time", rep.get("add_time"));
            reports.add(rep);
            return "";
        });
        s.on(P + "user-report-item", r -> {
            String uid = user(r);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> x : reports) if (x.get("user_id").equals(uid)) mine.add(x);
            Map<String, Object> pg = Store.page(mine, r.num("pageNo", 1), 50);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", pg.get("list"));
            m.put("page_total", pg.get("totalPage"));
            m.put("page_no", pg.get("curPage"));
            return m;
        });
    }

    /** The member: loginUserId, else the token's account; "" for a guest. */
    private static String user(Req r) {
        if (r.has("loginUserId") && !r.str("loginUserId").equals("0")) return r.str("loginUserId");
        Store.User u = r.user();
        return u == null ? "" : u.id;
    }

    private static String loggedIn(Req r) {
        String u = user(r);
        if (u.isEmpty()) throw new Fail(302, "Please sign in");
        return u;
    }

    private JsonObject post(String id) {
        for (JsonElement e : st.seed.getAsJsonArray("inspirePosts")) if (Store.strOf(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(4404, "No such post");
    }

    /** A post with its live counts and pictures (InspireListBean.ListBean / InspireDetailBean). */
    private JsonObject view(JsonObject p, String uid) {
        JsonObject v = p.deepCopy();
        String id = Store.strOf(p, "id");
        Set<String> l = likes.getOrDefault(id, new LinkedHashSet<>());
        v.addProperty("like_count", Store.intOf(p, "like_base", 0) + l.size());
        v.addProperty("is_like", l.contains(uid) ? 1 : 0);
        v.addProperty("reply_count", String.valueOf(comments.getOrDefault(id, List.of()).size()));
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        String img = Store.img(s.root(), Store.strOf(p, "color"));
        pic.addProperty("id", id + "-1");
        pic.addProperty("review_id", id);
        pic.addProperty("origin_pic", img);
        pic.addProperty("small_pic", img);
        pic.addProperty("big_pic", img);
        pic.addProperty("big_pic_width", "600");
        pic.addProperty("big_pic_height", "800");
        pics.add(pic);
        v.add("reviewPic", pics);
        JsonArray ids = new JsonArray(), skus = new JsonArray();
        for (String gid : Store.strings(p, "goods_ids")) {
            JsonObject g = st.base(gid);
            if (g == null) continue;
            ids.add(gid);
            skus.add(Store.strOf(g, "goodsSn"));
        }
        v.add("goods_id_list", ids);
        v.add("goods_sku_list", skus);
        return v;
    }
}
