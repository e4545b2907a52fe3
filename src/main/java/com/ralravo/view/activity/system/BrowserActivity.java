/*
 * Shows a web page in a BrowserFragment under a toolbar and adjusts the toolbar menu to the page
 * being shown. Static helpers build the launch intent with URL, title and title-capture extras,
 * and one variant first fetches the user's info. onCreate reads those extras and getFragment hands
 * the whole bundle to the fragment. updateMenuVisibility uses the current URL to pick which of the
 * share and exchange items is visible. Menu actions append a digest of the user id to server URLs
 * and either launch the result as a banner or pass it to the fragment's share dialog. A quick-pay
 * flag makes back navigation ask the fragment for an exit dialog.
 */
package com.ralravo.view.activity.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.logging.AppLogger;
import app.listener.CryptoProvider;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.user.UserBean;
import com.ralravo.configs.ApiUrls;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.natives.SecurityImpl;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.NumberUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.system.BrowserFragment;
import com.valvato.app.ralravo.R;

import kotlin.Unit;

/**
 * Webview Activity
 */
public class BrowserActivity extends ToolbarFragmentActivity {

    /**
     * Created in getFragment; onActivityResult, onNavigateBack and the share action reach the page
     * through it.
     */
    public BrowserFragment browserFragment;

    /**
     * Last known page URL, set from the extras in onCreate and replaced by each non-blank URL
     * given to updateMenuVisibility; the exchange action picks its target from it.
     */
    public String url;
    /**
     * These keys are matched with contains(); the history key begins with the exchange key, so any
     * history URL also contains EXCHANGE_KEY.
     */
    public static String EXCHANGE_KEY = "m-apphtml-a-app_exchange";
    public static String EXCHANGE_HISTORY_KEY = "m-apphtml-a-app_exchange_history";
    public static String RANKINGS_KEY = "m-apphtml-a-app_my_results_rankings";
    public static String GRAB_CASH_KEY = "m-apphtml-a-app_grab_cash";
    public String pageTitle;

    /**
     * Set only in getToolbarTitle and read by onCreateOptionsMenu to decide whether the share item
     * shows.
     */
    public boolean shareEnabled = false;
    public boolean quickPay;
    public boolean catchTitle;

