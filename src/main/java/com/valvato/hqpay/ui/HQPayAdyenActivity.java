/*
 * Runs the checkout screen for the "ideal" bank channel: it fetches a list of issuing banks, lets
 * the user pick one in a dialog, shows the amount still to pay, and submits the payment through
 * PayFlow. State is shared through payConfig, which is restored from the saved bundle or read from
 * AppConfig2, and through the parallel bankNames and bankCodes lists that loadBankList fills.
 * initData must run before initViews, bindListeners and loadBankList, because it creates the lists
 * and sets payConfig. On each resume the wallet and amount are refreshed, and the order status is
 * queried once if pendingResultCheck is set.
 */
package com.valvato.hqpay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.checkout.ChoiceDialogs;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import app.http.ResponseListener;
import app.logging.AppLogger;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.BankListResponse;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.widget.HQPayInputView;

import payment.AppConfig2;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited members from HQPayBaseActivity that are used but not declared here, such as
 * pageViews, titleView, context, TAG, showLoading and dismissLoading.
 */
public class HQPayAdyenActivity extends HQPayBaseActivity {
    public HQPayInputView issuingBankInput;
    public Button payButton;

    /**
     * Can be null after a restore whose bundle has no config; loadWallet and updateAmountText
     * dereference it without a check.
     */
    public HQPayConfig payConfig;



    /**
     * Holds the first payActivityDto entry whose channelCode equals "ideal", ignoring case, or
     * null if there is none; updateAmountText subtracts its discountAmount.
     */
    public PayChannelBean.PayActivityDtoBean idealPayActivity;
    public TextView tipTextView;

