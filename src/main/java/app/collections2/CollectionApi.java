package app.collections2;

import com.garlator.artbasel.model.collections.CollectionType;
import com.garlator.artbasel.model.collections.CreateCollectionRequest;
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest;
import com.garlator.artbasel.model.collections.SaveCollectionsRequest;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Kotlin Continuation and returns Object, as suspend functions do when seen
 * from Java. The returned value is either the result or the coroutine suspension marker. Paging
 * values are passed on unchecked.
 */
public interface CollectionApi {

    Object createCollection(CollectionType collectionType, CreateCollectionRequest createCollectionRequest, Continuation continuation);

    Object deleteCollection(String collectionId, Continuation continuation);

    Object deleteItemsInCollection(String collectionId, DeleteItemsInCollectionRequest deleteItemsInCollectionRequest, Continuation continuation);

    Object editCollection(String collectionId, CreateCollectionRequest createCollectionRequest, Continuation continuation);

    Object getCollection(String collectionId, Continuation continuation);

    Object getCollectionAssets(String id, int page, int pageSize, String filter, Continuation continuation);

    Object getCollectionIds(int page, int pageSize, Continuation continuation);

    Object getCollectionItems(String id, int page, int pageSize, String filter, Continuation continuation);

    Object getCollectionList(String id, int page, int pageSize, String filter, Continuation continuation);

    Object getFollowingCollectionList(int page, int pageSize, String query, String filter, Continuation continuation);

    Object getFollowingCollections(String id, int page, int pageSize, String filter, Continuation continuation);

    Object getSubscribedCollections(String id, int page, int pageSize, String filter, Continuation continuation);

    Object saveCollections(SaveCollectionsRequest saveCollectionsRequest, Continuation continuation);

    Object searchCollections(int page, int pageSize, String query, String filter, String sort, Continuation continuation);

    Object subscribeCollection(String collectionId, Continuation continuation);

    Object unSubscribeCollection(String collectionId, Continuation continuation);

    abstract class Defaults {
        // Bit 8 of the mask falls back to a null filter
        public static Object getFollowingCollectionList$default(CollectionApi collectionApi, int page, int pageSize, String query, String filter, Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which is refused.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFollowingCollectionList");
            }
            // Only bit 8 is honoured, so page, pageSize and query always pass through as given.
            // For example, mask 8 with filter "x" still sends a null filter.
            if ((mask & 8) != 0) {
                filter = null;
            }
            return collectionApi.getFollowingCollectionList(page, pageSize, query, filter, continuation);
        }
    }
}
