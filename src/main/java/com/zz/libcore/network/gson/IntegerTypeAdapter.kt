/*
 * Reads an Int leniently: a number or a quoted "12" parses, while "", "abc" or any other failing
 * value yields 0.
 */
package com.zz.libcore.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * desc   : Gson Int 类型解析兼容
 */

class IntegerTypeAdapter : JsonDeserializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int {
        return try {
            // The !! routes a missing element into the same 0 fallback.
            json!!.asInt
        } catch (e: Exception) {
            0
        }
    }

}
