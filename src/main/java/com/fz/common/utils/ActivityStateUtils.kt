package com.fz.common.utils

import android.os.Looper

object ActivityStateUtils {
    /** Whether the caller runs on the main thread; [caller] only names who asks. */
    @JvmStatic
    @JvmOverloads
    fun isMainThread(caller: Any? = null): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = collection != null && collection.isNotEmpty()
}
