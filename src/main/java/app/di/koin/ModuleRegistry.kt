/*
 * Forwards lookups by class and qualifier to a held container and records every module list passed
 * to addModules in a set, handing the same list to the container; refresh first runs the null
 * check from ensureInitialized.
 */
package app.di.koin

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

class ModuleRegistry {
    private val container: aj.d = aj.d(this)
    private val scopeLink: aj.c_2 = aj.c_2(this)
    private val loadedModules = HashSet<Any>()
    var handler: wi.c_2 = wi.a_2()

    fun ensureInitialized() {
        if (container.l() == null) {
            container.a()
        }
    }

    fun refresh() {
        ensureInitialized()
        container.i().c()
    }

    fun reset() {
        container.a()
    }

    fun resolve(
        clazz: KClass<*>,
        qualifier: Qualifier?,
        function: (() -> Any?)?,
    ): Any? {
        return container.i().e(clazz, qualifier, function)
    }

    fun getContainer(): aj.d {
        return container
    }

    fun addModules(modules: List<Any>) {
        // Locking on this keeps the set update and the container call together when several
        // threads add modules at once.
        synchronized(this) {
            loadedModules.addAll(modules)
            container.n(modules)
        }
    }
}
