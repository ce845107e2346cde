/*
 * Queries and changes city-guide recommendations through the Koin-held RecommendationRepository2,
 * against a BackendStandIn started before and stopped after each test. namesIn reads a city's
 * first catalogue page, so a recommendation submitted in a test shows up there within that same
 * test. The circle and other-cities checks cast each ApiResult to Success and map names, so a
 * failure result throws instead of being compared.
 */
package com.garlator.artbasel.data

import app.data.result.ApiResult
import app.query.QueryParams
import app.recommendation3.RecommendationRepository2
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.model.java.JVenueCategory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The city guide's recommendations (RecommendationRepository2 over IRecommendationsApiClient) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecommendationClientsTest {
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

    /**
     * A getter, so each access looks the repository up in Koin anew.
     */
    private val recommendations get() = KoinJavaComponent.get<RecommendationRepository2>(RecommendationRepository2::class.java)

    private suspend fun namesIn(cityId: String): List<String> {
        // Limit 25 from offset 0 covers every recommendation a city has here, so the names compare
        // the whole list.
        val page = recommendations.fetchCatalogPage(QueryParams.builder().setCityId(cityId).setLimit(25).setOffset(0).build())
        @Suppress("UNCHECKED_CAST")
        return ((page as ApiResult.Success).value as CatalogPage<JRecommendation>).items.map { it.name }
    }

    @Test
    fun aCitysRecommendationsComeAsACataloguePage() = runBlocking {
        assertEquals(listOf("Kunsthalle Café"), namesIn("1"))
        // City "2" has none: the result is an empty page, not a failure.
        assertEquals(emptyList<String>(), namesIn("2"))
    }

    /** A recommendation takes its place's name and city from the place table; a place the table lacks is refused. */
    @Test
    fun aPlaceTheUserRecommendedIsKnownAsRecommended() = runBlocking {
        // The user signs in first, so the submissions and the already-recommended check belong to
        // that user.
        StartExample.signIn()
        assertEquals(false, (recommendations.isAlreadyRecommended("place-6") as ApiResult.Success).value)

        // The result of this submission is not checked; the checks below show its effect.
        recommendations.submitRecommendation(JVenueCategory.Hotel, "place-6", "Quiet rooms")

        // place-99 is not in the place table, so the call returns ApiResult.Error and adds nothing
        // to city "1".
        assertTrue(recommendations.submitRecommendation(JVenueCategory.Hotel, "place-99", "Nowhere") is ApiResult.Error)
        assertEquals(true, (recommendations.isAlreadyRecommended("place-6") as ApiResult.Success).value)
        // This user never recommended place-1, so only place-6 reads true.
        assertEquals(false, (recommendations.isAlreadyRecommended("place-1") as ApiResult.Success).value)
        // The new hotel follows the earlier entry, which shows that place-6 lies in city "1".
        assertEquals(listOf("Kunsthalle Café", "Hotel Drei Brücken"), namesIn("1"))
    }

    /** Recommenders keep to the city's circle (lat:lng:radius); a recommender's other cities leave out the one shown. */
    @Test
    fun recommendersKeepToTheCitysCircleAndOtherCitiesLeaveOutTheShownOne() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        suspend fun recommenders(circle: String) = ((recommendations.fetchRecommendationsList(QueryParams.builder().setCity(circle).build())
            as ApiResult.Success).value as JSONResponseList<JRecommender>).items.map { it.name }
        // A radius of 30 around this centre takes in all four recommenders, while a circle around
        // another centre takes in none.
        assertEquals(listOf("Lena Arp", "Jon Vale", "Mara Lind", "Ot Berg"), recommenders("47.5596:7.5886:30"))
        assertEquals(emptyList<String>(), recommenders("48.8566:2.3522:40"))
        // Without its radius part the circle matches nothing, yet the call still succeeds.
        assertEquals(emptyList<String>(), recommenders("47.5596:7.5886"))

        @Suppress("UNCHECKED_CAST")
        suspend fun otherCities(userId: String, shown: Long) = ((recommendations.getRecommendedCities(userId, 0, 100, shown)
            as ApiResult.Success).value as JSONResponseList<JCity>).items.map { it.name }
        assertEquals(listOf("Miami Beach"), otherCities("rec1", 1))
        assertEquals(listOf("Basel", "Miami Beach"), otherCities("rec1", 2))
        assertEquals(emptyList<String>(), otherCities("u1", 2))
    }
}
