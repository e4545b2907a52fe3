package app.core.net.manager;

import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.widget.badge.BadgeFrameLayout;

import app.core.net.callback.NetCallback;

/** The user's requests of the category list: the cart's count and adding to or removing from the wish list. */
public final class UserApiManager {
    private static final UserApiManager INSTANCE = new UserApiManager();

    public static UserApiManager getInstance() {
        return INSTANCE;
    }

    private UserApiManager() {
    }

    public void getCartCount(RequestParam param, NetCallback<NetResultData<Integer>> callback) {
        NetworkClient.subscribe(NetworkClient.api().getCartCount(param.createRequestBody()), callback);
    }

    /** goodsId, isCollect 1 adds to the wish list and 0 removes. */
    public void collectGoods(RequestParam param, NetCallback<NetResultData<String>> callback) {
        NetworkClient.subscribe(NetworkClient.api().changeCollect(param.createRequestBody()), callback);
    }

    /** Shows the count on the badge, or no badge for 0. */
    public static void showBadge(BadgeFrameLayout badge, int count) {
        if (badge == null) return;
        if (count > 0) {
            badge.showBadge(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badge.hideBadge();
        }
    }
}
