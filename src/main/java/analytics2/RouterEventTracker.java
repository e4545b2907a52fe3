/*
 * Routes each AnalyticsTracker callback, one to one, to the EventRouter method named after it,
 * passing itself and the event. No callback inspects, filters or alters the event. Its members
 * match DelegatingEventTracker's in this document, so either can serve as a pure forwarding
 * tracker.
 */
package analytics2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.EventRouter;

/**
 * Has no fields, so instances are interchangeable and keep no per-instance state.
 */
public class RouterEventTracker implements AnalyticsTracker {
    /**
     * Every handler below has this shape: the tracker first, the event second, and no return
     * value. Nothing is caught, so a router failure reaches the caller.
     */
    @Override
    public void onProductColorClick(AnalyticsEvent event) {
        EventRouter.onProductColorClick(this, event);
    }

    @Override
    public void onViewInspired(AnalyticsEvent event) {
        EventRouter.onViewInspired(this, event);
    }

    @Override
    public void onBannerImpression(AnalyticsEvent event) {
        EventRouter.onBannerImpression(this, event);
    }

    @Override
    public void onPostsImpression(AnalyticsEvent event) {
        EventRouter.onPostsImpression(this, event);
    }

    @Override
    public void onViewCart(AnalyticsEvent event) {
        EventRouter.onViewCart(this, event);
    }

    @Override
    public void onJoinFacebook(AnalyticsEvent event) {
        EventRouter.onJoinFacebook(this, event);
    }

    @Override
    public void onPurchaseFail(AnalyticsEvent event) {
        EventRouter.onPurchaseFail(this, event);
    }

    @Override
    public void onOrderCancel(AnalyticsEvent event) {
        EventRouter.onOrderCancel(this, event);
    }

    @Override
    public void onAccountMenuClick(AnalyticsEvent event) {
        EventRouter.onAccountMenuClick(this, event);
    }

    @Override
    public void onSearchPage(AnalyticsEvent event) {
        // Search page events are only routed here, whereas FacebookEventTracker builds search
        // string and success parameters for this callback.
        EventRouter.onSearchPage(this, event);
    }

    @Override
    public void onPayAgainClick(AnalyticsEvent event) {
        EventRouter.onPayAgainClick(this, event);
    }

    @Override
    public void onExitProduct(AnalyticsEvent event) {
        EventRouter.onExitProduct(this, event);
    }

    @Override
    public void onGuideApp(AnalyticsEvent event) {
        EventRouter.onGuideApp(this, event);
    }

    @Override
    public void onViewProduct(AnalyticsEvent event) {
        // event.items is not checked here, so an event with an empty or null item list is routed
        // like any other.
        EventRouter.onViewProduct(this, event);
    }

    @Override
    public void onBagClick(AnalyticsEvent event) {
        EventRouter.onBagClick(this, event);
    }

    @Override
    public void onSearchCategoryClick(AnalyticsEvent event) {
        EventRouter.onSearchCategoryClick(this, event);
    }

    @Override
    public void onBannerClick(AnalyticsEvent event) {
        EventRouter.onBannerClick(this, event);
    }

    @Override
    public void onChannelImpression(AnalyticsEvent event) {
        EventRouter.onChannelImpression(this, event);
    }

    @Override
    public void onCreateOrderSuccess(AnalyticsEvent event) {
        EventRouter.onCreateOrderSuccess(this, event);
    }

    @Override
    public void onGoodsPostImpression(AnalyticsEvent event) {
        EventRouter.onGoodsPostImpression(this, event);
    }

    @Override
    public void onViewLive(AnalyticsEvent event) {
        EventRouter.onViewLive(this, event);
    }

    @Override
    public void onPurchase(AnalyticsEvent event) {
        // The purchase is routed whole, and no amount, currency or order field is read at this
        // level.
        EventRouter.onPurchase(this, event);
    }

    @Override
    public void onShare(AnalyticsEvent event) {
        EventRouter.onShare(this, event);
    }

    @Override
    public void onProcessToPay(AnalyticsEvent event) {
        EventRouter.onProcessToPay(this, event);
    }

