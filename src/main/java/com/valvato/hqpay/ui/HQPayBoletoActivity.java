/*
 * Runs a Boleto checkout screen that collects payer name, email, CPF and billing address, shows
 * the amount still due and submits the payment. onCreate calls initData to load the config, order
 * and saved card info, then findViews to bind views and apply site colours, then setupPaymentView
 * to fill the form and wire the pay button. onResume loads the order country's provinces into
 * provinceNames and provinceCodes, and the broadcast receiver recomputes the amount when the
 * currency changes. A pay click validates through the form helper, copies the inputs into the
 * order's address, and launchPayment builds and submits the request. updatePayAmount derives the
 * button total from the order amount, the wallet share and the channel discount, and the helper
 * objects are given this activity with its public fields.
 */
package com.valvato.hqpay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.alibaba.fastjson.JSON;
import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.ProvinceBean2;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.widget.HQPayInputView;

import app.checkout.BoletoFormHelper;
import app.checkout.BoletoFormListener;
import app.checkout.BoletoRules;
import app.checkout.PayFlow;
import app.checkout.PayInTimeTips;
import app.checkout.ProvinceComparator;
import app.http.ResponseListener;
import app.logging.AppLogger;

import payment.AppConfig2;
import payment.PaymentRequest2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Boleto支付方式
 */

public class HQPayBoletoActivity extends HQPayBaseActivity {
    /**
     * Tag for the debug output written from the lifecycle callbacks and initData.
     */
    public static final String TAG2 = HQPayGCActivity.class.getSimpleName();
    /**
     * Comes from the saved bundle or from AppConfig2 in initData, and carries the wallet state and
     * the per-channel activities. updatePayAmount, launchPayment and the wallet callback read it
     * without a null check, so they rely on it being set.
     */
    public HQPayConfig payConfig;
    public TextView currentAddressInfo;
    public TextView editBillingAddressText;
    public TextView creditCardMessage;
    public HQPayInputView firstNameInput;
    public HQPayInputView lastNameInput, emailInput;
    public LinearLayout billingAddressContainer, addressGroup;
    public AppCompatImageView billingAddressArrow;
    public HQPayInputView addressLine1Input, cpfInput;
    public HQPayInputView addressLine2Input, streetNumberInput;
    public HQPayInputView countyInput;
    public HQPayInputView regionInput, phoneInput, cityInput, postCodeInput;
    public TextView addressTipMessage, creditCardNotice;
    public Button payNowButton;
    /**
     * Created in setupPaymentView. collapseAddressEditor calls into it, so collapsing must not
     * happen before setupPaymentView has run.
     */
    public BoletoFormHelper paymentFormController;
    /**
     * Replaced with a new empty array in initData and on every pay click, and passed to
     * reportValidationError when validation fails.
     */
    public JSONArray errorArray;
    public UserCardInfo userCardInfo;
    public OrderInfoBean orderInfo;
    /**
     * provinceNames and provinceCodes are parallel arrays filled in onResume: the same index gives
     * a province's name and code, in the order set by ProvinceComparator. Both are empty when the
     * province reply has no map.
     */
    public String[] countryNames, provinceNames, provinceCodes, regionCodes;
    /**
     * channelCode comes from the launching intent. countryName and countryCode are copied from the
     * order's address in onResume, and countryCode is later written back into that address on
     * submit.
     */
    public String channelLabel, channelCode, countryCode, countryName;
    /**
     * The first entry of payConfig.payActivityDto whose channelCode matches this screen's channel,
     * ignoring case, or null when there is none. Its discountAmount lowers the total shown on the
     * button.
     */
    public PayChannelBean.PayActivityDtoBean payActivity;
    public String statusMessage;
    /**
     * Listens for the two actions registered in findViews and is unregistered in onDestroy.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A currency change recomputes the button amount, but only when an order is loaded,
            // because updatePayAmount has nothing to work on otherwise.
            if ("change_currency".equals(action)) {
                if (HQPayBoletoActivity.this.orderInfo != null) {
                    HQPayBoletoActivity.this.updatePayAmount();
                }
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(action)) {
                // Any connectivity change hides the loading indicator, whatever the new network
                // state is.
                HQPayBoletoActivity.this.dismissLoading();
            }
        }
    };

    /**
     * Builds the launch intent. initData reads the channel_code extra back into channelCode.
     */
    public static Intent createIntent(Context context, String channelCode) {
        Intent intent = new Intent(context, HQPayBoletoActivity.class);
        intent.putExtra("channel_code", channelCode);
        return intent;
    }

