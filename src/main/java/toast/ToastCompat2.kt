/*
 * Shows a short text message either as a platform Toast or, when that fails, as a view added
 * directly through the WindowManager. Callers set the text, duration, gravity, offsets and
 * optionally an activity, then call show. show tries showSystemToast first and falls back to
 * inflating a layout, binding the text and adding a window only when that returns false. A
 * position from ToastCompat.settingsStore, when present, overrides the instance's gravity and
 * offsets on both paths. hide removes the added window and drops the view and activity references.
 */
package toast

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.valvato.app.ralravo.R

/**
 * 兼容的 Toast：优先使用系统 [Toast] 显示；系统 toast 无法显示时，改为通过 [WindowManager] 添加窗口显示。
 */
internal class ToastCompat2(context: Context) {
    /**
     * Literal text wins over textResId. resolveText fills text from the resource id on first use
     * and keeps it, so a later setTextResId is not reflected.
     */
    private var text: CharSequence? = null
    @StringRes
    private var textResId: Int = 0
    /**
     * Only the system Toast path reads duration. A window added by show stays until hide is
     * called.
     */
    var duration: Int = 0

    /**
     * defaultView is the inflated fallback view and view is what is currently attached. When view
     * === defaultView and neither is null, show treats the toast as already showing.
     */
    private var defaultView: View? = null
    private var view: View? = null

    private var gravity: Int = 0
    private var horizontalMargin: Float = 0.toFloat()
    private var offsetX: Int = 0
    private var verticalMargin: Float = 0.toFloat()
    private var offsetY: Int = 0

    private var useOverlay = false
    private val params = WindowManager.LayoutParams()
    private var windowManager: WindowManager? = null
    private var packageName: String? = null

    var activity: Activity? = null

