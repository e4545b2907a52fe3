/*
 * Runs a checkout screen for the EBX_SVPG channel, where the buyer picks a document type and
 * enters a document number before paying. onCreate sets up the layout. It then calls initConfig to
 * load the order and config and find the matching pay activity, initViews to bind and style the
 * widgets, and setupListeners to wire up validation, the document-type dialog and the pay button.
 * The amount on the pay button is recomputed by updatePayAmount on resume, on a "change_currency"
 * broadcast and after the wallet loads. A pay click validates both inputs, then submitPayment
 * builds a PaymentRequest2 from the order, config and inputs and passes it to PayFlow.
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
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.HQPayInputView;

import app.checkout.ChoiceDialogs;
import app.checkout.EbxSvpgRules;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import payment.AppConfig2;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HQPayEbxSvpgActivity extends HQPayBaseActivity {
    public Button payButton;
    public String channelCode;
    public OrderInfoBean orderInfo;
    public EbxSvpgRules pageHelper;
    /**
     * Holds the validation objects of the inputs that failed during one pay click; the click
     * handler replaces it with an empty array before validateInputs fills it.
     */
    public JSONArray validateErrors;
    /**
     * The first pay activity in the config whose channelCode matches this channel, ignoring case,
     * or null; updatePayAmount subtracts its discountAmount.
     */
    public PayChannelBean.PayActivityDtoBean payActivity;
    public HQPayInputView documentTypeInput;
    public HQPayInputView documentNumberInput;
    /**
     * The dialog's item callback updates this as soon as an item is picked; the second dialog
     * callback then copies the entry at this index into selectedDocumentType.
     */
    public int selectedDocumentIndex = 0;
    public String[] documentTypes;
    public String selectedDocumentType;
    public TextView topTipText;

    /**
     * Taken from the saved bundle when the activity is recreated, otherwise from AppConfig2;
     * updatePayAmount and submitPayment read its wallet fields.
     */
    public HQPayConfig config;
    /**
     * Builds a plain intent with no extras, because the screen reads its order and config from
     * AppConfig2.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HQPayEbxSvpgActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_ebx_svpg_activity).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).attachViews();
        // Content is shown in DATA state at once, with no initial load to wait for.
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // The order matters: initConfig fills documentTypes, which setupListeners reads to
        // preselect a type, and initViews must bind the views before setupListeners attaches
        // listeners to them.
        initConfig(savedInstanceState);
        initViews();
        setupListeners();
        applyFontsToViews();
    }

    public void initConfig(Bundle savedInstanceState) {
        channelCode = "EBX_SVPG";
        orderInfo = AppConfig2.getOrderInfo();
        // With a single entry, setupListeners preselects it and the dialog offers only one choice.
        documentTypes = new String[]{"RUT (Ról Único Tributário)"};
        // On recreation the serialized config saved in onSaveInstanceState is used and pushed back
        // into AppConfig2 through setPayConfig.
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            config = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (config != null) {
                AppConfig2.setPayConfig(context, config);
            }
        } else {
            config = AppConfig2.getConfig();
        }
        // Connectivity changes reach the receiver too, but only "change_currency" triggers any
        // work; onDestroy unregisters the receiver.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("change_currency");
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        CommonUtils.registerReceiver(this, currencyReceiver, mFilter);
        payActivity = null;
        // If no pay activity matches the channel, payActivity stays null and no discount is
        // applied.
        if (config != null && config.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean payActivityDtoBean : config.payActivityDto) {
                if (channelCode.equalsIgnoreCase(payActivityDtoBean.channelCode)) {
                    this.payActivity = payActivityDtoBean;
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the wallet and the amount are
        // refreshed after other screens.
        refreshOnResume();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + config);
        // Overwrites the config that initConfig set with the saved copy; unlike initConfig, it
        // does not push the copy into AppConfig2.
        config = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        outState.putSerializable("config", config);
    }

    public BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionString = intent.getAction();
            // Recomputes the amount only while an order is loaded; other actions fall through with
            // no effect.
            if ("change_currency".equals(actionString)) {
                if (orderInfo != null) {
                    updatePayAmount();
                }
            }
        }
    };
    @Override
    public void onDestroy() {
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (AppConfig2.getConfig() != null) {
            // Clears specialLocateLanguage on the shared config each time the screen stops.
            AppConfig2.getConfig().specialLocateLanguage = "";
        }
    }

    public void refreshOnResume() {
        // The wallet is fetched only when the config says to use it; the amount is still updated
        // now and again when the wallet result arrives.
        if (config != null && config.useWallet) {
            loadWallet();
        }
        if (AppConfig2.getOrderInfo() != null) {
            updatePayAmount();
        }
    }

    public final void initViews() {
        documentTypeInput = findViewById(R.id.hqpay_input_document_type);
        documentNumberInput = findViewById(R.id.hqpay_input_document_number);

        payButton = findViewById(R.id.btn_pay_now);
        topTipText = findViewById(R.id.top_tip_msg_tv);

        // Starts from a default error color; four case-insensitive app-name checks can replace it
        // and restyle the pay button, and both input views then get the chosen color.
        int error_color = getResources().getColor(R.color.hqpay_color_ca4343);
        if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
            error_color = Color.parseColor("#FF4545");
            payButton.setBackgroundColor(Color.BLACK);
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
            error_color = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
            error_color = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payButton.setTextColor(Color.BLACK);
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
            error_color = getResources().getColor(R.color.hqpay_zaful_error_tip);
            //修改支付按钮字体加粗展示
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        documentTypeInput.setErrorTextColor(error_color);
        documentNumberInput.setErrorTextColor(error_color);
    }

    public final void loadWallet() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException exception) {
                // On error only the loading indicator is dismissed, so the amount stays based on
                // the config as it was.
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, WalletInfo walletInfo) {
                dismissLoading();

                // An existing wallet with a positive effectiveAmount is stored and used. An
                // existing wallet with no positive balance but a walletPaidAmount is stored with
                // wallet use turned off, so only the paid amount is deducted. Code 46163 with a
                // walletPaidAmount is handled the same way. Any other result leaves the config and
                // the button text unchanged.
                if (walletInfo != null && walletInfo.code == 0 && walletInfo.isWalletExist) {
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        config.walletInfo = walletInfo;
                        updatePayAmount();
                    } else {
                        if (walletInfo.walletPaidAmount != null) {
                            config.walletInfo = walletInfo;
                            config.useWallet = false;
                            updatePayAmount();
                        }
                    }
                } else if (walletInfo != null && walletInfo.code == 46163) {
                    if (walletInfo.walletPaidAmount != null) {
                        config.walletInfo = walletInfo;
                        config.useWallet = false;
                        updatePayAmount();
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, RESULT_OK passes OK to the caller and closes this screen, and any
        // other result leaves it open; every other request code only dismisses loading.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActionReporter.reportBack(context);
    }

    public final void setupListeners() {
        pageHelper = new EbxSvpgRules(this);
        pageHelper.applyValidationRules();
        // A default label applies unless the app name matches one of three names; the label fills
        // the placeholder of the "soa_securetips_an" string.
        String plateform = "Tailspin";
        if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
            plateform = "Contoso";
        } else if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
            plateform = "Fabrikam";
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
            plateform = "Northwind";
        }
        topTipText.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), plateform));
        PayInTimeTips.showPayInTimeTips(this);
        // With exactly one type it is preselected, and the tag records its index, so the dialog's
        // change check treats that type as already applied.
        if (null != documentTypes && documentTypes.length == 1) {
            selectedDocumentIndex = 0;
            selectedDocumentType = documentTypes[selectedDocumentIndex]; //单选 默认
            documentTypeInput.setErrorMsg("");
            documentTypeInput.setInputText(documentTypes[selectedDocumentIndex]);
            documentTypeInput.setTag(selectedDocumentIndex);
        }
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean networkAvailable = CommonUtils.isNetworkAvailable(context, false);
                if (!networkAvailable) {
                    ToastUtils2.show(context, true, StringResolver.getString(context, "soa_nonetwork"));
                    return;
                }
                // A new array on every click means validateInputs reports only the errors from
                // this attempt.
                validateErrors = new JSONArray();
                if (validateInputs()) {
                    showLoading();
                    payButton.setText(StringResolver.getString(context, "soa_payprocess"));
                    submitPayment();
                } else {
                    ActionReporter.reportValidation(context, channelCode, validateErrors);
                }

                // The click is reported whether validation passed or failed, and after
                // submitPayment has already been started.
                ActionReporter.reportPayClick(context, 2, channelCode, null);
            }
        });

        documentNumberInput.setInputFocusChangeListener(new HQPayInputView.InputFocusListener() {
            @Override
            public void onFocusChanged(HQPayInputView inputView, boolean hasFocus) {
                // When the number field gains focus, the type input is validated, so a missing
                // type shows its error early.
                if (hasFocus) {
                    documentTypeInput.isValid();
                }
            }
        });

        documentTypeInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceDialogs.showSingleChoiceCustomTitle(context,
                        StringResolver.getString(context, "soa_selectdoc"), documentTypes,
                        selectedDocumentIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedDocumentIndex = which;
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A negative index means nothing is selected, so nothing is
                                // applied.
                                if (selectedDocumentIndex >= 0) {
                                    selectedDocumentType = documentTypes[selectedDocumentIndex];
                                    AppLogger.debugFormatted(TAG, "=======" + selectedDocumentIndex + "===" + selectedDocumentType);
                                    int inputTag = -1;
                                    // The tag holds the last applied index; inputTag stays -1 if
                                    // there is no tag or the tag is not an int, which makes any
                                    // selection count as a change.
                                    if (documentTypeInput.getTag() != null) {
                                        try {
                                            inputTag = (int) documentTypeInput.getTag();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The text is replaced and the number cleared only when the
                                    // selection differs from the applied one, so the buyer enters
                                    // the number again for the new type.
                                    if (selectedDocumentIndex != inputTag) {
                                        documentTypeInput.setErrorMsg("");
                                        documentTypeInput.setInputText(documentTypes[selectedDocumentIndex]);
                                        documentTypeInput.setTag(selectedDocumentIndex);

                                        documentNumberInput.setInputText("");
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Both inputs are checked even after the first fails, so every error is collected; the type
     * input is checked last, so it keeps the focus when both fail. If an exception is thrown,
     * result keeps the value it had reached.
     */
    public boolean validateInputs() {
        boolean result = true;
        try {
            if (!documentNumberInput.isValid()) {
                documentNumberInput.requestFocus();
                validateErrors.put(documentNumberInput.getValidateObj());
                result = false;
            }
            if (!documentTypeInput.isValid()) {
                documentTypeInput.requestFocus();
                validateErrors.put(documentTypeInput.getValidateObj());
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Does nothing without an order; otherwise it copies the session, token, currency and document
     * fields into the request.
     */
    public final void submitPayment() {
        if (orderInfo == null) {
            return;
        }
        showLoading();
        PaymentRequest2 paymentRequest = new PaymentRequest2();
        paymentRequest.sessionId = orderInfo.cybersourceAccount.sessionId;
        paymentRequest.memberId = AppConfig2.getToken();
        paymentRequest.channelCode = channelCode;
        paymentRequest.currencyCode = orderInfo.currencyCode;
        paymentRequest.currencyRate = orderInfo.currencyRate;

        paymentRequest.documentType = selectedDocumentType;
        paymentRequest.documentNumber = documentNumberInput.getInputText();

        paymentRequest.extraInfo1 = "";
        paymentRequest.extraInfo2 = "";
        // The wallet amount and password are sent only when wallet use is on and a wallet has been
        // loaded.
        if (config.useWallet && config.walletInfo != null) {
            paymentRequest.useWallet = true;
            paymentRequest.walletAmount = config.walletInfo.effectiveAmount;
            paymentRequest.walletPassword = config.walletPw;
        }

        try {
            // The address is serialized with fastjson and re-parsed into an org.json object; if
            // parsing fails, orderAddress stays unset and the request is still sent.
            JSONObject jsonAddress = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
            paymentRequest.orderAddress = jsonAddress;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PayFlow.submitPayment(context, paymentRequest);
    }

    /**
     * Example, assuming the converted amounts come out as shown: payCurrencyAmount 100, with the
     * wallet in use and an effective balance of 30, gives 70; a discount of 10 gives 60, which is
     * formatted into "soa_paynow_an". With a balance of 120 the result would be -30, and it is
     * clamped to 0.
     */
    public final void updatePayAmount() {
        if (orderInfo == null) {
            return;
        }
        BigDecimal payOrderAmount = orderInfo.payCurrencyAmount;
        //钱包支付 扣减钱包有效余额或 已支付金额
        BigDecimal usedAmount = new BigDecimal(0);
        WalletInfo walletInfo = config.walletInfo;
        // The effective balance is deducted while the wallet is in use; otherwise any
        // walletPaidAmount is deducted; with neither, the deduction stays 0.
        if (config.useWallet && walletInfo != null) {
            //使用钱包支付
            String amt = AmountUtils.convert(walletInfo.effectiveAmount.toString(), 0);
            usedAmount = new BigDecimal(amt);
        } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
            String amt = AmountUtils.convert(walletInfo.walletPaidAmount.toString(), 0);
            usedAmount = new BigDecimal(amt);
        }
        //当前支付订单 扣除钱包抵扣金额
        payOrderAmount = payOrderAmount.subtract(usedAmount);
        //扣除活动金额
        BigDecimal discountAmount = new BigDecimal(0);
        if (payActivity != null) {
            String amt = AmountUtils.convert(payActivity.discountAmount.toString(), 1);
            discountAmount = new BigDecimal(amt);
        }
        payOrderAmount = payOrderAmount.subtract(discountAmount);

        // Wallet and discount deductions can exceed the order amount, so a negative total is shown
        // as 0.
        if (payOrderAmount.compareTo(new BigDecimal(0)) < 0) {
            payOrderAmount = new BigDecimal(0);
        }
        String price = AmountUtils.format(payOrderAmount);
        price = CommonUtils.formatPrice(price);
        String msg = StringResolver.getString(context, "soa_paynow_an");
        payButton.setText(String.format(msg, price));
    }

}
