/*
 * Writes the given ArtworkRepository straight into the fragment's mArtworkRepository field,
 * replacing whatever was there, with no null check.
 */
package app.artworks2;

import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;

public abstract class ArtworkRepositoryInjector {
    public static void injectArtworkRepository(ArtworkListFragment artworkListFragment, ArtworkRepository artworkRepository) {
        artworkListFragment.mArtworkRepository = artworkRepository;
    }
}
