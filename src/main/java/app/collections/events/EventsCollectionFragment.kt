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

    override val collectionType: ArtBaselType
        get() = ArtBaselType.EVENT_AND_EXHIBITION

    override fun updateSelectedCountHeader() {
        // This builds the saved count followed by the label, for example "3 " plus the heading
        // label.
        val s = SavedItemsStore.getSavedEntityCount().toString() +
                " " + labelsService.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "selectedCountHeadingLabel")

        (adapter as EventsCollectionAdapter).setHeaderTitle(s)
    }

    override fun onOrganiseModeChanged(isOrganiseMode: Boolean, isNotify: Boolean) {
        // Hidden fragments skip the update.
        if (isVisible) {
            (adapter as EventsCollectionAdapter)?.setOrganiseMode(isOrganiseMode, isNotify)
        }
    }

    override val isPaginated: Boolean
        get() = false

    override fun applyHeader(list: ArrayList<JEvent>, headerTitle: String) {
        (adapter as EventsCollectionAdapter).updateItems(list)
        (adapter as EventsCollectionAdapter).setHeaderTitle(headerTitle)
    }

    override val listViewModel: EventListProvider
        get() = eventListProvider

    override fun onClick(view: View) {
        // A view that is no longer bound gives a negative position, which the next check skips.
        val position = binding.recyclerView.getChildAdapterPosition(view)

        if (position >= 0) {
            // Only event rows get the click listener, so the item here is a JEvent. The header row
            // has no listener.
            val data = adapter?.getItem(position)?.let {
                (it as JEvent)
            }

            data?.let {
                val ctx = contextOf()
                // The context is null once the fragment is detached, and then no screen is opened.
                if (ctx != null) {
                    startActivity(EventDetailsIntent(ctx, it, null))
                }
            }
        }
    }

    override val recyclerAdapter: LoadingAdapter?
        get() = EventsCollectionAdapter(context, true, this)

    override val listItemDecoration: RecyclerView.ItemDecoration?
        get() = null

    override val layoutManager: RecyclerView.LayoutManager?
        get() = LinearLayoutManager(context)

}
