/*
 * Holds the context, database name, version and debug flag for opening an ORM database. The
 * shorter constructors fill in defaults.
 */
package app.db;

import android.content.Context;

import orm.AfDeepLinkChangeEvent;
import orm.BottomNavigationBadgeEvent;

public class DataBaseConfig{
    public Context context;
    public String dbName = "liteorm.db";
    public int dbVersion = 1;
    public boolean debug = false;
    public DataBaseConfig(final Context context) {
        this(context,"liteorm.db");
    }

    public DataBaseConfig(final Context context, final String dbName) {
        this(context,dbName,false,1,null);
    }


    // The update listener is accepted but not stored.
    public DataBaseConfig(final Context context, final String dbName, final boolean debug, final int dbVersion, final BottomNavigationBadgeEvent.OnUpdateListener oUlistener) {
        super();

            // Only the application context is kept, so a null context fails here with a
            // NullPointerException.
            this.context = context.getApplicationContext();


        // A name the empty check rejects leaves the default "liteorm.db".
        if (!AfDeepLinkChangeEvent.isEmpty(dbName)) {
            this.dbName = dbName;
        }
        // Only versions above 1 replace the default, so passing 0 or -3 still gives version 1.
        if (dbVersion > 1) {
            this.dbVersion = dbVersion;
        }
        this.debug = debug;
    }

    @Override
    public String toString() {
        // The listener slot always prints null.
        return "DataBaseConfig [mContext=" + context + ", mDbName=" + dbName + ", mDbVersion=" + dbVersion + ", mOnUpdateListener=" + null + "]";
    }


}
