/*
 * Callback that the refresh layout invokes to request loading more content.
 */
package app.refresh;

import androidx.annotation.NonNull;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout);
}
