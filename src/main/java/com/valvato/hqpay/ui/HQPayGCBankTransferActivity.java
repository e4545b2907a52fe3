/*
 * Runs a bank transfer payment screen. It loads the order and pay config from AppConfig2, fetches
 * the supported countries with their currencies, preselects a country and currency, and lets the
 * user change either one through single-choice dialogs. Each currency choice is copied into the
 * shared order info and config by applySelectedCurrency. The pay button label is the order amount
 * minus the wallet and activity discount amounts, and it is recomputed on resume and on a
 * "change_currency" broadcast. Pressing pay checks the network and the chosen currency, then
 * builds a PaymentRequest2 and hands it to PayFlow.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.CountryInfo;
import com.valvato.hqpay.model.CurrencyConvertResponse;
import com.valvato.hqpay.model.CurrencyInfo2;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.OrderUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.HQPayInputView;

import app.checkout.ChoiceDialogs;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.AppConfig2;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared between the lifecycle methods, the network callbacks and the dialog listeners
 * below, so each of them reads the latest selection rather than a value passed in.
 */
public class HQPayGCBankTransferActivity extends HQPayBaseActivity {

    /**
     * Set to "BankTransfer" in initData and used three ways: it is matched case-insensitively
     * against activity channel codes, sent in the request, and passed to the click report.
     */
    public String paymentType;
    public Button payNowButton;
    public OrderInfoBean orderInfo;                        //订单信息
    public HQPayConfig payConfig;
    /**
     * Stays null until setCurrency or the currency dialog picks one. While it is null the currency
     * field ignores clicks and the pay button reloads the country list instead of paying.
     */
    public CurrencyInfo2 selectedCurrency;
    public HQPayInputView countryInput;
    public HQPayInputView currencyInput;
    public List<CountryInfo> countries;
    public TextView tipMsgView;
    /**
     * countryIndex and currencyIndex hold a dialog's pending row: row taps write it, and the
     * second dialog listener reads it to apply the choice.
     */
    public int countryIndex;
    public int currencyIndex;

    /**
     * Stays null when no activity's channelCode matches paymentType, and then no discount is
     * subtracted from the button amount.
     */
    public PayChannelBean.PayActivityDtoBean payActivity;      // 当前的打折活动信息

