/*
 * Runs a card checkout screen. On creation it reads the pay code from the saved state or the
 * launch intent, and loads the config, order and saved card info from AppConfig2. It then binds
 * and styles the form, prefills it, and installs validation, the step helper and the pay handler.
 * On resume it fetches provinces for the order's country and refreshes the wallet and the shown
 * amount, and a broadcast receiver reprices on currency changes. Tapping pay validates both steps,
 * copies the form into the card data and the order address, and encrypts the card.
 * sendPaymentRequest then builds a PaymentRequest2 and hands it to PayFlow. onStop writes the
 * non-secret card fields back into the config so they can be refilled later.
 */
package com.valvato.hqpay.ui;

import adyen.com.adyencse.pojo.Card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.CardInfo;
import com.valvato.hqpay.model.InstallmentsBean;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.ProvinceBean2;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CardEncryptor;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.RsaUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.HQPayInputView;
import com.worldpay.cse.WPCardData;

import payment.adapter.CardTypeAdapter;
import app.checkout.AdnBebcRules;
import app.checkout.CheckoutFormListener;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import app.checkout.PaymentStepHelper;
import app.checkout.ProvinceComparator;
import app.checkout.RowSpacingDecoration;
import payment.AppConfig2;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the card form; most state lives in public fields that collaborators built with
 * `this` (AdnBebcRules, PaymentStepHelper, CheckoutFormListener, PayInTimeTips) can also reach.
 */
public class HQPayAdnBebcActivity extends HQPayBaseActivity {
    /**
     * Set on each valid pay tap from CardEncryptor and copied into request.encryptedCard; if
     * encryption throws, it keeps whatever it held before, which is null on the first attempt.
     */
    public String encryptedCard;
    public AppCompatImageView saveCardHelpIcon;
    public TextView addressInfoText;
    public Button payButton;
    /**
     * Hidden in setupCardForm and not shown again in this class.
     */
    public TextView msggg;
    public TextView secureTipsText;
    public AppCompatImageView billingAddressArrow;
    public TextView billingAddressEdit;
    public TextView expiryError;
    public HQPayInputView cardNumberInput;
    public HQPayInputView securityCodeInput;
    public HQPayInputView cardHolderInput;
    public HQPayInputView expiryMonthInput;
    public HQPayInputView expiryYearInput;
    public HQPayInputView phoneInput;
    public CheckBox saveCardCheckBox;
    public InstallmentsInfoBean installmentsInfo;
    public HQPayInputView cityInput;
    public RecyclerView cardTypeList;
    public TextView saveCardText;
    public String certificateNumber;
    public LinearLayout billingAddressContainer;
    public TextView billingTipText;
    public TextView addressTipText;
    public TextView cardTypeLabel;
    public TextView expiryDateLabel;
    public static final String TAG = HQPayGCActivity.class.getSimpleName();
    public ConstraintLayout saveCardContainer;
    public OrderInfoBean orderInfo;
    public HQPayInputView emailInput;
    public HQPayInputView addressLine1Input;
    public HQPayInputView addressLine2Input;
    public HQPayInputView countyInput;
    public HQPayInputView regionInput;
    public HQPayInputView postCodeInput;
    public AppCompatImageView cameraIcon;
    public Group addressGroup;
    public String cardHolderName;
    public HQPayInputView cpfInput;
    public HQPayInputView streetNumberInput;
    /**
     * Created empty in initFromBundle and filled with holder, number, CVC and expiry on each valid
     * pay tap.
     */
    public WPCardData cardData;
    public String cvc;
    public CardTypeAdapter cardTypeAdapter;
    public int selectedCardTypePos = -1;
    public String expiryMonth;
    /**
     * provinceNames and provinceCodes are parallel arrays built together in onResume, so index i
     * in one matches index i in the other; both become empty when the province map cannot be
     * parsed.
     */
    public String[] provinceNames;
    public String[] provinceCodes;
    public PayChannelBean.PayActivityDtoBean payActivity;
    public int selectedProvincePos = -1;
    public String countryName;
    public String cardNumber;
    public InstallmentsBean installments;
    public String expiryYear;
    public String[] regionCodes;
    public String cardInputReportFlag = "T";
    public String[] countyNames;
    public int selectedCityPos = 0;
    public String cardType;
    public String inputState;
    public String payCode;
    public ConstraintLayout installmentContainer;
    public HQPayInputView installmentInput;
    public HQPayConfig payConfig;
    /**
     * Sent unchanged as request.orderTypeValue.
     */
    public String orderType = "F";
    public String merchantRef;
    public String[] fieldValues = new String[30];

    /**
     * Only when true is tokenisationKey attached to the payment request.
     */
    public boolean useTokenisation = false;
    /**
     * Replaced with a fresh array on each pay tap and passed to reportInputError when validation
     * fails, so it only holds errors from the latest attempt.
     */
    public JSONArray errorLog;
    public String countryCode;
    /**
     * Overwritten in initFromBundle with payConfig.tokenisation.
     */
    public String tokenisationKey = "";
    public UserCardInfo userCardInfo;
    public PaymentStepHelper paymentHelper;
    public String provinceName;
    public String extraInfo;

