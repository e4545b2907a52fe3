/*
 * Checkout screen for the "WP_Kon" channel that collects a last name and a phone number, checks
 * them, and submits a payment request. onCreate builds the layout and then runs three steps in
 * order. initFromBundle loads the order and config and picks this channel's discount entry.
 * bindViews wires and prefills the inputs. bindPayButton handles the pay click. The config field
 * is shared state: queryWallet writes walletInfo and useWallet into it, and updatePayButtonText
 * reads them with the discount to show the amount due. currencyReceiver is handed to
 * CommonUtils.registerReceiver in initFromBundle and unregistered in onDestroy.
 */
package com.valvato.hqpay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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

import app.checkout.PayInTimeTips;
import app.checkout.PaymentUtils;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.PaymentRequest2;
import payment.AppConfig2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WP_Kon: input lastname & phone number (with 81+0 prefix)
 */
public class HQPayWpKonActivity extends HQPayBaseActivity {

    /**
     * Holds the last name; bindViews gives it the "soa_lastname" hint and strips unsafe characters
     * as the user types.
     */
    public HQPayInputView documentNameInput;
    /**
     * Holds the phone number without its leading 0. The field shows the prefix "81+0", and
     * buildAndSubmitPayment puts the 0 back in front.
     */
    public HQPayInputView documentNumberInput;
    public Button payButton;

    /**
     * Set to "WP_Kon" in initFromBundle. It is used to pick the discount entry, as the request's
     * channel and in reports.
     */
    public String channelCode;
    public OrderInfoBean orderInfo;
    public HQPayConfig config;
    /**
     * The first config discount entry whose channelCode equals channelCode ignoring case, or null
     * when there is none; updatePayButtonText subtracts its discountAmount.
     */
    public PayChannelBean.PayActivityDtoBean payActivityDto;
    /**
     * Replaced with an empty array on each online pay click, then filled by validateInputs with
     * one object per failing field for the failure report.
     */
    public JSONArray validateArray;

