/*
 * Wraps a MotionLayout-based layout in a FrameLayout and can inflate a chosen layout into its
 * inner container, so that a transition can expand and collapse it. The constructor reads the
 * styled attributes before it inflates the views, so the duration and layout resource are already
 * known when initViews sets the transition duration and fills the container. A transition listener
 * tracks whether a transition is running and flips the expanded flag each time one completes.
 * After each flip, animateExpansion resets the container's visibility mode on the start constraint
 * set.
 */
package com.ralravo.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralravo.R.styleable
import com.valvato.app.ralravo.R

class ExpandAndCollapseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var motionLayout: MotionLayout
    private lateinit var flContainer: ViewGroup
    var targetView: View? = null
        private set
    private var duration = 500
    private var layoutResId = 0
    private var expanded = false
    private var animating = false

    private fun initAttr(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.ExpandAndCollapseLayout, defStyleAttr, 0)
        // getIndex turns each position into the index of an attribute actually set, so only
        // supplied attributes are read. Index 0 is taken as the duration in milliseconds and index
        // 1 as the layout resource; any other index is ignored.
        for (index in (0 until typedArray.indexCount).asSequence().map { typedArray.getIndex(it) }) {
            when (index) {
                0 -> duration = typedArray.getInt(index, 500)
                1 -> layoutResId = typedArray.getResourceId(index, 0)
                else -> {
                }
            }
        }
        typedArray.recycle()
    }

    private fun initViews() {
        inflate(context, R.layout.expand_collapse_layout, this)
        setPadding(0, 0, 0, 0)
        // The !! makes construction fail if the inflated layout lacks either id.
        motionLayout = findViewById<MotionLayout>(R.id.root_view)!!
        flContainer = findViewById<ViewGroup>(R.id.fl_container)!!
        motionLayout.getTransition(R.id.expand_trans).setDuration(duration)
        if (layoutResId != 0) {
            flContainer.removeAllViews()
            // Inflated with no parent, so the view gets the container's default layout params when
            // addView attaches it.
            targetView = inflate(context, layoutResId, null)
            flContainer.addView(targetView)
        }
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                animating = true
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                animating = false
                // Toggled on every completed transition without checking currentId.
                expanded = !expanded
                animateExpansion(false)
            }
        })
    }

    /**
     * Edits the transition's start constraint set in place and reapplies it to the MotionLayout.
     * For example, (true, expanded = false) gives IGNORE, while (false, anything) or (true,
     * expanded = true) gives NORMAL.
     */
    private fun animateExpansion(expanded: Boolean) {
        // Ignore the container's visibility constraint only while expanding from the collapsed state
        val visibilityMode =
            if (expanded && !this.expanded) ConstraintSet.VISIBILITY_MODE_IGNORE else ConstraintSet.VISIBILITY_MODE_NORMAL
        motionLayout.getConstraintSet(motionLayout.getTransition(R.id.expand_trans).startConstraintSetId)
            .apply {
                setVisibilityMode(R.id.fl_container, visibilityMode)
            }
            .applyTo(motionLayout)
    }

    init {
        initAttr(context, attrs, defStyleAttr)
        initViews()
        duration = 500
    }
}
