package app.favorites2;

import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget;
import com.garlator.artbasel.model.enums.ArtBaselType;

import kotlin.coroutines.Continuation;

/**
 * The Continuation parameters make these Kotlin suspend functions, so an Object result may be the
 * coroutine suspension marker.
 */
public interface ArtworkDetailsSource {
    Object fetchAll(Continuation continuation);

    Object fetchDetails(CatalogTarget t, Continuation continuation);
    
    boolean isSupported(long artwork_id, ArtBaselType artBaselType);

    Object updateDetails(CatalogTarget catalogTarget, Continuation continuation);
}
