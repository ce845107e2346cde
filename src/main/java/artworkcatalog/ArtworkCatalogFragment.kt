/*
 * Narrows the inherited artwork list to one event. The factory packs the event and the show id
 * into the arguments, and createCatalogConfiguration unwraps the event and copies its ids onto the
 * configuration the base class builds.
 */
package artworkcatalog

import android.os.Bundle
import artwork.recommendations.ArtworkListFragment
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.JEvent
import org.parceler.Parcels

/**
 * The artworks page of one viewing room: the online show's artwork list narrowed to the room's
 * event.
 */
class ArtworkCatalogFragment : ArtworkListFragment() {

    override fun createCatalogConfiguration(): CatalogConfiguration {
        // The event is read back from what Factory.newInstance wrote; a fragment built without
        // arguments makes requireArguments throw.
        val event: JEvent? = Parcels.unwrap(requireArguments().getParcelable(EXTRA_EVENT))
        return super.createCatalogConfiguration().apply {
            eventId = event?.id
            jEvent = event
            ownerAccountId = event?.ownerAccount?.id
            // An event with id 42 gives "event:42:BELONGS_TO:true"; with no event, every field set
            // here is null.
            relationship = event?.let { "event:${it.id}:BELONGS_TO:true" }
        }
    }

    /**
     * Factory holds no state, so the single instance in the companion serves every caller.
     */
    class Factory {
        /** collectionListId is the online show's id. */
        fun newInstance(event: JEvent, collectionListId: String?): ArtworkCatalogFragment =
            ArtworkCatalogFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_SHOW_ID", collectionListId)
                    putParcelable(EXTRA_EVENT, Parcels.wrap(event))
                }
            }
    }

    companion object {
        private const val EXTRA_EVENT = "EXTRA_EVENT"

        val factory = Factory()
    }
}
