/*
 * Keeps one process-wide TrackingManager that turns short channel codes into AnalyticsTracker
 * instances and fans each event out to all of them. init rejects a null config or one without an
 * application, registers the trackers named in config.names and only then stores the config.
 * Trackers can also be added directly through addTracker or addTrackers. trackEvent walks the
 * registered list and submits one TaskExecutor task per tracker, and each task maps the integer
 * event type to a single tracker method. Until at least one tracker is registered, trackEvent
 * drops every event.
 */
package app.tracking.manager;

import android.text.TextUtils;

import app.config.AppConfig2;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import app.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import analytics2.AppsFlyerEventTracker;
import analytics2.AppsFlyerTracker;
import analytics2.DelegatingEventTracker;
import analytics2.FacebookEventTracker;
import analytics2.FirebaseEventTracker;
import analytics2.GrowingIoEventTracker;
import analytics2.JetloreListener;
import analytics2.RouterListener;

/**
 * 埋点入口：按名称注册各渠道埋点器，并把事件异步分发给它们
 */
public class TrackingManager {

    /**
     * volatile makes the double-checked locking in getInstance work; without it another thread
     * could see the reference before the constructor has finished.
     */
    public static volatile TrackingManager instance;

    /**
     * Stays null until a non-empty name reaches addTracker; trackEvent checks for that null before
     * iterating.
     */
    public List<AnalyticsTracker> trackers;

    private TrackingManager() {
    }

    /**
     * Null until init succeeds; getConfig returns it as is.
     */
    public AppConfig2 config;

