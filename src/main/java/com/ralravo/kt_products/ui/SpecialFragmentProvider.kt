/*
 * Wraps a fragment as a function that returns that same fragment each time.
 */
package com.ralravo.kt_products.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class SpecialFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
