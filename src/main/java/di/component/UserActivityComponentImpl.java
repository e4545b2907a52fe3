/*
 * Builds presenters for activities and injects them. The builder requires an ActivityModule and an
 * AppComponent; initialize stores the AppComponent and a DoubleCheck-wrapped Activity provider
 * made from the module. Every inject call makes a new presenter and hands it to
 * BaseActivityMembersInjector. Most of these come from two factory methods that pull the
 * SchedulerProvider and ServiceFactory from appComponent. ThirdLoginActivity instead has its field
 * set directly, and the pay screen gets a PayPresenter with no dependencies.
 */
package di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.ralravo.view.activity.base.BaseActivityMembersInjector;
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
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.core.mvp.presenter.FeedbackPresenter;
import app.di.ActivityModule;
import app.di.ActivityProviderFactory;
import app.user.presenter.TrackingPresenter;
import app.user.presenter.UserOrderPresenter;
import common.core.presenter.user.LoginPresenter;
import dagger.internal.DoubleCheck;
import lib.core.presenter.impl.ReviewPresenter;
import lib.core.presenter.impl.PayPresenter;

public final class UserActivityComponentImpl implements UserActivityComponent {

    /**
     * Source of both constructor arguments for every presenter except PayPresenter; it must be
     * non-null before any inject call, which the builder enforces.
     */
    public AppComponent appComponent;

    public Provider<Activity> activityProvider;

    public final void initialize(
            UserActivityComponentBuilder builder) {
        this.activityProvider =
                DoubleCheck.provider(
                        ActivityProviderFactory.create(
                                builder.activityModule));
        // The provider and the component are stored independently, so their order here carries no
        // dependency.
        this.appComponent = builder.appComponent;
    }

    /**
     * Returns a new TrackingPresenter. A null from either component getter throws a
     * NullPointerException carrying the given message before the presenter is built.
     */
    public final TrackingPresenter createSearchPresenter() {
        return new TrackingPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        );
    }

    /**
     * Returns a new UserOrderPresenter on each call, used by the order-detail, password, policy,
     * address, tracking and edit-address activities.
     */
    public final UserOrderPresenter createActivityPresenter() {
        return new UserOrderPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        );
    }

    @Override
    public void injectReviewDetail(ReviewDetailActivity reviewDetailActivity) {
        // The ReviewPresenter is built inline, so each review-detail screen gets its own instance.
        BaseActivityMembersInjector.injectPresenter(reviewDetailActivity, new ReviewPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        ));
    }

    @Override
    public void injectOrderDetail(OrderDetailActivity orderDetailActivity) {
        injectOrderDetailActivity(orderDetailActivity);
    }

    /**
     * Returns the activity it was given; the return value is only a convenience for chaining.
     */
    @CanIgnoreReturnValue
    public final OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
        return instance;
    }

    @Override
    public void injectChangePwd(ChangePwdActivity changePwdActivity) {
        injectChangePwdActivity(changePwdActivity);
    }

    @CanIgnoreReturnValue
    public final ChangePwdActivity injectChangePwdActivity(ChangePwdActivity instance) {
        // Password change uses the same UserOrderPresenter factory as order detail.
        BaseActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
        return instance;
    }

    @Override
    public void injectSearch(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
    }

    @CanIgnoreReturnValue
    public final SearchActivity injectSearchActivity(SearchActivity instance) {
        // SearchActivity is the only activity that receives a TrackingPresenter.
        BaseActivityMembersInjector.injectPresenter(instance, createSearchPresenter());
        return instance;
    }

    @Override
    public void injectThirdLoginPolicy(ThirdLoginPolicyActivity thirdLoginPolicyActivity) {
        injectThirdLoginPolicyActivity(thirdLoginPolicyActivity);
    }

    @CanIgnoreReturnValue
    public final ThirdLoginPolicyActivity injectThirdLoginPolicyActivity(ThirdLoginPolicyActivity instance) {
        // The login-policy screen gets a UserOrderPresenter, not the LoginPresenter used by
        // ThirdLoginActivity.
        BaseActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
        return instance;
    }

    /** The sign-in and sign-up screens each get a new LoginPresenter. */
    @Override
    public void injectLogin(ThirdLoginActivity loginActivity) {
        // Skips BaseActivityMembersInjector and writes the public presenter field; calling it
        // again replaces the previous presenter.
        loginActivity.presenter = new LoginPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectAddress(AddressActivity addressActivity) {
        injectAddressActivity(addressActivity);
    }

    @CanIgnoreReturnValue
    public final AddressActivity injectAddressActivity(AddressActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
        return instance;
    }

    @Override
    public void injectTrackingInformation(TrackingInformationActivity trackingInformationActivity) {
        injectTrackingInformationActivity(trackingInformationActivity);
    }

    @CanIgnoreReturnValue
    public final TrackingInformationActivity injectTrackingInformationActivity(TrackingInformationActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
        return instance;
    }

    @Override
    public void injectEditAddress(EditAddressActivity2 editAddressActivity2) {
        injectEditAddressActivity2(editAddressActivity2);
    }

    @CanIgnoreReturnValue
    public final EditAddressActivity2 injectEditAddressActivity2(EditAddressActivity2 instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createActivityPresenter());
        return instance;
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
        // FeedbackPresenter is built inline from the same two dependencies as the other
        // presenters.
        BaseActivityMembersInjector.injectPresenter(feedbackActivity, new FeedbackPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void injectPay(BasePayActivity<PayPresenter> payActivity) {
        // PayPresenter takes no arguments, so this is the one activity injection that never
        // touches appComponent.
        BaseActivityMembersInjector.injectPresenter(payActivity, new PayPresenter());
    }

    /**
     * Private, so the only way in is UserActivityComponentBuilder.build, after both inputs are
     * checked.
     */
    private UserActivityComponentImpl(UserActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static UserActivityComponentBuilder builder() {
        return new UserActivityComponentBuilder();
    }

    /**
     * Gathers the ActivityModule and the AppComponent; each setter rejects null at once and
     * returns the builder.
     */
    public static final class UserActivityComponentBuilder {
        public ActivityModule activityModule;
        public AppComponent appComponent;

        private UserActivityComponentBuilder() {
        }

        public UserActivityComponentBuilder activityModule(ActivityModule activityModule) {
            // checkNotNull throws a NullPointerException for a null module, so a bad value fails
            // here rather than in build.
            this.activityModule = checkNotNull(activityModule);
            return this;
        }

        public UserActivityComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        public UserActivityComponent build() {
            // activityModule is checked before appComponent, so if both are missing the error
            // names ActivityModule.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UserActivityComponentImpl(this);
        }
    }
}
