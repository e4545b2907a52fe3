/*
 * Carries a goods review summary: counts, an overall rating, a rating breakdown, a list of
 * reviews, goods with picture reviews and a page total.
 */
package com.ralravo.kt_beans

class GoodsReviewBean : BaseBean() {
    //评论数
    var reviewCount = 0

    //有图的评论数
    var picReviewTotals = 0

    //评分
    var rateOverall = 5f

    //各个评级模式夹层数量，分大中小
    var reviewRuleRate: ReviewRuleRate? = null

    //评论列表
    val reviewList: MutableList<ReviewListBean>? = null

    /**
     * Uses the GoodsBean from com.ralravo.bean.product, not the one in this package.
     */
    val reviewWithPicOfGoods: List<com.ralravo.bean.product.GoodsBean>? = null

    //总页数
    var totalPage = 0

    //分大中小
    var big = 0
    var small = 0
    var ok = 0
    var allSize = 0

    //服装类
    var isClothingCategory = 0

    class ReviewRuleRate : BaseBean() {
        //上升的数值
        var high = 0

        //平稳的数值
        var middle = 0

        //下降的数值
        var low = 0
    }
}
