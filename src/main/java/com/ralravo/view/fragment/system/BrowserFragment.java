/*
 * Hosts a WebView in a fragment that loads the URL from its arguments, sets cookies for the
 * signed-in user, and turns special links from the page into native actions. onViewReady finds the
 * views, then configures the settings, user agent and script bridge, installs the two clients,
 * sets cookies and loads url. BrowserWebViewClient.shouldOverrideUrlLoading reads each navigation.
 * It handles deep-link and intent schemes, "webaction" commands and payment return URLs, and many
 * of these finish the host activity with a result. Replies go back to the page as "javascript:"
 * URLs built by callJsWithParams and callJsFunction. These name the function held in
 * pendingJsMethod, which getCallbackMethodName sets and each call clears. EventBus events for
 * login, sharing and message codes start the same kind of calls.
 */
package com.ralravo.view.fragment.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ralravo.MyApplication;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CartListBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.bean.user.UserBean;
import com.ralravo.configs.ApiUrls;
import com.ralravo.configs.AppConfig;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.natives.SecurityImpl;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.UserManager;
import com.ralravo.share.ShareManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.DeviceInfo;
import com.ralravo.utils.LanguageUtils;
import app.util.Md5Util;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.UriParamUtils;
import com.ralravo.utils.UriPathUtils;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.dialog.GrapCashDialog;
import com.ralravo.view.fragment.base.BaseFragment;
import com.ralravo.view.widget.NestedWebView;
import com.fz.multistateview.MultiStateView;
import com.fz.okhttp.params.OkRequestParams;
import com.valvato.app.ralravo.R;

import app.service.api.ApiClient;
import app.callback.MessageSink;
import compat.DrawableLoader;
import app.constants.AppConstants;
import analytics.LoginSuccessEvent;
import analytics.MessageEvent;
import analytics.ShareEvent;
import kotlin.Unit;
import app.jsbridge.BridgeDelegate;
import app.jsbridge.JsBridgeFactory;
import app.listener.CryptoProvider;
import app.listener.TitledItem;
import app.logging.AppLogger;
import app.user.presenter.UserOrderPresenter;
import app.analytics.promotion.PromotionTracker;
import app.deeplink.ShareLinkHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment showing one web page; the host may set a join-later callback before the page sends that
 * action.
 */
public class BrowserFragment extends BaseFragment<UserOrderPresenter, Void> implements TitledItem {

    /**
     * Log tag, taken from the activity class name rather than this fragment's; getLogTag returns
     * it for the chrome client.
     */
    public static final String TAG = BrowserActivity.class.getSimpleName();
    /**
     * Request code for the system file chooser; onActivityResult hands that result to whichever
     * upload callback is waiting.
     */
    private static final int CHOOSER_REQUEST = 4098;
    private static final int H5_LOGIN_REQUEST_CODE = 4097;

    /**
     * Name given to JsBridgeFactory; the object the page actually sees is registered under
     * "gwAndroid" in setupWebView.
     */
    public static String JS_BRIDGE_NAME = "webview";
    /** The app's own web hosts: its server's, and the shop's domains with their subdomains. */
    private static final List<String> APP_HOSTS = Arrays.asList(Uri.parse(ApiUrls.SERVER_ROOT).getHost(),
            "shop.example", "store.example", "teststore.example", "shop-test.example");
    /**
     * Set in onViewReady; many methods check it for null because they can run before the view
     * exists.
     */
    public NestedWebView webView;
    /**
     * Start URL from the WEB_VIEW_URL argument; the retry button reloads it, and the login result
     * only calls back into the page when it contains "lotteries".
     */
    public String url;

    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImageUrl;
    /**
     * Defaults to true, so setupCookies wipes cookies and saved credentials unless the
     * REMOVE_ALL_COOKIE argument is false.
     */
    public boolean removeAllCookies = true;
    public boolean shareEnabled = false;
    /**
     * True when this screen is the ticket list itself: login links then follow their redirect,
     * ticket-list links are not reopened, and the page title is not replaced.
     */
    public boolean isMyTicket = false;
    /**
     * When true, each page's own title replaces the bar title, and going back restores pageTitle.
     */
    public boolean catchTitle;
    /**
     * Last page title shown; a title equal to it is not shown again.
     */
    public String currentTitle;

    /**
     * Action bar height in pixels, resolved in onAttach; stays 0 if the theme does not define
     * actionBarSize.
     */
    public int actionBarHeight;
    public String pageTitle;
    /**
     * JavaScript function the page asked to be called back; getCallbackMethodName sets it, and
     * callJsWithParams and callJsFunction reset it to null after loading a call.
     */
    public String pendingJsMethod;
    /**
     * Callback named by the last "sharing" action; message code 29 calls it with "1" and the event
     * message.
     */
    public String jsCallbackName;
    /**
     * Set from showShareDialog's firstTime flag; only while it is true do share results and share
     * events reach the page.
     */
    public boolean shareCallbackEnabled;

    /**
     * From the is_quick_pay argument; when true, back press asks before leaving instead of
     * navigating the page history.
     */
    public boolean isQuickPay;
    /**
     * Script bridge registered on the WebView; it also sees every activity result first.
     */
    public BridgeDelegate jsBridge;
    /**
     * Digests the user id before it is sent to a page; when null the plain id is sent.
     */
    public CryptoProvider securityHelper;

