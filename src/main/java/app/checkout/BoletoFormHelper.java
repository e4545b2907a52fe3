/*
 * Fills, summarizes and validates the Boleto billing form through the input widgets that the
 * activity exposes as public fields. populateFromOrder copies the shared order address into those
 * inputs and fills in a street number and country name when they are missing. It then calls
 * updateAddressSummary to rebuild the one-line address text, and calls isFormValid to decide
 * whether to open the address editor. validateAndFocus and validateLastField are the checks with
 * side effects: each failing input takes focus and appends its validation object to the activity's
 * errorArray.
 */
package app.checkout;

import android.text.TextUtils;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.ui.HQPayBoletoActivity;
import com.ralravo.utils.StringUtils;

import payment.AppConfig2;

/**
 * Helper class for Boleto payment form operations
 */
public class BoletoFormHelper { 
	
	
	/**
	 * Every method dereferences this field, so it must be non-null. All form state lives in the
	 * activity's widgets and errorArray, not in this helper.
	 */
	public HQPayBoletoActivity activity;
	
	public BoletoFormHelper(HQPayBoletoActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Update address summary display
	 */
	public void updateAddressSummary() {
		String addressLine1 = activity.addressLine1Input.getInputText();
		String addressLine2 = activity.addressLine2Input.getInputText();	
		String city = activity.cityInput.getInputText();	
		String province = activity.regionInput.getInputText(); 
		String country = activity.countyInput.getInputText(); 

		// Each non-empty part gets a trailing ", ". Country closes the string with no separator,
		// so when it is empty the last ", " is cut instead. For example, line1 "A" and city "C"
		// with no country give "A, C, ", which becomes "A, C". With every part empty the builder
		// stays empty and nothing is trimmed.
		StringBuilder mailingAddress = new StringBuilder();
		if(!StringUtils.isEmpty(addressLine1)) {
			mailingAddress.append(addressLine1);
			mailingAddress.append(", ");
		}
		if(!StringUtils.isEmpty(addressLine2)) {
			mailingAddress.append(addressLine2);
			mailingAddress.append(", ");
		}
		if(!StringUtils.isEmpty(city)) {
			mailingAddress.append(city);
			mailingAddress.append(", ");
		}
		if(!StringUtils.isEmpty(province)) {
			mailingAddress.append(province);
			mailingAddress.append(", ");
		}
		if(!StringUtils.isEmpty(country)) {
			mailingAddress.append(country);   
		} else if (mailingAddress.length() >= 2) {
			mailingAddress.setLength(mailingAddress.length() - 2);
		}
		activity.currentAddressInfo.setText(mailingAddress); 
	}
	
	/**
	 * Populate form with order address information
	 */
	public void populateFromOrder() {
		OrderInfoBean orderInfo = AppConfig2.getOrderInfo();
		
		// With no order or no address this does nothing, and the inputs keep their current text.
		if(orderInfo != null  && orderInfo.orderAddressInfo != null) {
			OrderInfoBean.OrderAddressInfoBean orderAddressInfoBean = orderInfo.orderAddressInfo;
			HQPayConfig hqPayConfig = AppConfig2.getConfig();
			
			//处理countryName为null的情况
			if(TextUtils.isEmpty(orderAddressInfoBean.countryName) && hqPayConfig != null && hqPayConfig.countryNameList != null) {
				// Looks up the order's countryCode in countryCodeList, ignoring case, and takes
				// the entry at the same position in countryNameList, so the two arrays must be
				// parallel. An unmatched or null code falls back to position 0. The name is
				// written into the shared order bean, so later readers of that bean see it too.
				int index = 0;//默认第一个，否则找到对应的
				String countryCode = orderAddressInfoBean.countryCode;
				String[] codes = hqPayConfig.countryCodeList;
				
				int codeSize = codes.length;
				for(int i=0; i<codeSize; i++) {
					if(codes[i].equalsIgnoreCase(countryCode)) {
						index = i;
						break;
					}
				}
				
				orderAddressInfoBean.countryName = hqPayConfig.countryNameList[index];
			}
			
			activity.firstNameInput.setInputText(orderAddressInfoBean.firstName);		
			activity.lastNameInput.setInputText(orderAddressInfoBean.lastName);			
			activity.emailInput.setInputText(orderAddressInfoBean.email);   
			
			activity.addressLine1Input.setInputText(orderAddressInfoBean.addressLine1);	
			activity.addressLine2Input.setInputText(orderAddressInfoBean.addressLine2);	
			activity.countyInput.setInputText(orderAddressInfoBean.countryName); 	
			activity.regionInput.setInputText(orderAddressInfoBean.state);	
			activity.cityInput.setInputText(orderAddressInfoBean.city);		
			activity.postCodeInput.setInputText(orderAddressInfoBean.postalCode); 	
			activity.phoneInput.setInputText(orderAddressInfoBean.telephone); 	
			
			// Country, region and city are filled first, then blanked for any address whose code
			// is not "BR" (ignoring case), so only Brazilian addresses keep them.
			if (!"BR".equalsIgnoreCase(orderAddressInfoBean.countryCode)) {
				activity.countyInput.setInputText("");
				activity.regionInput.setInputText("");
				activity.cityInput.setInputText("");
			}
			
			// Without a streetNumber, the number is taken from addressLine1: the text after its
			// last space, else the text after its last comma, else the whole line. For example,
			// "Rua X 123" gives "123" and "Rua,45" gives "45". A null addressLine1 throws inside
			// the try, is logged, and null is set.
			if(StringUtils.isEmpty(orderAddressInfoBean.streetNumber)) {
				String streetLine1 = orderAddressInfoBean.addressLine1; 
				try {
					int lastSpace = streetLine1.lastIndexOf(" ");
					if(lastSpace > -1) {
						streetLine1 = streetLine1.substring(lastSpace + 1, streetLine1.length());
					} else {
						int lastComma = streetLine1.lastIndexOf(",");
						if(lastComma > -1) {
							streetLine1 = streetLine1.substring(lastComma + 1, streetLine1.length());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.streetNumberInput.setInputText(streetLine1); 			
			} else {
				activity.streetNumberInput.setInputText(orderAddressInfoBean.streetNumber); 			
			}
			activity.postCodeInput.setCountryCode(orderAddressInfoBean.countryCode);
			// Runs after the clearing above, so the summary shows what the inputs now hold.
			updateAddressSummary(); 

			if(!this.isFormValid()) {
				activity.expandAddressEditor(); 
			} 
		} 
	}
	
	/**
	 * Validates if the form is currently valid without modifying the activity state
	 * @return true if all fields are valid
	 */
	public boolean isFormValid() {
		// Stops at the first failing input and touches neither focus nor errorArray, so prefill
		// can call it without recording errors.
		return activity.firstNameInput.isInputValid() && 
			   activity.lastNameInput.isInputValid() && 
			   activity.emailInput.isInputValid() && 
			   activity.addressLine1Input.isInputValid() && 
			   activity.addressLine2Input.isInputValid() && 
			   activity.countyInput.isInputValid() && 
			   activity.regionInput.isInputValid() && 
			   activity.cityInput.isInputValid() && 
			   activity.postCodeInput.isInputValid() && 
			   activity.phoneInput.isInputValid() && 
			   activity.streetNumberInput.isInputValid();
	}
	
	/**
	 * Validate all input fields and focus on first invalid field
	 * @return true if all fields are valid
	 */
	public boolean validateAndFocus() {
		// Every input is checked with no early exit, so all failures reach errorArray. Each
		// failure requests focus in turn, so the last one checked keeps it: firstName wins when
		// several fail, then lastName, and so on back to phone. If a check throws, the rest are
		// skipped and hasError keeps its value so far.
		boolean hasError = false;
		try {
			if(!activity.phoneInput.isInputValid()) {
				activity.phoneInput.requestFocus(); 
				activity.errorArray.put(activity.phoneInput.getValidateObj());	
				hasError = true;
			} 
			
			if(!activity.postCodeInput.isInputValid()) {
				activity.postCodeInput.requestFocus(); 
				activity.errorArray.put(activity.postCodeInput.getValidateObj());	
				hasError = true;
			} 
			
			if(!activity.cityInput.isInputValid()) {
				activity.cityInput.requestFocus(); 
				activity.errorArray.put(activity.cityInput.getValidateObj());	
				hasError = true;
			} 
			
			if(!activity.regionInput.isInputValid()) {
				activity.regionInput.requestFocus(); 
				activity.errorArray.put(activity.regionInput.getValidateObj());	
				hasError = true;
			} 
			
			if(!activity.countyInput.isInputValid()) {
				activity.countyInput.requestFocus(); 
				activity.errorArray.put(activity.countyInput.getValidateObj());	
				hasError = true;
			} 
			
			if(!activity.streetNumberInput.isInputValid()) {
				activity.streetNumberInput.requestFocus(); 
				activity.errorArray.put(activity.streetNumberInput.getValidateObj());	
				hasError = true;
			} 
			

			if(!activity.addressLine2Input.isInputValid()) {
				activity.addressLine2Input.requestFocus(); 
				activity.errorArray.put(activity.addressLine2Input.getValidateObj());	
				hasError = true;
			} 
			
			if(!activity.addressLine1Input.isInputValid()) {
				activity.addressLine1Input.requestFocus(); 
				activity.errorArray.put(activity.addressLine1Input.getValidateObj());	
				hasError = true;
			} 

			if(!activity.emailInput.isInputValid()) {
				activity.emailInput.requestFocus(); 
				activity.errorArray.put(activity.emailInput.getValidateObj());	
				hasError = true;
			}
			
			if(!activity.lastNameInput.isInputValid()) {
				activity.lastNameInput.requestFocus(); 
				activity.errorArray.put(activity.lastNameInput.getValidateObj());	
				hasError = true;
			} 

			if(!activity.firstNameInput.isInputValid()) {
				activity.firstNameInput.requestFocus(); 
				activity.errorArray.put(activity.firstNameInput.getValidateObj());	
				hasError = true;
			} 
		}  catch (Exception e) { 
			e.printStackTrace();	
		}
		
		return !hasError;	
	}
	
	/**
	 * Validate the CPF field and focus it if invalid
	 * @return true if field is valid
	 */
	public boolean validateLastField() {
		// Checks only cpfInput. If that check throws, the exception is logged and true is
		// returned.
		try {
			if(!activity.cpfInput.isInputValid()) {
				activity.cpfInput.requestFocus(); 
				activity.errorArray.put(activity.cpfInput.getValidateObj());	
				return false;
			}
		}  catch (Exception e) { 
			e.printStackTrace();
		}
		
		return true;
	}
	
}
