package app.favorites;

import com.garlator.artbasel.services.RemoteFavoriteService;

/**
 * Provides the app's one favorites repository, kept by FavoritesProvider.
 */
public abstract class FavoriteRepositoryModule {
    public static FavoriteRepository provideFavoriteRepository(FavoritesProvider provider, FavoriteQueue queue, RemoteFavoriteService remoteService) {
        return provider.provideRepository(queue, remoteService);
    }
}
