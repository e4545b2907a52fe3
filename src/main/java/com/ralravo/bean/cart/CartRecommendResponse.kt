/*
 * Holds one page of cart recommendations with total and page counts.
 */
package com.ralravo.bean.cart

data class CartRecommendResponse(
    val total:Int,
    val total_page:Int,
    val list: List<RecommandProductBean>? = null)