    /**
     * Registered in bindViews and unregistered in onDestroy. A "change_currency" broadcast
     * reprices only once orderInfo is loaded, and a connectivity change just hides the loading
     * indicator so it cannot hang after the network drops.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("change_currency".equals(action)) {
                if (orderInfo != null) {
                    refreshPrice(HQPayAdnBebcActivity.this);
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) { //接收网络改变广播
                dismissLoading();
            }
        }
    };

    /**
     * Static setter that stores the value on the given activity and returns it unchanged.
     */
    public static String setEncryptedCard(HQPayAdnBebcActivity activity, String encryptedCard) {
        activity.encryptedCard = encryptedCard;
        return encryptedCard;
    }

    /**
     * Puts the pay code under "pay_code", the key initFromBundle reads when there is no saved
     * state.
     */
    public static Intent createIntent(Context context, String payCode) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_code", payCode);
        Intent intent = new Intent(context, HQPayAdnBebcActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The order of steps matters. initFromBundle must come first because bindViews attaches the
     * cardTypeAdapter it creates, and setupCardForm needs both the bound views and the payCode,
     * orderInfo and userCardInfo loaded earlier. The page is switched straight to its data state,
     * and its retry listener does nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_payment_credit_card)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));

        initFromBundle(savedInstanceState);
        bindViews();
        setupCardForm();
        applyFontsToViews();
        // Runs after the form is prefilled and before the listeners are bound.
        CommonUtils.restoreOrderInfo(context, savedInstanceState, orderInfo);
        new CheckoutFormListener(this).bindListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindViews; without it the receiver would outlive the
        // activity.
        unregisterReceiver(networkReceiver);
    }

    /**
     * payCode comes from the saved state when there is one, otherwise from the launch intent's
     * extras.
     */
    public void initFromBundle(Bundle savedInstanceState) {
        //获取初始化信息  根据返回信息去显示对应的支付
        Bundle bundle = savedInstanceState;
        if (savedInstanceState == null) {
            bundle = getIntentBundle();
        }
        payCode = bundle.getString("pay_code");
        errorLog = new JSONArray();
        Date date = new Date();
        cardData = new WPCardData();
        // With saved state, the config comes from the "config" entry and is pushed back into
        // AppConfig2 so other readers see it; otherwise the shared AppConfig2 config is used as
        // is.
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        orderInfo = AppConfig2.getOrderInfo();
        userCardInfo = AppConfig2.getUserCardInfo();
        tokenisationKey = payConfig.tokenisation;
        cardTypeAdapter = new CardTypeAdapter(context);
        AppLogger.debugFormatted(TAG, "userinfo:" + userCardInfo);

        if (payConfig != null) {
            // Both flags are reset to true each time the screen initialises.
            payConfig.firstError = true;
            payConfig.firstInput = true;
        }
        //初始化支付渠道信息
        String payChannelCode = payCode;
        //先判断有其他优惠存在不？
        payActivity = null;
        // Picks the first promotion whose channelCode equals payCode, ignoring case; e.g. codes
        // ["X", "adn_bebc"] with payCode "ADN_BEBC" select the second. With no match, payActivity
        // stays null and updatePayAmount applies no discount.
        List<PayChannelBean.PayActivityDtoBean> payActivityDto = payConfig.payActivityDto;
        if (payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean bean : payActivityDto) {
                if (payChannelCode.equalsIgnoreCase(bean.channelCode)) {
                    payActivity = bean;
                    break;
                }
            }
        }

        //初始化完成进入report
        ActionReporter.reportPageOpen(context, payCode, cardType);
    }

    /**
     * Looks up every view, makes the expiry month and year inputs non-focusable so they take no
     * keyboard focus, sets up a five-column card-type grid with row spacing, and registers the
     * receiver. It then applies platform-specific colours and icons.
     */
    public final void bindViews() {

        cardNumberInput = findViewById(R.id.hqpay_input_card_id);
        ConstraintLayout expiryDateLayout = findViewById(R.id.hqpay_input_card_expiry_date);
        securityCodeInput = findViewById(R.id.hqpay_input_security_code);
        cardHolderInput = findViewById(R.id.hqpay_input_card_holder);
        payButton = findViewById(R.id.credit_card_price_btn);
        addressInfoText = findViewById(R.id.tv_current_address_info);
        billingAddressEdit = findViewById(R.id.edit_billing_address_tv);
        expiryError = findViewById(R.id.hqpay_input_expire_error);
        secureTipsText = findViewById(R.id.msg_credit_card);
        msggg = findViewById(R.id.msg_token);
        emailInput = findViewById(R.id.hqpay_input_email);
        addressLine1Input = findViewById(R.id.hqpay_input_address_line_1);
        addressLine2Input = findViewById(R.id.hqpay_input_address_line_2);
        countyInput = findViewById(R.id.hqpay_input_county_name);
        regionInput = findViewById(R.id.hqpay_input_region_name);
        cityInput = findViewById(R.id.hqpay_input_city_name);
        postCodeInput = findViewById(R.id.hqpay_input_post_code);
        phoneInput = findViewById(R.id.hqpay_input_phone_number);
        addressGroup = findViewById(R.id.hqpay_group_address);
        expiryMonthInput = findViewById(R.id.hqpay_input_card_date_month);
        expiryYearInput = findViewById(R.id.hqpay_input_card_date_year);
        installmentContainer = findViewById(R.id.installment_container);
        installmentInput = findViewById(R.id.hqpay_input_installment);
        cpfInput = findViewById(R.id.hqpay_input_cpf);
        saveCardContainer = findViewById(R.id.hqpay_checkbox_container);
        saveCardCheckBox = findViewById(R.id.cb_save_card);
        saveCardHelpIcon = findViewById(R.id.iv_save_card_question);
        cardTypeList = findViewById(R.id.ry_card_type);
        streetNumberInput = findViewById(R.id.hqpay_input_street_number);
        cameraIcon = findViewById(R.id.iv_camera);
        billingAddressArrow = findViewById(R.id.edit_billing_address_si);
        billingAddressContainer = findViewById(R.id.edit_billing_address_container);
        saveCardText = findViewById(R.id.tv_save_card);
        billingTipText = findViewById(R.id.hqpay_tip_msg_address);
        addressTipText = findViewById(R.id.msg_credit_card_2);
        cardTypeLabel = findViewById(R.id.msg_credit_type);
        expiryDateLabel = findViewById(R.id.tv_expirty_date);

        expiryMonthInput.setFocusable(false);
        expiryYearInput.setFocusable(false);

        cardTypeList.setAdapter(cardTypeAdapter);
        cardTypeList.setLayoutManager(new GridLayoutManager(context, 5));
        int rowSpace = getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_12);
        cardTypeList.addItemDecoration(new RowSpacingDecoration(rowSpace));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_currency");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        CommonUtils.registerReceiverCompat(this, networkReceiver, intentFilter);

        // These defaults are overridden per platform below; btnTxtColor is assigned in every
        // branch because it is read after the if-chain.
        int textColor = getResources().getColor(R.color.hqpay_color_2d2d2d);
        int toastColor = getResources().getColor(R.color.hqpay_color_ca4343);
        int btnTxtColor;
        int question_image = R.drawable.hqpay_icon_question_mark;

        /**
         * 根据AppConfig修改
         */
        cameraIcon.setVisibility(View.GONE);

        // In three branches, btnTxtColor keeps the default text colour and textColor becomes
        // black. In the fourth, the button text colour comes from a resource and also tints the
        // billing address arrow. Any other platform uses the default colour for both.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getPlatform())) {
            toastColor = Color.parseColor("#FF4545");
            cardTypeLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            payButton.setBackgroundColor(Color.BLACK);
            btnTxtColor = textColor;
            textColor = Color.BLACK;
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform())) {
            secureTipsText.setBackgroundColor(Color.parseColor("#f8f8f8"));
            addressTipText.setBackgroundColor(Color.parseColor("#f8f8f8"));
            expiryMonthInput.setInputIcon(R.drawable.hqpay_icon_arrow_to_down_rg);
            expiryYearInput.setInputIcon(R.drawable.hqpay_icon_arrow_to_down_rg);
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down_rg);
            countyInput.setInputIcon(R.drawable.hqpay_icon_arrow_to_right_rg);
            regionInput.setInputIcon(R.drawable.hqpay_icon_arrow_to_right_rg);
            question_image = R.drawable.hqpay_icon_question_mark_rg;
            saveCardCheckBox.setButtonDrawable(R.drawable.hqpay_checkbox_selector_rg);
            toastColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
            btnTxtColor = textColor;
            textColor = Color.BLACK;
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getPlatform())) {
            saveCardCheckBox.setButtonDrawable(R.drawable.hqpay_checkbox_selector_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            toastColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setTextColor(Color.BLACK);
            question_image = R.drawable.hqpay_icon_question_gb;
            cardNumberInput.setHintTextColor(Color.parseColor("#bababa"));
            securityCodeInput.setHintTextColor(Color.parseColor("#bababa"));
            cardHolderInput.setHintTextColor(Color.parseColor("#bababa"));
            installmentInput.setHintTextColor(Color.parseColor("#bababa"));
            cpfInput.setHintTextColor(Color.parseColor("#bababa"));

            emailInput.setHintTextColor(Color.parseColor("#bababa"));
            addressLine1Input.setHintTextColor(Color.parseColor("#bababa"));
            addressLine2Input.setHintTextColor(Color.parseColor("#bababa"));
            streetNumberInput.setHintTextColor(Color.parseColor("#bababa"));
            countyInput.setHintTextColor(Color.parseColor("#bababa"));
            cityInput.setHintTextColor(Color.parseColor("#bababa"));
            regionInput.setHintTextColor(Color.parseColor("#bababa"));
            postCodeInput.setHintTextColor(Color.parseColor("#bababa"));
            phoneInput.setHintTextColor(Color.parseColor("#bababa"));
            btnTxtColor = textColor;
            textColor = Color.BLACK;
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getPlatform())) {
            toastColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            btnTxtColor = getResources().getColor(R.color.hqpay_zaful_txt_btn);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ImageViewCompat.setImageTintList(billingAddressArrow,
                    ColorStateList.valueOf(btnTxtColor));
        } else {
            btnTxtColor = textColor;
        }

        // Applies the chosen text colour to the labels and inputs; only billingAddressEdit uses
        // btnTxtColor.
        expiryDateLabel.setTextColor(textColor);
        cardTypeLabel.setTextColor(textColor);
        cardNumberInput.setTextColor(textColor);
        expiryMonthInput.setTextColor(textColor);
        expiryYearInput.setTextColor(textColor);
        securityCodeInput.setTextColor(textColor);
        cardHolderInput.setTextColor(textColor);
        billingTipText.setTextColor(textColor);
        billingAddressEdit.setTextColor(btnTxtColor);
        addressInfoText.setTextColor(textColor);
        emailInput.setTextColor(textColor);
        addressLine1Input.setTextColor(textColor);
        addressLine2Input.setTextColor(textColor);
        streetNumberInput.setTextColor(textColor);
        countyInput.setTextColor(textColor);
        cityInput.setTextColor(textColor);
        regionInput.setTextColor(textColor);
        postCodeInput.setTextColor(textColor);
        phoneInput.setTextColor(textColor);
        installmentInput.setTextColor(textColor);
        cpfInput.setTextColor(textColor);
        phoneInput.setTextColor(textColor);

        // Error text on every validated input and the expiry error label share the platform error
        // colour.
        cardNumberInput.setErrorTextColor(toastColor);
        securityCodeInput.setErrorTextColor(toastColor);
        cardHolderInput.setErrorTextColor(toastColor);
        installmentInput.setErrorTextColor(toastColor);
        cpfInput.setErrorTextColor(toastColor);
        emailInput.setErrorTextColor(toastColor);
        addressLine1Input.setErrorTextColor(toastColor);
        expiryError.setTextColor(toastColor);
        addressLine2Input.setErrorTextColor(toastColor);
        streetNumberInput.setErrorTextColor(toastColor);
        countyInput.setErrorTextColor(toastColor);
        cityInput.setErrorTextColor(toastColor);
        regionInput.setErrorTextColor(toastColor);
        postCodeInput.setErrorTextColor(toastColor);
        phoneInput.setErrorTextColor(toastColor);
        // The same question-mark icon serves as the save-card help icon and the security code
        // input icon.
        saveCardHelpIcon.setImageResource(question_image);
        securityCodeInput.setInputIcon(question_image);
    }

    /**
     * 显示具体的地址
     */
    public void showBillingSummary() {
        // Counterpart of showAddressForm. It hides the grouped address inputs, shows the summary
        // text, labels the toggle as edit and points the arrow down. paymentHelper is created in
        // setupCardForm, so calling this before then would fail.
        addressGroup.setVisibility(View.GONE);

        addressInfoText.setVisibility(View.VISIBLE);
        billingAddressEdit.setText(StringResolver.getString(context, "soa_edit"));
        if ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform())) {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down_rg);
        } else {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down);
        }

        paymentHelper.updateAddressSummary();


        ActionReporter.reportAddressCollapse(context, payCode, cardType);
    }

    /**
     * Shows loading and dismisses it in both callbacks, so a failed fetch leaves no spinner and
     * changes nothing else.
     */
    public final void loadWalletInfo() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getUserId(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse, WalletInfo walletInfo) {
                dismissLoading();
                // If the wallet exists and code is 0, a positive effectiveAmount is stored with
                // useWallet left as it was. Otherwise a non-null walletPaidAmount is stored and
                // useWallet is turned off. For example, effectiveAmount 0 with walletPaidAmount 5
                // makes updatePayAmount subtract 5 through its second branch.
                if (walletInfo != null && walletInfo.code == 0 && walletInfo.isWalletExist) {
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        getPayConfig(HQPayAdnBebcActivity.this).walletInfo = walletInfo;
                        refreshPrice(HQPayAdnBebcActivity.this);
                    } else if (walletInfo.walletPaidAmount != null) {
                        getPayConfig(HQPayAdnBebcActivity.this).walletInfo = walletInfo;
                        getPayConfig(HQPayAdnBebcActivity.this).useWallet = false;
                        refreshPrice(HQPayAdnBebcActivity.this);
                    }
                } else if (walletInfo != null && walletInfo.code == 46163) {
                    if (walletInfo.walletPaidAmount != null) {
                        getPayConfig(HQPayAdnBebcActivity.this).walletInfo = walletInfo;
                        getPayConfig(HQPayAdnBebcActivity.this).useWallet = false;
                        refreshPrice(HQPayAdnBebcActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Static forwarders used from anonymous listeners; they just reach updatePayAmount and
     * payConfig on the given activity.
     */
    public static void refreshPrice(HQPayAdnBebcActivity activity) {
        activity.updatePayAmount();
    }

    public static HQPayConfig getPayConfig(HQPayAdnBebcActivity activity) {
        return activity.payConfig;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is propagated, and this screen then closes; other
        // results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is reported after the default back handling runs.
        ActionReporter.reportBack(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The country list is loaded on every resume, whether or not an order is present.
        PayFlow.loadCountryList();

        if (orderInfo != null) {

            // Without address info, countryCode keeps its previous value, which is null on first
            // resume, and the province query still runs with it.
            if (orderInfo.orderAddressInfo != null) {
                countryName = orderInfo.orderAddressInfo.countryName;
                countryCode = orderInfo.orderAddressInfo.countryCode;
            }
            PayFlow.queryProvinces(countryCode, new ResponseListener<String>() {
                @Override
                public void onError(IOException e) {
                }

                @Override
                public void onSuccess(ApiResponse apiResponse, String provinceList) {
                    // The province JSON becomes a code-to-name map and then a list of
                    // ProvinceBean2 entries. The list is sorted by ProvinceComparator and split
                    // into the two parallel arrays in that sorted order.
                    if (apiResponse.code == 0) {
                        Map<String, String> provinceMap = JsonMapParser.parse(provinceList);
                        if (provinceMap != null) {
                            List<ProvinceBean2> provinces = new ArrayList<ProvinceBean2>();
                            for (String provinceCode : provinceMap.keySet()) {
                                provinces.add(new ProvinceBean2(provinceMap.get(provinceCode), provinceCode));
                            }
                            Collections.sort(provinces, new ProvinceComparator());
                            int size = provinces.size();
                            provinceNames = new String[size];
                            provinceCodes = new String[size];
                            ProvinceBean2 province = null;
                            for (int i = 0; i < size; i++) {
                                province = provinces.get(i);
                                provinceNames[i] = province.provinceName;
                                provinceCodes[i] = province.provinceCode;
                            }
                        } else {
                            // If the map cannot be parsed, both arrays are emptied and the region
                            // input is switched into edit mode. A non-zero response code or a
                            // network error leaves the arrays as they were.
                            provinceNames = new String[]{};
                            provinceCodes = new String[]{};
                            regionInput.setEditMode();
                        }
                    }
                }
            });
        }
        // Runs on every resume, even without an order; refreshWalletAndPrice checks for the order
        // itself.
        refreshWalletAndPrice();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so this replaces the config chosen in initFromBundle with the
        // bundled one without saving it to AppConfig2; the log line prints the value before
        // replacement.
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // Stored under "config", the key read back in initFromBundle and onRestoreInstanceState.
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the entered card fields, except the card number and security code, into the config's
        // userCardInfo. setupCardForm refills the form from saved card info only when its paymethod
        // matches the pay code.
        if (AppConfig2.getConfig() != null) {
            UserCardInfo savedCardInfo = AppConfig2.getConfig().userCardInfo;
            if (savedCardInfo == null) {
                savedCardInfo = new UserCardInfo();
                AppConfig2.getConfig().userCardInfo = savedCardInfo;
            }
            savedCardInfo.cardHolder = cardHolderInput.getInputText();
            savedCardInfo.cardMonth = expiryMonthInput.getInputText();
            savedCardInfo.cardYear = expiryYearInput.getInputText();
            savedCardInfo.cvv = "";
            savedCardInfo.cardNo = "";
            savedCardInfo.cardType = cardType;
            // Stores the adapter's current selection so setupCardForm can reselect the same card
            // type.
            savedCardInfo.cardTypePos = cardTypeAdapter.getSelectedPosition();
            savedCardInfo.cpf = cpfInput.getInputText();
            savedCardInfo.paymethod = payCode;
            if (orderInfo != null) {
                AppConfig2.getConfig().orderInfoBean = orderInfo;
            }
        }
        if (AppConfig2.getConfig() != null) {
            // The special locale language is cleared every time the screen stops.
            AppConfig2.getConfig().specialLocateLanguage = "";
        }
    }

    /**
     * The wallet fetch is asynchronous. updatePayAmount therefore first runs with the current
     * wallet info and runs again from the wallet callback once new info arrives. The pay button is
     * made clickable only when an order exists.
     */
    public void refreshWalletAndPrice() {
        if (payConfig != null && payConfig.useWallet) {
            loadWalletInfo();
        }
        if (orderInfo != null) {
            updatePayAmount();
            payButton.setClickable(true);
        }
    }

    public final void setupCardForm() {
        // The security code input is capped at 3 characters although it is hidden a few lines
        // below.
        securityCodeInput.setMaxLength(3);
        cardHolderInput.setMaxLength(50);
        msggg.setVisibility(View.GONE);

        //用户信息
        if (orderInfo != null) {
            OrderInfoBean.OrderAddressInfoBean addressInfo = orderInfo.orderAddressInfo;
            if (addressInfo != null) {
                // Prefills the holder name as "firstName lastName" from the order address; saved
                // card info below can override it.
                cardHolderInput.setInputText(addressInfo.firstName + " " + addressInfo.lastName);
            }
        }

        // Installments, CPF, street number, the save-card option and the security code input all
        // start hidden on this screen.
        installmentContainer.setVisibility(View.GONE);
        installmentInput.setVisibility(View.GONE);
        cpfInput.setVisibility(View.GONE);
        streetNumberInput.setVisibility(View.GONE);

        cardNumberInput.setOpenMatchCardType(true);

        //保存卡
        saveCardContainer.setVisibility(View.GONE);

        securityCodeInput.setVisibility(View.GONE);
        int[] fields = new int[]{R.id.hqpay_input_email,
                R.id.hqpay_input_address_line_1,
                R.id.hqpay_input_address_line_2,
                R.id.hqpay_input_county_name,
                R.id.hqpay_input_region_name,
                R.id.hqpay_input_city_name,
                R.id.hqpay_input_post_code,
                R.id.hqpay_input_phone_number};
        // Ties these eight address inputs to one Group, so showAddressForm and showBillingSummary
        // can show or hide them together.
        addressGroup.setReferencedIds(fields);

        //初始化显示上一次数据
        if (userCardInfo != null && payCode.equalsIgnoreCase(userCardInfo.paymethod)) {
            cardHolderInput.setInputText(userCardInfo.cardHolder);
            cardNumberInput.setInputText(userCardInfo.cardNo);
            expiryMonthInput.setInputText(userCardInfo.cardMonth);
            expiryYearInput.setInputText(userCardInfo.cardYear);
            cardNumberInput.setInputState("manual");

            cpfInput.setInputText(userCardInfo.cpf);

            cardType = userCardInfo.cardType;
            cardNumberInput.setCardTypeImg(cardType);
            cardTypeAdapter.setSelectedPosition(userCardInfo.cardTypePos);
            securityCodeInput.setCardTypeCode(cardType);
            securityCodeInput.setInputText(userCardInfo.cvv);
        }

        // Only when the card number is still empty after restoring, and only for these three pay
        // codes, is the soft input mode set to always visible before the card input's hideKeyboard
        // is called.
        if (TextUtils.isEmpty(cardNumberInput.getInputText())) {
            String currentPayCode = payCode;
            AppLogger.debugFormatted("currentPayCode", currentPayCode);
            if ("CREDITCARD".equals(currentPayCode) ||
                    "ADN_BEBC".equals(currentPayCode) ||
                    "PayU_TRCC".equals(currentPayCode)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                cardNumberInput.hideKeyboard();
            }
        }


        // Rules and the step helper are installed after the fields are prefilled. paymentHelper
        // must exist before any pay tap or showBillingSummary call.
        new AdnBebcRules(this).applyValidationRules();
        paymentHelper = new PaymentStepHelper(this);
        paymentHelper.init();

        updatePayAmount();

        //文字处理
        String brandName = ("gearbest".equalsIgnoreCase(AppConfig2.getPlatform())) ? "Gearbest" :
                (("ralravo".equalsIgnoreCase(AppConfig2.getPlatform()) ? "Ralravo" :
                        ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform()) ? "Rosegal" : "ZAFUL")));

        secureTipsText.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), brandName));
        saveCardText.setText(StringResolver.getString(context, "soa_savecard"));
        billingAddressEdit.setText(StringResolver.getString(context, "soa_edit"));
        billingTipText.setText(StringResolver.getString(context, "soa_billingaddress"));
        addressTipText.setText(StringResolver.getString(context, "soa_addresstip"));
        cardTypeLabel.setText(StringResolver.getString(context, "soa_selcardtype"));
        expiryDateLabel.setText(StringResolver.getString(context, "soa_date"));

        PayInTimeTips.showPayInTimeTips(this);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //first field validation
                if (!CommonUtils.isNetworkAvailable(getContextForNetworkCheck(HQPayAdnBebcActivity.this), false)) {
                    ToastUtils2.show(getContextForNoNetworkToast(HQPayAdnBebcActivity.this), true,
                            StringResolver.getStringOrDefault(getContextForStringLookup(HQPayAdnBebcActivity.this), "soa_nonetwork", R.string.soa_nonetwork));
                    return;
                }
                errorLog = new JSONArray();
                // Both validations run, not short-circuited, so card and address errors can be
                // recorded in the same attempt.
                boolean creditStepCheck = paymentHelper.validateCardStep();
                boolean addressCheck = paymentHelper.validateAddressStep();
                if (creditStepCheck && addressCheck) {
                    showLoading();
                    payButton.setText(StringResolver.getString(getContextForPayText(HQPayAdnBebcActivity.this), "soa_payprocess"));
                    cardNumber = cardNumberInput.getInputText();
                    cardHolderName = cardHolderInput.getInputText();
                    cvc = securityCodeInput.getInputText();
                    expiryMonth = expiryMonthInput.getInputText();
                    expiryYear = expiryYearInput.getInputText();
                    inputState = cardNumberInput.getInputState();
                    // Spaces typed into the card number are stripped, e.g. "1234 5678" becomes
                    // "12345678", before it reaches cardData, the encrypted card and the request.
                    cardNumber = cardNumber.replaceAll(" ", "");
                    cardData.setCardHolderName(cardHolderName);
                    cardData.setCardNumber(cardNumber);
                    cardData.setCvc(cvc);
                    cardData.setExpiryMonth(expiryMonth);
                    cardData.setExpiryYear(expiryYear);

                    //更新billingAddress
                    if (orderInfo.orderAddressInfo == null) {
                        orderInfo.orderAddressInfo = new OrderInfoBean.OrderAddressInfoBean();
                    }
                    orderInfo.orderAddressInfo.addressLine1 = addressLine1Input.getInputText();
                    orderInfo.orderAddressInfo.addressLine2 = addressLine2Input.getInputText();
                    orderInfo.orderAddressInfo.streetNumber = streetNumberInput.getInputText();
                    orderInfo.orderAddressInfo.email = emailInput.getInputText();
                    orderInfo.orderAddressInfo.countryName = countyInput.getInputText();
                    orderInfo.orderAddressInfo.countryCode = countryCode;
                    orderInfo.orderAddressInfo.state = regionInput.getInputText();
                    orderInfo.orderAddressInfo.city = cityInput.getInputText();
                    orderInfo.orderAddressInfo.postalCode = postCodeInput.getInputText();
                    orderInfo.orderAddressInfo.telephone = phoneInput.getInputText();

                    // The server's sysDate is parsed with a "yyyy-MM-dd'T'HH:mm:ss" pattern; if it
                    // is missing or unparseable, txDate stays null and the card's generation time
                    // falls back to the current time.
                    Date txDate = null;
                    try {
                        String serverDate = orderInfo.sysDate;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        txDate = sdf.parse(serverDate);
                    } catch (Exception e) {
                    }
                    try {
                        // Builds the card object and encrypts it; if either step throws,
                        // encryptedCard is left as it was and submission still goes ahead.
                        Card card = new Card.Builder()
                                .setExpiryMonth(expiryMonth)
                                .setExpiryYear(expiryYear)
                                .setHolderName(cardHolderName)
                                .setNumber(cardNumber)
                                .setGenerationTime(txDate == null ? new Date() : txDate)
                                .build();
                        encryptedCard = CardEncryptor.encrypt(HQPayAdnBebcActivity.this, card);
                    } catch (Exception e) {

                    }
                    submitPayment(HQPayAdnBebcActivity.this);
                } else {
                    // On failure the collected errors are reported. The address step is validated
                    // again, and if it fails the address form is expanded so its errors can be
                    // seen.
                    ActionReporter.reportInputError(getContextForCardError(HQPayAdnBebcActivity.this), payCode, errorLog);
                    if (!paymentHelper.validateAddressStep()) {
                        showAddressForm();
                    }
                }
                // Reported for both valid and invalid taps, but not after the no-network return.
                ActionReporter.reportPayClick(getContextForRequest(HQPayAdnBebcActivity.this), 2, payCode, cardType);
            }
        });
        // The CSE key is fetched only when the config exists and refreshCseKey is false.
        if (payConfig != null) {
            if (!payConfig.refreshCseKey) {
                 PayFlow.fetchCseKey(this);
            }
        }
    }

    /**
     * 正常显示billing address
     */
    public void showAddressForm() {
        // Counterpart of showBillingSummary: it shows the grouped inputs, hides the summary,
        // labels the toggle as save and points the arrow up.
        addressGroup.setVisibility(View.VISIBLE);
        addressInfoText.setVisibility(View.GONE);
        billingAddressEdit.setText(StringResolver.getString(context, "soa_save"));
        if ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform())) {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_up_rg);
        } else {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_up);
        }
        ActionReporter.reportAddressExpand(context, payCode, cardType);
    }

    public final void sendPaymentRequest() {

        // Without an order it returns before showing loading; otherwise
        // orderInfo.cybersourceAccount must be non-null.
        if (orderInfo == null) {
            return;
        }
        showLoading();
        PaymentRequest2 request = new PaymentRequest2();
        request.sessionId = orderInfo.cybersourceAccount.sessionId;
        request.userId = AppConfig2.getUserId();
        request.cardType = cardType;
        request.paymentMethod = payCode;
        request.currencyCode = orderInfo.currencyCode;
        request.rate = orderInfo.currencyRate;
        request.cardUsage = inputState;
        request.orderTypeValue = orderType;
        request.merchantRef = merchantRef;
        request.encryptedCard = encryptedCard;
        // Two CardInfo objects are built. The full one, with number, month, formatted year and
        // CVC, is only sent RSA-encrypted, and the one with just type and holder is sent as plain
        // JSON.
        CardInfo cardInfo = new CardInfo(cardNumber, expiryMonth, CommonUtils.formatExpiryYear(expiryYear), cvc);
        CardInfo plainCardInfo = new CardInfo(cardType, cardHolderName);
        try {
            // Each object is serialised with fastjson and parsed back into an org.json JSONObject;
            // a JSONException is logged and leaves the failing field unset.
            request.cardInfoJson = new JSONObject(JSON.toJSONString(plainCardInfo));
            request.addressInfoJson = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The card JSON is reversed before RSA encryption
        String data = JSON.toJSONString(cardInfo);
        // Reversal works on characters, e.g. {"a":1} becomes }1:"a"{, so the receiver must reverse
        // again after decrypting.
        data = new StringBuilder(data).reverse().toString();
        String modulus = "bf58d0ac01d2e4ad38a1d681b3ea11a008caaea935a57e35a9027a8c89d2367032815aab3cf7b927f59d5ec89551e63dd5090c4aea030d8b7edbb36588872b6f30e64d93077bc7bb64d376e85f9977bd7d951227533851a2f0a5eba3ff342a7d4cadc213ac50cdb81025d0ed4282151acdf9e6e708e8a18b9b3b0322bf1d8ecd";
        // The hex modulus is parsed into a BigInteger and passed on as a decimal string, together
        // with the exponent 65537, to build the public key.
        BigInteger moduluss = new BigInteger(modulus, 16);

        String exponent = "65537";
        Key publicKey = null;
        try {
            publicKey = RsaUtils.getPublicKey(moduluss.toString(), exponent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the key or encrypting throws, enBytes stays empty and the encoding of an
        // empty array is what gets sent.
        byte[] enBytes = new byte[0];
        try {
            //公钥加密之后的字符串
            enBytes = RsaUtils.encrypt(data.getBytes("utf-8"), publicKey.getEncoded());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String modulusAndExponent = RsaUtils.encode(enBytes);
        AppLogger.debugFormatted("RSA", "加密后的数据：" + modulusAndExponent);

        // The encoded ciphertext becomes encryptedCardData, alongside the separate encryptedCard
        // field.
        request.encryptedCardData = modulusAndExponent;

        request.contentType = "application/json";
        request.clientIp = CommonUtils.getClientIp(context);
        request.cpf = cpfInput.getInputText();
        // Installment fields are sent only when installments has been set.
        if (installments != null) {
            request.installmentId = installments.installmentId;
            request.installments = installments.installments;
        }
        // Wallet fields are sent only when the wallet is enabled, info is loaded and no
        // walletPaidAmount came back, matching the first branch of updatePayAmount.
        if (payConfig.useWallet && payConfig.walletInfo != null && payConfig.walletInfo.walletPaidAmount == null) {
            request.walletUsed = true;
            request.walletPassword = payConfig.walletPw;
            request.walletAmount = payConfig.walletInfo.effectiveAmount;
        }
        if (useTokenisation) {
            request.tokenisationKey = tokenisationKey;
        }

        // Follows the checkbox state even though its container is hidden in setupCardForm.
        request.saveCard = saveCardCheckBox.isChecked();
        PayFlow.submitPayment(context, request);
    }

    /**
     * Reads the order from AppConfig2 rather than the orderInfo field, and requires payConfig to
     * be non-null. The shown amount is the order amount minus the wallet amount minus any
     * promotion discount. If convertAmount yields 10.00 and 5.00 on a 50.00 order, the button
     * shows 35.00; with a wallet of 60.00 the result would be -15.00, so 0 is shown.
     */
    public final void updatePayAmount() {
        OrderInfoBean bean = AppConfig2.getOrderInfo();
        if (bean != null) {
            BigDecimal payAmount = bean.payCurrencyAmount;
            BigDecimal walletAmount = new BigDecimal(0);
            WalletInfo walletInfo = payConfig.walletInfo;
            if (payConfig.useWallet && walletInfo != null) {
                // An enabled wallet uses effectiveAmount; otherwise a previously paid
                // walletPaidAmount is subtracted. Both go through convertAmount with 0, while the
                // discount uses 1.
                walletAmount = new BigDecimal(AmountUtils.convertAmount(walletInfo.effectiveAmount.toString(), 0));
            } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                walletAmount = new BigDecimal(AmountUtils.convertAmount(walletInfo.walletPaidAmount.toString(), 0));
            }
            BigDecimal afterWallet = payAmount.subtract(walletAmount);
            BigDecimal discount = new BigDecimal(0);
            if (payActivity != null) {
                discount = new BigDecimal(AmountUtils.convertAmount(payActivity.discountAmount.toString(), 1));
            }
            BigDecimal total = afterWallet.subtract(discount);
            // never show a negative amount
            String amount = AmountUtils.formatAmount(total.compareTo(new BigDecimal(0)) < 0 ? new BigDecimal(0) : total);
            payButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"), CommonUtils.formatPrice(amount)));
        }
    }


    /**
     * Static forwarder used from the pay button's listener.
     */
    public static void submitPayment(HQPayAdnBebcActivity activity) {
        activity.sendPaymentRequest();
    }

    /**
     * This and the getters below all return the activity's context; each call site in the pay
     * handler uses its own getter.
     */
    public static Context getContextForNetworkCheck(HQPayAdnBebcActivity activity) {
        return activity.context;
    }

    public static Context getContextForNoNetworkToast(HQPayAdnBebcActivity activity) {
        return activity.context;
    }

    public static Context getContextForStringLookup(HQPayAdnBebcActivity activity) {
        return activity.context;
    }

    public static Context getContextForPayText(HQPayAdnBebcActivity activity) {
        return activity.context;
    }

    public static Context getContextForCardError(HQPayAdnBebcActivity activity) {
        return activity.context;
    }

    public static Context getContextForRequest(HQPayAdnBebcActivity activity) {
        return activity.context;
    }
}
