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
    /** A colour of the adapter's context, for its rows. */
    open fun getColor(@androidx.annotation.ColorRes id: Int): Int = androidx.core.content.ContextCompat.getColor(context, id)

    /** A string of the adapter's context, formatted with args when given. */
    open fun getString(@androidx.annotation.StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun getLoadMoreModule(baseQuickAdapter: BaseListAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
