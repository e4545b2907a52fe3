/*
 * Attaches two document-number rules, digits-only and length, to the input of an
 * HQPayEbxSvpgActivity.
 */
package app.checkout;

import com.valvato.hqpay.model.ValidationRule;
import com.valvato.hqpay.ui.HQPayEbxSvpgActivity;
import com.valvato.hqpay.utils.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class EbxSvpgRules {
	
	public HQPayEbxSvpgActivity activity;
	
	public EbxSvpgRules(HQPayEbxSvpgActivity activity) {
		super();
		this.activity = activity;
	}

	public void applyValidationRules() {
		
		//-------------------------------------------------Build Validation Rules
		List<ValidationRule> documentNumberRules = new ArrayList<ValidationRule>();
		
		//document-numberLuogo - t 校验要求：只能是数字，长度8位或者9位
		documentNumberRules.add(new ValidationRule("[0-9]+", "numberonly",StringResolver.getString(activity,"soa_cardnumnumonly")));
		// Anchored only at the end: an 8- or 9-digit value such as 12345678 fits, while a 7-digit
		// one does not.
		documentNumberRules.add(new ValidationRule("\\d{8,9}$", "size",StringResolver.getString(activity,"soa_svpgchecknum")));
		
		//-------------------------------------------------Apply Validation Rules
		//document-numberLuogo - t 校验规则
		activity.documentNumberInput.setExpressionList(documentNumberRules);
		
	}
	
}
