/*
 * Parcelable description of an entity type, holding its name and whether it supports favorites and
 * requires authentication, with JSON keys for Gson. Its only constructor reads from a Parcel, so
 * in this code new instances come from CREATOR.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonExpose
import com.google.gson.annotations.SerializedName as JsonKey

class EntityTypes : Parcelable {
    @JsonKey("name")
    @JsonExpose
    val name: String?

    @JsonKey("supportsFavorites")
    @JsonExpose
    val isSupportsFavorites: Boolean

    @JsonKey("requiresAuthentication")
    @JsonExpose
    val isRequiresAuthentication: Boolean

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Each boolean is written as one byte, 1 or 0; the constructor reads the fields in this
        // same order and treats any non-zero byte as true.
        dest.writeByte((if (isSupportsFavorites) 1 else 0).toByte())
        dest.writeByte((if (isRequiresAuthentication) 1 else 0).toByte())
    }

    protected constructor(source: Parcel) {
        name = source.readString()
        isSupportsFavorites = source.readByte().toInt() != 0
        isRequiresAuthentication = source.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityTypes> = object : Parcelable.Creator<EntityTypes> {
            override fun createFromParcel(source: Parcel): EntityTypes {
                return EntityTypes(source)
            }

            override fun newArray(size: Int): Array<EntityTypes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
