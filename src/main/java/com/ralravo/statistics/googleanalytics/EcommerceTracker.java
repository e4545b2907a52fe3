/*
 * Turns product, promotion, screen and timing data into Google Analytics hits and sends each
 * through the one APP tracker that AnalyticsTrackers caches, so AnalyticsTrackers.initialize must
 * run before any send. Screen-view senders first write the screen name, advertising-id collection
 * and "&uid" onto that shared tracker. Those values stay set on it, so later event hits from the
 * other methods carry the last screen and user id. Callers reach the class through getInstance(),
 * and the track* methods at the end only assemble arguments or forward to the send* methods.
 */
package com.ralravo.statistics.googleanalytics;

import android.app.Activity;
import android.content.Context;

import app.logging.AppLogger;
import app.user.presenter.UserOrderPresenter;

import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.DeviceInfo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.huawei.hms.mlsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Google Analytics ecommerce hits and sends them through the shared APP tracker. Every
 * method except sendTimingInterval catches all exceptions, so a failure is only printed and the
 * hit is dropped.
 */
public class EcommerceTracker {
    // 产生一个单例对象的时候，核心代码必须放在synchronized内，禁止指令重排
    public volatile static EcommerceTracker instance = null;

    /**
     * Creates the instance lazily. The outer null check skips the lock once the instance exists,
     * and the check repeated under the lock stops two threads that both saw null from each
     * building one.
     */
    public static EcommerceTracker getInstance() {
        if (instance == null) {
            synchronized (EcommerceTracker.class) {
                if (instance == null) {
                    instance = new EcommerceTracker();
                }
            }
        }
        return instance;
    }

