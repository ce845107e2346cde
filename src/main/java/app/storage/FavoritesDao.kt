/*
 * Keeps the local copy of the user's favorites in tbl_favorite as entity id and entity type pairs,
 * using the shared writable database. replaceAll clears the table and then mirrors a server list,
 * setFavorite toggles one entry, and isFavorite answers lookups. isFavorite reports false for
 * every item while the session is logged out. Every public method is synchronized on the object,
 * so this DAO's reads and writes never interleave.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.garlator.artbasel.app.ArtBaselApplication
import app.di2.KoinResolver
import app.log.LogForest
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.response.FavoriteResponse

object FavoritesDao : BaseDao() {

    private val userSession: UserSession by KoinResolver.lazyResolve(UserSession::class.java)
    /**
     * Opened once, when the object is first used. openDatabase throws if the application instance
     * or the writable database is null.
     */
    private val database = openDatabase()

    @Synchronized
    fun clear() {
        database.delete("tbl_favorite", null, null)
    }

    @Synchronized
    fun replaceAll(favoriteResponseList: List<FavoriteResponse>) {
        clear()

        try {
            // Destructures each response into its first two components, which are stored as entity
            // id and type.
            for ((entityId, entityType) in favoriteResponseList) {
                val favorite = ContentValues().apply {
                    put("key_entity_id", entityId)
                    put("key_entity_type", entityType)
                }
                database.insertWithOnConflict("tbl_favorite", null, favorite, SQLiteDatabase.CONFLICT_REPLACE)
            }
        } catch (e: Exception) {
            LogForest.error(e)
        }
    }

    @Synchronized
    fun setFavorite(catalogItem: CatalogTarget, isFavorite: Boolean) {
        // Deleting first makes the call idempotent: passing true twice still leaves a single row,
        // and passing false removes the row.
        database.delete(
            "tbl_favorite",
            "key_entity_id=? AND key_entity_type=?",
            arrayOf("${catalogItem.id}", catalogItem.type.entityType)
        )

        if (isFavorite) {
            val favorite = ContentValues().apply {
                put("key_entity_id", "${catalogItem.id}")
                put("key_entity_type", catalogItem.type.entityType)
            }
            database.insertWithOnConflict("tbl_favorite", null, favorite, SQLiteDatabase.CONFLICT_REPLACE)
        }

    }

    @Synchronized
    fun isFavorite(id: Long, type: ArtBaselType): Boolean {
        // Returns before any query, so rows still stored in the table do not count while the user
        // is logged out.
        if (userSession.isLoggedIn().not()) {
            return false
        }

        val cursor = database.query(
            "tbl_favorite", null, "key_entity_id=? AND key_entity_type=?",
            arrayOf(id.toString(), type.entityType), null, null, null
        )

        var result = false

        // Any matching row is enough for true. For example, id 42 with one stored row for that
        // type returns true, and no row returns false.
        if (cursor != null && cursor.count > 0) {
            try {
                cursor.moveToFirst()
                result = true
            } catch (e: Exception) {
                LogForest.error(e)
            } finally {
                cursor.close()
            }
        } else {
            cursor?.close()
        }
        return result
    }

    override fun openDatabase(): SQLiteDatabase {
        return AppDatabaseHelper.getInstance(ArtBaselApplication.instance!!)?.writableDatabase!!
    }
}
