/*
 * Runs the launch screen: when the network is up, onCreate starts requests for the splash banner
 * and the survey link, and for the config when the presenter needs it. It then either sends a push
 * launch straight on or shows a skip label that counts down once per second. The timer, taps on
 * the ad or skip label, and onAdFailed all end in navigateNext. navigateNext cancels pending timer
 * callbacks, retargets the launching Intent to the welcome screen when the launch count is 0 or to
 * the main screen otherwise, and finishes this activity. The fields banner, adReady, adClicked and
 * fromPush carry state between presenter callbacks, clicks and the timer.
 */
package com.ralravo.view.activity.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.bean.response.system.VerifyTokenResponse;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.base.BaseActivity;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.analytics.tracker.AnalyticsTracker;
import app.core.callback.ErrorCallback;
import app.core.data.cache.CacheManager;
import app.core.mvp.presenter.SplashPresenter;
import callback.RequestCallback;
import app.core.remote.manager.ConfigManager;
import app.core.remote.manager.RequestManager;
import app.core.stat.StatisticsHelper;
import app.core.ui.contract.system.SplashView;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import app.core.util.TrackerHolder;
import app.util.Logger;

import growingio.entity.SourceEntryEvarEntity;

import io.branch.referral.Branch;

import tracking.BranchSession;

