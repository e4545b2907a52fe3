/*
 * Loads one page of goods reviews and publishes it through reviews as a ReviewPage. requestReviews
 * supplies a builder that turns every picture of every review into a ReviewPicViewEntity.
 * requestReviewsWithAdapter runs the call inside request(reviews), rejects unsuccessful results
 * and passes the raw bean to whichever builder the caller gives.
 */
package com.ralravo.kt_review.recommend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiFactory
import collections.isNotNullOrEmpty
import com.ralravo.kt_beans.GoodsReviewBean
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.kt_review.recommend.bean.ReviewPicViewEntity
import com.ralravo.utils.UtilsBridge
import com.fz.common.model.ApiModel2
import com.fz.common.model.request
import com.zz.libcore.network.params.RequestParams

class ProductReviewViewModel : ViewModel() {

    val reviews = MutableLiveData<ApiModel2<ReviewPage<ReviewPicViewEntity>>>()

    /**
     * 请求筛选后 带有图片的review.
     */
    fun requestReviews(goodsId: String, reviewType: Int, curPage: Int, pageSize: Int) {
        // Example: reviews with 3 and 0 pictures give 3 entities, each copying its parent review's
        // text, size and colour/size. A null result or review list gives an empty list.
        requestReviewsWithAdapter(goodsId, reviewType, curPage, pageSize) { result ->
            result?.reviewList?.let {
                val beans = mutableListOf<ReviewPicViewEntity>()
                it.forEach { reviewListBean ->
                    val reviewPic = reviewListBean.reviewPic
                    if (reviewPic.isNotNullOrEmpty()) {
                        reviewPic!!.forEach { pic ->
                            val view = ReviewPicViewEntity()
                            view.picUrl = pic.originPic
                            view.content = reviewListBean.content
                            view.reviewSize = reviewListBean.reviewSize
                            view.reviewListBean = reviewListBean
                            view.attrValue = reviewListBean.goodsColorSize
                            beans.add(view)
                        }
                    }
                }
                beans
            } ?: mutableListOf()
        }
    }

    /**
     * 根据筛选项目 获取对应的图片列表.
     */
    fun requestReviewsWithAdapter(
        goodsId: String,
        reviewType: Int,
        curPage: Int,
        pageSize: Int,
        buildAdapter: (result: GoodsReviewBean?) -> List<ReviewPicViewEntity>
    ) {
        request(reviews) {
            val params: RequestParams = DlRequestParams().apply {
                addParam("goodsId", goodsId)
                // The type parameter is sent as 1 on every call; reviewType is only stored in the
                // returned page.
                addParam("type", 1)
                addParam("size", pageSize)
                addParam("page", curPage)
            }
            val result = ApiFactory.instance.commonApi.getReviewList(params.createRequestBody())
            // Throwing here stops the page from being built, so buildAdapter only sees data from a
            // successful result.
            if (!UtilsBridge.isResultSuccess(result)) {
                throw NullPointerException("no data found.")
            }
            // data can still be null here, so every builder must accept null.
            val data = result.data as GoodsReviewBean?
            ReviewPage(reviewType, data, buildAdapter(data))
        }
    }
}
