/*
 * Wraps an OkHttp RequestBody so that connect, read and write timeouts and a header map can travel
 * with it. Length, media type and bytes all come unchanged from the wrapped body, and each setter
 * returns the same instance so calls can be chained.
 */
package com.fz.okhttp.params

import okio.BufferedSink
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType

class TimedRequestBody(@JvmField val body: RequestBody) : RequestBody() {

    //访问参数
    @JvmField
    var connectTimeout :Long = 0
    @JvmField
    var readTimeout:Long = 0
    @JvmField
    var writeTimeout:Long = 0
    @JvmField
    var headers:Map<String,String>? = null

    fun setConnectTimeout(timeMillis:Long):TimedRequestBody{
        connectTimeout = timeMillis
        return this
    }

    fun setReadTimeout(timeMillis:Long):TimedRequestBody{
        readTimeout = timeMillis
        return this
    }

    fun setHeaders(headers:Map<String,String>?):TimedRequestBody{
        this.headers = headers
        return this
    }

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    fun setWriteTimeout(timeMillis:Long):TimedRequestBody{
        writeTimeout = timeMillis
        return this
    }

    /**
     * Bytes come straight from the wrapped body, which keeps them consistent with the delegated
     * contentLength.
     */
    override fun writeTo(sink: BufferedSink) {
        body.writeTo(sink)
    }

    companion object RequestBodyFactory{
        /**
         * The string is encoded with the charset from contentType, or UTF-8 when none is given,
         * and the result starts with zero timeouts and no headers.
         */
        fun create(contentType: MediaType?, content: String): TimedRequestBody {
            return TimedRequestBody(content.toRequestBody(contentType));
        }
    }
}
