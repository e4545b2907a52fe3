/*
 * Registers the given context with AppContextHolder through AndroidX App Startup, with no other
 * initializers required first.
 */
package com.fz.common

import android.content.Context
import androidx.startup.Initializer
import app.context.holder.AppContextHolder

class KotlinUtilInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        AppContextHolder.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
