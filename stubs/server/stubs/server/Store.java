/*
 * Keeps the server's state in memory, built from a seed JSON object. load tries the ralravo.seed
 * property path, then paths relative to the working directory and to the compiled classes, and
 * parses the first one that is a file. The constructor indexes goods by id, gives every variant
 * the goods' "stock" value (20 if absent), and groups seed reviews by goods id. Variant ids are
 * computed rather than stored: a goods with id 12, two colours and three sizes gives variants 1201
 * to 1206, and base("1204") recovers 12 by dividing by 100. create registers a user by email and
 * newToken links a token to that user, so byToken finds only users that have been given a token.
 * One shared counter issues ids for users, coupons, gift cards and point-log entries.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The stand-in server's data: the seed (seed.json beside this file: catalogue, CMS, countries...)
 * and what the app writes at run time (accounts, carts, orders...), all in memory.
 */
final class Store {
    final JsonObject seed;
    /** Base goods by id, in seed order. */
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /** Stock left per variant id. */
    final Map<String, Integer> stock = new ConcurrentHashMap<>();
    /** Reviews per base goods id. */
    final Map<String, List<JsonObject>> reviews = new ConcurrentHashMap<>();
    /** Keywords searched, with counts. */
    final Map<String, Integer> searched = new ConcurrentHashMap<>();
    /** Events received from the app's own analytics uploader and push sync. */
    final List<JsonObject> events = java.util.Collections.synchronizedList(new ArrayList<>());
    final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    /** One account and everything it owns. */
    static final class User {
        String id, email, salt, hash;
        final Set<String> tokens = new LinkedHashSet<>();
        final JsonObject profile = new JsonObject();
        /** State that is not profile: reviewed goods, stock notices, the chosen new-user item, PayPal token. */
        final JsonObject flags = new JsonObject();
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> giftCards = new ArrayList<>();
        final List<JsonObject> pointLog = new ArrayList<>();
        final List<JsonObject> inbox = new ArrayList<>();
        final Set<String> checkIns = new LinkedHashSet<>();
        final Set<String> wish = new LinkedHashSet<>();
        final Set<String> history = new LinkedHashSet<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        final Set<String> clearedMenus = new LinkedHashSet<>();
        int points;
    }

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(g.get("goodsId").getAsString(), g);
            for (JsonObject v : variants(g)) stock.put(v.get("goodsId").getAsString(), intOf(g, "stock", 20));
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            reviews.computeIfAbsent(r.get("goodsId").getAsString(), k -> new ArrayList<>()).add(r);
        }
    }

    /** Reads seed.json: the property ralravo.seed, else beside the sources, else beside the compiled classes. */
    static Store load() {
        List<File> tries = new ArrayList<>();
        String prop = System.getProperty("ralravo.seed");
        if (prop != null) tries.add(new File(prop));
        tries.add(new File("stubs/server/stubs/server/seed.json"));
        try {
            File cls = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            tries.add(new File(cls, "../../stubs/server/stubs/server/seed.json"));
            tries.add(new File(cls, "stubs/server/seed.json"));
        } catch (Exception ignored) {
            // no code source: the other places are tried
        }
        for (File f : tries) {
            if (f.isFile()) {
                try {
                    return new Store(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
                } catch (Exception e) {
                    throw new IllegalStateException("bad seed " + f, e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found; set -Dralravo.seed");
    }

    // ---- accounts

    User byToken(String token) { return token == null || token.isEmpty() ? null : usersByToken.get(token); }

    User byId(String id) {
        for (User u : usersByEmail.values()) if (u.id.equals(id)) return u;
        return null;
    }

    User create(String email, String password) {
        User u = new User();
        u.id = String.valueOf(ids.incrementAndGet());
        u.email = email.trim().toLowerCase();
        setPassword(u, password);
        u.profile.addProperty("nickName", email.replaceAll("@.*", ""));
        for (JsonElement c : seed.getAsJsonArray("registerCoupons")) giveCoupon(u, c.getAsJsonObject());
        u.points = intOf(seed, "registerPoints", 0);
        if (u.points > 0) addPoints(u, 0, "Welcome points");
        if (seed.has("registerGiftCard")) {
            JsonObject g = new JsonObject();
            g.addProperty("id", String.valueOf(ids.incrementAndGet()));
            g.addProperty("cardNo", "GC" + u.id + String.format("%04d", random.nextInt(10000)));
            g.addProperty("balance", dblOf(seed.getAsJsonObject("registerGiftCard"), "balance"));
            g.addProperty("limitTime", System.currentTimeMillis() / 1000 + 86400L * intOf(seed.getAsJsonObject("registerGiftCard"), "days", 90));
            u.giftCards.add(g);
        }
        usersByEmail.put(u.email, u);
        return u;
    }

    void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = hash(password, u.salt);
    }

    boolean checkPassword(User u, String password) {
        return u.hash != null && u.hash.equals(hash(password, u.salt));
    }

    private static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(t);
        usersByToken.put(t, u);
        return t;
    }

    void giveCoupon(User u, JsonObject template) {
        JsonObject c = template.deepCopy();
        c.addProperty("templateId", strOf(template, "id"));
        c.addProperty("id", String.valueOf(ids.incrementAndGet()));
        long now = System.currentTimeMillis() / 1000;
        c.addProperty("createTime", now);
        c.addProperty("expTime", now + 86400L * intOf(template, "days", 30));
        c.addProperty("used", 0);
        u.coupons.add(c);
    }

    void addPoints(User u, int delta, String note) {
        u.points += delta;
        JsonObject l = new JsonObject();
        l.addProperty("rid", String.valueOf(ids.incrementAndGet()));
        l.addProperty("userId", u.id);
        l.addProperty("note", note);
        l.addProperty("income", (delta >= 0 ? "+" : "") + (delta == 0 ? u.points : delta));
        l.addProperty("adddate", System.currentTimeMillis() / 1000);
        u.pointLog.add(0, l);
    }

    // ---- catalogue

    /** The variants of a base goods: one per colour and size, id = base id * 100 + index. */
    static List<JsonObject> variants(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        List<String> colors = strings(g, "colors");
        List<String> sizes = strings(g, "sizes");
        if (colors.isEmpty()) colors.add("");
        if (sizes.isEmpty()) sizes.add("");
        int base = g.get("goodsId").getAsInt();
        int i = 1;
        for (String c : colors) {
            for (String s : sizes) {
                JsonObject v = new JsonObject();
                v.addProperty("goodsId", String.valueOf(base * 100 + i));
                v.addProperty("goodsSn", g.get("goodsSn").getAsString() + "-" + i);
                v.addProperty("color", c);
                v.addProperty("size", s);
                out.add(v);
                i++;
            }
        }
        return out;
    }

    /** The base goods of a base or variant id, or null. */
    JsonObject base(String id) {
        if (id == null || id.isEmpty()) return null;
        JsonObject g = goods.get(id);
        if (g != null) return g;
        try {
            return goods.get(String.valueOf(Long.parseLong(id) / 100));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The variant with this id; a base id gives its first variant. */
    JsonObject variant(String id) {
        JsonObject g = base(id);
        if (g == null) return null;
        List<JsonObject> vs = variants(g);
        for (JsonObject v : vs) if (v.get("goodsId").getAsString().equals(id)) return v;
        return vs.get(0);
    }

    JsonObject bySn(String sn) {
        for (JsonObject g : goods.values()) {
            if (g.get("goodsSn").getAsString().equalsIgnoreCase(sn)) return g;
            for (JsonObject v : variants(g)) if (v.get("goodsSn").getAsString().equalsIgnoreCase(sn)) return g;
        }
        return null;
    }

    int stockOf(String variantId) { return stock.getOrDefault(variantId, 0); }

    int totalStock(JsonObject g) {
        int n = 0;
        for (JsonObject v : variants(g)) n += stockOf(v.get("goodsId").getAsString());
        return n;
    }

    /** A category and every category under it. */
    Set<String> catAndChildren(String catId) {
        Set<String> out = new LinkedHashSet<>();
        if (catId == null || catId.isEmpty() || catId.equals("0")) return out;
        out.add(catId);
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("catId").getAsString().equals(catId) && c.has("subclass")) {
                for (JsonElement s : c.getAsJsonArray("subclass")) out.add(s.getAsJsonObject().get("catId").getAsString());
            }
        }
        return out;
    }

    String catName(String catId) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("catId").getAsString().equals(catId)) return c.get("name").getAsString();
            if (c.has("subclass")) for (JsonElement s : c.getAsJsonArray("subclass")) {
                if (s.getAsJsonObject().get("catId").getAsString().equals(catId)) return s.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Image URL of a placeholder the server draws (one solid colour). */
    static String img(String root, String color) { return root + "web/img/" + color + ".png"; }

    // ---- small JSON helpers

    static int intOf(JsonObject o, String k, int def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def;
    }

    static double dblOf(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static String strOf(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static double money(double d) { return Math.round(d * 100) / 100.0; }

    static JsonArray array(List<?> items) { return StandInServer.GSON.toJsonTree(items).getAsJsonArray(); }

    /** A page of a list: {curPage, totalPage, page, pageSize, totalCount, list}. */
    static <T> Map<String, Object> page(List<T> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 20;
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("curPage", page);
        m.put("page", page);
        m.put("pageSize", size);
        m.put("totalCount", all.size());
        m.put("totalPage", (all.size() + size - 1) / size);
        m.put("list", new ArrayList<>(all.subList(from, to)));
        return m;
    }
}
