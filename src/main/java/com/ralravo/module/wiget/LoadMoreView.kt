/*
 * Gives the adapter library's BaseLoadMoreView one inflated footer layout and finds its four state
 * views in it by id. The library's base class shows whichever one matches the current load state.
 */
package com.ralravo.module.wiget

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R

/**
 * The list adapters' load-more footer, from dl_quick_view_load_more (the same views as
 * LoadMoreViewProvider): one view per loading state.
 */
class LoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View =
        ViewUtilsFacade.inflateView(parent, R.layout.dl_quick_view_load_more)

    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    /**
     * The view for a page that finished loading; the end view below is a separate view in the same
     * layout.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
