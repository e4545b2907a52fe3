/*
 * Signs, encrypts and decrypts JSON request and response bodies for CryptoProvider, choosing per
 * URL by substring matches against two path lists. Signatures and RSA key strings come from native
 * EncryptJni calls. encrypt rewrites the token and account fields, signs the body twice and, when
 * enabled, wraps it in an envelope with both signatures. decrypt unwraps params and, for user
 * paths with a matching signature, decrypts its data field.
 */
package com.ralravo.natives;

import android.util.Base64;

import app.listener.CryptoProvider;

import com.ralravo.configs.ApiUrls;
import com.ralravo.utils.StringCheckUtils;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 加密算法
 */
public class SecurityImpl implements CryptoProvider {
    public boolean enabled;
    /**
     * digest uses entry 0 as the DES key and entry 1 as the CBC IV; with fewer entries digest
     * returns its input unchanged.
     */
    public byte[][] keys;
    /**
     * Query strings are part of each pattern; only URLs containing one of these get their data
     * field decrypted.
     */
    public ArrayList<String> userPaths;
    /**
     * A URL containing any entry bypasses both encrypt and decrypt.
     */
    public ArrayList<String> excludedPaths;

    public SecurityImpl() {
        this(false);
    }

    public SecurityImpl(boolean enable) {
        enabled = enable;
        this.keys = encryptKey();
        userPaths = new ArrayList<>();
        userPaths.add("user/edit-profile?valvato-profile=1");
        userPaths.add("user/login?valvato-profile=1");
        userPaths.add("user/edit-profile?valvato-profile=1");
        userPaths.add("user/register?valvato-profile=1");
        userPaths.add("user/get-info?valvato-profile=1");
        userPaths.add("user/facebook-login?valvato-profile=1");
        userPaths.add("user/google-login?valvato-profile=1");
        userPaths.add("user/check-third-email-by-token?valvato-profile=1");
        userPaths.add("user/bind-third-email-by-token?valvato-profile=1");

        excludedPaths = new ArrayList<>();
        excludedPaths.add("cms-api/get-menu");
        excludedPaths.add("app-adverts/adverts");
        excludedPaths.add("cms-api/get-page");
        excludedPaths.add("cms-api/community");
        excludedPaths.add("cms-api/get-one-menu");
        excludedPaths.add(ApiUrls.leancloudUrl);
        excludedPaths.add(ApiUrls.communityUrl);
    }

    private static byte[][] encryptKey() {
        return EncryptJni.encryptKey();
    }

