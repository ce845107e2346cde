package app.showroom2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.Resource
import app.resource.ResourceStatus
import app.rooms.BaseOvrListFragment
import app.showroom.FramedAdapter
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import org.koin.androidx.viewmodel.ext.android.viewModel
import showroom.filter.events.FilterAction

/**
 * The rooms tab of an online show: the show's viewing rooms as framed cards, loaded through
 * ZalreVexListViewModel with the tab's filters; a tap opens the room.
 */
class ShowroomListFragment : BaseOvrListFragment() {

    private val roomsViewModel: ZalreVexListViewModel by viewModel()

    private val roomsAdapter = FramedAdapter(itemListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = roomsAdapter
        mPinDialog.attachTo(binding.recyclerView, roomsAdapter)

        roomsViewModel.setSharedViewModel(sharedViewModel)
        roomsViewModel.liveData.observe(viewLifecycleOwner) { resource: Resource<*> ->
            binding.swipeRefresh.isRefreshing = resource.state == ResourceStatus.LOADING
            if (resource.state == ResourceStatus.SUCCESS) {
                val rooms = (resource.data as? List<*>).orEmpty()
                roomsAdapter.replaceItems(rooms)
                onEmptyChanged(rooms.isEmpty())
            }
        }
        roomsViewModel.start()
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

    override fun hasActiveFilters(): Boolean = roomsViewModel.filterManager.hasFilters()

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
