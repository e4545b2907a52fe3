/*
 * Builds the three-DS intent from the auth info's issuer URL, term URL, md and paRequest, and
 * starts it for a result.
 */
package pay.auth;

import android.app.Activity;
import android.content.Context;

import com.valvato.hqpay.model.AuthInfo;
import com.valvato.hqpay.ui.HQPayRunActivity;

/**
 * Auth launcher.
 */
public class AuthLauncher {
    /**
     * Launch auth.
     *
     * @param activity the activity
     * @param authInfo the auth info
     */
    public void launchAuth(Context activity, AuthInfo authInfo) {
        String issuerUrl = authInfo.issuerUrl;
        String termUrl = authInfo.termUrl;
        String md = authInfo.md;
        String paReq = authInfo.paRequest;
        // The context must be an Activity or this cast throws ClassCastException. The result comes
        // back with request code 1.
        Activity ac = (Activity) activity;
        ac.startActivityForResult(HQPayRunActivity.createThreeDsIntent(activity, issuerUrl, termUrl, md, paReq), 1);
    }
}
