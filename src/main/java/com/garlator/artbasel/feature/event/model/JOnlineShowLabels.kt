/*
 * Carries a label value read from JSON by Gson, along with a nested Key that locates it by entity
 * type, entity id, field name and locale code. Both classes are Parcelable. Each writeToParcel
 * writes its fields in a fixed order, and the matching protected Parcel constructor, reached
 * through its CREATOR, reads them back in that same order. The two sides must therefore be changed
 * together. The outer class stores its Key as a nested Parcelable inside its own parcel.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JOnlineShowLabels : Parcelable {

    @SerializedName("key")
    @Expose
    var key: Key?= null

    @SerializedName("value")
    @Expose
    var value: String?= null

    @SerializedName("isDefaultValue")
    @Expose
    var isDefaultValue = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable writes the Key's class name before its fields, or a null marker when key
        // is null. The constructor below resolves that name with Key's class loader.
        dest.writeParcelable(key, flags)
        dest.writeString(value)
        // The flag goes out as one byte: 1 for true, 0 for false.
        dest.writeByte((if (isDefaultValue) 1 else 0).toByte())
    }

    class Key : Parcelable {

        @SerializedName("entityType")
        @Expose
        var entityType: String? = null

        @SerializedName("entityId")
        @Expose
        var entityId: String? = null

        @SerializedName("fieldName")
        @Expose
        var fieldName: String? = null

        @SerializedName("localeCode")
        @Expose
        var localeCode: String? = null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This order must match the Key constructor below: entityType, entityId, fieldName,
         * localeCode.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(entityType)
            dest.writeString(entityId)
            dest.writeString(fieldName)
            dest.writeString(localeCode)
        }

        protected constructor(`in`: Parcel) {
            entityType = `in`.readString()
            entityId = `in`.readString()
            fieldName = `in`.readString()
            localeCode = `in`.readString()
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Key?> =
                object : Parcelable.Creator<Key?> {
                    override fun createFromParcel(source: Parcel): Key {
                        return Key(
                            source
                        )
                    }

                    override fun newArray(size: Int): Array<Key?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    protected constructor(`in`: Parcel) {
        key = `in`.readParcelable(Key::class.java.classLoader)
        value = `in`.readString()
        // Any nonzero byte reads back as true.
        isDefaultValue = `in`.readByte().toInt() != 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<JOnlineShowLabels?> =
            object : Parcelable.Creator<JOnlineShowLabels?> {
                override fun createFromParcel(source: Parcel): JOnlineShowLabels {
                    return JOnlineShowLabels(
                        source
                    )
                }

                override fun newArray(size: Int): Array<JOnlineShowLabels?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
