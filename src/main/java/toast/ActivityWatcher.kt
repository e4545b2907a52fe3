/*
 * Forwards activity lifecycle events to a ToastHandler so toasts follow the foreground activity.
 * Created, started and resumed activities become the handler's current activity. Pausing one makes
 * the handler cancel and drop that activity's toasts. The remaining callbacks do nothing.
 */
package toast

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

class ActivityWatcher private constructor(
    private val mHandler: ToastHandler
) : Application.ActivityLifecycleCallbacks {

    companion object Factory {
        /**
         * Registers on the application context, so callbacks cover every activity of the app; each
         * call registers a new watcher.
         */
        fun register(handler: ToastHandler, context: Context) = ActivityWatcher(handler)
            .also { (context.applicationContext as Application).registerActivityLifecycleCallbacks(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mHandler.setActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        mHandler.setActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        mHandler.setActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        mHandler.removeForActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
