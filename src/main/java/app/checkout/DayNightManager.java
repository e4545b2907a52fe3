package app.checkout;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.utils.CommonUtils;

/**
 * Manager class for handling day/night theme and force dark mode
 */
public class DayNightManager {

	/**
	 * Apply appropriate theme based on HQPay config
	 * @param activity Activity to apply theme to
	 * @param hqPayConfig HQPay configuration
	 */
	public static void applyTheme(Activity activity, HQPayConfig hqPayConfig) {
		// A null config counts as force dark not allowed, which gives the default theme.
		boolean isForceDark = hqPayConfig != null?hqPayConfig.isForceDarkAllowed():false;
		if (isForceDark) {
			// The dark-capable theme is used only when config allows it and the device is in dark
			// mode. setTheme affects only views inflated afterwards.
			if (CommonUtils.isDarkMode(activity)) {
				activity.setTheme(R.style.HQPay_DayNightTheme);
				Log.d("DayNightManager", "HQPay_DayNightTheme");
			} else {
				activity.setTheme(R.style.HQPay_DefaultTheme);
				Log.d("DayNightManager", "HQPay_DefaultTheme");
			}
		} else {
			activity.setTheme(R.style.HQPay_DefaultTheme);  
			Log.d("DayNightManager", "HQPay_DefaultTheme");
		}
	}

	/**
	 * Apply force dark mode to WebView for Android 10+
	 * @param webView WebView to apply force dark to
	 * @param hqPayConfig HQPay configuration
	 */
	public static void applyForceDark(WebView webView, HQPayConfig hqPayConfig) {
		// setForceDark exists only from Android 10 (API 29). Older versions are left untouched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (webView == null) {
				return; 
			}

			boolean isForceDark = hqPayConfig != null?hqPayConfig.isForceDarkAllowed():false;
			// Force dark is on only when allowed and in dark mode. Otherwise it is set off
			// explicitly.
			if(isForceDark) {
				if (CommonUtils.isDarkMode(webView.getContext())) {
					webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
				} else {
					webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
				}
			} else {
				webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
			}
		}
	}

}
