package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import stubs.server.StandInServer.Fail;
import stubs.server.StandInServer.Raw;
import stubs.server.StandInServer.Req;

/**
 * The stand-in server's payment module (billing stand-in), under pay/api/v1/. Its envelope is
 * {code, message, data} with code 0 = the call went through. Every payment attempt answers
 * unpaid (data.code 42010, status UNPAID; a channel whose seed entry has a flow sends the payer on to
 * its gateway's page, which says unpaid: PayPal's is the stand-in PayPal page, marked paypal=true) and the order stays unpaid. The one exception is
 * {@link StandInServer#paid}, which only tests set: then a payment succeeds (data.code 42000,
 * redirectUrl = the pay-back success URL) and the order becomes paid.
 * Each user has a wallet: its balance is 0 unless a test sets one ({@link #walletBalances}); it pays
 * nothing (the WALLET payment answers unpaid too). Its password is the stand-in's own seeded data
 * ({@link #SEEDED_WALLET_PASSWORD}, kept as a salted hash per user), as the app sets none: its
 * forgot-password link only asks for a mail. The app sends the password RSA-encrypted with the key
 * that config hands out; the wallet decrypts it and checks it against the hash, five wrong tries lock it.
 */
public final class Payment {
    private static final String P = "pay/api/v1/";
    static final int UNPAID = 42010;
    /** The card brands the card channel takes (as cardbin/type names them). */
    private static final List<String> CARD_TYPES = List.of("VISA", "MASTERCARD", "AMEX", "DISCOVER");
    /** The card brands whose issuer here asks for 3-D Secure: their payments are sent to its page first. */
    private static final List<String> THREE_DS_CARD_TYPES = List.of("MASTERCARD");
    /** Wallet balances by user email, set by tests alone; 0 for everyone else. */
    public static final Map<String, Double> walletBalances = new ConcurrentHashMap<>();
    static final String SEEDED_WALLET_PASSWORD = "wallet123";
    private final StandInServer s;
    private final Store st;
    /** The service's key pair: config hands out its public half for the app's client-side encryption. */
    private final KeyPair key;

