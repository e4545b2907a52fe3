/*
 * Builds presenters and injects them into fragments. The builder needs a FragmentModule and an
 * AppComponent; initialize stores the AppComponent and a DoubleCheck-wrapped Activity provider
 * made from the module. Each inject method creates a fresh presenter on every call, so two
 * fragments never share one. The SchedulerProvider and ServiceFactory those presenters are built
 * from come from appComponent and are shared when it is an AppComponentImpl. Most methods hand the
 * presenter to PresenterMembersInjector, and a few assign a field directly.
 */
package di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.ralravo.module.settings.AccountFragment;
import com.ralravo.module.settings.CurrencyFragment;
import com.ralravo.view.fragment.base.PresenterMembersInjector;
import com.ralravo.view.fragment.cart.SelectedShippingFragment;
import com.ralravo.view.fragment.product.GoodsReviewFragment;
import com.ralravo.view.fragment.product.SubCategoryFragment;
import com.ralravo.view.fragment.product.FirstCategoryListFragment;
import com.ralravo.view.fragment.product.ProductListFragment;
import com.ralravo.view.fragment.system.BrowserFragment;
import com.ralravo.view.fragment.system.HelpFragment;
import com.ralravo.view.fragment.system.SettingsFragment;
import com.ralravo.view.fragment.user.EditAddressFragment;
import com.ralravo.view.fragment.user.GoogleSmartAddressFragment;
import com.ralravo.view.fragment.user.ThirdLoginFragment;
import com.ralravo.view.fragment.user.TrackingInfoPackageFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.di.FragmentActivityProviderFactory;
import app.core.mvp.presenter.FeedbackPresenter;
import app.di.FragmentModule;
import app.user.presenter.AccountPresenter;
import app.user.presenter.OrderPresenter;
import app.user.presenter.UserOrderPresenter;
import common.core.presenter.user.LoginPresenter;
import dagger.internal.DoubleCheck;
import lib.core.presenter.impl.ReviewPresenter;
import lib.core.mvp.presenter.CategoryPresenter;
import com.ralravo.mvp.presenter.ProductListPresenter;

public final class FragmentComponentImpl implements FragmentComponent {

    /**
     * Read by every presenter factory except the no-argument ones, so initialize must set it
     * before any inject call; the builder guarantees it is non-null.
     */
    public AppComponent appComponent;

    public Provider<Activity> activityProvider;

    public final void initialize(
            FragmentComponentBuilder builder) {
        // DoubleCheck makes the module's factory run at most once for this component, on the first
        // get().
        this.activityProvider =
                DoubleCheck.provider(
                        FragmentActivityProviderFactory.create(
                                builder.fragmentModule));
        // Stored after the provider is built; the order does not matter here, since neither step
        // reads the other.
        this.appComponent = builder.appComponent;
    }

