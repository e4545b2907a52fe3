/*
 * Shows the text view above the pay button with a localized tip, or hides it when that string is
 * empty or null; screens without that view are left untouched.
 */
package app.checkout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.StringResolver;

public class PayInTimeTips {

    public static void showPayInTimeTips(Activity _Activity) {

        TextView v = (TextView) _Activity.findViewById(R.id.hqpay_tv_pay_intime);

        if (v != null) {
            String tips = StringResolver.getString(_Activity, "soa_tipsabovethebutton");
            if (TextUtils.isEmpty(tips)) {
                v.setVisibility(View.GONE);
            }
            else {
                v.setVisibility(View.VISIBLE);
                v.setText(tips);
            }
        }
    }

}
