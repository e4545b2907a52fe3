/*
 * Reads a Boolean leniently, accepting numeric and string flags as well as JSON booleans.
 */
package com.zz.libcore.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * desc   : Gson Boolean 类型解析兼容
 */

class BooleanTypeAdapter : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Boolean {
        return try {
            // Compares case-insensitively: true, "TRUE" and 1 give true, while "yes", 1.0, null or
            // an object give false.
            json?.asString?.lowercase() == "1" || json?.asString?.lowercase() == "true"
        } catch (e: Exception) {
            false
        }
    }

}
