/*
 * Wires up the interactive parts of a card payment form on an HQPayGCActivity: card type detection
 * and choice, expiry month and year pickers, country and province pickers, installment choice, the
 * save-card row and help dialogs. bindListeners attaches the listeners, and from then on they read
 * and write the activity's shared fields, such as cardTypeCode, selectedInstallment,
 * expiryMonthIndex, provinceNames and billingCountryName. Card type comes from local prefix
 * mapping in detectCardType, from remote lookups through PayFlow, or from the user through
 * showCardTypeDialog and chooseCardType. For the TRCC pay code, verifyTrccCard fetches installment
 * data for the typed number at bind time, on focus loss and before pickers open. The class is also
 * the click listener for the billing address container and camera icon, and onClick tells them
 * apart by view id.
 */
package app.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback2.CardNumMatchListener;
import app.callback2.ImageTextLoader;
import payment.AppConfig2;
import core.CardExpiryConstants;
import app.http.ResponseListener;
import app.image2.ImageLoader;
import app.image2.ImageRequest;
import com.valvato.hqpay.widget.ViewInflater;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.Installment4PayUTrcc;
import com.valvato.hqpay.model.InstallmentsBean;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean.PayActivityDtoBean;
import com.valvato.hqpay.model.PayChannelBean.PayChannelDtoBean.ChannelInfoBean;
import com.valvato.hqpay.model.ProvinceBean2;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.ui.HQPayGCActivity;
import com.valvato.hqpay.ui.HQPayPhotographActivity;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CardBrandMap;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.DialogBuilderFactory;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.PermissionConstants;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.utils.ValidationUtils;
import com.valvato.hqpay.widget.HQPayInputView;
import payment.adapter.CardTypeAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 信用卡支付表单的点击交互。
 * 持有 Activity 引用，负责表单元素的点击/焦点/监听器绑定。
 */
public class CardFormClickHandler implements View.OnClickListener {

    /** 防重复弹窗标記 */
    public boolean cardTypeDialogOpen = false;

    /**
     * Listeners keep no state of their own beyond the dialog flag; they go through this activity's
     * views and fields, so those views must exist before bindListeners attaches anything.
     */
    public HQPayGCActivity activity;

    /**
     * Attaches nothing by itself; bindListeners must be called to wire up the form.
     */
    public CardFormClickHandler(HQPayGCActivity activity) {
        this.activity = activity;
    }

