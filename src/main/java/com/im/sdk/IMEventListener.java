package com.im.sdk;

/**
 * Receives the SDK's results by type code: socket events (90 connect, 91 disconnect, 92 connect
 * error, 93 connect timeout, 111 common, 112 typing, 113 message, 114 join confirmed, 115 talk
 * ended), socket acks (116 message sent, 118 registered, 119 abandoned, 120 typing, 121 heartbeat,
 * 122 received, 123 read) and HTTP results (124 site info, 126 visitor type, 127 file, 128 email,
 * 129 survey check, 130 rating, 131 site init).
 */
public interface IMEventListener {

    void onSuccess(int type, Object... args);

    void onError(int type, Object arg, Exception e);
}
