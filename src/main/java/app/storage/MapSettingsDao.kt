/*
 * Stores one set of map settings in tbl_map and reads it back as a JMapSettings. The DAO is a
 * lazily created singleton that holds the shared writable database. saveSettings clears the table
 * before inserting, so each save leaves just the new row, and getSettings reads the first row it
 * finds. A missing row or a read error makes getSettings return null.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.garlator.artbasel.app.ArtBaselApplication
import app.log.LogForest
import com.garlator.artbasel.json.model.JsonMapSettings
import com.garlator.artbasel.model.java.JMapSettings

class MapSettingsDao private constructor() : BaseDao() {
    companion object {
        private var instance: MapSettingsDao? = null

        // Lazily creates the single shared DAO
        @Synchronized
        fun getInstance(): MapSettingsDao? {
            if (instance == null) {
                instance = MapSettingsDao()
            }
            return instance
        }
    }

    /**
     * Nullable because openDatabase may return null here. Every use unwraps it with !!, so a null
     * database throws at the first call.
     */
    private val database: SQLiteDatabase?

    init {
        database = openDatabase()
    }

    @Synchronized
    fun clear() {
        database!!.delete("tbl_map", null, null)
    }

    @Synchronized
    fun getSettings(): JMapSettings? {
        val cursor = database!!.query("tbl_map", null, null, null,
            null, null, null)

        if (cursor != null && cursor.count > 0) {
            try {
                cursor.moveToFirst()

                // Returning inside the try still runs the finally block, so the cursor is closed
                // after its fields are copied into the new object.
                return JMapSettings().apply {
                    mApiKey = cursor.getString(cursor.getColumnIndex("key_api_key"))
                    buildingId = cursor.getLong(cursor.getColumnIndex("key_building_id"))
                    status = cursor.getString(cursor.getColumnIndex("key_status"))
                    showId = cursor.getLong(cursor.getColumnIndex("key_show_id"))
                    propertyId = cursor.getLong(cursor.getColumnIndex("key_property_id"))
                    // The boolean is stored as an integer, so any non-zero value reads as true and
                    // zero reads as false.
                    enableWebViewAndroid = cursor.getInt(cursor.getColumnIndex("key_enable_web_view")) != 0
                }
            } catch (e: Exception) {
                LogForest.error(e)
            } finally {
                cursor.close()
            }
        } else {
            cursor?.close()
        }
        return null
    }

    @Synchronized
    fun saveSettings(settings: JsonMapSettings) {
        // Clearing first means the insert below leaves exactly one row, so getSettings never has
        // to choose between rows.
        clear()

        val values = ContentValues().apply {
            put("key_api_key", settings.apiKey)
            put("key_status", settings.status)
            put("key_building_id", settings.buildingId)
            put("key_show_id", settings.showId)
            put("key_property_id", settings.propertyId)
            put("key_enable_web_view", settings.enableWebViewAndroid)
        }
        database!!.insertWithOnConflict("tbl_map", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Unlike the other DAOs, this version returns the writable database without unwrapping it,
     * leaving null handling to the field's !! uses.
     */
    override fun openDatabase(): SQLiteDatabase? {
        return AppDatabaseHelper.getInstance(ArtBaselApplication.instance!!)?.writableDatabase
    }
}
