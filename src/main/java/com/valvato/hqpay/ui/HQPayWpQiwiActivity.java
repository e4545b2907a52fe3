/*
 * Runs the WP_QIWI payment screen. The user enters a phone number, the button shows the amount
 * left to pay after the wallet and the channel discount, and a tap submits the payment through
 * PayFlow. onCreate calls initFromBundle, initViews and bindListeners in that order, because the
 * views read payConfig and the click listener uses the views. Resume, the wallet query reply and a
 * change_currency broadcast all recompute the button label through updatePayButtonText. payConfig
 * comes from AppConfig2 or from the instance state under the key config.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.ValidationRule;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.HQPayInputView;

import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import payment.AppConfig2;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Qiwi 支付界面
 */
public class HQPayWpQiwiActivity extends HQPayBaseActivity {

    /**
     * Phone field that shows +7 as a prefix; its text, without the prefix, is what
     * submitPaymentRequest sends.
     */
    public HQPayInputView phoneInput;

    public String channelCode;

    public OrderInfoBean orderInfo;
    /**
     * Replaced with an empty array on every pay tap that passes the network check; validateInput
     * appends the failing field's object, and the array is reported only when validation fails.
     */
    public JSONArray validationErrors;

    public HQPayConfig payConfig;
    public TextView topTipMessage;
    public TextView topTipInfo;
    public Button payButton;
    /**
     * Promotion entry for this channel chosen in initFromBundle; null when no entry matches, in
     * which case no discount is subtracted from the label.
     */
    public PayChannelBean.PayActivityDtoBean activityDto;

    public static Intent createIntent(Context context) {
        return new Intent(context, HQPayWpQiwiActivity.class);
    }

    public final void initFromBundle(Bundle bundle) {
        // Set before the promotion lookup below, which compares entries against it.
        channelCode = "WP_QIWI";

        orderInfo = AppConfig2.getOrderInfo();

        // A non-null bundle means the activity is being recreated, so the config saved in
        // onSaveInstanceState is taken from it and, if present, written back through
        // AppConfig2.saveConfig.
        if (bundle != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            // 重新赋予 savedInstanceState
            HQPayConfig config = (HQPayConfig) bundle.getSerializable("config");
            this.payConfig = config;
            if (config != null) {
                AppConfig2.saveConfig(context, config);
            }
        } else {
            payConfig = AppConfig2.getPayConfig();
        }

        IntentFilter fliter = new IntentFilter();
        fliter.addAction("change_currency");
        fliter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity broadcasts also reach the receiver but are ignored there; it is
        // unregistered in onDestroy.
        CommonUtils.registerReceiver(this, currencyReceiver, fliter);

        activityDto = null;
        if (payConfig != null && payConfig.payActivityDto != null) {
            // The first entry whose channelCode equals WP_QIWI, ignoring case, is used and later
            // matches are skipped.
            for (PayChannelBean.PayActivityDtoBean activityDtoBean : payConfig.payActivityDto) {
                if (channelCode.equalsIgnoreCase(activityDtoBean.channelCode)) {
                    activityDto = activityDtoBean;
                    break;
                }
            }
        }

    }

    /**
     * Runs on every onResume. When the wallet is used, the label can be set twice: once here and
     * again when the wallet reply arrives.
     */
    public void refreshState() {
        if (payConfig != null && payConfig.useWallet) {
            queryWallet();
        }

        if (AppConfig2.getOrderInfo() != null) {
            updatePayButtonText();
        }
    }

