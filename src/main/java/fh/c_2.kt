/*
 * Configures TLS sockets for OkHttp through the platform SSLSockets API on Android API 29 and up.
 * It enables session tickets and sets the ALPN protocol list before the handshake, then reads back
 * the negotiated protocol.
 */
package fh

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

@SuppressLint("NewApi")
class c_2 : m_2 {

    companion object {
        /**
         * Returns null when unsupported, so callers must check.
         */
        fun a(): m_2? {
            return if (Companion.b()) c_2() else null
        }

        fun b(): Boolean {
            // SSLSockets needs API 29 or later, checked together with Platform.isAndroid.
            return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }

    override fun a(sslSocket: SSLSocket) =
            android.net.ssl.SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun b(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        try {
            // Passing a socket that SSLSockets does not support raises IllegalArgumentException.
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // Enable ALPN.
            val parameters = sslSocket.sslParameters
            parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = parameters
        } catch (iae: IllegalArgumentException) {
            // The IllegalArgumentException is rethrown as an IOException, so callers handle it as
            // an I/O failure.
            throw IOException("Android internal error", iae)
        }
    }

    @SuppressLint("NewApi")
    override fun e(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // An empty negotiated protocol is reported as null, the same as none.
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun isSupported() = Companion.b()
}
