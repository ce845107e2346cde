package com.garlator.artbasel.collections

import android.app.job.JobScheduler
import android.content.Intent
import androidx.core.app.JobIntentService
import app.favorite.FavoriteViewModel
import app.resource.ResourceStatus
import app.storage.FavoritesDao
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.app.AsapFavoriteSyncService
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 50: a signed-in user's favourite, toggled through the view model the catalogue screens use
 * (no shown catalogue or room control calls it: see the README), reaches the server; on this
 * device's next start the sync job (101) that the first screen enqueues brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest {

    private fun toggle(favourites: FavoriteViewModel, target: CatalogTarget) {
        favourites.toggleFavorite(target)
        StartExample.idle(2)
        assertEquals(ResourceStatus.SUCCESS, favourites.liveData.value?.state)
    }

    @Test
    fun aFavouriteReachesTheServerAndTheNextStartSyncsItBack() {
        val app = RuntimeEnvironment.getApplication()
        StartExample.signIn()
        val favourites = KoinJavaComponent.get<FavoriteViewModel>(FavoriteViewModel::class.java)
        toggle(favourites, CatalogTarget.Gallery(201))
        assertEquals(true, favourites.liveData.value?.data)

        // A fresh store, as on another device: the app's start enqueues the sync for the signed-in user.
        FavoritesDao.clear()
        StartExample.launchMain()
        assertNotNull(app.getSystemService(JobScheduler::class.java).getPendingJob(101))
        val service = Robolectric.buildService(AsapFavoriteSyncService::class.java).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        StartExample.idle(2)
        assertTrue(FavoritesDao.isFavorite(201, ArtBaselType.GALLERY))

        // Toggled again, the favourite leaves the server and this device's store.
        toggle(favourites, CatalogTarget.Gallery(201))
        assertEquals(false, favourites.liveData.value?.data)
        assertFalse(FavoritesDao.isFavorite(201, ArtBaselType.GALLERY))
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
