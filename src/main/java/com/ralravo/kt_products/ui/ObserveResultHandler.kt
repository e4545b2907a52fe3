/*
 * Passes a category network result's data to the fragment's updateCategoryList. When the result
 * itself is null, null is passed instead.
 */
package com.ralravo.kt_products.ui

import com.ralravo.bean.product.CategoryBean
import com.ralravo.kt_beans.NetResult
import kotlin.jvm.functions.Function1

internal class ObserveResultHandler(private val fragment: CategoryProductFragment) :
    Function1<NetResult<MutableList<CategoryBean>>?, Unit> {

    override fun invoke(t: NetResult<MutableList<CategoryBean>>?) {
        fragment.updateCategoryList(t?.data)
    }
}
