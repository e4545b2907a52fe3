/*
 * Wires up the click handling of a billing-address form whose views and state live as public
 * fields on the activity. A country picker stores the chosen name and code on the activity, and on
 * confirming a new country it asks PayFlow for that country's provinces. The results land in
 * activity.provinceNames and activity.provinceCodes, sorted by name. The state picker reads those
 * arrays, so it offers choices only after a successful query. A click on the address container
 * toggles the editor, and on a valid close it copies the field texts into the order's address.
 * bindListeners must be called once the activity's input views exist.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.View;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.ProvinceBean2;
import com.valvato.hqpay.ui.HQPayBoletoActivity;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;

import payment.AppConfig2;
import app.http.ResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own: every selection and result is written straight into fields of the
 * activity passed in.
 */
public class BoletoFormListener implements View.OnClickListener {

    public HQPayBoletoActivity activity;

    public BoletoFormListener(HQPayBoletoActivity activity) {
        this.activity = activity;
    }

    /**
     * Registers this object for the container and one anonymous handler each for the country and
     * state inputs, replacing any handlers set earlier.
     */
    public void bindListeners() {

        activity.billingAddressContainer.setOnClickListener(this);


        activity.countyInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no config available the country click does nothing at all, not even a
                // switch to free text.
                final HQPayConfig config = AppConfig2.getConfig();

                if (config == null) {
                    return;
                }

                activity.countryNames = config.countryNameList;
                activity.regionCodes = config.countryCodeList;

                // When the config lists no country names or no codes, the country field becomes
                // free text instead of a picker.
                if (activity.countryNames == null || activity.countryNames.length == 0) {
                    activity.countyInput.setEditMode();
                    return;
                }
                if (activity.regionCodes == null || activity.regionCodes.length == 0) {
                    activity.countyInput.setEditMode();
                    return;
                }

                // The config lists only decide whether the picker appears; the dialog itself
                // always offers the single entry Brazil with code BR, and the same index is used
                // into both arrays.
                activity.countryNames = new String[] {"Brazil"};
                activity.regionCodes  = new String[] {"BR"};

                // The text is captured when the dialog opens, so the confirm handler compares the
                // final choice against what was typed before the dialog, not against later edits.
                final String    inputText  = activity.countyInput.getInputText();
                int             pos        = 0;

                // 未匹配时默认选第一项
                if (!StringUtils.isEmpty(inputText)) {
                    // The match ignores case, so typed text "BRAZIL" matches "Brazil" and
                    // preselects index 0.
                    int index = 0;
                    for (String str: activity.countryNames) {

                        if (str.equalsIgnoreCase(inputText)) {
                            pos = index;
                            break;
                        }
            	        index ++;
                    }
                }

                // The name and code are preset to the preselected row, so confirming without
                // tapping any row still leaves valid values in countryName and countryCode.
                activity.countryName = activity.countryNames[pos];
                activity.countryCode = activity.regionCodes[pos];

                ChoiceDialogs.showSingleChoiceCustomTitle(
                        activity,
                        StringResolver.getString(activity, "soa_country"),
                        activity.countryNames,
                        pos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A row tap only records the choice on the activity; the inputs
                                // change only when the dialog is confirmed.
                                activity.countryName = activity.countryNames[which];
                                activity.countryCode = activity.regionCodes[which];
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only a confirmed country that differs, ignoring case, from the
                                // text at opening resets the state and re-queries provinces;
                                // confirming the same country keeps the current state entry.
                                if (!activity.countryName.equalsIgnoreCase(inputText)) {
                                    activity.countyInput.setInputText(activity.countryName);

                                    // 清空field
                                    activity.regionInput.setInputText("");
                                    // The new country code is handed to the postcode input so it
                                    // can follow the selected country.
                                    activity.postCodeInput.setCountryCode(activity.countryCode);

                                    // On error the province arrays are cleared and the state
                                    // becomes free text.
                                    PayFlow.queryProvinces(activity.countryCode, new ResponseListener<String>() {
                                        @Override
                                        public void onError(IOException e) {
                                            activity.provinceNames = new String[0];
                                            activity.provinceCodes = new String[0];
                                            activity.regionInput.setEditMode();
                                        }

                                        @Override
                                        public void onSuccess(ApiResponse response, String body) {

                                            // datas stays empty when the response code is non-zero
                                            // or the body parses to null or an empty map, which
                                            // sends the code to the free-text branch below.
                                            List<ProvinceBean2> datas = new ArrayList<>();

                                            if (response.code == 0) {
                                                Map<String, String> map = JsonMapParser.parse(body);

                                                if (map != null && map.size() > 0) {

                                                    // The map's value and key go into ProvinceBean2 in
                                                    // that order; map iteration order is arbitrary, so
                                                    // the sort below is what gives a stable,
                                                    // name-ordered list.
                                                    for (String code: map.keySet()) {
                                                        ProvinceBean2 province = new ProvinceBean2(map.get(code), code);
                                                        datas.add(province);
                                                    }
                                                    Collections.sort(datas, new ProvinceComparator());
                                                }
                                            }

                                            int size = datas.size();

                                            // Names and codes are copied into parallel arrays so
                                            // index i refers to the same province in both; the
                                            // state picker depends on that alignment.
                                            if (size > 0) {
                                                activity.provinceNames = new String[size];
                                                activity.provinceCodes = new String[size];

                                                for (int i = 0; i < size; i ++) {
                                                    ProvinceBean2 province = datas.get(i);
                                                    activity.provinceNames[i] = province.provinceName;
                                                    activity.provinceCodes[i] = province.provinceCode;
                                                }

                                                // A non-empty list turns the state field into a
                                                // picker, while an empty or failed result makes it
                                                // free text.
                                                activity.regionInput.setSelectorMode();
                                            }
                                            else {
                                                activity.provinceNames = new String[0];
                                                activity.provinceCodes = new String[0];

                                                activity.regionInput.setEditMode();
                                            }
                                        }
                                    });

                                }

                            }
                        }
                );

            }
        });

        activity.regionInput.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrays are set only by the province query above; a local copy keeps the
                // dialog callbacks on the arrays that were shown even if a new query replaces
                // them.
                final String[] states = activity.provinceNames;
                final String[] channelLabels = activity.provinceCodes;

                // With no provinces loaded the click shows no dialog and leaves the field as it
                // is.
                if (states.length == 0 || channelLabels.length == 0) {
                    return;
                }

                final String inputText = activity.regionInput.getInputText();
                int pos = 0;

                // Same case-insensitive match as for the country; empty or unmatched text
                // preselects the first state.
                if (!StringUtils.isEmpty(inputText)) {
                    List<String> list = Arrays.asList(states);
                    int index = 0;
                    for (String str: list) {
                        if (str.equalsIgnoreCase(inputText)) {
                            pos = index;
                            break;
                        }

                        ++ index;
                    }
                }

                // channelLabel receives the province code and statusMessage its name, preset so
                // that a confirm without a tap still has a selection.
                activity.channelLabel = channelLabels[pos];
                activity.statusMessage = states[pos];

                ChoiceDialogs.showSingleChoiceCustomTitle(
                        activity,
                        StringResolver.getString(activity, "soa_state"),
                        states,
                        pos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.channelLabel = channelLabels[which];
                                activity.statusMessage = states[which];
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the name reaches the input; the matching code stays in
                                // activity.channelLabel.
                                activity.regionInput.setInputText(activity.statusMessage);
                            }
                        }
                );

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.edit_billing_address_container) {

            if (activity.addressGroup.getVisibility() == View.VISIBLE) {

                // Closing the editor requires validateAndFocus to return true; otherwise the
                // editor stays open and nothing is saved.
                if (activity.paymentFormController.validateAndFocus()) {

                    activity.collapseAddressEditor();
                    CommonUtils.hideKeyboard(activity);

                    OrderInfoBean orderInfo = AppConfig2.getOrderInfo();

                    // Without order info or an address bean the editor still collapses, but none
                    // of the field texts are stored.
                    if (orderInfo != null) {
                        OrderInfoBean.OrderAddressInfoBean billing = orderInfo.orderAddressInfo;

                        if (billing != null) {
                            billing.firstName = activity.firstNameInput.getInputText();
                            billing.lastName = activity.lastNameInput.getInputText();
                            billing.email = activity.emailInput.getInputText();
                            billing.addressLine1 = activity.addressLine1Input.getInputText();
                            billing.addressLine2 = activity.addressLine2Input.getInputText();
                            billing.streetNumber = activity.streetNumberInput.getInputText();
                            // Country and state are saved as the displayed names, not the codes
                            // held in countryCode or channelLabel.
                            billing.countryName = activity.countyInput.getInputText();
                            billing.state = activity.regionInput.getInputText();
                            billing.city = activity.cityInput.getInputText();
                            billing.postalCode = activity.postCodeInput.getInputText();
                            billing.telephone = activity.phoneInput.getInputText();
                        }
                    }

                }

            } else {
                // Opening the editor saves nothing, so the first click always expands it and the
                // second click validates and saves.
                activity.expandAddressEditor();
            }

        }

    }

}
