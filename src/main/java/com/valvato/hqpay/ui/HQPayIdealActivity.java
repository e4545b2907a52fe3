/*
 * Lets the user pay an order through the "ideal" channel: it picks an issuing bank from a
 * server-supplied list, submits the payment and shows the amount still due. onCreate reads the
 * shared HQPayConfig and registers a broadcast receiver in initFromBundle, then binds views, wires
 * the listeners and fetches the bank list. The bank list fills the parallel bankNames/bankCodes
 * lists, and the bank dialog stores the chosen code in selectedBank for the pay button to send.
 * Each onResume refreshes wallet data and the button's amount text, and a pay result is queried
 * when needsResultRefresh is set.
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
import app.checkout.PaymentUtils;
import payment.AppConfig2;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HQPayIdealActivity extends HQPayBaseActivity {
    public HQPayInputView issuingBankInput;

    public TextView tipMessageView;
    public Button payButton;
    public HQPayConfig payConfig;
    public String payChannel;
    /*加入banks code数据*/
    public List<String> bankNames;
    public List<String> bankCodes;
    /**
     * Rebuilt from bankNames each time the bank dialog opens.
     */
    public String[] bankNameArray;
    /**
     * The discount entry whose channelCode is "ideal", or null when the config has none;
     * updateSubmitText subtracts its discountAmount.
     */
    public PayChannelBean.PayActivityDtoBean payActivity;

    /**
     * Holds a bank code, not a display name, and is sent as request.bankCode; it stays null until
     * the user confirms a choice.
     */
    public String selectedBank;
    /**
     * Set to -1 when nothing is selected; the dialog's item callback changes it before the confirm
     * callback reads it.
     */
    public int selectedBankIndex = -1;
    /**
     * When true, the next onResume clears it and queries the pay result once.
     */
    public boolean needsResultRefresh = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    public void onBackPressed() {
        super.onBackPressed();
        ActionReporter.reportBack(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_ideal_activity)
                .setRetryListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).attachViews();
        pageViews.showState(StateView.State.DATA);

        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // initFromBundle must run before loadBankList, because it creates the lists the bank
        // response appends to. initViews must run before setupListeners, which uses the views it
        // binds.
        initFromBundle(savedInstanceState);
        initViews();
        setupListeners();
        applyFontsToViews();
        loadBankList();
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in initFromBundle.
        unregisterReceiver(currencyReceiver);
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + payConfig);
        // The log prints the value held before it is overwritten with the copy saved under
        // "config".
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the amount reflects any wallet or order changes made while the
        // screen was hidden.
        applyWalletAndRefresh();
        if (needsResultRefresh) {
            needsResultRefresh = false;
            queryPayResult();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // The saved copy is what initFromBundle reads back when the activity is recreated.
        outState.putSerializable("config", payConfig);
    }

    public final void initViews() {
        issuingBankInput = (HQPayInputView) findViewById(R.id.hqpay_input_issuing_bank);

        payButton = (Button) findViewById(R.id.btn_pay_now);
        tipMessageView = (TextView) findViewById(R.id.top_tip_msg_tv);
        // This is the default error color; the platform branches below may replace it, and
        // platforms that match no branch keep it.
        int errorTipColor = getResources().getColor(R.color.hqpay_color_ca4343);
        if ("gearbest".equalsIgnoreCase(AppConfig2.getPlatform())){
            errorTipColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payButton.setTextColor(Color.parseColor("#BABABA"));
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform())){
            errorTipColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
        } else if ("ralravo".equalsIgnoreCase(AppConfig2.getPlatform())){
            errorTipColor = Color.parseColor("#FF4545");
            payButton.setBackgroundColor(Color.parseColor("#000000"));
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getPlatform())){
            errorTipColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            payButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        issuingBankInput.setErrorTextColor(errorTipColor);
    }

    public void initFromBundle(Bundle bundle) {
        // Fresh lists on each creation, so a recreated screen starts with an empty bank list.
        bankNames = new ArrayList<>();
        bankCodes = new ArrayList<>();
        payChannel = "ideal";
        // A fresh start takes the shared config from AppConfig2. A restored one takes the saved
        // copy and hands it to AppConfig2.saveConfig when it is not null.
        if (bundle == null) {
            payConfig = AppConfig2.getConfig();
        } else {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) bundle.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_currency");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both actions are delivered, but currencyReceiver acts only on "change_currency".
        CommonUtils.registerReceiverCompat(this, currencyReceiver, intentFilter);

        payActivity = null;
        // The first entry whose channelCode matches "ideal", ignoring case, wins; the loop stops
        // there.
        if (payConfig != null && payConfig.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean temp : payConfig.payActivityDto) {
                if ("ideal".equalsIgnoreCase(temp.channelCode)) {
                    payActivity = temp;
                    break;
                }
            }
        }
    }

    public final void queryPayResult() {
        // Network errors are ignored, so the screen stays as it is.
        PaymentUtils.queryPayResult(new ResponseListener<String>() {
            @Override
            public void onError(IOException exception) {
            }

            @Override
            public void onSuccess(ApiResponse header, String body) {
                // Only header code 0 with a non-empty body is handled. A success URL is stored in
                // the shared config with result code 0 and closes the screen with RESULT_OK. A
                // body containing "paypal/cancel" closes it with no result, and any other body
                // does nothing.
                if (header != null && header.code == 0
                        && !TextUtils.isEmpty(body)) {
                    if (AppConfig2.isPaySuccessUrl(body)) {
                        PayResultInfo result = new PayResultInfo();
                        result.payResultUrl = body;
                        result.payResultCode = 0;
                        HQPayConfig pc = AppConfig2.getConfig();
                        if (pc != null)
                            pc.payResultInfo = result;
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (body.contains("paypal/cancel")) {
                        finish();
                    }
                }
            }
        });
    }

    public final void setupListeners() {
        // The default name; the platform branches below may swap it before it is inserted into the
        // secure-payment tip.
        String appName = "Tailspin";
        if ("gearbest".equalsIgnoreCase(AppConfig2.getPlatform())){
            appName = "Northwind";
        } else if ("ralravo".equalsIgnoreCase(AppConfig2.getPlatform())){
            appName = "Fabrikam";
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getPlatform())){
            appName = "Contoso";
        }
        tipMessageView.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), appName));
        PayInTimeTips.showPayInTimeTips(this);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The processing text and the unclickable button stop a second submit. This
                // listener never re-enables the button; applyWalletAndRefresh and currencyReceiver
                // set it clickable again.
                showLoading();
                payButton.setText(StringResolver.getString(context, "soa_payprocess"));
                payButton.setClickable(false);
                PaymentRequest2 request = new PaymentRequest2();
                OrderInfoBean orderBean = AppConfig2.getOrderInfo();
                request.orderId = AppConfig2.getOrderId();
                request.paymentMethod = "ideal";
                request.bankCode = selectedBank;
                request.remark = "";
                request.extra = "";
                // Without order info, the currency and session fields stay unset on the request.
                if (orderBean != null) {
                    request.currencyCode = orderBean.currencyCode;
                    request.currencyRate = orderBean.currencyRate;
                    request.sessionId = orderBean.cybersourceAccount.sessionId;
                }
                HQPayConfig cfg = AppConfig2.getConfig();
                // This reads the shared config from AppConfig2, not the payConfig field. The
                // wallet goes into the request only when walletPaidAmount is null, and then its
                // effectiveAmount and password are sent.
                if (cfg.useWallet) {
                    WalletInfo wallet = cfg.walletInfo;
                    if (wallet != null && wallet.walletPaidAmount == null) {
                        request.useWallet = true;
                        request.walletAmount = wallet.effectiveAmount;
                        request.walletPassword = cfg.walletPw;
                    }
                }
                PaymentUtils.submitPayment(context, request);
                ActionReporter.reportPayEvent(context, 2, payChannel,
                        null);
            }
        });

        issuingBankInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until loadBankList has succeeded the lists are empty, so tapping the bank input
                // does nothing.
                if (bankNames != null && bankNames.size() != 0) {
                    bankNameArray = new String[bankNames.size()];
                    bankNames.toArray(bankNameArray);
                    selectedBankIndex = -1;
                    // Preselects the current code. The loop does not break, so the last match
                    // wins, and a null selectedBank matches nothing and leaves -1.
                    for (int i = 0; i < bankCodes.size(); i++) {
                        if (bankCodes.get(i).equalsIgnoreCase(selectedBank)) {
                            selectedBankIndex = i;
                        }
                    }
                    ChoiceDialogs.showSingleChoiceCustomTitle(context,
                            StringResolver.getString(context, "soa_selbank"),
                            bankNameArray, selectedBankIndex,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tapping an item only records its index; the confirm callback
                                    // applies it.
                                    selectedBankIndex = which;
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming with no item chosen changes nothing. For example,
                                    // with index 2 chosen, selectedBank becomes bankCodes[2], the
                                    // input shows bankNames[2] and pay is enabled. An empty code
                                    // disables the pay button instead.
                                    if (selectedBankIndex >= 0) {
                                        //取的是code,而不是具体的名字，在这里赋值
                                        selectedBank = bankCodes.get(selectedBankIndex);
                                        AppLogger.debugFormatted(TAG, "=======" + selectedBankIndex + "===" + selectedBank);
                                        if (!StringUtils.isEmpty(selectedBank)) {
                                            CommonUtils.setButtonEnabled(payButton, true);
                                            issuingBankInput.setInputText(bankNames.get(selectedBankIndex));
                                        } else {
                                            CommonUtils.setButtonEnabled(payButton, false);
                                        }
                                    }
                                }
                            });

                }
            }
        });
    }

    public final void loadBankList(){
        PaymentUtils.fetchIdealBanks(new ResponseListener<String>() {
            @Override
            public void onError(IOException exception) {
            }

            @Override
            public void onSuccess(ApiResponse header, String body) {
                // Skips the response when the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // Reads body.data.map: each key becomes a display name and its string value the
                // matching code, appended in the iterator's order without clearing earlier
                // entries. When data or map is absent nothing is added. When parsing fails the
                // stack trace is printed and entries added so far remain.
                if (header.code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONObject itemObject = dataObject != null ? dataObject.optJSONObject("map") : null;
                        if (itemObject != null) {
                            Iterator<String> iterator = itemObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = itemObject.optString(key);
                                bankNames.add(key);
                                bankCodes.add(value);
                                Log.d("test", "onSuccess: ====" + key);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public BroadcastReceiver currencyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when order info exists; it recomputes the amount text and makes the pay
            // button clickable again after a submit had disabled it.
            if ("change_currency".equals(intent.getAction())) {
                if (AppConfig2.getOrderInfo() != null) {
                    updateSubmitText();
                    payButton.setClickable(true);
                }
            }

        }
    };

    public void applyWalletAndRefresh() {
        // The wallet is fetched only when the config asks for it. The amount text is refreshed now
        // with current data, and again when the wallet response arrives.
        if (payConfig != null && payConfig.useWallet) {
            loadWalletInfo();
        }
        if (AppConfig2.getOrderInfo() != null) {
            updateSubmitText();
            payButton.setClickable(true);
        }
    }

    public final void loadWalletInfo() {
        // Every callback of this request dismisses the loading indicator.
        showLoading();
        PaymentUtils.fetchWallet(AppConfig2.getToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException exception) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse header, WalletInfo body) {
                dismissLoading();
                // For code 0 with an existing wallet, a positive effectiveAmount is stored for
                // use. Otherwise a non-null walletPaidAmount is stored and useWallet is turned
                // off, so updateSubmitText subtracts the already-paid amount instead. Code 46163
                // with a paid amount is handled the same way, and every other combination leaves
                // the config unchanged.
                if (body != null && body.code == 0
                        && (body.isWalletExist)) {
                    if (body.effectiveAmount.doubleValue() > 0) {
                        payConfig.walletInfo = body;
                        updateSubmitText();
                    } else {
                        if (body.walletPaidAmount != null) {
                            payConfig.walletInfo = body;
                            payConfig.useWallet = false;
                            updateSubmitText();
                        }
                    }
                } else {
                    if (body != null && body.code == 46163
                            && body.walletPaidAmount != null) {
                        payConfig.walletInfo = body;
                        payConfig.useWallet = false;
                        updateSubmitText();
                    }
                }
            }
        });
    }

    public final void updateSubmitText() {
        OrderInfoBean bean = AppConfig2.getOrderInfo();
        if (bean != null) {
            // The amount due is payCurrencyAmount minus the wallet part minus the channel
            // discount, floored at zero. For example, 50 due, 10 wallet and 5 discount gives 35.
            BigDecimal payAmount = bean.payCurrencyAmount;
            BigDecimal wallet = new BigDecimal(0);
            WalletInfo walletInfo = payConfig.walletInfo;
            // With useWallet on, effectiveAmount is subtracted; otherwise any walletPaidAmount is.
            // With neither, the wallet part stays 0.
            if (payConfig.useWallet && walletInfo != null) {
                String walletAmount = AmountUtils.convertAmount(
                        walletInfo.effectiveAmount.toString(), 0);
                wallet = new BigDecimal(walletAmount);
            } else {
                if (walletInfo != null
                        && walletInfo.walletPaidAmount != null) {
                    String walletAmount = AmountUtils.convertAmount(
                            walletInfo.walletPaidAmount.toString(),
                            0);
                    wallet = new BigDecimal(walletAmount);
                }
            }
            payAmount = payAmount.subtract(wallet);
            BigDecimal coupon = new BigDecimal(0);

            // Both the wallet and discount strings pass through AmountUtils.convertAmount, with
            // different flags, before being turned into BigDecimal.
            if (payActivity != null) {
                String discountAmount = AmountUtils.convertAmount(
                        payActivity.discountAmount.toString(),
                        1);
                coupon = new BigDecimal(discountAmount);
            }
            payAmount = payAmount.subtract(coupon);
            // Keeps the button from showing a negative amount; for example, 8 due with 10 of
            // wallet gives -2, shown as 0.
            if (payAmount.compareTo(new BigDecimal(0)) < 0) {
                payAmount = new BigDecimal(0);
            }
            String amount = AmountUtils.formatAmount(payAmount);
            payButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                    CommonUtils.formatPrice(amount)));
        }

    }

    /**
     * The intent carries no extras; the screen takes its config from AppConfig2 in initFromBundle.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HQPayIdealActivity.class);
    }

}
