package com.ralravo.kt_cart.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function] and is equal to any other adapter wrapping the same function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Each emitted value goes straight to the wrapped function.
     */
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped function, so two adapters around the same lambda
        // count as the same observer.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Kept consistent with equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
