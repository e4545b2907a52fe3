package pageview;

import android.content.Context;

import com.valvato.hqpay.view.StateView;

/** Makes the state view (content, loading, empty, error) of a payment page. */
public class ViewFactory {
    public static StateView create(Context context) {
        return new StateView(context);
    }
}
