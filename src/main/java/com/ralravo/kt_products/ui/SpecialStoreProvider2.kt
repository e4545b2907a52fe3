/*
 * Calls ownerProducer on each invocation and returns the owner's ViewModelStore. The cast throws
 * when the produced object is not a ViewModelStoreOwner.
 */
package com.ralravo.kt_products.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class SpecialStoreProvider2(private val ownerProducer: Function0<Any>): Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
