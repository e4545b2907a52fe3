/*
 * Base fragment that logs its class name on creation and optionally registers with EventBus for
 * its lifetime. It fills a lateinit view binding from the content view and supplies a StatusView
 * as its state provider. Subclasses override createBinding, statusContentView, onNetRetry and
 * onViewClick, and this base class wires each of them in. showStatus needs createStateProvider to
 * have run first, because statusView is lateinit.
 */
package com.ralravo.kt_common

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ralravo.MyApplication
import com.ralravo.utils.ToastUtils
import com.zz.libcore.expand.click
import com.zz.libcore.ui.ZBaseFragment
import app.logging.AppLogger
import org.greenrobot.eventbus.EventBus
import statusview.StateViewProvider
import app.util2.DensityUtils
import widget.StatusView

open class DLFragment<T : ViewBinding> : ZBaseFragment {

    constructor(layResId: Int) : super(layResId)

    /**
     * Passed to AppLogger in onCreate together with the class's canonical name.
     */
    private var logTag = "fragment_"

    private lateinit var statusView: StatusView

    /**
     * Assigned in onViewCreated only when createBinding returns non-null. Reading it before then,
     * or after createBinding returned null, throws.
     */
    lateinit var bind: T
    /** The binding under the name most subclasses read. */
    val binding: T get() = bind

    /**
     * 显示Toast
     * @param message 要显示的文字
     */
    open fun showToast(message: String) {
        ToastUtils.showLongToastText(message)
    }

    /**
     * 显示Toast
     * @param resId 要显示的文字资源ID
     */
    open fun showToastResId(resId: Int) {
        ToastUtils.showShortToastRes(resId)
    }

    /**
     * 是否启动EventBus
     */
    open val isEventBusEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.debugFormatted(logTag, this.javaClass.canonicalName)
        setEventBusRegistered(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        setEventBusRegistered(false)
    }

    /**
     * Acts only when isEventBusEnabled is true. Any exception from EventBus, such as rejecting a
     * subscriber that has no subscriber methods, is printed and swallowed.
     */
    fun setEventBusRegistered(register: Boolean) {
        try {
            if (isEventBusEnabled) {
                if (register)
                    EventBus.getDefault().register(this)
                else
                    EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun createBinding(contentView: View): T? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind is set before super.onViewCreated, so anything the base class runs during that call
        // can already read it.
        getContentView()?.let { createBinding(it)?.let { bind = it } }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The retry action routes to onNetRetry, and the status view wraps whatever statusContentView
     * returns.
     */
    override fun createStateProvider(): StateViewProvider? {
        statusView = StatusView(hostActivity)
        statusView.setOnRetryListener(this::onNetRetry)
        statusView.contentView = this.statusContentView
        return statusView
    }

    open val statusContentView: View?
        get() = null

    // 界面状态：重试
    open fun onNetRetry() {}


    /**
     * Sets the status view's flag and message, then calls the base showEmpty.
     */
    fun showStatus(flag: Int, message: String?) {
        statusView.showStatus(flag, message)
        super.showEmpty()
    }

    // 界面点击事件
    open fun onViewClick(v: View) {}

    fun addViewClickListeners(vararg views: View) = addViewClickListener(*views)

    /**
     * Every view passed in sends its clicks to the overridable onViewClick.
     */
    open fun addViewClickListener(vararg views: View) {
        for (view in views) {
            view.click(this::onViewClick)
        }
    }

    // dp to px conversion
    fun dpToPx(dp: Int): Int = DensityUtils.dp2px(MyApplication.getAppContext(), dp.toFloat())
}
