package refresh;

import android.view.View;

/**
 * What PullRefreshView tells its listener as the header is pulled: the pull distance, the
 * refresh, its end, and the return to rest.
 */
public interface RefreshCallback {
    void onPullDown(View refreshHeader, int pullDy, int refreshDy);

    void onRefresh(View refreshHeader);

    void onRefreshComplete(View refreshHeader);

    void onRefreshNone();
}
