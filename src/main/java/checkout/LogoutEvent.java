package checkout;

import com.valvato.hqpay.ui.HQPayPseActivity;

/** The PSE screen's bank choice: reset clears it, so another document type starts without a bank. */
public class LogoutEvent {
    public final HQPayPseActivity activity;

    public LogoutEvent(HQPayPseActivity activity) {
        this.activity = activity;
    }

    public void reset() {
        activity.selectedBankIndex = -1;
        activity.bankCode = null;
        if (activity.issuingBankInput != null) {
            activity.issuingBankInput.setErrorMsg("");
            activity.issuingBankInput.setInputText("");
        }
    }
}
