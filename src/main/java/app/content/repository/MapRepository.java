/*
 * Declares suspending map content queries: all items, one item by id, items by category, and items
 * inside a LatLngBounds with a filter string, along with map settings. Each query takes a
 * Continuation and returns Object.
 */
package app.content.repository;

import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.coroutines.Continuation;

public interface MapRepository {
    Object fetchAll(Continuation continuation);

    Object fetchById(String id, Continuation continuation);

    Object fetchInBounds(LatLngBounds bounds, String filter, Continuation continuation);

    Object fetchByCategory(String category, Continuation continuation);

    Object getMapSettings(Continuation continuation);
}
