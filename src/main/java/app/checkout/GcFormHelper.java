/*
 * Fills, summarizes and validates the card payment form through the activity's public input
 * widgets, expiry error text and trackingData array. populateFromOrder copies the shared order
 * address into the inputs and fills in a missing country name and street number. It blanks the
 * region inputs when the country does not suit the payCode, then rebuilds the summary. If
 * isFormValid fails, it opens the billing editor. validateAndFocus covers the address inputs and
 * validateAllFields covers the card inputs; both record every failure in trackingData, and
 * validateAllFields also runs validateExpiryDate on the month and year pair.
 */
package app.checkout;

import android.text.TextUtils;
import android.view.View;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.ui.HQPayGCActivity;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;

import java.util.Calendar;

import org.json.JSONObject;

import payment.AppConfig2;

/**
 * Helper class for GC payment form operations
 */
public class GcFormHelper {

	/**
	 * Must be non-null, since every method reads or writes its widgets, payCode or trackingData.
	 */
	public HQPayGCActivity activity;

	public GcFormHelper(HQPayGCActivity activity) {
		this.activity = activity;
	}

	/**
	 * Update address summary display
	 */
	public void updateAddressSummary() {
		String street1 = activity.addressLine1Input.getInputText();
		String street2 = activity.addressLine2Input.getInputText();
		String city = activity.cityInput.getInputText();
		String state = activity.regionInput.getInputText();
		String country = activity.countryInput.getInputText();

		// A part is added with a trailing ", " only when non-empty. Country ends the string, and
		// when it is empty the last separator is removed instead. For example, street1 "A" and
		// state "S" with no country give "A, S, ", which becomes "A, S".
		StringBuilder address = new StringBuilder();
		if (!StringUtils.isEmpty(street1)) {
			address.append(street1);
			address.append(", ");
		}
		if (!StringUtils.isEmpty(street2)) {
			address.append(street2);
			address.append(", ");
		}
		if (!StringUtils.isEmpty(city)) {
			address.append(city);
			address.append(", ");
		}
		if (!StringUtils.isEmpty(state)) {
			address.append(state);
			address.append(", ");
		}
		if (!StringUtils.isEmpty(country)) {
			address.append(country);
		} else if (address.length() >= 2) {
			address.setLength(address.length() - 2);
		}
		activity.currentAddressText.setText(address);
	}