    // ===== 卡類型弹窗显示 =====
    public final void showCardTypeDialog(final List<String> data) {
        // Blocks a second dialog while one is open. Within this class the flag is cleared only
        // when an item is picked, and chooseCardType checks the same flag before it starts any
        // query.
        if (cardTypeDialogOpen) return;
        cardTypeDialogOpen = true;
        // The array is sized from data and filled by toArray; the item callback maps the chosen
        // index back to a card type code through this same array.
        final String[] items = new String[data.size()];
        ChoiceDialogs.showCardTypeDialog(activity, StringResolver.getString(activity, "soa_selcardtype"), data.toArray(items), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                cardTypeDialogOpen = false;
                String cardType = items[item];
                // Picking a type by hand counts as having verified the card number.
                activity.cardNumberInput.setHadVerifyCardNum(true);

                // The activity field, the CVC input and the number input's icon are all set to the
                // same type code.
                activity.cardTypeCode = cardType;
                activity.cvcInput.setCardTypeCode(cardType);
                activity.cardNumberInput.setCardTypeImg(cardType);
                ActionReporter.reportCardTypeSelected(activity, activity.payCode, cardType);

                // Only these three pay codes rebind the security cell here; the boolean from
                // bindCardType decides the divider, with true hiding it and false showing it.
                if ("CREDITCARD".equalsIgnoreCase(activity.payCode) || "ADN_PSTP".equalsIgnoreCase(activity.payCode) || "PayU_TRCC".equalsIgnoreCase(activity.payCode)) {
                    boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                    activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    // ===== bindListeners：表单的所有点击绑定 =====
    public void bindListeners() {
        // These three views are routed to onClick at the end of the class, which branches on the
        // view id.
        activity.billingAddressContainer.setOnClickListener(this);
        activity.cameraIcon.setOnClickListener(this);
        activity.installmentContainer.setOnClickListener(this);

        // Tapping the CVC help icon first runs verifyTrccCard when the number field still has
        // focus, then builds a help dialog from the security code layout.
        activity.cvcInput.setIconClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ("PayU_TRCC".equals(activity.payCode) && activity.cardNumberInput.hasFocus()) {
                    verifyTrccCard(false);
                }
                // The inflated view is not attached to a parent; it becomes the dialog's custom
                // view below.
                ViewInflater inflater = new ViewInflater(activity);
                View connectPsw = inflater.inflate(R.layout.hqpay_security_code, null);
                TextView securityRule = (TextView) connectPsw.findViewById(R.id.hqpay_textview);
                TextView dress1TipTxt = (TextView) connectPsw.findViewById(R.id.hqpay_textview2);
                TextView dress1 = (TextView) connectPsw.findViewById(R.id.hqpay_textview4);
                TextView dress2 = (TextView) connectPsw.findViewById(R.id.hqpay_textview5);
                // All four texts come from named string resources through StringResolver, not from
                // the layout.
                securityRule.setText(StringResolver.getString(activity, "soa_creditcardcodetip"));
                dress1TipTxt.setText(StringResolver.getString(activity, "soa_amexstip"));
                dress1.setText(StringResolver.getString(activity, "soa_codedigittip4"));
                dress2.setText(StringResolver.getString(activity, "soa_codedigittip3"));
                // Two site names get black digit-tip text; other sites keep the color set in the
                // layout.
                if ("ralravo".equalsIgnoreCase(AppConfig2.getSiteName()) || "rosegal".equalsIgnoreCase(AppConfig2.getSiteName())) {
                    dress1.setTextColor(Color.BLACK);
                    dress2.setTextColor(Color.BLACK);
                }
                AppCompatImageView helps = (AppCompatImageView) connectPsw.findViewById(R.id.hqpay_code_close);
                // The dialog is held in a final local so the close icon's listener can dismiss it.
                final DialogBuilder dlg = DialogBuilderFactory.create(activity).setCustomView(connectPsw).hideTitle().build();
                helps.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
                dlg.show();
            }
        });

        // Runs when a card type is picked from the adapter's channel list; it stores the channel
        // and its type code, then decides whether installments apply.
        activity.cardTypeAdapter.setListener(new CardTypeAdapter.OnCardTypeSelectedListener() {
            public void onCardTypeSelected(ChannelInfoBean channelInfo) {
                activity.selectedChannel = channelInfo;
                activity.cardTypeCode = channelInfo.cardTypeCode;
                activity.cvcInput.setCardTypeCode(activity.cardTypeCode);

                ActionReporter.reportChannelSelected(activity, activity.payCode, channelInfo);

                // When installments apply, the query sends the card type, the pay code and the
                // wallet deduction amount.
                if (CommonUtils.shouldShowInstallments(activity.payCode, activity.cardTypeCode)) {
                    activity.installmentInput.setVisibility(View.VISIBLE);
                    PayFlow.queryInstallments(activity.cardTypeCode, activity.payCode, activity.getWalletDeductAmount(), new ResponseListener<InstallmentsInfoBean>() {
                        // A failed query changes nothing: the installment input stays visible and
                        // the earlier installmentsInfo and selection remain.
                        public void onError(IOException throwable) {
                        }

                        public void onSuccess(ApiResponse response, InstallmentsInfoBean result) {
                            // installmentsInfo is replaced even by null, which makes
                            // bindInstallmentClick ignore clicks; when the list is null or empty
                            // the previous selectedInstallment is kept.
                            activity.installmentsInfo = result;
                            if (null != result && null != result.installmentsList && !result.installmentsList.isEmpty()) {
                                // The first plan, index 0, becomes the default, and the payable
                                // amount is recomputed.
                                activity.selectedInstallment = result.installmentsList.get(0);
                                activity.selectedInstallmentIndex = 0;
                                activity.refreshPayAmount();
                            }
                        }
                    });
                } else {
                    // The selection is cleared so that refreshPayAmount no longer sees a plan.
                    activity.installmentInput.setVisibility(View.GONE);
                    activity.selectedInstallment = null;
                    activity.refreshPayAmount();
                }
            }
        });

        // Shared by the month field and its icon. If a saved card's month is found in
        // CardExpiryConstants.MONTHS, that row is preselected; otherwise the last chosen index
        // stays.
        View.OnClickListener monthClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if ("PayU_TRCC".equals(activity.payCode) && activity.cardNumberInput.hasFocus()) {
                    verifyTrccCard(false);
                }
                UserCardInfo userCardInfo = AppConfig2.getSavedCard();
                if (null != userCardInfo) {
                    String cardMonth = userCardInfo.cardMonth;
                    List<String> months = Arrays.asList(CardExpiryConstants.MONTHS);
                    int monthIndex = months.indexOf(cardMonth);
                    if (monthIndex >= 0) {
                        activity.expiryMonthIndex = monthIndex;
                    }
                }
                // Choosing a month writes the text and validates the whole expiry date only when a
                // year is already set, so a half-filled date gets no check yet.
                ChoiceDialogs.showSiteChoiceDialog(activity, StringResolver.getString(activity, "soa_month"), CardExpiryConstants.MONTHS, activity.expiryMonthIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.expiryMonthIndex = which;
                        activity.expiryMonthInput.setInputText(CardExpiryConstants.MONTHS[which]);
                        if (!StringUtils.isEmpty(activity.expiryYearInput.getInputText())) {
                            activity.paymentFormValidator.validateExpiryDate(true);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        };
        activity.expiryMonthInput.setOnMyClickListener(monthClickListener);
        activity.expiryMonthInput.setIconClickListener(monthClickListener);

        // Rebuilds the 30-entry year list each time it opens, starting from the current year: in
        // year N the rows run from N to N+29. expiryYearsList must hold at least 30 slots.
        View.OnClickListener yearClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if ("PayU_TRCC".equals(activity.payCode) && activity.cardNumberInput.hasFocus()) {
                    verifyTrccCard(false);
                }
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                for (int i = 0; i < 30; i++) {
                    activity.expiryYearsList[i] = Integer.toString(year + i);
                }
                // A saved card's year preselects its row only while that year falls in the window;
                // an earlier year is not found, and the old index is kept.
                UserCardInfo userCardInfo = AppConfig2.getSavedCard();
                if (null != userCardInfo) {
                    String cardYear = userCardInfo.cardYear;
                    List<String> years = Arrays.asList(activity.expiryYearsList);
                    int yearIndex = years.indexOf(cardYear);
                    if (yearIndex >= 0) {
                        activity.expiryYearIndex = yearIndex;
                    }
                }
                // Mirrors the month picker: validation runs only once both parts of the date are
                // filled.
                ChoiceDialogs.showSiteChoiceDialog(activity, StringResolver.getString(activity, "soa_year"), activity.expiryYearsList, activity.expiryYearIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.expiryYearIndex = which;
                        activity.expiryYearInput.setInputText(activity.expiryYearsList[which]);
                        if (!StringUtils.isEmpty(activity.expiryMonthInput.getInputText())) {
                            activity.paymentFormValidator.validateExpiryDate(true);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        };
        activity.expiryYearInput.setOnMyClickListener(yearClickListener);
        activity.expiryYearInput.setIconClickListener(yearClickListener);

        // The number input calls this with the icon, the current text and a match flag. Every call
        // first resets the saved-card token selection and clears the security cell's card type.
        activity.cardNumberInput.setCardTypeMatchListener(new ImageTextLoader() {
            public void load(final ImageView icon, CharSequence content, boolean match) {
                activity.resetCardTokenSelection();
                activity.securityCell.bindCardType("");
                // With match set, the brand is looked up remotely from a six-character prefix;
                // without it, detectCardType does local prefix mapping at the end.
                if (match) {
                    if (null != content) {
                        // Fewer than six characters, spaces included, clears the type and the last
                        // queried prefix, so the next full prefix is queried again.
                        if (content.length() < 6) {
                            activity.cardTypeCode = "";
                            activity.lastCardBrand = "";
                            return;
                        }
                        // Example: "1234 5678 9012" becomes "123456789012" and the prefix
                        // "123456". If spaces leave fewer than six digits, as in "1234 5" (six
                        // characters, five digits), substring throws, the exception is printed and
                        // the shorter string is used as it is.
                        String subsString = content.toString().replaceAll(" ", "").trim();
                        try {
                            subsString = subsString.substring(0, 6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // lastCardBrand holds the prefix that was last queried; an equal prefix
                        // skips a repeat request while the user types past the sixth digit.
                        if (!StringUtils.isEmpty(activity.lastCardBrand) && activity.lastCardBrand.equalsIgnoreCase(subsString)) {
                            return;
                        }
                        final String temp = subsString;
                        // temp carries the prefix into the callback. On success lastCardBrand is
                        // set even when the result is empty, so that prefix is not queried again;
                        // an error leaves it unchanged, so a retry is possible.
                        PayFlow.queryEbanxCardType(subsString, new ResponseListener<String>() {
                            public void onError(IOException throwable) {
                            }

                            public void onSuccess(ApiResponse response, String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    // setCardTypeCode stores the returned code, and the icon is
                                    // shown and loaded from the image URL for that code.
                                    activity.setCardTypeCode(result);
                                    icon.setVisibility(View.VISIBLE);
                                    String r = CommonUtils.getCardTypeImageUrl(activity, result);
                                    ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(r).setTargetView(icon).build());
                                }
                                activity.lastCardBrand = temp;
                            }
                        });
                    }
                    return;
                }
                // Without a match flag, local mapping either fills the icon or hides it and clears
                // the type.
                detectCardType(icon, content.toString());
            }
        });

        // Tapping the card icon: with match source 2 the user picks from the card types of all
        // channels; otherwise local detection runs, and chooseCardType offers a list if detection
        // finds nothing.
        activity.cardNumberInput.setOnCardTypeImgClick(new View.OnClickListener() {
            public void onClick(View v) {
                String inputText = activity.cardNumberInput.getInputText();
                if (activity.cardNumberInput.getMatchSource() == 2) {
                    List<ChannelInfoBean> channelList = AppConfig2.getChannelList();
                    if (channelList != null && channelList.size() > 0) {
                        List<String> data = new ArrayList<>();
                        for (ChannelInfoBean item : channelList) {
                            data.add(item.cardTypeCode);
                        }
                        // The list is built from the channels alone, whatever number was typed.
                        showCardTypeDialog(data);
                    }
                } else {
                    // For the TRCC pay code the icon does nothing unless online matching is
                    // enabled.
                    if ("PayU_TRCC".equals(activity.payCode) && !activity.matchCardTypeOnline) {
                        return;
                    }
                    // The tapped view is the icon itself, so detection updates it directly.
                    boolean isDetected = detectCardType((ImageView) v, inputText);
                    if (!isDetected) {
                        chooseCardType();
                    }
                }
            }
        });

        // Runs after the number input has checked a number. It reports the match while
        // AppConfig2.isFirstSuccess() is true and then sets the pay config's firstSuccess to
        // false. It then checks the current type against the channel list and, for 3D2 orders,
        // against a server list.
        activity.cardNumberInput.setOnCardNumMatchResult(new CardNumMatchListener() {
            public void onMatchResult(boolean match) {
                boolean needRport = AppConfig2.isFirstSuccess();
                if (needRport) {
                    AppConfig2.getPayConfig().firstSuccess = false;
                    ActionReporter.reportCardNumMatch(activity, activity.cardTypeCode, activity.cardNumberInput.getInputText());
                }
                // A match with no type yet asks the user to choose one and skips all the checks
                // below.
                if (match && TextUtils.isEmpty(activity.cardTypeCode)) {
                    chooseCardType();
                    return;
                }
                // Match source 2 stops here; other sources go on to the support checks.
                if (activity.cardNumberInput.getMatchSource() == 2) {
                    return;
                }
                // preMatchResult starts true and turns false only when the type is missing from
                // the channel list. It becomes the verified flag in the non-3D2 path, and in the
                // 3D2 path when the server returns nothing.
                boolean preMatchResult = true;
                List<ChannelInfoBean> channelList = AppConfig2.getChannelList();
                List<String> dataList = new ArrayList<>();
                if (null != channelList && channelList.size() > 0) {
                    for (ChannelInfoBean item : channelList) {
                        dataList.add(item.cardTypeCode);
                    }
                } else {
                    // With no channels at all, the unsupported error names the brand looked up in
                    // CardBrandMap, and the verified flag is left as it was.
                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                    activity.cardNumberInput.setErrorMsg(errorMsg);
                    return;
                }
                // A type missing from the channel list shows the same error but processing
                // continues, so a 3D2 server list can still clear the error later.
                if (!dataList.contains(activity.cardTypeCode)) {
                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                    activity.cardNumberInput.setErrorMsg(errorMsg);
                    preMatchResult = false;
                }
                OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
                // For 3D2 orders the server receives at most the first nine digits: "1234 5678
                // 9012 3456" is sent as "123456789", and a shorter number is sent whole.
                if (null != orderInfoBean && orderInfoBean.is3D2) {
                    String text = activity.cardNumberInput.getInputText();
                    text = text.replaceAll(" ", "").trim();
                    if (text.length() > 9) {
                        text = text.substring(0, 9);
                    }
                    // Loading is shown before the request and dismissed in both callbacks.
                    activity.showLoading();
                    // Copied into a final local so the callback can read it.
                    final boolean finalPreMatchResult = preMatchResult;
                    PayFlow.queryCardType(activity, text, new ResponseListener<ArrayList>() {
                        // A failed lookup shows the unsupported error but leaves the verified flag
                        // as it was.
                        public void onError(IOException throwable) {
                            activity.dismissLoading();
                            String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                            activity.cardNumberInput.setErrorMsg(errorMsg);
                        }

                        public void onSuccess(ApiResponse response, ArrayList result) {
                            activity.dismissLoading();
                            // A non-empty server list decides on its own: if it holds the type,
                            // the error is cleared and the number is marked verified even when the
                            // channel check failed; if not, the error is kept. An empty or null
                            // list falls back to the channel result.
                            if (result != null && result.size() > 0) {
                                if (!result.contains(activity.cardTypeCode)) {
                                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                                    activity.cardNumberInput.setErrorMsg(errorMsg);
                                } else {
                                    boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                                    activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
                                    activity.cardNumberInput.setErrorMsg("");
                                    activity.cardNumberInput.setHadVerifyCardNum(true);
                                }
                            } else {
                                boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                                activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
                                activity.cardNumberInput.setHadVerifyCardNum(finalPreMatchResult);
                            }
                        }
                    });
                    return;
                }
                // Non-3D2 path: the verified flag follows the channel check, and the security cell
                // is rebound.
                activity.cardNumberInput.setHadVerifyCardNum(preMatchResult);
                boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
            }
        });

        // Same checks as the match listener, but for a saved-card token: for 3D2 orders the token
        // itself is sent, not a nine-digit prefix.
        activity.cardNumberInput.setOnTokenVerificationListener(new HQPayInputView.TokenVerificationListener() {
            public void onTokenVerify(final String token) {
                List<ChannelInfoBean> channelList = AppConfig2.getChannelList();
                List<String> dataList = new ArrayList<>();
                boolean preMatchResult = true;
                if (null != channelList && channelList.size() > 0) {
                    for (ChannelInfoBean item : channelList) {
                        dataList.add(item.cardTypeCode);
                    }
                } else {
                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                    activity.cardNumberInput.setErrorMsg(errorMsg);
                    return;
                }
                if (!dataList.contains(activity.cardTypeCode)) {
                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                    activity.cardNumberInput.setErrorMsg(errorMsg);
                    preMatchResult = false;
                }
                OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
                if (null != orderInfoBean && orderInfoBean.is3D2) {
                    activity.showLoading();
                    PayFlow.queryCardType(activity, token, new ResponseListener<ArrayList>() {
                        public void onError(IOException throwable) {
                            activity.dismissLoading();
                            String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                            activity.cardNumberInput.setErrorMsg(errorMsg);
                        }

                        public void onSuccess(ApiResponse response, ArrayList result) {
                            activity.dismissLoading();
                            if (result != null && result.size() > 0) {
                                if (!result.contains(activity.cardTypeCode)) {
                                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                                    activity.cardNumberInput.setErrorMsg(errorMsg);
                                } else {
                                    boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                                    activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
                                    activity.cardNumberInput.setErrorMsg("");
                                    activity.cardNumberInput.setHadVerifyCardNum(true);
                                }
                            } else {
                                // Unlike the match listener, an empty server list marks the token
                                // verified whatever the channel check found.
                                boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                                activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
                                activity.cardNumberInput.setHadVerifyCardNum(true);
                            }
                        }
                    });
                    return;
                }
                activity.cardNumberInput.setHadVerifyCardNum(preMatchResult);
                boolean hasMasterVisa = activity.securityCell.bindCardType(activity.cardTypeCode);
                activity.bgDividerView.setVisibility(hasMasterVisa ? View.GONE : View.VISIBLE);
            }
        });

        // Tapping the save-card row: a checked box is simply unchecked; an unchecked box is passed
        // to checkCardSaveLimit only when the typed number passes validation, and this listener
        // never checks the box itself.
        activity.cardTokenCheckboxContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean saveChecked = activity.saveCardCheckBox.isChecked();
                if (saveChecked) {
                    activity.saveCardCheckBox.setChecked(false);
                    return;
                }
                boolean isOk = false;

                String cardNumber = activity.cardNumberInput.getInputText();
                if (TextUtils.isEmpty(cardNumber)) {
                    return;
                }
                cardNumber = cardNumber.replaceAll(" ", "").trim();
                // With spaces removed, the number must have 12 to 20 digits before ValidationUtils
                // is consulted; "1234 5678 901" has 11 digits and stops here.
                if (Pattern.matches("[0-9]+", cardNumber) && Pattern.matches("^\\d{12,20}$", cardNumber)) {
                    isOk = ValidationUtils.isValidCardNumber(cardNumber);
                }
                if (!isOk) {
                    return;
                }
                activity.checkCardSaveLimit();
            }
        });

