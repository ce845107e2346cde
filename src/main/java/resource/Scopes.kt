package resource

import app.resource.AppDispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * The scope a view model runs in by default: the main thread's, so its first load starts only once
 * the screen that made it has set it up (a Retrofit call suspends, it does not block the thread).
 */
fun defaultScope(): CoroutineScope = AppDispatchers.main
