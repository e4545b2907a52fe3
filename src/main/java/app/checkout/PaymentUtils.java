/*
 * Static helpers that build JSON request bodies for the checkout backend, send them through
 * HttpApi.requestTyped, and turn payment replies into screen changes. Many request methods put the
 * session token from AppConfig2 and pass a typed ResponseListener straight on. A few wrap the
 * listener instead, to dismiss loading, show toasts or store results in the shared HQPayConfig and
 * OrderInfoBean that AppConfig2 holds. A payment runs from submitPayment to dispatchPayResult.
 * That method either opens a redirect or channel screen through launchPayRedirect, or handles
 * error, currency and 3DS codes in handlePayResponse. The 3DS branches keep the AuthInfo in
 * HQPayConfig.authInfo, where submitAdyenChallenge and submitAdyenIdentify read its paySn, and
 * those calls release ThreeDsManager with cleanup.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;

import app.callback2.Predicate;
import pay.AlternativePayHelper;
import payment.AppConfig2;
import app.http.HttpApi;
import app.http.HttpManager;
import app.http.ResponseListener;
import payment.PaymentRequest2;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.auth.ThreeDsManager;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.AccessTokenResponse;
import com.valvato.hqpay.model.BankListResponse;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.AuthInfo;
import com.valvato.hqpay.model.CardRecognizeResponse;
import com.valvato.hqpay.model.CardTokenResponse;
import com.valvato.hqpay.model.ChallengeResponse;
import com.valvato.hqpay.model.CountryItem;
import com.valvato.hqpay.model.CsePubKeyInfo;
import com.valvato.hqpay.model.CurrencyConvertResponse;
import com.valvato.hqpay.model.DeleteUserCardBean;
import com.valvato.hqpay.model.GatewayKeyInfo;
import com.valvato.hqpay.model.IdentifyResponse;
import com.valvato.hqpay.model.Installment4PayUTrcc;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.KlarnaPayBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.OrderStatusBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayInfoBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.PseBankListBean;
import com.valvato.hqpay.model.QueryCardCountBean;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.model.PasswordCheckResult;
import com.valvato.hqpay.ui.HQPayAWXRunActivity;
import com.valvato.hqpay.ui.HQPayAdnBebcActivity;
import com.valvato.hqpay.ui.HQPayAfterpayActivity;
import com.valvato.hqpay.ui.HQPayAwxidealActivity;
import com.valvato.hqpay.ui.HQPayBoletoActivity;
import com.valvato.hqpay.ui.HQPayEbxSvpgActivity;
import com.valvato.hqpay.ui.HQPayGCActivity;
import com.valvato.hqpay.ui.HQPayIdealActivity;
import com.valvato.hqpay.ui.HQPayKlarnaActivity;
import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.ui.HQPayPseActivity;
import com.valvato.hqpay.ui.HQPayRunActivity;
import com.valvato.hqpay.ui.HQPaySQ_ESCCActivity;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.ImageEncoder;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.PageRefresher;
import com.valvato.hqpay.utils.PrefsUtils;
import com.valvato.hqpay.utils.RsaUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.utils.ToastUtils2;

import fingerprint.ChallengeParams;

import threeds.ConfigSessionFactory;
import threeds.DefaultSessionFactory;
import threeds.ThreeDsConfig;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The only mutable field of the class is selectedCurrencyIndex; other
 * shared state lives in AppConfig2 and the HQPayConfig and OrderInfoBean it returns.
 */
public class PaymentUtils {
    /**
     * Index of the currency picked in the dialog opened by handlePayResponse. The list click
     * listener writes it and the confirm listener reads it. -1 means nothing is picked, and it is
     * set back to -1 before each dialog so that an earlier pick cannot apply to a new list.
     */
    public static int selectedCurrencyIndex = -1;

