/*
 * Gson-based Retrofit converters: request values become JSON bodies carrying the factory's media
 * type, and response bodies are read into the declared type. Two Gson instances are kept:
 * responses use the one built from GsonBuilderProvider, requests a default Gson. Bodies declared
 * as String skip Gson and return the raw text. The factory looks up a TypeAdapter for the declared
 * type once per converter, and the converter reuses it on every call.
 */
package app.network2;

import com.fz.gson.GsonBuilderProvider;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.logging.AppLogger;

/**
 * 支持通用解析
 */
public class GsonConverterFactory2 extends Converter.Factory {


    public MediaType mediaType;
    /**
     * Configured instance that reads responses; its adapters and reader settings come from
     * GsonBuilderProvider.
     */
    public final com.google.gson.Gson gson;
    /**
     * Default Gson with no custom settings; only request bodies are written with it.
     */
    public final com.google.gson.Gson plainGson;

    public GsonConverterFactory2(com.google.gson.Gson gson, MediaType mediaType) {
        this.mediaType = mediaType;
        this.gson = gson;
        this.plainGson = new com.google.gson.Gson();
    }


    public static GsonConverterFactory2 create(MediaType mediaType) {
        return new GsonConverterFactory2(GsonBuilderProvider.getGsonBuilder().create(), mediaType);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations, Retrofit retrofit) {
        AppLogger.debug("requestBodyConverter>>>type:" + type);
        // The adapter comes from the declared parameter type and is used only for values that are
        // not Serializable.
        com.google.gson.TypeAdapter<?> adapter = plainGson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new GsonRequestBodyConverter<>(plainGson, adapter, mediaType);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        AppLogger.debug("responseBodyConverter>>>type:" + type);

        if (type == String.class) {
            AppLogger.debug("type 字符串");
            return GsonConverterFactory2.StringResponseConverter.INSTANCE;
        }

        // One adapter for the declared type is built here and reused for each response this
        // converter reads.
        com.google.gson.TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        AppLogger.debug("stringConverter>>>type:" + type);
        return super.stringConverter(type, annotations, retrofit);
    }

    public static final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
        public final com.google.gson.Gson gson;
        public final com.google.gson.TypeAdapter<T> adapter;

        public GsonResponseConverter(com.google.gson.Gson gson, com.google.gson.TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            T t = null;
            try {
                // The whole body is loaded into memory before parsing begins.
                InputStream inputStream = new ByteArrayInputStream(value.bytes());
                Reader reader = new BufferedReader(new InputStreamReader(inputStream));
                com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(reader);
                // Gson reports malformed JSON with unchecked exceptions, which the catch below
                // wraps in an IOException.
                t = adapter.read(jsonReader);
                reader.close();
                inputStream.close();

            } catch (Exception e) {
                // Parse failures are printed and rethrown as IOException. The finally block closes
                // the body in every case.
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                value.close();
            }
            return t;
        }
    }

    public static final class StringResponseConverter implements Converter<ResponseBody, String> {

        public static final StringResponseConverter INSTANCE = new StringResponseConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            return value.string();
        }
    }


    public static final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

        public static final Charset UTF8 = Charset.forName("UTF-8");

        public final com.google.gson.Gson gson;
        public final com.google.gson.TypeAdapter<T> adapter;

        public MediaType mediaType;

        public GsonRequestBodyConverter(com.google.gson.Gson gson, com.google.gson.TypeAdapter<T> adapter, MediaType type) {
            mediaType = type;
            this.gson = gson;
            this.adapter = adapter;

        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Serializable values, including String and boxed numbers, go through toJson with
            // their runtime class and bypass the declared-type adapter; e.g. the String hi becomes
            // the body "hi" with quotes.
            if (value instanceof Serializable) {
                return RequestBody.create(mediaType, gson.toJson(value));
            }
            okio.Buffer buffer = new okio.Buffer();
            // Text is always encoded as UTF-8, whatever charset the media type names.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
            com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the writer flushes it into the buffer; reading the buffer before this could
            // yield partial or empty content.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }
}
