/*
 * Runs the checkout page of a payment flow. It loads the order, then the payment channels offered
 * for it, and optionally the user's wallet and installment rates, shows the amount still due and
 * dispatches the payment by channel. Startup goes initConfig, initViews, a Google Pay readiness
 * check, then the language table, after which initTexts ends in loadData, and a successful
 * loadOrderInfo chains into loadPayChannels. The core amount math (order total, minus wallet
 * share, minus the selected channel's discount, clamped at zero) is repeated in updateAmounts, the
 * currency receiver, getPayInFourAmount and launchGooglePay, all reading walletInfo, useWallet,
 * walletState, selectedActivity and the config shared through AppConfig2. The pay button's integer
 * tag picks direct payment (1) or a follow-up screen (2), and those screens and Google Pay report
 * back through onActivityResult.
 */
package com.valvato.hqpay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenbedex.android.shell.FMAgent;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.CurrencyInfo;
import com.valvato.hqpay.model.GatewayKeyInfo;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PasswordCheckResult;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AlertUtils;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.DialogBuilderFactory;
import com.valvato.hqpay.utils.EncryptUtils;
import com.valvato.hqpay.utils.GooglePayUtils;
import com.valvato.hqpay.utils.PrefsUtils;
import com.valvato.hqpay.utils.SpanUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.widget.HQPayInputView;
import com.valvato.hqpay.widget.MarqueeTextView;
import com.valvato.hqpay.widget.topsnackbar.TSnackbar;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import payment.AppConfig2;
import core.FrameTimer;

import core.CallbackRegistry;
import common.ChannelConstants;

import pay.AlternativePayHelper;
import app.checkout.AmountChangeNotifier;
import app.checkout.DialogBuilder;
import pay.PayApi;
import pay.TextRefresher;

import app.http.AnalyticsReporter;
import app.http.ResponseListener;

import payment.PaymentRequest2;

import app.image2.ImageLoader;
import app.image2.ImageRequest;

import payment.adapter.PaymentMethodAdapter2;

import app.callback2.HQPayCallback;

import com.valvato.hqpay.utils.ToastUtils;
import com.valvato.hqpay.widget.ViewInflater;

import app.logging.AppLogger;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its onClick handles the pay button, the discount-tips close icon and the show-more row, which
 * initViews registers, plus a branch for the contact-us view's id. It relies on pageViews,
 * titleView, context, showLoading and dismissLoading inherited from HQPayBaseActivity.
 */
