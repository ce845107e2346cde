/*
 * Screen fragment for the saved viewing-rooms collection, which plugs a RoomsCollectionAdapter
 * with a header into BaseCollectionFragment as a single non-paginated vertical list. The fragment
 * acts as the adapter's click listener. The header text comes from applyHeader, updateHeader and
 * setOrganiseMode, each routed through the adapter.
 */
package rooms.collection.ui

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LoadingAdapter
import app.ext.contextOf
import app.labels.LabelScreen
import collection.RoomListProvider
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import collectionlist.BaseCollectionFragment
import online.braterio.teaser.SavedItemsStore

open class RoomsCollectionFragment : BaseCollectionFragment<JEvent>() {

    override val listViewModel: RoomListProvider by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RoomListProvider>()
    }


    override val collectionId: String
        get() = "viewingRoomsSubHeadingLabel"


    override fun getArtBaselType(): ArtBaselType = ArtBaselType.ROOM

    override fun createAdapter(): LoadingAdapter {
        return RoomsCollectionAdapter(context, true, this)
    }


    override fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {

        // When the fragment is not visible, the adapter keeps its previous mode and header.
        if (isVisible) {
            (adapter as RoomsCollectionAdapter).setOrganiseMode(isOrganiseMode, isNotify)
        }
    }

    override fun updateHeader() {
        // With 5 saved entities the title is "5 " followed by the selected-count label.
        val title = "${SavedItemsStore.instance.getSavedEntityCount()} ${viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"selectedCountHeadingLabel") }"

        (adapter as RoomsCollectionAdapter).setHeaderTitle(title)
    }



    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onClick(view: View) {
        val id = mBinding.recyclerView.getChildAdapterPosition(view)
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view not bound to a
        // position, so such clicks are dropped; details open only when the item allows
        // canSeeDetails.
        if (id >= 0) {
            val item = adapter?.getItem<JEvent>(id)
            val activity = contextOf()
            if (activity != null && item != null && item.canSeeDetails) {
                val onlineId = item.onlineShowId;
                startActivity(OVRRoomDetailIntent(activity, item.id, onlineId?.toString()))
            }
        }
    }

    override fun isPaginated(): Boolean = false


    override fun applyHeader(
        list: ArrayList<Any>,
        headerTitle: String
    ) {
        // The list is assumed to hold only JEvent; setEvents inserts the header again before the
        // title is set.
        @Suppress("UNCHECKED_CAST")
        (adapter as RoomsCollectionAdapter).setEvents(list as List<JEvent>)
        (adapter as RoomsCollectionAdapter).setHeaderTitle(headerTitle)
    }
}
