/*
 * Reads a Long leniently: a number or a quoted "9876543210" parses, while "", "abc" or any other
 * failing value yields 0.
 */
package com.zz.libcore.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * desc   : Gson Long 类型解析兼容
 */

class LongTypeAdapter : JsonDeserializer<Long> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Long {
        return try {
            // The !! routes a missing element into the same 0 fallback.
            json!!.asLong
        } catch (e: Exception) {
            0
        }
    }

}
