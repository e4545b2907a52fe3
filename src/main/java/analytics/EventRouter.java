/*
 * Every method here has an empty body that reads neither the tracker nor the event, so any
 * argument, null included, returns at once with no effect. Each default callback in
 * AnalyticsTracker calls the method here of its own name and passes itself as the tracker. These
 * bodies are therefore the behavior of every tracker that does not override that callback. The
 * class only holds static methods and keeps no state, so calls may come in any order and from any
 * thread.
 */
package analytics;

/**
 * The default handling of each {@link AnalyticsTracker} callback: a tracker that does not send an
 * event passes it here, and it is not sent.
 */
public final class EventRouter {

    /**
     * The private constructor means the class is never instantiated; callers use the static
     * methods.
     */
    private EventRouter() {
    }

    /**
     * onLaunch and onLogout take only the tracker because their AnalyticsTracker defaults carry no
     * event.
     */
    public static void onLaunch(AnalyticsTracker tracker) {}
    /**
     * handleLaunch has the same shape as onLaunch and is just as empty, and calling one does not
     * call the other.
     */
    public static void handleLaunch(AnalyticsTracker tracker) {}
    public static void onLogout(AnalyticsTracker tracker) {}
    /**
     * Code added to a body here runs for every tracker that keeps this default, and the tracker
     * argument is the way to tell those channels apart.
     */
    public static void addToCart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void beginCheckout(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * The handle methods below mirror on methods with similar names, such as handleCheckoutStart
     * and onCheckoutStart or handleSearch and onSearch, but they are separate methods and each is
     * empty.
     */
    public static void handleCheckoutStart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void handleDeepLink(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void handleOrderCancel(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * handlePostsInteraction and onPostsInteraction share no code, and an AnalyticsTracker default
     * calls only the on version.
     */
    public static void handlePostsInteraction(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void handleSearch(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void handleSearchPage(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void handleSharePage(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * Renaming or removing any on method here, or changing its arguments, stops the matching
     * AnalyticsTracker default from compiling.
     */
    public static void onAccountMenuClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAddAddress(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAddPaymentInfo(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAddShippingInfo(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAddToBag(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAddToCart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAddToWishlist(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAfLinkOpen(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAppClose(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onAppOpen(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onApplyCoupon(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onBagClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * The tracker argument is the calling tracker itself, so a body that called
     * tracker.onBannerClick(event) on a tracker keeping the default would come straight back here
     * and recurse until the stack overflows.
     */
    public static void onBannerClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onBannerImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onBeginCheckout(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onCancelOrder(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onCategoryBannerClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onCategoryBannerImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onChangeCurrency(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onChangeLanguage(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onChannelClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onChannelImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onCheckoutBtnClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * handleCheckoutStart above and onCheckoutStart here are both empty, and the AnalyticsTracker
     * default reaches only this one.
     */
    public static void onCheckoutStart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onContactSupport(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onCreateOrderSuccess(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * onDeepLink, onDeepLinkOpened and handleDeepLink are three separate empty methods.
     */
    public static void onDeepLink(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onDeepLinkOpened(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onEditAddress(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onEnterApp(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onExitApp(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onExitProduct(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onGoodsPostClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onGoodsPostImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onGuideApp(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onImpressionAbnormal(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onJoinFacebook(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * Because the body is empty, the event is never read, so even a null event passed to a
     * tracker's default onLogin raises nothing.
     */
    public static void onLogin(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onNotifyMe(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * onOrderCancel, onCancelOrder and handleOrderCancel are three distinct methods, all empty.
     */
    public static void onOrderCancel(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPayAgainClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPaymentFailure(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPaymentSuccess(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPlaceOrder(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPlaceOrderBtnClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPostView(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPostsClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPostsImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPostsInteraction(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onProcessToPay(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onProductClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onProductColorClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onProductImpression(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onProductView(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * onPurchase and purchase further down are distinct targets, and each is empty.
     */
    public static void onPurchase(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPurchaseFail(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPushOpened(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onPushReceived(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onQuicklyPayClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onRecommendationClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onRefine(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onRegister(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onRemoveCoupon(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onRemoveFromCart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onRemoveFromWishlist(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onReview(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onScreenView(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * onSearch, onSearchEvent, onSearchPage, handleSearch and handleSearchPage all return without
     * effect.
     */
    public static void onSearch(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSearchCategoryClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSearchEvent(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSearchPage(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSearchResultClick(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSelectSize(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onShare(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * onSharePage pairs with handleSharePage by name only, and they share no code.
     */
    public static void onSharePage(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSignIn(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSignUp(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onSubscribe(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewAccount(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewAddressList(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewCart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewCategory(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewCheckout(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewFlashSale(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * onViewHome and onViewHomepage are distinct, each the target of its own default.
     */
    public static void onViewHome(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewHomepage(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewInspired(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewLive(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewOrderDetail(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewOrderList(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewProduct(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewPromotion(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void onViewWishlist(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * These last five keep the names of the AnalyticsTracker callbacks that lack the on prefix and
     * take the same two arguments.
     */
    public static void purchase(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void removeFromCart(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void selectItem(AnalyticsTracker tracker, AnalyticsEvent event) {}
    public static void viewItem(AnalyticsTracker tracker, AnalyticsEvent event) {}
    /**
     * A new AnalyticsTracker callback needs a method added here with its name and arguments, left
     * empty unless every tracker that does not override it should run the code.
     */
    public static void viewItemList(AnalyticsTracker tracker, AnalyticsEvent event) {}
}
