/*
 * Runs the checkout form for the "PSE" channel. The user picks a document type and an issuing bank
 * from choice dialogs, fills in name, email and phone, and taps pay. onCreate loads the order and
 * config from AppConfig2, binds and styles the views, wires the listeners, then fetches banks
 * asynchronously into two parallel lists of names and codes. A valid pay tap copies the contact
 * fields into the order's address and hands a PaymentRequest2 to PayFlow. The button label is the
 * order amount minus wallet and channel discount, recomputed on resume, after a wallet reload and
 * on a "change_currency" broadcast. onStop and onSaveInstanceState push form and config state back
 * out of the screen.
 */
package com.valvato.hqpay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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
import com.valvato.hqpay.model.PseBankItemBean;
import com.valvato.hqpay.model.PseBankListBean;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.HQPayInputView;

import app.checkout.ChoiceDialogs;
import checkout.LogoutEvent;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import app.checkout.PseFormHelper;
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

public class HQPayPseActivity extends HQPayBaseActivity {
    /**
     * Created in setupListeners and reset there. It is reset again whenever a different document
     * type is confirmed.
     */
    public LogoutEvent bankFieldHelper;
    public HQPayInputView documentTypeInput;
    public HQPayInputView issuingBankInput;
    public HQPayInputView documentNumberInput;
    public HQPayInputView firstNameInput;
    public HQPayInputView lastNameInput;
    public HQPayInputView emailInput;
    public HQPayInputView phoneInput;
    public Button payButton;
    public TextView topTipView;
    public OrderInfoBean orderInfo;
    public HQPayConfig payConfig;
    public String channelCode;
    /**
     * Index into bankNameList and bankCodeList of the highlighted bank. -1 means none, and the
     * dialog receives it as its preselection.
     */
    public int selectedBankIndex = -1;
    /**
     * Index into documentTypes of the last tapped choice. It stays -1 until the user picks one.
     */
    public int selectedDocumentIndex = -1;
    /**
     * Fixed choices set in initData. The confirmed entry's text, not its index, is sent as the
     * document type.
     */
    public String[] documentTypes;
    public String[] bankNames; // 显示银行名
    /**
     * Code of the confirmed bank. It stays null until a bank is confirmed and is sent as is in
     * submitPayment.
     */
    public String bankCode;
    public String selectedDocumentType;
    public List<PseBankItemBean> bankItems;
    /**
     * Filled together with bankCodeList in loadBankList, so the same index gives one bank's name
     * and code. The bank dialog relies on that pairing.
     */
    public List<String> bankNameList;
    public List<String> bankCodeList;
    public PayChannelBean.PayActivityDtoBean payActivityDto;
    public PseFormHelper formValidator;
    /**
     * Replaced with an empty array on every pay tap and handed to the reporter when validation
     * fails.
     */
    public JSONArray validationErrors;