    public static TrackingManager  getInstance() {
        // The unlocked first check skips synchronization once the instance exists, and the second
        // check inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager();
                }
            }
        }
        return instance;
    }

    public AppConfig2 getConfig() {
        return config;
    }

    public void init(AppConfig2 config) {
        if (config == null) {
            throw new IllegalArgumentException("tracking config can not be null");
        }

        if (config.application == null) {
            throw new IllegalArgumentException("tracking context can not be null");
        }

        // A null or empty names list is allowed and registers nothing.
        if (config.names != null && config.names.size() > 0) {
            addTrackers(config.names);
        }

        // Assigned after the trackers are added, so if a tracker constructor throws, config keeps
        // its previous value.
        this.config = config;
    }

    public final void addTrackers(List<String> names) {
        if (names != null && names.size() > 0) {
            for (String name : names) {
                addTracker(name);
            }
        }
    }

    public void addTracker(String name) {
        // Also protects the String switch below, which would throw NullPointerException on null.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // Created before the name is matched, so an unknown but non-empty name still leaves an
        // empty list rather than null.
        if (trackers == null) {
            trackers = new ArrayList<>();
        }

        AnalyticsTracker tracker = null;
        // Matching is exact and case-sensitive: "fb" yields FacebookEventTracker, while "FB" or
        // any other unlisted code leaves tracker null.
        switch (name) {
            case "af":
                tracker = new AppsFlyerEventTracker();
                break;
            case "gla":
                tracker = new AppsFlyerTracker();
                break;
            case "branch":
                tracker = new DelegatingEventTracker();
                break;
            case "ga":
                tracker = new RouterListener();
                break;
            case "fb":
                tracker = new FacebookEventTracker();
                break;
            case "firebase":
                tracker = new FirebaseEventTracker();
                break;
            case "gio":
                tracker = new GrowingIoEventTracker();
                break;
            case "jetlore":
                tracker = new JetloreListener();
                break;
        }

        // Duplicate detection relies on the tracker classes' equals, so whether adding "fb" twice
        // keeps one or two instances depends on those classes.
        if (tracker != null && !trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    /**
     * type is not checked here; an unknown code still schedules one task per tracker, and each
     * such task then does nothing.
     */
    public void trackEvent(int type, AnalyticsEvent event) {

        if (trackers == null || trackers.size() == 0) {
            return;
        }

        // A null event becomes a new empty AnalyticsEvent so tracker methods never receive null;
        // every tracker gets this same instance.
        if (event == null) {
            event = new AnalyticsEvent();
        }

        // Each tracker is submitted as its own task; when and in what order the tasks run is
        // decided by TaskExecutor.
        for (AnalyticsTracker l : trackers) {
            trackAsync(l, type, event);
        }
    }

    // 按事件类型码调用埋点器对应的方法，未知类型忽略 (the codes as AnalyticsEvents sends them)
    public final void invokeTracker(AnalyticsTracker l, int type, AnalyticsEvent event) {
        // Codes 1 to 51 each call one tracker method; for example, type 32 calls
        // onAddToBag(event).
        switch (type) {
            case 1:
                l.onEnterApp(event);
                break;
            case 2:
                l.onGuideApp(event);
                break;
            case 3:
                l.onSignIn(event);
                break;
            case 4:
                // Code 4 is the only case that ignores the event and calls onLaunch with no
                // argument.
                l.onLaunch();
                break;
            case 5:
                l.onSignUp(event);
                break;
            case 6:
                l.viewItem(event);
                break;
            case 7:
                l.onAppOpen(event);
                break;
            case 8:
                l.onGoodsPostImpression(event);
                break;
            case 9:
                l.onGoodsPostClick(event);
                break;
            case 10:
                l.onViewProduct(event);
                break;
            case 11:
                l.onAppClose(event);
                break;
            case 12:
                l.onImpressionAbnormal(event);
                break;
            case 13:
                l.onCategoryBannerImpression(event);
                break;
            case 14:
                l.onCategoryBannerClick(event);
                break;
            case 15:
                l.onScreenView(event);
                break;
            case 16:
                l.onBannerImpression(event);
                break;
            case 17:
                l.onBannerClick(event);
                break;
            case 18:
                l.onImpression(event);
                break;
            case 19:
                l.onChannelClick(event);
                break;
            case 20:
                l.onViewHomepage(event);
                break;
            case 21:
                l.onSearch(event);
                break;
            case 22:
                l.onSearchPage(event);
                break;
            case 23:
                l.onSearchEvent(event);
                break;
            case 24:
                l.onRefine(event);
                break;
            case 25:
                l.onDeepLink(event);
                break;
            case 26:
                l.onViewInspired(event);
                break;
            case 27:
                l.onPostsClick(event);
                break;
            case 28:
                l.onPostsInteraction(event);
                break;
            case 29:
                l.onPostsImpression(event);
                break;
            case 30:
                l.onPostView(event);
                break;
            case 31:
                l.onBagClick(event);
                break;
            case 32:
                l.onAddToBag(event);
                break;
            case 33:
                // Codes 33 and 35 reach two separate methods, onOrderCancel and onCancelOrder.
                l.onOrderCancel(event);
                break;
            case 34:
                l.onViewCart(event);
                break;
            case 35:
                l.onCancelOrder(event);
                break;
            case 36:
                l.onViewOrderDetail(event);
                break;
            case 37:
                l.onViewCheckout(event);
                break;
            case 38:
                l.onCheckoutBtnClick(event);
                break;
            case 39:
                l.onCreateOrderSuccess(event);
                break;
            case 40:
                l.onProcessToPay(event);
                break;
            case 41:
                l.onPurchase(event);
                break;
            case 42:
                l.onPurchaseFail(event);
                break;
            case 43:
                l.onPayAgainClick(event);
                break;
            case 44:
                l.onAddToWishlist(event);
                break;
            case 45:
                l.onRemoveFromWishlist(event);
                break;
            case 46:
                l.onShare(event);
                break;
            case 47:
                l.onNotifyMe(event);
                break;
            case 48:
                l.onViewLive(event);
                break;
            case 49:
                l.onExitProduct(event);
                break;
            case 50:
                l.onAccountMenuClick(event);
                break;
            case 51:
                l.onProductClick(event);
                break;
            // Zero, negative codes and anything above 51 end up here and are dropped without
            // notice.
            default:
                break;
        }
    }

    /**
     * The parameters are final because the anonymous Runnable captures them; invokeTracker runs
     * inside that task on whatever thread TaskExecutor uses.
     */
    public final void trackAsync(final AnalyticsTracker l, final int type, final AnalyticsEvent event) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                invokeTracker(l, type, event);
            }
        });
    }
}
