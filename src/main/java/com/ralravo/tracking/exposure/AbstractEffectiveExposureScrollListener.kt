/*
 * Reports which RecyclerView items stayed visible long enough to count as exposed, and calls the
 * target's methods marked with ExposureCallback for them. When scrolling stops, the scroll
 * listener reads the visible range into a Message on the caller's thread and sends it after
 * delayMillis. Scrolling again before then cancels that message. handleMessage runs on a private
 * HandlerThread, drops positions already reported and passes the rest to the collected methods.
 * attach must run first, and release stops the thread when the owner is destroyed.
 */
package com.ralravo.tracking.exposure

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.collection.ArraySet
import java.lang.reflect.Method

abstract class AbstractEffectiveExposureScrollListener(
    private val delayMillis: Long = 200L
) : RecyclerView.OnScrollListener(), Handler.Callback, DefaultLifecycleObserver {

    /**
     * Holds positions already reported. It is used only in handleMessage and the posted clear in
     * release, so all access stays on the handler thread.
     */
    private val cExposedPositions = ArraySet<Int>()
    private val cExposureMethods: MutableList<Method> = arrayListOf()
    private val cHandlerThread = HandlerThread("EffectiveData")
    private val cHandler: Handler
    private var cRefObject: Any? = null
    private var cRecyclerView: RecyclerView? = null

    init {
        cHandlerThread.start()
        // Binds the handler to the background looper and routes its messages to this object's
        // handleMessage.
        cHandler = Handler(cHandlerThread.looper, this)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * 附加到监听
     */
    open fun attach(target: Any, recyclerView: RecyclerView) {
        cRecyclerView = recyclerView
        // Methods are collected on the handler thread first. Only then is the first check posted
        // to the list's thread, 200 ms plus delayMillis later, so items visible before any scroll
        // are reported too.
        cHandler.post {
            collectAnnotatedMethods(target)
            // 初始检测可见item
            recyclerView.postDelayed({ sendDelayed(buildMessage(recyclerView)) }, 200L)
        }
        attachScrollListener(recyclerView)
    }

    /**
     * 构建消息
     */
    open fun buildMessage(recyclerView: RecyclerView) = recyclerView.run {
        val startPosition: Int = findFirstVisiblePosition(this)
        val endPosition: Int = findLastVisiblePosition(this)
        cHandler.obtainMessage(MESSAGE_WHAT).apply {
            // Both ends are inclusive, so first 3 and last 7 give 3..7.
            obj = startPosition..endPosition
        }
    }

    /**
     * 处理消息
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            // The cast needs the bare IntRange that this class's buildMessage stores. Any other
            // obj throws, and the exception is caught below.
            val range = msg.obj as IntRange
            val positions = arrayListOf<Int>()
            loop@ for (item in range) {
                // Keeps only non-negative positions not yet reported. For example, 3..7 with 3 and
                // 4 already seen gives [5, 6, 7].
                if (item >= 0 && !cExposedPositions.contains(item)) {
                    positions.add(item)
                }
            }
            if (positions.isEmpty()) return true
            cExposedPositions.addAll(positions)
            notifyExposed(positions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 通知曝光
     * @param positions 曝光的item位置
     */
    fun notifyExposed(positions: List<Int>) {
        invokeExposureMethods(this.cRecyclerView, positions)
    }

    /**
     * 收集标注的方法
     */
    open fun collectAnnotatedMethods(target: Any) {
        try {
            this.cRefObject = target
            // declaredMethods holds only methods declared on the target's own class, not inherited
            // ones.
            val classes = target.javaClass.declaredMethods
            for (method in classes) {
                val annotation = method.getAnnotation(ExposureCallback::class.java)
                // The contains check stops a repeated attach with the same target from adding a
                // method twice.
                if (annotation != null && !cExposureMethods.contains(method)) {
                    cExposureMethods.add(method)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 调用标注的方法
     * @param recyclerView RecyclerView的实例
     * @param positions 可见item的位置
     */
    fun invokeExposureMethods(recyclerView: RecyclerView?, positions: List<Int>) {
        cExposureMethods.forEach {
            // Each method gets the RecyclerView and the new positions, in that order, so its
            // parameters must match.
            it.invoke(cRefObject, recyclerView, positions)
        }
    }

    /**
     * 附加滚动监听
     */
    fun attachScrollListener(recyclerView: RecyclerView) {
        // Removing first keeps a repeated attach from registering this listener twice.
        detachScrollListener(recyclerView)
        recyclerView.addOnScrollListener(this)
    }


    /**
     * 移除滚动监听
     */
    fun detachScrollListener(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(this)
    }

    open fun release() {
        this.cRecyclerView?.removeOnScrollListener(this)
        cHandler.removeCallbacksAndMessages(null)
        // The clear is posted so that it runs on the handler thread that owns the set, before
        // quitSafely ends the looper.
        cHandler.post { cExposedPositions.clear() }
        cHandlerThread.quitSafely()
    }

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a settled list is checked. A drag or fling cancels the pending check, so items must
        // stay still for delayMillis to count.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sendDelayed(buildMessage(recyclerView))
        } else {
            cHandler.removeMessages(MESSAGE_WHAT)
        }
    }

    /**
     * 发送delay消息
     */
    fun sendDelayed(message: Message) {
        cHandler.sendMessageDelayed(message, delayMillis)
    }

    fun findMax(positions: IntArray): Int {
        var max = Int.MIN_VALUE
        positions.forEach {
            max = max.coerceAtLeast(it)
        }
        return max
    }

    fun findMin(positions: IntArray): Int {
        var min = Int.MAX_VALUE // 正无穷
        positions.forEach {
            min = min.coerceAtMost(it)
        }
        return min
    }

    fun getHandler() = cHandler

    /**
     * 查找列表第一个可见的位置
     */
    fun findFirstVisiblePosition(recyclerView: RecyclerView) = recyclerView.run {
        // Without a layout manager the result is -1.
        layoutManager?.run {
            when (this) {
                is LinearLayoutManager -> {
                    this.findFirstVisibleItemPosition()
                }

                is StaggeredGridLayoutManager -> {
                    // Each span reports its own first visible item, and the smallest one wins. For
                    // example, [4, 3] gives 3.
                    val firstPositions = findFirstVisibleItemPositions(IntArray(this.spanCount))
                    findMin(firstPositions)
                }

                else -> {
                    itemCount - 1
                }
            }
        } ?: -1
    }

    /**
     * 查找列表最后可见的位置
     */
    fun findLastVisiblePosition(recyclerView: RecyclerView) = recyclerView.run {
        layoutManager?.run {
            when (this) {
                is LinearLayoutManager -> {
                    this.findLastVisibleItemPosition()
                }

                is StaggeredGridLayoutManager -> {
                    val lastPositions = findLastVisibleItemPositions(IntArray(spanCount))
                    findMax(lastPositions)
                }

                else -> {
                    itemCount - 1
                }
            }
        } ?: -1
    }

    companion object {

        /**
         * A shared what code lets onScrollStateChanged cancel pending checks through
         * removeMessages.
         */
        const val MESSAGE_WHAT = 100860
    }
}