    Payment(StandInServer s) {
        this.s = s;
        this.st = s.store;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            key = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        s.on(P + "order", r -> {
            JsonObject o = order(r);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("parentOrderSn", Store.strOf(o, "orderSn"));
            info.put("orderSn", Store.strOf(o, "orderSn"));
            info.put("orderId", Store.strOf(o, "orderId"));
            info.put("currencyCode", Store.strOf(o, "orderCurrency"));
            info.put("currencyRate", 1);
            info.put("sign", "$");
            info.put("currencyPosition", "1");
            info.put("exponent", 2);
            info.put("decimalSign", ".");
            info.put("thousandSign", ",");
            info.put("effectiveDuration", Math.max(0, Store.intOf(o, "addTime", 0) + Store.intOf(o, "autoCancelCountdown", 0)
                    - System.currentTimeMillis() / 1000));
            // the order is checked as payable while it is unpaid: the cashier then shows its amounts
            info.put("check", Store.intOf(o, "orderStatus", 0) == 0);
            info.put("payAmount", Store.dblOf(o, "orderAmount"));
            info.put("payCurrencyAmount", Store.dblOf(o, "orderAmount"));
            info.put("orderAmount", Store.dblOf(o, "orderAmount"));
            info.put("sysDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
            info.put("bottomVisaCardUrl", s.root() + "pay/cards.png");
            info.put("cybersourceAccount", Map.of("sessionId", Store.strOf(o, "payToken")));
            JsonObject a = o.getAsJsonObject("address");
            Map<String, Object> addr = new LinkedHashMap<>();
            for (String k : new String[]{"firstName", "lastName", "addressLine1", "addressLine2", "city", "province", "zipCode", "tel", "email", "countryCode", "countryName"}) {
                addr.put(k, Store.strOf(a, k));
            }
            addr.put("state", Store.strOf(a, "province"));
            addr.put("postalCode", Store.strOf(a, "zipCode"));
            addr.put("telephone", Store.strOf(a, "tel"));
            info.put("orderAddressInfo", addr);
            info.put("goodsList", o.get("goodsList"));
            info.put("payStatus", paidStatus(o) ? 1 : 0);
            return info;
        });
        s.on(P + "channels", r -> {
            JsonObject o = order(r);
            List<Map<String, Object>> dto = new ArrayList<>();
            // the seed's channels (payChannels): code, name, subject, and the flow of their gateway's answer
            for (JsonElement e : st.seed.getAsJsonArray("payChannels")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("payChannel", Store.strOf(p, "payChannel"));
                c.put("channelCode", Store.strOf(p, "payChannel"));
                c.put("paymentName", Store.strOf(p, "paymentName"));
                c.put("channelSubject", Store.strOf(p, "channelSubject"));
                c.put("currencyCode", Store.strOf(o, "orderCurrency"));
                c.put("amount", Store.dblOf(o, "orderAmount"));
                List<Map<String, Object>> info = new ArrayList<>();
                if (Store.strOf(p, "payChannel").equals("CREDITCARD")) for (String t : CARD_TYPES) info.add(Map.of("cardTypeCode", t));
                c.put("channelInfo", info);
                dto.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payChannelDto", dto);
            m.put("channelInfos", dto);
            m.put("defaultChannel", dto.isEmpty() ? "" : dto.get(0).get("payChannel"));
            m.put("hasDefault", dto.isEmpty() ? 0 : 1);
            m.put("userCards", List.of());
            m.put("tipsList", List.of());
            m.put("payActivityDto", List.of());
            m.put("isShowWallet", 1);
            m.put("tokenisationOpen", false);
            m.put("walletInfo", wallet(o));
            return m;
        });
        s.on(P + "topay", r -> {
            JsonObject o = order(r);
            Map<String, Object> m = new LinkedHashMap<>();
            if (r.str("channelCode").equals("CREDITCARD") && THREE_DS_CARD_TYPES.contains(r.str("cardType"))) {
                // 3-D Secure: the payment waits for the card holder on the issuer's page (42004: a redirect)
                m.put("code", 42004);
                m.put("message", "3-D Secure: confirm the payment with your bank");
                m.put("status", "UNPAID");
                m.put("redirectUrl", s.root() + "pay/3ds?token=" + r.str("token"));
            } else if (StandInServer.paid) {
                Shop.markPaid(o);
                m.put("code", 42000);
                m.put("message", "Paid");
                m.put("status", "PAID");
                m.put("redirectUrl", payBack(o));
            } else if (!flow(r.str("channelCode")).isEmpty()) {
                // the channel's gateway takes the payment on its own page (42004: a redirect); it stays unpaid here
                String flow = flow(r.str("channelCode"));
                m.put("code", 42004);
                m.put("message", "Continue on the payment page");
                m.put("status", "UNPAID");
                m.put("redirectUrl", flow.equals("html") ? checkoutPage(o) : flow.equals("paypal")
                        ? s.root() + "pay/paypal?token=" + r.str("token") + "&paypal=true" : s.root() + "pay/checkout?token=" + r.str("token"));
                if (flow.equals("klarna")) m.put("authResp", Map.of("paySn", Store.strOf(o, "orderSn"), "clientToken", "kl-" + r.str("token")));
                if (flow.equals("afterpay")) m.put("afterPayToken", "ap-" + r.str("token"));
            } else {
                m.put("code", UNPAID);
                m.put("message", "Payment not taken: no billing service here (unpaid)");
                m.put("status", "UNPAID");
                m.put("redirectUrl", "");
            }
            m.put("orderSn", Store.strOf(o, "orderSn"));
            m.put("payChannelCurrencyDtoList", List.of());
            return m;
        });
        // pay/result: the pay-back URL of a paid order, else "".
        s.on(P + "pay/result", r -> paidStatus(order(r)) ? payBack(order(r)) : "");
        for (String path : new String[]{"order/query", "ideal/query"}) {
            s.on(P + path, r -> {
                JsonObject o = order(r);
                Map<String, Object> m = new LinkedHashMap<>();
                boolean paid = paidStatus(o);
                m.put("orderSn", Store.strOf(o, "orderSn"));
                m.put("payStatus", paid ? 1 : 0);
                m.put("status", paid ? "PAID" : "UNPAID");
                m.put("code", paid ? 42000 : UNPAID);
                m.put("redirectUrl", paid ? payBack(o) : "");
                return m;
            });
        }
        s.on(P + "wallet", r -> wallet(order(r)));
        // the set-password mail: there is no mail service here, the answer is the address it would go to
        s.on(P + "wallet/password", r -> user(order(r)).email);
        // the password check: errorCount 0 = right; each wrong try counts, five lock the wallet
        s.on(P + "wallet/password/checkout", r -> {
            JsonObject w = walletOf(user(order(r)));
            int errors = Store.intOf(w, "errors", 0);
            if (errors < 5) {
                String password = decrypt(r.str("password"));
                errors = password != null && hash(password, Store.strOf(w, "salt")).equals(Store.strOf(w, "hash")) ? 0 : errors + 1;
                w.addProperty("errors", errors);
            }
            return Map.of("errorCount", errors);
        });
        s.on(P + "config", r -> Map.of("adyenCseKey", Base64.getEncoder().encodeToString(key.getPublic().getEncoded())));
        s.on(P + "card/countlimit", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", 0);
            m.put("limit", 5);
            return m;
        });
        s.on(P + "delete/card", r -> { throw new Fail(404, "No saved card"); });
        s.on(P + "cardbin/type", r -> {
            String bin = r.str("cardBin", r.str("bin")).replaceAll("\\D", "");
            List<String> out = new ArrayList<>();
            if (bin.startsWith("4")) out.add("VISA");
            else if (bin.matches("5[1-5].*|2[2-7].*")) out.add("MASTERCARD");
            else if (bin.matches("3[47].*")) out.add("AMEX");
            else if (bin.startsWith("6")) out.add("DISCOVER");
            return out;
        });
        s.on(P + "ebanx/cardtype", r -> "");
        s.on(P + "countrys", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("countries")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("countryCode", Store.strOf(e.getAsJsonObject(), "countryCode"));
                m.put("countryName", Store.strOf(e.getAsJsonObject(), "countryName"));
                out.add(m);
            }
            return out;
        });
        s.on(P + "provinces", r -> {
            for (JsonElement e : st.seed.getAsJsonArray("countries")) {
                if (Store.strOf(e.getAsJsonObject(), "countryCode").equalsIgnoreCase(r.str("countryCode"))) return e.getAsJsonObject().get("provinces");
            }
            return List.of();
        });
        // The cashier's language table: its texts by key, for the asked language (English here).
        s.on(P + "language", r -> Map.of("soa_grandtotal", "Grand total", "soa_paynow_an", "Pay now %s",
                "soa_continue", "Continue", "soa_nopaychannel", "Please choose a payment method",
                "soa_wrongpw", "Wrong password: X tries left"));
        s.on(P + "installments", r -> {
            JsonObject o = order(r);
            List<Map<String, Object>> plans = new ArrayList<>();
            for (int n : new int[]{1, 3, 6}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("installments", n);
                m.put("amount", Store.money(Store.dblOf(o, "orderAmount") / n));
                plans.add(m);
            }
            return plans;
        });
        // The seed's banks, in the shape each bank screen reads.
        for (String path : new String[]{"Awxideal/banks", "ideal/banks"}) {
            s.on(P + path, r -> {
                Map<String, Object> map = new LinkedHashMap<>();
                for (JsonElement e : st.seed.getAsJsonArray("banks")) map.put(Store.strOf(e.getAsJsonObject(), "bankName"), Store.strOf(e.getAsJsonObject(), "bankCode"));
                return Map.of("data", Map.of("map", map));
            });
        }
        s.on(P + "adyen/banks", r -> Map.of("banks", banks()));
        s.on(P + "pse/banks", r -> Map.of("pseBankResps", banks()));
        s.on(P + "banktransfer/query-country-currencys", r -> {
            JsonObject o = order(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("countries")) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("countryCode", Store.strOf(e.getAsJsonObject(), "countryCode"));
                c.put("countryName", Store.strOf(e.getAsJsonObject(), "countryName"));
                c.put("currencyList", List.of(Map.of("currencyCode", Store.strOf(o, "orderCurrency"), "currencySign", "$",
                        "currencyPosition", "1", "currencyRate", 1, "exponent", 2, "payCurrencyAmount", Store.dblOf(o, "orderAmount"))));
                out.add(c);
            }
            return Map.of("currencyConvertList", out);
        });
        s.on(P + "payutrcc/install", r -> Map.of("installments", List.of()));
        // The Google Pay gateway's merchant id of a channel (its seed entry's gatewayMerchantId); it pays nothing.
        s.on(P + "get/google/key", r -> {
            order(r);
            String id = channelField(r.str("channelCode"), "gatewayMerchantId");
            if (id.isEmpty()) throw new Fail(46210, "No card service here (unpaid)");
            return Map.of("publicKey", id);
        });
        for (String path : new String[]{"bd/sdk/token", "create/session", "adyen/identify", "adyen/challenge", "present/payment/detail"}) {
            // Keys, sessions and 3-D Secure steps of card services: there are none here, so the payment cannot go on.
            s.on(P + path, r -> { throw new Fail(46210, "No card service here (unpaid)"); });
        }
        for (String path : new String[]{"event/report", "request/time"}) {
            s.on(P + path, r -> {
                JsonObject e = r.p.deepCopy();
                e.addProperty("_path", r.path);
                st.events.add(e);
                return "";
            });
        }
        s.on("pay/checkout", r -> new Raw("text/html; charset=utf-8", checkoutPage(order(r))));
        s.on("pay/3ds", r -> new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>3-D Secure</h1><p>Order "
                + Store.strOf(order(r), "orderSn") + ": there is no card issuer here, so the payment is not confirmed (unpaid).</p><a href=\""
                + s.root() + "pay/paybck/cancel\">Back</a></body></html>"));
        s.on("pay/paypal", r -> new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>PayPal</h1><p>Not paid: "
                + "there is no billing service here.</p><a href=\"" + s.root() + "pay/paypal/cancel\">Cancel</a></body></html>"));
        s.on("pay/**", r -> new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>Unpaid.</p></body></html>"));
        s.on("api/payback/**", r -> new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>" + r.path + "</p></body></html>"));
    }

    /** The payment page of a gateway: the order is unpaid, there is no billing service here. */
    private String checkoutPage(JsonObject o) {
        return "<!DOCTYPE html><html><body><h1>Payment</h1><p>Order " + Store.strOf(o, "orderSn")
                + " is unpaid: there is no billing service here.</p><a href=\"" + s.root() + "pay/paybck/cancel\">Back</a></body></html>";
    }

    /** The flow of a channel's gateway answer in the seed ("" = it answers at once). */
    private String flow(String channel) {
        return channelField(channel, "flow");
    }

    /** A field of a channel's seed entry ("" when it has none). */
    private String channelField(String channel, String field) {
        for (JsonElement e : st.seed.getAsJsonArray("payChannels")) {
            if (Store.strOf(e.getAsJsonObject(), "payChannel").equals(channel)) return Store.strOf(e.getAsJsonObject(), field);
        }
        return "";
    }

    /** The site's pay-back URL of a paid order (pn = its number). */
    private String payBack(JsonObject o) {
        return s.root() + "api/payback/paysuc?pn=" + Store.strOf(o, "orderSn") + "&orderSn=" + Store.strOf(o, "orderSn");
    }

    private List<Map<String, Object>> banks() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("banks")) {
            out.add(Map.of("name", Store.strOf(e.getAsJsonObject(), "bankName"), "code", Store.strOf(e.getAsJsonObject(), "bankCode")));
        }
        return out;
    }

    private static boolean paidStatus(JsonObject o) {
        int status = Store.intOf(o, "orderStatus", 0);
        return status == 1 || status == 3 || status == 4;
    }

    /** The order a payment token (from order/create or order/pay) stands for. */
    private static JsonObject order(Req r) {
        JsonObject o = Shop.payTokens.get(r.str("token"));
        if (o == null) throw new Fail(40001, "Unknown payment token");
        return o;
    }

    /** The wallet of the order's user, as WalletInfo reads it (pwdSetting false: it has its password). */
    private Map<String, Object> wallet(JsonObject o) {
        Store.User u = user(o);
        walletOf(u);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("code", 0);
        w.put("isWalletExist", true);
        w.put("pwdSetting", false);
        w.put("effectiveAmount", walletBalances.getOrDefault(u.email, 0.0));
        return w;
    }

    private Store.User user(JsonObject o) {
        Store.User u = st.byId(Store.strOf(o, "userId"));
        if (u == null) throw new Fail(40001, "Unknown user");
        return u;
    }

    /** The user's wallet record, made on first use with the seeded password's salted hash. */
    private static synchronized JsonObject walletOf(Store.User u) {
        if (!u.flags.has("wallet")) {
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            JsonObject w = new JsonObject();
            w.addProperty("salt", Base64.getEncoder().encodeToString(salt));
            w.addProperty("hash", hash(SEEDED_WALLET_PASSWORD, w.get("salt").getAsString()));
            w.addProperty("errors", 0);
            u.flags.add("wallet", w);
        }
        return u.flags.getAsJsonObject("wallet");
    }

    private static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app encrypted with config's key (RSA/ECB/PKCS1Padding, Base64); null when it can't be read. */
    private String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
