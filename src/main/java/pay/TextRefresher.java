package pay;

import com.valvato.hqpay.ui.HQPayMainActivity;
import com.valvato.hqpay.utils.StringResolver;

/**
 * Puts the current language table's texts on the parts of the cashier that initTexts leaves: the
 * pay button, the show-more switch, the password hint and the channel rows.
 */
public class TextRefresher {
    public static void refresh(HQPayMainActivity activity) {
        if (activity.payNowButton != null && activity.payNowButton.getTag() != null) {
            activity.updatePayButton();
        }
        if (activity.showMoreText != null) {
            activity.showMoreText.setText(StringResolver.getString(activity, "soa_more"));
        }
        if (activity.passwordInput != null) {
            activity.passwordInput.setHintText("soa_enterpw");
        }
        if (activity.paymentAdapter != null) {
            activity.paymentAdapter.notifyDataSetChanged();
        }
    }
}
