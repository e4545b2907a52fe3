/*
 * Builds validation rule lists for the fields of an HQPayAdnBebcActivity form and installs them on
 * the activity's input widgets. Every rule pairs a pattern or a plain keyword with a rule type and
 * an error message, which StringResolver looks up by key against the activity. All lists are built
 * first and then passed to setExpressionList. The activity's input fields must therefore be
 * initialised before applyValidationRules runs, or dereferencing them throws.
 */
package app.checkout;

import com.valvato.hqpay.model.ValidationRule;
import com.valvato.hqpay.ui.HQPayAdnBebcActivity;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity it configures and reads both string resources and input widgets from it.
 */
public class AdnBebcRules {

	public HQPayAdnBebcActivity activity;
	
	public AdnBebcRules(HQPayAdnBebcActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * New lists are built on every call and nothing is cached between calls. Within a field, rules
	 * sit in the list in the order they are added here.
	 */
	public void applyValidationRules() {
		
		//-------------------------------------------------Build Validation Rules
		List<ValidationRule> cardHolderRules = new ArrayList<>();
		List<ValidationRule> cardNumberRules = new ArrayList<>();
		List<ValidationRule> emailRules = new ArrayList<>();
		List<ValidationRule> firstNameRules = new ArrayList<>();
		List<ValidationRule> lastNameRules = new ArrayList<>();
		List<ValidationRule> addressLine1Rules = new ArrayList<>();
		List<ValidationRule> postCodeRules = new ArrayList<>();
		List<ValidationRule> phoneRules = new ArrayList<>();
		List<ValidationRule> streetNumberRules = new ArrayList<ValidationRule>();
		List<ValidationRule> cpfRules = new ArrayList<ValidationRule>();
		
		//Card Holder
		cardHolderRules.add(new ValidationRule("[0-9]+", "noAllNum", StringResolver.getString(activity,"soa_cardholdernum"), true));
		// The character class rejects backslash, slash, colon, asterisk, question mark, double
		// quote, angle brackets, pipe and dot, and the pattern is anchored only at the end.
		cardHolderRules.add(new ValidationRule("[^\\\\/:*?\"<>|.]+$", "specialCharacter",StringResolver.getString(activity,"soa_cardholderspecialcharacter")));

		//Card Number
		cardNumberRules.add(new ValidationRule("[0-9]+", "numberonly",StringResolver.getString(activity,"soa_cardnumnumonly")));
		// Accepts 12 to 20 digits, so a 16-digit number passes this size rule and an 11-digit one
		// fails it.
		cardNumberRules.add(new ValidationRule("^\\d{12,20}$", "size",StringResolver.getString(activity,"soa_cardnumlength")));
		// The first argument here is a plain word rather than a pattern, paired with the mod10
		// rule type.
		cardNumberRules.add(new ValidationRule("luhn", "mod10",StringResolver.getString(activity,"soa_cardnummod10")));

		//Email
		emailRules.add(new ValidationRule(ValidationUtils.emailRegex, "email",StringResolver.getString(activity,"soa_emailformat")));

		//1.first_name：要求不能包含数字，长度最少2位最大32位；
		firstNameRules.add(new ValidationRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"\u2018\u2019\u201c\u201d;<>]+$", "lettersOnly",StringResolver.getString(activity,"soa_firstnameletter")));
		// The lettersOnly class above excludes digits plus ~ ` # $ % ^ * ( ) = [ ] { } \ | ' " ; <
		// > and the curly quotes. This size rule counts every character, so "Li" (2) passes and
		// "L" (1) fails.
		firstNameRules.add(new ValidationRule("^.{2,32}$", "size",StringResolver.getString(activity,"soa_firstnamelength")));
		// A second lettersOnly rule, keyed by a plain word instead of a pattern, sharing the
		// message key of the character-class rule.
		firstNameRules.add(new ValidationRule("firstLetterRule", "lettersOnly",StringResolver.getString(activity,"soa_firstnameletter")));

		//last_name：要求不能包含数字，长度最少2位最大32位
		lastNameRules.add(new ValidationRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"\u2018\u2019\u201c\u201d;<>]+$", "lettersOnly",StringResolver.getString(activity,"soa_lastnameletter")));
		lastNameRules.add(new ValidationRule("^.{2,32}$", "size",StringResolver.getString(activity,"soa_firstnamelength")));
		lastNameRules.add(new ValidationRule("firstLetterRule", "lettersOnly",StringResolver.getString(activity,"soa_lastnameletter")));

		//Address Line 1
		addressLine1Rules.add(new ValidationRule("[0-9]+", "numberonly", StringResolver.getString(activity,"soa_addressline1num"), true));
		// The class excludes the straight double quote only, so curly quotes are not blocked here.
		addressLine1Rules.add(new ValidationRule("[^\"]+$", "noMarks",StringResolver.getString(activity,"soa_noquotes")));
		// 5 to 35 characters of any kind, so "12 Rd" (5) passes and "Rd 1" (4) fails.
		addressLine1Rules.add(new ValidationRule("^.{5,35}$", "size",StringResolver.getString(activity,"soa_addressline1length")));

		//Post Code
		postCodeRules.add(new ValidationRule("postCode", "postalCode",StringResolver.getString(activity,"soa_postcodeus")));

		//Phone
		phoneRules.add(new ValidationRule("^[0-9+\\-\\\\(\\\\)]+$", "phone",StringResolver.getString(activity,"soa_phoneformat")));
		// The character-class rule, this keyword rule and the size rule all use one message key,
		// so the user sees the same text whichever of them fails.
		phoneRules.add(new ValidationRule("hasNumber", "phone",StringResolver.getString(activity,"soa_phoneformat")));
		// Length counts every character, including +, - and parentheses, so "+1-555" (6) just
		// passes.
		phoneRules.add(new ValidationRule("^.{6,20}$", "size",StringResolver.getString(activity,"soa_phoneformat")));
		
		//Street Number
		streetNumberRules.add(new ValidationRule("noSpecialCharacter1", "specialCharacter",StringResolver.getString(activity,"soa_strnumvalid")));
		
		//CPF
		cpfRules.add(new ValidationRule("[0-9]+", "numberonly",StringResolver.getString(activity,"soa_cardnumnumonly")));
		// Eleven digits anchored only at the end. The numberonly rule before it reuses the
		// card-number message key.
		cpfRules.add(new ValidationRule("\\d{11}$", "size",StringResolver.getString(activity,"soa_cpflen")));
		// The plain word cpfRule carries the illegalCpf type on top of the digit and length
		// checks.
		cpfRules.add(new ValidationRule("cpfRule", "illegalCpf",StringResolver.getString(activity,"soa_cpfvalid")));

		//-------------------------------------------------Apply Validation Rules
		//Card Holder
		activity.cardHolderInput.setExpressionList(cardHolderRules);
		//Card Number
		activity.cardNumberInput.setExpressionList(cardNumberRules);
		//Email
		activity.emailInput.setExpressionList(emailRules);
		//Address Line 1
		activity.addressLine1Input.setExpressionList(addressLine1Rules);
		//Post Code
		activity.postCodeInput.setExpressionList(postCodeRules);
		//Phone
		activity.phoneInput.setExpressionList(phoneRules);
		//Street Number
		activity.streetNumberInput.setExpressionList(streetNumberRules);
		//CPF
		activity.cpfInput.setExpressionList(cpfRules);
		

	}
	
}
