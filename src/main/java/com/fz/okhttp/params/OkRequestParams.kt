/*
 * Collects parameters, headers and files in three concurrent maps and turns them into one
 * RequestBody in createRequestBody. Files take precedence: with any file the body is multipart,
 * holding each parameter as text and each file. Without files, isJsonParams picks either a JSON
 * object of the parameters or a form.
 */
package com.fz.okhttp.params

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * Request parameters of the app's POST calls: a JSON body by default, a form when isJsonParams is
 * false (headers then go in as header_<name> fields), multipart when files are added.
 */
open class OkRequestParams : Serializable {

    /**
     * This is a getter, so each read builds a new Gson.
     */
    val mGson: Gson get() = Gson()

    var headers = ConcurrentHashMap<String, String>()
    var urlParams = ConcurrentHashMap<String, Any>()
    var fileParams = ConcurrentHashMap<String, File>()
    var isJsonParams = true

    /** A later value replaces an earlier one; a null value removes the key. */
    fun put(key: String, value: Any?): OkRequestParams {
        // ConcurrentHashMap takes no null values, so a null value is turned into a removal.
        if (value == null) {
            urlParams.remove(key)
        } else {
            urlParams[key] = value
        }
        return this
    }

    fun addParam(key: String, value: Any?) {
        put(key, value)
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun addFile(key: String, file: File) {
        fileParams[key] = file
    }

    open fun createFileRequestBody(): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in urlParams) {
            builder.addFormDataPart(key, value.toString())
        }
        for ((key, file) in fileParams) {
            builder.addFormDataPart(key, file.name, file.asRequestBody(IMAGE_TYPE))
        }
        return builder.build()
    }

    open fun createRequestBody(): RequestBody {
        if (fileParams.isNotEmpty()) {
            return createFileRequestBody()
        }
        if (isJsonParams) {
            // The JSON body holds only urlParams and leaves headers out. Example: put("a", 1)
            // gives {"a":1}.
            return mGson.toJson(urlParams).toRequestBody(JSON_TYPE)
        }
        val builder = FormBody.Builder()
        for ((key, value) in urlParams) {
            builder.add(key, value.toString())
        }
        // Example: put("a", 1) and addHeader("t", "x") with isJsonParams false give the fields a=1
        // and header_t=x. Field order follows the maps' iteration, not the order of the puts.
        for ((key, value) in headers) {
            builder.add("header_$key", value)
        }
        return builder.build()
    }

    companion object {
        @JvmField
        val JSON_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
        @JvmField
        val IMAGE_TYPE: MediaType = "image/*".toMediaType()
    }
}
