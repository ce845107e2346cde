/*
 * Base class for intents whose extras are exposed as typed Kotlin properties. Subclasses declare a
 * property with by extraLong(key) and similar factories, and each factory returns a
 * ReadWriteProperty holding the key and a default. Its getter and setter go straight to the
 * Intent's own getXExtra and putExtra calls, so nothing is cached and the value always lives in
 * the extras. The same subclass serves both ends: its Context constructor builds the intent to
 * send, and its Intent constructor wraps the delivered intent so the properties read the copied
 * extras.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import org.parceler.Parcels
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class TypedIntent : Intent {

    /**
     * Reading a missing key gives defaultValue, which is "" when created through extraString, so
     * the property is never null.
     */
    protected class StringExtraProperty(private val key: String, private val defaultValue: String) :
            ReadWriteProperty<TypedIntent, String> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): String {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: String) {
            writeExtra(thisRef, property, value)
        }

        /**
         * The property argument is ignored; only the key chosen at creation decides which extra is
         * read.
         */
        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): String {
            return thisRef.getStringExtra(key) ?: defaultValue
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: String) {
            thisRef.putExtra(key, value)
        }
    }

    /**
     * Writing null stores the key with a null value, and getStringExtra then returns null, so the
     * read falls back to defaultValue. With a default of "x", writing null and then reading gives
     * "x".
     */
    protected class NullableStringExtraProperty(private val key: String, private val defaultValue: String?) :
            ReadWriteProperty<TypedIntent, String?> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): String? {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: String?) {
            writeExtra(thisRef, property, value)
        }

        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): String? {
            return thisRef.getStringExtra(key) ?: defaultValue
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: String?) {
            thisRef.putExtra(key, value)
        }
    }

    /**
     * getBooleanExtra itself returns defaultValue when the key is absent, so no elvis is needed
     * here, and the same holds for the Int and Long properties below.
     */
    protected class BooleanExtraProperty(private val key: String, private val defaultValue: Boolean) :
            ReadWriteProperty<TypedIntent, Boolean> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): Boolean {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: Boolean) {
            writeExtra(thisRef, property, value)
        }

        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): Boolean {
            return thisRef.getBooleanExtra(key, defaultValue)
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: Boolean) {
            thisRef.putExtra(key, value)
        }
    }

    protected class IntExtraProperty(private val key: String, private val defaultValue: Int) :
            ReadWriteProperty<TypedIntent, Int> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): Int {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: Int) {
            writeExtra(thisRef, property, value)
        }

        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): Int {
            return thisRef.getIntExtra(key, defaultValue)
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: Int) {
            thisRef.putExtra(key, value)
        }
    }

    /**
     * Example: FloorMapIntent creates this with -1, so reading before any write returns -1 instead
     * of the factory default 0.
     */
    protected class LongExtraProperty(private val key: String, private val defaultValue: Long) :
            ReadWriteProperty<TypedIntent, Long> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): Long {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: Long) {
            writeExtra(thisRef, property, value)
        }

        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): Long {
            return thisRef.getLongExtra(key, defaultValue)
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: Long) {
            thisRef.putExtra(key, value)
        }
    }

    /**
     * Values go through putExtra(String, Serializable), which the bound on T makes applicable.
     */
    protected class SerializableExtraProperty<T : Serializable>(private val key: String, private val defaultValue: T?) :
            ReadWriteProperty<TypedIntent, T?> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): T? {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: T?) {
            writeExtra(thisRef, property, value)
        }

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): T? {
            return (thisRef.getSerializableExtra(key) ?: defaultValue) as? T
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: T?) {
            thisRef.putExtra(key, value)
        }
    }

    /**
     * Takes no default value, unlike the other properties. T must be a type Parceler can wrap,
     * since writeExtra calls Parcels.wrap on it.
     */
    protected class ParcelableExtraProperty<T>(
            private val key: String
    ) : ReadWriteProperty<TypedIntent, T?> {
        override fun getValue(thisRef: TypedIntent, property: KProperty<*>): T? {
            return readExtra(thisRef, property)
        }

        override fun setValue(thisRef: TypedIntent, property: KProperty<*>, value: T?) {
            writeExtra(thisRef, property, value)
        }

        @Suppress("DEPRECATION")
        fun readExtra(thisRef: TypedIntent, property: KProperty<*>): T? {
            // On Android 13 and later the typed overload is asked for Parcelable, since the
            // concrete wrapper class is generated and not named here. Earlier versions use the
            // deprecated overload.
            val wrapped: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                thisRef.getParcelableExtra(key, Parcelable::class.java)
            else
                thisRef.getParcelableExtra<Parcelable>(key)
            // unwrap converts the wrapper back to the model object, the reverse of writeExtra.
            return Parcels.unwrap<T>(wrapped)
        }

        fun writeExtra(thisRef: TypedIntent, property: KProperty<*>, value: T?) {
            thisRef.putExtra(key, Parcels.wrap(value))
        }
    }

    /**
     * Builds an explicit intent for the given activity class, used on the sending side.
     */
    constructor(packageContext: Context?, cls: Class<*>?) : super(packageContext, cls)
    /**
     * Copies a received intent, extras included, so the delegated properties read what the sender
     * wrote.
     */
    constructor(intent: Intent?) : super(intent)

    /**
     * Each factory only fixes a default. Sender and receiver share the key, so both must use the
     * same constant.
     */
    protected fun extraString(key: String, defaultValue: String = "") = StringExtraProperty(key, defaultValue)

    protected fun extraNullableString(key: String, defaultValue: String? = null) = NullableStringExtraProperty(key, defaultValue)

    protected fun extraBoolean(key: String, defaultValue: Boolean = false) = BooleanExtraProperty(key, defaultValue)

    protected fun extraInt(key: String, defaultValue: Int = 0) = IntExtraProperty(key, defaultValue)

    protected fun extraLong(key: String, defaultValue: Long = 0) = LongExtraProperty(key, defaultValue)

    protected fun <T : Serializable> extraSerializable(key: String, defaultValue: T? = null) = SerializableExtraProperty(key, defaultValue)

    protected fun <T> extraParcelable(key: String) = ParcelableExtraProperty<T>(key)
}
