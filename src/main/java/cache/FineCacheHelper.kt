/*
 * Keeps one SQLite database with a single fine_cache table of grouped key/value rows, each
 * carrying a type, a class name, a timestamp and an expiry. The companion's obtain builds one
 * shared helper on first use. onCreate and onUpgrade run the same create statements, so any
 * version change discards every cached row and recreates the table empty.
 */
package cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * All three constructors open the same database file. The one-argument form fixes the version at
 * 1, so onUpgrade runs only when a caller passes a higher version.
 */
class FineCacheHelper : SQLiteOpenHelper {
    constructor(context: Context, cursorFactory: SQLiteDatabase.CursorFactory?, version: Int) : super(context, "fine_cache_database", cursorFactory, version)
    constructor(context: Context, version: Int) : super(context, "fine_cache_database", null, version)
    constructor(context: Context) : super(context, "fine_cache_database", null, 1)

    override fun onCreate(db: SQLiteDatabase) {
        createStatements.forEach {
            db.execSQL(it)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try{Log.d("onUpgrade","onUpgrade")}catch (e:Exception){e.printStackTrace()}
        // The drop has to come first: CREATE TABLE IF NOT EXISTS alone would keep the old table
        // and its columns unchanged.
        dropStatements.forEach {
            db.execSQL(it)
        }
        createStatements.forEach {
            db.execSQL(it)
        }
    }

    companion object {
        private var instance: FineCacheHelper? = null
                get
                private set

        private val dropStatements = arrayOf("DROP TABLE IF EXISTS fine_cache")

        private val createStatements = arrayOf("CREATE TABLE  IF NOT EXISTS fine_cache" + "( id INTEGER PRIMARY KEY AUTOINCREMENT, _group text ,_name text ,_key text ,_value text ,_type INTEGER ,_cls text ,_timestamp INTEGER ," + "_expire INTEGER )")

        /**
         * The helper is built on the application context, so the stored instance never holds the
         * activity or service that first asked for it.
         */
        fun obtain(context: Context): FineCacheHelper? {
            if (instance == null) {
                instance = FineCacheHelper(context.applicationContext)
            }
            return instance
        }
    }
}
