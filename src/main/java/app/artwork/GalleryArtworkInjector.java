/*
 * Writes a GalleryRepository straight into a GalleryArtworkPresenter's mGalleryRepository field,
 * replacing whatever it held.
 */
package app.artwork;

import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

/**
 * Field injection of GalleryArtworkPresenter.
 */
public abstract class GalleryArtworkInjector {
    public static void injectGalleryRepository(GalleryArtworkPresenter presenter, GalleryRepository galleryRepository) {
        presenter.mGalleryRepository = galleryRepository;
    }
}
