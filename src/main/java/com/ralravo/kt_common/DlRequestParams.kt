/*
 * Request parameters that carry device, locale, currency, platform, version and token fields from
 * the moment they are constructed. Before a multipart body is built, they encrypt every parameter.
 * createMultiRequestBody serializes the map to JSON and encrypts it. It then replaces the map's
 * contents with the top-level fields of the encrypted JSON, and the base class builds the body
 * from those fields.
 */
package com.ralravo.kt_common

import com.ralravo.MyApplication
import com.ralravo.natives.SecurityImpl
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.DeviceIdUtils
import com.zz.libcore.network.params.RequestParams
import app.util.CookieUtils
import okhttp3.RequestBody
import org.json.JSONObject

class DlRequestParams : RequestParams() {

    init {
        addCommonParams()
    }

    fun addCommonParams() {
        addParam("deviceId", DeviceIdUtils.getDeviceId(MyApplication.getAppContext()))
        addParam("bts_unique_id", CookieUtils.getUniqueId(MyApplication.getInstance()))
        addParam("lang", MyApplication.getInstance().languageCode)
        addParam("exchangeRateCode", MyApplication.getInstance().currency)
        addParam("pf", "android")
        addParam("ver", CookieUtils.getAppVersion(MyApplication.getInstance()))
        addParam("token", UserManager.getInstance().getUserToken())
    }

    override fun createMultiRequestBody(): RequestBody {
        // If encryption or JSON parsing throws, the trace is printed and the body is built from
        // whatever urlParams holds at that moment.
        try {
            val jsonString = JSONObject(urlParams as Map<*, *>).toString()
            val encrypt = SecurityImpl(true).encrypt("", jsonString)
            val contentParams = JSONObject(encrypt)
            urlParams.clear()
            val keys = contentParams.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                urlParams[key] = contentParams.get(key) as Any
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.createMultiRequestBody()
    }
}
