/*
 * Loads catalog search results, a single event, gallery details and map events through injected
 * repositories, each inside a coroutine on the base scope. Every load emits loading and then
 * success(true) or error through emitter, so observers of the status stream learn only the
 * outcome. The fetched data itself is handed over through separate LiveData fields with postValue.
 * Map loading needs setMapController to have been called first with an object that is a
 * MapPresenter.
 */
package app.catalog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLngBounds
import app.data2.EventRepository2
import app.gallery.data.GalleryRepository2
import kotlinx.coroutines.launch
import app.content.repository.MapRepository
import app.jalvovo.map2.MapPresenter
import app.map.cluster.ClusterMapState
import org.koin.java.KoinJavaComponent.inject
import app.query.QueryParams
import app.recommendation3.RecommendationRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import app.data.result.ApiResult

/**
 * The status stream is typed Resource<*> because it carries only loading, error or success(true),
 * never the payload.
 */
class CatalogViewModel : BaseViewModel<Resource<*>>(AppDispatchers.main) {

  private val mapRepository: MapRepository by inject(MapRepository::class.java)
  private val searchRepository: RecommendationRepository2 by inject(RecommendationRepository2::class.java)
  private val galleryRepository: GalleryRepository2 by inject(GalleryRepository2::class.java)
  private val itemRepository: EventRepository2 by inject(EventRepository2::class.java)

  private val itemsLiveData: MutableLiveData<Any?> =
    MutableLiveData()
  private val itemLiveData: MutableLiveData<Any?> =
    MutableLiveData()
  private val galleryLiveData: MutableLiveData<Any?> =
    MutableLiveData()

  /**
   * lateinit, so loadMapCatalog throws UninitializedPropertyAccessException if setMapController
   * was not called first; every use also casts it to MapPresenter.
   */
  private lateinit var mCombinedMapController: ClusterMapState

  fun getGalleryLiveData(): MutableLiveData<Any?> {
    return galleryLiveData
  }

  fun loadCatalogPage(locationAsString: String, query: String?) {
    scope.launch {
      emitter(Resource.loading())
      val searchRequest = createSearchRequest(locationAsString, query)
      val apiResult = searchRepository.fetchCatalogPage(searchRequest)
      when (apiResult) {
        is ApiResult.Success<*> -> {
          // Only the items of the page are posted, not the page object itself.
          val data = apiResult.value as CatalogPage<*>
          val items = data.items
          itemsLiveData.postValue(items)
          emitter(Resource.success(true))
        }
        else -> {emitter(Resource.error())
        }
      }
    }
  }

  /**
   * A null query becomes an empty search term, and the result count is capped at 100.
   */
  private fun createSearchRequest(
    locationAsString: String,
    query: String?
  ): QueryParams {
    return QueryParams.builder()
      .setSearchTerm(query ?: "")
      .setLocations(locationAsString)
      .setLimit(100)
      .build()
  }

  fun loadItem(entityId: String, id: Long) {
    scope.launch {
      emitter(Resource.loading())
      val apiResult = itemRepository.getEvent(entityId, id)
      when (apiResult) {
        is ApiResult.Success<*> -> {
          val item = apiResult.value
          itemLiveData.postValue(item)
          emitter(Resource.success(true))
        }
        else -> {emitter(Resource.error())
        }
      }
    }
  }

  fun loadGalleryDetails(galleryId: String?) {
    scope.launch {
      emitter(Resource.loading())
      // A null galleryId is sent as an empty string.
      val apiResult = galleryRepository.getGalleryDetails(galleryId.orEmpty(), null)
      when (apiResult) {
        is ApiResult.Success -> {
          val item = apiResult.value
          galleryLiveData.postValue(item)
          emitter(Resource.success(true))
        }
        else -> {emitter(Resource.error())
        }
      }
    }
  }

  fun loadMapCatalog() {
    // The bounds are read on the calling thread before the coroutine starts, so the request uses
    // the viewport at call time; a null bounds value throws here, and no loading status is
    // emitted.
    val initialBounds: LatLngBounds = (mCombinedMapController as MapPresenter).getEffectiveBounds()!!

    scope.launch {
      emitter(Resource.loading())
      val city: JCity? =
        (mCombinedMapController as MapPresenter).getCity()
      // With no city the location string is empty, and only the bounds narrow the request.
      val locationAsString = city?.locationAsString ?: ""
      when (val apiResult = mapRepository.fetchInBounds(initialBounds, locationAsString)) {
        is ApiResult.Success -> {
          // The map itself is updated from the main scope
          AppDispatchers.mainScope.launch {
            (mCombinedMapController as MapPresenter).setMapEvents(apiResult.value as MapEvents)
          }
          // Emitted without waiting for the map update, because launch returns as soon as that job
          // is started.
          emitter(Resource.success(true))
        }
        else -> {emitter(Resource.error())}
      }
    }
  }

  fun getItemLiveData(): MutableLiveData<Any?> {
    return itemLiveData
  }

  fun getItemsLiveData(): MutableLiveData<Any?> {
    return itemsLiveData
  }

  /**
   * Has to run before loadMapCatalog, which reads this controller.
   */
  fun setMapController(combinedMapController: ClusterMapState) {
    this.mCombinedMapController = combinedMapController
  }
}
