/*
 * Keeps saved state in memory for the process in three hash sets: entities keyed by type, id and
 * name; item ids; and collection names. Changing entities or items posts to a matching
 * BooleanEventLiveData whether that set is non-empty, while collection changes and the clear calls
 * post nothing. The other getters return the sets directly, or as comma-joined strings and counts.
 */
package online.braterio.teaser

import com.garlator.artbasel.model.enums.ArtBaselType
import app.widgets.BooleanEventLiveData

object SavedItemsStore {
    // Callers reach the object through its instance.
    val instance: SavedItemsStore get() = this

    private val eventsLive = BooleanEventLiveData()
    private val exhibitionsLive = BooleanEventLiveData()
    private val artistsLive = BooleanEventLiveData()

    private val entitySavedLive = BooleanEventLiveData()

    private val savedEntities: HashSet<Triple<ArtBaselType, String, String?>> = hashSetOf()

    private val collectionSavedLive = BooleanEventLiveData()

    private val savedItems = hashSetOf<String>()
    private val savedCollections = hashSetOf<String>()

    fun setCollectionSaved(collectionName: String, saved: Boolean) {
        if (saved) {
            savedCollections.add(collectionName)
        } else {
            savedCollections.remove(collectionName)
        }
    }

    fun setEntitySaved(
        entityName: String? = null,
        entityId: String,
        isSaved: Boolean,
        artBaselType: ArtBaselType,
    ) {
        // The triple includes the name, so removing (type, "42", null) leaves an entry added as
        // (type, "42", "A"), and isEntitySaved, which ignores the name, still returns true.
        val tag = Triple(artBaselType, entityId, entityName)
        if (isSaved) {
            savedEntities.add(tag)
        } else {
            savedEntities.remove(tag)
        }
        entitySavedLive.postValue(savedEntities.isNotEmpty())
    }

    fun setItemSaved(
        entityId: String,
        isSaved: Boolean,
    ) {
        if (isSaved) {
            savedItems.add(entityId)
        } else {
            savedItems.remove(entityId)
        }

        // Posts whether any item id remains, independent of savedCollections.
        collectionSavedLive.postValue(savedItems.isNotEmpty())
    }

    /**
     * Posts nothing, so observers of entitySavedLive keep the last value.
     */
    fun clearSavedEntities() {
        savedEntities.clear()
    }

    fun clearSavedItems() {
        savedItems.clear()
        savedCollections.clear()
    }

    /**
     * Returns the live set itself, so changes made through it skip the LiveData posting.
     */
    fun getSavedEntities(): HashSet<Triple<ArtBaselType, String, String?>> {
        return savedEntities
    }

    fun getSavedNamesJoined(): String {
        // Names are deduplicated first and null becomes "null": the names "A", null, "A" give
        // "A,null" in hash-set order.
        return (savedEntities.mapTo(hashSetOf()) { it.third }).joinToString(separator = ",")
    }

    fun getSavedCollectionsJoined(): String {
        // An empty set yields "", and the order follows the HashSet and is unspecified.
        return savedCollections.joinToString(separator = ",")
    }

    fun getSavedEntityIdsJoined(): String {
        return savedItems.joinToString(separator = ",")
    }

    fun getEntitySavedLive(): BooleanEventLiveData {
        return entitySavedLive
    }

    fun getCollectionSavedLive(): BooleanEventLiveData {
        return collectionSavedLive
    }

    fun isEntitySaved(
        artBaselType: ArtBaselType,
        entityId: String,
    ): Boolean {
        return savedEntities.any { it.first == artBaselType && it.second == entityId }
    }

    fun isItemSaved(entityId: String): Boolean {
        return savedItems.contains(entityId)
    }

    fun getArtistsLive(): BooleanEventLiveData {
        return artistsLive
    }

    fun getEventsLive(): BooleanEventLiveData {
        return eventsLive
    }

    fun getExhibitionsLive(): BooleanEventLiveData {
        return exhibitionsLive
    }

    fun getSavedItemCount(): Int {
        return savedItems.size
    }

    fun getSavedEntityCount(): Int {
        return savedEntities.size
    }
}
