/*
 * Base adapter that binds rows from a single layout resource through BaseListAdapter. It also
 * offers a load-more module built around whichever BaseListAdapter is passed in.
 */
package app.adapter4

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *  需要BaseListAdapter的基类
 */
abstract class AbstractLayoutAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseListAdapter<T, VH>(layoutResId, data), LoadMoreModule {

    /**
     * Builds a new module on each call, so a caller should keep the one it uses.
     */
    fun getLoadMoreModule(baseQuickAdapter: BaseListAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
