/*
 * Lookup contract over CacheDataInfo entries: listing, position, parent, children, first match,
 * count and removal.
 */
package data

import cache.CacheDataInfo

interface DataSource {
    fun getAll(): List<CacheDataInfo>?
    fun indexOf(dataInfo: CacheDataInfo?): Int
    fun findParent(dataInfo: CacheDataInfo?): CacheDataInfo?
    fun findChildren(dataInfo: CacheDataInfo?): List<CacheDataInfo>?
    fun findFirst(dataInfo: CacheDataInfo?): CacheDataInfo?
    @Throws(Exception::class)
    fun remove(dataInfo: CacheDataInfo?): Boolean
    fun count(dataInfo: CacheDataInfo?): Int
}
