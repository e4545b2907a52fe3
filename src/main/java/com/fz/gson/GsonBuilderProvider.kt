package com.fz.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zz.libcore.network.gson.BooleanTypeAdapter
import com.zz.libcore.network.gson.DoubleTypeAdapter
import com.zz.libcore.network.gson.FloatTypeAdapter
import com.zz.libcore.network.gson.GsonTypeAdapterFactory
import com.zz.libcore.network.gson.IntegerTypeAdapter
import com.zz.libcore.network.gson.LongTypeAdapter

/**
 * The app's Gson setup: numbers and booleans that fail to parse read as their zero value, and any
 * other value that fails to parse reads as null instead of failing the whole document.
 */
object GsonBuilderProvider {

    /** A new builder with the app's adapters. */
    @JvmStatic
    fun createDefaultBuild(): GsonBuilder = GsonBuilder()
        .registerTypeAdapterFactory(GsonTypeAdapterFactory())
        .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerTypeAdapter())
        .registerTypeAdapter(Int::class.javaObjectType, IntegerTypeAdapter())
        .registerTypeAdapter(Long::class.javaPrimitiveType, LongTypeAdapter())
        .registerTypeAdapter(Long::class.javaObjectType, LongTypeAdapter())
        .registerTypeAdapter(Float::class.javaPrimitiveType, FloatTypeAdapter())
        .registerTypeAdapter(Float::class.javaObjectType, FloatTypeAdapter())
        .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleTypeAdapter())
        .registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
        .registerTypeAdapter(Boolean::class.javaObjectType, BooleanTypeAdapter())

    @JvmStatic
    fun getGsonBuilder(): GsonBuilder = createDefaultBuild()

    @JvmStatic
    fun getBuilder(): GsonBuilder = createDefaultBuild()

    @JvmStatic
    fun createBuilder(): GsonBuilder = createDefaultBuild()

    /** A Gson built once from the default builder. */
    @JvmStatic
    val gson: Gson by lazy { createDefaultBuild().create() }
}
