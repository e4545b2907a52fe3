/*
 * Holds one page of recommended goods with its paging counters, and gives the holder value
 * equality over all four properties.
 */
package com.ralravo.kt_cms.bean

class CmsChannelGoods(private val curPage: Int, private val resultNum: Int, private val totalPage: Int, val goodsList: List<CmsRecommendGoodsBean>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsChannelGoods) return false

        if (curPage != other.curPage) return false
        if (resultNum != other.resultNum) return false
        if (totalPage != other.totalPage) return false
        // List equality compares element by element in order, so the same goods in a different
        // order make two pages unequal.
        if (goodsList != other.goodsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = curPage
        result = 31 * result + resultNum
        result = 31 * result + totalPage
        result = 31 * result + goodsList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CmsProductResponse(curPage=$curPage, resultNum=$resultNum, totalPage=$totalPage, goodsList=$goodsList)"
    }


}
