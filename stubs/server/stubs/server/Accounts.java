/*
 * Registers handlers on the StandInServer for account paths and answers them from the Store and
 * its seed JSON. The sign-in paths check or create a Store user and keep Google and Facebook
 * identities in an in-memory map from "type:id" to user. They reply with the userBean JSON and a
 * fresh token. Most handlers take the account from r.login(), while the inbox handlers use
 * r.user() and fall back to a user_id parameter. Coupon state, check-in streaks and message read
 * and expiry flags are worked out on each request from the stored data and the current clock.
 * Errors are thrown as Fail with a code and a message.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.server.StandInServer.Fail;
import stubs.server.StandInServer.Req;
import stubs.server.Store.User;

/**
 * The stand-in server's accounts: sign-up and sign-in (password hashes, tokens, the sign-in
 * stand-ins' tokens), profile, passwords, addresses and countries, coupons, points and check-in,
 * gift cards and the message inbox.
 */
final class Accounts {
    private final StandInServer s;
    private final Store st;
    /** Third-party identities ("google:id", "facebook:email") to accounts. */
    private final Map<String, User> third = new java.util.concurrent.ConcurrentHashMap<>();

    Accounts(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on("api/user/check-email", r -> {
            String email = email(r.str("email"));
            if (st.usersByEmail.containsKey(email)) throw new Fail(4505, "This email is already registered");
            return "";
        });
        s.on("api/user/register", this::loginOrRegister);
        s.on("api/user/login", r -> login(r, false));
        s.on("api/user/apple-login", r -> login(r, false));
        s.on("api/user/google-login", r -> thirdLogin(r, "google"));
        s.on("api/user/facebook-login", r -> thirdLogin(r, "facebook"));
        s.on("api/user/googleCheckLogin", r -> thirdCheck(r, "google"));
        s.on("api/user/facebookCheckLogin", r -> thirdCheck(r, "facebook"));
        s.on("api/user/check-third-email-by-token", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            String email = email(r.str("email"));
            User linked = third.get(r.str("type") + ":" + r.str("accessToken"));
            m.put("email", email);
            m.put("status", email.isEmpty() && linked == null ? 2 : linked == null && st.usersByEmail.containsKey(email) ? 1 : 0);
            return m;
        });
        s.on("api/user/bind-third-email-by-token", r -> {
            User u = st.usersByEmail.get(email(r.str("email")));
            Map<String, Object> m = new LinkedHashMap<>();
            if (u == null || !st.checkPassword(u, r.str("password"))) {
                m.put("status", 0);
                m.put("msg", "Incorrect email or password");
            } else {
                third.put(r.str("type") + ":" + r.str("accessToken"), u);
                m.put("status", 1);
                m.put("msg", "Bound");
                m.put("user", userBean(u, st.newToken(u)));
            }
            return m;
        });
        s.on("api/user/reset-password", r -> {
            User u = st.usersByEmail.get(email(r.str("email")));
            if (u == null) throw new Fail(301, "No account with this email");
            // The new password goes out by mail: here it is kept as the account's reset message.
            String pw = Long.toString(System.nanoTime() % 100000000L, 36);
            st.setPassword(u, pw);
            message(u, "1", "Password reset", "Your new password is " + pw);
            return "A new password was sent to " + u.email;
        });
        s.on("api/user/change-password", r -> {
            User u = r.login();
            List<String> acc = r.list("account");
            String old = acc.size() > 0 ? acc.get(0) : r.str("oldPassword");
            String nw = acc.size() > 1 ? acc.get(1) : r.str("newPassword");
            if (!st.checkPassword(u, old)) throw new Fail(4003, "The current password is wrong");
            if (nw.length() < 6) throw new Fail(4004, "The new password needs at least 6 characters");
            st.setPassword(u, nw);
            return "";
        });
        s.httpResponsePaths.add("api/user/change-password");
        s.on("api/user/get-info", r -> s.GSON.toJson(userBean(r.login(), r.token())));
        s.on("api/user/edit-profile", r -> {
            User u = r.login();
            List<String> acc = r.list("account");
            if (!acc.isEmpty() && !acc.get(0).isEmpty()) u.profile.addProperty("nickName", acc.get(0));
            if (acc.size() > 1 && !acc.get(1).isEmpty()) u.profile.addProperty("sex", acc.get(1));
            if (acc.size() > 2) u.profile.addProperty("phone", acc.get(2));
            for (String k : new String[]{"avatar", "weight", "height", "bust", "bodyShape", "overallFit"}) {
                if (r.has(k)) u.profile.addProperty(k, r.str(k));
            }
            if (r.has("year")) u.profile.addProperty("birthYear", r.str("year"));
            if (r.has("month")) u.profile.addProperty("birthMonth", r.str("month"));
            if (r.has("day")) u.profile.addProperty("birthDay", r.str("day"));
            return s.GSON.toJson(userBean(u, r.token()));
        });
        s.on("api/user/token", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", r.token().isEmpty() || r.user() != null ? 0 : 1);
            return m;
        });
        s.httpResponsePaths.add("api/user/token");
        s.on("api/user/validated-email", r -> {
            r.login().flags.addProperty("isValidatedEmail", "1");
            return "";
        });
        s.on("api/user/get-invite-code", r -> "INV" + r.login().id);
        s.on("api/user/user-center-activity", r -> {
            // AccountBanner: one floor (type 1) whose positions are the seed's account banners.
            JsonArray positions = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("accountBanners")) {
                JsonObject b = e.getAsJsonObject(), p = new JsonObject();
                p.addProperty("positionId", Store.strOf(b, "id"));
                p.addProperty("name", Store.strOf(b, "name"));
                p.addProperty("actionType", Store.intOf(b, "actionType", 0));
                p.addProperty("url", Store.strOf(b, "url"));
                p.addProperty("image", Store.img(s.root(), Store.strOf(b, "color")));
                p.addProperty("width", 750);
                p.addProperty("height", 200);
                positions.add(p);
            }
            JsonObject floor = new JsonObject();
            floor.addProperty("floorType", 1);
            floor.add("positions", positions);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("specialId", "account");
            m.put("name", "Account");
            m.put("appSpecialFloor", List.of(floor));
            return m;
        });

        // ---- addresses and countries
        s.on("api/address/list", r -> r.login().addresses);
        s.on("api/address/edit", this::editAddress);
        s.on("api/address/delete", r -> {
            User u = r.login();
            String id = r.str("addressId");
            if (!u.addresses.removeIf(a -> Store.strOf(a, "addressId").equals(id))) throw new Fail(4010, "No such address");
            if (!u.addresses.isEmpty() && u.addresses.stream().noneMatch(a -> Store.intOf(a, "isDefault", 0) == 1)) {
                u.addresses.get(0).addProperty("isDefault", 1);
            }
            return "";
        });
        s.on("api/country/list", r -> countries());
        s.on("api/country/city", r -> cities(r.str("provinceId")));
        s.on("api/address/get-cur-country-info", r -> {
            JsonObject c = country(r.str("countryCode", "US"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("country_id", Store.strOf(c, "countryId"));
            m.put("country", Store.strOf(c, "countryName"));
            m.put("country_code", Store.strOf(c, "countryCode"));
            return m;
        });
        // The countries (region_id) whose addresses need no zip code: those seeded without zips.
        s.on("api/address/post-code", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject();
                boolean zips = false;
                for (JsonElement p : c.getAsJsonArray("provinces")) zips |= !Store.strings(p.getAsJsonObject(), "zips").isEmpty();
                if (!zips) out.add(Map.of("region_id", Store.strOf(c, "countryId")));
            }
            return out;
        });
        // A city's zip codes (SelectCodeBean.postcode); zips are seeded in step with their province's cities.
        s.on("api/home/get-postcode-country", r -> {
            JsonObject c = country(r.str("countryCode", "US"));
            JsonObject p = c == null ? null : provinceOf(c, r.str("province"));
            List<String> zips = p == null ? new ArrayList<>() : Store.strings(p, "zips");
            int i = p == null ? -1 : Store.strings(p, "cities").indexOf(r.str("city"));
            return Map.of("postcode", i >= 0 && i < zips.size() ? List.of(zips.get(i)) : zips);
        });
        s.on("api/address/address-correction", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isCorrect", provinceOf(country(r.str("country", r.str("countryCode", "US"))), r.str("province")) != null ? 1 : 0);
            return m;
        });
        // Address autocomplete: the text after the last comma names a seeded city or its province, the text
        // before it is the street. place_id = the city's id (as country/city gives it) + ":" + the street.
        s.on("api/address/smart-address-tips", r -> {
            String in = r.str("input").trim(), street = in.contains(",") ? in.substring(0, in.lastIndexOf(',')).trim() : "";
            String q = in.substring(in.lastIndexOf(',') + 1).trim().toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject();
                if (r.has("country_code") && !r.str("country_code").equalsIgnoreCase(Store.strOf(c, "countryCode"))) continue;
                for (JsonElement pe : c.getAsJsonArray("provinces")) {
                    JsonObject p = pe.getAsJsonObject();
                    List<String> cities = Store.strings(p, "cities");
                    for (int i = 0; i < cities.size() && out.size() < 5; i++) {
                        String place = cities.get(i) + ", " + Store.strOf(p, "name");
                        if (q.isEmpty() || !place.toLowerCase().contains(q)) continue;
                        Map<String, Object> f = new LinkedHashMap<>();
                        f.put("main_text", street.isEmpty() ? cities.get(i) : street);
                        f.put("secondary_text", (street.isEmpty() ? Store.strOf(p, "name") : place) + ", " + Store.strOf(c, "countryName"));
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("place_id", Store.strOf(p, "id") + "-" + (i + 1) + ":" + street);
                        m.put("structured_formatting", f);
                        out.add(m);
                    }
                }
            }
            return Map.of("predictions", out);
        });
        s.on("api/address/smart-address-detail", r -> {
            String[] id = r.str("place_id").split(":", 2);
            for (JsonElement e : st.seed.getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject();
                for (JsonElement pe : c.getAsJsonArray("provinces")) {
                    JsonObject p = pe.getAsJsonObject();
                    List<String> cities = Store.strings(p, "cities"), zips = Store.strings(p, "zips");
                    for (int i = 0; i < cities.size(); i++) {
                        if (!id[0].equals(Store.strOf(p, "id") + "-" + (i + 1))) continue;
                        String street = id.length > 1 ? id[1] : "";
                        Map<String, Object> a = new LinkedHashMap<>();
                        a.put("addressline1", street);
                        a.put("city", cities.get(i));
                        a.put("city_id", id[0]);
                        a.put("state", Store.strOf(p, "name"));
                        a.put("state_id", Store.strOf(p, "id"));
                        a.put("country", Store.strOf(c, "countryName"));
                        a.put("country_code", Store.strOf(c, "countryCode"));
                        a.put("country_id", Store.strOf(c, "countryId"));
                        a.put("postcode", i < zips.size() ? zips.get(i) : "");
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("place_id", r.str("place_id"));
                        m.put("formatted_address", (street.isEmpty() ? "" : street + ", ") + cities.get(i) + ", "
                                + Store.strOf(p, "code") + " " + a.get("postcode") + ", " + Store.strOf(c, "countryName"));
                        m.put("address_components", a);
                        return m;
                    }
                }
            }
            throw new Fail(4013, "No such place");
        });

        // ---- coupons
        s.on("api/user/get-coupon-list", r -> {
            User u = r.login();
            int want = r.num("useStatus", 1) - 1; // the app's CouponCodeStatus: 1 unused, 2 used, 3 expired
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : u.coupons) if (couponState(c) == want) list.add(couponView(c));
            Map<String, Object> m = Store.page(list, r.num("page", 1), r.num("pageSize", 20));
            int[] n = new int[3];
            for (JsonObject c : u.coupons) n[couponState(c)]++;
            m.put("unusedNum", n[0]);
            m.put("usedNum", n[1]);
            m.put("expiredNum", n[2]);
            return m;
        });
        s.on("api/user/get-pop-coupon-list", r -> {
            User u = r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            List<JsonObject> list = new ArrayList<>();
            // PopCouponBean: the user's unused coupons; scene 10 after a payment ("order"), else 3.
            if (u != null) for (JsonObject c : u.coupons) if (couponState(c) == 0) list.add(popCouponView(c));
            m.put("list", list);
            m.put("scen", "order".equals(r.str("type")) ? 10 : 3);
            return m;
        });
        s.on("api/user/get-grab-coupon", r -> {
            User u = r.login();
            for (JsonObject c : u.coupons) {
                if (couponState(c) == 0) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    JsonObject v = couponView(c);
                    v.addProperty("exp_time", Store.strOf(c, "expTime"));
                    v.addProperty("start_time", Store.strOf(c, "createTime"));
                    m.put("coupon", v);
                    m.put("couponDiscount", Store.intOf(c, "youhuilv", 0));
                    m.put("reward", Store.strOf(c, "code"));
                    return m;
                }
            }
            throw new Fail(4020, "No coupon to claim");
        });

        // ---- points and check-in
        s.on("api/point/sign-record", r -> pointsBean(r.login()));
        s.on("api/point/check-in", r -> {
            User u = r.login();
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            Map<String, Object> m = new LinkedHashMap<>();
            if (!u.checkIns.add(today)) {
                m.put("status", 0);
                m.put("msg", "Already checked in today");
            } else {
                int streak = streak(u);
                int pts = Math.min(streak, 7) * Store.intOf(st.seed, "checkInPoints", 5);
                st.addPoints(u, pts, "Daily check-in");
                m.put("status", 1);
                m.put("msg", "+" + pts + " points");
                m.put("points", String.valueOf(pts));
            }
            m.put("days", String.valueOf(streak(u)));
            m.put("totalpoints", String.valueOf(u.points));
            return m;
        });

        // ---- gift cards
        s.on("api/user/gift-card", r -> {
            User u = r.login();
            List<JsonObject> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject g : u.giftCards) {
                JsonObject v = g.deepCopy();
                v.addProperty("isValid", Store.dblOf(g, "balance") > 0 && Store.dblOf(g, "limitTime") > now ? 1 : 0);
                list.add(v);
            }
            Map<String, Object> m = Store.page(list, r.num("page", 1), r.num("pageSize", 20));
            return m;
        });

        // ---- feedback: kept with the received events, answered in the inbox
        s.on("api/user/feedback", r -> {
            if (r.str("content").trim().isEmpty()) throw new Fail(4030, "Please write your feedback");
            JsonObject e = r.p.deepCopy();
            e.addProperty("_path", r.path);
            st.events.add(e);
            User u = r.user();
            if (u != null) message(u, "1", "Thanks for your feedback", "We have received: " + r.str("content"));
            return "";
        });

        // ---- message inbox (uop host)
        s.on("uop/api/letter/menu", r -> {
            User u = inbox(r, false);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("messageMenus")) {
                JsonObject menu = e.getAsJsonObject();
                String id = Store.strOf(menu, "menu_id");
                List<JsonObject> msgs = messages(u, id);
                Map<String, Object> m = new LinkedHashMap<>();
                menu.entrySet().forEach(x -> m.put(x.getKey(), x.getValue()));
                // MessageMainBean: the unread count (tips_type 1 shows it as a number) and the newest message.
                m.put("unread", msgs.stream().filter(x -> Store.intOf(x, "is_read", 0) == 0).count());
                m.put("tips_type", 1);
                m.put("new_msg", msgs.isEmpty() ? "" : Store.strOf(msgs.get(0), "title"));
                out.add(m);
            }
            return out;
        });
        s.on("uop/api/letter/list", r -> {
            Map<String, Object> m = Store.page(messages(inbox(r, false), r.str("menu_id")), r.num("page", 1), r.num("page_size", 20));
            m.put("menu_id", r.str("menu_id"));
            return m;
        });
        s.on("uop/api/letter/unread-total", r -> {
            long n = 0;
            for (JsonElement e : st.seed.getAsJsonArray("messageMenus")) {
                n += messages(inbox(r, false), Store.strOf(e.getAsJsonObject(), "menu_id")).stream().filter(x -> Store.intOf(x, "is_read", 0) == 0).count();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", n);
            m.put("tips_type", n > 0 ? 1 : 0);
            return m;
        });
        s.on("uop/api/letter/click", r -> {
            User u = inbox(r, true);
            u.readMessages.add(r.str("msg_id"));
            return "";
        });
        s.on("uop/api/letter/clear", r -> {
            User u = inbox(r, true);
            // clear_type 1 marks every message of the menu (or of all menus) read.
            for (JsonElement e : st.seed.getAsJsonArray("messageMenus")) {
                String id = Store.strOf(e.getAsJsonObject(), "menu_id");
                if (!r.has("menu_id") || r.str("menu_id").equals(id)) {
                    for (JsonObject x : messages(u, id)) u.readMessages.add(Store.strOf(x, "msg_id"));
                }
            }
            return "";
        });
    }

    /** The inbox's owner: the token's account, else the user_id the message params carry. */
    private User inbox(Req r, boolean required) {
        User u = r.user();
        if (u == null && r.has("user_id")) u = st.byId(r.str("user_id"));
        if (u == null && required) throw new Fail(302, "Please sign in");
        return u;
    }

    static String email(String e) { return e == null ? "" : e.trim().toLowerCase(); }

    /** user/register: the app's email sign-up; an existing account with the right password signs in. */
    private Object loginOrRegister(Req r) {
        List<String> acc = r.list("account");
        String email = email(acc.isEmpty() ? r.str("email") : acc.get(0));
        String pw = acc.size() > 1 ? acc.get(1) : r.str("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(4005, "Please enter a valid email address");
        if (st.usersByEmail.containsKey(email)) return login(r, false);
        if (pw.length() < 6) throw new Fail(4004, "The password needs at least 6 characters");
        User u = st.create(email, pw);
        if ("1".equals(r.str("newsletters"))) u.profile.addProperty("newsletters", 1);
        JsonObject b = userBean(u, st.newToken(u));
        b.addProperty("isNewUser", true);
        b.addProperty("is_register", 1);
        return s.GSON.toJson(b);
    }

    private Object login(Req r, boolean unused) {
        List<String> acc = r.list("account");
        String email = email(acc.isEmpty() ? r.str("email") : acc.get(0));
        String pw = acc.size() > 1 ? acc.get(1) : r.str("password");
        User u = st.usersByEmail.get(email);
        if (u == null || !st.checkPassword(u, pw)) throw new Fail(4006, "Incorrect email or password");
        return s.GSON.toJson(userBean(u, st.newToken(u)));
    }

    /**
     * Google: account = [email, "0", displayName, avatar?, id]; Facebook: [email, token]. The
     * identity is the sign-in stand-in's id or token; a first sign-in makes the account.
     */
    private Object thirdLogin(Req r, String type) {
        List<String> acc = r.list("account");
        if (acc.isEmpty()) throw new Fail(4007, "No account given");
        String email = email(acc.get(0));
        String key = type + ":" + (type.equals("google") ? acc.get(acc.size() - 1) : acc.size() > 1 ? acc.get(1) : email);
        User u = third.get(key);
        boolean created = false;
        if (u == null) {
            u = email.isEmpty() ? null : st.usersByEmail.get(email);
            if (u == null) {
                if (email.isEmpty()) throw new Fail(4516, "An email is needed");
                u = st.create(email, java.util.UUID.randomUUID().toString());
                u.hash = null;
                created = true;
                if (type.equals("google") && acc.size() > 2) u.profile.addProperty("nickName", acc.get(2));
                if (type.equals("google") && acc.size() > 4) u.profile.addProperty("avatar", acc.get(3));
            }
            third.put(key, u);
        }
        JsonObject b = userBean(u, st.newToken(u));
        b.addProperty("isNewUser", created);
        b.addProperty("is_register", created ? 1 : 0);
        return s.GSON.toJson(b);
    }

    private Object thirdCheck(Req r, String type) {
        List<String> acc = r.list("account");
        String id = acc.isEmpty() ? "" : type.equals("google") ? acc.get(acc.size() - 1) : acc.size() > 1 ? acc.get(1) : acc.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("status", third.containsKey(type + ":" + id) ? 1 : 0);
        return s.GSON.toJson(o);
    }

    /** The fields UserBean reads. */
    JsonObject userBean(User u, String token) {
        JsonObject b = u.profile.deepCopy();
        b.addProperty("userId", u.id);
        b.addProperty("email", u.email);
        b.addProperty("webEmail", u.email);
        b.addProperty("token", token);
        if (!b.has("nickName")) b.addProperty("nickName", "");
        b.addProperty("avaidPoint", u.points);
        long unused = u.coupons.stream().filter(c -> couponState(c) == 0).count();
        b.addProperty("validCoupon", unused);
        b.addProperty("orderCount", u.orders.size());
        b.addProperty("waitOrder", u.orders.stream().filter(o -> Store.intOf(o, "orderStatus", 0) == 0).count());
        for (JsonObject a : u.addresses) if (Store.intOf(a, "isDefault", 0) == 1) b.addProperty("addressId", Store.strOf(a, "addressId"));
        // the names user/get-info's reader takes
        b.addProperty("firstName", b.get("nickName").getAsString());
        b.addProperty("pointNum", u.points);
        b.addProperty("couponCount", unused);
        b.addProperty("unpaidOrderCount", b.get("waitOrder").getAsLong());
        b.addProperty("nearOverdueCouponCount", u.coupons.stream().filter(c -> couponState(c) == 0
                && c.get("expTime").getAsLong() - System.currentTimeMillis() / 1000 < 3 * 86400).count());
        return b;
    }

    private Object editAddress(Req r) {
        User u = r.login();
        String[] need = {"firstName", "lastName", "addressLine1", "city", "tel", "country"};
        for (String k : need) if (!r.has(k)) throw new Fail(4011, k + " is required");
        JsonObject c = country(r.str("country"));
        if (c == null) throw new Fail(4012, "Unknown country");
        JsonObject a = null;
        String id = r.str("addressId");
        for (JsonObject x : u.addresses) if (Store.strOf(x, "addressId").equals(id)) a = x;
        if (a == null) {
            if (!id.isEmpty() && !id.equals("0")) throw new Fail(4010, "No such address");
            a = new JsonObject();
            a.addProperty("addressId", String.valueOf(st.ids.incrementAndGet()));
            u.addresses.add(a);
        }
        for (String k : new String[]{"firstName", "lastName", "addressLine1", "addressLine2", "province", "city", "tel", "zipCode", "email", "taxNumber"}) {
            a.addProperty(k, r.str(k));
        }
        a.addProperty("country", Store.strOf(c, "countryId"));
        a.addProperty("countryId", Store.strOf(c, "countryId"));
        a.addProperty("countryName", Store.strOf(c, "countryName"));
        a.addProperty("countryCode", Store.strOf(c, "countryCode"));
        a.addProperty("state", r.str("province"));
        JsonObject p = provinceOf(c, r.str("province"));
        a.addProperty("provinceId", p == null ? "" : Store.strOf(p, "id"));
        a.addProperty("zip", r.str("zipCode"));
        if (a.get("email").getAsString().isEmpty()) a.addProperty("email", u.email);
        boolean def = r.num("isDefault", 0) == 1 || u.addresses.size() == 1;
        if (def) for (JsonObject x : u.addresses) x.addProperty("isDefault", 0);
        if (def || !a.has("isDefault")) a.addProperty("isDefault", def ? 1 : 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentAddressId", Store.strOf(a, "addressId"));
        String d = "";
        for (JsonObject x : u.addresses) if (Store.intOf(x, "isDefault", 0) == 1) d = Store.strOf(x, "addressId");
        m.put("defaultAddressId", d);
        m.put("address", a);
        return m;
    }

    /** A country by id, code or name. */
    JsonObject country(String key) {
        for (JsonElement e : st.seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (key.equalsIgnoreCase(Store.strOf(c, "countryId")) || key.equalsIgnoreCase(Store.strOf(c, "countryCode"))
                    || key.equalsIgnoreCase(Store.strOf(c, "countryName"))) return c;
        }
        return null;
    }

    static JsonObject provinceOf(JsonObject country, String name) {
        if (country == null) return null;
        for (JsonElement e : country.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.strOf(p, "name").equalsIgnoreCase(name) || Store.strOf(p, "id").equals(name) || Store.strOf(p, "code").equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    /** country/list: countries grouped by first letter, NewCountyBean {key, country_list}. */
    private List<Map<String, Object>> countries() {
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (JsonElement e : st.seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            String name = Store.strOf(c, "countryName");
            String key = name.substring(0, 1).toUpperCase();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("firstKey", key);
            m.put("country_id", Store.strOf(c, "countryId"));
            m.put("country_name", name);
            m.put("country_code", Store.strOf(c, "countryCode"));
            m.put("phone_code", Store.strOf(c, "phoneCode"));
            m.put("defualt_country", "US".equals(Store.strOf(c, "countryCode")) ? "1" : "0");
            List<Map<String, Object>> provinces = new ArrayList<>();
            for (JsonElement pe : c.getAsJsonArray("provinces")) {
                JsonObject p = pe.getAsJsonObject();
                Map<String, Object> pm = new LinkedHashMap<>();
                pm.put("province_id", Store.strOf(p, "id"));
                pm.put("province_name", Store.strOf(p, "name"));
                pm.put("country_id", Store.strOf(c, "countryId"));
                provinces.add(pm);
            }
            m.put("province", provinces);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(m);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        groups.forEach((k, v) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", k);
            m.put("country_list", v);
            out.add(m);
        });
        return out;
    }

    private List<Map<String, Object>> cities(String provinceId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("countries")) {
            for (JsonElement pe : e.getAsJsonObject().getAsJsonArray("provinces")) {
                JsonObject p = pe.getAsJsonObject();
                if (!Store.strOf(p, "id").equals(provinceId)) continue;
                int i = 1;
                for (String c : Store.strings(p, "cities")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", provinceId + "-" + i++);
                    m.put("name", c);
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** 0 = unused, 1 = used, 2 = expired. */
    static int couponState(JsonObject c) {
        if (Store.intOf(c, "used", 0) == 1) return 1;
        return c.get("expTime").getAsLong() < System.currentTimeMillis() / 1000 ? 2 : 0;
    }

    /** The fields MyCouponsBean reads. fangshi 1 = percent off (youhuilv = percent), 2 = amount off. */
    static JsonObject couponView(JsonObject c) {
        JsonObject v = c.deepCopy();
        long exp = c.get("expTime").getAsLong();
        v.addProperty("formatExpTime", LocalDate.ofEpochDay(exp / 86400).toString());
        v.addProperty("formatStartTime", LocalDate.ofEpochDay(c.get("createTime").getAsLong() / 86400).toString());
        v.addProperty("leftTime", Math.max(0, exp - System.currentTimeMillis() / 1000));
        v.addProperty("codeType", Store.intOf(c, "fangshi", 1));
        String off = Store.intOf(c, "fangshi", 1) == 1 ? Store.strOf(c, "youhuilv") + "% OFF" : "$" + Store.strOf(c, "youhuilv") + " OFF";
        v.addProperty("couponLabel", off);
        v.addProperty("tips", off + (Store.dblOf(c, "minAmount") > 0 ? " over $" + Store.strOf(c, "minAmount") : ""));
        v.addProperty("tip1", v.get("tips").getAsString());
        return v;
    }

    /** The fields PopCouponBean and NewUserCouponBean read: code, youhuiDiscount, youhuiOff, validScope, applyScope. */
    static JsonObject popCouponView(JsonObject c) {
        boolean pct = Store.intOf(c, "fangshi", 1) == 1;
        JsonObject v = new JsonObject();
        v.addProperty("code", Store.strOf(c, "code"));
        v.addProperty("youhuiDiscount", pct ? Store.strOf(c, "youhuilv") + "%" : "$" + Store.strOf(c, "youhuilv"));
        v.addProperty("youhuiOff", "OFF");
        v.addProperty("validScope", "Valid until " + LocalDate.ofEpochDay(c.get("expTime").getAsLong() / 86400));
        v.addProperty("applyScope", Store.dblOf(c, "minAmount") > 0 ? "Orders over $" + Store.strOf(c, "minAmount") : "All orders");
        return v;
    }

    private int streak(User u) {
        int n = 0;
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        while (u.checkIns.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private Map<String, Object> pointsBean(User u) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("days", streak(u));
        check.put("totalpoints", u.points);
        check.put("points", Math.min(streak(u) + 1, 7) * Store.intOf(st.seed, "checkInPoints", 5));
        check.put("status", u.checkIns.contains(today) ? 1 : 0);
        check.put("isclick", u.checkIns.contains(today) ? 1 : 0);
        check.put("islogin", 1);
        check.put("totalPrice", Store.money(u.points / 50.0)); // the app's rate: 50 points = $1
        List<Map<String, Object>> dates = new ArrayList<>();
        LocalDate start = LocalDate.now(ZoneOffset.UTC).minusDays(3);
        for (int i = 0; i < 7; i++) {
            LocalDate d = start.plusDays(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", d.toString());
            m.put("points", String.valueOf(Store.intOf(st.seed, "checkInPoints", 5)));
            m.put("isClick", u.checkIns.contains(d.toString()));
            dates.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isValidatedEmail", Store.strOf(u.flags, "isValidatedEmail").isEmpty() ? "0" : "1");
        m.put("noReviewCount", String.valueOf(Shop.unreviewed(u).size()));
        m.put("checkInData", check);
        m.put("dateInfos", dates);
        m.put("pointInfo", u.pointLog);
        return m;
    }

    /** A menu's messages for this user: the seed's broadcast ones and the user's own, newest first. */
    private List<JsonObject> messages(User u, String menuId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        st.seed.getAsJsonArray("messages").forEach(all::add);
        if (u != null) all.addAll(u.inbox);
        for (JsonElement e : all) {
            JsonObject m = e.getAsJsonObject();
            if (!Store.strOf(m, "menu_id").equals(menuId)) continue;
            JsonObject v = m.deepCopy();
            v.addProperty("is_read", u != null && u.readMessages.contains(Store.strOf(m, "msg_id")) ? 1 : 0);
            v.addProperty("is_expire", Store.intOf(m, "expire_time", Integer.MAX_VALUE) < System.currentTimeMillis() / 1000 ? 1 : 0);
            out.add(v);
        }
        out.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return out;
    }

    /** Puts a message in the user's inbox (order news, password reset). */
    static void message(User u, String menuId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", "u" + u.id + "-" + System.nanoTime());
        m.addProperty("menu_id", menuId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("url", "");
        m.addProperty("show_type", 1);
        m.addProperty("add_time", System.currentTimeMillis() / 1000);
        u.inbox.add(m);
    }
}
