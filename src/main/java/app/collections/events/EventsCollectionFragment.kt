/*
 * Hosts the events collection screen on top of BaseCollectionFragment. It supplies an
 * EventsCollectionAdapter with a header row, a vertical linear layout and no item decoration.
 * Header text comes in through applyHeader or updateHeader, which both write the title on the
 * adapter's placeholder, and row clicks open the event details screen.
 */
package app.collections.events

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collectionlist.BaseCollectionFragment
import app.ext.contextOf
import app.labels.LabelScreen
import adapters.LoadingAdapter
import collection.EventListProvider
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import online.braterio.teaser.SavedItemsStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

open class EventsCollectionFragment : BaseCollectionFragment<JEvent>() {

    private val eventListProvider by viewModel<EventListProvider>()

    override val collectionId: String
        get() = "totalEventsLabel"

    override fun getArtBaselType(): ArtBaselType = ArtBaselType.EVENT_AND_EXHIBITION

    override fun updateHeader() {
        // Builds e.g. "3 " followed by the heading label, using the saved entity count.
        val s = SavedItemsStore.getSavedEntityCount().toString() +
                " " + viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "selectedCountHeadingLabel")

        (adapter as EventsCollectionAdapter).setHeaderTitle(s)
    }

    override fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        // Calls made while the fragment is not visible are dropped, not deferred.
        if (isVisible) {
            (adapter as EventsCollectionAdapter)?.setOrganiseMode(isOrganiseMode, isNotify)
        }
    }

    override fun isPaginated(): Boolean = false

    override fun applyHeader(list: ArrayList<Any>, headerTitle: String) {
        // The unchecked cast assumes every element is a JEvent. The title is set after updateItems
        // so that the rebuilt header row shows it.
        @Suppress("UNCHECKED_CAST")
        (adapter as EventsCollectionAdapter).updateItems(list as ArrayList<JEvent>)
        (adapter as EventsCollectionAdapter).setHeaderTitle(headerTitle)
    }

    override val listViewModel: EventListProvider
        get() = eventListProvider

    override fun onClick(view: View) {
        val position = mBinding.recyclerView.getChildAdapterPosition(view)

        // getChildAdapterPosition returns a negative value when the view has no adapter position,
        // so such clicks are ignored.
        if (position >= 0) {
            val data = adapter?.getItem<Any>(position)?.let {
                (it as JEvent)
            }

            data?.let {
                val ctx = contextOf()
                // When contextOf yields null, the click does nothing.
                if (ctx != null) {
                    startActivity(EventDetailsIntent(ctx, it, null))
                }
            }
        }
    }

    override fun createAdapter(): LoadingAdapter = EventsCollectionAdapter(context, true, this)

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

}