        // Opens the country picker. The pay config's name and code lists are parallel arrays, so
        // the same index in each must describe the same country.
        activity.countryInput.setOnMyClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HQPayConfig renderInfoBean = AppConfig2.getPayConfig();
                if (renderInfoBean == null) {
                    return;
                }
                String[] countryNameList = renderInfoBean.countryNameList;
                // stateNames and cityCodes receive the country names and codes; the province
                // picker uses the separate provinceNames and provinceCodes arrays.
                activity.stateNames = countryNameList;
                String[] countryCodeList = renderInfoBean.countryCodeList;
                activity.cityCodes = countryCodeList;
                // A missing or empty list switches the field to free typing instead of a picker.
                if (countryNameList == null || countryNameList.length == 0) {
                    activity.countryInput.setEditMode();
                    return;
                } else if (countryCodeList == null || countryCodeList.length == 0) {
                    activity.countryInput.setEditMode();
                    return;
                }
                // Two pay codes limit the picker to a single fixed country, replacing the lists
                // from the config.
                if ("ebanxinstalment".equalsIgnoreCase(activity.payCode)) {
                    activity.stateNames = new String[]{"Brazil"};
                    activity.cityCodes = new String[]{"BR"};
                } else if ("EBX_MXCC".equalsIgnoreCase(activity.payCode)) {
                    activity.stateNames = new String[]{"Mexico"};
                    activity.cityCodes = new String[]{"MX"};
                }
                final String nationName = activity.countryInput.getInputText();
                // The row whose name matches the current text, ignoring case, is preselected;
                // empty or unmatched text selects row 0.
                int selectItem = 0;
                if (!StringUtils.isEmpty(nationName)) {
                    int index = 0;
                    for (String name : activity.stateNames) {
                        if (name.equalsIgnoreCase(nationName)) {
                            selectItem = index;
                            break;
                        }
                        index = index + 1;
                    }
                }
                // These are set before the dialog opens, so confirming without tapping a row
                // commits the preselected country.
                activity.billingCountryName = activity.stateNames[selectItem];
                activity.countryCode = activity.cityCodes[selectItem];

