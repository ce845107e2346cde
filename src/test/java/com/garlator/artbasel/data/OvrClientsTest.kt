/*
 * Calls the online viewing room's repositories, taken from Koin, against a BackendStandIn started
 * before and stopped after each test. It then reads backend.received, the recorded request lines,
 * to check what was sent.
 */
package com.garlator.artbasel.data

import app.data.result.ApiResult
import app.network.ovr.OvrRepository2
import app.tracking2.TrackingService
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * The online viewing room's Koin clients against the backend stand-in: the show itself
 * (OvrRepository2) and the room's tracking (TrackingService).
 */
@RunWith(RobolectricTestRunner::class)
class OvrClientsTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
        StartExample.resetApp()
    }

    @Test
    fun theOnlineShowIsFetchedAndHeld() = runBlocking {
        val shows = KoinJavaComponent.get<OvrRepository2>(OvrRepository2::class.java)
        // ApiResult.Success(true).value is simply true. After that fetch, getOnlineShow returns
        // the held show without another call.
        assertEquals(ApiResult.Success(true).value, (shows.fetchOnlineShow("501") as ApiResult.Success).value)
        assertEquals("Online viewing room", shows.getOnlineShow()!!.title)
    }

    @Test
    fun trackingFetchesTheAgentKeyOnceAndSendsItWithEachEvent() = runBlocking {
        val tracking = KoinJavaComponent.get<TrackingService>(TrackingService::class.java)
        assertEquals("agent-guest", (tracking.getAgentKey() as ApiResult.Success).value.key)
        // A second getAgentKey yields Failure, so the key is fetched only once.
        assertTrue(tracking.getAgentKey() is ApiResult.Failure)

        tracking.saveElement(3, "501", "room")

        // The recorded request carries saveElement's 3 and "501" in its path, and the agent key
        // somewhere in its text.
        assertTrue(backend.received.any { it.startsWith("POST /msvc/v1/tracking/3/501 ") && "agent-guest" in it })
    }
}
