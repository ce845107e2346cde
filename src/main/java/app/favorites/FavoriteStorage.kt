/*
 * Keeps pending favorite actions in SharedPreferences, one Boolean per item, under a key made of
 * the item id and type joined by an underscore. Writes and removals go through editors applied
 * asynchronously, reads come straight from the preferences, and a change listener turns each
 * written key back into a FavoriteAction on the observable. Iteration and the listener parse keys
 * without checks, so every key in this file must have the keyOf format.
 */
package app.favorites

import android.content.SharedPreferences
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.response.FavoriteResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class FavoriteStorage(private val prefs: SharedPreferences) : FavoriteQueue {
    /**
     * Each subscriber registers its own listener, which is unregistered when that subscription is
     * disposed.
     */
    private val changes: Observable<FavoriteAction> = Observable.create<FavoriteAction> { emitter: ObservableEmitter<FavoriteAction> ->
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, key: String? ->
                if (key != null && sharedPreferences.contains(key)) {
                    val keySplit = parseKey(key)
                    val id = keySplit.first
                    val type = keySplit.second
                    emitter.onNext(
                        FavoriteAction(
                            CatalogTarget.create(id, type),
                            sharedPreferences.getBoolean(key, false)
                        )
                    )
                }
            }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable {
            prefs.unregisterOnSharedPreferenceChangeListener(
                listener
            )
        }
    }

    private fun clearAll(prefs: SharedPreferences) {
        prefs.edit().clear().apply()
    }

    /** Builds the preference key in the form "<id>_<type>". */
    private fun keyOf(id: Long, type: ArtBaselType): String {
        return id.toString() + "_" + type
    }

    private fun parseKey(key: String): Pair<Long, ArtBaselType> {
        val keySplit = key.split("_")
        // For a key built by keyOf the first part is the id and the second the enum name; a
        // non-numeric id or an unknown name throws.
        return Pair(keySplit[0].toLong(), ArtBaselType.valueOf(keySplit[1]))
    }

    /** Removes the queued entries of the given favorites. */
    override fun replaceAll(fromServer: MutableList<FavoriteResponse>) {
        val keys: MutableList<String> = ArrayList(fromServer.size)
        for (fav: FavoriteResponse in fromServer) {
            keys.add(
                keyOf(
                    fav.entityId.toLong(),
                    ArtBaselType.findByEntityType(fav.entityType)
                )
            )
        }
        prefs.removeKeys(keys)
    }

    fun SharedPreferences.removeKeys(keys: List<String>) {
        val editor = edit()
        for (key: String in keys) {
            editor.remove(key)
        }
        editor.apply()
    }

    override fun clear() {
        clearAll(prefs)
    }

    override fun add(action: FavoriteAction) {
        prefs.putFavorite(keyOf(action.item.id, action.item.type), action.favorite)
    }

    fun SharedPreferences.putFavorite(key: String, value: Boolean) {
        edit().putBoolean(key, value).apply()
    }


    override fun observe(): Observable<FavoriteAction> {
        return changes
    }

    override fun getState(id: Long, type: ArtBaselType): Int {
        val key = keyOf(id, type)
        // contains is checked first because getBoolean returns the default false for a missing
        // key, which could not be told apart from a queued unmark.
        val has = prefs.contains(key)
        if (!has) {
            return 0
        }
        val value = prefs.getBoolean(key, false)
        return if (value) 1 else 2
    }

    override fun iterator(): MutableIterator<FavoriteAction> {
        // Builds a snapshot list of all stored entries, so later writes do not change an iterator
        // already returned; each value is cast to Boolean.
        val all: Map<String, *> = prefs.getAll()
        val list: MutableList<FavoriteAction> = ArrayList(all.size)
        for (entry: Map.Entry<String, *> in all.entries) {
            val keySplit = parseKey(entry.key)
            val id = keySplit.first
            val type = keySplit.second
            list.add(FavoriteAction(CatalogTarget.create(id, type), entry.value as Boolean))
        }
        return list.iterator()
    }
}
