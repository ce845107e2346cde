package com.garlator.artbasel.data

import app.data.result.ApiResult
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import cities.data.CitiesRepository
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.google.android.gms.maps.model.LatLng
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
 * The cities of the global guide through both network stacks, as the app wires them, against the
 * backend stand-in: the Koin client (CitiesRepository, city search) and the Dagger-style service
 * (AppComponent's LocationRepository over RemoteCityDataSource).
 */
@RunWith(RobolectricTestRunner::class)
class CityClientsTest {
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
    fun searchTakesTheNearMeCityOutOfThePageAndShiftsTheOffset() = runBlocking {
        val repository = KoinJavaComponent.get<CitiesRepository>(CitiesRepository::class.java)
        // Hong Kong is the first city in the stand-in's relevance order, shown apart as "near me".
        val nearMe = JCity(id = "4", name = "Hong Kong")

        val result = repository.getCities(0, 2, "", nearMe)

        @Suppress("UNCHECKED_CAST")
        val page = (result as ApiResult.Success<JSONResponseList<JCity>>).value
        assertEquals(listOf("Miami Beach"), page.items.map { it.name })
        assertEquals(25.7907, page.items[0].latitude, 1e-6)
        assertTrue(page.hasMore)
        assertTrue(repository.hasNearMeOffset())
    }

    @Test
    fun daggerServiceFindsTheCityAroundAPositionAndTheFeaturedCities() {
        val cities = ArtBaselApplication.getInstance()!!.appComponent!!.getLocationRepository()

        assertEquals("Basel", cities.getCitiesNearMe(LatLng(47.56, 7.59)).blockingGet().name)
        val featured = cities.getFeaturedCities(0, 10, "relevance", "DESC").blockingGet()
        assertEquals(listOf("Basel", "Paris"), featured.items.map { it.name })
    }
}