    /**
     * initData registers this receiver for connectivity changes as well, but only the
     * "change_currency" action acts, by recomputing the button amount.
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

    public static Intent createIntent(Context ctx) {
        return new Intent(ctx, HQPayGCBankTransferActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK closes this screen, and it passes RESULT_OK back to
        // the caller. A non-OK result for code 1 does nothing.
        if (requestCode == 1) {
            // 支付之后则关闭当前支付页面
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // Any other request code only hides the loading indicator.
            dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActionReporter.reportBack(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_gc_banktransfer).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.resolve(context, "soa_orderpayment"));

        // initData must run before initViews, because initViews starts the country load whose
        // callback reads orderInfo. initViews must run before bindListeners, which attaches
        // listeners to the views that initViews looks up.
        initData(savedInstanceState);

        initViews();
        bindListeners();
        applyFontsToViews();
    }

    public final void initData(Bundle savedInstanceState) {
        paymentType = "BankTransfer";
        orderInfo = AppConfig2.getOrderInfo();
        // When restoring, the config comes from the saved bundle and is written back into
        // AppConfig2, so code that later calls AppConfig2.getConfig() sees the same config.
        // Otherwise it is taken from AppConfig2 directly.
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(HQPayBaseActivity.TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_currency");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        CommonUtils.registerReceiver(this, currencyReceiver, filter);

        // 先将活动信息置空，再遍历支付活动获取当前支付方式的活动
        payActivity = null;
        if (payConfig != null) {
            List<PayChannelBean.PayActivityDtoBean> payActivityDtos = payConfig.payActivityDto;
            if (payActivityDtos != null) {
                for (PayChannelBean.PayActivityDtoBean dto : payActivityDtos) {
                    // The first activity whose channel code matches wins, ignoring case. For
                    // example, "banktransfer" matches paymentType "BankTransfer".
                    if (paymentType.equalsIgnoreCase(dto.channelCode)) {
                        payActivity = dto;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        // Android calls this after onStart and before onResume, so refreshWallet sees the restored
        // config. Unlike initData, this method does not write the config back into AppConfig2.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads the wallet when wallet use is on, and it recomputes
        // the button amount.
        refreshWallet();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData.
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears specialLocateLanguage on the shared config each time the screen stops.
        if (AppConfig2.getConfig() != null) {
            AppConfig2.getConfig().specialLocateLanguage = "";
        }
    }

    public final void initViews() {
        tipMsgView = (TextView) findViewById(R.id.top_tip_msg_tv);
        countryInput = (HQPayInputView) findViewById(R.id.hqpay_input_country);
        currencyInput = (HQPayInputView) findViewById(R.id.hqpay_input_currency);
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        tipMsgView.setText(StringResolver.resolve(context, "soa_localbank"));
        currencyInput.setShowBottomLine(false);

        // The site code picks the pay button's background, text color or bold typeface. Any other
        // code keeps the look from the layout.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            payNowButton.setBackgroundColor(Color.BLACK);
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            payNowButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            payNowButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payNowButton.setTextColor(Color.BLACK);
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getSiteCode())) {
            payNowButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Starts only after the views are found, because the callback writes into countryInput and
        // currencyInput.
        loadCurrencyConvert();
    }

    public final void loadCurrencyConvert() {
        // Both callbacks dismiss the indicator shown here. An error only dismisses it, so nothing
        // gets selected.
        showLoading();
        PayFlow.queryCountryCurrencies(AppConfig2.getToken(), new ResponseListener<CurrencyConvertResponse>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse httpResponse, CurrencyConvertResponse currencyConvertResponse) {
                dismissLoading();
                // On a null response countries is left as it was and no currency is selected, so
                // selectedCurrency stays null and the next pay press retries this load.
                if (currencyConvertResponse != null) {
                    countries = currencyConvertResponse.currencyConvertList;
                    String originCurrencyCode = null;
                    String countryCode = null;
                    if (orderInfo != null) {
                        originCurrencyCode = orderInfo.currencyCode;
                        if (orderInfo.orderAddressInfo != null) {
                            countryCode = orderInfo.orderAddressInfo.countryCode;
                        }
                    }
                    if (countries != null && countries.size() > 0) {
                        // 如果支付地址的国家在支持的列表里，则默认选择该国家
                        if (!TextUtils.isEmpty(countryCode)) {
                            for (int i = 0; i < countries.size(); i++) {
                                CountryInfo country = countries.get(i);
                                if (country != null) {
                                    // The code comparison is exact and case-sensitive. For
                                    // example, an address with country "TR" selects the entry
                                    // coded "TR", and setCurrency then prefers TRY.
                                    if (country.countryCode.equals(countryCode)) {
                                        countryInput.setInputText(country.countryName);
                                        countryIndex = i;
                                        setCurrency(country.currencyList, country.countryCode, originCurrencyCode);
                                        break;
                                    }
                                }
                            }
                        }
                        // 如果支付地址的国家不是支持的国家，则默认选择列表第一个
                        if (countryInput.getInputText().length() == 0) {
                            CountryInfo country = countries.get(0);
                            if (country != null) {
                                countryInput.setInputText(country.countryName);
                                countryIndex = 0;
                                setCurrency(country.currencyList, country.countryCode, originCurrencyCode);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets the selection, shows the dropdown icon only for two or more currencies, and picks a
     * currency by priority. With country "TR", list [USD, TRY] and order currency USD, TRY is
     * chosen. With country "DE", list [EUR, USD] and order USD, USD is chosen. If the order
     * currency is GBP instead, EUR is chosen because it is first.
     */
    public final void setCurrency(List<CurrencyInfo2> currencyList, String countryCode, String originCurrencyCode) {
        AppLogger.debugFormatted("setCurrency currencyList", currencyList.toString());
        AppLogger.debugFormatted("setCurrency countryCode", countryCode);
        AppLogger.debugFormatted("setCurrency orderCurrencyCode", originCurrencyCode);

        selectedCurrency = null;
        int currencySize = currencyList.size();
        currencyInput.setShowInputIcon(currencySize > 1);
        // An empty list returns with selectedCurrency null and the field text unchanged, and
        // applySelectedCurrency is not called.
        if (currencySize == 0) {
            return;
        }
        // Prefer TRY for Turkey, then the order currency, then the first one in the list
        boolean isSelected = false;
        if ("TR".equals(countryCode)) {
            for (CurrencyInfo2 currency : currencyList) {
                if ("TRY".equals(currency.currencyCode)) {
                    isSelected = true;
                    currencyInput.setInputText(currency.currencyCode);
                    selectedCurrency = currency;
                    break;
                }
            }
        }
        if (!isSelected && (originCurrencyCode != null)) {
            for (CurrencyInfo2 currency : currencyList) {
                if (originCurrencyCode.equals(currency.currencyCode)) {
                    isSelected = true;
                    currencyInput.setInputText(currency.currencyCode);
                    selectedCurrency = currency;
                    break;
                }
            }
        }
        if (!isSelected) {
            CurrencyInfo2 currency = currencyList.get(0);
            currencyInput.setInputText(currency.currencyCode);
            selectedCurrency = currency;
        }
        applySelectedCurrency();
    }

