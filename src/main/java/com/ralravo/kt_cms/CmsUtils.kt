/*
 * Builds request parameters and layout values for CMS pages, and reads CMS settings from the
 * Advertising section of SettingsStore. addPlatformParams and addPageParams each add their own
 * keys, then share buildCommon. buildCommon adds fixed site, version and locale values and waits
 * for the login user before calling back. Callers must use the parameters inside the callback,
 * because user_info is added asynchronously. Extending CmsViewBase puts its layout helpers, such
 * as setLayoutGravity, in scope here.
 */
package com.ralravo.kt_cms

import android.view.View
import com.ralravo.MyApplication
import com.ralravo.bean.user.UserBean
import com.ralravo.configs.ApiUrls
import com.ralravo.remote.config.RequestParam
import com.ralravo.remote.model.UserManager
import app.util2.DensityUtils
import com.ralravo.utils.DeviceIdUtils
import com.ralravo.utils.DeviceInfo
import com.ralravo.utils.ScreenUtils
import org.json.JSONObject
import app.settings2.SettingsStore

object CmsUtils : CmsViewBase() {
    val isFeatureEnabled: Boolean
        get() {
            return false
        }

    @JvmStatic
    fun getCmsBranchesName(): String {
        // Passes release as the default value for the branch name.
        return getAdvertisingConfig("cmsBranchesName", "release")
    }

    @JvmStatic
    fun <T> getAdvertisingConfig(key: String, defaultValue: T): T {
        return SettingsStore.getValueTyped("Advertising", key, defaultValue)
    }

    @JvmStatic
    fun <T> putAdvertisingConfig(key: String, defaultValue: T) {
        SettingsStore.setIntValue("Advertising", key, 0, defaultValue)
    }

    fun addPlatformParams(
        param: RequestParam,
        callback: (RequestParam) -> Unit
    ) {
        param.put("platform", "1")
        param.put("user_type", if (UserManager.getInstance().isNewUser()) "1" else "0")
        buildCommon(param, callback)
    }

    /**
     * The menu id is inserted between the CMS base URL and APPHomePage.json, with no separator
     * added.
     */
    fun getHomePageUrl(menuId: String = ""): String {
        return ApiUrls.cmsJsonUrl + menuId + "APPHomePage.json"
    }

    private fun buildCommon(
        param: RequestParam,
        callback: (RequestParam) -> Unit
    ) {
        param.put("website", "DL")
        param.put("api_version", "2")
        param.put("mid", DeviceInfo.getMid(MyApplication.getAppContext()))
        param.put("app_version", "7.4.1")
        param.put("language_code", "en")
        param.put("country_acronym", "us")
        param.put("language", "en")
        // user_info is added only for a logged-in user. The callback runs in either case once the
        // user lookup finishes.
        UserManager.getInstance().getLoginUserBeanAsync { userBean: UserBean? ->
            if (userBean != null) {
                param.put("user_info", userToJson(userBean).toString())
            }
            callback(param)
        }
    }

    fun addPageParams(
        param: RequestParam?,
        pageCode: String?,
        callback: (RequestParam) -> Unit
    ) {
        // A null param returns at once, and the callback is never called.
        if (param == null) {
            return
        }
        param.put("platform", "Android")
        // A null or empty page code falls back to Homepage.
        param.put("page_code", if (pageCode.isNullOrEmpty()) "Homepage" else pageCode)
        param.put("device_id", DeviceIdUtils.getDeviceId(MyApplication.getAppContext()))
        param.put("is_new_customer", if (UserManager.getInstance().isNewUser()) "1" else "0")
        buildCommon(param, callback)
    }

    fun calcFontSize(maxWidth: Float, maxHeight: Float): Float {
        val screenWidth = ScreenUtils.getScreenWidth()
        var fontSize = 14f // 未缩放前，字体默认大小
        // The height check takes precedence over the width check. Example: maxHeight 100 gives 14
        // × 100/135 ≈ 10.4 sp. maxHeight 200 with maxWidth 540 and a screen width of 1080 gives 7
        // sp. The sp result is then converted to pixels.
        fontSize = if (maxHeight < 135f) {
            fontSize * (maxHeight / 135f)
        } else {
            if (maxWidth < screenWidth) {
                fontSize * (maxWidth / screenWidth)
            } else {
                fontSize
            }
        }
        return DensityUtils.sp2px(fontSize)
    }

    /**
     * A null user gives null. The last three keys are filled with constants, not user data.
     */
    fun userToJson(userBean: UserBean?): JSONObject? {
        if (userBean == null) {
            return null
        }
        val `object` = JSONObject()
        `object`.put("email", userBean.email)
        `object`.put("sex", userBean.sex)
        `object`.put("user_id", userBean.userId)
        `object`.put("student_validation", "0")
        `object`.put("phone", "")
        `object`.put("birthday", "")
        return `object`
    }

    fun setGravity(view: View, gravity: Int) {
        setLayoutGravity(CmsOrientation.getGravity(gravity), view)
    }
}
