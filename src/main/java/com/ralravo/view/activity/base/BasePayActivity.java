/*
 * Base activity for paying an order in a web page. onCreate restores the order fields from saved
 * state or from the launch bundle and converts the amount to USD. It then sets up the WebView, the
 * cookies and the clients, and onStart loads getPayUrl() once. Each URL the page navigates to goes
 * through handleUrlLoading, which reads a status query value or a JSON "content" value and routes
 * to onPayStatus, onPaymentDetails, showMessage or the fail page. PayPal gets its own loading
 * screen, which hides the WebView until a page finishes.
 */
package com.ralravo.view.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.configs.AppConfig;
import com.ralravo.view.activity.cart.PayOrderFailActivity;
import com.ralravo.view.activity.cart.PayOrderSuccessActivity;
import com.ralravo.view.widget.NestedWebView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lib.core.analytics.AnalyticsEvent;
import analytics.MessageEvent;
import app.util.Logger;
import lib.core.presenter.impl.PayPresenter;
import lib.core.util.ClipboardUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;
import com.ralravo.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 用于实现第三方支付的基类 Activity
 */
public abstract class BasePayActivity<PRESENTER extends PayPresenter> extends BaseToolbarActivity<PRESENTER, Void> implements View.OnClickListener {

  /**
   * Last "state" parsed from a JSON content value in handleUrlLoading; it is reset to -1 before
   * each parse, so -1 means none was found.
   */
  public int payState = -1;
  public boolean payFinished;
  public String payCode;
  public String payMessage;
  public String payLink;
  public String orderSn;
  public String orderId;
  public HashMap<String, String> payData;
  public double usdAmount;
  public double orderAmount;
  public ArrayList<CartGoods> orderGoods;
  /**
   * Makes onStart load the pay page only once per activity instance; a recreated activity starts
   * with this true again.
   */
  public boolean firstStart = true;
  public TextView accountText; // 显示账户信息的View
  public TextView passwordText;
  public TextView dateText;
  public double shippingFee = 0.00D;
  public String couponCode;
  public NestedWebView webView;
  public ProgressBar progressBar;
  public MultiStateView multiStateView;

  /**
   * URL of the payment page; a blank value makes onStart skip loading, and reloadPage loads it
   * directly.
   */
  public abstract String getPayUrl();

  /**
   * Called for a URL with status 4, with the token, the raw UserInfo text and the PayerID taken
   * from that URL; it does nothing unless overridden.
   */
  public void onPaymentDetails(String token, String userInfo, String payerId) {

  }

  /**
   * 支付流程结束后的回调
   *
   * @param payState 支付状态，每个支付方式支付结果不一样
   */
  public abstract void onPayStatus(int payState);

  /**
   * Runs only when the user presses OK in the leave dialog shown by onNavigateBack.
   */
  public abstract void confirmLeave();

  @Override
  public final int getLayoutId() {
    return R.layout.activity_pay_order_now;
  }