    /**
     * Sends paySn and authorizationToken to present/payment/detail and parses the reply as
     * KlarnaPayBean. No session token is added. A JSONException is only printed, and the request
     * is still sent with whatever fields were put.
     */
    public static void getKlarnaPaymentDetail(String paySn, String authorizationToken, ResponseListener<KlarnaPayBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("paySn", paySn);
            json.put("authorizationToken", authorizationToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("present/payment/detail", json, KlarnaPayBean.class, listener);
    }

    /**
     * Handles a pay reply that did not lead to a redirect. payInfoBean.getCode() selects the
     * branch, and a null payInfoBean shows resp.message instead, so resp must not be null. Every
     * branch, including the dialog and 3DS ones, ends with the result report and resetPageState,
     * which refreshes the current screen.
     */
    public static <T> void handlePayResponse(final Context context, ApiResponse resp, final PayInfoBean payInfoBean, String sdkChannelCode, String currencyCode, Predicate<T> toJSapi) {
        if (payInfoBean != null) {
            if (payInfoBean.getCode() == 46149) {//切换货币
                // Currency switch. An empty currency list only shows the server message. A
                // non-empty list lets the user pick one entry in a single-choice dialog.
                if (payInfoBean.payChannelCurrencyDtoList.size() > 0) {
                    // One label per CurrencyInfo, built as code, a space and the sign. For
                    // example, USD with sign $ gives "USD $". A null entry leaves its slot null,
                    // which keeps each label at the same index as its entry for the confirm
                    // listener.
                    String[] resultItems = new String[payInfoBean.payChannelCurrencyDtoList.size()];
                    for (int i = 0; i < payInfoBean.payChannelCurrencyDtoList.size(); i++) {
                        PayInfoBean.CurrencyInfo c = payInfoBean.payChannelCurrencyDtoList.get(i);
                        if (c != null) {
                            resultItems[i] = c.currencyCode + " " + c.currencySign;
                        }
                    }

                    // The first PayChannelDtoBean whose payChannel equals sdkChannelCode, ignoring
                    // case, supplies the paymentName shown to the user. With no match, or with no
                    // channel list, the code itself is used.
                    String strPayChannel = sdkChannelCode;
                    if (AppConfig2.getPayChannelList() != null) {
                        for (PayChannelBean.PayChannelDtoBean p : AppConfig2.getPayChannelList()) {
                            if (sdkChannelCode.equalsIgnoreCase(p.payChannel)) {
                                strPayChannel = p.paymentName;
                                break;
                            }
                        }
                    }
                    // 之后上报时使用支付方式名称
                    sdkChannelCode = strPayChannel;
                    // The string resource is a format string that receives the current
                    // currencyCode first and the channel name second.
                    String strTips = String.format(StringResolver.getString(context, "soa_currencynotallow_an"), currencyCode,
                            strPayChannel);
                    // Clears any earlier pick before the dialog opens.
                    selectedCurrencyIndex = -1;
                    ChoiceDialogs.showSingleChoiceCustomTitle(context,
                            strTips, resultItems, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only records the index. Nothing changes until the confirm button is
                            // pressed.
                            selectedCurrencyIndex = which;
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming without a pick does nothing.
                            if (selectedCurrencyIndex >= 0) {
                                // Copies the chosen entry into the shared order so that later
                                // pricing uses it. For example, picking index 1 copies the code,
                                // rate, sign, exponent, position and payCurrencyAmount of the
                                // second list entry. AppConfig2.getOrder() must return an order
                                // here because it is used without a null check.
                                PayInfoBean.CurrencyInfo curr = payInfoBean.payChannelCurrencyDtoList.get(selectedCurrencyIndex);

                                OrderInfoBean order = AppConfig2.getOrder();
                                order.currencyPosition = curr.currencyPosition;
                                order.currencyCode = curr.currencyCode;
                                order.currencyRate = curr.currencyRate;
                                order.sign = curr.currencySign;
                                order.exponent = curr.exponent;
                                order.payCurrencyAmount = curr.payCurrencyAmount;
                                HQPayConfig config = AppConfig2.getConfig();
                                if (config != null) {
                                    // The thousand and decimal separators used for amount
                                    // formatting change with the currency.
                                    config.thousandSign = curr.thousandSign;
                                    config.decimalSign = curr.decimalSign;
                                }
                                // Redraws the page with the updated order and config.
                                PageRefresher.refresh(context);
                            }
                        }
                    });
                } else {
                    ToastUtils2.show(context, false, payInfoBean.message);
                }
            } else if (payInfoBean.getCode() == 43014) {//钱包未设密
                // The wallet has no password yet, so only a hint is shown.
                String tips = StringResolver.getString(context, "soa_setpwtips");
                ToastUtils2.show(context, false, tips);
            } else if (payInfoBean.getCode() == 43008) {//钱包已锁定
                String tips = StringResolver.getString(context, "soa_walletlock");
                ToastUtils2.show(context, false, tips);
            } else if (payInfoBean.getCode() == 433006) {//Challenge
                // 3DS challenge. The AuthInfo is kept in HQPayConfig.authInfo so that
                // submitAdyenChallenge can later send its paySn. Without a config, nothing starts.
                HQPayConfig config = AppConfig2.getConfig();
                if (config != null) {//加载3DS Sdk
                    AuthInfo authResp = payInfoBean.authResp;
                    config.authInfo = authResp;

                    ThreeDsConfig threeDsConfig = new ThreeDsConfig();
                    threeDsConfig.context = context;
                    // Fills ThreeDsConfig from the AuthInfo and the order. channelCode and
                    // parentOrderSn are set here but not in the matching branch of
                    // submitAdyenIdentify.
                    threeDsConfig.merchantAccount = authResp.directoryServerId;
                    threeDsConfig.environment = authResp.publicKey;
                    threeDsConfig.channelCode = payInfoBean.channelCodeSdk;
                    threeDsConfig.sdkVersion = authResp.messageVersion;
                    threeDsConfig.parentOrderSn = AppConfig2.getParentOrderSn();

                    ConfigSessionFactory sessionFactory =
                            new ConfigSessionFactory(threeDsConfig);
                    // Registering first replaces any earlier ADYEN factory with one built from
                    // this reply. startChallenge must follow the registration.
                    ThreeDsManager.getInstance().register(ThreeDsManager.ProviderType.ADYEN, sessionFactory);

                    ThreeDsManager.getInstance().startChallenge(context, ThreeDsManager.ProviderType.ADYEN);
                }
            } else if (payInfoBean.getCode() == 433007) {//Identify
                // The identify step uses a DefaultSessionFactory, which needs no config, and
                // passes the AuthInfo straight to startIdentify. HQPayConfig.authInfo is not
                // updated in this branch.
                DefaultSessionFactory sessionFactory =
                        new DefaultSessionFactory();
                ThreeDsManager.getInstance().register(ThreeDsManager.ProviderType.ADYEN, sessionFactory);

                ThreeDsManager.getInstance().startIdentify(context, payInfoBean.authResp);
            } else if (payInfoBean.getCode() == 500) {//Challenge 失败
                String tips = StringResolver.getString(context, "soa_challengefailed");
                ToastUtils2.show(context, false, tips);
            } else if (payInfoBean.getCode() == 46210) {//Authentication 失败
                String tips = StringResolver.getString(context, "soa_authenticationfailed");
                ToastUtils2.show(context, false, tips);
            } else if (payInfoBean.getCode() == 43605) {
                // toJSapi may take over the reply. HQPayAWXRunActivity opens only when there is no
                // predicate or the predicate returns false. The cast to T is unchecked, so the
                // predicate must accept a PayInfoBean.
                if (toJSapi == null || !toJSapi.test((T) payInfoBean)) {
                    HQPayAWXRunActivity.launch(context, payInfoBean, sdkChannelCode, currencyCode);
                }
            } else {
                // Any other code, including an unknown one, shows the server message.
                ToastUtils2.show(context, false, payInfoBean.message);
            }
        } else {
            ToastUtils2.show(context, false, resp.message);
        }

