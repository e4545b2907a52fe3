/*
 * Calls ownerProducer on every invocation and returns its default ViewModel factory. If that owner
 * does not provide one, it returns the fragment's default factory instead.
 */
package com.ralravo.kt_products.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class SpecialFactoryProvider2(
    private val ownerProducer: Function0<Any>,
    private val fragment: Fragment
): Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
