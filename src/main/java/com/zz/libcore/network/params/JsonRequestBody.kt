/*
 * Wraps another RequestBody, forwarding its content type and bytes unchanged, and carries a header
 * map beside it; this class only stores the headers and never writes them.
 */
package com.zz.libcore.network.params

import okio.BufferedSink

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * desc   : json请求参数
 */

class JsonRequestBody constructor(body: RequestBody) : RequestBody() {

    private var body: RequestBody? = body

    var headers: Map<String, String>? = null

    companion object {
        /**
         * OkHttp builds the wrapped body from the string, encoded with the media type's charset.
         */
        fun create2(mediaType: MediaType, content: String): JsonRequestBody {
            val body = RequestBody.create(mediaType, content)
            return JsonRequestBody(body)
        }
    }

    /**
     * Returns this same object for chaining, and the map is kept by reference.
     */
    fun withHeaders(headers: Map<String, String>): RequestBody {
        this.headers = headers
        return this
    }

    /**
     * Returns the Content-Type header for this body.
     */
    override fun contentType(): MediaType? {
        return body?.contentType()
    }

    /**
     * Writes the content of this request to [sink].
     */
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        body?.writeTo(sink)
    }
}
