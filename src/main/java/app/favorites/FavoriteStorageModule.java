package app.favorites;

/**
 * Provides the queue of pending favorite changes, kept by FavoritesProvider.
 */
public abstract class FavoriteStorageModule {
    public static FavoriteQueue provideFavoriteStorage(FavoritesProvider provider) {
        return provider.getStorage();
    }
}
