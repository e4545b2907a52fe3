package account

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the account list: type 1 a banner floor (data: its positions), 2 the title of the
 * recommended goods, 3 one goods item (data: GoodsBean), 4 the row shown until the first answer.
 */
class MenuWrapData<T> : MultiItemEntity {
    var type: Int = 0
    var data: T? = null

    override fun getItemType(): Int = type
}
