/*
 * Wraps a RecyclerView adapter so its list can scroll round. With more than one item, a copy of
 * the last item is placed before the first and a copy of the first after the last. Every position
 * is mapped to a real one by toRealPosition before the wrapped adapter binds it or gives its id or
 * view type. Holder creation and lifecycle calls pass straight through. Data changes in the
 * wrapped adapter are forwarded as full refreshes, through an observer that stays registered only
 * while this adapter has observers.
 */
package app.infinite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

class InfiniteLoopAdapter<VH : RecyclerView.ViewHolder>(adapter: Adapter<VH>) :
    Adapter<VH>() {
    private var wrappedAdapter: Adapter<VH> =
        adapter


    override fun getItemCount(): Int {
        val itemCount: Int = getRealItemCount()
        // A single item or an empty list gets no padding, so nothing is repeated.
        return if (itemCount > 1) itemCount + 2 else itemCount
    }

    override fun getItemId(position: Int): Long {
        return wrappedAdapter.getItemId(toRealPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        return wrappedAdapter.getItemViewType(
            toRealPosition(
                position
            )
        )
    }

    fun getWrappedAdapter(): Adapter<VH> {
        return wrappedAdapter
    }

    fun getRealItemCount(): Int {
        return wrappedAdapter.itemCount
    }

    fun toRealPosition(position: Int): Int {
        return computeRealIndex(position, getRealItemCount())
    }

    /**
     * With 3 real items, the 5 positions 0 to 4 map to 2, 0, 1, 2, 0. With 1 item, position 0 maps
     * to 0.
     */
    fun computeRealIndex(position: Int, realItemCount: Int): Int {
        return when (position) {
            0 -> realItemCount - 1
            realItemCount + 1 -> 0
            else -> position - 1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        wrappedAdapter.onBindViewHolder(
            holder,
            toRealPosition(position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // createViewHolder calls the wrapped adapter's onCreateViewHolder and records the view
        // type on the holder.
        return wrappedAdapter.createViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: VH): Boolean {
        return wrappedAdapter.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        wrappedAdapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        wrappedAdapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        wrappedAdapter.onViewRecycled(holder)
    }

    /**
     * Changes the wrapped adapter notifies at its own positions change the padded ones too, so
     * they reach the RecyclerView as a change of the whole data set.
     */
    private val wrappedObserver = object : AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }

    /**
     * The wrapped adapter is observed while this one has observers, so its changes reach the
     * RecyclerView.
     */
    override fun registerAdapterDataObserver(observer: AdapterDataObserver) {
        // This is checked before adding, so the wrapped observer is registered only with the first
        // observer.
        if (!hasObservers()) wrappedAdapter.registerAdapterDataObserver(wrappedObserver)
        super.registerAdapterDataObserver(observer)
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        // RecyclerView rejects this while observers are registered, so it must be called before
        // the adapter is attached. Super runs first, so the wrapped adapter stays unchanged if it
        // throws.
        super.setHasStableIds(hasStableIds)
        wrappedAdapter.setHasStableIds(hasStableIds)
    }

    override fun unregisterAdapterDataObserver(observer: AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        // This is checked after removing, so the wrapped observer is removed with the last
        // observer.
        if (!hasObservers()) wrappedAdapter.unregisterAdapterDataObserver(wrappedObserver)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        wrappedAdapter.onBindViewHolder(
            holder,
            toRealPosition(position),
            payloads
        )
    }
}
