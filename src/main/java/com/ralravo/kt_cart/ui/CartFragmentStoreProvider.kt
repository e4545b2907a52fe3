/*
 * Resolves a ViewModelStore lazily, calling ownerProducer on each invoke and returning that
 * owner's store.
 */
package com.ralravo.kt_cart.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CartFragmentStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
