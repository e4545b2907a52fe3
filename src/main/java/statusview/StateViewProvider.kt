package statusview

import android.view.View

/**
 * The views a screen shows while loading, when empty and on an error.
 */
interface StateViewProvider {
    fun getLoadingView(): View?
    fun getEmptyView(): View?
    fun getErrorView(): View?
}
