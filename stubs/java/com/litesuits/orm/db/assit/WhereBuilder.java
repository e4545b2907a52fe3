/* Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): a where clause over the table of one class. */
package com.litesuits.orm.db.assit;

public class WhereBuilder<T> {
    final Class<T> clazz;
    String where;
    Object[] whereArgs;

    public WhereBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public WhereBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<T> getTableClass() {
        return clazz;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return strings(whereArgs);
    }

    static String[] strings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            out[i] = a instanceof Boolean ? (((Boolean) a) ? "1" : "0") : String.valueOf(a);
        }
        return out;
    }
}