    /**
     * Within this class, type 1 is used for signatures, 2 for the key string in signToken, and 3
     * for the key string of the account and data fields.
     */
    private static String encryptContent(String sourceText, int type) {
        return EncryptJni.encryptContent(sourceText, type);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * 解密
     */
    public String decryptValue(String result) {
        if (StringCheckUtils.isEmpty(result)) return result;
        String privateKey = encryptContent(result, 3);
        // Null if the key or ciphertext is unusable, since decryptRsa swallows every failure.
        return decryptRsa(result, privateKey);
    }

    @Override
    public synchronized String decrypt(String url, String originResult) throws Exception {

        // A null URL counts as not excluded.
        if (!needsProcessing(url)) return originResult;

        // This is outside the try, so a body that is not a JSON object throws JSONException to the
        // caller.
        JSONObject result = new JSONObject(originResult);
        String sign = result.optString("sign", "");
        String params = result.optString("params", "");

        try {
            if (!StringCheckUtils.isEmpty(params)) {
                // Unless all three checks pass, params is returned as received, just taken out of
                // the envelope.
                if (!StringCheckUtils.isEmpty(sign) && sign.equals(sign(params)) && isUserPath(url)) {
                    JSONObject paramsObj = new JSONObject(params);
                    String encryptData = paramsObj.optString("data");
                    String privateKey = encryptContent(encryptData, 3);
                    String data = decryptRsa(encryptData, privateKey);
                    if (data != null) {
                        // nextValue turns the decrypted text back into JSON, so decrypted {"id":5}
                        // is stored as an object, not as a quoted string.
                        paramsObj.put("data", new JSONTokener(data).nextValue());
                        params = paramsObj.toString();
                    }
                }
                return params;
            }
            // 没有params时原样返回
            return originResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a failure inside the try, and returns params as last assigned.
        return params;
    }

    @Override
    public synchronized String encrypt(String url, String originParams) throws Exception {
        JSONObject paramsJson = new JSONObject();
        try {
            // 排除的接口原样返回
            if (!needsProcessing(url)) {
                return originParams;
            }

            String sign;
            String cdnSign;
            // A body that is not a JSON object throws here, and the catch returns the input
            // unchanged.
            JSONObject params = new JSONObject(originParams);

            String token = params.optString("token");
            // An absent token becomes empty, so the signed text starts with a comma. If signToken
            // returns null, the call fails here and the original input is returned.
            token = signToken(token, originParams).replaceAll("\n", "");
            params.put("token", token);

            String account = params.optString("account");
            if (!StringCheckUtils.isEmpty(account)) {
                String publicKey = encryptContent(originParams, 3);
                account = encryptRsa(account, publicKey);
                params.put("account", account);
            }
            // This snapshot is taken after the rewrite but before the removals. For {token,
            // userId, page}, sign covers all three fields and cdnSign covers only page.
            originParams = params.toString();
            params.remove("deviceId");
            params.remove("token");
            params.remove("userId");

            sign = sign(originParams);
            cdnSign = sign(params.toString());

            paramsJson.put("sign", sign);
            paramsJson.put("cDnSign", cdnSign);

            // params is stored as a string value, not as a nested object.
            if (enabled && !isExcludedPath(url)) {
                paramsJson.put("params", originParams);
                originParams = paramsJson.toString();
            }
            // With the envelope off, only the rewritten body is returned, and the signatures are
            // not included.
            return originParams;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return originParams;
    }

    /***
     * 签名认证
     */
    public String signToken(String token, String args) {

        // The plaintext is the token, a comma and the current millis, e.g. "abc,12345". It is
        // RSA-encrypted with a type-2 key string requested for args, and the result is null if
        // that fails.
        String tag = System.currentTimeMillis() + "";
        String signTag = token + "," + tag;

        String sign = encryptContent(args, 2);
        signTag = encryptRsa(signTag, sign);
        return signTag;
    }

    public boolean needsProcessing(String path) {

        // A null list or path means the URL is processed, whereas isUserPath answers false in that
        // case.
        if (excludedPaths == null || path == null) return true;

        for (String excludedPath : excludedPaths) {
            if (path.contains(excludedPath)) {
                return false;
            }
        }

        return true;
    }

    public boolean isUserPath(String path) {

        if (userPaths == null || path == null) return false;

        for (String userPath : userPaths) {
            if (path.contains(userPath)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The signature covers the exact string, so key order and spacing change the result.
     */
    public String sign(String args) {

        return encryptContent(args, 1);
    }

    /**
     * Unlike needsProcessing, a null path yields false here.
     */
    public final boolean isExcludedPath(String path) {
        if (excludedPaths == null || path == null) return false;

        for (String excludedPath : excludedPaths) {
            if (path.contains(excludedPath)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String digest(String plainText) {
        try {
            // Encrypts with DES-CBC using the native key and IV, then encodes as base64 without
            // line wraps. Failures return the plaintext, so the output may be raw.
            IvParameterSpec iv = new IvParameterSpec(keys[1]);
            SecretKeySpec skeySpec = new SecretKeySpec(keys[0], "DES");

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(plainText.getBytes(Charset.forName("UTF-8")));
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return plainText;
    }

    public String encryptWithKey(String sourceText, int type) {
        return encryptContent(sourceText, type);
    }

    /**
     * The key string is decoded as a base64 PKCS#8 private key. PKCS#1 padding caps a 2048-bit key
     * at 245 input bytes; longer input returns null.
     */
    public static String encryptRsa(String source, String publicKey) {

        Cipher cipher = null;
        try {
            PrivateKey privateKey = getPrivateKey("RSA", publicKey);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] result = cipher.doFinal(source.getBytes("UTF-8"));
            return new String(Base64.encode(result, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects a single base64 RSA block and a base64 PKCS#8 private key; returns null on any
     * failure.
     */
    public static String decryptRsa(String source, String publicKey) {

        Cipher cipher = null;
        try {
            byte[] bytes = Base64.decode(publicKey, Base64.NO_WRAP);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            bytes = cipher.doFinal(Base64.decode(source, Base64.NO_WRAP));
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PrivateKey getPrivateKey(String algorithm, String source) throws Exception {

        byte[] bytes = Base64.decode(source, Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
        return KeyFactory.getInstance(algorithm)
                .generatePrivate(keySpec);
    }

    static {
        // Loads the native library at class initialisation, before the constructor fetches the
        // keys.
        EncryptJni.loadLibrary();
    }
}
