package app.koin

import android.content.ComponentCallbacks
import app.di.koin.KoinComponent
import app.di.koin.ModuleRegistry
import globalcontext.GlobalContext

/**
 * Components with their own registry use it; everything else falls back to the global one.
 */
fun ComponentCallbacks.getKoin(): ModuleRegistry = when (this) {
    is KoinComponent -> this.getKoin()
    else -> GlobalContext.get()
}
