/*
 * Pairs a module registry with a thread-safe map whose keys and values are any objects.
 */
package app.di

import app.di.koin.ModuleRegistry
import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(
        private val _koin: ModuleRegistry
) {
    private val instances: MutableMap<Any, Any> = ConcurrentHashMap()

}
