package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's base for single-layout list adapters: one item layout, bound in convert.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data)
