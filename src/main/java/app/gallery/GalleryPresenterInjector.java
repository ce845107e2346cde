/*
 * Static setters that write GalleryDetailPresenter's repositories and use case straight into its
 * fields. They keep no state and impose no call order; a field that is never injected keeps
 * whatever the presenter gave it.
 */
package app.gallery;

import app.gallery.detail.GalleryDetailUseCase;
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

/**
 * Field injection of the gallery overview's GalleryDetailPresenter; each method assigns one field.
 */
public abstract class GalleryPresenterInjector {
    public static void injectArtworkRepository(GalleryDetailPresenter presenter, ArtworkRepository artworkRepository) {
        // A plain field write, so the field is reachable from this package, and a null argument is
        // stored as is.
        presenter.mArtworkRepository = artworkRepository;
    }

    public static void injectGalleryDetailUseCase(GalleryDetailPresenter presenter, GalleryDetailUseCase useCase) {
        presenter.galleryDetailUseCase = useCase;
    }

    public static void injectFloorMapRepository(GalleryDetailPresenter presenter, FloorMapRepository floorMapRepository) {
        presenter.floorMapRepository = floorMapRepository;
    }

    public static void injectGalleryRepository(GalleryDetailPresenter presenter, GalleryRepository galleryRepository) {
        presenter.galleryRepository = galleryRepository;
    }
}
