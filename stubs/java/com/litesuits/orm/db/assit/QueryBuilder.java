/* Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): the rows of one class that match a where clause. */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    final Class<T> clazz;
    String where;
    Object[] whereArgs;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return WhereBuilder.strings(whereArgs);
    }
}
