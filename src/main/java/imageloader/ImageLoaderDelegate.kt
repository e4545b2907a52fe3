package imageloader

import android.widget.ImageView
import com.zz.libcore.widget.image.ImageConfig

/**
 * Loads a model (url, file, resource...) into an image view with a view's image settings.
 */
interface ImageLoaderDelegate {
    fun load(view: ImageView, model: Any, config: ImageConfig?)
}
