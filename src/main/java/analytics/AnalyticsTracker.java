/*
 * Each default callback hands this tracker and its event, unchanged, to the EventRouter method of
 * the same name, and those bodies are all empty. A callback therefore takes effect only in a
 * tracker that overrides it, so a tracker that overrides nothing, as GrowingIoEventTracker does,
 * sends nothing. getInstance returns one Facade, built once, whose only method passes the user id
 * on to the GlaAnalytics singleton. The interface keeps no state and needs no call order. onLaunch
 * and onLogout are the only callbacks without an event.
 */
package analytics;

import analytics.gla.GlaAnalytics;

/**
 * One channel of usage events (AppsFlyer, Facebook, Firebase, Jetlore, the app's own uploader...).
 * Each callback has a default body in {@link EventRouter}; a tracker overrides the events it sends.
 * {@link #getInstance()} is the app-wide side of the same name: the user id that the events carry.
 */
public interface AnalyticsTracker {

    /**
     * Static interface methods are not inherited, so this is reached as
     * AnalyticsTracker.getInstance() and not through a tracker class or instance; every call
     * returns the same Facade.
     */
    static Facade getInstance() {
        return Facade.INSTANCE;
    }

    /** App-wide analytics settings, handed on to the app's own event uploader. */
    final class Facade {
        /**
         * Created once when Facade is first initialized and, being final, never replaced; it is
         * package-private, so code outside this package reaches it only through getInstance.
         */
        static final Facade INSTANCE = new Facade();

        /**
         * The private constructor leaves INSTANCE as the only Facade.
         */
        private Facade() {
        }

        /**
         * Facade keeps no copy of the id, and each call goes straight on, so a null or repeated id
         * is handled only by GlaAnalytics.
         */
        public void setUserId(String userId) {
            GlaAnalytics.getInstance().setUserId(userId);
        }
    }

    /**
     * This and onLogout pass only the tracker, matching the one-argument methods in EventRouter.
     */
    default void onLaunch() {
        EventRouter.onLaunch(this);
    }

    default void onLogout() {
        EventRouter.onLogout(this);
    }

