package ya

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * A list adapter whose rows are drawn by the delegates added to it, each for the items it claims.
 */
open class CartItemAdapterBase<T> : ListDelegationAdapter<List<T>>() {

    fun addDelegate(delegate: AdapterDelegate<List<T>>): CartItemAdapterBase<T> {
        delegatesManager.addDelegate(delegate)
        return this
    }
}
