/*
 * Supplies a new empty mutable list of product filter beans each time it is invoked.
 */
package com.ralravo.kt_products.ui

import com.ralravo.bean.request.product.ProductsListRequest
import kotlin.jvm.functions.Function0

internal object FilterParamsProvider: Function0<MutableList<ProductsListRequest.FilterBean>> {
    override fun invoke(): MutableList<ProductsListRequest.FilterBean> {
        return arrayListOf()
    }
}
