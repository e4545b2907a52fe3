/*
 * Adapts CacheManageDao to the DataSource interface: each method gets the DAO singleton for the
 * stored context and passes the given CacheDataInfo on as its filter or row. findFirst reads the
 * oldest matching row by _timestamp and deletes it before returning it, remove saves or updates a
 * row, and indexOf deletes the matching rows. When getInstance yields null, lookups return null
 * and counts return 0.
 */
package app.storage2

import android.content.Context
import cache.CacheDataInfo
import data.DataSource
import fz.cache.db.CacheManageDao

internal class CacheDataSource(val context: Context) : DataSource{

    override fun getAll(): List<CacheDataInfo>? {
        val selectInfo = CacheDataInfo()
        selectInfo.key = null
        selectInfo.id = -0x1
        return CacheManageDao.getInstance(context)?.query(selectInfo, null, null, "_group")
    }

    /**
     * 按条件删除
     */
    override fun indexOf(dataInfo: CacheDataInfo?): Int {
        return CacheManageDao.getInstance(context)?.deleteAll(dataInfo) ?: 0
    }

    override fun findParent(dataInfo: CacheDataInfo?): CacheDataInfo? {
        return CacheManageDao.getInstance(context)?.queryOnlyOne(dataInfo)
    }

    override fun findChildren(dataInfo: CacheDataInfo?): List<CacheDataInfo>? {
        return CacheManageDao.getInstance(context)?.query(dataInfo, "_timestamp ASC",
                null, null)
    }

    override fun findFirst(dataInfo: CacheDataInfo?): CacheDataInfo? {
        val list = CacheManageDao.getInstance(context)?.query(dataInfo, "_timestamp ASC",
                "1", null)
        // The row is deleted before it is returned, so a second call returns the next oldest
        // match, or null once none are left.
        if (!list.isNullOrEmpty()) {
            CacheManageDao.getInstance(context)?.deleteAll(list[0])
            return list[0]
        }
        return null
    }

    @Throws(Exception::class)
    override fun remove(dataInfo: CacheDataInfo?): Boolean {
        CacheManageDao.getInstance(context)?.saveOrUpdate(dataInfo)
        return true
    }

    override fun count(dataInfo: CacheDataInfo?): Int {
        return if (dataInfo != null) CacheManageDao.getInstance(context)?.getCount(dataInfo)
                ?: 0 else 0
    }
}
