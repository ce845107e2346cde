package com.garlator.artbasel.misc

import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import app.storage.MapSettingsDao
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.SettingActivity
import com.garlator.artbasel.app.AsapDeltaUpdateService
import com.garlator.artbasel.intents.AsapDeltaUpdateIntent
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 59: the background delta update stores the backend's map settings; it runs again after a minute away. */
@RunWith(RobolectricTestRunner::class)
class DeltaUpdateJobsTest {

    @Test
    fun theDeltaUpdateStoresTheMapSettingsAndComesBackAfterAMinuteAway() {
        val app = RuntimeEnvironment.getApplication()
        val jobs = app.getSystemService(JobScheduler::class.java)
        assertNull(MapSettingsDao.getInstance()!!.getSettings())
        // The first screen shown enqueues the update.
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertNotNull(jobs.getPendingJob(100))

        // The job scheduler hands the enqueued work to the service, and drops the job once done.
        val service = Robolectric.buildService(AsapDeltaUpdateService::class.java).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, AsapDeltaUpdateIntent(app))
        StartExample.idle(2)
        jobs.cancel(100)

        val settings = MapSettingsDao.getInstance()!!.getSettings()!!
        assertEquals("local-map-key", settings.mApiKey)
        assertEquals(70L, settings.buildingId)

        // Back within the minute: no update; after a minute away: the next one.
        screen.pause().resume()
        assertNull(jobs.getPendingJob(100))
        screen.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        screen.resume()
        assertNotNull(jobs.getPendingJob(100))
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
