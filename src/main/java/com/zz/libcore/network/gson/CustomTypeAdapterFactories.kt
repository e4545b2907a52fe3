package com.zz.libcore.network.gson

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.CollectionTypeAdapterFactory
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a value with [delegate] when the next token is [expected]; any other token (such as "" or
 * [] where an object belongs) is skipped and read as null.
 */
private class TolerantAdapter<T>(private val delegate: TypeAdapter<T>, private val expected: JsonToken) : TypeAdapter<T>() {
    override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

    override fun read(reader: JsonReader): T? {
        val token = reader.peek()
        if (token == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        if (token != expected) {
            reader.skipValue()
            return null
        }
        return delegate.read(reader)
    }
}

/** Gson's @JsonAdapter factory, kept for the reflective factory. */
class CustomJsonAdapterAnnotationTypeAdapterFactory(constructorConstructor: ConstructorConstructor) : TypeAdapterFactory {
    val delegate = JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor)

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = delegate.create(gson, type)
}

/**
 * Gson's reflective factory for the app's own classes (not JDK, Android or Kotlin types, enums,
 * collections or maps), reading a value that is not a JSON object as null.
 */
class CustomReflectiveTypeAdapterFactory(
    constructorConstructor: ConstructorConstructor,
    fieldNamingStrategy: FieldNamingStrategy,
    excluder: Excluder,
    jsonAdapterFactory: CustomJsonAdapterAnnotationTypeAdapterFactory
) : TypeAdapterFactory {
    private val delegate = ReflectiveTypeAdapterFactory(
        constructorConstructor, fieldNamingStrategy, excluder, jsonAdapterFactory.delegate, emptyList()
    )

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        val name = raw.name
        if (raw.isPrimitive || raw.isArray || raw.isEnum || raw.isInterface ||
            JsonElement::class.java.isAssignableFrom(raw) ||
            Collection::class.java.isAssignableFrom(raw) || Map::class.java.isAssignableFrom(raw) ||
            name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") ||
            name.startsWith("kotlin.")
        ) return null
        val adapter = delegate.create(gson, type) ?: return null
        return TolerantAdapter(adapter, JsonToken.BEGIN_OBJECT)
    }
}

/** Gson's collection factory, reading a value that is not a JSON array as null. */
class CustomCollectionTypeAdapterFactory(constructorConstructor: ConstructorConstructor) : TypeAdapterFactory {
    private val delegate = CollectionTypeAdapterFactory(constructorConstructor)

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val adapter = delegate.create(gson, type) ?: return null
        return TolerantAdapter(adapter, JsonToken.BEGIN_ARRAY)
    }
}
