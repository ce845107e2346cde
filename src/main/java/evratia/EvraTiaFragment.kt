package evratia

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.rooms.BaseOvrListFragment
import app.showroom2.showRooms
import app.zalrevex.event.ZalreVexAdapter
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.archived.tab.ArchivedActivity
import online.braterio.teaser.AdapterCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import showroom.filter.events.FilterAction

/**
 * The special-sector tab of an online show's hub, and of its archive: the show's special-sector rooms as a list under
 * a header with the filters, loaded through EvraTiaViewModel with the tab's filters; a tap opens the room's
 * special-sector page.
 */
class EvraTiaFragment : BaseOvrListFragment() {

    private val roomsViewModel: EvraTiaViewModel by viewModel()

    private val roomsAdapter = ZalreVexAdapter(ZalreVexConfig(), true, true, itemListener)

    /** The header holds the filter button alone: special-sector rooms show as a list. */
    private val listOnly = object : AdapterCallback {
        override fun onGridSelected() {}

        override fun onListSelected() {}

        override fun isListSelected(): Boolean = true

        override fun isToggleVisible(): Boolean = false
    }

    private val archived: Boolean
        get() = activity is ArchivedActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        roomsAdapter.setListGridListener(listOnly)
        binding.recyclerView.adapter = roomsAdapter

        roomsViewModel.archived = archived
        showRooms(roomsViewModel, roomsAdapter)
    }

    override fun onItemClick(v: View) {
        val room = roomsAdapter.getItemForView(binding.recyclerView, v) as? JEvent ?: return
        startActivity(SpecialSectorsRoomsIntent(requireContext(), room.id, room.onlineShowId?.toString(), archived))
    }

    override fun bindPinMenuViews() {}

    // Special-sector rooms have no item action beyond saving and sharing.
    override fun onItemAction(itemPos: Int) {}

    /** The header's filter button: shows the special-sector rooms' filters, for the hub's tab or the archive's. */
    override fun reloadData() {
        val filters = OvrFilterFactory().buildShowroomFilters(sharedViewModel.getShowroom(), ShowroomFiltersDelegate.FilterFor.SPECIAL_ROOMS_TAB)
        filterProvider?.emit(FilterAction.ShowFilters(getFilterFor(), filters))
        filtersListener?.setFilterSelected(getFilterFor(), true)
    }

    override fun getArtBaselType(): ArtBaselType = ArtBaselType.SPECIAL_ROOM

    override fun hasActiveFilters(): Boolean = OvrFilterFactory().hasFilters(sharedViewModel.getShowroom(), false, true)

    override fun getFilterFor(): ShowroomFiltersDelegate.FilterFor =
        if (archived) ShowroomFiltersDelegate.FilterFor.ARCHIVED_SPECIAL_ROOM else ShowroomFiltersDelegate.FilterFor.SPECIAL_ROOMS_TAB

    override fun applyFilters(hashMap: HashMap<*, *>?) {
        if (hashMap == null) return
        @Suppress("UNCHECKED_CAST")
        roomsViewModel.applyFilters(hashMap as HashMap<String, Any>)
        roomsViewModel.refresh()
    }

    override fun onFilterToggled(open: Boolean) {}
}
