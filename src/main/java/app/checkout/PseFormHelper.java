/*
 * Prefills and validates the PSE form through the activity's public inputs for name, email and
 * phone, and for the issuing bank and document. populateFromOrder copies four values from the
 * shared order address, then calls clearInvalidFields to blank at most one invalid value. The two
 * validate methods record each failure in validationErrors and move focus.
 */
package app.checkout;

import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.ui.HQPayPseActivity;

import payment.AppConfig2;

/**
 * Helper class for PSE payment form operations
 */
public class PseFormHelper {

	public HQPayPseActivity activity;

	public PseFormHelper(HQPayPseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Populate form with order address information
	 */
	public void populateFromOrder() {
		OrderInfoBean orderInfo = AppConfig2.getOrderInfo();

		// With no order or no address nothing is copied and nothing is cleared.
		if (orderInfo != null && orderInfo.orderAddressInfo != null) {
			OrderInfoBean.OrderAddressInfoBean addressInfoBean = orderInfo.orderAddressInfo;

			activity.firstNameInput.setInputText(addressInfoBean.firstName);
			activity.lastNameInput.setInputText(addressInfoBean.lastName);
			activity.emailInput.setInputText(addressInfoBean.email);
			activity.phoneInput.setInputText(addressInfoBean.telephone);

			// Clear the first invalid field
			clearInvalidFields();
		}
	}

	/**
	 * Clear the first invalid field and return whether all are valid
	 * @return true if all fields are valid
	 */
	public boolean clearInvalidFields() {
		// Checks in the order first name, last name, email, phone, and stops at the first invalid
		// input, blanking only that one; later invalid inputs keep their text. populateFromOrder
		// ignores the returned value.
		if (!activity.firstNameInput.isInputValid()) {
			activity.firstNameInput.setInputText("");
			return false;
		}
		
		if (!activity.lastNameInput.isInputValid()) {
			activity.lastNameInput.setInputText("");
			return false;
		}
		
		if (!activity.emailInput.isInputValid()) {
			activity.emailInput.setInputText("");
			return false;
		}
		
		if (!activity.phoneInput.isInputValid()) {
			activity.phoneInput.setInputText("");
			return false;
		}

		return true;
	}

	/**
	 * Validate name, email and phone fields
	 * @return true if all fields are valid
	 */
	public boolean validateAddressFields() {
		// Inputs are checked from phone up to first name with no early exit. Every failure is
		// added to validationErrors, and first name ends up with focus when several fail.
		boolean isValid = true;
		try {
			if (!activity.phoneInput.isInputValid()) {
				activity.phoneInput.requestFocus();
				activity.validationErrors.put(activity.phoneInput.getValidateObj());
				isValid = false;
			}

			if (!activity.emailInput.isInputValid()) {
				activity.emailInput.requestFocus();
				activity.validationErrors.put(activity.emailInput.getValidateObj());
				isValid = false;
			}

			if (!activity.lastNameInput.isInputValid()) {
				activity.lastNameInput.requestFocus();
				activity.validationErrors.put(activity.lastNameInput.getValidateObj());
				isValid = false;
			}

			if (!activity.firstNameInput.isInputValid()) {
				activity.firstNameInput.requestFocus();
				activity.validationErrors.put(activity.firstNameInput.getValidateObj());
				isValid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isValid;
	}

	/**
	 * Validate document fields
	 * @return true if all fields are valid
	 */
	public boolean validateDocumentFields() {
		// All three inputs are checked. documentTypeInput comes last, so it keeps focus whenever
		// it is invalid; otherwise documentNumberInput does.
		boolean isValid = true;
		try {
			if (!activity.issuingBankInput.isInputValid()) {
				activity.issuingBankInput.requestFocus();
				activity.validationErrors.put(activity.issuingBankInput.getValidateObj());
				isValid = false;
			}

			if (!activity.documentNumberInput.isInputValid()) {
				activity.documentNumberInput.requestFocus();
				activity.validationErrors.put(activity.documentNumberInput.getValidateObj());
				isValid = false;
			}

			if (!activity.documentTypeInput.isInputValid()) {
				activity.documentTypeInput.requestFocus();
				activity.validationErrors.put(activity.documentTypeInput.getValidateObj());
				isValid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isValid;
	}

}
