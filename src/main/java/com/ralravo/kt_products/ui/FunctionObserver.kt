package com.ralravo.kt_products.ui

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer backed by a function; two such observers are equal when they wrap the same function.
 */
class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {

        return function
    }

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Only the wrapped functions are compared, so two wrappers around one function count as one
     * observer. hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
