package toast

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * A toast that goes through [ToastHandler]'s queue and shows through [ToastCompat2]: the system toast
 * first, else a window of its own over the current activity.
 */
class ToastCompat private constructor(context: Context) {

    internal val delegate = ToastCompat2(context)

    fun setText(@StringRes resId: Int): ToastCompat = apply { delegate.setTextResId(resId) }

    fun setText(text: CharSequence): ToastCompat = apply { delegate.setText(text) }

    fun setDuration(duration: Int): ToastCompat = apply { delegate.duration = duration }

    fun setGravity(gravity: Int, x: Int, y: Int): ToastCompat = apply {
        delegate.setGravity(gravity)
        delegate.setOffsetX(x)
        delegate.setOffsetY(y)
    }

    fun show() {
        ToastUtil.handler.enqueue(this)
    }

    fun cancel() {
        delegate.hide()
    }

    fun showToastRes(@StringRes resId: Int) {
        setText(resId).show()
    }

    fun showToast(text: CharSequence) {
        setText(text).show()
    }

    /** The application context and a position that every toast takes over its own. */
    class SettingsStore {
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
        var gravity = 0
        var x = 0
        var y = 0
        private var positioned = false

        fun getContext(): Context? = context

        fun getFallbackContext(): Context? = context ?: ToastUtil.handler.getContext()

        fun hasPosition() = positioned

        fun setPosition(gravity: Int, x: Int, y: Int) {
            this.gravity = gravity
            this.x = x
            this.y = y
            positioned = true
        }

        internal fun setContext(context: Context) {
            this.context = context
        }
    }

    companion object {
        @JvmStatic
        val settingsStore = SettingsStore()

        /** Called once by the application: toasts then bind to the activity in front. */
        @JvmStatic
        fun init(context: Context) {
            val app = context.applicationContext ?: context
            settingsStore.setContext(app)
            ToastUtil.mContext = app
            ToastUtil.handler.bind(context)
        }

        @JvmStatic
        fun getInstance(): ToastCompat = makeText(null)

        @JvmStatic
        fun makeText(context: Context?): ToastCompat =
            ToastCompat(context ?: settingsStore.getContext() ?: ToastUtil.mContext)
                .setDuration(Toast.LENGTH_SHORT)
    }
}
