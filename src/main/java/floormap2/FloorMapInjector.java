/*
 * Static setters that fill three dependency fields of FloorMapPresenter from outside, each
 * overwriting its field with the value as given.
 */
package floormap2;

import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository;

import app.favorites.FavoriteRepository;

import floormap.FloorMapInteractor;

public abstract class FloorMapInjector {
    /**
     * Despite its name, this sets the presenter's floorMapInteractor.
     */
    public static void injectController(FloorMapPresenter floorMapPresenter, FloorMapInteractor floorMapInteractor) {
        floorMapPresenter.floorMapInteractor = floorMapInteractor;
    }

    /**
     * Despite its name, this sets favoriteRepository.
     */
    public static void injectHandler(FloorMapPresenter floorMapPresenter, FavoriteRepository favoriteRepository) {
        floorMapPresenter.favoriteRepository = favoriteRepository;
    }

    public static void injectRepository(FloorMapPresenter floorMapPresenter, FloorMapRepository floorMapRepository) {
        floorMapPresenter.floorMapRepository = floorMapRepository;
    }
}
