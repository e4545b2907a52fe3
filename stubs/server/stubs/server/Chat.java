/*
 * Answers a chat client's HTTP calls and socket.io events from state held in memory: sessions
 * keyed by visitor access token, each holding a growing JSON array of messages; uploaded file
 * bytes keyed by id; and file ids keyed by the MD5 of their content, so the same bytes uploaded
 * twice reuse one id. The HTTP handlers only exist after register() is called, and webSite()
 * reports an empty socket URL until startSocket() has run. Both the opening survey question and
 * each socket "sendMsg" record a visitor message and then an agent message produced by answer().
 * Socket events from a token with no session get a new session, so later HTTP calls with that
 * token find it.
 */
package stubs.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StandInServer.Raw;
import stubs.server.StandInServer.Req;

/**
 * The stand-in server's customer-service chat: the chat SDK's HTTP paths under im/ (envelope
 * {success, data, error{code, msg}}) and a socket.io server on its own loopback port (the
 * property ralravo.im.socket, else any free port; the webSite answer gives its URL). The agent
 * answers from the visitor's own messages: order numbers are looked up, known topics are
 * answered from the help articles, anything else is acknowledged with what was asked.
 */
final class Chat {
    private final StandInServer s;
    private final Store st;
    /** Chat sessions by visitor access token. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileIdsByMd5 = new ConcurrentHashMap<>();
    private SocketIOServer io;

    Chat(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on("im/api/v1.0/webSite", r -> ok(webSite()));
        s.on("im/api/v1.0/oauth/accessToken", r -> {
            JsonObject sess = new JsonObject();
            String token = UUID.randomUUID().toString().replace("-", "");
            sess.addProperty("accessToken", token);
            sess.addProperty("curSessionId", "S" + st.ids.incrementAndGet());
            sess.addProperty("email", r.str("email"));
            sess.addProperty("visitorName", r.str("name", "Visitor"));
            sess.addProperty("skillId", r.str("skillId"));
            sess.addProperty("appToken", r.str("accessToken"));
            sess.add("messages", new com.google.gson.JsonArray());
            sessions.put(token, sess);
            String question = r.list("prechat_survey").stream().filter(x -> x.startsWith("How can we help you?|"))
                    .map(x -> x.substring(x.indexOf('|') + 1)).findFirst().orElse("");
            if (!question.isEmpty()) {
                record(sess, "visitor", question);
                record(sess, "agent", answer(sess, question));
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"curSessionId", "accessToken", "email", "visitorName"}) d.add(k, sess.get(k));
            return ok(d);
        });
        s.on("im/api/v1.0/visitor", r -> {
            JsonObject sess = sessions.get(r.str("accessToken"));
            if (sess == null) return fail(4011, "Session not found");
            JsonObject d = new JsonObject();
            d.addProperty("status", sess.has("ended") ? 3 : 1);
            d.addProperty("agentId", "agent-1");
            d.addProperty("agentName", Store.strOf(st.seed, "agentName"));
            d.add("messages", sess.get("messages"));
            return ok(d);
        });
        s.on("im/api/v1.0/survey", r -> {
            JsonObject sess = sessionOf(r.str("curSessionId"));
            if (sess == null) return fail(4011, "Session not found");
            JsonObject d = new JsonObject();
            switch (r.str("type")) {
                case "sendMsgToEmail": {
                    // The transcript goes out by mail: here it is kept with the received events.
                    JsonObject mail = new JsonObject();
                    mail.addProperty("_path", "im/transcript");
                    mail.addProperty("to", r.str("email"));
                    mail.add("messages", sess.get("messages"));
                    st.events.add(mail);
                    d.addProperty("sent", true);
                    break;
                }
                case "postchat":
                    sess.addProperty("csat", r.num("csat", 0));
                    sess.add("survey", r.p.get("survey"));
                    d.addProperty("saved", true);
                    break;
                default:
                    d.addProperty("isSurveyed", sess.has("csat"));
            }
            return ok(d);
        });
        s.on("im/p/check_upload", r -> {
            JsonObject data = r.p.has("data") && r.p.get("data").isJsonObject() ? r.p.getAsJsonObject("data") : r.p;
            String md5 = Store.strOf(data, "filemd5");
            JsonObject d = new JsonObject();
            String id = fileIdsByMd5.get(md5);
            if (id == null) {
                id = "F" + st.ids.incrementAndGet();
                d.addProperty("status", 0);
            } else {
                d.addProperty("status", 1);
            }
            d.addProperty("_id", id);
            return ok(d);
        });
        s.on("im/p/upload", r -> {
            byte[] body = r.files.values().stream().findFirst().orElse(new byte[0]);
            String md5 = md5(body);
            String id = fileIdsByMd5.getOrDefault(md5, null);
            if (id == null) {
                id = r.has("data") && r.p.get("data").isJsonObject() ? Store.strOf(r.p.getAsJsonObject("data"), "_id") : "";
                if (id.isEmpty()) id = "F" + st.ids.incrementAndGet();
                fileIdsByMd5.put(md5, id);
            }
            files.put(id, body);
            JsonObject d = new JsonObject();
            d.addProperty("status", 1);
            d.addProperty("_id", id);
            d.addProperty("url", s.root() + "im/p/web_download?data=" + id);
            return ok(d);
        });
        s.on("im/p/web_download", r -> {
            // the SDK sends data={"_id":"F1"}
            String data = r.str("data");
            String id = data.startsWith("{") ? Store.strOf(JsonParser.parseString(data).getAsJsonObject(), "_id") : data;
            return new Raw("image/jpeg", files.getOrDefault(id, new byte[0]));
        });
    }

    private JsonObject webSite() {
        JsonObject d = new JsonObject();
        d.addProperty("isClosed", false);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("socketUrl", socketUrl());
        cfg.addProperty("fileUrl", s.root() + "im/");
        cfg.addProperty("agentName", Store.strOf(st.seed, "agentName"));
        d.add("webSiteConfig", cfg);
        JsonObject survey = new JsonObject();
        JsonObject chat = new JsonObject();
        chat.add("IM_SDK", new JsonObject());
        survey.add("chat_survey", chat);
        d.add("survey", survey);
        d.addProperty("socketUrl", socketUrl());
        return d;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("msg", msg);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("error", e);
        return m;
    }

    private JsonObject sessionOf(String curSessionId) {
        for (JsonObject x : sessions.values()) if (Store.strOf(x, "curSessionId").equals(curSessionId)) return x;
        return null;
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject record(JsonObject sess, String from, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", UUID.randomUUID().toString());
        m.addProperty("msgid", m.get("_id").getAsString());
        m.addProperty("curSessionId", Store.strOf(sess, "curSessionId"));
        m.addProperty("from", from);
        // the SDK tells whose message it is by source: 0 system, 1 agent, 2 visitor
        m.addProperty("source", "visitor".equals(from) ? 2 : "agent".equals(from) ? 1 : 0);
        m.addProperty("type", "text");
        m.addProperty("msg", text);
        m.addProperty("message", text);
        m.addProperty("createTime", System.currentTimeMillis());
        sess.getAsJsonArray("messages").add(m);
        return m;
    }

    /** The agent's reply to a visitor's message, worked out from the message and the store. */
    String answer(JsonObject sess, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        Store.User u = st.byToken(Store.strOf(sess, "appToken"));
        if (u != null) {
            for (JsonObject o : u.orders) {
                if (t.contains(Store.strOf(o, "orderSn").toLowerCase(Locale.ROOT))) {
                    return "Order " + Store.strOf(o, "orderSn") + " is " + Store.strOf(o, "orderStatusValue").toLowerCase(Locale.ROOT)
                            + " (total $" + Store.strOf(o, "orderAmount") + ").";
                }
            }
            if (t.contains("order") && !u.orders.isEmpty()) {
                JsonObject o = u.orders.get(0);
                return "Your latest order " + Store.strOf(o, "orderSn") + " is " + Store.strOf(o, "orderStatusValue").toLowerCase(Locale.ROOT) + ".";
            }
        }
        for (JsonElement e : st.seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            for (String k : Store.strings(a, "keywords")) if (t.contains(k)) return Store.strOf(a, "body");
        }
        return "Thanks, " + Store.strOf(sess, "visitorName") + ". You asked: \"" + text.trim() + "\". Could you give your order number so I can check it?";
    }

