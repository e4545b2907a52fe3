/*
 * Sends the feedback form and reports the outcome to the screen bound to the presenter.
 * submitFeedback builds the feedback service on the order API's base address and composes ioToMain
 * and httpResponse onto the request. It then hands the bound view either a FeedbackResponse or the
 * error code and text. getUserEmail reads the signed-in user's email from the app's user store.
 */
package app.core.mvp.presenter;

import android.text.TextUtils;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.FeedbackRequest;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.RxUtils2;
import com.valvato.app.ralravo.R;

import javax.inject.Inject;

import app.core.data.entity.FeedbackResponse;
import app.network.order.OrderApi;
import app.network2.ResultListener;
import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;
import app.user.presenter.UserPresenter;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sends the user's feedback (type, content, email) and hands the answer to the bound screen. */
public class FeedbackPresenter extends UserPresenter {

    /**
     * Retrofit service whose POST body is the FeedbackRequest, written out by the service's
     * converter.
     */
    public interface FeedbackApi {
        @POST("user/feedback?valvato-profile=1")
        Observable<HttpResponse> submitFeedback(@Body FeedbackRequest request);
    }

    @Inject
    public FeedbackPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    public void submitFeedback(FeedbackRequest request) {
        // The request is kept with the presenter's other subscriptions through addSubscription.
        addSubscription(apiService.createService(OrderApi.baseUrl, FeedbackApi.class).submitFeedback(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.httpResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The screen may have unbound by the time the answer arrives, in which
                        // case the answer is dropped.
                        if (baseView != null) {
                            FeedbackResponse result = new FeedbackResponse();
                            // An empty server message becomes null, which leaves the screen to
                            // show fallbackMessage; the fallback text is filled in either way.
                            result.message = TextUtils.isEmpty(response.message) ? null : response.message;
                            result.fallbackMessage = MyApplication.getAppContext().getString(R.string.text_feedback_sent);
                            baseView.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // A failure likewise reaches only a bound screen, with the code and text
                        // the listener was given.
                        if (baseView != null) {
                            baseView.onFailure(errCode, errMsg);
                        }
                    }
                })));
    }

    /** The signed-in user's email, to prefill the form. */
    public String getUserEmail() {
        return UserManager.getInstance().getUserEmail();
    }
}
