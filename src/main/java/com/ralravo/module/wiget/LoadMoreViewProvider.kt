/*
 * Supplies the footer row for a RecyclerView load-more list: it inflates one layout for the row,
 * then returns the child views for the loading, complete, end and failed states by finding them by
 * ID in a bound holder's item view.
 */
package com.ralravo.module.wiget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import loadmore.LoadMoreDelegate

class LoadMoreViewProvider : LoadMoreDelegate<Any?>() {
    override fun createLoadMoreView(parent: ViewGroup): View {
        return ViewUtilsFacade.inflateView(
            parent,
            R.layout.dl_quick_view_load_more
        )
    }

    override fun getLoadingView(holder: RecyclerView.ViewHolder): View {
        // Each getter uses !!, so a layout without the expected ID throws NullPointerException
        // here instead of returning null.
        return holder.itemView.findViewById<View>(R.id.load_more_loading_view)!!
    }

    override fun getCompleteView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_load_complete_view)!!
    }

    override fun getEndView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_load_end_view)!!
    }

    override fun getFailedView(holder: RecyclerView.ViewHolder): View {
        return holder.itemView.findViewById<View>(R.id.load_more_load_fail_view)!!
    }
}
