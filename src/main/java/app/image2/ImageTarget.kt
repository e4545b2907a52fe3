/*
 * Callbacks for one ImageView across a load: started, failed, cleared, and resource of type R
 * ready.
 */
package app.image2

import android.graphics.drawable.Drawable
import android.widget.ImageView

abstract class ImageTarget<R>(val imageView: ImageView) {
    abstract fun onLoadStarted(placeholder: Drawable?)
    abstract fun onLoadFailed(errorDrawable: Drawable?)
    abstract fun onLoadCleared(placeholder: Drawable?)
    abstract fun onResourceReady(resource: R)
}
