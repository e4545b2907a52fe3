/*
 * Returns the very MessageCache instance, so counts written through either class are shared.
 */
package com.ralravo.utils;

/**
 * Description: 消息未读数的缓存，与 MessageCache 是同一份（写入方用此名，读取方用 MessageCache）
 */
public final class MessageCacheUtils {
    private MessageCacheUtils() {
    }

    public static MessageCache getInstance() {
        return MessageCache.getInstance();
    }
}
