/*
 * Collects cookies, trusted certificates and interceptors around one shared OkHttpClient.Builder
 * and applies them all in build(). The timeout, proxy and verifier setters write straight into
 * that builder. build() clears the builder's interceptor lists and, when a context is present,
 * installs a SharedPreferences-backed cookie jar seeded with the collected cookies. It then swaps
 * trust for a keystore of the given certificates, adds interceptors in first, list, last order and
 * tunes the dispatcher after the client exists.
 */
package app.http2

import android.content.Context

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Provide convenient methods to set OkHttpClient properties.
 *
 * It is not necessary to set up all possible values since
 * you may get desired options directly from the base instance,
 * see [HttpClientBuilder.okHttpBuilder].
 *
 * More docs on helper methods at
 * @see [okhttp3.OkHttpClient.Builder]
 */
class HttpClientBuilder(
    val context: Context?,
    val okHttpBuilder: OkHttpClient.Builder
) {

    /**
     * Each entry carries its own add flag, and fillCookieCache passes only entries whose flag is
     * true to the cache.
     */
    private var cookies: MutableList<CookieEntry> = ArrayList()
    private val networkInterceptors: MutableList<Interceptor> = ArrayList()

    private var interceptors: MutableList<Interceptor>? = ArrayList()
    /**
     * These limits are applied only when greater than 1, so a value of 1 or less keeps OkHttp's
     * dispatcher default.
     */
    private var maxRequests: Int = 128
    private var maxRequestsPerHost: Int = 64

    private var certificates: MutableList<ByteArray>? = null
    private var firstInterceptor: Interceptor? = null
    private var lastInterceptor: Interceptor? = null

    private var tag: String? = null
    private var parsedCookies: MutableList<ParsedCookie>? = null

    /**
     * The fields are assigned by reference, so both builders share the same lists and the same
     * okHttpBuilder. networkInterceptors, maxRequests and maxRequestsPerHost are not copied and
     * keep their initial values.
     */
    constructor(
        clientBuilder: HttpClientBuilder
    ) : this(clientBuilder.context, clientBuilder.okHttpBuilder) {
        this.cookies = clientBuilder.cookies
        this.interceptors = clientBuilder.interceptors
        this.certificates = clientBuilder.certificates
        this.firstInterceptor = clientBuilder.firstInterceptor
        this.lastInterceptor = clientBuilder.lastInterceptor
        this.tag = clientBuilder.tag
        this.parsedCookies = clientBuilder.parsedCookies
    }

    /**
     * A null cookie is ignored; a cookie added with isAddCookie false is stored but filtered out
     * later in fillCookieCache.
     */
    fun addCookie(isAddCookie: Boolean, cookie: Cookie?): HttpClientBuilder {
        if (cookie != null)
            this.cookies.add(CookieEntry(isAddCookie, cookie))
        return this
    }

    fun addInterceptor(interceptor: Interceptor?): HttpClientBuilder {
        if (interceptor != null)
            this.interceptors!!.add(interceptor)
        return this
    }

    fun build(): OkHttpClient {
        // Clearing first means repeated build() calls do not stack duplicate interceptors, but it
        // also drops any interceptors added directly to okHttpBuilder.
        okHttpBuilder.interceptors().clear()
        okHttpBuilder.networkInterceptors().clear()

        // Without a context no cookie jar is set, even if cookies were collected.
        if (context != null && hasCookies()) {
            val cookiePersistor = SharedPrefsCookiePersistor(context)
            val cookieCache = SetCookieCache()
            fillCookieCache(cookieCache)
            val myCookie = PersistentCookieJar(cookieCache, cookiePersistor)
            okHttpBuilder.cookieJar(myCookie)
        }
        // A certificate failure is printed and rethrown, so build does not fall back to default trust.
        if (certificates?.isNotEmpty() == true)
            try {
                val is_ = ArrayList<InputStream>()
                for (bs in certificates!!) {
                    is_.add(ByteArrayInputStream(bs))
                }
                installCertificates(is_)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        // Application interceptors run in this order: firstInterceptor, then the list in insertion
        // order, then lastInterceptor.
        if (firstInterceptor != null)
            okHttpBuilder.addInterceptor(firstInterceptor!!)
        if ((interceptors?.size ?: 0) > 0)
            for (interceptor in interceptors!!)
                okHttpBuilder.addInterceptor(interceptor)
        if (lastInterceptor != null)
            okHttpBuilder.addInterceptor(lastInterceptor!!)
        if (networkInterceptors.size > 0)
            for (interceptor in networkInterceptors) {
                okHttpBuilder.addNetworkInterceptor(interceptor)
            }

        // Connection-failure retry is forced on here, overriding any earlier setting on
        // okHttpBuilder.
        okHttpBuilder.retryOnConnectionFailure(true)

        val okHttpClient = okHttpBuilder.build()
        // The limits go on the built client's dispatcher, so with the defaults the client allows
        // 128 requests in total and 64 per host.
        if (maxRequests > 1)
            okHttpClient.dispatcher.maxRequests = maxRequests
        if (maxRequestsPerHost > 1)
            okHttpClient.dispatcher.maxRequestsPerHost = maxRequestsPerHost
        return okHttpClient
    }

    fun connectTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder {
        // The fallback is in the caller's unit: (0, MILLISECONDS) gives 20 seconds, while (0,
        // SECONDS) gives 20000 seconds.
        okHttpBuilder.connectTimeout(if (timeout <= 0) 20000 else timeout, unit)
        return this
    }

    private fun hasCookies(): Boolean {
        // A null parsedCookies list counts as empty.
        return cookies.isNotEmpty() || parsedCookies?.isNotEmpty() ?: false
    }

    /**
     * Passing null leaves the builder's current verifier unchanged.
     */
    fun hostnameVerifier(hostnameVerifier: HostnameVerifier?): HttpClientBuilder {
        hostnameVerifier?.also {
            okHttpBuilder.hostnameVerifier(it)
        }
        return this
    }

    fun proxy(proxy: Proxy?): HttpClientBuilder {
        proxy?.also {
            okHttpBuilder.proxy(it)
        }
        return this
    }

    fun readTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder {
        okHttpBuilder.readTimeout(if (timeout <= 0) 20000 else timeout, unit)
        return this
    }

    private fun fillCookieCache(cookieCache: CookieCache) {
        val list = ArrayList<Cookie>()
        if (cookies.isNotEmpty()) {
            var ck: Cookie
            for (entry in cookies) {
                ck = entry.cookie
                if (entry.addCookie)
                    list.add(ck)
            }
        }

        if ((parsedCookies?.size ?: 0) > 0) {
            var ck: Cookie.Builder
            for (pc in parsedCookies!!) {
                if (pc.hasParts()) {
                    // The parts array is read as flat groups of four (domain, name, value, path),
                    // so eight strings yield two cookies. Its length must be a multiple of four,
                    // or indexing past the end throws.
                    val parts = pc.cookieParts!!
                    var i = 0
                    while (i < parts.size) {
                        val domain = parts[i]
                        val name = parts[i + 1]
                        val value = parts[i + 2]
                        val path = parts[i + 3]
                        i += 4
                        ck = Cookie.Builder()
                            .name(name)
                            .value(value)
                            .path(path)
                        // A host-only cookie matches only the exact host, while domain() also
                        // matches subdomains.
                        if (pc.hostOnly)
                            ck.hostOnlyDomain(domain)
                        else
                            ck.domain(domain)
                        if (pc.secure) ck.secure()
                        // Every cookie in the group shares the ParsedCookie flags, so with
                        // addCookie false the whole group is built and then discarded.
                        if (pc.addCookie) {
                            list.add(ck.build())
                        }
                    }
                }
            }
        }

        cookieCache.addAll(list)
    }

    private fun installCertificates(is_: List<InputStream>) {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty keystore, which then holds only the certificates
            // supplied here.
            keyStore.load(null)

            try {
                var i = 0
                val j = is_.size
                while (i < j) {
                    val certificate: Certificate = cf.generateCertificate(is_[i])
                    // Aliases are the list indices "0", "1" and so on, so every certificate gets a
                    // distinct entry.
                    keyStore.setCertificateEntry(Integer.toString(i), certificate)
                    is_[i].close()
                    i++
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val sslContext = SSLContext.getInstance("TLS")
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            val trustManagers = trustManagerFactory.trustManagers
            // Null key managers mean no client certificate is offered. Trust comes only from the
            // keystore, replacing the platform's default CAs.
            sslContext.init(null, trustManagers, SecureRandom())
            // The cast fails if the first trust manager is not an X509TrustManager; the outer
            // catch then rethrows.
            val trustManager = trustManagers[0]

            sslSocketFactory(sslContext.socketFactory, trustManager as X509TrustManager);
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun sslSocketFactory(
        sslSocketFactory: SSLSocketFactory?,
        trustManager: X509TrustManager?
    ): HttpClientBuilder {
        // Both values are required; if either is null the call does nothing.
        if (sslSocketFactory != null && trustManager != null)
            okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManager)
        return this
    }

    fun writeTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder {
        okHttpBuilder.writeTimeout(if (timeout <= 0) 20000 else timeout, unit)
        return this
    }

    /**
     * Holds a flat array of cookie strings whose add, host-only and secure flags apply to every
     * cookie built from it.
     */
    class ParsedCookie(
        val addCookie: Boolean,
        val hostOnly: Boolean,
        val secure: Boolean,
        cookies: Array<String>?
    ) {

        /**
         * Cookies built through this constructor are neither host-only nor secure.
         */
        constructor(addCookie: Boolean, cookies: Array<String>?) : this(
            addCookie,
            false,
            false,
            cookies
        )

        val cookieParts = cookies

        /**
         * A null or empty array is skipped entirely by fillCookieCache.
         */
        fun hasParts(): Boolean {
            return cookieParts != null && cookieParts.isNotEmpty()
        }

    }


    /**
     * Pairs a ready-made cookie with the flag that decides whether fillCookieCache passes it to
     * the cache.
     */
    class CookieEntry(val addCookie: Boolean, val cookie: Cookie)


    companion object {

        @JvmStatic
        fun from(context: Context?): HttpClientBuilder = create(context)

        /**
         * A null context throws NullPointerException. Otherwise the builder keeps the application
         * context, not the one passed in, and each call starts from a fresh default OkHttp
         * builder.
         */
        fun create(context: Context?): HttpClientBuilder = context
            .also {
                if (it == null)
                    throw NullPointerException("context == null")
            }
            .let { anyContext ->
                HttpClientBuilder(anyContext!!.applicationContext, OkHttpClient().newBuilder())
            }
    }

}
