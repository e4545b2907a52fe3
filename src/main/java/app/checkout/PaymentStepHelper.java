package app.checkout;

import android.text.TextUtils;

import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.ui.HQPayAdnBebcActivity;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.widget.HQPayInputView;

import payment.AppConfig2;

/**
 * The two steps of the Bancontact card form: the card (number, holder, expiry, security code) and
 * the billing address. init fills the address from the order; each check records its refused
 * fields in the screen's error log and leaves focus on the first of them.
 */
public class PaymentStepHelper {
    public final HQPayAdnBebcActivity activity;

    public PaymentStepHelper(HQPayAdnBebcActivity activity) {
        this.activity = activity;
    }

    public void init() {
        OrderInfoBean order = AppConfig2.getOrderInfo();
        if (order != null && order.orderAddressInfo != null) {
            OrderInfoBean.OrderAddressInfoBean address = order.orderAddressInfo;
            activity.emailInput.setInputText(address.email);
            activity.addressLine1Input.setInputText(address.addressLine1);
            activity.addressLine2Input.setInputText(address.addressLine2);
            activity.countyInput.setInputText(address.countryName);
            activity.regionInput.setInputText(address.state);
            activity.cityInput.setInputText(address.city);
            activity.postCodeInput.setInputText(address.postalCode);
            activity.phoneInput.setInputText(address.telephone);
            activity.streetNumberInput.setInputText(address.streetNumber);
        }
        updateAddressSummary();
    }

    /** The address on one line: street, city, state, country, skipping empty parts. */
    public void updateAddressSummary() {
        StringBuilder summary = new StringBuilder();
        for (HQPayInputView input : new HQPayInputView[]{activity.addressLine1Input, activity.addressLine2Input,
                activity.cityInput, activity.regionInput, activity.countyInput}) {
            String text = input.getInputText();
            if (!TextUtils.isEmpty(text)) {
                summary.append(summary.length() > 0 ? ", " : "").append(text);
            }
        }
        activity.addressInfoText.setText(summary);
    }

    private boolean check(HQPayInputView... inputs) {
        boolean valid = true;
        for (int i = inputs.length - 1; i >= 0; i--) {
            HQPayInputView input = inputs[i];
            if (input.getVisibility() == android.view.View.VISIBLE && !input.isInputValid()) {
                input.requestFocus();
                if (activity.errorLog != null) {
                    activity.errorLog.put(input.getValidateObj());
                }
                valid = false;
            }
        }
        return valid;
    }

    /** Both steps, checked without moving focus: the address form can close only when they pass. */
    public boolean isValid() {
        boolean card = validateCardStep();
        return validateAddressStep() && card;
    }

    /**
     * The expiry date after a change of month or year: none given, or already past, shows its
     * message under the date (when showError) and fails.
     */
    public boolean markChanged(boolean showError) {
        String month = activity.expiryMonthInput.getInputText();
        String year = activity.expiryYearInput.getInputText();
        String error = null;
        if (TextUtils.isEmpty(month) || TextUtils.isEmpty(year)) {
            error = "soa_expirdatenull";
        } else {
            java.util.Calendar now = java.util.Calendar.getInstance();
            int y = Integer.parseInt(year.length() == 2 ? "20" + year : year);
            int m = Integer.parseInt(month);
            if (y < now.get(java.util.Calendar.YEAR)
                    || (y == now.get(java.util.Calendar.YEAR) && m < now.get(java.util.Calendar.MONTH) + 1)) {
                error = "soa_expirdatepast";
            }
        }
        if (showError && activity.expiryError != null) {
            activity.expiryError.setText(error == null ? "" : StringResolver.getString(activity, error));
            activity.expiryError.setVisibility(error == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        return error == null;
    }

    public boolean validateCardStep() {
        return check(activity.cardNumberInput, activity.cardHolderInput, activity.expiryMonthInput,
                activity.expiryYearInput, activity.securityCodeInput, activity.cpfInput);
    }

    public boolean validateAddressStep() {
        return check(activity.emailInput, activity.addressLine1Input, activity.addressLine2Input,
                activity.streetNumberInput, activity.countyInput, activity.regionInput, activity.cityInput,
                activity.postCodeInput, activity.phoneInput);
    }
}
