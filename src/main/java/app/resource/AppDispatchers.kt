package app.resource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The coroutine scopes the view models and background tasks run in. A view model's work runs off
 * the main thread (its emitter hops to Main); each call gives a fresh scope, so one failed job
 * does not stop another. appScope is the one scope that lives as long as the process.
 */
object AppDispatchers {

    private val application = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val main: CoroutineScope
        get() = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @get:JvmName("getMainScopeUpper")
    val Main: CoroutineScope
        get() = main

    val mainScope: CoroutineScope
        get() = main

    val io: CoroutineScope
        get() = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun main(): CoroutineScope = main

    fun mainScope(): CoroutineScope = main

    fun io(): CoroutineScope = io

    fun get(): CoroutineScope = io

    fun provide(): CoroutineScope = io

    fun create(): CoroutineScope = io

    fun dispatcher(): CoroutineScope = io

    fun current(): CoroutineScope = io

    fun defaultDispatcher(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun appScope(): CoroutineScope = application

    fun applicationScope(): CoroutineScope = application
}
