/*
 * Drives a card checkout screen: it collects card number, expiry, CVC, holder name, billing
 * address, CPF and installments, takes wallet and campaign deductions off the pay-button amount,
 * and hands a request to PayFlow for submission. onCreate runs initFromBundle, bindViews and
 * setupPayForm in that order, because the first creates payConfig and the card-type adapter, the
 * second finds the views and attaches that adapter, and the third configures those views per
 * payCode. A pay click runs validateBeforePay, validateAndPay, matchCardTypes when the card type
 * still has to be checked, then submitCardPayment, prepareAndSubmitPayment and
 * submitPaymentParams, which encrypt the card data and submit it. A camera branch opens a photo
 * screen and then an OCR call that fills the number and expiry. State such as payConfig,
 * orderInfo, selectedInstallment and useCardToken is shared across these steps, and onStop writes
 * the form back into the shared config.
 */
package com.valvato.hqpay.ui;

import adyen.com.adyencse.pojo.Card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.globalcollect.gateway.sdk.client.android.sdk.communicate.C2sCommunicatorConfiguration;
import com.globalcollect.gateway.sdk.client.android.sdk.model.AmountOfMoney;
import com.globalcollect.gateway.sdk.client.android.sdk.model.CountryCode;
import com.globalcollect.gateway.sdk.client.android.sdk.model.CurrencyCode;
import com.globalcollect.gateway.sdk.client.android.sdk.model.PaymentContext;
import com.globalcollect.gateway.sdk.client.android.sdk.model.PaymentRequest;
import com.globalcollect.gateway.sdk.client.android.sdk.session.GcSession;
import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.AccessTokenResponse;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.CardInfo;
import com.valvato.hqpay.model.CardRecognizeResponse;
import com.valvato.hqpay.model.CardScanHandler;
import com.valvato.hqpay.model.CardTokenResponse;
import com.valvato.hqpay.model.Installment4PayUTrcc;
import com.valvato.hqpay.model.InstallmentsBean;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.ProvinceBean2;
import com.valvato.hqpay.model.QueryCardCountBean;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CardBrandMap;
import com.valvato.hqpay.utils.CardEncryptor;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.EnvUtils;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.PermissionConstants;
import com.valvato.hqpay.utils.PrefsUtils;
import com.valvato.hqpay.utils.RsaUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.CardSecurityCell;
import com.valvato.hqpay.widget.HQPayInputView;
import com.worldpay.cse.WPCardData;

import payment.adapter.CardTypeAdapter;
import app.checkout.CardFormClickHandler;
import app.checkout.ChoiceDialogs;
import app.checkout.GcFormHelper;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import app.checkout.PayPageHelper;
import app.checkout.ProvinceComparator;
import app.checkout.RowSpacingDecoration;
import payment.AppConfig2;
import core.CardExpiryConstants;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.PaymentRequest2;
import com.valvato.hqpay.widget.ViewInflater;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public, and several helpers (CardFormClickHandler, GcFormHelper, PayPageHelper,
 * PayInTimeTips) are constructed with this activity, so a field may be used outside this file;
 * check those helpers before renaming or retyping one.
 */