	/**
	 * Populate form with order address information
	 */
	public void populateFromOrder() {
		OrderInfoBean orderInfo = AppConfig2.getOrderInfo();

		// With no order or no address the method does nothing.
		if (orderInfo != null && orderInfo.orderAddressInfo != null) {
			OrderInfoBean.OrderAddressInfoBean addressInfoBean = orderInfo.orderAddressInfo;
			HQPayConfig hqPayConfig = AppConfig2.getConfig();

			// Handle countryName being null
			if (TextUtils.isEmpty(addressInfoBean.countryName) && hqPayConfig != null
					&& hqPayConfig.countryNameList != null) {
				// Matches countryCode against countryCodeList, ignoring case, and takes the name
				// at the same index from countryNameList, which must be parallel to it. No match
				// or a null code falls back to index 0. The name is stored back into the shared
				// order bean.
				int index = 0;//defaults to first
				String countryCode = addressInfoBean.countryCode;
				String[] codes = hqPayConfig.countryCodeList;

				int codeSize = codes.length;
				for(int i=0; i<codeSize; i++) {
					if(codes[i].equalsIgnoreCase(countryCode)) {
						index = i;
						break;
					}
				}

				addressInfoBean.countryName = hqPayConfig.countryNameList[index];
			}

			activity.emailInput.setInputText(addressInfoBean.email);
			activity.addressLine1Input.setInputText(addressInfoBean.addressLine1);
			activity.addressLine2Input.setInputText(addressInfoBean.addressLine2);
			activity.countryInput.setInputText(addressInfoBean.countryName);
			activity.regionInput.setInputText(addressInfoBean.state);
			activity.cityInput.setInputText(addressInfoBean.city);
			activity.postCodeInput.setInputText(addressInfoBean.postalCode);
			activity.phoneInput.setInputText(addressInfoBean.telephone);

			// Runs before any clearing below and always uses the order's code, whatever the
			// payCode.
			activity.postCodeInput.setCountryCode(addressInfoBean.countryCode);			

			// Clear region fields when the address country does not match the payment method
			if ("ebanxinstalment".equalsIgnoreCase(activity.payCode)) {
				// For "ebanxinstalment", an address outside "BR" loses its country, region and
				// city. The branch below does the same for "EBX_MXCC" outside "MX". Any other
				// payCode keeps all three.
				if (!"BR".equalsIgnoreCase(addressInfoBean.countryCode)) {
					activity.countryInput.setInputText("");
					activity.regionInput.setInputText("");
					activity.cityInput.setInputText("");
				}
			} else if ("EBX_MXCC".equalsIgnoreCase(activity.payCode)) {
				if (!"MX".equalsIgnoreCase(addressInfoBean.countryCode)) {
					activity.countryInput.setInputText("");
					activity.regionInput.setInputText("");
					activity.cityInput.setInputText("");
				}
			}

			// With no streetNumber, the number comes from addressLine1: the text after its last
			// space, else after its last comma, else the whole line. For example, "Av Y 10" gives
			// "10". A null addressLine1 throws, is logged, and leaves null to be set.
			if (StringUtils.isEmpty(addressInfoBean.streetNumber)) {
				String streetNumber = addressInfoBean.addressLine1;
				try {
					int spaceIndex = streetNumber.lastIndexOf(" ");
					if (spaceIndex > -1) {
						streetNumber = streetNumber.substring(spaceIndex + 1, streetNumber.length());
					} else {
						int commaIndex = streetNumber.lastIndexOf(",");
						if (commaIndex > -1) {
							streetNumber = streetNumber.substring(commaIndex + 1, streetNumber.length());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.streetNumberInput.setInputText(streetNumber);
			} else {
				activity.streetNumberInput.setInputText(addressInfoBean.streetNumber);
			}

			// Rebuilt after the clearing above, so it matches the inputs as they now stand.
			updateAddressSummary();

			if (!isFormValid()) {
				activity.showBillingAddressEditor();
			}

		}
	}

	/**
	 * Validate form without triggering UI focus changes
	 * @return true if all fields are valid
	 */
	public boolean isFormValid() {
		// Covers only the address inputs, not the card inputs. Evaluation stops at the first
		// failure, and focus and trackingData are left alone.
		boolean isValid = activity.emailInput.isInputValid();
		isValid = isValid && activity.addressLine1Input.isInputValid();
		isValid = isValid && activity.addressLine2Input.isInputValid();
		isValid = isValid && activity.streetNumberInput.isInputValid();
		isValid = isValid && activity.countryInput.isInputValid();
		isValid = isValid && activity.regionInput.isInputValid();
		isValid = isValid && activity.cityInput.isInputValid();
		isValid = isValid && activity.postCodeInput.isInputValid();
		isValid = isValid && activity.phoneInput.isInputValid();
		return isValid;
	}

	/**
	 * Validate form and focus on first invalid field
	 * @return true if all fields are valid
	 */
	public boolean validateAndFocus() {
		// No check exits early, so every failing input is added to trackingData. Each failure
		// takes focus in turn, so the last one checked keeps it: email beats the address lines,
		// which beat street number, and so on down to phone.
		boolean isValid = true;
		try {	
			if (!activity.phoneInput.isInputValid()) {
				activity.phoneInput.requestFocus();
				activity.trackingData.put(activity.phoneInput.getValidateObj());
				isValid = false;
			}

			if (!activity.postCodeInput.isInputValid()) {
				activity.postCodeInput.requestFocus();
				activity.trackingData.put(activity.postCodeInput.getValidateObj());
				isValid = false;
			}

			if (!activity.cityInput.isInputValid()) {
				activity.cityInput.requestFocus();
				activity.trackingData.put(activity.cityInput.getValidateObj());
				isValid = false;
			}

			if (!activity.regionInput.isInputValid()) {
				activity.regionInput.requestFocus();
				activity.trackingData.put(activity.regionInput.getValidateObj());
				isValid = false;
			}

			if (!activity.countryInput.isInputValid()) {
				activity.countryInput.requestFocus();
				activity.trackingData.put(activity.countryInput.getValidateObj());
				isValid = false;
			}

			if (!activity.streetNumberInput.isInputValid()) {
				activity.streetNumberInput.requestFocus();
				activity.trackingData.put(activity.streetNumberInput.getValidateObj());
				isValid = false;
			}

			if (!activity.addressLine2Input.isInputValid()) {
				activity.addressLine2Input.requestFocus();
				activity.trackingData.put(activity.addressLine2Input.getValidateObj());
				isValid = false;
			}

			if (!activity.addressLine1Input.isInputValid()) {
				activity.addressLine1Input.requestFocus();
				activity.trackingData.put(activity.addressLine1Input.getValidateObj());
				isValid = false;
			}

			if (!activity.emailInput.isInputValid()) {
				activity.emailInput.requestFocus();
				activity.trackingData.put(activity.emailInput.getValidateObj());
				isValid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isValid;
	}

	/**
	 * Validate payment card fields and focus on invalid ones
	 * @return true if all fields are valid
	 */
	public boolean validateAllFields() {
		// Each failing card input requests focus and is added to trackingData. cpfInput is checked
		// last, so it keeps focus when invalid; otherwise cardNumberInput does, and so on back to
		// cardHolderInput.
		boolean isValidated = true;
		try { 
			if(!activity.cardHolderInput.isInputValid()) {
				activity.cardHolderInput.requestFocus(); 
				activity.trackingData.put(activity.cardHolderInput.getValidateObj());
				isValidated = false;
			}  

			if(!activity.cvcInput.isInputValid()) {
				activity.cvcInput.requestFocus(); 
				activity.trackingData.put(activity.cvcInput.getValidateObj());
				isValidated = false;
			}  

			if(!activity.expiryMonthInput.isInputValid()) {
				activity.expiryMonthInput.requestFocus(); 
				activity.trackingData.put(activity.expiryMonthInput.getValidateObj());
				isValidated = false;
			}  

			if(!activity.expiryYearInput.isInputValid()) {
				activity.expiryYearInput.requestFocus(); 
				activity.trackingData.put(activity.expiryYearInput.getValidateObj());
				isValidated = false;
			}  

			// Sets the expiry error text and its own trackingData entry but requests no focus.
			// Passing false keeps an expired date out of ActionReporter.
			if (!validateExpiryDate(false)) {
				isValidated = false;
			}

			if(!activity.cardNumberInput.isInputValid()) {
				activity.cardNumberInput.requestFocus(); 
				activity.trackingData.put(activity.cardNumberInput.getValidateObj());
				isValidated = false;
			}  

			if(!activity.cpfInput.isInputValid()) {
				activity.cpfInput.requestFocus(); 
				activity.trackingData.put(activity.cpfInput.getValidateObj());
				isValidated = false;
			}  
		}  catch (Exception e) { 
			e.printStackTrace();	
		}

		return isValidated;	
	}

	/**
	 * Validate expiry date
	 * @param isShowError Whether to report an expired date
	 * @return true if date is valid
	 */
	public boolean validateExpiryDate(boolean isShowError) {
		// An empty month or year shows "soa_expirdatenull", records that input, and returns false
		// before any parsing.
		String expiryMonth = activity.expiryMonthInput.getInputText();
		if (StringUtils.isEmpty(expiryMonth)) {
			activity.expireErrorText.setText(StringResolver.getString(activity, "soa_expirdatenull"));
			activity.expireErrorText.setVisibility(View.VISIBLE);

			if (activity.trackingData != null) {
				activity.trackingData.put(activity.expiryMonthInput.getValidateObj());
			}
			return false;
		}

		String expiryYear = activity.expiryYearInput.getInputText();
		if (StringUtils.isEmpty(expiryYear)) {
			activity.expireErrorText.setText(StringResolver.getString(activity, "soa_expirdatenull"));
			activity.expireErrorText.setVisibility(View.VISIBLE);

			if (activity.trackingData != null) {
				activity.trackingData.put(activity.expiryYearInput.getValidateObj());
			}
			return false;
		}

		try {
			// yearInput holds the parsed month field and monthInput the parsed year field. The
			// year field is compared with the calendar year, and only on equality is the month
			// field compared with the current month; Calendar.MONTH is 0-based, hence the + 1. For
			// example, with the year field equal to the current year, month field 3 and current
			// month 5, 5 > 3 means the date is past. A non-numeric field throws
			// NumberFormatException, which is logged and falls through to the valid result.
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int yearInput = Integer.parseInt(expiryMonth);
			int monthInput = Integer.parseInt(expiryYear);
			if (monthInput < year) {
				activity.expireErrorText.setText(StringResolver.getString(activity, "soa_expirdatepast"));
				activity.expireErrorText.setVisibility(View.VISIBLE); 
				if (activity.trackingData != null) {
					// Both past-date cases build the same "yearMonth" entry. isShowError only
					// decides whether it also goes to ActionReporter; the error text is shown
					// either way. With trackingData null, neither the entry nor the report is
					// made.
					JSONObject obj = new JSONObject();
					try {
						obj.put("name", "yearMonth");
						obj.put("value", expiryMonth + "/" + expiryYear);
						obj.put("type", "yearMonth");
					} catch (Exception e) { 
						e.printStackTrace();
					}
					activity.trackingData.put(obj);
					if (isShowError) {
						ActionReporter.reportValidationError(activity, activity.payCode, expiryMonth + "/" + expiryYear, "", obj);
					}
				}
				return false;
			} else if (monthInput == year) {
				if (month > yearInput) {
					activity.expireErrorText.setText(StringResolver.getString(activity, "soa_expirdatepast"));
					activity.expireErrorText.setVisibility(View.VISIBLE); 
					if (activity.trackingData != null) {
						JSONObject obj = new JSONObject();
						try {
							obj.put("name", "yearMonth");
							obj.put("value", expiryMonth + "/" + expiryYear);
							obj.put("type", "yearMonth");
						} catch (Exception e) { 
							e.printStackTrace();
						}
						activity.trackingData.put(obj);
						if (isShowError) {
							ActionReporter.reportValidationError(activity, activity.payCode, expiryMonth + "/" + expiryYear, "", obj);
						}
					}
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached for a current or future date, or after a parse failure; hides any earlier expiry
		// error.
		activity.expireErrorText.setVisibility(View.GONE);
		return true;
	}

}