    /**
     * Copies the rate, code, sign, position, exponent and pay amount into the shared order info,
     * and the separators into the config, then refreshes the order. Nothing happens if either the
     * order info or the selection is null.
     */
    public final void applySelectedCurrency() {
        OrderInfoBean info = AppConfig2.getOrderInfo();
        if (info != null && selectedCurrency != null) {
            info.currencyPosition = selectedCurrency.currencyPosition;
            info.currencyCode = selectedCurrency.currencyCode;
            info.currencyRate = selectedCurrency.currencyRate;
            info.sign = selectedCurrency.currencySign;
            info.exponent = selectedCurrency.exponent;
            info.payCurrencyAmount = selectedCurrency.payCurrencyAmount;
            HQPayConfig config = AppConfig2.getConfig();
            if (config != null) {
                config.thousandSign = selectedCurrency.thousandSign;
                config.decimalSign = selectedCurrency.decimalSign;
            }
            OrderUtils.refreshOrder(this);
        }
    }

    /**
     * Maps the displayed country name back to its code by exact name equality. It returns null
     * when the list is empty or no name matches, and then submitPayment sends no address.
     */
    public final String getCountryCode() {
        String code = null;
        if (countries != null && countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                CountryInfo info = countries.get(i);
                if (info != null) {
                    if (info.countryName.equals(countryInput.getInputText())) {
                        code = info.countryCode;
                        break;
                    }
                }
            }
        }
        return code;
    }

    /**
     * Returns 0 when the list is empty or no name matches, so the dialogs then open on the first
     * row.
     */
    public final int findCountryPosition() {
        int position = 0;
        if (countries != null && countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                CountryInfo info = countries.get(i);
                if (info != null) {
                    if (info.countryName.equals(countryInput.getInputText())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }

    public void refreshWallet() {
        // The wallet is fetched only when wallet use is on, but the button amount is recomputed
        // whenever an order exists.
        if (payConfig != null && payConfig.useWallet) {
            loadWalletInfo();
        }
        OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
        if (orderInfoBean != null) {
            updatePayButtonText();
        }
    }

    /**
     * Has three outcomes that change state. A positive effective amount stores the wallet and
     * keeps wallet use on. A zero or negative amount with a paid amount stores the wallet and
     * turns wallet use off. Response code 46163 with a paid amount does the same. Every other
     * response only dismisses the loading indicator.
     */
    public final void loadWalletInfo() {
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse httpResponse, WalletInfo walletInfo) {
                dismissLoading();
                if (walletInfo != null && walletInfo.code == 0 && walletInfo.isWalletExist) {
                    // The effective amount is compared as a double, so any amount above zero
                    // counts as usable wallet funds.
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        payConfig.walletInfo = walletInfo;
                        updatePayButtonText();
                    } else if (walletInfo.walletPaidAmount != null) {
                        payConfig.walletInfo = walletInfo;
                        payConfig.useWallet = false;
                        updatePayButtonText();
                    }
                } else if (walletInfo != null && walletInfo.code == 46163 && walletInfo.walletPaidAmount != null) {
                    payConfig.walletInfo = walletInfo;
                    payConfig.useWallet = false;
                    updatePayButtonText();
                }
            }
        });
    }

    public final void bindListeners() {
        countryInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countries == null || countries.size() == 0) {
                    return;
                }
                final String[] items = new String[countries.size()];
                for (int i = 0; i < countries.size(); i++) {
                    CountryInfo ui = countries.get(i);
                    if (ui != null) {
                        items[i] = ui.countryName;
                    }
                }
                // The preselected row is recomputed from the displayed name each time. A row
                // tapped in an earlier dialog that was never applied therefore does not carry
                // over.
                countryIndex = findCountryPosition();
                ChoiceDialogs.showSingleChoiceCustomTitle(
                        context,
                        StringResolver.resolve(context, "soa_bankcountrynull"),
                        items, countryIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                countryIndex = which;
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (countryIndex >= 0) {
                                    CountryInfo country = countries.get(countryIndex);
                                    if (country != null) {
                                        countryInput.setInputText(country.countryName);
                                        // The currency is reset only when orderInfo exists. The
                                        // order's current currency code is used as the preferred
                                        // code for the new country.
                                        if (orderInfo != null) {
                                            String currencyCode = orderInfo.currencyCode;
                                            setCurrency(country.currencyList, country.countryCode, currencyCode);
                                        }
                                    }
                                }
                            }
                        });
            }
        });
        currencyInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCurrency == null) {
                    return;
                }
                // The currency list comes from the country whose name is shown, not from
                // countryIndex.
                final int position = findCountryPosition();
                CountryInfo country = countries.get(position);
                final List<CurrencyInfo2> currencyList = country.currencyList;
                // With fewer than two currencies no dialog opens, which matches setCurrency hiding
                // the dropdown icon.
                if (currencyList == null || currencyList.size() < 2) {
                    return;
                }
                final String[] items = new String[currencyList.size()];
                // Defaults to row 0, then moves to the row whose code equals the displayed
                // currency.
                currencyIndex = 0;
                for (int i = 0; i < currencyList.size(); i++) {
                    CurrencyInfo2 ui = currencyList.get(i);
                    items[i] = ui.currencyCode;
                    if (items[i].equals(currencyInput.getInputText())) {
                        currencyIndex = i;
                    }
                }
                ChoiceDialogs.showSingleChoiceCustomTitle(
                        context,
                        StringResolver.resolve(context, "soa_selectcurrency"),
                        items, currencyIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                currencyIndex = which;
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (currencyIndex >= 0) {
                                    selectedCurrency = currencyList.get(currencyIndex);
                                    currencyInput.setInputText(selectedCurrency.currencyCode);
                                    applySelectedCurrency();
                                }
                            }
                        });
            }
        });

        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, only a toast is shown and no request is made.
                if (!CommonUtils.isNetworkAvailable(context, false)) {
                    ToastUtils2.showToast(
                            context,
                            true,
                            StringResolver.resolve(context, "soa_nonetwork"));
                    return;
                }
                // With no currency chosen, the press reloads the country list instead of paying,
                // so the user must press again after it loads.
                if (selectedCurrency == null) {
                    loadCurrencyConvert();
                    return;
                }
                // The label shows the processing text until updatePayButtonText runs again, on
                // resume or on a currency broadcast.
                payNowButton.setText(StringResolver.resolve(context, "soa_payprocess"));
                submitPayment();
                ActionReporter.reportEvent(context, 2, paymentType, null);
            }
        });

        PayInTimeTips.showPayInTimeTips(this);
    }

    /**
     * Computes the order amount minus the wallet amount minus the activity discount, clamped at
     * zero. For example, 100 with an effective wallet amount of 30 and a discount of 5 gives 65.
     * For 100 with 80 and 25, the result is -5, which is shown as 0.
     */
    public final void updatePayButtonText() {
        if (orderInfo == null) {
            return;
        }
        BigDecimal total = orderInfo.payCurrencyAmount;

        BigDecimal walletAmount = new BigDecimal(0);
        WalletInfo walletInfo = payConfig.walletInfo;
        // With wallet use on, the effective amount is subtracted. With it off, the amount already
        // paid from the wallet is subtracted, if there is one.
        if (payConfig.useWallet && walletInfo != null) {
            String payAmountStr = AmountUtils.normalizeAmount(walletInfo.effectiveAmount.toString(), 0);
            walletAmount = new BigDecimal(payAmountStr);
        } else if (walletInfo != null) {
            if (walletInfo.walletPaidAmount != null) {
                String payAmountStr = AmountUtils.normalizeAmount(walletInfo.walletPaidAmount.toString(), 0);
                walletAmount = new BigDecimal(payAmountStr);
            }
        }
        BigDecimal payTotal = total.subtract(walletAmount);

        // 减去优惠活动的优惠金额
        BigDecimal activityDiscountAmount = new BigDecimal(0);
        PayChannelBean.PayActivityDtoBean activity = payActivity;
        if (activity != null) {
            String discountAmount = AmountUtils.normalizeAmount(activity.discountAmount.toString(), 1);
            activityDiscountAmount = new BigDecimal(discountAmount);
        }
        payTotal = payTotal.subtract(activityDiscountAmount);

        BigDecimal payAmountDecimal = new BigDecimal(0);
        // A negative total is clamped to 0 so the label never shows a negative price.
        if (payTotal.compareTo(new BigDecimal(0)) < 0) {
            payAmountDecimal = new BigDecimal(0);
        } else {
            payAmountDecimal = payTotal;
        }
        String formatCurrency = AmountUtils.formatDecimal(payAmountDecimal);
        String price = CommonUtils.formatAmount(formatCurrency);
        // The formatted price fills the placeholder of the localized pay-now text.
        payNowButton.setText(String.format(StringResolver.resolve(context, "soa_paynow_an"), price));
    }

    /**
     * The session ID and 3D flag come from orderInfo. The currency code and rate come from a fresh
     * AppConfig2.getOrderInfo() call, because applySelectedCurrency writes the chosen currency
     * there. Nothing is sent if either order is null.
     */
    public final void submitPayment() {
        if (orderInfo == null) {
            return;
        }
        OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
        if (orderInfoBean == null) {
            return;
        }
        showLoading();
        PaymentRequest2 request = new PaymentRequest2();
        request.sessionId = orderInfo.cybersourceAccount.sessionId;
        request.accessToken = AppConfig2.getToken();
        request.paymentType = paymentType;
        request.currencyCode = orderInfoBean.currencyCode;
        request.currencyRate = orderInfoBean.currencyRate;
        request.is3D2 = orderInfo.is3D2;
        request.extraInfo1 = "";
        request.extraInfo2 = "";
        // 使用钱包支付
        if (payConfig.useWallet) {
            WalletInfo walletInfo = payConfig.walletInfo;
            // Wallet fields are added only when a wallet was loaded. The useWallet flag alone adds
            // nothing to the request.
            if (walletInfo != null) {
                request.useWallet = true;
                request.walletAmount = walletInfo.effectiveAmount;
                request.walletPassword = payConfig.walletPw;
            }
        }
        // The address JSON carries only the country code and is omitted when the name has no
        // match. A JSONException is printed, and the request still goes out without an address.
        try {
            String countryCode = getCountryCode();
            if (countryCode != null) {
                JSONObject addr = new JSONObject();
                addr.put("countryCode", countryCode);
                request.addressJson = addr;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayFlow.submitPayment(context, request);
    }

}
