package widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import statusview.StateViewProvider

/**
 * The state views of a DLFragment: a spinner while loading, and a line with the last status
 * message when the page is empty or failed; tapping that line retries.
 */
class StatusView(private val context: Context?) : StateViewProvider {

    var contentView: View? = null

    private var retryListener: (() -> Unit)? = null

    private var message: String? = null

    fun setOnRetryListener(listener: () -> Unit) {
        retryListener = listener
    }

    fun showStatus(flag: Int, message: String?) {
        this.message = message
    }

    override fun getLoadingView(): View? = context?.let { ProgressBar(it) }

    override fun getEmptyView(): View? = statusLine(message ?: "No content")

    override fun getErrorView(): View? = statusLine(message ?: "Something went wrong. Please try again.")

    private fun statusLine(text: String): View? {
        val ctx = context ?: return null
        return TextView(ctx).apply {
            this.text = text
            gravity = Gravity.CENTER
            setOnClickListener { retryListener?.invoke() }
        }
    }
}
