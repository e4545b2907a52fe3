package app.adapter4

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's base for single-layout list adapters: one item layout, bound in convert.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    /** A colour of the adapter's context, for its rows. */
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** A string of the adapter's context, formatted with args when given. */
    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    /** Replaces the items (BRVAH's setList). */
    open fun setData(list: List<T>?) = setList(list)
}
