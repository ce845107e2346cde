/*
 * Owns the app's single SQLite database. A synchronized, lazily filled companion field hands out
 * one shared helper, and the DAOs in this package take their database handle from it. onCreate
 * builds the favorite, map and label tables. onUpgrade wipes every user table and then rebuilds
 * the schema by calling onCreate.
 */
package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.log.LogForest

/**
 * Passing version 8 to the base class makes SQLite call onCreate when no database file exists yet,
 * and onUpgrade when a stored database reports a lower version.
 */
class AppDatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, "mch.db", null, 8) {
    companion object {
        private var instance: AppDatabaseHelper? = null

        // Lazily creates the single shared helper
        @Synchronized
        fun getInstance(context: Context): AppDatabaseHelper? {
            if (instance == null) {
                instance = AppDatabaseHelper(context)
            }
            return instance
        }
    }

    /**
     * Runs for a fresh file and again at the end of onUpgrade, so the three tables created here
     * are the whole schema after any version change.
     */
    override fun onCreate(db: SQLiteDatabase) {
        //region tbl_favorite
        var CREATE_TABLE = "CREATE TABLE tbl_favorite(_id INTEGER PRIMARY KEY AUTOINCREMENT,  TEXT, key_entity_type TEXT, key_entity_id TEXT)"

        // create table for items
        db.execSQL(CREATE_TABLE)
        //endregion

        //region tbl_map
        CREATE_TABLE = "CREATE TABLE tbl_map(_id INTEGER PRIMARY KEY AUTOINCREMENT,  TEXT, key_building_id INTEGER, key_api_key TEXT, key_status TEXT, key_show_id INTEGER, key_property_id INTEGER, key_enable_web_view BOOLEAN)"

        // create table for items
        db.execSQL(CREATE_TABLE)
        //endregion

        //region tbl_labels
        CREATE_TABLE = "CREATE TABLE tbl_labels(_id TEXT PRIMARY KEY,  TEXT, key_label_field_name TEXT, key_label_value TEXT, key_label_locale_code TEXT, key_label_entity_id TEXT, key_label_entity_type TEXT)"

        // create table for items
        db.execSQL(CREATE_TABLE)
        //endregion
    }

    /**
     * Upgrades by discarding data rather than migrating it, so favorites, map settings and labels
     * stay empty until the DAOs write them again.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop each existing table
        val tablesToDrop = mutableListOf<String>()

        // Read table names
        try {
            // Listing sqlite_master instead of hard-coding names also removes tables that onCreate
            // does not create. The NOT LIKE filter skips SQLite's internal tables such as
            // sqlite_sequence, which cannot be dropped.
            db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' order by name",
                null).use { c ->
                if (c.moveToFirst()) {
                    while (!c.isAfterLast) {
                        tablesToDrop.add(c.getString(c.getColumnIndex("name")))
                        c.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            LogForest.error(e)
        }

        // Delete them
        try {
            // An exception ends this loop and is logged, and onCreate still runs afterwards.
            for (tabelToDrop in tablesToDrop) {
                db.execSQL("DROP TABLE IF EXISTS $tabelToDrop")
            }
        } catch (e: Exception) {
            LogForest.error(e)
        }

        // Create entirely new DB
        onCreate(db)
    }
}
