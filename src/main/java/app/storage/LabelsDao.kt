/*
 * Caches localized text labels in tbl_labels and serves them by field name and locale code.
 * saveLabels writes a whole batch in one transaction, keyed so that a repeated entity, field and
 * locale replaces the earlier row. getLabelFor narrows the lookup to one screen's entity id, while
 * getLabel matches field and locale across all entities. Both lookups return an empty string when
 * nothing matches or reading throws.
 */
package app.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.garlator.artbasel.app.ArtBaselApplication
import app.labels.LabelScreen
import app.log.LogForest
import com.garlator.artbasel.feature.event.model.JOnlineShowLabels

object LabelsDao : BaseDao() {
    private val database = openDatabase()

    @Synchronized
    fun getLabelFor(labelsEnum: LabelScreen, labelKey: String, locale: String): String {
        // The screen's value is matched against key_label_entity_id, so a screen only finds labels
        // that were saved with that value as their entity id.
        val cursor = database.query(
            "tbl_labels", null,
            "key_label_field_name=? AND key_label_locale_code=? AND key_label_entity_id=?",
            arrayOf(labelKey, locale, labelsEnum.value), null, null, null
        )

        var result: String = ""

        if (cursor != null && cursor.count > 0) {
            try {
                cursor.moveToFirst()
                result = cursor.getString(cursor.getColumnIndex("key_label_value"))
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

    @Synchronized
    fun getLabel(labelKey: String, locale: String): String {
        // Without an entity filter several rows can match. The first row the cursor returns wins,
        // and the query sets no order.
        val cursor = database.query(
            "tbl_labels", null, "key_label_field_name=? AND key_label_locale_code=?",
            arrayOf(labelKey, locale), null, null, null
        )

        var result: String = ""

        if (cursor != null && cursor.count > 0) {
            try {
                cursor.moveToFirst()
                result = cursor.getString(cursor.getColumnIndex("key_label_value"))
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

    @Synchronized
    fun saveLabels(onlineShowLabels: ArrayList<JOnlineShowLabels>) {
        database.beginTransaction()
        try {
            onlineShowLabels.forEach { labels ->

                val label = ContentValues().apply {
                    // Builds the text primary key from entity id, field name and locale: 12, title
                    // and en give 12_title_en. A null part becomes the text null in the key.
                    put("_id", labels.key?.entityId.toString() + "_" + labels.key?.fieldName + "_" + labels.key?.localeCode)
                    put("key_label_field_name", labels.key?.fieldName)
                    put("key_label_entity_id", labels.key?.entityId)
                    put("key_label_entity_type", labels.key?.entityType)
                    put("key_label_locale_code", labels.key?.localeCode)
                    put("key_label_value", labels.value)

                }
                // CONFLICT_REPLACE on that key overwrites an existing label instead of adding a
                // second row.
                database.insertWithOnConflict("tbl_labels", null, label, SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Reached only if no exception was thrown. Otherwise endTransaction rolls back every
            // insert of this batch.
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            LogForest.error(e)
        } finally {
            database.endTransaction()
        }
    }

    override fun openDatabase(): SQLiteDatabase {
        return AppDatabaseHelper.getInstance(ArtBaselApplication.instance!!)?.writableDatabase!!
    }
}
