package app.storage2;

import com.google.gson.Gson;

import cache.CacheDataInfo;
import data.RecordMapper;

/**
 * RecordMapper over Gson: a value is kept as its JSON text beside its class name, and read back as that class.
 */
public class DefaultConverter implements RecordMapper {
    private final GsonConverter json = new GsonConverter(new Gson());

    @Override
    public <DATA> CacheDataInfo encode(CacheDataInfo as, DATA data) {
        as.cls = data.getClass().getName();
        as.value = json.toJson(data);
        return as;
    }

    @Override
    public <DATA> DATA decode(CacheDataInfo cacheData) throws Exception {
        if (cacheData.value == null || cacheData.cls == null) return null;
        return json.fromJson(cacheData.value, Class.forName(cacheData.cls));
    }
}