    /**
     * Pending chooser callback from onShowFileChooser; answered once in onActivityResult and then
     * cleared.
     */
    public ValueCallback<Uri[]> uploadMessageLollipop;
    /**
     * Single-Uri upload callback; it is only used when uploadMessageLollipop is null, and
     * onShowFileChooser sets it to null.
     */
    public ValueCallback<Uri> uploadMessage;
    public AlertDialog exitDialog;
    /**
     * Activity captured in onAttach, used as the Context for JS dialogs, cookie sync and deep
     * links.
     */
    public FragmentActivity attachedActivity;
    public ProgressBar progressBar;
    public MultiStateView multiStateView;
    /**
     * User passed in as "user_info"; setupCookies turns its email and signature fields into
     * cookies.
     */
    public UserBean userBean;
    /**
     * Receives the page's join-later choice; when null, that action finishes the activity instead.
     */
    public ActionCallback cancelCallback;

    /**
     * The static helpers below let the nested client classes reach fragment state; each one only
     * reads, writes or forwards to the member it names.
     */
    public static String getLogTag() {
        return TAG;
    }

    public static Context getAppContext(BrowserFragment fragment) {
        return fragment.context;
    }

    public static String getCallbackMethod(BrowserFragment fragment, Uri uri, String key) {
        return fragment.getCallbackMethodName(uri, key);
    }

    public static String getQueryParam(BrowserFragment fragment, Uri uri, String key) {
        return fragment.getQueryParamValue(uri, key);
    }

    public static void loginAndCallJsStatic(BrowserFragment fragment, String pendingJsMethod) {
        fragment.loginAndCallJs(pendingJsMethod);
    }

    public static ProgressBar getProgressBar(BrowserFragment fragment) {
        return fragment.progressBar;
    }

    public static void openFileChooserStatic(BrowserFragment fragment) {
        fragment.openFileChooser();
    }

    public static void syncCookieStatic(BrowserFragment fragment, String url, String cookie) {
        fragment.syncCookie(url, cookie);
    }

    public static boolean isCatchTitle(BrowserFragment fragment) {
        return fragment.catchTitle;
    }

    public static String getCurrentTitle(BrowserFragment fragment) {
        return fragment.currentTitle;
    }

    /**
     * This getter and the three similar title-bar getters all return the same activityListener.
     */
    public static MessageSink getTitleBarForNotify(BrowserFragment fragment) {
        return fragment.activityListener;
    }

    /**
     * Returns the value it stores so the call can be used inline.
     */
    public static String setCurrentTitle(BrowserFragment fragment, String currentTitle) {
        fragment.currentTitle = currentTitle;
        return currentTitle;
    }

    public static MessageSink getTitleBarForEnable(BrowserFragment fragment) {
        return fragment.activityListener;
    }

    public static int getActionBarHeight(BrowserFragment fragment) {
        return fragment.actionBarHeight;
    }

    public static MessageSink getTitleBarForUpdate(BrowserFragment fragment) {
        return fragment.activityListener;
    }

    public static String getShareCallback(BrowserFragment fragment) {
        return fragment.jsCallbackName;
    }

    public static MessageSink getTitleBarForCheck(BrowserFragment fragment) {
        return fragment.activityListener;
    }

    public static ActionCallback getCancelCallback(BrowserFragment fragment) {
        return fragment.cancelCallback;
    }

    /**
     * Stores the share callback name and returns it, as the "sharing" action uses it.
     */
    public static String setShareCallback(BrowserFragment fragment, String jsCallbackName) {
        fragment.jsCallbackName = jsCallbackName;
        return jsCallbackName;
    }

    public static ValueCallback setUploadMessage(BrowserFragment fragment, ValueCallback uploadMessage) {
        fragment.uploadMessage = uploadMessage;
        return uploadMessage;
    }

    public static ValueCallback setUploadMessageLollipop(BrowserFragment fragment,
            ValueCallback uploadMessageLollipop) {
        fragment.uploadMessageLollipop = uploadMessageLollipop;
        return uploadMessageLollipop;
    }

    public static Context getAppContextStatic(BrowserFragment fragment) {
        return fragment.context;
    }

    /**
     * The page's goods id is passed on as goodsId, together with the gift id and the threshold
     * price.
     */
    public static void openGiftCheck(BrowserFragment fragment, String advertId, String manzengId, String manzengPrice) {
        fragment.checkFreeGiftAndGo(advertId, manzengId, manzengPrice);
    }

