/*
 * Declares the catalog component: inject methods that fill gallery, artist, artwork and floor map
 * presenters and the artwork list fragment, plus getters for the artist, artwork and gallery
 * repositories. CatalogComponents.Impl implements it, and of the getters only getGalleryRepository
 * returns a cached instance.
 */
package app.di4;

import app.artist.ArtistDetailPresenter;
import app.artwork.GalleryArtworkPresenter;
import app.artworks2.ArtworkListFragment;
import app.gallery.GalleryDetailPresenter;
import app.gallery.detail.GalleryListPresenter;
import artwork.details.ArtworkDetailsPresenter;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;
import floormap2.FloorMapPresenter;

public interface CatalogComponent {
    void injectGalleryList(GalleryListPresenter presenter);

    void injectArtistDetail(ArtistDetailPresenter presenter);
    void injectGalleryDetail(GalleryDetailPresenter presenter);

    void injectFloorMap(FloorMapPresenter presenter);

    void injectArtworkDetails(ArtworkDetailsPresenter presenter);

    /**
     * The only fragment target here; the others are presenters.
     */
    void injectArtworkList(ArtworkListFragment fragment);

    void injectGalleryArtworks(GalleryArtworkPresenter presenter);

    ArtistRepository getArtistRepository();
    ArtworkRepository getArtworkRepository();

    GalleryRepository getGalleryRepository();
}
