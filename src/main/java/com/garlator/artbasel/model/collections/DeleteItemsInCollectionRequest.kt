/*
 * Builds and parcels the payload for removing entities from a collection, wrapping an Items list
 * of EntityModel. Its parcel form is exactly that of Items, because both directions delegate to
 * it.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.model.enums.ArtBaselType

@Keep
data class DeleteItemsInCollectionRequest(val items: Items) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<DeleteItemsInCollectionRequest> {
                override fun createFromParcel(parcel: Parcel): DeleteItemsInCollectionRequest {
                    return DeleteItemsInCollectionRequest(
                        Items.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DeleteItemsInCollectionRequest?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Turns either a comma-separated id string of one type, or a set of (type, id,
         * subEntityId) triples, into EntityModels. For example, "a, b" with a type gives two
         * entities with ids a and b, that type's entityType, and no sub id.
         */
        fun createRequestForEntities(
            artBaselType: ArtBaselType?,
            commaSeparatedIds: String?,
            pairIds: HashSet<Triple<ArtBaselType, String, String?>>?
        ): DeleteItemsInCollectionRequest {
            val list = ArrayList<EntityModel>()
            // When pairIds is given, commaSeparatedIds and artBaselType are ignored.
            if (pairIds == null) {
                // A null commaSeparatedIds yields an empty list; ids are trimmed but not
                // deduplicated.
                commaSeparatedIds?.split(",")?.forEach {
                    list.add(EntityModel(it.trim(), artBaselType?.entityType ?: "", null))
                }
            } else {
                // The triples come from a HashSet, so list order follows hash iteration, and
                // identical triples have already collapsed into one.
                pairIds.forEach {
                    list.add(EntityModel(it.second.trim(), it.first.entityType ?: "", it.third))
                }
            }

            val items = Items(list)
            return DeleteItemsInCollectionRequest(items)
        }
    }
}
