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

/**
 * Implemented by CatalogComponents.Impl. getGalleryRepository reads a provider the component
 * holds. The artist and artwork getters go through their modules on every call, and nothing here
 * keeps what they return.
 */
public interface CatalogComponent {
    void injectGalleryList(GalleryListPresenter injector);

    void injectFavorites(ArtistDetailPresenter presenter);
    void injectGalleryScreen(GalleryDetailPresenter presenter);

    void injectCatalog(FloorMapPresenter presenter);

    void injectArtworkList(ArtworkDetailsPresenter presenter);

    void injectArtistList(ArtworkListFragment fragment);

    void injectGalleryDetail(GalleryArtworkPresenter presenter);

    ArtistRepository getArtistRepository();
    ArtworkRepository getArtworkRepository();

    GalleryRepository getGalleryRepository();
}