    /**
     * Read and cleared in onResume, so a true value triggers exactly one queryPayResult on the
     * next resume.
     */
    public boolean pendingResultCheck = false;//是否有返回的设置
    /**
     * Carries no extras; the screen reads its order, user and config from AppConfig2 instead.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, HQPayAdyenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        // The retry action on the state view only reloads the bank list, not the wallet or the
        // amount.
        pageViews.setContentLayout(R.layout.hqpay_ideal_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBankList();
                    }
                })
                .attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.resolve(context,"soa_orderpayment"));
        // The order matters: initData creates the bank lists and payConfig, initViews finds
        // payButton and tipTextView, and bindListeners and loadBankList then use them.
        initData(savedInstanceState);
        initViews();
        bindListeners();
        applyFontsToViews();
        loadBankList();

    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This logs payConfig before it is replaced, so it shows the value set by initData.
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        // This runs after onCreate and replaces payConfig from the same bundle, but unlike initData
        // it does not push the value back into AppConfig2.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // Saved under "config", the key that both initData and onRestoreInstanceState read back.
        outState.putSerializable("config", payConfig);
    }



    public void initData(Bundle savedInstanceState) {
        // The lists are recreated on every call, so banks loaded earlier are dropped when the
        // activity is recreated.
        bankNames = new ArrayList<>();
        bankCodes = new ArrayList<>();
        // Used only as the channel label in the pay event reported from the pay button.
        payChannel = "ideal";
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                // The restored config is written back so that later AppConfig2.getConfig() calls,
                // during submit and result checks, see it. If the bundle has no config, payConfig
                // stays null.
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        // Both actions reach currencyChangeReceiver, but onReceive acts only on "change_currency";
        // connectivity broadcasts are ignored. The receiver is removed again in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_currency");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        CommonUtils.registerReceiver(this, currencyChangeReceiver, intentFilter);
        idealPayActivity = null;
        if (payConfig != null && payConfig.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean activityDtoBean : payConfig.payActivityDto) {
                if ("ideal".equalsIgnoreCase(activityDtoBean.channelCode)) {
                    idealPayActivity = activityDtoBean;
                    break;
                }
            }
        }
    }

    /**
     * A brand that matches none of the four names keeps the default error color and the layout's
     * button style.
     */
    public final void initViews() {
        issuingBankInput = findViewById(R.id.hqpay_input_issuing_bank);
        payButton = findViewById(R.id.btn_pay_now);
        tipTextView = findViewById(R.id.top_tip_msg_tv);
        int textErrorColor = getResources().getColor(R.color.hqpay_color_ca4343);
        if ("ralravo".equalsIgnoreCase(AppConfig2.getBrand())) {
            textErrorColor = Color.parseColor("#FF4545");
            payButton.setBackgroundColor(Color.BLACK);
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getBrand())) {
            textErrorColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getBrand())) {
            textErrorColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payButton.setTextColor(Color.parseColor("#BABABA"));

        } else if ("zaful".equalsIgnoreCase(AppConfig2.getBrand())) {
            textErrorColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        issuingBankInput.setErrorTextColor(textErrorColor);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the wallet is
        // refetched whenever the screen comes back.
        refreshPaymentState();
        if (pendingResultCheck) {
            pendingResultCheck = false;
            queryPayResult();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initData before the base class tears down.
        unregisterReceiver(currencyChangeReceiver);
        super.onDestroy();
    }
    /**
     * Asks PayFlow for the order status of the current user and order. Nothing happens unless the
     * reply code is 0 and the data is non-empty. A pay-result URL stores a PayResultInfo with code
     * 0 and finishes with RESULT_OK. Data containing "paypal/cancel" finishes with no result set.
     * Any other data, and any network error, leaves the screen open.
     */
    public final void queryPayResult() {
        PayFlow.queryIdealStatus(AppConfig2.getUserId(), AppConfig2.getOrderSn(), new ResponseListener<String>() {
            @Override
            public void onSuccess(ApiResponse apiResponse, String data) {
                if (apiResponse == null || apiResponse.code != 0) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                if (AppConfig2.isPayResultUrl(data)) {
                    PayResultInfo payResultInfo = new PayResultInfo();
                    payResultInfo.payResultUrl = data;
                    payResultInfo.payResultCode = 0;
                    // The result goes into the config returned by AppConfig2, not into the
                    // payConfig field, and is skipped if that config is null.
                    HQPayConfig config = AppConfig2.getConfig();
                    if (config != null) {
                        config.payResultInfo = payResultInfo;
                    }
                    setResult(RESULT_OK);
                    finish();
                } else if (data.contains("paypal/cancel")) {
                    finish();
                }
            }

            @Override
            public void onError(IOException error) {
            }
        });
    }

    public final void loadWallet() {
        // Both callbacks dismiss the loading indicator, so it never stays up after a reply or an
        // error.
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getUserId(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException error) {
                dismissLoading();

            }

            @Override
            public void onSuccess(ApiResponse response, WalletInfo info) {
                dismissLoading();

                // With a positive effective amount, the wallet stays in use. With only a paid
                // amount, the wallet is kept for display, but useWallet is turned off. Code 46163
                // is treated the same way. Any other reply leaves payConfig unchanged.
                if (info != null && info.code == 0 && info.isWalletExist) {
                    // effectiveAmount must be non-null here. A zero or negative amount falls
                    // through to the paid-amount branch.
                    if (info.effectiveAmount.doubleValue() > 0.0d) {
                        payConfig.walletInfo = info;
                        updateAmountText();
                    } else if (info.walletPaidAmount != null) {
                        payConfig.walletInfo = info;
                        payConfig.useWallet = false;
                        updateAmountText();
                    }
                } else if (info != null && info.code == 46163 && info.walletPaidAmount != null) {
                    payConfig.walletInfo = info;
                    payConfig.useWallet = false;
                    updateAmountText();
                }
            }
        });
    }
    public List<String> bankNames;
    public List<String> bankCodes;
    public String payChannel;
    /**
     * Fetches the bank list asynchronously. The lists are replaced only when the reply code is 0
     * and has at least one bank. An empty reply, an error, or a finishing activity keeps the
     * previous lists.
     */
    public final void loadBankList() {
        PayFlow.fetchAdyenBanks(new ResponseListener<BankListResponse>() {
            @Override
            public void onError(IOException error) {
                AppLogger.debugFormatted(TAG, "loadBankList error: " + error);
            }

            @Override
            public void onSuccess(ApiResponse apiResponse, BankListResponse content) {
                if (!HQPayAdyenActivity.this.isFinishing()) {
                    if (apiResponse.code == 0 && content != null) {
                        List<BankListResponse.BankItem> banks = content.getBanks();
                        if (banks != null && !banks.isEmpty()) {
                            bankNames.clear();
                            bankCodes.clear();
                            // Names and codes are added in step, so index i in bankNames is the
                            // display name for bankCodes at index i. The bank dialog relies on
                            // this.
                            for (BankListResponse.BankItem item : banks) {
                                bankNames.add(item.getName());
                                bankCodes.add(item.getCode());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Example: order 100.00, wallet 30, iDEAL discount 80 gives 100 - 30 - 80 = -10, which is
     * clamped to 0. The wallet amount is subtracted either when the wallet is in use or when a
     * paid amount is present. payConfig must be non-null.
     */
    public final void updateAmountText() {
        OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
        if (orderInfoBean != null) {
            BigDecimal orderAmount = orderInfoBean.payCurrencyAmount;
            // The wallet deduction defaults to zero when there is no wallet info.
            BigDecimal walletAmountDecimal = new BigDecimal(0);
            WalletInfo walletInfo = payConfig.walletInfo;
            if (payConfig.useWallet && walletInfo != null) {
                String walletAmount = AmountUtils.toScaledString(walletInfo.effectiveAmount.toString(), 0);
                walletAmountDecimal = new BigDecimal(walletAmount);
            } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                String walletAmount = AmountUtils.toScaledString(walletInfo.walletPaidAmount.toString(), 0);
                walletAmountDecimal = new BigDecimal(walletAmount);
            }
            BigDecimal overAllAmount = orderAmount.subtract(walletAmountDecimal);
            BigDecimal actAmount = new BigDecimal(0);
            if (idealPayActivity != null) {
                String couponAmountText = AmountUtils.toScaledString(idealPayActivity.discountAmount.toString(), 1);
                actAmount = new BigDecimal(couponAmountText);
            }
            overAllAmount = overAllAmount.subtract(actAmount);
            if (overAllAmount.compareTo(new BigDecimal(0)) < 0) {
                overAllAmount = new BigDecimal(0);
            }
            // Turns the clamped BigDecimal into text for the "soa_paynow_an" label; the button
            // then shows the amount left to pay.
            String overAllAmountText = AmountUtils.formatAmount(overAllAmount);
            payButton.setText(String.format(StringResolver.resolve(context,"soa_paynow_an"), CommonUtils.formatAmountText(overAllAmountText)));
        }
    }

    /**
     * loadWallet is asynchronous, so the amount set here uses the current wallet info. Its
     * callback calls updateAmountText again once the new wallet data arrives. The button is made
     * clickable only when order info exists.
     */
    public void refreshPaymentState() {
        if (payConfig != null && payConfig.useWallet) {
            loadWallet();
        }
        if (AppConfig2.getOrderInfo() != null) {
            updateAmountText();
            payButton.setClickable(true);
        }
    }

    /**
     * -1 means no bank is selected. selectedBank holds the bank code, not the display name.
     */
    public int selectedBankIndex = -1;
    public String selectedBank;
    public String[] bankNameArray;
    public final void bindListeners() {
        // Any brand other than the three checked here gets the label "ZAFUL".
        String from = "gearbest".equalsIgnoreCase(AppConfig2.getBrand()) ? "Gearbest" :
                "ralravo".equalsIgnoreCase(AppConfig2.getBrand()) ? "Ralravo" : "rosegal".equalsIgnoreCase(AppConfig2.getBrand()) ? "Rosegal" : "ZAFUL";
        tipTextView.setText(String.format(StringResolver.resolve(context,"soa_securetips_an"), from));
        PayInTimeTips.showPayInTimeTips(this);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown and the button disabled before the request is built;
                // onActivityResult dismisses loading when the request code is not 1.
                showLoading();
                payButton.setText(StringResolver.resolve(context,"soa_payprocess"));
                payButton.setClickable(false);
                OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
                PaymentRequest2 request = new PaymentRequest2();
                request.userId = AppConfig2.getUserId();
                request.siteCode = AppConfig2.getSiteCode();
                // If the user never confirmed a bank, selectedBank is still null and is sent as
                // is.
                request.issuingBank = selectedBank;
                request.payerEmail = "";
                request.payerPhone = "";
                if (orderInfoBean != null) {
                    request.currencyCode = orderInfoBean.currencyCode;
                    request.currencyRate = orderInfoBean.currencyRate;
                    // cybersourceAccount is dereferenced whenever order info exists, so it must be
                    // non-null in that case.
                    request.sessionId = orderInfoBean.cybersourceAccount.sessionId;
                }
                // Reads the config from AppConfig2 rather than the payConfig field; it must be
                // non-null here.
                HQPayConfig config = AppConfig2.getConfig();
                if (config.useWallet) {
                    WalletInfo walletBean = config.walletInfo;
                    // The wallet is sent only when no paid amount is recorded. A wallet with
                    // walletPaidAmount set counts toward the displayed total, but it is not sent
                    // with the request.
                    if (walletBean != null && walletBean.walletPaidAmount == null) {
                        request.useWallet = true;
                        request.walletAmount = walletBean.effectiveAmount;
                        request.walletPassword = config.walletPw;
                    }
                }
                PayFlow.submitPayment(context, request);
                // Reports event type 2 with the "ideal" channel label set in initData.
                ActionReporter.reportEvent(context, 2, payChannel, null);
            }
        });
        //选择银行
        issuingBankInput.setOnMyClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until the bank list has loaded, a tap requests it again.
                if (bankNames == null || bankNames.size() == 0) {
                    loadBankList();
                    return;
                }
                // The names array is rebuilt on every tap, so it always matches the current
                // bankNames.
                bankNameArray = new String[bankNames.size()];
                bankNames.toArray(bankNameArray);
                int selected = -1;
                // Finds the current code by case-insensitive comparison, and the last match wins.
                // With codes ["abn", "ing"] and selectedBank "ING", selected becomes 1. A null
                // selectedBank matches nothing and leaves -1.
                for (int i = 0; i < bankCodes.size(); i++) {
                    if (bankCodes.get(i).equalsIgnoreCase(selectedBank)) {
                        selected = i;
                    }
                }
                selectedBankIndex = selected;
                ChoiceDialogs.showSingleChoiceCustomTitle(context, StringResolver.resolve(context,"soa_selbank"), bankNameArray, selectedBankIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap in the list only records the index; the bank is applied when the
                        // second listener runs.
                        selectedBankIndex = which;

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming with no row chosen changes nothing. A blank code at the
                        // chosen row disables the pay button and leaves the input text unchanged.
                        if (selectedBankIndex >= 0) {
                            selectedBank = bankCodes.get(selectedBankIndex);
                            AppLogger.debugFormatted(TAG, "=======" + selectedBankIndex + "===" + selectedBank);
                            if (!StringUtils.isBlank(selectedBank)) {
                                CommonUtils.setEnabledState(payButton, true);
                                // Shows the name at the same index as the code, which works
                                // because the two lists are filled in step.
                                issuingBankInput.setInputText(bankNames.get(selectedBankIndex));
                            } else {
                                CommonUtils.setEnabledState(payButton, false);
                            }
                        }
                    }
                });
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK passes success to the caller and closes the screen.
        // Request code 1 with any other result does nothing here. Any other request code dismisses
        // the loading indicator.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * Recomputes the displayed amount after a currency change and re-enables the pay button, but
     * only when order info is available.
     */
    public BroadcastReceiver currencyChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("change_currency".equals(intent.getAction()) && null != AppConfig2.getOrderInfo()) {
                updateAmountText();
                payButton.setClickable(true);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is reported after the base class has handled the back press.
        ActionReporter.reportBack(context);
    }
}
