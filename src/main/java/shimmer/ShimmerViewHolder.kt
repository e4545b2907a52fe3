/*
 * Wraps one shimmer row for ShimmerAdapter. It inflates the viewholder_shimmer container, adds the
 * caller's inner layout to it, and passes each animation setting straight through to the
 * ShimmerLayout.
 */
package shimmer

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.valvato.app.ralravo.R

import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * @see applyBackgroundIfPresent
 * @see setShimmerColor
 * @see setShimmerAngle
 * @see setMaskWidth
 * @see setAnimationDuration
 */
internal class ShimmerViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes innerViewResId: Int
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.viewholder_shimmer, parent, false)
) {

  /**
   * The cast requires the root of viewholder_shimmer to be a ShimmerLayout; any other root throws
   * ClassCastException when the holder is built.
   */
  private val shimmerLayout: ShimmerLayout = this.itemView as ShimmerLayout

  /**
   * Runs after shimmerLayout is assigned, because initializers and init blocks run in declaration
   * order; attaching the inner layout to it puts that content under the shimmer.
   */
  init {
    // Inflate the Shimmer view content
    inflater.inflate(innerViewResId, shimmerLayout, true)
  }

  fun startShimmer() {
    this.shimmerLayout.startShimmerAnimation()
  }

  fun setAnimationReversed(isReversed: Boolean) {
    shimmerLayout.setAnimationReversed(isReversed)
  }

  fun applyBackground(drawable: Drawable?) {
    shimmerLayout.background = drawable
  }

  fun setShimmerAngle(shimmerAngle: Int) {
    this.shimmerLayout.setShimmerAngle(shimmerAngle)
  }

  fun setAnimationDuration(animationDuration: Int) {
    this.shimmerLayout.setShimmerAnimationDuration(animationDuration)
  }

  fun setShimmerColor(shimmerColor: Int) {
    this.shimmerLayout.setShimmerColor(shimmerColor)
  }

  fun setMaskWidth(maskWidth: Float) {
    this.shimmerLayout.setMaskWidth(maskWidth)
  }

  fun applyBackgroundIfPresent(drawable: Drawable?) {
    drawable?.let {
      this.applyBackground(it)
    }
  }

}
