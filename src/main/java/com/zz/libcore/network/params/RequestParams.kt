/*
 * Collects headers, plain parameters and files in concurrent maps and turns them into one OkHttp
 * request body. createRequestBody builds a multipart body when any file was added. Otherwise it
 * builds JSON or a URL-encoded form, depending on isJsonParams.
 */
package com.zz.libcore.network.params

import com.google.gson.Gson

import java.io.File
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * desc   : 请求参数
 */

open class RequestParams : Serializable {

    /**
     * Each getter parses its constant on every access, and the !! throws only if parsing fails.
     */
    private val jsonType get() = "application/json; charset=utf-8".toMediaTypeOrNull()!!

    private val formType get() = "application/x-www-form-urlencoded; charset=UTF-8".toMediaTypeOrNull()!!

    private val imgType get() = "image/*".toMediaTypeOrNull()!!

    /**
     * 请求头参数
     */
    var headers = ConcurrentHashMap<String, String>()

    /**
     * 请求参数
     */
    var urlParams = ConcurrentHashMap<String, Any>()

    /**
     * 文件参数
     */
    var fileParams = ConcurrentHashMap<String, File>()

    /**
     * 请求参数是否为json类型，默认为true
     */
    var isJsonParams = true

    /**
     * 添加文件参数
     */
    fun addFile(key: String, value: File) {
        // The first value for a key wins, and adding the same key again is ignored.
        if (!fileParams.containsKey(key)) {
            fileParams[key] = value
        }
    }

    fun put(key: String, value: Any?) {
        addParam(key, value)
    }

    /**
     * 初始化请求头
     */
    fun addHeader(key: String, value: String) {
        if (!headers.containsKey(key)) {
            headers[key] = value
        }
    }

    /**
     * 初始化请求参数
     */
    fun addParam(key: String, value: Any?) {
        // ConcurrentHashMap rejects null values, so null is dropped before the put.
        if(value == null) return
        if (!urlParams.containsKey(key)) {
            urlParams[key] = value
        }
    }

    open fun createMultiRequestBody(): RequestBody {
        val build = MultipartBody.Builder()
        build.setType(MultipartBody.FORM)
        for ((key, value) in urlParams.entries) {
            build.addFormDataPart(key, value.toString())
        }
        for ((key, value) in fileParams.entries) {
            build.addFormDataPart(key, value.name, RequestBody.create(imgType, value))
        }
        return build.build()
    }

    fun createRequestBody(): RequestBody {
        // Any file forces multipart, so isJsonParams is ignored in that case.
        if (fileParams.size > 0) {
            return createMultiRequestBody()
        }

        if (isJsonParams) {
            // A plain default Gson, not the shared GsonConfig one, serialises the map, for example
            // {"page":1,"name":"a"}, with key order following the map's iteration.
            val json = Gson().toJson(urlParams)
            return JsonRequestBody.create2(jsonType, json)
                .withHeaders(headers)
        } else {
            val builder = FormBody.Builder()
            if (urlParams.size > 0) {
                val map = urlParams
                for ((key, value) in map.entries) {
                    // Values go through toString, so a list or object becomes its toString text,
                    // not JSON.
                    builder.add(key, value.toString())
                }
            }
            if (headers.size > 0) {
                for ((key, value) in headers.entries) {
                    // Headers become ordinary form fields here, so token=abc becomes the field
                    // header_token=abc.
                    builder.add("header_$key", value)
                }
            }
            return builder.build()
        }
    }

}
