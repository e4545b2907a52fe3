/*
 * Retrofit converter factory that turns request objects into JSON bodies with Gson and a fixed
 * media type, and parses response bodies back. A declared String return type gets the raw body
 * text with no JSON parsing. Any other type is read through a Gson TypeAdapter for that type.
 */
package app.network

import okio.Buffer
import com.fz.gson.GsonBuilderProvider
import com.fz.network.RetrofitClient
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * The constructor is private, so instances come only from create.
 */
class GsonConverterFactory2 private constructor(
    val gson: Gson? = GsonBuilderProvider.createDefaultBuild().create(),
    private val mediaType: MediaType = RetrofitClient.defaultMediaType()
) : Converter.Factory() {
    /**
     * create needs both arguments, so the constructor's default Gson and media type never apply
     * through it.
     */
    companion object {
        /** Create an instance using `gson` for conversion.  */
        fun create(gson: Gson, mediaType: MediaType): GsonConverterFactory2 =
            GsonConverterFactory2(gson, mediaType)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson?.getAdapter(TypeToken.get(type))
        // The cast lets one converter class serve any request type; the adapter still writes the
        // concrete type it was looked up for.
        return GsonRequestBodyConverter(gson, adapter as TypeAdapter<Any>, mediaType)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This is an identity check on the exact String class, so a String nested in another type,
        // such as a list of strings, still goes through Gson.
        if (type === String::class.java) {
            return StringResponseConverter.instance
        }
        val adapter = gson!!.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(gson, adapter as TypeAdapter<Any?>)
    }

    /**
     * Holds no state, so one shared instance serves every call.
     */
    private class StringResponseConverter private constructor() : Converter<ResponseBody, String> {
        override fun convert(value: ResponseBody): String = value.string()

        companion object {
            val instance = StringResponseConverter()
        }
    }

    private class GsonResponseBodyConverter<T>(
        private val gson: Gson?,
        private val adapter: TypeAdapter<T>
    ) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T {
            // use closes the response body after parsing, and also when reading throws.
            value.use {
                // The whole body is read into memory first. InputStreamReader is given no charset,
                // so it decodes with the platform default.
                val stream = ByteArrayInputStream(value.bytes())
                val bufferedReader = BufferedReader(InputStreamReader(stream))
                val jsonReader = gson!!.newJsonReader(bufferedReader)
                val result = adapter.read(jsonReader)
                bufferedReader.close()
                stream.close()
                return result
            }
        }
    }

    private class GsonRequestBodyConverter<T>(
        private val gson: Gson?,
        private val adapter: TypeAdapter<T>,
        private val mediaType: MediaType
    ) : Converter<T, RequestBody> {
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson!!.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the JSON writer flushes the OutputStreamWriter into the buffer. Without it,
            // readByteString could return an incomplete body.
            jsonWriter.close()
            // The request body is built from the bytes written so far in the buffer and is
            // labelled with the factory's media type.
            return RequestBody.create(mediaType, buffer.readByteString())
        }

        companion object {
            private val UTF_8 = Charset.forName("UTF-8")
        }
    }
}