    /**
     * The order of steps matters. The layout is attached before findViews looks up its views.
     * initData runs before findViews because findViews branches on channelCode. setupPaymentView
     * writes into the views that findViews bound, and the listeners are bound last, once every
     * field exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_boleto_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .attachViews();
        // Switches straight to the data state; nothing on this screen shows a loading or retry
        // state at this point.
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        initData(savedInstanceState);
        findViews();
        setupPaymentView();
        applyFontsToViews();
        new BoletoFormListener(this).bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in findViews.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG2, "onSaveInstanceState: ");
        // Stored under "config", the key that initData and onRestoreInstanceState read back.
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        Log.d(TAG2, "onRestoreInstanceState: " + payConfig);
        // Runs after onCreate, so payConfig is set a second time from the same bundle that
        // initData already read.
        payConfig = (HQPayConfig) inState.getSerializable("config");
    }

    /**
     * A saved bundle takes priority over AppConfig2. A config restored from the bundle is also
     * saved back into AppConfig2, so that AppConfig2.getConfig() returns it again, for example in
     * onStop.
     */
    public void initData(Bundle savedInstanceState) {
        errorArray = new JSONArray();
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG2, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        // When no intent is present, the channel falls back to "BOLETO".
        Intent intent = getIntent();
        if (intent != null) {
            channelCode = intent.getStringExtra("channel_code");
        } else {
            channelCode = "BOLETO";
        }
        orderInfo = AppConfig2.getOrderInfo();
        userCardInfo = AppConfig2.getUserCardInfo();
        AppLogger.debugFormatted(TAG2, "userinfo:" + userCardInfo);
        // Both flags are set back to true each time the screen is initialised.
        if (payConfig != null) {
            payConfig.firstError = true;
            payConfig.firstInput = true;
        }
        payActivity = null;
        // With no config or no activity list, payActivity stays null and no discount applies.
        List<PayChannelBean.PayActivityDtoBean> activityList = payConfig != null ? payConfig.payActivityDto : null;
        if (activityList != null) {
            for (PayChannelBean.PayActivityDtoBean payActivityDtoBean : activityList) {
                // The first match wins and the comparison ignores case. For example, with entries
                // for "PIX" and "boleto" and a channelCode of "BOLETO", the second entry is
                // chosen.
                if (channelCode.equalsIgnoreCase(payActivityDtoBean.channelCode)) {
                    payActivity = payActivityDtoBean;
                    break;
                }
            }
        }
        ActionReporter.reportPageEnter(context,channelCode,null);
    }

