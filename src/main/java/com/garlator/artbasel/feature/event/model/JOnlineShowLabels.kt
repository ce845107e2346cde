package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable
import je.a_2
import je.c_2

/**
 * Parcel layout is key as a nested Parcelable, then value, then isDefaultValue as one byte.
 */
class JOnlineShowLabels : Parcelable {

    @c_2("key")
    @a_2
    var key: Key?= null

    @c_2("value")
    @a_2
    var value: String?= null

    @c_2("isDefaultValue")
    @a_2
    var isDefaultValue = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name with the object, so the reader must supply a class
        // loader that can load Key.
        dest.writeParcelable(key, flags)
        dest.writeString(value)
        // Only 0 or 1 is written, but any nonzero byte reads back as true.
        dest.writeByte((if (isDefaultValue) 1 else 0).toByte())
    }

    class Key : Parcelable {

        @c_2("entityType")
        @a_2
        var entityType: String? = null

        @c_2("entityId")
        @a_2
        var entityId: String? = null

        @c_2("fieldName")
        @a_2
        var fieldName: String? = null

        @c_2("localeCode")
        @a_2
        var localeCode: String? = null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Parcel constructor reads these four strings in this order, so change both together.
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
        // A null key was written as null and reads back as null.
        key = `in`.readParcelable(Key::class.java.classLoader)
        value = `in`.readString()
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
