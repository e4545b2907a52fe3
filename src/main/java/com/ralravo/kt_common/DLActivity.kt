package com.ralravo.kt_common

import android.os.Bundle
import com.zz.libcore.ui.ZBaseActivity
import org.greenrobot.eventbus.EventBus

open class DLActivity : ZBaseActivity() {

    open val isEventBusEnabled: Boolean = false

    /** Whether the screen shows a toolbar; a screen without one overrides this. */
    open fun showToolbar(): Boolean = true

    /** Whether the toolbar shows its option (menu) items; a screen without them overrides this. */
    open fun isOptionEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEventBusRegistered(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        setEventBusRegistered(false)
    }

    /**
     * Registers or unregisters only when isEventBusEnabled is true. Any exception from EventBus is
     * printed and not rethrown, so lifecycle callbacks never fail because of it.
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
}