    public static Intent createIntent(Context context, String title, String url, boolean catchTitle) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("WEB_VIEW_URL", url);
        intent.putExtra("WEB_VIEW_TITLE", title);
        intent.putExtra("CATCH_TITLE", catchTitle);
        return intent;
    }

    /**
     * Returns Unit as null so it can serve as the body of a Kotlin callback; the user bundle is
     * attached only when it is non-null.
     */
    public static Unit startWithUser(Context context, String url, String title, Boolean catchTitle, UserBean userBean) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("WEB_VIEW_URL", url);
        intent.putExtra("WEB_VIEW_TITLE", title);
        intent.putExtra("CATCH_TITLE", catchTitle);
        if (userBean != null) {
            intent.putExtra("user_info", userBean);
        }
        context.startActivity(intent);
        return null;
    }

    public static void startWithUserInfo(Context context, String url, String title, Boolean catchTitle) {
        // The page opens only when fetchUserInfo invokes the callback, with whatever user data it
        // supplies.
        UserManager.getInstance().fetchUserInfo(data -> startWithUser(context, url, title, catchTitle, data));
    }

    /**
     * Jump to WebView, title taken from the page
     * @param context context
     * @param url url
     */
    public static void openUrl(Context context, String url) {
        // An empty title with catchTitle true leaves the toolbar title to the page itself.
        context.startActivity(createIntent(context, "", url, true));
    }

    /**
     * Jump to WebView, use custom title
     *
     * @param context context
     * @param url  url
     * @param title title
     * @param catchTitle Web page returns title
     */
    public static void openUrlWithTitle(Context context, String title, String url, boolean catchTitle) {
        context.startActivity(createIntent(context, title, url, catchTitle));
    }

    public static void openUrlWithCatchTitle(final Context context, String url, boolean catchTitle) {
        context.startActivity(createIntent(context, "", url, catchTitle));
    }

    @Override
    public String getToolbarTitle() {
        // Besides producing the title, this is the only place shareEnabled is set and pageTitle is
        // stored; a missing title yields an empty string.
        shareEnabled = getBundle().getBoolean("is_share_enable", false);
        return pageTitle = getBundle().getString("WEB_VIEW_TITLE", "");
    }

    /**
     * Returns a digest of the logged-in user id, used as a URL suffix; if reading or hashing the
     * id throws, the error is logged and an empty string comes back, so callers end up with the
     * bare base URL.
     */
    public final String getEncryptedUserId() {
        String userId;
        String newUserId = "";
        try {
            userId = UserManager.getInstance().getUserId();
            CryptoProvider securityProvider = new SecurityImpl(false);
            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录>>>userId:" + userId);
            newUserId = securityProvider.digest(userId);
            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录>>>newUserId:" + newUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newUserId;
    }

    public void updateMenuVisibility(String url) {
        // A blank URL changes nothing: the stored URL and the current menu state stay as they
        // were.
        if (NumberUtils.isBlank(url)) {
            return;
        }
        this.url = url;
        // Both items are hidden first, so a URL matching none of the keys leaves neither visible.
        setMenuItemVisible(R.id.action_share, false);
        setMenuItemVisible(R.id.action_exchange, false);
        // History must be tested before the exchange key: a URL containing
        // m-apphtml-a-app_exchange_history also contains m-apphtml-a-app_exchange, and with the
        // checks reversed the history page would show the exchange item titled as history.
        if (url.contains(EXCHANGE_HISTORY_KEY)) {
            AppLogger.debugFormatted("devuser", "历史记录");
            setMenuItemVisible(R.id.action_share, false);
            setMenuItemVisible(R.id.action_exchange, false);
        } else if (url.contains(EXCHANGE_KEY)) {
            AppLogger.debugFormatted("devuser", "兑换界面");
            setMenuItemVisible(R.id.action_share, false);
            setMenuItemVisible(R.id.action_exchange, true);
            findMenuItem(R.id.action_exchange).setTitle(R.string.title_exchange_history);
        } else if (url.contains(GRAB_CASH_KEY)) { //grab cash
            AppLogger.debugFormatted("devuser", "百万红包");
            setMenuItemVisible(R.id.action_share, true);
            setMenuItemVisible(R.id.action_exchange, false);
        } else if (url.contains(RANKINGS_KEY)) {
            AppLogger.debugFormatted("devuser", "分享排行片");
            setMenuItemVisible(R.id.action_share, false);
            findMenuItem(R.id.action_exchange).setTitle(R.string.title_exchange_reward);
            setMenuItemVisible(R.id.action_exchange, true);
        }

    }

    @Override
    public Fragment getFragment() {
        browserFragment = new BrowserFragment();
        // The fragment receives the activity's full bundle, so every launch extra, including the
        // URL and title, reaches it.
        browserFragment.setArguments(getBundle());
        return browserFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment when it exists, including the one from the login
        // screen that the share action starts.
        if(browserFragment!=null) {
            browserFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        // Bundle values are read first; then the URL and the quick-pay flag are overwritten from
        // the intent when one exists, while catchTitle comes only from the bundle.
        url = bundle.getString("WEB_VIEW_URL");
        quickPay = bundle.getBoolean("is_quick_pay", false);
        catchTitle = bundle.getBoolean("CATCH_TITLE");

        if (getIntent() != null) {
            url = getIntent().getStringExtra("WEB_VIEW_URL");
            quickPay = getIntent().getBooleanExtra("is_quick_pay", false);
        }

        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Both items start hidden; only share can be switched on here, from shareEnabled, and the
        // exchange item is shown only by updateMenuVisibility.
        setMenuItemVisible(R.id.action_share, false);
        setMenuItemVisible(R.id.action_exchange, false);

        if (shareEnabled) {
            setMenuItemVisible(R.id.action_share, true);
        } else {
            setMenuItemVisible(R.id.action_share, false);
        }
        return true;
    }

    @Override
    public int getMenuResId() {
        return R.menu.graph_menu;
    }

    @Override
    public boolean onToolbarMenuItemClick(int itemId, @NonNull MenuItem item) {
        String url = "";
        switch (itemId) {
            case R.id.action_exchange: {
                // With no stored URL, the click is consumed without launching anything.
                if (null != this.url) {
                    BannerBean bannerBean = new BannerBean();
                    // Rankings leads to the exchange page and the exchange page leads to its
                    // history; any other URL leaves the base empty, so the banner URL is only the
                    // user digest.
                    if (this.url.contains(RANKINGS_KEY)) {
                        bannerBean.setName(this.getString(R.string.title_exchange_reward));
                        url = ApiUrls.exchangeUrl;
                    } else if (this.url.contains(EXCHANGE_KEY)) {
                        bannerBean.setName(this.getString(R.string.title_exchange_history));
                        url = ApiUrls.exchangeHistoryUrl;
                    }
                    bannerBean.setUrl(url + getEncryptedUserId());
                    // Action type 5 is handed to the deep-link launcher together with the built
                    // banner.
                    bannerBean.setActionType(5);
                    DeepLinkLauncher.launchBanner(this.context,null,0,bannerBean);
                }
                return true;
            }
            case R.id.action_share: {
                // Sharing needs a logged-in user; otherwise the login screen opens with request
                // code 0x1001, and its result reaches the fragment through onActivityResult.
                if (UserManager.getInstance().isLogin()) {
                    String shareTitle = getBundle().getString("SHARE_TITLE", "");
                    if(NumberUtils.isBlank(shareTitle)){
                        // A missing or blank SHARE_TITLE falls back to the default share text.
                        shareTitle = this.getString(R.string.text_share);
                    }
                    url = ApiUrls.shareIndexUrl;
                    // The same share URL, base plus user digest, fills both link arguments; the
                    // digest is computed once for each.
                    browserFragment.showShareDialog(shareTitle, url + getEncryptedUserId(), url + getEncryptedUserId(), false);
                } else {
                    Intent intent = new Intent(this.context, LoginAndRegisterActivity.class);
                    intent.putExtra("enter_type", "login_type");
                    startActivityForResult(intent, 0x1001);
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onNavigateBack() {
        // On a quick-pay page, back never leaves directly: the fragment's exit dialog is shown
        // instead, and with no fragment the back press does nothing.
        if(quickPay){
            if(browserFragment!=null){
                browserFragment.showExitDialog();
            }
        }else{
            super.onNavigateBack();
        }
    }
}
