package com.fz.network.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralravo.MyApplication;
import com.ralravo.remote.config.RequestParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

/**
 * A disk cache of request answers: each answer is kept as JSON under its path and request
 * parameters, until its age passes the maxAge it was put with.
 */
public final class KotlinCacheEx {
    private static final Gson GSON = new Gson();

    private KotlinCacheEx() {
    }

    /** The answer kept for key and params, or null when none is kept or it has expired. */
    public static <T> T getCache(String key, RequestParam params, TypeToken<T> type) {
        File file = file(key, params);
        if (file == null || !file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int line = text.indexOf('\n');
            if (line < 0 || Long.parseLong(text.substring(0, line)) < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
            return GSON.fromJson(text.substring(line + 1), type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps value for key and params for maxAgeMs milliseconds; a null value drops the kept one. */
    public static void putCache(String key, RequestParam params, Object value, long maxAgeMs) {
        File file = file(key, params);
        if (file == null) return;
        if (value == null) {
            file.delete();
            return;
        }
        String text = (System.currentTimeMillis() + maxAgeMs) + "\n" + GSON.toJson(value);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    private static File file(String key, RequestParam params) {
        Context context = MyApplication.getAppContext();
        if (context == null || key == null) return null;
        String id = key + (params == null ? "" : new TreeMap<>(params.getUrlParams()).toString());
        File dir = new File(context.getCacheDir(), "api_cache");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(id.hashCode()) + "_" + Integer.toHexString(id.length()));
    }
}
