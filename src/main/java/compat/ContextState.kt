package compat

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether a context can still show a toast: a live activity, or any other context, with notifications on. */
class ContextState private constructor(private val context: Context) {

    fun isActive(): Boolean {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    companion object {
        @JvmStatic
        fun of(context: Context) = ContextState(context)
    }
}
