/*
 * Requests the coupon a paid order may share, for the screen bound to the presenter. The request
 * is built on the order API's base address and composed with ioToMain and jsonResponse, which
 * gives it the type GetShareCouponCodeResponse. Its outcome goes through a ResultListener to the
 * bound view.
 */
package app.core.presenter.cart;

import com.ralravo.bean.request.cart.GetShareCouponCodeRequest;
import com.ralravo.bean.response.cart.GetShareCouponCodeResponse;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.utils.RxUtils2;

import app.core.listener.CouponListener;
import app.network.order.OrderApi;
import app.network2.ResultListener;
import app.user.presenter.UserPresenter;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks for the coupon a paid order may share. The answer goes to the bound screen's onSuccess;
 * a refusal or a failed request to its hideShareCouponView.
 */
public class ShareCouponPresenter extends UserPresenter {

    public interface ShareCouponApi {
        @POST("coupon/get-share-coupon-code?valvato-profile=1")
        Observable<HttpResponse<GetShareCouponCodeResponse>> getShareCouponCode(@Body GetShareCouponCodeRequest request);
    }

    public void getShareCouponCode(GetShareCouponCodeRequest request) {
        addSubscription(apiService.createService(OrderApi.baseUrl, ShareCouponApi.class).getShareCouponCode(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.<GetShareCouponCodeResponse>jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<GetShareCouponCodeResponse>() {
                    @Override
                    public void onSuccess(GetShareCouponCodeResponse response) {
                        // Nothing is delivered if the screen has unbound before the answer
                        // arrives.
                        if (baseView != null) {
                            baseView.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Only a view that implements CouponListener hears a failure; for any
                        // other view, or when none is bound, the failure is dropped.
                        if (baseView instanceof CouponListener) {
                            ((CouponListener) baseView).hideShareCouponView(code, message);
                        }
                    }
                })));
    }
}
