/*
 * Builds a fixed table, filled once by the static block when the class loads, that tells EventBus
 * which methods of each subscriber class handle which event types, so registration can skip
 * scanning classes for annotated methods. Each putIndex call stores one SimpleSubscriberInfo under
 * its subscriber class. getSubscriberInfo is the SubscriberInfoIndex hook EventBus queries once
 * per class as it walks from a registering object's class up through its superclasses. Every entry
 * names a method, its single parameter type and its delivery thread, and these must match the real
 * handler declarations.
 */
package analytics;

import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.bean.user.HomeStartBean;
import com.ralravo.event.EventExchangeCurrent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a subclass is not found under its parent's key. That is
     * why base classes have entries of their own, which EventBus matches when it climbs to them.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Created before any putIndex call in the static block runs, and nothing in this class
        // removes entries afterwards.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument is SimpleSubscriberInfo's should-check-superclass flag, passed the
        // same way for every entry. Each name is resolved by reflection against this class's own
        // declared methods with exactly the listed parameter type. Renaming a handler, moving it
        // to another class or changing its parameter type without editing the entry makes
        // registration throw.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.user.MyCouponsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChangeExchangeRate", ExchangeBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.system.SettingsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccess", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCurrencyExchange", ExchangeBean.class, ThreadMode.MAIN),
        }));

        // Base-class entry. When a subclass registers, EventBus reaches this class and picks up
        // onChangeExchangeRate from here, so the handler has to stay declared in this class
        // itself.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.base.BaseRefreshAndLoadMoreRecyclerViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangeExchangeRate", ExchangeBean.class, ThreadMode.MAIN),
        }));

        // The same ReplyReport, LogoutEvent and UserInfoSuccessEvent trio recurs in
        // InspireListFragment and NewProductDetailFragment, so one post of any of these reaches
        // every registered one of them.
        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_review.ui.GoodsDetailReviewListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReplyReport.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUserInfoSuccessEvent", UserInfoSuccessEvent.class, ThreadMode.MAIN),
        }));

        // MAIN means a post from a background thread is queued to the Android main thread. A post
        // already on the main thread runs the handler directly before post returns.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.user.MyOrdersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccess", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_cms.ui.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCategoryEvent", CategoryId.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("goHome", GoHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageCountEvent", TypeCount.class, ThreadMode.MAIN),
        }));

        // Like many entries here, this one takes MessageEvent, so it receives every MessageEvent
        // posted while it is registered. Telling messages apart has to be done from the event's
        // fields inside the handler.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.dialog.CancelPayBottomDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // If a subclass declares its own onMessageEvent(MessageEvent), EventBus keeps only the
        // subclass method for that signature and does not also call this one.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Two of these entries give no thread mode, so SubscriberMethodInfo defaults them to
        // POSTING. Those handlers run synchronously on whatever thread called post, which may be a
        // background thread, unlike the MAIN handler beside them.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.system.BrowserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class),
            new SubscriberMethodInfo("onShareEvent", ShareEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.visionsearch.TakePhotoSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The last entry uses the long constructor with priority 0 and sticky true. On register,
        // EventBus at once delivers the latest AfDeepLinkChangeEvent sent with postSticky, even if
        // it was posted before this activity registered. onReceiveMessage here takes
        // SessionExpiredEvent, because lookup goes by name plus parameter type.
        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_system.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccess", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCartCountEvent", ItemCount.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectionEvent", NetworkConnectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", SessionExpiredEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAfDeepLinkChangeEvent", AfDeepLinkChangeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ReviewSuccessEvent is also indexed for UnReviewListFragment, AccountFragment,
        // NewPointsFragment and MyReviewListFragment, so one post updates every registered one of
        // them.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.activity.user.OrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWriteReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // onPointsChangedEvent takes MessageEvent, so it is called for every MessageEvent post.
        // MyPointsFragment has the same pair of handlers.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.system.StatisfationSurveyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPointsChangedEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This is the only ReviewReport subscriber in the index; the other onReportSuccessEvent
        // entries take ReplyReport.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.inspire.CommentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReviewReport.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.module.cart.AddItemFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Any object passed to register is looked up by its class, views and providers included.
        // This one gets onCartNumEvent only while it is registered.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.ToolbarMenuActionProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.activity.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.widget.bottomnavigation.AtmosphereBottomNavigationView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBottomNavigationBadgeEvent", MenuBadge.class, ThreadMode.MAIN),
        }));

        // HistoryProductEvent is also indexed for CartFragment, so a single post reaches both when
        // both are registered.
        putIndex(new SimpleSubscriberInfo(com.ralravo.module.product.fragment.HistoryListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryProductEvent", HistoryProductEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.inspire.InspireListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUserInfoSuccessEvent", UserInfoSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReportSuccessEvent", ReplyReport.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.inspire.InspireDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReplyReport.class, ThreadMode.MAIN),
        }));

        // Each registered GoodsItemView instance gets its own onWishlishChange call per
        // MessageEvent post, so the work grows with the number of registered items.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.widget.GoodsItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWishlishChange", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_products.ui.CategoryProductFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartNumEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // A bean class serves directly as the event type, so any posted ActivityThemeInfo instance
        // is delivered here.
        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_cms.ui.HomeNewProductFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivityThemeInfo", ActivityThemeInfo.class, ThreadMode.MAIN),
        }));

        // EventExchangeCurrent and BoolHolder are subscribed only by this class in the index.
        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_cart.ui.CartFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("changeExchange", EventExchangeCurrent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("scrollInvalidGoods", BoolHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHistoryProductEvent", HistoryProductEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.share.ShareCustomDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.module.product.fragment.NewProductDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportSuccessEvent", ReplyReport.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUserInfoSuccessEvent", UserInfoSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_review.ui.UnReviewListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWriteReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.user.MyPointsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPointsChangedEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_review.ui.GoodsDetailReviewMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers share the name onMessageEvent but take different parameter types.
        // Reflection finds each overload by its parameter, so each one receives only its own event
        // type.
        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_account.ui.AccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetUserInfoSuccessEvent", UserInfoSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onReviewSuccess", ReviewSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEditProfileSuccess", UserHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageCountEvent", TypeCount.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", HomeStartBean.RegisterCoupon.class, ThreadMode.MAIN),
        }));

        // onReceiveMessage here takes ExchangeBean. The parameter type, not the method name,
        // decides which posts arrive.
        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_cms.ui.NewHomeChannelFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", ExchangeBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectionEvent", NetworkConnectionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUserInfoSuccessEvent", UserInfoSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.module.order.CheckOutOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onApplyCouponEvent", NamedFlag.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.user.NewPointsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWriteReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_review.ui.MyReviewListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWriteReviewSuccessEvent", ReviewSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_cart.ui.ExchangeGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.kt_review.recommend.ReviewRecommendProductsMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.ralravo.module.cart.ManzengFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers for the same event type: each MessageEvent post calls both onMessageEvent
        // and onWishEvent on the same instance.
        putIndex(new SimpleSubscriberInfo(com.ralravo.view.fragment.user.MyWishFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWishEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Being public, it can add entries after the static block has run. The key comes from the info
     * itself, so a second call for the same class replaces the earlier entry.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // EventBus calls this once for each class on the way from the registering class up through
        // its superclasses.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null means the class has no entry. EventBus then asks any other added index and
            // otherwise finds that class's subscriber methods by reflection.
            return null;
        }
    }
}
