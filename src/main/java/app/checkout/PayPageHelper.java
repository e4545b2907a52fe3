/*
 * Gives each input of the HQPayGCActivity card screen its list of validation rules. init builds
 * every list from a flat run of strings through rules, four strings per rule, and hands it to the
 * matching input's setExpressionList. The inputs are fields of the activity passed in, so init
 * must run after those fields are set.
 */
package app.checkout;

import com.valvato.hqpay.model.ValidationRule;
import com.valvato.hqpay.ui.HQPayGCActivity;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/** Installs the card form's rules on the card screen's inputs (the same rules as AdnBebcRules, plus CVV). */
public class PayPageHelper {
    public final HQPayGCActivity activity;

    public PayPageHelper(HQPayGCActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the strings four at a time: pattern, rule type, string key resolved through
     * StringResolver, and a flag. The fourth string sets the rule's last argument to true only
     * when it equals "reverse". A trailing group of fewer than four strings is dropped, so seven
     * strings give one rule.
     */
    private List<ValidationRule> rules(String... items) {
        List<ValidationRule> list = new ArrayList<>();
        for (int i = 0; i + 3 < items.length; i += 4) {
            // For the first card holder group this is new ValidationRule("[0-9]+", "noAllNum", the
            // text for soa_cardholdernum, true).
            list.add(new ValidationRule(items[i], items[i + 1], StringResolver.getString(activity, items[i + 2]),
                    "reverse".equals(items[i + 3])));
        }
        return list;
    }

    public void init() {
        // Two rules: the first is built with the reverse flag, the second is not.
        activity.cardHolderInput.setExpressionList(rules(
                "[0-9]+", "noAllNum", "soa_cardholdernum", "reverse",
                "[^\\\\/:*?\"<>|.]+$", "specialCharacter", "soa_cardholderspecialcharacter", ""));
        // Three rules in this order; the second pattern accepts only a run of 12 to 20 digits.
        activity.cardNumberInput.setExpressionList(rules(
                "[0-9]+", "numberonly", "soa_cardnumnumonly", "",
                "^\\d{12,20}$", "size", "soa_cardnumlength", "",
                "luhn", "mod10", "soa_cardnummod10", ""));
        // The second CVC rule accepts only 3 or 4 digits.
        activity.cvcInput.setExpressionList(rules(
                "[0-9]+", "numberonly", "soa_cvvnumonly", "",
                "^\\d{3,4}$", "size", "soa_cvvlength", ""));
        activity.emailInput.setExpressionList(rules(ValidationUtils.emailRegex, "email", "soa_emailformat", ""));
        activity.addressLine1Input.setExpressionList(rules(
                "[0-9]+", "numberonly", "soa_addressline1num", "reverse",
                "[^\"]+$", "noMarks", "soa_noquotes", "",
                "^.{5,35}$", "size", "soa_addressline1length", ""));
        activity.postCodeInput.setExpressionList(rules("postCode", "postalCode", "soa_postcodeus", ""));
        // The three phone rules all resolve the same key, soa_phoneformat, so each failure shows
        // the same message; the last accepts a length of 6 to 20 characters.
        activity.phoneInput.setExpressionList(rules(
                "^[0-9+\\-\\\\(\\\\)]+$", "phone", "soa_phoneformat", "",
                "hasNumber", "phone", "soa_phoneformat", "",
                "^.{6,20}$", "size", "soa_phoneformat", ""));
        activity.streetNumberInput.setExpressionList(rules("noSpecialCharacter1", "specialCharacter", "soa_strnumvalid", ""));
        // The CPF input reuses the card number's soa_cardnumnumonly message for its digits-only
        // rule; its second rule matches the last 11 characters of the text when they are digits.
        activity.cpfInput.setExpressionList(rules(
                "[0-9]+", "numberonly", "soa_cardnumnumonly", "",
                "\\d{11}$", "size", "soa_cpflen", "",
                "cpfRule", "illegalCpf", "soa_cpfvalid", ""));
    }
}
