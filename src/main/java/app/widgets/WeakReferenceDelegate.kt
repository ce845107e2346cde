/*
 * A read-only property delegate that returns the weakly held object, or null once it has been
 * collected, so two reads may differ.
 */
package app.widgets

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class WeakReferenceDelegate(ref: WeakReference<Any>) : ReadOnlyProperty<Any, Any?> {
    private val ref: WeakReference<Any> = ref

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return ref.get()
    }
}
