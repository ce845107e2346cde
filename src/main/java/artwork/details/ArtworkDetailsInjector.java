/*
 * Writes the two repositories straight into ArtworkDetailsPresenter's fields from outside it, so
 * those fields must be visible to this package. The class is abstract with only static methods, so
 * it is called without an instance.
 */
package artwork.details;

import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;

/**
 * Field injection of ArtworkDetailsPresenter; each method assigns one field.
 */
public abstract class ArtworkDetailsInjector {
    /**
     * There is no null check: whatever is passed replaces the field's earlier value.
     */
    public static void injectArtworkRepository(ArtworkDetailsPresenter presenter, ArtworkRepository artworkRepository) {
        presenter.mArtworkRepository = artworkRepository;
    }

    public static void injectFloorMapRepository(ArtworkDetailsPresenter presenter, FloorMapRepository floorMapRepository) {
        presenter.mFloorMapRepository = floorMapRepository;
    }
}
