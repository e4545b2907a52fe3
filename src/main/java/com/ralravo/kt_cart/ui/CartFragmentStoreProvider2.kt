/*
 * Returns the ViewModelStore of whatever owner ownerProducer yields, calling the producer anew on
 * each invoke.
 */
package com.ralravo.kt_cart.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CartFragmentStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
