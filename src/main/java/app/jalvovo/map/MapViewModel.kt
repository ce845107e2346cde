/*
 * Loads map items for one city tab inside the map controller's current bounds and hands them to
 * that controller. It reports progress as Resource loading, success or error values. init must run
 * before refresh, since it sets the lateinit controller and tab; the setters only store values
 * that the next refresh reads. Loading runs in the view model's scope on the default dispatcher,
 * while the controller update is posted to the main scope. filterEvents rewrites the filters and
 * reloads at once.
 */
package app.jalvovo.map

import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment.CityTab
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLngBounds
import app.resource.AppDispatchers
import app.resource.Resource
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.gallery.data.GalleryRepository2
import app.recommendation3.RecommendationRepository2
import venuemap.ui.VenueClusterController
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class MapViewModel : BaseViewModel<Resource<*>>(AppDispatchers.defaultDispatcher()) {
    private val eventRepository: EventRepository2 by inject(EventRepository2::class.java)
    private val galleryRepository: GalleryRepository2 by inject(GalleryRepository2::class.java)
    private val recommendationRepository: RecommendationRepository2 by inject(RecommendationRepository2::class.java)
    private lateinit var mMapController: VenueClusterController
    private var filters: EventFilters? = null
    private var cityId: Long? = null
    private var recommender: JRecommender? = null
    private var viewRecommendation: Boolean = false
    private lateinit var mDataType: CityTab

    fun init(mapController: VenueClusterController, dataType: CityTab) {
        this.mMapController = mapController
        this.mDataType = dataType
        // Filters start scoped to the controller's city; with no city, cityId is null.
        val eventFilters = EventFilters(cityId = mapController.getCity()?.id)
        this.filters = eventFilters
    }

    fun setCityId(cityId: Long?) {
        this.cityId = cityId
    }

    fun setViewRecommendation(viewRecommendation: Boolean) {
        this.viewRecommendation = viewRecommendation
    }

    fun setRecommender(recommender: JRecommender?) {
        this.recommender = recommender
    }

    private fun requireMapController(): VenueClusterController {
        return mMapController
    }

    fun refresh() {
        val bounds = mMapController.getEffectiveBounds()
        // Without bounds nothing loads and no loading state is emitted.
        bounds ?: return
        scope.launch {
            emitter(Resource.loading())
            val mapLoadResult = loadEvents(bounds)
            if (mapLoadResult is ApiResult.Success<*>) {
                // The controller is updated on the main scope; success is emitted right after
                // posting, without waiting for that update to run.
                AppDispatchers.mainScope().launch {
                    mMapController.setMapEvents(mapLoadResult.value as MapEvents)
                }
                emitter(Resource.success(true))
            } else if (mapLoadResult is ApiResult.Error) {
                emitter(Resource.error())
            }
        }

    }

    private suspend fun loadEvents(bounds: LatLngBounds): ApiResult<*> {
        // Galleries use viewRecommendation and cityId, recommendations need the recommender and a
        // non-null city, and every other tab fetches events with the current filters.
        return when (mDataType) {
            CityTab.GALLERIES -> {
                galleryRepository.getMapGalleries(
                    viewRecommendation,
                    requireMapController().getCity(),
                    bounds,
                    this.cityId
                )
            }
            CityTab.RECOMMENDATIONS -> {
                recommendationRepository.getRecommendationsMap(
                    requireMapController().getCity()!!,
                    bounds,
                    recommender
                )
            }
            else -> {
                // If filters was set to null through filterEvents, default EventFilters are used
                // here.
                eventRepository
                    .fetchMapEvents(bounds, filters ?: EventFilters())
            }
        }
    }

    /**
     * The block gets the current filters and returns the new ones; returning null makes the next
     * event load use default filters.
     */
    fun filterEvents(block: (EventFilters?) -> EventFilters?) {
        filters = block(filters)
        refresh()
    }
}
