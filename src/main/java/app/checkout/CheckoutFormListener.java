/*
 * Connects the checkout screen's card, expiry, installment and billing-address widgets to click
 * and input handlers, and keeps all form state on the shared activity. bindListeners must run once
 * the activity's views exist, because every handler reads and writes the activity's widget and
 * state fields directly. Most pickers follow one pattern: preselect an index from the current
 * input or saved card, let the item listener stage the choice in an activity field, and copy it
 * into the input on confirm or on pick. Card type flows from the typed number through CardBrandMap
 * to an image, to a choice between two brands, or to a list of the configured pay channels.
 * Changing the country also reloads the region list from the server and switches the region field
 * between selector and free text.
 */
package app.checkout;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback2.CardNumMatchListener;
import app.callback2.ImageTextLoader;
import app.http.ResponseListener;
import app.image2.ImageLoader;
import app.image2.ImageRequest;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.InstallmentsBean;
import com.valvato.hqpay.model.InstallmentsInfoBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.ProvinceBean2;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.ui.HQPayAdnBebcActivity;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CardBrandMap;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.DialogBuilderFactory;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.widget.HQPayInputView;

import payment.AppConfig2;
import core.CardExpiryConstants;
import com.valvato.hqpay.widget.ViewInflater;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the click listener for the billing-address container and owns the installment, region,
 * country, expiry, security-code and card-type pickers; apart from the dialog guard flag, it keeps
 * no state of its own.
 */
public class CheckoutFormListener implements View.OnClickListener {
    /**
     * Stops openCardTypeDialog from stacking a second dialog; it is set just before the dialog is
     * shown and cleared only in that dialog's item listener.
     */
    public boolean cardTypeDialogShown = false;
    /**
     * Shared state holder: every handler reads its inputs and writes selections, card type and
     * province arrays into fields on this activity.
     */
    public HQPayAdnBebcActivity activity;

    public CheckoutFormListener(HQPayAdnBebcActivity activity) {
        this.activity = activity;
    }

    /**
     * Every bind call only registers listeners, so their order does not matter; call this once
     * after the views are inflated.
     */
    public void bindListeners() {
        // Both views route to onClick below, which acts only on the billing-container id, so a tap
        // on the camera icon does nothing there.
        activity.billingAddressContainer.setOnClickListener(this);
        activity.cameraIcon.setOnClickListener(this);
        activity.billingAddressContainer.setOnClickListener(this);
        bindInsideSecurityDialog();

        bindMonthDialog();

        bindYearDialog();

        bindCardNumDialog();

        bindCountryDialog();

        bindStateDialog();

        bindChangeCard();
        bindInstallment();
        bindCardTokenizeTips();
    }

