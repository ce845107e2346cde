/*
 * Caches the gallery detail Observable: the first call builds it from the repository for its id,
 * and every later call returns that same Observable whatever id it passes.
 */
package app.gallery.detail

import app.ext.composeTransform
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository
import com.garlator.artbasel.model.java.JGalleryDetailed
import io.reactivex.Observable

class GalleryDetailUseCase(private val repository: GalleryRepository) {

    private var detailObservable: Observable<JGalleryDetailed>? = null

    fun detailsFor(id: Long): Observable<JGalleryDetailed> {
        detailObservable ?: run { detailObservable = repository.getDetails(id).composeTransform() }

        return detailObservable!!
    }
}
