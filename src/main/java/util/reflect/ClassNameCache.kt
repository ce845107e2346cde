package util.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Thread-safe cache for fully qualified names of Kotlin KClass instances.
 */
private val cache = ConcurrentHashMap<KClass<*>, String>()

/**
 * Returns the fully qualified name (via [Class.getName]) of this class,
 * using a cached value if available.
 */
fun KClass<*>.getFullName(): String {
    // Lookup and store are separate steps, so two threads may both compute and store the same
    // name.
    return cache[this] ?: saveCache()
}

/**
 * Computes the fully qualified name of this class and stores it in the cache, then returns it.
 */
fun KClass<*>.saveCache(): String {
    // Class.getName puts '$' between nested classes, e.g. "a.Outer$Inner".
    val name = this.java.name
    cache[this] = name
    return name
}
