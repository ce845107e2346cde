/*
 * Tests that the background delta update stores the backend's map settings and that the floor map
 * reschedules it. Both tests run the update through FloorMapJobsTest.runDeltaUpdate, which
 * requires pending job 100, runs the service and then cancels that job. The backend starts once
 * per class, and the app is reset after each test.
 */
package com.garlator.artbasel.misc

import android.Manifest
import android.app.job.JobScheduler
import android.os.Looper
import app.storage.MapSettingsDao
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import com.mch.artbasel.R
import com.norlavik.surface.library.IndoorsSurface
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The background delta update stores the backend's map settings; it runs again after a minute away. */
@RunWith(RobolectricTestRunner::class)
class DeltaUpdateJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theFirstUpdateStoresTheMapSettingsAndTheOpenFloorMapLoadsWithThem() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = StartExample.launchMain()
        // No delta update has run yet, so no settings are stored and the floor map container
        // (checked below) stays empty.
        assertNull(MapSettingsDao.getInstance()!!.getSettings())
        StartExample.tapText(main.window.decorView, "Floor plan")
        val screen = StartExample.follow(FloorMapActivity::class.java)
        val map = screen.findViewById<android.view.ViewGroup>(R.id.indoor_map_container)
        assertEquals(0, map.childCount)

        // The first screen enqueued the update; the job scheduler hands it to the service
        FloorMapJobsTest.runDeltaUpdate()

        // The settings the update fetched from the backend are now stored.
        val settings = MapSettingsDao.getInstance()!!.getSettings()!!
        assertEquals("local-map-key", settings.mApiKey)
        assertEquals(70L, settings.buildingId)
        // The open screen fills its container with the IndoorsSurface once the settings arrive,
        // without being reopened.
        assertTrue(map.isShown && (map.getChildAt(0) as android.view.ViewGroup).getChildAt(0) is IndoorsSurface)
    }

    @Test
    fun theUpdateComesBackOnlyAfterAMinuteAway() {
        val jobs = app.getSystemService(JobScheduler::class.java)
        StartExample.tapText(StartExample.launchMain().window.decorView, "Floor plan")
        // runDeltaUpdate cancels job 100, so the checks below start with no job pending.
        FloorMapJobsTest.runDeltaUpdate()
        // The floor map the app asked Android to start
        val screen = Robolectric.buildActivity(FloorMapActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // A pause and resume with no time in between enqueues nothing.
        screen.pause().resume()
        assertNull(jobs.getPendingJob(100))
        screen.pause()
        // Advancing the main looper clock by 61 s while paused passes the one-minute mark, so the
        // next resume enqueues job 100 again.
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
