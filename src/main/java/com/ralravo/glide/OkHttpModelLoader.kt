/*
 * Plugs an OkHttp call factory into Glide as the loader that turns GlideUrl models into input
 * streams. The nested Factory holds one Call.Factory and passes it to every loader it builds. Each
 * load pairs the model with an OkHttpStreamFetcher that runs on that client. handles accepts every
 * GlideUrl.
 */
package com.ralravo.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import fetcher.OkHttpStreamFetcher
import java.io.InputStream
import network.OkHttpManager
import okhttp3.Call

class OkHttpModelLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // The GlideUrl serves as the load's source key. Width, height and options are ignored.
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))
    }

    override fun handles(url: GlideUrl): Boolean {
        return true
    }

    /**
     * The default argument is evaluated each time a Factory is built without a client.
     */
    class Factory(private val client: Call.Factory = buildDefaultClient()) : ModelLoaderFactory<GlideUrl, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpModelLoader(client)
        }

        override fun teardown() {
        }

        companion object {
            // A new image client is requested from OkHttpManager on every call
            private fun buildDefaultClient(): Call.Factory {
                return OkHttpManager.okHttpClient(OkHttpManager.IMAGE_DEFAULT_BUILDER)
            }
        }
    }

}
