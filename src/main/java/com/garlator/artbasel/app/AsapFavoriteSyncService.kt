/*
 * Loads favorites as background job work under job id 101. enqueue always uses the application
 * context and an empty Intent. onHandleWork ignores that intent and calls loadFavorites on a
 * FavoriteViewModel, which is resolved lazily from Koin on first use.
 */
package com.garlator.artbasel.app

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.favorite.FavoriteViewModel
import org.koin.core.component.KoinComponent

class AsapFavoriteSyncService : JobIntentService(), KoinComponent {
    private val syncManagerLazy = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FavoriteViewModel>() }
    private val syncManager get() = syncManagerLazy.value

    companion object {
        fun enqueue(context: Context) {
            // Job id of the favorite sync work
            JobIntentService.enqueueWork(
                context.applicationContext,
                AsapFavoriteSyncService::class.java,
                101,
                Intent()
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        syncManager.loadFavorites()
    }
}
