/*
 * Supplies a new empty mutable list of categories each time it is invoked.
 */
package com.ralravo.kt_products.ui

import com.ralravo.bean.product.CategoryBean
import kotlin.jvm.functions.Function0

internal object SizeListProvider: Function0<MutableList<CategoryBean>> {
    override fun invoke(): MutableList<CategoryBean> {
        return arrayListOf()
    }
}
