package app.showroom2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.resource.Resource
import app.resource.ResourceStatus
import app.rooms.BaseOvrListFragment
import app.zalrevex.event.ZalreVexAdapter
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import online.braterio.teaser.AdapterCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import showroom.filter.events.FilterAction

/**
 * The rooms tab of an online show: the show's viewing rooms as a list or a grid under a header
 * with the list/grid toggle and the filters, loaded through ZalreVexListViewModel with the tab's
 * filters; a tap opens the room.
 */
class ShowroomListFragment : BaseOvrListFragment() {

    private val roomsViewModel: ZalreVexListViewModel by viewModel()

    private val roomsAdapter = ZalreVexAdapter(ZalreVexConfig(), true, true, itemListener)

    private val listGridCallback = object : AdapterCallback {
        override fun onGridSelected() = showAs(false)

        override fun onListSelected() = showAs(true)

        override fun isListSelected(): Boolean = binding.recyclerView.layoutManager !is StaggeredGridLayoutManager
    }

    /** Lays the rooms out as a one-column list or a two-column grid, the header spanning both. */
    private fun showAs(list: Boolean) {
        binding.recyclerView.layoutManager =
            if (list) LinearLayoutManager(context) else StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        roomsAdapter.setListMode(list)
        roomsAdapter.setHeaderListSelected(list)
        binding.recyclerView.adapter = roomsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        roomsAdapter.setListGridListener(listGridCallback)
        binding.recyclerView.adapter = roomsAdapter
        mPinDialog.attachTo(binding.recyclerView, roomsAdapter)

        showRooms(roomsViewModel, roomsAdapter)
    }

    private fun createFilters(): Filters =
        OvrFilterFactory().buildShowroomFilters(sharedViewModel.getShowroom(), ShowroomFiltersDelegate.FilterFor.ROOMS_TAB)

    override fun onItemClick(v: View) {
        val room = roomsAdapter.getItemForView(binding.recyclerView, v) as? JEvent ?: return
        startActivity(OVRRoomDetailIntent(requireContext(), room.id, room.onlineShowId?.toString()))
    }

    override fun bindPinMenuViews() {}

    // Rooms have no item action beyond saving and sharing.
    override fun onItemAction(itemPos: Int) {}

    override fun getItemId(itemPos: Int): Long = roomsAdapter.getItem<JEvent>(itemPos)?.id ?: 0

    /** The header's filter button: shows the rooms tab's filters. */
    override fun reloadData() {
        filterProvider?.emit(FilterAction.ShowFilters(ShowroomFiltersDelegate.FilterFor.ROOMS_TAB, createFilters()))
        filtersListener?.setFilterSelected(ShowroomFiltersDelegate.FilterFor.ROOMS_TAB, true)
    }

    override fun getArtBaselType(): ArtBaselType = ArtBaselType.ROOM

    /** The header's filter button shows when the show offers filters for its rooms. */
    override fun hasActiveFilters(): Boolean = OvrFilterFactory().hasFilters(sharedViewModel.getShowroom(), true)

    override fun getFilterFor(): ShowroomFiltersDelegate.FilterFor = ShowroomFiltersDelegate.FilterFor.ROOMS_TAB

    override fun applyFilters(hashMap: HashMap<*, *>?) {
        if (hashMap == null) return
        @Suppress("UNCHECKED_CAST")
        roomsViewModel.applyFilters(hashMap as HashMap<String, Any>)
        roomsViewModel.refresh()
    }

    // Back to the first room.
    override fun clearFilters() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onFilterToggled(open: Boolean) {}
}

/**
 * Loads [roomsViewModel]'s rooms of the hub's show into [roomsAdapter]: the pull-to-refresh spins while they load, and
 * the empty state follows the list (the rooms tab and the special-sector tab).
 */
fun BaseOvrListFragment.showRooms(roomsViewModel: ZalreVexListViewModel, roomsAdapter: ZalreVexAdapter) {
    roomsViewModel.setSharedViewModel(sharedViewModel)
    roomsViewModel.liveData.observe(viewLifecycleOwner) { resource: Resource<*> ->
        binding.swipeRefresh.isRefreshing = resource.state == ResourceStatus.LOADING
        if (resource.state == ResourceStatus.SUCCESS) {
            val rooms = (resource.data as? List<*>).orEmpty()
            roomsAdapter.replaceItemsKeepingHeader(rooms.filterNotNull())
            onEmptyChanged(rooms.isEmpty())
            if (rooms.isEmpty()) showEmptyState()
        }
    }
    roomsViewModel.start()
}
