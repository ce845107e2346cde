/*
 * Converts a CollectionResp network response into a JCollection model by copying its fields across
 * through the Mapper interface's apply method.
 */
package app.collections2

import mapping.Mapper
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.collections.JCollection

class CollectionMapper : Mapper<CollectionResp, JCollection> {
    /**
     * The id is passed by position as the first argument, and every other field is passed by name,
     * so their order in the constructor does not matter.
     */
    override fun apply(t: CollectionResp): JCollection {
        // The field names differ: contentsCount becomes contentCount.
        return JCollection(t.id,
            collectionType = t.collectionType,
            name = t.name,
            description = t.description,
            ownership = t.ownership,
            ownerName = t.ownerName,
            numFollowers = t.numFollowers,
            shareUrl = t.shareUrl,
            contentCount = t.contentsCount)
    }
}
