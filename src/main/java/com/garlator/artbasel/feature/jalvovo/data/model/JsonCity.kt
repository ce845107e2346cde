/*
 * Parcelable city with a location, radius, images and two mutable flags. equals and hashCode use
 * the numeric id alone. writeToParcel and Creator handle the same nine values in the same order,
 * so the two must change together.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel

@Keep
data class JsonCity(
        val id: Int,
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val radius: Int,
        val imageUrl: String?,
        val featuredCityImage: String?,
        var featured: Boolean = false,
        var nearMe: Boolean = false
) : JsonModel, Parcelable {

    /**
     * Cities with the same id are equal even if their names or flags differ; for example, city 7
     * featured equals city 7 not featured.
     */
    override fun equals(other: Any?): Boolean {
        val castOther = other as? JsonCity
        return castOther != null && this.id == castOther.id
    }

    override fun describeContents() = 0

    /**
     * Hashing by id alone keeps the hash stable when featured or nearMe change, so city 7 hashes
     * to 7.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeDouble(latitude)
        writeDouble(longitude)
        writeInt(radius)
        writeString(imageUrl)
        writeString(featuredCityImage)
        // Flags are written as 1 or 0, and any nonzero value reads back as true.
        writeInt(if (featured) 1 else 0)
        writeInt(if (nearMe) 1 else 0)
    }

    class Creator : Parcelable.Creator<JsonCity> {

        override fun createFromParcel(parcel: Parcel): JsonCity = parcel.run {
            // A null name reads back as an empty string.
            JsonCity(
                    id = readInt(),
                    name = readString() ?: "",
                    latitude = readDouble(),
                    longitude = readDouble(),
                    radius = readInt(),
                    imageUrl = readString(),
                    featuredCityImage = readString(),
                    featured = readInt() != 0,
                    nearMe = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<JsonCity>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JsonCity> = Creator()
    }
}
