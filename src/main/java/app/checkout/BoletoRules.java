/*
 * Builds validation rule lists for an HQPayBoletoActivity form and attaches them to its inputs.
 * Each rule combines a pattern or plain keyword, a rule type and an error message resolved by key
 * through StringResolver on the activity. Lists are filled per field, then handed to the widgets
 * with setExpressionList, so the activity's input fields must be set before applyValidationRules
 * is called.
 */
package app.checkout;

import com.valvato.hqpay.model.ValidationRule;
import com.valvato.hqpay.ui.HQPayBoletoActivity;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity whose resources and input widgets the rules are built for.
 */
public class BoletoRules {
	
	public HQPayBoletoActivity activity;
	
	public BoletoRules(HQPayBoletoActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Creates fresh lists on every call; the rule order within each list follows the add order
	 * below.
	 */
	public void applyValidationRules() {
		
		//-------------------------------------------------Build Validation Rules
		List<ValidationRule> streetNumberRules = new ArrayList<ValidationRule>();
		List<ValidationRule> cpfRules = new ArrayList<ValidationRule>();
		List<ValidationRule> emailRules = new ArrayList<ValidationRule>();
		List<ValidationRule> cardSecurityCodeRules = new ArrayList<ValidationRule>();
		List<ValidationRule> firstNameRules = new ArrayList<ValidationRule>();
		List<ValidationRule> lastNameRules = new ArrayList<ValidationRule>();
		List<ValidationRule> addressLine1Rules = new ArrayList<ValidationRule>();
		List<ValidationRule> postCodeRules = new ArrayList<ValidationRule>();
		List<ValidationRule> phoneRules = new ArrayList<ValidationRule>();

		//Street Number
		streetNumberRules.add(new ValidationRule("noSpecialCharacter1", "specialCharacter",StringResolver.getString(activity,"soa_strnumvalid")));
		
		//CPF
		cpfRules.add(new ValidationRule("[0-9]+", "numberonly",StringResolver.getString(activity,"soa_cardnumnumonly")));
		// Eleven digits anchored at the end, checked after the numberonly rule that reuses the
		// card-number message key.
		cpfRules.add(new ValidationRule("\\d{11}$", "size",StringResolver.getString(activity,"soa_cpflen")));
		// The keyword cpfRule, not a pattern, adds the illegalCpf check after the digit and length
		// rules.
		cpfRules.add(new ValidationRule("cpfRule", "illegalCpf",StringResolver.getString(activity,"soa_cpfvalid")));
		
		//Email
		emailRules.add(new ValidationRule(ValidationUtils.emailRegex, "email",StringResolver.getString(activity,"soa_emailformat")));
		
		//Card Security Code
		cardSecurityCodeRules.add(new ValidationRule("[0-9]+", "numberonly",StringResolver.getString(activity,"soa_cardnumnumonly")));
		// The securityCode keyword rule follows a digits-only rule that reuses the card-number
		// message key.
		cardSecurityCodeRules.add(new ValidationRule("securityCode", "securityCode",StringResolver.getString(activity,"soa_seccode3")));

		//1.first_name：要求不能包含数字，长度最少2位最大32位；
		firstNameRules.add(new ValidationRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"\u2018\u2019\u201c\u201d;<>]+$", "lettersOnly",StringResolver.getString(activity,"soa_firstnameletter")));
		// Length 2 to 32 counts every character, so "Jo" passes and "J" fails.
		firstNameRules.add(new ValidationRule("^.{2,32}$", "size",StringResolver.getString(activity,"soa_firstnamelength")));
		// A plain-word rule with the same lettersOnly type and message key as the character-class
		// rule above it.
		firstNameRules.add(new ValidationRule("firstLetterRule", "lettersOnly",StringResolver.getString(activity,"soa_firstnameletter")));

		//last_name：要求不能包含数字，长度最少2位最大32位
		lastNameRules.add(new ValidationRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"\u2018\u2019\u201c\u201d;<>]+$", "lettersOnly",StringResolver.getString(activity,"soa_lastnameletter")));
		lastNameRules.add(new ValidationRule("^.{2,32}$", "size",StringResolver.getString(activity,"soa_firstnamelength")));
		lastNameRules.add(new ValidationRule("firstLetterRule", "lettersOnly",StringResolver.getString(activity,"soa_lastnameletter")));

		//Address Line 1
		addressLine1Rules.add(new ValidationRule("[0-9]+", "numberonly", StringResolver.getString(activity,"soa_addressline1num"), true));
		// Rejects the straight double quote only, so curly quotes pass this rule.
		addressLine1Rules.add(new ValidationRule("[^\"]+$", "noMarks",StringResolver.getString(activity,"soa_noquotes")));
		// 5 to 35 characters of any kind, so "12 Rd" (5) passes and "Rd 1" (4) fails.
		addressLine1Rules.add(new ValidationRule("^.{5,35}$", "size",StringResolver.getString(activity,"soa_addressline1length")));

		//Post Code
		postCodeRules.add(new ValidationRule("postCode", "postalCode",StringResolver.getString(activity,"soa_postcodeus")));

		//Phone
		phoneRules.add(new ValidationRule("^[0-9+\\-\\\\(\\\\)]+$", "phone",StringResolver.getString(activity,"soa_phoneformat")));
		// The keyword, pattern and size rules for phone all show the same soa_phoneformat message.
		phoneRules.add(new ValidationRule("hasNumber", "phone",StringResolver.getString(activity,"soa_phoneformat")));
		// 6 to 20 characters counted, symbols included, so "+1-555" (6) passes.
		phoneRules.add(new ValidationRule("^.{6,20}$", "size",StringResolver.getString(activity,"soa_phoneformat")));
		
		//-------------------------------------------------Apply Validation Rules
		//Street Number
		activity.streetNumberInput.setExpressionList(streetNumberRules);
		//CPF
		activity.cpfInput.setExpressionList(cpfRules);
		//Email
		activity.emailInput.setExpressionList(emailRules);

		// The name lists go to firstNameInput and lastNameInput, so these widgets must exist on
		// the Boleto activity before this runs.
		activity.firstNameInput.setExpressionList(firstNameRules);
		activity.lastNameInput.setExpressionList(lastNameRules);

		//Address Line 1
		activity.addressLine1Input.setExpressionList(addressLine1Rules);
		//Post Code
		activity.postCodeInput.setExpressionList(postCodeRules);
		//Phone
		activity.phoneInput.setExpressionList(phoneRules);
		
	}
	
}
