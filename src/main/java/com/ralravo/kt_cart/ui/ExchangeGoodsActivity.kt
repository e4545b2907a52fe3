/*
 * Screen for exchangeable goods: it gives ZToolbarActivity a title from a string resource and a
 * new ExchangeGoodsFragment as its content.
 */
package com.ralravo.kt_cart.ui

import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

/**
 * 兑换商品列表
 */
class ExchangeGoodsActivity : ZToolbarActivity() {

    override fun getToolbarTitle(): String {
        return getString(R.string.text_exchange_goods_title)
    }

    override fun getFragment(): Fragment {
        return ExchangeGoodsFragment()
    }
}
