/*
 * Decides from the content view whether a pull to refresh or a load more may start.
 */
package app.refresh;

import android.view.View;

public interface ScrollChecker {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