    public static void openTicketListStatic(BrowserFragment fragment, String url) {
        fragment.checkLoginAndOpenTicket(url);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
        webView = (NestedWebView) findView(R.id.progress_WebView);
        progressBar = (ProgressBar) findView(R.id.custom_web_view_progress_bar);
        multiStateView = (MultiStateView) findView(R.id.multi_state_view);
        // The no-network view's retry button loads the original url again.
        multiStateView.getNoNetworkView().findViewById(R.id.errorStateButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadUrl(url);
                    }
                });
        setupWebView();
        setupClients();
        setupCookies();
        // Without a network only the no-network view is shown and nothing loads; an empty url also
        // skips the load.
        if (NetworkUtils.isNetworkAvailable()) {
            multiStateView.showContent();
            if (!StringCheckUtils.isEmptyOrNullString(url)) {
                loadUrl(url);
            }
        } else {
            multiStateView.showNoNetwork();
        }
    }

    public final void setupWebView() {
        progressBar.setVisibility(View.VISIBLE);
        // Passing true also drops the disk cache, so every setup starts with no cached files.
        webView.clearCache(true);
        webView.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(Color.WHITE);
        progressBar.setMax(100);
        final Drawable drawable = DrawableLoader.getDrawable(context, R.drawable.custom_progressbar);
        progressBar.setProgressDrawable(drawable);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The software layer set here is replaced further down; the view ends with
        // LAYER_TYPE_NONE.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.clearSslPreferences();
        final WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // Fixed at 100 so the system font size does not rescale page text.
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // File access and DOM/database storage are enabled for the pages this view loads.
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets an HTTPS page load some HTTP resources, as the WebView decides.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        final String userAgent = webSettings.getUserAgentString();
        final String currency = MyApplication.getInstance().getCurrency();
        // Appends ";" and an app identifier to the stock user agent: the app version, an MD5 of
        // the device id plus a suffix, the id's last six characters, the language code, "1" or "0"
        // for pre-release, and the currency.
        String gwAppName = userAgent + ";" + String.format(AppConstants.appNameFormat,
                "7.4.1",
                Md5Util.md5(DeviceInfo.getDeviceId() + "shopapp"),
                Md5Util.getLastSixChars(DeviceInfo.getDeviceId()),
                LanguageUtils.getLanguageCode(),
                AppConfig.IS_PRE_RELEASE ? "1":"0", currency);
        // A further ";shareUrl" marker follows the identifier.
        gwAppName = gwAppName + ";shareUrl";
        webSettings.setUserAgentString(gwAppName);
        webSettings.setDisplayZoomControls(false);
        // The bridge gets this fragment and JS_BRIDGE_NAME; page scripts reach it as
        // window.gwAndroid.
        jsBridge = new BridgeDelegate(JsBridgeFactory.create(this, JS_BRIDGE_NAME));
        webView.addJavascriptInterface(jsBridge, "gwAndroid");
    }

    @Override
    public void initData() {
        // Fills the injected fields, such as the presenter, from the application's fragment
        // component.
        MyApplication.buildFragmentComponent(this).injectBrowser(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode){
            case CHOOSER_REQUEST:
                if (uploadMessageLollipop != null) {
                    Uri result;
                    // Only an OK result with data yields a Uri; cancel or a missing intent gives
                    // null.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        String path = UriPathUtils.getPath(context, result);
                        if (!StringCheckUtils.isEmpty(path)) {
                            result = Uri.fromFile(new File(path));
                        }
                        uploadMessageLollipop.onReceiveValue(new Uri[]{result});
                    } else {
                        // Answering null on cancel completes the chooser request so the page can
                        // open it again.
                        uploadMessageLollipop.onReceiveValue(null);
                    }
                } else if (uploadMessage != null) {
                    Uri result;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        String path = UriPathUtils.getPath(context, result);
                        if (!StringCheckUtils.isEmpty(path)) {
                            result = Uri.fromFile(new File(path));
                        }
                        uploadMessage.onReceiveValue(result);
                    } else {
                        uploadMessage.onReceiveValue(null);
                    }
                }
                // Both callbacks are cleared so a later result cannot reach a request that was
                // already answered.
                uploadMessageLollipop = null;
                uploadMessage = null;
                break;
            case H5_LOGIN_REQUEST_CODE:
                // Returning from login only calls the page back on a successful login while the
                // page URL contains "lotteries".
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(url) &&
                        url.contains("lotteries")) {
                    loginAndCallJs(pendingJsMethod);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later dialog and cookie calls, which need an activity context.
        attachedActivity = getActivity();
        final TypedValue typedValue = new TypedValue();
        // complexToDimensionPixelSize converts the theme value to pixels, e.g. 56dp at density 3.0
        // gives 168.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the @Subscribe methods below once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the title bar goes back to the argument title.
        if (!hidden && activityListener != null) {
            activityListener.showMessage(pageTitle);
        }
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        AppLogger.debug("onLoginSuccessEvent>>>>>:loginSuccessEvent:" + event.user.toString());
        if (viewAttached && !StringCheckUtils.isEmpty(pendingJsMethod)) {
            callJsWithUserId(pendingJsMethod);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            // Code 18 reloads the current page.
            case 18:
                reloadPage();
                break;
            // Code 29 sends ('1', message) to the share callback.
            case 29:
                AppLogger.debug("BrowserFragment,event:" + event.message);
                callJsWithParams(jsCallbackName, "1", event.message);
                break;
            // Code 25 shows the cash dialog only when its data has a coupon and a non-blank
            // reward.
            case 25:
                AppLogger.debugFormatted("devtag", "抓分红包 onMessageEvent");
                GrapCashBean bean = (GrapCashBean) event.data;
                if (bean != null && bean.coupon != null && !NumberUtils.isBlank(bean.reward)) {
                    showGrapCashDialog(bean);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onShareEvent(ShareEvent shareEvent) {
        AppLogger.debug("shareEvent");
        if (shareCallbackEnabled) {
            callJsWithUserId(pendingJsMethod);
        }
    }

    public boolean canGoBackWebView() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public String getTitle() {
        final Bundle args = getArguments();
        if (args != null) {
            return args.getString("WEB_VIEW_TITLE");
        }
        return pageTitle;
    }

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        securityHelper = new SecurityImpl(false);
        readArguments(getArguments());
        createExitDialog();
    }

    /**
     * Opens the ticket URL in a new browser screen marked is_myticket, so that screen follows
     * login redirects instead of asking to log in; returns null as the Kotlin Unit the fetch
     * callback expects.
     */
    private Unit openTicketsPage(String ticketsUrl, UserBean userBean) {
        // With no user returned, nothing opens.
        if (userBean != null) {
            final Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("WEB_VIEW_URL", ticketsUrl);
            intent.putExtra("WEB_VIEW_TITLE",
                    getContext().getResources().getString(R.string.text_my_tickets));
            intent.putExtra("CATCH_TITLE", false);
            intent.putExtra("user_info", userBean);
            intent.putExtra("is_myticket", true);
            getActivity().startActivity(intent);
        }
        return null;
    }

    /**
     * Share-sheet results go to pendingJsMethod as ('1', result JSON), and only after a share
     * started from the page.
     */
    private void callShareJs(final String shareResultJson) {
        if (shareCallbackEnabled) {
            callJsWithParams(pendingJsMethod, "1", shareResultJson);
        }
    }

    /**
     * Never returns null: a missing key, an empty value or a failed read all give "".
     */
    public final String getQueryParamValue(Uri uri, String key) {
        String value = "";
        // getQueryParameter throws on non-hierarchical URIs such as "mailto:x"; the catch turns
        // that into "".
        try {
            value = uri.getQueryParameter(key);
        } catch (Exception ex) {

        }
        if (StringCheckUtils.isEmptyOrNullString(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Cuts the value at the first "()" so it can be called with new arguments, e.g. "onLogin()"
     * becomes "onLogin". A name without "()" is kept whole, and a missing key gives "". The result
     * is also stored in pendingJsMethod.
     */
    public final String getCallbackMethodName(Uri uri, String key) {
        pendingJsMethod = getQueryParamValue(uri, key);
        int index = pendingJsMethod.indexOf("()");
        if (index < 0) {
            index = pendingJsMethod.length();
        }
        pendingJsMethod = pendingJsMethod.substring(0, index);
        return pendingJsMethod;
    }

    /** Whether the page shown is one of the app's own hosts, the only pages handed the user's sign-in. */
    public final boolean isAppPage() {
        // Checks the page the WebView is showing now, not the start url, so a redirect to another
        // host changes the answer.
        final String page = webView != null ? webView.getUrl() : null;
        final String host = page != null ? Uri.parse(page).getHost() : null;
        if (host != null) {
            for (String appHost : APP_HOSTS) {
                // Matches the host itself or any subdomain, ignoring case: "m.shop.example"
                // matches by the dot suffix, while "othershop.example" matches none of the listed
                // hosts.
                if (host.equalsIgnoreCase(appHost) || host.toLowerCase().endsWith("." + appHost)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends (digested user id, user token) to jsMethod, but only on an app page; any failure is
     * only printed.
     */
    public final void loginAndCallJs(String jsMethod) {
        if (!isAppPage()) {
            return;
        }
        try {
            final String userId = UserManager.getInstance().getUserId();
            String usertoken = UserManager.getInstance().getUserToken();
            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录>>>userId:" + userId);
            final String userIdEncrypt = securityHelper != null ? securityHelper.digest(userId) : userId;
            AppLogger.debug(
                    "Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录（加密）>>>userId:" + userIdEncrypt + ",jsMethod:" +
                            jsMethod);
            callJsWithParams(jsMethod, userIdEncrypt, usertoken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check as loginAndCallJs but sends only the digested user id, through callJsFunction.
     */
    public final void callJsWithUserId(String jsMethod) {
        if (!isAppPage()) {
            return;
        }
        try {
           final String userId = UserManager.getInstance().getUserId();
           AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录>>>userId:" + userId);
           final String userIdEncrypt = securityHelper != null ? securityHelper.digest(userId) : userId;
           AppLogger.debug(
                   "Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录（加密）>>>userId:" + userIdEncrypt + ",jsMethod:" +
                           jsMethod);
           callJsFunction(jsMethod, userIdEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "javascript:fn(a,b)" and loads it. Numbers are written bare; everything else is
     * single-quoted after escaping backslash first, then quote, newline and CR. For example ("cb",
     * "1", "it's") gives javascript:cb('1','it\'s'), and a null argument becomes 'null'.
     */
    public void callJsWithParams(String jsMethod, Object... args) {
        AppLogger.debug("BrowserFragment,jsMethod:" + jsMethod + ",params：" + args);
        // With no method name nothing loads, and pendingJsMethod is left as it was.
        if (TextUtils.isEmpty(jsMethod)) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append(jsMethod);
        sb.append("(");
        if (args != null && args.length > 0) {
            int i = 0, size = args.length;
            for (Object arg : args) {
                ++i;
                if (arg instanceof Number) {
                    sb.append(arg);
                    // The comma goes only between arguments, tracked by the 1-based counter i.
                    if (i < size) {
                        sb.append(",");
                    }
                    continue;
                }
                sb.append("'");
                sb.append(String.valueOf(arg).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r"));
                sb.append("'");
                if (i < size) {
                    sb.append(",");
                }
            }
        }
        sb.append(")");
        final String content = sb.toString();
        AppLogger.debug("BrowserFragment,jsContent:" + content);
        loadUrl(content);
        // Cleared after every call, so an event arriving later will not call the same function
        // again.
        pendingJsMethod = null;
    }

    /**
     * Calls jsMethod with one single-quoted string, inserted as given; callers pass the digested
     * id, "true", "" or a height.
     */
    public void callJsFunction(String jsMethod, String userId) {
        if (StringCheckUtils.isEmptyOrNullString(jsMethod)) {
            return;
        }
        loadUrl("javascript:" + jsMethod + "('" + userId + "')");
        pendingJsMethod = null;
    }

    /**
     * The dialog is built in createLoadingDialog; before that this does nothing.
     */
    public void showExitDialog() {
        if (exitDialog != null) {
            exitDialog.show();
        }
    }

    public final void createExitDialog() {
        // The positive button carries the "no" label and only dismisses; the negative "yes" button
        // finishes the host activity.
        exitDialog = new AlertDialog.Builder(getContext())
                .setMessage(ResourceUtils.getString(R.string.tip_dialog_cancel_payment))
                .setPositiveButton(R.string.dialog_no, null)
                .setNegativeButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .create();
    }

    /**
     * Re-sets the cookies only when the URL already has some and the new pair is absent, e.g.
     * "a=1" plus "type=app". If the pair is found at index 0 or the URL has no cookies, nothing
     * changes.
     */
    public final void syncCookie(String url, String cookie) {
        try {
            final String oldCookie = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(oldCookie) && oldCookie.indexOf(cookie) <= 0) {
                setCookieList(url, Arrays.asList(oldCookie, cookie));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setCookieList(String url, List<String> cookies) {
        // Creates the legacy sync manager before CookieManager is used, then flush writes the
        // cookies to storage.
        CookieSyncManager.createInstance(attachedActivity);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookies != null && cookies.size() > 0) {
            for (final String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        cookieManager.flush();
    }

    public final void openFileChooser() {
        // Accepts any openable file type; the pick returns through onActivityResult with
        // CHOOSER_REQUEST.
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), CHOOSER_REQUEST);
    }

    public final void checkLoginAndOpenTicket(final String ticketsUrl) {
        // A logged-out user gets no response; otherwise the fresh user info is fetched before the
        // ticket page opens.
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().fetchUserInfo(userBean -> openTicketsPage(ticketsUrl, userBean));
        }
    }

    @SuppressLint("AutoDispose")
    public final void checkFreeGiftAndGo(final String goodsId, final String manzengId, final String price) {
        final OkRequestParams params = new RequestParam();
        // The cart request is sent with cartPolicy set to "1".
        params.put("cartPolicy", "1");
        ApiClient.getSearchService()
                .getCartList(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResponseCallback<NetResultData<CartListBean>>(context, true) {
                    @Override
                    public void onSuccess(NetResultData<CartListBean> data) {
                        if (data.isSuccess()) {
                            final CartListBean cartListBean = data.data;
                            if (cartListBean != null && cartListBean.total != null) {
                                if (cartListBean.total.finalPriceAmount >= NumberUtil.parseAmount(price)) {
                                    final List<UsableGoodsBean> usableGoodsList = cartListBean.usableGoods;
                                    if (usableGoodsList != null && usableGoodsList.size() > 0) {
                                        boolean isCartAddGift = false;
                                        String cartAddGiftImg = null;
                                        for (UsableGoodsBean usableGoodBean : usableGoodsList) {
                                            final List<CartGoods> goodsList = usableGoodBean.goodsList;
                                            // A FreeGift group sets the flag even if it is empty,
                                            // but the loop only stops once a group gives a first
                                            // item's image.
                                            if ("FreeGift".equalsIgnoreCase(usableGoodBean.key)) {
                                                isCartAddGift = true;
                                                final Iterator<CartGoods> goodsIterator = goodsList.iterator();
                                                if (goodsIterator.hasNext()) {
                                                    cartAddGiftImg = goodsIterator.next().goodsImg;
                                                    break;
                                                }
                                            }
                                        }
                                        // Both preferences are written only when usableGoods is
                                        // non-empty; otherwise their earlier values stay.
                                        PreferenceUtils.save("is_cart_add_gift", isCartAddGift);
                                        PreferenceUtils.save("is_cart_add_gift_img", cartAddGiftImg);
                                    }
                                    new AddToCartHelper.Builder().setFragment(BrowserFragment.this)
                                            .setFromPage("gift")
                                            .setGoodsId(goodsId)
                                            .setManzengId(manzengId)
                                            .build()
                                            .refreshProduct();
                                } else {
                                    ProductDetailActivity.startDetailSimple(context, goodsId, "");
                                }
                                return;
                            }
                        }
                        // A failed response, or one without cart data or totals, shows the failure
                        // toast.
                        showToastRes(R.string.request_failed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastRes(R.string.request_failed);
                    }
                });
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void showGrapCashDialog(GrapCashBean bean) {
        // Errors while building or showing the dialog are only printed.
        try {
            GrapCashDialog.builder(getActivity(), getFragmentManager())
                    .setData(bean)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Override point: returning true makes shouldOverrideUrlLoading report the URL as handled
     * without routing it.
     */
    public boolean interceptUrl(WebView view, String url) {
        return false;
    }

    public void showShareDialog(String shareTitle, String shareContent, String shareUrl, boolean firstTime) {
        // firstTime decides whether the share result is sent back to the page.
        this.shareCallbackEnabled = firstTime;
        // A blank image URL falls back to a fixed default banner image.
        if (NumberUtils.isBlank(shareImageUrl)) {
            shareImageUrl = "https://cdn.store.example/image/banner/shareimg.jpg";
        }
        AppLogger.debugFormatted("devtag", "分享链接 url=" + shareUrl);
        // The deep link is built from the share URL and title and given to the share sheet with
        // them.
        String deeplink = ShareLinkHelper.buildBranchDeeplink(shareUrl, shareTitle);
        ShareManager.newBuilder(getActivity())
                .setShareTitle(shareTitle)
                .setShareContent(shareContent)
                .setShareImage(shareImageUrl)
                .setShareUrl(shareUrl)
                .setSharePageSource("H5_Share")
                .setBranchDeeplink(deeplink)
                .setOnCustomerShareListener(res -> callShareJs(res)).show();
    }

    /**
     * Loads both pages and "javascript:" calls; before the view exists this is a no-op.
     */
    public final void loadUrl(String url) {
        AppLogger.debug("loadUrl>>>url:" + url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean shouldLoadLazily() {
        if (isQuickPay) {
            showExitDialog();
            return true;
        }
        AppLogger.debugFormatted("onBackPressed", "canGoBack=" + canGoBackWebView());
        if (canGoBackWebView()) {
            goBackWebView();
            if (catchTitle && activityListener != null) {
                activityListener.showMessage(pageTitle);
            }
            return true;
        }
        return super.shouldLoadLazily();
    }

    public void goBackWebView() {
        if (webView != null) {
            AppLogger.debugFormatted("onBackPressed", "goBack");
            webView.goBack();
        }
    }

    public final void readArguments(Bundle args) {
        // With null arguments the fields keep their defaults, so url stays null and
        // removeAllCookies stays true.
        if (args != null) {
            isQuickPay = args.getBoolean("is_quick_pay", false);
            url = args.getString("WEB_VIEW_URL", "");
            pageTitle = args.getString("WEB_VIEW_TITLE", "");
            shareEnabled = args.getBoolean("is_share_enable", false);
            shareContent = args.getString("SHARE_CONTENT", "");
            shareImageUrl = args.getString("SHARE_IMAGE_URL", "");
            shareTitle = args.getString("SHARE_TITLE", "");
            shareUrl = args.getString("SHARE_URL", "");
            removeAllCookies = args.getBoolean("REMOVE_ALL_COOKIE", true);
            catchTitle = args.getBoolean("CATCH_TITLE", false);
            isMyTicket = args.getBoolean("is_myticket", false);
            userBean = (UserBean) args.getParcelable("user_info");
        }
    }

    /**
     * Any failure here is only printed, and cookie setup then stops where it failed.
     */
    public final void setupCookies() {
        try {
            if (context != null) {
                CookieSyncManager.createInstance(context);
                final CookieManager cookieManager = CookieManager.getInstance();
                if (cookieManager != null) {
                    // The page host gets its own copies of the cookies set below, in addition to
                    // the shop domain.
                    final String host = Uri.parse(url).getHost();
                    // Wipes all cookies, session cookies and saved HTTP-auth, password and form
                    // data, so one user's state does not carry into this page.
                    if (removeAllCookies) {
                        cookieManager.removeAllCookie();
                        cookieManager.removeSessionCookie();
                        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
                        WebViewDatabase.getInstance(context).clearUsernamePassword();
                        WebViewDatabase.getInstance(context).clearFormData();
                    }

                    // For a passed user, sets the email, signature expiry and signature cookies on
                    // the test or production shop domain (leading dot) and on the page host.
                    if (userBean != null) {
                        if (AppConfig.IS_TEST_ENVIRONMENT) {
                            cookieManager.setCookie(".teststore.example", "WEBF-email=" + userBean.webEmail);
                            cookieManager.setCookie(".teststore.example", "WEBF-email-sign-expire=" + userBean.webSignTime);
                            cookieManager.setCookie(".teststore.example", "WEBF-email-sign=" + userBean.webEmailSign);
                        } else {
                            cookieManager.setCookie(".store.example", "WEBF-email=" + userBean.webEmail);
                            cookieManager.setCookie(".store.example", "WEBF-email-sign-expire=" + userBean.webSignTime);
                            cookieManager.setCookie(".store.example", "WEBF-email-sign=" + userBean.webEmailSign);
                        }
                        cookieManager.setCookie(host, "WEBF-email=" + userBean.webEmail);
                        cookieManager.setCookie(host, "WEBF-email-sign-expire=" + userBean.webSignTime);
                        cookieManager.setCookie(host, "WEBF-email-sign=" + userBean.webEmailSign);
                    }

                    // Pre-release builds also mark requests to the shop and the page host as
                    // staging.
                    if (AppConfig.IS_PRE_RELEASE) {
                        cookieManager.setCookie("store.example", "staging=true");
                        cookieManager.setCookie(host, "staging=true");
                    }
                    // Sets type=app on the page host; flush then writes all the cookies to
                    // storage.
                    cookieManager.setCookie(host, "type=app");
                    cookieManager.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupClients() {
        setChromeClient(new BrowserChromeClient());
        // The web client keeps a copy of the start url, which it only uses in logging.
        setWebClient(new BrowserWebViewClient(url));
    }

    public final void setChromeClient(BrowserChromeClient chromeClient) {
        if (webView != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    public final void setWebClient(BrowserWebViewClient webViewClient) {
        // No null check, because it is only called from setupClients after webView is set.
        webView.setWebViewClient(webViewClient);
    }

    public void finishWithResult(int result, Intent intent) {
        // Passes the result to the base class, then asks the host to refresh.
        forwardActivityResult(result, intent);
        callHostRefresh();
    }

    public class BrowserWebViewClient extends WebViewClient {

        /**
         * Start URL given at construction; it does not change as the page navigates.
         */
        public String url;

        public BrowserWebViewClient(String url) {
            this.url = url;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Lets a BrowserActivity host update its menu for the new URL; other hosts are
            // skipped.
            AppLogger.debug("shouldOverrideUrlLoading>>>>url:" + url);
            if (attachedActivity instanceof BrowserActivity) {
                ((BrowserActivity) attachedActivity).updateMenuVisibility(url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The newer overload delegates to the string version, so both API levels share one
            // routing path.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.debugFormatted("BrowserFragment>>>shouldOverrideUrlLoading>>>> ", url);
            if (!StringCheckUtils.isEmptyOrNullString(url) && !interceptUrl(view, url)) {
                // Makes sure each target page also receives the type=app cookie.
                syncCookie(url, "type=app");
                try {
                    final Uri urlUri = Uri.parse(url);
                    final String scheme = urlUri.getScheme();
                    AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>scheme：" + scheme);
                    if ("Ralravo".equalsIgnoreCase(scheme) && !url.contains("oneTouch") || "android-app".equalsIgnoreCase(scheme)) {
                        // With flags 0 the whole URL becomes the intent's data, which goes to the
                        // deep-link launcher; the WebView never loads it.
                        final Intent intent = Intent.parseUri(url, 0);
                        final Uri targetUrl = intent.getData();
                        if (targetUrl != null) {
                            DeepLinkLauncher.launchUri(attachedActivity, targetUrl);
                        }
                        return true;
                    } else if ("webaction".equalsIgnoreCase(scheme)) {
                        // For webaction links the host names the command; every webaction URL is
                        // reported as handled, unknown commands included.
                        final String action = urlUri.getHost();
                        AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>host：" + action);
                        if ("login".equalsIgnoreCase(action)) {
                            // On a normal page login records the callback and reads isAlert. A
                            // logged-in user is sent id and token; otherwise isAlert 1 opens the
                            // login screen and 2 answers with an empty id. Other values do
                            // nothing.
                            if (!isMyTicket) {
                                AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>登录：" + url);
                                getCallbackMethod(BrowserFragment.this, urlUri, "callback");
                                AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>jsMethod：" + pendingJsMethod);
                                String div = getQueryParam(BrowserFragment.this, urlUri, "isAlert");
                                int divLogin = NumberUtil.parseInt(div);
                                if (UserManager.getInstance().isLogin()) {
                                    AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>抽奖 url ：" + this.url);
                                    loginAndCallJsStatic(BrowserFragment.this, pendingJsMethod);
                                } else {
                                    if (divLogin == 1) {
                                        final Intent replaceIntent = new Intent(getAppContext(BrowserFragment.this), LoginAndRegisterActivity.class);
                                        replaceIntent.putExtra("enter_type", "login_type");
                                        replaceIntent.putExtra("login_page_type", 1);
                                        startActivityForResult(replaceIntent, H5_LOGIN_REQUEST_CODE);
                                    }else if (divLogin == 2) {
                                        callJsFunction(pendingJsMethod, "");
                                    }
                                }
                            }else{
                                // On the ticket page a login link just loads its redirect
                                // parameter.
                                final String redirectUrl = getQueryParam(BrowserFragment.this, urlUri, "redirect");
                                loadUrl(redirectUrl);
                            }
                        } else if ("isApp".equalsIgnoreCase(action)) {
                            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>isApp：" + url);
                            getCallbackMethod(BrowserFragment.this, urlUri, "callback");
                            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>isApp jsMethod：" + pendingJsMethod);
                            // Tells the page it runs inside the app by calling back with 'true'.
                            callJsFunction(pendingJsMethod, "true");
                        } else if ("sharing".equalsIgnoreCase(action)) {
                            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>分享：" + url);
                            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>jsMethod：" + pendingJsMethod);
                            // Share fields come from the link's query and replace those from the
                            // arguments; missing ones become "".
                            shareUrl = getQueryParam(BrowserFragment.this, urlUri, "shareUrl");
                            shareImageUrl = getQueryParam(BrowserFragment.this, urlUri, "imageUrl");
                            shareContent = getQueryParam(BrowserFragment.this, urlUri, "shareContent");
                            shareTitle = getQueryParam(BrowserFragment.this, urlUri, "shareTitle");
                            // getCallbackMethod also sets pendingJsMethod, so the callback is
                            // stored under both names.
                            setShareCallback(BrowserFragment.this, getCallbackMethod(BrowserFragment.this, urlUri, "callback"));
                            AppLogger.debugFormatted("devtag", "shareCallback=" + getShareCallback(BrowserFragment.this));
                            showShareDialog(shareTitle, shareContent, shareUrl, true);
                            // Sharing from a grab_cash page also records a Grab_Share promotion
                            // event.
                            if (url.contains("grab_cash")) {
                                BannerBean bean = new BannerBean();
                                bean.setName("Grab_Share");
                                PromotionTracker
                                        .trackBannerPromotion(getContext(), "Grab_Share", bean, "0");
                            }
                        } else if ("pointChanged".equalsIgnoreCase(action)) {
                            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>积分发生改变：" + url);
                        } else if ("couponAdded".equalsIgnoreCase(action)) {
                            AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>coupon 增加：" + url);
                        } else if ("getScreenHeight".equalsIgnoreCase(action)) {
                            getCallbackMethod(BrowserFragment.this, urlUri, "callback");
                            // Visible height is the screen height minus the action bar, e.g. 2340
                            // - 168 = 2172 pixels, sent as a string.
                            int visibleHeight = ScreenUtils.getScreenHeight() - getActionBarHeight(BrowserFragment.this);
                            AppLogger.debug(
                                    "getScreenHeight>>>>visibleHeight=" + visibleHeight + ",actionBarHeight=" + getActionBarHeight(BrowserFragment.this) +
                                            "getScreenHeight()=" + ScreenUtils.getScreenHeight());
                            callJsFunction(pendingJsMethod, visibleHeight + "");
                        } else if (action.contains("manzengproduct")) {
                            String advertId = getQueryParam(BrowserFragment.this, urlUri, "goods_id");
                            String manzengId = getQueryParam(BrowserFragment.this, urlUri, "manzeng_id");
                            String manzengPrice = getQueryParam(BrowserFragment.this, urlUri, "manzengPrice");
                            openGiftCheck(BrowserFragment.this, advertId, manzengId, manzengPrice);
                        } else if (urlUri.toString().contains("joinlater")) {
                            if (getCancelCallback(BrowserFragment.this) != null) {
                                // actionType "1" confirms and any other value cancels; with no
                                // callback set the activity finishes.
                                if ("1".equals(getQueryParam(BrowserFragment.this, urlUri, "actionType"))) {
                                    getCancelCallback(BrowserFragment.this).onConfirm();
                                } else {
                                    getCancelCallback(BrowserFragment.this).onCancel();
                                }
                            } else {
                                getActivity().finish();
                            }
                        }
                        return true;
                    } else if (urlUri.toString().contains("close-window")) {
                        getActivity().finish();
                        return true;
                    } else if (!isMyTicket && url.contains("ticket-list")) {
                        openTicketListStatic(BrowserFragment.this, url);
                        return true;
                    } else if (url.contains("paypal/cancel")) {
                        getActivity().finish();
                        return true;
                    } else if (url.contains("payback/exp-checkout") || url.contains("payback/exp-checkout")) {
                        // The express-checkout return gives back the token and PayerID as an OK
                        // result.
                        final Intent intent = new Intent();
                        final Uri uri = Uri.parse(url);
                        final String token = getQueryParam(BrowserFragment.this, uri, "token");
                        final String payerId = getQueryParam(BrowserFragment.this, uri, "PayerID");
                        intent.putExtra("quickpay_token", token);
                        intent.putExtra("quickpay_payerid", payerId);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                        return true;
                    } else if (url.contains("payback/paymentstatus")) {
                        final Uri uri = Uri.parse(url);
                        final Intent intent = new Intent();
                        // Status 1 returns result 1 with the callback URL, 2 and 3 return
                        // themselves, and any other value returns 2, e.g. status=5 gives 2.
                        int status = NumberUtil.parseInt(UriParamUtils.getQueryParameter(uri, "status"));
                        if (status == 1) {
                            intent.putExtra("pay_callback_url", url);
                            finishWithResult(1, intent);
                        } else if (status == 2) {
                            finishWithResult(2, intent);
                        } else if (status == 3) {
                            finishWithResult(3, intent);
                        } else {
                            finishWithResult(2, intent);
                        }
                        return true;
                    } else if (url.contains("payback/")) {
                        final Intent intent = new Intent();
                        // Other payment returns: the cancel path gives result 3, anything else
                        // gives result 1 with the URL.
                        if (url.contains("/payback/cancel")) {
                            finishWithResult(3, intent);
                        } else {
                            intent.putExtra("pay_callback_url", url);
                            finishWithResult(1, intent);
                        }
                        return true;
                    } else if ("intent".equalsIgnoreCase(scheme) || "fb-messenger".equalsIgnoreCase(scheme)) {
                        // URI_INTENT_SCHEME reads the action, package and extras encoded in the
                        // link itself.
                        final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Links from web content may only reach browsable activities, never a fixed component
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Starts the intent if some activity resolves it; otherwise opens the app
                        // market for the intent's package, with a fixed package used for messenger
                        // links that name none.
                        if (getAppContextStatic(BrowserFragment.this).getPackageManager()
                                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            startActivity(intent);
                        } else {
                            final String packageNameMarket = NumberUtils.isBlank(intent.getPackage()) &&
                                    "fb-messenger".equalsIgnoreCase(scheme) ? "com.facebook.orca" : intent.getPackage();
                            AppUtils.openAppMarket(getActivity(), packageNameMarket);
                        }
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Empty URLs and URLs claimed by interceptUrl end here as handled, so the WebView does
            // not load them.
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load; the certificate is only logged.
            super.onReceivedSslError(view, handler, error);
            AppLogger.debug("shouldOverrideUrlLoading>>>>url:" + error.getCertificate().toString());
        }
    }

    public class BrowserChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLogger.debug("onJsAlert:" + message);
            new AlertDialog.Builder(attachedActivity).setTitle(R.string.title_alert)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            AppLogger.debug("onJsConfirm:" + message);
            new AlertDialog.Builder(attachedActivity)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> result.confirm())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                    .setOnCancelListener(dialog -> result.cancel())
                    .create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AppLogger.debug("onJsPrompt:" + message);
            final EditText input = new EditText(attachedActivity);
            input.setText(defaultValue);
            new AlertDialog.Builder(attachedActivity)
                    .setMessage(message)
                    .setView(input)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> result.confirm(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                    .setOnCancelListener(dialog -> result.cancel())
                    .create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppLogger.debugFormatted(getLogTag(), "newProgress=" + newProgress);
            // At 100 the bar hides; any lower value shows it again and sets progress, e.g. 40 of
            // the max 100.
            if (newProgress == 100) {
                getProgressBar(BrowserFragment.this).setVisibility(View.GONE);
            } else {
                if (getProgressBar(BrowserFragment.this).getVisibility() == View.GONE) {
                    getProgressBar(BrowserFragment.this).setVisibility(View.VISIBLE);
                }
                getProgressBar(BrowserFragment.this).setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallbacks,
                                         FileChooserParams fileChooserParams) {
            AppLogger.debug("openFileChooser>>>>>>>>>>>filePathCallbacks=" + filePathCallbacks + ",fileChooserParams=" + fileChooserParams);
            setUploadMessageLollipop(BrowserFragment.this, filePathCallbacks);
            setUploadMessage(BrowserFragment.this, null);
            openFileChooserStatic(BrowserFragment.this);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // With catchTitle, a new non-null title differing from the last one is stored and
            // shown through the listener, or posted as an event when there is none. Without
            // catchTitle the argument title is kept, except on the ticket page.
            if (isCatchTitle(BrowserFragment.this)) {
                if (title != null && !title.equals(getCurrentTitle(BrowserFragment.this))) {
                    setCurrentTitle(BrowserFragment.this, title);
                    if (getTitleBarForCheck(BrowserFragment.this) != null) {
                        getTitleBarForNotify(BrowserFragment.this).showMessage(getCurrentTitle(BrowserFragment.this));
                    } else {
                        postEvent(title);
                    }
                }
            } else {
                if (getTitleBarForEnable(BrowserFragment.this) != null && !isMyTicket) {
                    getTitleBarForUpdate(BrowserFragment.this).showMessage(pageTitle);
                }
            }
        }
    }

    // Handles the page's join-later action
    public interface ActionCallback {

        /**
         * Called when the join-later link has actionType "1".
         */
        void onConfirm();

        /**
         * Called for any other actionType.
         */
        void onCancel();
    }

    /**
     * Must be set before the page sends join-later; otherwise that action finishes the activity.
     */
    public void setCancelCallback(ActionCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }
}
