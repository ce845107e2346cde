/*
 * Declares the remote operations on collections: creating, editing and deleting them, removing
 * items, saving, searching, subscribing, and fetching paged contents and lists. Every method ends
 * with a Continuation and returns Object. This is the calling convention of Kotlin suspending
 * functions, where the returned value is either the result or a suspension marker, and the
 * continuation is resumed later in that second case. Defaults lets callers apply the optional
 * orderBy of getFollowingCollectionList through a bit mask instead of passing every argument.
 */
package app.collections2;

import com.garlator.artbasel.model.collections.CollectionType;
import com.garlator.artbasel.model.collections.CreateCollectionRequest;
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest;
import com.garlator.artbasel.model.collections.SaveCollectionsRequest;

import kotlin.coroutines.Continuation;

public interface CollectionApi {

    Object createCollection(CollectionType collectionType, CreateCollectionRequest createCollectionRequest, Continuation continuation);

    Object deleteCollection(String collectionId, Continuation continuation);

    Object deleteItemsInCollection(String collectionId, DeleteItemsInCollectionRequest deleteItemsInCollectionRequest, Continuation continuation);

    Object editCollection(String collectionId, CreateCollectionRequest createCollectionRequest, Continuation continuation);

    Object getCollection(String collectionId, Continuation continuation);

    /**
     * The per-collection content fetchers for galleries, artworks, rooms, artists and events share
     * one shape: a collection id, a page number, a page size and an entity type string.
     */
    Object getCollectionGalleries(String id, int page, int pageSize, String entityType, Continuation continuation);

    Object getFavoriteCollections(int page, int pageSize, Continuation continuation);

    Object getCollectionArtworks(String id, int page, int pageSize, String entityType, Continuation continuation);

    Object getCollectionRooms(String id, int page, int pageSize, String entityType, Continuation continuation);

    /**
     * The following-list and search calls take both a page number and a pageToken, plus orderBy.
     * orderBy is the parameter that Defaults can replace with null.
     */
    Object getFollowingCollectionList(int page, int pageSize, String pageToken, String orderBy, Continuation continuation);

    Object getCollectionArtists(String id, int page, int pageSize, String entityType, Continuation continuation);

    Object getCollectionEvents(String id, int page, int pageSize, String entityType, Continuation continuation);

    Object saveCollections(SaveCollectionsRequest saveCollectionsRequest, Continuation continuation);

    Object searchCollections(int page, int pageSize, String pageToken, String orderBy, String collectionName, Continuation continuation);

    Object subscribeCollection(String collectionId, Continuation continuation);

    Object unSubscribeCollection(String collectionId, Continuation continuation);

    /**
     * Holds a static helper that applies the default value for getFollowingCollectionList before
     * calling the real implementation.
     */
    abstract class Defaults {
        // Bit 8 of the mask falls back to a null orderBy
        public static Object getFollowingCollectionList$default(CollectionApi collectionApi, int page, int pageSize, String pageToken, String orderBy, Continuation continuation, int mask, Object handler) {
            // Any non-null handler throws before the API is reached; only a null handler gets
            // through to the delegate call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFollowingCollectionList");
            }
            // Only bit 8 is honoured, so page, pageSize and pageToken always pass through as given.
            // For example, mask 8 with orderBy "x" still sends a null orderBy.
            if ((mask & 8) != 0) {
                orderBy = null;
            }
            // Delegates to the interface method, so the implementation receives the possibly
            // nulled orderBy and the caller's continuation unchanged.
            return collectionApi.getFollowingCollectionList(page, pageSize, pageToken, orderBy, continuation);
        }
    }
}
