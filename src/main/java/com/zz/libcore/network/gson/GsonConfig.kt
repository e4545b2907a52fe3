/*
 * Builds one shared Gson the first time the companion object is used, and hands it to Retrofit as
 * a converter factory. Custom factories handle reflective objects, collections and maps. Lenient
 * deserializers cover primitive int, long, float, double and boolean, and String. Only reading is
 * changed for those six types, and writing them falls through to Gson's defaults.
 */
package com.zz.libcore.network.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.MapTypeAdapterFactory

import java.util.Collections

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * gson配置类
 */

class GsonConfig {

    companion object {
        private val integerAdapter = IntegerTypeAdapter()
        private val longAdapter = LongTypeAdapter()
        private val floatAdapter = FloatTypeAdapter()
        private val doubleAdapter = DoubleTypeAdapter()
        private val stringAdapter = StringTypeAdapter()
        private val booleanAdapter = BooleanTypeAdapter()

        /**
         * This must be declared before the reflective factory, which takes it as an argument,
         * because companion properties initialise from top to bottom.
         */
        private val jsonAnnotationAdapterFactory =
            CustomJsonAdapterAnnotationTypeAdapterFactory(
                ConstructorConstructor(
                    emptyMap(),
                    true,
                    Collections.emptyList()
                )
            )

        private val reflectiveAdapterFactory = CustomReflectiveTypeAdapterFactory(
            ConstructorConstructor(emptyMap(), true, Collections.emptyList()),
            FieldNamingPolicy.IDENTITY, Excluder.DEFAULT,
            jsonAnnotationAdapterFactory
        )

        private val collectionAdapterFactory =
            CustomCollectionTypeAdapterFactory(ConstructorConstructor(emptyMap(), true, Collections.emptyList()))

        /**
         * Gson's own map factory is used here; false turns off complex map key serialization, so
         * keys are written in their string form.
         */
        private val mapAdapterFactory =
            MapTypeAdapterFactory((ConstructorConstructor(emptyMap(), true, Collections.emptyList())), false)


        /**
         * Gson consults later registrations first, so these exact-type deserializers take priority
         * over the three factories for their types.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapterFactory(reflectiveAdapterFactory)
            .registerTypeAdapterFactory(collectionAdapterFactory)
            .registerTypeAdapterFactory(mapAdapterFactory)
            .registerTypeAdapter(Int::class.javaPrimitiveType, integerAdapter)
            .registerTypeAdapter(Long::class.javaPrimitiveType, longAdapter)
            .registerTypeAdapter(Float::class.javaPrimitiveType, floatAdapter)
            .registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
            .registerTypeAdapter(String::class.java, stringAdapter)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
            .create()


        val gson2: Gson
            get() = gson

        /**
         * Each call returns a new Retrofit factory around the same Gson.
         */
        fun create(): Converter.Factory {
            return GsonConverterFactory.create(gson2)
        }

    }

}
