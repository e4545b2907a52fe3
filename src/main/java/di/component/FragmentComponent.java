/*
 * Injector contract for fragments: each method takes one fragment and sets its presenter.
 * FragmentComponentImpl builds a new presenter on every call, most of them from the AppComponent's
 * SchedulerProvider and ServiceFactory; the category and product-list fragments get presenters
 * built with no arguments.
 */
package di.component;

import com.ralravo.module.settings.AccountFragment;
import com.ralravo.module.settings.CurrencyFragment;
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

public interface FragmentComponent {
    void injectCurrency(CurrencyFragment currencyFragment);

    void injectEditAddress(EditAddressFragment editAddressFragment);

    void injectHelp(HelpFragment helpFragment);

    void injectBrowser(BrowserFragment browserFragment);

    void injectGoogleSmartAddress(GoogleSmartAddressFragment googleSmartAddressFragment);

    void injectSettings(SettingsFragment settingsFragment);

    void injectAccount(AccountFragment accountFragment);

    /**
     * The implementation assigns the presenter field directly instead of going through
     * PresenterMembersInjector, so that field must stay reachable from this package.
     */
    void injectLogin(ThirdLoginFragment loginFragment);

    void injectSelectedShipping(SelectedShippingFragment selectedShippingFragment);

    void injectGoodsReview(GoodsReviewFragment goodsReviewFragment);

    /**
     * WriteReviewListFragment is written with its full package because it is not imported here;
     * its implementation sets reviewPresenter rather than presenter.
     */
    void injectWriteReviewList(com.ralravo.module.order.WriteReviewListFragment writeReviewListFragment);

    void injectTrackingInfoPackage(TrackingInfoPackageFragment trackingInfoPackageFragment);

    void injectSubCategory(SubCategoryFragment subCategoryFragment);

    void injectProductList(ProductListFragment productListFragment);

    void injectFirstCategoryList(FirstCategoryListFragment firstCategoryListFragment);
}
