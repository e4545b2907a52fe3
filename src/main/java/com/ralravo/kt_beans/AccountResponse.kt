/*
 * Account page data: an optional banner and product list, both null when absent.
 */
package com.ralravo.kt_beans

import com.ralravo.bean.product.GoodsBean
import com.ralravo.bean.user.AccountBanner

data class AccountResponse(
    var accountBanner: AccountBanner? = null,
    var goodsList: List<GoodsBean>? = null,//商品列表
) : BaseBean()
