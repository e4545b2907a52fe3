/*
 * Injector contract for activities, implemented by UserActivityComponentImpl; each call sets one
 * activity's presenter from a newly built instance.
 */
package di.component;

import com.ralravo.view.activity.product.ReviewDetailActivity;
import com.ralravo.view.activity.base.BasePayActivity;
import com.ralravo.view.activity.product.SearchActivity;
import com.ralravo.view.activity.user.AddressActivity;
import com.ralravo.view.activity.user.ChangePwdActivity;
import com.ralravo.view.activity.user.EditAddressActivity2;
import com.ralravo.view.activity.user.FeedbackActivity;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.activity.user.ThirdLoginActivity;
import com.ralravo.view.activity.user.ThirdLoginPolicyActivity;
import com.ralravo.view.activity.user.TrackingInformationActivity;

import lib.core.presenter.impl.PayPresenter;

/**
 * Each method gives the activity a newly created presenter. SearchActivity gets a
 * TrackingPresenter, FeedbackActivity a FeedbackPresenter and every other activity gets a
 * UserOrderPresenter; the web pay pages get a PayPresenter.
 */
public interface UserActivityComponent {
    void injectOrderDetail(OrderDetailActivity orderDetailActivity);

    void injectChangePwd(ChangePwdActivity changePwdActivity);

    void injectSearch(SearchActivity searchActivity);

    /**
     * ThirdLoginPolicyActivity receives a UserOrderPresenter, not a LoginPresenter.
     */
    void injectThirdLoginPolicy(ThirdLoginPolicyActivity thirdLoginPolicyActivity);

    /**
     * The implementation assigns a new LoginPresenter straight to the activity's presenter field.
     */
    void injectLogin(ThirdLoginActivity loginActivity);

    void injectAddress(AddressActivity addressActivity);

    void injectTrackingInformation(TrackingInformationActivity trackingInformationActivity);

    void injectEditAddress(EditAddressActivity2 editAddressActivity2);

    void injectFeedbackActivity(FeedbackActivity feedbackActivity);

    /**
     * The implementation gives ReviewDetailActivity a new ReviewPresenter built from the
     * AppComponent's two dependencies.
     */
    void injectReviewDetail(ReviewDetailActivity reviewDetailActivity);
    /**
     * Takes any BasePayActivity typed to PayPresenter; the presenter it receives is built with no
     * arguments.
     */
    void injectPay(BasePayActivity<PayPresenter> payActivity);
}