    init {
        val appContext = context
        val windowParams = params

        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT

        // On O and later the type becomes TYPE_APPLICATION_OVERLAY only with overlay permission.
        // Below N it is TYPE_TOAST. Otherwise it keeps the LayoutParams default application type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Settings.canDrawOverlays(context)) {
                useOverlay = true
                windowParams.type =  WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            windowParams.type = WindowManager.LayoutParams.TYPE_TOAST
        }
        windowParams.format = PixelFormat.TRANSLUCENT
        // The window never takes focus or touches, so input keeps going to the screen underneath.
        windowParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                // Toast is not touchable
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        windowParams.windowAnimations = android.R.style.Animation_Toast
        windowParams.title = "ToastCompat"
        packageName = appContext.packageName
    }

    fun hide() {
        val view = view

        if (view != null) {

            // view only gains a parent through show's addView, which also sets windowManager
            // first.
            if (view.parent != null) {
                windowManager!!.removeViewImmediate(view)
            }
            // Don't hold the reference too long except showing...
            defaultView = null
            activity = null
            this.view = null
        }
    }

    fun show() {
        // With no custom view, no fallback view and no activity there is nothing to host a window,
        // so only the system toast is tried, using the store's context.
        if (view == null && defaultView == null && activity == null) {
            // 没有定制视图也不需要拙劣仿照的，那就使用系统默认的好啦
            showSystemToast(ToastCompat.settingsStore.getContext())
            return
        }
        if (view === defaultView && defaultView != null) {
            return
        }
        // When an earlier window exists, this also nulls defaultView and activity, so the next
        // steps see only what survives.
        hide()

        // With overlay permission the window can outlive the activity, so the application context
        // is taken and the activity released. Otherwise the activity itself is the window context.
        var cxt: Context? = if (useOverlay) {
            val applicationContext = activity!!.applicationContext
            activity = null // 没必要持用不释放（非静态类要小心内存泄漏）
            applicationContext
        } else {
            activity
        }
        if (cxt == null && defaultView == null) {
            return
        }
        /******************************************* 先尝试系统 toast，显示成功就不再添加窗口 ***********************************************/
        if (showSystemToast(if (cxt == null) defaultView!!.context else cxt)) {
            return
        }
        if (defaultView == null) {
            // cxt is non-null here, because the guard above returned when both cxt and defaultView
            // were null.
            defaultView = createView(cxt!!)
        }
        view = defaultView
        bindText(defaultView)

        cxt = cxt ?: defaultView!!.getContext()
        val packageName = cxt!!.packageName
        val params = this.params
        windowManager = cxt
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        /******************************************* reset gravity if necessary ***********************************************/
        val configuration = cxt.resources.configuration
        val bottomGravity: Int

        val store = ToastCompat.settingsStore
        if (store.hasPosition()) {
            // getAbsoluteGravity turns relative START/END into LEFT/RIGHT by layout direction; for
            // example, START under right-to-left becomes RIGHT.
            bottomGravity = Gravity.getAbsoluteGravity(
                    store.gravity, configuration.layoutDirection)
        } else {
            bottomGravity = Gravity.getAbsoluteGravity(gravity, configuration.layoutDirection)
        }
        params.gravity = bottomGravity
        // A FILL gravity only stretches the window when it has a weight, so weight 1 makes it span
        // that axis.
        if (bottomGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.FILL_HORIZONTAL) {
            params.horizontalWeight = 1.0f
        }
        if (bottomGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.FILL_VERTICAL) {
            params.verticalWeight = 1.0f
        }
        params.x = if (store.hasPosition()) store.x else offsetX
        params.y = if (store.hasPosition()) store.y else offsetY
        params.verticalMargin = verticalMargin
        params.horizontalMargin = horizontalMargin
        params.packageName = packageName

        // Remove the view if it is still attached before adding it again
        val view = this.view
        // The view is detached before it is added again, because adding a view that already has a
        // parent fails.
        if (view!!.parent != null) {
            windowManager!!.removeView(view)
        }
        try {
            // If the activity finishes, instance references to the view won't be GC'ed.
            if (activity != null && activity!!.isFinishing) {
                this.view = null
                defaultView = null
                activity = null
                return
            }
            // Any exception here is only printed, which leaves view set without a visible window.
            windowManager!!.addView(this.view, params)

            /******************************************* notify AccessibilityEvent ***********************************************/
            notifyAccessibility(cxt)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns true only after toast.show(). It returns false when no context can be found or when
     * ToastUtil.isValid rejects the context.
     */
    fun showSystemToast(cxt: Context?): Boolean {
        /******************************************* 取不到 context 时使用 fallbackContext ***********************************************/
        var cxt = cxt
        if (cxt != null) {
            cxt = cxt.applicationContext
        }
        if (cxt == null) {
            cxt = ToastCompat.settingsStore.getFallbackContext()
        }
        if (cxt == null) return false
        if (!ToastUtil.isValid(this, cxt)) {
            Log.e("ToastCompat", "Notifications not Enabled.")
            return false
        }
        val text = resolveText(cxt)
        val toast = Toast.makeText(cxt, text, duration)

        // Each call inflates a fresh view for the Toast rather than reusing defaultView, which may
        // be attached to a window.
        val view = createView(cxt)
        requireTextView(view).text = text
        toast.view = view

        val store = ToastCompat.settingsStore
        if (store.hasPosition()) {
            toast.setGravity(store.gravity, store.x, store.y)
        } else if (gravity != 0) {
            toast.setGravity(gravity, offsetX, offsetY)
        }

        toast.show()
        return true
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun resolveText(context: Context): CharSequence? {
        if (text == null) {
            if (textResId != 0) {
                text = context.getText(textResId)
            }
        }
        return text
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setTextResId(@StringRes textResId: Int) {
        this.textResId = textResId
    }

    fun setOffsetX(offsetX: Int) {
        this.offsetX = offsetX
    }

    fun setOffsetY(offsetY: Int) {
        this.offsetY = offsetY
    }

    fun bindText(defaultView: View?) {
        // The view must be non-null and contain a TextView, or this throws.
        requireTextView(defaultView!!).text = resolveText(defaultView.getContext())
    }

    fun notifyAccessibility(cxt: Context) {
        val manager = cxt.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Nothing is sent while accessibility is off. The event carries this class name and the
        // package captured in init, and the attached view fills in its text.
        if (!manager.isEnabled) {
            return
        }
        val event =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
        event.className = ToastCompat2::class.java.name
        event.packageName = packageName
        view!!.dispatchPopulateAccessibilityEvent(event)
        manager.sendAccessibilityEvent(event)
    }

    companion object {
        // 缓存的 toast 布局资源 id
        var layoutId = 0

        fun createView(context: Context): View {
            if (layoutId == 0) {
                var id: Int = resolveAttrResource(context, R.attr.toast_layout)
                if (id != 0) {
                    layoutId = id
                }
            }
            if (layoutId == 0) {
                var id: Int = context.getResources().getIdentifier("transient_notification", "layout", "android")
                if (id != 0) {
                    layoutId = id
                }
            }
            return inflateView(context, layoutId)
        }

        fun inflateView(context: Context, @LayoutRes resId: Int): View {
            // With a null root, the layout's own root layout parameters are not applied.
            return LayoutInflater.from(context).inflate(resId, null)
        }

        fun resolveAttrResource(context: Context, @AttrRes attrId: Int): Int {
            val value = TypedValue()
            // resolveRefs=true follows references to the final resource id. The result is 0 when
            // the theme lacks the attribute.
            return if (context.theme.resolveAttribute(attrId, value, true)) {
                value.resourceId
            } else 0
        }

        /**
         * Lookup order is the view itself, then android.R.id.message, then the first TextView
         * found depth-first. If none is found it throws.
         */
        fun requireTextView(view: View): TextView {
            if (view is TextView) {
                return view
            }
            var viewWithMessage: View? = view.findViewById(android.R.id.message)
            if (viewWithMessage is TextView) {
                return viewWithMessage
            }
            if (view is ViewGroup) {
                viewWithMessage = findTextView(view)
                if (viewWithMessage != null) {
                    return viewWithMessage
                }
            }
            throw IllegalArgumentException("The layout must contain a TextView")
        }

        /**
         * Searches depth-first in child order, so for [Group[Image, TextView A], TextView B] it
         * returns A before checking B.
         */
        fun findTextView(parent: ViewGroup): TextView? {
            val count = parent.childCount
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                if (child is TextView) {
                    return child
                } else if (child is ViewGroup) {
                    val grandchild = findTextView(child)
                    if (grandchild != null) {
                        return grandchild
                    }
                }
            }
            return null
        }
    }
}