    /**
     * Returns a new OrderPresenter on each call. checkNotNull throws a NullPointerException with
     * the given message if the AppComponent returns null, so it fails before the presenter exists.
     */
    public final OrderPresenter createShippingPresenter() {
        return new OrderPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        );
    }

    /**
     * Builds a new AccountPresenter on each call; CurrencyFragment, HelpFragment and
     * SettingsFragment each receive a separate one from it.
     */
    public final AccountPresenter createSettingsPresenter() {
        return new AccountPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        );
    }

    /**
     * Builds a new UserOrderPresenter on each call, for EditAddressFragment, BrowserFragment,
     * GoogleSmartAddressFragment and TrackingInfoPackageFragment.
     */
    public final UserOrderPresenter createAddressPresenter() {
        return new UserOrderPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        );
    }

    /**
     * Interface entry point; it delegates so that the variant returning the fragment can also be
     * called directly.
     */
    @Override
    public void injectCurrency(CurrencyFragment currencyFragment) {
        injectCurrencyFragment(currencyFragment);
    }

    /**
     * Returns the same fragment it received, which callers may ignore; the injection is a side
     * effect on the instance.
     */
    @CanIgnoreReturnValue
    public final CurrencyFragment injectCurrencyFragment(CurrencyFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, createSettingsPresenter());
        return instance;
    }

    @Override
    public void injectEditAddress(EditAddressFragment editAddressFragment) {
        injectEditAddressFragment(editAddressFragment);
    }

    @CanIgnoreReturnValue
    public final EditAddressFragment injectEditAddressFragment(EditAddressFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, createAddressPresenter());
        return instance;
    }

    @Override
    public void injectHelp(HelpFragment helpFragment) {
        injectHelpFragment(helpFragment);
    }

    @CanIgnoreReturnValue
    public final HelpFragment injectHelpFragment(HelpFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, createSettingsPresenter());
        return instance;
    }

    @Override
    public void injectBrowser(BrowserFragment browserFragment) {
        injectBrowserFragment(browserFragment);
    }

    @CanIgnoreReturnValue
    public final BrowserFragment injectBrowserFragment(BrowserFragment instance) {
        // BrowserFragment gets the same presenter type as the address fragments, through its own
        // new instance.
        PresenterMembersInjector.injectPresenter(instance, createAddressPresenter());
        return instance;
    }

    @Override
    public void injectGoogleSmartAddress(GoogleSmartAddressFragment googleSmartAddressFragment) {
        injectGoogleSmartAddressFragment(googleSmartAddressFragment);
    }

    @CanIgnoreReturnValue
    public final GoogleSmartAddressFragment injectGoogleSmartAddressFragment(GoogleSmartAddressFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, createAddressPresenter());
        return instance;
    }

    @Override
    public void injectSettings(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    @CanIgnoreReturnValue
    public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, createSettingsPresenter());
        return instance;
    }

    /** The account page gets its own FeedbackPresenter. */
    @Override
    public void injectAccount(AccountFragment accountFragment) {
        // Built inline rather than through a factory method, with the same null checks on both
        // dependencies.
        PresenterMembersInjector.injectPresenter(accountFragment, new FeedbackPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")));
    }

    /** The tabbed sign-in and sign-up fragments each get a new LoginPresenter. */
    @Override
    public void injectLogin(ThirdLoginFragment loginFragment) {
        // Assigns the fragment's presenter field directly; a second call replaces the earlier
        // presenter.
        loginFragment.presenter = new LoginPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectSelectedShipping(SelectedShippingFragment selectedShippingFragment) {
        injectSelectedShippingFragment(selectedShippingFragment);
    }

    @CanIgnoreReturnValue
    public final SelectedShippingFragment injectSelectedShippingFragment(SelectedShippingFragment instance) {
        // SelectedShippingFragment is the only fragment given an OrderPresenter.
        PresenterMembersInjector.injectPresenter(instance, createShippingPresenter());
        return instance;
    }

    @Override
    public void injectGoodsReview(GoodsReviewFragment goodsReviewFragment) {
        // Each call creates a separate ReviewPresenter, so this fragment and
        // WriteReviewListFragment never share one.
        PresenterMembersInjector.injectPresenter(goodsReviewFragment, new ReviewPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")

                , checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method")

        ));
    }

    @Override
    public void injectWriteReviewList(com.ralravo.module.order.WriteReviewListFragment writeReviewListFragment) {
        // Writes reviewPresenter directly on the fragment, not through PresenterMembersInjector.
        writeReviewListFragment.reviewPresenter = new ReviewPresenter(
                checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectTrackingInfoPackage(TrackingInfoPackageFragment trackingInfoPackageFragment) {
        injectTrackingInfoPackageFragment(trackingInfoPackageFragment);
    }

    @CanIgnoreReturnValue
    public final TrackingInfoPackageFragment injectTrackingInfoPackageFragment(TrackingInfoPackageFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, createAddressPresenter());
        return instance;
    }

    /** The old product list gets a new ProductListPresenter. */
    @Override
    public void injectProductList(ProductListFragment productListFragment) {
        // ProductListPresenter takes no arguments, so this method never reads appComponent.
        productListFragment.presenter = new ProductListPresenter();
    }

    /** The first categories' list gets a new CategoryPresenter. */
    @Override
    public void injectFirstCategoryList(FirstCategoryListFragment firstCategoryListFragment) {
        // This is the same no-argument CategoryPresenter the sub-category page gets, but it is
        // assigned straight to the field.
        firstCategoryListFragment.presenter = new CategoryPresenter();
    }

    /** The sub-category page gets a new CategoryPresenter. */
    @Override
    public void injectSubCategory(SubCategoryFragment subCategoryFragment) {
        PresenterMembersInjector.injectPresenter(subCategoryFragment, new CategoryPresenter());
    }

    /**
     * Private, so instances come only from FragmentComponentBuilder.build, which has checked both
     * inputs.
     */
    private FragmentComponentImpl(FragmentComponentBuilder builder) {
        initialize(builder);
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    /**
     * Collects the two required inputs; each setter rejects null and returns the builder for
     * chaining.
     */
    public static final class FragmentComponentBuilder {
        public FragmentModule fragmentModule;
        public AppComponent appComponent;

        private FragmentComponentBuilder() {
        }

        public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModule) {
            // Rejects null at once, so build's null check only catches a setter that was never
            // called.
            this.fragmentModule = checkNotNull(fragmentModule);
            return this;
        }

        public FragmentComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        public FragmentComponent build() {
            // The module is checked first, so when neither input was set the error names
            // FragmentModule.
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentComponentImpl(this);
        }
    }

}