    // ---- socket.io

    String socketUrl() { return io == null ? "" : "http://localhost:" + socketPort() + "/"; }

    int socketPort() { return io == null ? -1 : io.getConfiguration().getPort(); }

    void startSocket() {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        int port = Integer.getInteger("ralravo.im.socket", 0);
        if (port == 0) {
            try (java.net.ServerSocket ss = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                port = ss.getLocalPort();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        c.setPort(port);
        io = new SocketIOServer(c);
        io.addEventListener("register", Object.class, (client, data, ack) -> {
            JsonObject sess = session(client, data);
            JsonObject d = new JsonObject();
            d.addProperty("curSessionId", Store.strOf(sess, "curSessionId"));
            d.addProperty("agentId", "agent-1");
            d.addProperty("agentName", Store.strOf(st.seed, "agentName"));
            emit(client, "confirmJoin", d);
            reply(ack, d);
        });
        io.addEventListener("sendMsg", Object.class, (client, data, ack) -> {
            JsonObject sess = session(client, data);
            JsonObject p = json(data);
            JsonObject info = p.has("messageInfo") && p.get("messageInfo").isJsonObject() ? p.getAsJsonObject("messageInfo") : p;
            String text = Store.strOf(info, "msg").isEmpty() ? Store.strOf(info, "message") : Store.strOf(info, "msg");
            JsonObject mine = record(sess, "visitor", text);
            if (info.has("attachments")) mine.add("attachments", info.get("attachments"));
            if (info.has("Attachement")) mine.add("attachments", info.get("Attachement"));
            reply(ack, mine);
            JsonObject typing = new JsonObject();
            typing.addProperty("curSessionId", Store.strOf(sess, "curSessionId"));
            typing.addProperty("typingStatus", "1");
            emit(client, "receiveTyping", typing);
            boolean picture = mine.has("attachments") && (text.isEmpty() || text.startsWith("[FJ:"));
            String answer = picture ? "Thanks, I have received your picture." : answer(sess, text);
            JsonObject m = record(sess, "agent", answer);
            m.addProperty("agentId", "agent-1");
            m.addProperty("agentName", Store.strOf(st.seed, "agentName"));
            emit(client, "receiveMsg", m);
        });
        io.addEventListener("sendTyping", Object.class, (client, data, ack) -> reply(ack, json(data)));
        for (String ev : new String[]{"sendReceiveMsg", "sendReadMsg"}) {
            io.addEventListener(ev, Object.class, (client, data, ack) -> {
                JsonObject sess = session(client, data);
                String id = Store.strOf(json(data), "_id");
                for (JsonElement e : sess.getAsJsonArray("messages")) {
                    if (Store.strOf(e.getAsJsonObject(), "_id").equals(id)) e.getAsJsonObject().addProperty(ev.equals("sendReadMsg") ? "read" : "received", true);
                }
                reply(ack, json(data));
            });
        }
        io.addEventListener("abandon", Object.class, (client, data, ack) -> {
            JsonObject sess = session(client, data);
            sess.addProperty("ended", true);
            JsonObject d = new JsonObject();
            d.addProperty("curSessionId", Store.strOf(sess, "curSessionId"));
            d.addProperty("msg", "The chat has ended.");
            emit(client, "receiveEndTalk", d);
            reply(ack, d);
        });
        io.addEventListener("webHeartbeat", Object.class, (client, data, ack) -> reply(ack, json(data)));
        io.start();
    }

    void stopSocket() { if (io != null) io.stop(); }

    private static JsonObject json(Object data) {
        if (data == null) return new JsonObject();
        JsonElement e = data instanceof String ? JsonParser.parseString((String) data) : StandInServer.GSON.toJsonTree(data);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The session of the visitor's token (from the event, else the connection's ?accessToken=). */
    private JsonObject session(SocketIOClient client, Object data) {
        String token = Store.strOf(json(data), "accessToken");
        if (token.isEmpty()) token = client.getHandshakeData().getSingleUrlParam("accessToken");
        JsonObject sess = sessions.get(token == null ? "" : token);
        if (sess == null) {
            sess = new JsonObject();
            sess.addProperty("accessToken", token);
            sess.addProperty("curSessionId", "S" + st.ids.incrementAndGet());
            sess.addProperty("visitorName", "Visitor");
            sess.add("messages", new com.google.gson.JsonArray());
            sessions.put(token == null ? "" : token, sess);
        }
        return sess;
    }

    @SuppressWarnings("unchecked")
    private static Object plain(JsonObject o) { return StandInServer.GSON.fromJson(o, HashMap.class); }

    private static void emit(SocketIOClient client, String event, JsonObject data) { client.sendEvent(event, plain(data)); }

    private static void reply(AckRequest ack, JsonObject data) { if (ack.isAckRequested()) ack.sendAckData(plain(data)); }

}
