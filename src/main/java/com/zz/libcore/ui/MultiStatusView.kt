/*
 * Stacks up to four child views in a FrameLayout, one for each state (content, loading, empty,
 * error), and keeps at most one of the registered ones visible. addStateView stores a view in its
 * state's field, attaches it and switches to that state. showState then makes the matching view
 * VISIBLE and hides every other registered view with GONE. The showEmpty, showError and
 * showLoading helpers register their argument only on first use; after that they just switch
 * state.
 */
package com.zz.libcore.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 支持4种状态的控件,content,loading,empty,error
 */
class MultiStatusView : FrameLayout {
    companion object {
        const val STATE_CONTENT = 0
        const val STATE_LOADING = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
    }

    var contentView: View? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var errorView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * A null view is ignored entirely, and the current state stays shown.
     */
    fun addStateView(state: Int, view: View?) {
        if (view == null) return
        when (state) {
            STATE_CONTENT -> contentView = view
            STATE_LOADING -> loadingView = view
            STATE_EMPTY -> emptyView = view
            STATE_ERROR -> errorView = view
        }
        addView(view)
        showState(state)
    }

    /**
     * States with no registered view are skipped. For example, showState(STATE_ERROR) with no
     * error view hides all the others and shows nothing.
     */
    fun showState(state: Int) {
        contentView?.apply {
            this.visibility = if (state == STATE_CONTENT) View.VISIBLE else View.GONE
        }
        loadingView?.apply {
            this.visibility = if (state == STATE_LOADING) View.VISIBLE else View.GONE
        }
        emptyView?.apply {
            this.visibility = if (state == STATE_EMPTY) View.VISIBLE else View.GONE
        }
        errorView?.apply {
            this.visibility = if (state == STATE_ERROR) View.VISIBLE else View.GONE
        }
    }

    fun showContent() {
        showState(STATE_CONTENT)
    }

    /**
     * Once emptyView is set, the argument is ignored and only the state changes; showError and
     * showLoading follow the same rule.
     */
    fun showEmpty(emptyView: View?) {
        if (this.emptyView == null) {
            addStateView(STATE_EMPTY, emptyView)
        } else {
            showState(STATE_EMPTY)
        }
    }

    fun showError(errorView: View?) {
        if (this.errorView == null) {
            addStateView(STATE_ERROR, errorView)
        } else {
            showState(STATE_ERROR)
        }
    }

    fun showLoading(loadingView: View?) {
        if (this.loadingView == null) {
            addStateView(STATE_LOADING, loadingView)
        } else {
            showState(STATE_LOADING)
        }
    }

}
