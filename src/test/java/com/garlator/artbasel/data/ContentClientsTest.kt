package com.garlator.artbasel.data

import app.content.repository.MapRepository
import app.data.result.ApiResult
import app.labels.LabelProvider
import app.labels.LabelScreen
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.json.model.JsonMapSettings
import com.garlator.artbasel.model.java.EntityItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * The content clients as the app joins them, against the stand-in: the labels (LabelProvider over
 * ILabelsApiClient) and the mobile content (MapRepository over IMobileContentApiClient).
 */
@RunWith(RobolectricTestRunner::class)
class ContentClientsTest {

    /** A screen's labels are fetched, then read by screen and key. */
    @Test
    fun aScreensLabelsAreFetchedAndTranslated() = runBlocking {
        val labels = KoinJavaComponent.get<LabelProvider>(LabelProvider::class.java)
        assertEquals("", labels.translate(LabelScreen.VOUCHERS, "vouchersMainTitleLabel"))

        labels.loadLabels(LabelScreen.VOUCHERS)

        assertEquals("My vouchers", labels.translate(LabelScreen.VOUCHERS, "vouchersMainTitleLabel"))
        labels.loadLabels(LabelScreen.ACCESS_FOR_MOBILE, "noPasswordLoginLabel")
        assertEquals("Log in with a one-time code instead", labels.translate(LabelScreen.ACCESS_FOR_MOBILE, "noPasswordLoginLabel"))
        assertEquals("", labels.translate(LabelScreen.ACCESS_FOR_MOBILE, "passwordIssueDesc"))
    }

    /** A fair's page comes mapped to its title and modules; the floor map's settings with it. */
    @Test
    fun aFairsPageAndTheMapSettingsAreMapped() = runBlocking {
        val content = KoinJavaComponent.get<MapRepository>(MapRepository::class.java)

        val page = (content.fetchById("M2BASEL") as ApiResult.Success).value as ContentPage

        assertEquals("Basel", page.title)
        assertEquals(1, page.modules.size)
        assertEquals("local-map-key", ((content.getMapSettings() as ApiResult.Success).value as JsonMapSettings).apiKey)
    }

    /** The map shows the places of every entity type inside the visible box. */
    @Test
    fun theMapShowsThePlacesInsideTheBox() = runBlocking {
        val content = KoinJavaComponent.get<MapRepository>(MapRepository::class.java)
        val basel = LatLngBounds(LatLng(47.5, 7.5), LatLng(47.6, 7.7))

        val places = ((content.fetchInBounds(basel, "") as ApiResult.Success).value as MapEvents).items!!

        assertEquals(listOf("Gallery on the Rhine", "Talk at the Messeplatz"), places.map { (it as EntityItem).name })
        assertEquals(listOf("GALLERY", "EVENT"), places.map { (it as EntityItem).entityType })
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
