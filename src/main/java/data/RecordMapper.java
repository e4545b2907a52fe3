/*
 * Declares packing a data object into a CacheDataInfo record and unpacking it again.
 */
package data;

import cache.CacheDataInfo;

public interface RecordMapper {
    <DATA> CacheDataInfo encode(CacheDataInfo cacheData, DATA data);

    <DATA> DATA decode(CacheDataInfo cacheData) throws Exception;
}
