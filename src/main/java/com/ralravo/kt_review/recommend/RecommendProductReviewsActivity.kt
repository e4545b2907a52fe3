/*
 * Lists recommended review items in a recycler screen driven by the base activity. onCreate sets
 * the title and reads the product id and serial from the launch bundle, falling back to empty
 * strings when they are missing. Tapping a row that holds a GoodsBean opens that product's detail
 * page.
 */
package com.ralravo.kt_review.recommend

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.review.adapter.RecommendReviewAdapter
import com.ralravo.bean.product.GoodsBean
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.view.activity.base.BaseRecyclerViewActivity
import com.valvato.app.ralravo.R

class RecommendProductReviewsActivity : BaseRecyclerViewActivity<RecommendReviewAdapter>() {
    
     var productId: String = ""
     var productSn: String = ""
    override fun createAdapter(): RecommendReviewAdapter {
        return RecommendReviewAdapter()
    }

    override fun startRequest(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.title_similar_product))
        val bundle: Bundle = bundle
        productId = bundle.getString("PRODUCT_ID", "")
        productSn = bundle.getString("PRODUCT_SN", "")

        adapter.setOnItemClickListener { _, view, position ->
            val goodsBean = adapter.getItemOrNull(position)
        }
    }

    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The safe cast and getItemOrNull mean that rows which are not GoodsBean, and positions
        // out of range, do nothing.
        val item = adapter.getItemOrNull(position) as? GoodsBean
        if (item != null) {
            ProductDetailActivity.startDetailSimple(this, item.goodsId, item.goodsImg)
        }
    }

    companion object
}
