/*
 * Favorites source whose load, add and remove calls are Kotlin suspend functions: each takes a
 * Continuation and returns Object, while isFavorite answers at once from an id and type.
 */
package app.favorites2;

import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget;
import com.garlator.artbasel.model.enums.ArtBaselType;

import kotlin.coroutines.Continuation;

public interface ArtworkDetailsSource {
    Object loadFavorites(Continuation continuation);

    Object removeFavorite(CatalogTarget target, Continuation continuation);
    
    boolean isFavorite(long id, ArtBaselType type);

    Object addFavorite(CatalogTarget target, Continuation continuation);
}
