/*
 * Loads categories for two screens and passes them to the bound view. The first categories come
 * from a Retrofit call made through ServiceFactory on OrderApi's base url. That call is moved from
 * io to the main thread, unwrapped by jsonResponse and handed to a ResultListener. The
 * sub-categories come from NetworkClient with the category id, and their callback flattens the
 * children before handing them on. Both requests are added to the presenter's subscriptions, and
 * each answer is dropped when no view is bound.
 */
package lib.core.mvp.presenter;

import app.base.presenter.PresenterBase;
import app.core.net.callback.NetCallback;
import app.core.net.manager.NetworkClient;
import app.network.order.OrderApi;
import app.network2.ResultListener;
import app.network2.ServiceFactory;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ralravo.bean.product.CategoryBean;
import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.bean.response.product.FirstCategoryResponse;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.utils.RxUtils2;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the first categories' list (FirstCategoryListFragment) and of the sub-category page
 * (SubCategoryFragment): it loads their categories.
 */
public class CategoryPresenter extends PresenterBase {

    public interface FirstCategoryApi {
        /**
         * The profile flag rides in the query string; the body is the caller's BaseRequest.
         */
        @POST("navigation/index?valvato-profile=1")
        Observable<HttpResponse<FirstCategoryResponse>> getFirstCategories(@Body BaseRequest request);
    }

    /** The first categories go to the bound view's onSuccess, a failure to its onFailure. */
    @SuppressWarnings("unchecked")
    public void requestFirstCategories(BaseRequest request) {
        addSubscription(new ServiceFactory().createService(OrderApi.baseUrl, FirstCategoryApi.class).getFirstCategories(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.<FirstCategoryResponse>jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<FirstCategoryResponse>() {
                    @Override
                    public void onSuccess(FirstCategoryResponse response) {
                        // The view may be unbound by the time the answer arrives, so each callback
                        // checks it before use.
                        if (baseView != null) {
                            baseView.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (baseView != null) {
                            baseView.onFailure(code, message);
                        }
                    }
                })));
    }

    /** The category's children go to the bound view's onSuccess (as an ArrayList), a failure to its onFailure. */
    @SuppressWarnings("unchecked")
    public void requestSubCategories(long categoryId) {
        RequestParam param = new RequestParam();
        // The id is sent as text under catId.
        param.put("catId", String.valueOf(categoryId));
        NetCallback<NetResultData<List<CategoryBean>>> callback = new NetCallback<NetResultData<List<CategoryBean>>>(null, false) {
            @Override
            public void onSuccess(NetResultData<List<CategoryBean>> result) {
                if (baseView == null) {
                    return;
                }
                // A null result, or one that is not a success, reports -1 with the server message,
                // or with null when there is no result.
                if (result != null && result.isSuccess()) {
                    // The answer holds the category asked for, with its children.
                    ArrayList<CategoryBean> children = new ArrayList<>();
                    if (result.data != null) {
                        // Children of every returned category are joined in order: [A with [a1,
                        // a2], B with no subclass] gives [a1, a2]. Null data gives an empty list,
                        // still sent as a success.
                        for (CategoryBean category : result.data) {
                            if (category.getSubclass() != null) {
                                children.addAll(category.getSubclass());
                            }
                        }
                    }
                    baseView.onSuccess(children);
                } else {
                    baseView.onFailure(-1, result == null ? null : result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base callback handles the error first; the view then gets -1 and no message.
                super.onError(e);
                if (baseView != null) {
                    baseView.onFailure(-1, null);
                }
            }
        };
        // The callback is registered with the presenter before the request is started with it.
        addSubscription(callback);
        NetworkClient.getInstance().getSubCategories(param, callback);
    }
}