    //点击推广图时发送promotion event
    public void sendPromotionClick(Context context, Promotion promotion) {
        try {
            // The "click" promotion action marks the hit as a click on the given promotion, and
            // the fixed category, action and label group these events in reports.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                    .addPromotion(promotion)
                    .setPromotionAction("click")
                    .setCategory("Ecommerce")
                    .setAction("InternalPromotions")
                    .setLabel("PromotionClick");
            // Throws IllegalStateException if AnalyticsTrackers.initialize has not run. Here that
            // is caught, and the hit is dropped.
            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            mTracker.send(eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //发送结账数据（Place Order）
    public void sendCheckout(Context context, List<Product> listProducts, ProductAction mProductAction) {
        // A null listProducts fails in the loop inside the try, so no hit is sent; an empty list
        // still sends the Place Order event with only the product action.
        try {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            // The products and the action all ride on one Place Order event, labelled Checkout
            // Step1.
            eventBuilder.setProductAction(mProductAction);
            for (Product product : listProducts) {
                eventBuilder.addProduct(product);
            }
            eventBuilder.setCategory("Ecommerce")
                    .setAction("Place Order")
                    .setLabel("Checkout Step1");

            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            mTracker.send(eventBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送页面
     *
     * @param screenName   页面名称
     * @param listProducts 页面显示的商品数组
     * @param productType  商品行为
     */
    public void sendScreenView(Context context, String screenName, List<Product> listProducts, ProductAction productType) {
        try {
            // Returns without sending when there is no context or resources, since the screen name
            // below needs a string resource.
            if (context == null || context.getResources() == null) {
                return;
            }
            // The screen name is the imported R's app_name, then the fixed segment "/7.4.1/", then
            // the caller's name, so screenName "Cart" gives "<app_name>/7.4.1/Cart".
            String oriScreenName = context.getString(R.string.app_name) + "/7.4.1/" + screenName;

            HitBuilders.ScreenViewBuilder eventBuilder = new HitBuilders.ScreenViewBuilder();
            // Each product is attached to the screen view, and the one productType action applies
            // to all of them.
            for (Product product : listProducts) {
                eventBuilder.addProduct(product);
            }
            eventBuilder.setProductAction(productType);
            // getTracker creates and caches the tracker on first use, so the first screen view
            // also builds it.
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            if (tracker != null) {
                // Screen name, advertising-id collection and "&uid" are set on the shared tracker,
                // so they also apply to every later hit it sends, not just this one.
                tracker.setScreenName(oriScreenName);
                tracker.enableAdvertisingIdCollection(true);

                //用户id
                String uid = UserManager.getInstance().getUserId();
                tracker.set("&uid", uid);

                // Logged-in users get dimension 1 set to the user id. Guests get only dimensions 2
                // to 4, so their hits carry no dimension 1.
                if (UserManager.getInstance().isLogin()) {
                    eventBuilder.setCustomDimension(1, uid)
                            .setCustomDimension(2, DeviceInfo.getDeviceId(context))
                            .setCustomDimension(3, "Login")
                            .setCustomDimension(4, DeviceInfo.getAppVersion());
                } else {
                    eventBuilder.setCustomDimension(2, DeviceInfo.getDeviceId(context))
                            .setCustomDimension(3, "Not Login")
                            .setCustomDimension(4, DeviceInfo.getAppVersion());
                }
                tracker.send(eventBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendScreenViewWithCampaign(Context context, String screenName, String utm_campaign) {
        try {
            if (context == null || context.getResources() == null) {
                return;
            }
            UserOrderPresenter userPersenter = new UserOrderPresenter();

            // Same screen name form as sendScreenView: "<app_name>/7.4.1/" plus screenName.
            String screen_name = context.getString(R.string.app_name) + "/7.4.1/" + screenName;

            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            if (tracker != null) {
                tracker.setScreenName(screen_name);
                tracker.enableAdvertisingIdCollection(true);
                //用户id
                String uid = UserManager.getInstance().getUserId();
                tracker.set("&uid", uid);

                HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
                //campaign
                if (utm_campaign != null && !"".equals(utm_campaign)) {
                    builder.setCampaignParamsFromUrl(utm_campaign);
                }
                // Same dimension rule as sendScreenView: dimension 1 only when logged in.
                if (UserManager.getInstance().isLogin()) {
                    builder.setCustomDimension(1, uid)
                            .setCustomDimension(2, DeviceInfo.getDeviceId(context))
                            .setCustomDimension(3, "Login")
                            .setCustomDimension(4, DeviceInfo.getAppVersion());
                } else {
                    builder.setCustomDimension(2, DeviceInfo.getDeviceId(context))
                            .setCustomDimension(3, "Not Login")
                            .setCustomDimension(4, DeviceInfo.getAppVersion());
                }
                tracker.send(builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送商品点击
    public void sendProductClick(Context context, String actionList, Product product) {
        try {
            // The click action carries actionList as the product list name, tying the click to the
            // list where the product was shown.
            ProductAction mProductAction = new ProductAction(ProductAction.ACTION_CLICK).setProductActionList(actionList);
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.addProduct(product).setProductAction(mProductAction)
                    .setCategory("Ecommerce")
                    .setAction("ProductClick")
                    .setLabel("Click");
            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            mTracker.send(eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送ProductDetailView
     *
     * @param product      当前产品信息
     */
    public void sendProductDetailView(Activity context, String screen_name, String utm_campaign, Product product) {
        // This check sits outside the try, so only a null Activity returns early; every later
        // failure is caught below.
        if (context == null)
            return;
        try {
            // The parameter is overwritten with the full "<app_name>/7.4.1/..." form before it is
            // set on the tracker.
            screen_name = context.getString(R.string.app_name) + "/7.4.1/" + screen_name;

            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            if (tracker == null) {
                return;
            }
            tracker.setScreenName(screen_name);
            tracker.enableAdvertisingIdCollection(true);
            //用户id
            String uid = UserManager.getInstance().getUserId();
            tracker.set("&uid", uid);

            // A new builder per call keeps the products and campaign data of one view out of the
            // next; only the tracker fields persist.
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            builder.addProduct(product);

            // "detail" is the product action for viewing one product's detail page, and the single
            // product is attached before it.
            ProductAction mProductAction = new ProductAction("detail");
            builder.setProductAction(mProductAction);

            //campaign
            if (utm_campaign != null && !"".equals(utm_campaign)) {
                builder.setCampaignParamsFromUrl(utm_campaign);
            }
            if (UserManager.getInstance().isLogin()) {
                builder.setCustomDimension(1, uid)
                        .setCustomDimension(2, DeviceInfo.getDeviceId(context))
                        .setCustomDimension(3, "Login")
                        .setCustomDimension(4, DeviceInfo.getAppVersion());
            } else {
                builder.setCustomDimension(2, DeviceInfo.getDeviceId(context))
                        .setCustomDimension(3, "Not Login")
                        .setCustomDimension(4, DeviceInfo.getAppVersion());
            }
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendProductImpressions(Context context, String actionList, List<Product> listProducts) {
        try {
            // An empty list returns without a hit, and a null list throws here and is caught, so
            // nothing is sent either way.
            if (listProducts.size() <= 0) {
                return;
            }
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            for (Product product : listProducts) {
                // Every product is recorded as an impression under the same actionList name.
                eventBuilder.addImpression(product, actionList);
            }
            eventBuilder.setCategory("Ecommerce")
                    .setAction("ProductImpression")
                    .setLabel("Impression");
            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            mTracker.send(eventBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送推广曝光
    public void sendPromotionImpressions(Context context, String screen_name, List<Promotion> impressionObjectsList) {
        try {
            // Returns without a hit for an empty list or a missing context, and a null list throws
            // on size() and is caught.
            if (impressionObjectsList.size() <= 0) {
                return;
            }
            if (context == null || context.getResources() == null) {
                return;
            }
            String oriScreenName = context.getResources().getString(R.string.app_name) + "/7.4.1/" + screen_name;
            Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            tracker.setScreenName(oriScreenName);
            tracker.enableAdvertisingIdCollection(true);
            //用户id
            String uid = UserManager.getInstance().getUserId();
            tracker.set("&uid", uid);

            // Promotion impressions go out as a screen-view hit carrying every promotion, with no
            // promotion action, under the screen name set just above.
            HitBuilders.ScreenViewBuilder eventBuilder = new HitBuilders.ScreenViewBuilder();
            for (Promotion promotion : impressionObjectsList) {
                eventBuilder.addPromotion(promotion);
            }
            // Dimensions follow the same login rule as sendScreenView.
            if (UserManager.getInstance().isLogin()) {
                eventBuilder.setCustomDimension(1, uid)
                        .setCustomDimension(2, DeviceInfo.getDeviceId(context))
                        .setCustomDimension(3, "Login")
                        .setCustomDimension(4, DeviceInfo.getAppVersion());
            } else {
                eventBuilder.setCustomDimension(2, DeviceInfo.getDeviceId(context))
                        .setCustomDimension(3, "Not Login")
                        .setCustomDimension(4, DeviceInfo.getAppVersion());
            }
            tracker.send(eventBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTimingInterval(String category, String timingVariable, String timingLable, long timingInterval) {
        // Logs the four values before sending. With no try here, an IllegalStateException from an
        // uninitialized AnalyticsTrackers reaches the caller.
        AppLogger.debugFormatted("GAv4", "sendTimingInterval(),category:" + category + ",variable:" + timingVariable + ",label:" + timingLable + ",value:" + timingInterval);
        HitBuilders.TimingBuilder eventBuilder = new HitBuilders.TimingBuilder();
        eventBuilder.setCategory(category);
        eventBuilder.setValue(timingInterval);
        eventBuilder.setVariable(timingVariable);
        eventBuilder.setLabel(timingLable);
        Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
        mTracker.send(eventBuilder.build());
    }

    //交易
    public void sendTransaction(Context context, String action_type, List<Product> listProducts, ProductAction mProductAction) {
        // The hit carries the given products and the caller's ProductAction under the fixed
        // Ecommerce, Transaction and TransactionEvent names.
        try {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

            for (Product product : listProducts) {
                eventBuilder.addProduct(product);

            }
            eventBuilder.setProductAction(mProductAction);
            eventBuilder
                    .setCategory("Ecommerce")
                    .setAction("Transaction")
                    .setLabel("TransactionEvent");

            Tracker mTracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
            mTracker.send(eventBuilder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackPromotionClick(Context context, String promotionId, String promotionName, String promotionCreative, String promotionPosition) {
        try {
            // Builds one Promotion from the four strings and sends it as a promotion click through
            // getInstance() rather than this.
            Promotion mPromotion = new Promotion();
            mPromotion.setId(promotionId);
            mPromotion.setName(promotionName);
            mPromotion.setCreative(promotionCreative);
            mPromotion.setPosition(promotionPosition);
            EcommerceTracker.getInstance().sendPromotionClick(context, mPromotion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackPromotionImpression(Context context, String promotionId, String promotionName, String promotionCreative, String promotionPosition) {
        try {
            // A one-element list, since sendPromotionImpressions takes a list.
            List<Promotion> promotionList = new ArrayList<>();
            Promotion mPromotion = new Promotion();
            mPromotion.setId(promotionId);
            mPromotion.setName(promotionName);
            mPromotion.setCreative(promotionCreative);
            mPromotion.setPosition(promotionPosition);
            promotionList.add(mPromotion);
            // promotionCreative doubles as the screen name, so creative "banner_a" is sent under
            // "<app_name>/7.4.1/banner_a".
            EcommerceTracker.getInstance().sendPromotionImpressions(context, promotionCreative, promotionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** The callers' names for the senders above. */
    public void trackImpression(Context context, String promotionId, String promotionName, String promotionCreative, String promotionPosition) {
        // Sends a promotion impression, not a product one.
        trackPromotionImpression(context, promotionId, promotionName, promotionCreative, promotionPosition);
    }

    public void trackImpressionEvent(Context context, String promotionId, String promotionName, String promotionCreative, String promotionPosition) {
        // Despite the name, this sends a promotion click via trackPromotionClick.
        trackPromotionClick(context, promotionId, promotionName, promotionCreative, promotionPosition);
    }

    public void trackImpressions(Context context, String actionList, List<Product> listProducts) {
        // Product impressions, with the empty-list and null handling of sendProductImpressions.
        sendProductImpressions(context, actionList, listProducts);
    }

    public void trackProductClick(Context context, String actionList, Product product) {
        // Forwards to sendProductClick, which wraps the product in a click action named by
        // actionList.
        sendProductClick(context, actionList, product);
    }

    public void trackPromotion(Context context, Promotion promotion) {
        // Sends the caller's Promotion straight to sendPromotionClick, skipping the Promotion
        // building in trackPromotionClick.
        sendPromotionClick(context, promotion);
    }

    public void trackTiming(String category, String timingVariable, String timingLabel, long timingInterval) {
        // Forwards to sendTimingInterval, so its exceptions also reach this caller.
        sendTimingInterval(category, timingVariable, timingLabel, timingInterval);
    }
}