                ChoiceDialogs.showSingleChoiceCustomTitle(activity, StringResolver.getString(activity, "soa_country"), activity.stateNames, selectItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A row tap only records the choice; the second listener commits it.
                        activity.billingCountryName = activity.stateNames[which];
                        activity.countryCode = activity.cityCodes[which];
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a real change of country updates the form: the region text is
                        // cleared, the postcode input gets the new code and provinces are fetched.
                        // Confirming the same name, in any case, does nothing.
                        if (!activity.billingCountryName.equalsIgnoreCase(nationName)) {
                            activity.countryInput.setInputText(activity.billingCountryName);
                            activity.regionInput.setInputText("");
                            activity.postCodeInput.setCountryCode(activity.countryCode);
                            PayFlow.queryProvinces(activity.countryCode, new ResponseListener<String>() {
                                // On failure both province arrays become empty and the region
                                // field switches to free typing.
                                public void onError(IOException throwable) {
                                    activity.provinceNames = new String[0];
                                    activity.provinceCodes = new String[0];
                                    activity.regionInput.setEditMode();
                                }

                                public void onSuccess(ApiResponse response, String result) {
                                    List<ProvinceBean2> res = new ArrayList<>();
                                    int code = response.code;
                                    // Only response code 0 is parsed. Each map entry becomes one
                                    // ProvinceBean2, sorted with ProvinceComparator. A failed
                                    // request clears the province arrays.
                                    if (code == 0) {
                                        // A null map counts as zero entries and leaves res empty.
                                        Map<String, String> bean = JsonMapParser.parse(result);
                                        int size = bean == null ? 0 : bean.size();
                                        if (size > 0) {
                                            for (String key : bean.keySet()) {
                                                res.add(new ProvinceBean2(bean.get(key), key));
                                            }
                                            Collections.sort(res, new ProvinceComparator());
                                        }
                                    }
                                    // Names and codes are copied pair by pair, so index i of
                                    // provinceNames matches index i of provinceCodes. Any
                                    // non-empty result turns the region field into a picker; an
                                    // empty one turns it into free typing.
                                    int size = res.size();
                                    if (size > 0) {
                                        activity.provinceNames = new String[size];
                                        activity.provinceCodes = new String[size];
                                        int i = 0;
                                        while (i < size) {
                                            ProvinceBean2 bean = res.get(i);
                                            activity.provinceNames[i] = bean.provinceName;
                                            activity.provinceCodes[i] = bean.provinceCode;
                                            i += 1;
                                        }
                                        activity.regionInput.setSelectorMode();
                                    } else {
                                        activity.provinceNames = new String[0];
                                        activity.provinceCodes = new String[0];
                                        activity.regionInput.setEditMode();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        // Opens the province picker only when both province arrays are non-empty; otherwise the
        // click does nothing here.
        activity.regionInput.setOnMyClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String[] provinceNames = activity.provinceNames;
                final String[] provinceCodes = activity.provinceCodes;
                if (provinceNames.length != 0 && provinceCodes.length != 0) {
                    String province = activity.regionInput.getInputText();
                    // Preselection matches the current text case-insensitively and falls back to
                    // row 0 when the text is empty or unmatched.
                    int selectItem = 0;
                    if (!StringUtils.isEmpty(province)) {
                        int index = 0;
                        List streets = Arrays.asList(provinceNames);
                        Iterator<String> it = streets.iterator();
                        while (it.hasNext()) {
                            if (it.next().equalsIgnoreCase(province)) {
                                selectItem = index;
                                break;
                            }
                            index = index + 1;
                        }
                    }
                    activity.selectedProvince = provinceCodes[selectItem];
                    // selectedProvince ends up holding the province name, and that is what the
                    // confirm listener writes into the region field.
                    activity.selectedProvince = provinceNames[selectItem];

                    ChoiceDialogs.showSingleChoiceCustomTitle(activity, StringResolver.getString(activity, "soa_state"), provinceNames, selectItem, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.selectedProvince = provinceCodes[which];
                            activity.selectedProvince = provinceNames[which];
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming writes the name last tapped, or the preselected one, into
                            // the field.
                            activity.regionInput.setInputText(activity.selectedProvince);
                        }
                    });
                }
            }
        });

        activity.cardNumberInput.setOnChangeInputListener(new HQPayInputView.InputChangeListener() {
            public void onInputChanged() {
                // While cardInputSource is "T", the next change is reported; the source then
                // becomes "F", so later changes are not reported until something sets "T" again.
                if ("T".equalsIgnoreCase(activity.cardInputSource)) {
                    ActionReporter.reportCardInputChanged(activity);
                }
                activity.cardInputSource = "F";
            }
        });

        activity.cardNumberInput.addTextWatcher(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // For the TRCC pay code, deleting every digit hides the card type image.
                if ("PayU_TRCC".equals(activity.payCode) && activity.cardNumberInput.getInputText().replaceAll(" ", "").length() == 0) {
                    activity.cardNumberInput.hideCardTypeImg();
                }
            }
        });

        activity.cardNumberInput.setInputFocusChangeListener(new HQPayInputView.InputFocusListener() {
            public void onFocusChanged(HQPayInputView inputView, boolean hasFocus) {
                // Gaining focus with token mode on and a popup present clears any token text,
                // resets the token choice and toggles the popup. Losing focus runs verifyTrccCard,
                // which returns at once for other pay codes.
                if (hasFocus) {
                    boolean openCardToken = activity.cardNumberInput.isOpenCardToken();
                    if (openCardToken && activity.cardTokenPopup != null) {
                        if (activity.cardNumberInput.getUseCardToken()) {
                            activity.cardNumberInput.setInputText("");
                        }
                        activity.resetCardTokenSelection();
                        activity.toggleCardTokenPopup();
                    }
                } else {
                    verifyTrccCard(false);
                }
            }
        });

        // Both installment inputs share one picker; the input passed in receives the chosen text.
        bindInstallmentClick(activity.installmentInput);
        bindInstallmentClick(activity.payuInstallmentInput);

        activity.payuInstallmentInput.addTextWatcher(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Any text other than the placeholder label clears this input's error.
                if (s != null && !s.toString().equals(StringResolver.getString(activity, "soa_installments"))) {
                    activity.payuInstallmentInput.setErrorMsg("");
                }
            }
        });

        activity.saveCardQuestionIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogBuilderFactory.create(activity)
                        .setSimpleLayout()
                        .hideTitle()
                        .setMessage(StringResolver.getString(activity, "soa_cardtokentip"))
                        .build().show();
            }
        });

        // Runs the TRCC check once at bind time with a progress indicator; with an empty number it
        // only calls applyPayuInstallment(null, false).
        verifyTrccCard(true);
    }

    // ===== detectCardType：按卡号识别卡类型 =====
    public final boolean detectCardType(final ImageView icon, String content) {
        // Returns true when a type is set or a choice dialog opens, and false when the text is
        // empty, contains '-', or maps to nothing. In the false cases cardTypeCode becomes null
        // and the icon is hidden, so the icon click can fall back to chooseCardType.
        if (!TextUtils.isEmpty(content) && !content.contains("-")) {
            // CardBrandMap.mapCardType gives a type code, null, or one of two sentinel strings
            // that ask the user to pick between two types.
            String cardType = CardBrandMap.mapCardType(content.trim());
            if (cardType == null) {
                icon.setVisibility(View.GONE);
                activity.cardTypeCode = null;
                return false;
            } else if ("SHOW_DIALOG_DC_CB".equals(cardType)) {
                icon.setVisibility(View.GONE);
                final String[] options = new String[] { "DINERS", "CB" };
                ChoiceDialogs.showCardTypeDialog(activity, StringResolver.getString(activity, "soa_selcardtype"), options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String type = options[which];
                        activity.setCardTypeCode(type);
                        icon.setVisibility(View.VISIBLE);
                        String imgUrl = CommonUtils.getCardTypeImageUrl(activity, type);
                        ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(imgUrl).setTargetView(icon).build());
                        ActionReporter.reportCardTypeSelected(activity, activity.payCode, type);
                    }
                });
                return true;
            } else if (!"SHOW_DIALOG_DISCOVER_MADA".equals(cardType)) {
                activity.setCardTypeCode(cardType);
                icon.setVisibility(View.VISIBLE);
                String imgUrl = CommonUtils.getCardTypeImageUrl(activity, cardType);
                ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(imgUrl).setTargetView(icon).build());
                return true;
            } else {
                icon.setVisibility(View.GONE);
                final String[] options = new String[] { "DISCOVER", "MADA" };
                ChoiceDialogs.showCardTypeDialog(activity, StringResolver.getString(activity, "soa_selcardtype"), options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String type = options[which];
                        activity.setCardTypeCode(type);
                        icon.setVisibility(View.VISIBLE);
                        String imgUrl = CommonUtils.getCardTypeImageUrl(activity, type);
                        ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(imgUrl).setTargetView(icon).build());
                        ActionReporter.reportCardTypeSelected(activity, activity.payCode, type);
                    }
                });
                return true;
            }
        } else {
            icon.setVisibility(View.GONE);
            activity.cardTypeCode = null;
            return false;
        }
    }

    // ===== chooseCardType =====
    // 3D2 订单按卡号前 9 位在线查询卡类型，否则直接显示渠道的卡类型列表
    public final void chooseCardType() {
        // Shares the open-dialog guard with showCardTypeDialog, so no query or dialog starts while
        // one is already open.
        if (cardTypeDialogOpen) return;
        OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
        if (null != orderInfoBean && orderInfoBean.is3D2) {
            String text = activity.cardNumberInput.getInputText();
            text = text.replaceAll(" ", "").trim();
            if (text.length() > 9) {
                text = text.substring(0, 9);
            }
            activity.showLoading();
            PayFlow.queryCardType(activity, text, new ResponseListener<ArrayList>() {
                // On error the text is set before loading is dismissed, and no list is shown.
                public void onError(IOException throwable) {
                    String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                    activity.cardNumberInput.setErrorMsg(errorMsg);
                    activity.dismissLoading();
                }

                public void onSuccess(ApiResponse response, ArrayList result) {
                    activity.dismissLoading();
                    // A non-empty server list is offered as it is; otherwise the channel card
                    // types are offered, and with no channels an unsupported-type error is shown.
                    if (result != null && result.size() > 0) {
                        showCardTypeDialog(result);
                    } else {
                        List<ChannelInfoBean> channelList = AppConfig2.getChannelList();
                        if (channelList != null && channelList.size() > 0) {
                            List<String> dataList = new ArrayList<>();
                            for (ChannelInfoBean item : channelList) {
                                dataList.add(item.cardTypeCode);
                            }
                            showCardTypeDialog(dataList);
                        } else {
                            String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
                            activity.cardNumberInput.setErrorMsg(errorMsg);
                        }
                    }
                }
            });
            return;
        }
        List<ChannelInfoBean> channelList = AppConfig2.getChannelList();
        // The dialog gets the channel type codes in channel order; duplicates are not removed.
        if (channelList != null && channelList.size() > 0) {
            List<String> dataList = new ArrayList<>();
            for (ChannelInfoBean item : channelList) {
                dataList.add(item.cardTypeCode);
            }
            showCardTypeDialog(dataList);
        } else {
            String errorMsg = String.format(StringResolver.getString(activity, "soa_cardmatchnosupport_an"), CardBrandMap.cardBrandNames.get(activity.cardTypeCode));
            activity.cardNumberInput.setErrorMsg(errorMsg);
        }
    }

    // ===== bindInstallmentClick =====
    public final void bindInstallmentClick(final HQPayInputView input) {
        // Opens a picker over the plans in installmentsInfo. It needs installmentsInfo, its list
        // and orderInfo; if any of them is null, the click does nothing.
        input.setOnMyClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ("PayU_TRCC".equals(activity.payCode) && activity.cardNumberInput.hasFocus()) {
                    verifyTrccCard(false);
                }
                if (null != activity.installmentsInfo && activity.installmentsInfo.installmentsList != null && activity.orderInfo != null) {
                    final List<InstallmentsBean> installmentsList = activity.installmentsInfo.installmentsList;
                    // Each plan's amount starts from payCurrencyAmount minus the wallet part:
                    // effectiveAmount when the wallet is in use, otherwise walletPaidAmount if
                    // present, else zero.
                    BigDecimal amount1 = activity.orderInfo.payCurrencyAmount;
                    BigDecimal amount2 = new BigDecimal(0);
                    HQPayConfig renderInfoBean = activity.payConfig;
                    WalletInfo walletInfo = renderInfoBean.walletInfo;
                    if (renderInfoBean.useWallet && walletInfo != null) {
                        String walletDeductAmount = AmountUtils.formatAmount(walletInfo.effectiveAmount.toString(), 0);
                        amount2 = new BigDecimal(walletDeductAmount);
                    } else if (walletInfo != null) {
                        BigDecimal walletAmount = walletInfo.walletPaidAmount;
                        if (walletAmount != null) {
                            String walletDeductAmount = AmountUtils.formatAmount(walletAmount.toString(), 0);
                            amount2 = new BigDecimal(walletDeductAmount);
                        }
                    }
                    // The activity discount is then subtracted and the result floored at zero.
                    // Example: 100 minus a wallet part of 30 gives 70; minus a discount of 80
                    // gives -10, which becomes 0.
                    BigDecimal canPayAmount = amount1.subtract(amount2);
                    BigDecimal amount3 = new BigDecimal(0);
                    PayActivityDtoBean activityBean = activity.payActivity;
                    if (activityBean != null) {
                        String discountDeductAmount = AmountUtils.formatAmount(activityBean.discountAmount.toString(), 1);
                        amount3 = new BigDecimal(discountDeductAmount);
                    }
                    canPayAmount = canPayAmount.subtract(amount3);
                    if (canPayAmount.compareTo(new BigDecimal(0)) < 0) {
                        canPayAmount = new BigDecimal(0);
                    }
                    final BigDecimal finalAmount = canPayAmount;
                    // Every row is formatted from the same base amount; the TRCC pay code uses a
                    // formatter that takes the whole plan, the others pass the count and rate.
                    String[] items = new String[installmentsList.size()];
                    int selectedItem = 0;
                    int i = 0;
                    while (i < installmentsList.size()) {
                        InstallmentsBean installmentsBean = installmentsList.get(i);
                        if ("PayU_TRCC".equals(activity.payCode)) {
                            items[i] = AmountUtils.formatPayuInstallmentAmount(activity, finalAmount, installmentsBean);
                        } else {
                            items[i] = AmountUtils.formatInstallmentAmount(finalAmount, installmentsBean.installments, installmentsBean.rate);
                        }
                        // This is an identity comparison: the current plan is preselected only if
                        // it is the same object from this list, otherwise row 0.
                        if (installmentsBean == activity.selectedInstallment) {
                            selectedItem = i;
                        }
                        i = i + 1;
                    }
                    activity.selectedInstallmentIndex = selectedItem;
                    ChoiceDialogs.showSingleChoiceCustomTitle(activity, StringResolver.getString(activity, "soa_installments"), items, activity.selectedInstallmentIndex, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.selectedInstallmentIndex = which;
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the index recorded by row taps, or the preselected one if no
                            // row was tapped. It writes the formatted text into the input that
                            // opened the picker, then recomputes the total.
                            InstallmentsBean bean = installmentsList.get(activity.selectedInstallmentIndex);
                            if (null != bean) {
                                int installment = bean.installments;
                                activity.selectedInstallment = bean;
                                BigDecimal rate = bean.rate;
                                String installmentAmount;
                                if ("PayU_TRCC".equals(activity.payCode)) {
                                    installmentAmount = AmountUtils.formatPayuInstallmentAmount(activity, finalAmount, bean);
                                } else {
                                    installmentAmount = AmountUtils.formatInstallmentAmount(finalAmount, installment, rate);
                                }
                                input.setInputText(installmentAmount);
                                activity.refreshPayAmount();
                            }
                        }
                    });
                }
            }
        });
    }

    // ===== verifyTrccCard =====
    public void verifyTrccCard(final boolean showProgress) {
        // Acts only for the TRCC pay code, and skips the request when the cached installment info
        // already belongs to this exact number with spaces removed.
        if (!"PayU_TRCC".equals(activity.payCode)) return;
        String cardNo = activity.cardNumberInput.getInputText().replace(" ", "");
        Installment4PayUTrcc installment4PayUTrcc = activity.payuInstallmentInfo;
        if (installment4PayUTrcc != null && cardNo.equals(installment4PayUTrcc.cardId)) {
            return;
        }
        // An empty number at bind time, or a number that fails the input's own validation, clears
        // installment data with false as the second argument; only a valid number is sent to the
        // server.
        if (showProgress && TextUtils.isEmpty(cardNo)) {
            activity.applyPayuInstallment(null, false);
        } else if (!activity.cardNumberInput.validate()) {
            activity.applyPayuInstallment(null, false);
        } else {
            if (showProgress) {
                activity.showLoading();
            }
            // Unless the activity is finishing, both outcomes dismiss loading if it was shown here
            // and apply the result, which is null on error, with true as the second argument.
            PayFlow.queryPayUTrccInstallments(cardNo, new ResponseListener<Installment4PayUTrcc>() {
                public void onError(IOException throwable) {
                    if (activity != null && !activity.isFinishing()) {
                        if (showProgress) {
                            activity.dismissLoading();
                        }
                        activity.applyPayuInstallment(null, true);
                    }
                }

                public void onSuccess(ApiResponse response, Installment4PayUTrcc result) {
                    if (activity != null && !activity.isFinishing()) {
                        if (showProgress) {
                            activity.dismissLoading();
                        }
                        activity.applyPayuInstallment(result, true);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Branches on the view id of the views registered at the top of bindListeners.
        int id = v.getId();
        if (id == R.id.edit_billing_address_container) {
            // When the container is visible and the form validates, the summary is shown, the
            // editor is hidden and the address fields are copied into the order's address; an
            // invalid form does nothing. When the container is not visible, the editor is opened.
            if (activity.billingAddressContainer.getVisibility() == View.VISIBLE) {
                if (activity.paymentFormValidator.isFormValid()) {
                    activity.showAddressSummary();
                    CommonUtils.hideBillingAddressEditor(activity);
                    // The fields are written only when both the order info and its address exist.
                    OrderInfoBean orderInfoBean = AppConfig2.getOrderInfo();
                    if (orderInfoBean != null) {
                        OrderInfoBean.OrderAddressInfoBean address = orderInfoBean.orderAddressInfo;
                        if (address != null) {
                            address.email = activity.emailInput.getInputText();
                            address.addressLine1 = activity.addressLine1Input.getInputText();
                            address.addressLine2 = activity.addressLine2Input.getInputText();
                            address.streetNumber = activity.streetNumberInput.getInputText();
                            address.countryName = activity.countryInput.getInputText();
                            address.state = activity.regionInput.getInputText();
                            address.city = activity.cityInput.getInputText();
                            address.postalCode = activity.postCodeInput.getInputText();
                            address.telephone = activity.phoneInput.getInputText();
                        }
                    }
                }
            } else {
                activity.showBillingAddressEditor();
            }
        } else if (id == R.id.iv_camera) {
            // Report scan card action
            HashMap<String, Object> actionParams = new HashMap<>();
            actionParams.put("actionCode", "click");
            actionParams.put("actionValue", "scanCard");
            ActionReporter.reportAction(activity, actionParams);
            // The scan screen opens only when the permission check passes; otherwise the click
            // only reports the action. The start time is recorded just before the launch.
            if (PermissionConstants.hasPermission(activity, 11)) {
                activity.recognizeStartTime = System.currentTimeMillis();
                activity.startActivityForResult(new Intent(activity, HQPayPhotographActivity.class), 12);
            }
        }
    }
}
