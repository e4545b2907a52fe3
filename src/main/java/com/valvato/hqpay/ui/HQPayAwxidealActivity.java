/*
 * Runs the iDEAL payment page for the "AWX_ID" channel. It loads the pay config and bank list,
 * lets the user pick an issuing bank in a single-choice dialog, and submits a payment request
 * through PayFlow. When the user comes back, onResume queries the order status once and finishes
 * with RESULT_OK if a pay result URL comes back. The pay button shows the order amount minus the
 * wallet part and the channel discount. That amount is recomputed on resume, after wallet loading
 * and on each currency-change broadcast. payConfig, the bank lists, selectedBank and
 * pendingResultCheck are the state shared between these callbacks.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.widget.HQPayInputView;

import app.checkout.ChoiceDialogs;
import app.checkout.PayInTimeTips;
import app.checkout.PayFlow;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.AppConfig2;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * iDEAL支付页
 */
public class HQPayAwxidealActivity extends HQPayBaseActivity {


    /**
     * Opens the bank dialog when clicked and shows the confirmed bank name; its error text colour
     * is chosen per platform in initViews.
     */
    public HQPayInputView issuingBankInput;

    /**
     * 支付按钮
     */
    public Button payButton;

    /**
     * Taken from the saved bundle on recreation, otherwise from AppConfig2; wallet loading and
     * refreshPayButton read and write its wallet fields.
     */
    public HQPayConfig payConfig;

    /**
     * 支付方式标识
     */
    public String payChannel;
    /**
     * Shows the secure-payment tip formatted with the platform name in setupListeners.
     */
    public TextView tipTextView;

    /**
     * Set to true when a payment is submitted; the next onResume clears it and queries the status,
     * so each submit leads to one query.
     */
    public boolean pendingResultCheck = false;

