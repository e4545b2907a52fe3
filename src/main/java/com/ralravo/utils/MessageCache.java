/*
 * Keeps integer counts by key in one process-wide map that any thread can use without locking; put
 * replaces any earlier value for the key.
 */
package com.ralravo.utils;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 内存中的消息未读数（msg_count、msg_tips_type），进程内共享
 */
public final class MessageCache {
    private static final MessageCache INSTANCE = new MessageCache();
    private final Map<String, Integer> values = new ConcurrentHashMap<>();

    private MessageCache() {
    }

    public static MessageCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, int value) {
        values.put(key, value);
    }

    @Nullable
    public Integer get(String key) {
        // Null for a key never put, so unboxing the result straight into an int would throw.
        return values.get(key);
    }
}