public class SplashActivity extends BaseActivity<SplashPresenter, BannerBean>
        implements SplashView, ErrorCallback {

    @BindView(R.id.image_view)
    public RatioImageView imageView;
    @BindView(R.id.tv_skip_ad)
    public TextView tvSkipAd;

    /**
     * Seconds shown on the skip label. The timer lowers it from 3 to 1, so the label reads 3, 2, 1
     * about a second apart, and the tick showing 1 decides whether to leave.
     */
    public int countdown = 3;
    /**
     * Set when the ad image is tapped while a banner exists. The countdown Runnable checks it and
     * stops, so it cannot navigate a second time.
     */
    public boolean adClicked = false;
    /**
     * Last value from onBannerLoaded, possibly null. Image taps and both tracking helpers do
     * nothing while it is null.
     */
    public BannerBean banner;
    /**
     * True after onAdReady. When the countdown reaches 1 with this set, the timer does not
     * navigate, and leaving waits for a tap or for onAdFailed.
     */
    public boolean adReady;
    /**
     * Set in onCreate from isFromPush. It makes startCountdown skip the timer, and it lets
     * navigateNext forward the branch link.
     */
    public boolean fromPush;
    /**
     * Cached once in onCreate and appended after the number on every tick, e.g. "3 " followed by
     * the skip text.
     */
    public String skipText;

    /**
     * 启动闪屏页，并带上原 Intent 的数据和参数
     */
    public static void startSplashActivity(Context context, Intent intent) {
        Logger.debug("SplashActivity>>>startSplashActivity");
        // Copies the caller's data URI and extras, so push and link parameters reach isFromPush,
        // the Branch session in onStart and navigateNext as if this screen had been opened
        // directly.
        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.setData(intent.getData());
        Bundle extras = intent.getExtras();
        // getExtras returns null when the source Intent carries no extras, so only a non-null
        // bundle is copied.
        if (extras != null) {
            splashIntent.putExtras(extras);
        }
        context.startActivity(splashIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding has to come before startCountdown, which writes to tvSkipAd.
        ButterKnife.bind(this);
        setShowToolbar(false);
        skipText = ResourceUtils.getString(R.string.text_skip);
        // The view is attached before any presenter call, so presenter callbacks such as
        // onBannerLoaded and onVerifyToken have somewhere to report.
        presenter.attachView(this);
        presenter.getLaunchCount();
        StatisticsHelper.onLaunch();
        loadInitialData();
        // 统计启动页面
        TrackerHolder.get(this).trackScreen(ResourceUtils.getString(R.string.screen_name_splash));
        // 判断是否是推送进行的相关跳转
        fromPush = isFromPush(getIntent());
        // Runs after fromPush is computed, because startCountdown branches on it.
        startCountdown();
    }

    /**
     * 判断是否从push启动
     */
    public final boolean isFromPush(Intent intent) {
        // A launch counts as push if the boolean from_push extra is true, or if the channel extra
        // equals FCM in any case. For example, channel "fcm" gives true, and a null intent gives
        // false.
        boolean fromPush = false;
        if (intent != null) {
            fromPush = getIntent().getBooleanExtra("from_push", false);
            if (!fromPush) {
                fromPush = "FCM".equalsIgnoreCase(intent.getStringExtra("channel"));
            }
        }
        return fromPush;
    }

    /**
     * 初始化数据
     */
    public final void loadInitialData() {
        // Offline, nothing is requested, banner stays null and only the countdown ends the screen.
        // A result for request code 4097 calls this method again.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // 获取广告信息
        RequestManager.getInstance().loadSplashBanner(this, this);
        // 请求获取问卷调查的链接
        requestSurveyUrl();
        // 初始化配置信息
        if (presenter.needInitConfig()) {
            presenter.requestInitConfig(new BaseRequest());
        }
    }

    /**
     * Caches the survey URL under EXTRA_URL_SURVERY only when the call succeeds with non-empty
     * data. Otherwise any value cached earlier is left as it is, and errors go to the base
     * callback handling.
     */
    public final void requestSurveyUrl() {
        // 获取问卷调查网址
        RequestManager.getInstance().getSurveyUrl(new RequestCallback<NetResultData<String>>(this, false) {
            @Override
            public void onSuccess(NetResultData<String> result) {
                // 成功获取问卷调查的链接
                if (result.isSuccess() && StringEmptyUtils.isNotEmpty(result.data)) {
                    CacheManager.getInstance().putString("EXTRA_URL_SURVERY", result.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void injectComponent() {
        MyApplication.getComponent(this).injectSplashActivity(this);
    }

    /**
     * Only codes 301 and 302 clear the stored user; every other error code is ignored here.
     */
    @Override
    public void onError(int type, String msg) {
        // 验证token无效，退出登录
        if (type == 301
                || type == 302) {
            presenter.clearUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 4097 retries the startup requests; every other result is ignored.
            case 4097:
                loadInitialData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @OnClick({R.id.image_view, R.id.tv_skip_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_view:
                // Image taps are ignored until a banner has loaded. With a banner, adClicked halts
                // the countdown and navigateNext hands the banner on. The tracking calls after it
                // still run, because finish only schedules the close.
                if (banner != null) {
                    adClicked = true;
                    navigateNext(banner);
                    TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_click_start_Ad));
                    trackBannerPromotion();
                    reportBannerClick();
                }
                break;
            case R.id.tv_skip_ad:
                // Skipping passes null, so the main screen gets no SPLASH_BANNER extra.
                navigateNext(null);
                StatisticsHelper.trackAction("skip");
                // 统计跳过广告
                TrackerHolder.get(context).trackEvent(ResourceUtils.getString(R.string.fire_click_start_Ad_Skip));
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyToken(VerifyTokenResponse data) {
        // 返回结果验证是否合法，不合法清除用户信息
        if (data == null) {
            return;
        }
        // A result of 1 clears the user info. A null response, or any other result, keeps it.
        if (data.getResult() == 1) {
            presenter.clearUserInfo();
        }
    }

    @Override
    public void onBannerLoaded(BannerBean banner) {
        this.banner = banner;
        if (banner != null) {
            // One key, e.g. impression_startuppage_banner_Summer for a banner named Summer, is
            // sent both as an impression and as an impression event. A null banner is still
            // stored, replacing any earlier one.
            String impressionKey = "impression_startuppage_banner_" + banner.name;
            AnalyticsTracker.getInstance().trackImpression(context,
                    "StartUpPage_Banner",
                    impressionKey,
                    "SplashActivity",
                    "1"
            );
            AnalyticsTracker.getInstance().trackImpressionEvent(context,
                    "StartUpPage_Banner",
                    impressionKey,
                    "SplashActivity",
                    "1"
            );
        }
    }

    /**
     * 导航到下一个页面
     *
     * @param banner 点击的广告，没有则为 null
     */
    public final void navigateNext(final BannerBean banner) {
        // Clearing every pending callback stops the countdown Runnable, so it cannot call
        // navigateNext again after a tap or a failed ad.
        timerHandler.removeCallbacksAndMessages(null);
        Intent autoJumpIntent = getIntent();
        // 在获取数据之前取出数据
        String link = autoJumpIntent.getStringExtra("branch");
        // A launch count of 0 routes to WelcomeActivity; any other value routes to MainActivity.
        final int guestId = presenter.getLaunchCount();
        presenter.saveLaunchCount(guestId);
        final int count = guestId;
        // 首次启动显示欢迎页
        if (count == 0) {
            if (autoJumpIntent == null) {
                autoJumpIntent = new Intent(context, WelcomeActivity.class);
            } else {
                autoJumpIntent.setClass(context, WelcomeActivity.class);
            }
            // Clearing the flags drops any launch flags the reused Intent carried, while its data
            // and extras still go to the next screen.
            autoJumpIntent.setFlags(0);
            startActivity(autoJumpIntent);
        } else {
            // 进入主页面
            if (autoJumpIntent == null) {
                autoJumpIntent = new Intent(context, MainActivity.class);
            } else {
                autoJumpIntent.setClass(context, MainActivity.class);
            }
            if (banner != null) {
                autoJumpIntent.putExtra("SPLASH_BANNER", banner);
            }
            // The branch link is forwarded, with force-new-session set, only when this launch came
            // from a push and the link is non-empty.
            if (fromPush && StringEmptyUtils.isNotEmpty(link)) {
                autoJumpIntent.putExtra("from_push", true);
                autoJumpIntent.putExtra("branch", link);
                autoJumpIntent.putExtra("branch_force_new_session", true);
            }
            autoJumpIntent.setFlags(0);
            startActivity(autoJumpIntent);
        }
        // Both routes finish the splash, so it does not stay under the next screen.
        finish();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in onStart and navigateNext see the new Intent.
        // The Branch session is then reinitialised with the configured listener.
        setIntent(intent);
        Branch.getInstance().reInitSession(this, ConfigManager.getInstance().getBranchListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        Uri data = null;
        // The Intent's data URI, or null, is passed to the Branch session. On success, the
        // referring parameters are stored on the application object; on error, only the log line
        // is written.
        if (intent != null) {
            data = intent.getData();
        }
        ConfigManager.getInstance().initBranchSession(
                (referringParams, error) -> {
                    Log.d("branch_test","error="+error);
                    if (error == null) {
                        Log.d("branch_test","splash_referringParams="+referringParams.toString());
                        MyApplication.getInstance().setReferringParams(referringParams);
                    }
                },
                this,
                data
        );
    }

    /**
     * 统计启动页广告的推广信息
     */
    public final void trackBannerPromotion() {
        if (banner != null) {
            Promotion promotion = new Promotion();
            // Name and position share one string, e.g. impresion_startupPage_Summer. The id is the
            // banner's image and the creative is its URL.
            final String promotionName = "impresion_startupPage_" + banner.getName();
            promotion.setId(banner.getImage());
            promotion.setName(promotionName);
            promotion.setCreative(banner.getUrl());
            promotion.setPosition(promotionName);
            AnalyticsTracker.getInstance().trackPromotion(context, promotion);
        }
    }

    /**
     * 点击广告上报GrowingIO的信息
     */
    public final void reportBannerClick() {
        if (banner != null) {
            SourceEntryEvarEntity sourceEntryEvarEntity = new SourceEntryEvarEntity();
            // Records the banner's id and name as the second-level source under a fixed
            // first-level name, and hands them to BranchSession.
            sourceEntryEvarEntity.firstSourceName = "启动页全面屏广告";
            sourceEntryEvarEntity.sndSourceId = banner.id;
            sourceEntryEvarEntity.sndSourceName = banner.name;
            BranchSession.getInstance().setSourceEntry(sourceEntryEvarEntity);
        }
    }

    @Override
    public void onAdReady() {
        adReady = true;
    }

    @Override
    public void onAdFailed() {
        // A failed ad navigates at once, without waiting for the countdown.
        adReady = false;
        navigateNext(null);
    }

    public final void startCountdown() {
        hideLoading();
        Logger.debug("from push=" + fromPush);
        // 根据是否push展示相应的
        if (!fromPush) {
            // 显示跳过按钮并开始倒计时
            tvSkipAd.setText(countdown + " " + skipText);
            tvSkipAd.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSkipAd, View.VISIBLE);
            // The first run is posted with no delay and shows 3. A run with countdown above 1
            // reschedules itself 1000 ms later and then decrements, so the labels go 3, 2, 1. The
            // run that shows 1 navigates only when no ad is ready.
            timerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adClicked) {
                        // 点击广告
                        return;
                    }
                    tvSkipAd.setText(countdown + " " + skipText);
                    if (countdown > 1) {
                        // 计时
                        timerHandler.postDelayed(this, 1000);
                        countdown--;
                    } else if (!adReady) {
                        // 无广告本地启动跳转
                        navigateNext(null);
                    }
                }
            });
        } else {
            // Push launches leave at once, without showing the skip label.
            navigateNext(null);
        }
    }

}