    public final void findViews() {
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        currentAddressInfo = (TextView) findViewById(R.id.tv_current_address_info);
        editBillingAddressText = (TextView) findViewById(R.id.edit_billing_address_tv);
        creditCardMessage = (TextView) findViewById(R.id.msg_credit_card);
        emailInput = (HQPayInputView) findViewById(R.id.hqpay_input_email);
        firstNameInput = (HQPayInputView) findViewById(R.id.hqpay_input_first_name);
        lastNameInput = (HQPayInputView) findViewById(R.id.hqpay_input_last_name);
        addressLine1Input = (HQPayInputView) findViewById(R.id.hqpay_input_address_line_1);
        addressLine2Input = (HQPayInputView) findViewById(R.id.hqpay_input_address_line_2);
        countyInput = (HQPayInputView) findViewById(R.id.hqpay_input_county_name);
        regionInput = (HQPayInputView) findViewById(R.id.hqpay_input_region_name);
        cityInput = (HQPayInputView) findViewById(R.id.hqpay_input_city_name);
        postCodeInput = (HQPayInputView) findViewById(R.id.hqpay_input_post_code);
        phoneInput = (HQPayInputView) findViewById(R.id.hqpay_input_phone_number);
        streetNumberInput = (HQPayInputView) findViewById(R.id.hqpay_input_street_number);
        cpfInput = (HQPayInputView) findViewById(R.id.hqpay_input_cpf);
        billingAddressArrow = (AppCompatImageView) findViewById(R.id.edit_billing_address_si);
        addressTipMessage = (TextView) findViewById(R.id.hqpay_tip_msg_address);
        creditCardNotice = (TextView) findViewById(R.id.msg_credit_card_2);
        billingAddressContainer = (LinearLayout) findViewById(R.id.edit_billing_address_container);
        addressGroup = (LinearLayout) findViewById(R.id.hqpay_group_address);

        // DLC_Boleto collects no billing address, only the remaining inputs stay visible
        if ("DLC_Boleto".equalsIgnoreCase(channelCode)){
            // Expanding first makes addressGroup visible and sets the Save label. The calls below
            // then hide each address-related view inside it and around it.
            expandAddressEditor();
            this.billingAddressContainer.setVisibility(View.GONE);
            this.addressTipMessage.setVisibility(View.GONE);
            this.currentAddressInfo.setVisibility(View.GONE);
            this.editBillingAddressText.setVisibility(View.GONE);
            this.addressLine1Input.setVisibility(View.GONE);
            this.addressLine2Input.setVisibility(View.GONE);
            this.countyInput.setVisibility(View.GONE);
            this.regionInput.setVisibility(View.GONE);
            this.cityInput.setVisibility(View.GONE);
            this.postCodeInput.setVisibility(View.GONE);
            this.phoneInput.setVisibility(View.GONE);
            this.streetNumberInput.setVisibility(View.GONE);
            this.billingAddressArrow.setVisibility(View.GONE);
            this.creditCardNotice.setVisibility(View.GONE);
        }
        // The receiver is registered here instead of in onCreate directly. Its unregistration in
        // onDestroy assumes this method has run.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_currency");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        CommonUtils.registerReceiverCompat(this, this.connectivityReceiver, intentFilter);

        // These are the defaults. addressTipColor starts equal to editTextColor, and each site
        // branch below may override either colour. A site name that matches no branch keeps the
        // defaults.
        int editTextColor = getResources().getColor(R.color.hqpay_color_2d2d2d);
        int errorColor = getResources().getColor(R.color.hqpay_color_ca4343);
        int addressTipColor = editTextColor;

        // Site names are compared ignoring case. For example, "Gearbest" takes the gearbest
        // branch: its error colour, a yellow button with black text, and black text in the inputs
        // and tips.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = Color.parseColor("#FF4545");
            payNowButton.setBackgroundColor(Color.BLACK);
            addressTipColor = Color.BLACK;
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteName())) {
            creditCardMessage.setBackgroundColor(Color.parseColor("#f8f8f8"));
            creditCardNotice.setBackgroundColor(Color.parseColor("#f8f8f8"));
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down_rg);
            this.countyInput.setInputIcon(R.drawable.hqpay_icon_arrow_to_right_rg);
            this.regionInput.setInputIcon(R.drawable.hqpay_icon_arrow_to_right_rg);
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            payNowButton.setBackgroundResource(R.drawable.hqpay_button_red_selector);
            addressTipColor = Color.BLACK;
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            payNowButton.setBackgroundResource(R.drawable.hqpay_button_yellow_selector);
            payNowButton.setTextColor(Color.BLACK);
            addressTipColor = Color.BLACK;
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getSiteName())) {
            errorColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
            // Only editTextColor changes here. addressTipColor was copied from the default
            // earlier, so for this site the inputs keep the default text colour, and only the edit
            // label and the arrow tint use the new colour.
            editTextColor = getResources().getColor(R.color.hqpay_zaful_txt_btn);
            payNowButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ImageViewCompat.setImageTintList(billingAddressArrow, ColorStateList.valueOf(editTextColor));
        }
        // Text colours are applied after the branches so that each site's overrides take effect.
        // The edit label uses editTextColor, while the inputs and tips use addressTipColor.
        addressTipMessage.setTextColor(addressTipColor);
        editBillingAddressText.setTextColor(editTextColor);
        currentAddressInfo.setTextColor(addressTipColor);
        firstNameInput.setTextColor(addressTipColor);
        lastNameInput.setTextColor(addressTipColor);

        emailInput.setTextColor(addressTipColor);
        addressLine1Input.setTextColor(addressTipColor);
        addressLine2Input.setTextColor(addressTipColor);
        streetNumberInput.setTextColor(addressTipColor);
        countyInput.setTextColor(addressTipColor);
        cityInput.setTextColor(addressTipColor);
        regionInput.setTextColor(addressTipColor);
        postCodeInput.setTextColor(addressTipColor);
        phoneInput.setTextColor(addressTipColor);
        cpfInput.setTextColor(addressTipColor);
        phoneInput.setTextColor(addressTipColor);

        // Every input, including the CPF field, gets the same error colour chosen above.
        firstNameInput.setErrorTextColor(errorColor);
        cpfInput.setErrorTextColor(errorColor);
        lastNameInput.setErrorTextColor(errorColor);
        emailInput.setErrorTextColor(errorColor);
        addressLine1Input.setErrorTextColor(errorColor);
        addressLine2Input.setErrorTextColor(errorColor);
        streetNumberInput.setErrorTextColor(errorColor);
        countyInput.setErrorTextColor(errorColor);
        cityInput.setErrorTextColor(errorColor);
        regionInput.setErrorTextColor(errorColor);
        postCodeInput.setErrorTextColor(errorColor);
        phoneInput.setErrorTextColor(errorColor);
    }

    /**
     * Hides the address inputs, shows the one-line summary, and sets the label to Edit with a down
     * arrow. The summary text is refreshed through paymentFormController, so this method needs
     * setupPaymentView to have run first.
     */
    public void collapseAddressEditor() {
        addressGroup.setVisibility(View.GONE);
        currentAddressInfo.setVisibility(View.VISIBLE);
        editBillingAddressText.setText(StringResolver.getString(context, "soa_edit"));
        if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteName())) {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down_rg);
        } else {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_down);
        }
        paymentFormController.updateAddressSummary();
        ActionReporter.reportAddressCollapse(context,channelCode,null);
    }

    /**
     * Shows the address inputs and hides the summary, with a Save label and an up arrow. It does
     * not use paymentFormController, which is why findViews can call it before setupPaymentView.
     */
    public void expandAddressEditor() {
        addressGroup.setVisibility(View.VISIBLE);
        currentAddressInfo.setVisibility(View.GONE);
        editBillingAddressText.setText(StringResolver.getString(context, "soa_save"));
        if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteName())) {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_up_rg);
        } else {
            billingAddressArrow.setImageResource(R.drawable.hqpay_icon_arrow_to_up);
        }

        ActionReporter.reportAddressExpand(context,channelCode,null);
    }

    /**
     * The wallet is stored only in three cases. Code 0 with an existing wallet and a positive
     * balance keeps useWallet as it is. Code 0 with a zero balance but a paid amount turns
     * useWallet off. Code 46163 with a paid amount also turns useWallet off. Any other reply
     * leaves payConfig unchanged.
     */
    public final void fetchWalletInfo() {
        // The loading indicator shown here is hidden in both callbacks, whatever the reply.
        showLoading();
        PayFlow.fetchWallet(AppConfig2.getToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onSuccess(ApiResponse apiResponse, WalletInfo walletInfo) {
                HQPayBoletoActivity.this.dismissLoading();
                if (walletInfo != null && walletInfo.code == 0 && walletInfo.isWalletExist) {
                    if (walletInfo.effectiveAmount.doubleValue() > 0) {
                        payConfig.walletInfo = walletInfo;
                        HQPayBoletoActivity.this.updatePayAmount();
                    } else if (walletInfo.walletPaidAmount != null) {
                        payConfig.walletInfo = walletInfo;
                        payConfig.useWallet = false;
                        HQPayBoletoActivity.this.updatePayAmount();
                    }
                } else if (walletInfo != null && walletInfo.code == 46163 && walletInfo.walletPaidAmount != null) {
                    payConfig.walletInfo = walletInfo;
                    payConfig.useWallet = false;
                    HQPayBoletoActivity.this.updatePayAmount();
                }
            }

            @Override
            public void onError(IOException exception) {
                HQPayBoletoActivity.this.dismissLoading();
            }
        });

    }

    /**
     * The wallet fetch is asynchronous, so updatePayAmount first runs with the current wallet info
     * and runs again when the reply arrives. The pay button becomes clickable again only when an
     * order is loaded.
     */
    public void refreshPayment() {
        if (payConfig != null && payConfig.useWallet) {
            fetchWalletInfo();
        }
        if (orderInfo != null) {
            updatePayAmount();
            payNowButton.setClickable(true);
        }
    }

    @Override
    public void onResume() {
        // Provinces are loaded only when an order exists. If the order has no address, countryCode
        // keeps whatever value it had before, which is null on the first resume.
        super.onResume();
        PayFlow.loadCountryList();
        if (orderInfo != null) {
            if (orderInfo.orderAddressInfo != null) {
                this.countryName = orderInfo.orderAddressInfo.countryName;
                this.countryCode = orderInfo.orderAddressInfo.countryCode;
            }
            PayFlow.queryProvinces(this.countryCode, new ResponseListener <String>() {
                @Override
                public void onSuccess(ApiResponse apiResponse, String data) {
                    // Only a reply with code 0 changes anything. Other codes and network errors
                    // leave the province arrays and the region input untouched.
                    if (apiResponse.code == 0) {
                        Map<String, String> provinceMap = JsonMapParser.parse(data);
                        boolean findProvince = false;
                        if (provinceMap == null) {
                            // A reply with no parseable map leaves both arrays empty, and the
                            // region input is switched with setEditMode.
                            HQPayBoletoActivity.this.provinceNames = new String[0];
                            HQPayBoletoActivity.this.provinceCodes = new String[0];
                            HQPayBoletoActivity.this.regionInput.setEditMode();
                            return;
                        }
                        int index = 0;
                        List<ProvinceBean2> provinceDtoBeans = new ArrayList<ProvinceBean2>();
                        // Each map entry becomes a ProvinceBean2 built from its value and then its
                        // key, so the values are the province names compared with the region input
                        // below.
                        Iterator keyIterator = provinceMap.keySet().iterator();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            provinceDtoBeans.add(new ProvinceBean2(provinceMap.get(key), key));
                            // Once a match is found the check stops. The comparison ignores case,
                            // so a region input of "sao paulo" matches a province named "SAO
                            // PAULO".
                            if (!findProvince) {
                                findProvince = provinceMap.get(key).equalsIgnoreCase(HQPayBoletoActivity.this.regionInput.getInputText());
                            }
                        }

                        // If the current region text matches none of the names, including when it
                        // is empty, the text is cleared and the address editor is opened so the
                        // user can pick again.
                        if (!findProvince) {
                            HQPayBoletoActivity.this.regionInput.setInputText("");
                            HQPayBoletoActivity.this.expandAddressEditor();
                        }

                        // The beans are sorted before being split into two arrays, so a name and
                        // its code share the same index.
                        Collections.sort(provinceDtoBeans, new ProvinceComparator());
                        int size = provinceDtoBeans.size();
                        HQPayBoletoActivity.this.provinceNames = new String[size];
                        HQPayBoletoActivity.this.provinceCodes = new String[size];
                        while (index < size) {
                            ProvinceBean2 bean = (ProvinceBean2) provinceDtoBeans.get(index);
                            HQPayBoletoActivity.this.provinceNames[index] = bean.provinceName;
                            HQPayBoletoActivity.this.provinceCodes[index] = bean.provinceCode;
                            index++;
                        }
                    }
                }

                @Override
                public void onError(IOException exception) {
                }
            });
        }
    }

    /**
     * Writes the screen's state back to the shared config. A new UserCardInfo holding the CPF is
     * created only when none was loaded, so an existing one is not updated here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (AppConfig2.getConfig() != null) {
            if (userCardInfo == null) {
                userCardInfo = new UserCardInfo();
                userCardInfo.cpf = cpfInput.getInputText();
                AppConfig2.getConfig().userCardInfo = userCardInfo;
            }
            if (AppConfig2.getConfig() != null) {
                // The special locale language is cleared each time the screen stops.
                AppConfig2.getConfig().specialLocateLanguage = "";
            }
            if (orderInfo != null) {
                AppConfig2.getConfig().orderInfoBean = orderInfo;
            }
        }
    }

    /**
     * Any returned result, whatever its request code or result code, ends this screen with
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back press is reported after the default handling.
        super.onBackPressed();
        ActionReporter.reportBack(context);
    }

    public final void setupPaymentView() {
        if (userCardInfo != null) {
            // Pre-fills the CPF from saved card info, when there is any.
            this.cpfInput.setInputText(this.userCardInfo.cpf);
            int pos = this.userCardInfo.cardTypePos;
            if (AppConfig2.getChannelInfoList() != null && pos >= 0 && pos < AppConfig2.getChannelInfoList().size()) {
                PayChannelBean.PayChannelDtoBean.ChannelInfoBean channelInfoBean = (PayChannelBean.PayChannelDtoBean.ChannelInfoBean) AppConfig2.getChannelInfoList().get(pos);

            }
        }

        // Validation rules are attached before the form helper is created and fills the fields
        // from the order.
        new BoletoRules(this).applyValidationRules();
        paymentFormController = new BoletoFormHelper(this);
        paymentFormController.populateFromOrder();
        if (orderInfo != null) {
            updatePayAmount();
        }
        // "ZAFUL" is the fallback for any site name not listed below, and the chosen name is
        // inserted into the secure-payment tip.
        String name = "ZAFUL";
        if ("gearbest".equalsIgnoreCase(AppConfig2.getSiteName())) {
            name = "Gearbest";
        } else if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName())) {
            name = "Ralravo";
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getSiteName())) {
            name = "Rosegal";
        }
        creditCardMessage.setText(String.format(StringResolver.getString(context, "soa_securetips_an"), name));
        editBillingAddressText.setText(StringResolver.getString(context, "soa_edit"));
        addressTipMessage.setText(StringResolver.getString(context, "soa_billingaddress"));
        creditCardNotice.setText(StringResolver.getString(context, "soa_addresstip"));

        PayInTimeTips.showPayInTimeTips(this);


        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // When offline, a toast is shown and the click returns early, so this attempt is
                // not validated and reportPayClick is not reached.
                if (!CommonUtils.isNetworkConnected(HQPayBoletoActivity.this.context, false)) {
                    ToastUtils2.show(
                            HQPayBoletoActivity.this.context,
                            true,
                            StringResolver.getString(HQPayBoletoActivity.this.context, "soa_nonetwork")
                    );
                    return;
                } else {
                    boolean isValid = true;
                    // The error array starts empty for each attempt, so reportValidationError only
                    // receives this attempt's errors.
                    HQPayBoletoActivity.this.errorArray = new JSONArray();
                    if (HQPayBoletoActivity.this.paymentFormController.validateAndFocus()) {

                    } else {
                        isValid = false;
                    }

                    // validateLastField is called before isValid is checked, so it always runs,
                    // even when the first validation has already failed, and both parts can show
                    // their errors at once.
                    if (HQPayBoletoActivity.this.paymentFormController.validateLastField() && isValid) {
                        // The button text switches to the processing message. launchPayment shows
                        // the loading indicator again.
                        HQPayBoletoActivity.this.showLoading();
                        HQPayBoletoActivity.this.payNowButton.setText(StringResolver.getString(HQPayBoletoActivity.this.context, "soa_payprocess"));
                        // The inputs are copied into orderAddressInfo before launchPayment because
                        // launchPayment serialises that object as the request's address.
                        // countryName comes from the county input, and countryCode from the value
                        // set in onResume. An order without an address gets one from the inputs.
                        if (HQPayBoletoActivity.this.orderInfo.orderAddressInfo == null) {
                            HQPayBoletoActivity.this.orderInfo.orderAddressInfo = new OrderInfoBean.OrderAddressInfoBean();
                        }
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.firstName = HQPayBoletoActivity.this.firstNameInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.lastName = HQPayBoletoActivity.this.lastNameInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.addressLine1 = HQPayBoletoActivity.this.addressLine1Input.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.addressLine2 = HQPayBoletoActivity.this.addressLine2Input.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.streetNumber = HQPayBoletoActivity.this.streetNumberInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.email = HQPayBoletoActivity.this.emailInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.countryName = HQPayBoletoActivity.this.countyInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.countryCode = HQPayBoletoActivity.this.countryCode;
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.state = HQPayBoletoActivity.this.regionInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.city = HQPayBoletoActivity.this.cityInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.postalCode = HQPayBoletoActivity.this.postCodeInput.getInputText();
                        HQPayBoletoActivity.this.orderInfo.orderAddressInfo.telephone = HQPayBoletoActivity.this.phoneInput.getInputText();
                        launchPayment();
                    } else {
                        // validateAndFocus is called a second time here. When it fails, the
                        // address editor is opened so its errors can be seen.
                        ActionReporter.reportValidationError(context,channelCode,errorArray);
                        if (!HQPayBoletoActivity.this.paymentFormController.validateAndFocus()) {
                            HQPayBoletoActivity.this.expandAddressEditor();
                        }
                    }
                }
                // Reached after both valid and invalid attempts, but not after an offline click.
                ActionReporter.reportPayClick(context, 2, channelCode,null);
            }
        });
    }

    /**
     * Does nothing without an order. The session id is read from orderInfo.cybersourceAccount, so
     * that account must be present.
     */
    public final void launchPayment() {
        if (orderInfo == null) {
            return;
        }
        showLoading();
        PaymentRequest2 request = new PaymentRequest2();
        request.sessionId = orderInfo.cybersourceAccount.sessionId;
        request.token = AppConfig2.getToken();
        request.channelCode = channelCode;
        request.currencyCode = orderInfo.currencyCode;
        request.currencyRate = orderInfo.currencyRate;
        request.cpf = cpfInput.getInputText();
        // Boleto takes no card, so the card fields are sent as empty strings.
        request.cardNumber = "";
        request.cardHolder = "";
        // Wallet fields are added only when the wallet is switched on and wallet info has been
        // loaded. The amount is the unconverted effectiveAmount, together with the stored wallet
        // password.
        if (payConfig.useWallet ) {
            WalletInfo walletInfo = payConfig.walletInfo;
            if (walletInfo != null) {
                request.useWallet = true;
                request.walletAmount = walletInfo.effectiveAmount;
                request.walletPassword = payConfig.walletPw;
            }
        }
        try {
            // The order address is serialised with fastjson and parsed back into an org.json
            // object. If parsing fails, the stack trace is printed, addressInfo stays unset and
            // the request is still submitted.
            request.addressInfo = new JSONObject(JSON.toJSONString(orderInfo.orderAddressInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is handed to PayFlow together with the context.
        PayFlow.submitPayment(context, request);
    }

    /**
     * Computes the total as the order's payCurrencyAmount, minus the wallet share, minus the
     * channel discount, with a floor of zero. For example, with converted values of 100 for the
     * order, 30 for the wallet and 10 for the discount, the button shows 60.
     */
    public final void updatePayAmount() {
        if (orderInfo != null) {
            BigDecimal orderTotalPayableAmount = orderInfo.payCurrencyAmount;
            BigDecimal usedWalletAmount = new BigDecimal(0);
            WalletInfo walletInfo = payConfig.walletInfo;
            // With the wallet switched on, the share is the converted effectiveAmount. Otherwise,
            // an amount already paid from the wallet, if any, is subtracted. With neither, the
            // share is zero.
            if (payConfig.useWallet && walletInfo != null) {
                usedWalletAmount = new BigDecimal(AmountUtils.convertAmount(walletInfo.effectiveAmount.toString(), 0));
            } else if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                usedWalletAmount = new BigDecimal(AmountUtils.convertAmount(walletInfo.walletPaidAmount.toString(), 0));
            }

            BigDecimal remainingAmount = orderTotalPayableAmount.subtract(usedWalletAmount);
            BigDecimal discountAmount = new BigDecimal(0);
            if (payActivity != null) {
                // The discount is converted with flag 1, while the wallet amounts are converted
                // with flag 0.
                discountAmount = new BigDecimal(AmountUtils.convertAmount(payActivity.discountAmount.toString(), 1));
            }

            BigDecimal orderAmount = remainingAmount.subtract(discountAmount);
            // Clamped to zero. If the wallet share and discount add up to more than the order
            // amount, for example 80 + 30 against 100, the button shows 0 instead of -10.
            if (orderAmount.compareTo(new BigDecimal(0)) < 0) {
                orderAmount = new BigDecimal(0);
            }
            // The formatted amount is inserted into the "pay now" text.
            payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"), CommonUtils.formatPrice(AmountUtils.formatAmount(orderAmount))));

        }

    }

}
