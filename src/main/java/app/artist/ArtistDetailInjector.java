/*
 * Static helpers that take a presenter and one dependency and write the artwork and artist
 * repositories straight into its fields, so those fields must be reachable from this package.
 */
package app.artist;

import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;

/**
 * Field injection of ArtistDetailPresenter; each method assigns one field as given.
 */
public abstract class ArtistDetailInjector {
    public static void injectArtworkRepository(ArtistDetailPresenter presenter, ArtworkRepository artworkRepository) {
        presenter.artworkRepository = artworkRepository;
    }

    public static void injectArtistRepository(ArtistDetailPresenter presenter, ArtistRepository artistRepository) {
        presenter.artistRepository = artistRepository;
    }
}
