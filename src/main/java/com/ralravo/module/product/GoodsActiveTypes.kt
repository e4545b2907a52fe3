/*
 * Classifies goods active-type codes: "1" through "5" are valid, and "2" counts as special only
 * when the user is logged out or new.
 */
package com.ralravo.module.product

import com.ralravo.remote.model.UserManager

object GoodsActiveTypes {

    @JvmStatic
    fun isSpecialActiveType(goodsActiveType: String?): Boolean {
        return "2" == goodsActiveType && (!UserManager.getInstance().isLogin || UserManager.getInstance().isNewUser)
    }

    @JvmStatic
    fun isValidActiveType(goodsActiveType: String?): Boolean {
        return when (goodsActiveType) {
            "1", "2", "3", "4", "5" -> true
            else -> false
        }
    }
}
