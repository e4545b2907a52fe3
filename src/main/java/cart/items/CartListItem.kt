/*
 * Models one row of a shopping cart list. Companion constants name the row kinds, and each
 * instance carries boolean flags that callers set and read through paired accessors. A setter only
 * stores its value and changes no other flag or row.
 */
package cart.items

import com.ralravo.bean.product.AdapterBean

/**
 * 购物车列表模型
 */
class CartListItem<T> : AdapterBean<T>() {
    /**
     * Thirteen distinct codes from 0 to 12; a new row kind needs an unused value so kinds stay
     * distinguishable.
     */
    companion object {
        const val TYPE_GROUP_TITLE = 0
        const val TYPE_GOODS = 1
        const val TYPE_GROUP_DIVIDER = 2
        const val TYPE_UNAVAILABLE_GROUP_TITLE = 3
        const val TYPE_UNAVAILABLE_GOODS = 4
        const val TYPE_COUPON = 5
        const val TYPE_TOTAL_PRICE = 6
        const val TYPE_WISH_HISTORY_LIST = 7
        const val TYPE_EMPTY_VIEW = 8
        const val TYPE_EXCHANGE_GOODS = 9
        const val TYPE_RECOMMEND = 10
        const val TYPE_RECOMMEND_TITLE = 11
        const val TYPE_RECOMMEND_GOODS = 12
    }

    /**
     * 商品组选中状态
     */
    private var checked: Boolean = false
    /**
     * Starts false and is written only through setEnableChecked.
     */
    private var isEnableChecked: Boolean = false
        private set
    /**
     * 该商品组是否为心愿单
     */
    private var isWishList: Boolean = false
    private var isAddBgColor: Boolean = false

    fun isAddBgColor(): Boolean {
        return isAddBgColor
    }

    fun isWishList(): Boolean {
        return isWishList
    }

    fun setWishList(wishList: Boolean) {
        isWishList = wishList
    }

    fun setAddBgColor(addBgColor: Boolean) {
        isAddBgColor = addBgColor
    }

    /**
     * Stores only this row's selection; it is not copied to other rows of the same group.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun setEnableChecked(enableChecked: Boolean) {
        isEnableChecked = enableChecked
    }
}
