/*
 * Hosts a new WriteReviewFragment under a toolbar whose title comes from title_write_review. The
 * companion method packs a bought cart item into the "goods_bean" extra and starts this activity.
 */
package com.ralravo.kt_review.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ralravo.bean.cart.CartGoods
import com.ralravo.kt_beans.UnReviewListBean
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

class WriteReviewActivity : ZToolbarActivity() {
    override fun getFragment(): Fragment? {
        return WriteReviewFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_write_review)
    }

    companion object {
        /** Opens the review of one bought goods item, handed over as the "goods_bean" that WriteReviewFragment reads. */
        @JvmStatic
        fun openWriteReview(context: Context, orderId: String, goods: CartGoods) {
            // Copies the cart goods' name, sn, id, image and price into the bean. The price is
            // turned into text, and the last field is left null.
            val item = UnReviewListBean.UnReviewGoods(goods.goodsName, goods.goodsSn, goods.goodsId, goods.goodsImg,
                goods.shopPrice.toString(), null)
            context.startActivity(Intent(context, WriteReviewActivity::class.java).putExtra("goods_bean", item))
        }
    }
}
