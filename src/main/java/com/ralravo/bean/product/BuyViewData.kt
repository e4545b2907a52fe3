/*
 * Pairs a name with a tip string as an immutable value.
 */
package com.ralravo.bean.product

data class BuyViewData(
    val name: String, val tip: String
)