    /**
     * First entry of payConfig.payActivityDto whose channelCode is "AWX_ID", ignoring case; its
     * discountAmount is subtracted in refreshPayButton, and it stays null when there is no match.
     */
    public PayChannelBean.PayActivityDtoBean awxActivityBean;
    /**
     * Parallel lists where index i holds a display name and the matching code sent as bankCode;
     * loadBankList appends to both in the same step, which keeps them aligned.
     */
    public List<String> bankNames, bankCodes;
    /**
     * Rebuilt from bankNames each time the dialog opens, so it always matches the current list.
     */
    public String[] bankNameArray;
    /**
     * Bank code sent with the payment; it stays null until the user confirms a choice in the
     * dialog.
     */
    public String selectedBank;
    /**
     * Index of the highlighted dialog row, with -1 for none; a row click sets it and the confirm
     * button reads it.
     */
    public int selectedIndex = -1;
    /**
     * Registered in initData for "change_currency" and the connectivity action, and unregistered
     * in onDestroy; connectivity broadcasts fall through the action check and change nothing.
     */
    public BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 监听汇率切换
            if ("change_currency".equals(intent.getAction()) && AppConfig2.getOrderInfo() != null) {
                refreshPayButton();
                // 重置支付按钮内容和可点击状态
                payButton.setClickable(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        // The retry listener does nothing and the page goes straight to the DATA state, because
        // the content does not wait on a first load.
        pageViews.setContentLayout(R.layout.hqpay_ideal_activity).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // empty
            }
        }).attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // Order matters. initData sets payConfig and the bank lists, initViews looks up the views,
        // and setupListeners then uses payButton, tipTextView and issuingBankInput.
        initData(savedInstanceState);
        initViews();
        setupListeners();
        applyFontsToViews();
        // Runs last; until its response fills the lists, clicks on the bank input return early.
        loadBankList();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        // Runs after onCreate, so this overwrites the payConfig that initData chose, and the log
        // shows the value from before the overwrite; unlike initData, this does not push the
        // config into AppConfig2.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // Written under the "config" key that both initData and onRestoreInstanceState read back.
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData; without it the anonymous receiver would outlive
        // the activity.
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment flow resets the button text and
        // makes it clickable again.
        applyWalletState();
        if (pendingResultCheck) {
            // The flag is cleared before the query so later resumes do not repeat it.
            pendingResultCheck = false;
            queryPayResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 with RESULT_OK passes the success on to the caller and closes the
            // page, while other result codes for 1 do nothing; any other request code only hides
            // the loading view.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back action is reported after super.onBackPressed has already started finishing the
        // page.
        ActionReporter.reportBackPressed(context);
    }

    /**
     * 初始化数据
     */
    public void initData(Bundle savedInstanceState) {
        bankNames = new ArrayList<>();
        bankCodes = new ArrayList<>();
        // Used only as the channel label in the pay-action report.
        payChannel = "ideal";
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            // On recreation the config comes from the bundle written in onSaveInstanceState and is
            // pushed back into AppConfig2. If the key is missing, AppConfig2 is left untouched and
            // payConfig stays null.
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.setConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        // 订阅广播：更换汇率
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_currency");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here, after payConfig is set; onDestroy unregisters it.
        CommonUtils.registerReceiver(this, currencyReceiver, intentFilter);

        // 存储活动信息
        awxActivityBean = null;
        if (payConfig != null && payConfig.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean bean : payConfig.payActivityDto) {
                // The loop stops at the first case-insensitive match, so later "AWX_ID" entries
                // are ignored.
                if ("AWX_ID".equalsIgnoreCase(bean.channelCode)) {
                    awxActivityBean = bean;
                    break;
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        issuingBankInput = findViewById(R.id.hqpay_input_issuing_bank);
        payButton = findViewById(R.id.btn_pay_now);
        tipTextView = findViewById(R.id.top_tip_msg_tv);

        // Default error colour; the ralravo, rosegal, gearbest and zaful platforms replace it, and
        // any other platform keeps it.
        int color = getResources().getColor(R.color.hqpay_color_ca4343);

        if ("ralravo".equalsIgnoreCase(AppConfig2.getPlatform())) {
            color = Color.parseColor("#FF4545");
            payButton.setBackgroundColor(Color.BLACK);
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform())) {
            color = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getPlatform())) {
            color = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payButton.setTextColor(Color.parseColor("#BABABA"));
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getPlatform())) {
            color = getResources().getColor(R.color.hqpay_zaful_error_tip);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        issuingBankInput.setErrorTextColor(color);
    }

    /**
     * 查询支付结果
     */
    public final void queryPayResult() {
        // Asks for the order status by site code and order serial. A code-0 response with a
        // non-empty body that is a pay result URL stores a PayResultInfo with code 0 in the shared
        // config and finishes with RESULT_OK. A body containing "paypal/cancel" finishes without a
        // result. Network errors and any other body leave the page open.
        PayFlow.queryIdealStatus(AppConfig2.getSiteCode(), AppConfig2.getOrderSn(),
                new ResponseListener<String>() {
                    @Override
                    public void onError(IOException e) {
                        // We do nothing here.
                    }

                    @Override
                    public void onSuccess(ApiResponse response, String res) {
                        if (response != null && response.code == 0) {
                            if (!TextUtils.isEmpty(res)) {
                                if (AppConfig2.isPayResultUrl(res)) {
                                    PayResultInfo payResultInfo = new PayResultInfo();
                                    payResultInfo.payResultUrl = res;
                                    payResultInfo.payResultCode = 0;
                                    HQPayConfig config = AppConfig2.getConfig();
                                    if (config != null) config.payResultInfo = payResultInfo;
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else if (res.contains("paypal/cancel")) {
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the wallet by token behind a loading view, and the view is hidden on both success
     * and error.
     */
    public final void loadWalletInfo() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, WalletInfo walletInfo) {
                dismissLoading();
                // A positive effective amount stores the wallet info and leaves useWallet as it
                // is. A zero or negative amount with walletPaidAmount set stores it and turns
                // useWallet off, so the button subtracts the already-paid amount instead. Any
                // other response leaves payConfig.walletInfo unchanged.
                if (walletInfo != null &&
                        walletInfo.code == 0 && walletInfo.isWalletExist) {
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        payConfig.walletInfo = walletInfo;
                        refreshPayButton();
                    } else {
                        if (walletInfo.walletPaidAmount != null) {
                            payConfig.walletInfo = walletInfo;
                            payConfig.useWallet = false;
                            refreshPayButton();
                        }
                    }
                } else {
                    // Code 46163 with walletPaidAmount set is handled like the zero-amount case
                    // above, whatever isWalletExist holds.
                    if (walletInfo != null && walletInfo.code == 46163 &&
                            walletInfo.walletPaidAmount != null) {
                        payConfig.walletInfo = walletInfo;
                        payConfig.useWallet = false;
                        refreshPayButton();
                    }
                }
            }
        });
    }

    public void applyWalletState() {
        // Wallet loading runs only while useWallet is on; its response calls refreshPayButton
        // again once it arrives.
        if (payConfig != null && payConfig.useWallet) {
            loadWalletInfo();
        }
        // Refreshes at once with the wallet state already held, so the button does not wait for
        // the wallet response.
        if (AppConfig2.getOrderInfo() != null) {
            refreshPayButton();
            // 重置支付按钮内容和可点击状态
            payButton.setClickable(true);
        }
    }

    /**
     * 设置事件监听器
     */
    public final void setupListeners() {
        // Picks the brand name for the tip, and every platform not named here falls back to
        // "ZAFUL".
        String tip = "gearbest".equalsIgnoreCase(AppConfig2.getPlatform()) ? "Gearbest" :
                "ralravo".equalsIgnoreCase(AppConfig2.getPlatform()) ? "Ralravo" :
                        "rosegal".equalsIgnoreCase(AppConfig2.getPlatform()) ? "Rosegal" : "ZAFUL";
        tipTextView.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), tip));
        PayInTimeTips.showPayInTimeTips(this);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                payButton.setText(StringResolver.getString(context, "soa_payprocess"));
                // The button is blocked against double submits; applyWalletState and the currency
                // receiver make it clickable again.
                payButton.setClickable(false);
                OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
                PaymentRequest2 paymentRequest = new PaymentRequest2();
                paymentRequest.siteCode = AppConfig2.getSiteCode();
                paymentRequest.channelCode = "AWX_ID";
                paymentRequest.bankCode = selectedBank;
                paymentRequest.extraParam1 = "";
                paymentRequest.extraParam2 = "";
                if (orderInfoBean != null) {
                    paymentRequest.currencyCode = orderInfoBean.currencyCode;
                    paymentRequest.currencyRate = orderInfoBean.currencyRate;
                    paymentRequest.sessionId = orderInfoBean.cybersourceAccount.sessionId;
                }
                HQPayConfig config = AppConfig2.getConfig();
                // Wallet fields go into the request only when the wallet is in use and nothing is
                // recorded as already paid; with walletPaidAmount set the request carries no
                // wallet part.
                if (config.useWallet) {
                    WalletInfo walletInfo = config.walletInfo;
                    if (walletInfo != null && walletInfo.walletPaidAmount == null) {
                        paymentRequest.useWallet = true;
                        paymentRequest.walletAmount = walletInfo.effectiveAmount;
                        paymentRequest.walletPassword = config.walletPw;
                    }
                }

                // Set before submitPayment so the next onResume, after the launched payment flow,
                // checks the result.
                pendingResultCheck = true;
                PayFlow.submitPayment(context, paymentRequest);
                ActionReporter.logPayAction(context, 2, payChannel, null);
            }
        });
        issuingBankInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lists stay empty until loadBankList succeeds, so the click does nothing
                // before then.
                if (bankNames == null || bankNames.size() == 0) {
                    return;
                }
                bankNameArray = new String[bankNames.size()];
                bankNames.toArray(bankNameArray);
                selectedIndex = -1;
                // Matching ignores case and the last match wins; while selectedBank is null no
                // code matches and no row starts checked.
                for (int i = 0; i < bankCodes.size(); i++) {
                    if (bankCodes.get(i).equalsIgnoreCase(selectedBank)) {
                        selectedIndex = i;
                    }
                }
                ChoiceDialogs.showSingleChoiceCustomTitle(context, StringResolver.getString
                        (context, "soa_selbank"), bankNameArray, selectedIndex, new
                                DialogInterface
                                        .OnClickListener() {
                                    @Override

                                    public void onClick(DialogInterface dialog, int which) {
                                        // A row click only records the index; the confirm button
                                        // applies it.
                                        selectedIndex = which;
                                    }
                                }, new DialogInterface
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // With nothing picked, confirming changes nothing. Picking
                                        // row 1 sets selectedBank to bankCodes.get(1) and shows
                                        // bankNames.get(1) in the input.
                                        if (selectedIndex >= 0) {
                                            selectedBank = bankCodes.get(selectedIndex);
                                            AppLogger.debugFormatted(TAG, "=======" + selectedIndex + "===" + selectedBank);
                                            // An empty code disables the pay button and keeps the
                                            // input's previous text.
                                            final boolean invalidBank = StringUtils.isEmpty(selectedBank);
                                            if (!invalidBank) {
                                                CommonUtils.setButtonEnabled(payButton, true);
                                                issuingBankInput.setInputText(bankNames.get(selectedIndex));
                                            } else {
                                                CommonUtils.setButtonEnabled(payButton, false);
                                            }
                                        }
                                    }
                                });
            }
        });
    }

    /**
     * 更改支付金额显示
     */
    public final void refreshPayButton() {
        // Computes order amount minus the wallet part minus the channel discount, clamped at zero.
        // With round values, an order of 50, a wallet amount of 20 and a discount of 5 show 25,
        // and a discount of 60 would show 0. Nothing happens without order info.
        OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
        if (orderInfoBean != null) {
            // 订单金额
            BigDecimal preAmount = orderInfoBean.payCurrencyAmount;
            // 钱包金额
            BigDecimal walletAmount = new BigDecimal(0);
            // The amount reads payConfig, while the pay click reads AppConfig2.getConfig(). Both
            // must hold the same wallet state for the shown amount to match the request.
            HQPayConfig config = payConfig;
            WalletInfo walletInfo = config != null ? config.walletInfo : null;
            // With useWallet on, the effective wallet amount is subtracted; otherwise any
            // already-paid wallet amount is; with neither, nothing is.
            if (walletInfo != null && config.useWallet) {
                String amountString = AmountUtils.roundAmount(walletInfo.effectiveAmount.toString(), 0);
                walletAmount = new BigDecimal(amountString);
            } else {
                if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                    String amountString = AmountUtils.roundAmount(walletInfo.walletPaidAmount.toString(), 0);
                    walletAmount = new BigDecimal(amountString);
                }
            }

            preAmount = preAmount.subtract(walletAmount);

            // 优惠金额
            BigDecimal coupon = new BigDecimal(0);
            // A discount applies only when initData found an "AWX_ID" activity.
            if (awxActivityBean != null) {
                String amountString = AmountUtils.roundAmount(awxActivityBean.discountAmount.toString(),
                        1);
                coupon = new BigDecimal(amountString);
            }

            preAmount = preAmount.subtract(coupon);

            // A negative remainder is shown as 0 instead of a negative price.
            String payString = AmountUtils.formatAmount(preAmount.compareTo(new BigDecimal(0)) < 0 ?
                    new BigDecimal(0) : preAmount);
            payButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                    CommonUtils.formatAmountText(payString)));
        }
    }

    /**
     * Builds a plain launch intent with no extras; the page reads its data from AppConfig2.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HQPayAwxidealActivity.class);
    }

    /**
     * 获取银行列表
     */
    public final void loadBankList() {
        // Parses data.map from the response, where each key is a bank display name and each value
        // its code. Network errors, non-zero codes and a missing data or map object leave the
        // lists as they are. A JSON error can leave them partly filled.
        PayFlow.fetchAwxidealBanks(new ResponseListener<String>() {
            @Override
            public void onError(IOException e) {

            }

            @Override
            public void onSuccess(ApiResponse response, String s) {
                // A response arriving after the page started finishing is dropped.
                if (HQPayAwxidealActivity.this.isFinishing()) {
                    return;
                }
                if (response.code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            JSONObject map = data.optJSONObject("map");
                            if (map != null) {
                                Iterator<String> iterator = map.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = map.optString(key);
                                    // Entries are appended without clearing first, and the order
                                    // follows the JSONObject key iteration.
                                    bankNames.add(key);
                                    bankCodes.add(value);
                                    Log.d("test", "onSuccess: ====" + key);

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        });

    }

}
