package lib.core.mvp.presenter;

import app.base.presenter.PresenterBase;
import app.core.net.callback.NetCallback;
import app.core.net.manager.NetworkClient;

import com.ralravo.bean.product.CategoryBean;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the category tab (view/fragment/product/CategoryFragment), which loads nothing itself:
 * its CategoryListFragment does; and of the sub-category page, whose children of a category it loads.
 */
public class CategoryPresenter extends PresenterBase {

    /** The category's children go to the bound view's onSuccess (as an ArrayList), a failure to its onFailure. */
    @SuppressWarnings("unchecked")
    public void requestSubCategories(long categoryId) {
        RequestParam param = new RequestParam();
        param.put("catId", String.valueOf(categoryId));
        NetCallback<NetResultData<List<CategoryBean>>> callback = new NetCallback<NetResultData<List<CategoryBean>>>(null, false) {
            @Override
            public void onSuccess(NetResultData<List<CategoryBean>> result) {
                if (baseView == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    baseView.onSuccess(result.data == null ? new ArrayList<CategoryBean>() : new ArrayList<>(result.data));
                } else {
                    baseView.onFailure(-1, result == null ? null : result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (baseView != null) {
                    baseView.onFailure(-1, null);
                }
            }
        };
        addSubscription(callback);
        NetworkClient.getInstance().getSubCategories(param, callback);
    }
}
