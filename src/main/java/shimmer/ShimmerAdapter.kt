/*
 * Feeds a RecyclerView with identical placeholder rows that show a shimmer animation. Callers set
 * the row count, the inner layout and the animation settings through the setters.
 * onCreateViewHolder copies the current values into each new ShimmerViewHolder once, so later
 * changes reach only holders created afterwards. onBindViewHolder only starts the shimmer, because
 * every row shows the same placeholder and there is no per-position data to bind.
 */
package shimmer

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

internal class ShimmerAdapter : RecyclerView.Adapter<ShimmerViewHolder>() {

    /**
     * Number of placeholder rows reported to RecyclerView; it starts at 0, so no rows appear until
     * it is set.
     */
    internal var itemCount = 0
    /**
     * Inflated inside each holder's constructor, so it needs a real layout id before the first
     * onCreateViewHolder call.
     */
    @LayoutRes
    internal var innerViewResId: Int = 0
    private var shimmerColor: Int = 0
    private var shimmerAngle: Int = 0
    private var animationDuration: Int = 0
    private var maskWidth: Float = 0.toFloat()
    internal var animationReversed: Boolean = false
    internal var itemBackground: Drawable? = null

    override fun getItemCount(): Int {
        return this.itemCount
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): ShimmerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ShimmerViewHolder(
                inflater, parent, innerViewResId)
                .apply {
                    setShimmerColor(shimmerColor)
                    setShimmerAngle(shimmerAngle)
                    setMaskWidth(maskWidth)
                    // A null itemBackground leaves the row's inflated background unchanged.
                    applyBackgroundIfPresent(itemBackground)
                    setAnimationDuration(animationDuration)
                    setAnimationReversed(animationReversed)
                }
    }

    override fun onBindViewHolder(holder: ShimmerViewHolder, position: Int) {
        holder.startShimmer()
    }

    fun setInnerViewResId(@LayoutRes innerViewResId: Int) {
        this.innerViewResId = innerViewResId
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setShimmerColor(shimmerColor: Int) {
        this.shimmerColor = shimmerColor
    }

    fun setShimmerAngle(shimmerAngle: Int) {
        this.shimmerAngle = shimmerAngle
    }

    fun setAnimationDuration(animationDuration: Int) {
        this.animationDuration = animationDuration
    }

    fun setAnimationReversed(animationReversed: Boolean) {
        this.animationReversed = animationReversed
    }

    fun setItemBackground(shimmerItemBackground: Drawable) {
        itemBackground = shimmerItemBackground
    }

    fun setMaskWidth(maskWidth: Float) {
        this.maskWidth = maskWidth
    }
}