public class HQPayGCActivity
        extends HQPayBaseActivity {

    public static final String TAG3 = "HQPayGCActivity";

    public String customerId;
    public String serverRegion;
    public String assetBaseUrl;
    public String payProductCode;
    /**
     * Output of CardEncryptor.encryptCard on the manual-entry path of submitCardPayment; the token
     * path leaves whatever value it already had, and prepareAndSubmitPayment copies it into the
     * request as it is.
     */
    public String encryptedCard;
    public String sdkAppId;
    /**
     * Set when camera permission is granted, just before the photo screen starts; recognizeEndTime
     * minus this value is the "total" sent by the recognition timing events.
     */
    public long recognizeStartTime;
    public View bgDividerView;
    public Button payButton;
    public CheckBox saveCardCheckBox;
    public LinearLayout billingAddressContainer;
    public PopupWindow cardTokenPopup;
    public AppCompatImageView billingAddressArrow;
    public Group addressGroup;
    public RecyclerView cardTypeRecycler;
    /**
     * Created by initGcSession once createPaymentSession answers, so it stays null for pay codes
     * other than CREDITCARD and PayU_TRCC and until that reply arrives; while it is null, card
     * values are not set on it and submitPaymentParams submits directly.
     */
    public PaymentRequest paymentRequest;
    public GcSession gcSession;
    /**
     * Last descriptor passed to applyPayuInstallment, null included; the next call compares
     * against it so an identical result does not rebuild the list and reset the user's choice.
     */
    public Installment4PayUTrcc payuInstallmentInfo;
    /**
     * Installment currently chosen; null means none, which leaves the amount without a fee. For
     * PayU_TRCC the entry with noSelection set is a placeholder, and validateBeforePay refuses to
     * pay while it is chosen.
     */
    public InstallmentsBean selectedInstallment;
    public InstallmentsInfoBean installmentsInfo;
    public OrderInfoBean orderInfo;
    /**
     * Campaign for this pay code, chosen in initFromBundle; refreshPayAmount subtracts its
     * discountAmount.
     */
    public PayChannelBean.PayActivityDtoBean payActivity;
    public PayChannelBean.PayChannelDtoBean.ChannelInfoBean selectedChannel;
    public UserCardInfo savedCardInfo;
    /**
     * Reply from createPaymentSession; its client session id, customer id, region and asset URL
     * feed initGcSession.
     */
    public CardTokenResponse.CardTokenItem cardTokenInfo;
    public CardSecurityCell securityCell;
    public HQPayInputView cvcInput;
    public WPCardData worldpayCardData;
    public CardTypeAdapter cardTypeAdapter;
    public GcFormHelper paymentFormValidator;
    /**
     * Validation tracking events for the current manual-entry attempt; validateAndPay replaces it
     * with a fresh array before each validation and reports it when validation fails.
     */
    public JSONArray trackingData;
    public long recognizeEndTime;
    public TextView currentAddressText;
    public AppCompatImageView cameraIcon;
    public ConstraintLayout cardExpiryContainer;
    /**
     * Shared config from AppConfig2 or from the saved state. It holds the wallet, token,
     * saved-card and security settings read all over this class, and it is the object
     * onSaveInstanceState stores.
     */
    public HQPayConfig payConfig;
    public HQPayInputView cardHolderInput;
    public String payCode;
    /**
     * Filled in onResume from the province reply after sorting; provinceNames[i] and
     * provinceCodes[i] describe the same entry.
     */
    public String[] provinceNames;
    public TextView editBillingAddressText;
    public AppCompatImageView saveCardQuestionIcon;
    public ConstraintLayout installmentContainer;
    public HQPayInputView emailInput;
    /**
     * Billing country code of the order, refreshed in onResume before the province query and
     * written into the order address on submit.
     */
    public String countryCode;
    public String[] provinceCodes;
    public TextView expireErrorText;
    public ConstraintLayout cardTokenCheckboxContainer;
    public HQPayInputView addressLine1Input;
    /**
     * Set to true only when applyPayuInstallment falls back to matching the card type from the
     * typed number; every call to that method first clears it.
     */
    public boolean matchCardTypeOnline;
    public String[] stateNames;
    public TextView secureTipsText;
    public HQPayInputView addressLine2Input;
    public String[] cityCodes;
    public TextView saveCardText;
    public HQPayInputView countryInput;
    public TextView billingAddressTipText;
    public HQPayInputView regionInput;
    public TextView addressTipText;
    public HQPayInputView cityInput;
    public TextView cardTypeLabel;
    public HQPayInputView postCodeInput;
    public TextView expiryDateLabel;
    public HQPayInputView phoneInput;
    public TextView cardTokenMsgText;
    public HQPayInputView cardNumberInput;
    public HQPayInputView expiryMonthInput;
    public String billingCountryName;
    public HQPayInputView expiryYearInput;
    public String selectedProvince;
    public HQPayInputView installmentInput;
    public String cpf;
    public HQPayInputView payuInstallmentInput;
    /**
     * Payload from CardEncryptor.encryptWorldpayCard, produced on both submitCardPayment paths and
     * sent as paymentReq.encryptedCardPayload.
     */
    public String encryptedCardPayload;
    public HQPayInputView cpfInput;
    public String cardNumber;
    public HQPayInputView streetNumberInput;
    public String cardHolderName;
    public String cvcValue;
    public String expiryMonthValue;
    public String expiryYearValue;
    public String inputState;
    public String cardTypeCode;
    public String cardTokenMsg;
    public String clientSessionId;
    /**
     * Zero-based positions of the expiry month and year in their lists; -1 means no position,
     * which is also what indexOf gives when an OCR value is not in the list.
     */
    public int expiryMonthIndex = -1;
    public int expiryYearIndex = -1;
    /**
     * Index into installmentsInfo.installmentsList; applyPayuInstallment resets it to 0, the
     * position of the placeholder entry.
     */
    public int selectedInstallmentIndex = 0;
    /**
     * Thirty year strings starting at the current year, filled by recognizeCardImage before it
     * looks up expiryYearIndex; the entries stay null until the first expiry scan that has a "/".
     */
    public String[] expiryYearsList = new String[30];
    public String lastCardBrand;
    /**
     * Sent as paymentReq.cardInputSource; it starts as "F" and becomes "T" once recognizeCardImage
     * fills the number from a photo, and nothing in this class sets it back.
     */
    public String cardInputSource = "F";
    /**
     * True when paying with a saved card token instead of full card data. Validation then checks
     * only the form and the CVC, expiry and holder are hidden, submitCardPayment skips the card
     * number and card encryption, and submitPaymentParams goes straight to PayFlow.submitPayment
     * with cardTokenValue as the token.
     */
    public boolean useCardToken = false;
    /**
     * Token of the chosen saved card; seeded from payConfig.tokenisation in initFromBundle,
     * cleared with it by resetCardTokenSelection, and sent as paymentReq.cardToken only while
     * useCardToken is true.
     */
    public String cardTokenValue = "";
    //控制是否显示cardtoken
    public boolean cardTokenVisible = false;
    /**
     * Maps the card type code in paymentReq.cardTypeCode to the product id passed to
     * GcSession.getPaymentProduct. A code not listed here, such as "postePay", gives null and
     * makes submitPaymentParams submit directly.
     */
    public HashMap<String, String> cardBrandToProductId = new HashMap<String, String>() {{
        put("VISA_DEBIT", "114");
        put("VISA_ELECTRON", "122");
        put("VISA_CREDIT", "1");
        put("MASTERCARD_DEBIT", "119");
        put("MASTERCARD_MAESTRO", "117");
        put("MASTERCARD_CREDIT", "3");
        put("DISCOVER", "128");
        put("DINERS", "132");
        put("AMERICAN_EXPRESS", "2");
        put("JCB", "125");
        put("CB", "130");
        put("HIPERCARD", "148");
        put("ELO", "147");
    }};
    /**
     * Registered in bindViews for the "change_currency" broadcast and for connectivity changes,
     * and unregistered in onDestroy; keep those two calls paired.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A currency switch only recomputes the pay-button label from orderInfo and the
            // current wallet, campaign and installment state; nothing is fetched again.
            if ("change_currency".equals(action)) {
                //切换币种的广播
                refreshPayAmount();
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(action)) {
                // Any connectivity change hides the loading indicator, which clears a spinner left
                // behind by a request that lost the network.
                dismissLoading();
            }
        }
    };

    // Static accessors the card-form helpers (card list, delete and gateway listeners) use.
    public static Context getRootContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getToastContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getDialogContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getCardContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getViewContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getAppContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getProductContext(HQPayGCActivity activity) {
        return activity;
    }

    public static Context getPaymentContext(HQPayGCActivity activity) {
        return activity;
    }

    /**
     * Stores the code on the activity; within this class only getPayProductCode reads it back.
     */
    public static void setPayProductCode(HQPayGCActivity activity, String code) {
        activity.payProductCode = code;
    }

    /**
     * Static bridge to the instance check against the channel list in AppConfig2.
     */
    public static boolean isCardTypeAvailable(HQPayGCActivity activity, String cardType) {
        return activity.isCardTypeAvailable(cardType);
    }

    /**
     * Static bridge that recomputes cardTokenVisible and the save-card checkbox visibility.
     */
    public static void refreshCardTokenViewStatic(HQPayGCActivity activity) {
        activity.refreshCardTokenView();
    }

    /**
     * Setting the value alone does not switch to token mode; useCardToken must also be true
     * (enableCardTokenMode) for the value to reach the request.
     */
    public static void setCardTokenValue(HQPayGCActivity activity, String value) {
        activity.cardTokenValue = value;
    }

    public static String getCardTokenValue(HQPayGCActivity activity) {
        return activity.cardTokenValue;
    }

    public static String getPayProductCode(HQPayGCActivity activity) {
        return activity.payProductCode;
    }

    public static PaymentRequest getPaymentRequest(HQPayGCActivity activity) {
        return activity.paymentRequest;
    }

    public static GcSession getGcSession(HQPayGCActivity activity) {
        return activity.gcSession;
    }

    /**
     * Builds the launch intent. The "pay_code" extra decides which setupPayForm branch runs and is
     * the key initFromBundle reads.
     */
    public static Intent createIntent(Context context, String PayCode) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_code", PayCode);
        Intent intent = new Intent(context, HQPayGCActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Fetches the user's wallet, folds it into payConfig.walletInfo and recomputes the pay amount.
     * An error only hides the spinner and leaves the previous wallet state as it was.
     */
    public final void loadWalletInfo() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getUserId(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException exception) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse responseWrapper, WalletInfo walletInfo) {
                dismissLoading();
                // A positive effectiveAmount is stored and deducted according to the existing
                // useWallet flag. With no balance, the info is kept only when walletPaidAmount is
                // set, and useWallet is turned off so refreshPayAmount deducts walletPaidAmount
                // instead. A null reply or any other code changes nothing.
                if (walletInfo != null && walletInfo.code == 0 && walletInfo.isWalletExist) {
                    //钱包可抵扣
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        payConfig.walletInfo = walletInfo;
                        refreshPayAmount();
                    } else {
                        if (walletInfo.walletPaidAmount != null) {
                            payConfig.walletInfo = walletInfo;
                            payConfig.useWallet = false;
                            refreshPayAmount();
                        }
                    }
                } else if (walletInfo != null && walletInfo.code == 46163) {
                    if (walletInfo.walletPaidAmount != null) {
                        payConfig.walletInfo = walletInfo;
                        payConfig.useWallet = false;
                        refreshPayAmount();
                    }
                }
            }
        });
    }

    /**
     * Applies a PayU card-bin result. It sets the card type (and the CVC rules, through
     * setCardTypeCode), takes the card icon from the logo URL or falls back to online matching
     * when called from typing, and rebuilds the installment choices. A null result hides
     * installments and, for typed input, turns on online matching. The argument is stored in
     * payuInstallmentInfo at the end so the next call can tell whether anything changed.
     */
    public void applyPayuInstallment(Installment4PayUTrcc payuInstallment, boolean isFromInput) {
        matchCardTypeOnline = false;
        if (payuInstallment != null) {
            setCardTypeCode(payuInstallment.binType);
            //有图标优先使用图标
            if (!TextUtils.isEmpty(payuInstallment.binTypeLogoUrl)) {
                cardNumberInput.setCardImg(payuInstallment.binTypeLogoUrl);
                //关闭卡类型在线自动识别功能
                cardNumberInput.setOpenMatchCardType(false);
            } else if (isFromInput) {
                // Without a logo, online matching is enabled only for calls that came from typing,
                // and matchCardTypeFromInput runs at once on the current text of the number field.
                matchCardTypeOnline = true;
                //触发自动识别Card Code图标逻辑
                cardNumberInput.setOpenMatchCardType(true);
                cardNumberInput.matchCardTypeFromInput(cardNumberInput.getInputText());
            }
            // When installments are offered, the list is rebuilt only if this result differs (by
            // equals) from the previous one; otherwise the user's current pick and the amount stay
            // as they are.
            if (payuInstallment.hasInstallments()) {
                //2次数据不要一样
                if (!payuInstallment.equals(payuInstallmentInfo)) {
                    //处理分期
                    payuInstallmentInput.setVisibility(View.VISIBLE);
                    // Index 0 is a placeholder with one installment, zero rate and noSelection
                    // set. It keeps the amount free of any fee and makes validateBeforePay refuse
                    // payment until a real entry is chosen. The offered counts follow in order, so
                    // counts 3 and 6 give [placeholder, 3, 6], each carrying its percent as the
                    // rate.
                    installmentsInfo = new InstallmentsInfoBean();
                    List<InstallmentsBean> installmentsBeans = new ArrayList<>();
                    //不选择的设置
                    InstallmentsBean bean = new InstallmentsBean();
                    bean.installments = 1;
                    bean.installmentId = "";
                    bean.rate = new BigDecimal(0);
                    bean.noSelection = true;
                    installmentsBeans.add(bean);
                    installmentsInfo.installmentsList = installmentsBeans;

                    // PayU entries carry no installmentId; prepareAndSubmitPayment sends only
                    // their count for this pay code.
                    for (int i = 0; i < payuInstallment.installments.size(); i++) {
                        Installment4PayUTrcc.Installment installment = payuInstallment.installments.get(i);
                        bean = new InstallmentsBean();
                        bean.installments = installment.count;
                        bean.installmentId = "";
                        bean.rate = installment.percent;
                        installmentsBeans.add(bean);
                    }
                    // Selecting the placeholder and recomputing shows the amount without any
                    // installment fee.
                    selectedInstallment = installmentsInfo.installmentsList.get(0);
                    selectedInstallmentIndex = 0;
                    refreshPayAmount();
                }
            } else {
                //不处理分期
                payuInstallmentInput.setVisibility(View.GONE);
                // With no installments the selection is cleared, so refreshPayAmount adds no fee
                // and prepareAndSubmitPayment sends no installment fields.
                installmentsInfo = null;
                selectedInstallment = null;
                selectedInstallmentIndex = 0;
                refreshPayAmount();
            }
        } else {
            // A null result clears the installment state the same way before online matching is
            // tried for typed input.
            payuInstallmentInput.setVisibility(View.GONE);
            installmentsInfo = null;
            selectedInstallment = null;
            selectedInstallmentIndex = 0;
            refreshPayAmount();
            //匹配失败，尝试启用匹配接口
            if (isFromInput) {
                matchCardTypeOnline = true;
                //触发自动识别Card Code图标逻辑
                cardNumberInput.setOpenMatchCardType(true);
                cardNumberInput.matchCardTypeFromInput(cardNumberInput.getInputText());
            }
        }
        // Stored after the comparison above, so the equality check always compares against the
        // previous call's argument.
        payuInstallmentInfo = payuInstallment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //成功
                setResult(RESULT_OK);
                finish();
            } else {
                //其他结果
                setResult(resultCode);
                finish();
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                // With no captured image there is nothing to recognize; the loading indicator has
                // not been shown yet, so returning needs no cleanup.
                if (payConfig.cardImg == null) return;
                showLoading();
                //需要百度ocr识别
                String token = PrefsUtils.getString(this, "access_token", "");
                if (TextUtils.isEmpty(token)) {//需要重新获取access_token
                    fetchBaiduAccessToken();

                } else {//调用卡号识别接口
                    recognizeCardImage(token);

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActionReporter.trackBack(context);
    }


    /**
     * Sets up the page shell, then calls initFromBundle, bindViews and setupPayForm in that order:
     * initFromBundle creates payConfig and cardTypeAdapter, which the other two use, and
     * setupPayForm needs the views that bindViews finds. CardFormClickHandler binds the remaining
     * click listeners last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();

        // The retry listener is empty, and the state is set to DATA right away, so the form shows
        // without a loading phase.
        pageViews.setContentLayout(R.layout.hqpay_payment_credit_card).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).attachViews();
        pageViews.showState(StateView.State.DATA);

        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));

        initFromBundle(savedInstanceState);
        bindViews();
        setupPayForm();
        applyFontsToViews();
        CommonUtils.initPageTracking(context, savedInstanceState, orderInfo);
        new CardFormClickHandler(this).bindListeners();
    }

    /**
     * When recreating, reads pay_code and the config from the saved state, and otherwise from the
     * launch intent and AppConfig2. A restored config is written back into AppConfig2 so later
     * AppConfig2.getConfig() calls see it. It then loads the order and saved-card info, seeds
     * cardTokenValue, creates the card-type adapter, sets the first-error and first-input flags
     * and finds the campaign for this pay code.
     */
    public void initFromBundle(Bundle savedInstanceState) {
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntentBundle();
        payCode = args.getString("pay_code");
        trackingData = new JSONArray();
        Date curDate = new Date();
        worldpayCardData = new WPCardData();
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG3, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        orderInfo = AppConfig2.getOrderInfo();
        savedCardInfo = AppConfig2.getUserInfo();
        cardTokenValue = payConfig.tokenisation;
        cardTypeAdapter = new CardTypeAdapter(context);

        AppLogger.debugFormatted(TAG3, "userinfo:" + savedCardInfo);
        if (payConfig != null) {
            payConfig.firstError = true;
            payConfig.firstInput = true;
        }

        payActivity = null;

        // The first campaign whose channelCode equals payCode, ignoring case, is used; with no
        // match payActivity stays null and no discount applies.
        if (payConfig.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean payActivityDtoBean : payConfig.payActivityDto) {
                if (payCode != null && payCode.equalsIgnoreCase(payActivityDtoBean.channelCode)) {
                    payActivity = payActivityDtoBean;
                    break;
                }
            }
        }
        // cardTypeCode has not been set yet at this point in onCreate, so the page-show event
        // carries it as null.
        ActionReporter.trackPageShow(context, payCode, cardTypeCode);
    }

    /**
     * Configures the form by pay code. The installment codes (ebanxinstalment, EBX_MXCC) get
     * installments, a street number and a card type chosen from the channels. CREDITCARD,
     * PayU_TRCC and ADN_PSTP hide installments and CPF and set up saved-card tokens in their own
     * way, and any other code gets neither branch. It then restores a saved card for the same pay
     * method, creates the helpers, sets the texts and the pay click, and for card codes starts the
     * client session and the CSE key fetch.
     */
    public final void setupPayForm() {
        cvcInput.setMaxLength(3);
        cardHolderInput.setMaxLength(50);
        cardTokenMsgText.setVisibility(View.GONE);
        OrderInfoBean orderInfo = this.orderInfo;
        if (orderInfo != null && orderInfo.orderAddressInfo != null) {
            OrderInfoBean.OrderAddressInfoBean addressInfo = orderInfo.orderAddressInfo;
            // Prefills the holder name with the order's first and last name joined by a space.
            cardHolderInput.setInputText(addressInfo.firstName + " " + addressInfo.lastName);
        }

        if (!"CREDITCARD".equalsIgnoreCase(payCode)
                && !"PayU_TRCC".equalsIgnoreCase(payCode)
                && !"ADN_PSTP".equalsIgnoreCase(payCode)) {
            if ("ebanxinstalment".equalsIgnoreCase(payCode) || "EBX_MXCC".equalsIgnoreCase(payCode)) {
                //EBANX和MXCC分期group
                installmentInput.setVisibility(View.VISIBLE);
                streetNumberInput.setVisibility(View.VISIBLE);
                useCardToken = false;
                if ("ebanxinstalment".equalsIgnoreCase(payCode)) {
                    cardNumberInput.setMatchSource(2);
                    cardNumberInput.setOpenMatchCardType(true);
                    cpfInput.setVisibility(View.VISIBLE);
                    cardTypeLabel.setVisibility(View.GONE);
                    cardTypeRecycler.setVisibility(View.GONE);
                } else {
                    cpfInput.setVisibility(View.GONE);
                    cardNumberInput.setOpenMatchCardType(false);
                }

                // The channel comes from the saved card's cardTypePos, or the first channel when
                // there is no saved info; a position outside the list leaves selectedChannel and
                // cardTypeCode unset.
                int position = savedCardInfo != null ? savedCardInfo.cardTypePos : 0;
                if (AppConfig2.getChannelInfos() != null && position >= 0 && position < AppConfig2.getChannelInfos().size()) {
                    selectedChannel = AppConfig2.getChannelInfos().get(position);
                    cardTypeCode = selectedChannel.cardTypeCode;
                }
                // In this branch the address group includes the street-number field, unlike the
                // card-code branch below, so opening or closing the address editor also shows or
                // hides it.
                addressGroup.setReferencedIds(new int[]{R.id.hqpay_input_email, R.id.hqpay_input_address_line_1, R.id.hqpay_input_address_line_2, R.id.hqpay_input_street_number, R.id.hqpay_input_county_name, R.id.hqpay_input_region_name, R.id.hqpay_input_city_name, R.id.hqpay_input_post_code, R.id.hqpay_input_phone_number});
                //支持分期
                if (selectedChannel != null && CommonUtils.isInstallmentSupported(payCode, selectedChannel.cardTypeCode)) {
                    installmentInput.setVisibility(View.VISIBLE);
                    if (installmentsInfo != null && installmentsInfo.installmentsList != null && !installmentsInfo.installmentsList.isEmpty()) {
                        //配置了分期信息
                        selectedInstallment = installmentsInfo.installmentsList.get(0);
                        refreshPayAmount();
                    } else {
                        //需要请求接口查询分期
                        PayFlow.queryInstallments(selectedChannel.cardTypeCode, payCode, getWalletDeductAmount(), new ResponseListener<InstallmentsInfoBean>() {
                            @Override
                            public void onError(IOException exception) {

                            }

                            @Override
                            public void onSuccess(ApiResponse responseWrapper, InstallmentsInfoBean data) {
                                installmentsInfo = data;
                                if (installmentsInfo != null && installmentsInfo.installmentsList != null && !installmentsInfo.installmentsList.isEmpty()) {
                                    selectedInstallment = installmentsInfo.installmentsList.get(0);
                                    refreshPayAmount();
                                }
                            }
                        });
                    }
                } else {
                    //不支持分期
                    installmentInput.setVisibility(View.GONE);
                }
                cardTypeAdapter.setChannels(AppConfig2.getChannelInfos());

            }
        } else {
            // The card pay codes share this setup: no installments, CPF or street number, and the
            // address group set below leaves out the street number.
            installmentContainer.setVisibility(View.GONE);
            installmentInput.setVisibility(View.GONE);
            cpfInput.setVisibility(View.GONE);
            streetNumberInput.setVisibility(View.GONE);
            // PayU_TRCC turns off token use, online type matching and saved-card entry and hides
            // the type picker; its card type is set by applyPayuInstallment instead.
            if ("PayU_TRCC".equalsIgnoreCase(payCode)) {
                resetCardTokenSelection();
                refreshCardTokenView();
                cardTokenCheckboxContainer.setVisibility(View.GONE);
                //关闭在线匹配卡类型
                cardNumberInput.setOpenMatchCardType(false);
                //关闭cardtoken
                cardNumberInput.setOpenCardToken(false);
                cpfInput.setVisibility(View.GONE);
                cardTypeLabel.setVisibility(View.GONE);
                cardTypeRecycler.setVisibility(View.GONE);
            } else if ("CREDITCARD".equalsIgnoreCase(payCode)) {
                //有用户的token信息的情况下才显示
                if (payConfig.userCardDtoList != null && payConfig.userCardDtoList.size() > 0) {
                    showCardTokenPopup();
                    cardNumberInput.setOpenCardToken(true);
                }
                // A tokenisation value carried in payConfig starts the screen in token mode; an
                // empty one resets to manual entry.
                if (TextUtils.isEmpty(payConfig.tokenisation)) {
                    resetCardTokenSelection();
                } else {
                    enableCardTokenMode();
                }
                // Runs after the branch above, so the save-card checkbox follows tokenisationOpen
                // and the saved-card count even after enableCardTokenMode has hidden it.
                refreshCardTokenView();
                //打开在线匹配卡类型
                cardNumberInput.setOpenMatchCardType(true);
            } else if ("ADN_PSTP".equalsIgnoreCase(payCode)) {
                //ADN_PSTP定死卡类型,不支持在线识别和保存
                cardNumberInput.setOpenMatchCardType(false);
                cardNumberInput.setOpenCardToken(false);
                resetCardTokenSelection();
                // ADN_PSTP uses the fixed card type "postePay", with no matching from the number
                // and no token saving.
                cardTypeCode = "postePay";
                cardTokenCheckboxContainer.setVisibility(View.GONE);
            }
            // The token-mode message; cardTokenMsgText becomes visible only through
            // enableCardTokenMode.
            String payHintText = StringResolver.getStringOrDefault(context, "soa_cardSwitchTip", R.string.soa_cardSwitchTip);
            cardTokenMsgText.setText(payHintText);

            addressGroup.setReferencedIds(new int[]{R.id.hqpay_input_email, R.id.hqpay_input_address_line_1, R.id.hqpay_input_address_line_2, R.id.hqpay_input_county_name, R.id.hqpay_input_region_name, R.id.hqpay_input_city_name, R.id.hqpay_input_post_code, R.id.hqpay_input_phone_number});

        }

        // A saved card is restored only when it was for this same pay method, ignoring case;
        // payCode must not be null here. onStop stores the card number and CVV as empty strings,
        // so those two fields come back empty after a stop.
        if (savedCardInfo != null && payCode.equalsIgnoreCase(savedCardInfo.paymethod)) {
            cardHolderInput.setInputText(savedCardInfo.cardHolder);
            cardNumberInput.setInputText(savedCardInfo.cardNo);
            expiryMonthInput.setInputText(savedCardInfo.cardMonth);
            expiryYearInput.setInputText(savedCardInfo.cardYear);

            cardNumberInput.setInputState("manual");
            cpfInput.setInputText(savedCardInfo.cpf);
            cardTypeCode = savedCardInfo.cardType;
            cardNumberInput.setCardTypeImg(cardTypeCode);

            cardTypeAdapter.setSelectedPosition(savedCardInfo.cardTypePos);

            cvcInput.setCardTypeCode(cardTypeCode);
            cvcInput.setInputText(savedCardInfo.cvv);
            // With the security cell enabled, the divider is shown only when bindCardType reports
            // the card type as unsupported.
            if (payConfig.security) {
                boolean supportCardType = securityCell.bindCardType(cardTypeCode);
                bgDividerView.setVisibility(supportCardType ? View.GONE : View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(cardNumberInput.getInputText())) {
            AppLogger.debugFormatted("currentPayCode", payCode);
            if ("CREDITCARD".equals(payCode) || "ADN_BEBC".equals(payCode) || "PayU_TRCC".equals(payCode)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                cardNumberInput.hideKeyboard();
            }
        }
        PayPageHelper helper = new PayPageHelper(this);
        helper.init();

        // GcFormHelper is created after the views are bound and must exist before
        // populateFromOrder and before any validation in validateAndPay.
        paymentFormValidator = new GcFormHelper(this);

        paymentFormValidator.populateFromOrder();
        refreshPayAmount();
        // The site code picks the shop label placed in the secure-tips text; any other site code
        // keeps "ShopFour".
        String gbInfo = "ShopFour";
        if ("gearbest".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            gbInfo = "ShopOne";
        } else if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            gbInfo = "ShopTwo";
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            gbInfo = "ShopThree";
        }
        secureTipsText.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), gbInfo));
        saveCardText.setText(StringResolver.getString(context, "soa_savecard"));
        editBillingAddressText.setText(StringResolver.getString(context, "soa_edit"));
        billingAddressTipText.setText(StringResolver.getString(context, "soa_billingaddress"));
        addressTipText.setText(StringResolver.getString(context, "soa_addresstip"));
        cardTypeLabel.setText(StringResolver.getString(context, "soa_selcardtype"));
        expiryDateLabel.setText(StringResolver.getString(context, "soa_date"));

        PayInTimeTips.showPayInTimeTips(this);
        // Any exception from validation or submission on this path is caught: the spinner is
        // hidden, the amount label is restored (submitCardPayment replaces it with a processing
        // text) and the exception text is toasted.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    validateBeforePay();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    refreshPayAmount();
                    ToastUtils.show(context, e.toString());
                }

                // The click is reported after validation, whether or not payment went ahead.
                ActionReporter.trackPayClick(context, 2, payCode, cardTypeCode);
            }
        });

        // Only these two codes get a client session; its reply fills paymentRequest and gcSession
        // through initGcSession. Errors are ignored, which leaves both null and makes submission
        // direct.
        if ("CREDITCARD".equalsIgnoreCase(payCode) || "PayU_TRCC".equalsIgnoreCase(payCode)) {
            PayFlow.createPaymentSession(new ResponseListener<CardTokenResponse>() {
                @Override
                public void onError(IOException exception) {
                }

                @Override
                public void onSuccess(ApiResponse responseWrapper, CardTokenResponse data) {
                    if (responseWrapper.code == 0) {
                        cardTokenInfo = data.getData();
                        if (cardTokenInfo != null) {
                            initGcSession(cardTokenInfo);
                        }
                    }
                }
            });
        }

        // The CSE key is fetched for these three card codes unless payConfig.refreshCseKey is
        // already true.
        if ("CREDITCARD".equalsIgnoreCase(payCode) || "ADN_PSTP".equalsIgnoreCase(payCode) || "PayU_TRCC".equalsIgnoreCase(payCode)) {
            if (payConfig != null && !payConfig.refreshCseKey) {
                PayFlow.fetchCseKey(this);
            }
        }

    }

    /**
     * Starts a new PaymentRequest and GC session from the session reply. An
     * InvalidParameterException is swallowed and leaves gcSession as it was (null on the first
     * call), in which case submitPaymentParams submits without a product lookup.
     */
    public final void initGcSession(CardTokenResponse.CardTokenItem tokenItem) {
        paymentRequest = new PaymentRequest();
        clientSessionId = tokenItem.getClientSessionId();
        customerId = tokenItem.getCustomerId();
        serverRegion = tokenItem.getServerRegion();
        assetBaseUrl = tokenItem.getAssetBaseUrl();
        sdkAppId = "YOUR_APP_IDENTIFIER";
        try {
            gcSession = C2sCommunicatorConfiguration.initWithClientSessionId(clientSessionId, customerId, serverRegion, assetBaseUrl, !EnvUtils.isDebug, "YOUR_APP_IDENTIFIER");

        } catch (InvalidParameterException e) {
        }
    }

    /**
     * Finds all views, attaches the card-type grid (five columns with row spacing), registers
     * networkReceiver, then sets colours and icons per site code. It must run after
     * initFromBundle, which creates cardTypeAdapter.
     */
    public final void bindViews() {
        cardNumberInput = (HQPayInputView) findViewById(R.id.hqpay_input_card_id);
        cardExpiryContainer = (ConstraintLayout) findViewById(R.id.hqpay_input_card_expiry_date);
        expiryMonthInput = (HQPayInputView) findViewById(R.id.hqpay_input_card_date_month);
        expiryYearInput = (HQPayInputView) findViewById(R.id.hqpay_input_card_date_year);
        cvcInput = (HQPayInputView) findViewById(R.id.hqpay_input_security_code);
        cardHolderInput = (HQPayInputView) findViewById(R.id.hqpay_input_card_holder);
        payButton = (Button) findViewById(R.id.credit_card_price_btn);
        //确认地址信息
        currentAddressText = (TextView) findViewById(R.id.tv_current_address_info);
        editBillingAddressText = (TextView) this.findViewById(R.id.edit_billing_address_tv);
        expireErrorText = (TextView) findViewById(R.id.hqpay_input_expire_error);
        securityCell = (CardSecurityCell) findViewById(R.id.cc_security_cell);
        secureTipsText = findViewById(R.id.msg_credit_card);
        TextView payInTimeTextView = findViewById(R.id.hqpay_tv_pay_intime);
        cardTokenMsgText = this.findViewById(R.id.msg_token);
        //地址信息部分
        //邮箱
        emailInput = (HQPayInputView) findViewById(R.id.hqpay_input_email);
        //地址行1
        addressLine1Input = (HQPayInputView) findViewById(R.id.hqpay_input_address_line_1);
        //地址行2
        addressLine2Input = (HQPayInputView) findViewById(R.id.hqpay_input_address_line_2);
        //国家区域
        countryInput = (HQPayInputView) findViewById(R.id.hqpay_input_county_name);
        //省/州
        regionInput = (HQPayInputView) findViewById(R.id.hqpay_input_region_name);
        //城市
        cityInput = (HQPayInputView) findViewById(R.id.hqpay_input_city_name);
        //邮政编码
        postCodeInput = (HQPayInputView) findViewById(R.id.hqpay_input_post_code);

        phoneInput = (HQPayInputView) findViewById(R.id.hqpay_input_phone_number);

        addressGroup = (Group) findViewById(R.id.hqpay_group_address);
        // Month and year cannot take focus, so they are not typed into directly; this class fills
        // them from saved card data and OCR.
        expiryMonthInput.setFocusable(false);
        expiryYearInput.setFocusable(false);

        installmentContainer = (ConstraintLayout) this.findViewById(R.id.installment_container);
        installmentInput = (HQPayInputView) this.findViewById(R.id.hqpay_input_installment);
        payuInstallmentInput = (HQPayInputView) this.findViewById(R.id.hqpay_input_payu_installment);
        cpfInput = (HQPayInputView) this.findViewById(R.id.hqpay_input_cpf);
        cardTokenCheckboxContainer = this.findViewById(R.id.hqpay_checkbox_container);
        saveCardCheckBox = this.findViewById(R.id.cb_save_card);
        saveCardQuestionIcon = this.findViewById(R.id.iv_save_card_question);
        cardTypeRecycler = this.findViewById(R.id.ry_card_type);

        streetNumberInput = this.findViewById(R.id.hqpay_input_street_number);
        cameraIcon = this.findViewById(R.id.iv_camera);
        billingAddressArrow = this.findViewById(R.id.edit_billing_address_si);
        billingAddressContainer = this.findViewById(R.id.edit_billing_address_container);
        saveCardText = this.findViewById(R.id.tv_save_card);
        billingAddressTipText = this.findViewById(R.id.hqpay_tip_msg_address);
        addressTipText = this.findViewById(R.id.msg_credit_card_2);
        cardTypeLabel = findViewById(R.id.msg_credit_type);
        expiryDateLabel = findViewById(R.id.tv_expirty_date);
        bgDividerView = this.findViewById(R.id.hqpay_bg_divider_1);
        cardTypeRecycler.setAdapter(cardTypeAdapter);
        cardTypeRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        int spacing = getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_12);
        cardTypeRecycler.addItemDecoration(new RowSpacingDecoration(spacing));
        // Filter for the two actions networkReceiver handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_currency");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        CommonUtils.registerReceiver(this, networkReceiver, intentFilter);
        // Defaults for the help icon, text colour and error colour, used when no site branch below
        // overrides them.
        int iconRes = R.drawable.hqpay_icon_question_mark;
        int blackColor = getResources().getColor(R.color.hqpay_color_2d2d2d);
        int hintColor = getResources().getColor(R.color.hqpay_color_ca4343);
        // 编辑账单地址文字的颜色
        int editColor;

        // 按站点配置主题
        if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            cameraIcon.setVisibility(View.GONE);
            hintColor = Color.parseColor("#FF4545");
            cameraIcon.setImageResource(R.drawable.hqpay_edit_input_camera_dre);
            cardTypeLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            payButton.setBackgroundColor(Color.BLACK);
            editColor = blackColor;
            blackColor = Color.BLACK;
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            secureTipsText.setBackgroundColor(Color.parseColor("#f8f8f8"));
            addressTipText.setBackgroundColor(Color.parseColor("#f8f8f8"));
            bgDividerView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            iconRes = R.drawable.hqpay_icon_question_mark_rg;
            int arrowResId = R.drawable.hqpay_icon_arrow_to_down_rg;
            expiryMonthInput.setInputIcon(arrowResId);
            expiryYearInput.setInputIcon(arrowResId);
            billingAddressArrow.setImageResource(arrowResId);
            int arrow2ResId = R.drawable.hqpay_icon_arrow_to_right_rg;
            installmentInput.setInputIcon(arrow2ResId);
            payuInstallmentInput.setInputIcon(arrow2ResId);
            countryInput.setInputIcon(arrow2ResId);
            regionInput.setInputIcon(arrow2ResId);
            cameraIcon.setVisibility(View.GONE);
            saveCardCheckBox.setButtonDrawable(R.drawable.hqpay_checkbox_selector_rg);
            hintColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
            editColor = blackColor;
            blackColor = Color.BLACK;

        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            cameraIcon.setVisibility(View.GONE);
            saveCardCheckBox.setButtonDrawable(R.drawable.hqpay_checkbox_selector_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            hintColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setTextColor(Color.BLACK);
            iconRes = R.drawable.hqpay_icon_question_gb;
            cardNumberInput.setHintTextColor(Color.parseColor("#bababa"));
            cvcInput.setHintTextColor(Color.parseColor("#bababa"));
            cardHolderInput.setHintTextColor(Color.parseColor("#bababa"));
            installmentInput.setHintTextColor(Color.parseColor("#bababa"));
            payuInstallmentInput.setHintTextColor(Color.parseColor("#bababa"));
            cpfInput.setHintTextColor(Color.parseColor("#bababa"));
            emailInput.setHintTextColor(Color.parseColor("#bababa"));
            addressLine1Input.setHintTextColor(Color.parseColor("#bababa"));
            addressLine2Input.setHintTextColor(Color.parseColor("#bababa"));
            streetNumberInput.setHintTextColor(Color.parseColor("#bababa"));
            countryInput.setHintTextColor(Color.parseColor("#bababa"));
            cityInput.setHintTextColor(Color.parseColor("#bababa"));
            regionInput.setHintTextColor(Color.parseColor("#bababa"));
            postCodeInput.setHintTextColor(Color.parseColor("#bababa"));

            phoneInput.setHintTextColor(Color.parseColor("#bababa"));
            editColor = blackColor;
            blackColor = Color.BLACK;
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            hintColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            editColor = getResources().getColor(R.color.hqpay_zaful_txt_btn);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ImageViewCompat.setImageTintList(billingAddressArrow, ColorStateList.valueOf(editColor));
        } else {
            editColor = blackColor;
        }

        // The chosen text colour goes to every label and input, and the error colour goes to every
        // input that shows errors.
        expiryDateLabel.setTextColor(blackColor);
        cardTypeLabel.setTextColor(blackColor);
        cardNumberInput.setTextColor(blackColor);
        expiryMonthInput.setTextColor(blackColor);
        expiryYearInput.setTextColor(blackColor);
        cvcInput.setTextColor(blackColor);
        cardHolderInput.setTextColor(blackColor);

        billingAddressTipText.setTextColor(blackColor);
        editBillingAddressText.setTextColor(editColor);
        currentAddressText.setTextColor(blackColor);
        //地址信息颜色配置
        emailInput.setTextColor(blackColor);
        addressLine1Input.setTextColor(blackColor);
        addressLine2Input.setTextColor(blackColor);
        streetNumberInput.setTextColor(blackColor);
        countryInput.setTextColor(blackColor);
        cityInput.setTextColor(blackColor);
        regionInput.setTextColor(blackColor);
        postCodeInput.setTextColor(blackColor);
        phoneInput.setTextColor(blackColor);

        installmentInput.setTextColor(blackColor);
        payuInstallmentInput.setTextColor(blackColor);
        cpfInput.setTextColor(blackColor);
        phoneInput.setTextColor(blackColor);

        //错误输入信息颜色配置
        cardNumberInput.setErrorTextColor(hintColor);
        cvcInput.setErrorTextColor(hintColor);
        cardHolderInput.setErrorTextColor(hintColor);
        installmentInput.setErrorTextColor(hintColor);
        payuInstallmentInput.setErrorTextColor(hintColor);
        cpfInput.setErrorTextColor(hintColor);
        //地址错误信息颜色配置
        emailInput.setErrorTextColor(hintColor);
        addressLine1Input.setErrorTextColor(hintColor);
        expireErrorText.setTextColor(hintColor);
        addressLine2Input.setErrorTextColor(hintColor);
        streetNumberInput.setErrorTextColor(hintColor);
        countryInput.setErrorTextColor(hintColor);
        cityInput.setErrorTextColor(hintColor);
        regionInput.setErrorTextColor(hintColor);
        postCodeInput.setErrorTextColor(hintColor);
        phoneInput.setErrorTextColor(hintColor);
        // The same help icon is used beside the save-card box and inside the CVC field.
        saveCardQuestionIcon.setImageResource(iconRes);
        //配置CVC帮助图标
        cvcInput.setInputIcon(iconRes);
    }

    /**
     * Blocks payment when there is no network and, for PayU_TRCC, while the placeholder
     * installment is chosen; otherwise it continues with validateAndPay. A null selection (no
     * installments offered) passes.
     */
    public final void validateBeforePay() {
        if (!CommonUtils.isNetworkAvailable(context, false)) {
            ToastUtils2.show(context, true, StringResolver.getStringOrDefault(context, "soa_nonetwork", R.string.soa_nonetwork));
        } else {
            if ("PayU_TRCC".equals(payCode)) {
                if (selectedInstallment != null && selectedInstallment.noSelection) {
                    //不选择的时候验证
                    payuInstallmentInput.setErrorMsg(StringResolver.getString(this, "soa_installmentnull"));
                    return;
                }
            }
            validateAndPay();
        }
    }

    public final void validateAndPay() {
        // In token mode the card number, expiry and holder are not checked, only the form and the
        // CVC; an invalid CVC takes focus.
        if (useCardToken) {
            boolean formvalidate = paymentFormValidator.validateAndFocus();
            boolean cvcValidate = cvcInput.isValid();
            if (!cvcValidate) {
                //验证不成功聚焦
                cvcInput.requestFocus();
            }
            if (formvalidate && cvcValidate) {
                // PayU_TRCC goes straight to submission; other codes submit once the number has
                // been verified, and otherwise go through matchCardTypes first.
                if ("PayU_TRCC".equalsIgnoreCase(payCode)) {
                    submitCardPayment();
                } else {
                    //如果当前已经验证过卡号
                    if (cardNumberInput.isHadVerifyCardNum()) {
                        submitCardPayment();
                    } else {
                        matchCardTypes();
                    }
                }
            } else {
                // Validation runs again only to decide whether the billing-address editor must
                // open; a failure on the CVC alone leaves it closed.
                boolean addressvalidate = paymentFormValidator.validateAndFocus();

                if (!addressvalidate) {
                    //地址信息不合规时展开地址编辑
                    showBillingAddressEditor();
                }
            }
        } else {
            //每次验证之前初始化埋点数据
            trackingData = new JSONArray();
            // Both validators run before either result is checked, so errors in the card fields
            // and the address fields all show in one attempt.
            boolean cardFieldsValid = paymentFormValidator.validateAllFields();
            boolean addressValid = paymentFormValidator.validateAndFocus();

            if (cardFieldsValid && addressValid) {
                //需要检查卡类型输入是否合规
                if ("CREDITCARD".equalsIgnoreCase(payCode)) {
                    if (cardNumberInput.isHadVerifyCardNum()) {
                        submitCardPayment();
                    } else {
                        matchCardTypes();
                    }
                } else {
                    submitCardPayment();
                }
            } else {
                //上报验证埋点
                ActionReporter.trackValidation(context, payCode, trackingData);
                boolean addressValidAfterReport = paymentFormValidator.validateAndFocus();

                if (!addressValidAfterReport) {
                    //地址信息不合规时展开地址编辑
                    showBillingAddressEditor();
                }
            }
        }
    }

    /**
     * Asks whether this card may still be saved, using its first six and last four digits, and
     * sets the save checkbox from the answer. For example "4111 1111 1111 1234" sends "411111" and
     * "1234". A number shorter than six digits makes substring throw; that is caught and both
     * values are sent empty.
     */
    public final void queryCardCount() {
        showLoading();
        String tempCardNum = cardNumberInput.getInputText();
        tempCardNum = tempCardNum.replaceAll(" ", "").trim();
        String bin = "";
        String lastDigit = "";
        try {
            bin = tempCardNum.substring(0, 6);
            lastDigit = tempCardNum.substring(tempCardNum.length() - 4, tempCardNum.length());
        } catch (Exception ex) {
        }
        PayFlow.queryCardCountLimit(bin, lastDigit, new ResponseListener<QueryCardCountBean>() {
            @Override
            public void onError(IOException exception) {
                dismissLoading();
                ToastUtils.show(HQPayGCActivity.this, exception.toString());

            }

            @Override
            public void onSuccess(ApiResponse responseWrapper, QueryCardCountBean data) {
                dismissLoading();
                if (data != null && data.checkDiffDto != null) {
                    // Either limit unchecks the box and shows the localized message, or the server
                    // message when there is no localized text. An allowed card is checked, and
                    // payConfig.firstSave is cleared only when saving is enabled in AppConfig2. A
                    // reply without checkDiffDto also unchecks the box.
                    if (data.checkDiffDto.cardCountLimit || data.checkDiffDto.sameCardLimit) {
                        saveCardCheckBox.setChecked(false);
                        String msg = StringResolver.getString(HQPayGCActivity.this, "soa_cardsavetimeerr");
                        if (TextUtils.isEmpty(msg)) {
                            msg = responseWrapper.message;
                        }
                        ToastUtils.show(HQPayGCActivity.this, msg);

                    } else {
                        saveCardCheckBox.setChecked(true);
                        if (AppConfig2.isSaveCardEnabled()) {
                            payConfig.firstSave = false;
                            ActionReporter.trackSaveCardAllowed(HQPayGCActivity.this);
                        }
                    }
                } else {
                    saveCardCheckBox.setChecked(false);
                    ToastUtils.show(HQPayGCActivity.this, responseWrapper.message);

                }
            }
        });

    }

    /**
     * Copies the form into worldpayCardData, into paymentRequest (when the session exists) and
     * into the order address, encrypts, then calls prepareAndSubmitPayment. Token mode takes only
     * the CVC from the card fields; manual mode also builds a card object encrypted with the
     * order's server time.
     */
    public final void submitCardPayment() {
        // An order without an address gets one from the inputs, on either branch.
        if (orderInfo.orderAddressInfo == null) {
            orderInfo.orderAddressInfo = new OrderInfoBean.OrderAddressInfoBean();
        }
        if (useCardToken) {
            // The button label becomes the processing text; refreshPayAmount puts the amount back
            // when an exception reaches the click handler.
            payButton.setText(StringResolver.getString(context, "soa_payprocess"));
            cvcValue = cvcInput.getInputText();
            // Token payments are always reported with input state "manual".
            inputState = "manual";
            worldpayCardData.setCvc(cvcValue);
            if (paymentRequest != null) {
                paymentRequest.setValue("cvv", TextUtils.isEmpty(cvcValue) ? "" : cvcValue);
            }
            OrderInfoBean orderInfo = this.orderInfo;
            orderInfo.orderAddressInfo.addressLine1 = addressLine1Input.getInputText();
            orderInfo.orderAddressInfo.addressLine2 = addressLine2Input.getInputText();
            orderInfo.orderAddressInfo.streetNumber = streetNumberInput.getInputText();
            orderInfo.orderAddressInfo.email = emailInput.getInputText();
            orderInfo.orderAddressInfo.countryName = countryInput.getInputText();
            orderInfo.orderAddressInfo.countryCode = countryCode;
            orderInfo.orderAddressInfo.state = regionInput.getInputText();
            orderInfo.orderAddressInfo.city = cityInput.getInputText();
            orderInfo.orderAddressInfo.postalCode = postCodeInput.getInputText();
            orderInfo.orderAddressInfo.telephone = phoneInput.getInputText();
            // Only the CVC is updated on worldpayCardData on this path; its other fields keep any
            // values set earlier on this screen.
            encryptedCardPayload = CardEncryptor.encryptWorldpayCard(worldpayCardData);
            prepareAndSubmitPayment();
        } else {
            payButton.setText(StringResolver.getString(context, "soa_payprocess"));
            cardNumber = cardNumberInput.getInputText();
            cardHolderName = cardHolderInput.getInputText();
            cvcValue = cvcInput.getInputText();
            expiryMonthValue = expiryMonthInput.getInputText();
            expiryYearValue = expiryYearInput.getInputText();
            inputState = cardNumberInput.getInputState();
            // Spaces are removed only after inputState is read, so "4111 1111 1111 1111" becomes
            // "4111111111111111" for all three encryptions and for the RSA payload.
            cardNumber = cardNumber.replaceAll(" ", "");
            //非保存卡
            worldpayCardData.setCardHolderName(cardHolderName);
            worldpayCardData.setCardNumber(cardNumber);
            worldpayCardData.setCvc(cvcValue);
            worldpayCardData.setExpiryMonth(expiryMonthValue);
            worldpayCardData.setExpiryYear(expiryYearValue);
            if (paymentRequest != null) {
                paymentRequest.setValue("cardNumber", TextUtils.isEmpty(cardNumber) ? "" : cardNumber);
                paymentRequest.setValue("cardHolderName", TextUtils.isEmpty(cardHolderName) ? "" : cardHolderName);
                paymentRequest.setValue("cvv", TextUtils.isEmpty(cvcValue) ? "" : cvcValue);
                // The GC expiry date is the month followed by CommonUtils.toShortYear of the year.
                paymentRequest.setValue("expiryDate", !TextUtils.isEmpty(expiryMonthValue + CommonUtils.toShortYear(expiryYearValue)) ? expiryMonthValue + CommonUtils.toShortYear(expiryYearValue) : "");
            }

            //重新赋值给订单信息
            OrderInfoBean orderInfo = this.orderInfo;
            orderInfo.orderAddressInfo.addressLine1 = addressLine1Input.getInputText();
            orderInfo.orderAddressInfo.addressLine2 = addressLine2Input.getInputText();
            orderInfo.orderAddressInfo.streetNumber = streetNumberInput.getInputText();
            orderInfo.orderAddressInfo.email = emailInput.getInputText();
            orderInfo.orderAddressInfo.countryName = countryInput.getInputText();
            orderInfo.orderAddressInfo.countryCode = countryCode;
            orderInfo.orderAddressInfo.state = regionInput.getInputText();
            orderInfo.orderAddressInfo.city = cityInput.getInputText();
            orderInfo.orderAddressInfo.postalCode = postCodeInput.getInputText();
            orderInfo.orderAddressInfo.telephone = phoneInput.getInputText();
            //加密卡数据
            encryptedCardPayload = CardEncryptor.encryptWorldpayCard(worldpayCardData);

            //加密
            try {
                // The card's generation time is the order's sysDate parsed as
                // "yyyy-MM-dd'T'HH:mm:ss" in the default time zone, not the device clock. A parse
                // or encryption failure is only printed; encryptedCard then keeps its previous
                // value and submission goes on.
                String dateNow = orderInfo.sysDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date curDate = sdf.parse(dateNow);
                Card.Builder builder = new Card.Builder();
                builder.setExpiryMonth(expiryMonthValue)
                        .setExpiryYear(expiryYearValue)
                        .setHolderName(cardHolderName)
                        .setNumber(cardNumber)
                        .setCvc(cvcValue)
                        .setGenerationTime(curDate);
                Card card = builder.build();
                encryptedCard = CardEncryptor.encryptCard(this, card);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            prepareAndSubmitPayment();

        }

    }

    /**
     * Builds a PaymentRequest2 from the order, the form and the encryption results, adds an
     * RSA-encrypted copy of the card fields plus the installment, wallet, token and save-card
     * settings, then passes it to submitPaymentParams. A null orderInfo returns before the spinner
     * shows, and orderInfo.cybersourceAccount must be set.
     */
    public final void prepareAndSubmitPayment() {
        if (orderInfo == null) return;

        showLoading();
        PaymentRequest2 paymentReq = new PaymentRequest2();
        paymentReq.sessionId = orderInfo.cybersourceAccount.sessionId;
        paymentReq.userId = AppConfig2.getUserId();
        paymentReq.cardTypeCode = cardTypeCode;
        paymentReq.payCode = payCode;
        paymentReq.currencyCode = orderInfo.currencyCode;
        paymentReq.currencyRate = orderInfo.currencyRate;
        paymentReq.inputState = inputState;
        paymentReq.cardInputSource = cardInputSource;
        paymentReq.is3D2 = orderInfo.is3D2;
        paymentReq.encryptedCardPayload = this.encryptedCardPayload;
        paymentReq.encryptedCard = this.encryptedCard;

        // Number, expiry and CVC go only into the RSA payload below, while the type code and
        // holder go as plain JSON in cardInfoJson.
        CardInfo cardInfo_t = new CardInfo(cardNumber, expiryMonthValue, CommonUtils.toShortYear(expiryYearValue), cvcValue);
        CardInfo cardInfo_t3 = new CardInfo(cardTypeCode, cardHolderName);

        try {
            // The fastjson text is parsed again into org.json objects; a JSONException is printed
            // and leaves the remaining fields unset.
            paymentReq.cardInfoJson = new JSONObject(JSON.toJSONString(cardInfo_t3));
            paymentReq.addressJson = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 卡信息反转后用RSA公钥加密
        String cardInfo = JSON.toJSONString(cardInfo_t);
        // The JSON string is reversed character by character before encryption, so {"a":1} becomes
        // }1:"a"{.
        String cardInfo_rev = new StringBuilder(cardInfo).reverse().toString();

        Key key = null;
        try {
            // The public key is built from a fixed hexadecimal modulus, turned into a decimal
            // string with BigInteger, and the exponent 65537; a failure leaves key null.
            key = RsaUtils.getPublicKey(new BigInteger("bf58d0ac01d2e4ad38a1d681b3ea11a008caaea935a57e35a9027a8c89d2367032815aab3cf7b927f59d5ec89551e63dd5090c4aea030d8b7edbb36588872b6f30e64d93077bc7bb64d376e85f9977bd7d951227533851a2f0a5eba3ff342a7d4cadc213ac50cdb81025d0ed4282151acdf9e6e708e8a18b9b3b0322bf1d8ecd", 16).toString(), "65537");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If key is null or encryption fails, the exception is printed and temp stays an empty
        // array, whose Base64 form is then sent.
        byte[] temp = new byte[0];
        try {
            temp = RsaUtils.encrypt(cardInfo_rev.getBytes("utf-8"), key.getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String base64_result = RsaUtils.toBase64(temp);
        AppLogger.debugFormatted("RSA", "加密后的数据：" + base64_result);
        paymentReq.rsaEncryptedData = base64_result;
        paymentReq.contentType = "application/json";
        paymentReq.deviceId = CommonUtils.getDeviceId(context);
        // CPF is read for every pay code, including those where the field is hidden.
        paymentReq.cpf = cpfInput.getInputText();
        // PayU_TRCC sends only the count and skips the placeholder; other codes send both the
        // installment id and the count. With no selection neither is set.
        if (selectedInstallment != null) {
            //如果是payu
            if ("PayU_TRCC".equals(payCode)) {
                if (!selectedInstallment.noSelection) {
                    paymentReq.payuInstallments = String.valueOf(selectedInstallment.installments);
                }
            } else {
                paymentReq.installmentId = selectedInstallment.installmentId;
                paymentReq.installments = selectedInstallment.installments;
            }

        }
        //是否使用钱包
        if (payConfig.useWallet && payConfig.walletInfo != null && payConfig.walletInfo.walletPaidAmount == null) {
            //只钱包付款
            paymentReq.walletOnly = true;
            // Wallet-only is chosen when the wallet is on and walletPaidAmount is null; the
            // request then carries the password and effectiveAmount. Without a password the method
            // hides the spinner and returns without submitting.
            paymentReq.walletPassword = payConfig.walletPw;
            paymentReq.walletAmount = payConfig.walletInfo.effectiveAmount;
            //密码为空的时候不提交
            if (TextUtils.isEmpty(paymentReq.walletPassword)) {
                dismissLoading();
                return;
            }
        }
        //token
        if (useCardToken) {
            // The token is attached only in token mode, so a leftover cardTokenValue has no effect
            // on a manual payment.
            paymentReq.cardToken = cardTokenValue;
        }
        //保存卡
        paymentReq.saveCard = saveCardCheckBox.isChecked();
        // The save-card state is read from the checkbox at submit time.
        submitPaymentParams(paymentReq);

    }

    /**
     * A manual-entry payment with a GC payment request looks up the GC product for its card type
     * and hands the request to PaymentProductListener. With no session, no mapped product, an
     * exception or token mode, the request goes straight to PayFlow.submitPayment.
     */
    public final void submitPaymentParams(PaymentRequest2 paymentReq) {
        if (!useCardToken && paymentRequest != null) {
            PaymentProductListener listener = new PaymentProductListener(this, paymentReq);
            // Looked up by cardTypeCode; an unlisted code gives null.
            String cardBrand = cardBrandToProductId.get(paymentReq.cardTypeCode);
            Context appContext = getApplicationContext();
            CountryCode countryCode = CountryCode.US;
            AmountOfMoney amountOfMoney = new AmountOfMoney(240L, CurrencyCode.USD);
            boolean isRecurring = false;
            PaymentContext paymentContext = new PaymentContext(amountOfMoney, countryCode, isRecurring);

            if (gcSession != null && cardBrand != null) {
                try {
                    gcSession.getPaymentProduct(appContext, cardBrand, paymentContext, listener);
                } catch (Exception e) {
                    // A failed lookup falls back to direct submission, so the payment is still
                    // sent.
                    PayFlow.submitPayment(context, paymentReq);
                }

            } else {//自动进行提交支付
                PayFlow.submitPayment(context, paymentReq);

            }
        } else {
            PayFlow.submitPayment(context, paymentReq);
        }

    }

    /**
     * Keeps cardTypeCode and the CVC field's card type in step; use this rather than assigning the
     * field alone.
     */
    public void setCardTypeCode(String cardType) {
        cardTypeCode = cardType;
        cvcInput.setCardTypeCode(cardType);
    }

    /**
     * Recomputes the pay-button label: the order amount minus the wallet amount and the campaign
     * discount, floored at zero, plus the selected installment's fee. For example 100 with a
     * rounded wallet amount of 30 and a discount of 5 gives 65; a rate of 0.02 adds 1.30, so the
     * label shows 66.30 at two decimals. It does nothing when orderInfo is null.
     */
    public void refreshPayAmount() {
        if (orderInfo != null) {
            BigDecimal payCurrency = orderInfo.payCurrencyAmount;
            BigDecimal mWalletAmount = new BigDecimal(0);
            WalletInfo walletInfo = payConfig.walletInfo;
            // With the wallet on, effectiveAmount is deducted; with it off, walletPaidAmount is
            // deducted when present. Both go through AmountUtils.roundAmount with 0 first, while
            // the discount below uses 1.
            if (payConfig.useWallet && walletInfo != null) {
                String strAmount = AmountUtils.roundAmount(walletInfo.effectiveAmount.toString(), 0);
                mWalletAmount = new BigDecimal(strAmount);
            } else {
                if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                    String strAmount = AmountUtils.roundAmount(walletInfo.walletPaidAmount.toString(), 0);
                    mWalletAmount = new BigDecimal(strAmount);
                }
            }
            payCurrency = payCurrency.subtract(mWalletAmount);
            //处理活动

            BigDecimal mPayActAmount = new BigDecimal(0);
            if (payActivity != null) {
                String strAmount = AmountUtils.roundAmount(payActivity.discountAmount.toString(), 1);
                mPayActAmount = new BigDecimal(strAmount);

            }
            payCurrency = payCurrency.subtract(mPayActAmount);
            // Deductions larger than the order amount give zero, never a negative amount.
            if (payCurrency.compareTo(new BigDecimal(0)) < 0) {
                payCurrency = new BigDecimal(0);
            }
            //已经选择了一个installment
            String newPrice;
            // The installment text comes from the PayU helper for PayU_TRCC and from count and
            // rate otherwise, and it is written into both installment fields.
            if (selectedInstallment != null) {
                String installmentString;
                if ("PayU_TRCC".equals(payCode)) {
                    installmentString = AmountUtils.formatPayuInstallment(this, payCurrency, selectedInstallment);
                } else {
                    installmentString = AmountUtils.formatInstallment(payCurrency, selectedInstallment.installments, selectedInstallment.rate);
                }
                installmentInput.setInputText(installmentString);
                payuInstallmentInput.setInputText(installmentString);
                //此处加上分期费用
                BigDecimal feeAmount = payCurrency.multiply(selectedInstallment.rate).setScale(AppConfig2.getDecimalScale(), 4);
                orderInfo.payCurrencyAmount.add(feeAmount);
                // The fee is payCurrency times the rate, scaled to AppConfig2.getDecimalScale()
                // with rounding mode 4 (half up); adding it here puts the fee into the label, and
                // the placeholder's zero rate adds nothing.
                payCurrency = payCurrency.add(feeAmount);

            }

            newPrice = AmountUtils.format(payCurrency);
            String btnLable = StringResolver.getString(context, "soa_paynow_an");
            btnLable = String.format(btnLable, CommonUtils.formatPrice(newPrice));
            payButton.setText(btnLable);
        }
    }

    //显示地址信息编辑
    public void showBillingAddressEditor() {
        // Opens the billing-address inputs (whatever ids addressGroup currently holds), hides the
        // one-line summary, turns the link into "save" and points the arrow up; the site code only
        // picks which arrow image is used.
        addressGroup.setVisibility(View.VISIBLE);
        currentAddressText.setVisibility(View.GONE);
        editBillingAddressText.setText(StringResolver.getString(context, "soa_save"));
        if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_up_rg);
        } else {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_up);
        }
        ActionReporter.trackAddressShow(context, payCode, cardTypeCode);

    }

    /**
     * The reverse: closes the inputs, shows the summary refreshed by updateAddressSummary, and
     * restores "edit" and the down arrow.
     */
    public void showAddressSummary() {
        addressGroup.setVisibility(View.GONE);
        currentAddressText.setVisibility(View.VISIBLE);
        editBillingAddressText.setText(StringResolver.getString(context, "soa_edit"));
        if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down_rg);
        } else {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down);
        }
        //更新地址摘要显示
        paymentFormValidator.updateAddressSummary();
        ActionReporter.trackAddressEdit(context, payCode, cardTypeCode);

    }


    /**
     * Builds, but does not show, the saved-card dropdown: full width, wrap height and closing on
     * outside touches. toggleCardTokenPopup shows it below the card number field. The colour
     * literal has zero alpha, so the background is transparent, and the dismiss listener is empty.
     */
    public final void showCardTokenPopup() {
        ViewInflater inflater = new ViewInflater(this);
        View mainView = inflater.inflate(R.layout.hqpay_card_token, null);
        ListView listView = (ListView) mainView.findViewById(R.id.lv);
        CardListAdapter adapter = new CardListAdapter(this);
        listView.setAdapter(adapter);
        cardTokenPopup = new PopupWindow(this);
        cardTokenPopup.setContentView(mainView);
        cardTokenPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cardTokenPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable drawable = new ColorDrawable(0xffffff);
        cardTokenPopup.setBackgroundDrawable(drawable);
        cardTokenPopup.setOutsideTouchable(true);
        cardTokenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * Closes the list when it is showing; otherwise it makes expiry and holder visible again and
     * shows the list under the number field. Without a popup nothing happens.
     */
    public void toggleCardTokenPopup() {
        if (cardTokenPopup == null) return;
        if (cardTokenPopup.isShowing()) {
            cardTokenPopup.dismiss();
        } else {
            cardExpiryContainer.setVisibility(View.VISIBLE);
            cardHolderInput.setVisibility(View.VISIBLE);
            //在卡号输入框下方显示
            cardTokenPopup.showAsDropDown(cardNumberInput, 0, 0);
        }
    }

    /**
     * Lets the user pick a card type from the given codes; the pick counts as a verified number,
     * is applied to the CVC rules and the icon, and payment is submitted at once.
     */
    public final void showCardTypeDialog(List<String> cardTypeList) {

        String[] cardTypes = new String[cardTypeList.size()];


        String title = StringResolver.getString(this, "soa_selcardtype");
        ChoiceDialogs.showCardTypeDialog(this, title, cardTypeList.toArray(cardTypes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cardTypes was filled by toArray, so which indexes the same order as
                        // cardTypeList.
                        String code = cardTypes[which];

                        //手动选择卡类型后视为已验证卡号
                        cardNumberInput.setHadVerifyCardNum(true);

                        cardTypeCode = code;
                        cvcInput.setCardTypeCode(code);
                        cardNumberInput.setCardTypeImg(code);
                        submitCardPayment();
                    }
                });

    }

    /**
     * Leaves token mode: closes the popup, shows the save-card box only when cardTokenVisible is
     * set and the code is not PayU_TRCC, clears cardTokenValue and payConfig.tokenisation,
     * unchecks save-card and shows expiry and holder again. cardTokenVisible comes from the last
     * refreshCardTokenView call, so run that first when the saved-card count changes.
     */
    public void resetCardTokenSelection() {
        if (cardTokenPopup != null) {
            cardTokenPopup.dismiss();
        }
        if (cardTokenVisible) {
            if (!"PayU_TRCC".equalsIgnoreCase(payCode)) {
                cardTokenCheckboxContainer.setVisibility(View.VISIBLE);
            }

        } else {
            cardTokenCheckboxContainer.setVisibility(View.GONE);
        }
        cardTokenMsgText.setVisibility(View.GONE);
        cardTokenValue = "";
        payConfig.tokenisation = "";
        //默认选择不保存卡
        saveCardCheckBox.setChecked(false);
        cardExpiryContainer.setVisibility(View.VISIBLE);
        cardHolderInput.setVisibility(View.VISIBLE);
        useCardToken = false;
        cardNumberInput.setUseCardToken(useCardToken);
    }

    /**
     * Enters token mode: hides expiry, holder and the save-card box, unchecks save-card, shows the
     * token message and tells the number field. The token itself must be set separately, for
     * example through setCardTokenValue.
     */
    public void enableCardTokenMode() {
        cardExpiryContainer.setVisibility(View.GONE);
        cardHolderInput.setVisibility(View.GONE);
        cardTokenCheckboxContainer.setVisibility(View.GONE);
        saveCardCheckBox.setChecked(false);
        useCardToken = true;
        cardNumberInput.setUseCardToken(useCardToken);
        cardTokenMsgText.setVisibility(View.VISIBLE);
    }

    public final void refreshCardTokenView() {
        // Shown when tokenisation is open and there are fewer than five saved cards, or no list at
        // all: 4 saved cards show the box and 5 hide it. PayU_TRCC never shows it.
        boolean show = payConfig.tokenisationOpen && (payConfig.userCardDtoList == null || payConfig.userCardDtoList.size() < 5);
        cardTokenVisible = show;

        if (show) {
            if ("PayU_TRCC".equalsIgnoreCase(payCode)) {
                //不显示checkbox
                cardTokenCheckboxContainer.setVisibility(View.GONE);
            } else {
                cardTokenCheckboxContainer.setVisibility(View.VISIBLE);

            }
        } else {
            cardTokenCheckboxContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the same choice as refreshPayAmount but returns the raw amount without roundAmount; it
     * returns zero when there is no config or no wallet data.
     */
    public BigDecimal getWalletDeductAmount() {
        BigDecimal deductAmount = new BigDecimal(0);
        if (payConfig == null) {
            return deductAmount;
        }
        WalletInfo walletInfo = payConfig.walletInfo;
        if (payConfig.useWallet && walletInfo != null) {
            deductAmount = walletInfo.effectiveAmount;
        } else {
            if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                deductAmount = walletInfo.walletPaidAmount;
            }

        }
        return deductAmount;
    }

    /**
     * Fetches the wallet again only when it is in use; loadWalletInfo recomputes once more when
     * its reply arrives, so the amount set here can still change. It also makes the pay button
     * clickable again.
     */
    public void refreshPayAmountWithWallet() {
        //请求钱包信息
        if (payConfig != null && payConfig.useWallet) {
            loadWalletInfo();
        }
        if (orderInfo != null) {
            refreshPayAmount();
            //恢复点击状态
            payButton.setClickable(true);
        }

    }

    /**
     * Runs the save-limit query.
     */
    public void checkCardSaveLimit() {
        queryCardCount();
    }

    /**
     * True only when cardCodeTemp exactly matches (case-sensitive) some channel's cardTypeCode; no
     * channels means false.
     */
    public final boolean isCardTypeAvailable(String cardCodeTemp) {
        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> payList = AppConfig2.getChannelInfos();
        if (payList != null && payList.size() > 0) {
            List<String> channelCardCodes = new ArrayList<>();
            for (PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardInfo : payList) {
                channelCardCodes.add(cardInfo.cardTypeCode);
            }
            return channelCardCodes.contains(cardCodeTemp);
        }
        return false;
    }

    /**
     * Checks the card type before paying. Without a code it hands off to
     * matchCardTypesWithoutCode. With a code it checks the channel list; for orders with is3D2 set
     * it also asks the server which types the number's prefix supports and decides in the
     * callback, and otherwise it submits when the channel check passed. With no channels it shows
     * the unsupported-type error.
     */
    public final void matchCardTypes() {
        if (TextUtils.isEmpty(cardTypeCode)) {
            matchCardTypesWithoutCode();
            return;
        }
        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> payList = AppConfig2.getChannelInfos();
        List<String> cardCodeList = new ArrayList<>();
        // Result of the local channel check, carried into the server callback as
        // finalMatchCardType.
        boolean matchCardType = true;
        if (payList != null && payList.size() > 0) {
            for (PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardInfo : payList) {
                cardCodeList.add(cardInfo.cardTypeCode);
            }
            if (!cardCodeList.contains(cardTypeCode)) {
                String warnMsg = String.format(StringResolver.getString(this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
                cardNumberInput.setErrorMsg(warnMsg);
                cardNumberInput.requestFocus();
                matchCardType = false;
            }
            OrderInfoBean orderInfo = AppConfig2.getOrderInfo();
            // The order is read from AppConfig2.getOrderInfo here, not from this.orderInfo.
            if (orderInfo != null && orderInfo.is3D2) {
                //需要发送请求再次确认
                String strCCNum = this.cardNumberInput.getInputText();
                strCCNum = strCCNum.replaceAll(" ", "").trim();
                // The query sends the first six digits in token mode and the first nine otherwise,
                // for example "411111" or "411111111". On the pay-button path a shorter number
                // makes substring throw, which the click handler catches and toasts.
                String creditCardNumber = useCardToken ? strCCNum.substring(0, 6) : strCCNum.substring(0, 9);
                boolean finalMatchCardType = matchCardType;
                showLoading();
                PayFlow.queryCardType(this, creditCardNumber, new ResponseListener<ArrayList>() {
                    @Override
                    public void onError(IOException exception) {
                        dismissLoading();
                        String warnMsg = String.format(StringResolver.getString(HQPayGCActivity.this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
                        cardNumberInput.setErrorMsg(warnMsg);

                    }

                    @Override
                    public void onSuccess(ApiResponse responseWrapper, ArrayList cardCodeList) {
                        dismissLoading();
                        // A non-empty server list decides on its own: a match clears the error,
                        // marks the number verified, updates the security cell and submits, even
                        // when the local check failed. An empty or null list falls back to the
                        // local result.
                        if (cardCodeList != null && cardCodeList.size() > 0) {
                            //查询出来的支持列表
                            boolean match3D2 = cardCodeList.contains(cardTypeCode);
                            if (!match3D2) {
                                String warnMsg = String.format(StringResolver.getString(HQPayGCActivity.this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
                                cardNumberInput.setErrorMsg(warnMsg);
                                cardNumberInput.requestFocus();
                            } else {
                                cardNumberInput.setErrorMsg("");
                                cardNumberInput.setHadVerifyCardNum(true);
                                boolean security = securityCell.bindCardType(cardTypeCode);
                                bgDividerView.setVisibility(security ? View.GONE : View.VISIBLE);
                                submitCardPayment();
                            }
                        } else {
                            cardNumberInput.setHadVerifyCardNum(finalMatchCardType);
                            if (finalMatchCardType) {
                                submitCardPayment();
                            } else {
                                cardNumberInput.requestFocus();
                            }

                        }
                    }
                });
                return;
            }
            // Without is3D2, payment is submitted only when the local check passed; on failure the
            // error set above stays and focus is on the number.
            if (matchCardType) {
                boolean showSecurity = securityCell.bindCardType(cardTypeCode);
                bgDividerView.setVisibility(showSecurity ? View.GONE : View.VISIBLE);
                submitCardPayment();
            }

        } else {
            // Reached when there are no channels at all.
            String warnMsg = String.format(StringResolver.getString(this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
            cardNumberInput.setErrorMsg(warnMsg);
        }

    }

    /**
     * Used when the card type is unknown. For orders with is3D2 set, the server's list for the
     * number prefix is offered in a dialog, falling back to the channel list and then to an error;
     * otherwise the channel list is offered directly.
     */
    public final void matchCardTypesWithoutCode() {
        OrderInfoBean orderInfo = AppConfig2.getOrderInfo();
        if (orderInfo != null && orderInfo.is3D2) {
            //需要发送请求再次确认
            String strCCNum = this.cardNumberInput.getInputText();
            strCCNum = strCCNum.replaceAll(" ", "").trim();

            // Same six-or-nine-digit prefix rule as in matchCardTypes.
            String creditCardNumber = useCardToken ? strCCNum.substring(0, 6) : strCCNum.substring(0, 9);
            PayFlow.queryCardType(this, creditCardNumber, new ResponseListener<ArrayList>() {
                @Override
                public void onError(IOException exception) {
                    String warnMsg = String.format(StringResolver.getString(HQPayGCActivity.this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
                    cardNumberInput.setErrorMsg(warnMsg);
                    dismissLoading();
                }

                @Override
                public void onSuccess(ApiResponse responseWrapper, ArrayList cardCodeList) {
                    dismissLoading();
                    if (cardCodeList != null && cardCodeList.size() > 0) {
                        showCardTypeDialog(cardCodeList);
                    } else {
                        //没有获取到时使用渠道支持的卡类型
                        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> payList = AppConfig2.getChannelInfos();
                        if (payList != null && payList.size() > 0) {
                            List<String> channelCardCodes = new ArrayList<>();
                            for (PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardInfo : payList) {
                                channelCardCodes.add(cardInfo.cardTypeCode);
                            }
                            showCardTypeDialog(channelCardCodes);
                        } else {
                            String warnMsg = String.format(StringResolver.getString(HQPayGCActivity.this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
                            cardNumberInput.setErrorMsg(warnMsg);
                        }
                    }
                }
            });
        } else {
            List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> payList = AppConfig2.getChannelInfos();
            if (payList != null && payList.size() > 0) {
                List<String> channelCardCodes = new ArrayList<>();
                for (PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardInfo : payList) {
                    channelCardCodes.add(cardInfo.cardTypeCode);
                }
                showCardTypeDialog(channelCardCodes);
            } else {
                String warnMsg = String.format(StringResolver.getString(HQPayGCActivity.this, "soa_cardmatchnosupport_an"), CardBrandMap.NAMES.get(cardTypeCode));
                cardNumberInput.setErrorMsg(warnMsg);
            }
        }
    }

    // access_token过期了，重新请求获取
    public final void fetchBaiduAccessToken() {
        // Requests a new OCR access token. On success it caches the token under "access_token" and
        // starts recognition with it; an error or an empty token sends a failure event and shows a
        // toast. Recognition also calls this when it gets one of its token error codes.
        PayFlow.fetchBdSdkToken(new ResponseListener<AccessTokenResponse>() {
            @Override
            public void onError(IOException exception) {
                dismissLoading();
                //识别失败埋点： 识别API错误
                reportBaiduApiFail();
                ToastUtils.show(HQPayGCActivity.this, StringResolver.getString(HQPayGCActivity.this, "soa_baiduapifail"));
            }

            @Override
            public void onSuccess(ApiResponse responseWrapper, AccessTokenResponse data) {
                dismissLoading();
                if (data == null || data.access_token == null) {
                    reportBaiduApiFail();
                    ToastUtils.show(HQPayGCActivity.this, StringResolver.getString(HQPayGCActivity.this, "soa_baiduapifail"));
                } else {
                    // Cached so the next scan can skip this request.
                    PrefsUtils.putString(HQPayGCActivity.this, "access_token", data.access_token);
                    //调用卡号识别接口
                    recognizeCardImage(data.access_token);
                }
            }
        });
    }

    // 识别卡号和过期时间
    public final void recognizeCardImage(String token) {
        // Sends payConfig.cardImg with the token for recognition, and clears the image on every
        // reply. Error codes 100, 110 and 111 request a new token; any other reply clears the
        // number and expiry before filling in what was recognized.
        showLoading();
        PayFlow.recognizeBankCard(token, payConfig.cardImg, new ResponseListener<CardRecognizeResponse>() {
            @Override
            public void onError(IOException exception) {

                //清除缓存
                payConfig.cardImg = null;
                dismissLoading();
                //识别失败埋点： 识别API错误
                reportBaiduApiFail();


                ToastUtils.show(HQPayGCActivity.this, StringResolver.getString(HQPayGCActivity.this, "soa_baiduapifail"));

            }

            @Override
            public void onSuccess(ApiResponse responseWrapper, CardRecognizeResponse cardRecognizeResponse) {
                dismissLoading();
                //清除缓存
                payConfig.cardImg = null;
                if (100 == cardRecognizeResponse.error_code || 110 == cardRecognizeResponse.error_code || 111 == cardRecognizeResponse.error_code) {//重新获取access_token
                    fetchBaiduAccessToken();
                } else {
                    // Old values are cleared so a scan that finds only one part does not mix with
                    // earlier input; the month index is reset to -1 as well.
                    cardNumberInput.setInputText("");
                    expiryMonthInput.setInputText("");
                    expiryYearInput.setInputText("");
                    expiryMonthIndex = -1;
                    recognizeEndTime = System.currentTimeMillis();
                    if (cardRecognizeResponse.result != null) {
                        String bank_card_number = cardRecognizeResponse.result.bank_card_number;
                        String valid_date = cardRecognizeResponse.result.valid_date;
                        if (!TextUtils.isEmpty(bank_card_number)) {
                            // The scan handler is cleared before the text is set and a new one is
                            // attached after; the number is marked as scanned ("T") with an empty
                            // input state, unlike manual entry.
                            cardNumberInput.clearScanHandler();
                            cardNumberInput.setInputText(bank_card_number.replaceAll(" ", ""));
                            cardNumberInput.isValid();
                            cardInputSource = "T";
                            cardNumberInput.setInputState("");
                            CardScanHandler scanHandler = new CardScanHandler();
                            scanHandler.setEventType(CardScanHandler.EVENT_TYPE_CARD_NUM);
                            cardNumberInput.setScanEventHandler(scanHandler);

                            //识别成功埋点
                            reportBaiduApiSuccessTime();
                            // A scanned number that fails validation sends an error action through
                            // its scan handler.
                            if (!cardNumberInput.isValid()) {
                                scanHandler.sendAction(HQPayGCActivity.this, CardScanHandler.ACTION_TYPE_ERROR);
                            }
                        } else {
                            reportBaiduApiFailTime();
                        }
                        if (!TextUtils.isEmpty(valid_date)) {
                            // valid_date is split on "/": "MM/YY" gives month "MM" and year
                            // "20YY". A value without "/" yields one part and counts as not
                            // recognized when a number was found.
                            String[] expiryArray = valid_date.split("/");
                            if (expiryArray != null && expiryArray.length > 1) {
                                expiryMonthInput.clearScanHandler();
                                expiryYearInput.clearScanHandler();
                                expiryMonthInput.setInputText(expiryArray[0]);
                                expiryYearInput.setInputText("20" + expiryArray[1]);
                                //计算月索引
                                expiryMonthIndex = Arrays.asList(CardExpiryConstants.MONTHS).indexOf(expiryArray[0]);
                                CardScanHandler scanHandler = new CardScanHandler();
                                scanHandler.setEventType(CardScanHandler.EVENT_TYPE_DATE);
                                expiryMonthInput.setScanEventHandler(scanHandler);
                                expiryYearInput.setScanEventHandler(scanHandler);
                                Calendar calendar = Calendar.getInstance();
                                int BASE_YEAR = calendar.get(Calendar.YEAR);
                                // The years run for 30 years from the current one, so a scanned
                                // year outside that span gets index -1; if the current year is Y,
                                // "20YY" maps to index 20YY − Y.
                                for (int i = 0; i < 30; i++) {
                                    expiryYearsList[i] = Integer.toString(BASE_YEAR + i);
                                }
                                //计算年索引
                                expiryYearIndex = Arrays.asList(expiryYearsList).indexOf("20" + expiryArray[1]);
                                // The scanned expiry is checked through validateExpiryDate(false);
                                // a failure sends an error action through the date scan handler
                                // shared by month and year.
                                boolean expiryValidate = paymentFormValidator.validateExpiryDate(false);
                                if (!expiryValidate) {
                                    scanHandler.sendAction(HQPayGCActivity.this, CardScanHandler.ACTION_TYPE_ERROR);
                                }
                            } else {
                                // A missing or unusable expiry is reported only when a number was
                                // recognized.
                                if (!TextUtils.isEmpty(bank_card_number)) {
                                    reportValidTimeNotRecognize();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(bank_card_number)) {
                                reportValidTimeNotRecognize();
                            }
                        }
                    } else {
                        // No result at all counts as a failed recognition with its duration, and
                        // the user is told.
                        reportBaiduApiFailTime();
                        ToastUtils.show(HQPayGCActivity.this, StringResolver.getString(HQPayGCActivity.this, "soa_recofailure"));
                    }
                }
            }
        });
    }

    /**
     * Event sent when a number was found but no usable expiry.
     */
    public final void reportValidTimeNotRecognize() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("actionCode", "recognize");
        map.put("actionValue", "validTimeNotRecognize");

        ActionReporter.trackRecognize(this, map);
    }

    /**
     * Duration event for a recognition that found no number or no result; total is
     * recognizeEndTime − recognizeStartTime in milliseconds, so a start of 1000 and an end of 3200
     * report 2200.
     */
    public final void reportBaiduApiFailTime() {
        JSONObject timeDic = new JSONObject();
        try {
            timeDic.put("total", recognizeEndTime - recognizeStartTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("actionCode", "recognize");
        map.put("actionValue", "baiduApiFailTime");
        map.put("time", timeDic);

        ActionReporter.trackRecognize(this, map);
    }

    /**
     * Same duration payload, sent when a number was recognized.
     */
    public final void reportBaiduApiSuccessTime() {
        JSONObject timeDic = new JSONObject();
        try {
            timeDic.put("total", recognizeEndTime - recognizeStartTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("actionCode", "recognize");
        map.put("actionValue", "baiduApiSuccessTime");
        map.put("time", timeDic);
        ActionReporter.trackRecognize(this, map);
    }

    /**
     * Event for a failed token or recognition request, without timing.
     */
    public final void reportBaiduApiFail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("actionCode", "recognize");
        map.put("actionValue", "applyBaiduApiFail");

        ActionReporter.trackRecognize(this, map);
    }

    /**
     * Handles the camera permission reply for request 11. It counts as granted when the result
     * count matches PermissionConstants.CAMERA_PERMISSIONS and the first entry is granted; then
     * the recognition timer starts and the photo screen opens with request 12, whose result
     * onActivityResult handles. Otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            if (grantResults.length == PermissionConstants.CAMERA_PERMISSIONS.length && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recognizeStartTime = System.currentTimeMillis();
                startActivityForResult(new Intent(this, HQPayPhotographActivity.class), 12);
            } else {
                ToastUtils.show(this, StringResolver.getString(this, "soa_callcamerfail"));
            }
        }
    }

    /**
     * Pairs with the registration in bindViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Hides any loading indicator when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();

    }

    /**
     * On each resume, reloads the country list and the provinces for the order's country, then
     * checks the region field against them. countryCode and billingCountryName are refreshed from
     * the order address first, so the query uses the current country.
     */
    @Override
    public void onResume() {
        super.onResume();
        PayFlow.loadCountryList();

        OrderInfoBean orderInfoBean = orderInfo;
        if (orderInfoBean != null) {
            if (orderInfoBean.orderAddressInfo != null) {
                billingCountryName = orderInfoBean.orderAddressInfo.countryName;
                countryCode = orderInfoBean.orderAddressInfo.countryCode;
            }
            PayFlow.queryProvinces(countryCode, new ResponseListener<String>() {
                @Override
                public void onError(IOException exception) {

                }

                @Override
                public void onSuccess(ApiResponse responseWrapper, String data) {
                    if (responseWrapper.code == 0) {
                        //返回Map
                        Map<String, String> stringMap = JsonMapParser.parseMap(data);
                        if (stringMap != null) {
                            List<ProvinceBean2> beanList = new ArrayList<>();
                            boolean exist = false;
                            // The region text must equal one of the map values, ignoring case. If
                            // none matches, the field is cleared and the address editor opens so
                            // the user picks again.
                            for (String key : stringMap.keySet()) {
                                ProvinceBean2 bean = new ProvinceBean2(stringMap.get(key), key);
                                beanList.add(bean);
                                String provinceName = stringMap.get(key);
                                if (!exist && provinceName != null && provinceName.equalsIgnoreCase(regionInput.getInputText())) {
                                    exist = true;
                                }
                            }
                            if (!exist) {
                                //置空
                                regionInput.setInputText("");
                                showBillingAddressEditor();
                            }

                            // After sorting with ProvinceComparator, provinceNames[i] and
                            // provinceCodes[i] describe the same entry.
                            Collections.sort(beanList, new ProvinceComparator());
                            provinceNames = new String[beanList.size()];
                            provinceCodes = new String[beanList.size()];
                            for (int i = 0; i < beanList.size(); i++) {
                                ProvinceBean2 provinceBean2 = beanList.get(i);
                                provinceNames[i] = provinceBean2.provinceName;
                                provinceCodes[i] = provinceBean2.provinceCode;
                            }
                        } else {
                            // A null map gives empty arrays and switches the region field to
                            // free-text editing.
                            provinceNames = new String[0];
                            provinceCodes = new String[0];
                            regionInput.setEditMode(); //edittext模式
                        }
                    }

                }
            });
        }
    }

    /**
     * Reads pay_code and config back after super; it runs after onCreate, so it replaces what
     * onCreate took from the same bundle. onSaveInstanceState in this class writes only "config".
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG3, "onRestoreInstanceState: " + payConfig);
        payCode = savedInstanceState.getString("pay_code");
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    /**
     * Saves payConfig so initFromBundle and onRestoreInstanceState can read it back after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG3, "onSaveInstanceState: ");
        outState.putSerializable("config", payConfig);
    }

    /**
     * Each time the screen stops, writes form state into AppConfig2's config: holder, expiry, card
     * type and its list position, CPF and pay method, with the card number and CVV stored as empty
     * strings, plus the order and whether the security cell is visible. It then clears
     * specialLocateLanguage.
     */
    @Override
    public void onStop() {
        super.onStop();
        HQPayConfig config = AppConfig2.getConfig();
        if (config != null) {
            UserCardInfo userCardInfo = AppConfig2.getConfig().userCardInfo;
            if (userCardInfo == null) {
                userCardInfo = new UserCardInfo();
                AppConfig2.getConfig().userCardInfo = userCardInfo;
            }
            userCardInfo.cardHolder = cardHolderInput.getInputText();
            userCardInfo.cardMonth = expiryMonthInput.getInputText();
            userCardInfo.cardYear = expiryYearInput.getInputText();
            userCardInfo.cvv = "";
            userCardInfo.cardNo = "";
            userCardInfo.cardType = cardTypeCode;
            userCardInfo.cardTypePos = cardTypeAdapter.getSelectedPosition();

            userCardInfo.cpf = cpfInput.getInputText();

            userCardInfo.paymethod = payCode;
            if (orderInfo != null) {
                AppConfig2.getConfig().orderInfoBean = orderInfo;
            }

            // The security flag is taken from the cell's visibility at this moment.
            AppConfig2.getConfig().security = this.securityCell.getVisibility() == View.VISIBLE;
        }

        // Cleared separately from the block above and skipped when there is no config.
        if (AppConfig2.getConfig() != null)
            AppConfig2.getConfig().specialLocateLanguage = "";
    }
}
