package collection

import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

/**
 * Pages the items of one collection; the screen names the collection before it starts the list,
 * and each subclass fetches the items of its content type.
 */
abstract class CollectionListViewModel : ListViewWithoutCacheModel<Any>() {
    private var id: String? = null

    val collectionId: String get() = id ?: ""

    fun setCollectionId(collectionId: String?) {
        id = collectionId
    }
}
