package app.security2

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class WeakReferenceDelegate(obj: Any?) : ReadOnlyProperty<Any, Any?> {
    private val reference = WeakReference(obj)

    override fun getValue(thisRef: Any, property: KProperty<*>) = reference.get()
}

/** A read-only property that holds [obj] weakly: it reads null once obj has been collected. */
@Suppress("UNCHECKED_CAST")
fun <T> weakReference(obj: T): ReadOnlyProperty<Any, T?> = WeakReferenceDelegate(obj) as ReadOnlyProperty<Any, T?>
