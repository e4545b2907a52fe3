package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The stand-in server: a small working replacement, on this machine only, for the app's servers
 * (main API, CMS, community, messages, gateway, sync, payment module, chat, usage events, web
 * pages). It keeps its own data in memory, seeded from seed.json beside this file, and computes
 * each answer from the request and that data. The payment module is billing: it answers unpaid,
 * unless a test sets {@link #paid} (only tests set it).
 */
public final class StandInServer {
    /** Billing switch: false = every payment stays unpaid. Only tests may set it to true. */
    public static volatile boolean paid = false;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler { Object handle(Req r) throws Exception; }

    /** An answer with a code other than success. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A handler result that is sent as it stands, outside any envelope. */
    static final class Raw {
        final String type; final byte[] body;
        Raw(String type, byte[] body) { this.type = type; this.body = body; }
        Raw(String type, String body) { this(type, body.getBytes(StandardCharsets.UTF_8)); }
    }

    final Map<String, Handler> routes = new HashMap<>();
    /** Paths whose callers read HttpResponse by its own names (statusCode, message, result). */
    final java.util.Set<String> httpResponsePaths = new java.util.HashSet<>();
    final Store store;
    private HttpServer http;
    private Chat chat;

    private StandInServer(Store store) { this.store = store; }

    /** Starts the server on loopback; port 0 takes any free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(Store.load());
            new Accounts(s).register();
            new Catalog(s).register();
            new Shop(s).register();
            new Community(s).register();
            new Payment(s).register();
            s.chat = new Chat(s);
            s.chat.register();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            s.http.start();
            s.chat.startSocket();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Root URL, ending in '/'. */
    public String root() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public int port() { return http.getAddress().getPort(); }

    /** What the app's own uploaders and sinks posted here (usage events, push sync, feedback), oldest first. */
    public java.util.List<com.google.gson.JsonObject> events() {
        synchronized (store.events) {
            return new java.util.ArrayList<>(store.events);
        }
    }

    public void stop() {
        if (chat != null) chat.stopSocket();
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("stand-in server at " + s.root() + " (chat socket port " + s.chat.socketPort() + ")");
    }

    void on(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String prefix = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        Object out;
        int status = 200;
        try {
            Req r = Req.parse(ex, path, store);
            Handler h = routes.get(path);
            if (h == null) h = routes.get(path.replaceAll("/[^/]*$", "/*"));
            for (String up = path; h == null && up.contains("/"); ) {
                up = up.substring(0, up.lastIndexOf('/'));
                h = routes.get(up + "/**");
            }
            if (h == null) {
                status = 404;
                out = envelope(prefix, 404, "not found: " + path, null);
            } else {
                Object data = h.handle(r);
                out = data instanceof Raw || prefix.equals("im") ? data : envelope(prefix, 200, "success", data);
            }
        } catch (Fail f) {
            out = envelope(prefix, f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(prefix, 500, String.valueOf(e), null);
        }
        if (out instanceof Map && httpResponsePaths.contains(path)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) out;
            m.put("statusCode", m.get("code"));
            m.put("message", m.get("msg"));
            m.put("result", m.get("data"));
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).body;
            type = ((Raw) out).type;
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /**
     * The envelope each host's beans read: main API, messages, community, sync and gateway
     * {code, msg, data} (NetResult, NetResultData and HttpResponse all read it; 200 = success; the
     * community's InspireNetResult also reads message);
     * CMS {status, msg, data, serverTime}; the payment module {code, message, data} with code 0 = success;
     * the chat {success, data, error{code, msg}} (its handlers build the success answers).
     */
    static Map<String, Object> envelope(String prefix, int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (prefix.equals("im")) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("code", code);
            e.put("msg", msg);
            m.put("success", false);
            m.put("error", e);
        } else if (prefix.equals("cms")) {
            m.put("status", code);
            m.put("msg", msg);
            m.put("data", data);
            m.put("serverTime", System.currentTimeMillis() / 1000);
            m.put("server_time", System.currentTimeMillis() / 1000);
        } else if (prefix.equals("pay")) {
            m.put("code", code == 200 ? 0 : code);
            m.put("message", msg);
            m.put("data", data);
        } else {
            m.put("code", code);
            m.put("msg", msg);
            if (prefix.equals("inspire")) m.put("message", msg);
            m.put("data", data);
        }
        return m;
    }

    /** One request: its path, its parameters from the query and the body (JSON, form or multipart), its files. */
    static final class Req {
        final String path;
        final JsonObject p = new JsonObject();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        String body = "";
        Store store;

        private Req(String path) { this.path = path; }

        static Req parse(HttpExchange ex, String path, Store store) throws IOException {
            Req r = new Req(path);
            r.store = store;
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) form(q, r.p);
            byte[] raw = readAll(ex.getRequestBody());
            String ct = r.headers.getOrDefault("content-type", "");
            if (ct.startsWith("multipart/")) {
                multipart(raw, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), r);
            } else {
                r.body = new String(raw, StandardCharsets.UTF_8).trim();
                if (r.body.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(r.body).getAsJsonObject();
                    o.entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
                } else if (!r.body.isEmpty() && !r.body.startsWith("[")) {
                    form(r.body, r.p);
                }
            }
            // An envelope that wraps its params in a JSON string (signed bodies, community and sync forms).
            for (String k : new String[]{"params", "data", "content"}) {
                if (r.p.has(k) && r.p.get(k).isJsonPrimitive() && r.str(k).trim().startsWith("{")) {
                    try {
                        JsonObject o = JsonParser.parseString(r.str(k)).getAsJsonObject();
                        o.entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
                    } catch (RuntimeException ignored) {
                        // not JSON after all: the value stays as sent
                    }
                }
            }
            return r;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toByteArray();
        }

        private static void form(String s, JsonObject into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                if (k.endsWith("[]")) {
                    k = k.substring(0, k.length() - 2);
                    if (!into.has(k) || !into.get(k).isJsonArray()) into.add(k, new JsonArray());
                    into.getAsJsonArray(k).add(v);
                } else {
                    into.addProperty(k, v);
                }
            }
        }

        private static void multipart(byte[] raw, String boundary, Req r) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String val = part.substring(sep + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    r.files.put(name, val.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    String v = new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    if (r.p.has(name)) {
                        JsonElement old = r.p.get(name);
                        JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                        if (!old.isJsonArray()) a.add(old);
                        a.add(v);
                        r.p.add(name, a);
                    } else {
                        r.p.addProperty(name, v);
                    }
                }
            }
        }

        boolean has(String k) {
            JsonElement e = p.get(k);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String k) { return str(k, ""); }

        String str(String k, String def) {
            if (!has(k)) return def;
            JsonElement e = p.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String k, int def) {
            try { return has(k) ? (int) Double.parseDouble(str(k)) : def; } catch (NumberFormatException e) { return def; }
        }

        double dbl(String k, double def) {
            try { return has(k) ? Double.parseDouble(str(k)) : def; } catch (NumberFormatException e) { return def; }
        }

        /** A list parameter, sent as a JSON array, a JSON string of one, or a comma list. */
        java.util.List<String> list(String k) {
            java.util.List<String> out = new java.util.ArrayList<>();
            if (!has(k)) return out;
            JsonElement e = p.get(k);
            if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonNull() ? "" : x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else {
                for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            }
            return out;
        }

        String token() {
            if (has("token")) return str("token");
            if (has("accessToken")) return str("accessToken");
            String h = headers.getOrDefault("token", headers.getOrDefault("authorization", ""));
            return h.replaceFirst("^Bearer ", "");
        }

        /** The signed-in user, or null. */
        Store.User user() { return store.byToken(token()); }

        /** The signed-in user; else the session-expired answer the app checks (302). */
        Store.User login() {
            Store.User u = user();
            if (u == null) throw new Fail(302, "Please sign in");
            return u;
        }
    }
}
