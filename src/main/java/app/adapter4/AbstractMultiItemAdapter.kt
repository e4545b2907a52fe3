package app.adapter4

import app.loadmore.LoadMoreModule
import app.loadmore.LoadMoreModuleProvider
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import item.ItemTypeProvider

/**
 * 需要BaseListAdapter的基类
 */
abstract class AbstractMultiItemAdapter<T : ItemTypeProvider, VH : BaseViewHolder>(
    data: MutableList<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data), LoadMoreModuleProvider {

    /**
     * Each call builds a new LoadMoreModule bound to the adapter that is passed in; nothing is
     * cached.
     */
    override fun getLoadMoreModule(baseQuickAdapter: BaseListAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }
}
