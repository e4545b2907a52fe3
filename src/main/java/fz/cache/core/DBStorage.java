/*
 * Stores cache entries through a CacheManageDao singleton, which each method fetches with the
 * stored application context instead of keeping a reference. Reads filter by example: the fields
 * set on a DataInfo narrow the query, and lists are ordered by the _timestamp column. lpop and
 * lrpop give queue-like access by reading the oldest or newest matching row and deleting it before
 * returning it. Paging turns a Range into an offset and a count.
 */
package fz.cache.core;

import android.content.Context;

import fz.cache.core.weiget.Storage;
import fz.cache.db.CacheManageDao;
import fz.cache.db.DataInfo;
import fz.cache.db.Range;
import app.util.StringUtil;

import java.util.List;

public class DBStorage implements Storage {

    public Context context;

    /**
     * Fetches the DAO with the caller's context before storing the application context, which
     * every later call passes instead.
     */
    public DBStorage(Context context) {
        CacheManageDao.getInstance(context);
        this.context = context.getApplicationContext();
    }

    @Override
    public int count(DataInfo filter) {
        return CacheManageDao.getInstance(context).getCount(filter);
    }

    @Override
    public int delete(DataInfo info) {
        return CacheManageDao.getInstance(context).deleteAll(info);
    }

    @Override
    public boolean deleteAll() {
        // One DataInfo is reused: the delete runs with default fields, then with type 1, then with
        // type 2.
        DataInfo dataInfo = new DataInfo();
        CacheManageDao.getInstance(context).deleteAll(dataInfo);
        dataInfo.type = 1;
        CacheManageDao.getInstance(context).deleteAll(dataInfo);

        dataInfo.type = 2;
        CacheManageDao.getInstance(context).deleteAll(dataInfo);
        return false;
    }


    @Override
    public DataInfo get(String key) {
        DataInfo filter = new DataInfo();
        filter.key = key;
        // Builds a filter holding only the key and delegates to get(DataInfo), which returns a
        // single entry.
        return get(filter);
    }

    @Override
    public List<DataInfo> getAll(DataInfo filter) {
        return CacheManageDao.getInstance(context).query(filter, "_timestamp ASC", null, null);
    }

    @Override
    public List<DataInfo> groups() {
        DataInfo filter = new DataInfo();
        filter.group = null;
        // A null group and type -1 form the filter, and the query groups rows by the _group
        // column.
        filter.type = -1;
        return CacheManageDao.getInstance(context).query(filter, null, null, "_group");
    }

    @Override
    public DataInfo lpop(DataInfo filter) {
        // Ascending time with limit "1" picks the oldest match, which is deleted and then
        // returned; null when nothing matches.
        List<DataInfo> list = CacheManageDao.getInstance(context).query(filter, "_timestamp ASC", "1", null);
        if (StringUtil.isNotEmpty(list)) {
            CacheManageDao.getInstance(context).deleteAll(list.get(0));
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public DataInfo lrpop(DataInfo filter) {
        // Descending order makes this remove and return the newest match instead.
        List<DataInfo> list = CacheManageDao.getInstance(context).query(filter, "_timestamp DESC", "1", null);
        if (StringUtil.isNotEmpty(list)) {
            CacheManageDao.getInstance(context).deleteAll(list.get(0));
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public boolean contains(String key) {
        return false;
    }


    @Override
    public boolean put(DataInfo info) throws Exception {
        CacheManageDao.getInstance(context).saveOrUpdate(info);
        return true;
    }

    @Override
    public List<DataInfo> getAll(DataInfo filter,Range range) {
        // orderBy true sorts newest first. Example: page 2 and size 10 give "20,10", which skips
        // 20 rows and returns the next 10, so pages count from 0.
        String order = "_timestamp" + (range.orderBy?" DESC ":" ASC ");
        // offset,count
        String limit = range.page * range.size + "," + range.size;
        return CacheManageDao.getInstance(context).query(filter, order, limit, null);
    }

    @Override
    public DataInfo get(DataInfo filter) {
        return CacheManageDao.getInstance(context).queryOnlyOne(filter);
    }
}
