/*
 * Fetches the Firebase Cloud Messaging token, caches it in app preferences and reports it through
 * reportPush tagged as FCM. initToken reports a cached token directly; otherwise requestToken asks
 * Firebase asynchronously and saves a non-empty result before calling back.
 */
package com.ralravo.push.google

import android.text.TextUtils
import com.ralravo.push.PushType
import com.google.firebase.messaging.FirebaseMessaging
import app.logging.AppLogger
import app.push.PushManager
import app.settings.SettingsStore
import com.ralravo.utils.StringUtils

class FcmPushManager : PushManager {
    override fun initToken() {
        val token = savedToken
        if (TextUtils.isEmpty(token)) {
            requestToken {
                // Reads savedToken rather than the callback argument, so a report happens only if
                // requestToken stored a non-empty token; a failed request leaves it empty and is
                // skipped.
                if (!TextUtils.isEmpty(savedToken)) reportPush(savedToken, PushType.TYPE_PUSH_FCM)
            }
        } else {
            reportPush(token, PushType.TYPE_PUSH_FCM)
        }
    }

    fun requestToken(listener: (token: String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            val token = if (it.isSuccessful) {
                it.result.apply {
                    if (StringUtils.isNotEmpty(this)) {
                        saveToken(this)
                    }
                }
            } else {
                ""
            }
            AppLogger.debug("get token from FireBase push Success>>$token")
            // The listener runs on success and on failure, where it receives an empty string.
            listener(token)
        }
    }

    fun saveToken(token: String) {
        SettingsStore.getInstance().prefs.putString(FCM_TOKEN_ID, token)
    }

    val savedToken: String
        get() = SettingsStore.getInstance().prefs.get(FCM_TOKEN_ID, "")

    companion object {
        private const val FCM_TOKEN_ID = "fireBaseTokenId"
    }
}
