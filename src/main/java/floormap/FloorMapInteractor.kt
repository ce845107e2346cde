/*
 * Supplies floor-map booths for a show, each marked with its favorite state. Cached booths are
 * emitted first, then booths from the fresh repository call. A failure in either source is logged
 * and becomes an empty list, so the stream does not end with an error from that source.
 */
package floormap

import app.favorites.FavoriteRepository
import app.log.LogForest
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository
import com.garlator.artbasel.model.enums.ArtBaselType
import io.reactivex.Observable
import io.reactivex.Single

class FloorMapInteractor(
        private val floorMapRepository: FloorMapRepository,
        private val favoriteRepository: FavoriteRepository
) {

    private fun attachFavorites(single: Single<List<FloorMapBooth>>): Single<List<FloorMapBooth>> {
        // Flattens the booth list so each booth can be marked as favorite before collecting it again.
        return single
                .onErrorReturn { handleBoothError(it) }
                .toObservable()
                .flatMapIterable { it }
                .map { booth ->
                    booth.apply {
                        // apply changes the booth in place and returns that same object, so the
                        // collected list holds the repository's booths with isFavorite set.
                        isFavorite = favoriteRepository.isFavorite(catalogItemId, ArtBaselType.findByName(catalogItemType))
                    }
                }.toList()
    }

    /**
     * Returning an empty list turns a repository failure into a normal emission.
     */
    private fun handleBoothError(it: Throwable): List<FloorMapBooth> {
        LogForest.error(it)
        return emptyList()
    }

    fun observeFloorMapBooths(showId: Long): Observable<List<FloorMapBooth>> {
        // startWith subscribes to the cache first, so with 3 cached and 5 fresh booths, observers
        // get the 3-booth list and then the 5-booth list.
        val cache = attachFavorites(floorMapRepository.getFloorMapBoothsCached(showId))
        return attachFavorites(floorMapRepository.getFloorMapBooths(showId))
                .toObservable()
                .startWith(cache.toObservable())
    }
}
