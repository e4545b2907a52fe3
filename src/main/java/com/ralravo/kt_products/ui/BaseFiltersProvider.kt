/*
 * Supplies a new empty mutable list of adapter beans each time it is invoked.
 */
package com.ralravo.kt_products.ui

import com.ralravo.bean.product.AdapterBean
import kotlin.jvm.functions.Function0

internal object BaseFiltersProvider: Function0<MutableList<AdapterBean<Any>>> {
    override fun invoke(): MutableList<AdapterBean<Any>> {
        return arrayListOf()
    }
}