    /**
     * Every callback from here down has the same shape: it forwards this tracker and the event,
     * untouched even if null, to the like-named static method. An implementation that overrides
     * one can still run the default with AnalyticsTracker.super.addToCart(event).
     */
    default void addToCart(AnalyticsEvent event) { EventRouter.addToCart(this, event); }
    /**
     * beginCheckout, onBeginCheckout and onCheckoutStart are three separate callbacks with three
     * separate EventRouter targets, and a tracker handles only the ones it overrides, whichever
     * the calling code picks.
     */
    default void beginCheckout(AnalyticsEvent event) { EventRouter.beginCheckout(this, event); }
    default void onAccountMenuClick(AnalyticsEvent event) { EventRouter.onAccountMenuClick(this, event); }
    default void onAddAddress(AnalyticsEvent event) { EventRouter.onAddAddress(this, event); }
    default void onAddPaymentInfo(AnalyticsEvent event) { EventRouter.onAddPaymentInfo(this, event); }
    default void onAddShippingInfo(AnalyticsEvent event) { EventRouter.onAddShippingInfo(this, event); }
    default void onAddToBag(AnalyticsEvent event) { EventRouter.onAddToBag(this, event); }
    /**
     * Distinct from addToCart above and from onAddToBag, so overriding one does not catch calls
     * made to another.
     */
    default void onAddToCart(AnalyticsEvent event) { EventRouter.onAddToCart(this, event); }
    default void onAddToWishlist(AnalyticsEvent event) { EventRouter.onAddToWishlist(this, event); }
    default void onAfLinkOpen(AnalyticsEvent event) { EventRouter.onAfLinkOpen(this, event); }
    /**
     * onAppClose/onAppOpen and onEnterApp/onExitApp are separate pairs, and each callback forwards
     * to its own router method.
     */
    default void onAppClose(AnalyticsEvent event) { EventRouter.onAppClose(this, event); }
    default void onAppOpen(AnalyticsEvent event) { EventRouter.onAppOpen(this, event); }
    default void onApplyCoupon(AnalyticsEvent event) { EventRouter.onApplyCoupon(this, event); }
    default void onBagClick(AnalyticsEvent event) { EventRouter.onBagClick(this, event); }
    default void onBannerClick(AnalyticsEvent event) { EventRouter.onBannerClick(this, event); }
    default void onBannerImpression(AnalyticsEvent event) { EventRouter.onBannerImpression(this, event); }
    default void onBeginCheckout(AnalyticsEvent event) { EventRouter.onBeginCheckout(this, event); }
    /**
     * onCancelOrder and onOrderCancel are separate callbacks, so a tracker that sends order
     * cancels overrides the one its callers invoke, or both.
     */
    default void onCancelOrder(AnalyticsEvent event) { EventRouter.onCancelOrder(this, event); }
    default void onCategoryBannerClick(AnalyticsEvent event) { EventRouter.onCategoryBannerClick(this, event); }
    default void onCategoryBannerImpression(AnalyticsEvent event) { EventRouter.onCategoryBannerImpression(this, event); }
    default void onChangeCurrency(AnalyticsEvent event) { EventRouter.onChangeCurrency(this, event); }
    default void onChangeLanguage(AnalyticsEvent event) { EventRouter.onChangeLanguage(this, event); }
    default void onChannelClick(AnalyticsEvent event) { EventRouter.onChannelClick(this, event); }
    default void onChannelImpression(AnalyticsEvent event) { EventRouter.onChannelImpression(this, event); }
    default void onCheckoutBtnClick(AnalyticsEvent event) { EventRouter.onCheckoutBtnClick(this, event); }
    default void onCheckoutStart(AnalyticsEvent event) { EventRouter.onCheckoutStart(this, event); }
    default void onContactSupport(AnalyticsEvent event) { EventRouter.onContactSupport(this, event); }
    default void onCreateOrderSuccess(AnalyticsEvent event) { EventRouter.onCreateOrderSuccess(this, event); }
    /**
     * onDeepLink and onDeepLinkOpened are separate callbacks, each with its own default.
     */
    default void onDeepLink(AnalyticsEvent event) { EventRouter.onDeepLink(this, event); }
    default void onDeepLinkOpened(AnalyticsEvent event) { EventRouter.onDeepLinkOpened(this, event); }
    default void onEditAddress(AnalyticsEvent event) { EventRouter.onEditAddress(this, event); }
    default void onEnterApp(AnalyticsEvent event) { EventRouter.onEnterApp(this, event); }
    default void onExitApp(AnalyticsEvent event) { EventRouter.onExitApp(this, event); }
    default void onExitProduct(AnalyticsEvent event) { EventRouter.onExitProduct(this, event); }
    default void onGoodsPostClick(AnalyticsEvent event) { EventRouter.onGoodsPostClick(this, event); }
    default void onGoodsPostImpression(AnalyticsEvent event) { EventRouter.onGoodsPostImpression(this, event); }
    default void onGuideApp(AnalyticsEvent event) { EventRouter.onGuideApp(this, event); }
    default void onImpression(AnalyticsEvent event) { EventRouter.onImpression(this, event); }
    default void onImpressionAbnormal(AnalyticsEvent event) { EventRouter.onImpressionAbnormal(this, event); }
    default void onJoinFacebook(AnalyticsEvent event) { EventRouter.onJoinFacebook(this, event); }
    /**
     * onLogin and onSignIn, like onRegister and onSignUp, are separate entries with separate
     * defaults.
     */
    default void onLogin(AnalyticsEvent event) { EventRouter.onLogin(this, event); }
    default void onNotifyMe(AnalyticsEvent event) { EventRouter.onNotifyMe(this, event); }
    default void onOrderCancel(AnalyticsEvent event) { EventRouter.onOrderCancel(this, event); }
    default void onPayAgainClick(AnalyticsEvent event) { EventRouter.onPayAgainClick(this, event); }
    default void onPaymentFailure(AnalyticsEvent event) { EventRouter.onPaymentFailure(this, event); }
    default void onPaymentSuccess(AnalyticsEvent event) { EventRouter.onPaymentSuccess(this, event); }
    default void onPlaceOrder(AnalyticsEvent event) { EventRouter.onPlaceOrder(this, event); }
    default void onPlaceOrderBtnClick(AnalyticsEvent event) { EventRouter.onPlaceOrderBtnClick(this, event); }
    default void onPostView(AnalyticsEvent event) { EventRouter.onPostView(this, event); }
    default void onPostsClick(AnalyticsEvent event) { EventRouter.onPostsClick(this, event); }
    default void onPostsImpression(AnalyticsEvent event) { EventRouter.onPostsImpression(this, event); }
    default void onPostsInteraction(AnalyticsEvent event) { EventRouter.onPostsInteraction(this, event); }
    default void onProcessToPay(AnalyticsEvent event) { EventRouter.onProcessToPay(this, event); }
    default void onProductClick(AnalyticsEvent event) { EventRouter.onProductClick(this, event); }
    default void onProductColorClick(AnalyticsEvent event) { EventRouter.onProductColorClick(this, event); }
    default void onProductImpression(AnalyticsEvent event) { EventRouter.onProductImpression(this, event); }
    /**
     * onProductView and onViewProduct are separate callbacks, each with its own default.
     */
    default void onProductView(AnalyticsEvent event) { EventRouter.onProductView(this, event); }
    /**
     * onPurchase here and purchase near the end forward to different router methods.
     */
    default void onPurchase(AnalyticsEvent event) { EventRouter.onPurchase(this, event); }
    default void onPurchaseFail(AnalyticsEvent event) { EventRouter.onPurchaseFail(this, event); }
    default void onPushOpened(AnalyticsEvent event) { EventRouter.onPushOpened(this, event); }
    default void onPushReceived(AnalyticsEvent event) { EventRouter.onPushReceived(this, event); }
    default void onQuicklyPayClick(AnalyticsEvent event) { EventRouter.onQuicklyPayClick(this, event); }
    default void onRecommendationClick(AnalyticsEvent event) { EventRouter.onRecommendationClick(this, event); }
    default void onRefine(AnalyticsEvent event) { EventRouter.onRefine(this, event); }
    default void onRegister(AnalyticsEvent event) { EventRouter.onRegister(this, event); }
    default void onRemoveCoupon(AnalyticsEvent event) { EventRouter.onRemoveCoupon(this, event); }
    /**
     * onRemoveFromCart and removeFromCart are likewise separate.
     */
    default void onRemoveFromCart(AnalyticsEvent event) { EventRouter.onRemoveFromCart(this, event); }
    default void onRemoveFromWishlist(AnalyticsEvent event) { EventRouter.onRemoveFromWishlist(this, event); }
    default void onReview(AnalyticsEvent event) { EventRouter.onReview(this, event); }
    default void onScreenView(AnalyticsEvent event) { EventRouter.onScreenView(this, event); }
    /**
     * onSearch, onSearchEvent and onSearchPage each reach their own router method, and none of
     * them calls another.
     */
    default void onSearch(AnalyticsEvent event) { EventRouter.onSearch(this, event); }
    default void onSearchCategoryClick(AnalyticsEvent event) { EventRouter.onSearchCategoryClick(this, event); }
    default void onSearchEvent(AnalyticsEvent event) { EventRouter.onSearchEvent(this, event); }
    default void onSearchPage(AnalyticsEvent event) { EventRouter.onSearchPage(this, event); }
    default void onSearchResultClick(AnalyticsEvent event) { EventRouter.onSearchResultClick(this, event); }
    default void onSelectSize(AnalyticsEvent event) { EventRouter.onSelectSize(this, event); }
    /**
     * onShare and onSharePage are two callbacks, and overriding one leaves the other at its
     * default.
     */
    default void onShare(AnalyticsEvent event) { EventRouter.onShare(this, event); }
    default void onSharePage(AnalyticsEvent event) { EventRouter.onSharePage(this, event); }
    default void onSignIn(AnalyticsEvent event) { EventRouter.onSignIn(this, event); }
    default void onSignUp(AnalyticsEvent event) { EventRouter.onSignUp(this, event); }
    default void onSubscribe(AnalyticsEvent event) { EventRouter.onSubscribe(this, event); }
    default void onViewAccount(AnalyticsEvent event) { EventRouter.onViewAccount(this, event); }
    default void onViewAddressList(AnalyticsEvent event) { EventRouter.onViewAddressList(this, event); }
    default void onViewCart(AnalyticsEvent event) { EventRouter.onViewCart(this, event); }
    default void onViewCategory(AnalyticsEvent event) { EventRouter.onViewCategory(this, event); }
    default void onViewCheckout(AnalyticsEvent event) { EventRouter.onViewCheckout(this, event); }
    default void onViewFlashSale(AnalyticsEvent event) { EventRouter.onViewFlashSale(this, event); }
    /**
     * onViewHome and onViewHomepage are two separate callbacks, not aliases.
     */
    default void onViewHome(AnalyticsEvent event) { EventRouter.onViewHome(this, event); }
    default void onViewHomepage(AnalyticsEvent event) { EventRouter.onViewHomepage(this, event); }
    default void onViewInspired(AnalyticsEvent event) { EventRouter.onViewInspired(this, event); }
    default void onViewLive(AnalyticsEvent event) { EventRouter.onViewLive(this, event); }
    default void onViewOrderDetail(AnalyticsEvent event) { EventRouter.onViewOrderDetail(this, event); }
    default void onViewOrderList(AnalyticsEvent event) { EventRouter.onViewOrderList(this, event); }
    default void onViewProduct(AnalyticsEvent event) { EventRouter.onViewProduct(this, event); }
    default void onViewPromotion(AnalyticsEvent event) { EventRouter.onViewPromotion(this, event); }
    default void onViewWishlist(AnalyticsEvent event) { EventRouter.onViewWishlist(this, event); }
    /**
     * The callbacks without the on prefix, from here to the end, follow the same forwarding shape
     * as the rest.
     */
    default void purchase(AnalyticsEvent event) { EventRouter.purchase(this, event); }
    default void removeFromCart(AnalyticsEvent event) { EventRouter.removeFromCart(this, event); }
    default void selectItem(AnalyticsEvent event) { EventRouter.selectItem(this, event); }
    default void viewItem(AnalyticsEvent event) { EventRouter.viewItem(this, event); }
    /**
     * Adding a callback here needs a static EventRouter method with the same name and the
     * arguments (AnalyticsTracker, AnalyticsEvent), or its default does not compile.
     */
    default void viewItemList(AnalyticsEvent event) { EventRouter.viewItemList(this, event); }
}
