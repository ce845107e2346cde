package app.di2

import ti.d

/**
 * Static entry points, so Java code can resolve Koin instances without a Kotlin receiver.
 */
object KoinResolver {

    /**
     * Resolves an instance of [clazz] for the given qualifier and parameters
     */
    @JvmStatic
    fun resolve(clazz: Class<*>, qualifier: zi.a_2?, parameters: (() -> Any?)?): Any? {
        // The lookup below takes a KClass, so the Java class is converted first.
        val vm = clazz.kotlin
        return koin().d(vm, qualifier, parameters) ?: koin().d(vm, qualifier, parameters)
    }

    /**
     * Returns the global Koin instance
     */
    @JvmStatic
    fun koin() : si.a_2 = d.b.a()

    /**
     * Returns a provider that resolves the instance on first access
     *
     * @see resolve
     */
    @JvmStatic
    fun lazyResolve(clazz: Class<*>, qualifier: zi.a_2? = null,
                    parameters: (() -> Any?)? = null): Lazy<Any?> =
            lazy(LazyThreadSafetyMode.NONE) { this.resolve(clazz, qualifier, parameters) }
}
