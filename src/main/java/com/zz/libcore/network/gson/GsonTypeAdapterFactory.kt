/*
 * Wraps whichever adapter Gson would otherwise use for a type, so a value that cannot be read
 * becomes null instead of aborting the whole parse. Reading buffers the value into a JsonElement
 * tree, then converts the tree with the delegate. Writing goes straight to the delegate.
 */
package com.zz.libcore.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * desc   : Gson工厂解析类，如果解析失败就按null解析
 */

class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself; with a null
        // gson the adapter is null, read returns null and write does nothing.
        val adapter: TypeAdapter<T>? = gson?.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {

            override fun read(jr: JsonReader): T? {
                // Reads the whole value first so a failing delegate cannot leave the reader inside it.
                val tree = try {
                    TypeAdapters.JSON_ELEMENT.read(jr)
                } catch (e: Throwable) {
                    // When even the tree read fails, skipValue tries to step the reader past the
                    // current value so later fields can still be read.
                    skipValue(jr)
                    return null
                }
                return try {
                    // A delegate error on the buffered tree, such as a string where an object is
                    // expected, gives null while the reader is already past the value.
                    adapter?.fromJsonTree(tree)
                } catch (e: Throwable) {
                    null
                }
            }

            override fun write(out: JsonWriter?, value: T?) {
                adapter?.write(out, value)
            }

            private fun skipValue(reader: JsonReader) {
                // hasNext is false at the end of a container or document, so nothing is consumed
                // there.
                if (reader.hasNext()) {
                    when (reader.peek()) {
                        JsonToken.STRING -> reader.nextString()
                        JsonToken.BEGIN_ARRAY -> {
                            reader.beginArray()
                            while (reader.hasNext()) skipValue(reader)
                            reader.endArray()
                        }

                        JsonToken.BEGIN_OBJECT -> {
                            reader.beginObject()
                            while (reader.hasNext()) skipValue(reader)
                            reader.endObject()
                        }

                        JsonToken.END_ARRAY -> reader.endArray()
                        JsonToken.END_OBJECT -> reader.endObject()
                        // Numbers are taken as strings, so no range or format check can fail the
                        // skip.
                        JsonToken.NUMBER -> reader.nextString()
                        JsonToken.BOOLEAN -> reader.nextBoolean()
                        JsonToken.NAME -> {
                            reader.nextName()
                            skipValue(reader)
                        }

                        JsonToken.NULL -> reader.nextNull()
                        else -> {}
                    }
                }
            }
        }

    }

}