    @Override
    public void onAddToBag(AnalyticsEvent event) {
        // Adding to the bag is routed without reading the first item, unlike the Facebook version.
        EventRouter.onAddToBag(this, event);
    }

    @Override
    public void onViewCheckout(AnalyticsEvent event) {
        EventRouter.onViewCheckout(this, event);
    }

    @Override
    public void onNotifyMe(AnalyticsEvent event) {
        EventRouter.onNotifyMe(this, event);
    }

    @Override
    public void onSignUp(AnalyticsEvent event) {
        // Sign-up is forwarded as it is, with no registration method extracted here.
        EventRouter.onSignUp(this, event);
    }

    @Override
    public void onSignIn(AnalyticsEvent event) {
        // No user data is kept, and the sign-in event goes to the router unchanged.
        EventRouter.onSignIn(this, event);
    }

    @Override
    public void onPlaceOrderBtnClick(AnalyticsEvent event) {
        EventRouter.onPlaceOrderBtnClick(this, event);
    }

    @Override
    public void onImpression(AnalyticsEvent event) {
        EventRouter.onImpression(this, event);
    }

    @Override
    public void onGoodsPostClick(AnalyticsEvent event) {
        EventRouter.onGoodsPostClick(this, event);
    }

    @Override
    public void onAfLinkOpen(AnalyticsEvent event) {
        // Link-open and deep-link callbacks reach two different router methods.
        EventRouter.onAfLinkOpen(this, event);
    }

    @Override
    public void onDeepLink(AnalyticsEvent event) {
        EventRouter.onDeepLink(this, event);
    }

    @Override
    public void onEnterApp(AnalyticsEvent event) {
        EventRouter.onEnterApp(this, event);
    }

    @Override
    public void onCategoryBannerImpression(AnalyticsEvent event) {
        EventRouter.onCategoryBannerImpression(this, event);
    }

    @Override
    public void onChannelClick(AnalyticsEvent event) {
        EventRouter.onChannelClick(this, event);
    }

    @Override
    public void onCheckoutBtnClick(AnalyticsEvent event) {
        EventRouter.onCheckoutBtnClick(this, event);
    }

    @Override
    public void onPostsClick(AnalyticsEvent event) {
        EventRouter.onPostsClick(this, event);
    }

    @Override
    public void onQuicklyPayClick(AnalyticsEvent event) {
        EventRouter.onQuicklyPayClick(this, event);
    }

    @Override
    public void onCheckoutStart(AnalyticsEvent event) {
        EventRouter.onCheckoutStart(this, event);
    }

    @Override
    public void onExitApp(AnalyticsEvent event) {
        EventRouter.onExitApp(this, event);
    }

    @Override
    public void onSharePage(AnalyticsEvent event) {
        EventRouter.onSharePage(this, event);
    }

    @Override
    public void onPostsInteraction(AnalyticsEvent event) {
        EventRouter.onPostsInteraction(this, event);
    }

    @Override
    public void onAddToWishlist(AnalyticsEvent event) {
        // Wishlist additions are routed without any item or price handling.
        EventRouter.onAddToWishlist(this, event);
    }

    @Override
    public void onSearch(AnalyticsEvent event) {
        EventRouter.onSearch(this, event);
    }

    @Override
    public void onViewHomepage(AnalyticsEvent event) {
        EventRouter.onViewHomepage(this, event);
    }

    @Override
    public void onImpressionAbnormal(AnalyticsEvent event) {
        // Abnormal impressions keep their own router method, separate from onImpression.
        EventRouter.onImpressionAbnormal(this, event);
    }

    @Override
    public void onPostView(AnalyticsEvent event) {
        EventRouter.onPostView(this, event);
    }

    @Override
    public void onLaunch() {
        // Launch carries no event, so the router receives only this tracker.
        EventRouter.onLaunch(this);
    }

    @Override
    public void onSearchEvent(AnalyticsEvent event) {
        // This is the last of the forwarding handlers and is routed in the same way as every other
        // callback.
        EventRouter.onSearchEvent(this, event);
    }
}
