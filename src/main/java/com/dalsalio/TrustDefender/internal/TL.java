/*
 * Builds and keeps an OkHttpClient whose interceptor list includes a shared W, which gzips
 * outgoing request bodies, and hands this object to a new VW on request. if__3 is the only place
 * new_ is assigned, so it must run before the client is used, and each call replaces the previous
 * client. W compresses the whole body into an in-memory buffer first, so the rewritten request
 * reports an exact length instead of an unknown one.
 */
package com.dalsalio.TrustDefender.internal;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TL extends CO {

    /**
     * Derived from this class and passed as the first argument to TN.if__2 along with each
     * message.
     */
    private static final String if__2 = TN.for_(TL.class);
    /**
     * Null until if__3 runs; replaced by every later if__3 call.
     */
    OkHttpClient new_;

    /**
     * One W instance, added to the interceptors of every client that if__3 builds.
     */
    private static final W for_ = new W();

    /**
     * The list may be null and goes unchanged to CO.
     */
    public TL(@Nullable List<String> list) {
        super(list);
    }

    /**
     * Gzip-compresses request bodies that carry no Content-Encoding header yet.
     */
    public static final class W implements Interceptor {

        @Override
        public final Response intercept(@Nonnull Interceptor.Chain chain) throws IOException {
            // Requests where a() is null or d("Content-Encoding") is non-null go down the chain
            // unchanged, which keeps a body from being encoded twice.
            Request originalRequest = chain.request();
            if (originalRequest.a() == null
                || originalRequest.d("Content-Encoding") != null) {
                return chain.i(originalRequest);
            } else {
                Request.Builder compressedRequest = originalRequest.i()
                        .f("Content-Encoding", "gzip");
                String method = originalRequest.h();
                final RequestBody body = originalRequest.a();
                // Streaming wrapper; -1 marks the length as unknown because the compressed size
                // exists only after writing.
                final RequestBody gzipBody = new RequestBody() {
                    public long contentLength() {
                        return -1L;
                    }

                    public MediaType contentType() {
                        return body.contentType();
                    }

                    public void writeTo(@Nonnull BufferedSink sink) throws IOException {
                        BufferedSink gzipSink = Okio.c(new GzipSink(sink));
                        body.writeTo(gzipSink);
                        // Closing writes the gzip trailer; without it the buffered output would be
                        // incomplete.
                        gzipSink.close();
                    }
                };
                // Compressing into a Buffer up front gives an exact size: if compression yields
                // 120 bytes, contentLength() returns 120 rather than -1.
                final Buffer buffer = new Buffer();
                gzipBody.writeTo(buffer);
                RequestBody finalGzipReq = new RequestBody() {
                    public long contentLength() {
                        return buffer.size();
                    }

                    public MediaType contentType() {
                        return gzipBody.contentType();
                    }

                    public void writeTo(@Nonnull BufferedSink sink) throws IOException {
                        sink.i(buffer.H0());
                    }
                };
                // The method string read from h() is passed back with the compressed body, so only
                // the body and the added header differ from the original.
                originalRequest = compressedRequest.h(method, finalGzipReq).b();
                return chain.i(originalRequest);
            }
        }
    }

    /**
     * The same millisecond value goes to e, m0 and S, so a timeout of 15000 gives 15000 ms for
     * each; the pool keeps up to 3 idle connections for 30 seconds.
     */
    @Override
    public final void if__3(int timeout, boolean enableJg) {
        TN.if__2(if__2, "Creating OkHttpClient instance");
        OkHttpClient.Builder clientBuilder = new OkHttpClient().A();
        long time = timeout;
        clientBuilder.e(time, TimeUnit.MILLISECONDS)
                .m0(time, TimeUnit.MILLISECONDS)
                .S(time, TimeUnit.MILLISECONDS)
                .h(true)
                .i(true)
                .f(new ConnectionPool(3, 30L, TimeUnit.SECONDS));
        // JG is added only when both A.I.final_ and enableJg are true.
        if (A.I.final_ && enableJg) {
            clientBuilder.k0(new JG());
        }
        clientBuilder.O().add(for_);
        // The protocol list handed to Q holds only HTTP/1.1.
        ArrayList<Protocol> protocols = new ArrayList<Protocol>();
        protocols.add(Protocol.HTTP_1_1);
        clientBuilder.Q(protocols).T(true);
        new_ = clientBuilder.c();
    }

    /**
     * Each call makes a new VW from this object, hz and the do_ field inherited from CO.
     */
    @Override
    @Nonnull
    public final MR if__2(HZ hz) {
        return new VW(this, hz, do_);
    }

}
