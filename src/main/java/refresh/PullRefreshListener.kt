package refresh

import android.view.View

/**
 * The stages of a pull-to-refresh gesture, each handed the refresh header view.
 */
interface PullRefreshListener {
    fun onReset()
    fun onPull(refreshHeader: View, pullDy: Int, refreshDy: Int)
    fun onRefreshing(refreshHeader: View)
    fun onRefreshComplete(refreshHeader: View)
}
