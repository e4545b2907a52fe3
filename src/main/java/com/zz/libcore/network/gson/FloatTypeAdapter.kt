/*
 * Reads a Float leniently: numbers and numeric strings parse through Gson's asFloat, and anything
 * else yields 0.0f instead of throwing.
 */
package com.zz.libcore.network.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * desc   : Gson Float 类型解析兼容
 */

class FloatTypeAdapter : JsonDeserializer<Float> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Float {
        return try {
            // The !! sends a missing element to the same 0.0f fallback.
            json!!.asFloat
        } catch (e: Exception) {
            0.0f
        }
    }

}
