/*
 * Acts as an invisible hop for incoming deep links: onCreate shrinks the window, reads the
 * intent's URI, picks one of three routes and then finishes itself. Hosts named in isTransferHost
 * go either to PPPaypalTransferActivity or to AppConfig2. Any other link first records in the
 * memory cache whether it came from the onelink domain. It is then handed to NavigationHelper when
 * the named process is foreground or visible, and otherwise relaunched through SplashActivity.
 */
package com.ralravo.kt_system

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.ralravo.MyApplication
import com.ralravo.cache.AppCacheManager
import com.ralravo.view.activity.cart.PPPaypalTransferActivity
import payment.AppConfig2
import app.logging.AppLogger

/**
 * 透明中转页，处理 scheme/deeplink 跳转.
 */
class SchemeUriTransferActivity : AppCompatActivity() {
    /**
     * Returns true only when a process with this exact name is listed with foreground or visible
     * importance; a null list or a background entry gives false.
     */
    fun isAppProcessAlive(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isAppRunning = false
        val processInfos = manager.runningAppProcesses
        if (processInfos != null) {
            for (processInfo in processInfos) {
                if (processInfo.processName == "com.valvato.app.ralravo") {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        isAppRunning = true
                    }
                }
            }
        }
        return isAppRunning
    }

    /**
     * host 为 ideal/onetouch/wp_bebc 时需要做中转处理
     */
    fun isTransferHost(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        val host = uri.host
        // Matching ignores case, so "IDEAL" or "OneTouch" also match; a URI without a host gives
        // null and false.
        return "ideal".equals(host, ignoreCase = true)
                || "onetouch".equals(host, ignoreCase = true)
                || "wp_bebc".equals(host, ignoreCase = true)
    }

    fun recordAppLink(uri: Uri?) {
        // The flag is written on every non-transfer launch, so a plain scheme link clears a true
        // value left by an earlier onelink open.
        if (uri != null && uri.host?.contains("ralravo.onelink.me") == true) {
            AppCacheManager.putMemory("af_app_link", true)
        } else {
            AppCacheManager.putMemory("af_app_link", false)
        }
    }

    fun configureTransparentWindow() {
        val window = window
        // Pins a 1x1 window to the top-left corner so the hop shows no visible content.
        window.setGravity(Gravity.START or Gravity.TOP)
        val layoutParams = window.attributes
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.height = 1
        layoutParams.width = 1
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureTransparentWindow()
        val uri = intent.data
        AppLogger.debug("SchemeUriTransferActivity deeplink uri->$uri")
        if (isTransferHost(uri)) {
            if (MyApplication.getInstanceOrNull()!!.isPaypalTransferEnabled) {
                val intent = Intent(this, PPPaypalTransferActivity::class.java)
                // Passes the URI as a string extra, while the AppConfig2 branch receives the Uri
                // itself.
                intent.putExtra("pppaypal_url", uri.toString())
                startActivity(intent)
            } else {
                AppConfig2.handleTransferUri(this, uri)
            }
        } else {
            recordAppLink(uri)
            if (isAppProcessAlive(this)) {
                AppLogger.infoFormatted(
                    "SchemeUriTransferActivity",
                    "the app process is Alive"
                )
                val launchIntent = getIntent()
                NavigationHelper.openFromIntent(this, launchIntent)
            } else {
                AppLogger.infoFormatted(
                    "SchemeUriTransferActivity",
                    "the app process is dead"
                )
                // The splash gets the link's data and extras, and hands them on to the main screen.
                val startIntent = Intent(intent).setClass(this, SplashActivity::class.java)
                // NEW_TASK is needed to start the splash here, and RESET_TASK_IF_NEEDED resets an
                // existing task when it is brought forward.
                startIntent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                startIntent.putExtra("actionTypeAppsflyer", "openFromAppsflyer")
                startActivity(startIntent)
            }
        }
        // Runs on every route, so this activity never stays in the back stack.
        finish()
    }
}
