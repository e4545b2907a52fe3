package lib.core.presenter.impl;

import com.ralravo.bean.request.review.OrderReviewRequest;
import com.ralravo.bean.request.review.ReviewListRequest;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.utils.RxUtils2;

import app.network2.ResultListener;
import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;
import app.user.presenter.UserPresenter;
import io.reactivex.Observable;

/**
 * Presenter of the review screens (view/activity/product/GoodsReviewActivity, ReviewDetailActivity):
 * a product's review list and one review's detail, each handed to the bound view.
 */
public class ReviewPresenter extends UserPresenter {

    public ReviewPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    public void loadReviews(ReviewListRequest request) {
        deliver(apiService.getApi().getReviewList(request));
    }

    public void request(OrderReviewRequest request) {
        deliver(apiService.getApi().getReviewDetail(request));
    }

    private <T> void deliver(Observable<HttpResponse<T>> call) {
        addSubscription(call.compose(RxUtils2.ioToMain())
                .compose(RxUtils2.jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<T>() {
                    @Override
                    public void onSuccess(T data) {
                        if (baseView != null) {
                            baseView.onSuccess(data);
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
}
