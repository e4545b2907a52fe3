/*
 * Hosts the login and register screen and feeds the Facebook SDK. getFragment reads the
 * login_token_fail extra and supplies the fragment, onActivityResult relays results to a
 * CallbackManager created on first request, and onDestroy opens home when that flag was set and
 * the activity is really finishing.
 */
package com.ralravo.kt_login.ui

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.logging.AppLogger
import com.ralravo.kt_common.DLActivity
import com.ralravo.kt_system.NavigationHelper
import com.ralravo.utils.AppUtils
import com.facebook.CallbackManager

class LoginAndRegisterActivity : DLActivity() {

    private var callbackManager: CallbackManager? = null
    /**
     * Set from the login_token_fail intent extra in getFragment, defaulting to false.
     */
    private var loginTokenFail: Boolean = false

    fun showTitleBar() = false

    override fun getFragment(): Fragment {
        loginTokenFail = intent.getBooleanExtra("login_token_fail", false)
        return LoginAndRegisterFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The manager stays null until getCallbackManager is first called, so results arriving
        // before a Facebook login has started are not relayed.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onDestroy() {
        AppLogger.debug("onFinishLogin post event to finish")
        // isFinishing is false when the activity is only being recreated, so home opens only on a
        // real exit.
        if (loginTokenFail && isFinishing) {
            finishLoginFlow()
        }
        AppUtils.hideKeyboard(this, currentFocus)
        super.onDestroy()
    }

    /**
     * Lazily creates one CallbackManager and then reuses it, so the Facebook login and
     * onActivityResult share the same instance.
     */
    fun getCallbackManager(): CallbackManager {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
        }
        return callbackManager!!
    }

    private fun finishLoginFlow() {
        try {
            NavigationHelper.openHome(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
