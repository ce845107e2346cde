/*
 * Builds intents for the collection screens, each wrapping a CollectionBundle with Parceler under
 * the key EXTRA_COLLECTION_BUNDLE. newAddArtworkIntent goes through newTransparentIntent with a
 * bundle in ADD_TO_COLLECTION mode and of type ARTWORK. That bundle holds a collection that
 * carries only the given name, plus the artwork's id and show id as strings, so an id of 42
 * travels as "42".
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.ui.collections.CollectionsTransparentActivity
import com.garlator.artbasel.newfeature.ui.collections.detail.CollectionDetailActivity

object CollectionIntents {
    fun newDetailIntent(context: Context, bundle: CollectionBundle?): Intent {
        val intent = Intent(context, CollectionDetailActivity::class.java)
        intent.putExtra("EXTRA_COLLECTION_BUNDLE", org.parceler.Parcels.wrap(bundle))

        return intent
    }

    // Collection activities
    fun newTransparentIntent(context: Context?, collectionBundle: CollectionBundle): Intent {
        val intent = Intent(context, CollectionsTransparentActivity::class.java)
        // This is the same extra key as in newDetailIntent, and every bundle built by
        // newAddArtworkIntent also arrives under it.
        intent.putExtra("EXTRA_COLLECTION_BUNDLE", org.parceler.Parcels.wrap(collectionBundle))

        return intent
    }

    /** The add-to-collection step of an artwork scanned by its QR link, into the collection the link names. */
    fun newAddArtworkIntent(context: Context?, artwork: JArtworkDetailed, collectionName: String?): Intent =
        newTransparentIntent(context, CollectionBundle(JCollection(name = collectionName), CollectionMode.ADD_TO_COLLECTION,
            ArtBaselType.ARTWORK, artwork.id.toString(), showId = artwork.showId.toString()))
}
