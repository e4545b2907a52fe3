/*
 * Routes an order payment from its start to a result screen. A caller passes order data to
 * startPay or startPayFromFragment, which store it in orderParams on the single shared instance.
 * From there the flow either opens the payment page through AppConfig2 or parses a return URL
 * directly. After the page returns, checkPayResult reads the code AppConfig2 holds and either
 * parses the return URL or takes the failure path. A success URL leads to a server status query
 * whose answer opens the success screen, while failures and cancels end on the order detail or
 * order list page. Each start call replaces orderParams, and every later step reads whatever value
 * is there when it runs.
 */
package app.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralravo.bean.order.GoodsDiscountEntity;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.ralravo.bean.order.QueryOrderPayStatusBean;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.configs.AppConfig;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.utils.ContactPhotoUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.PreferenceUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.activity.cart.PayOrderSuccessActivity;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.dialog.CancelPayBottomDialog;
import com.valvato.app.ralravo.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.ui.HQPayMainActivity;

import analytics.MessageEvent;

import app.callback2.HQPayCallback;
import app.logging.AppLogger;

import payment.AppConfig2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PayResultNavigator {

    /**
     * Created eagerly, and the private constructor blocks other instances, so every caller shares
     * the orderParams and surveySubmitListener held here.
     */
    public static final PayResultNavigator INSTANCE = new PayResultNavigator();

    /**
     * Order data for the current payment, null until a start method runs; buildPayConfig (through
     * shouldShowSurvey) and showPaySurvey read its orderSn directly, so it must be set before
     * either runs.
     */
    public OrderPayNeedParamsEntity orderParams;

    public static PayResultNavigator getInstance() {
        return INSTANCE;
    }

    private PayResultNavigator() {
    }


    /**
     * When the flag is true, or the URL is blank or already contains payback/paysuc, the URL is
     * treated as a result at once with finish true; otherwise the payment page opens. For example,
     * a URL containing payback/paysuc?pn=7 skips the page and is queried with pay number 7.
     */
    public void startPay(Activity activity, String payUrl, OrderPayNeedParamsEntity orderParam, boolean isFacebookPay) {
        this.orderParams = orderParam;
        if (isFacebookPay) {
            handlePayResultUrl(activity, payUrl, true);
        } else if (TextFormatUtils.isBlank(payUrl) || payUrl.contains("payback/paysuc")) {
            handlePayResultUrl(activity, payUrl, true);
        } else {
            startHqPay(activity, payUrl);
        }
    }

    /**
     * The same routing as startPay, with one extra step. payFinish is checked after the flag but
     * before the URL test, and it queries the status with no pay number.
     */
    public void startPayFromFragment(Fragment fragment, String payUrl, OrderPayNeedParamsEntity orderParam, boolean isFacebookPay, boolean payFinish) {
        this.orderParams = orderParam;
        if (isFacebookPay) {
            handlePayResultUrl(fragment.getActivity(), payUrl, true);
        } else if (payFinish) {
            queryPayStatus(fragment.getActivity(), orderParams.orderId, null, true);
        } else if (TextFormatUtils.isBlank(payUrl) || payUrl.contains("payback/paysuc")) {
            handlePayResultUrl(fragment.getActivity(), payUrl, true);
        } else {
            startHqPayForFragment(fragment, payUrl);
        }
    }

    /**
     * 检查支付结果
     *
     * @param activity 当前Activity
     * @param finish   是否关闭当前Activity
     */
    public void checkPayResult(Activity activity, boolean finish) {
        try {
            // Code 0 parses the stored return URL. Code -1 opens the support center when
            // goToContactUs is set and is otherwise treated as a cancel. Any other code is a
            // failure.
            if (AppConfig2.getInstance().payResultCode == 0) {
                //Pay success.
                handlePayResultUrl(activity, AppConfig2.getInstance().payResultUrl, finish);
            } else if (AppConfig2.getInstance().payResultCode == -1) {
                if (AppConfig2.getInstance().goToContactUs) {
                    //Contact us
                    OrderModel.getInstance().openSupportCenter(activity);
                } else {
                    //User cancelled payment
                    showPayFailedDialog(activity, true, finish);
                }
            } else {
                //Pay failed
                showPayFailedDialog(activity, false, finish);
            }
        } catch (Exception e) {
            // Any exception thrown by the branches above ends on the failure dialog, not the
            // direct order-page route.
            e.printStackTrace();
            showPayFailedDialog(activity, false, finish);
        }
    }

    /**
     * 处理支付结果
     */
    public void handlePayResultUrl(Activity activity, String ret_url, boolean finish) {
        // This test must come before the general payback/ test below, because these URLs also
        // contain payback/. The status parameter picks the outcome: 1 queries the server with
        // pay_sn, 3 is a cancel, and every other value shows the failure dialog. For example,
        // status=3 opens the order page with no dialog.
        if (TextFormatUtils.isValidString(ret_url) && ret_url.contains("payback/paymentstatus")) {
            AppLogger.debugFormatted("native-pay", "===========" + ret_url);
            Uri uri = Uri.parse(ret_url);
            String status = ContactPhotoUtils.getQueryParam(uri, "status");
            int resultCode = NumberUtil.toInt(status);
            if (resultCode == 1) {
                String pay_sn = ContactPhotoUtils.getQueryParam(uri, "pay_sn");
                // With no stored order data, nothing happens here: no query, dialog or navigation.
                if (orderParams != null) {
                    queryPayStatus(activity, orderParams.orderId, pay_sn, finish);
                }
            } else if (resultCode == 2) {
                showPayFailedDialog(activity, false, finish);
            } else if (resultCode == 3) {
                //Cancel pay
                showPayFailedDialog(activity, true, finish);
            } else {
                showPayFailedDialog(activity, false, finish);
            }
        } else if (TextFormatUtils.isValidString(ret_url) && ret_url.contains("payback/")) {
            // Any other payback URL: a cancel path goes straight to the order page, and every
            // other path is queried on the server.
            if (ret_url.contains("/payback/cancel")) {
                //user cancel payment
                showPayFailedDialog(activity, true, finish);
            } else {
                //query the pay status
                Uri uri = Uri.parse(ret_url);
                // The pay number comes from the pn parameter here, not pay_sn as in the
                // paymentstatus branch.
                String pay_sn = ContactPhotoUtils.getQueryParam(uri, "pn");
                if (orderParams != null) {
                    queryPayStatus(activity, orderParams.orderId, pay_sn, finish);
                }
            }
        } else {
            //error unknown url.
            showPayFailedDialog(activity, false, finish);
        }
    }

    /**
     * 启动新的HQPay 支付页面
     *
     * @param mActivity Activity
     * @param mPayUrl   支付地址
     */
    public final void startHqPay(Activity mActivity, String mPayUrl) {
        // The config has to be stored before the launch, because the launch call is given only the
        // activity and the request code.
        AppConfig2.setPayConfig(mActivity, buildPayConfig(mPayUrl));
        AppConfig2.startPay(mActivity, 10086);
    }

    public final void startHqPayForFragment(Fragment fragment, String mPayUrl) {
        AppConfig2.setPayConfig(fragment.getContext(), buildPayConfig(mPayUrl));
        AppConfig2.startPayForFragment(fragment, 10086);
    }


    /**
     * The survey callback is attached only when shouldShowSurvey is true at build time, so without
     * it the payment page gets no callback.
     */
    public final HQPayConfig buildPayConfig(String mPayUrl) {
        HQPayConfig.Builder builder = HQPayConfig.newBuilder();
        builder.setSoaRequestUrl(mPayUrl);
        builder.setShowSurvey(false);
        builder.setVersionName("7.4.1");
        builder.setAppName("ralravo");
        builder.setTestEnv(AppConfig.IS_TEST_ENVIRONMENT);
        builder.setGooglePayTest(false);
        if (shouldShowSurvey()) {
            builder.setCallback(surveySubmitListener);
        }
        return builder.build();
    }

    /**
     * True only when a survey URL is cached and this order has no submitted flag.
     */
    public final boolean shouldShowSurvey() {
        return NumberUtils.isNotBlank(getPaySurveyUrl()) && !hasSubmittedSurvey(orderParams.orderSn);
    }


    public Boolean hasSubmittedSurvey(String orderSn) {
        // The key is built per order, so order sn A1 reads submit_survey_A1 in group_def. It
        // defaults to false when the key was never written.
        return PreferenceUtils.get("group_def", String.format("submit_survey_%s", orderSn), Boolean.FALSE);
    }

    public void saveSurveySubmitted(String orderSn) {
        try {
            // Writes the same key that hasSubmittedSurvey reads. A failure is printed and ignored,
            // so the caller carries on.
            PreferenceUtils.put("group_def", String.format("submit_survey_%s", orderSn), Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final String getPaySurveyUrl() {
        // Returns an empty string when nothing is cached, which makes shouldShowSurvey false.
        return AppCacheManager.INSTANCE.readFromGroup("group_app_config", "paySurveyUrl", "");
    }


    /**
     * Passed into the payment config and called with the payment page activity, so the survey
     * opens over that page.
     */
    public HQPayCallback surveySubmitListener = activity -> PayResultNavigator.this.showPaySurvey(activity);

    private void showPaySurvey(HQPayMainActivity hqPayMainAct) {
        // Uses the payment page's fragment manager, and the same cached URL and current order sn
        // that shouldShowSurvey checked.
        CancelPayBottomDialog.Companion.newBuilder()
                .setFragmentManager(hqPayMainAct.getSupportFragmentManager())
                .setUrl(getPaySurveyUrl())
                .setOrderSn(orderParams.orderSn)
                .show();
    }

    /**
     * 查询当前支付状态
     *
     * @param activity Activity
     * @param orderId  订单ID
     * @param paySn    支付单号
     * @param finish   是否finish当前Activity
     */
    public final void queryPayStatus(final Activity activity, String orderId, String paySn, final boolean finish) {

        RequestParam param = new RequestParam();
        // A null pay number, as from the payFinish route, is sent as an empty string.
        paySn = paySn == null ? "" : paySn;
        param.put("paySn", paySn);
        param.put("orderId", orderId);

        JsonResponseCallback<NetResultData<QueryOrderPayStatusBean>> callback = new JsonResponseCallback<NetResultData<QueryOrderPayStatusBean>>(activity, true) {
            @Override
            public void onSuccess(NetResultData<QueryOrderPayStatusBean> data) {
                // Only a successful response with data goes on; a failed or empty response shows
                // the failure dialog.
                if (data != null && data.isSuccess() && data.data != null) {
                    int payStatus = data.data.getPayStatus();
                    String ebanxUrl = data.data.getEbanxUrl();
                    String payCode = "";
                    String payName = "";
                    String couponCode = data.data.getCouponCode();

                    // With no pay info, payName, payCode and the points tip all stay empty
                    // strings.
                    QueryOrderPayStatusBean.PayFinishedInfoBean payFinishedInfo = data.data.getPayInfo();
                    if (payFinishedInfo != null) {
                        payName = payFinishedInfo.getPayChannelName();
                    }
                    if (payFinishedInfo != null) {
                        payCode = payFinishedInfo.getPayChannelCode();
                    }
                    String credentialUrl = data.data.getRedirectUrl();
                    String pointsTipsAfterSigning = payFinishedInfo != null ? payFinishedInfo.getPointsTipsAfterSigning() : "";
                    ArrayList<GoodsDiscountEntity> goodsDiscountEntityArrayList = data.data.getGoodsDiscountPriceList();
                    // Status 1 and 2 both open the success screen, and only 2 passes ebanxUrl as
                    // the payment URL. Any other status shows the failure dialog.
                    if (payStatus == 1) {
                        startPayOrderSuccess(activity, payStatus, "", payCode, payName, finish, credentialUrl, couponCode,goodsDiscountEntityArrayList,pointsTipsAfterSigning);
                    } else if (payStatus == 2) {
                        startPayOrderSuccess(activity, payStatus, ebanxUrl, payCode, payName, finish, credentialUrl, couponCode,goodsDiscountEntityArrayList,pointsTipsAfterSigning);
                    } else {
                        showPayFailedDialog(activity, false, finish);
                    }
                } else {
                    showPayFailedDialog(activity, false, finish);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then the failure dialog.
                super.onError(e);
                showPayFailedDialog(activity, false, finish);
            }
        };
        OrderModel.getInstance().queryPayStatus(param, callback);
    }




    /**
     * 支付成功
     *
     * @param activity      Activity
     * @param paymentCode   订单支付状态
     * @param paymentUrl    凭证地址
     * @param payCode       支付方式
     * @param payName       支付方式名称
     * @param finish        是否关闭当前Activity
     * @param credentialUrl 联系我们地址
     */
    public final void startPayOrderSuccess(Activity activity, int paymentCode, String paymentUrl, String payCode, String payName, boolean finish, String credentialUrl, String couponCode, ArrayList<GoodsDiscountEntity> goodsDiscountEntityArrayList,String POINTSTIPSAFTERSIGNING) {
        // Nothing happens if orderParams or activity is null. Otherwise the event is posted before
        // the success screen starts.
        if (orderParams != null && activity != null) {
            //支付成功，发送事件
            EventBus.getDefault().post(new MessageEvent(8));
            Intent intent = new Intent(activity, PayOrderSuccessActivity.class);
            intent.putExtra("EXTRA_ORDER_SN", orderParams.orderSn);
            intent.putExtra("ORDER_ID", orderParams.orderId);
            intent.putExtra("PAYMENT_STATUS", paymentCode);
            intent.putExtra("ORDER_AMOUNT", orderParams.orderAmount);
            // PAY_CODE and PAY_METHOD both carry the order's stored pay code, or an empty string;
            // the channel code from the server goes in EXTRA_REAL_PAY_CODE.
            intent.putExtra("PAY_CODE", TextFormatUtils.isValidString(orderParams.payCode) ? orderParams.payCode : "");
            intent.putExtra("PAY_METHOD", TextFormatUtils.isValidString(orderParams.payCode) ? orderParams.payCode : "");
            intent.putExtra("SHIPPING_FEE", orderParams.shippingFee);
            intent.putExtra("COUPON_CODE", couponCode);
            intent.putExtra("pay_finish", orderParams.isPayFinish);
            intent.putExtra("EXTRA_REAL_PAY_CODE", payCode);
            intent.putExtra("EXTRA_REAL_PAY_NAME", payName);
            // paymentUrl is stored under EXTRA_CREDENTIAL_URL, and the credentialUrl argument
            // under EXTRA_MESSAGE_US_URL.
            intent.putExtra("EXTRA_CREDENTIAL_URL", paymentUrl);
            intent.putExtra("EXTRA_MESSAGE_US_URL", credentialUrl);
            intent.putExtra("param_bts", orderParams.transmitBtsBean);
            intent.putParcelableArrayListExtra("param_goods_discount", goodsDiscountEntityArrayList);
            intent.putExtra("EXTRA_POINTSTIPSAFTERSIGNING",POINTSTIPSAFTERSIGNING);
            intent.putParcelableArrayListExtra("ORDER_GOODS_LIST", (ArrayList) orderParams.orderGoodsList);
            activity.startActivity(intent);
            // The current activity finishes only after the new screen has been started.
            if (finish) {
                activity.finish();
            }
        }
    }


    /**
     * 支付失败等，弹框提示用户
     *
     * @param activity Activity
     * @param isCancel 是否取消支付，true 直接跳转订单页，false 先弹框提示
     * @param finish   是否关闭当前activity
     */
    public final void showPayFailedDialog(Activity activity, boolean isCancel, boolean finish) {
        // A cancel skips the dialog and goes straight to openOrderPage.
        if (!isCancel) {
            View textView = LayoutInflater.from(activity).inflate(R.layout.dialog_message_layout, null);
            TextView noticeText = textView.findViewById(R.id.message);
            noticeText.setText(ResourceUtils.getString(R.string.text_pay_order_failed));
            // Makes links in the failure message text tappable.
            noticeText.setMovementMethod(LinkMovementMethod.getInstance());
            new AlertDialog.Builder(activity)
                    .setView(textView)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> onFailDialogOk(activity, finish, dialog, which)).create().show();
        } else {
            openOrderPage(activity, finish);
        }
    }

    private void onFailDialogOk(Activity activity, boolean finish, DialogInterface dialog, int which) {
        // The dialog's OK button leads to the same order-page route that a cancel takes.
        openOrderPage(activity, finish);
    }

    public final void openOrderPage(Activity activity, boolean finish) {
        // When finish is false, nothing happens and the user stays on the current screen.
        // Otherwise it opens the order detail if order data is known, or else the order list, then
        // finishes the current activity.
        if (finish) {
            if (orderParams != null) {
                OrderDetailActivity.launch(activity, orderParams.orderId, orderParams.orderSn,false, false);
            } else {
                Intent intent = new Intent(activity, MyOrdersActivity.class);
                intent.putExtra("ORDER_LIST_MOD", false);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }
}