    /**
     * Registered in initData for "change_currency" and the connectivity action, but only the
     * currency action is handled: it redraws the pay amount once an order is loaded.
     */
    public BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("change_currency".equals(action)) {
                if (orderInfo != null) {
                    updatePayButtonText();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();

        pageViews.setContentLayout(R.layout.hqpay_pse_activity).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).attachViews();
        // The form state is shown at once; it does not wait for the bank list.
        pageViews.showState(StateView.State.DATA);

        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));

        // Order matters. initData loads the order and config that the listeners and button text
        // read, and bindViews fills the view fields before setupListeners uses them. The bank
        // fetch starts last.
        initData(savedInstanceState);
        bindViews();
        setupListeners();
        applyFontsToViews();
        loadBankList();
    }

    /**
     * Appends each returned bank's name and code to the two lists in the same order. On error or a
     * null list they stay empty, and tapping the bank field then does nothing.
     */
    public final void loadBankList() {
        PayFlow.fetchPseBanks(new ResponseListener<PseBankListBean>() {
            @Override
            public void onSuccess(ApiResponse response, PseBankListBean data) {
                if (data != null) {
                    // Kept as the raw list; the dialogs use only the derived name and code lists.
                    bankItems = data.pseBankResps;
                    if (bankItems != null) {
                        for (PseBankItemBean bank : bankItems) {
                            bankNameList.add(bank.name);
                            bankCodeList.add(bank.code);
                        }
                    }
                }
            }

            @Override
            public void onError(IOException exception) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in initData.
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported after the superclass has handled the back press.
        ActionReporter.reportBackPressed(context);
    }

    /**
     * If a saved bundle holds a config, it wins over the shared one and is written back through
     * AppConfig2 so both agree. Otherwise the shared config is used, and it may be null.
     */
    public void initData(Bundle savedInstanceState) {

        bankNameList = new ArrayList<>();
        bankCodeList = new ArrayList<>();
        channelCode = "PSE";
        orderInfo = AppConfig2.getOrderInfo();
        // Display strings; their order defines the indices kept in selectedDocumentIndex and in
        // the document field's tag.
        documentTypes = new String[]{"NIT (Número de Identificación Tributária)", "Cédula Ciudadana", "Cédula de Extranjería"};

        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("change_currency");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        CommonUtils.registerReceiver(this, currencyReceiver, filter);

        // Takes the first activity entry whose channel code equals "PSE", ignoring case. It stays
        // null when the config or its list is absent, and then no discount is subtracted from the
        // button amount.
        payActivityDto = null;
        if (payConfig != null && payConfig.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean activityDto : payConfig.payActivityDto) {
                if (channelCode.equalsIgnoreCase(activityDto.channelCode)) {
                    payActivityDto = activityDto;
                    break;
                }
            }
        }
    }

    public final void bindViews() {
        documentTypeInput = findViewById(R.id.hqpay_input_document_type);
        issuingBankInput = findViewById(R.id.hqpay_input_issuing_bank);
        documentNumberInput = findViewById(R.id.hqpay_input_document_number);
        firstNameInput = findViewById(R.id.hqpay_input_first_name);
        lastNameInput = findViewById(R.id.hqpay_input_last_name);
        emailInput = findViewById(R.id.hqpay_input_email);
        phoneInput = findViewById(R.id.hqpay_input_phone_number);
        payButton = findViewById(R.id.btn_pay_now);
        topTipView = findViewById(R.id.top_tip_msg_tv);

        // The default error color comes from resources. Four site names replace it with their own
        // color, and each also restyles the pay button. Any other site keeps the default color and
        // the layout's button.
        int errorColor = getResources().getColor(R.color.hqpay_color_ca4343);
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

        // Applied to all seven inputs so every validation error shares one color.
        documentTypeInput.setErrorTextColor(errorColor);
        documentNumberInput.setErrorTextColor(errorColor);
        phoneInput.setErrorTextColor(errorColor);
        issuingBankInput.setErrorTextColor(errorColor);
        firstNameInput.setErrorTextColor(errorColor);
        lastNameInput.setErrorTextColor(errorColor);
        emailInput.setErrorTextColor(errorColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK closes this screen, passing RESULT_OK on. A non-OK result
        // for code 1 does nothing. Any other request code only hides the loading view.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            dismissLoading();
        }
    }

    public final void setupListeners() {

        bankFieldHelper = new LogoutEvent(this);
        formValidator = new PseFormHelper(this);

        // Both helpers are initialised before any listener is attached, so no click can reach them
        // half set up.
        bankFieldHelper.reset();
        formValidator.populateFromOrder();

        // A brand name is chosen from the site name, with a fallback for any other site, and
        // inserted into the secure-tips format string.
        String brand = "gearbest".equalsIgnoreCase(AppConfig2.getSiteName()) ? "Shopnova" : "ralravo".equalsIgnoreCase(AppConfig2.getSiteName()) ? "Frockbay" : "rosegal".equalsIgnoreCase(AppConfig2.getSiteName()) ? "Petalwear" : "TIDEWAVE";
        topTipView.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), brand));

        PayInTimeTips.showPayInTimeTips(this);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, a tap shows a toast and stops before validation and before any
                // event is reported.
                if (!CommonUtils.isNetworkAvailable(context, false)) {
                    ToastUtils2.show(context, true, StringResolver.getString(context, "soa_nonetwork"));
                    return;
                }

                validationErrors = new JSONArray();
                // Address validation is stored in a local first so it always runs. If it were
                // placed inline after &&, a failed document check would skip it.
                boolean address = formValidator.validateAddressFields();
                if (formValidator.validateDocumentFields() && address) {
                    showLoading();
                    payButton.setText(StringResolver.getString(context, "soa_payprocess"));
                    // The address bean is created on demand so the copied contact fields have
                    // somewhere to go.
                    if (orderInfo.orderAddressInfo == null) {
                        orderInfo.orderAddressInfo = new OrderInfoBean.OrderAddressInfoBean();
                    }
                    orderInfo.orderAddressInfo.firstName = firstNameInput.getInputText();
                    orderInfo.orderAddressInfo.lastName = lastNameInput.getInputText();
                    orderInfo.orderAddressInfo.email = emailInput.getInputText();
                    orderInfo.orderAddressInfo.telephone = phoneInput.getInputText();
                    // submitPayment also calls showLoading itself.
                    submitPayment();
                } else {
                    ActionReporter.reportValidationErrors(context, channelCode, validationErrors);
                }
                // Reported on both branches, after either the submission or the validation-error
                // report.
                ActionReporter.reportEvent(context, 2, channelCode, null);
            }
        });

        documentNumberInput.setInputFocusChangeListener(new HQPayInputView.InputFocusListener() {
            @Override
            public void onFocusChanged(HQPayInputView inputView, boolean hasFocus) {
                // entering the document number checks the document type first
                if (hasFocus) {
                    // The result is discarded; the call is made only for its effect on the type
                    // field.
                    documentTypeInput.isValid();
                }
            }
        });

        documentTypeInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener records each tapped row and the second, on confirm, applies
                // it. Passing selectedDocumentIndex preselects the previous pick, or nothing when
                // it is -1.
                ChoiceDialogs.showSingleChoiceCustomTitle(context, StringResolver.getString(context, "soa_selectdoc"), documentTypes, selectedDocumentIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedDocumentIndex = i;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectedDocumentIndex >= 0) {
                            selectedDocumentType = documentTypes[selectedDocumentIndex];
                            AppLogger.debugFormatted(TAG, "=======" + selectedDocumentIndex + "===" + selectedDocumentType);
                            int lastIndex = -1;
                            // The tag holds the last confirmed index as a boxed Integer. The cast
                            // is guarded because a tag of another type would throw, which leaves
                            // lastIndex at -1.
                            if (documentTypeInput.getTag() != null) {
                                try {
                                    lastIndex = (int) documentTypeInput.getTag();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only a real change resets the form. The bank helper is reset, the
                            // error cleared, text and tag updated, and the number emptied so a
                            // number entered for the old type is not kept. Example: with tag 1,
                            // confirming 1 changes nothing; confirming 2 clears the number.
                            if (selectedDocumentIndex != lastIndex) {
                                bankFieldHelper.reset();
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

        issuingBankInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays closed until loadBankList has filled the list.
                if (bankNameList == null || bankNameList.size() == 0) return;
                // The array is rebuilt on every click so it matches the current list.
                bankNames = new String[bankNameList.size()];
                bankNameList.toArray(bankNames);

                int index = -1;
                // Finds the current bankCode ignoring case, keeping the last match. A null
                // bankCode matches nothing, which leaves -1 and no preselected row.
                for (int i = 0; i < bankCodeList.size(); i++) {
                    if (bankCodeList.get(i).equalsIgnoreCase(bankCode)) {
                        index = i;
                    }
                }
                selectedBankIndex = index;

                ChoiceDialogs.showSingleChoiceCustomTitle(context, StringResolver.getString(context, "soa_selbank"), bankNames, selectedBankIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectedBankIndex = i;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectedBankIndex >= 0) {
                            // Code and name are read at the same index from the paired lists.
                            bankCode = bankCodeList.get(selectedBankIndex);
                            AppLogger.debugFormatted(TAG, "=======" + selectedBankIndex + "===" + bankCode);
                            // The field's text and error change only for a non-empty code, but an
                            // empty code is still stored in bankCode.
                            if (!StringUtils.isEmpty(bankCode)) {
                                issuingBankInput.setErrorMsg("");
                                issuingBankInput.setInputText(bankNameList.get(selectedBankIndex));
                            }
                        }
                    }
                });
            }
        });

    }

    public final void submitPayment() {
        // Nothing is sent without an order.
        if (orderInfo == null) {
            return;
        }

        showLoading();
        PaymentRequest2 request = new PaymentRequest2();
        request.sessionId = orderInfo.cybersourceAccount.sessionId;
        request.userToken = AppConfig2.getUserToken();
        request.channelCode = channelCode;
        request.currencyCode = orderInfo.currencyCode;
        request.currencyRate = orderInfo.currencyRate;
        request.documentType = selectedDocumentType;
        request.documentNumber = documentNumberInput.getInputText();
        request.bankCode = bankCode;

        // Both extras are sent as empty strings.
        request.extraOne = "";
        request.extraTwo = "";

        // Wallet fields are set only when the config asks for the wallet and wallet info has been
        // loaded. Otherwise the request keeps its defaults.
        if (payConfig.useWallet) {
            WalletInfo walletInfo = payConfig.walletInfo;
            if (walletInfo != null) {
                request.useWallet = true;
                request.walletAmount = walletInfo.effectiveAmount;
                request.walletPassword = payConfig.walletPw;
            }
        }
        try {
            // The address bean is serialized with fastjson and reparsed into an org.json object.
            // If parsing fails, addressJson stays unset and the request is still submitted.
            request.addressJson = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayFlow.submitPayment(context, request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the wallet and amount
        // refresh whenever the screen returns.
        refreshPaymentState();
    }

    public void refreshPaymentState() {
        if (payConfig != null && payConfig.useWallet) {
            loadWalletInfo();
        }
        // Checks the shared order, while updatePayButtonText uses the orderInfo field read in
        // initData.
        if (AppConfig2.getOrderInfo() != null) {
            updatePayButtonText();
        }
    }

    public final void loadWalletInfo() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getUserToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onSuccess(ApiResponse response, WalletInfo data) {
                dismissLoading();
                // Three outcomes change the config. A positive effective amount keeps the wallet
                // in use. A non-positive amount with a paid amount, or response code 46163 with a
                // paid amount, stores the info but turns useWallet off, so the button subtracts
                // walletPaidAmount instead. Any other response leaves the config untouched.
                if (data != null && data.code == 0 && data.isWalletExist) {
                    if (data.effectiveAmount.doubleValue() > 0) {
                        // 显示钱包折扣信息
                        payConfig.walletInfo = data;
                        updatePayButtonText();
                    } else if (data.walletPaidAmount != null) {
                        // 显示钱包折扣信息
                        payConfig.walletInfo = data;
                        payConfig.useWallet = false;
                        updatePayButtonText();
                    }
                } else if (data != null && data.code == 46163 && data.walletPaidAmount != null) {
                    payConfig.walletInfo = data;
                    payConfig.useWallet = false;
                    updatePayButtonText();
                }
            }

            @Override
            public void onError(IOException exception) {
                dismissLoading();
            }
        });
    }

    public final void updatePayButtonText() {
        if (orderInfo == null) return;
        BigDecimal payCurrencyAmount = orderInfo.payCurrencyAmount;
        BigDecimal walletAmount = new BigDecimal(0);
        WalletInfo walletInfo = payConfig.walletInfo;
        // With the wallet in use, its effective amount is subtracted. Otherwise walletPaidAmount
        // is subtracted if present, and nothing is subtracted without either.
        if (payConfig.useWallet && walletInfo != null) {
            String wallet = AmountUtils.convertAmount(walletInfo.effectiveAmount.toString(), 0);
            walletAmount = new BigDecimal(wallet);
        } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
            String wallet = AmountUtils.convertAmount(walletInfo.walletPaidAmount.toString(), 0);
            walletAmount = new BigDecimal(wallet);
        }
        BigDecimal payAmount = payCurrencyAmount.subtract(walletAmount);

        BigDecimal activityAmount = new BigDecimal(0);
        if (payActivityDto != null) {
            // The discount goes through convertAmount with mode 1, and the wallet amounts with
            // mode 0.
            String discountAmount = AmountUtils.convertAmount(payActivityDto.discountAmount.toString(), 1);
            activityAmount = new BigDecimal(discountAmount);
        }
        payAmount = payAmount.subtract(activityAmount);
        BigDecimal decimal = new BigDecimal(0);
        // Example: an amount of 50, a converted wallet of 10 and a converted discount of 45 give
        // 50 − 10 − 45 = −5. That is clamped to 0, so the button never shows a negative price.
        if (payAmount.compareTo(decimal) < 0) {
            payAmount = decimal;
        }

        String amount = AmountUtils.formatAmount(payAmount);
        // The formatted amount fills the localized "pay now" string.
        String format = String.format(StringResolver.getString(context, "soa_paynow_an"), CommonUtils.formatPrice(amount));
        payButton.setText(format);
    }

    // ========== 页面跳转请求 ==========

    public static Intent createIntent(Context context) {
        // Carries no extras; the screen reads its order and config from AppConfig2.
        return new Intent(context, HQPayPseActivity.class);
    }

    @Override
    public void onStop() {
        super.onStop();

        // On every stop, the special locale language is cleared. When an order exists, its contact
        // fields are refreshed from the inputs and the order is stored back into the shared
        // config. Unlike the pay tap, this never creates a missing address bean.
        if (AppConfig2.getConfig() != null) {
            AppConfig2.getConfig().specialLocateLanguage = "";
            if (orderInfo != null) {
                if (orderInfo.orderAddressInfo != null) {
                    orderInfo.orderAddressInfo.firstName = firstNameInput.getInputText();
                    orderInfo.orderAddressInfo.lastName = lastNameInput.getInputText();
                    orderInfo.orderAddressInfo.email = emailInput.getInputText();
                    orderInfo.orderAddressInfo.telephone = phoneInput.getInputText();
                }
                AppConfig2.getConfig().orderInfoBean = orderInfo;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: " + "");
        // Saved under the key that initData reads when the activity is recreated.
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        // Runs after onCreate, so it reads the same key again and replaces the config that
        // initData already set.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }
}
