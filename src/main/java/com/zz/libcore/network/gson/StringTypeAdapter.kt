/*
 * Reads a String leniently: arrays and objects become their compact JSON text, primitives their
 * string form, and a missing or unreadable value becomes an empty string.
 */
package com.zz.libcore.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * desc   : Gson String 类型解析兼容
 */

class StringTypeAdapter : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        return try {
            json?.let {
                // For example, {"a":1} arrives as the text {"a":1} instead of failing the parse.
                if (it.isJsonArray) {
                    it.asJsonArray.toString()
                } else if (it.isJsonObject) {
                    it.asJsonObject.toString()
                } else {
                    it.asString
                }
            } ?: ""
        } catch (e: Exception) {
            ""
        }

    }

}
