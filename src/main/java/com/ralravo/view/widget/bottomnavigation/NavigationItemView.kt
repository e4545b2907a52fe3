/*
 * Displays one bottom-navigation item as a MotionLayout: a title, an icon and a badge, plus
 * optional "atmos" styling and a Lottie icon animation. bindItem stores the NavigationItemData and
 * sets the title and icon. It then either loads atmos text, colors and remote images, or plays the
 * Lottie drawable, and finally applies the selected state through setChecked. A rotate or scale
 * loop is driven by transitionListener: each completed transition posts the next step, and after
 * three steps a reset transition runs. rotateStep, scaleStep, animationType and animationFinished
 * are the state shared by the loop and startEntryTransition, which cuts it short.
 */
package com.ralravo.view.widget.bottomnavigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.bumptech.glide.Glide
import com.ralravo.enums.BadgeType
import com.fz.common.utils.apiWithAsyncCreated
import com.fz.common.utils.getColor
import com.fz.common.view.utils.getDimensionPixelSize
import com.valvato.app.ralravo.R
import com.ralravo.utils.StringUtils
import app.binding.BottomNavItemBinding

class NavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrStyle: Int = 0
) : MotionLayout(context, attrs, defAttrStyle), NavigationItemView2 {

    /**
     * Null until bindItem runs; postIconRefresh and loadAtmosData read it later for the static
     * drawable and the fallback title.
     */
    private var item: NavigationItemData? = null
    /**
     * bindItem reads this before it calls setChecked(item.selected), so its checked branch sees
     * the previous selection state.
     */
    private var checked = false
    /**
     * Created once; prepareLottieIcon skips while it is non-null, so jsonData from items bound
     * later is not loaded.
     */
    private var lottieDrawable: LottieDrawable? = null
    private val binding by viewBinding(BottomNavItemBinding::bind)
    /**
     * Rotate steps run while this is below 3; the step that finds 3 runs the reset transition
     * instead.
     */
    private var rotateStep = 0
    private var scaleStep = 0
    // 1 = rotate, 2 = scale, 3 = static
    private var animationType = 1
    /**
     * True means no loop is in progress, and startEntryTransition returns at once.
     */
    private var animationFinished = true

    init {
        inflate(context, R.layout.bottom_navigation_item, this)
        // Lets the rotating or scaling icon and the badge draw past this view's bounds.
        clipChildren = false
        clipToPadding = false
    }

    private val transitionListener = object :
        MotionLayout.TransitionListener {
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            // run the next animation step shortly after the current one ends
            motionLayout?.postDelayed({
                when (animationType) {
                    2 -> advanceScale()
                    1 -> advanceRotate()
                }
            }, 200)
        }

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit
        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
    }

    /**
     * The 250 ms delay lets the reset transition start before the static icon returns. If item is
     * null, a null drawable is set, which clears the icon.
     */
    private fun postIconRefresh() {
        postDelayed({
            binding.iconImage.setImageDrawable(item?.drawable)
        }, 250)
    }


    /**
     * Gives the scale icon and the mask circle the same default size in both the start and end
     * sets of transition navId. For example, with a 40 px dimen both views are 40×40 at either
     * end, so that transition does not resize them.
     */
    private fun setCategoryViewSize(navId: Int) {
        val constraintSet = binding.container.getConstraintSet(binding.container.getTransition(navId).startConstraintSetId)
        val constraintSetEnd = binding.container.getConstraintSet(binding.container.getTransition(navId).endConstraintSetId)
        constraintSet.constrainWidth(R.id.bottom_navigation_item_scale_icon, binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSet.constrainHeight(R.id.bottom_navigation_item_scale_icon, binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSet.constrainWidth(R.id.v_mask_circle, binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSet.constrainHeight(R.id.v_mask_circle, binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSet.applyTo(binding.container)
        constraintSetEnd.constrainWidth(R.id.bottom_navigation_item_scale_icon,
            binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSetEnd.constrainHeight(R.id.bottom_navigation_item_scale_icon,
            binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSetEnd.constrainWidth(R.id.v_mask_circle, binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSetEnd.constrainHeight(R.id.v_mask_circle, binding.container.getDimensionPixelSize(R.dimen.category_nav_icon_scale_def_size))
        constraintSetEnd.applyTo(binding.container)
    }

    private fun setIconAndTitle(item: NavigationItemData) {
        binding.itemText.setText(item.titleRes)
        binding.iconImage.setImageDrawable(item.drawable)
    }

    /**
     * Calls with rotateStep 0, 1 and 2 each snap to rotateStart and rotate again, giving three
     * turns. The fourth call removes the listener first, so completion of the reset transition
     * does not start another step.
     */
    private fun advanceRotate() {
        when {
            rotateStep < 3 -> {
                binding.container.setState(R.id.rotateStart, -1, -1)
                binding.container.setTransition(R.id.transition_rotate)
                binding.container.transitionToEnd()
                rotateStep++
            }
            else -> {
                binding.container.removeTransitionListener(transitionListener)
                binding.container.setTransition(R.id.transition_reset)
                binding.container.transitionToEnd()
                postIconRefresh()
                animationFinished = true
            }
        }
    }

    /**
     * Same three-step pattern as advanceRotate, but here the transition is set before the state,
     * and no icon refresh follows the reset.
     */
    private fun advanceScale() {
        when {
            scaleStep < 3 -> {
                binding.container.setTransition(R.id.transition_scale2)
                binding.container.setState(R.id.scaleStart2, -1, -1)
                binding.container.transitionToEnd()
                scaleStep++
            }
            else -> {
                binding.container.removeTransitionListener(transitionListener)
                binding.container.setTransition(R.id.transition_reset2)
                binding.container.transitionToEnd()
                animationFinished = true
            }
        }
    }

    /**
     * jsonData is used as an asset path. IconSwapListener puts the item's static drawable back
     * once the animation ends.
     */
    private fun prepareLottieIcon(item: NavigationItemData) {
        if (lottieDrawable == null && !item.jsonData.isNullOrEmpty()) {
            val itemBinding = binding
            itemBinding.iconImage.isSelected = item.selected
            lottieDrawable = LottieDrawable()
            lottieDrawable!!.addAnimatorListener(IconSwapListener(itemBinding.iconImage, item.drawable))
            loadLottieComposition(lottieDrawable, item.jsonData)
        }
    }

    /**
     * For BADGE_NUMBER, 150 shows "99+", 7 shows "7", and 0 or a negative number hides the badge.
     * Any type not matched above also hides it.
     */
    fun updateBadge(badgeType: BadgeType, number: Int) {
        binding.run {
            when (badgeType) {
                BadgeType.BADGE_HIDE -> {
                    badgeView.hide()
                }
                BadgeType.BADGE_NUMBER -> {
                    if (number > 0) {
                        badgeView.setBadgeHorizontalMarginDp(0)
                        badgeView.setBadgeVerticalMarginDp(0)
                        badgeView.showNumber(if (number > 99) "99+" else "$number")
                    } else {
                        badgeView.hide()
                    }
                }
                BadgeType.BADGE_CIRCLE_POINT -> {
                    // The point badge is offset 10 dp and 8 dp, while the number badge resets both
                    // margins to 0.
                    badgeView.setBadgeHorizontalMarginDp(10)
                    badgeView.setBadgeVerticalMarginDp(8)
                    badgeView.showCirclePoint()
                }
                else -> {
                    badgeView.hide()
                }
            }
        }
    }

    /**
     * For types 1 and 2, setting the counter to 3 makes the next advance call reset, and progress
     * 0 jumps to the start of the current transition. Type 3 snaps to resetStaticEnd and runs
     * transition_static back to its start.
     */
    fun startEntryTransition() {
        if (animationFinished) return
        binding.container.run {
            removeTransitionListener(transitionListener)
            when (animationType) {
                1 -> {
                    rotateStep = 3
                    setInterpolatedProgress(0f)
                }
                2 -> {
                    scaleStep = 3
                    setInterpolatedProgress(0f)
                }
                3 -> {
                    setTransition(R.id.transition_static)
                    setState(R.id.resetStaticEnd, -1, -1)
                    transitionToStart()
                }
            }
            animationFinished = true
        }
    }

    /**
     * Returns true only when a Lottie drawable exists, after it has been shown and started;
     * otherwise the icon set earlier stays.
     */
    private fun playLottieIcon(item: NavigationItemData): Boolean {
        prepareLottieIcon(item)
        val itemBinding = binding
        val drawable = lottieDrawable
        if (drawable != null) {
            itemBinding.iconImage.setImageDrawable(drawable)
            lottieDrawable?.start()
            return true
        }
        return false
    }

    /**
     * The selected flag drives the StateListDrawable selectors, so all four views switch to their
     * selected look together.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.run {
            itemText.isSelected = this@NavigationItemView.checked
            iconImage.isSelected = this@NavigationItemView.checked
            gifIcon.isSelected = this@NavigationItemView.checked
            scaleIcon.isSelected = this@NavigationItemView.checked
        }
    }

    /**
     * Atmos data with image URLs takes precedence. Otherwise Lottie plays only when the item was
     * already checked and animationType is not 1.
     */
    fun bindItem(item: NavigationItemData) {
        this.item = item
        val atmosData = item.atmosData
        setIconAndTitle(item)
        when {
            atmosData?.hasImageUrls() == true -> loadAtmosData(item.selected, atmosData)
            checked -> {
                if (animationType != 1) {
                    playLottieIcon(item)
                }
                if (animationFinished.not()) {
                    startEntryTransition()
                }
            }
        }

        setChecked(item.selected)
    }

    /**
     * "#FF0000" is parsed, while null, empty or "red" gives defaultColor. A string that starts
     * with "#" but is malformed makes Color.parseColor throw.
     */
    private fun parseColorOrDefault(color: String?, defaultColor: Int): Int {
        return if (color != null && StringUtils.isNotEmpty(color) && color.startsWith("#")) {
            Color.parseColor(color)
        }else {
            defaultColor
        }
    }

    /**
     * Needs item set, which bindItem does first. Text color is chosen once from selected. The
     * loaded selector is cached on atmosData.drawable, so later binds reuse it without fetching
     * again.
     */
    private fun loadAtmosData(selected: Boolean, atmosData: AtmosphereData)  {
        val binding = binding
        if (StringUtils.isNotEmpty(atmosData.text)) {
            binding.itemText.setText(atmosData.text)
        } else {
            binding.itemText.setText(item!!.titleRes)
        }
        val textSelColor = parseColorOrDefault(atmosData.textSelColor, binding.getColor(R.color.color_2d2d2d))
        val textNorColor = parseColorOrDefault(atmosData.textNorColor, binding.getColor(R.color.color_999999))

        binding.itemText.setTextColor(if (selected.not()) textNorColor else textSelColor)
        val selectorDrawable = atmosData.drawable
        if (selectorDrawable == null) {
            // Without a ViewTreeLifecycleOwner nothing is loaded, and the icon set by
            // setIconAndTitle stays.
            ViewTreeLifecycleOwner.get(this)?.let {
                it.apiWithAsyncCreated<StateListDrawable> {
                    async {
                        // Both Glide requests start before either get() call, so the two images
                        // download in parallel inside the async block.
                        val norFuture = Glide.with(binding.iconImage).asDrawable().load(atmosData.norImageUrl).submit()
                        val selFuture = Glide.with(binding.iconImage).asDrawable().load(atmosData.selImageUrl).submit()
                        StateListDrawable().apply {
                            // The selected state is added first because StateListDrawable uses the
                            // first matching state; the negated attribute matches "not selected".
                            addState(intArrayOf(android.R.attr.state_selected), selFuture.get())
                            addState(intArrayOf(-android.R.attr.state_selected), norFuture.get())
                            atmosData.drawable = this
                        }
                    }
                    onSuccess { drawable ->
                        binding.iconImage.setImageDrawable(drawable)
                    }
                }
            }
        } else {
            binding.iconImage.setImageDrawable(selectorDrawable)
        }
    }

    override fun getRootView(): NavigationItemView = this

    /**
     * The body is empty and super is not called, so this call leaves the enabled state unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
    }

    private fun loadLottieComposition(drawable: LottieDrawable?, url: String?) {
        // The name is read as an asset file name, not a network URL.
        if (url.isNullOrEmpty() || drawable == null) return
        val lottieTask = LottieCompositionFactory.fromAsset(context, url)
        lottieTask.addListener(CompositionListener(drawable, lottieTask))
    }

    class CompositionListener(
        private val drawable: LottieDrawable,
        private val lottieTask: LottieTask<LottieComposition>
    ) : LottieListener<LottieComposition> {
        /**
         * Removes itself after the first result, so the composition is applied once per task.
         */
        override fun onResult(result: LottieComposition?) {
            drawable.setComposition(result)
            lottieTask.removeListener(this)
        }
    }

    class IconSwapListener(
        private var icon: ImageView?,
        private val drawable: StateListDrawable
    ) :
        AnimatorListenerAdapter() {
        /**
         * Puts the static selector back after the Lottie run, so the selected state again picks
         * the icon.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (icon != null) {
                icon!!.setImageDrawable(drawable)
            }
        }

    }

    companion object
}
