/*
 * Picks a ViewModel factory on each invoke: the produced owner's default factory if it has one,
 * otherwise the default factory of thisViewModels.
 */
package com.ralravo.kt_cart.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class CartFragmentFactoryProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val thisViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner lacking HasDefaultViewModelProviderFactory yields null here, which sends the
        // elvis below to the fragment.
        val factoryPromise = ownerProducer().let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null
        }
        return factoryPromise ?: thisViewModels.defaultViewModelProviderFactory
    }
}
