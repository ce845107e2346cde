package app.storage

import android.database.sqlite.SQLiteDatabase

/**
 * The tables' access objects: each opens the app's database (AppDatabaseHelper) itself.
 */
abstract class BaseDao {
    abstract fun openDatabase(): SQLiteDatabase?
}
