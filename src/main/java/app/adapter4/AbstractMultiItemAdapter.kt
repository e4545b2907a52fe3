package app.adapter4

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import item.ItemTypeProvider

/**
 * 需要BaseListAdapter的基类
 */
abstract class AbstractMultiItemAdapter<T : ItemTypeProvider, VH : BaseViewHolder>(
    data: MutableList<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data), LoadMoreModule {

    /**
     * Each call builds a new LoadMoreModule bound to the adapter that is passed in; nothing is
     * cached.
     */
    fun getLoadMoreModule(baseQuickAdapter: BaseListAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
