/*
 * Carries the arguments for a collection screen as a Parcelable data class, together with a helper
 * that builds one from just a mode and type. writeToParcel writes the fields in a fixed order,
 * putting an int flag (1 present, 0 null) ahead of most nullable values. Creator.createFromParcel
 * reads them back in exactly that order, so any field added or reordered must be changed in both
 * places.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.model.enums.ArtBaselType

/**
 * Only isOrganiseModeEnabled is non-null; isShowSubscribePopup is nullable even though it defaults
 * to false, so the parcel code keeps a presence flag for it.
 */
data class CollectionBundle(
    var jCollection: JCollection? = null,
    var collectionMode: CollectionMode? = null,
    var artBaselType: ArtBaselType? = null,
    var commaSeparatedIds: String? = null,
    var arrayOfCollectionOptions: ArrayList<Int>? = null,
    var isShowSubscribePopup: Boolean? = false,
    var isOrganiseModeEnabled: Boolean = false,
    var commaSeparatedPairIds: HashSet<Triple<ArtBaselType, String, String>>? = null,
    var subEntityId: String? = null,
    var showId: String? = null
) : Parcelable {

    /**
     * Returns 0, declaring that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionBundle> = Creator()

        //region StaticUtil
        @JvmStatic
        fun createBundleWithMode(
            collectionMode: CollectionMode,
            artBaselType: ArtBaselType? = null
        ): CollectionBundle {
            // Every other field keeps its default of null or false.
            return CollectionBundle(collectionMode = collectionMode, artBaselType = artBaselType)
        }

        //endregion
    }

    class Creator : Parcelable.Creator<CollectionBundle> {
        override fun createFromParcel(parcel: Parcel): CollectionBundle {
            // Each read mirrors writeToParcel: a leading 0 means null, otherwise the value
            // follows. Enums are restored by name through valueOf, which throws if the name read
            // is not a constant of the enum.
            return CollectionBundle(
                jCollection = if (parcel.readInt() == 0) null else JCollection.CREATOR.createFromParcel(parcel),
                collectionMode = if (parcel.readInt() == 0) null else CollectionMode.valueOf(parcel.readString()!!),
                artBaselType = if (parcel.readInt() == 0) null else ArtBaselType.valueOf(parcel.readString()!!),
                commaSeparatedIds = parcel.readString(),
                arrayOfCollectionOptions = parcel.run {
                    // Example: the list [1, 4] was written as 1, 2, 1, 4, so this reads flag 1,
                    // size 2, then the two ints.
                    if (readInt() == 0) null else {
                        val theSize = readInt()
                        ArrayList<Int>(theSize).apply {
                            for (i in 0 until theSize) {
                                add(readInt())
                            }
                        }
                    }
                },
                isShowSubscribePopup = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isOrganiseModeEnabled = parcel.readInt() != 0,
                commaSeparatedPairIds = parcel.run {
                    if (readInt() == 0) null else {
                        val theSize = readInt()
                        HashSet<Triple<ArtBaselType, String, String>>(theSize).apply {
                            for (i in 0 until theSize) {
                                // Each Triple comes back through Java serialization, and the cast
                                // is unchecked, so it relies on writeToParcel having written
                                // Triples of this shape.
                                @Suppress("UNCHECKED_CAST")
                                add(readSerializable() as Triple<ArtBaselType, String, String>)
                            }
                        }
                    }
                },
                subEntityId = parcel.readString(),
                showId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CollectionBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written before delegating to JCollection's own writeToParcel, whose output
        // JCollection.CREATOR must consume exactly.
        jCollection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        collectionMode?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        artBaselType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        // No flag is written here because writeString encodes null itself and readString returns
        // it.
        parcel.writeString(commaSeparatedIds)

        arrayOfCollectionOptions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { option -> parcel.writeInt(option) }
        } ?: run {
            parcel.writeInt(0)
        }

        // A non-null value takes two ints (1, then 0 or 1), while null takes a single 0.
        isShowSubscribePopup?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        // No presence flag is written because this field can't be null.
        parcel.writeInt(if (isOrganiseModeEnabled) 1 else 0)

        commaSeparatedPairIds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { option ->
                parcel.writeSerializable(option)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        // These last two strings must stay in this order to match the reader.
        parcel.writeString(subEntityId)
        parcel.writeString(showId)
    }
}
