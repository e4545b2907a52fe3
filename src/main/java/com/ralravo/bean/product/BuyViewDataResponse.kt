/*
 * Bundles two lists of BuyViewData entries: viewList and buyList.
 */
package com.ralravo.bean.product

data class BuyViewDataResponse(val viewList: List<BuyViewData>, val buyList: List<BuyViewData>)