public class HQPayMainActivity extends HQPayBaseActivity implements View.OnClickListener {
    /**
     * Log tag, assigned in the static initializer below rather than inline.
     */
    public static final String TAG;
    /**
     * Set in initConfig. loadPayChannels reports the time from here to the end of its success
     * callback through AnalyticsReporter.reportLoadTime, so the figure spans the language, order
     * and channel loads together.
     */
    public long loadStartTime;
    /**
     * The Bundle given to onCreate, null on a fresh start. launchGooglePay passes it to
     * CommonUtils.prepareOrder.
     */
    public Bundle savedState;
    public Button payNowButton;
    public CheckBox walletCheckBox;
    public ImageView footerCardImage;
    public LinearLayout emptyContainer;
    public RelativeLayout timeTipLayout;
    public AppCompatImageView discountCloseIcon;
    public NestedScrollView scrollView;
    public RecyclerView paymentMethodList;
    public PayChannelBean.PayActivityDtoBean selectedActivity;
    public PayChannelBean.PayChannelDtoBean selectedChannel;
    public WalletInfo walletInfo;
    public HQPayInputView passwordInput;
    public MarqueeTextView discountTipsText;
    public TSnackbar snackbar;
    public PaymentsClient paymentsClient;
    /**
     * Posted to the Choreographer in initConfig with the start time in nanoseconds and removed in
     * onDestroy, so the two calls must stay paired.
     */
    public FrameTimer frameCallback;
    public PaymentMethodAdapter2 paymentAdapter;
    public AlternativePayHelper alternativePayHelper;
    /**
     * Created lazily by getWalletState once a wallet load succeeds. Its state is written by this
     * class: 2 when the balance covers the whole order, 3 for a partial wallet payment, 1 after
     * the checkbox is cleared or a channel is tapped during full payment. useWallet only turns
     * true inside this notifier's listener, so code that reads walletState after testing useWallet
     * finds it non-null.
     */
    public AmountChangeNotifier walletState;
    /**
     * Kept weakly. onBackPressed reshows this dialog while the referent is still reachable and
     * builds a new one otherwise.
     */
    public WeakReference<DialogBuilder> backDialogRef;
    /**
     * Interest rate of the first installment plan for the selected installment channel, zero
     * otherwise. updateAmounts recomputes it on every call, while the currency receiver reads it
     * as last left.
     */
    public BigDecimal installmentRate;
    /**
     * Discount activities from the latest channel load. A channel's activity is the first entry
     * whose channelCode matches its payChannel ignoring case.
     */
    public List<PayChannelBean.PayActivityDtoBean> payActivityList;
    /**
     * Parsed language table. loadData refuses to load the order while it is null, and the retry
     * action fetches it first when missing.
     */
    public JSONObject configJson;
    /**
     * orderLoaded and payChannelsLoaded are set only in their success callbacks and never reset,
     * so the page-loaded report fires from any of those callbacks that finds both true.
     */
    public boolean orderLoaded;
    /**
     * Time spent inside loadOrderInfo's success callback only, excluding the network wait. It is
     * added to channelLoadDuration for debug logging.
     */
    public long orderLoadDuration;
    public LinearLayout discountTipsContainer;
    public TextView topTipsText;
    public AppCompatImageView showMoreIcon;
    public HQPayConfig config;
    /**
     * Server's default channel code from the last full channel load, also copied into
     * config.defaultChannel.
     */
    public String defaultChannel;
    public boolean payChannelsLoaded;
    public long channelLoadDuration;
    public LinearLayout discountContainer;
    public TextView grandTotalText;
    public AppCompatImageView emptyImage;
    /**
     * Seconds the order stays payable, taken from effectiveDuration. -1 means no countdown is
     * started.
     */
    public long expireSeconds;
    public LinearLayout walletContainer;
    public TextView grandTotalTitle;
    public AppCompatImageView balanceIcon;
    public boolean hasInstallmentRate;
    /**
     * Wall-clock start of the countdown. Each tick derives the remaining seconds from it instead
     * of decrementing a counter, so late messages do not make the display drift.
     */
    public long countdownStartTime;
    public LinearLayout payableContainer;
    public TextView discountText;
    public AppCompatImageView forgotPasswordIcon;
    /**
     * Flag from the channel response's extend block, passed to CommonUtils.needsNextStep when the
     * pay button mode is chosen.
     */
    public boolean changeKlarnaInstalment;
    public LinearLayout showMoreContainer;
    public TextView payableAmountText;
    public LinearLayout paymentMethodContainer;
    public TextView orderNumberText;
    public LinearLayout passwordContainer;
    public TextView contactUsText;
    public LinearLayout walletInfoContainer;
    public TextView paymentAmountTitle;
    public LinearLayout walletPaidInfoContainer;
    public TextView orderNumberTitle;
    /**
     * Set when the WP_Kon screen is launched. onResume clears it and queries the pay result once.
     */
    public boolean konbiniPending;
    public LinearLayout walletPaidContainer;
    public TextView discountTitle;
    public TextView paymentMethodTitle;
    public TextView orderNumberLabel;
    public TextView walletDiscountText;
    public TextView walletTitle;
    public TextView passwordErrorText;
    public TextView walletErrorText;
    public TextView showMoreText;
    public TextView timeTipText;
    public TextView walletBalanceText;
    public TextView balanceText;
    public TextView forgotPasswordText;
    public TextView walletPaidText;
    public TextView walletPaidNumText;
    /**
     * True while part or all of the order is paid from the wallet. Set by the notifier listener
     * and cleared on cancel, on a zero partial amount and when the wallet has already been paid.
     */
    public boolean useWallet = false;
    /**
     * Set when the channel response has isShowWallet == 1. While it is false, loadWalletInfo only
     * dismisses the loading indicator.
     */
    public boolean walletEnabled = false;
    /**
     * Starts true and is updated by checkGooglePayReady. While it is false, the channel loaders
     * drop WPG_Pay, CKO_Google and AWX_Google.
     */
    public boolean googlePayAvailable = true;
    /**
     * Set to true by the countdown reaching zero. Once set, applyPayBlockedState hides the payment
     * UI and a Google Pay result is ignored.
     */
    public boolean payBlocked = false;
    /**
     * Code of the selected channel, empty when none is selected. Full wallet payment keeps it
     * empty while the adapter is given "wallet".
     */
    public String selectedChannelCode = "";
    /**
     * Channel to restore when the wallet checkbox is cleared. It is captured when the box is
     * checked and when a channel is picked with the box checked.
     */
    public String walletDefaultChannel = "";
    /**
     * Labels for the password link, resolved once in initWalletTexts. updateWalletViews chooses
     * between them from walletInfo.pwdSetting.
     */
    public String forgetPasswordLabel = "";
    public String setPasswordLabel = "";
    /**
     * Installment plans keyed by channel code, filled by loadInstallments. A later response for
     * the same channel replaces the earlier entry.
     */
    public HashMap<String, InstallmentsInfoBean> installmentsMap = new HashMap<>();
    /**
     * Countdown ticker on the main looper. loadOrderInfo starts it with message 0, and each tick
     * re-posts itself once per second.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Clears every pending message, so the handler stops once the activity is finishing.
            if (isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }
            // Before initViews has found the layout, nothing is shown and no further tick is
            // posted.
            if (timeTipLayout != null) {
                // Example: expireSeconds 300 and 65,400 ms elapsed give 65 whole seconds by
                // integer division, so 235 seconds are shown.
                long passedMillis = System.currentTimeMillis() - countdownStartTime;
                long leftSeconds = expireSeconds - passedMillis / 1000L;
                // At zero or below the page is blocked and no new tick is posted, so the countdown
                // stops for good.
                if (leftSeconds > 0L) {
                    String title = StringResolver.getString(HQPayMainActivity.this, "soa_countdown") + " ";
                    String remainingTimeText = title + CommonUtils.formatCountdown(leftSeconds);
                    // keep the label at least as wide as "00:00" so it does not jump while counting down
                    int minWidth = (int) (timeTipText.getPaint().measureText(title + "00:00") + 1.0F);
                    int textWidth = (int) (timeTipText.getPaint().measureText(remainingTimeText) + 1.0F);
                    timeTipText.setWidth(Math.max(textWidth, minWidth));
                    timeTipLayout.setVisibility(View.VISIBLE);
                    timeTipText.setText(remainingTimeText);
                    // Uses message 0, the same value loadOrderInfo removes before restarting, so a
                    // restart never leaves two tick chains running.
                    sendEmptyMessageDelayed(0, 1000L);
                } else {
                    setPayBlocked(true);
                }
            }
        }
    };
    /**
     * Registered in initConfig for the currency-change and connectivity actions and unregistered
     * in onDestroy.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Recomputes the shown amounts after a currency change by the same rules as
            // updateAmounts. It reuses the installment rate from the last updateAmounts call, also
            // rewrites the order number and does not refetch the footer image.
            if ("change_currency".equals(action)) {
                updateWalletAmounts();
                // With no order yet, only the pay button text below is refreshed.
                OrderInfoBean order = AppConfig2.getOrderInfo();
                if (order != null) {
                    BigDecimal payCurrencyAmount = order.payCurrencyAmount;
                    BigDecimal walletAmount = new BigDecimal(0);
                    // A wallet that was already paid takes precedence over the current wallet
                    // selection. With walletPaidAmount set, the checkbox state is ignored here.
                    if (walletInfo != null && walletInfo.walletPaidAmount != null) {
                        String converted = AmountUtils.convert(walletInfo.walletPaidAmount.toString(), 0);
                        walletAmount = new BigDecimal(converted);
                    } else if (useWallet) {
                        // State 2 means the wallet covers the whole order, so the wallet share
                        // equals the order amount. State 3 uses the converted wallet balance.
                        if (walletState.state == 2) {
                            walletAmount = payCurrencyAmount;
                        } else if (walletState.state == 3) {
                            String converted = AmountUtils.convert(config.walletInfo.effectiveAmount.toString(), 0);
                            walletAmount = new BigDecimal(converted);
                        }
                    }
                    BigDecimal remainingAmount = payCurrencyAmount.subtract(walletAmount);
                    BigDecimal discountAmount = new BigDecimal(0);
                    // The channel discount applies only while something remains after the wallet
                    // share, so an order paid fully from the wallet shows no discount.
                    if (remainingAmount.doubleValue() > 0.0 && selectedActivity != null) {
                        String converted = AmountUtils.convert(selectedActivity.discountAmount.toString(), 1);
                        discountAmount = new BigDecimal(converted);
                    }
                    BigDecimal payableAmount = remainingAmount.subtract(discountAmount);
                    // Example: order 100.00, wallet 30.00 and discount 80.00 give -10.00, which is
                    // clamped to 0.
                    if (payableAmount.compareTo(new BigDecimal(0)) < 0) {
                        payableAmount = new BigDecimal(0);
                    }
                    // Example: payable 65.00 at rate 0.02 with exponent 2 adds interest 1.30, so
                    // payable becomes 66.30 and the grand total grows by the same 1.30.
                    if (hasInstallmentRate) {
                        BigDecimal interestAmount = payableAmount.multiply(installmentRate)
                                .setScale(AppConfig2.getExponent(), BigDecimal.ROUND_HALF_UP);
                        payCurrencyAmount = payCurrencyAmount.add(interestAmount);
                        payableAmount = payableAmount.add(interestAmount);
                    }
                    updatePayableAmount(payableAmount);
                    if (walletAmount.doubleValue() > 0.0) {
                        walletContainer.setVisibility(View.VISIBLE);
                        walletDiscountText.setText("-" + AmountUtils.format(walletAmount));
                    } else {
                        walletContainer.setVisibility(View.GONE);
                    }
                    if (discountAmount.doubleValue() > 0.0) {
                        discountContainer.setVisibility(View.VISIBLE);
                        discountText.setText("-" + AmountUtils.format(discountAmount));
                    } else {
                        discountContainer.setVisibility(View.GONE);
                    }
                    // The payable row appears only when some deduction applies. Without wallet or
                    // discount, the grand total alone is the amount due.
                    if (walletAmount.doubleValue() == 0.0 && discountAmount.doubleValue() == 0.0) {
                        payableContainer.setVisibility(View.GONE);
                    } else {
                        payableContainer.setVisibility(View.VISIBLE);
                    }
                    if (hasInstallmentRate) {
                        grandTotalTitle.setText(StringResolver.getString(context, "soa_total"));
                    } else {
                        grandTotalTitle.setText(StringResolver.getString(context, "soa_grandtotal"));
                    }
                    grandTotalText.setText(AmountUtils.format(payCurrencyAmount));
                    orderNumberText.setText(order.parentOrderSn);
                }
                // Tag 1 is the direct-pay mode whose label embeds the amount. Tag 2 keeps its
                // continue label.
                if (((Integer) payNowButton.getTag()).intValue() == 1) {
                    payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                            CommonUtils.formatAmountText(payableAmountText.getText().toString())));
                    payNowButton.setClickable(!isPayBlocked());
                }
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(action)
                    && !CommonUtils.isNetworkAvailable(context, true)) {
                pageViews.setErrorMessage(
                        StringResolver.getStringOrDefault(context, "soa_nonetwork", R.string.soa_nonetwork));
                pageViews.showState(StateView.State.ERROR);
                dismissLoading();
            }
        }
    };

    static {
        // Kept in the static initializer, so the flag is set once when the class loads, before any
        // instance inflates vector drawables.
        TAG = "HQPayMainActivity";
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Plain intent with no extras. The screen reads its setup from AppConfig2.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HQPayMainActivity.class);
    }

    /**
     * Reads the already formatted payable amount back from payableAmountText, so
     * updatePayableAmount must run first for the label to match.
     */
    public void updatePayButton() {
        if (((Integer) payNowButton.getTag()).intValue() == 1) {
            payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                    CommonUtils.formatAmountText(payableAmountText.getText().toString())));
        } else {
            payNowButton.setText(StringResolver.getString(context, "soa_continue"));
        }
        // Clickability follows the blocked flag.
        payNowButton.setClickable(!isPayBlocked());
    }

    /**
     * Public hook that reloads the wallet. It has no effect unless walletEnabled was set by a
     * channel load.
     */
    public void refreshWallet() {
        loadWalletInfo();
    }

    public final void setPayButtonEnabled(boolean enabled) {
        CommonUtils.setButtonEnabled(payNowButton, enabled);
    }

    /**
     * Stores the flag before applying it, because applyPayBlockedState reads it through
     * isPayBlocked.
     */
    public final void setPayBlocked(boolean payBlocked) {
        this.payBlocked = payBlocked;
        applyPayBlockedState();
    }

    /**
     * Notifying the adapter makes the channel rows rebind after every amount change. Both
     * references are null-checked, so a call before initViews does nothing.
     */
    public final void updatePayableAmount(BigDecimal amount) {
        TextView payableAmountText = this.payableAmountText;
        if (payableAmountText != null) {
            payableAmountText.setText(AmountUtils.format(amount));
        }
        PaymentMethodAdapter2 paymentAdapter = this.paymentAdapter;
        if (paymentAdapter != null) {
            paymentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the confirmation shown on back press with three actions: survey, go back and continue
     * paying.
     */
    public final void showBackDialog() {
        final DialogBuilder dialog = DialogBuilderFactory.create(this);
        // Only a weak reference is kept. onBackPressed reshows this dialog while it is still
        // reachable.
        backDialogRef = new WeakReference<>(dialog);
        View content = new ViewInflater(this).inflate(R.layout.hqpay_back_pressed_dialog_content, null);
        TextView messageView = (TextView) content.findViewById(R.id.tv_dialog_msg);
        final TextView surveyView = (TextView) content.findViewById(R.id.tv_dialog_survey);
        final TextView goBackView = (TextView) content.findViewById(R.id.tv_dialog_goBack);
        final TextView continueView = (TextView) content.findViewById(R.id.tv_dialog_cancel);
        messageView.setText(StringResolver.getStringOrDefault(this, "soa_backtip", R.string.soa_backtip));
        surveyView.setText(StringResolver.getString(this, "soa_survey"));
        goBackView.setText(StringResolver.getString(this, "soa_goback"));
        continueView.setText(StringResolver.getString(this, "soa_continuepay"));
        // Text colors per app, keyed on AppConfig2.getAppName(). Unknown names keep the layout
        // defaults.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
            messageView.setTextColor(Color.BLACK);
            surveyView.setTextColor(Color.BLACK);
            goBackView.setTextColor(Color.BLACK);
            continueView.setTextColor(Color.BLACK);
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
            continueView.setTextColor(Color.parseColor("#FF8A00"));
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
            continueView.setTextColor(getResources().getColor(R.color.hqpay_zaful_txt_btn));
            continueView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The survey action appears only when the config exists and showSurvey is true.
        HQPayConfig payConfig = AppConfig2.getConfig();
        if (payConfig == null || !payConfig.showSurvey) {
            surveyView.setVisibility(View.GONE);
        } else {
            surveyView.setVisibility(View.VISIBLE);
            surveyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dismissal and the survey exit run 100 ms after the click, posted on the
                    // clicked view.
                    surveyView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            goToSurvey();
                        }
                    }, 100L);
                }
            });
        }
        goBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reported immediately, before the delayed dismissal.
                ActionReporter.reportGoBack(context);
                goBackView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // cancelPay records result code -1 and finishes the activity.
                        cancelPay();
                    }
                }, 100L);
            }
        });
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Continue only closes the dialog, and the page stays as it was.
                        dialog.dismiss();
                    }
                }, 100L);
            }
        });
        // Shown without a title, with the inflated view as its whole content.
        dialog.hideTitle().setCustomView(content).build().show();
    }

    /**
     * Refreshes only the wallet amount texts: the paid figure when the wallet was already paid,
     * the balance otherwise. Nothing happens until walletInfo is loaded.
     */
    public final void updateWalletAmounts() {
        WalletInfo walletInfo = this.walletInfo;
        if (walletInfo != null) {
            if (walletInfo.walletPaidAmount != null) {
                // Reads the paid amount from config.walletInfo. loadWalletInfo stores the same
                // result in both places.
                walletPaidNumText.setText(AmountUtils.formatConverted(config.walletInfo.walletPaidAmount, 0));
            } else {
                balanceText.setText(AmountUtils.formatConverted(walletInfo.effectiveAmount, 0));
            }
        }
    }

    /**
     * Returns a quarter of the amount that would be paid through the APT_PIF channel. Unlike
     * updateAmounts, it uses that channel's own discount activity rather than the selected one and
     * adds no installment interest.
     */
    public String getPayInFourAmount() {
        HQPayConfig payConfig = AppConfig2.getConfig();
        OrderInfoBean order = AppConfig2.getOrderInfo();
        PayChannelBean.PayActivityDtoBean channelActivity = null;
        if (payConfig != null && order != null) {
            List<PayChannelBean.PayChannelDtoBean> channels = payConfig.payChannelDtoBean;
            if (channels != null) {
                PayChannelBean.PayChannelDtoBean payInFourChannel = null;
                for (PayChannelBean.PayChannelDtoBean channel : channels) {
                    // Exact, case-sensitive match on the channel code, and the first match wins.
                    if ("APT_PIF".equals(channel.payChannel)) {
                        payInFourChannel = channel;
                        break;
                    }
                }
                if (payInFourChannel != null) {
                    List<PayChannelBean.PayActivityDtoBean> activities = this.payActivityList;
                    if (activities != null && activities.size() > 0) {
                        for (PayChannelBean.PayActivityDtoBean activity : this.payActivityList) {
                            // The activity lookup for that channel ignores case, like the other
                            // activity lookups in this class.
                            if (payInFourChannel.payChannel.equalsIgnoreCase(activity.channelCode)) {
                                channelActivity = activity;
                                break;
                            }
                        }
                    }
                    BigDecimal payCurrencyAmount = order.payCurrencyAmount;
                    BigDecimal walletAmount = new BigDecimal(0);
                    WalletInfo currentWallet = this.walletInfo;
                    BigDecimal walletPaidAmount;
                    // Same wallet precedence as updateAmounts: an already paid wallet first, then
                    // the current wallet selection.
                    if (currentWallet != null && (walletPaidAmount = currentWallet.walletPaidAmount) != null) {
                        String converted = AmountUtils.convert(walletPaidAmount.toString(), 0);
                        walletAmount = new BigDecimal(converted);
                    } else if (useWallet) {
                        int state = walletState.state;
                        if (state == 2) {
                            walletAmount = payCurrencyAmount;
                        } else if (state == 3) {
                            String converted = AmountUtils.convert(payConfig.walletInfo.effectiveAmount.toString(), 0);
                            walletAmount = new BigDecimal(converted);
                        }
                    }
                    BigDecimal remainingAmount = payCurrencyAmount.subtract(walletAmount);
                    BigDecimal discountAmount = new BigDecimal(0);
                    if (remainingAmount.doubleValue() > 0.0 && channelActivity != null) {
                        String converted = AmountUtils.convert(channelActivity.discountAmount.toString(), 1);
                        discountAmount = new BigDecimal(converted);
                    }
                    BigDecimal payableAmount = remainingAmount.subtract(discountAmount);
                    // Divides at a fixed scale of 2, independent of AppConfig2.getExponent().
                    // Example: payable 65.00 gives 16.25, and 10.01 gives 2.5025, rounded half-up
                    // to 2.50.
                    return AmountUtils.format((payableAmount.compareTo(new BigDecimal(0)) < 0 ? new BigDecimal(0) : payableAmount)
                            .divide(BigDecimal.valueOf(4L), 2, BigDecimal.ROUND_HALF_UP));
                }
                // Null when the channel list has no APT_PIF entry.
                return null;
            }
        }
        // Null when the config, the order or the channel list is missing.
        return null;
    }

    /**
     * First channel load for the order, called from loadOrderInfo. It filters unsupported
     * channels, picks the server's default, configures the adapter and the show-more row, sets the
     * pay button mode, and may start the installment and wallet loads.
     */
    public void loadPayChannels() {
        PayApi.loadPayChannels(new ResponseListener<PayChannelBean>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
                showNetworkError();
                ActionReporter.reportLoadFailed(context);
            }

            @Override
            public void onSuccess(ApiResponse response, PayChannelBean bean) {
                // Callbacks that arrive after the activity started finishing do nothing.
                if (isFinishing()) {
                    return;
                }
                // Start of the timing for channelLoadDuration, which covers only this callback.
                long startTime = System.currentTimeMillis();
                // Set before the response code is checked, so a failed response still counts as
                // loaded for the page-loaded report.
                payChannelsLoaded = true;
                if (response.code == 0) {
                    if (bean != null) {
                        // Stored here and on the shared config. getPayInFourAmount reads the
                        // channel list back through AppConfig2.getConfig().
                        payActivityList = bean.payActivityDto;
                        config.payActivityDto = payActivityList;
                        config.payChannelDtoBean = bean.payChannelDto;
                        String[] tipsList = bean.tipsList;
                        // The marquee cycles through all tips. With none, the tips bar is hidden.
                        if (tipsList != null && tipsList.length > 0) {
                            discountTipsText.setTextArrays(tipsList);
                            discountTipsContainer.setVisibility(View.VISIBLE);
                        } else {
                            discountTipsContainer.setVisibility(View.GONE);
                        }
                        List<PayChannelBean.PayChannelDtoBean> payChannelDto = bean.payChannelDto;
                        if (payChannelDto != null && payChannelDto.size() > 0) {
                            // Removes entries in place through the iterator, so the same list
                            // later reaches the adapter without the unsupported codes.
                            Iterator<PayChannelBean.PayChannelDtoBean> iterator = bean.payChannelDto.listIterator();
                            while (iterator.hasNext()) {
                                PayChannelBean.PayChannelDtoBean channel = iterator.next();
                                // Exact, case-sensitive membership test against
                                // ChannelConstants.SUPPORTED_CHANNELS.
                                if (!Arrays.asList(ChannelConstants.SUPPORTED_CHANNELS).contains(channel.payChannel)) {
                                    iterator.remove();
                                }
                            }
                            // googlePayAvailable starts true and is set by the asynchronous
                            // readiness check. If the channel response arrives first, the Google
                            // channels are kept here. The adapter gets the readiness result
                            // separately through setFilterRestricted.
                            if (!googlePayAvailable) {
                                Iterator<PayChannelBean.PayChannelDtoBean> googleIterator = bean.payChannelDto.listIterator();
                                while (googleIterator.hasNext()) {
                                    PayChannelBean.PayChannelDtoBean channel = googleIterator.next();
                                    if ("WPG_Pay".equals(channel.payChannel) || "CKO_Google".equals(channel.payChannel)
                                            || "AWX_Google".equals(channel.payChannel)) {
                                        googleIterator.remove();
                                    }
                                }
                            }
                        }
                        // Saved cards replace the config's list only when the response has some.
                        // An empty list leaves the previous cards in place.
                        List<PayChannelBean.UserCardDto> userCards = bean.userCards;
                        if (userCards != null && userCards.size() > 0) {
                            config.userCardDtoList = bean.userCards;
                        }
                        // Copied unconditionally, including false.
                        config.tokenisationOpen = bean.tokenisationOpen;
                        ActionReporter.reportChannelsShown(context, selectedChannel);
                    }
                } else {
                    // A non-zero code only shows an alert. The code below still runs and, without
                    // channels, shows the empty state.
                    AlertUtils.show(context, false, response.message);
                }
                List<PayChannelBean.PayChannelDtoBean> channels;
                // Everything below runs for any response code, as long as the bean carries
                // channels.
                if (bean != null && (channels = bean.payChannelDto) != null && channels.size() > 0) {
                    defaultChannel = bean.defaultChannel;
                    // hasDefault is the string "1" when the server supplies a default channel.
                    boolean hasDefault = "1".equalsIgnoreCase(bean.hasDefault);
                    int defaultIndex = -1;
                    if (hasDefault) {
                        int index = 0;
                        for (PayChannelBean.PayChannelDtoBean channel : bean.payChannelDto) {
                            // The loop has no break, so if several channels match, the last one
                            // wins and defaultIndex is its position. Example: channels A, B, C, D
                            // with default D give defaultIndex 3.
                            if (bean.defaultChannel.equalsIgnoreCase(channel.payChannel)) {
                                selectedChannel = channel;
                                selectedChannelCode = channel.payChannel;
                                AppLogger.debug("setpayChannelDtoBean d", selectedChannel);
                                defaultIndex = index;
                            }
                            index++;
                        }
                        // Resets and re-resolves the discount activity for the default channel,
                        // but only when activities exist.
                        if (selectedChannel != null && payActivityList != null && payActivityList.size() > 0) {
                            String payChannel = selectedChannel.payChannel;
                            selectedActivity = null;
                            for (PayChannelBean.PayActivityDtoBean activity : payActivityList) {
                                if (payChannel.equalsIgnoreCase(activity.channelCode)) {
                                    selectedActivity = activity;
                                    break;
                                }
                            }
                        }
                    }
                    // Mirrored on the shared config, even when null.
                    if (config != null) {
                        config.defaultChannel = defaultChannel;
                    }
                    // Starts one installment request per eligible channel, and each response
                    // triggers updateAmounts.
                    loadInstallments(bean);
                    // With more than three channels, the list starts collapsed unless the default
                    // sits at index 3 or later. Example: five channels with the default at index 3
                    // start expanded. With the default at index 1 they start collapsed behind the
                    // more row.
                    if (bean.payChannelDto.size() > 3) {
                        if (defaultIndex > 2) {
                            showMoreIcon.setImageResource(R.drawable.hqpay_icon_arrow_to_up);
                            showMoreText.setVisibility(View.GONE);
                            paymentAdapter.setExpanded(true, false);
                        } else {
                            showMoreIcon.setImageResource(R.drawable.hqpay_icon_arrow_to_down);
                            showMoreText.setText(StringResolver.getString(context, "soa_more"));
                            showMoreText.setVisibility(View.VISIBLE);
                            paymentAdapter.setExpanded(false, false);
                        }
                        showMoreContainer.setVisibility(View.VISIBLE);
                    } else {
                        showMoreContainer.setVisibility(View.GONE);
                    }
                    // Data, list and selection are pushed in that order. The selection code is
                    // empty when no default was chosen.
                    paymentAdapter.setPayChannelData(bean);
                    paymentAdapter.changeData(bean.payChannelDto);
                    paymentAdapter.setSelectedChannel(selectedChannelCode);
                    PayChannelBean.Extend extend = bean.extend;
                    boolean klarnaChange;
                    // A missing extend block makes the flag false.
                    if (extend == null) {
                        klarnaChange = false;
                    } else {
                        klarnaChange = extend.changeKlarnaInstalment;
                    }
                    changeKlarnaInstalment = klarnaChange;
                    PayChannelBean.PayChannelDtoBean channel = selectedChannel;
                    // Tag 2 turns the button into a continue step for channels that need a further
                    // screen. Tag 1 is direct pay, with the amount in its label.
                    if (channel != null && CommonUtils.needsNextStep(channel.payChannel, klarnaChange)) {
                        payNowButton.setTag(Integer.valueOf(2));
                        payNowButton.setText(StringResolver.getString(context, "soa_continue"));
                    } else {
                        payNowButton.setTag(Integer.valueOf(1));
                        payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                                CommonUtils.formatAmountText(payableAmountText.getText().toString())));
                    }
                    // The button is enabled only when channels exist, and the else branch disables
                    // it.
                    emptyContainer.setVisibility(View.GONE);
                    paymentMethodList.setVisibility(View.VISIBLE);
                    setPayButtonEnabled(true);
                    // Only isShowWallet == 1 enables the wallet and starts its load.
                    if (bean.isShowWallet == 1) {
                        walletEnabled = true;
                        loadWalletInfo();
                    }
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    paymentMethodList.setVisibility(View.GONE);
                    showMoreContainer.setVisibility(View.GONE);
                    setPayButtonEnabled(false);
                }
                // Recomputed for every response, so the amounts reflect the default channel's
                // discount.
                updateAmounts();
                if (orderLoaded && payChannelsLoaded) {
                    ActionReporter.reportPageLoaded(context);
                }
                // Time since loadStartTime, reported on every success callback, including non-zero
                // codes.
                AnalyticsReporter.reportLoadTime(System.currentTimeMillis() - loadStartTime);
                dismissLoading();
                // Covers only this callback's processing. The debug lines below add
                // orderLoadDuration and halve the sum.
                channelLoadDuration = System.currentTimeMillis() - startTime;
                String tag = TAG;
                AppLogger.debug(tag, "==============chanel:" + channelLoadDuration);
                AppLogger.debug(tag, "==============order chanel:" + (orderLoadDuration + channelLoadDuration));
                AppLogger.debug(tag, "==============order chanel::" + (orderLoadDuration + channelLoadDuration) / 2L);
            }
        });
    }

    /**
     * 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom before the password input
     * takes focus.
     */
    public final void scrollToPassword() {
        scrollView.fullScroll(130);
        passwordInput.requestFocus();
    }

    /**
     * Reloads channels for a given amount and is called by the wallet notifier's partial-pay
     * callback. Unlike loadPayChannels, it keeps the current selection when that channel survives
     * and never touches the default, the show-more row or installments.
     */
    public void reloadPayChannels(BigDecimal amount) {
        showLoading();
        PayApi.loadPayChannelsByAmount(amount.toString(), new ResponseListener<PayChannelBean>() {
            @Override
            public void onError(IOException e) {
                // A network failure only hides the loading indicator, and the previous channel
                // list stays.
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, PayChannelBean bean) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Filtering below matches loadPayChannels, including the removal of the Google
                // channels once readiness has failed.
                if (response.code == 0) {
                    if (bean != null) {
                        payActivityList = bean.payActivityDto;
                        config.payActivityDto = payActivityList;
                        config.payChannelDtoBean = bean.payChannelDto;
                        String[] tipsList = bean.tipsList;
                        if (tipsList != null && tipsList.length > 0) {
                            discountTipsText.setTextArrays(tipsList);
                            discountTipsContainer.setVisibility(View.VISIBLE);
                        } else {
                            discountTipsContainer.setVisibility(View.GONE);
                        }
                        List<PayChannelBean.PayChannelDtoBean> payChannelDto = bean.payChannelDto;
                        if (payChannelDto != null && payChannelDto.size() > 0) {
                            List<String> supportedChannels = Arrays.asList(ChannelConstants.SUPPORTED_CHANNELS);
                            Iterator<PayChannelBean.PayChannelDtoBean> iterator = bean.payChannelDto.listIterator();
                            while (iterator.hasNext()) {
                                if (!supportedChannels.contains(iterator.next().payChannel)) {
                                    iterator.remove();
                                }
                            }
                            if (!googlePayAvailable) {
                                Iterator<PayChannelBean.PayChannelDtoBean> googleIterator = bean.payChannelDto.listIterator();
                                while (googleIterator.hasNext()) {
                                    PayChannelBean.PayChannelDtoBean channel = googleIterator.next();
                                    if ("WPG_Pay".equals(channel.payChannel) || "CKO_Google".equals(channel.payChannel)
                                            || "AWX_Google".equals(channel.payChannel)) {
                                        googleIterator.remove();
                                    }
                                }
                            }
                        }
                    } else {
                        // Loading was already dismissed above. A zero code with no bean ends in
                        // the empty branch below.
                        dismissLoading();
                    }
                    List<PayChannelBean.PayChannelDtoBean> channels;
                    if (bean != null && (channels = bean.payChannelDto) != null && channels.size() > 0) {
                        // A previously chosen channel is kept if the new list still has it,
                        // matched ignoring case.
                        if (!TextUtils.isEmpty(selectedChannelCode)) {
                            PayChannelBean.PayChannelDtoBean matchedChannel = null;
                            for (int index = 0; index < bean.payChannelDto.size(); index++) {
                                PayChannelBean.PayChannelDtoBean channel = bean.payChannelDto.get(index);
                                if (channel.payChannel.equalsIgnoreCase(selectedChannelCode)) {
                                    matchedChannel = channel;
                                    break;
                                }
                            }
                            // The chosen channel is no longer offered for this amount, so the
                            // selection is cleared and a wallet message is shown.
                            if (matchedChannel == null) {
                                selectedChannel = null;
                                AppLogger.debug("setpayChannelDtoBean b null");
                                selectedChannelCode = "";
                                walletErrorText.setVisibility(View.VISIBLE);
                                walletErrorText.setText(StringResolver.getString(HQPayMainActivity.this, "soa_channelnowallet"));
                            } else {
                                selectedChannel = matchedChannel;
                                AppLogger.debug("setpayChannelDtoBean c", matchedChannel);
                            }
                            // Re-resolved for the surviving channel, because the activity list may
                            // differ for the new amount.
                            selectedActivity = null;
                            if (selectedChannel != null && payActivityList != null && payActivityList.size() > 0) {
                                String payChannel = selectedChannel.payChannel;
                                for (PayChannelBean.PayActivityDtoBean activity : payActivityList) {
                                    if (payChannel.equalsIgnoreCase(activity.channelCode)) {
                                        selectedActivity = activity;
                                        break;
                                    }
                                }
                            }
                        } else if (useWallet) {
                            walletErrorText.setVisibility(View.VISIBLE);
                            walletErrorText.setText(StringResolver.getString(HQPayMainActivity.this, "soa_payfilter"));
                        }
                        // Runs before the adapter update, so the payable amount is current when
                        // the rows rebind.
                        updateAmounts();
                        paymentAdapter.setPayChannelData(bean);
                        paymentAdapter.changeData(bean.payChannelDto);
                        paymentAdapter.setSelectedChannel(selectedChannelCode);
                        emptyContainer.setVisibility(View.GONE);
                        paymentMethodList.setVisibility(View.VISIBLE);
                    } else {
                        // No channel fits this amount, so the selection is cleared and the
                        // amount-too-small message is shown.
                        selectedChannelCode = "";
                        paymentAdapter.setSelectedChannel(selectedChannelCode);
                        walletErrorText.setVisibility(View.VISIBLE);
                        walletErrorText.setText(StringResolver.getString(context, "soa_amountsmall"));
                        emptyContainer.setVisibility(View.VISIBLE);
                        paymentMethodList.setVisibility(View.GONE);
                        showMoreContainer.setVisibility(View.GONE);
                    }
                    PayChannelBean.Extend extend;
                    boolean klarnaChange;
                    // A missing bean or extend block gives false, and the button mode is
                    // recomputed for the current selection.
                    if (bean != null && (extend = bean.extend) != null) {
                        klarnaChange = extend.changeKlarnaInstalment;
                    } else {
                        klarnaChange = false;
                    }
                    changeKlarnaInstalment = klarnaChange;
                    PayChannelBean.PayChannelDtoBean channel = selectedChannel;
                    if (channel != null && CommonUtils.needsNextStep(channel.payChannel, klarnaChange)) {
                        payNowButton.setTag(Integer.valueOf(2));
                        payNowButton.setText(StringResolver.getString(context, "soa_continue"));
                    } else {
                        payNowButton.setTag(Integer.valueOf(1));
                        payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                                CommonUtils.formatAmountText(payableAmountText.getText().toString())));
                    }
                    setPayButtonEnabled(true);
                } else {
                    // A non-zero code shows an alert, clears the selection and shows the empty
                    // state. The pay button mode is left as it was.
                    AlertUtils.show(context, false, response.message);
                    selectedChannelCode = "";
                    paymentAdapter.setSelectedChannel(selectedChannelCode);
                    emptyContainer.setVisibility(View.VISIBLE);
                    paymentMethodList.setVisibility(View.GONE);
                    showMoreContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks for installment-capable channels among ebanxinstalment and EBX_MXCC, using the
     * cardTypeCode of each one's first channelInfo entry.
     */
    public void loadInstallments(PayChannelBean bean) {
        if (bean != null) {
            List<PayChannelBean.PayChannelDtoBean> channels = bean.payChannelDto;
            if (channels != null) {
                for (PayChannelBean.PayChannelDtoBean channel : channels) {
                    final String payChannel = channel.payChannel;
                    String cardTypeCode;
                    // Matching ignores case. Other channels get an empty code and are skipped
                    // below.
                    if ("ebanxinstalment".equalsIgnoreCase(payChannel)) {
                        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfo = channel.channelInfo;
                        if (channelInfo != null && channelInfo.size() > 0) {
                            cardTypeCode = channelInfo.get(0).cardTypeCode;
                        } else {
                            cardTypeCode = "";
                        }
                    } else if ("EBX_MXCC".equalsIgnoreCase(payChannel)) {
                        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfo = channel.channelInfo;
                        if (channelInfo != null && channelInfo.size() > 0) {
                            cardTypeCode = channelInfo.get(0).cardTypeCode;
                        } else {
                            cardTypeCode = "";
                        }
                    } else {
                        cardTypeCode = "";
                    }
                    // Without a card type, no request is made.
                    if (!StringUtils.isEmpty(cardTypeCode)) {
                        AppLogger.debug(TAG, "==========" + cardTypeCode);
                        if (CommonUtils.supportsInstallments(payChannel, cardTypeCode)) {
                            // Requested with amount 0. updateAmounts applies the returned first
                            // rate to the real amount.
                            PayApi.loadInstallments(cardTypeCode, payChannel, new BigDecimal(0),
                                    new ResponseListener<InstallmentsInfoBean>() {
                                        // Failures are ignored, so that channel simply carries no
                                        // interest.
                                        @Override
                                        public void onError(IOException e) {}

                                        @Override
                                        public void onSuccess(ApiResponse response, InstallmentsInfoBean installments) {
                                            // A null body keeps any earlier entry, but the amounts
                                            // are still recomputed.
                                            if (installments != null) {
                                                installmentsMap.put(payChannel, installments);
                                            }
                                            updateAmounts();
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the order and stores it with its currency data on the config. It then fills in the
     * order number and the amount and starts the channel load.
     */
    public void loadOrderInfo() {
        PayApi.loadOrderInfo(new ResponseListener<OrderInfoBean>() {
            // Same failure handling as the channel load: error state with retry, plus a failure
            // report.
            @Override
            public void onError(IOException e) {
                dismissLoading();
                showNetworkError();
                ActionReporter.reportLoadFailed(context);
            }

            @Override
            public void onSuccess(ApiResponse response, OrderInfoBean orderInfoBean) {
                if (isFinishing()) {
                    return;
                }
                AppLogger.debug("OrderInfoBean", orderInfoBean);
                long startTime = System.currentTimeMillis();
                // Set before the code check, like payChannelsLoaded.
                orderLoaded = true;
                if (response.code == 0) {
                    if (orderInfoBean != null) {
                        // The countdown applies only when AppConfig2.getAppName() matches this
                        // name, ignoring case.
                        if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
                            expireSeconds = orderInfoBean.effectiveDuration;
                            // -1 disables the countdown. Any earlier tick chain is removed before
                            // a new one starts, so a reload restarts from the new duration.
                            if (expireSeconds != -1L) {
                                countdownStartTime = System.currentTimeMillis();
                                countdownHandler.removeMessages(0);
                                countdownHandler.sendEmptyMessage(0);
                                AppLogger.debug("timeExpire", "" + expireSeconds);
                            }
                        }
                        // Bundles the order's currency fields as the config's default currency.
                        CurrencyInfo currencyInfo = new CurrencyInfo(orderInfoBean.currencyCode, orderInfoBean.sign,
                                orderInfoBean.currencyPosition, orderInfoBean.currencyRate, orderInfoBean.exponent,
                                orderInfoBean.payCurrencyAmount);
                        OrderInfoBean.OrderAddressInfoBean billingAddressInfo = orderInfoBean.billingAddressInfo;
                        // When present, the billing address replaces the order address, so the
                        // country check below reads the billing one.
                        if (billingAddressInfo != null) {
                            orderInfoBean.orderAddressInfo = billingAddressInfo;
                        }
                        if (config != null) {
                            config.orderInfoBean = orderInfoBean;
                            config.defaultCurrencyInfo = currencyInfo;
                            config.thousandSign = orderInfoBean.thousandSign;
                            config.decimalSign = orderInfoBean.decimalSign;
                        }
                        OrderInfoBean.OrderAddressInfoBean orderAddressInfo = orderInfoBean.orderAddressInfo;
                        // An address without a country name triggers a separate address load.
                        if (orderAddressInfo != null && TextUtils.isEmpty(orderAddressInfo.countryName)) {
                            PayApi.loadAddressInfo();
                        }
                        orderNumberText.setText(orderInfoBean.parentOrderSn);
                        // The payable amount starts as the full order amount, and updateAmounts
                        // below refines it. The button label reads the value back from the view.
                        updatePayableAmount(orderInfoBean.payCurrencyAmount);
                        payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                                CommonUtils.formatAmountText(payableAmountText.getText().toString())));
                        // Channels load only after an order arrives, so the two requests run one
                        // after the other.
                        loadPayChannels();
                        // The page switches to data while the channel request is still pending.
                        pageViews.showState(StateView.State.DATA);
                        updateAmounts();
                        emptyContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Shows an empty error message in the page and an alert with the server's
                    // text.
                    pageViews.setErrorMessage("");
                    pageViews.showState(StateView.State.ERROR);
                    AlertUtils.show(context, true, response.message);
                    dismissLoading();
                }
                // Normally false on the first load, because the channel request started above has
                // not returned yet.
                if (orderLoaded && payChannelsLoaded) {
                    ActionReporter.reportPageLoaded(context);
                }
                // Covers only this callback's work, not the request time.
                orderLoadDuration = System.currentTimeMillis() - startTime;
            }
        });
    }

    /**
     * Resolves the wallet labels and wires the two help icons to dialogs. It must run after
     * initViews, which binds the views it writes.
     */
    public final void initWalletTexts() {
        // Removes the literal ": XX USD" from the resolved text. replaceAll treats it as a regex,
        // and it contains no special characters.
        String walletPaidTitle = StringResolver.getString(this.context, "soa_walletpaid").replaceAll(": XX USD", "");
        walletPaidText.setText(walletPaidTitle);
        walletBalanceText.setText(StringResolver.getString(this.context, "soa_walletbalance"));
        Spanned spanned = Html.fromHtml(StringResolver.getString(this.context, "soa_setforgetpw_an"));
        Context context;
        final SpannableStringBuilder forgetPasswordTip;
        // Links are added only when fromHtml returned a SpannableStringBuilder and the context is
        // an HQPayBaseActivity. Otherwise the dialog below gets null as its message.
        if (spanned instanceof SpannableStringBuilder && (context = this.context) instanceof HQPayBaseActivity) {
            forgetPasswordTip = SpanUtils.applyLinks(context, ((HQPayBaseActivity) context).createBackSpan(),
                    (SpannableStringBuilder) spanned);
        } else {
            forgetPasswordTip = null;
        }
        // The tip is computed once, here, and captured by the listener.
        forgotPasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBuilderFactory.create(HQPayMainActivity.this).setSimpleLayout().hideTitle()
                        .setMessage(forgetPasswordTip).build().show();
            }
        });
        balanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBuilderFactory.create(HQPayMainActivity.this).setSimpleLayout().hideTitle()
                        .setMessage(StringResolver.getString(HQPayMainActivity.this.context, "soa_wallettip")).build().show();
            }
        });
        // Cached for updateWalletViews, which picks one of them from walletInfo.pwdSetting.
        forgetPasswordLabel = StringResolver.getString(this.context, "soa_forgetpw");
        setPasswordLabel = StringResolver.getString(this.context, "soa_setpw");
        // Passes the key "soa_enterpw" itself, unlike the labels above, which are resolved first.
        passwordInput.setHintText("soa_enterpw");
    }

    /**
     * Returns the single notifier, creating it with this listener on first use. loadWalletInfo
     * calls it, so the notifier exists whenever walletInfo was set there.
     */
    public final AmountChangeNotifier getWalletState() {
        AmountChangeNotifier walletState = this.walletState;
        if (walletState != null) {
            return walletState;
        }
        return this.walletState = new AmountChangeNotifier(new AmountChangeNotifier.Listener() {
            @Override
            public void onPartialPay(BigDecimal amount) {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                reloadPayChannels(amount);
                // Compares the text form, so only an amount whose toString is exactly "0" clears
                // useWallet. new BigDecimal(0), used when the checkbox is cleared, gives "0".
                if ("0".equalsIgnoreCase(amount.toString())) {
                    useWallet = false;
                } else {
                    useWallet = true;
                }
                walletErrorText.setVisibility(View.GONE);
                updateAmounts();
                updatePayButton();
            }

            @Override
            public void onFullPay() {
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                walletErrorText.setVisibility(View.GONE);
                useWallet = true;
                selectedChannelCode = "";
                paymentAdapter.setSelectedChannel("wallet");
                paymentAdapter.notifyDataSetChanged();
                updateAmounts();
                // Tag 1 makes the button pay directly, with the amount in its label.
                payNowButton.setTag(Integer.valueOf(1));
                updatePayButton();
            }

            @Override
            public void onCancel() {
                useWallet = false;
                walletCheckBox.setChecked(false);
                walletErrorText.setVisibility(View.GONE);
                passwordContainer.setVisibility(View.GONE);
                passwordInput.setInputText("");
                updateAmounts();
                updatePayButton();
            }
        });
    }

    /**
     * Fetches the wallet with the user token. On a usable answer it stores the wallet on this
     * activity and the config, creates the notifier, and refreshes the amounts and the button. The
     * wallet views and the blocked state are reapplied after every successful response.
     */
    public void loadWalletInfo() {
        // Wallet loading is skipped until a channel response has enabled it.
        if (!walletEnabled) {
            dismissLoading();
            return;
        }
        showLoading();
        PayApi.loadWalletInfo(AppConfig2.getToken(), new ResponseListener<WalletInfo>() {
            @Override
            public void onError(IOException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse response, WalletInfo result) {
                dismissLoading();
                // A wallet with a positive balance becomes selectable. A zero balance is kept only
                // when a paid amount exists.
                if (result != null && result.code == 0 && result.isWalletExist) {
                    if (result.effectiveAmount.doubleValue() > 0.0) {
                        config.walletInfo = result;
                        walletInfo = result;
                        getWalletState();
                        updateAmounts();
                        updatePayButton();
                    } else if (result.walletPaidAmount != null) {
                        config.walletInfo = result;
                        walletInfo = result;
                        useWallet = false;
                        getWalletState();
                        updateAmounts();
                        updatePayButton();
                    }
                } else if (result != null && result.code == 46163 && result.walletPaidAmount != null) {
                    config.walletInfo = result;
                    walletInfo = result;
                    useWallet = false;
                    getWalletState();
                    updateAmounts();
                    updatePayButton();
                }
                // Runs even when the response was ignored, so an earlier walletInfo stays on
                // screen.
                updateWalletViews();
                applyPayBlockedState();
            }
        });
    }

    /**
     * Sets the static texts and then calls loadData, so data loading starts only after this method
     * has run. onCreate calls it directly or after the language fetch.
     */
    public final void initTexts() {
        titleView.setText(StringResolver.getStringOrDefault(this.context, "soa_orderpayment", R.string.soa_orderpayment));
        // The first three app-name tests give StoreOne, StoreTwo and StoreThree, and any other
        // name gives StoreFour. The result fills the secure-payment tip.
        String siteName = "gearbest".equalsIgnoreCase(AppConfig2.getAppName()) ? "StoreOne"
                : "ralravo".equalsIgnoreCase(AppConfig2.getAppName()) ? "StoreTwo"
                : "rosegal".equalsIgnoreCase(AppConfig2.getAppName()) ? "StoreThree" : "StoreFour";
        topTipsText.setText(String.format(StringResolver.getString(this.context, "soa_securetips_an"), siteName));
        orderNumberTitle.setText(StringResolver.getString(this.context, "soa_ordernum"));
        paymentAmountTitle.setText(StringResolver.getString(this.context, "soa_grandtotal"));
        Spanned spanned = Html.fromHtml(StringResolver.getString(this.context, "soa_nopaymethods"));
        Context context;
        SpannableStringBuilder builder;
        if (spanned instanceof SpannableStringBuilder && (context = this.context) instanceof HQPayBaseActivity) {
            builder = SpanUtils.applyLinks(context, ((HQPayBaseActivity) context).createBackSpan(),
                    (SpannableStringBuilder) spanned);
        } else {
            builder = null;
        }
        // Falls back to the plain Spanned when links could not be added.
        contactUsText.setText(builder != null ? builder : spanned);
        contactUsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Overwrites the grand-total title set a few lines above, so "soa_balancepay" is what
        // remains on that view.
        paymentAmountTitle.setText(StringResolver.getString(this.context, "soa_balancepay"));
        discountTitle.setText(StringResolver.getString(this.context, "soa_paymentdiscount"));
        paymentMethodTitle.setText(StringResolver.getString(this.context, "soa_paymethods"));
        walletTitle.setText(StringResolver.getString(this.context, "soa_wallet"));
        // Refreshes the remaining texts through TextRefresher before the wallet labels and the
        // data load.
        TextRefresher.refresh(this);
        initWalletTexts();
        loadData();
    }

    /**
     * Shows one of three wallet layouts: none, already paid, or balance with checkbox and
     * password. The last layout also installs the listeners for the password field, the password
     * link and the checkbox.
     */
    public final void updateWalletViews() {
        WalletInfo currentWallet = this.walletInfo;
        if (currentWallet == null) {
            walletPaidContainer.setVisibility(View.GONE);
            walletPaidInfoContainer.setVisibility(View.GONE);
            walletInfoContainer.setVisibility(View.GONE);
            return;
        }
        // Paid layout: only the paid amount, taken from config.walletInfo.
        if (currentWallet.walletPaidAmount != null) {
            walletPaidContainer.setVisibility(View.VISIBLE);
            walletPaidInfoContainer.setVisibility(View.VISIBLE);
            walletInfoContainer.setVisibility(View.GONE);
            walletPaidNumText.setText(AmountUtils.formatConverted(config.walletInfo.walletPaidAmount, 0));
            return;
        }
        walletPaidContainer.setVisibility(View.VISIBLE);
        walletPaidInfoContainer.setVisibility(View.GONE);
        walletInfoContainer.setVisibility(View.VISIBLE);
        // Typing clears the password error.
        passwordInput.setOnChangeInputListener(new HQPayInputView.InputChangeListener() {
            @Override
            public void onInputChanged() {
                passwordErrorText.setVisibility(View.GONE);
            }
        });
        // pwdSetting true shows the set-password label, and false shows the forget label.
        // onActivityResult sets it to false after the password screen succeeds.
        if (!this.walletInfo.pwdSetting) {
            forgotPasswordText.setText(forgetPasswordLabel);
        } else {
            forgotPasswordText.setText(setPasswordLabel);
        }
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a screen class configured, that screen opens with every actData extra plus
                // hasSetPwd. Otherwise a reset request is sent directly.
                if (config.actClass != null) {
                    Intent intent = new Intent(HQPayMainActivity.this, config.actClass);
                    HashMap<String, Serializable> actData = config.actData;
                    if (actData != null && actData.size() > 0) {
                        for (String key : actData.keySet()) {
                            intent.putExtra(key, actData.get(key));
                        }
                    }
                    // hasSetPwd is "0" when pwdSetting is true and "1" when it is false, the
                    // inverse of the flag.
                    intent.putExtra("hasSetPwd", walletInfo.pwdSetting ? "0" : "1");
                    // Request code 12 is handled in onActivityResult.
                    startActivityForResult(intent, 12);
                } else {
                    ((HQPayMainActivity) context).showLoading();
                    // Direct reset, after the loading indicator is shown through the context cast
                    // to this activity.
                    PayApi.resetWalletPassword(context);
                }
            }
        });
        // Keeps the password section in step with the checkbox when the views are refreshed after
        // a reload.
        if (walletCheckBox.isChecked()) {
            passwordContainer.setVisibility(View.VISIBLE);
        } else {
            passwordContainer.setVisibility(View.GONE);
            passwordErrorText.setVisibility(View.GONE);
            walletErrorText.setVisibility(View.GONE);
        }
        balanceText.setText(AmountUtils.formatConverted(this.walletInfo.effectiveAmount, 0));
        // CompoundButton toggles its checked state before calling the click listener, so isChecked
        // already reflects the new state here.
        walletCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderInfoBean order = AppConfig2.getOrderInfo();
                // Without an order nothing changes, although the checkbox itself has already
                // toggled.
                if (order == null) {
                    return;
                }
                if (walletCheckBox.isChecked()) {
                    // Remembers the current channel so that unchecking can restore it. An empty
                    // selection keeps the earlier remembered value.
                    walletDefaultChannel = TextUtils.isEmpty(selectedChannelCode) ? walletDefaultChannel : selectedChannelCode;
                    String balance = AmountUtils.convert(walletInfo.effectiveAmount.toString(), 0);
                    // Example: a converted balance of 120.00 against an order of 100.00 leaves
                    // 20.00, which is ≥ 0, so the wallet pays in full (state 2). A balance of
                    // 30.00 leaves -70.00 and gives a partial payment (state 3).
                    if (new BigDecimal(balance).subtract(order.payCurrencyAmount).doubleValue() >= 0.0) {
                        // The state is set before the notifier call, so code reached from that
                        // call already reads the new state.
                        walletState.state = 2;
                        walletState.applyFullPay();
                    } else {
                        walletState.state = 3;
                        walletState.applyPartialPay(walletInfo.effectiveAmount);
                    }
                    passwordContainer.setVisibility(View.VISIBLE);
                    JSONObject event = new JSONObject();
                    try {
                        event.put("actionCode", "click");
                        event.put("actionValue", "checkWallet");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsReporter.postEvent(context, event);
                } else {
                    // Unchecking undoes the mode that was active. Full payment restores the
                    // remembered channel and cancels through the notifier.
                    if (walletState.state == 2) {
                        walletState.state = 1;
                        selectedChannelCode = walletDefaultChannel;
                        paymentAdapter.setSelectedChannel(selectedChannelCode);
                        walletState.cancelFullPay();
                        // With no channel to restore, the selection and discount are cleared and
                        // the button returns to direct pay.
                        if (TextUtils.isEmpty(selectedChannelCode)) {
                            selectedChannel = null;
                            selectedActivity = null;
                            updateAmounts();
                            payNowButton.setTag(Integer.valueOf(1));
                            updatePayButton();
                        }
                    } else if (walletState.state == 3) {
                        // Partial payment is undone by applying a zero partial amount. A zero that
                        // reaches onPartialPay clears useWallet through its "0" check.
                        walletState.state = 1;
                        walletState.applyPartialPay(new BigDecimal(0));
                        selectedChannelCode = walletDefaultChannel;
                        paymentAdapter.setSelectedChannel(selectedChannelCode);
                        if (TextUtils.isEmpty(selectedChannelCode)) {
                            selectedChannel = null;
                            selectedActivity = null;
                            updateAmounts();
                            payNowButton.setTag(Integer.valueOf(1));
                            updatePayButton();
                        }
                    }
                    // Both error texts and the password are cleared, whichever state was left.
                    passwordErrorText.setVisibility(View.GONE);
                    walletErrorText.setVisibility(View.GONE);
                    passwordContainer.setVisibility(View.GONE);
                    passwordInput.setInputText("");
                    JSONObject event = new JSONObject();
                    try {
                        event.put("actionCode", "click");
                        event.put("actionValue", "uncheckWallet");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsReporter.postEvent(context, event);
                }
            }
        });
    }

    /**
     * Builds a Google Pay request for the amount still due and hands it to AutoResolveHelper with
     * request code 11, so the outcome arrives in onActivityResult. Installment interest is not
     * added here.
     */
    public final void launchGooglePay() {
        try {
            HQPayConfig payConfig = AppConfig2.getConfig();
            OrderInfoBean order = AppConfig2.getOrderInfo();
            if (order != null) {
                // Passes the Bundle kept from onCreate along with the order.
                CommonUtils.prepareOrder(context, savedState, order);
                BigDecimal payCurrencyAmount = order.payCurrencyAmount;
                BigDecimal walletAmount = new BigDecimal(0);
                // Checks the wallet selection before an already paid wallet, the reverse of the
                // order in updateAmounts. The two orders differ only when both conditions hold.
                if (useWallet) {
                    int state = walletState.state;
                    if (state == 2) {
                        walletAmount = payCurrencyAmount;
                    } else if (state == 3) {
                        String converted = AmountUtils.convert(payConfig.walletInfo.effectiveAmount.toString(), 0);
                        walletAmount = new BigDecimal(converted);
                    }
                } else {
                    WalletInfo currentWallet = this.walletInfo;
                    if (currentWallet != null) {
                        BigDecimal walletPaidAmount = currentWallet.walletPaidAmount;
                        if (walletPaidAmount != null) {
                            String converted = AmountUtils.convert(walletPaidAmount.toString(), 0);
                            walletAmount = new BigDecimal(converted);
                        }
                    }
                }
                BigDecimal remainingAmount = payCurrencyAmount.subtract(walletAmount);
                BigDecimal discountAmount = new BigDecimal(0);
                if (remainingAmount.doubleValue() > 0.0) {
                    PayChannelBean.PayActivityDtoBean activity = this.selectedActivity;
                    if (activity != null) {
                        String converted = AmountUtils.convert(activity.discountAmount.toString(), 1);
                        discountAmount = new BigDecimal(converted);
                    }
                }
                BigDecimal payableAmount = remainingAmount.subtract(discountAmount);
                // Never negative. Example: an order of 50.00 with a 60.00 discount charges 0.
                BigDecimal chargeAmount = payableAmount.compareTo(new BigDecimal(0)) < 0 ? new BigDecimal(0) : payableAmount;
                // selectedChannel and the config must be set here. Any exception while building
                // the request ends in the catch below.
                PaymentDataRequest request = PaymentDataRequest.fromJson(GooglePayUtils.getPaymentDataRequest(
                        selectedChannel.payChannel, String.valueOf(chargeAmount), order.currencyCode, payConfig.appName)
                        .toString());
                if (request != null) {
                    // Request code 11 routes the outcome to onActivityResult.
                    AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), this, 11);
                }
            }
        } catch (Exception e) {
            // Any failure building or launching the request closes the loading indicator and shows
            // a busy alert.
            e.printStackTrace();
            dismissLoading();
            AlertUtils.show(this, true, StringResolver.getString(this, "soa_sysbusy"));
        }
    }

    /**
     * Read by the button updates, by applyPayBlockedState and by the Google Pay result handler.
     */
    public final boolean isPayBlocked() {
        return payBlocked;
    }

    /**
     * Shows the no-network message in the error state, where the retry listener from initConfig
     * can reload.
     */
    public void showNetworkError() {
        pageViews.setErrorMessage(StringResolver.getStringOrDefault(context, "soa_nonetwork", R.string.soa_nonetwork));
        pageViews.showState(StateView.State.ERROR);
    }

    /**
     * Hides the show-more row. The null check makes a call before initViews harmless.
     */
    public void hideShowMore() {
        View container = showMoreContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Central amount calculation. It resolves the installment rate for the selected channel,
     * derives the wallet share, the discount and the payable amount, and updates every amount row,
     * the grand total and the footer card image. It does nothing unless the order exists and its
     * isCheck() returns true.
     */
    public void updateAmounts() {
        OrderInfoBean order = AppConfig2.getOrderInfo();
        if (order != null && order.isCheck()) {
            // Reset on each call, so switching away from an installment channel removes the
            // interest.
            hasInstallmentRate = false;
            installmentRate = new BigDecimal(0);
            PayChannelBean.PayChannelDtoBean channel = this.selectedChannel;
            // Only ebanxinstalment and EBX_MXCC carry interest, and only after their installment
            // response has arrived.
            if (channel != null && ("ebanxinstalment".equalsIgnoreCase(channel.payChannel)
                    || "EBX_MXCC".equalsIgnoreCase(this.selectedChannel.payChannel))) {
                InstallmentsInfoBean installments = installmentsMap.get(this.selectedChannel.payChannel);
                if (installments != null && installments.installmentsList != null && !installments.installmentsList.isEmpty()) {
                    hasInstallmentRate = true;
                    // The first plan's rate is used.
                    installmentRate = installments.installmentsList.get(0).rate;
                }
            }
            BigDecimal payCurrencyAmount = order.payCurrencyAmount;
            BigDecimal walletAmount = new BigDecimal(0);
            WalletInfo currentWallet = this.walletInfo;
            BigDecimal walletPaidAmount;
            if (currentWallet != null && (walletPaidAmount = currentWallet.walletPaidAmount) != null) {
                String converted = AmountUtils.convert(walletPaidAmount.toString(), 0);
                walletAmount = new BigDecimal(converted);
            } else if (useWallet) {
                int state = walletState.state;
                if (state == 2) {
                    walletAmount = payCurrencyAmount;
                } else if (state == 3) {
                    String converted = AmountUtils.convert(config.walletInfo.effectiveAmount.toString(), 0);
                    walletAmount = new BigDecimal(converted);
                }
            }
            // Example: order 100.00, partial wallet 30.00 and discount 5.00 give remaining 70.00
            // and payable 65.00.
            BigDecimal remainingAmount = payCurrencyAmount.subtract(walletAmount);
            BigDecimal discountAmount = new BigDecimal(0);
            if (remainingAmount.doubleValue() > 0.0) {
                PayChannelBean.PayActivityDtoBean activity = this.selectedActivity;
                if (activity != null) {
                    String converted = AmountUtils.convert(activity.discountAmount.toString(), 1);
                    discountAmount = new BigDecimal(converted);
                }
            }
            BigDecimal payableAmount = remainingAmount.subtract(discountAmount);
            if (payableAmount.compareTo(new BigDecimal(0)) < 0) {
                payableAmount = new BigDecimal(0);
            }
            // Continuing the example with rate 0.02 and exponent 2 gives interest 1.30, payable
            // 66.30 and grand total 101.30. The interest is computed on the amount after wallet
            // and discount.
            if (hasInstallmentRate) {
                BigDecimal interestAmount = payableAmount.multiply(installmentRate)
                        .setScale(AppConfig2.getExponent(), BigDecimal.ROUND_HALF_UP);
                payCurrencyAmount = payCurrencyAmount.add(interestAmount);
                payableAmount = payableAmount.add(interestAmount);
            }
            updatePayableAmount(payableAmount);
            // The wallet and discount rows appear only for positive amounts, each shown with a
            // leading minus.
            if (walletAmount.doubleValue() > 0.0) {
                walletContainer.setVisibility(View.VISIBLE);
                walletDiscountText.setText("-" + AmountUtils.format(walletAmount));
            } else {
                walletContainer.setVisibility(View.GONE);
            }
            if (discountAmount.doubleValue() > 0.0) {
                discountContainer.setVisibility(View.VISIBLE);
                discountText.setText("-" + AmountUtils.format(discountAmount));
            } else {
                discountContainer.setVisibility(View.GONE);
            }
            if (walletAmount.doubleValue() == 0.0 && discountAmount.doubleValue() == 0.0) {
                payableContainer.setVisibility(View.GONE);
            } else {
                payableContainer.setVisibility(View.VISIBLE);
            }
            // With interest the title switches to the total label, because the grand total now
            // includes that interest.
            if (hasInstallmentRate) {
                grandTotalTitle.setText(StringResolver.getString(context, "soa_total"));
            } else {
                grandTotalTitle.setText(StringResolver.getString(context, "soa_grandtotal"));
            }
            grandTotalText.setText(AmountUtils.format(payCurrencyAmount));
            // The footer card image is fetched on each call, sized from two dimension resources.
            int cardImageHeight = context.getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_24);
            int cardImageWidth = context.getResources().getDimensionPixelSize(R.dimen.hqpay_dimen_h_197);
            ImageLoader.getInstance()
                    .fetch(new ImageRequest.Builder().setImageUrl(order.bottomVisaCardUrl).setOverrideHeight(cardImageHeight)
                    .setOverrideWidth(cardImageWidth).setTargetView(footerCardImage).build());
        }
    }

    /**
     * Initialises FMAgent with a fixed domain option, in sandbox mode when config.isTestEnv is set
     * and in production otherwise. It is called at the end of onCreate and reads config without a
     * null check.
     */
    public final void initFraudAgent() {
        HashMap options = new HashMap<>();
        options.put(FMAgent.OPTION_DOMAIN, "https://usfp.zenbedex.net");
        FMAgent.initWithOptions(this, config.isTestEnv ? FMAgent.ENV_SANDBOX : FMAgent.ENV_PRODUCTION, options);
    }

    /**
     * Binds every view, creates the Google Pay client and the channel adapter, wires the listeners
     * and applies per-app theming. It runs from onCreate after initConfig has installed the
     * layout.
     */
    public final void initViews() {
        // Created first, because checkGooglePayReady and launchGooglePay use it.
        paymentsClient = GooglePayUtils.createPaymentsClient(this);
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        paymentMethodList = (RecyclerView) findViewById(R.id.lv_payment_method);
        emptyContainer = (LinearLayout) findViewById(R.id.main_empty_container);
        contactUsText = (TextView) findViewById(R.id.contact_us_tv);
        emptyImage = (AppCompatImageView) findViewById(R.id.main_empty_sv);
        paymentMethodContainer = (LinearLayout) findViewById(R.id.hqpay_ll_payment_method);
        scrollView = (NestedScrollView) findViewById(R.id.main_scrollview_container);
        showMoreContainer = (LinearLayout) findViewById(R.id.hqpay_show_more_container);
        discountTipsContainer = (LinearLayout) findViewById(R.id.discount_activity_tips_container);
        payableContainer = (LinearLayout) findViewById(R.id.payment_payable_container);
        discountContainer = (LinearLayout) findViewById(R.id.payment_discount_container);
        discountTipsText = (MarqueeTextView) findViewById(R.id.discount_activity_content_tv);
        discountCloseIcon = (AppCompatImageView) findViewById(R.id.discount_activity_close_sv);
        walletContainer = (LinearLayout) findViewById(R.id.payment_wallet_container);
        walletTitle = (TextView) findViewById(R.id.payment_wallet_title_tv);
        walletDiscountText = (TextView) findViewById(R.id.tv_wallet_discount);
        topTipsText = (TextView) findViewById(R.id.tv_top);
        grandTotalText = (TextView) findViewById(R.id.tv_grand_total);
        grandTotalTitle = (TextView) findViewById(R.id.grand_total_title_tv);
        discountText = (TextView) findViewById(R.id.tv_payment_discount);
        payableAmountText = (TextView) findViewById(R.id.tv_payable_amount);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        // orderNumberLabel and orderNumberTitle are bound to the same view. The bold style and
        // color set on one apply to the other, and initTexts writes its text through
        // orderNumberTitle.
        int orderNumberTitleId = R.id.order_number_title_tv;
        orderNumberLabel = (TextView) findViewById(orderNumberTitleId);
        paymentAmountTitle = (TextView) findViewById(R.id.payment_amount_title_tv);
        orderNumberTitle = (TextView) findViewById(orderNumberTitleId);
        discountTitle = (TextView) findViewById(R.id.payment_discount_title_tv);
        paymentMethodTitle = (TextView) findViewById(R.id.payment_method_tv);
        showMoreIcon = (AppCompatImageView) findViewById(R.id.hqpay_show_more_iv);
        showMoreText = (TextView) findViewById(R.id.hqpay_show_more_tv);
        timeTipLayout = (RelativeLayout) findViewById(R.id.hqpay_rl_time_tip);
        timeTipText = (TextView) findViewById(R.id.hqpay_tv_time_tip);
        footerCardImage = (ImageView) findViewById(R.id.iv_footer_card_image);
        // Wallet views are bound before the theming below writes to them.
        initWalletViews();
        discountTipsContainer.setVisibility(View.GONE);
        discountContainer.setVisibility(View.GONE);
        walletContainer.setVisibility(View.GONE);
        // Must exist before checkGooglePayReady, which updates the adapter. onCreate calls that
        // method after this one.
        PaymentMethodAdapter2 adapter = paymentAdapter = new PaymentMethodAdapter2(this);
        paymentMethodList.setAdapter(adapter);
        paymentMethodList.setLayoutManager(new LinearLayoutManager(this));
        // Starts in direct-pay mode, so the amount label applies until channels load.
        payNowButton.setTag(Integer.valueOf(1));
        payNowButton.setOnClickListener(this);
        discountCloseIcon.setOnClickListener(this);
        showMoreContainer.setOnClickListener(this);
        // Channel tap: selects the channel, leaves full wallet mode, resolves its discount and
        // recomputes the amounts and the button mode. With the checkbox checked, it also remembers
        // the channel for the wallet.
        paymentAdapter.setOnItemClickListener(new PaymentMethodAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored until a config exists.
                if (AppConfig2.getConfig() == null) {
                    return;
                }
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                selectedChannel = paymentAdapter.getChannel(position);
                AppLogger.debug("setpayChannelDtoBean a", selectedChannel);
                // Picking a channel cancels full wallet payment back to state 1. A partial wallet
                // payment stays in effect.
                if (walletState != null && walletState.state == 2) {
                    walletState.state = 1;
                    walletState.cancelFullPay();
                }
                PayChannelBean.PayChannelDtoBean channel = selectedChannel;
                if (channel != null) {
                    String payChannel = channel.payChannel;
                    selectedActivity = null;
                    if (payActivityList != null && payActivityList.size() > 0) {
                        for (PayChannelBean.PayActivityDtoBean activity : payActivityList) {
                            if (payChannel.equalsIgnoreCase(activity.channelCode)) {
                                selectedActivity = activity;
                                break;
                            }
                        }
                    }
                    updateAmounts();
                    // Re-enables clicks that pay() disables while a payment is in progress.
                    payNowButton.setClickable(true);
                    if (CommonUtils.needsNextStep(payChannel, changeKlarnaInstalment)) {
                        payNowButton.setTag(Integer.valueOf(2));
                        payNowButton.setText(StringResolver.getString(context, "soa_continue"));
                    } else {
                        payNowButton.setTag(Integer.valueOf(1));
                        payNowButton.setText(String.format(StringResolver.getString(context, "soa_paynow_an"),
                                CommonUtils.formatAmountText(payableAmountText.getText().toString())));
                    }
                    // The selection code is stored only for a non-null channel. With a null
                    // channel, the adapter below gets the previous code.
                    selectedChannelCode = payChannel;
                    CompoundButton checkBox = walletCheckBox;
                    // With the wallet box checked, the new channel becomes the one restored on
                    // uncheck.
                    if (checkBox != null && checkBox.isChecked()) {
                        walletDefaultChannel = selectedChannelCode;
                    }
                }
                walletErrorText.setVisibility(View.GONE);
                paymentAdapter.setSelectedChannel(selectedChannelCode);
                ActionReporter.reportChannelSelected(context, selectedChannel);
            }
        });
        // Defaults for the theming below. The per-app branches override some of them, and the
        // result is applied after the chain.
        int checkboxSelector = R.drawable.hqpay_checkbox_selector;
        int textColor = getResources().getColor(R.color.hqpay_color_2d2d2d);
        int buttonSelector = R.drawable.hqpay_button_default_selector;
        Resources resources = getResources();
        int defaultHighlightColor = R.color.hqpay_color_ca4343;
        int priceColor = resources.getColor(defaultHighlightColor);
        int errorColor = getResources().getColor(defaultHighlightColor);
        int questionIcon = R.drawable.hqpay_icon_question_mark;
        int buttonTextColor = getResources().getColor(R.color.hqpay_color_white);
        int showMoreColor = getResources().getColor(R.color.hqpay_color_999999);
        AppLogger.debug(TAG, "current app name:" + AppConfig2.getAppName());
        // Theming per app, keyed on AppConfig2.getAppName(). The final else covers the one name
        // excluded by the negated test. Names matched by no branch keep the defaults set above.
        if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
            buttonSelector = R.drawable.hqpay_button_black_selector;
        } else if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
            questionIcon = R.drawable.hqpay_icon_question_gb;
            checkboxSelector = R.drawable.hqpay_checkbox_selector_gb;
            priceColor = getResources().getColor(R.color.hqpay_price_text_color_gb);
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_gb);
            buttonTextColor = Color.parseColor("#BABABA");
            buttonSelector = R.drawable.hqpay_button_yellow_selector;
            passwordInput.setHintTextColor(Color.parseColor("#bababa"));
            emptyImage.setImageResource(R.drawable.hqpay_img_main_empty_gb);
            textColor = Color.BLACK;
        } else if (!"rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
            if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
                Resources zafulResources = getResources();
                int zafulButtonColor = R.color.hqpay_zaful_txt_btn;
                priceColor = zafulResources.getColor(zafulButtonColor);
                showMoreColor = getResources().getColor(zafulButtonColor);
                grandTotalText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                payableAmountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                payNowButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                checkboxSelector = R.drawable.hqpay_checkbox_selector_zf;
                buttonSelector = R.drawable.hqpay_button_black_selector;
                errorColor = getResources().getColor(R.color.hqpay_zaful_error_tip);
                forgotPasswordText.setTextColor(Color.parseColor("#2d2d2d"));
            }
        } else {
            topTipsText.setBackgroundColor(Color.parseColor("#f8f8f8"));
            questionIcon = R.drawable.hqpay_icon_question_mark_rg;
            checkboxSelector = R.drawable.hqpay_checkbox_selector_rg;
            emptyImage.setImageResource(R.drawable.hqpay_img_main_empty_rg);
            buttonSelector = R.drawable.hqpay_button_red_selector;
            errorColor = getResources().getColor(R.color.hqpay_text_error_color_rg);
            textColor = Color.BLACK;
        }
        // Applied to both help icons, which share one drawable.
        forgotPasswordIcon.setImageResource(questionIcon);
        balanceIcon.setImageResource(questionIcon);
        walletCheckBox.setButtonDrawable(checkboxSelector);
        discountText.setTextColor(priceColor);
        walletDiscountText.setTextColor(priceColor);
        balanceText.setTextColor(priceColor);
        walletPaidNumText.setTextColor(priceColor);
        orderNumberLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paymentMethodTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        orderNumberText.setTextColor(textColor);
        orderNumberLabel.setTextColor(textColor);
        grandTotalTitle.setTextColor(textColor);
        grandTotalText.setTextColor(textColor);
        discountTitle.setTextColor(textColor);
        paymentAmountTitle.setTextColor(textColor);
        payableAmountText.setTextColor(textColor);
        paymentMethodTitle.setTextColor(textColor);
        contactUsText.setTextColor(textColor);
        payNowButton.setBackgroundResource(buttonSelector);
        payNowButton.setTextColor(buttonTextColor);
        walletErrorText.setTextColor(errorColor);
        passwordErrorText.setTextColor(errorColor);
        showMoreText.setTextColor(showMoreColor);
        ImageViewCompat.setImageTintList(showMoreIcon, ColorStateList.valueOf(showMoreColor));
    }

    /**
     * Refetches the order after a channel screen returned result code 3 and alerts with
     * errorMessage when errorCode is set. Failures are silent.
     */
    public final void checkOrderError() {
        PayApi.loadOrderInfo(new ResponseListener<OrderInfoBean>() {
            @Override
            public void onError(IOException e) {}

            @Override
            public void onSuccess(ApiResponse response, OrderInfoBean order) {
                if (order != null && !TextUtils.isEmpty(order.errorCode)) {
                    AlertUtils.show(context, false, order.errorMessage);
                }
            }
        });
    }

    /**
     * Starts the frame timer, restores or reads the config, sets the request headers and installs
     * the content layout with a retry action. It then shows the empty state and registers the
     * receiver.
     */
    public final void initConfig(Bundle bundle) {
        frameCallback = new FrameTimer(System.nanoTime());
        Choreographer.getInstance().postFrameCallback(frameCallback);
        // With a saved Bundle the config comes from it and is handed back to AppConfig2. On a
        // fresh start it is read from AppConfig2.
        if (bundle != null) {
            AppLogger.debug(TAG, "Bundle:");
            HQPayConfig savedConfig = (HQPayConfig) bundle.getSerializable("config");
            this.config = savedConfig;
            if (savedConfig != null) {
                AppConfig2.setConfig(context, savedConfig);
            }
        } else {
            this.config = AppConfig2.getConfig();
        }
        HQPayConfig config = this.config;
        if (config != null) {
            // Headers are rebuilt for this activity each time instead of being taken from the
            // saved copy.
            config.headers = CommonUtils.getHeaders(this);
        }
        // Initialised with the application context.
        CommonUtils.init(getApplicationContext());
        loadStartTime = System.currentTimeMillis();
        // Retry fetches the language table first when it is missing and then runs loadData. Unlike
        // onCreate, it does not run initTexts, and a failed or non-zero fetch leaves the page in
        // the error state.
        pageViews.setContentLayout(R.layout.hqpay_main_activity).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (configJson == null) {
                    PayApi.loadLanguage(new ResponseListener<String>() {
                        @Override
                        public void onError(IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onSuccess(ApiResponse response, String result) {
                            if (response.code == 0) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    PrefsUtils.putString(context, StringResolver.getLanguageKey(), object.toString());
                                    configJson = StringResolver.loadLanguageJson(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadData();
                            }
                        }
                    });
                } else {
                    loadData();
                }
            }
        }).attachViews();
        // The page stays in the empty state until loadOrderInfo switches it to data or error.
        pageViews.showState(StateView.State.EMPTY);
        IntentFilter filter = new IntentFilter();
        filter.addAction("change_currency");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Unregistered in onDestroy.
        CommonUtils.registerReceiver(this, networkReceiver, filter);
    }

    /**
     * Binds the wallet section's views. It is called from initViews.
     */
    public final void initWalletViews() {
        walletBalanceText = (TextView) findViewById(R.id.tv_wallet_balance);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        walletCheckBox = (CheckBox) findViewById(R.id.rb_wallet);
        passwordInput = (HQPayInputView) findViewById(R.id.input_password);
        forgotPasswordIcon = (AppCompatImageView) findViewById(R.id.iv_forgot_password);
        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        passwordContainer = (LinearLayout) findViewById(R.id.ll_password);
        balanceIcon = (AppCompatImageView) findViewById(R.id.iv_balance);
        walletInfoContainer = (LinearLayout) findViewById(R.id.ll_wallet_info);
        walletPaidInfoContainer = (LinearLayout) findViewById(R.id.ll_wallet_paid_info);
        walletPaidText = (TextView) findViewById(R.id.tv_wallet_paid);
        walletPaidContainer = (LinearLayout) findViewById(R.id.wallet_paid_container);
        walletPaidNumText = (TextView) findViewById(R.id.tv_wallet_paid_num);
        walletErrorText = (TextView) findViewById(R.id.tv_wallet_error);
        passwordErrorText = (TextView) findViewById(R.id.tv_password_error);
    }

    /**
     * Only acts when blocked. It replaces the tips with the page-failure message and hides the
     * channel list, the wallet info and the countdown.
     */
    public final void applyPayBlockedState() {
        if (isPayBlocked()) {
            String message = StringResolver.getString(this, "soa_pagefail");
            discountTipsText.setTextArrays(new String[]{message});
            discountTipsContainer.setVisibility(View.VISIBLE);
            if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
                discountTipsContainer.setBackgroundColor(getResources().getColor(R.color.hqpay_color_fff1f4));
            }
            paymentMethodContainer.setVisibility(View.GONE);
            walletInfoContainer.setVisibility(View.GONE);
            timeTipLayout.setVisibility(View.GONE);
            payNowButton.setClickable(false);
            setPayButtonEnabled(false);
        }
    }

    /**
     * Routes results by request code: 12 from the password screen, 1 from channel screens, 11 from
     * Google Pay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful password screen sets pwdSetting to false and switches the link to the
        // forget label.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                WalletInfo currentWallet = this.walletInfo;
                if (currentWallet != null) {
                    currentWallet.pwdSetting = false;
                    forgotPasswordText.setText(StringResolver.getString(context, "soa_forgetpw"));
                }
            }
        } else if (requestCode == 1) {
            // Success from a channel screen finishes this one with RESULT_OK. No PayResultInfo is
            // written here.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == 3) {
                checkOrderError();
            } else {
                // Any other result, including cancel, reloads the wallet.
                loadWalletInfo();
            }
        } else if (requestCode == 11) {
            // Ignored once the countdown has blocked the page.
            if (resultCode == RESULT_OK && !isPayBlocked()) {
                PaymentData paymentData = PaymentData.getFromIntent(intent);
                String paymentJson = paymentData.toJson();
                try {
                    // Each getJSONObject or getString throws when its key is missing. The catch
                    // below only prints the exception, so no payment request is sent.
                    JSONObject paymentMethodData = new JSONObject(paymentJson).getJSONObject("paymentMethodData");
                    JSONObject shippingAddress = new JSONObject(paymentJson).getJSONObject("shippingAddress");
                    String tokenType = paymentMethodData.getJSONObject("tokenizationData").getString("type");
                    String token = paymentMethodData.getJSONObject("tokenizationData").getString("token");
                    String cardNetwork = paymentMethodData.getJSONObject("info").getString("cardNetwork");
                    String cardDetails = paymentMethodData.getJSONObject("info").getString("cardDetails");
                    String email = new JSONObject(paymentJson).getString("email");
                    AppLogger.debug("=========" + tokenType);
                    OrderInfoBean order = AppConfig2.getOrderInfo();
                    PaymentRequest2 request = new PaymentRequest2();
                    request.userToken = AppConfig2.getToken();
                    request.payChannel = selectedChannel.payChannel;
                    request.currencyCode = order.currencyCode;
                    request.currencyRate = order.currencyRate;
                    request.sessionId = order.cybersourceAccount.sessionId;
                    request.paymentToken = new JSONObject(token);
                    // The shippingAddress from the payment data is sent as the billingAddress in
                    // paymentInfo.
                    request.paymentInfo = new JSONObject().put("email", email).put("cardType", cardNetwork)
                            .put("cardDetails", cardDetails).put("billingAddress", shippingAddress);
                    request.contentType = "application/json";
                    request.deviceInfo = CommonUtils.getDeviceInfo(context);
                    // Wallet fields are added only for a wallet that has not been paid yet, using
                    // the encrypted password stored after the password check.
                    if (useWallet) {
                        HQPayConfig config = this.config;
                        WalletInfo configWallet = config.walletInfo;
                        if (configWallet != null && configWallet.walletPaidAmount == null) {
                            request.useWallet = true;
                            request.walletAmount = configWallet.effectiveAmount;
                            request.walletPassword = config.walletPw;
                        }
                    }
                    showLoading();
                    PayApi.pay(context, request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 0) {
                loadWalletInfo();
            } else if (resultCode == 1) {
                dismissLoading();
                AutoResolveHelper.getStatusFromIntent(intent);
            } else {
                dismissLoading();
            }
        }
    }

    /**
     * A registered back-pressed callback takes over completely. Otherwise the confirmation dialog
     * is shown.
     */
    @Override
    public void onBackPressed() {
        HQPayCallback callback = CallbackRegistry.getBackPressedCallback();
        if (callback != null) {
            callback.onPay(this);
        } else {
            Reference<DialogBuilder> dialogRef = this.backDialogRef;
            if (dialogRef != null && dialogRef.get() != null) {
                this.backDialogRef.get().show();
            } else {
                showBackDialog();
            }
        }
    }

    /**
     * Dispatches clicks by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.contact_us_tv) {
            finishWithPayResult();
        } else if (id == R.id.btn_pay_now) {
            // Wallet payment needs a password. An empty field scrolls down, takes focus when the
            // channel list is visible, and shows the enter-password error.
            if (useWallet && TextUtils.isEmpty(passwordInput.getInputText())) {
                if (paymentMethodList.getVisibility() == View.VISIBLE) {
                    scrollView.fullScroll(130);
                    passwordInput.requestFocus();
                } else {
                    scrollView.fullScroll(130);
                }
                passwordErrorText.setVisibility(View.VISIBLE);
                passwordErrorText.setText(StringResolver.getString(context, "soa_enterpw"));
                return;
            }
            // Assignment inside the condition: config.useWallet is set to the current useWallet
            // before the branch tests it.
            if (config.useWallet = useWallet) {
                // A partial wallet payment without a selected channel does nothing.
                if (walletState.state == 3 && TextUtils.isEmpty(selectedChannelCode)) {
                    return;
                }
                showLoading();
                // The password is encrypted once, and a successful check keeps this encrypted form
                // on the config.
                final String encryptedPassword = EncryptUtils.encrypt(passwordInput.getInputText());
                PayApi.checkWalletPassword(this, encryptedPassword, new ResponseListener<PasswordCheckResult>() {
                    @Override
                    public void onError(IOException e) {
                        dismissLoading();
                        scrollToPassword();
                        AlertUtils.show(HQPayMainActivity.this, false, e.toString());
                    }

                    @Override
                    public void onSuccess(ApiResponse response, PasswordCheckResult result) {
                        dismissLoading();
                        int code = response.code;
                        if (code == 0) {
                            try {
                                int errorCount = result.errorCount;
                                // errorCount 0 means the password was accepted, so the payment
                                // starts.
                                if (errorCount == 0) {
                                    config.walletPw = encryptedPassword;
                                    passwordErrorText.setVisibility(View.GONE);
                                    pay();
                                } else if (errorCount >= 5) {
                                    String message = StringResolver.getString(HQPayMainActivity.this, "soa_walletlock1d");
                                    passwordErrorText.setVisibility(View.VISIBLE);
                                    passwordErrorText.setText(message);
                                    scrollToPassword();
                                } else {
                                    String message = StringResolver.getString(HQPayMainActivity.this, "soa_wrongpw");
                                    // Every "X" in the message becomes the number of attempts
                                    // left. Example: errorCount 2 shows 3.
                                    String text = message != null
                                            ? message.replaceAll("X", String.valueOf(5 - errorCount)) : message;
                                    passwordErrorText.setVisibility(View.VISIBLE);
                                    passwordErrorText.setText(text);
                                    scrollToPassword();
                                }
                            } catch (Exception e) {
                                // Reached when reading the result throws, for example on a null
                                // result. pay() then runs only if a wallet password was stored
                                // earlier.
                                if (TextUtils.isEmpty(config.walletPw)) {
                                    String message = StringResolver.getString(HQPayMainActivity.this, "soa_setpwtips");
                                    ToastUtils.show(context, message);
                                } else {
                                    pay();
                                }
                            }
                        } else if (code == 43008) {
                            // Code 43008 shows the lock message, and code 43013 the one-day lock
                            // message.
                            String message = StringResolver.getString(HQPayMainActivity.this, "soa_walletlock");
                            passwordErrorText.setVisibility(View.VISIBLE);
                            passwordErrorText.setText(message);
                            scrollToPassword();
                        } else if (code == 43013) {
                            String message = StringResolver.getString(HQPayMainActivity.this, "soa_walletlock1d");
                            passwordErrorText.setVisibility(View.VISIBLE);
                            passwordErrorText.setText(message);
                            scrollToPassword();
                        } else {
                            AlertUtils.show(HQPayMainActivity.this, false, response.message);
                        }
                    }
                });
            } else {
                // Without the wallet, a selected channel is required.
                AppLogger.debug("setpayChannelDtoBean GET", selectedChannel);
                if (selectedChannel != null) {
                    pay();
                } else {
                    String message = StringResolver.getString(this, "soa_nopaychannel");
                    ToastUtils.show(context, message);
                }
            }
        } else if (id == R.id.discount_activity_close_sv) {
            discountTipsContainer.setVisibility(View.GONE);
        } else if (id == R.id.hqpay_show_more_container) {
            // Toggles the list, passing true as the second argument here where the channel load
            // passes false.
            if (paymentAdapter.isExpanded()) {
                showMoreIcon.setImageResource(R.drawable.hqpay_icon_arrow_to_down);
                showMoreText.setText(StringResolver.getString(context, "soa_more"));
                showMoreText.setVisibility(View.VISIBLE);
                paymentAdapter.setExpanded(false, true);
            } else {
                showMoreIcon.setImageResource(R.drawable.hqpay_icon_arrow_to_up);
                showMoreText.setVisibility(View.GONE);
                paymentAdapter.setExpanded(true, true);
            }
        }
    }

    /**
     * Builds the screen in a fixed order and waits for the language table before texts and data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must precede super.onCreate for the theme to reach the views created
        // afterwards.
        if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
            setTheme(R.style.HQPay_Zaful);
        }
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        // initConfig installs the content layout through pageViews, and initViews looks up views
        // inside that layout, so this order is required.
        initConfig(savedInstanceState);
        initViews();
        configureActionBar();
        // Runs after initViews, because its callbacks update paymentAdapter.
        checkGooglePayReady();
        showLoading();
        // Texts and the data load wait for the language table. When none is cached it is fetched
        // first, and initTexts, which ends in loadData, runs only on code 0. A failed fetch shows
        // the error state with its retry.
        if ((configJson = StringResolver.loadLanguageJson(context)) == null) {
            PayApi.loadLanguage(new ResponseListener<String>() {
                @Override
                public void onError(IOException e) {
                    dismissLoading();
                    showNetworkError();
                }

                @Override
                public void onSuccess(ApiResponse response, String result) {
                    if (response.code == 0) {
                        try {
                            JSONObject object = new JSONObject(result);
                            PrefsUtils.putString(context, StringResolver.getLanguageKey(), object.toString());
                            configJson = StringResolver.loadLanguageJson(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initTexts();
                    } else {
                        dismissLoading();
                        showNetworkError();
                    }
                }
            });
        } else {
            // A cached table is used at once. A background check may refresh the texts later
            // unless the activity is finishing.
            StringResolver.checkUpdate(context, new StringResolver.UpdateListener() {
                @Override
                public void onUpdated() {
                    if (!isFinishing()) {
                        TextRefresher.refresh(HQPayMainActivity.this);
                    }
                }
            });
            initTexts();
        }
        // The common config and the fraud agent start whichever language path was taken.
        PayApi.loadCommonConfig(this);
        initFraudAgent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in initConfig is removed here. AppConfig2.release() clears the
        // shared state this page used.
        unregisterReceiver(networkReceiver);
        AppConfig2.release();
        // Removes the frame callback posted in initConfig.
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    /**
     * Logs the config held before it is replaced from the Bundle. The key matches
     * onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        Log.d(TAG, "onRestoreInstanceState: " + config);
        config = (HQPayConfig) bundle.getSerializable("config");
    }

    @Override
    public void onResume() {
        // Runs on every resume and replaces the processing label that pay() may have set.
        super.onResume();
        updatePayButton();
        // Queries the pay result once after returning from the WP_Kon screen. The flag is cleared
        // first, so later resumes skip the query.
        if (konbiniPending) {
            konbiniPending = false;
            showLoading();
            PayApi.queryPayResult(new ResponseListener<String>() {
                @Override
                public void onError(IOException e) {
                    dismissLoading();
                }

                @Override
                public void onSuccess(ApiResponse response, String payResultUrl) {
                    AppLogger.debug("konbini_payResult", payResultUrl);
                    dismissLoading();
                    // Only a finished order closes the page, with result code 0. Otherwise the
                    // page stays open.
                    if (AppConfig2.isOrderFinished(payResultUrl)) {
                        HQPayConfig payConfig = AppConfig2.getConfig();
                        if (payConfig != null) {
                            AppLogger.debug("konbini_payResult", "ORDER_FINISHED");
                            PayResultInfo info = new PayResultInfo();
                            info.payResultUrl = payResultUrl;
                            info.payResultCode = 0;
                            payConfig.payResultInfo = info;
                            HQPayMainActivity.this.setResult(RESULT_OK);
                            HQPayMainActivity.this.finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves the config under "config", the key that initConfig and onRestoreInstanceState read
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Log.d(TAG, "onSaveInstanceState: ");
        bundle.putSerializable("config", config);
    }

    /**
     * Checks the network, then loads the order when a token and the language table exist.
     * Otherwise it ends the screen.
     */
    public void loadData() {
        if (!CommonUtils.isNetworkAvailable(context, true)) {
            showNetworkError();
            return;
        }
        AppLogger.debug("load data");
        if (!StringUtils.isEmpty(AppConfig2.getToken()) && configJson != null) {
            loadOrderInfo();
        } else {
            // A missing token or language table gives result code -2, and the screen finishes with
            // RESULT_OK.
            PayResultInfo info = new PayResultInfo();
            info.payResultUrl = "";
            info.payResultCode = -2;
            HQPayConfig payConfig = AppConfig2.getConfig();
            if (payConfig != null) {
                payConfig.payResultInfo = info;
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Starts the payment for the current mode: full wallet payment first, then tag 1 for direct or
     * Google Pay channels, then tag 2 for channels with their own screen.
     */
    public final void pay() {
        // Read before the wallet check, although full wallet payment ignores it.
        int buttonTag = (Integer) payNowButton.getTag();
        AmountChangeNotifier walletState = this.walletState;
        // Full wallet payment goes out as channel WALLET, with the order's payAmount as the wallet
        // amount.
        if (walletState != null && walletState.state == 2) {
            payNowButton.setText(StringResolver.getString(context, "soa_payprocess"));
            payNowButton.setClickable(false);
            OrderInfoBean order = AppConfig2.getOrderInfo();
            // Without an order, nothing is sent and the button keeps the processing label with
            // clicks disabled.
            if (order == null) {
                return;
            }
            PaymentRequest2 request = new PaymentRequest2();
            request.userToken = AppConfig2.getToken();
            request.payChannel = "WALLET";
            String inputText = passwordInput.getInputText();
            // An empty password is sent as is, and a non-empty one is encrypted.
            String password = !TextUtils.isEmpty(inputText) ? EncryptUtils.encrypt(inputText) : inputText;
            request.currencyCode = order.currencyCode;
            request.currencyRate = order.currencyRate;
            request.sessionId = order.cybersourceAccount.sessionId;
            request.useWallet = true;
            request.walletPassword = password;
            request.walletAmount = order.payAmount;
            request.contentType = "application/json";
            request.deviceInfo = CommonUtils.getDeviceInfo(context);
            PayApi.pay(context, request);
        } else if (buttonTag == 1) {
            HQPayConfig payConfig = AppConfig2.getConfig();
            if (payConfig != null) {
                payConfig.currentChannelCode = selectedChannel.payChannel;
            }
            // WPG_Pay uses its own merchant id, fetched when empty and cached on the config before
            // Google Pay launches.
            if (selectedChannel.payChannel.equalsIgnoreCase("WPG_Pay")) {
                showLoading();
                try {
                    if (TextUtils.isEmpty(payConfig.googleWPGatewayMerchantId)) {
                        PayApi.loadGatewayKey("WPG_Pay", new ResponseListener<GatewayKeyInfo>() {
                            @Override
                            public void onError(IOException e) {
                                dismissLoading();
                                AlertUtils.show(HQPayMainActivity.this, true,
                                        StringResolver.getString(HQPayMainActivity.this, "soa_nonetwork"));
                            }

                            @Override
                            public void onSuccess(ApiResponse response, GatewayKeyInfo keyInfo) {
                                String merchantId;
                                if (keyInfo == null) {
                                    merchantId = null;
                                } else {
                                    merchantId = keyInfo.publicKey;
                                }
                                AppLogger.debug("googleMerchantId", merchantId);
                                // An empty or missing public key shows a busy alert instead of
                                // launching Google Pay.
                                if (!TextUtils.isEmpty(merchantId)) {
                                    AppConfig2.getConfig().googleWPGatewayMerchantId = merchantId;
                                    launchGooglePay();
                                } else {
                                    dismissLoading();
                                    AlertUtils.show(HQPayMainActivity.this, true,
                                            StringResolver.getString(HQPayMainActivity.this, "soa_sysbusy"));
                                }
                            }
                        });
                    } else {
                        launchGooglePay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            } else if (!selectedChannel.payChannel.equalsIgnoreCase("CKO_Google")
                    && !selectedChannel.payChannel.equalsIgnoreCase("AWX_Google")) {
                showLoading();
                payNowButton.setText(StringResolver.getString(context, "soa_payprocess"));
                payNowButton.setClickable(false);
                OrderInfoBean order = AppConfig2.getOrderInfo();
                PaymentRequest2 request = new PaymentRequest2();
                request.userToken = AppConfig2.getToken();
                request.payChannel = selectedChannel.payChannel;
                if (order != null) {
                    request.currencyCode = order.currencyCode;
                    request.currencyRate = order.currencyRate;
                    request.sessionId = order.cybersourceAccount.sessionId;
                }
                // With the wallet in use, the shared config's wallet balance is sent with the
                // freshly encrypted password.
                if (useWallet) {
                    String inputText = passwordInput.getInputText();
                    String password = !TextUtils.isEmpty(inputText) ? EncryptUtils.encrypt(inputText) : inputText;
                    request.useWallet = true;
                    request.walletAmount = payConfig.walletInfo.effectiveAmount;
                    request.walletPassword = password;
                }
                request.contentType = "application/json";
                request.deviceInfo = CommonUtils.getDeviceInfo(context);
                PayApi.pay(context, request);
                // Reported after the request is sent, with 1 as the second argument.
                ActionReporter.reportPayClick(context, 1, selectedChannel.payChannel, null);
            } else {
                // CKO_Google and AWX_Google share googleGatewayMerchantId, which is fetched for
                // the selected channel while it is still empty.
                showLoading();
                try {
                    if (TextUtils.isEmpty(payConfig.googleGatewayMerchantId)) {
                        PayApi.loadGatewayKey(selectedChannel.payChannel, new ResponseListener<GatewayKeyInfo>() {
                            @Override
                            public void onError(IOException e) {
                                dismissLoading();
                                AlertUtils.show(HQPayMainActivity.this, true,
                                        StringResolver.getString(HQPayMainActivity.this, "soa_nonetwork"));
                            }

                            @Override
                            public void onSuccess(ApiResponse response, GatewayKeyInfo keyInfo) {
                                String merchantId;
                                if (keyInfo == null) {
                                    merchantId = null;
                                } else {
                                    merchantId = keyInfo.publicKey;
                                }
                                AppLogger.debug("googleMerchantId", merchantId);
                                if (!TextUtils.isEmpty(merchantId)) {
                                    AppConfig2.getConfig().googleGatewayMerchantId = merchantId;
                                    launchGooglePay();
                                } else {
                                    dismissLoading();
                                    AlertUtils.show(HQPayMainActivity.this, true,
                                            StringResolver.getString(HQPayMainActivity.this, "soa_sysbusy"));
                                }
                            }
                        });
                    } else {
                        launchGooglePay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        } else if (buttonTag == 2) {
            HQPayConfig payConfig = AppConfig2.getConfig();
            if (payConfig != null) {
                payConfig.currentChannelCode = selectedChannel.payChannel;
            }
            // Card-entry channels go to HQPayGCActivity, with the channel's info list placed on
            // the config.
            if (!"CREDITCARD".equalsIgnoreCase(selectedChannel.payChannel)
                    && !"ADN_PSTP".equalsIgnoreCase(selectedChannel.payChannel)
                    && !"ebanxinstalment".equalsIgnoreCase(selectedChannel.payChannel)
                    && !"PayU_TRCC".equalsIgnoreCase(selectedChannel.payChannel)
                    && !"EBX_MXCC".equalsIgnoreCase(selectedChannel.payChannel)) {
                // BOLETO and DLC_Boleto go to the boleto screen with the pt-br language override.
                if (!"BOLETO".equalsIgnoreCase(selectedChannel.payChannel)
                        && !"DLC_Boleto".equalsIgnoreCase(selectedChannel.payChannel)) {
                    if ("ideal".equalsIgnoreCase(selectedChannel.payChannel)) {
                        // ideal and AWX_ID have their own screens, while ADN_EPS, ADN_MYOB and
                        // ADN_THOB share the Adyen screen.
                        startActivityForResult(HQPayIdealActivity.newIntent(context), 1);
                    } else if (!"ADN_EPS".equalsIgnoreCase(selectedChannel.payChannel)
                            && !"ADN_MYOB".equalsIgnoreCase(selectedChannel.payChannel)
                            && !"ADN_THOB".equalsIgnoreCase(selectedChannel.payChannel)) {
                        if ("AWX_ID".equalsIgnoreCase(selectedChannel.payChannel)) {
                            startActivityForResult(HQPayAwxidealActivity.createIntent(context), 1);
                        } else if ("ADN_BEBC".equalsIgnoreCase(selectedChannel.payChannel)) {
                            startActivityForResult(HQPayAdnBebcActivity.createIntent(context, selectedChannel.payChannel), 1);
                        } else if ("PSE".equalsIgnoreCase(selectedChannel.payChannel)) {
                            // PSE and EBX_SVPG set the ep language override and make sure a
                            // language table exists before their screen opens.
                            if (AppConfig2.getConfig() != null) {
                                AppConfig2.getConfig().specialLocateLanguage = "ep";
                            }
                            // The screen opens whether the fetch succeeds or fails. A successful
                            // fetch is only saved to preferences, and configJson is not updated.
                            if (StringResolver.loadLanguageJson(context) == null) {
                                showLoading();
                                PayApi.loadLanguage(new ResponseListener<String>() {
                                    @Override
                                    public void onError(IOException e) {
                                        HQPayMainActivity.this.startActivityForResult(HQPayPseActivity.createIntent(context), 1);
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(ApiResponse response, String result) {
                                        if (response.code == 0) {
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                PrefsUtils.putString(context, StringResolver.getLanguageKey(),
                                                        object.toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        HQPayMainActivity.this.startActivityForResult(HQPayPseActivity.createIntent(context), 1);
                                        dismissLoading();
                                    }
                                });
                            } else {
                                StringResolver.refreshLanguage(context);
                                startActivityForResult(HQPayPseActivity.createIntent(context), 1);
                            }
                        } else if ("EBX_SVPG".equalsIgnoreCase(selectedChannel.payChannel)) {
                            if (AppConfig2.getConfig() != null) {
                                AppConfig2.getConfig().specialLocateLanguage = "ep";
                            }
                            if (StringResolver.loadLanguageJson(context) == null) {
                                showLoading();
                                PayApi.loadLanguage(new ResponseListener<String>() {
                                    @Override
                                    public void onError(IOException e) {
                                        HQPayMainActivity.this.startActivityForResult(
                                                HQPayEbxSvpgActivity.createIntent(context), 1);
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(ApiResponse response, String result) {
                                        if (response.code == 0) {
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                PrefsUtils.putString(context, StringResolver.getLanguageKey(),
                                                        object.toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        HQPayMainActivity.this.startActivityForResult(
                                                HQPayEbxSvpgActivity.createIntent(context), 1);
                                        dismissLoading();
                                    }
                                });
                            } else {
                                StringResolver.refreshLanguage(context);
                                startActivityForResult(HQPayEbxSvpgActivity.createIntent(context), 1);
                            }
                        } else if ("BankTransfer".equalsIgnoreCase(selectedChannel.payChannel)) {
                            startActivityForResult(HQPayGCBankTransferActivity.createIntent(context), 1);
                        } else if ("WP_QIWI".equalsIgnoreCase(selectedChannel.payChannel)) {
                            startActivityForResult(HQPayWpQiwiActivity.createIntent(context), 1);
                        } else if ("WP_Kon".equalsIgnoreCase(selectedChannel.payChannel)) {
                            // Set before launching, so that onResume queries the result on return.
                            konbiniPending = true;
                            startActivityForResult(HQPayWpKonActivity.newIntent(context), 1);
                        } else if ("ADN_PIT".equalsIgnoreCase(selectedChannel.payChannel)) {
                            // The helper is created once and reused for ADN_PIT, ADN_KLN and
                            // APT_PIF.
                            if (alternativePayHelper == null) {
                                alternativePayHelper = new AlternativePayHelper(this);
                            }
                            alternativePayHelper.payByAdnPit();
                        } else if ("ADN_KLN".equalsIgnoreCase(selectedChannel.payChannel)) {
                            if (alternativePayHelper == null) {
                                alternativePayHelper = new AlternativePayHelper(this);
                            }
                            alternativePayHelper.payByAdnKln();
                        } else if ("APT_PIF".equalsIgnoreCase(selectedChannel.payChannel)) {
                            if (alternativePayHelper == null) {
                                alternativePayHelper = new AlternativePayHelper(this);
                            }
                            alternativePayHelper.payByAptPif();
                        }
                    } else {
                        startActivityForResult(HQPayAdyenActivity.createIntent(context), 1);
                    }
                } else {
                    if (AppConfig2.getConfig() != null) {
                        AppConfig2.getConfig().specialLocateLanguage = "pt-br";
                    }
                    if (StringResolver.loadLanguageJson(context) == null) {
                        showLoading();
                        PayApi.loadLanguage(new ResponseListener<String>() {
                            @Override
                            public void onError(IOException e) {
                                HQPayMainActivity.this.startActivityForResult(
                                        HQPayBoletoActivity.createIntent(context, selectedChannel.payChannel), 1);
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(ApiResponse response, String result) {
                                if (response.code == 0) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        PrefsUtils.putString(context, StringResolver.getLanguageKey(), object.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                HQPayMainActivity.this.startActivityForResult(
                                        HQPayBoletoActivity.createIntent(context, selectedChannel.payChannel), 1);
                                dismissLoading();
                            }
                        });
                    } else {
                        StringResolver.refreshLanguage(context);
                        startActivityForResult(HQPayBoletoActivity.createIntent(context, selectedChannel.payChannel), 1);
                    }
                }
            } else {
                // Card channels also pass their channelInfo list through the config.
                if (payConfig != null) {
                    payConfig.channelInfoBeanList = selectedChannel.channelInfo;
                }
                // ebanxinstalment gets pt-br and EBX_MXCC gets ep, while the other card channels
                // keep the current language.
                if ("ebanxinstalment".equalsIgnoreCase(selectedChannel.payChannel)) {
                    if (AppConfig2.getConfig() != null) {
                        AppConfig2.getConfig().specialLocateLanguage = "pt-br";
                    }
                } else if ("EBX_MXCC".equalsIgnoreCase(selectedChannel.payChannel) && AppConfig2.getConfig() != null) {
                    AppConfig2.getConfig().specialLocateLanguage = "ep";
                }
                if (StringResolver.loadLanguageJson(context) == null) {
                    showLoading();
                    PayApi.loadLanguage(new ResponseListener<String>() {
                        @Override
                        public void onError(IOException e) {
                            HQPayMainActivity.this.startActivityForResult(
                                    HQPayGCActivity.createIntent(context, selectedChannel.payChannel), 1);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiResponse response, String result) {
                            if (response.code == 0) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    PrefsUtils.putString(context, StringResolver.getLanguageKey(), object.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            HQPayMainActivity.this.startActivityForResult(
                                    HQPayGCActivity.createIntent(context, selectedChannel.payChannel), 1);
                            dismissLoading();
                        }
                    });
                } else {
                    StringResolver.refreshLanguage(context);
                    startActivityForResult(HQPayGCActivity.createIntent(context, selectedChannel.payChannel), 1);
                }
            }
        }
    }

    /**
     * Sets googlePayAvailable and the adapter's restriction from the Play Services check and the
     * PaymentsClient readiness check. Every failure path ends in false.
     */
    public void checkGooglePayReady() {
        try {
            // 0 is ConnectionResult.SUCCESS.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                AppLogger.debug("GoogleApiAvailability a");
                IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(GooglePayUtils.getIsReadyToPayRequest().toString());
                paymentsClient.isReadyToPay(request).addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        try {
                            if (task.isSuccessful()) {
                                // The readiness answer arrives asynchronously and may come after
                                // the channels have loaded.
                                googlePayAvailable = task.getResult().booleanValue();
                                paymentAdapter.setFilterRestricted(googlePayAvailable);
                            } else {
                                Log.w("GooglePay>isReadyToPay", "isReadyToPay failed", task.getException());
                                googlePayAvailable = false;
                                paymentAdapter.setFilterRestricted(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.w("GooglePay>isReadyToPay", "isReadyToPay failed", e);
                            googlePayAvailable = false;
                            paymentAdapter.setFilterRestricted(false);
                        }
                    }
                });
            } else {
                googlePayAvailable = false;
                paymentAdapter.setFilterRestricted(false);
            }
        } catch (Throwable e) {
            // Catching Throwable means a missing or broken Play Services library also yields
            // false.
            e.printStackTrace();
            Log.w("GooglePay>isReadyToPay", "isReadyToPay failed", e);
            googlePayAvailable = false;
            paymentAdapter.setFilterRestricted(false);
        }
    }

    /**
     * Records result code -1 with an empty URL and finishes with RESULT_OK.
     */
    public void cancelPay() {
        PayResultInfo info = new PayResultInfo();
        info.payResultUrl = "";
        info.payResultCode = -1;
        HQPayConfig payConfig = AppConfig2.getConfig();
        if (payConfig != null) {
            payConfig.payResultInfo = info;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Same as cancelPay, but with goToSurvey set.
     */
    public void goToSurvey() {
        PayResultInfo info = new PayResultInfo();
        info.payResultUrl = "";
        info.payResultCode = -1;
        info.goToSurvey = true;
        HQPayConfig payConfig = AppConfig2.getConfig();
        if (payConfig != null) {
            payConfig.payResultInfo = info;
        }
        setResult(RESULT_OK);
        finish();
    }
}