    /**
     * The help icon opens a dialog with only a message and a confirm button; the positive listener
     * takes no action of its own.
     */
    private void bindCardTokenizeTips() {
        activity.saveCardHelpIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogBuilderFactory.create(activity)
                                .clearCustomView()
                                .hideTitle()
                                .setMessage(StringResolver.getString(activity, "soa_cardtokentip"))
                                .setConfirmText(StringResolver.getString(activity, "soa_confirm"))
                                .setPositiveListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).build().show();
                    }
                });
    }

    /**
     * The installment picker labels each plan by running the order amount through
     * AmountUtils.formatInstallment, preselects the plan already chosen, and on confirm updates
     * both the installment field and the pay button total.
     */
    private void bindInstallment() {
        activity.installmentInput.setOnMyClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InstallmentsInfoBean installmentInfo = activity.installmentsInfo;
                        // Without installment info, the list or the order, the tap is ignored and
                        // no dialog opens.
                        if (installmentInfo != null) {
                            final List<InstallmentsBean> installmentList = installmentInfo.installmentsList;
                            final OrderInfoBean orderInfo = activity.orderInfo;
                            if (installmentList == null || orderInfo == null) {
                                return;
                            }
                            String[] data = new String[installmentList.size()];
                            int position = 0;
                            for (int i = 0; i < installmentList.size(); i++) {
                                InstallmentsBean installmentsBean = installmentList.get(i);
                                // Each label is built from the order amount plus that plan's count
                                // and rate, so label i always describes installmentList.get(i).
                                String amount = AmountUtils.formatInstallment(orderInfo.payCurrencyAmount, installmentsBean.installments, installmentsBean.rate);
                                data[i] = amount;
                                // The match is by reference, so only the exact bean stored in
                                // activity.installments is preselected; otherwise position stays 0
                                // and the first plan is highlighted.
                                if (installmentsBean == activity.installments) {
                                    position = i;
                                }
                            }
                            // selectedCityPos is reused here as the staged installment index;
                            // seeding it means a confirm with no tap commits the preselected plan.
                            activity.selectedCityPos = position;
                            ChoiceDialogs.showSingleChoiceCustomTitle(
                                    activity,
                                    StringResolver.getString(activity, "soa_installments"),
                                    data,
                                    activity.selectedCityPos,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The item listener only stages the index; nothing is
                                            // applied until the confirm button runs.
                                            activity.selectedCityPos = which;
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The index comes from the staged field, not from
                                            // `which`, since the confirm button's `which` is not a
                                            // list position.
                                            int clickPosition = activity.selectedCityPos;
                                            InstallmentsBean installmentsBean = installmentList.get(clickPosition);
                                            int installments = installmentsBean.installments;
                                            BigDecimal rate = installmentsBean.rate;

                                            String amount = AmountUtils.formatInstallment(orderInfo.payCurrencyAmount, installments, rate);
                                            activity.installmentInput.setInputText(amount);

                                            BigDecimal originTotalPrice = orderInfo.payCurrencyAmount;
                                            activity.installments = installmentsBean;
                                            // The surcharge is the amount times the plan rate,
                                            // rounded HALF_UP to AppConfig2.getScale() places; for
                                            // example 99.99 × 0.035 = 3.49965 becomes 3.50 at
                                            // scale 2, giving a total of 103.49.
                                            BigDecimal ratePrice = originTotalPrice.multiply(installmentsBean.rate).setScale(AppConfig2.getScale(), BigDecimal.ROUND_HALF_UP);
                                            // 含有分期付款部分的总价
                                            String newTotalPrice = AmountUtils.format(originTotalPrice.add(ratePrice));
                                            // The pay button text is built from the soa_paynow_an
                                            // format string filled with the new total, so the
                                            // button shows the surcharged amount and not the base
                                            // order amount.
                                            activity.payButton.setText(String.format(StringResolver.getString(activity, "soa_paynow_an"), CommonUtils.formatPrice(newTotalPrice)));
                                        }
                                    }
                            );
                        }
                    }
                });
    }

    /**
     * Reports a card-number edit only while cardInputReportFlag is "T", then sets it to "F", so
     * only the first edit after the flag is re-armed elsewhere is reported.
     */
    private void bindChangeCard() {
        activity.cardNumberInput.setOnChangeInputListener(
                new HQPayInputView.InputChangeListener() {
                    @Override
                    public void onInputChanged() {
                        if ("T".equalsIgnoreCase(activity.cardInputReportFlag)) {
                            ActionReporter.reportCardInputChanged(activity);
                        }
                        activity.cardInputReportFlag = "F";
                    }
                }
        );
    }

    /**
     * The region picker uses the parallel provinceNames and provinceCodes arrays loaded by the
     * country dialog; the same index must address both.
     */
    private void bindStateDialog() {
        activity.regionInput.setOnMyClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String[] provinceNames = activity.provinceNames;
                        final String[] provinceCodes = activity.provinceCodes;
                        // The length checks assume both arrays are non-null; they are empty arrays
                        // when no provinces are available, and then no dialog opens.
                        if (provinceNames.length == 0 || provinceCodes.length == 0) {
                            return;
                        }
                        String provinceName = activity.regionInput.getInputText();
                        int position = 0;
                        // A case-insensitive name match preselects the typed region; with no input
                        // or no match, the first entry is used.
                        if (!StringUtils.isEmpty(provinceName)) {
                            List<String> provinceNameList = Arrays.asList(provinceNames);
                            int j = 0;
                            for (String p : provinceNameList) {
                                if (p.equalsIgnoreCase(provinceName)) {
                                    position = j;
                                    break;
                                }
                                j++;
                            }
                        }

                        // The code goes into provinceName and the display name into extraInfo, so
                        // the value is staged even if the user confirms without tapping an item.
                        activity.provinceName = provinceCodes[position];
                        activity.extraInfo = provinceNames[position];
                        ChoiceDialogs.showSingleChoiceCustomTitle(
                                activity,
                                StringResolver.getString(activity, "soa_state"),
                                provinceNames,
                                position,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.provinceName = provinceCodes[which];
                                        activity.extraInfo = provinceNames[which];

                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirm writes only the staged display name into the
                                        // field; the code stays in activity.provinceName.
                                        activity.regionInput.setInputText(activity.extraInfo);
                                    }
                                });
                    }
                }
        );
    }

    /**
     * The country picker reloads its lists from the config on each tap, so a list narrowed for one
     * pay code is not carried over to another.
     */
    private void bindCountryDialog() {
        activity.countyInput.setOnMyClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HQPayConfig config = AppConfig2.getConfig();
                        // Without a config, the tap is ignored.
                        if (config == null) {
                            return;
                        }
                        activity.countyNames = config.countryNameList;
                        activity.regionCodes = config.countryCodeList;
                        // If either list is missing or empty, the field becomes free text and no
                        // dialog is shown.
                        if (activity.countyNames == null || activity.countyNames.length == 0) {
                            activity.countyInput.setEditMode();
                            return;
                        }
                        if (activity.regionCodes == null || activity.regionCodes.length == 0) {
                            activity.countyInput.setEditMode();
                            return;
                        }
                        // For these two pay codes, the choice is narrowed to one fixed country
                        // whose name and code share index 0.
                        if ("ebanxinstalment".equalsIgnoreCase(activity.payCode)) {
                            activity.countyNames = new String[]{"Brazil"};
                            activity.regionCodes = new String[]{"BR"};
                        } else if ("EBX_MXCC".equalsIgnoreCase(activity.payCode)) {
                            activity.countyNames = new String[]{"Mexico"};
                            activity.regionCodes = new String[]{"MX"};
                        }

                        // preselect the country already entered, else the first one
                        final String curCountryName = activity.countyInput.getInputText();
                        // Names and codes are indexed together, so the config lists must be
                        // parallel and at least as long as the matched position.
                        int position = 0;
                        if (!StringUtils.isEmpty(curCountryName)) {
                            int j = 0;
                            for (String country : activity.countyNames) {
                                if (country.equalsIgnoreCase(curCountryName)) {
                                    position = j;
                                    break;
                                }
                                j++;
                            }
                        }
                        // The initial entry is staged so a confirm without a tap still yields a
                        // non-null countryName for the comparison below.
                        activity.countryName = activity.countyNames[position];
                        activity.countryCode = activity.regionCodes[position];

                        ChoiceDialogs.showSingleChoiceCustomTitle(
                                activity,
                                StringResolver.getString(activity, "soa_country"),
                                activity.countyNames,
                                position,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.countryName = activity.countyNames[which];
                                        activity.countryCode = activity.regionCodes[which];

                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // curCountryName is the text captured when the dialog
                                        // opened; re-confirming the same country keeps the region
                                        // field and province lists unchanged.
                                        if (!activity.countryName.equalsIgnoreCase(curCountryName)) {
                                            activity.countyInput.setInputText(activity.countryName);
                                            // The old region belongs to the previous country, so
                                            // it is cleared before new provinces arrive.
                                            activity.regionInput.setInputText("");
                                            // The postcode field is told the new country code, so
                                            // its own handling follows the selected country.
                                            activity.postCodeInput.setCountryCode(activity.countryCode);
                                            // onError clears the previous province arrays and
                                            // switches the region field to free text when the
                                            // request fails.
                                            PayFlow.queryProvinces(activity.countryCode, new ResponseListener<String>() {
                                                @Override
                                                public void onError(IOException e) {
                                                    activity.provinceNames = new String[]{};
                                                    activity.provinceCodes = new String[]{};
                                                    activity.regionInput.setEditMode();
                                                }

                                                @Override
                                                public void onSuccess(ApiResponse apiResponse, String jsonString) {
                                                    // The list stays empty when the response code is not
                                                    // 0 or the parsed map is empty, which leads to the
                                                    // free-text branch below.
                                                    List<ProvinceBean2> list = new ArrayList<ProvinceBean2>();
                                                    if (apiResponse.code == 0) {
                                                        Map<String, String> tempMap = JsonMapParser.parseMap(jsonString);
                                                        if (tempMap != null && tempMap.size() > 0) {
                                                            Set<String> keys = tempMap.keySet();
                                                            // Each map entry is read as code to name;
                                                            // ProvinceComparator then sets the display order,
                                                            // since key-set iteration order is not a reliable
                                                            // sort.
                                                            for (String code : keys) {
                                                                String name = tempMap.get(code);
                                                                ProvinceBean2 bean = new ProvinceBean2(name, code);
                                                                list.add(bean);
                                                            }
                                                            Collections.sort(list, new ProvinceComparator());
                                                        }
                                                    }

                                                    int count = list.size();
                                                    if (count > 0) {
                                                        ProvinceBean2 province;
                                                        // New arrays replace the old ones rather than being
                                                        // resized, so the region picker always sees two
                                                        // arrays of equal length.
                                                        activity.provinceNames = new String[count];
                                                        activity.provinceCodes = new String[count];
                                                        for (int i = 0; i < count; i++) {
                                                            province = list.get(i);
                                                            activity.provinceNames[i] = province.provinceName;
                                                            activity.provinceCodes[i] = province.provinceCode;
                                                        }
                                                        activity.regionInput.setSelectorMode();
                                                    } else {
                                                        // Empty arrays, not null, keep the length checks in
                                                        // bindStateDialog working while the region is typed
                                                        // as free text.
                                                        activity.provinceNames = new String[]{};
                                                        activity.provinceCodes = new String[]{};
                                                        activity.regionInput.setEditMode();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }


    /**
     * Card type is resolved from three hooks: the loader called as the number is typed, a tap on
     * the brand image, and the match result.
     */
    private void bindCardNumDialog() {
        activity.cardNumberInput.setCardTypeMatchListener(new ImageTextLoader() {
            @Override
            public void load(ImageView view, CharSequence t, boolean clickImg) {
                resolveCardType(view, t.toString());
            }
        });

        activity.cardNumberInput.setOnCardTypeImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = activity.cardNumberInput.getInputText();
                // resolveCardType returns false only for an empty or unmapped number; in that case
                // the user picks from the configured channel card types.
                boolean resoved = resolveCardType((ImageView) v, number);
                if (!resoved) {
                    openCardTypeDialog();
                }
            }
        });

        activity.cardNumberInput.setOnCardNumMatchResult(new CardNumMatchListener() {
            @Override
            public void onMatchResult(boolean matched) {
                // When verification is on, the config's firstSuccess is reset and the number is
                // reported; this step relies on getConfig returning a non-null config.
                if (AppConfig2.isVerifyEnabled()) {
                    HQPayConfig config = AppConfig2.getConfig();
                    config.firstSuccess = false;
                    ActionReporter.reportCardNumber(activity, activity.cardType, activity.cardNumberInput.getInputText());
                }

                // A matched number with no resolved card type still needs a brand, so the channel
                // list is offered.
                if (matched && TextUtils.isEmpty(activity.cardType)) {
                    openCardTypeDialog();
                }
            }
        });
    }

    /**
     * The return value is false when no brand can be derived, and then cardType is cleared and the
     * image hidden. For the two ambiguous results it returns true at once, but cardType keeps its
     * previous value until the user picks one of the two brands.
     */
    public final boolean resolveCardType(ImageView imageView, String number) {
        if (TextUtils.isEmpty(number)) {
            imageView.setVisibility(View.GONE);
            activity.cardType = null;
            return false;
        }

        // Surrounding spaces are trimmed before the number is mapped to a brand code.
        String cardType = CardBrandMap.mapCardType(number.trim());
        if (cardType == null) {
            imageView.setVisibility(View.GONE);
            activity.cardType = null;
            return false;
        }
        // This sentinel means the prefix fits two brands, so the image stays hidden until the user
        // chooses one of them.
        if ("SHOW_DIALOG_DC_CB".equals(cardType)) {
            imageView.setVisibility(View.GONE);
            final String[] cardTypes = {"DINERS", "CB"};
            ChoiceDialogs.showCardTypeDialog(
                    activity,
                    StringResolver.getString(activity, "soa_selcardtype"),
                    cardTypes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The picked brand drives the security-code rule, the card image URL
                            // and the reported card type, in that order.
                            String imgName = cardTypes[which];
                            activity.cardType = imgName;
                            activity.securityCodeInput.setCardTypeCode(imgName);
                            imageView.setVisibility(View.VISIBLE);
                            String url = CommonUtils.getCardImageUrl(activity, imgName);
                            ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(url).setTargetView(imageView).build());
                            ActionReporter.reportCardType(activity, activity.payCode, imgName);
                        }
                    }
            );
        } else if ("SHOW_DIALOG_DISCOVER_MADA".equals(cardType)) {
            imageView.setVisibility(View.GONE);
            final String[] cardTypes = {"DISCOVER", "MADA"};
            ChoiceDialogs.showCardTypeDialog(
                    activity,
                    StringResolver.getString(activity, "soa_selcardtype"),
                    cardTypes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String imgName = cardTypes[which];
                            activity.cardType = imgName;
                            activity.securityCodeInput.setCardTypeCode(imgName);
                            imageView.setVisibility(View.VISIBLE);
                            String url = CommonUtils.getCardImageUrl(activity, imgName);
                            ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(url).setTargetView(imageView).build());
                            ActionReporter.reportCardType(activity, activity.payCode, imgName);
                        }
                    }
            );
        } else {
            // With an unambiguous brand, the state and image are updated directly and no card-type
            // report is sent here, unlike the dialog paths.
            activity.securityCodeInput.setCardTypeCode(cardType);
            activity.cardType = cardType;
            imageView.setVisibility(View.VISIBLE);
            String url = CommonUtils.getCardImageUrl(activity, cardType);
            ImageLoader.getInstance().fetch(new ImageRequest.Builder().setImageUrl(url).setTargetView(imageView).build());
        }

        return true;
    }

    /**
     * Offers every card type code from the configured pay channels; with no channels, or with the
     * dialog already open, it does nothing.
     */
    public final void openCardTypeDialog() {
        if (cardTypeDialogShown) {
            return;
        }
        List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelList = AppConfig2.getPayChannels();
        if (channelList == null || channelList.size() <= 0) {
            return;
        }

        List<String> list = new ArrayList<>();
        for (PayChannelBean.PayChannelDtoBean.ChannelInfoBean cardTypeInfo : channelList) {
            String cardType = cardTypeInfo.cardTypeCode;
            list.add(cardType);
        }
        cardTypeDialogShown = true;
        // The array is sized exactly to the list, so toArray fills this same array, which is why
        // the callback can index cardTypeArray.
        final String[] cardTypeArray = new String[list.size()];
        ChoiceDialogs.showCardTypeDialog(
                activity,
                StringResolver.getString(activity, "soa_selcardtype"),
                list.toArray(cardTypeArray),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cardTypeDialogShown = false;
                        String imgName = cardTypeArray[which];
                        activity.cardType = imgName;
                        activity.securityCodeInput.setCardTypeCode(imgName);
                        // The brand image is set by code through the input view here, not loaded
                        // by URL as in resolveCardType.
                        activity.cardNumberInput.setCardTypeImg(imgName);
                        ActionReporter.reportCardType(activity, activity.payCode, imgName);
                    }
                }
        );
    }


    /**
     * The year picker lists the current year and the next 29 years, preselects the saved card's
     * year when it is among them, and writes the pick into the year field.
     */
    private void bindYearDialog() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // The first 30 slots of activity.fieldValues are overwritten on each tap, so the
                // array must hold at least 30 entries; with current year Y they read Y through
                // Y+29.
                for (int i = 0; i < 30; i++) {
                    activity.fieldValues[i] = Integer.toString(year + i);
                }

                UserCardInfo userCardInfo = AppConfig2.getUserCard();
                if (userCardInfo != null) {
                    String cardYear = userCardInfo.cardYear;
                    List<String> years = Arrays.asList(activity.fieldValues);
                    // The saved year must equal one of the generated strings exactly; otherwise
                    // the previous index in selectedProvincePos is kept.
                    int i = years.indexOf(cardYear);
                    if (i >= 0) {
                        // selectedProvincePos is the index this picker uses for the year.
                        activity.selectedProvincePos = i;
                    }
                }

                String title = StringResolver.getString(activity, "soa_year");
                ChoiceDialogs.showSiteChoiceDialog(
                        activity,
                        title,
                        activity.fieldValues,
                        activity.selectedProvincePos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.selectedProvincePos = which;
                                activity.expiryYearInput.setInputText(activity.fieldValues[which]);
                                // The expiry counts as changed only once both month and year hold
                                // a value.
                                if (!StringUtils.isEmpty(activity.expiryMonthInput.getInputText())) {
                                    activity.paymentHelper.markChanged(true);

                                }
                                // The dialog closes on pick, so there is no separate confirm step
                                // for expiry.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                );
            }
        };

        // The field and its icon share one listener, so both open the same picker.
        activity.expiryYearInput.setOnMyClickListener(clickListener);
        activity.expiryYearInput.setIconClickListener(clickListener);
    }

    /**
     * The security-code help icon opens a custom dialog with four localized tips and a close
     * button.
     */
    private void bindInsideSecurityDialog() {
        activity.securityCodeInput.setIconClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view = new ViewInflater(activity).inflate(R.layout.hqpay_security_code, null);
                        TextView tip1 = (TextView) view.findViewById(R.id.hqpay_textview);
                        TextView tip2 = (TextView) view.findViewById(R.id.hqpay_textview2);
                        TextView tip3 = (TextView) view.findViewById(R.id.hqpay_textview4);
                        TextView tip4 = (TextView) view.findViewById(R.id.hqpay_textview5);
                        tip1.setText(StringResolver.getString(activity, "soa_creditcardcodetip"));
                        tip2.setText(StringResolver.getString(activity, "soa_amexstip"));
                        tip3.setText(StringResolver.getString(activity, "soa_codedigittip4"));
                        tip4.setText(StringResolver.getString(activity, "soa_codedigittip3"));
                        // For two specific brand values, the third and fourth tips are drawn in
                        // black.
                        if ("ralravo".equalsIgnoreCase(AppConfig2.getBrand()) || "rosegal".equalsIgnoreCase(AppConfig2.getBrand())) {
                            tip3.setTextColor(Color.BLACK);
                            tip4.setTextColor(Color.BLACK);
                        }
                        AppCompatImageView close = (AppCompatImageView) view.findViewById(R.id.hqpay_code_close);
                        // The dialog is built before the close listener is attached, so that
                        // listener can dismiss this exact instance.
                        final DialogBuilder dialog = DialogBuilderFactory.create(activity).setCustomView(view).hideTitle().build();
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

    }


    /**
     * The month picker works like the year picker, but over the fixed MONTHS list, with
     * selectedCardTypePos as its index.
     */
    private void bindMonthDialog() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCardInfo userCardInfo = AppConfig2.getUserCard();
                if (userCardInfo != null) {
                    String month = userCardInfo.cardMonth;
                    List<String> months = Arrays.asList(CardExpiryConstants.MONTHS);
                    // The saved month must equal a MONTHS entry exactly to be preselected;
                    // otherwise the previous index is kept.
                    int i = months.indexOf(month);
                    if (i >= 0) {
                        activity.selectedCardTypePos = i;
                    }
                }
                String title = StringResolver.getString(activity, "soa_month");
                ChoiceDialogs.showSiteChoiceDialog(
                        activity,
                        title,
                        CardExpiryConstants.MONTHS,
                        activity.selectedCardTypePos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.selectedCardTypePos = which;
                                activity.expiryMonthInput.setInputText(CardExpiryConstants.MONTHS[which]);
                                // As with the year, markChanged(true) is called only once the
                                // other half of the expiry is filled.
                                if (!StringUtils.isEmpty(activity.expiryYearInput.getInputText())) {
                                    activity.paymentHelper.markChanged(true);
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                );
            }
        };

        // The field and its icon share one listener, so both open the month picker.
        activity.expiryMonthInput.setOnMyClickListener(clickListener);
        activity.expiryMonthInput.setIconClickListener(clickListener);
    }

    /**
     * Only the billing-address container is handled here, and it toggles between the address form
     * and the billing summary.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.edit_billing_address_container) {
            // With the form showing, it collapses to the summary only when validation passes; on
            // failure nothing changes and the form stays open.
            if (activity.addressGroup.getVisibility() == View.VISIBLE) {
                if (activity.paymentHelper.isValid()) {
                    activity.showBillingSummary();
                    CommonUtils.dismissKeyboard(activity);

                    // The entered address is copied into the order info held by AppConfig2, field
                    // by field; if the order or its address info is absent, the summary is still
                    // shown but nothing is stored.
                    OrderInfoBean orderInfo = AppConfig2.getOrderInfo();
                    if (orderInfo != null) {
                        OrderInfoBean.OrderAddressInfoBean addressInfo = orderInfo.orderAddressInfo;
                        if (addressInfo != null) {
                            addressInfo.email = activity.emailInput.getInputText();
                            addressInfo.addressLine1 = activity.addressLine1Input.getInputText();
                            addressInfo.addressLine2 = activity.addressLine2Input.getInputText();
                            addressInfo.streetNumber = activity.streetNumberInput.getInputText();
                            addressInfo.countryName = activity.countyInput.getInputText();
                            addressInfo.state = activity.regionInput.getInputText();
                            addressInfo.city = activity.cityInput.getInputText();
                            addressInfo.postalCode = activity.postCodeInput.getInputText();
                            addressInfo.telephone = activity.phoneInput.getInputText();
                        }
                    }
                }

            } else {
                // With the form hidden, the tap reopens it for editing.
                activity.showAddressForm();
            }
        }
    }

}
