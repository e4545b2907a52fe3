/*
 * Obtains the Huawei push token, caches it in app preferences and reports it through reportPush
 * tagged as HCM. initToken reports a cached token directly; otherwise requestToken runs the HMS
 * token call through HmsTasks.call, stores a non-empty result and passes the token to a callback
 * that reports it only if non-empty.
 */
package com.ralravo.push.huawei

import android.text.TextUtils
import com.ralravo.MyApplication
import com.ralravo.push.PushType
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import app.logging.AppLogger
import app.push.PushManager
import app.settings.SettingsStore
import tasks.HmsTasks
import com.ralravo.utils.StringUtils

class HuaWeiPushManager : PushManager {

    override fun initToken() {
        val token = savedToken
        if (TextUtils.isEmpty(token)) {
            requestToken { hmsToken ->
                if (StringUtils.isNotEmpty(hmsToken)) {
                    reportPush(hmsToken, PushType.TYPE_PUSH_HCM)
                }
            }
        } else {
            reportPush(token, PushType.TYPE_PUSH_HCM)
        }

        // Logged on both branches; in the request branch this runs before the asynchronous token
        // arrives, so it does not confirm that a token exists.
        AppLogger.info("get token from huawei push")
    }

    fun requestToken(listener: (token: String?) -> Unit) {
        HmsTasks.call {
            requestHmsToken()
        }.addOnCompleteListener {
            val token = if (it.isSuccessful()) {
                // getResult can be null when requestHmsToken caught an ApiException; apply keeps
                // that null, so the listener gets null here rather than an empty string.
                it.getResult()?.apply {
                    if (StringUtils.isNotEmpty(this)) {
                        saveToken(this)
                    }
                }
            } else {
                ""
            }
            AppLogger.debug("get token from huawei push Success>>$token")
            listener(token as String?)
        }
    }

    fun saveToken(token: String) {
        SettingsStore.getInstance().prefs.putString(HUAWEI_PUSH_TOKEN_ID, token)
    }

    val savedToken: String
        get() = SettingsStore.getInstance().prefs.get(HUAWEI_PUSH_TOKEN_ID, "")

    companion object {
        private const val HUAWEI_PUSH_TOKEN_ID = "huaWeiPushTokenId"

        private fun requestHmsToken(): String? {
            return try {
                // Only ApiException is caught; it is logged and turned into null, which becomes
                // the task's result.
                HmsInstanceId.getInstance(MyApplication.getAppContext()).getToken(null, null)
            } catch (e: ApiException) {
                e.printStackTrace()
                AppLogger.errorWithTag("get token from huawei push failed", e)
                null
            }
        }
    }
}
