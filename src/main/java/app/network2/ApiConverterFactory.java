/*
 * Plugs into Retrofit to turn request objects into JSON bodies and response text into typed
 * objects using org.json. Requests go through ApiRequestBodyConverter, which accepts only a ready
 * RequestBody or a BaseRequest serialized with Gson. Responses declared as String come back as raw
 * text. Every other type goes to ApiResponseConverter, which picks a parsing route from the raw
 * class of the declared type and builds results by reflection: a no-arg constructor plus
 * parseResponse, a parser interface, or a public constructor taking a JSONObject or JSONArray.
 */
package app.network2;

import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.utils.TypeUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.logging.AppLogger;

public class ApiConverterFactory extends Converter.Factory {

    /**
     * Content type for request bodies; each request converter copies it when created, so a later
     * change affects only converters made after it.
     */
    public MediaType mediaType;

    public ApiConverterFactory(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static ApiConverterFactory create(MediaType mediaType) {
        return new ApiConverterFactory(mediaType);
    }

    /**
     * 请求体转换器，参数仅支持 BaseRequest 子类或 RequestBody
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations, Retrofit retrofit) {
        AppLogger.debug("requestBodyConverter>>>type:" + type);
        // The declared parameter type is only logged; one converter serves every type and decides
        // from the runtime value at conversion time.
        return new ApiRequestBodyConverter<>(mediaType);
    }

    /**
     * 请求响应数据 转化解析器
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        AppLogger.debug("responseBodyConverter>>>type:" + type);
        // Only the exact String type takes this route, and the body text is returned without any
        // parsing.
        if (type == String.class) {
            AppLogger.debug("type 字符串");
            return StringResponseConverter.INSTANCE;
        }
        return new ApiResponseConverter<>(type);
    }


    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        AppLogger.debug("stringConverter>>>type:" + type);
        return super.stringConverter(type, annotations, retrofit);
    }

    /**
     * Response 数据对象转换适配器
     */
    public static final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {

        public Type type;

        public ApiResponseConverter(Type type) {
            this.type = type;
        }


        @Override
        public T convert(ResponseBody value) throws IOException {
            T t = null;

            // A null body gives null. An exception while reading or parsing is thrown as an
            // IOException, so callers see onError.
            if (value != null) {
                try {
                    t = parseBody(value.string());
                } catch (Exception e) {
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
            }
            return t;
        }

        /**
         * 解析Body 数据
         */
        @SuppressWarnings("unchecked")
        public final T parseBody(String response) throws Exception {

            // Routing depends on the raw class TypeUtils returns for the declared type, and the
            // first matching branch wins.
            Class clazz = TypeUtils.getRawClass(type);

            AppLogger.debug("convertResponse>>>type.getClass()：" + clazz.getName());
            if (HttpResponse.class.isAssignableFrom(clazz)) {
                // HttpResponse subclasses need an accessible no-arg constructor; parseResponse
                // receives the body text together with the full declared type, generics included.
                HttpResponse resp = (HttpResponse) clazz.newInstance();
                resp.parseResponse(response, type);
                return (T) resp;
            } else if (String.class.isAssignableFrom(clazz)) {
                return (T) response;
            } else if (List.class.isAssignableFrom(clazz)) {
                AppLogger.debug("clazz.Name:" + clazz.getName());
                Type type1 = TypeUtils.getGenericType(type);
                AppLogger.debug("type1 ==>> " + type1);
                Class clazz2 = TypeUtils.getTypeArgumentClass(type1, 0);
                // The body must be a JSON array here, otherwise the JSONArray constructor throws
                // and convert reports it as an IOException.
                org.json.JSONArray jsonArray = new org.json.JSONArray(response);
                if (String.class.isAssignableFrom(clazz2)) {
                    List<String> list = new ArrayList<>();
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        // optString turns non-string elements into text, e.g. [1,true] gives "1"
                        // and "true".
                        list.add(jsonArray.optString(i));
                    }
                    return (T) list;
                }
                // An element class implementing JsonObjectArrayParser receives the whole array at
                // once, and the list it returns becomes the result.
                if (JsonObjectArrayParser.class.isAssignableFrom(clazz2)) {
                    return (T) ((JsonObjectArrayParser) clazz2.newInstance()).parseJsonArray(jsonArray);
                }
                List<Object> list = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    // Each element is built through the element class's public JSONObject
                    // constructor; an element that is not an object, such as a number, makes
                    // optJSONObject return null, so a null entry is added instead of an error.
                    list.add(fromJsonObject(jsonArray.optJSONObject(i), clazz2));
                }
                return (T) list;
            } else {
                AppLogger.debug("convertResponse>>>type.getClass()：" + clazz.getName());
                // The top-level JSON value decides the route: objects and arrays are handled
                // below, while any other value such as a bare number or JSON null falls through
                // and the result is null.
                Object jsonValue = new JSONTokener(response).nextValue();
                if (jsonValue instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) jsonValue;
                    if (JsonObjectParser.class.isAssignableFrom(clazz)) {
                        return (T) ((JsonObjectParser) clazz.newInstance()).parseJsonObject(jsonObject);
                    }
                    return (T) fromJsonObject(jsonObject, clazz);
                } else if (jsonValue instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) jsonValue;
                    if (JsonArrayParser.class.isAssignableFrom(clazz)) {
                        return (T) ((JsonArrayParser) clazz.newInstance()).parseJsonArray(jsonArray);
                    }
                    // Without JsonArrayParser the class needs a public constructor taking a
                    // JSONArray, else getConstructor throws NoSuchMethodException, which convert
                    // wraps in an IOException.
                    return (T) ((Constructor<T>) clazz.getConstructor(JSONArray.class)).newInstance(jsonArray);
                }
                return null;
            }
        }

        public final <A> A fromJsonObject(JSONObject jsonObject, Class<A> itemClazz) throws Exception {
            if (jsonObject != null) {
                // getConstructor finds only public constructors; a missing one throws
                // NoSuchMethodException.
                return itemClazz.getConstructor(JSONObject.class).newInstance(jsonObject);
            }
            return null;
        }
    }

    public static final class StringResponseConverter implements Converter<ResponseBody, String> {

        public static final StringResponseConverter INSTANCE = new StringResponseConverter();

        @Override
        public String convert(ResponseBody value) throws IOException {
            // ResponseBody.string() reads the whole body into memory and closes it.
            return value.string();
        }
    }


    public static final class ApiRequestBodyConverter<T> implements Converter<T, RequestBody> {

        public final Gson gson;

        public MediaType mediaType;

        public ApiRequestBodyConverter(MediaType type) {
            mediaType = type;
            gson = new Gson();

        }

        @Override
        public RequestBody convert(T value) throws IOException {
            if (value instanceof RequestBody) {
                // A ready RequestBody passes through unchanged and keeps its own media type.
                return (RequestBody) value;
            }
            if (value instanceof BaseRequest) {
                // Gson serializes the fields of the runtime class, so fields added by BaseRequest
                // subclasses are included.
                String body = gson.toJson(value);

                return RequestBody.create(mediaType, body);
            }

            // Any other value, null included, is rejected before the request is sent.
            throw new IllegalArgumentException(
                    "The request parameter must be inherited to " + BaseRequest.class.getName() + ", or a subclass of okhttp3.RequestBody");
        }
    }
}
