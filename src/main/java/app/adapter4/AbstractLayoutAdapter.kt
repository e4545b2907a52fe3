package app.adapter4

import app.loadmore.LoadMoreModule
import app.loadmore.LoadMoreModuleProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *  需要BaseListAdapter的基类
 */
abstract class AbstractLayoutAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseListAdapter<T, VH>(layoutResId, data), LoadMoreModuleProvider {

    /**
     * A fresh LoadMoreModule is returned on every call, bound to the argument rather than
     * necessarily to this adapter.
     */
    override fun getLoadMoreModule(baseQuickAdapter: BaseListAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }
}
