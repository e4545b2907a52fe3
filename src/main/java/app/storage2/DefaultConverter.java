package app.storage2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

import cache.CacheDataInfo;
import data.RecordMapper;

/**
 * RecordMapper over Gson: a value is kept as its JSON text beside its class name (a list also with its items' class),
 * and read back as that class.
 */
public class DefaultConverter implements RecordMapper {
    private final GsonConverter json = new GsonConverter(new Gson());

    @Override
    public <DATA> CacheDataInfo encode(CacheDataInfo cacheData, DATA data) {
        cacheData.cls = data.getClass().getName();
        if (data instanceof Collection && !((Collection<?>) data).isEmpty()) {
            cacheData.cls += "<" + ((Collection<?>) data).iterator().next().getClass().getName();
        }
        cacheData.value = json.toJson(data);
        return cacheData;
    }

    @Override
    public <DATA> DATA decode(CacheDataInfo cacheData) throws Exception {
        if (cacheData.value == null || cacheData.cls == null) return null;
        String[] types = cacheData.cls.split("<");
        return types.length == 1 ? json.fromJson(cacheData.value, Class.forName(cacheData.cls))
                : json.fromJson(cacheData.value, TypeToken.getParameterized(Class.forName(types[0]), Class.forName(types[1])).getType());
    }
}