    public static Intent newIntent(Context context) {
        return new Intent(context, HQPayWpKonActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureActionBar();

        // The retry listener does nothing, and showState(DATA) shows the content straight away.
        pageViews.setContentLayout(R.layout.hqpay_wp_kon_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).attachViews();
        pageViews.showState(StateView.State.DATA);

        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // Order matters: bindViews reads orderInfo, which initFromBundle sets, to prefill the
        // fields, and bindPayButton uses payButton, which bindViews finds.
        initFromBundle(savedInstanceState);
        bindViews();
        bindPayButton();
        applyFontsToViews();
    }

    public final void initFromBundle(Bundle savedInstanceState) {
        channelCode = "WP_Kon";
        orderInfo = AppConfig2.getOrderInfo();
        // On recreation the config comes from the bundle and is stored through
        // AppConfig2.saveConfig; otherwise it is read from AppConfig2. If the bundle holds no
        // config, config stays null and the discount lookup is skipped.
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            config = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (config != null) {
                AppConfig2.saveConfig(context, config);
            }
        } else {
            config = AppConfig2.getConfig();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("change_currency");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // "change_currency" refreshes the pay button amount. Connectivity broadcasts are also
        // delivered, but onReceive ignores them.
        CommonUtils.registerReceiver(this, currencyReceiver, filter);

        payActivityDto = null;
        if (config != null && config.payActivityDto != null) {
            // The loop stops at the first match. For example, entries for "wp_kon" and "WP_Kon"
            // would select the "wp_kon" one.
            for (PayChannelBean.PayActivityDtoBean dto : config.payActivityDto) {
                if (channelCode.equalsIgnoreCase(dto.channelCode)) {
                    payActivityDto = dto;
                    break;
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + config);
        // Runs after onCreate and replaces the config that initFromBundle read from the same
        // bundle.
        this.config = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        outState.putSerializable("config", this.config);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    /**
     * Runs on each resume. The wallet is queried again only while wallet use is on. The button
     * text is refreshed when AppConfig2 holds an order, but updatePayButtonText computes from the
     * orderInfo field.
     */
    public void refreshOnResume() {
        if (config != null && config.useWallet) {
            queryWallet();
        }
        if (AppConfig2.getOrderInfo() != null) {
            updatePayButtonText();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppConfig2.getConfig() != null) {
            // Clears specialLocateLanguage on the global config each time this screen stops.
            AppConfig2.getConfig().specialLocateLanguage = "";
        }
    }

    public final void bindViews() {
        documentNameInput = (HQPayInputView) findViewById(R.id.hqpay_input_document_name);
        documentNumberInput = (HQPayInputView) findViewById(R.id.hqpay_input_document_number);
        payButton = (Button) findViewById(R.id.btn_pay_now);

        documentNameInput.applyHint("soa_lastname", false);
        documentNumberInput.applyHint("soa_phone", false);
        documentNumberInput.setInputTextPrefix("81+0");

        // After stripping, the text is written back only when it changed. That write fires
        // afterTextChanged again, but the second pass finds nothing to strip, so it stops. The
        // cursor is then moved to the end.
        documentNameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String sourceTxt = editable.toString();
                String replaceTxt = stripUnsafeChars(editable.toString());
                if (!replaceTxt.equals(sourceTxt)) {
                    documentNameInput.setInputText(replaceTxt);
                    int index = replaceTxt.length();
                    if (index > 0) {
                        documentNameInput.setSelection(index);
                    }
                }
            }
        });

        documentNumberInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String sourceTxt = editable.toString();
                // Trims the text and removes inner spaces. For example, "90 1234 5678" becomes
                // "9012345678", which is written back with the cursor at the end.
                String replaceTxt = editable.toString().trim().replace(" ", "");
                if (!replaceTxt.equals(sourceTxt)) {
                    documentNumberInput.setInputText(replaceTxt);
                    int index = replaceTxt.length();
                    if (index > 0) {
                        documentNumberInput.setSelection(index);
                    }
                }
            }
        });


        // Two rules for the phone field: digits only, and a length of 9 or 10 characters. Each
        // rule has its own message key. For example, "901234567" satisfies both.
        List<ValidationRule> expressionList = new ArrayList<>();
        expressionList.add(new ValidationRule("[0-9]+", "numberonly",
                StringResolver.getString(this, "soa_konphonevalid")));
        expressionList.add(new ValidationRule("^.{9,10}$", "size",
                StringResolver.getString(this, "soa_konchecknum")));
        documentNumberInput.setExpressionList(expressionList);

        if (orderInfo != null && orderInfo.orderAddressInfo != null) {
            OrderInfoBean.OrderAddressInfoBean addressInfo = orderInfo.orderAddressInfo;
            String lastName = stripUnsafeChars(addressInfo.lastName);
            // The name is prefilled only when it is non-empty after stripping and at most 10
            // characters long; longer names are left for the user to type.
            if (!TextUtils.isEmpty(lastName) && lastName.length() <= 10) {
                documentNameInput.setInputText(lastName);
            }

            // the leading 0 is part of the input prefix, so it is left out of the field
            String phone = addressInfo.telephone == null ? null : addressInfo.telephone.trim().replace(" ", "");
            // Worked example: "090 1234 5678" becomes "09012345678", then "9012345678", with
            // length 10, so it is prefilled. A result longer than 10 characters is not prefilled.
            if (phone != null && phone.startsWith("0")) {
                phone = phone.substring(1);
            }
            int phoneLength = phone == null ? 0 : phone.length();
            if (phoneLength > 0 && phoneLength <= 10) {
                documentNumberInput.setInputText(phone);
            }
        }

        int errorColor = getResources().getColor(R.color.hqpay_color_ca4343);
        // The site name picks the error text colour and the button style. An unmatched site keeps
        // the default error colour and button look.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = Color.parseColor("#FF4545");
            payButton.setBackgroundColor(Color.BLACK);
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payButton.setTextColor(Color.BLACK);
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        documentNameInput.setErrorTextColor(errorColor);
        documentNumberInput.setErrorTextColor(errorColor);
    }

    public final void queryWallet() {
        showLoading();
        PaymentUtils.fetchWallet(AppConfig2.getUserToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onSuccess(ApiResponse origin, WalletInfo result) {
                dismissLoading();
                // If the wallet exists and has a positive effective amount, the info is stored and
                // the wallet stays in use. If the balance is zero but walletPaidAmount is set, the
                // info is stored and useWallet is turned off. Code 46163 with a paid amount is
                // handled the same way. Any other result leaves config untouched.
                if (result != null && result.code == 0 && result.isWalletExist) {
                    if (result.effectiveAmount.doubleValue() > 0.0D) {
                        config.walletInfo = result;
                        updatePayButtonText();
                    } else if (result.walletPaidAmount != null) {
                        config.walletInfo = result;
                        config.useWallet = false;
                        updatePayButtonText();
                    }
                } else if (result != null && result.code == 46163 && result.walletPaidAmount != null) {
                    config.walletInfo = result;
                    config.useWallet = false;
                    updatePayButtonText();
                }
            }

            @Override
            public void onError(IOException error) {
                dismissLoading();
            }
        });
    }

    public final void bindPayButton() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, only a toast is shown and nothing is reported. Event 2 is reported
                // on every online click, whether the inputs are valid or not.
                if (!CommonUtils.isNetworkConnected(context, false)) {
                    ToastUtils2.show(context, true,
                            StringResolver.getString(context, "soa_nonetwork"));
                    return;
                }
                validateArray = new JSONArray();
                if (validateInputs()) {
                    showLoading();
                    payButton.setText(StringResolver.getString(context, "soa_payprocess"));
                    buildAndSubmitPayment();
                } else {
                    ActionReporter.reportValidationFailure(context, channelCode, validateArray);
                }
                ActionReporter.reportEvent(context, 2, channelCode, null);
            }
        });
        PayInTimeTips.showPayInTimeTips(this);
    }

    /**
     * Checks both fields even after the first fails, so both failures are recorded and focus ends
     * on the last failing field. If an exception is thrown, it is printed and the flag as it stood
     * at that point is returned.
     */
    public final boolean validateInputs() {
        boolean isValid = true;
        try {
            if (!documentNameInput.isValid()) {
                documentNameInput.requestFocus();
                validateArray.put(documentNameInput.getValidateObj());
                isValid = false;
            }
            if (!documentNumberInput.isValid()) {
                documentNumberInput.requestFocus();
                validateArray.put(documentNumberInput.getValidateObj());
                isValid = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    public final void buildAndSubmitPayment() {
        if (orderInfo == null) return;
        showLoading();
        PaymentRequest2 request = new PaymentRequest2();
        request.sessionId = orderInfo.cybersourceAccount.sessionId;
        request.userToken = AppConfig2.getUserToken();
        request.channelCode = channelCode;
        request.currencyCode = orderInfo.currencyCode;
        request.currencyRate = orderInfo.currencyRate;
        request.is3D2 = orderInfo.is3D2;

        request.cardHolderName = documentNameInput.getInputText();
        // the input omits the leading 0 shown in its prefix
        request.phone = "0" + documentNumberInput.getInputText();

        // This channel sends empty document fields; the name and phone carry the customer data.
        request.documentType = "";
        request.documentNumber = "";

        // The wallet fields are set only when wallet use is on and wallet info has been loaded;
        // otherwise the request carries no wallet data.
        if (config.useWallet && config.walletInfo != null) {
            final WalletInfo walletInfo = config.walletInfo;
            request.useWallet = true;
            request.walletAmount = walletInfo.effectiveAmount;
            request.walletPassword = config.walletPw;
        }

        try {
            // The address is serialized with fastjson and reparsed into an org.json object. If
            // parsing fails, orderAddress stays unset and the payment is still submitted.
            request.orderAddress = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PaymentUtils.submitPayment(context, request);
    }

    public final void updatePayButtonText() {
        if (orderInfo != null) {
            // Amount due is payCurrencyAmount minus the wallet part minus the discount, floored at
            // zero. The wallet part is effectiveAmount while the wallet is in use, otherwise
            // walletPaidAmount if present. For example, 100 − 30 − 10 = 60, while 20 − 30 gives a
            // negative value, which is shown as 0.
            BigDecimal orderTotal = orderInfo.payCurrencyAmount;
            BigDecimal walletAmount = new BigDecimal(0);
            WalletInfo walletInfo = config.walletInfo;
            if (config.useWallet && walletInfo != null) {
                walletAmount = new BigDecimal(AmountUtils.convert(walletInfo.effectiveAmount.toString(), 0));
            } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                walletAmount = new BigDecimal(AmountUtils.convert(walletInfo.walletPaidAmount.toString(), 0));
            }
            BigDecimal subtotal = orderTotal.subtract(walletAmount);
            BigDecimal discount = new BigDecimal(0);
            if (payActivityDto != null) {
                discount = new BigDecimal(AmountUtils.convert(payActivityDto.discountAmount.toString(), 1));
            }
            subtotal = subtotal.subtract(discount);
            String amountString = AmountUtils.format(subtotal.compareTo(new BigDecimal(0)) < 0 ? new BigDecimal(0) : subtotal);

            payButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                    CommonUtils.formatPrice(amountString)));
        }
    }

    /**
     * Removes characters that are not accepted in the name field.
     */
    public final String stripUnsafeChars(String content) {
        if (!TextUtils.isEmpty(content)) {
            // "--" is removed only as a pair. For example, "O'Neil" becomes "ONeil" and "a-b" is
            // unchanged. Null or empty input is returned as given.
            String[] unsafeChars = {"'", ",", ";", "--", "&", "<", ">"};
            for (String unsafeChar : unsafeChars) {
                content = content.replace(unsafeChar, "");
            }
        }
        return content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debugFormatted(TAG, "onActivityResult requestCode, resultCode: " + requestCode + ", " + resultCode);
        // Request code 1 with RESULT_OK passes OK back to the caller and closes this screen. Code
        // 1 with any other result changes nothing. Any other request code hides the loading view.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                dismissLoading();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that initFromBundle registered, before the base class teardown.
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActionReporter.reportBack(context);
    }

    /**
     * Created with the activity instance, so it already exists when initFromBundle registers it.
     */
    public BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("change_currency".equals(action) && orderInfo != null) {
                updatePayButtonText();
            }
        }
    };
}
