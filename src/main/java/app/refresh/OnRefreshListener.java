/*
 * Callback that the refresh layout invokes to request refreshing its content.
 */
package app.refresh;

import androidx.annotation.NonNull;

public interface OnRefreshListener {
    void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout);
}
