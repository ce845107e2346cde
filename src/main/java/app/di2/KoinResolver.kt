package app.di2

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Static entry points, so Java code can resolve Koin instances without a Kotlin receiver.
 */
object KoinResolver {

    /**
     * Resolves an instance of [clazz] for the given qualifier and parameters
     */
    @JvmStatic
    fun resolve(clazz: Class<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any? {
        // The lookup below takes a KClass, so the Java class is converted first.
        val kClass = clazz.kotlin
        return koin().getOrNull(kClass, qualifier, parameters) ?: koin().getOrNull(kClass, qualifier, parameters)
    }

    /**
     * Returns the global Koin instance
     */
    @JvmStatic
    fun koin() : Koin = GlobalContext.get()

    /**
     * Returns a provider that resolves the instance on first access
     *
     * @see resolve
     */
    @JvmStatic
    fun <T : Any> lazyResolve(clazz: Class<T>, qualifier: Qualifier? = null,
                    parameters: ParametersDefinition? = null): Lazy<T> =
            lazy(LazyThreadSafetyMode.NONE) { koin().get<T>(clazz.kotlin, qualifier, parameters) }

    inline fun <reified T : Any> lazyResolve(): Lazy<T> = lazyResolve(T::class.java)

    /** The same provider under the name some callers use. */
    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = lazyResolve(clazz)
}
