package catalog;

import app.favorites.FavoriteRepository;
import app.ui.common.BaseDetailFragment;

/**
 * Field injection shared by the detail presenters: the favorites repository they toggle through.
 */
public abstract class BaseDetailInjector {
    public static void inject(BaseDetailFragment presenter, FavoriteRepository favoriteRepository) {
        presenter.favoritesRepository = favoriteRepository;
    }
}