  // 提示用户退出支付界面要注意放弃未支付的行为
  @Override
  public final void onNavigateBack() {
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    builder.setMessage(ResourceUtils.getString(R.string.text_not_pay_tips));
    builder.setCancelable(true);
    builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
      }
    });
    builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
        confirmLeave();
      }
    });

    // Consuming every key event stops the back key from closing the dialog, so the user must
    // choose a button.
    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
      }
    });

    builder.create().show();
  }

  // 打开失败页面
  public final void openFailPage() {
    try {
      Intent intent = new Intent(context, PayOrderFailActivity.class);
      intent.putExtra(PayOrderFailActivity.ORDER_ID_EXTRA, orderId);
      startActivity(intent);
      // Finishes this activity after starting the fail page, so back from there does not return to
      // the payment page; any failure is only printed.
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reload the payment page
   */
  public void reloadPage() {
    loadUrl(getPayUrl());
  }

  /**
   * 配置WebView的使用
   */
  public final void setupWebView() {
    webView = (NestedWebView) findViewById(R.id.progress_WebView);
    progressBar = (ProgressBar) findViewById(R.id.custom_web_view_progress_bar);
    // Needs payCode to be non-null (onCreate defaults it to "") and multiStateView to be looked up
    // already; for PayPal the WebView stays hidden until onPageFinished shows it.
    if (payCode.equalsIgnoreCase("PayPal") && multiStateView != null) {
      progressBar.setVisibility(View.GONE);
      webView.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.VISIBLE);
      webView.setVisibility(View.VISIBLE);
    }
    // 设置 WebView 属性，能够执行 JavaScript
    webView.clearCache(true);
    webView.setBackgroundColor(Color.WHITE);
    progressBar.setMax(100);
    Drawable draw = getResources().getDrawable(R.drawable.custom_progressbar);
    progressBar.setProgressDrawable(draw);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    webView.clearSslPreferences();

    WebSettings settings = webView.getSettings();
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);// 与 SetSupportZoom() 搭配使用，显示放缩按钮,使用 WebView.getSettings().setSupportZoom(true); 来设置 WebView 支持缩放
    settings.setJavaScriptEnabled(true); // 与 webView.addJavascriptInterface 搭配使用也支持JS功能
    settings.setSavePassword(false);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);//根据webView大小，来自适应网页大小，不会超出webView的边界
    // With caching off and the cache cleared above, each load fetches the pay page from the
    // network.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setLayerType(View.LAYER_TYPE_NONE, null);

    // Appends ";shareUrl" to the platform user agent string sent with each request.
    settings.setUserAgentString(settings.getUserAgentString() + ";shareUrl");
    int verSdk = Build.VERSION.SDK_INT;
    if (verSdk >= 11) {
      settings.setAllowFileAccess(true);
      settings.setDisplayZoomControls(false);
    }

  }

  /**
   * Drops session cookies, stored HTTP auth credentials, saved passwords and form data before the
   * pay page loads; on staging builds it then sets a "staging=true" cookie for payLink. Any
   * exception is printed and ignored.
   */
  public final void clearCookies() {
    try {
      CookieSyncManager.createInstance(context);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeSessionCookie();
      if (AppConfig.environment.staging) {
        cookieManager.setCookie(payLink, "staging=true");
      }
      // From API 21 CookieManager.flush saves the cookie changes; older releases sync through
      // CookieSyncManager instead.
      if (android.os.Build.VERSION.SDK_INT >= 21) {
        //android 5.0
        cookieManager.flush();
      } else {
        CookieSyncManager.createInstance(context).sync();
      }
      WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
      WebViewDatabase.getInstance(context).clearUsernamePassword();
      WebViewDatabase.getInstance(context).clearFormData();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * 跟踪支付数据
   */
  public void trackPurchase() throws Exception {
    // Each order item becomes one product entry priced in USD; with no items the list stays empty
    // and the event is still sent.
    List products = new ArrayList<>();
    if (orderGoods != null && orderGoods.size() > 0) {
      for (CartGoods goods : orderGoods) {
        AnalyticsEvent.AnalyticsEventBuilder productBuilder = AnalyticsEvent.productBuilder();
        productBuilder.setCategory(goods.getCategoryStr());
        productBuilder.setName(goods.getGoodsName());
        productBuilder.setSku(goods.getGoodsSn());
        productBuilder.setVariant(goods.getGoodsAttr());
        productBuilder.setCurrency("USD");
        productBuilder.setPrice(goods.getShopPrice());
        products.add(productBuilder.build());
      }
    }
    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.eventBuilder(this);
    eventBuilder.setProducts(products);
    eventBuilder.setCoupon(couponCode);
    eventBuilder.setCurrency("USD");
    eventBuilder.setTransactionId(orderSn);
    // Price and revenue use usdAmount, the converted value from onCreate, not the raw orderAmount.
    eventBuilder.setPrice(usdAmount);
    eventBuilder.setEventType(3);
    eventBuilder.setRevenue(usdAmount); // 订单总额，USD
    eventBuilder.setShipping(shippingFee); // 订单运费
    eventBuilder.setPaymentMethod(payCode);
    eventBuilder.setEventName("ecommerce_purchase");
    eventBuilder.send();
  }

  /**
   * Same as trackPurchase, but it prints and swallows any exception, so callers need no try block.
   */
  public void trackPurchaseSafely() {
    try {
      trackPurchase();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clients are attached only once setupWebView has set webView; before that these calls do
   * nothing.
   */
  public final void setChromeClient(PayWebChromeClient webChromeClient) {
    if (webView != null) {
      webView.setWebChromeClient(webChromeClient);
    }
  }

  public final void setWebClient(PayWebViewClient webViewClient) {
    if (webView != null) {
      webView.setWebViewClient(webViewClient);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Keys must match those read in onCreate. usdAmount is not saved because onCreate recomputes
    // it, and payState and payMessage are not kept.
    super.onSaveInstanceState(outState);
    outState.putString("payLink", payLink);
    outState.putString("EXTRA_ORDER_SN", orderSn);
    outState.putString("ORDER_ID", orderId);
    outState.putSerializable("PAYDATA", payData);
    outState.putBoolean("pay_finish", payFinished);
    outState.putParcelableArrayList("ORDER_GOODS_LIST", orderGoods);
    outState.putDouble("ORDER_AMOUNT", orderAmount);
    outState.putString("PAY_CODE", payCode);
    outState.putDouble("SHIPPING_FEE", shippingFee);
    outState.putString("COUPON_CODE", couponCode);
  }

  @Override
  public void onBackPressed() {
    // Back first walks the WebView history, and only at its start asks whether to leave the
    // payment.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      onNavigateBack();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setSwipeBackEnabled(false);

    // 初始化数据
    Bundle parameters = savedInstanceState;
    // A recreated activity reads its saved state and a new one reads the launch bundle; both use
    // the same keys.
    if (parameters == null) {
      parameters = getBundle();
    }

    payLink = parameters.getString("payLink");
    orderSn = parameters.getString("EXTRA_ORDER_SN");
    orderId = parameters.getString("ORDER_ID");
    payData = (HashMap<String, String>) parameters.getSerializable("PAYDATA");
    payFinished = parameters.getBoolean("pay_finish");
    orderGoods = parameters.getParcelableArrayList("ORDER_GOODS_LIST");

    orderAmount = parameters.getDouble("ORDER_AMOUNT", 0.00D);
    payCode = parameters.getString("PAY_CODE", "");
    shippingFee = parameters.getDouble("SHIPPING_FEE", 0.00D); // 运费
    couponCode = parameters.getString("COUPON_CODE", "");

    // Divides by the presenter's pay rate, rounds to two decimals in the US locale so the
    // separator is a dot, then parses the text back. For example, 100 at rate 6.5 gives 15.3846,
    // which is formatted as "15.38".
    usdAmount = NumberUtils.toDouble(String.format(Locale.US, "%.2f", orderAmount / presenter.getPayRate()));
    multiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
    // PayPal gets a dedicated loading layout on a white process view with the content hidden;
    // other pay codes keep a translucent process overlay.
    if (payCode.equalsIgnoreCase("PayPal")) {
      if (multiStateView != null) {
        multiStateView.setViewForState(R.layout.view_order_loading, 5, true);
      }
    }
    if (payCode.equalsIgnoreCase("PayPal") && multiStateView != null) {
      multiStateView.showProcess();
      multiStateView.getContentView().setVisibility(View.GONE);
      multiStateView.getProcessView().setBackgroundResource(com.im.sdk.R.color.white);
    } else {
      multiStateView.getProcessView().setBackgroundColor(Color.parseColor("#66000000"));//半透明黑色
    }

    // 错误页面点击刷新
    multiStateView.getNoNetworkView().findViewById(R.id.errorStateButton).setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        reloadPage();
      }
    });
    // Order matters: setupWebView reads multiStateView and payCode set above, and clearCookies
    // uses payLink before the clients are attached.
    setupWebView();

    clearCookies();

    setupWebClients();

    setToolbarTitle(getString(R.string.text_pay_order_title));

  }

  /**
   * 设置WebView的回调
   */
  public void setupWebClients() {
    setChromeClient(new PayWebChromeClient());
    setWebClient(new PayWebViewClient());
  }

  /**
   * Loads an HTML string as UTF-8 text/html with no base URL; like loadUrl, it does nothing before
   * setupWebView.
   */
  public final void loadHtml(String data) {
    Logger.log("loadUrl>>>url:" + data);
    if (webView != null) {
      webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
  }

  /**
   * 用 WebView 加载 Html 网页
   */
  public final void loadUrl(String url) {
    Logger.log("loadUrl>>>url:" + url);
    if (webView != null) {
      webView.loadUrl(url);
    }
  }

  /**
   * 打开下单成功页
   */
  public void openSuccessPage(int payStatus) {
    // Unlike openFailPage, this does not finish the payment activity.
    postEvent(new MessageEvent(8));

    // Passes the same order extras that onSaveInstanceState keeps, plus the payment status.
    Intent intent = new Intent(this, PayOrderSuccessActivity.class);
    intent.putExtra("pay_finish", payFinished);
    intent.putExtra("EXTRA_ORDER_SN", orderSn);
    intent.putExtra("ORDER_ID", orderId);
    intent.putExtra("PAYMENT_STATUS", payStatus);
    intent.putExtra("ORDER_AMOUNT", orderAmount);
    intent.putExtra("PAY_CODE", payCode);
    intent.putExtra("SHIPPING_FEE", shippingFee);
    intent.putExtra("COUPON_CODE", couponCode);
    intent.putParcelableArrayListExtra("ORDER_GOODS_LIST", orderGoods);
    startActivity(intent);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Only the first start loads the page, so returning from another screen does not reload it.
    if (firstStart) {
      firstStart = false;
      String url = getPayUrl();
      // When offline, this shows the no-network view, whose retry button calls reloadPage.
      if (NetworkUtils.isConnected()) {
        multiStateView.showContent();
        if (!StringUtils2.isBlank(url)) {
          reloadPage();
        }
      } else {
        multiStateView.showNoNetwork();
      }
    }
  }

  // 显示账户信息
  public final void showAccountInfo(String bank, String date, String pwd) {
    if (AppConfig.showPayAccount) {
      // Acts only when AppConfig.showPayAccount is set; making the stub visible inflates its
      // layout so the three TextViews below can be found.
      ViewStub accountStub = ((ViewStub) findViewById(R.id.vs_pay_account_view));
      accountStub.setVisibility(View.VISIBLE);

      accountText = (TextView) findViewById(R.id.tv_pay_account);
      dateText = (TextView) findViewById(R.id.tv_pay_date);
      passwordText = (TextView) findViewById(R.id.tv_pay_password);
      dateText.setText(date);
      accountText.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          String bankAccount = accountText.getText().toString();
          // Copies only the text after the first colon, so "Account:123" copies "123"; with no
          // colon, the whole text is copied.
          int index = bankAccount.indexOf(":");
          if (index != -1) {
            bankAccount = bankAccount.substring(index + 1);
          }
          ClipboardUtils.copy(context, bankAccount);
          ToastUtils.showShortToastText("Copy Success");
        }
      });
      passwordText.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          String bankPassword = passwordText.getText().toString();
          int index = bankPassword.indexOf(":");
          if (index != -1) {
            bankPassword = bankPassword.substring(index + 1);
          }
          ClipboardUtils.copy(context, bankPassword);
          ToastUtils.showShortToastText("Copy Success");
        }
      });
      if (accountText != null && passwordText != null) {
        accountText.setText(bank);
        passwordText.setText(pwd);
      }
    }
  }

  // 展示一个界面给用户，用于告知最新的支付状态
  public void showMessage(String message, boolean isCancelled) {
    // There are three outcomes. A cancelled payment goes straight to the fail page. A message
    // shows an HTML dialog whose OK button opens the fail page. No message shows a generic failure
    // toast and then the fail page.
    if (!isCancelled) {
      if (!StringUtils2.isEmpty(message)) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_message_layout, null);
        TextView tv = (TextView) view.findViewById(com.im.sdk.R.id.message);
        // Html.fromHtml together with LinkMovementMethod makes links in the message clickable.
        tv.setText(Html.fromHtml(message));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setView(view);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            try {
              openFailPage();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
        builder.create().show();
        // Returns here so the fail page opens only after the user presses OK.
        return;
      } else {
        message = ResourceUtils.getString(R.string.text_pay_order_failed);
        showToast(message);
      }
    }
    openFailPage();
  }

  /**
   * Returns "" instead of a null or blank value, and also when getQueryParameter throws, as it
   * does for a URI that is not hierarchical.
   */
  public static String getQueryParam(Uri uri, String key) {
    String resutl = "";
    try {
      resutl = uri.getQueryParameter(key);
    } catch (Exception ignore) {

    }
    if (StringUtils2.isBlank(resutl)) {
      return "";
    }
    return resutl;
  }


  @Override
  public void onClick(View v) {
    // Only btn_continue is handled: when connected, it shows the process view and asks the page to
    // submit through onContinueClick.
    switch (v.getId()) {
      case R.id.btn_continue:
        if (NetworkUtils.checkConnected(true)) {
          multiStateView.showProcess();
          onContinueClick(v);
        }
        break;

      default:
        break;
    }
  }

  public void onContinueClick(View v) {
    // Runs the page's upForm() JavaScript function; subclasses can override this to submit another
    // way.
    loadUrl("javascript:upForm()");
  }

  public class PayWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Below Lollipop this overload returns false at once; from Lollipop on it forwards to the
      // String overload, so both paths reach handleUrlLoading.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
          shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Logger.log("shouldOverrideUrlLoading>>>>url:" + url);
      // Returning true for a blank URL stops the WebView from loading it.
      if (StringUtils2.isBlank(url)) return true;
      Logger.log("shouldOverrideUrlLoading>>>>url:" + url);
      return handleUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Logger.log("shouldOverrideUrlLoading>>>>url:" + url);
      if (url.startsWith(getPayUrl())) {
      }
      // For PayPal each page load shows the loading screen, and onPageFinished switches back to
      // the content and shows the WebView.
      if (payCode.equalsIgnoreCase("PayPal")) {
        if (multiStateView != null) {
          multiStateView.showProcess();
        }
      }
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      Logger.log("shouldOverrideUrlLoading>>>>url:" + url);
      super.onPageFinished(view, url);
      if (payCode.equalsIgnoreCase("PayPal")) {
        if (multiStateView != null) {
          multiStateView.showContent();
          webView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Returns true to stop the WebView from loading the URL, or false to let it load. The URL is
   * decoded once before parsing; if decoding fails, it is used as given. A status value or a
   * cancel path is checked first; otherwise the JSON in "content" decides.
   */
  public boolean handleUrlLoading(WebView webView, String url) {
    Logger.log("shouldOverrideUrlLoading>>>Url:" + url);
    try {
      url = URLDecoder.decode(url, "UTF-8");
      Logger.log("shouldOverrideUrlLoading>>>decodeUrl:" + url);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Uri uri = Uri.parse(url);
    // Status 1 calls onPayStatus(1). Status 2 takes the failure path. Status 3, or a
    // "paybck/cancel" URL, takes the cancelled path. Status 5 calls onPayStatus(5) but still lets
    // the page load. Status 4 extracts the payment details.
    int status = NumberUtils.toInt(getQueryParam(uri, "status"));
    Logger.log("shouldOverrideUrlLoading>>>status:" + status);
    if (1 == status) {
      hideLoading();
      multiStateView.showContent();
      onPayStatus(1);
      return true;
    }
    if (2 == status) {
      hideLoading();
      multiStateView.showContent();
      showMessage(null, false);
      return true;
    }
    if (3 == status || (url.contains("paybck/cancel"))) {
      hideLoading();
      multiStateView.showContent();
      showMessage(null, true);
      return true;
    }
    if (5 == status) {
      hideLoading();
      multiStateView.showContent();
      onPayStatus(5);
      return false;
    }
    if (4 == status) {
      String token = getQueryParam(uri, "token");
      String payerId = getQueryParam(uri, "PayerID");
      // UserInfo is cut from the decoded URL by hand, from just after "UserInfo=" (9 characters)
      // up to the next '&' or the end; "...UserInfo=abc&x=1" yields "abc".
      int userInfoIndex = url.indexOf("UserInfo=") + 9;
      int urlLength = url.length();
      int nextAndIndex = url.indexOf("&", userInfoIndex);
      nextAndIndex = nextAndIndex != -1 ? nextAndIndex : urlLength;
      String userInfo = url.substring(userInfoIndex, nextAndIndex);
      hideLoading();
      multiStateView.showContent();
      onPaymentDetails(token, userInfo, payerId);
      return true;
    }
    // content is expected to be a JSON object with "state" and "msg" fields.
    String content = getQueryParam(uri, "content");
    payState = -1;
    int contentIndex = 0;
    // 解析失败时从原始 url 中截取 content 再试一次
    while (true) {
      contentIndex++;
      try {
        Logger.log("shouldOverrideUrlLoading>>>count:" + contentIndex + ",content:" + content);
        JSONObject json = new JSONObject(content);
        payState = json.optInt("state", -1);
        payMessage = json.optString("msg", "");
        Logger.log(payMessage);
      } catch (Exception e) {
        e.printStackTrace();
        int contentIndexTemp = url.indexOf("content=");
        if (contentIndexTemp != -1) {
          contentIndexTemp += 8;
          content = url.substring(contentIndexTemp);
        }
        if (contentIndex < 2) {
          continue;
        }
      }
      break;
    }
    // State 0 shows msg in the failure dialog, 1 reports success, and 2 only clears the loading
    // views; any other value, including -1, lets the page load.
    switch (payState) {
      case 0: {
        hideLoading();
        multiStateView.showContent();
        showMessage(payMessage, false);
        return true;
      }
      case 1: {
        hideLoading();
        multiStateView.showContent();
        onPayStatus(1);
        return true;
      }
      case 2: {
        hideLoading();
        multiStateView.showContent();
        return true;
      }
      default:
        break;
    }
    return false;
  }

  // 处理 alert 等弹窗信息
  public class PayWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      Logger.log("newProgress=" + newProgress);
      super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Logger.log("onJsAlert:" + message);
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
      builder.setTitle(R.string.title_alert);
      builder.setMessage(message);
      builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
          VdsAgent.onClick(this, dialog, which);
        }
      });
      builder.create().show();

      // The alert is confirmed at once, so the page's script continues without waiting for the
      // user to press OK.
      result.confirm();
      return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      Logger.log("onJsConfirm:" + message);
      final JsResult confirmResult = result;
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
      builder.setMessage(message);
      // The dialog cannot be cancelled, so the script's confirm always resolves through OK or
      // Cancel.
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
          VdsAgent.onClick(this, dialog, which);
          confirmResult.confirm();
        }
      });
      builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
          VdsAgent.onClick(this, dialog, which);
          confirmResult.cancel();
        }
      });
      builder.create().show();
      return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
      Logger.log("onJsPrompt:" + message);
      final JsPromptResult promptResult = result;
      final EditText input = new EditText(context);
      input.setText(defaultValue);
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
      builder.setMessage(message);
      builder.setView(input);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
          VdsAgent.onClick(this, dialog, which);
          // OK returns the edited text to the page, and Cancel returns a cancelled prompt.
          promptResult.confirm(input.getText().toString());
        }
      });
      builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
          VdsAgent.onClick(this, dialog, which);
          promptResult.cancel();
        }
      });
      builder.create().show();
      return true;
    }
  }

}
