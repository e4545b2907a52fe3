/*
 * Holds a RetrofitClient and creates service implementations from it. The secondary constructors
 * build that client from an OkHttpClient, or from an HttpClientBuilder, with an optional base URL,
 * call adapter factory and converter factory. setRetrofitClient swaps the client, and later
 * createService calls use the new one.
 */
package app.network

import app.http2.HttpClientBuilder
import com.fz.network.RetrofitClient
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter

open class RetrofitServiceFactory(private var client: RetrofitClient) {
    @JvmOverloads
    constructor(httpClient: OkHttpClient, baseUrl: String = "",
        adapterFactory: CallAdapter.Factory? = null, factory: Converter.Factory? = null
    ) : this(
        RetrofitClient.builder().client(httpClient).addCallAdapterFactory(adapterFactory).addConverterFactory(factory)
            .baseUrl(baseUrl).build()
    )
    /**
     * Builds the OkHttpClient first, then passes the same arguments to the OkHttpClient
     * constructor.
     */
    @JvmOverloads
    constructor(httpClient : HttpClientBuilder, baseUrl: String = "",
                adapterFactory: CallAdapter.Factory? = null, factory: Converter.Factory? = null)
        : this(httpClient.build(), baseUrl, adapterFactory, factory)

    init {
        // Assigns the client already stored by the primary constructor.
        setRetrofitClient(client)
    }

    open fun <T> createService(clazz: Class<T>): T {
        return client.create(clazz)
    }

    open fun <T> createServiceForHost(host: String, clazz: Class<T>): T {
        // Asks the client for a service bound to the given host rather than to the configured base
        // URL.
        return client.createWithHost(host, clazz)
    }

    fun setRetrofitClient(client: RetrofitClient) {
        this.client = client
    }
}
