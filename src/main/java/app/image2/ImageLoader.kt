/*
 * Routes image loads through one process-wide ImageLoader to a pluggable fetcher. load turns an
 * ImageConfig into an ImageRequest and calls fetch, which forwards it to the fetcher stored by
 * setImageFetcher; until one is stored, requests are dropped.
 */
package app.image2

import android.widget.ImageView
import com.fz.imageloader.GlideScaleType
import com.zz.libcore.widget.image.ImageConfig
import imageloader.ImageLoaderDelegate

class ImageLoader : ImageFetcher, ImageLoaderDelegate {
    private var imageFetcher: ImageFetcher? = null

    private object SingletonHolder {
        val loader = ImageLoader()
    }

    companion object {
        @JvmStatic
        val instance: ImageLoader
            get() = SingletonHolder.loader
    }

    override fun <T> fetch(options: ImageRequest<T>) {
        imageFetcher?.fetch(options)
    }

    /**
     * Turns a view's image settings into a request on that view.
     */
    override fun load(view: ImageView, model: Any, config: ImageConfig?) {
        val builder = ImageRequest.load(view).setImageUrl(model)
        if (config != null) {
            // Round radius becomes 0 unless isRound is set; a scaleType index outside the enum,
            // such as -1, yields a null scale type instead of an exception.
            builder.setPlaceholderDrawable(config.placeHolder)
                .setErrorPlaceholder(config.errorHolder)
                .setCropCircle(config.isCircle)
                .setRoundedRadius(if (config.isRound) config.roundRadius.toInt() else 0)
                .setBlur(config.isBlur)
                .setRotateDegree(config.rotation.toFloat())
                .setScaleType(GlideScaleType.values().getOrNull(config.scaleType))
        }
        fetch(builder.build())
    }

    fun setImageFetcher(imageFetcher: ImageFetcher) {
        // Writes to the singleton, not to this instance.
        instance.imageFetcher = imageFetcher
    }
}