    public final void initViews() {
        topTipMessage = findViewById(R.id.top_tip_msg_tv);
        topTipInfo = findViewById(R.id.top_tip_info_tv);
        phoneInput = findViewById(R.id.hqpay_input_document_number);
        payButton = findViewById(R.id.btn_pay_now);

        phoneInput.applyHint("soa_phone", false);
        phoneInput.setInputTextPrefix("+7");

        topTipMessage.setText(StringResolver.getString(context, "soa_formtip"));

        String msg = StringResolver.getString(context,"soa_enterqiwi")+" "+StringResolver.getString(context,"soa_qiwiexample");
        topTipInfo.setText(msg);

        phoneInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Trims and removes every space, e.g. " 912 345 " becomes "912345"; the equality
                // check stops the loop if setInputText fires this watcher again, and the cursor
                // moves to the end of the cleaned text.
                String destContent = content.trim().replace(" ","");
                if(!destContent.equals(content)){
                    phoneInput.setInputText(destContent);
                    int length = destContent.length();
                    if(length>0) {
                        phoneInput.setSelection(length);
                    }
                }
            }
        });
        List<ValidationRule> expressions = new ArrayList<>();
        // Digits only, so a number typed with +, - or brackets fails validateInput.
        expressions.add(new ValidationRule("[0-9]+", "numberonly",StringResolver.getString(this,"soa_cardnumnumonly")));
        phoneInput.setExpressionList(expressions);

        // The error colour and button style depend on the host app name; any other name keeps the
        // default colour and button.
        int errorColor = getResources().getColor(R.color.hqpay_color_ca4343);
        if("ralravo".equalsIgnoreCase(AppConfig2.getAppName())){
            errorColor = Color.parseColor("#FF4545");
            payButton.setBackgroundColor(Color.BLACK);
        }else if("rosegal".equalsIgnoreCase(AppConfig2.getAppName())){
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        }else if("gearbest".equalsIgnoreCase(AppConfig2.getAppName())){
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payButton.setTextColor(Color.BLACK);
        }else if("zaful".equalsIgnoreCase(AppConfig2.getAppName())){
            errorColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        phoneInput.setErrorTextColor(errorColor);

    }

    /**
     * Shows loading until the reply arrives; on a network error only the loading view is hidden
     * and payConfig is left unchanged.
     */
    public final void queryWallet() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getAccountId(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, WalletInfo walletInfo) {
                dismissLoading();
                if (walletInfo != null && walletInfo.code == 0 && walletInfo.isWalletExist) {

                    // A positive spendable balance is stored and useWallet is left as it is, so
                    // the label subtracts effectiveAmount.
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        payConfig.walletInfo = walletInfo;
                        updatePayButtonText();
                    } else {
                        // With no spendable balance, the wallet is kept only if something was
                        // already paid from it; useWallet is turned off so the label subtracts
                        // walletPaidAmount instead.
                        if (walletInfo.walletPaidAmount != null) {
                            payConfig.walletInfo = walletInfo;
                            payConfig.useWallet = false;
                            updatePayButtonText();
                        }

                    }
                } else if (walletInfo != null && walletInfo.code == 46163) {
                    // Response code 46163 is handled like the no-balance case above.
                    if (walletInfo.walletPaidAmount != null) {
                        payConfig.walletInfo = walletInfo;
                        payConfig.useWallet = false;
                        updatePayButtonText();
                    }
                }

            }
        });
    }

    public final void bindListeners() {

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network the tap only shows a toast; nothing is validated or reported.
                if (CommonUtils.isNetworkAvailable(context, false) == false) {
                    ToastUtils2.show(context, true, StringResolver.getString(context, "soa_nonetwork"));
                    return;
                }

                validationErrors = new JSONArray();
                if (validateInput()) {
                    showLoading();
                    payButton.setText(StringResolver.getString(context, "soa_payprocess"));
                    submitPaymentRequest();
                } else {
                    ActionReporter.reportValidation(context, channelCode, validationErrors);
                }

                // Event 2 is reported after every tap that passes the network check, whether
                // validation passed or not.
                ActionReporter.reportEvent(context, 2, channelCode, null);
            }
        });

        PayInTimeTips.showPayInTimeTips(this);
    }

    /**
     * Label = order amount − wallet amount − channel discount, floored at zero. For example, if
     * the formatted amounts are 100, 30 and 80: 100 − 30 = 70, then 70 − 80 = −10, which is
     * clamped to 0.
     */
    public final void updatePayButtonText() {
        if (orderInfo != null) {
            BigDecimal orderAmount = orderInfo.payCurrencyAmount;

            BigDecimal walletNumber = new BigDecimal(0);
            WalletInfo walletInfo = payConfig.walletInfo;
            // With useWallet set, the spendable balance is subtracted; otherwise an amount already
            // paid from the wallet is subtracted; with neither, the wallet amount is 0.
            if (payConfig.useWallet && walletInfo != null) {
                String amount = AmountUtils.formatAmount(walletInfo.effectiveAmount.toString(), 0);
                walletNumber = new BigDecimal(amount);
            } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                String amount = AmountUtils.formatAmount(walletInfo.walletPaidAmount.toString(), 0);
                walletNumber = new BigDecimal(amount);
            }

            BigDecimal substractWalletAmount = orderAmount.subtract(walletNumber);

            BigDecimal discountNumber = new BigDecimal(0);
            if (activityDto != null) {
                String amount = AmountUtils.formatAmount(activityDto.discountAmount.toString(), 1);
                discountNumber = new BigDecimal(amount);
            }
            BigDecimal substractDiscountAmount = substractWalletAmount.subtract(discountNumber);

            // Keeps a wallet or discount larger than the order from showing a negative price.
            if (substractDiscountAmount.compareTo(new BigDecimal(0)) < 0) {
                substractDiscountAmount = new BigDecimal(0);
            }

            String price = AmountUtils.formatPrice(substractDiscountAmount);
            payButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"), CommonUtils.formatForDisplay(price)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureActionBar();

        pageViews.setContentLayout(R.layout.hqpay_wp_qiwi_activity).setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .attachViews();

        // The form is shown at once; no data load precedes it.
        pageViews.showState(StateView.State.DATA);

        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // The order matters: initViews and bindListeners rely on payConfig and the fields set
        // here.
        initFromBundle(savedInstanceState);
        initViews();
        bindListeners();

        applyFontsToViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // The same key is read by initFromBundle and onRestoreInstanceState.
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onStop() {
        // The shared config's specialLocateLanguage is cleared every time this screen stops.
        super.onStop();
        if (AppConfig2.getPayConfig() != null) {
            AppConfig2.getPayConfig().specialLocateLanguage = "";
        }
    }

    public BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("change_currency".equals(action)) {
                // 如果orderInfo为空，则不刷新任何视图
                if (orderInfo != null) {
                    updatePayButtonText();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActionReporter.reportBack(context);
    }

    /**
     * Returns false only when phoneInput.isValid() is false; in that case the field takes focus
     * and its validation object is added. If the check throws, the exception is printed and true
     * is returned.
     */
    public final boolean validateInput() {
        try {
            // qiwi
            if (phoneInput.isValid() == false) {
                phoneInput.requestFocus();
                validationErrors.put(phoneInput.getValidateObj());
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * Does nothing when there is no order; otherwise it builds the request from the order, the
     * phone field and the wallet state and hands it to PayFlow.
     */
    public final void submitPaymentRequest() {
        if (orderInfo == null) {
            return;
        }

        showLoading();

        PaymentRequest2 pr = new PaymentRequest2();
        pr.sessionId = orderInfo.cybersourceAccount.sessionId;
        pr.accountId = AppConfig2.getAccountId();
        pr.channelCode = channelCode;
        pr.currencyCode = orderInfo.currencyCode;
        pr.currencyRate = orderInfo.currencyRate;
        pr.is3D2 = orderInfo.is3D2;

        // Adds back the +7 prefix that is only displayed in the field.
        pr.phone = "+7" + phoneInput.getInputText();
        pr.note = "";
        pr.extraData = "";

        // Wallet fields are sent only when useWallet is set and a wallet reply has been stored.
        if (payConfig.useWallet) {
            WalletInfo walletInfo = payConfig.walletInfo;
            if (walletInfo != null) {
                pr.useWallet = true;
                pr.walletAmount = walletInfo.effectiveAmount;
                pr.walletPassword = payConfig.walletPw;
            }
        }

        try {
            // The address is serialised with fastjson and reparsed into an org.json object; if
            // parsing fails, orderAddress stays unset and the request is still sent.
            pr.orderAddress = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PayFlow.submitPayment(context, pr);
    }

    /**
     * 支付完成后回传的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLogger.debugFormatted(TAG, "onActivityResult requestCode, resultCode: " + requestCode + ", " + resultCode);

        // An OK result for request 1 closes this screen with OK. Other results for request 1 keep
        // it open, and results for any other request code only hide the loading view.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            dismissLoading();

        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initFromBundle.
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }
}