        // The report uses status 0 here and status 1 on the result-URL path of launchPayRedirect.
        ActionReporter.reportPayResult(context, 0, resp.message, sdkChannelCode);//上报支付结果
        resetPageState(context);
    }

    /**
     * Routes a topay reply. Only resp.code 0 together with payInfoBean code 42004, 42005, 42006 or
     * 42000 goes to launchPayRedirect; every other combination goes to handlePayResponse. For
     * example, resp.code 0 with code 42005 redirects, while resp.code 0 with code 46149 opens the
     * currency dialog. resp must not be null.
     */
    public static <T> void dispatchPayResult(Context context, ApiResponse resp, final PayInfoBean payInfoBean, final String sdkChannelCode, String currencyCode, Predicate<T> toJSapi) {
        if (resp.code == 0 && payInfoBean != null && (payInfoBean.getCode() == 42004 || payInfoBean.getCode() == 42005 || payInfoBean.getCode() == 42006 || payInfoBean.getCode() == 42000)) {
            launchPayRedirect(context, payInfoBean, sdkChannelCode, toJSapi);
        } else {
            handlePayResponse(context, resp, payInfoBean, sdkChannelCode, currencyCode, toJSapi);
        }
    }

    /**
     * Chooses the screen for payInfoBean's redirect URL. The result-URL check runs first, so it
     * wins for every channel; channel codes are then compared ignoring case. WP_BEBC with an empty
     * URL fails its own test and falls through to the generic redirect at the end. The context
     * must be an Activity, and every screen is started with request code 1, so results return to
     * that Activity under that code.
     */
    public static <T> void launchPayRedirect(Context context, PayInfoBean payInfoBean, final String sdkChannelCode, Predicate<T> toJSapi) {
        String url = payInfoBean.getRedirectUrl();

        // A URL that AppConfig2 treats as a result page ends checkout at once. The result is
        // stored in the config for the merchant app, and the Activity closes with RESULT_OK.
        if (AppConfig2.isPayResultUrl(url)) {
            PayResultInfo payResultInfo = new PayResultInfo();
            payResultInfo.payResultUrl = url;
            payResultInfo.payResultCode = 0;
            HQPayConfig config = AppConfig2.getConfig();
            if (config != null) {
                config.payResultInfo = payResultInfo;
            }
            // The only success report in this class, status 1 with an empty message.
            ActionReporter.reportPayResult(context, 1, "", sdkChannelCode);//上报支付结果
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        } else if ("WP_BEBC".equalsIgnoreCase(sdkChannelCode) && !TextUtils.isEmpty(url)) {
            ((Activity) context).startActivityForResult(HQPayRunActivity.createBrowserIntent((Activity) context, url), 1);
        } else if ("WP_Kon".equalsIgnoreCase(sdkChannelCode)) {
            //跳转后结束当前订单页面
            ((Activity) context).startActivityForResult(HQPayRunActivity.createRedirectIntent(context, payInfoBean.getRedirectUrl()), 1);
            ((Activity) context).finish();
        } else if ("SQ_ESCC1".equalsIgnoreCase(sdkChannelCode) || "SQ_ESCC2".equalsIgnoreCase(sdkChannelCode)) {
            ((Activity) context).startActivityForResult(HQPaySQ_ESCCActivity.createHtmlIntent(context, payInfoBean.getRedirectUrl()), 1);
        } else if ("ADN_PIT".equalsIgnoreCase(sdkChannelCode) || "ADN_KLN".equalsIgnoreCase(sdkChannelCode)) {
            // Only HQPayMainActivity carries the instalment switch. From any other Activity,
            // ADN_KLN behaves as if the switch were off.
            boolean klnIntalment = false;
            if (context instanceof HQPayMainActivity) {
                HQPayMainActivity activity = (HQPayMainActivity) context;
                klnIntalment = activity.changeKlarnaInstalment;
            }

            // Without an AuthInfo, paySn and clientToken stay null. purchaseCountry stays empty
            // when there is no order and otherwise takes the order's currencyCode.
            String paySn = null;
            String clientToken = null;
            String purchaseCountry = "";

            AuthInfo ai = payInfoBean.authResp;
            if (ai != null) {
                paySn = ai.paySn;
                clientToken = ai.clientToken;
            }
            OrderInfoBean order = AppConfig2.getOrder();
            if (order != null) {
                purchaseCountry = order.currencyCode;
            }
            // ADN_PIT tries three options in order. A clientToken opens HQPayKlarnaActivity;
            // otherwise a non-empty URL opens the redirect screen; otherwise the pay button is
            // updated, the error is reported and a toast is shown.
            if ("ADN_PIT".equalsIgnoreCase(sdkChannelCode)) {
                if (!TextUtils.isEmpty(clientToken)) {
                    if (context instanceof HQPayMainActivity) {
                        HQPayMainActivity activity = (HQPayMainActivity) context;
                        AlternativePayHelper pit = activity.alternativePayHelper;
                        if (pit != null) {
                            // The helper on the main Activity receives the same paySn, country and
                            // token that go into the intent.
                            pit.setPitParams(paySn, purchaseCountry, clientToken);
                        }
                    }
                    ((Activity) context).startActivityForResult(HQPayKlarnaActivity.createIntent(context, "ADN_PIT", paySn, clientToken), 1);
                } else if (!TextUtils.isEmpty(url)) {
                    ((Activity) context).startActivityForResult(HQPayRunActivity.createRedirectIntent(context, url), 1);
                } else {
                    // Neither a token nor a URL is available: the reply bean is reported as text
                    // and a failure toast is shown.
                    if (context instanceof HQPayMainActivity) {
                        HQPayMainActivity activity = (HQPayMainActivity) context;
                        activity.updatePayButton();
                    }
                    ActionReporter.reportPayError(context, payInfoBean.toString(), sdkChannelCode);//上报支付错误
                    String tips = StringResolver.getString(context, "soa_baiduapifail");
                    ToastUtils2.show(context, true, tips);
                }
            } else if ("ADN_KLN".equalsIgnoreCase(sdkChannelCode)) {
                // With instalments on, only the clientToken path is tried. The redirect URL is
                // used only when instalments are off.
                if (klnIntalment) {
                    if (!TextUtils.isEmpty(clientToken)) {
                        if (context instanceof HQPayMainActivity) {
                            HQPayMainActivity activity = (HQPayMainActivity) context;
                            AlternativePayHelper kln = activity.alternativePayHelper;
                            if (kln != null) {
                                kln.setKlarnaParams(paySn, purchaseCountry, clientToken);
                            }
                        }
                        ((Activity) context).startActivityForResult(HQPayKlarnaActivity.createIntent(context, "ADN_KLN", paySn, clientToken), 1);
                    } else {
                        if (context instanceof HQPayMainActivity) {
                            HQPayMainActivity activity = (HQPayMainActivity) context;
                            activity.updatePayButton();
                        }

                        // Same failure handling as ADN_PIT when a token is required but missing.
                        ActionReporter.reportPayError(context, payInfoBean.toString(), sdkChannelCode);//上报支付错误
                        String tips = StringResolver.getString(context, "soa_baiduapifail");
                        ToastUtils2.show(context, true, tips);
                    }
                } else {
                    //存在跳转地址则跳转到支付链接
                    if (!TextUtils.isEmpty(url)) {
                        ((Activity) context).startActivityForResult(HQPayRunActivity.createRedirectIntent(context, payInfoBean.getRedirectUrl()), 1);
                    } else {
                        if (context instanceof HQPayMainActivity) {
                            HQPayMainActivity activity = (HQPayMainActivity) context;
                            activity.updatePayButton();
                        }

                        // Instalments are off and no URL was returned, so the same failure
                        // handling applies.
                        ActionReporter.reportPayError(context, payInfoBean.toString(), sdkChannelCode);//上报支付错误
                        String tips = StringResolver.getString(context, "soa_baiduapifail");
                        ToastUtils2.show(context, true, tips);
                    }
                }
            }
        } else if ("APT_PIF".equalsIgnoreCase(sdkChannelCode)) {
            // APT_PIF needs afterPayToken. Without it the button is updated and a toast shown, but
            // no error report is sent, unlike the ADN branches.
            String afterPayToken = payInfoBean.afterPayToken;
            if (TextUtils.isEmpty(afterPayToken)) {
                HQPayMainActivity activity = null;
                if (context instanceof HQPayMainActivity) {
                    activity = (HQPayMainActivity) context;

                }
                if (activity != null) {
                    activity.updatePayButton();
                }
                String tips = StringResolver.getString(context, "soa_baiduapifail");
                ToastUtils2.show(context, true, tips);
            } else {
                ((Activity) context).startActivityForResult(HQPayAfterpayActivity.newIntent(context, afterPayToken), 1);
            }
        } else if (toJSapi == null || !toJSapi.test((T) payInfoBean)) {
            ((Activity) context).startActivityForResult(HQPayRunActivity.createRedirectIntent(context, payInfoBean.getRedirectUrl()), 1);
        }
    }

    /**
     * Asks pay/result with only the session token. The listener receives the raw reply as a
     * String.
     */
    public static void queryPayResult(ResponseListener<String> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("pay/result", json, String.class, listener);
    }

    /**
     * Adds the session token to the caller's JSONObject, creating one when json is null, then
     * sends it. The passed object is changed in place, and any token key it already held is
     * replaced.
     */
    public static <T> void requestWithToken(String url, JSONObject json, Class<T> clazz, ResponseListener<T> listener) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped(url, json, clazz, listener);

    }

    /**
     * Sends channelCode from AppConfig2. The token is added later by requestWithToken.
     */
    public static void fetchAdyenBanks(ResponseListener<BankListResponse> listener) {
        JSONObject json = new JSONObject();

        try {
            json.put("channelCode", AppConfig2.getChannelCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestWithToken("adyen/banks", json, BankListResponse.class, listener);
    }

    /**
     * Same body as queryPayResult, a token only, sent to the Awxideal bank list path.
     */
    public static void fetchAwxidealBanks(ResponseListener<String> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("Awxideal/banks", json, String.class, listener);
    }

    /**
     * Goes through requestWithToken, so the body holds only the token.
     */
    public static void fetchIdealBanks(ResponseListener<String> listener) {
        requestWithToken("ideal/banks", new JSONObject(), String.class, listener);
    }

    /**
     * The reply is parsed into PseBankListBean.
     */
    public static void fetchPseBanks(ResponseListener<PseBankListBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("pse/banks", json, PseBankListBean.class, listener);
    }

    /**
     * Sends a bank card photo to a remote OCR endpoint as a form post. ImageEncoder turns the
     * bytes into a string, and the field name and value are URL-encoded as UTF-8, giving a body of
     * the form image=<encoded value>. The caller's access token goes into the query string. Any
     * exception thrown here is caught and nothing else happens.
     */
    public static void recognizeBankCard(final String accessToken, byte[] encode, ResponseListener<CardRecognizeResponse> listener) {
        try {
            String imgParam = ImageEncoder.encode(encode);
            String param = URLEncoder.encode("image", "UTF-8") + "=" + URLEncoder.encode(imgParam, "UTF-8");

            String url = "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard" + "?access_token=" + accessToken;
            HttpManager.getInstance().postForm(url, param, listener);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the topay body from a PaymentRequest2, sends it, and routes the reply through
     * dispatchPayResult. Some fields are always put, others only when non-empty or positive. In
     * org.json, putting a null value removes the key, so a null in an always-put field is left
     * out. A JSONException stops the filling early, but the request is still sent with whatever
     * was added.
     */
    public static void submitPayment(final Context context, final PaymentRequest2 req) {
        JSONObject json = new JSONObject();

        try {
            json.put("cyberSession", req.cyberSession);
            json.put("token", req.token);
            json.put("cardType", req.cardType);
            json.put("channelCode", req.channelCode);
            json.put("isUseWallet", req.useWallet);
            json.put("currencyCode", req.currencyCode);
            json.put("currencyRate", req.currencyRate);
            json.put("cardInfo", req.cardInfo);
            json.put("billingAddress", req.billingAddress);
            json.put("creditCardRsaStr", req.creditCardRsa);
            json.put("payuTrccInstallments", req.payuTrccInstallments);
            json.put("useNewCard", req.useNewCard);
            json.put("is3D2", req.is3d2);

            // Fixed device description: deviceChannel app, terminalType android, and the app
            // version.
            JSONObject userBrowserInfo = new JSONObject();
            userBrowserInfo.put("deviceChannel", "app");
            userBrowserInfo.put("terminalType", "android");
            userBrowserInfo.put("appVersion", AppConfig2.getAppVersion());
            json.put("userBrowserInfo", userBrowserInfo);

            // Optional contact fields are sent only when non-empty, so an empty string never
            // overwrites a value the server already has.
            if (!TextUtils.isEmpty(req.lastName)) {
                json.put("lastName", req.lastName);
            }
            if (!TextUtils.isEmpty(req.telephoneNumber)) {
                json.put("telephoneNumber", req.telephoneNumber);
            }

            if (!TextUtils.isEmpty(req.qiwiTel)) {
                json.put("qiwiTel", req.qiwiTel);
            }

            if (req.userInfo != null) {
                json.put("userInfo", req.userInfo);
            }
            // rsaLength is the length of the encrypted card string as a decimal string. For
            // example, a 344-character value gives "344".
            if (!StringUtils.isEmpty(req.creditCardRsa)) {
                json.put("rsaLength", "" + req.creditCardRsa.length());
            }

            if (!StringUtils.isEmpty(req.worldpayCseData)) {
                json.put("worldpayCseData", req.worldpayCseData);
            }
            json.put("paySignature", req.paySignature);
            json.put("googlePayCbyDto", req.googlePayCbyDto);
            if (!StringUtils.isEmpty(req.worldpayAcceptHeader)) {
                json.put("worldpayAcceptHeader", req.worldpayAcceptHeader);
            }
            if (!StringUtils.isEmpty(req.worldpayUserAgentHeader)) {
                json.put("worldpayUserAgentHeader", req.worldpayUserAgentHeader);
            }
            if (!StringUtils.isEmpty(req.gcCseData)) {
                json.put("gcCseData", req.gcCseData);
            }
            if (!StringUtils.isEmpty(req.adyenccCardEncrypted)) {
                json.put("adyenccCardEncrypted", req.adyenccCardEncrypted);
            }
            if (!StringUtils.isEmpty(req.idealIssuerId)) {
                json.put("idealIssuerId", req.idealIssuerId);
            }

            if (!StringUtils.isEmpty(req.adnTrspIssuerId)) {
                json.put("adnTrspIssuerId", req.adnTrspIssuerId);
            }
            if (!StringUtils.isEmpty(req.ebanxCpf)) {
                json.put("ebanxCpf", req.ebanxCpf);
            }
            if (!StringUtils.isEmpty(req.ebanxCpfType)) {
                json.put("ebanxCpfType", req.ebanxCpfType);
            }
            if (!StringUtils.isEmpty(req.cyberScan)) {
                json.put("cyberScan", req.cyberScan);
            }

            if (!StringUtils.isEmpty(req.ebanxInstallmentId)) {
                json.put("ebanxInstallmentId", req.ebanxInstallmentId);
            }
            // A saved card sends its tokenisation and forces cyberScan to F. This replaces any
            // value put above, which is why it runs after the cyberScan put. A new card sends
            // cybersourceCopyOrManual instead.
            if (!StringUtils.isEmpty(req.tokenisation)) {
                json.put("tokenisation", req.tokenisation);
                json.put("cyberScan", "F");
            } else {
                json.put("cybersourceCopyOrManual", req.cybersourceCopyOrManual);
            }
            // Zero or negative values are left out.
            if (req.ebanxInstallments > 0) {
                json.put("ebanxInstallments", req.ebanxInstallments);
            }

            if (!StringUtils.isEmpty(req.pseBankCode)) {
                json.put("pseBankCode", req.pseBankCode);
            }

            //wallet
            json.put("walletAmount", req.walletAmount);
            // Both wallet fields are always put, so a request without wallet use carries whatever
            // the request object holds.
            json.put("walletPassword", req.walletPassword);
            //deviceFingerprint
            String zenbedexSession = FMAgent.onEvent(context);
            // FMAgent.onEvent supplies a device session. Both fields are added only when it is
            // non-empty.
            if (!TextUtils.isEmpty(zenbedexSession)) {
                json.put("zenbedexSession", zenbedexSession);
                json.put("deviceSessionSource", "android");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks cast the context to HQPayBaseActivity, so it must be one.
        HttpApi.requestTyped("topay", json, PayInfoBean.class, new ResponseListener<PayInfoBean>() {
            @Override
            public void onError(IOException e) {
                e.printStackTrace();
                ((HQPayBaseActivity) context).dismissLoading();
                // A network failure resets the page state and shows a toast with the true flag.
                refreshPageState(context);
                String tips = StringResolver.getString(context, "soa_nonetwork");
                ToastUtils2.show(context, true, tips);
                // Only the two ADN channels report the failure, and they send no payload.
                if ("ADN_PIT".equals(req.channelCode) || "ADN_KLN".equals(req.channelCode)) {
                    ActionReporter.reportPayError(context, null, req.channelCode);//上报支付错误
                }
            }

            @Override
            public void onSuccess(ApiResponse response, PayInfoBean payInfoBean) {
                ((HQPayBaseActivity) context).dismissLoading();

                // A null predicate means no JS handler can take over, so redirects and code 43605
                // always open native screens.
                PaymentUtils.dispatchPayResult(context, response, payInfoBean, req.channelCode, req.currencyCode, null);
            }
        });
    }

    /**
     * 重置页面状态
     */
    public static void refreshPageState(Context context) {
        // Behaves the same as resetPageState; the callbacks in this class call this name.
        resetPageState(context);
    }

    /**
     * Reports the outcome of a 3DS challenge with transStatus and the paySn from
     * HQPayConfig.authInfo. A challenge must therefore have stored its AuthInfo first; without
     * one, paySn is left out. Loading is shown before sending, and ThreeDsManager.cleanup runs on
     * error and after every success branch.
     */
    public static void submitAdyenChallenge(final Context context, String transStatus) {
        JSONObject json = new JSONObject();
        try {
            AuthInfo ai = null;
            HQPayConfig config = AppConfig2.getConfig();
            if (config != null) {
                ai = config.authInfo;
            }
            if (ai != null) {
                json.put("paySn", ai.paySn);
            }
            json.put("transStatus", transStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((HQPayBaseActivity) context).showLoading();
        HttpApi.requestTyped("adyen/challenge", json, ChallengeResponse.class, new ResponseListener<ChallengeResponse>() {
            @Override
            public void onError(IOException e) {
                ThreeDsManager.getInstance().cleanup();
                refreshPageState(context);
                ((HQPayBaseActivity) context).dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, ChallengeResponse challengeBean) {
                ((HQPayBaseActivity) context).dismissLoading();
                // Checked in order: 500 and 46210 show fixed messages, code 0 with a URL either
                // ends or shows a toast, and anything else shows the bean message, falling back to
                // response.message when the bean or its message is missing.
                if (challengeBean != null && challengeBean.code == 500) {
                    String tips = StringResolver.getString(context, "soa_challengefailed");
                    ToastUtils2.show(context, false, tips);
                } else if (challengeBean != null && challengeBean.code == 46210) {
                    String tips = StringResolver.getString(context, "soa_authenticationfailed");
                    ToastUtils2.show(context, false, tips);
                } else if (challengeBean != null && challengeBean.code == 0 && challengeBean.redirectUrl != null) {
                    String url = challengeBean.redirectUrl;
                    if (AppConfig2.isPayResultUrl(url)) {//本地化结果则设置返回值给商户APP
                        PayResultInfo payResultInfo = new PayResultInfo();
                        payResultInfo.payResultUrl = url;
                        payResultInfo.payResultCode = 0;
                        HQPayConfig config = AppConfig2.getConfig();
                        if (config != null) {
                            config.payResultInfo = payResultInfo;
                        }
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        ((Activity) context).finish();
                    } else {
                        // A URL that is not a result page is not opened. The page is reset and the
                        // server message shown.
                        refreshPageState(context);
                        ToastUtils2.show(context, false, challengeBean.message);
                    }
                } else {
                    refreshPageState(context);
                    String tips = challengeBean == null || TextUtils.isEmpty(challengeBean.message) ? response.message : challengeBean.message;
                    ToastUtils2.show(context, false, tips);
                }

                // Runs after each branch, including the one that finishes the Activity.
                ThreeDsManager.getInstance().cleanup();
            }
        });
    }

    /**
     * Sends the SDK device data from ChallengeParams, together with the stored paySn, to
     * adyen/identify. The reply decides the next step: continue, challenge, identify again, finish
     * or fail. The context must be an HQPayBaseActivity, and loading is shown before sending.
     */
    public static void submitAdyenIdentify(final Context context, final ChallengeParams params) {
        JSONObject json = new JSONObject();
        try {
            AuthInfo ai = null;
            HQPayConfig config = AppConfig2.getConfig();
            if (config != null) {
                ai = config.authInfo;
            }
            if (ai != null) {
                json.put("paySn", ai.paySn);
            }
            json.put("sdkEncData", params.sdkEncData);
            json.put("sdkTransID", params.sdkTransId);
            json.put("sdkAppID", params.sdkAppId);
            json.put("sdkReferenceNumber", params.sdkReferenceNumber);
            json.put("sdkEphemPubKeyStr", params.sdkEphemPubKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((HQPayBaseActivity) context).showLoading();
        HttpApi.requestTyped("adyen/identify", json, IdentifyResponse.class, new ResponseListener<IdentifyResponse>() {
            @Override
            public void onError(IOException e) {
                ThreeDsManager.getInstance().cleanup();
                refreshPageState(context);
                ((HQPayBaseActivity) context).dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, IdentifyResponse identifyBean) {
                ((HQPayBaseActivity) context).dismissLoading();
                // A null bean ends the flow: the page is reset, ThreeDsManager is cleaned up and
                // response.message is shown.
                if (identifyBean == null) {
                    refreshPageState(context);

                    String tips = response.message;
                    ThreeDsManager.getInstance().cleanup();
                    ToastUtils2.show(context, false, tips);
                } else {
                    final AuthInfo aResp = identifyBean.authResp;
                    final int code = identifyBean.code;
                    // The response code is checked before the action code, so 500 or 46210 shows a
                    // failure toast even when an AuthInfo came back.
                    if (code == 500) {
                        String tips = StringResolver.getString(context, "soa_challengefailed");
                        ToastUtils2.show(context, false, tips);
                    } else if (code == 46210) {
                        String tips = StringResolver.getString(context, "soa_authenticationfailed");
                        ToastUtils2.show(context, false, tips);
                    } else if (aResp != null && aResp.actionCode == 433005) {
                        // Action 433005 keeps the new AuthInfo and lets ThreeDsManager continue
                        // with it. Loading is shown again for that step.
                        HQPayConfig config = AppConfig2.getConfig();
                        if (config != null) {
                            config.authInfo = identifyBean.authResp;
                        }

                        ((HQPayBaseActivity) context).showLoading();
                        ThreeDsManager.getInstance().continueAuth(ThreeDsManager.ProviderType.ADYEN,
                                identifyBean.authResp);
                    } else if (aResp != null && aResp.actionCode == 433006) {
                        // Same challenge setup as in handlePayResponse. The new AuthInfo is stored
                        // first so that submitAdyenChallenge can send its paySn.
                        HQPayConfig config = AppConfig2.getConfig();
                        if (config != null) {//加载3DS Sdk
                            AuthInfo authResp = aResp;
                            config.authInfo = authResp;

                            ThreeDsConfig threeDsConfig = new ThreeDsConfig();
                            threeDsConfig.context = context;
                            threeDsConfig.merchantAccount = authResp.directoryServerId;
                            threeDsConfig.environment = authResp.publicKey;
                            threeDsConfig.sdkVersion = authResp.messageVersion;

                            ConfigSessionFactory sessionFactory =
                                    new ConfigSessionFactory(threeDsConfig);
                            ThreeDsManager.getInstance().register(ThreeDsManager.ProviderType.ADYEN, sessionFactory);

                            ThreeDsManager.getInstance().startChallenge(context, ThreeDsManager.ProviderType.ADYEN);
                        }
                    } else if (aResp != null && aResp.actionCode == 433007) {
                        // Another identify round, started with the AuthInfo from this reply.
                        DefaultSessionFactory sessionFactory =
                                new DefaultSessionFactory();
                        ThreeDsManager.getInstance().register(ThreeDsManager.ProviderType.ADYEN, sessionFactory);

                        ThreeDsManager.getInstance().startIdentify(context, identifyBean.authResp);
                    } else if (code == 0 && !TextUtils.isEmpty(identifyBean.redirectUrl)) {
                        String url = identifyBean.redirectUrl;
                        if (AppConfig2.isPayResultUrl(url)) {//本地化结果则设置返回值给商户APP
                            PayResultInfo payResultInfo = new PayResultInfo();
                            payResultInfo.payResultUrl = url;
                            payResultInfo.payResultCode = 0;
                            HQPayConfig config = AppConfig2.getConfig();
                            if (config != null) {
                                config.payResultInfo = payResultInfo;
                            }
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();
                        } else {
                            refreshPageState(context);
                            ThreeDsManager.getInstance().cleanup();
                            ToastUtils2.show(context, false, identifyBean.message);
                        }
                    } else {
                        // Fallback: the bean message is shown, or response.message when the bean
                        // message is empty.
                        refreshPageState(context);

                        String tips = TextUtils.isEmpty(identifyBean.message) ? response.message : identifyBean.message;
                        ThreeDsManager.getInstance().cleanup();
                        ToastUtils2.show(context, false, tips);
                    }
                }
            }
        });
    }

    /**
     * Refreshes the checkout screen that matches the context's class. The checks are separate ifs,
     * so an object that matches several listed types gets each refresh, and any other Context is
     * left unchanged. HQPayMainActivity gets both updatePayButton and refreshWallet.
     */
    public static void resetPageState(Context context) {
        if (context instanceof HQPayMainActivity) {
            HQPayMainActivity mainActivity = (HQPayMainActivity) context;
            mainActivity.updatePayButton();
            mainActivity.refreshWallet();
        }
        if (context instanceof HQPayGCActivity) {
            HQPayGCActivity gcActivity = (HQPayGCActivity) context;
            gcActivity.refreshPayAmountWithWallet();
        }
        if (context instanceof HQPayBoletoActivity) {
            HQPayBoletoActivity boletoActivity = (HQPayBoletoActivity) context;
            boletoActivity.refreshPayment();
        }
        if (context instanceof HQPayIdealActivity) {
            HQPayIdealActivity idealActivity = (HQPayIdealActivity) context;
            idealActivity.applyWalletAndRefresh();
        }
        if(context instanceof HQPayAwxidealActivity){
            ((HQPayAwxidealActivity)context).applyWalletState();
        }
        if(context instanceof HQPayAdnBebcActivity){
            ((HQPayAdnBebcActivity)context).refreshWalletAndPrice();
        }
        if(context instanceof HQPayPseActivity){
            HQPayPseActivity pseActivity = (HQPayPseActivity) context;
            pseActivity.refreshPaymentState();
        }

        if (context instanceof HQPayEbxSvpgActivity) {
            HQPayEbxSvpgActivity ebxSvpgActivity = (HQPayEbxSvpgActivity) context;
            ebxSvpgActivity.refreshOnResume();
        }
    }

    /**
     * Looks up card types for a BIN. An empty bin returns at once and the listener is never
     * called. The BIN is RSA-encrypted before sending, and the reply is parsed as a raw ArrayList.
     * If encryption throws, the token is not put either because it comes later, and the request
     * goes out with an empty body.
     */
    public static void queryCardType(Context context, String bin, ResponseListener<ArrayList> listener) {
        if (TextUtils.isEmpty(bin)) return;
        JSONObject json = new JSONObject();
        try {
            String binEnc = RsaUtils.encrypt(bin);
            json.put("token", AppConfig2.getToken());
            json.put("cardBin", binEnc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpApi.requestTyped("cardbin/type", json, ArrayList.class, listener);
    }

    /**
     * The token argument is sent under cardBin, next to cardSummary. The token field always
     * carries the session token from AppConfig2.
     */
    public static void queryCardCountLimit(String token, String cardSummary, ResponseListener<QueryCardCountBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("cardBin", token);
            json.put("cardSummary", cardSummary);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("card/countlimit", json, QueryCardCountBean.class, listener);
    }

    /**
     * No session token is sent; tokenId and parentOrderSn identify the order. A JSONException is
     * ignored without a trace.
     */
    public static void queryIdealStatus(String tokenId, String parentOrderSn, ResponseListener<String> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("tokenId", tokenId);
            json.put("parentOrderSn", parentOrderSn);
        } catch (JSONException e) {

        }
        HttpApi.requestTyped("ideal/query", json, String.class, listener);
    }

    /**
     * platform is sent as the number 6, as in requestWalletPassword and fetchOrder.
     */
    public static void queryOrderStatus(ResponseListener<OrderStatusBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("platform", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestTyped("order/query", json, OrderStatusBean.class, listener);
    }

    /**
     * Sends the entered wallet password with the session token. The listener receives a
     * PasswordCheckResult.
     */
    public static void checkWalletPassword(Context context, String walletPassword, ResponseListener<PasswordCheckResult> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("password", walletPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestTyped("wallet/password/checkout", json, PasswordCheckResult.class, listener);
    }

    /**
     * Deletes a saved card. The token argument goes into tokenisation, the same field that
     * submitPayment uses for a saved card.
     */
    public static void deleteUserCard(String token, ResponseListener<DeleteUserCardBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("tokenisation", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestTyped("delete/card", json, DeleteUserCardBean.class, listener);
    }

    /**
     * Asks the server to send the wallet password. Both callbacks dismiss loading on the context,
     * which must be an HQPayBaseActivity.
     */
    public static void requestWalletPassword(final Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("platform", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("wallet/password", json, String.class, new ResponseListener<String>() {
            @Override
            public void onError(IOException e) {
                ((HQPayBaseActivity) context).dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, String data) {
                ((HQPayBaseActivity) context).dismissLoading();
                // On success the returned text replaces every XX in the soa_emailsent string. For
                // example, "sent to XX" with data "abc" gives "sent to abc". If the resource is
                // missing, nothing is shown; a nonzero code or null data shows the server message.
                if (response.code == 0 && data != null) {
                    String tips = StringResolver.getString(context, "soa_emailsent");
                    if (tips != null) {
                        tips = tips.replaceAll("XX", data);
                        ToastUtils2.show(context, false, tips);
                    }
                } else {
                    ToastUtils2.show(context, false, response.message);
                }
            }
        });
    }

    /**
     * Requests an AccessTokenResponse using only the session token.
     */
    public static void fetchBdSdkToken(ResponseListener<AccessTokenResponse> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("bd/sdk/token", json, AccessTokenResponse.class, listener);
    }

    /**
     * The terminal info goes under the key userTeterminal exactly as spelled, so renaming it
     * changes what the server receives.
     */
    public static void fetchPayChannels(ResponseListener<PayChannelBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            JSONObject userTerminal = new JSONObject();
            userTerminal.put("terminalType", "android");
            userTerminal.put("appVersion", AppConfig2.getAppVersion());
            json.put("userTeterminal", userTerminal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("channels", json, PayChannelBean.class, listener);
    }

    /**
     * Same channels request as fetchPayChannels, plus walletAmount as the given string.
     */
    public static void fetchWalletPayChannels(String walletAmount, ResponseListener<PayChannelBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("walletAmount", walletAmount);
            JSONObject userTerminal = new JSONObject();
            userTerminal.put("terminalType", "android");
            userTerminal.put("appVersion", AppConfig2.getAppVersion());
            json.put("userTeterminal", userTerminal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("channels", json, PayChannelBean.class, listener);
    }

    /**
     * Uses the token passed in, not the one from AppConfig2.
     */
    public static void queryCountryCurrencies(String token, ResponseListener<CurrencyConvertResponse> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("banktransfer/query-country-currencys", json, CurrencyConvertResponse.class, listener);
    }

    /**
     * Fetches the country map with no body. It builds two parallel arrays, sorted by
     * CountryNameComparator, and stores them on HQPayConfig. A failed request or a nonzero code is
     * ignored, so any earlier arrays stay in place.
     */
    public static void loadCountryList() {
        HttpApi.requestTyped("countrys", null, String.class, new ResponseListener<String>() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(ApiResponse response, String data) {
                if (response.code == 0) {
                    Map<String, String> listCountry = JsonMapParser.parse(data);
                    if (listCountry != null) {
                        ArrayList<CountryItem> list = new ArrayList<CountryItem>();
                        for (String k : listCountry.keySet()) {
                            // Each map value becomes the first constructor argument and its key
                            // the second.
                            list.add(new CountryItem(listCountry.get(k), k));
                        }
                        Collections.sort(list, new CountryNameComparator());
                        // Index i in both arrays refers to the same country, so the code for a
                        // chosen name is at the same index in countryCodeList.
                        String[] countryNameList = new String[list.size()];
                        String[] countryCodeList = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            CountryItem item = list.get(i);
                            if (item != null) {
                                countryNameList[i] = item.countryName;
                                countryCodeList[i] = item.countryCode;
                            }
                        }
                        HQPayConfig config = AppConfig2.getConfig();
                        if (config != null) {
                            config.countryNameList = countryNameList;
                            config.countryCodeList = countryCodeList;
                        }

                        OrderInfoBean order = AppConfig2.getOrder();
                        if (order != null) {
                            if (order.orderAddressInfo != null && order.orderAddressInfo.countryName != null) {
                                String countryName = order.orderAddressInfo.countryName;
                                for (int j = 0; j < countryNameList.length; j++) {
                                    String name = countryNameList[j];
                                    if (name.equalsIgnoreCase(countryName)) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends only the session token and parses the reply as CardTokenResponse.
     */
    public static void createPaymentSession(ResponseListener<CardTokenResponse> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("create/session", json, CardTokenResponse.class, listener);
    }

    /**
     * Fetches config and keeps only adyenCseKey. The key is saved in preferences under
     * adyen_cse_key, and config.refreshCseKey is set to true. A null key or a failed request
     * changes nothing.
     */
    public static void fetchCseKey(final Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
        } catch (JSONException e) {

        }
        HttpApi.requestTyped("config", json, CsePubKeyInfo.class, new ResponseListener<CsePubKeyInfo>() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(ApiResponse response, CsePubKeyInfo data) {
                if (data != null && data.adyenCseKey != null) {
                    PrefsUtils.putString(context, "adyen_cse_key", data.adyenCseKey);
                    HQPayConfig config = AppConfig2.getConfig();
                    if (config != null) {
                        config.refreshCseKey = true;
                    }
                }
            }
        });
    }

    /**
     * Unlike queryCardType, the BIN is sent unencrypted and without a session token. An empty bin
     * returns without calling the listener.
     */
    public static void queryEbanxCardType(String bin, ResponseListener<String> listener) {
        if (TextUtils.isEmpty(bin)) return;
        JSONObject json = new JSONObject();
        try {
            json.put("cardBin", bin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("ebanx/cardtype", json, String.class, listener);
    }

    /**
     * Sends the session token and the given channelCode and parses the reply as GatewayKeyInfo.
     */
    public static void fetchGoogleKey(String channelCode, ResponseListener<GatewayKeyInfo> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("channelCode", channelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("get/google/key", json, GatewayKeyInfo.class, listener);
    }

    /**
     * The token argument goes into cardType, and walletAmount is put as a BigDecimal object next
     * to the session token.
     */
    public static void queryInstallments(String token, String channelCode, BigDecimal walletAmount, ResponseListener<InstallmentsInfoBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("cardType", token);
            json.put("channelCode", channelCode);
            json.put("token", AppConfig2.getToken());
            json.put("walletAmount", walletAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("installments", json, InstallmentsInfoBean.class, listener);
    }

    /**
     * Wraps the listener. The raw String reply and the card number build an Installment4PayUTrcc,
     * and errors are passed on unchanged. The result is built whatever response.code is.
     */
    public static void queryPayUTrccInstallments(final String cardNo, final ResponseListener<Installment4PayUTrcc> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("cardNo", cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("payutrcc/install", json, String.class, new ResponseListener<String>() {
            @Override
            public void onSuccess(ApiResponse response, String data) {
                Installment4PayUTrcc result = new Installment4PayUTrcc(data, cardNo);
                listener.onSuccess(response, result);
            }

            @Override
            public void onError(IOException e) {
                listener.onError(e);
            }
        });
    }

    /**
     * Sends the current language from StringResolver with the session token. The listener receives
     * the raw reply as a String.
     */
    public static void fetchLanguage(ResponseListener<String> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("language", StringResolver.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("language", json, String.class, listener);
    }

    /**
     * Loads the order for the session token, with platform 6. The reply is parsed as
     * OrderInfoBean.
     */
    public static void fetchOrder(ResponseListener<OrderInfoBean> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", AppConfig2.getToken());
            json.put("platform", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("order", json, OrderInfoBean.class, listener);
    }

    /**
     * Province lookup by country code only, with no session token.
     */
    public static void queryProvinces(String code, ResponseListener<String> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("countryCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApi.requestTyped("provinces", json, String.class, listener);
    }

    /**
     * Uses the token passed in, not the one from AppConfig2, and parses the reply as WalletInfo.
     */
    public static void fetchWallet(String token, ResponseListener<WalletInfo> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestTyped("wallet", json, WalletInfo.class, listener);
    }

}
