/*
 * Holds every setting for one image load as read-only properties, filled in through a mutable
 * nested Builder. Callers start from load(imageView) or a Builder constructor and chain setters.
 * Each setter stores one value and returns the same Builder. They then call build, which snapshots
 * the current fields into a new ImageRequest. The Builder keeps its state after build, so one
 * Builder can produce several requests, and a copy constructor lets a second Builder start from
 * another's fields. The type T ties the request to the resource type of its ImageTarget.
 */
package app.image2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.fz.imageloader.CornerType
import com.fz.imageloader.DiskCacheStrategy
import com.fz.imageloader.GlideScaleType
import com.fz.imageloader.Priority

/**
 * 加载图片时所需要用到的参数配置
 */
class ImageRequest<T>(
    val context: Context?,
    val fragment: Fragment?,
    val activity: Activity?,
    val targetView: View?,
    val sizeMultiplier: Float,
    val errorPlaceholder: Drawable?,
    val errorId: Int,
    val placeholderDrawable: Drawable?,
    val placeholderId: Int,
    val isCacheAble: Boolean,
    val overrideHeight: Int,
    val overrideWidth: Int,
    val fallbackDrawable: Drawable?,
    val fallbackId: Int,
    val theme: Resources.Theme?,
    val isAutoCloneEnabled: Boolean,
    val useUnlimitedSourceGeneratorsPool: Boolean,
    val onlyRetrieveFromCache: Boolean,
    val useAnimationPool: Boolean,
    val scaleType: GlideScaleType?,
    val imageUrl: Any?,
    val roundedRadius: Int,
    val roundedMargin: Int,
    val isCropCircle: Boolean,
    val isGrayScale: Boolean,
    val isBlur: Boolean,
    val fuzzyRadius: Int,
    val sampling: Int,
    val rotateDegree: Float,
    val isShowGif: Boolean,
    val isShowBitmap: Boolean,
    val cornerType: CornerType? = CornerType.ALL,
    val loaderListener: RequestListener<*>? = null,
    val priority: Priority? = null,
    val diskCacheStrategy: DiskCacheStrategy? = null,
    val reverseDirection: Int = 0,
    val isRtl: Boolean = false,
    val matrixValues: FloatArray? = null,
    val target: ImageTarget<T>?,
    val options: Any? = null,
    val signature: Any? = null,
    ) {

    companion object {
        /**
         * Starts a Builder whose targetView is the given ImageView; context, activity and fragment
         * stay null unless set or copied.
         */
        fun load(imageView: ImageView): Builder {
            return Builder(imageView)
        }
    }

/**
 * Mutable staging area for ImageRequest; the initial values below are what build passes for
 * anything never set: cacheable true, cornerType ALL, and everything else zero, false or null.
 */
class Builder {
    private var context: Context? = null
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private var targetView: View? = null
    private var sizeMultiplier = 0f
    private var errorPlaceholder: Drawable? = null
    private var errorId = 0
    private var placeholderDrawable: Drawable? = null
    private var placeholderId = 0
    private var cacheable = true
    private var overrideHeight = 0
    private var overrideWidth = 0
    private var fallbackDrawable: Drawable? = null
    private var fallbackId = 0
    private var theme: Resources.Theme? = null
    private var autoCloneEnabled = false
    private var unlimitedSourcePool = false
    private var onlyRetrieveFromCache = false
    private var useAnimationPool = false
    private var scaleType: GlideScaleType? = null
    /**
     * Typed as Any, so the fetcher decides which model kinds it accepts; null until setImageUrl is
     * called.
     */
    private var imageUrl: Any? = null
    private var roundedRadius = 0
    private var roundedMargin = 0
    private var cropCircle = false
    private var grayScale = false
    private var blur = false
    private var fuzzyRadius = 0
    private var sampling = 0
    private var rotateDegree = 0f
    private var showGif = false
    private var showBitmap = false
    private var cornerType: CornerType? = CornerType.ALL
    private var loaderListener: RequestListener<*>? = null
    private var priority: Priority? = null
    private var diskCacheStrategy: DiskCacheStrategy? = null
    private var reverseDirection = 0
    private var rtl = false
    /**
     * Held by reference: copying a Builder or building a request shares this array, so later
     * writes to it show in all of them.
     */
    private var matrixValues: FloatArray? = null
    private var target: ImageTarget<*>? = null
    private var options: Any? = null
    private var signature: Any? = null
    /**
     * Empty Builder with every default; unlike load, it leaves targetView null.
     */
    constructor() {}
    constructor(imageView: ImageView) {
        this.targetView = imageView
    }
    /**
     * Field-by-field copy of another Builder, including fields with no setter here such as
     * activity, fragment, theme and fallbackDrawable; object fields are shared, not cloned.
     */
    constructor(builder: Builder) {
        activity = builder.activity
        context = builder.context
        fragment = builder.fragment
        sizeMultiplier = builder.sizeMultiplier
        targetView = builder.targetView
        errorPlaceholder = builder.errorPlaceholder
        errorId = builder.errorId
        placeholderDrawable = builder.placeholderDrawable
        placeholderId = builder.placeholderId
        cacheable = builder.cacheable
        overrideHeight = builder.overrideHeight
        overrideWidth = builder.overrideWidth
        fallbackDrawable = builder.fallbackDrawable
        fallbackId = builder.fallbackId
        theme = builder.theme
        autoCloneEnabled = builder.autoCloneEnabled
        unlimitedSourcePool = builder.unlimitedSourcePool
        onlyRetrieveFromCache = builder.onlyRetrieveFromCache
        useAnimationPool = builder.useAnimationPool
        scaleType = builder.scaleType
        imageUrl = builder.imageUrl
        roundedRadius = builder.roundedRadius
        roundedMargin = builder.roundedMargin
        cropCircle = builder.cropCircle
        grayScale = builder.grayScale
        blur = builder.blur
        fuzzyRadius = builder.fuzzyRadius
        sampling = builder.sampling
        rotateDegree = builder.rotateDegree
        showGif = builder.showGif
        showBitmap = builder.showBitmap
        cornerType = builder.cornerType
        loaderListener = builder.loaderListener
        priority = builder.priority
        diskCacheStrategy = builder.diskCacheStrategy
        reverseDirection = builder.reverseDirection
        rtl = builder.rtl
        matrixValues = builder.matrixValues
        target = builder.target
        this.options = builder.options
        signature = builder.signature
    }

    /**
     * Replaces any earlier target; passing null clears it.
     */
    fun setTarget(target: ImageTarget<*>?): Builder {
        this.target = target
        return this
    }

    /**
     * Overrides the view given to load or to the ImageView constructor.
     */
    fun setTargetView(targetView: View): Builder {
        this.targetView = targetView
        return this
    }

    fun setUseAnimationPool(useAnimationPool: Boolean): Builder {
        this.useAnimationPool = useAnimationPool
        return this
    }

    /**
     * Each call returns a new ImageRequest built from the current fields; the Builder is not
     * reset, so later setter calls affect only later builds, apart from shared objects such as
     * matrixValues.
     */
    fun build(): ImageRequest<*> {
        // Arguments are positional and must follow the constructor's order; many neighbours share
        // a type, so swapping overrideHeight and overrideWidth would still compile, and a request
        // for width 100, height 200 would arrive as width 200, height 100.
        return ImageRequest(
            context,
            fragment,
            activity,
            targetView,
            sizeMultiplier,
            errorPlaceholder,
            errorId,
            placeholderDrawable,
            placeholderId,
            cacheable,
            overrideHeight,
            overrideWidth,
            fallbackDrawable,
            fallbackId,
            theme,
            autoCloneEnabled,
            unlimitedSourcePool,
            onlyRetrieveFromCache,
            useAnimationPool,
            scaleType,
            imageUrl,
            roundedRadius,
            roundedMargin,
            cropCircle,
            grayScale,
            blur,
            fuzzyRadius,
            sampling,
            rotateDegree,
            showGif,
            showBitmap,
            cornerType,
            loaderListener,
            priority,
            diskCacheStrategy,
            reverseDirection,
            rtl,
            matrixValues,
            target,
            options,
            signature
            )
    }

    fun setShowBitmap(showBitmap: Boolean): Builder {
        this.showBitmap = showBitmap
        return this
    }

    fun setBlur(blur: Boolean): Builder {
        this.blur = blur
        return this
    }

    /**
     * Takes a non-null Context, so this setter cannot clear one already set; the same holds for
     * setImageUrl, setPriority and setTargetView.
     */
    fun setContext(context: Context): Builder {
        this.context = context
        return this
    }

    /**
     * Null is accepted and replaces the ALL default.
     */
    fun setCornerType(cornerType: CornerType?): Builder {
        this.cornerType = cornerType
        return this
    }

    fun setCropCircle(cropCircle: Boolean): Builder {
        this.cropCircle = cropCircle
        return this
    }

    fun setDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy?): Builder {
        this.diskCacheStrategy = diskCacheStrategy
        return this
    }

    /**
     * errorId and errorPlaceholder are stored separately; setting one does not clear the other,
     * and both reach the request.
     */
    fun setErrorId(errorId: Int): Builder {
        this.errorId = errorId
        return this
    }

    fun setErrorPlaceholder(errorPlaceholder: Drawable?): Builder {
        this.errorPlaceholder = errorPlaceholder
        return this
    }

    fun setGrayScale(grayScale: Boolean): Builder {
        this.grayScale = grayScale
        return this
    }

    fun setImageUrl(imageUrl: Any): Builder {
        this.imageUrl = imageUrl
        return this
    }

    fun setLoaderListener(loaderListener: RequestListener<*>?): Builder {
        this.loaderListener = loaderListener
        return this
    }

    /**
     * Stores the caller's array itself; edits to it after this call still reach requests built
     * later and those already built.
     */
    fun setMatrixValues(matrixValues: FloatArray?): Builder {
        this.matrixValues = matrixValues
        return this
    }

    /**
     * Pairs with setOverrideWidth; each size keeps its default of 0 until set.
     */
    fun setOverrideHeight(overrideHeight: Int): Builder {
        this.overrideHeight = overrideHeight
        return this
    }

    fun setOverrideWidth(overrideWidth: Int): Builder {
        this.overrideWidth = overrideWidth
        return this
    }

    fun setPlaceholderDrawable(placeholderDrawable: Drawable?): Builder {
        this.placeholderDrawable = placeholderDrawable
        return this
    }

    /**
     * Kept separately from placeholderDrawable; both are passed on unchanged.
     */
    fun setPlaceholderId(placeholderId: Int): Builder {
        this.placeholderId = placeholderId
        return this
    }

    fun setPriority(priority: Priority): Builder {
        this.priority = priority
        return this
    }

    fun setReverseDirection(reverseDirection: Int): Builder {
        this.reverseDirection = reverseDirection
        return this
    }

    /**
     * ImageLoader.load fills this from config.rotation through toFloat.
     */
    fun setRotateDegree(rotateDegree: Float): Builder {
        this.rotateDegree = rotateDegree
        return this
    }

    fun setRoundedMargin(roundedMargin: Int): Builder {
        this.roundedMargin = roundedMargin
        return this
    }

    /**
     * ImageLoader.load passes 0 here when the config is not round, overriding any earlier value.
     */
    fun setRoundedRadius(roundedRadius: Int): Builder {
        this.roundedRadius = roundedRadius
        return this
    }

    fun setRtl(rtl: Boolean): Builder {
        this.rtl = rtl
        return this
    }

    /**
     * Null is allowed; ImageLoader.load passes null when the config index is out of range.
     */
    fun setScaleType(scaleType: GlideScaleType?): Builder {
        this.scaleType = scaleType
        return this
    }

    fun setShowGif(showGif: Boolean): Builder {
        this.showGif = showGif
        return this
    }

    /**
     * Default is 0f; the value is passed through as given, with no range check here.
     */
    fun setSizeMultiplier(sizeMultiplier: Float): Builder {
        this.sizeMultiplier = sizeMultiplier
        return this
    }
}
}
