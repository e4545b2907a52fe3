/*
 * Wraps one fragment as a no-argument function that returns that same fragment.
 */
package com.ralravo.kt_cart.ui

import androidx.fragment.app.Fragment

internal class CartFragmentFragmentProvider(
    private val thisViewModels: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = thisViewModels

}
