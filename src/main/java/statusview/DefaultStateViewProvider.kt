package statusview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Plain state views: a centred progress spinner while loading, and a centred line of text when
 * empty or on an error.
 */
class DefaultStateViewProvider(private val context: Context?) : StateViewProvider {

    private fun centred(view: View): View? {
        val ctx = context ?: return null
        return FrameLayout(ctx).apply {
            addView(view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    private fun text(message: String): View? {
        val ctx = context ?: return null
        return centred(TextView(ctx).apply { text = message })
    }

    override fun getLoadingView(): View? = context?.let { centred(ProgressBar(it)) }

    override fun getEmptyView(): View? = text("No content")

    override fun getErrorView(): View? = text("Something went wrong. Please try again.")
}
