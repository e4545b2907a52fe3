/*
 * Shows queued toasts one at a time on the main looper. enqueue appends to a FIFO queue and starts
 * a trigger message if none is pending. Each MSG_TRIGGER hides the current toast, shows the next
 * and re-arms itself for that toast's display time. bind keeps the application context and
 * installs an ActivityWatcher, which updates the bound activity and calls removeForActivity on
 * pause.
 */
package toast

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import java.util.LinkedList

class ToastHandler : Handler(Looper.getMainLooper()) {

    companion object Companion {
        private const val MSG_ENQUEUE = 1
        private const val MSG_REMOVE = 2
        private const val MSG_TRIGGER = 3
        private const val LENGTH_LONG: Long = 3500L
        private const val LENGTH_SHORT: Long = 2000L
    }

    private val queue = LinkedList<ToastCompat>()

    /**
     * True while a trigger chain is running; it stops a second trigger being sent until the queue
     * drains.
     */
    private var scheduled: Boolean = false

    private var current: ToastCompat? = null

    private var lifecycleCallbacks: ActivityWatcher? = null

    /**
     * Application context.
     */
    private var context: Context? = null

    /**
     * Activity the toasts are bound to.
     */
    private var activity: Activity? = null

    fun enqueue(msg: ToastCompat) {
        if (!queue.offer(msg)) {
            queue.poll()
            queue.offer(msg)
        }
        if (!scheduled) {
            scheduled = true
            sendEmptyMessage(MSG_TRIGGER)
        }
    }

    fun getContext(): Context? = context

    fun getActivity(): Activity? = activity

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun removeForActivity(activity: Activity?) {
        if (activity == this.activity) {
            this.activity = null
        }
        this.current?.let {
            // Current and queued toasts are matched by reference to their delegate's activity,
            // then cancelled.
            if (activity === it.delegate.activity) {
                it.cancel()
                this.current = null
            }
        }
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val toast = iterator.next()
            if (activity === toast.delegate.activity) {
                toast.cancel()
                iterator.remove()
            }
        }
    }

    fun bind(context: Context) {
        if (context is Activity) {
            this.activity = context
        }
        this.context = context.applicationContext
        // Only the first bind registers a watcher; later binds just update the context and
        // activity.
        if (this.lifecycleCallbacks == null) {
            this.lifecycleCallbacks = ActivityWatcher.register(this, context)
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_ENQUEUE -> {
                enqueue(msg.obj as ToastCompat)
                // trigger toast only when no toast displays.
                if (!scheduled) {
                    scheduled = true
                    sendEmptyMessage(MSG_TRIGGER)
                }
            }
            MSG_REMOVE -> {
                queue.remove(msg.obj)
                // If the removed toast is on screen, the pending timed trigger is replaced by an
                // immediate one, which hides it and shows the next.
                if (this.current == msg.obj) {
                    removeMessages(MSG_TRIGGER)
                    sendEmptyMessage(MSG_TRIGGER)
                }
            }
            MSG_TRIGGER -> {
                // hide current
                current?.delegate?.hide()
                // fetch next
                current = queue.poll()
                // show next
                current?.let {
                    // bind activity if possible:
                    it.delegate.activity = getActivity()
                    // The toast takes the activity bound at show time, not at enqueue time.
                    it.delegate.show()
                    removeMessages(MSG_TRIGGER)
                    // A LENGTH_LONG toast triggers the next step after 3500 ms; any other duration
                    // triggers it after 2000 ms.
                    sendEmptyMessageDelayed(
                        MSG_TRIGGER,
                        if (it.delegate.duration == Toast.LENGTH_LONG) LENGTH_LONG else LENGTH_SHORT
                    )
                }
                // Cleared once the queue is empty, even while the last toast is still showing; its
                // timed trigger still hides it.
                if (queue.isEmpty()) scheduled = false
            }
        }
    }
}
