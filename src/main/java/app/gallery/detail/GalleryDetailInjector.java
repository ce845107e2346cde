/*
 * Static setters that write GalleryListPresenter's two repositories and use case straight into its
 * fields, keeping no state and needing no call order.
 */
package app.gallery.detail;

import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

/**
 * Field injection of the gallery detail screen's GalleryListPresenter; each method assigns one
 * field.
 */
public abstract class GalleryDetailInjector {
    public static void injectArtworkRepository(GalleryListPresenter presenter, ArtworkRepository artworkRepository) {
        // A direct write from another class, so the field is not private; a null argument is
        // stored unchanged.
        presenter.mArtworkRepository = artworkRepository;
    }

    public static void injectGalleryDetailUseCase(GalleryListPresenter presenter, GalleryDetailUseCase useCase) {
        presenter.galleryDetailUseCase = useCase;
    }

    public static void injectGalleryRepository(GalleryListPresenter presenter, GalleryRepository galleryRepository) {
        presenter.galleryRepository = galleryRepository;
    }
}
