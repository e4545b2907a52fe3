package ya

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * A list adapter whose rows are drawn by the delegates added to it; the items start as an empty
 * list, and replacing, appending or clearing them refreshes the list.
 */
abstract class CartItemAdapterBase<T> : ListDelegationAdapter<MutableList<T>>() {

    init {
        items = ArrayList()
    }

    /** Adds a row delegate; a delegate for any list of the items' type is accepted. */
    @Suppress("UNCHECKED_CAST")
    fun addDelegate(delegate: AdapterDelegate<out List<*>>): CartItemAdapterBase<T> {
        delegatesManager.addDelegate(delegate as AdapterDelegate<MutableList<T>>)
        return this
    }

    fun getItem(position: Int): T = items!![position]

    override fun setItems(items: MutableList<T>?) {
        super.setItems(items ?: ArrayList())
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<T>?) {
        if (newItems.isNullOrEmpty()) return
        val start = items!!.size
        items!!.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    open fun clear() {
        items!!.clear()
        notifyDataSetChanged()
    }
}
