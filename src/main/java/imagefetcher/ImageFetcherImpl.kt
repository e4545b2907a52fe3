/*
 * Turns one ImageRequest into a Glide load. requestManager picks the lifecycle owner to bind to.
 * fetch then chooses the decoded type, loads the url with the options from requestOptions, and
 * adds an optional thumbnail and a bridge to the request's own listener. It sends the result to a
 * custom target, an ImageView or a background submit. requestOptions maps the request's
 * placeholders, size, caching, priority and crop onto Glide's RequestOptions, and diskCache
 * translates the app's cache enum.
 */
package imagefetcher

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image2.ImageFetcher
import app.image2.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.fz.imageloader.DiskCacheStrategy
import com.fz.imageloader.GlideScaleType
import com.fz.imageloader.Priority

/**
 * The app's ImageFetcher: runs each ImageRequest through Glide.
 */
class ImageFetcherImpl : ImageFetcher {

    override fun <T> fetch(options: ImageRequest<T>) {
        // With no owner to bind to, or a destroyed activity, nothing is loaded and no listener is
        // called.
        val manager = requestManager(options) ?: return
        // The flags are checked in order, so a request marked both gif and bitmap decodes as a
        // gif; neither flag gives a plain Drawable.
        val builder: RequestBuilder<*> = when {
            options.isShowGif -> manager.asGif()
            options.isShowBitmap -> manager.asBitmap()
            else -> manager.asDrawable()
        }
        // The builder's resource type depends on the branch above, so it is treated as Any to load
        // and apply options the same way for all three kinds.
        @Suppress("UNCHECKED_CAST")
        val request = (builder as RequestBuilder<Any>).load(options.imageUrl).apply(requestOptions(options))
        // A multiplier such as 0.25 also loads the same url at a quarter of the size, shown until
        // the full image is ready; zero or less adds no thumbnail.
        if (options.sizeMultiplier > 0f) request.thumbnail(options.sizeMultiplier)
        val listener = options.loaderListener
        if (listener != null) {
            @Suppress("UNCHECKED_CAST")
            val l = listener as app.image2.RequestListener<Any>
            request.listener(object : RequestListener<Any> {
                // The listener's answer goes back to Glide, where true marks the failure as
                // handled and keeps Glide from passing it on to the target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean) =
                    l.onException(e)

                override fun onResourceReady(resource: Any, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    val view = options.targetView
                    // The size reported is the target view's current size, or 0 by 0 when the
                    // request has no view, as for a submitted load.
                    return l.onResourceReady(resource, view?.width ?: 0, view?.height ?: 0)
                }
            })
        }
        val target = options.target
        val view = options.targetView
        when {
            // A custom target wins over a plain view; each Glide callback is forwarded to the
            // matching target method, with the resource cast to the request's type.
            target != null -> request.into(object : CustomViewTarget<ImageView, Any>(target.imageView) {
                override fun onResourceLoading(placeholder: Drawable?) = target.onLoadStarted(placeholder)
                override fun onLoadFailed(errorDrawable: Drawable?) = target.onLoadFailed(errorDrawable)
                override fun onResourceCleared(placeholder: Drawable?) = target.onLoadCleared(placeholder)

                @Suppress("UNCHECKED_CAST")
                override fun onResourceReady(resource: Any, transition: Transition<in Any>?) = target.onResourceReady(resource as T)
            })
            // A target view that is not an ImageView is treated as if there were no view.
            view is ImageView -> request.into(view)
            // A request with no view or target (a push's picture) runs for its listener alone.
            else -> request.submit()
        }
    }

    private fun requestManager(options: ImageRequest<*>): RequestManager? {
        val fragment = options.fragment
        val activity = options.activity
        val context = options.context
        val view = options.targetView
        val target = options.target
        return when {
            fragment != null -> Glide.with(fragment)
            // Glide rejects a destroyed activity, so the load is dropped instead.
            activity != null -> if (activity.isDestroyed) null else Glide.with(activity)
            context != null -> Glide.with(context)
            view != null -> Glide.with(view)
            target != null -> Glide.with(target.imageView)
            else -> null
        }
    }

    private fun requestOptions(o: ImageRequest<*>): RequestOptions {
        var r = RequestOptions()
        val placeholder = o.placeholderDrawable
        val error = o.errorPlaceholder
        val fallback = o.fallbackDrawable
        // A drawable wins over a resource id, and an id of 0 means none; the same holds for the
        // error and fallback images below.
        if (placeholder != null) r = r.placeholder(placeholder)
        else if (o.placeholderId != 0) r = r.placeholder(o.placeholderId)
        if (error != null) r = r.error(error)
        else if (o.errorId != 0) r = r.error(o.errorId)
        if (fallback != null) r = r.fallback(fallback)
        else if (o.fallbackId != 0) r = r.fallback(o.fallbackId)
        // Both sides must be positive, so 300 by 0 leaves the size to Glide.
        if (o.overrideWidth > 0 && o.overrideHeight > 0) r = r.override(o.overrideWidth, o.overrideHeight)
        o.theme?.let { r = r.theme(it) }
        r = r.skipMemoryCache(!o.isCacheAble)
            .onlyRetrieveFromCache(o.onlyRetrieveFromCache)
            .useUnlimitedSourceGeneratorsPool(o.useUnlimitedSourceGeneratorsPool)
            .useAnimationPool(o.useAnimationPool)
        // A request that may not be cached skips both memory and disk, but an explicit disk
        // strategy set on it still replaces this NONE because it is applied afterwards.
        if (!o.isCacheAble) r = r.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
        o.diskCacheStrategy?.let { r = r.diskCacheStrategy(diskCache(it)) }
        // Maps by constant name, so the app's priority names must match Glide's.
        o.priority?.let { r = r.priority(com.bumptech.glide.Priority.valueOf(it.name)) }
        when {
            // Only one shape applies: circle first, then rounded corners, then the scale type. A
            // radius of 8 with CENTER_INSIDE gives a center crop with corners of 8 and no
            // centerInside.
            o.isCropCircle || o.scaleType == GlideScaleType.CIRCLE_CROP -> r = r.circleCrop()
            o.roundedRadius > 0 -> r = r.transform(CenterCrop(), RoundedCorners(o.roundedRadius))
            o.scaleType == GlideScaleType.CENTER_CROP -> r = r.centerCrop()
            o.scaleType == GlideScaleType.CENTER_INSIDE -> r = r.centerInside()
            o.scaleType == GlideScaleType.FIT_CENTER -> r = r.fitCenter()
        }
        return r
    }

    /**
     * Each app strategy maps to Glide's strategy of the same name.
     */
    private fun diskCache(s: DiskCacheStrategy) = when (s) {
        DiskCacheStrategy.ALL -> com.bumptech.glide.load.engine.DiskCacheStrategy.ALL
        DiskCacheStrategy.NONE -> com.bumptech.glide.load.engine.DiskCacheStrategy.NONE
        DiskCacheStrategy.DATA -> com.bumptech.glide.load.engine.DiskCacheStrategy.DATA
        DiskCacheStrategy.RESOURCE -> com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE
        DiskCacheStrategy.AUTOMATIC -> com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC
    }
}
